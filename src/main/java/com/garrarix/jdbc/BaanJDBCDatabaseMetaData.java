/*
 * Answers JDBC metadata questions for one connection. Most methods return a fixed value and, when
 * bit 0x400 of Log.MASK is set, log that value after LOG_PREFIX. The lookups for tables, columns,
 * primary keys, type info and indexes build a "SELECT @@..." command from their arguments. They
 * run it through the statement the constructor creates, cast to BaanJDBCStatement's
 * executeQueryMeta. isReadOnly also asks the server, but through plain executeQuery. Lookups the
 * class does not serve log a message and throw SQLException, while the newer interface methods
 * near the end return null or false without logging.
 */
package com.garrarix.jdbc;

import com.eibus.services.log.Log;

import java.sql.Connection;
import java.sql.DatabaseMetaData;
import java.sql.ResultSet;
import java.sql.RowIdLifetime;
import java.sql.SQLException;
import java.sql.Statement;

/**
 * One instance serves one connection. The single statement it owns is shared by every
 * server-backed method, so those methods run one after another on the same Statement object.
 */
public class BaanJDBCDatabaseMetaData implements DatabaseMetaData
{
	/**
	 * Set once by the constructor and never reassigned. getConnection hands it back unchanged, and
	 * the constructor uses it only to create m_statement.
	 */
	private BaanJDBCConnection   m_connection;
	/**
	 * Created in the constructor and reused by isReadOnly, getTables, getColumns, getPrimaryKeys,
	 * getTypeInfo and getIndexInfo. All of these except isReadOnly cast it to BaanJDBCStatement,
	 * so the connection's createStatement must return that type or those calls throw
	 * ClassCastException.
	 */
	private Statement			 m_statement;

	/**
	 * Prefixed to every log message this class writes, so its entries can be picked out from other
	 * driver output.
	 */
	private static final String LOG_PREFIX  = "JDBC :  DatabaseMetaData, ";

	/**
	 * Any SQLException from createStatement propagates, so no metadata object exists for a
	 * connection that cannot make statements. The connection cannot be null afterwards, because a
	 * null would already have failed here.
	 */
	public BaanJDBCDatabaseMetaData(BaanJDBCConnection conn) throws SQLException
	{
		m_connection = conn;
		m_statement	 = m_connection.createStatement();
	}

	/**
	 * This is the only place m_statement is closed, so the statement lives until the garbage
	 * collector finalizes this object. A failure to close is swallowed, since finalize has no
	 * caller to report to.
	 */
	protected void finalize() 
	{
		try
		{
			m_statement.close();
		}
		catch(SQLException e)
		{
		}
	}

	/**
	 * Reports false. Like nearly every fixed answer below, it builds and writes the log text only
	 * when bit 0x400 of Log.MASK is set, so the string concatenation costs nothing otherwise.
	 */
	public boolean allProceduresAreCallable() throws SQLException
	{
		boolean rc = false;
		if((Log.MASK & 0x400)==0x400)
			Log.message(LOG_PREFIX + "allProceduresAreCallable = FALSE");
		return rc;
	}

	/**
	 * Reports true, so tools may list every table returned by getTables as readable.
	 */
	public boolean allTablesAreSelectable() throws SQLException
	{
		boolean rc = true;
		if((Log.MASK & 0x400)==0x400)
			Log.message(LOG_PREFIX + "allTablesAreSelectable = TRUE");
		return rc;
	}

	/**
	 * Logs, then throws instead of returning a URL. Callers that print connection details must
	 * catch SQLException here.
	 */
	public String getURL() throws SQLException
	{
		if((Log.MASK & 0x400)==0x400)
			Log.message(LOG_PREFIX + "SQLException: getURL not supported");
		throw new SQLException("getURL not supported");
	}

	/**
	 * Returns a fixed label rather than the name the connection logged in with, so every
	 * connection reports the same user string.
	 */
	public String getUserName() throws SQLException
	{
		String value = "BaanERP user";
		if((Log.MASK & 0x400)==0x400)
			Log.message(LOG_PREFIX + "SQLException: getUserName not supported");
		return(value);
	}

	/**
	 * Unlike the fixed answers, this one asks the server each time. It starts from true, so a null
	 * result from executeQuery leaves the connection reported as read-only.
	 */
	public boolean isReadOnly() throws SQLException
	{
		boolean rc = true;
		ResultSet rs;
		// The command text is a fixed string with no arguments, so nothing from the caller reaches
		// the server here.
		if ((rs=m_statement.executeQuery("SELECT @@IsReadOnly()"))!=null)
		{
			// The server must return at least one row. An empty result is turned into an
			// SQLException rather than a default answer.
			if(rs.next() == false)
				throw new SQLException("Error executing BaanJDBCDatabaseMetaData.isReadOnly()");
			// Reads only the first row, by the column label READONLY. Any later rows are ignored.
			rc = rs.getBoolean("READONLY");
		}
		// Closes the result before logging and returning, so nothing from this query stays open on
		// the shared statement.
		rs.close();
		if((Log.MASK & 0x400)==0x400)
			Log.message(LOG_PREFIX + "isReadOnly returned "+rc);
		return rc;
	}

	/**
	 * nullsAreSortedHigh and the three methods after it all return false, so the driver makes no
	 * claim about where nulls fall in sorted output.
	 */
	public boolean nullsAreSortedHigh() throws SQLException
	{
		boolean rc = false;
		if((Log.MASK & 0x400)==0x400)
			Log.message(LOG_PREFIX + "nullsAreSortedHigh = FALSE");
		return rc;
	}

	public boolean nullsAreSortedLow() throws SQLException
	{
		boolean rc = false;
		if((Log.MASK & 0x400)==0x400)
			Log.message(LOG_PREFIX + "nullsAreSortedLow = FALSE");
		return rc;
	}

	public boolean nullsAreSortedAtStart() throws SQLException
	{
		boolean rc = false;
		if((Log.MASK & 0x400)==0x400)
			Log.message(LOG_PREFIX + "nullsAreSortedAtStart = FALSE");
		return rc;
	}

	public boolean nullsAreSortedAtEnd () throws SQLException
	{
		boolean rc = false;
		if((Log.MASK & 0x400)==0x400)
			Log.message(LOG_PREFIX + "nullsAreSortedAtEnd = FALSE");
		return rc;
	}

	/**
	 * Empty product name. Together with getDatabaseProductVersion and the 0.0 database version
	 * further down, the driver gives callers no product identity to branch on.
	 */
	public String getDatabaseProductName() throws SQLException
	{
		String value = "";
		if((Log.MASK & 0x400)==0x400)
			Log.message(LOG_PREFIX + "getDatabaseProductName = '"+value+"'");
		return(value);
	}

	public String getDatabaseProductVersion() throws SQLException
	{
		String value = "";
		if((Log.MASK & 0x400)==0x400)
			Log.message(LOG_PREFIX + "getDatabaseProductVersion = '"+value+"'");
		return(value);
	}

	/**
	 * Fixed driver name reported to tools. It changes nothing about behaviour here.
	 */
	public String getDriverName() throws SQLException
	{
		String value = "Connector for JDBC";
		if((Log.MASK & 0x400)==0x400)
			Log.message(LOG_PREFIX + "getDriverName = '"+value+"'");
		return(value);
	}

	/**
	 * The string "1.0" mirrors getDriverMajorVersion (1) and getDriverMinorVersion (0). Keep the
	 * three in step if one changes.
	 */
	public String getDriverVersion() throws SQLException
	{
		String value = "1.0";
		if((Log.MASK & 0x400)==0x400)
			Log.message(LOG_PREFIX + "getDriverVersion = "+value);
		return(value);
	}

