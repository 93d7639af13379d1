package com.garrarix.jdbc;

import com.garrarix.b3impl.about.IInstallationComponentInfo;

/**
 * Implementation of IInstallationComponentInfo for the JDBC connector.
 *
 */
public class JDBCConnectorComponentInfo implements IInstallationComponentInfo
{
    /**
     * The one instance used by the static methods and main.
     */
    private static IInstallationComponentInfo s_instance = new JDBCConnectorComponentInfo();

    /**
     * Element 0 is the reported value; elements 1 and 2 are fragments that nullIfNotReplaced joins
     * and compares against it.
     */
    private static final String[] B3VERSIONSTRING = new String[] {
            "2.5", "B3Ve" + "RsIoN",
            "s" + "TrIn" + "G" };

    private static final String[] B3PATCHLEVEL = new String[] {
            "1-1", "B3Pa" + "TcH",
            "l" + "EvE" + "l" };

    private static final String[] B3BUILDNUMBER = new String[] {
            "3_7.358", "B3B" + "uIl" + "D",
            "nU" + "mB" + "eR" };
    
    private static final String[] BUILDGUID = new String[] {
        "20040830084639930011130180864088", "BuI" + "lD",
        "gU" + "iD" };
    
	private static final String[] BUILDDATE = new String[] {
	    "08:51:56 30-08-2004 UTC", "BuI" + "lD",
        "dA" + "tE" };

	private static final String[] CCCONFIGSPEC = new String[] { 
	    "#Source Code Label: MIDDLEWARE_3_7_OW2.5_1-1\n" +
        "time 30-Aug-2004.10:46\n" +
        "element * .../Middleware-3_7/LATEST -nocheckout\n" +
        "element * MW2 -nocheckout\n" +
        "element /middleware/... /main/0 -nocheckout\n" +
        "element * /main/LATEST -nocheckout\n" +
        "end time\n",
        "" + "CoN" + "fIg",
        "Sp" + "Ec" };

	/**
	 * Shown by filter in place of any null value.
	 */
	private static final String UNKNOWN_STRING="Unknown";

	public JDBCConnectorComponentInfo() {
	}

	public String getComponentName()
	{
		return "Connector for JDBC";
	}

	/**
	 * Returns null when element 0 equals elements 1 and 2 joined, and element 0 otherwise:
	 * {"x","a","b"} gives "x", {"ab","a","b"} gives null.
	 */
	private static String nullIfNotReplaced(String[] literalAndSubstitutionStrings)
	{
		String test = literalAndSubstitutionStrings[1] + literalAndSubstitutionStrings[2];  

		if( literalAndSubstitutionStrings[0].equals(test) )
		    return null;
		else
		    return literalAndSubstitutionStrings[0];
	}

	private static String filter(String s)
	{
		if (s==null)
			return UNKNOWN_STRING;
		else
			return s;
	}
	
	public static String getInfoString() {
		return s_instance.getComponentName() + "\n\n" +
			s_instance.getCopyrightMessage() + "\n" +
		   "\nVersion          : " + filter(s_instance.getVersion()) +
		   "\nPatch level      : " + filter(s_instance.getPatchLevel());
	}
		
	public static String getAllInfo() {
		// Adds build number, GUID, date and configuration to the short summary, each separated by
		// a blank line.
		return getInfoString() +
		   "\nBuild nr         : " + filter(s_instance.getBuildNumber()) + "\n" +
			"\nBuild GUID       : " + filter(s_instance.getBuildGuid()) + "\n" +
			"\nBuild date       : " + filter(s_instance.getBuildDateString()) + "\n" +
			"\nConfig spec      : " + filter(s_instance.getSourceControlConfiguration());
	}
	
	/**
	 * Only the first character of the first argument counts, so "Abc" acts as "A"; options are
	 * case-sensitive.
	 */
	public static void main(String[] args) {
		char optionChar = 0;
		if( args.length > 0 )
			optionChar = args[0].charAt(0);
		
		switch( optionChar )
		{
		case 'A' :
			System.out.println(getAllInfo());
			break;
			
		case 'V' :
			System.out.println(filter(s_instance.getVersion()));
			break;
		
		case 'P' :
			System.out.println(filter(s_instance.getPatchLevel()));
			break;
			
		case 'B' :
			System.out.println(filter(s_instance.getBuildNumber()));
			break;
			
		case 'g' :
			System.out.println(filter(s_instance.getBuildGuid()));
			break;
			
		case 'd' :
			System.out.println(filter(s_instance.getBuildDateString()));
			break;
			
		case 'c' :
			System.out.println(filter(s_instance.getSourceControlConfiguration()));
			break;
			
		// No arguments leave optionChar at 0, which prints the short summary plus the build date.
		case 0 :
			System.out.println(getInfoString());
			System.out.println("Build date       : " + filter(s_instance.getBuildDateString()));
			break;

		// Covers 'h' and every unlisted character, printing the usage text.
		default:
			System.out.println("Syntax: " + s_instance.getClass().getName() + " [A|B|c|d|g|h|P|V]");
			System.out.println("\t(no options) - User readable information");
			System.out.println("\t           A - print all version information");
			System.out.println("\t           B - print only the build nr");
			System.out.println("\t           c - print only the source control configuration");
			System.out.println("\t           d - print only the build date");
			System.out.println("\t           g - print only the build GUID");
			System.out.println("\t           h - print this help");
			System.out.println("\t           P - print only the patch level");
			System.out.println("\t           V - print only the version");
			break;
		}
	}
	
	public String getVersion()
	{
		return nullIfNotReplaced(B3VERSIONSTRING);
	}
    
    public String getPatchLevel()
	{
		return nullIfNotReplaced(B3PATCHLEVEL);
    }
	
	public String getBuildNumber()
	{
		return nullIfNotReplaced(B3BUILDNUMBER);
	}
	
	public String getBuildGuid()
	{
		return nullIfNotReplaced(BUILDGUID);
	}

	public String getBuildDateString() 
	{
		 return nullIfNotReplaced(BUILDDATE);
	}

	public String getSourceControlConfiguration()
	{
		return nullIfNotReplaced(CCCONFIGSPEC);
	}
	
	public String getCopyrightMessage()
	{
		return "(c) Copyright 2003 Example Vendor Ltd., a subsidiary of Sample Holdings Corp.  \n" +
			"All rights reserved.";
	}
}
