/*
 * Tests statement behaviour against the sample tables. It covers column names in select results,
 * maxRows and the row-limit suffix it adds to the native SQL, rejection of anything that is not a
 * SELECT, backend errors carrying H2's own error code, the query timeout, prepared-statement
 * parameters, and JDBCConstructor used directly with a BusinessDocumentManagerEx. Each JDBC test
 * opens its connection through SampleEnvironment.connect, so the licence is valid.
 */
package com.garrarix.jdbc;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import java.sql.Connection;
import java.sql.Date;
import java.sql.DriverManager;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Statement;

import org.junit.BeforeClass;
import org.junit.Test;

public class BaanJDBCStatementTest
{
	@BeforeClass
	public static void createTables() throws SQLException
	{
		SampleEnvironment.createTables();
	}

	/**
	 * Counts only the rows not yet read. After one next() on ttadv100's five rows it gives 4.
	 */
	private static int count(ResultSet rs) throws SQLException
	{
		int rows = 0;
		while (rs.next())
			rows++;
		return rows;
	}

	@Test
	public void selectReturnsTheRowsAndColumnNames() throws Exception
	{
		try (Connection connection = SampleEnvironment.connect())
		{
			ResultSet rs = connection.createStatement().executeQuery(
				"SELECT cpac, dsca FROM ttadv100 ORDER BY cpac");
			assertEquals(2, rs.getMetaData().getColumnCount());
			assertEquals("cpac", rs.getMetaData().getColumnName(1));
			assertEquals("dsca", rs.getMetaData().getColumnName(2));
			assertTrue(rs.next());
			assertEquals("Package A", rs.getString(2));
			assertEquals(4, count(rs));
		}
	}

	@Test
	public void maxRowsLimitsTheRows() throws Exception
	{
		try (Connection connection = SampleEnvironment.connect())
		{
			Statement statement = connection.createStatement();
			statement.setMaxRows(2);
			assertEquals(2, count(statement.executeQuery("SELECT cpac FROM ttadv100")));
			// The query already ends in AS PREPARED SET, and the native SQL below shows the limit
			// appended as WITH 2 ROWS after that suffix rather than a second suffix being added.
			assertEquals(2, count(statement.executeQuery("SELECT cpac FROM ttadv100 AS PREPARED SET")));
			assertEquals("SELECT cpac FROM ttadv100 AS PREPARED SET WITH 2 ROWS",
				((BaanJDBCStatement) statement).getNativeSQL());
			// The newline in place of a space before FROM must still be recognised, and the limit
			// must still give 2 rows.
			assertEquals(2, count(statement.executeQuery("SELECT cpac\nFROM ttadv100 AS PREPARED SET")));
		}
	}

	@Test
	public void refusesWhatIsNotASelectAndReportsTheBackendsError() throws Exception
	{
		try (Connection connection = SampleEnvironment.connect())
		{
			Statement statement = connection.createStatement();
			try
			{
				statement.executeQuery("DELETE FROM ttadv100");
				fail("not a SELECT");
			}
			catch (SQLException e)
			{
				assertEquals("executeQuery without a proper SELECT statement", e.getMessage());
			}
			// A SELECT followed by newlines and indentation still counts as a proper SELECT, and
			// all five rows come back.
			assertEquals(5, count(statement.executeQuery("SELECT\n  cpac\nFROM ttadv100")));

			// H2's own error code for a missing table is read first, so the test compares against
			// it instead of fixing a number. It stays 0 only if H2 raised no error, which the
			// first assert rules out.
			int h2ErrorCode = 0;
			try (Connection h2 = SampleEnvironment.h2())
			{
				h2.createStatement().executeQuery("SELECT * FROM ttadv999");
			}
			catch (SQLException e)
			{
				h2ErrorCode = e.getErrorCode();
			}
			try
			{
				statement.executeQuery("SELECT * FROM ttadv999");
				fail("no such table");
			}
			catch (SQLException e)
			{
				assertTrue(h2ErrorCode != 0);
				assertEquals(h2ErrorCode, e.getErrorCode());
				// The driver must pass on both the backend's error code and a message naming the
				// table.
				assertTrue(e.getMessage().contains("ttadv999"));
			}
		}
	}

