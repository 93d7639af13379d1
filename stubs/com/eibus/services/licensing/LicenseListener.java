/*
 * Stand-in for the licence server's client, which can't be had here: told when a licence changes.
 */
package com.eibus.services.licensing;

public interface LicenseListener
{
	void licenseChanged(LicenseEvent event);
}