	/**
	 * Declared without throws SQLException, matching the interface, so nothing added to this
	 * method may throw a checked SQLException.
	 */
	public int getDriverMajorVersion()
	{
		int value = 1;
		if((Log.MASK & 0x400)==0x400)
			Log.message(LOG_PREFIX + "DriverMajorVersion = "+value);
		return(value);
	}

	public int getDriverMinorVersion()
	{
		int value = 0;
		if((Log.MASK & 0x400)==0x400)
			Log.message(LOG_PREFIX + "DriverMinorVersion = "+value);
		return(value);
	}

	/**
	 * usesLocalFiles and usesLocalFilePerTable both report false: table data is not kept in
	 * client-side files.
	 */
	public boolean usesLocalFiles() throws SQLException
	{
		boolean rc = false;
		if((Log.MASK & 0x400)==0x400)
			Log.message(LOG_PREFIX + "usesLocalFiles = FALSE");
		return rc;
	}

	public boolean usesLocalFilePerTable() throws SQLException
	{
		boolean rc = false;
		if((Log.MASK & 0x400)==0x400)
			Log.message(LOG_PREFIX + "usesLocalFilePerTable = FALSE");
		return rc;
	}

	/**
	 * Of the eight identifier-case answers that follow, only storesLowerCaseIdentifiers and
	 * storesLowerCaseQuotedIdentifiers are true. Tools should therefore fold names they look up to
	 * lower case, quoted or not.
	 */
	public boolean supportsMixedCaseIdentifiers() throws SQLException
	{
		boolean rc = false;
		if((Log.MASK & 0x400)==0x400)
			Log.message(LOG_PREFIX + "supportsMixedCaseIdentifiers = FALSE");
		return rc;
	}

	public boolean storesUpperCaseIdentifiers() throws SQLException
	{
		boolean rc = false;
		if((Log.MASK & 0x400)==0x400)
			Log.message(LOG_PREFIX + "storesUpperCaseIdentifiers = FALSE");
		return rc;
	}

	/**
	 * true. This is the one unquoted-case rule a tool can rely on when matching names returned by
	 * getTables and getColumns.
	 */
	public boolean storesLowerCaseIdentifiers() throws SQLException
	{
		boolean rc = true;
		if((Log.MASK & 0x400)==0x400)
			Log.message(LOG_PREFIX + "storesLowerCaseIdentifiers = TRUE");
		return rc;
	}

	public boolean storesMixedCaseIdentifiers() throws SQLException
	{
		boolean rc = false;
		if((Log.MASK & 0x400)==0x400)
			Log.message(LOG_PREFIX + "storesMixedCaseIdentifiers = FALSE");
		return rc;
	}

	public boolean supportsMixedCaseQuotedIdentifiers() throws SQLException
	{
		boolean rc = false;
		if((Log.MASK & 0x400)==0x400)
			Log.message(LOG_PREFIX + "supportsMixedCaseQuotedIdentifiers = FALSE");
		return rc;
	}

	public boolean storesUpperCaseQuotedIdentifiers() throws SQLException
	{
		boolean rc = false;
		if((Log.MASK & 0x400)==0x400)
			Log.message(LOG_PREFIX + "storesUpperCaseQuotedIdentifiers = FALSE");
		return rc;
	}

	/**
	 * true, the quoted counterpart of storesLowerCaseIdentifiers. Quoting does not preserve mixed
	 * case either.
	 */
	public boolean storesLowerCaseQuotedIdentifiers() throws SQLException
	{
		boolean rc = true;
		if((Log.MASK & 0x400)==0x400)
			Log.message(LOG_PREFIX + "storesLowerCaseQuotedIdentifiers = TRUE");
		return rc;
	}

	public boolean storesMixedCaseQuotedIdentifiers() throws SQLException
	{
		boolean rc = false;
		if((Log.MASK & 0x400)==0x400)
			Log.message(LOG_PREFIX + "storesMixedCaseQuotedIdentifiers = FALSE");
		return rc;
	}

	/**
	 * Returns a single quote character. Tools that quote identifiers with this string will wrap
	 * names as 'name' in generated SQL.
	 */
	public String getIdentifierQuoteString() throws SQLException
	{
		String rc = "'";
		if((Log.MASK & 0x400)==0x400)
			Log.message(LOG_PREFIX + "getIdentifierQuoteString = "+rc);
		return rc;
	}

	/**
	 * Comma-separated words that tools should treat as reserved in addition to the standard SQL
	 * keywords, for example to avoid them as unquoted names.
	 */
	public String getSQLKeywords() throws SQLException
	{
		String rc = "REFERS,TO,TEXT,USE,LANGUAGE,AS,PREPARED,SET,WITH,ROWS";
		if((Log.MASK & 0x400)==0x400)
			Log.message(LOG_PREFIX + "getSQLKeywords = '"+rc+"'");
		return rc;
	}

	/**
	 * An empty string, here and in the next two methods, advertises no numeric, string or system
	 * functions.
	 */
	public String getNumericFunctions() throws SQLException
	{
		String value = "";
		if((Log.MASK & 0x400)==0x400)
			Log.message(LOG_PREFIX + "getNumericFunctions = '"+value+"'");
		return value;
	}

	public String getStringFunctions() throws SQLException
	{
		String value = "";
		if((Log.MASK & 0x400)==0x400)
			Log.message(LOG_PREFIX + "getStringFunctions = '"+value+"'");
		return value;
	}

	public String getSystemFunctions() throws SQLException
	{
		String value = "";
		if((Log.MASK & 0x400)==0x400)
			Log.message(LOG_PREFIX + "getSystemFunctions = '"+value+"'");
		return value;
	}

	/**
	 * Advertises "d,t,ts", the only non-empty function list in this class.
	 */
	public String getTimeDateFunctions() throws SQLException
	{
		String value = "d,t,ts";
		if((Log.MASK & 0x400)==0x400)
			Log.message(LOG_PREFIX + "getTimeDateFunctions = '"+value+"'");
		return value;
	}

	/**
	 * Empty: no escape character is advertised for wildcard characters in search patterns.
	 */
	public String getSearchStringEscape() throws SQLException
	{
		String value = "";
		if((Log.MASK & 0x400)==0x400)
			Log.message(LOG_PREFIX + "getSearchStringEscape = '"+value+"'");
		return value;
	}

	/**
	 * The four characters "^$[]" may appear in unquoted names besides letters, digits and
	 * underscore. Tools use this to decide whether a name needs quoting.
	 */
	public String getExtraNameCharacters() throws SQLException
	{
		String value = "^$[]";
		if((Log.MASK & 0x400)==0x400)
			Log.message(LOG_PREFIX + "getExtraNameCharacters = '"+value+"'");
		return value;
	}

	/**
	 * Both ALTER TABLE questions answer false, so tools should not offer adding or dropping
	 * columns.
	 */
	public boolean supportsAlterTableWithAddColumn() throws SQLException
	{
		boolean rc = false;
		if((Log.MASK & 0x400)==0x400)
			Log.message(LOG_PREFIX + "supportsAlterTableWithAddColumn = FALSE");
		return rc;
	}

	public boolean supportsAlterTableWithDropColumn() throws SQLException
	{
		boolean rc = false;
		if((Log.MASK & 0x400)==0x400)
			Log.message(LOG_PREFIX + "supportsAlterTableWithDropColumn = FALSE");
		return rc;
	}

	/**
	 * true: select-list items may be renamed with an alias.
	 */
	public boolean supportsColumnAliasing() throws SQLException
	{
		boolean rc = true;
		if((Log.MASK & 0x400)==0x400)
			Log.message(LOG_PREFIX + "supportsColumnAliasing = TRUE");
		return rc;
	}

