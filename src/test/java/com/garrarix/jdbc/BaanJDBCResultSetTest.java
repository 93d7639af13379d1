/*
 * Tests how the driver's result set reads rows from ttadv100. It covers the typed getters and
 * column metadata for DECIMAL(10,2), BOOLEAN and INTEGER ARRAY columns, rows split across several
 * fetches, and the errors for an unknown column or a read past the last row.
 */
package com.garrarix.jdbc;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import java.sql.Connection;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Statement;
import java.sql.Types;

import org.junit.BeforeClass;
import org.junit.Test;

public class BaanJDBCResultSetTest
{
	@BeforeClass
	public static void createTables() throws SQLException
	{
		SampleEnvironment.createTables();
	}

	@Test
	public void readsTheTypedValuesOfARow() throws Exception
	{
		try (Connection connection = SampleEnvironment.connect())
		{
			ResultSet rs = connection.createStatement().executeQuery(
				"SELECT cpac, vers, rdat, amnt, actv, lvls FROM ttadv100 WHERE cpac = 'aa'");
			assertTrue(rs.next());
			assertEquals("aa", rs.getString("CPAC"));
			// Column 2 is vers, an INTEGER column, so getObject is expected to give an Integer
			// while getLong still reads the same value.
			assertEquals(Integer.valueOf(1), rs.getObject(2));
			assertEquals(1L, rs.getLong("vers"));
			assertEquals("2024-01-05", rs.getDate("rdat").toString());
			assertEquals(Double.valueOf(12.5), rs.getObject("amnt"));
			// Precision 10 and scale 2 come from the DECIMAL(10,2) declaration of amnt, so 12.50
			// reads back as 12.5.
			assertEquals(10, rs.getMetaData().getPrecision(4));
			assertEquals(2, rs.getMetaData().getScale(4));
			assertEquals(Boolean.TRUE, rs.getObject("actv"));
			assertEquals(Types.ARRAY, rs.getMetaData().getColumnType(6));
			assertArrayEquals(new int[] { 1, 2, 3 }, (int[]) rs.getArray("lvls").getArray());
			// The array is expected to be an int[] through getArray, while getObject's toString
			// writes each element in angle brackets, for example <1><2><3>.
			assertEquals("<1><2><3>", rs.getObject(6).toString());
			assertFalse(rs.next());
		}
	}

	@Test
	public void fetchesTheNextBatchAfterAFullOne() throws Exception
	{
		try (Connection connection = SampleEnvironment.connect())
		{
			Statement statement = connection.createStatement();
			// A fetch size of 2 over five rows means batches of 2, 2 and 1. All five must come
			// back in order, so the driver has to ask again after each full batch and stop after
			// the short one.
			statement.setFetchSize(2);
			ResultSet rs = statement.executeQuery("SELECT cpac FROM ttadv100 ORDER BY cpac");
			StringBuilder read = new StringBuilder();
			while (rs.next())
				read.append(rs.getString(1)).append(' ');
			assertEquals("aa bb cc dd ee ", read.toString());
		}
	}

	@Test
	public void refusesAMissingRowOrColumn() throws Exception
	{
		try (Connection connection = SampleEnvironment.connect())
		{
			ResultSet rs = connection.createStatement().executeQuery(
				"SELECT cpac FROM ttadv100 WHERE cpac = 'aa'");
			assertTrue(rs.next());
			try
			{
				rs.getString("dsca");
				fail("no such column");
			}
			catch (SQLException e)
			{
				// The error must name the missing column, so a caller can see which name failed.
				assertTrue(e.getMessage().contains("dsca"));
			}
			// The WHERE clause matches one row, so the second next() is false and the cursor is
			// past the end, where any getter must fail.
			assertFalse(rs.next());
			try
			{
				rs.getString(1);
				fail("past the last row");
			}
			catch (SQLException e)
			{
				assertTrue(e.getMessage().contains("No current row"));
			}
		}
	}
}
