/*
 * Wraps a SELECT query as a prepared statement that puts each parameter into the query as text
 * before calling the inherited executeQuery(String). The constructor turns each ? into a numbered
 * :n placeholder, counts them, and may append a row-limit clause. The supported setters store each
 * value as its SQL literal text in a map keyed by index. executeQuery swaps every :n for its
 * stored text and runs the result. execute, getResultSet and getMetaData share the last result
 * set, and run the query on demand when none is cached; other setters and update or batch calls
 * throw SQLException.
 */
package com.garrarix.jdbc;

import com.eibus.services.log.Log;

import java.io.InputStream;
import java.io.Reader;
import java.math.BigDecimal;
import java.net.URL;
import java.sql.Array;
import java.sql.Blob;
import java.sql.Clob;
import java.sql.Date;
import java.sql.NClob;
import java.sql.ParameterMetaData;
import java.sql.PreparedStatement;
import java.sql.Ref;
import java.sql.ResultSet;
import java.sql.ResultSetMetaData;
import java.sql.RowId;
import java.sql.SQLXML;
import java.sql.SQLException;
import java.sql.Time;
import java.sql.Timestamp;
import java.util.Calendar;
import java.util.Hashtable;
import java.util.regex.Matcher;

public class BaanJDBCPreparedStatement extends BaanJDBCStatement  implements  PreparedStatement{

    /**
     * Maps an Integer parameter index to the literal text to splice in; a later setter call for
     * the same index overwrites the earlier value.
     */
    private Hashtable m_parameters; //Contains all parameters for the query
    private String m_nativeSQL;     //Contains the native query string
    private String QueryId;
    /**
     * Set once by the constructor; executeQuery requires a stored value for every index from 1 up
     * to this count.
     */
    private int m_parameterCount;   //Number of :n placeholders in the query
    /**
     * Result of the latest execute(), reused by getResultSet and getMetaData until execute runs
     * again; clearParameters leaves it in place.
     */
    private ResultSet m_LastResult = null;

    BaanJDBCPreparedStatement( BaanJDBCConnection  connection, String sql, int resultSetType, int resultSetConcurrency, int resultSetHoldability ) throws SQLException {
        super(connection, resultSetType, resultSetConcurrency, resultSetHoldability);

        m_nativeSQL = sql;
        // Case-insensitive check that the text starts with the word SELECT after optional
        // whitespace; (?s) lets .* run across line breaks, so multi-line queries also pass.
        if ( ! m_nativeSQL.toUpperCase().matches("(?s)\\s*SELECT\\b.*") ) {
            throw new SQLException("executeQuery without a proper SELECT statement");
        }

        int index;
        // Replace all non specific ? by :1,:2,:3, etc.
        int i = 1;
        index = m_nativeSQL.indexOf("?");
        // Each pass rewrites the leftmost remaining ? to the next number, so "SELECT a FROM t
        // WHERE x = ? AND y = ?" becomes "... x = :1 AND y = :2".
        while ( index > 0)
        {
            m_nativeSQL = m_nativeSQL.replaceFirst("\\?" , ":" + i++);
            index = m_nativeSQL.indexOf("?");
        }
        // i starts at 1 and goes up once per replacement, so two placeholders leave i at 3 and the
        // count at 2.
        m_parameterCount = i - 1;

        // m_maxRows comes from the base class; a positive value adds a row limit unless the query
        // already ends with an AS [PREPARED] SET WITH n ROWS clause. With 10, "SELECT a FROM t"
        // becomes "SELECT a FROM t AS SET WITH 10 ROWS".
        if (m_maxRows > 0 && !(m_nativeSQL.toUpperCase().matches("(?s).*\\bAS\\b\\s+(\\bPREPARED\\b)?\\s*\\bSET\\b\\s*\\bWITH\\b\\s*[0-9][0-9]*\\s*\\bROWS\\b\\s*"))) {
            // A query that already ends in AS SET or AS PREPARED SET only gets the WITH n ROWS
            // tail, so the AS SET part is not doubled.
            if ( m_nativeSQL.toUpperCase().matches("(?s).*\\bAS\\b\\s+(\\bPREPARED\\b)?\\s*\\bSET\\b\\s*") ) {
                // Limit the number of rows
                m_nativeSQL += " WITH " + m_maxRows + " ROWS";
            } else {
                // Limit the number of rows
                m_nativeSQL += " AS SET WITH " + m_maxRows + " ROWS";
            }
        }

        // Logging throughout this class happens only when the 0x400 bit of Log.MASK is set;
        // otherwise no message text is built.
        if ( (Log.MASK & 0x400) == 0x400 ) {
            Log.message( "JDBC : Prepared Statement created with query: '" + m_nativeSQL +"'");
        }

        // Starts empty, so executeQuery fails until every placeholder has a value.
        m_parameters = new Hashtable();        
    }