	@Test
	public void queryTimeoutIsGivenBackInSeconds() throws Exception
	{
		try (Connection connection = SampleEnvironment.connect())
		{
			Statement statement = connection.createStatement();
			statement.setQueryTimeout(5);
			assertEquals(5, statement.getQueryTimeout());
			assertTrue(statement.executeQuery("SELECT cpac FROM ttadv100").next());
		}
		// A backend that can't be reached: the longer timeout of the first request is put back.
		try (Connection connection = DriverManager.getConnection("jdbc:baan://sample;NO_SUCH_SETTING=1", "", ""))
		{
			SampleEnvironment.validateLicense();
			Statement statement = connection.createStatement();
			try
			{
				statement.executeQuery("SELECT cpac FROM ttadv100");
				fail("no backend");
			}
			catch (SQLException e)
			{
				assertEquals(0, statement.getQueryTimeout());
			}
		}
	}

	@Test
	public void preparedStatementFillsInItsParameters() throws Exception
	{
		try (Connection connection = SampleEnvironment.connect())
		{
			PreparedStatement statement = connection.prepareStatement(
				"SELECT cpac FROM ttadv100 WHERE vers = ? AND rdat = ?");
			// vers = 2 and rdat = 2024-02-05 both hold only for row bb.
			statement.setInt(1, 2);
			statement.setDate(2, Date.valueOf("2024-02-05"));
			ResultSet rs = statement.executeQuery();
			assertTrue(rs.next());
			assertEquals("bb", rs.getString(1));
			assertFalse(rs.next());

			PreparedStatement byName = connection.prepareStatement(
				"SELECT cpac\nFROM ttadv100 WHERE dsca = ? OR dsca = ?");
			// The value holds a quote, a dollar reference, a backslash and a colon name. The query
			// must still run, and since no row has that description, only cc matches through the
			// second parameter.
			byName.setString(1, "it's $1 \\ :2");
			byName.setString(2, "Package C");
			rs = byName.executeQuery();
			assertTrue(rs.next());
			assertEquals("cc", rs.getString(1));
			assertFalse(rs.next());

			try
			{
				// Parameter indexes start at 1, so index 0 must be refused.
				statement.setInt(0, 1);
				fail("parameters count from 1");
			}
			catch (SQLException e)
			{
				assertTrue(e.getMessage().contains("not allowed"));
			}
			// After clearParameters only parameter 2 is set again, so executing must fail and name
			// parameter 1 as unset.
			statement.clearParameters();
			statement.setDate(2, Date.valueOf("2024-02-05"));
			try
			{
				statement.executeQuery();
				fail("parameter 1 is not set");
			}
			catch (SQLException e)
			{
				assertTrue(e.getMessage().contains("parameter 1"));
			}
		}
	}

	@Test
	public void eachConstructorReadsTheMetaDataOfItsOwnDataset() throws Exception
	{
		BusinessDocumentManagerEx manager = new BusinessDocumentManagerEx(60000);
		manager.initialize("sample");
		// The first constructor is built on the same manager but never executed. The second must
		// still report its own two columns, cust and name, and not the first query's single
		// column.
		new JDBCConstructor(manager, "SELECT cpac FROM ttadv100");
		JDBCConstructor second = new JDBCConstructor(manager, "SELECT cust, name FROM ttadv111");
		assertEquals(2, second.getMetaData(second.execute()).getChildNodes().getLength());
		manager.close();
	}

	@Test
	public void closingTheManagerEndsItsDispatcher() throws Exception
	{
		BusinessDocumentManagerEx manager = new BusinessDocumentManagerEx(60000);
		manager.initialize("sample");
		new JDBCConstructor(manager, "SELECT cpac FROM ttadv100").execute();
		manager.close();
		try
		{
			// After close the manager's dispatcher is gone, so a new constructor's execute must
			// fail with a message that starts with the bus exception's class name.
			new JDBCConstructor(manager, "SELECT cpac FROM ttadv100").execute();
			fail("the dispatcher process was ended");
		}
		catch (SQLException e)
		{
			assertTrue(e.getMessage().startsWith("com.eibus.exception.BusException"));
		}
	}
}
