/*
 * Runs read-only queries for a JDBC client; executeQuery is the only method that executes
 * anything. A query first passes a license check and a SELECT check. When a maximum row count is
 * set, a row-limit clause is appended. The connection then builds a JDBCConstructor for the SQL,
 * which is executed, and the rows and metadata taken from its reply are wrapped in a
 * BaanJDBCResultSet. The other Statement methods store a value, return a fixed answer or throw
 * SQLException, and the query timeout is read from and written to the connection.
 */
package com.garrarix.jdbc;

import com.garrarix.b3.dom.Node;
import com.eibus.co.BusDoc;
import com.eibus.services.log.Log;
import com.eibus.services.runtime.BusProperties;

import java.sql.Connection;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.SQLWarning;
import java.sql.Statement;

public class BaanJDBCStatement implements Statement
{
	int									m_resultSetHoldability;
	int									m_resultSetType;
	int									m_resultSetConcurrency;

	boolean								m_closed;
	int									m_fetchDirection;
	int									m_fetchSize;
	int									m_maxFieldSize;
	/**
	 * Zero means no row limit; only a positive value makes executeQueryMeta append a WITH n ROWS
	 * clause.
	 */
	int									m_maxRows;
	
	BaanJDBCConnection					m_connection;
	/**
	 * The SQL as last sent to the connection, including any appended row clause; null until the
	 * first query.
	 */
	String								m_nativeSQL;
	JDBCLicense							m_license;
	
	final static String					LOG_PREFIX = "JDBC : " ;	

		
	BaanJDBCStatement (BaanJDBCConnection connection, int resultSetType, int resultSetConcurrency, int resultSetHoldability ) throws SQLException
	{
		// These defaults are overwritten from the arguments below, so they only hold until the
		// checks run.
		m_resultSetHoldability = ResultSet.CLOSE_CURSORS_AT_COMMIT;
		m_resultSetType = ResultSet.TYPE_FORWARD_ONLY;
		m_resultSetConcurrency = ResultSet.CONCUR_READ_ONLY;
		m_closed = false;
		m_fetchDirection = ResultSet.FETCH_FORWARD;
		m_fetchSize = 0;
		m_maxFieldSize = 0;
		m_maxRows = 0;

		m_license = JDBCLicense.Instance();		
		m_connection = connection;
		m_resultSetType = resultSetType;
		m_resultSetConcurrency = resultSetConcurrency;
		m_resultSetHoldability = resultSetHoldability;
		
		// Only forward-only, read-only statements can be built; any other type or concurrency
		// makes construction fail, while holdability is stored unchecked.
		if (m_resultSetType!=ResultSet.TYPE_FORWARD_ONLY)
			throw new SQLException("createStatement(): Specified resultSetType not implemented");
		if (m_resultSetConcurrency!=ResultSet.CONCUR_READ_ONLY)
			throw new SQLException("createStatement(): Specified resultSetConcurrency not implemented");		
		
		// A missing or non-numeric property makes Integer.parseInt throw NumberFormatException, so
		// the fetch size falls back to 0 and is not passed on.
		String fetchSizeStr = BusProperties.getProperty("bus.bdf.iterator.size");
		try
		{
			m_fetchSize = Integer.parseInt(fetchSizeStr);
		}
		catch(NumberFormatException nfe)
		{
			m_fetchSize = 0;
		}
	}

	public ResultSet executeQuery(String sql) throws SQLException
	{
		return executeQueryMeta(sql,false);
	}
	
	/**
	 * Shared by executeQuery with meta false; meta true also asks the constructor to include
	 * column metadata in the reply.
	 */
	public ResultSet executeQueryMeta(String sql, boolean meta) throws SQLException
	{		
		// The license is checked before logging or parsing, so an invalid license fails every
		// query with its message.
		if (!m_license.isValid())
			throw new SQLException(m_license.getErrorMessage());					

		// Logging happens only when bit 0x400 of Log.MASK is set.
		if ((Log.MASK & 0x400 ) == 0x400 ) 
			Log.message(LOG_PREFIX + "Execute query: " + sql);

		// The upper-cased text must start with optional whitespace and the word SELECT; (?s) lets
		// the rest span lines, so "  select a\nfrom t" passes but text starting with WITH is
		// rejected.
		if (!sql.toUpperCase().matches("(?s)\\s*SELECT\\b.*"))
			throw new SQLException("executeQuery without a proper SELECT statement");
		
		m_nativeSQL = sql;
		
		// When maxRows is positive and the SQL does not already end in AS [PREPARED] SET WITH n
		// ROWS, a limit is added: with maxRows 50, "SELECT a FROM t" becomes "SELECT a FROM t AS
		// SET WITH 50 ROWS".
		if (m_maxRows>0 && !m_nativeSQL.toUpperCase().matches("(?s).*\\bAS\\b\\s+(\\bPREPARED\\b)?\\s*\\bSET\\b\\s*\\bWITH\\b\\s*[0-9][0-9]*\\s*\\bROWS\\b\\s*"))
		{
			// If the text already ends in AS SET or AS PREPARED SET, only " WITH 50 ROWS" is
			// appended, so the clause is not doubled.
			if (m_nativeSQL.toUpperCase().matches("(?s).*\\bAS\\b\\s+(\\bPREPARED\\b)?\\s*\\bSET\\b\\s*"))
				m_nativeSQL += " WITH " + m_maxRows + " ROWS";
			else 
				m_nativeSQL += " AS SET WITH " + m_maxRows + " ROWS";
		}
		JDBCConstructor jdbcConstructor = m_connection.createJDBCConstructor(m_nativeSQL);
		
		// A fetch size of 0 or less is not passed, leaving the constructor's own default in place.
		if (m_fetchSize>0)
			jdbcConstructor.setFetchSize(m_fetchSize);
		jdbcConstructor.setIncludeMeta(meta);
		// Rows and metadata are both read from the same reply document.
		BusDoc root = jdbcConstructor.execute();
		Node rows = jdbcConstructor.getRows(root);
		Node metaData = jdbcConstructor.getMetaData(root);
		
		return new BaanJDBCResultSet(this, rows, metaData);
	}

