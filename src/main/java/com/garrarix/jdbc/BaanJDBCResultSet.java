/*
 * Walks the row elements of a query reply one batch at a time and converts the text of each column
 * element into the Java value a JDBC caller asks for. next() moves through the current batch and,
 * when a batch fills the statement's fetch size, builds a new request from the statement's
 * connection and native SQL to fetch the following batch, replacing m_rows. Every column getter
 * reaches its element through getColumnNode(), so all of them fail alike before the first row,
 * after the last, or for a bad index. Label-based getters first map the label to an index with
 * findColumn() against metadata built once in the constructor, and getObject() picks a getter from
 * that metadata's column type and base type. Callers must call next() and get true before reading
 * any column.
 */
package com.garrarix.jdbc;

import com.garrarix.b3.dom.Node;
import com.garrarix.b3.dom.NodeList;

import java.io.InputStream;
import java.io.Reader;
import java.math.BigDecimal;
import java.net.URL;
import java.sql.Array;
import java.sql.Blob;
import java.sql.Clob;
import java.sql.Date;
import java.sql.NClob;
import java.sql.Ref;
import java.sql.ResultSet;
import java.sql.ResultSetMetaData;
import java.sql.RowId;
import java.sql.SQLException;
import java.sql.SQLWarning;
import java.sql.SQLXML;
import java.sql.Statement;
import java.sql.Time;
import java.sql.Timestamp;
import java.sql.Types;
import java.util.Calendar;
import java.util.Map;

/**
 * Forward-only, read-only result set over the rows element of a query's reply, where each row
 * element holds one element per column, in the order of the metadata. Values are parsed from that
 * text on every call, with the rules of BaanJDBCArray. Updates and positioning other than next()
 * are not supported and throw.
 */
public class BaanJDBCResultSet implements ResultSet {
	/**
	 * Source of the fetch size, native SQL and connection that next() uses to fetch later batches,
	 * and what getStatement() returns.
	 */
	private BaanJDBCStatement m_statement;
	/**
	 * Element whose children are the rows of the current batch; next() replaces it on each later
	 * fetch, and a null value counts as a batch of zero rows.
	 */
	private Node m_rows;
	/**
	 * Built once from the reply's metadata element and kept unchanged across batch fetches.
	 */
	private BaanJDBCResultSetMetaData m_resultSetMetaData;
	/** Index of the current row in the current batch of rows, -1 before its first. */
	private int m_batchIndex;
	/** Rows read so far, over all batches. */
	private int m_rowCount;
	/**
	 * Current row element, null until next() first returns true and again after it returns false;
	 * getColumnNode() relies on this.
	 */
	private Node m_row;
	/**
	 * Set by close() and reported by isClosed().
	 */
	private boolean m_closed;

	/**
	 * Null rows means no rows.
	 */
	public BaanJDBCResultSet(BaanJDBCStatement statement, Node rows, Node metaData)
			throws SQLException {
		m_statement = statement;
		m_rows = rows;
		// Only this call can throw from the constructor; the row elements are not inspected until
		// next().
		m_resultSetMetaData = new BaanJDBCResultSetMetaData(this, metaData);
		// Starting at -1 makes the first next() read child 0 of the batch.
		m_batchIndex = -1;
		// After a first full batch of 50 rows this count is 50, which is the cursor next() sends
		// for the second batch.
		m_rowCount = 0;
		m_closed = false;
	}

	/**
	 * The column's element in the current row; there is none before the first row and past the
	 * last.
	 */
	private Node getColumnNode(int columnIndex) throws SQLException {
		// m_row is null before the first successful next() and after next() has returned false, so
		// reads outside a row throw here.
		if (m_row == null) {
			throw new SQLException("getColumnNode(): No current row");
		}

		// Column indexes are 1-based as in JDBC, so column 1 is child 0 of the row element.
		Node columnNode = m_row.getChildNodes().item(columnIndex - 1);
		// A missing child becomes an SQLException here rather than a NullPointerException in each
		// getter.
		if (columnNode == null) {
			throw new SQLException("getColumnNode(): Column index " + columnIndex + " out of range");
		}

		return columnNode;
	}

