/*
 * Stand-in for the bus client's runtime, which can't be had here: the managers that wait for a
 * reply, by the correlation id of their request.
 */
package com.eibus.services.runtime;

import com.eibus.bdf.BusinessDocumentManager;
import com.eibus.services.guid.Guid;

import java.util.Hashtable;
import java.util.Map;

public class Registry
{
	private static final Map<Guid, BusinessDocumentManager> s_managers =
		new Hashtable<Guid, BusinessDocumentManager>();

	public static void registerManager(Guid correlationId, Object selector, Object handler,
			BusinessDocumentManager manager)
	{
		s_managers.put(correlationId, manager);
	}

	public static void unRegisterManager(Guid correlationId, Object selector, Object handler)
	{
		s_managers.remove(correlationId);
	}
}