	public int executeUpdate(String sql) throws SQLException
	{
		throw new SQLException("executeUpdate(): Not implemented");
	}

	/**
	 * Only sets the flag reported by isClosed; further calls change nothing.
	 */
	public void close() throws SQLException
	{
		if (m_closed==false)
		{
			m_closed=true;
		}
	}

	protected void finalize() throws Throwable
	{
		close();
		super.finalize();
	}

	public int getMaxFieldSize() throws SQLException
	{
		return m_maxFieldSize;
	}

	public void setMaxFieldSize(int max) throws SQLException
	{
		m_maxFieldSize = max;
	}

	public int getMaxRows() throws SQLException
	{
		return m_maxRows;
	}

	/**
	 * No range check; zero or a negative value disables the row clause in executeQueryMeta.
	 */
	public void setMaxRows(int max) throws SQLException
	{
		m_maxRows = max;
	}

	public void setEscapeProcessing(boolean enable) throws SQLException
	{
		// Not implemented
		return;
	}

	public int getQueryTimeout() throws SQLException
	{
		// The timeout is kept on the connection, not on the statement.
		return m_connection.getTimeout();
	}

	public void setQueryTimeout(int seconds) throws SQLException
	{
		m_connection.setTimeout(seconds);
	}

	public void cancel() throws SQLException
	{
		// Not implemented
		return;
	}

	public SQLWarning getWarnings() throws SQLException
	{
		return null;
	}

	public void clearWarnings() throws SQLException
	{
		return;
	}

	public void setCursorName(String name) throws SQLException
	{
		return;
	}

	public boolean execute(String sql) throws SQLException
	{
		throw new SQLException("execute(): Not implemented");
	}

	public ResultSet getResultSet() throws SQLException
	{
		throw new SQLException("getResultSet(): Not implemented");
	}

	public int getUpdateCount() throws SQLException
	{
		return 0;
	}

	public boolean getMoreResults() throws SQLException
	{
		return false;
	}

	public void setFetchDirection(int direction) throws SQLException
	{
		m_fetchDirection = direction;
	}

	public int getFetchDirection() throws SQLException
	{
		return m_fetchDirection;
	}

	/**
	 * Replaces the value read from the bus property; only a positive value reaches the
	 * constructor.
	 */
	public void setFetchSize(int rows) throws SQLException
	{
		m_fetchSize = rows;
	}

	public int getFetchSize() throws SQLException
	{
		return m_fetchSize;
	}

	public int getResultSetConcurrency() throws SQLException
	{
		return m_resultSetConcurrency;
	}

	public int getResultSetType() throws SQLException
	{
		return m_resultSetType;
	}
	
	public void addBatch(String sql) throws SQLException
	{
		throw new SQLException("addBatch(): Not implemented");		
	}

	public void clearBatch() throws SQLException
	{
		throw new SQLException("clearBatch(): Not implemented");
	}

	public int[] executeBatch() throws SQLException
	{
		throw new SQLException("executeBatch(): Not implemented");
	}
 
	public Connection getConnection() throws SQLException
	{
		return m_connection;
	}

	public boolean getMoreResults(int current) throws SQLException
	{
		return false;
	}

	public ResultSet getGeneratedKeys() throws SQLException
	{
		throw new SQLException("getGeneratedKeys(): Not implemented");
	}

	public int executeUpdate(String sql, int autoGeneratedKeys) throws SQLException
	{
		throw new SQLException("executeUpdate(): Not implemented");
	}

	public int executeUpdate(String sql, int[] columnIndexes) throws SQLException
	{
		throw new SQLException("executeUpdate(): Not implemented");
	}

	public int executeUpdate(String sql, String[] columnNames) throws SQLException
	{
		throw new SQLException("executeUpdate(): Not implemented");
	}

	public boolean execute(String sql, int autoGeneratedKeys) throws SQLException
	{
		throw new SQLException("execute(): Not implemented");
	}

	public boolean execute(String sql, int[] columnIndexes) throws SQLException
	{
		throw new SQLException("execute(): Not implemented");
	}

	public boolean execute(String sql, String[] columnNames) throws SQLException
	{
		throw new SQLException("execute(): Not implemented");
	}

	public int getResultSetHoldability() throws SQLException
	{		
		return m_resultSetHoldability;
	}

	/**
	 * Package-private access to the SQL after any row-clause rewrite.
	 */
	String getNativeSQL()
	{
		return m_nativeSQL;
	}

	public boolean isClosed() throws SQLException
	{
		return m_closed;
	}

	public void setPoolable(boolean poolable) throws SQLException
	{
		// Not implemented
		return;
	}

	public boolean isPoolable() throws SQLException
	{
		return false;
	}

	public void closeOnCompletion() throws SQLException
	{
		throw new SQLException("closeOnCompletion(): Not implemented");
	}

	public boolean isCloseOnCompletion() throws SQLException
	{
		return false;
	}

	public <T> T unwrap(Class<T> iface) throws SQLException
	{
		throw new SQLException("unwrap(Class): Not implemented");
	}

	public boolean isWrapperFor(Class<?> iface) throws SQLException
	{
		return false;
	}
}