	public boolean next() throws SQLException {
		// The constructor allows a null m_rows, and it is treated as a batch of size 0.
		NodeList rows = (m_rows != null) ? m_rows.getChildNodes() : null;
		int batchSize = (rows != null) ? rows.getLength() : 0;

		// Example: with a batch of 3 rows, successive calls move m_batchIndex through 0, 1 and 2,
		// and the fourth call falls through to the fetch test.
		if (m_batchIndex + 1 < batchSize) {
			m_batchIndex++;
			// m_rowCount keeps growing across batches while m_batchIndex restarts with each batch.
			m_rowCount++;
			m_row = rows.item(m_batchIndex);
			return true;
		}

		// A batch of exactly the fetch size may have more rows behind it: ask for the next batch
		// from the row after the last one read. A shorter batch is the last.
		int fetchSize = m_statement.getFetchSize();
		// A fetch size of 0 or less never refetches, so the first batch holds all the rows.
		// Example: with fetch size 50, a batch of 50 rows triggers another fetch and a batch of 30
		// ends the set.
		if (fetchSize > 0 && batchSize == fetchSize) {
			JDBCConstructor jdbcConstructor = m_statement.m_connection
					.createJDBCConstructor(m_statement.getNativeSQL());
			// The cursor is the total of rows read so far, e.g. 100 after two full batches of 50.
			jdbcConstructor.setCursor(m_rowCount);
			jdbcConstructor.setFetchSize(fetchSize);
			// The new batch replaces the old one; the metadata from the constructor stays as it
			// was.
			m_rows = jdbcConstructor.getRows(jdbcConstructor.execute());
			// Resetting to -1 lets the recursive call start at the new batch's first row; an empty
			// new batch makes it return false, and another full batch repeats the fetch.
			m_batchIndex = -1;
			return next();
		}

		// Clearing the row makes later getters throw instead of reading the last row again.
		m_row = null;
		return false;
	}

	/**
	 * Only sets the flag; the statement, rows and metadata stay referenced.
	 */
	public void close() throws SQLException {
		m_closed = true;
	}

	public boolean wasNull() throws SQLException {
		return false;
	}

	public String getString(int columnIndex) throws SQLException {
		// An element with no child, or a child with no value, reads as an empty string, so this
		// never returns null and the numeric getters see "" and fall back to 0.
		Node textNode = getColumnNode(columnIndex).getFirstChild();
		String text = (textNode != null) ? textNode.getNodeValue() : null;

		return (text != null) ? text : "";
	}

	public boolean getBoolean(int columnIndex) throws SQLException {
		String value = getString(columnIndex);

		// "TRUE" or "True" is true; any other text is read as an integer, so "1" and "-5" are true
		// while "0", "", "false" and "yes" are false.
		if (value.equalsIgnoreCase("true")) {
			return true;
		}

		try {
			return Integer.parseInt(value) != 0;
		} catch (NumberFormatException e) {
			return false;
		}
	}

	public byte getByte(int columnIndex) throws SQLException {
		try {
			// Out-of-range text such as "300" also throws NumberFormatException and reads as 0, as
			// does empty or non-numeric text.
			return Byte.parseByte(getString(columnIndex));
		} catch (NumberFormatException e) {
			return 0;
		}
	}

	public short getShort(int columnIndex) throws SQLException {
		try {
			// Text beyond the short range, such as "40000", reads as 0.
			return Short.parseShort(getString(columnIndex));
		} catch (NumberFormatException e) {
			return 0;
		}
	}

	public int getInt(int columnIndex) throws SQLException {
		try {
			// Decimal text such as "12.5" does not parse as an int and reads as 0, not 12.
			return Integer.parseInt(getString(columnIndex));
		} catch (NumberFormatException e) {
			return 0;
		}
	}

	public long getLong(int columnIndex) throws SQLException {
		try {
			// Same rule as getInt(): only whole numbers within the long range parse; anything else
			// gives 0.
			return Long.parseLong(getString(columnIndex));
		} catch (NumberFormatException e) {
			return 0L;
		}
	}

	public float getFloat(int columnIndex) throws SQLException {
		try {
			// Float.parseFloat accepts forms like "1e3" and " 2.5 ", giving 1000.0 and 2.5; other
			// text gives 0.
			return Float.parseFloat(getString(columnIndex));
		} catch (NumberFormatException e) {
			return (float) 0.0;
		}
	}

	public double getDouble(int columnIndex) throws SQLException {
		try {
			// Parsing follows Double.parseDouble, so "" and non-numeric text give 0.0.
			return Double.parseDouble(getString(columnIndex));
		} catch (NumberFormatException e) {
			return 0.0;
		}
	}

	/**
	 * Unlike the one-argument getBigDecimal() further down, this scale form throws; getObject()
	 * uses the one-argument form.
	 */
	public BigDecimal getBigDecimal(int columnIndex, int scale) throws SQLException {
		throw new SQLException("getBigDecimal(): Not implemented");
	}

	/**
	 * Column values are held only as text, and no byte form is offered.
	 */
	public byte[] getBytes(int columnIndex) throws SQLException {
		throw new SQLException("getBytes(): Not implemented");
	}

