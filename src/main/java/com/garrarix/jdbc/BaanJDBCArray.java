/*
 * Presents one column of a backend XML result as a java.sql.Array whose elements are the text
 * values of the column node's child elements. getStringArray reads those child texts in document
 * order, and every typed getter converts that string array element by element. getArray picks the
 * Java array type from the column's base type, which it gets from the driver's own metadata class.
 * Numeric and boolean conversion never fails per element: unparseable text becomes zero or false.
 * Only the no-argument getArray and toString produce results; the other Array methods throw
 * SQLException.
 */
package com.garrarix.jdbc;

import com.garrarix.b3.dom.Node;
import com.garrarix.b3.dom.NodeList;

import java.math.BigDecimal;
import java.sql.Array;
import java.sql.ResultSet;
import java.sql.ResultSetMetaData;
import java.sql.SQLException;
import java.sql.Types;
import java.util.Map;

public class BaanJDBCArray implements Array {
	/**
	 * Column element whose child elements are the array items; each item's value is the text held
	 * in its first child.
	 */
	private Node m_columnNode;
	/**
	 * Column position passed unchanged to every metadata lookup, so it must use the same numbering
	 * that metadata object expects.
	 */
	private int m_columnIndex;
	/**
	 * Declared as the standard interface, but getBaseType casts it to BaanJDBCResultSetMetaData,
	 * so any other implementation fails there with ClassCastException.
	 */
	private ResultSetMetaData m_metaData;

	/**
	 * Leaves every field null; only the three-argument constructor yields a usable instance.
	 */
	private BaanJDBCArray() {
	}

	public BaanJDBCArray(Node columnNode, int columnIndex,
			ResultSetMetaData metaData) {
		m_columnNode = columnNode;
		m_columnIndex = columnIndex;
		m_metaData = metaData;
	}

	public String getBaseTypeName() throws SQLException {
		return m_metaData.getColumnTypeName(m_columnIndex);
	}

	public int getBaseType() throws SQLException {
		// The element type code comes from a driver-specific method rather than the standard
		// ResultSetMetaData interface, which has no per-element base type.
		return ((BaanJDBCResultSetMetaData) m_metaData)
				.getColumnBaseType(m_columnIndex);
	}

	public Object getArray() throws SQLException {
		// FLOAT and DOUBLE both yield double[], REAL yields float[], NUMERIC and DECIMAL yield
		// BigDecimal[], and CHAR, VARCHAR and OTHER return the raw strings; any other code, such
		// as BOOLEAN or BLOB, throws.
		switch (getBaseType()) {
		case Types.BIT:
			return getBooleanArray();
		case Types.TINYINT:
			return getByteArray();
		case Types.SMALLINT:
			return getShortArray();
		case Types.INTEGER:
			return getIntArray();
		case Types.BIGINT:
			return getLongArray();
		case Types.FLOAT:
			return getDoubleArray();
		case Types.REAL:
			return getFloatArray();
		case Types.DOUBLE:
			return getDoubleArray();
		case Types.NUMERIC:
			return getBigDecimalArray();
		case Types.DECIMAL:
			return getBigDecimalArray();
		case Types.CHAR:
			return getStringArray();
		case Types.VARCHAR:
			return getStringArray();
		case Types.OTHER:
			return getStringArray();
		case Types.DATE:
			return getDateArray();
		case Types.TIME:
			return getTimeArray();
		case Types.TIMESTAMP:
			return getTimestampArray();
		default:
			throw new SQLException("Unsupported array type");
		}
	}

	/**
	 * Date, time and timestamp arrays all parse each string through the same BaanJDBCTypes routine
	 * and differ only in which java.sql wrapper receives the millisecond value.
	 */
	private java.sql.Date[] getDateArray() throws SQLException {
		String stringArray[] = getStringArray();

		int i, count = stringArray.length;
		java.sql.Date dateArray[] = new java.sql.Date[count];
		for (i = 0; i < count; i++) {
			// Unlike the numeric getters there is no per-element fallback, so whatever the parse
			// routine throws ends the whole conversion.
			java.util.Date utilDate = BaanJDBCTypes.get_java_util_Date(stringArray[i] );
			dateArray[i] = new java.sql.Date(utilDate.getTime());
		}

		return dateArray;
	}

	private java.sql.Time[] getTimeArray() throws SQLException {
		String stringArray[] = getStringArray();

		int i, count = stringArray.length;
		java.sql.Time timeArray[] = new java.sql.Time[count];
		for (i = 0; i < count; i++) {
			java.util.Date utilDate = BaanJDBCTypes.get_java_util_Date(stringArray[i] );
			timeArray[i] = new java.sql.Time(utilDate.getTime());
		}

		return timeArray;
	}

