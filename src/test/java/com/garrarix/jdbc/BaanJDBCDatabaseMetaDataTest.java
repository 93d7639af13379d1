/*
 * Tests the database metadata that the driver reports over a connection from SampleEnvironment,
 * against the two sample tables built in H2. It checks the read-only flag, table lookup filtered
 * by type, column lookup by table and by column pattern, the primary key, and unique index info.
 */
package com.garrarix.jdbc;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.sql.Connection;
import java.sql.DatabaseMetaData;
import java.sql.ResultSet;
import java.sql.SQLException;

import org.junit.BeforeClass;
import org.junit.Test;

public class BaanJDBCDatabaseMetaDataTest
{
	@BeforeClass
	public static void createTables() throws SQLException
	{
		SampleEnvironment.createTables();
	}

	/**
	 * Joins the named column of every remaining row, each followed by a space. For example, two
	 * rows give "cust name ", and no rows give "", which is how the empty results are asserted.
	 */
	private static String values(ResultSet rs, String column) throws SQLException
	{
		StringBuilder values = new StringBuilder();
		while (rs.next())
			values.append(rs.getString(column)).append(' ');
		return values.toString();
	}

	@Test
	public void findsTheTableItsColumnsAndItsKey() throws Exception
	{
		try (Connection connection = SampleEnvironment.connect())
		{
			DatabaseMetaData metaData = connection.getMetaData();
			assertFalse(metaData.isReadOnly());
			assertEquals("ttadv100 ",
				values(metaData.getTables("", "", "ttadv100", new String[] { "TABLE" }), "TABLE_NAME"));
			// The same table asked for only as a VIEW is expected to match nothing, so the type
			// filter must really exclude base tables.
			assertEquals("", values(metaData.getTables("", "", "ttadv100", new String[] { "VIEW" }), "TABLE_NAME"));
			assertEquals("cust name ", values(metaData.getColumns("", "", "ttadv111", ""), "COLUMN_NAME"));
			// With no table name, the column pattern in the form table.column is expected to pick
			// out that single column.
			assertEquals("name ", values(metaData.getColumns("", "", "", "ttadv111.name"), "COLUMN_NAME"));
			assertEquals("name ", values(metaData.getColumns("", "", "ttadv111", "name"), "COLUMN_NAME"));
			// A null column pattern is expected to behave like "" and return both columns of
			// ttadv111.
			assertEquals("cust name ", values(metaData.getColumns("", "", "ttadv111", null), "COLUMN_NAME"));
			assertEquals("cpac ", values(metaData.getPrimaryKeys("", "", "ttadv100"), "COLUMN_NAME"));
			// The unique flag is true, so only the unique index on the primary key cpac is
			// expected, and it must report NON_UNIQUE as false.
			ResultSet index = metaData.getIndexInfo("", "", "ttadv100", true, false);
			assertTrue(index.next());
			assertEquals("cpac", index.getString("COLUMN_NAME"));
			assertFalse(index.getBoolean("NON_UNIQUE"));
		}
	}
}
