/*
 * Implements a JDBC Connection over a BusinessDocumentManagerEx that talks to a backend
 * environment named by the URL. The constructor reads the timeout and optional credentials from
 * the properties, attaches a user session when a user is given, then initializes the manager;
 * statements and JDBCConstructor objects are built around this connection and its manager.
 * Transaction, savepoint and most creation methods throw SQLException, and many settings are
 * stored only as local flags. A static counter shared by all instances tracks open connections and
 * releases JDBCLicense when the last one closes.
 */
package com.garrarix.jdbc;

import com.garrarix.b3.boi1.BoiToolkit;
import com.garrarix.b3.boi1.IUserInfo;
import com.garrarix.b3impl.boi1.UserSession;
import com.eibus.co.BusDocFactory;
import com.eibus.co.dom.BusDocFactoryImpl;
import com.eibus.exception.BusException;
import com.eibus.services.log.Log;

import java.sql.Array;
import java.sql.Blob;
import java.sql.CallableStatement;
import java.sql.Clob;
import java.sql.Connection;
import java.sql.DatabaseMetaData;
import java.sql.NClob;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.SQLWarning;
import java.sql.SQLXML;
import java.sql.Savepoint;
import java.sql.Statement;
import java.sql.Struct;
import java.util.Hashtable;
import java.util.Map;
import java.util.Properties;
import java.util.concurrent.Executor;

class BaanJDBCConnection implements Connection {
	private boolean m_autoCommit;
	private boolean m_closed;
	private boolean m_readOnly;
	private Map<String, Class<?>> m_typeMap;
	private int m_transactionIsolationLevel;
	private int m_resultSetHoldability;
	private BusinessDocumentManagerEx m_businessDocumentManager;
	private BusDocFactory m_busDocFactory;
	/**
	 * Static, so it counts all instances together: each construction adds one and the first
	 * successful close of each instance subtracts one.
	 */
	private static int m_connectionCount;
	/**
	 * Milliseconds; 60000 unless the "timeoutfirstrequest" property holds a valid integer.
	 */
	private long m_timeoutFirstRequest;
    private static final String  LOG_PREFIX = "JDBC : ";


	/**
	 * Every public construction runs this first, so the counter rises before the backend is
	 * contacted.
	 */
	private BaanJDBCConnection() {
		m_autoCommit = true;
		m_closed = false;
		m_timeoutFirstRequest = 60 * 1000;
		m_readOnly = false;

		m_typeMap = new Hashtable<String, Class<?>>();
		// setTransactionIsolation accepts only the four named levels, so TRANSACTION_NONE cannot
		// be set again once the level has been changed.
		m_transactionIsolationLevel = TRANSACTION_NONE;
		m_resultSetHoldability = ResultSet.HOLD_CURSORS_OVER_COMMIT;

		m_connectionCount++;

		if( (Log.MASK & 0x400) == 0x400) {
		    Log.message(LOG_PREFIX + "Connection count: " + (m_connectionCount - 1)
                    + " -> " + m_connectionCount);
        }
	}

	BaanJDBCConnection(String url, Properties info) throws SQLException {
		this();
		String environment = url.substring("jdbc:baan://".length());
		
		if( (Log.MASK & 0x400) == 0x400) {
		    Log.message(LOG_PREFIX + "Create JDBC connection to backend: " + environment);
		}

		try {
			try {
				String timeout = info.getProperty("timeoutfirstrequest");
				// Integer.parseInt throws NumberFormatException for null as well as for
				// non-numeric text, so a missing or invalid property keeps the 60000 ms default,
				// while "30000" sets 30 seconds.
				m_timeoutFirstRequest = Integer.parseInt(timeout);
			} catch (NumberFormatException nfe) {
				// use default if property is invalid
			}

            // The manager is built with the timeout already decided, so the property cannot take
            // effect later through this path.
            m_businessDocumentManager = new BusinessDocumentManagerEx(
                m_timeoutFirstRequest);
			String user = info.getProperty("user");

			// Without a "user" property no session is attached; with one, the password is optional
			// and set only if present.
			if (user != null) {
				BoiToolkit boiToolkit = BoiToolkit.getDefaultToolkit();
				IUserInfo userInfo = boiToolkit.createUserInfo();

				userInfo.setUsername(user);

				String password = info.getProperty("password");

				if (password != null) {
					userInfo.setPassword(password);
				}

				// The cast requires the toolkit to return the concrete UserSession class that the
				// manager accepts.
				UserSession userSession = (UserSession) boiToolkit
						.createUserSession(userInfo);

				m_businessDocumentManager.addToUserSession(userSession);
			}

			// Runs only after any user session has been added to the manager.
			m_businessDocumentManager.initialize(environment);
			m_busDocFactory = new BusDocFactoryImpl();
		} catch (BusException e) {
			// Only the BusException's message text carries over to the SQLException.
			throw new SQLException(e.getMessage());
		}
	}