	public Date getDate(int columnIndex) throws SQLException {
		// The three temporal getters parse the text the same way and wrap the same millisecond
		// value, so they differ only in the java.sql type returned.
		java.util.Date utilDate = BaanJDBCTypes.get_java_util_Date(getString(columnIndex));

		return new Date(utilDate.getTime());
	}

	public Time getTime(int columnIndex) throws SQLException {
		java.util.Date utilDate = BaanJDBCTypes.get_java_util_Date(getString(columnIndex));

		return new Time(utilDate.getTime());
	}

	public Timestamp getTimestamp(int columnIndex) throws SQLException {
		java.util.Date utilDate = BaanJDBCTypes.get_java_util_Date(getString(columnIndex));

		return new Timestamp(utilDate.getTime());
	}

	/**
	 * Stream access is not offered; getString() returns the whole text instead.
	 */
	public InputStream getAsciiStream(int columnIndex) throws SQLException {
		throw new SQLException("getAsciiStream(): Not implemented");
	}

	public InputStream getUnicodeStream(int columnIndex) throws SQLException {
		throw new SQLException("getUnicodeStream(): Not implemented");
	}

	public InputStream getBinaryStream(int columnIndex) throws SQLException {
		throw new SQLException("getBinaryStream(): Not implemented");
	}

	/**
	 * Each label-based getter resolves the label with findColumn() and then follows the index
	 * rules above, so an unknown label fails in findColumn() whether or not there is a current
	 * row.
	 */
	public String getString(String columnLabel) throws SQLException {
		return getString(findColumn(columnLabel));
	}

	public boolean getBoolean(String columnLabel) throws SQLException {
		return getBoolean(findColumn(columnLabel));
	}

	public byte getByte(String columnLabel) throws SQLException {
		return getByte(findColumn(columnLabel));
	}

	public short getShort(String columnLabel) throws SQLException {
		return getShort(findColumn(columnLabel));
	}

	public int getInt(String columnLabel) throws SQLException {
		return getInt(findColumn(columnLabel));
	}

	public long getLong(String columnLabel) throws SQLException {
		return getLong(findColumn(columnLabel));
	}

	public float getFloat(String columnLabel) throws SQLException {
		return getFloat(findColumn(columnLabel));
	}

	public double getDouble(String columnLabel) throws SQLException {
		return getDouble(findColumn(columnLabel));
	}

	public BigDecimal getBigDecimal(String columnLabel, int scale) throws SQLException {
		throw new SQLException("getBigDecimal(): Not implemented");
	}

	public byte[] getBytes(String columnLabel) throws SQLException {
		throw new SQLException("getBytes(): Not implemented");
	}

	public Date getDate(String columnLabel) throws SQLException {
		return getDate(findColumn(columnLabel));
	}

	public Time getTime(String columnLabel) throws SQLException {
		return getTime(findColumn(columnLabel));
	}

	public Timestamp getTimestamp(String columnLabel) throws SQLException {
		return getTimestamp(findColumn(columnLabel));
	}

	public InputStream getAsciiStream(String columnLabel) throws SQLException {
		throw new SQLException("getAsciiStream(): Not implemented");
	}

	public InputStream getUnicodeStream(String columnLabel) throws SQLException {
		throw new SQLException("getUnicodeStream(): Not implemented");
	}

	public InputStream getBinaryStream(String columnLabel) throws SQLException {
		throw new SQLException("getBinaryStream(): Not implemented");
	}

	/**
	 * No warnings are kept, and asking for them or clearing them throws an SQLException.
	 */
	public SQLWarning getWarnings() throws SQLException {
		throw new SQLException("getWarnings(): Not implemented");
	}

	public void clearWarnings() throws SQLException {
		throw new SQLException("clearWarnings(): Not implemented");
	}

	public String getCursorName() throws SQLException {
		throw new SQLException("getCursorName(): Not implemented");
	}

	/**
	 * The same object on every call, built in the constructor and not rebuilt when next() fetches
	 * a later batch.
	 */
	public ResultSetMetaData getMetaData() throws SQLException {
		return m_resultSetMetaData;
	}