	private java.sql.Timestamp[] getTimestampArray() throws SQLException {
		String stringArray[] = getStringArray();

		int i, count = stringArray.length;
		java.sql.Timestamp timestampArray[] = new java.sql.Timestamp[count];
		for (i = 0; i < count; i++) {
			java.util.Date utilDate = BaanJDBCTypes.get_java_util_Date(stringArray[i] );
			timestampArray[i] = new java.sql.Timestamp(utilDate.getTime());
		}

		return timestampArray;
	}

	private boolean[] getBooleanArray() throws SQLException {
		String stringArray[] = getStringArray();

		int i, count = stringArray.length;
		boolean bArray[] = new boolean[count];
		for (i = 0; i < count; i++) {
			// Any-case "true" gives true; otherwise the text is parsed as an int and is true only
			// if non-zero. So "TRUE" and "2" give true, while "0", "yes" and "" give false.
			if (stringArray[i].equalsIgnoreCase("true")) {
				bArray[i] = true;
			} else {
				int intValue;
				try {
					intValue = Integer.parseInt(stringArray[i]);
				} catch (NumberFormatException e) {
					intValue = 0;
				}
				bArray[i] = (intValue != 0);
			}
		}
		return bArray;
	}

	private BigDecimal[] getBigDecimalArray() throws SQLException {
		String stringArray[] = getStringArray();

		int i, count = stringArray.length;
		BigDecimal bigDecimalArray[] = new BigDecimal[count];
		for (i = 0; i < count; i++) {
			try {
				// Unparseable text becomes zero, so "abc" and "" both give 0 rather than an error.
				bigDecimalArray[i] = new BigDecimal(stringArray[i]);
			} catch (NumberFormatException e) {
				bigDecimalArray[i] = new BigDecimal(0.0);
			}
		}

		return bigDecimalArray;
	}

	private double[] getDoubleArray() throws SQLException {
		String stringArray[] = getStringArray();

		int i, count = stringArray.length;
		double dArray[] = new double[count];
		for (i = 0; i < count; i++) {
			try {
				// Double.parseDouble tolerates surrounding whitespace, so " 1.5 " gives 1.5, while
				// "" throws and becomes 0.0.
				dArray[i] = Double.parseDouble(stringArray[i]);
			} catch (NumberFormatException e) {
				dArray[i] = 0.0;
			}
		}

		return dArray;
	}

	private float[] getFloatArray() throws SQLException {
		String stringArray[] = getStringArray();

		int i, count = stringArray.length;
		float fArray[] = new float[count];
		for (i = 0; i < count; i++) {
			try {
				fArray[i] = Float.parseFloat(stringArray[i]);
			} catch (NumberFormatException e) {
				fArray[i] = (float) 0.0;
			}
		}

		return fArray;
	}

	private long[] getLongArray() throws SQLException {
		String stringArray[] = getStringArray();

		int i, count = stringArray.length;
		long lArray[] = new long[count];
		for (i = 0; i < count; i++) {
			try {
				lArray[i] = Long.parseLong(stringArray[i]);
			} catch (NumberFormatException e) {
				lArray[i] = 0L;
			}
		}

		return lArray;
	}

	private byte[] getByteArray() throws SQLException {
		String stringArray[] = getStringArray();

		int i, count = stringArray.length;
		byte bArray[] = new byte[count];
		for (i = 0; i < count; i++) {
			try {
				// Out-of-range text also throws NumberFormatException, so "200" becomes 0 rather
				// than wrapping; the short, int and long getters behave the same at their own
				// limits, e.g. "40000" gives short 0.
				bArray[i] = Byte.parseByte(stringArray[i]);
			} catch (NumberFormatException e) {
				bArray[i] = 0;
			}
		}

		return bArray;
	}

	private String[] getStringArray() throws SQLException {
		// Array order and length follow the child node list, so a column element without children
		// yields a zero-length array of any type.
		NodeList valueList = m_columnNode.getChildNodes();

		int i, count = valueList.getLength();
		String stringArray[] = new String[count];
		for (i = 0; i < count; i++) {
			Node valueNode = valueList.item(i);
			// A missing value arrives as "", which the numeric getters turn into 0 and the boolean
			// getter into false.
			stringArray[i] = getNodeValue(valueNode);
		}

		return stringArray;
	}

	private int[] getIntArray() throws SQLException {
		String stringArray[] = getStringArray();

		int i, count = stringArray.length;
		int intArray[] = new int[count];
		for (i = 0; i < count; i++) {
			try {
				intArray[i] = Integer.parseInt(stringArray[i]);
			} catch (NumberFormatException e) {
				intArray[i] = 0;
			}
		}

		return intArray;
	}

	private short[] getShortArray() throws SQLException {
		String stringArray[] = getStringArray();

		int i, count = stringArray.length;
		short sArray[] = new short[count];
		for (i = 0; i < count; i++) {
			try {
				sArray[i] = Short.parseShort(stringArray[i]);
			} catch (NumberFormatException e) {
				sArray[i] = 0;
			}
		}

		return sArray;
	}

