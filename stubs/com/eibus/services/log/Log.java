/*
 * Stand-in for the bus client's log, which can't be had here: it prints to standard error. The
 * mask comes from the system property bus.log.mask (0x400, that is 1024, turns on the JDBC log).
 */
package com.eibus.services.log;

public class Log
{
	public static int MASK = Integer.getInteger("bus.log.mask", 0);

	public static void message(String message)
	{
		System.err.println(message);
	}

	public static void exception(Throwable throwable)
	{
		throwable.printStackTrace();
	}
}