    public void setNull(int parameterIndex, int sqlType) throws SQLException {
        throw new SQLException("setNull(): Not implemented");
    }

    public void setBoolean(int parameterIndex, boolean x) throws SQLException {
        if ( (Log.MASK & 0x400) == 0x400 ) {
            Log.message( "JDBC : setBoolean index " + parameterIndex);
        }
        checkParameterIndex(parameterIndex);
        // Stored unquoted as "true" or "false".
        m_parameters.put(new Integer(parameterIndex), "" + x);
    }

    public void setByte(int parameterIndex, byte x) throws SQLException {
        if ( (Log.MASK & 0x400) == 0x400 ) {
            Log.message( "JDBC : setByte index " + parameterIndex);
        }
        checkParameterIndex(parameterIndex);
        // Numbers are stored unquoted in their decimal text form through string concatenation.
        m_parameters.put(new Integer(parameterIndex), "" + x);
    }

    public void setShort(int parameterIndex, short x) throws SQLException {
        if ( (Log.MASK & 0x400) == 0x400 ) {
            Log.message( "JDBC : setShort index " + parameterIndex);
        }
        checkParameterIndex(parameterIndex);
        m_parameters.put(new Integer(parameterIndex), "" + x);
    }

    public void setInt(int parameterIndex, int x) throws SQLException {
        if ( (Log.MASK & 0x400) == 0x400 ) {
            Log.message( "JDBC : setInt index " + parameterIndex);
        }
        checkParameterIndex(parameterIndex);
        m_parameters.put(new Integer(parameterIndex), "" + x);
    }

    public void setLong(int parameterIndex, long x) throws SQLException {
        if ( (Log.MASK & 0x400) == 0x400 ) {
            Log.message( "JDBC : setLong index " + parameterIndex);
        }
        checkParameterIndex(parameterIndex);
        m_parameters.put(new Integer(parameterIndex), "" + x);
    }

    public void setFloat(int parameterIndex, float x) throws SQLException {
        if ( (Log.MASK & 0x400) == 0x400 ) {
            Log.message( "JDBC : setFloat index " + parameterIndex);
        }
        checkParameterIndex(parameterIndex);
        // Uses Java's float text form, for example 1.5f gives "1.5" and very large or very small
        // values come out in E notation such as "1.0E10".
        m_parameters.put(new Integer(parameterIndex), "" + x);
    }

    public void setDouble(int parameterIndex, double x) throws SQLException {
        if ( (Log.MASK & 0x400) == 0x400 ) {
            Log.message( "JDBC : setDouble index " + parameterIndex);
        }
        checkParameterIndex(parameterIndex);
        m_parameters.put(new Integer(parameterIndex), "" + x);
    }

    public void setBigDecimal(int parameterIndex, BigDecimal x) throws SQLException {
        if ( (Log.MASK & 0x400) == 0x400 ) {
            Log.message( "JDBC : setBigDecimal index " + parameterIndex);
        }
        checkParameterIndex(parameterIndex);
        // Concatenation uses BigDecimal's toString, which can give exponent notation such as
        // "1E+3"; a null value becomes the bare word null.
        m_parameters.put(new Integer(parameterIndex), "" + x);
    }

    public void setString(int parameterIndex, String x) throws SQLException {
        if ( (Log.MASK & 0x400) == 0x400 ) {
            Log.message( "JDBC : setString index " + parameterIndex);
        }
        // A null x is stored as the unquoted word null, because "" + null yields "null"; O'Brien
        // is stored as 'O''Brien'.
        checkParameterIndex(parameterIndex);
        // A string goes in as a quoted literal with its quotes doubled, so it can't end the literal
        m_parameters.put(new Integer(parameterIndex), ( x == null ) ? "" + x : "'" + x.replace("'", "''") + "'");
    }

    public void setBytes(int parameterIndex, byte[] x) throws SQLException {
        throw new SQLException("setBytes(): Not implemented");
    }

    public void setDate(int parameterIndex, Date x) throws SQLException {
        if ( (Log.MASK & 0x400) == 0x400 ) {
            Log.message( "JDBC : setDate index " + parameterIndex);
        }
        checkParameterIndex(parameterIndex);
        // The date's text form comes from BaanJDBCTypes' escape-sequence helper and is defined
        // there.
        m_parameters.put(new Integer(parameterIndex), BaanJDBCTypes.get_JDBC_Date_Escape_Sequence(x));
    }

    public void setTime(int parameterIndex, Time x) throws SQLException {
        if ( (Log.MASK & 0x400) == 0x400 ) {
            Log.message( "JDBC : setTime index " + parameterIndex);
        }
        checkParameterIndex(parameterIndex);
        m_parameters.put(new Integer(parameterIndex), BaanJDBCTypes.get_JDBC_Time_Escape_Sequence(x));
    }