	/**
	 * false: concatenating a null with a non-null value is not reported to yield null.
	 */
	public boolean nullPlusNonNullIsNull() throws SQLException
	{
		boolean rc = false;
		if((Log.MASK & 0x400)==0x400)
			Log.message(LOG_PREFIX + "nullPlusNonNullIsNull = FALSE");
		return rc;
	}

	/**
	 * The no-argument form is false, and the two-argument form below is false for every pair too.
	 */
	public boolean supportsConvert() throws SQLException
	{
		boolean rc = false;
		if((Log.MASK & 0x400)==0x400)
			Log.message(LOG_PREFIX + "supportsConvert = FALSE");
		return rc;
	}

	/**
	 * Both type codes are only written to the log. They never change the answer, so no conversion
	 * pair is reported as supported.
	 */
	public boolean supportsConvert(int fromType, int toType) throws SQLException
	{
		boolean rc = false;
		if((Log.MASK & 0x400)==0x400)
			Log.message(LOG_PREFIX + "supportsConvert("+fromType+","+toType+") = FALSE");
		return rc;
	}

	/**
	 * Both correlation-name answers are true, so tables may be given aliases, including aliases
	 * that differ from the table name.
	 */
	public boolean supportsTableCorrelationNames() throws SQLException
	{
		boolean rc = true;
		if((Log.MASK & 0x400)==0x400)
			Log.message(LOG_PREFIX + "supportsTableCorrelationNames = TRUE");
		return rc;
	}

	public boolean supportsDifferentTableCorrelationNames() throws SQLException
	{
		boolean rc = true;
		if((Log.MASK & 0x400)==0x400)
			Log.message(LOG_PREFIX + "supportsDifferentTableCorrelationNames = TRUE");
		return rc;
	}

	/**
	 * ORDER BY is limited to plain select-list columns: expressions and unselected columns both
	 * answer false.
	 */
	public boolean supportsExpressionsInOrderBy() throws SQLException
	{
		boolean rc = false;
		if((Log.MASK & 0x400)==0x400)
			Log.message(LOG_PREFIX + "supportsExpressionsInOrderBy = FALSE");
		return rc;
	}

	public boolean supportsOrderByUnrelated() throws SQLException
	{
		boolean rc = false;
		if((Log.MASK & 0x400)==0x400)
			Log.message(LOG_PREFIX + "supportsOrderByUnrelated = FALSE");
		return rc;
	}

	/**
	 * GROUP BY is supported, but the two answers after it rule out grouping on columns outside the
	 * select list.
	 */
	public boolean supportsGroupBy() throws SQLException
	{
		boolean rc = true;
		if((Log.MASK & 0x400)==0x400)
			Log.message(LOG_PREFIX + "supportsGroupBy = TRUE");
		return rc;
	}

	public boolean supportsGroupByUnrelated() throws SQLException
	{
		boolean rc = false;
		if((Log.MASK & 0x400)==0x400)
			Log.message(LOG_PREFIX + "supportsGroupByUnrelated = FALSE");
		return rc;
	}

	public boolean supportsGroupByBeyondSelect() throws SQLException
	{
		boolean rc = false;
		if((Log.MASK & 0x400)==0x400)
			Log.message(LOG_PREFIX + "supportsGroupByBeyondSelect = FALSE");
		return rc;
	}

	/**
	 * true: LIKE patterns may carry an ESCAPE clause, although getSearchStringEscape offers no
	 * escape character.
	 */
	public boolean supportsLikeEscapeClause() throws SQLException
	{
		boolean rc = true;
		if((Log.MASK & 0x400)==0x400)
			Log.message(LOG_PREFIX + "supportsLikeEscapeClause = TRUE");
		return rc;
	}

	/**
	 * false, and supportsMultipleOpenResults further down is false as well: one statement yields
	 * one result.
	 */
	public boolean supportsMultipleResultSets() throws SQLException
	{
		boolean rc = false;
		if((Log.MASK & 0x400)==0x400)
			Log.message(LOG_PREFIX + "supportsMultipleResultSets = FALSE");
		return rc;
	}

	public boolean supportsMultipleTransactions() throws SQLException
	{
		boolean rc = false;
		if((Log.MASK & 0x400)==0x400)
			Log.message(LOG_PREFIX + "supportsMultipleTransactions = FALSE");
		return rc;
	}

	/**
	 * false: columns are not reported as declarable NOT NULL.
	 */
	public boolean supportsNonNullableColumns() throws SQLException
	{
		boolean rc = false;
		if((Log.MASK & 0x400)==0x400)
			Log.message(LOG_PREFIX + "supportsNonNullableColumns = FALSE");
		return rc;
	}

	/**
	 * The three ODBC grammar levels all answer false, while the three ANSI92 levels below all
	 * answer true. Tools that check one family but not the other will reach different conclusions.
	 */
	public boolean supportsMinimumSQLGrammar() throws SQLException
	{
		boolean rc = false;
		if((Log.MASK & 0x400)==0x400)
			Log.message(LOG_PREFIX + "supportsMinimumSQLGrammar = FALSE");
		return rc;
	}

	public boolean supportsCoreSQLGrammar() throws SQLException
	{
		boolean rc = false;
		if((Log.MASK & 0x400)==0x400)
			Log.message(LOG_PREFIX + "supportsCoreSQLGrammar = FALSE");
		return rc;
	}

	public boolean supportsExtendedSQLGrammar() throws SQLException
	{
		boolean rc = false;
		if((Log.MASK & 0x400)==0x400)
			Log.message(LOG_PREFIX + "supportsExtendedSQLGrammar = FALSE");
		return rc;
	}

	/**
	 * The three ANSI92 answers that start here are each fixed at true.
	 */
	public boolean supportsANSI92EntryLevelSQL() throws SQLException
	{
		boolean rc = true;
		if((Log.MASK & 0x400)==0x400)
			Log.message(LOG_PREFIX + "supportsANSI92EntryLevelSQL = TRUE");
		return rc;
	}

	public boolean supportsANSI92IntermediateSQL() throws SQLException
	{
		boolean rc = true;
		if((Log.MASK & 0x400)==0x400)
			Log.message(LOG_PREFIX + "supportsANSI92IntermediateSQL = TRUE");
		return rc;
	}

	public boolean supportsANSI92FullSQL() throws SQLException
	{
		boolean rc = true;
		if((Log.MASK & 0x400)==0x400)
			Log.message(LOG_PREFIX + "supportsANSI92FullSQL = TRUE");
		return rc;
	}

	public boolean supportsIntegrityEnhancementFacility() throws SQLException
	{
		boolean rc = false;
		if((Log.MASK & 0x400)==0x400)
			Log.message(LOG_PREFIX + "supportsIntegrityEnhancementFacility = FALSE");
		return rc;
	}

	/**
	 * General outer joins answer true, while full and limited outer joins both answer false.
	 */
	public boolean supportsOuterJoins() throws SQLException
	{
		boolean rc = true;
		if((Log.MASK & 0x400)==0x400)
			Log.message(LOG_PREFIX + "supportsOuterJoins = TRUE");
		return rc;
	}

	public boolean supportsFullOuterJoins() throws SQLException
	{
		boolean rc = false;
		if((Log.MASK & 0x400)==0x400)
			Log.message(LOG_PREFIX + "supportsFullOuterJoins = FALSE");
		return rc;
	}

	public boolean supportsLimitedOuterJoins() throws SQLException
	{
		boolean rc = false;
		if((Log.MASK & 0x400)==0x400)
			Log.message(LOG_PREFIX + "supportsLimitedOuterJoins = FALSE");
		return rc;
	}