	public Object getObject(int columnIndex) throws SQLException {
		// The array test comes first, so an ARRAY column goes to getArray() whatever its base
		// type.
		if (m_resultSetMetaData.getColumnType(columnIndex) == Types.ARRAY) {
			return getArray(columnIndex);
		}

		// The Java type of each base type is the one BaanJDBCArray.getArray() gives.
		switch (m_resultSetMetaData.getColumnBaseType(columnIndex)) {
		case Types.BIT:
		case Types.BOOLEAN:
			// Primitive results are boxed, e.g. getBoolean() yields a Boolean and getByte() a
			// Byte.
			return getBoolean(columnIndex);
		case Types.TINYINT:
			return getByte(columnIndex);
		case Types.SMALLINT:
			return getShort(columnIndex);
		case Types.INTEGER:
			return getInt(columnIndex);
		case Types.BIGINT:
			return getLong(columnIndex);
		case Types.REAL:
			return getFloat(columnIndex);
		case Types.FLOAT:
		case Types.DOUBLE:
			return getDouble(columnIndex);
		case Types.NUMERIC:
		case Types.DECIMAL:
			// NUMERIC and DECIMAL use the one-argument getBigDecimal(), which keeps the scale of
			// the text, so "12.50" gives 12.50.
			return getBigDecimal(columnIndex);
		case Types.DATE:
			return getDate(columnIndex);
		case Types.TIME:
			return getTime(columnIndex);
		case Types.TIMESTAMP:
			return getTimestamp(columnIndex);
		default:
			// Any other base type, such as CHAR or VARCHAR, comes back as its text.
			return getString(columnIndex);
		}
	}

	public Object getObject(String columnLabel) throws SQLException {
		return getObject(findColumn(columnLabel));
	}

	public int findColumn(String columnLabel) throws SQLException {
		int columnCount = m_resultSetMetaData.getColumnCount();
		// Indexes are 1-based, and the first name that matches without regard to case wins, so
		// with columns ID then id the label "Id" gives 1.
		for (int i = 1; i <= columnCount; i++) {
			if (m_resultSetMetaData.getColumnName(i).equalsIgnoreCase(columnLabel)) {
				return i;
			}
		}

		// A missing name throws rather than returning an index, so every label-based getter fails
		// the same way.
		throw new SQLException("findColumn(): Column " + columnLabel + " not found");
	}

	public Reader getCharacterStream(int columnIndex) throws SQLException {
		throw new SQLException("getCharacterStream(): Not implemented");
	}

	public Reader getCharacterStream(String columnLabel) throws SQLException {
		throw new SQLException("getCharacterStream(): Not implemented");
	}

	public BigDecimal getBigDecimal(int columnIndex) throws SQLException {
		try {
			// BigDecimal(String) keeps the written scale: "1.50" gives scale 2 and "1E+3" gives
			// 1000 with scale -3.
			return new BigDecimal(getString(columnIndex));
		} catch (NumberFormatException e) {
			// Text that is not a decimal number, including "", gives zero; new BigDecimal(0.0) is
			// 0 with scale 0.
			return new BigDecimal(0.0);
		}
	}

	public BigDecimal getBigDecimal(String columnLabel) throws SQLException {
		return getBigDecimal(findColumn(columnLabel));
	}

	/**
	 * Only next() moves the cursor; each position query and positioning call from here through
	 * previous() throws.
	 */
	public boolean isBeforeFirst() throws SQLException {
		throw new SQLException("isBeforeFirst(): Not implemented");
	}

	public boolean isAfterLast() throws SQLException {
		throw new SQLException("isAfterLast(): Not implemented");
	}

	public boolean isFirst() throws SQLException {
		throw new SQLException("isFirst(): Not implemented");
	}

	public boolean isLast() throws SQLException {
		throw new SQLException("isLast(): Not implemented");
	}

	public void beforeFirst() throws SQLException {
		throw new SQLException("beforeFirst(): Not implemented");
	}

	public void afterLast() throws SQLException {
		throw new SQLException("afterLast(): Not implemented");
	}

	public boolean first() throws SQLException {
		throw new SQLException("first(): Not implemented");
	}

	public boolean last() throws SQLException {
		throw new SQLException("last(): Not implemented");
	}

	public int getRow() throws SQLException {
		throw new SQLException("getRow(): Not implemented");
	}

	public boolean absolute(int row) throws SQLException {
		throw new SQLException("absolute(): Not implemented");
	}

	public boolean relative(int rows) throws SQLException {
		throw new SQLException("relative(): Not implemented");
	}

	public boolean previous() throws SQLException {
		throw new SQLException("previous(): Not implemented");
	}

	/**
	 * The fetch size next() uses comes from the statement, so the result set's own fetch setters
	 * and getters throw.
	 */
	public void setFetchDirection(int direction) throws SQLException {
		throw new SQLException("setFetchDirection(): Not implemented");
	}

	public int getFetchDirection() throws SQLException {
		throw new SQLException("getFetchDirection(): Not implemented");
	}

	public void setFetchSize(int rows) throws SQLException {
		throw new SQLException("setFetchSize(): Not implemented");
	}

	public int getFetchSize() throws SQLException {
		throw new SQLException("getFetchSize(): Not implemented");
	}

	/**
	 * Type and concurrency are not reported; both getters throw.
	 */
	public int getType() throws SQLException {
		throw new SQLException("getType(): Not implemented");
	}

	public int getConcurrency() throws SQLException {
		throw new SQLException("getConcurrency(): Not implemented");
	}

