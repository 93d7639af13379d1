/*
 * Stand-in for the bus client, which can't be had here: a fault of the bus.
 */
package com.eibus.exception;

public class BusException extends Exception
{
	public BusException(String message)
	{
		super(message);
	}
}
