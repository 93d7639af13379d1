/*
 * Tests how the driver is found through DriverManager and how its licence gates queries. A
 * connection opened without SampleEnvironment.validateLicense is expected to refuse any query with
 * the licence error. A URL of another scheme is expected to find no driver. Once the last
 * connection closes, the licence is expected to lapse again.
 */
package com.garrarix.jdbc;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import java.sql.Connection;
import java.sql.DriverManager;
import java.sql.SQLException;

import org.junit.BeforeClass;
import org.junit.Test;

public class BaanJDBCDriverTest
{
	@BeforeClass
	public static void loadDriver() throws Exception
	{
		// Loading the class by name lets DriverManager hand jdbc:baan URLs to the driver before
		// any test runs.
		Class.forName("com.garrarix.jdbc.BaanJDBCDriver");
		SampleEnvironment.createTables();
	}

	@Test
	public void answersItsOwnUrlOnlyAndTheLicenceServerRefusesQueries() throws Exception
	{
		// No licence event has been given on this path, so the connection opens but its first
		// query must fail with the licence message.
		try (Connection connection = DriverManager.getConnection(SampleEnvironment.URL, "", ""))
		{
			assertTrue(connection instanceof BaanJDBCConnection);
			try
			{
				connection.createStatement().executeQuery("SELECT cpac FROM ttadv100");
				fail("the licence server's stand-in refuses");
			}
			catch (SQLException e)
			{
				assertEquals("No licence for JDBCConnector: the licence server refused it", e.getMessage());
			}
		}

		try
		{
			DriverManager.getConnection("jdbc:other://sample");
			fail("another driver's URL");
		}
		catch (SQLException e)
		{
			// The message comes from DriverManager, so this passes only if the driver declined the
			// jdbc:other URL.
			assertTrue(e.getMessage().contains("No suitable driver"));
		}
	}

	@Test
	public void closingTheLastConnectionReleasesTheLicence() throws Exception
	{
		try (Connection connection = SampleEnvironment.connect())
		{
			// connect() validates the licence after opening, so this query succeeds.
			assertTrue(connection.createStatement().executeQuery("SELECT cpac FROM ttadv100").next());
		}

		// The new connection is opened without validating. Its query can fail only if closing the
		// previous connection released the licence.
		try (Connection connection = DriverManager.getConnection(SampleEnvironment.URL, "", ""))
		{
			connection.createStatement().executeQuery("SELECT cpac FROM ttadv100");
			fail("the licence was released with the last connection");
		}
		catch (SQLException e)
		{
			assertTrue(e.getMessage().contains("licence server refused"));
		}
	}
}
