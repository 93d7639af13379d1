/*
 * Stand-in for the licence server's client, which can't be had here: a licence refused.
 */
package com.eibus.services.licensing;

public class LicenseException extends Exception
{
	public LicenseException(String message)
	{
		super(message);
	}
}