	/**
	 * Empty schema term, consistent with every supportsSchemasIn... method answering false.
	 */
	public String getSchemaTerm() throws SQLException
	{
		String value = "";
		if((Log.MASK & 0x400)==0x400)
			Log.message(LOG_PREFIX + "getSchemaTerm = '"+value+"'");
		return value;
	}

	/**
	 * Empty procedure term, consistent with stored procedures being unsupported below.
	 */
	public String getProcedureTerm() throws SQLException
	{
		String value = "";
		if((Log.MASK & 0x400)==0x400)
			Log.message(LOG_PREFIX + "getProcedureTerm = '"+value+"'");
		return value;
	}

	/**
	 * Returns "database" as the catalog term. The value is assigned only after the log line, so
	 * the log records the earlier empty string.
	 */
	public String getCatalogTerm() throws SQLException
	{
		String value = "";
		if((Log.MASK & 0x400)==0x400)
			Log.message(LOG_PREFIX + "getCatalogTerm = '"+value+"'");
		value = "database";
		return value;
	}

	/**
	 * false: if a catalog name is used in a qualified name, it comes last.
	 */
	public boolean isCatalogAtStart() throws SQLException
	{
		boolean rc = false;
		if((Log.MASK & 0x400)==0x400)
			Log.message(LOG_PREFIX + "isCatalogAtStart = FALSE");
		return rc;
	}

	/**
	 * Empty separator, matching every supportsCatalogsIn... answer being false.
	 */
	public String getCatalogSeparator() throws SQLException
	{
		String value = "";
		if((Log.MASK & 0x400)==0x400)
			Log.message(LOG_PREFIX + "getCatalogSeparator = '"+value+"'");
		return value;
	}

	/**
	 * Schemas answer false in all five contexts that follow, and catalogs answer false in the five
	 * after those, so names are never qualified.
	 */
	public boolean supportsSchemasInDataManipulation() throws SQLException
	{
		boolean rc = false;
		if((Log.MASK & 0x400)==0x400)
			Log.message(LOG_PREFIX + "supportsSchemasInDataManipulation = FALSE");
		return rc;
	}

	public boolean supportsSchemasInProcedureCalls() throws SQLException
	{
		boolean rc = false;
		if((Log.MASK & 0x400)==0x400)
			Log.message(LOG_PREFIX + "supportsSchemasInProcedureCalls = FALSE");
		return rc;
	}

	public boolean supportsSchemasInTableDefinitions() throws SQLException
	{
		boolean rc = false;
		if((Log.MASK & 0x400)==0x400)
			Log.message(LOG_PREFIX + "supportsSchemasInTableDefinitions = FALSE");
		return rc;
	}

	public boolean supportsSchemasInIndexDefinitions() throws SQLException
	{
		boolean rc = false;
		if((Log.MASK & 0x400)==0x400)
			Log.message(LOG_PREFIX + "supportsSchemasInIndexDefinitions = FALSE");
		return rc;
	}

	public boolean supportsSchemasInPrivilegeDefinitions() throws SQLException
	{
		boolean rc = false;
		if((Log.MASK & 0x400)==0x400)
			Log.message(LOG_PREFIX + "supportsSchemasInPrivilegeDefinitions = FALSE");
		return rc;
	}

	public boolean supportsCatalogsInDataManipulation() throws SQLException
	{
		boolean rc = false;
		if((Log.MASK & 0x400)==0x400)
			Log.message(LOG_PREFIX + "supportsCatalogsInDataManipulation = FALSE");
		return rc;
	}

	public boolean supportsCatalogsInProcedureCalls() throws SQLException
	{
		boolean rc = false;
		if((Log.MASK & 0x400)==0x400)
			Log.message(LOG_PREFIX + "supportsCatalogsInProcedureCalls = FALSE");
		return rc;
	}

	public boolean supportsCatalogsInTableDefinitions() throws SQLException
	{
		boolean rc = false;
		if((Log.MASK & 0x400)==0x400)
			Log.message(LOG_PREFIX + "supportsCatalogsInTableDefinitions = FALSE");
		return rc;
	}

	public boolean supportsCatalogsInIndexDefinitions() throws SQLException
	{
		boolean rc = false;
		if((Log.MASK & 0x400)==0x400)
			Log.message(LOG_PREFIX + "supportsCatalogsInIndexDefinitions = FALSE");
		return rc;
	}

	public boolean supportsCatalogsInPrivilegeDefinitions() throws SQLException
	{
		boolean rc = false;
		if((Log.MASK & 0x400)==0x400)
			Log.message(LOG_PREFIX + "supportsCatalogsInPrivilegeDefinitions = FALSE");
		return rc;
	}

	/**
	 * Positioned delete and update, and SELECT FOR UPDATE, answer false, matching the read-only,
	 * forward-only cursor reported by supportsResultSetConcurrency.
	 */
	public boolean supportsPositionedDelete() throws SQLException
	{
		boolean rc = false;
		if((Log.MASK & 0x400)==0x400)
			Log.message(LOG_PREFIX + "supportsPositionedDelete = FALSE");
		return rc;
	}

	public boolean supportsPositionedUpdate() throws SQLException
	{
		boolean rc = false;
		if((Log.MASK & 0x400)==0x400)
			Log.message(LOG_PREFIX + "supportsPositionedUpdate = FALSE");
		return rc;
	}

	public boolean supportsSelectForUpdate() throws SQLException
	{
		boolean rc = false;
		if((Log.MASK & 0x400)==0x400)
			Log.message(LOG_PREFIX + "supportsSelectForUpdate = FALSE");
		return rc;
	}

	/**
	 * false: stored procedures are not supported, and getProcedures and getProcedureColumns throw.
	 */
	public boolean supportsStoredProcedures() throws SQLException
	{
		boolean rc = false;
		if((Log.MASK & 0x400)==0x400)
			Log.message(LOG_PREFIX + "supportsStoredProcedures = FALSE");
		return rc;
	}

	/**
	 * All five subquery forms starting here answer true.
	 */
	public boolean supportsSubqueriesInComparisons() throws SQLException
	{
		boolean rc = true;
		if((Log.MASK & 0x400)==0x400)
			Log.message(LOG_PREFIX + "supportsSubqueriesInComparisons = TRUE");
		return rc;
	}

	public boolean supportsSubqueriesInExists() throws SQLException
	{
		boolean rc = true;
		if((Log.MASK & 0x400)==0x400)
			Log.message(LOG_PREFIX + "supportsSubqueriesInExists = TRUE");
		return rc;
	}

	public boolean supportsSubqueriesInIns() throws SQLException
	{
		boolean rc = true;
		if((Log.MASK & 0x400)==0x400)
			Log.message(LOG_PREFIX + "supportsSubqueriesInIns = TRUE");
		return rc;
	}

	public boolean supportsSubqueriesInQuantifieds() throws SQLException
	{
		boolean rc = true;
		if((Log.MASK & 0x400)==0x400)
			Log.message(LOG_PREFIX + "supportsSubqueriesInQuantifieds = TRUE");
		return rc;
	}

	public boolean supportsCorrelatedSubqueries() throws SQLException
	{
		boolean rc = true;
		if((Log.MASK & 0x400)==0x400)
			Log.message(LOG_PREFIX + "supportsCorrelatedSubqueries = TRUE");
		return rc;
	}

	/**
	 * UNION and UNION ALL both answer false.
	 */
	public boolean supportsUnion() throws SQLException
	{
		boolean rc = false;
		if((Log.MASK & 0x400)==0x400)
			Log.message(LOG_PREFIX + "supportsUnion = FALSE");
		return rc;
	}

