/*
 * Runs the TestQuery and TestQuery2 command-line programs against the sample environment and
 * compares everything they write to System.out and System.err. The expected text shows the column
 * labels, the rendering of array values, and how TestQuery2 interleaves two queries and stops with
 * an error when the shorter one ends.
 */
package com.garrarix.jdbc;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;
import java.sql.SQLException;

import org.junit.BeforeClass;
import org.junit.Test;

public class TestQueryTest
{
	/**
	 * Each test method gets a new instance, so both buffers start empty for each test.
	 */
	private final ByteArrayOutputStream m_out = new ByteArrayOutputStream();
	private final ByteArrayOutputStream m_err = new ByteArrayOutputStream();

	@BeforeClass
	public static void createTables() throws SQLException
	{
		SampleEnvironment.createTables();
	}

	private void run(Runnable program)
	{
		PrintStream out = System.out;
		PrintStream err = System.err;
		System.setOut(new PrintStream(m_out, true));
		System.setErr(new PrintStream(m_err, true));
		try
		{
			// The licence is validated before the program runs, because BaanJDBCDriverTest shows
			// that queries are refused without it.
			SampleEnvironment.validateLicense();
			program.run();
		}
		finally
		{
			System.setOut(out);
			System.setErr(err);
		}
	}

	@Test
	public void testQueryPrintsTheLabelsAndEveryRow()
	{
		run(() -> TestQuery.main(new String[] { "sample",
			"SELECT ttadv100.cpac, ttadv100.lvls FROM ttadv100 ORDER BY cpac" }));
		assertEquals("Query text is: SELECT ttadv100.cpac, ttadv100.lvls FROM ttadv100 ORDER BY cpac\n"
			+ "cpac|lvls\naa|<1><2><3>\nbb|<4>\ncc|\ndd|<5><6>\nee|<7>\n", m_out.toString());
		assertEquals("", m_err.toString());
	}

	@Test
	public void testQuery2PrintsBothQueriesUntilTheShorterRunsOut()
	{
		run(() -> TestQuery2.main(new String[] { "sample",
			"SELECT cpac FROM ttadv100 ORDER BY cpac", "SELECT cust FROM ttadv111 ORDER BY cust" }));
		assertEquals("Query 1 is: SELECT cpac FROM ttadv100 ORDER BY cpac\n"
			+ "Query 2 is: SELECT cust FROM ttadv111 ORDER BY cust\n"
			+ "aa\nc01\nbb\nc02\ncc\n", m_out.toString());
		assertTrue(m_err.toString().startsWith("SQLException occurred\n"));
	}
}