	// Logs the message when JDBC logging is enabled and wraps it in an exception.
	private SQLException createSQLException(String message) {
		if( (Log.MASK & 0x400) == 0x400) {
			Log.message(LOG_PREFIX + "SQLException, " + message);
		}

		return new SQLException(message);
	}

	public Statement createStatement() throws SQLException {
		return createStatement(ResultSet.TYPE_FORWARD_ONLY,
				ResultSet.CONCUR_READ_ONLY);
	}

	public PreparedStatement prepareStatement(String sql) throws SQLException {
		return prepareStatement(sql, ResultSet.TYPE_FORWARD_ONLY,
				ResultSet.CONCUR_READ_ONLY);
	}

	public CallableStatement prepareCall(String sql) throws SQLException {
		return prepareCall(sql, ResultSet.TYPE_FORWARD_ONLY,
				ResultSet.CONCUR_READ_ONLY);
	}

	public String nativeSQL(String sql) throws SQLException {
		throw new SQLException("nativeSQL not implemented");
	}

	public void setAutoCommit(boolean autoCommit) throws SQLException {
		// Only the local flag changes; commit, rollback and the savepoint methods read it just to
		// choose their error message.
		m_autoCommit = autoCommit;
	}

	public boolean getAutoCommit() throws SQLException {
		return m_autoCommit;
	}

	public void commit() throws SQLException {
		// Both branches throw, so commit never succeeds; the flag only decides which message is
		// logged.
		if (m_autoCommit) {
			throw createSQLException("commit(): in auto-commit mode");
		}

		throw createSQLException("commit(): Not implemented");
	}

	public void rollback() throws SQLException {
		if (m_autoCommit) {
			throw createSQLException("rollback(): in auto-commit mode");
		}

		throw createSQLException("rollback(): Not implemented");
	}

	public void close() throws SQLException {
		// If the manager's close throws, the connection is not marked closed and the counter is
		// not decremented, so a later close retries.
		if (m_businessDocumentManager != null) {
			try {
				m_businessDocumentManager.close();
			} catch (BusException e) {
				throw new SQLException(e.toString());
			}

			// Clearing the field makes repeated close calls skip the manager.
			m_businessDocumentManager = null;
		}

		if (!m_closed) {
			m_closed = true;
			m_connectionCount--;

            if( (Log.MASK & 0x400) == 0x400) {
			     Log.message(LOG_PREFIX + "Connection count: "+ ( m_connectionCount + 1 ) + 
                             " -> " + m_connectionCount );
            }

			// The last open connection gives back the license; resetting to zero keeps the counter
			// from going negative.
			if (m_connectionCount <= 0) {
			    JDBCLicense.Instance().release();
				m_connectionCount = 0;
			}
		} else {
            if( (Log.MASK & 0x400) == 0x400) {
                Log.message(LOG_PREFIX +
                            "Trying to close a Connection which is already closed");
                Log.message(LOG_PREFIX + "Connection count: " + m_connectionCount);
            }
		}
	}

	protected void finalize() throws Throwable {
		// Relies on close being repeatable: for an already closed instance it only logs.
		close();
		super.finalize();
	}

