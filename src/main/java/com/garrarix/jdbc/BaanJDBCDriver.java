/*
 * Answers DriverManager's URL probes by prefix alone and opens a new BaanJDBCConnection for each
 * accepted URL, passing the URL and properties through unchanged; it reports version 1.0, not JDBC
 * compliant, and offers no connection properties.
 */
package com.garrarix.jdbc;

import java.sql.Connection;
import java.sql.Driver;
import java.sql.DriverManager;
import java.sql.DriverPropertyInfo;
import java.sql.SQLException;
import java.sql.SQLFeatureNotSupportedException;
import java.util.Properties;
import java.util.logging.Logger;

/**
 * Driver for jdbc:baan://<environment> URLs. Loading the class registers it with the
 * DriverManager.
 */
public class BaanJDBCDriver implements Driver {
	private static final String URL_PREFIX = "jdbc:baan://";

	static {
		try {
			// Runs once per class load, so one driver instance handles every connect() call.
			DriverManager.registerDriver(new BaanJDBCDriver());
		} catch (SQLException e) {
			// A registration failure becomes an initializer error, so loading the class fails
			// instead of leaving the driver unregistered.
			throw new ExceptionInInitializerError(e);
		}
	}

	/**
	 * Returns null for a URL of another driver, as DriverManager expects.
	 */
	public Connection connect(String url, Properties info) throws SQLException {
		if (!acceptsURL(url)) {
			return null;
		}

		return new BaanJDBCConnection(url, info);
	}

	public boolean acceptsURL(String url) throws SQLException {
		// The match is case-sensitive, and a null URL never matches, so connect() also returns
		// null for it.
		return (url != null) && url.startsWith(URL_PREFIX);
	}

	public DriverPropertyInfo[] getPropertyInfo(String url, Properties info)
			throws SQLException {
		return new DriverPropertyInfo[0];
	}

	public int getMajorVersion() {
		return 1;
	}

	public int getMinorVersion() {
		return 0;
	}

	public boolean jdbcCompliant() {
		return false;
	}

	public Logger getParentLogger() throws SQLFeatureNotSupportedException {
		throw new SQLFeatureNotSupportedException("getParentLogger(): Not implemented");
	}
}