	public boolean rowUpdated() throws SQLException {
		throw new SQLException("rowUpdated(): Not implemented");
	}

	public boolean rowInserted() throws SQLException {
		throw new SQLException("rowInserted(): Not implemented");
	}

	public boolean rowDeleted() throws SQLException {
		throw new SQLException("rowDeleted(): Not implemented");
	}

	/**
	 * Update methods, in index and label forms and for every value type, throw the same way, as do
	 * insertRow() through moveToCurrentRow() below.
	 */
	public void updateNull(int columnIndex) throws SQLException {
		throw new SQLException("updateNull(): Not implemented");
	}

	public void updateBoolean(int columnIndex, boolean x) throws SQLException {
		throw new SQLException("updateBoolean(): Not implemented");
	}

	public void updateByte(int columnIndex, byte x) throws SQLException {
		throw new SQLException("updateByte(): Not implemented");
	}

	public void updateShort(int columnIndex, short x) throws SQLException {
		throw new SQLException("updateShort(): Not implemented");
	}

	public void updateInt(int columnIndex, int x) throws SQLException {
		throw new SQLException("updateInt(): Not implemented");
	}

	public void updateLong(int columnIndex, long x) throws SQLException {
		throw new SQLException("updateLong(): Not implemented");
	}

	public void updateFloat(int columnIndex, float x) throws SQLException {
		throw new SQLException("updateFloat(): Not implemented");
	}

	public void updateDouble(int columnIndex, double x) throws SQLException {
		throw new SQLException("updateDouble(): Not implemented");
	}

	public void updateBigDecimal(int columnIndex, BigDecimal x) throws SQLException {
		throw new SQLException("updateBigDecimal(): Not implemented");
	}

	public void updateString(int columnIndex, String x) throws SQLException {
		throw new SQLException("updateString(): Not implemented");
	}

	public void updateBytes(int columnIndex, byte[] x) throws SQLException {
		throw new SQLException("updateBytes(): Not implemented");
	}

	public void updateDate(int columnIndex, Date x) throws SQLException {
		throw new SQLException("updateDate(): Not implemented");
	}

	public void updateTime(int columnIndex, Time x) throws SQLException {
		throw new SQLException("updateTime(): Not implemented");
	}

	public void updateTimestamp(int columnIndex, Timestamp x) throws SQLException {
		throw new SQLException("updateTimestamp(): Not implemented");
	}

	public void updateAsciiStream(int columnIndex, InputStream x, int length) throws SQLException {
		throw new SQLException("updateAsciiStream(): Not implemented");
	}

	public void updateBinaryStream(int columnIndex, InputStream x, int length) throws SQLException {
		throw new SQLException("updateBinaryStream(): Not implemented");
	}

	public void updateCharacterStream(int columnIndex, Reader x, int length) throws SQLException {
		throw new SQLException("updateCharacterStream(): Not implemented");
	}

	public void updateObject(int columnIndex, Object x, int scaleOrLength) throws SQLException {
		throw new SQLException("updateObject(): Not implemented");
	}

	public void updateObject(int columnIndex, Object x) throws SQLException {
		throw new SQLException("updateObject(): Not implemented");
	}

	public void updateNull(String columnLabel) throws SQLException {
		throw new SQLException("updateNull(): Not implemented");
	}

	public void updateBoolean(String columnLabel, boolean x) throws SQLException {
		throw new SQLException("updateBoolean(): Not implemented");
	}

	public void updateByte(String columnLabel, byte x) throws SQLException {
		throw new SQLException("updateByte(): Not implemented");
	}

	public void updateShort(String columnLabel, short x) throws SQLException {
		throw new SQLException("updateShort(): Not implemented");
	}

	public void updateInt(String columnLabel, int x) throws SQLException {
		throw new SQLException("updateInt(): Not implemented");
	}

	public void updateLong(String columnLabel, long x) throws SQLException {
		throw new SQLException("updateLong(): Not implemented");
	}

	public void updateFloat(String columnLabel, float x) throws SQLException {
		throw new SQLException("updateFloat(): Not implemented");
	}

	public void updateDouble(String columnLabel, double x) throws SQLException {
		throw new SQLException("updateDouble(): Not implemented");
	}

	public void updateBigDecimal(String columnLabel, BigDecimal x) throws SQLException {
		throw new SQLException("updateBigDecimal(): Not implemented");
	}

	public void updateString(String columnLabel, String x) throws SQLException {
		throw new SQLException("updateString(): Not implemented");
	}

	public void updateBytes(String columnLabel, byte[] x) throws SQLException {
		throw new SQLException("updateBytes(): Not implemented");
	}