	public boolean isClosed() throws SQLException {
		return m_closed;
	}

	public DatabaseMetaData getMetaData() throws SQLException {
		return new BaanJDBCDatabaseMetaData(this);
	}

	public void setReadOnly(boolean readOnly) throws SQLException {
		m_readOnly = readOnly;
	}

	public boolean isReadOnly() throws SQLException {
		return m_readOnly;
	}

	public void setCatalog(String catalog) throws SQLException {
	}

	public String getCatalog() throws SQLException {
		return null;
	}

	public void setTransactionIsolation(int level) throws SQLException {
		// TRANSACTION_NONE and any unknown value fall through to the exception.
		switch (level) {
		case TRANSACTION_READ_UNCOMMITTED:
		case TRANSACTION_READ_COMMITTED:
		case TRANSACTION_REPEATABLE_READ:
		case TRANSACTION_SERIALIZABLE:
			m_transactionIsolationLevel = level;
			return;
		}

		throw createSQLException("setTransactionIsolation(): illegal argument value");
	}

	public int getTransactionIsolation() throws SQLException {
		return m_transactionIsolationLevel;
	}

	public SQLWarning getWarnings() throws SQLException {
		// While open there are never warnings to report, so null is returned.
		if (m_closed) {
			throw createSQLException("getWarnings(): Connection in closed state");
		}
		
		return null;
	}

	public void clearWarnings() throws SQLException {
	}

	public Statement createStatement(int resultSetType, int resultSetConcurrency)
			throws SQLException {
		// The holdability given to new statements is whatever setHoldability last stored,
		// HOLD_CURSORS_OVER_COMMIT by default.
		return createStatement(resultSetType, resultSetConcurrency,
				m_resultSetHoldability);
	}

	public PreparedStatement prepareStatement(String sql, int resultSetType,
			int resultSetConcurrency) throws SQLException {
		return prepareStatement(sql, resultSetType, resultSetConcurrency,
				m_resultSetHoldability);
	}

	public CallableStatement prepareCall(String sql, int resultSetType,
			int resultSetConcurrency) throws SQLException {
		return prepareCall(sql, resultSetType, resultSetConcurrency,
				m_resultSetHoldability);
	}

	public Map<String, Class<?>> getTypeMap() throws SQLException {
		// Returns the stored map itself, so a caller's changes to it show up on later calls.
		return m_typeMap;
	}

	public void setTypeMap(Map<String, Class<?>> map) throws SQLException {
		m_typeMap = map;
	}

	public void setHoldability(int holdability) throws SQLException {
		switch (holdability) {
		case ResultSet.HOLD_CURSORS_OVER_COMMIT:
		case ResultSet.CLOSE_CURSORS_AT_COMMIT:
			m_resultSetHoldability = holdability;
			return;
		}

		throw createSQLException("setHoldability(): illegal argument value");
	}

	public int getHoldability() throws SQLException {
		return m_resultSetHoldability;
	}

	public Savepoint setSavepoint() throws SQLException {
		if (m_autoCommit) {
			throw createSQLException("setSavepoint(): in auto-commit mode");
		}

		throw createSQLException("setSavepoint(): Not implemented");
	}

	public Savepoint setSavepoint(String name) throws SQLException {
		if (m_autoCommit) {
			throw createSQLException("setSavepoint(String): in auto-commit mode");
		}

		throw createSQLException("setSavepoint(String): Not implemented");
	}

	public void rollback(Savepoint savepoint) throws SQLException {
		if (m_autoCommit) {
			throw createSQLException("rollback(Savepoint): in auto-commit mode");
		}

		throw createSQLException("rollback(Savepoint): Not implemented");
	}

	public void releaseSavepoint(Savepoint savepoint) throws SQLException {
		throw createSQLException("releaseSavepoint(Savepoint): Not implemented");
	}

	public Statement createStatement(int resultSetType,
			int resultSetConcurrency, int resultSetHoldability)
			throws SQLException {
		// The statement keeps this connection so it can reach the manager through
		// createJDBCConstructor and the timeout accessors.
		return new BaanJDBCStatement(this, resultSetType, resultSetConcurrency,
				resultSetHoldability);
	}

