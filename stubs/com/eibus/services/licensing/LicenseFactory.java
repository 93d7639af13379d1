/*
 * Stand-in for the licence server, which can't be had here. It always refuses: no licence is ever
 * handed out.
 */
package com.eibus.services.licensing;

public class LicenseFactory
{
	public static ILicense createServerLicense(int licenseId, String product) throws LicenseException
	{
		throw new LicenseException("No licence for " + product + ": the licence server refused it");
	}
}
