/*
 * Answers JDBC column metadata from a result description held as a node tree. Each child of the
 * root node is one column, and each property of a column is a child element, such as COLUMN_NAME
 * or TYPE_NAME, whose text is the value. Every per-column query goes through
 * findColumnPropertyValue, which finds the column node by its 1-based index and reads the text of
 * the single matching element, returning an empty string when anything is absent. Numeric
 * properties are parsed and fall back to 0 on empty or bad text. Several flags return fixed
 * answers, and a few calls throw SQLException as unsupported.
 */
package com.garrarix.jdbc;

import com.garrarix.b3.dom.Element;
import com.garrarix.b3.dom.Node;
import com.garrarix.b3.dom.NodeList;

import java.sql.ResultSetMetaData;
import java.sql.SQLException;

public class BaanJDBCResultSetMetaData implements ResultSetMetaData {

    private BaanJDBCResultSet m_resultSet;
    private Node m_metaData;
    /**
     * Children of the cloned root, one node per column; stays null when the constructor gets no
     * result node.
     */
    private NodeList m_metaDataColumns;

    /** Creates a new instance of BaanJDBCResultSetMetaData */
    public BaanJDBCResultSetMetaData(BaanJDBCResultSet resultset, Node result) throws SQLException{
        m_resultSet = resultset;
        if (result != null) {
            // cloneNode(true) copies the whole subtree, so later changes to the source node do not
            // alter this metadata.
            m_metaData = result.cloneNode(true);
            m_metaDataColumns = m_metaData.getChildNodes();
        }
    }

    public int getColumnCount() throws SQLException {
        // Counts the same child list that findColumnNode indexes into.
        return m_metaData.getChildNodes().getLength();
    }

    public boolean isAutoIncrement(int column) throws SQLException {
        return false;
    }

    public boolean isCaseSensitive(int column) throws SQLException {
        return true;
    }

    /**
     * TYPE_NAME holds a numeric Baan type code as text and is compared with the decimal string of
     * the TEXT constant, so a missing TYPE_NAME ("") counts as searchable.
     */
    public boolean isSearchable(int column) throws SQLException {
        // Columns of Baan type TEXT are not searchable
        return (!(findColumnPropertyValue(column, "TYPE_NAME").equals(String.valueOf(BaanJDBCTypes.BAAN_DATATYPE_TEXT))));
    }

    public boolean isCurrency(int column) throws SQLException {
        throw new SQLException("isCurrency() not supported");
    }

    public int isNullable(int column) throws SQLException {
        try {
            // Missing or non-numeric text gives 0, the same value as
            // ResultSetMetaData.columnNoNulls.
            return Integer.parseInt(findColumnPropertyValue(column, "NULLABLE"));
        } catch (NumberFormatException nfe) {
            return 0;
        }
    }

    public boolean isSigned(int column) throws SQLException {
        throw new SQLException("isSigned() not supported");
    }

    public int getColumnDisplaySize(int column) throws SQLException {
        try {
            return Integer.parseInt(findColumnPropertyValue(column, "COLUMN_SIZE"));
        } catch (NumberFormatException nfe) {
            return 0;
        }
    }

    public String getColumnLabel(int column) throws SQLException {
        return findColumnPropertyValue(column, "REMARKS");
    }

    public String getColumnName(int column) throws SQLException {
        return findColumnPropertyValue(column, "COLUMN_NAME");
    }

    public String getSchemaName(int column) throws SQLException {
        return "";
    }

    public int getPrecision(int column) throws SQLException {
        // Precision is the same COLUMN_SIZE value that getColumnDisplaySize reads.
        return getColumnDisplaySize(column);
    }

    public int getScale(int column) throws SQLException {
        try {
            return Integer.parseInt(findColumnPropertyValue(column, "DECIMAL_DIGITS"));
        } catch (NumberFormatException nfe) {
            return 0;
        }
    }

    public String getTableName(int column) throws SQLException {
        return findColumnPropertyValue(column, "TABLE_NAME");
    }

    public String getCatalogName(int column) throws SQLException {
        return "";
    }

    public int getColumnType(int column) throws SQLException {
        int columnDepth = 0;
        try {
            columnDepth = Integer.parseInt(findColumnPropertyValue(column, "COLUMN_DEPTH"));
        } catch (NumberFormatException nfe) {
            columnDepth = 0;
        }
        // A COLUMN_DEPTH above 1 marks an array column; a depth of 0 or 1, or unparsable text,
        // falls through to the base type.
        if (columnDepth > 1) {
            return java.sql.Types.ARRAY ;
        }
        return getColumnBaseType(column);
    }

    public String getColumnTypeName(int column) throws SQLException {
        int type = 0;
        try {
            type  = Integer.parseInt(findColumnPropertyValue(column, "TYPE_NAME"));
        } catch (NumberFormatException nfe) {
            type = 0;
        }
        // An unparsable TYPE_NAME reaches the name lookup as 0.
        return BaanJDBCTypes.getBaanTypeNameFromBaanType(type);
    }

    public boolean isReadOnly(int column) throws SQLException {
        // Matches only the exact, case-sensitive text "true"; a missing property gives false.
        return findColumnPropertyValue(column, "readonly").equals("true");
    }

    public boolean isWritable(int column) throws SQLException {
        return false;
    }

    public boolean isDefinitelyWritable(int column) throws SQLException {
        return false;
    }

    public String getColumnClassName(int column) throws SQLException {
        throw new SQLException("getColumnClassName not supported");
    }

    public <T> T unwrap(Class<T> iface) throws SQLException {
        throw new SQLException("unwrap(Class) not supported");
    }

    public boolean isWrapperFor(Class<?> iface) throws SQLException {
        return false;
    }

    int getColumnBaseType(int column) throws SQLException {
        int type = 0;
        try{
            type  = Integer.parseInt(findColumnPropertyValue(column, "TYPE_NAME"));
        } catch (NumberFormatException nfe) {
            type = 0;
        }
        // The Baan type code is mapped to a java.sql.Types value by BaanJDBCTypes; an unparsable
        // code is passed on as 0.
        return BaanJDBCTypes.getSQLTypeFromBaanType(type);
    }

    /**
     * Returns text only when the column node exists, exactly one element has the tag, and that
     * element's first child has a non-null value; zero or two matching elements both give "".
     */
    private String findColumnPropertyValue(int column, String property) throws SQLException {
        String retval = "";

        Node n, child;
        NodeList nl;
        n = findColumnNode(column);
        if (n != null) {
            nl = ((Element) n).getElementsByTagName(property);
            if (nl.getLength() == 1) {
                child = nl.item(0).getFirstChild();
                if (child != null) {
                    String temp = child.getNodeValue();
                    if (temp != null) {
                        return temp;
                    }
                }
            }
        }
        return retval;
    }

    private Node findColumnNode(int column) throws SQLException {
        if (m_metaDataColumns != null) {
            // Converts the 1-based JDBC column number to the 0-based child index.
            return m_metaDataColumns.item(column-1);
        }
        // Thrown only when the object was built without a result node.
        throw new SQLException("BaanJDBCResultSetMetaData, Index out of bounds");
    }

}
