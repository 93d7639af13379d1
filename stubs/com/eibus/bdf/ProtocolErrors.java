/*
 * Stand-in for the bus client, which can't be had here: raises the fault that a reply carries.
 */
package com.eibus.bdf;

import com.eibus.co.BusDoc;
import com.eibus.exception.BusException;
import com.garrarix.b3.dom.NodeList;

public class ProtocolErrors
{
	public static void seekAndThrowManagerExceptions(BusDoc reply) throws BusException
	{
		NodeList faults = reply.getDocumentElement().getElementsByTagName(Backend.FAULT_TAG);
		if (faults.getLength() > 0)
			throw new BusException(faults.item(0).getNodeValue());
	}
}