	public boolean supportsUnionAll() throws SQLException
	{
		boolean rc = false;
		if((Log.MASK & 0x400)==0x400)
			Log.message(LOG_PREFIX + "supportsUnionAll = FALSE");
		return rc;
	}

	/**
	 * None of the four cursor or statement survival questions answer true: results and statements
	 * are not reported to stay open across commit or rollback.
	 */
	public boolean supportsOpenCursorsAcrossCommit() throws SQLException
	{
		boolean rc = false;
		if((Log.MASK & 0x400)==0x400)
			Log.message(LOG_PREFIX + "supportsOpenCursorsAcrossCommit = FALSE");
		return rc;
	}

	public boolean supportsOpenCursorsAcrossRollback() throws SQLException
	{
		boolean rc = false;
		if((Log.MASK & 0x400)==0x400)
			Log.message(LOG_PREFIX + "supportsOpenCursorsAcrossRollback = FALSE");
		return rc;
	}

	public boolean supportsOpenStatementsAcrossCommit() throws SQLException
	{
		boolean rc = false;
		if((Log.MASK & 0x400)==0x400)
			Log.message(LOG_PREFIX + "supportsOpenStatementsAcrossCommit = FALSE");
		return rc;
	}

	public boolean supportsOpenStatementsAcrossRollback() throws SQLException
	{
		boolean rc = false;
		if((Log.MASK & 0x400)==0x400)
			Log.message(LOG_PREFIX + "supportsOpenStatementsAcrossRollback = FALSE");
		return rc;
	}

	/**
	 * Zero here reports no known limit on binary literals.
	 */
	public int getMaxBinaryLiteralLength() throws SQLException
	{
		int value = 0;
		if((Log.MASK & 0x400)==0x400)
			Log.message(LOG_PREFIX + "getMaxBinaryLiteralLength = "+value);
		return value;
	}

	/**
	 * Reports a limit of 1 for character literals.
	 */
	public int getMaxCharLiteralLength() throws SQLException
	{
		int value = 1;
		if((Log.MASK & 0x400)==0x400)
			Log.message(LOG_PREFIX + "getMaxCharLiteralLength = "+value);
		return value;
	}

	/**
	 * 16, the same limit used for cursor names and table names, and for the number of columns in
	 * an index.
	 */
	public int getMaxColumnNameLength() throws SQLException
	{
		int value = 16;
		if((Log.MASK & 0x400)==0x400)
			Log.message(LOG_PREFIX + "getMaxColumnNameLength = "+value);
		return value;
	}

	/**
	 * GROUP BY and ORDER BY each allow up to 64 columns.
	 */
	public int getMaxColumnsInGroupBy() throws SQLException
	{
		int value = 64;
		if((Log.MASK & 0x400)==0x400)
			Log.message(LOG_PREFIX + "getMaxColumnsInGroupBy = "+value);
		return value;
	}

	public int getMaxColumnsInIndex() throws SQLException
	{
		int value = 16;
		if((Log.MASK & 0x400)==0x400)
			Log.message(LOG_PREFIX + "getMaxColumnsInIndex = "+value);
		return value;
	}

	public int getMaxColumnsInOrderBy() throws SQLException
	{
		int value = 64;
		if((Log.MASK & 0x400)==0x400)
			Log.message(LOG_PREFIX + "getMaxColumnsInOrderBy = "+value);
		return value;
	}

	/**
	 * Several counts and name lengths below share 256: select columns, connections, index length,
	 * schema, procedure, catalog and user names, statements, and tables per select.
	 */
	public int getMaxColumnsInSelect() throws SQLException
	{
		int value = 256;
		if((Log.MASK & 0x400)==0x400)
			Log.message(LOG_PREFIX + "getMaxColumnsInSelect = "+value);
		return value;
	}

	/**
	 * 512 columns per table, twice the select-list limit of 256.
	 */
	public int getMaxColumnsInTable() throws SQLException
	{
		int value = 512;
		if((Log.MASK & 0x400)==0x400)
			Log.message(LOG_PREFIX + "getMaxColumnsInTable = "+value);
		return value;
	}

	public int getMaxConnections() throws SQLException
	{
		int value = 256;
		if((Log.MASK & 0x400)==0x400)
			Log.message(LOG_PREFIX + "getMaxConnections = "+value);
		return value;
	}

	public int getMaxCursorNameLength() throws SQLException
	{
		int value = 16;
		if((Log.MASK & 0x400)==0x400)
			Log.message(LOG_PREFIX + "getMaxCursorNameLength = "+value);
		return value;
	}

	public int getMaxIndexLength() throws SQLException
	{
		int value = 256;
		if((Log.MASK & 0x400)==0x400)
			Log.message(LOG_PREFIX + "getMaxIndexLength = "+value);
		return value;
	}

	public int getMaxSchemaNameLength() throws SQLException
	{
		int value = 256;
		if((Log.MASK & 0x400)==0x400)
			Log.message(LOG_PREFIX + "getMaxSchemaNameLength = "+value);
		return value;
	}

	public int getMaxProcedureNameLength() throws SQLException
	{
		int value = 256;
		if((Log.MASK & 0x400)==0x400)
			Log.message(LOG_PREFIX + "getMaxProcedureNameLength = "+value);
		return value;
	}

	public int getMaxCatalogNameLength() throws SQLException
	{
		int value = 256;
		if((Log.MASK & 0x400)==0x400)
			Log.message(LOG_PREFIX + "getMaxCatalogNameLength = "+value);
		return value;
	}

	/**
	 * Integer.MAX_VALUE minus 8 is 2147483639. Row size and statement length both use it as a very
	 * large but non-zero bound.
	 */
	public int getMaxRowSize() throws SQLException
	{
		int value = Integer.MAX_VALUE-8;
		if((Log.MASK & 0x400)==0x400)
			Log.message(LOG_PREFIX + "getMaxRowSize = "+value);
		return value;
	}

	/**
	 * false: the row size reported by getMaxRowSize is not claimed to include large binary
	 * columns.
	 */
	public boolean doesMaxRowSizeIncludeBlobs() throws SQLException
	{
		boolean rc = false;
		if((Log.MASK & 0x400)==0x400)
			Log.message(LOG_PREFIX + "doesMaxRowSizeIncludeBlobs = FALSE");
		return rc;
	}

	public int getMaxStatementLength() throws SQLException
	{
		int value = Integer.MAX_VALUE-8;
		if((Log.MASK & 0x400)==0x400)
			Log.message(LOG_PREFIX + "getMaxStatementLength = "+value);
		return value;
	}

	public int getMaxStatements() throws SQLException
	{
		int value = 256;
		if((Log.MASK & 0x400)==0x400)
			Log.message(LOG_PREFIX + "getMaxStatements = "+value);
		return value;
	}

	public int getMaxTableNameLength() throws SQLException
	{
		int value = 16;
		if((Log.MASK & 0x400)==0x400)
			Log.message(LOG_PREFIX + "getMaxTableNameLength = "+value);
		return value;
	}

	public int getMaxTablesInSelect() throws SQLException
	{
		int value = 256;
		if((Log.MASK & 0x400)==0x400)
			Log.message(LOG_PREFIX + "getMaxTablesInSelect = "+value);
		return value;
	}

	public int getMaxUserNameLength() throws SQLException
	{
		int value = 256;
		if((Log.MASK & 0x400)==0x400)
			Log.message(LOG_PREFIX + "getMaxUserNameLength = "+value);
		return value;
	}