	public void updateDate(String columnLabel, Date x) throws SQLException {
		throw new SQLException("updateDate(): Not implemented");
	}

	public void updateTime(String columnLabel, Time x) throws SQLException {
		throw new SQLException("updateTime(): Not implemented");
	}

	public void updateTimestamp(String columnLabel, Timestamp x) throws SQLException {
		throw new SQLException("updateTimestamp(): Not implemented");
	}

	public void updateAsciiStream(String columnLabel, InputStream x, int length) throws SQLException {
		throw new SQLException("updateAsciiStream(): Not implemented");
	}

	public void updateBinaryStream(String columnLabel, InputStream x, int length) throws SQLException {
		throw new SQLException("updateBinaryStream(): Not implemented");
	}

	public void updateCharacterStream(String columnLabel, Reader x, int length) throws SQLException {
		throw new SQLException("updateCharacterStream(): Not implemented");
	}

	public void updateObject(String columnLabel, Object x, int scaleOrLength) throws SQLException {
		throw new SQLException("updateObject(): Not implemented");
	}

	public void updateObject(String columnLabel, Object x) throws SQLException {
		throw new SQLException("updateObject(): Not implemented");
	}

	public void insertRow() throws SQLException {
		throw new SQLException("insertRow(): Not implemented");
	}

	public void updateRow() throws SQLException {
		throw new SQLException("updateRow(): Not implemented");
	}

	public void deleteRow() throws SQLException {
		throw new SQLException("deleteRow(): Not implemented");
	}

	public void refreshRow() throws SQLException {
		throw new SQLException("refreshRow(): Not implemented");
	}

	public void cancelRowUpdates() throws SQLException {
		throw new SQLException("cancelRowUpdates(): Not implemented");
	}

	public void moveToInsertRow() throws SQLException {
		throw new SQLException("moveToInsertRow(): Not implemented");
	}

	public void moveToCurrentRow() throws SQLException {
		throw new SQLException("moveToCurrentRow(): Not implemented");
	}

	/**
	 * The statement given to the constructor, the same one next() uses to fetch later batches.
	 */
	public Statement getStatement() throws SQLException {
		return m_statement;
	}

	/**
	 * Type maps are not supported; getObject(int) chooses the Java type from the metadata instead.
	 */
	public Object getObject(int columnIndex, Map<String, Class<?>> map) throws SQLException {
		throw new SQLException("getObject(): Not implemented");
	}

	public Ref getRef(int columnIndex) throws SQLException {
		throw new SQLException("getRef(): Not implemented");
	}

	public Blob getBlob(int columnIndex) throws SQLException {
		throw new SQLException("getBlob(): Not implemented");
	}

	public Clob getClob(int columnIndex) throws SQLException {
		throw new SQLException("getClob(): Not implemented");
	}

	public Array getArray(int columnIndex) throws SQLException {
		// The column element is looked up before the type test, so a missing row or bad index is
		// reported ahead of a type mismatch.
		Node columnNode = getColumnNode(columnIndex);

		if (m_resultSetMetaData.getColumnType(columnIndex) != Types.ARRAY) {
			throw new SQLException("getArray(): Column " + columnIndex + " is not an array");
		}

		// Each call builds a new array over the current row's column element, handing it the
		// column index and metadata as well.
		return new BaanJDBCArray(columnNode, columnIndex, m_resultSetMetaData);
	}

	public Object getObject(String columnLabel, Map<String, Class<?>> map) throws SQLException {
		throw new SQLException("getObject(): Not implemented");
	}

	public Ref getRef(String columnLabel) throws SQLException {
		throw new SQLException("getRef(): Not implemented");
	}

	public Blob getBlob(String columnLabel) throws SQLException {
		throw new SQLException("getBlob(): Not implemented");
	}

	public Clob getClob(String columnLabel) throws SQLException {
		throw new SQLException("getClob(): Not implemented");
	}

	/**
	 * Resolves the label first, then applies the same row and type checks as the index form.
	 */
	public Array getArray(String columnLabel) throws SQLException {
		return getArray(findColumn(columnLabel));
	}

	/**
	 * Calendar forms throw; the one-argument date and time getters above parse without a calendar.
	 */
	public Date getDate(int columnIndex, Calendar cal) throws SQLException {
		throw new SQLException("getDate(): Not implemented");
	}

	public Date getDate(String columnLabel, Calendar cal) throws SQLException {
		throw new SQLException("getDate(): Not implemented");
	}

	public Time getTime(int columnIndex, Calendar cal) throws SQLException {
		throw new SQLException("getTime(): Not implemented");
	}

	public Time getTime(String columnLabel, Calendar cal) throws SQLException {
		throw new SQLException("getTime(): Not implemented");
	}

