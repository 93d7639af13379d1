/*
 * Stand-in for the licence server's client, which can't be had here: a licence that a product
 * holds.
 */
package com.eibus.services.licensing;

public interface ILicense
{
	void addLicenseListener(LicenseListener listener);

	void removeLicenseListener(LicenseListener listener);

	int getDaysLeft();

	String getMessage();

	void release();
}