	/**
	 * Reports TRANSACTION_NONE. It agrees with supportsTransactions being false and with the
	 * single level accepted by supportsTransactionIsolationLevel.
	 */
	public int getDefaultTransactionIsolation() throws SQLException
	{
		int value = java.sql.Connection.TRANSACTION_NONE;
		if((Log.MASK & 0x400)==0x400)
			Log.message(LOG_PREFIX + "getDefaultTransactionIsolation = "+value);
		return value;
	}

	public boolean supportsTransactions() throws SQLException
	{
		boolean rc = false;
		if((Log.MASK & 0x400)==0x400)
			Log.message(LOG_PREFIX + "supportsTransactions = FALSE");
		return rc;
	}

	/**
	 * Only TRANSACTION_NONE returns true. For example, passing
	 * Connection.TRANSACTION_READ_COMMITTED leaves rc false.
	 */
	public boolean supportsTransactionIsolationLevel(int level) throws SQLException
	{
		boolean rc = false;
		if (level == java.sql.Connection.TRANSACTION_NONE) rc = true;
		if((Log.MASK & 0x400)==0x400)
			Log.message(LOG_PREFIX + "supportsTransactionIsolationLevel("+level+") = "+rc);
		return rc;
	}

	/**
	 * Neither mixed DDL and DML transactions nor DML-only transactions are supported, consistent
	 * with transactions being unsupported overall.
	 */
	public boolean supportsDataDefinitionAndDataManipulationTransactions() throws SQLException
	{
		boolean rc = false;
		if((Log.MASK & 0x400)==0x400)
			Log.message(LOG_PREFIX + "supportsDataDefinitionAndDataManipulationTransactions = FALSE");
		return rc;
	}

	public boolean supportsDataManipulationTransactionsOnly() throws SQLException
	{
		boolean rc = false;
		if((Log.MASK & 0x400)==0x400)
			Log.message(LOG_PREFIX + "supportsDataManipulationTransactionsOnly = FALSE");
		return rc;
	}

	public boolean dataDefinitionCausesTransactionCommit() throws SQLException
	{
		boolean rc = false;
		if((Log.MASK & 0x400)==0x400)
			Log.message(LOG_PREFIX + "dataDefinitionCausesTransactionCommit = FALSE");
		return rc;
	}

	/**
	 * true: data definition statements inside a transaction are reported as ignored, while the
	 * answer just above says they do not force a commit.
	 */
	public boolean dataDefinitionIgnoredInTransactions() throws SQLException
	{
		boolean rc = true;
		if((Log.MASK & 0x400)==0x400)
			Log.message(LOG_PREFIX + "dataDefinitionIgnoredInTransactions = TRUE");
		return rc;
	}

	/**
	 * Throws, matching supportsStoredProcedures being false. getProcedureColumns below does the
	 * same.
	 */
	public ResultSet getProcedures(String catalog, String schemaPattern,
		String procedureNamePattern) throws SQLException
	{
		if((Log.MASK & 0x400)==0x400)
			Log.message(LOG_PREFIX + "getProcedures not supported");
		throw new SQLException("getProcedures():not supported");
	}

	public ResultSet getProcedureColumns(String catalog,
		String schemaPattern,
		String procedureNamePattern, String columnNamePattern) throws SQLException
	{
		if((Log.MASK & 0x400)==0x400)
			Log.message(LOG_PREFIX + "getProcedureColumns not supported");
		throw new SQLException("getProcedureColumns():not supported");
	}

	/**
	 * catalog and schemaPattern never reach the command; only tableNamePattern and the type mask
	 * derived from types are sent. A null tableNamePattern becomes the text null through string
	 * concatenation.
	 */
	public ResultSet getTables(String catalog, String schemaPattern, String tableNamePattern, String types[]) throws SQLException
	{
		///////////////////////////////////////////
		// Build a command string to send to server
		///////////////////////////////////////////
		int nTypes = 0;
		// A null types array skips the loop and keeps the mask at 0.
		if (types != null)
		{
			for (int i=0;i<types.length;i++)
			{
				// Each element must be non-null, because equalsIgnoreCase is called on it.
				// Matching ignores case, so "view" and "VIEW" both set 4.
				if (types[i].equalsIgnoreCase("TABLE"))
					nTypes =  nTypes | 1;
				else if (types[i].equalsIgnoreCase("SYSTEM TABLE"))
					nTypes =  nTypes | 2;
				else if (types[i].equalsIgnoreCase("VIEW"))
					nTypes =  nTypes | 4;
			}
		}
		// Builds the type mask from flags: TABLE sets 1, SYSTEM TABLE sets 2, VIEW sets 4, so
		// {"TABLE","VIEW"} sends 5 and a null array sends 0. Unknown type names add nothing, and a
		// repeated name changes nothing.
		// The pattern is spliced into the command text as is, with no quoting.
		return ((BaanJDBCStatement)m_statement).executeQueryMeta("SELECT @@GetTables("+tableNamePattern+","+nTypes+")", true);
	}

	/**
	 * Throws, matching every schema capability being false. The two-argument getSchemas near the
	 * end returns null instead of throwing.
	 */
	public ResultSet getSchemas() throws SQLException
	{
		if((Log.MASK & 0x400)==0x400)
			Log.message(LOG_PREFIX + "SQLException: getSchemas not supported");
		throw new SQLException("getSchemas():not supported");
	}

	public ResultSet getCatalogs() throws SQLException
	{
		if((Log.MASK & 0x400)==0x400)
			Log.message(LOG_PREFIX + "SQLException: getCatalogs not supported");
		throw new SQLException("getCatalogs():not supported");
	}

	/**
	 * Throws even though getTables itself recognises TABLE, SYSTEM TABLE and VIEW, so callers must
	 * know those names in advance.
	 */
	public ResultSet getTableTypes() throws SQLException
	{
		if((Log.MASK & 0x400)==0x400)
			Log.message(LOG_PREFIX + "SQLException: getTableTypes not supported");
		throw new SQLException("getTableTypes():not supported");
	}

	public ResultSet getColumns(String catalog, String schemaPattern, String tableNamePattern, String columnNamePattern) throws SQLException
	{
		//--------------------------------------------------
		// The tablenamepattern alone is sent when the
		// columnnamepattern parameter is null or empty, the
		// columnnamepattern alone (as "table.column") when no
		// tablenamepattern is given, else "table.column"
		//--------------------------------------------------
		String tabName;
		// equalsIgnoreCase("") only matches the empty string, so a column pattern of spaces counts
		// as given. If both patterns are null, tabName is null and the command becomes "SELECT
		// @@GetColumns(null)".
		if (columnNamePattern == null || columnNamePattern.equalsIgnoreCase(""))
			tabName = tableNamePattern;
		else if (tableNamePattern == null || tableNamePattern.equals(""))
			tabName = columnNamePattern;
		else
			tabName = tableNamePattern + "." + columnNamePattern;
		// The combined name is spliced in unquoted, like getTables, and the result comes from
		// executeQueryMeta with the same true flag.
		return((BaanJDBCStatement)m_statement).executeQueryMeta("SELECT @@GetColumns("+tabName+")", true);
	}

	/**
	 * Column and table privileges both throw, matching supportsSchemasInPrivilegeDefinitions and
	 * the catalog variant being false.
	 */
	public ResultSet getColumnPrivileges(String catalog, String schema, String table, String columnNamePattern) throws SQLException
	{
		if((Log.MASK & 0x400)==0x400)
			Log.message(LOG_PREFIX + "SQLException: getColumnPrivileges not supported");
		throw new SQLException("getColumnPrivileges():not supported");
	}

	public ResultSet getTablePrivileges(String catalog, String schemaPattern, String tableNamePattern) throws SQLException
	{
		if((Log.MASK & 0x400)==0x400)
			Log.message(LOG_PREFIX + "SQLException: getTablePrivileges not supported");
		throw new SQLException("getTablePrivileges():not supported");
	}