	public Timestamp getTimestamp(int columnIndex, Calendar cal) throws SQLException {
		throw new SQLException("getTimestamp(): Not implemented");
	}

	public Timestamp getTimestamp(String columnLabel, Calendar cal) throws SQLException {
		throw new SQLException("getTimestamp(): Not implemented");
	}

	public URL getURL(int columnIndex) throws SQLException {
		throw new SQLException("getURL(): Not implemented");
	}

	public URL getURL(String columnLabel) throws SQLException {
		throw new SQLException("getURL(): Not implemented");
	}

	public void updateRef(int columnIndex, Ref x) throws SQLException {
		throw new SQLException("updateRef(): Not implemented");
	}

	public void updateRef(String columnLabel, Ref x) throws SQLException {
		throw new SQLException("updateRef(): Not implemented");
	}

	public void updateBlob(int columnIndex, Blob x) throws SQLException {
		throw new SQLException("updateBlob(): Not implemented");
	}

	public void updateBlob(String columnLabel, Blob x) throws SQLException {
		throw new SQLException("updateBlob(): Not implemented");
	}

	public void updateClob(int columnIndex, Clob x) throws SQLException {
		throw new SQLException("updateClob(): Not implemented");
	}

	public void updateClob(String columnLabel, Clob x) throws SQLException {
		throw new SQLException("updateClob(): Not implemented");
	}

	public void updateArray(int columnIndex, Array x) throws SQLException {
		throw new SQLException("updateArray(): Not implemented");
	}

	public void updateArray(String columnLabel, Array x) throws SQLException {
		throw new SQLException("updateArray(): Not implemented");
	}

	public RowId getRowId(int columnIndex) throws SQLException {
		throw new SQLException("getRowId(): Not implemented");
	}

	public RowId getRowId(String columnLabel) throws SQLException {
		throw new SQLException("getRowId(): Not implemented");
	}

	public void updateRowId(int columnIndex, RowId x) throws SQLException {
		throw new SQLException("updateRowId(): Not implemented");
	}

	public void updateRowId(String columnLabel, RowId x) throws SQLException {
		throw new SQLException("updateRowId(): Not implemented");
	}

	public int getHoldability() throws SQLException {
		throw new SQLException("getHoldability(): Not implemented");
	}

	/**
	 * Reports only what close() set.
	 */
	public boolean isClosed() throws SQLException {
		return m_closed;
	}

	/**
	 * The national-character forms, getNString() and getNCharacterStream() included, throw;
	 * getString() reads the same text.
	 */
	public void updateNString(int columnIndex, String x) throws SQLException {
		throw new SQLException("updateNString(): Not implemented");
	}

	public void updateNString(String columnLabel, String x) throws SQLException {
		throw new SQLException("updateNString(): Not implemented");
	}

	public void updateNClob(int columnIndex, NClob x) throws SQLException {
		throw new SQLException("updateNClob(): Not implemented");
	}

	public void updateNClob(String columnLabel, NClob x) throws SQLException {
		throw new SQLException("updateNClob(): Not implemented");
	}

	public NClob getNClob(int columnIndex) throws SQLException {
		throw new SQLException("getNClob(): Not implemented");
	}

	public NClob getNClob(String columnLabel) throws SQLException {
		throw new SQLException("getNClob(): Not implemented");
	}

	public SQLXML getSQLXML(int columnIndex) throws SQLException {
		throw new SQLException("getSQLXML(): Not implemented");
	}

	public SQLXML getSQLXML(String columnLabel) throws SQLException {
		throw new SQLException("getSQLXML(): Not implemented");
	}

	public void updateSQLXML(int columnIndex, SQLXML x) throws SQLException {
		throw new SQLException("updateSQLXML(): Not implemented");
	}

	public void updateSQLXML(String columnLabel, SQLXML x) throws SQLException {
		throw new SQLException("updateSQLXML(): Not implemented");
	}

	public String getNString(int columnIndex) throws SQLException {
		throw new SQLException("getNString(): Not implemented");
	}

	public String getNString(String columnLabel) throws SQLException {
		throw new SQLException("getNString(): Not implemented");
	}

	public Reader getNCharacterStream(int columnIndex) throws SQLException {
		throw new SQLException("getNCharacterStream(): Not implemented");
	}

	public Reader getNCharacterStream(String columnLabel) throws SQLException {
		throw new SQLException("getNCharacterStream(): Not implemented");
	}

	public void updateNCharacterStream(int columnIndex, Reader x, long length) throws SQLException {
		throw new SQLException("updateNCharacterStream(): Not implemented");
	}

	public void updateNCharacterStream(String columnLabel, Reader x, long length) throws SQLException {
		throw new SQLException("updateNCharacterStream(): Not implemented");
	}

