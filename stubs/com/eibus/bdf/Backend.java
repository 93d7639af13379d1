/*
 * Stand-in for the bus and the ERP backend behind it, which can't be had here. The bus component
 * <environment> is served by the in-memory H2 database named below. A request whose process id is
 * 0 or less starts a dispatcher process, which holds its own connection to that database; the
 * reply carries its id, later requests name it, and the QUERY text "kill N" ends process N. A
 * request that names no living process gets a bus fault.
 */
package com.eibus.bdf;

import com.eibus.co.BusDoc;
import com.eibus.co.dom.BusinessDataElementImpl;
import com.eibus.co.dom.BusinessElementImpl;
import com.eibus.exception.BusException;
import com.garrarix.b3.dom.Element;
import com.garrarix.b3.dom.NodeList;

import org.h2.tools.SimpleResultSet;

import java.sql.Array;
import java.sql.Clob;
import java.sql.Connection;
import java.sql.DatabaseMetaData;
import java.sql.DriverManager;
import java.sql.ResultSet;
import java.sql.ResultSetMetaData;
import java.sql.SQLException;
import java.sql.Statement;
import java.sql.Time;
import java.sql.Timestamp;
import java.sql.Types;
import java.time.LocalDate;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

class Backend
{
	static final String FAULT_TAG = "fault";

	private static final Pattern KILL = Pattern.compile("\\s*kill\\s+(\\d+)\\s*",
		Pattern.CASE_INSENSITIVE);
	private static final Pattern ROW_LIMIT = Pattern.compile(
		"(.*?)\\s+AS\\s+(?:PREPARED\\s+)?SET(?:\\s+WITH\\s+(\\d+)\\s+ROWS)?\\s*",
		Pattern.CASE_INSENSITIVE | Pattern.DOTALL);
	private static final Pattern COMMAND = Pattern.compile("\\s*SELECT\\s+@@(\\w+)\\((.*)\\)\\s*",
		Pattern.CASE_INSENSITIVE | Pattern.DOTALL);
	private static final DateTimeFormatter DATE_TIME =
		DateTimeFormatter.ofPattern("yyyy-MM-dd'T'HH:mm:ss");

	private static final Map<Integer, Connection> s_processes = new HashMap<Integer, Connection>();
	private static int s_lastProcessId;

	static synchronized BusDoc answer(String environment, BusDoc request, long timeOut)
		throws BusException
	{
		int processId = Integer.parseInt(request.getHeader().getProcessId());
		if (processId <= 0)
		{
			try
			{
				Connection connection = DriverManager.getConnection("jdbc:h2:mem:" + environment
					+ ";DB_CLOSE_DELAY=-1;DATABASE_TO_LOWER=TRUE");
				processId = ++s_lastProcessId;
				s_processes.put(processId, connection);
			}
			catch (SQLException e)
			{
				throw new BusException(e.getMessage());
			}
		}

		BusDoc reply = new BusDoc();
		reply.getHeader().setProcessId(String.valueOf(processId));
		Connection connection = s_processes.get(processId);
		if (connection == null)
		{
			reply.getDocumentElement().appendChild(
				element(FAULT_TAG, "No dispatcher process " + processId));
			return reply;
		}
		NodeList constructors = request.getDocumentElement().getChildNodes();
		for (int i = 0; i < constructors.getLength(); i++)
			reply.getDocumentElement().appendChild(
				dataset(connection, (Element) constructors.item(i), timeOut));
		return reply;
	}

	/**
	 * The answer to one QUERY constructor: its id, then the metadata and rows of the query, or the
	 * error that it raised.
	 */
	private static Element dataset(Connection connection, Element constructor, long timeOut)
	{
		Element dataset = new BusinessElementImpl("dataset");
		Element id = new BusinessElementImpl("id");
		id.setAttribute("id", constructor.getAttribute("id"));
		dataset.appendChild(id);

		Element query = (Element) constructor.getElementsByTagName("query").item(0);
		String text = query.getNodeValue();
		try
		{
			Matcher kill = KILL.matcher(text);
			if (kill.matches())
			{
				Connection process = s_processes.remove(Integer.valueOf(kill.group(1)));
				if (process != null)
					process.close();
				return dataset;
			}

			int maxRows = 0;
			Matcher limit = ROW_LIMIT.matcher(text);
			if (limit.matches())
			{
				text = limit.group(1);
				if (limit.group(2) != null)
					maxRows = Integer.parseInt(limit.group(2));
			}
			try (Statement statement = connection.createStatement())
			{
				statement.setQueryTimeout((int) ((timeOut + 999) / 1000));
				statement.setMaxRows(maxRows);
				Matcher command = COMMAND.matcher(text);
				ResultSet result = command.matches()
					? command(connection, command.group(1), command.group(2).split(","))
					: statement.executeQuery(text);
				appendResult(dataset, result, number(query.getAttribute("cursor")),
					number(query.getAttribute("fetchsize")));
			}
		}
		catch (SQLException e)
		{
			Element error = new BusinessElementImpl("error");
			error.appendChild(element("description", e.getMessage()));
			error.appendChild(element("number", String.valueOf(e.getErrorCode())));
			dataset.appendChild(error);
		}
		return dataset;
	}

