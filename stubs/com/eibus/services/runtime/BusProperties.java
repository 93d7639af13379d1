/*
 * Stand-in for the bus client's settings, which can't be had here: they are read from the Java
 * system properties, so -Dbus.bdf.iterator.size=N sets the fetch size.
 */
package com.eibus.services.runtime;

public class BusProperties
{
	public static String getProperty(String name)
	{
		return System.getProperty(name);
	}
}
