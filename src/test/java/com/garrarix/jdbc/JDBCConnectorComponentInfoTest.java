/*
 * Runs JDBCConnectorComponentInfo.main with each option and captures what it prints. No option
 * prints the header, version, patch level and build date. A prints the build number, GUID and
 * config spec as well. P prints only the patch level. An unknown option prints the syntax line.
 */
package com.garrarix.jdbc;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;

import org.junit.Test;

public class JDBCConnectorComponentInfoTest
{
	private static String printed(String... args)
	{
		// System.out is put back in the finally block, so an exception from main cannot leave
		// later tests writing into the buffer.
		PrintStream out = System.out;
		ByteArrayOutputStream bytes = new ByteArrayOutputStream();
		// The true argument makes the stream flush on every println, so the bytes are complete
		// when they are read.
		System.setOut(new PrintStream(bytes, true));
		try
		{
			JDBCConnectorComponentInfo.main(args);
		}
		finally
		{
			System.setOut(out);
		}
		return bytes.toString();
	}

	@Test
	public void printsItsFieldsForEachOption()
	{
		String info = printed();
		assertTrue(info.startsWith("Connector for JDBC\n\n(c) Copyright 2003"));
		assertTrue(info.contains("\nVersion          : 2.5\nPatch level      : 1-1\n"));
		assertTrue(info.contains("Build date       : 08:51:56 30-08-2004 UTC"));
		// The build number is expected only with option A, so its absence here checks that the
		// short form is what gets printed.
		assertTrue(!info.contains("Build nr"));

		String all = printed("A");
		assertTrue(all.contains("Build nr         : 3_7.358\n"));
		assertTrue(all.contains("Build GUID       : 20040830084639930011130180864088\n"));
		assertTrue(all.contains("Config spec      : #Source Code Label: MIDDLEWARE_3_7_OW2.5_1-1\n"));

		assertEquals("1-1\n", printed("P"));
		assertTrue(printed("x").startsWith("Syntax: com.garrarix.jdbc.JDBCConnectorComponentInfo [A|B|c|d|g|h|P|V]"));
	}
}