	public PreparedStatement prepareStatement(String sql, int resultSetType,
			int resultSetConcurrency, int resultSetHoldability)
			throws SQLException {
		return new BaanJDBCPreparedStatement(this, sql, resultSetType,
				resultSetConcurrency, resultSetHoldability);
	}

	public CallableStatement prepareCall(String sql, int resultSetType,
			int resultSetConcurrency, int resultSetHoldability)
			throws SQLException {
		throw createSQLException("prepareCall(String, int, int, int): Not implemented");
	}

	public PreparedStatement prepareStatement(String sql, int autoGeneratedKeys)
			throws SQLException {
		throw createSQLException("prepareStatement(String, int): Not implemented");
	}

	public PreparedStatement prepareStatement(String sql, int[] columnIndexes)
			throws SQLException {
		throw createSQLException("prepareStatement(String, int[]): Not implemented");
	}

	public PreparedStatement prepareStatement(String sql, String[] columnNames)
			throws SQLException {
		throw createSQLException("prepareStatement(String, String[]): Not implemented");
	}

	public Clob createClob() throws SQLException {
		throw new SQLException("createClob(): Not implemented");
	}

	public Blob createBlob() throws SQLException {
		throw new SQLException("createBlob(): Not implemented");
	}

	public NClob createNClob() throws SQLException {
		throw new SQLException("createNClob(): Not implemented");
	}

	public SQLXML createSQLXML() throws SQLException {
		throw new SQLException("createSQLXML(): Not implemented");
	}

	public boolean isValid(int timeout) throws SQLException {
		// The timeout argument is ignored; validity reflects only whether close has completed.
		return !m_closed;
	}

	public void setClientInfo(String name, String value) {
	}

	public void setClientInfo(Properties properties) {
	}

	public String getClientInfo(String name) throws SQLException {
		return null;
	}

	public Properties getClientInfo() throws SQLException {
		return new Properties();
	}

	public Array createArrayOf(String typeName, Object[] elements)
			throws SQLException {
		throw new SQLException("createArrayOf(String, Object[]): Not implemented");
	}

	public Struct createStruct(String typeName, Object[] attributes)
			throws SQLException {
		throw new SQLException("createStruct(String, Object[]): Not implemented");
	}

	public void setSchema(String schema) throws SQLException {
	}

	public String getSchema() throws SQLException {
		return null;
	}

	public void abort(Executor executor) throws SQLException {
		// The executor is ignored and the connection closes on the calling thread.
		close();
	}

	public void setNetworkTimeout(Executor executor, int milliseconds)
			throws SQLException {
		throw new SQLException("setNetworkTimeout(Executor, int): Not implemented");
	}

	public int getNetworkTimeout() throws SQLException {
		return 0;
	}

	public <T> T unwrap(Class<T> iface) throws SQLException {
		throw new SQLException("unwrap(Class): Not implemented");
	}

	public boolean isWrapperFor(Class<?> iface) throws SQLException {
		return false;
	}

	JDBCConstructor createJDBCConstructor(String name) {
		// Each constructor shares this connection's manager rather than getting its own.
		return new JDBCConstructor(m_businessDocumentManager, name);
	}

	/**
	 * Converts the manager's millisecond timeout to whole seconds, rounding up past the boundary.
	 * For example 2500 ms gives 3 and 2000 ms gives 2, while 0 stays 0, meaning no limit.
	 */
	int getTimeout() {
        long timeout = m_businessDocumentManager.getTimeOut();
        if (timeout == 0) {
            return 0;
        } else {
            return (int) ((timeout + 999) / 1000);
        }
	}

	void setTimeout(int timeout) {
	    // Seconds become milliseconds in long arithmetic, so 3000000 s gives 3000000000 ms without
	    // exceeding the int range.
	    m_businessDocumentManager.setTimeOut(timeout * 1000L);
	}

}