	/**
	 * Stream and LOB updates, with or without a length, throw like the other updates.
	 */
	public void updateAsciiStream(int columnIndex, InputStream x, long length) throws SQLException {
		throw new SQLException("updateAsciiStream(): Not implemented");
	}

	public void updateBinaryStream(int columnIndex, InputStream x, long length) throws SQLException {
		throw new SQLException("updateBinaryStream(): Not implemented");
	}

	public void updateCharacterStream(int columnIndex, Reader x, long length) throws SQLException {
		throw new SQLException("updateCharacterStream(): Not implemented");
	}

	public void updateAsciiStream(String columnLabel, InputStream x, long length) throws SQLException {
		throw new SQLException("updateAsciiStream(): Not implemented");
	}

	public void updateBinaryStream(String columnLabel, InputStream x, long length) throws SQLException {
		throw new SQLException("updateBinaryStream(): Not implemented");
	}

	public void updateCharacterStream(String columnLabel, Reader x, long length) throws SQLException {
		throw new SQLException("updateCharacterStream(): Not implemented");
	}

	public void updateBlob(int columnIndex, InputStream x, long length) throws SQLException {
		throw new SQLException("updateBlob(): Not implemented");
	}

	public void updateBlob(String columnLabel, InputStream x, long length) throws SQLException {
		throw new SQLException("updateBlob(): Not implemented");
	}

	public void updateClob(int columnIndex, Reader x, long length) throws SQLException {
		throw new SQLException("updateClob(): Not implemented");
	}

	public void updateClob(String columnLabel, Reader x, long length) throws SQLException {
		throw new SQLException("updateClob(): Not implemented");
	}

	public void updateNClob(int columnIndex, Reader x, long length) throws SQLException {
		throw new SQLException("updateNClob(): Not implemented");
	}

	public void updateNClob(String columnLabel, Reader x, long length) throws SQLException {
		throw new SQLException("updateNClob(): Not implemented");
	}

	public void updateNCharacterStream(int columnIndex, Reader x) throws SQLException {
		throw new SQLException("updateNCharacterStream(): Not implemented");
	}

	public void updateNCharacterStream(String columnLabel, Reader x) throws SQLException {
		throw new SQLException("updateNCharacterStream(): Not implemented");
	}

	public void updateAsciiStream(int columnIndex, InputStream x) throws SQLException {
		throw new SQLException("updateAsciiStream(): Not implemented");
	}

	public void updateBinaryStream(int columnIndex, InputStream x) throws SQLException {
		throw new SQLException("updateBinaryStream(): Not implemented");
	}

	public void updateCharacterStream(int columnIndex, Reader x) throws SQLException {
		throw new SQLException("updateCharacterStream(): Not implemented");
	}

	public void updateAsciiStream(String columnLabel, InputStream x) throws SQLException {
		throw new SQLException("updateAsciiStream(): Not implemented");
	}

	public void updateBinaryStream(String columnLabel, InputStream x) throws SQLException {
		throw new SQLException("updateBinaryStream(): Not implemented");
	}

	public void updateCharacterStream(String columnLabel, Reader x) throws SQLException {
		throw new SQLException("updateCharacterStream(): Not implemented");
	}

	public void updateBlob(int columnIndex, InputStream x) throws SQLException {
		throw new SQLException("updateBlob(): Not implemented");
	}

	public void updateBlob(String columnLabel, InputStream x) throws SQLException {
		throw new SQLException("updateBlob(): Not implemented");
	}

	public void updateClob(int columnIndex, Reader x) throws SQLException {
		throw new SQLException("updateClob(): Not implemented");
	}

	public void updateClob(String columnLabel, Reader x) throws SQLException {
		throw new SQLException("updateClob(): Not implemented");
	}

	public void updateNClob(int columnIndex, Reader x) throws SQLException {
		throw new SQLException("updateNClob(): Not implemented");
	}

	public void updateNClob(String columnLabel, Reader x) throws SQLException {
		throw new SQLException("updateNClob(): Not implemented");
	}

	/**
	 * Typed getObject() throws; getObject(int) without a class picks the type from the metadata.
	 */
	public <T> T getObject(int columnIndex, Class<T> type) throws SQLException {
		throw new SQLException("getObject(): Not implemented");
	}

	public <T> T getObject(String columnLabel, Class<T> type) throws SQLException {
		throw new SQLException("getObject(): Not implemented");
	}

	/**
	 * unwrap() and isWrapperFor() both throw rather than report on this class.
	 */
	public <T> T unwrap(Class<T> iface) throws SQLException {
		throw new SQLException("unwrap(): Not implemented");
	}

	public boolean isWrapperFor(Class<?> iface) throws SQLException {
		throw new SQLException("isWrapperFor(): Not implemented");
	}
}
