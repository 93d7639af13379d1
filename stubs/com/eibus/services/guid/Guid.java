/*
 * Stand-in for the bus client's unique ids, which can't be had here.
 */
package com.eibus.services.guid;

import java.util.UUID;

public class Guid
{
	private final String m_value = UUID.randomUUID().toString();

	public String toString()
	{
		return m_value;
	}
}