	/**
	 * Throws: there is no server command for best row identifiers, so tools must use
	 * getPrimaryKeys or getIndexInfo instead.
	 */
	public ResultSet getBestRowIdentifier(String catalog, String schema, String table, int scope, boolean nullable) throws SQLException
	{
		if((Log.MASK & 0x400)==0x400)
			Log.message(LOG_PREFIX + "SQLException: getBestRowIdentifier not supported");
		throw new SQLException("getBestRowIdentifier():not supported");
	}

	public ResultSet getVersionColumns(String catalog, String schema, String table) throws SQLException
	{
		if((Log.MASK & 0x400)==0x400)
			Log.message(LOG_PREFIX + "SQLException: getVersionColumns not supported");
		throw new SQLException("getVersionColumns():not supported");
	}

	public ResultSet getPrimaryKeys(String catalog, String schema, String table) throws SQLException
	{
		return((BaanJDBCStatement)m_statement).executeQueryMeta("SELECT @@GetPrimaryKeys("+table+")", true);
	}

	/**
	 * Imported keys, exported keys and cross references all throw, so no foreign-key information
	 * is available.
	 */
	public ResultSet getImportedKeys(String catalog, String schema, String table) throws SQLException
	{
		if((Log.MASK & 0x400)==0x400)
			Log.message(LOG_PREFIX + "SQLException: getImportedKeys not supported");
		throw new SQLException("getImportedKeys():not supported");
	}

	public ResultSet getExportedKeys(String catalog, String schema, String table) throws SQLException
	{
		if((Log.MASK & 0x400)==0x400)
			Log.message(LOG_PREFIX + "SQLException: getExportedKeys not supported");
		throw new SQLException("getExportedKeys():not supported");
	}

	public ResultSet getCrossReference(String parentCatalog, String parentSchema,
		String parentTable, String foreignCatalog,
		String foreignSchema, String foreignTable)
		throws SQLException
	{
		if((Log.MASK & 0x400)==0x400)
			Log.message(LOG_PREFIX + "SQLException: getCrossReference not supported");
		throw new SQLException("getCrossReference():not implemented");
	}

	/**
	 * Takes no arguments, so the same command is sent on every call and the type list is whatever
	 * the server returns.
	 */
	public ResultSet getTypeInfo() throws SQLException
	{
		return((BaanJDBCStatement)m_statement).executeQueryMeta("SELECT @@getTypeInfo()", true);
	}

	public ResultSet getIndexInfo(String catalog, String schema, String table, boolean unique, boolean approximate) throws SQLException
	{
		if (unique)
			return((BaanJDBCStatement)m_statement).executeQueryMeta("SELECT @@GetIndexInfo("+table+",1)", true);
		else
			return((BaanJDBCStatement)m_statement).executeQueryMeta("SELECT @@GetIndexInfo("+table+",0)", true);
	}

	/**
	 * Only TYPE_FORWARD_ONLY returns true. Scroll-insensitive and scroll-sensitive types both get
	 * false.
	 */
	public boolean supportsResultSetType(int type) throws SQLException
	{
		boolean rc = false;
		if (type == ResultSet.TYPE_FORWARD_ONLY)
			rc = true;
		if((Log.MASK & 0x400)==0x400)
			Log.message(LOG_PREFIX + "supportsResultSetType("+type+") = "+rc);

		return rc;
	}

	/**
	 * Exactly one pair is accepted: forward-only with read-only. A forward-only updatable result,
	 * or any scrollable type, returns false.
	 */
	public boolean supportsResultSetConcurrency(int type, int concurr) throws SQLException
	{
		boolean rc = false;
		if ((type == ResultSet.TYPE_FORWARD_ONLY) &&
		(concurr== ResultSet.CONCUR_READ_ONLY))
			rc = true;
		if((Log.MASK & 0x400)==0x400)
			Log.message(LOG_PREFIX + "supportsResultSetConcurrency("+type+","+concurr+") = "+rc);
		return rc;
	}

	/**
	 * The nine visibility and detection answers that follow are false for every result-set type
	 * passed. The type is only logged.
	 */
	public boolean ownUpdatesAreVisible(int type) throws SQLException
	{
		boolean rc = false;
		if((Log.MASK & 0x400)==0x400)
			Log.message(LOG_PREFIX + "ownUpdatesAreVisible("+type+") = FALSE");
		return rc;
	}

	public boolean ownDeletesAreVisible(int type) throws SQLException
	{
		boolean rc = false;
		if((Log.MASK & 0x400)==0x400)
			Log.message(LOG_PREFIX + "ownDeletesAreVisible("+type+") = FALSE");
		return rc;
	}

	public boolean ownInsertsAreVisible(int type) throws SQLException
	{
		boolean rc = false;
		if((Log.MASK & 0x400)==0x400)
			Log.message(LOG_PREFIX + "ownInsertsAreVisible("+type+") = FALSE");
		return rc;
	}

	public boolean othersUpdatesAreVisible(int type) throws SQLException
	{
		boolean rc = false;
		if((Log.MASK & 0x400)==0x400)
			Log.message(LOG_PREFIX + "othersUpdatesAreVisible("+type+") = FALSE");
		return rc;
	}

	public boolean othersDeletesAreVisible(int type) throws SQLException
	{
		boolean rc = false;
		if((Log.MASK & 0x400)==0x400)
			Log.message(LOG_PREFIX + "othersDeletesAreVisible("+type+") = FALSE");
		return rc;
	}

	public boolean othersInsertsAreVisible(int type) throws SQLException
	{
		boolean rc = false;
		if((Log.MASK & 0x400)==0x400)
			Log.message(LOG_PREFIX + "othersInsertsAreVisible("+type+") = FALSE");
		return rc;
	}

	public boolean updatesAreDetected(int type) throws SQLException
	{
		boolean rc = false;
		if((Log.MASK & 0x400)==0x400)
			Log.message(LOG_PREFIX + "updatesAreDetected("+type+") = FALSE");
		return rc;
	}

	public boolean deletesAreDetected(int type) throws SQLException
	{
		boolean rc = false;
		if((Log.MASK & 0x400)==0x400)
			Log.message(LOG_PREFIX + "deletesAreDetected("+type+") = FALSE");
		return rc;
	}

	public boolean insertsAreDetected(int type) throws SQLException
	{
		boolean rc = false;
		if((Log.MASK & 0x400)==0x400)
			Log.message(LOG_PREFIX + "insertsAreDetected("+type+") = FALSE");
		return rc;
	}

	/**
	 * false: batched updates are not advertised.
	 */
	public boolean supportsBatchUpdates() throws SQLException
	{
		boolean rc = false;
		if((Log.MASK & 0x400)==0x400)
			Log.message(LOG_PREFIX + "supportsBatchUpdates = FALSE");
		return rc;
	}

	/**
	 * Throws for any arguments: user-defined types are not listed.
	 */
	public ResultSet getUDTs(String catalog, String schemaPattern,
		String typeNamePattern, int[] types) throws SQLException
	{
		if((Log.MASK & 0x400)==0x400)
			Log.message(LOG_PREFIX + "SQLException: getUDTs not supported");
		throw new SQLException("getUDTs():not supported");
	}

	/**
	 * Returns the same object given to the constructor, never a wrapper. It cannot be null,
	 * because the constructor already called createStatement on it.
	 */
	public Connection getConnection() throws SQLException
	{
		if((Log.MASK & 0x400)==0x400)
			Log.message(LOG_PREFIX + "getConnection = "+m_connection.toString());

		return m_connection;
	}