	/**
	 * The @@ commands, answered with what H2's metadata gives for them.
	 */
	private static ResultSet command(Connection connection, String name, String[] arguments)
		throws SQLException
	{
		DatabaseMetaData metaData = connection.getMetaData();
		String table = arguments[0].trim();
		switch (name.toLowerCase())
		{
		case "isreadonly":
			SimpleResultSet readOnly = new SimpleResultSet();
			readOnly.addColumn("READONLY", Types.BOOLEAN, 1, 0);
			readOnly.addRow(metaData.isReadOnly());
			return readOnly;
		case "gettables":
			int mask = number(arguments[1].trim());
			String[] typeNames = { "BASE TABLE", "SYSTEM TABLE", "VIEW" };
			List<String> types = new ArrayList<String>();
			for (int i = 0; i < typeNames.length; i++)
				if ((mask & (1 << i)) != 0)
					types.add(typeNames[i]);
			return metaData.getTables(null, null, table,
				(mask == 0) ? null : types.toArray(new String[0]));
		case "getcolumns":
			String[] names = table.split("\\.");
			return metaData.getColumns(null, null, names[0], (names.length > 1) ? names[1] : null);
		case "getprimarykeys":
			return metaData.getPrimaryKeys(null, null, table);
		case "gettypeinfo":
			return metaData.getTypeInfo();
		case "getindexinfo":
			return metaData.getIndexInfo(null, null, table, "1".equals(arguments[1].trim()), false);
		default:
			throw new SQLException("Unknown command @@" + name);
		}
	}

	private static void appendResult(Element dataset, ResultSet result, int cursor, int fetchSize)
		throws SQLException
	{
		ResultSetMetaData metaData = result.getMetaData();
		int columnCount = metaData.getColumnCount();
		Element metaDataElement = new BusinessElementImpl("metadata");
		for (int i = 1; i <= columnCount; i++)
		{
			boolean array = metaData.getColumnType(i) == Types.ARRAY;
			Element column = new BusinessElementImpl("column");
			column.appendChild(element("COLUMN_NAME", metaData.getColumnLabel(i)));
			column.appendChild(element("REMARKS", metaData.getColumnLabel(i)));
			column.appendChild(element("TABLE_NAME", metaData.getTableName(i)));
			column.appendChild(element("TYPE_NAME",
				String.valueOf(typeCode(metaData.getColumnTypeName(i)))));
			column.appendChild(element("COLUMN_SIZE",
				String.valueOf(metaData.getPrecision(i))));
			column.appendChild(element("DECIMAL_DIGITS", String.valueOf(metaData.getScale(i))));
			column.appendChild(element("NULLABLE",
				(metaData.isNullable(i) == ResultSetMetaData.columnNoNulls) ? "0" : "1"));
			column.appendChild(element("COLUMN_DEPTH",
				array ? String.valueOf(metaData.getPrecision(i)) : "1"));
			column.appendChild(element("readonly", String.valueOf(metaData.isReadOnly(i))));
			metaDataElement.appendChild(column);
		}
		dataset.appendChild(metaDataElement);

		Element rows = new BusinessElementImpl("rows");
		for (int skipped = 0; skipped < cursor && result.next(); skipped++)
			;
		int count = 0;
		while ((fetchSize <= 0 || count < fetchSize) && result.next())
		{
			Element row = new BusinessElementImpl("row");
			for (int i = 1; i <= columnCount; i++)
				row.appendChild(value(metaData.getColumnLabel(i), result.getObject(i)));
			rows.appendChild(row);
			count++;
		}
		dataset.appendChild(rows);
		result.close();
	}

	/**
	 * The backend's type code of an H2 type; an array column takes its element type's code.
	 */
	private static int typeCode(String typeName)
	{
		switch (typeName.replaceAll("\\(.*?\\)| ARRAY$", ""))
		{
		case "SMALLINT":
		case "TINYINT":
			return 1;
		case "INTEGER":
			return 2;
		case "BIGINT":
			return 3;
		case "REAL":
		case "FLOAT":
			return 4;
		case "DOUBLE PRECISION":
		case "DECIMAL":
		case "NUMERIC":
			return 5;
		case "DATE":
			return 7;
		case "TIME":
		case "TIMESTAMP":
			return 8;
		case "CHARACTER LARGE OBJECT":
			return 9;
		case "BOOLEAN":
			return 30;
		default:
			return 6;
		}
	}

	/**
	 * A column's element: its text, or for an array one child element per value. DATE is written
	 * as yyyy-MM-dd, TIME and TIMESTAMP as yyyy-MM-ddTHH:mm:ss.
	 */
	private static Element value(String tag, Object value) throws SQLException
	{
		if (value instanceof Array)
		{
			Element element = new BusinessElementImpl(tag);
			for (Object item : (Object[]) ((Array) value).getArray())
				element.appendChild(value("value", item));
			return element;
		}
		String text;
		if (value instanceof Timestamp)
			text = DATE_TIME.format(((Timestamp) value).toLocalDateTime());
		else if (value instanceof Time)
			text = DATE_TIME.format(LocalDate.EPOCH.atTime(((Time) value).toLocalTime()));
		else if (value instanceof Clob)
			text = ((Clob) value).getSubString(1, (int) ((Clob) value).length());
		else
			text = (value != null) ? value.toString() : null;
		return element(tag, text);
	}

	private static Element element(String tag, String text)
	{
		Element element = new BusinessElementImpl(tag);
		if (text != null)
		{
			BusinessDataElementImpl data = new BusinessDataElementImpl();
			data.setData(text);
			element.appendChild(data);
		}
		return element;
	}

	private static int number(String text)
	{
		try
		{
			return Integer.parseInt(text);
		}
		catch (NumberFormatException e)
		{
			return 0;
		}
	}
}