	/**
	 * Reads only the first child's value, so an item with no children gives "" and text split
	 * across several child nodes keeps only its first part.
	 */
	private String getNodeValue(Node node) throws SQLException {
		String nodeValue = "";
		if (node != null) {
			Node textNode = node.getFirstChild();
			if (textNode != null) {
				String text = textNode.getNodeValue();
				nodeValue = (text != null) ? text : "";
			}
		}
		return nodeValue;
	}

	/**
	 * Each ranged, mapped or ResultSet variant below throws SQLException; callers must use the
	 * no-argument getArray.
	 */
	public Object getArray(long index, int count, Map map) throws SQLException {
		throw new SQLException("getArray(index,count,map) not supported");
	}

	public Object getArray(long index, int count) throws SQLException {
		throw new SQLException("getArray(index,count) not supported");
	}

	public Object getArray(Map map) throws SQLException {
		throw new SQLException("getArray(map) not supported");
	}

	/**
	 * Throws rather than releasing anything, so callers that always call free() must catch the
	 * exception.
	 */
	public void free() throws SQLException {
		throw new SQLException("free() not supported");
	}

	public ResultSet getResultSet() throws SQLException {
		throw new SQLException("getResultSet() not supported");
	}

	public ResultSet getResultSet(long index, int count, Map map)
			throws SQLException {
		throw new SQLException("getResultSet(index,count,map) not supported");
	}

	public ResultSet getResultSet(long index, int count) throws SQLException {
		throw new SQLException("getResultSet(index,count) not supported");
	}

	public ResultSet getResultSet(Map map) throws SQLException {
		throw new SQLException("getResultSet(map) not supported");
	}

	/**
	 * Renders each element in angle brackets with nothing between them, e.g. an int array {1, 2}
	 * gives "<1><2>" and an empty array gives "".
	 */
	public String toString() {
		Object array;
		Class arrayClass;
		Class elemClass;

		try {
			// Any conversion failure, including an unsupported base type, turns into the text
			// "<error>" instead of an exception.
			array = getArray();
		} catch (SQLException e) {
			return "<error>";
		}

		arrayClass = array.getClass();

		if (!arrayClass.isArray()) {
			return "<error>";
		}

		elemClass = arrayClass.getComponentType();
		// Primitive arrays cannot be cast to Object[], so each primitive component type needs its
		// own cast and loop.
		if (elemClass.isPrimitive()) {
			String stringVal = "";
			int i;

			if (elemClass == boolean.class) {
				boolean valArr[] = (boolean[]) array;
				for (i = 0; i < valArr.length; i++) {
					stringVal += "<" + valArr[i] + ">";
				}
				return stringVal;
			} else if (elemClass == char.class) {
				char valArr[] = (char[]) array;
				for (i = 0; i < valArr.length; i++) {
					stringVal += "<" + valArr[i] + ">";
				}
				return stringVal;
			} else if (elemClass == byte.class) {
				byte valArr[] = (byte[]) array;
				for (i = 0; i < valArr.length; i++) {
					stringVal += "<" + valArr[i] + ">";
				}
				return stringVal;
			} else if (elemClass == short.class) {
				short valArr[] = (short[]) array;
				for (i = 0; i < valArr.length; i++) {
					stringVal += "<" + valArr[i] + ">";
				}
				return stringVal;
			} else if (elemClass == int.class) {
				int valArr[] = (int[]) array;
				for (i = 0; i < valArr.length; i++) {
					stringVal += "<" + valArr[i] + ">";
				}
				return stringVal;
			} else if (elemClass == long.class) {
				long valArr[] = (long[]) array;
				for (i = 0; i < valArr.length; i++) {
					stringVal += "<" + valArr[i] + ">";
				}
				return stringVal;
			} else if (elemClass == float.class) {
				float valArr[] = (float[]) array;
				for (i = 0; i < valArr.length; i++) {
					stringVal += "<" + valArr[i] + ">";
				}
				return stringVal;
			} else if (elemClass == double.class) {
				double valArr[] = (double[]) array;
				for (i = 0; i < valArr.length; i++) {
					stringVal += "<" + valArr[i] + ">";
				}
				return stringVal;
			} else if (elemClass == void.class) {
				return "<void>";
			} else {
				return "<error>";
			}

		} else {
			Object arrObj[];

			try {
				// String, BigDecimal and date/time arrays take this branch and are rendered
				// through each element's own toString.
				arrObj = (Object[]) getArray();
			} catch (SQLException e) {
				return "<error>";
			}

			String stringVal = "";
			int i;

			if (arrObj == null) {
				return stringVal;
			}

			for (i = 0; i < arrObj.length; i++) {
				if (arrObj[i] == null) {
					// A null element prints as "<null>" so it stays distinguishable from an empty
					// string, which prints as "<>".
					stringVal += "<null>";
				} else {
					stringVal += "<" + arrObj[i] + ">";
				}
			}

			return stringVal;
		}
	}
}