    public void setTimestamp(int parameterIndex, Timestamp x) throws SQLException {
        if ( (Log.MASK & 0x400) == 0x400 ) {
            Log.message( "JDBC : setTimestamp index " + parameterIndex);
        }
        checkParameterIndex(parameterIndex);
        m_parameters.put(new Integer(parameterIndex), BaanJDBCTypes.get_JDBC_TimeStamp_Escape_Sequence(x));
    }

    public void setAsciiStream(int parameterIndex, InputStream x, int length) throws SQLException {
        throw new SQLException("setAsciiStream(): Not implemented");
    }

    /**
     * Rejects only indices below 1. An index above the placeholder count is stored, but
     * executeQuery never reads it.
     */
    private void checkParameterIndex(int i) throws SQLException{
        if (i < 1) {
            if ( (Log.MASK & 0x400) == 0x400 ) {
                Log.message( "JDBC : PreparedStatement setParamerIndex(" + i + ") not allowed (1-n)");
            }
            throw new SQLException( "PreparedStatement setParamerIndex(" + i + ") not allowed (1-n)");
        }
    }

    public void setUnicodeStream(int parameterIndex, InputStream x, int length) throws SQLException {
        throw new SQLException("setUnicodeStream(): Not implemented, deprecated");
    }

    public void setBinaryStream(int parameterIndex, InputStream x, int length) throws SQLException {
        throw new SQLException("setBinaryStream(): Not implemented, deprecated");
    }

    public void setObject(int parameterIndex, Object x, int targetSqlType, int scale) throws SQLException {
        throw new SQLException("setObject(): Not implemented, deprecated");
    }

    public void setObject(int parameterIndex, Object x, int targetSqlType) throws SQLException {
        throw new SQLException("setObject(): Not implemented, deprecated");
    }

    public void setObject(int parameterIndex, Object x) throws SQLException {
        throw new SQLException("setObject(): Not implemented, deprecated");
    }

    public void setDate(int parameterIndex, Date x, Calendar cal) throws SQLException {
        throw new SQLException("setDate(): Not implemented, deprecated");
    }

    public void setTime(int parameterIndex, Time x, Calendar cal) throws SQLException {
        throw new SQLException("setTime(): Not implemented, deprecated");
    }

    public void setTimestamp(int parameterIndex, Timestamp x, Calendar cal) throws SQLException {
        throw new SQLException("setTimestamp(): Not implemented, deprecated");
    }

    public void setNull(int parameterIndex, int sqlType, String typeName) throws SQLException {
        throw new SQLException("setNull(): Not implemented, deprecated");
    }

    public void setURL(int parameterIndex, URL x) throws SQLException {
        throw new SQLException("setURL(): Not implemented, deprecated");
    }

    public void setCharacterStream(int parameterIndex, Reader reader, int length) throws SQLException {
        throw new SQLException("setCharacterStream(): Not implemented, deprecated");
    }

    public void setRef(int parameterIndex, Ref x) throws SQLException {
        throw new SQLException("setRef(): Not implemented, deprecated");
    }

    public void setBlob(int parameterIndex, Blob x) throws SQLException {
        throw new SQLException("setBlob(): Not implemented, deprecated");
    }

    public void setClob(int parameterIndex, Clob x) throws SQLException {
        throw new SQLException("setClob(): Not implemented, deprecated");
    }

    public void setArray(int parameterIndex, Array x) throws SQLException {
        throw new SQLException("setArray(): Not implemented, deprecated");
    }

    /**
     * Returns the metadata of the cached result. With nothing cached it runs the query first, so
     * all parameters must already be set, or the SQLException from executeQuery propagates.
     */
    public ResultSetMetaData getMetaData() throws SQLException {
        if ( m_LastResult != null ) {
            return m_LastResult.getMetaData();
        }
        /* Execute it and return the Metadata */
        execute();
        if ( m_LastResult != null ) {
            return m_LastResult.getMetaData();
        }
        // Reached only when execute leaves no cached result, that is when the inherited
        // executeQuery returned null.
        return null;

    }

    public void addBatch() throws SQLException {
        throw new SQLException("addBatch(): Not implemented");        
    }

    public void clearParameters() throws SQLException {
        if ( (Log.MASK & 0x400) == 0x400 ) {
            Log.message( "JDBC : Parameters Prepared Statement cleared");
        }
        // Replaces the map with an empty one while the placeholder count stays the same, so every
        // parameter must be set again before the next execution.
        m_parameters = new Hashtable();

    }

    public int executeUpdate() throws SQLException {
        throw new SQLException("executeUpdate(): Not implemented");
    }

