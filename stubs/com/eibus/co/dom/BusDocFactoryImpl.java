/*
 * Stand-in for the bus client's document classes, which can't be had here: makes empty bus
 * documents.
 */
package com.eibus.co.dom;

import com.eibus.co.BusDoc;
import com.eibus.co.BusDocFactory;

public class BusDocFactoryImpl implements BusDocFactory
{
	public BusDoc createBusDoc()
	{
		return new BusDoc();
	}
}
