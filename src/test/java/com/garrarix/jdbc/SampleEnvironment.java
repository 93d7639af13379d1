package com.garrarix.jdbc;

import com.eibus.services.licensing.LicenseEvent;

import java.sql.Connection;
import java.sql.DriverManager;
import java.sql.SQLException;
import java.sql.Statement;

/**
 * The backend's tables for the tests, made in the H2 database that serves the environment, and
 * connections to it behind the licence.
 */
class SampleEnvironment
{
	static final String URL = "jdbc:baan://sample";

	static void createTables() throws SQLException
	{
		try (Connection h2 = h2(); Statement statement = h2.createStatement())
		{
			// Dropping first lets every test class call this from @BeforeClass on the same
			// in-memory database.
			statement.execute("DROP TABLE IF EXISTS ttadv100, ttadv111");
			statement.execute("CREATE TABLE ttadv100 (cpac VARCHAR(3) PRIMARY KEY, dsca VARCHAR(30),"
				+ " vers INTEGER, rdat DATE, amnt DECIMAL(10,2), actv BOOLEAN, lvls INTEGER ARRAY[3])");
			statement.execute("INSERT INTO ttadv100 VALUES"
				+ " ('aa', 'Package A', 1, DATE '2024-01-05', 12.50, TRUE, ARRAY[1, 2, 3]),"
				+ " ('bb', 'Package B', 2, DATE '2024-02-05', 0, FALSE, ARRAY[4]),"
				+ " ('cc', 'Package C', 3, DATE '2024-03-05', 1, FALSE, ARRAY[]),"
				+ " ('dd', 'Package D', 4, DATE '2024-04-05', 2, TRUE, ARRAY[5, 6]),"
				+ " ('ee', 'Package E', 5, DATE '2024-05-05', 3, TRUE, ARRAY[7])");
			statement.execute("CREATE TABLE ttadv111 (cust VARCHAR(3) PRIMARY KEY, name VARCHAR(20))");
			statement.execute("INSERT INTO ttadv111 VALUES ('c01', 'First'), ('c02', 'Second')");
		}
	}

	/**
	 * A connection straight to the H2 database behind the environment.
	 */
	static Connection h2() throws SQLException
	{
		// DB_CLOSE_DELAY=-1 keeps the in-memory database after its last connection closes, so the
		// tables outlive createTables; DATABASE_TO_LOWER makes unquoted names lower case, as the
		// tests expect them back.
		return DriverManager.getConnection("jdbc:h2:mem:sample;DB_CLOSE_DELAY=-1;DATABASE_TO_LOWER=TRUE");
	}

	/**
	 * Hands the licence the server's "valid" event, as a licence server would.
	 */
	static void validateLicense()
	{
		JDBCLicense.Instance().licenseChanged(new LicenseEvent(2, "License is valid"));
	}

	static Connection connect() throws Exception
	{
		Class.forName("com.garrarix.jdbc.BaanJDBCDriver");
		Connection connection = DriverManager.getConnection(URL, "", "");
		// Validated after the connection is made; a connection made without this call has its
		// queries refused, as BaanJDBCDriverTest checks.
		validateLicense();
		return connection;
	}
}
