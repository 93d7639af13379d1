/*
 * Stand-in for the maker's installation library, which can't be had here: what an installed
 * component tells of itself.
 */
package com.garrarix.b3impl.about;

public interface IInstallationComponentInfo
{
	String getComponentName();

	String getCopyrightMessage();

	String getVersion();

	String getPatchLevel();

	String getBuildNumber();

	String getBuildGuid();

	String getBuildDateString();

	String getSourceControlConfiguration();
}