	/**
	 * Savepoints, named parameters, multiple open results and generated keys all answer false.
	 */
	public boolean supportsSavepoints() throws SQLException
	{
		boolean rc = false;
		if((Log.MASK & 0x400)==0x400)
			Log.message(LOG_PREFIX + "supportsSavepoints = FALSE");
		return rc;
	}

	public boolean supportsNamedParameters() throws SQLException
	{
		boolean rc = false;
		if((Log.MASK & 0x400)==0x400)
			Log.message(LOG_PREFIX + "supportsNamedParameters = FALSE");
		return rc;
	}

	public boolean supportsMultipleOpenResults() throws SQLException
	{
		boolean rc = false;
		if((Log.MASK & 0x400)==0x400)
			Log.message(LOG_PREFIX + "supportsMultipleOpenResults = FALSE");
		return rc;
	}

	public boolean supportsGetGeneratedKeys() throws SQLException
	{
		boolean rc = false;
		if((Log.MASK & 0x400)==0x400)
			Log.message(LOG_PREFIX + "supportsGetGeneratedKeys = FALSE");
		return rc;
	}

	/**
	 * Super types, super tables and attributes all throw, since no user-defined types are listed.
	 */
	public ResultSet getSuperTypes(String catalog, String schemaPattern, String typeNamePattern) throws SQLException
	{
		if((Log.MASK & 0x400)==0x400)
			Log.message(LOG_PREFIX + "SQLException: getSuperTypes not supported");
		throw new SQLException("getSuperTypes():not supported");
	}

	public ResultSet getSuperTables(String catalog, String schemaPattern, String tableNamePattern) throws SQLException
	{
		if((Log.MASK & 0x400)==0x400)
			Log.message(LOG_PREFIX + "SQLException: getSuperTables not supported");
		throw new SQLException("getSuperTables():not supported");
	}

	public ResultSet getAttributes(String catalog, String schemaPattern, String typeNamePattern, String attributeNamePattern) throws SQLException
	{
		if((Log.MASK & 0x400)==0x400)
			Log.message(LOG_PREFIX + "SQLException: getAttributes not supported");
		throw new SQLException("getAttributes():not supported");
	}

	/**
	 * false for every holdability value passed, while getResultSetHoldability below reports
	 * HOLD_CURSORS_OVER_COMMIT as the default.
	 */
	public boolean supportsResultSetHoldability(int holdability) throws SQLException
	{
		boolean rc = false;
		if((Log.MASK & 0x400)==0x400)
			Log.message(LOG_PREFIX + "supportsResultSetHoldability("+holdability+") = FALSE");
        	return rc;
    	}

	/**
	 * Reports HOLD_CURSORS_OVER_COMMIT as the holdability value.
	 */
	public int getResultSetHoldability() throws SQLException
	{
		int value = java.sql.ResultSet.HOLD_CURSORS_OVER_COMMIT;
		if((Log.MASK & 0x400)==0x400)
			Log.message(LOG_PREFIX + "getResultSetHoldability = "+value);
		return value;
	}

	/**
	 * Database major and minor versions are both 0, matching the empty product version string.
	 */
	public int getDatabaseMajorVersion() throws SQLException
	{
		int value = 0;
		if((Log.MASK & 0x400)==0x400)
			Log.message(LOG_PREFIX + "getDatabaseMajorVersion = "+value);
	    	return value;
	}

	public int getDatabaseMinorVersion() throws SQLException
	{
		int value = 0;
		if((Log.MASK & 0x400)==0x400)
			Log.message(LOG_PREFIX + "getDatabaseMinorVersion = "+value);
	    	return value;
	}

	/**
	 * Reports JDBC version 1.0 through this method and getJDBCMinorVersion.
	 */
	public int getJDBCMajorVersion() throws SQLException
	{
		int value = 1;
		if((Log.MASK & 0x400)==0x400)
			Log.message(LOG_PREFIX + "getJDBCMajorVersion = "+value);
	    	return value;
	}

	public int getJDBCMinorVersion() throws SQLException
	{
		int value = 0;
		if((Log.MASK & 0x400)==0x400)
			Log.message(LOG_PREFIX + "getJDBCMinorVersion = "+value);
	    	return value;
	}

	/**
	 * Reports sqlStateSQL99 as the format of SQLSTATE codes.
	 */
	public int getSQLStateType() throws SQLException
	{
	    	int value = java.sql.DatabaseMetaData.sqlStateSQL99;
		if((Log.MASK & 0x400)==0x400)
			Log.message(LOG_PREFIX + "getSQLStateType = "+value);
	    	return value;
	}

	/**
	 * false: updates made through a large-object locator are not reported to work on a copy.
	 */
	public boolean locatorsUpdateCopy() throws SQLException
	{
		boolean rc = false;
		if((Log.MASK & 0x400)==0x400)
			Log.message(LOG_PREFIX + "locatorsUpdateCopy = FALSE");
	    	return rc;
	}

	/**
	 * false: statement pooling is not advertised.
	 */
	public boolean supportsStatementPooling() throws SQLException
	{
	    	boolean rc = false;
		if((Log.MASK & 0x400)==0x400)
			Log.message(LOG_PREFIX + "supportsStatementPooling = FALSE");
	   	return rc;
	}

	/**
	 * Returns null rather than a RowIdLifetime constant, so callers must test for null before
	 * comparing. The methods below that return a ResultSet also return null, not an empty result.
	 */
	public RowIdLifetime getRowIdLifetime() throws SQLException
	{
		return null;
	} 

	/**
	 * Returns null without logging, unlike the no-argument getSchemas, which throws.
	 */
	public  java.sql.ResultSet  getSchemas(String  catalog, String  schemaPattern)  throws  SQLException
	{
		return null;
	}

	/**
	 * false: stored functions cannot be called with call syntax, consistent with stored procedures
	 * being unsupported.
	 */
	public  boolean  supportsStoredFunctionsUsingCallSyntax()  throws  SQLException
	{
		return false;
	}

	/**
	 * false, with no logging.
	 */
	public boolean autoCommitFailureClosesAllResultSets() throws SQLException
	{
		return false;
	}
 
	/**
	 * Returns null: no client info properties are listed.
	 */
	public  java.sql.ResultSet  getClientInfoProperties()  throws  SQLException
	{
		return null;
	}

	/**
	 * Returns null for every pattern: no functions are listed, as with getFunctionColumns below.
	 */
	public  java.sql.ResultSet  getFunctions(String  catalog, String  schemaPattern, String  functionNamePattern)  throws  SQLException
	{
		return null;
	}
 
	public  java.sql.ResultSet  getFunctionColumns(String  catalog, String  schemaPattern, String  functionNamePattern, String   columnNamePattern)  throws  SQLException
	{
		return null;
	}

	/**
	 * Returns null: no pseudo columns are listed for any table.
	 */
	public  java.sql.ResultSet  getPseudoColumns(String  catalog, String  schemaPattern, String  tableNamePattern, String  columnNamePattern)  throws  SQLException
	{
		return null;
	}

	/**
	 * false, consistent with supportsGetGeneratedKeys.
	 */
	public  boolean  generatedKeyAlwaysReturned()  throws  SQLException
	{
		return false;
	}

	/**
	 * false for every interface, so a caller that checks this before unwrap never reaches the null
	 * below.
	 */
	public boolean isWrapperFor(Class<?> iface) throws SQLException
	{
		return false;
	}

	/**
	 * Returns null for every requested interface rather than this object or an exception.
	 */
	public <T> T unwrap(Class<T> iface) throws java.sql.SQLException
	{
		return null;
	}
}