    public ResultSet executeQuery() throws SQLException {
        if ( (Log.MASK & 0x400) == 0x400 ) {
            Log.message( "JDBC : Execute prepared query: "+m_nativeSQL );
        }
        // Works on a copy so m_nativeSQL keeps its placeholders and the statement can run again
        // with other values.
        String query = m_nativeSQL;

        // From the last placeholder back, so a value that holds ":n" is never taken for one
        for (int i = m_parameterCount; i >= 1; i--)
        {
            Object param = m_parameters.get(new Integer(i));
            if (param == null) {
                // A missing value for any index stops execution before any query is sent.
                throw new SQLException( "PreparedStatement parameter " +i+ "not set" );
            }
            // replaceFirst takes the leftmost match. Going down from the count means :10 is
            // already gone when :1 is searched, so :1 cannot hit the front of :10.
            // quoteReplacement keeps $ and \ in values literal instead of letting them act as
            // group references.
            query = query.replaceFirst(":"+i , Matcher.quoteReplacement(param.toString()));
            if ( (Log.MASK & 0x400) == 0x400 ) {
                Log.message( "JDBC : PreparedStatement Parameter "+i+" = '"+param.toString()+"'" );
            }
        }

        if ( (Log.MASK & 0x400) == 0x400 ) {
            Log.message( "JDBC : PreparedStatement query = "+query );
        }

        // The inherited method runs the fully substituted text.
        return (super.executeQuery(query));
    }

    /**
     * Always returns true because this statement only produces result sets; the new result
     * replaces any earlier cached one.
     */
    public boolean execute() throws SQLException {
        m_LastResult = executeQuery();
        return true;
    }

    public ParameterMetaData getParameterMetaData() throws SQLException {
        throw new SQLException("getParameterMetaData(): Not implemented");        
    }

    /**
     * Runs the query only when nothing is cached, so repeated calls return the same ResultSet
     * object until execute runs again.
     */
    public ResultSet getResultSet() throws SQLException {
        if ( m_LastResult != null )
            return m_LastResult;
        execute();
        return m_LastResult;
    }

    public void setRowId(int parameterIndex, RowId x) throws SQLException {
        throw new SQLException("setRowId(): Not implemented");
    }

    public void setNString(int parameterIndex, String value) throws SQLException {
        throw new SQLException("setNString(): Not implemented");
    }

    public void setNCharacterStream(int parameterIndex, Reader value, long length) throws SQLException {
        throw new SQLException("setNCharacterStream(): Not implemented");
    }

    public void setNCharacterStream(int parameterIndex, Reader value) throws SQLException {
        throw new SQLException("setNCharacterStream(): Not implemented");
    }

    public void setNClob(int parameterIndex, NClob value) throws SQLException {
        throw new SQLException("setNClob(): Not implemented");
    }

    public void setNClob(int parameterIndex, Reader reader, long length) throws SQLException {
        throw new SQLException("setNClob(): Not implemented");
    }

    public void setNClob(int parameterIndex, Reader reader) throws SQLException {
        throw new SQLException("setNClob(): Not implemented");
    }

    public void setClob(int parameterIndex, Reader reader, long length) throws SQLException {
        throw new SQLException("setClob(): Not implemented");
    }

    public void setClob(int parameterIndex, Reader reader) throws SQLException {
        throw new SQLException("setClob(): Not implemented");
    }

    public void setBlob(int parameterIndex, InputStream inputStream, long length) throws SQLException {
        throw new SQLException("setBlob(): Not implemented");
    }

    public void setBlob(int parameterIndex, InputStream inputStream) throws SQLException {
        throw new SQLException("setBlob(): Not implemented");
    }

    public void setSQLXML(int parameterIndex, SQLXML xmlObject) throws SQLException {
        throw new SQLException("setSQLXML(): Not implemented");
    }

    public void setAsciiStream(int parameterIndex, InputStream x, long length) throws SQLException {
        throw new SQLException("setAsciiStream(): Not implemented");
    }

    public void setAsciiStream(int parameterIndex, InputStream x) throws SQLException {
        throw new SQLException("setAsciiStream(): Not implemented");
    }

    public void setBinaryStream(int parameterIndex, InputStream x, long length) throws SQLException {
        throw new SQLException("setBinaryStream(): Not implemented");
    }

    public void setBinaryStream(int parameterIndex, InputStream x) throws SQLException {
        throw new SQLException("setBinaryStream(): Not implemented");
    }

    public void setCharacterStream(int parameterIndex, Reader reader, long length) throws SQLException {
        throw new SQLException("setCharacterStream(): Not implemented");
    }

    public void setCharacterStream(int parameterIndex, Reader reader) throws SQLException {
        throw new SQLException("setCharacterStream(): Not implemented");
    }

}
