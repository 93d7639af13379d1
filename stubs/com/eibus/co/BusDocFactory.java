/*
 * Stand-in for the bus client, which can't be had here: makes bus documents.
 */
package com.eibus.co;

public interface BusDocFactory
{
	BusDoc createBusDoc();
}
