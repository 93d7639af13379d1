package com.garrarix.jdbc;

import java.sql.Connection;
import java.sql.DatabaseMetaData;
import java.sql.DriverManager;
import java.sql.ResultSet;
import java.sql.ResultSetMetaData;
import java.sql.SQLException;
import java.sql.SQLWarning;
import java.sql.Statement;

//***************************************************************************
//***************************************************************************
public class TestQuery 
//***************************************************************************
//***************************************************************************
{
	/**
	 * Driver class loaded by name before a connection is requested.
	 */
	private static final String DRIVER = "com.garrarix.jdbc.BaanJDBCDriver";
	
//-----------------------------------------------------------------------------
//-----------------------------------------------------------------------------
	public static void main(String[] args) 
//-----------------------------------------------------------------------------
//-----------------------------------------------------------------------------
	{
		
		Connection conn = null;
		
		//Check nbr of arguments
		if ( ( args.length == 0 ) || ( args.length > 2 ) ) {
			
			// One or two arguments are accepted: the bus component, and an optional query text.
			System.err.println("Arguments: <buscomponent> <querytext>");
			return;
			
		} // if invalid nbr of args
		
		
		try {
		    Class.forName(DRIVER); 
		    
		} // try
		
		catch (ClassNotFoundException e1) {

			// A missing driver is only reported; main goes on, and DriverManager.getConnection
			// then fails with an SQLException if no registered driver accepts the URL.
			System.err.println("Class " + DRIVER + " could not be found");
			System.err.println(e1.toString());
			
		} // catch
		
		try {
			// Get a Connection
			String url = "jdbc:baan://" + args[0];
			conn = DriverManager.getConnection(url,"","");
			
			// Create a Statement
			Statement stmt = conn.createStatement();
						
			// Return values are discarded; these calls only exercise the statement getters.
			stmt.getFetchSize();
			
			stmt.getMaxRows();
			stmt.getQueryTimeout();
			
			// Sixty-four slots, of which 0 to 40 are filled; the rest stay null, and only the
			// entry picked below is ever run.
			String[] queries = new String[64];
			
			queries[0] = "select ttadv100.* from ttadv100";
			queries[1] = "SELECT ttadv100.* FROM ttadv100 AS SET WITH 5 ROWS";
			queries[2] = "SELECT ttadv100.* FROM ttadv100 AS PREPARED SET WITH 12 ROWS";
			queries[3] = "SELECT ttadv230.* FROM ttadv230 WHERE ttadv230.crus = \"testuser\"";
			queries[4] = "SELECT ttadv100.cpac FROM ttadv100";
			queries[5] = "SELECT ttadv100.cpac,ttadv100.dsca FROM ttadv100";
			queries[6] = "SELECT ttadv380.* FROM ttadv380";
			queries[7] = "SELECT ttadv111.* FROM ttadv111";
			queries[8] = "SELECT ttadv230.*, ttadv100.dsca FROM ttadv230, ttadv100 WHERE ttadv100.cpac = ttadv230.cpac";
			queries[9] = "SELECT ttadv100.cpac AS pck FROM ttadv100";
			queries[10] = "SELECT ttadv100.cpac pck FROM ttadv100";
			queries[11] = "SELECT ttadv100.cpac FROM ttadv100 a_b_c";
			queries[12] = "SELECT ttadv230.* FROM ttadv230 WHERE ttadv230.cpac = \"tm\"";
			queries[13] = "SELECT ttadv230.* FROM ttadv230 WHERE ttadv230.cpac = 'tm'";
			queries[14] = "SELECT ttadv100.cpac:pck FROM ttadv100";
			queries[15] = "select ttadv188.* from ttadv188";
			queries[16] = "SELECT ttadv100.* FROM ttadv100 a_b_c AS SET WITH 15 ROWS";
			queries[17] = "SELECT a_b_c.cpac FROM ttadv100 a_b_c";
			queries[18] = "SELECT tiitm001.* FROM tiitm001";
			queries[19] = "SELECT ttadv100.cpax FROM ttadv100";
			queries[20] = "SELECT * FROM ttadv100";
			queries[21] = "SELECT ttadv100.dsca, ttadv100_alias.dsca FROM ttadv200, ttadv100, ttadv100 AS ttadv100_alias WHERE ttadv200.cpac REFERS TO ttadv100 AND ttadv200.mpac REFERS TO ttadv100_alias AS SET WITH 20 ROWS";
			queries[22] = "SELECT ttadv100.* FROM ttadv100 ORDER BY ttadv100.cpac DESC";
			queries[23] = "SELECT ttadv200.cpac, ttadv200.cmod, ttadv200.cses, COUNT(*) FROM ttadv200 GROUP BY ttadv200.cpac, ttadv200.cmod, ttadv200.cses";

			queries[24] = "SELECT ttadv200.cpac, ttadv200.cmod, ttadv200.cses FROM ttadv200 GROUP BY ttadv200.cpac, ttadv200.cmod, ttadv200.cses";

			queries[25] = "SELECT COUNT(*) FROM ttadv200";
			queries[26] = "SELECT COUNT(ttadv200.cpac) FROM ttadv200";
			queries[27] = "SELECT COUNT(*) AS ttadv200_count FROM ttadv200";
			
			queries[28] = "SELECT ttaad320.* FROM ttaad320";
			
			queries[29] = "SELECT ttadv230.* FROM ttadv230 WHERE ttadv230.cpac = 'tm'";
			
			queries[30] = "Select ttadv421.cpac, ttadv421.cmod, ttadv421.flno, count(ttadv421.indn) AS result From ttadv421 Where ttadv421.cpac = 'tt' and ttadv421.cmod = 'adv' and ttadv421.flno between '100' and '200' group by ttadv421.cpac, ttadv421.cmod, ttadv421.flno";
			queries[31] = "Select ttadv421.cpac, ttadv421.cmod, ttadv421.flno, sum(ttadv421.indn) AS result From ttadv421 Where ttadv421.cpac = 'tt' and ttadv421.cmod = 'adv' and ttadv421.flno between '100' and '200' group by ttadv421.cpac, ttadv421.cmod, ttadv421.flno";
			queries[32] = "Select ttadv421.cpac, ttadv421.cmod, ttadv421.flno, sum(ttadv421.indn) AS result From ttadv421 Where ttadv421.cpac = 'tt' and ttadv421.cmod = 'adv' and ttadv421.flno between '100' and '200' group by ttadv421.cpac, ttadv421.cmod, ttadv421.flno";
			queries[33] = "select ttadv421.cpac, ttadv421.cmod, ttadv421.flno, count(ttadv421.indn) AS result from ttadv421 where cpac = 'tt' and cmod = 'adv' and exists (select ttadv420.flno from ttadv420 where ttadv420.flno = ttadv421.flno and ttadv420.flno between '000' and '100') group by ttadv421.cpac, ttadv421.cmod, ttadv421.flno";
			queries[34] = "Select ttadv421.cpac, ttadv421.cmod, ttadv421.flno, avg(ttadv421.indn) result From ttadv421 Where ttadv421.cpac = 'tt' and ttadv421.cmod = 'adv' and ttadv421.flno between '100' and '200' group by ttadv421.cpac, ttadv421.cmod, ttadv421.flno";
			queries[35] = "select ttadv101.cpac, ttadv101.cmod, ttadv100.dsca from ttadv100, ttadv101 where ttadv101 refers to ttadv100 and ttadv101.cpac = 'tt' and ttadv101.cmod inrange 'aaa' and 'bbb'";
			queries[36] = "SELECT ttadv200.*, ttadv100.dsca, ttadv100_a.cpac cpac, ttadv100_a.dsca dsca FROM ttadv200, ttadv100, ttadv100 ttadv100_a WHERE ttadv200.cpac refers to ttadv100 AND ttadv200.date = {d '1970-08-05'} AND ttadv200.time = {t '18:01:23'} AND ttadv200.mpac refers to ttadv100_a AND ttadv200.cpac='cf'";
			queries[37] = "select * from ttadv200";
			// Empty entries skip execution at the check below, leaving only the warning output.
			queries[38] = "";
			queries[39] = "";
			queries[40] = "";
			
			String queryText;
			// A second argument overrides the built-in list; otherwise entry 36 is run.
			if (args.length > 1) {
				queryText = args[1];
			} // if args
			else {
				queryText = queries[36];	
			} // else args == 1			
			
			System.out.println("Query text is: " + queryText);
			
			// Guards executeQuery against empty text; warnings are printed either way.
			if (!"".equals(queryText)) {
			
				// Execute the Query
				ResultSet rs = stmt.executeQuery(queryText);
				
				
				// Display the ResultSet Values
				displayResultSet(rs);
				
				// Runs after displayResultSet has read every row, so it only uses the metadata,
				// not row data.
				test_resultsetmetadata(rs);
			} // if query is not empty

			// Display any warnings that may have occurred
			displayWarnings(stmt.getWarnings());
			// Statement warnings are printed first, then connection warnings.
			displayWarnings(conn.getWarnings());

			// Explicitly clear the warning so we don't see 
			// it next time.  
			stmt.clearWarnings();
			// Clearing both chains stops the same warnings from being reported again on these
			// objects.
			conn.clearWarnings();
				
			// Only reached when no SQLException was thrown; the connection itself is closed in
			// finally.
			stmt.close();
			
		} // try
		catch(SQLException e2) {

			System.err.println("SQLException occurred");
			System.err.println(e2.toString());
			
		} // catch
		
		finally {
			// conn stays null when getConnection failed, so nothing is closed then.
			if (conn != null) {
				try { 
					conn.close();
				}
				catch (SQLException e3) {
					System.out.println(e3.toString());
				} // catch
			} // if
		} // finally
			
	} // main

//-----------------------------------------------------------------------------
//-----------------------------------------------------------------------------
	private static void displayTablesInfo(ResultSet rs)
//-----------------------------------------------------------------------------
//-----------------------------------------------------------------------------
		throws SQLException 
	{
		
		// Prints three named columns per row until next() returns false.
		while (rs.next() ) {
			System.out.println("TABLE_NAME: " + rs.getString("TABLE_NAME"));
			System.out.println("TABLE_TYPE: " + rs.getString("TABLE_TYPE"));
			System.out.println("REMARKS: " + rs.getString("REMARKS"));
		} // while
		
	} // displayTablesInfo
	
//-----------------------------------------------------------------------------
//-----------------------------------------------------------------------------
	private static void displayColumnInfo(ResultSet rs)
//-----------------------------------------------------------------------------
//-----------------------------------------------------------------------------
		throws SQLException 
	{
		
		// Reads DB_TABLE_NAME and DB_COLUMN_NAME besides the usual names, so the result set must
		// provide those columns.
		while (rs.next() ) {
			System.out.println("TABLE_NAME: " + rs.getString("TABLE_NAME"));
			System.out.println("DB_TABLE_NAME: " + rs.getString("DB_TABLE_NAME"));
			System.out.println("COLUMN_NAME: " + rs.getString("COLUMN_NAME"));
			System.out.println("DB_COLUMN_NAME: " + rs.getString("DB_COLUMN_NAME"));
			System.out.println("REMARKS: " + rs.getString("REMARKS"));
		} // while
		
	} // displayColumnInfo
	
//-----------------------------------------------------------------------------
//-----------------------------------------------------------------------------
	private static void displayResultSet(ResultSet rs)
//-----------------------------------------------------------------------------
//-----------------------------------------------------------------------------
		throws SQLException 
	{
		// When getMetaData throws, its message is printed and nothing else is shown.
		ResultSetMetaData rsmd;
		int numCols;
		try {
			// Get the ResultSetMetaData.
			rsmd = rs.getMetaData();
			
		} // try
	
		catch (java.sql.SQLException e) {
			System.err.println(e.getMessage());
			return;

		} // catch
	
		// Get the number of columns in the ResultSet
		numCols = rsmd.getColumnCount();

		// Display column names
		for (int i=0; i < numCols; i++) {
			// A separator goes before every column but the first, e.g. three columns A, B, C print
			// as "A|B|C".
			if (i > 0) {
				System.out.print("|");
			} // if
			// JDBC columns are 1-based, so loop index i maps to column i+1.
			System.out.print(rsmd.getColumnLabel(i+1));
		} // for
		System.out.println();
		
		// Display data, fetching until end of the result set
		while (rs.next()) {
		
			for (int i=0; i < numCols; i++) {
				// Get column i's data.
				if (i > 0) {
					System.out.print("|");
				} // if
				// Each value is printed through print(Object), so a SQL NULL shows as "null".
				System.out.print(rs.getObject(i+1));
			} // for
						
			
			System.out.println();
		
		} // while

	} // displayResultSet
	
//-----------------------------------------------------------------------------
//-----------------------------------------------------------------------------
	private static void displayWarnings(SQLWarning warn)
//-----------------------------------------------------------------------------
//-----------------------------------------------------------------------------
	{
		// Each loop prints the warning's toString(), moves on, and prints the next warning's
		// message; for a chain W1 to W2 this prints W1.toString(), W2.getMessage(), then
		// W2.toString().
		while (warn != null) {
			
			System.err.println(warn.toString());
			warn = warn.getNextWarning();
			if (warn != null) {
				System.err.println(warn.getMessage());
			}
			
		} // while
		
	} // displayWarnings		

//-----------------------------------------------------------------------------
//-----------------------------------------------------------------------------
	private static void test_databasemetadata(Connection conn)
//-----------------------------------------------------------------------------
//-----------------------------------------------------------------------------
		throws SQLException 
	{
		
		// Get the database metadata
		DatabaseMetaData dbmd = conn.getMetaData();

		// Check the database characteristics
		boolean bReadOnly = dbmd.isReadOnly();
		
		//-------------- get all tables
		
		// Get list of tables
		String sTypes[] = new String[1];
		// The same table name pattern "ttadv" is queried with type filter TABLE, then SYSTEM
		// TABLE, then VIEW, then both TABLE and SYSTEM TABLE; catalog and schema are empty
		// strings.
		sTypes[0] = "TABLE";
		ResultSet rsTables = dbmd.getTables("", "", "ttadv", sTypes);
		
		// Display table information
		displayTablesInfo(rsTables);	

		sTypes[0] = "SYSTEM TABLE";
		rsTables = dbmd.getTables("", "", "ttadv", sTypes);
		
		// Display table information
		displayTablesInfo(rsTables);	
		
		sTypes[0] = "VIEW";
		rsTables = dbmd.getTables("", "", "ttadv", sTypes);
		
		// Display table information
		displayTablesInfo(rsTables);	
		
		// A new two-element array, so the last getTables call filters on both types at once.
		sTypes = new String[2];
		sTypes[0] = "TABLE";
		sTypes[1] = "SYSTEM TABLE";
		rsTables = dbmd.getTables("", "", "ttadv", sTypes);
		
		// Display table information
		displayTablesInfo(rsTables);
		
		// Column lookup with an empty table pattern and "ttadv111.cust" as the column pattern.
		rsTables = dbmd.getColumns("", "", "", "ttadv111.cust");
		
		// Display column information
		displayColumnInfo(rsTables);

		// Column lookup with table pattern "ttadv111" and an empty column pattern.
		rsTables = dbmd.getColumns("", "", "ttadv111", "");
		
		// Display column information
		displayColumnInfo(rsTables);

		// Index and primary key result sets are fetched but not read.
		dbmd.getIndexInfo("", "", "ttadv111",
										false, false);
		
		dbmd.getPrimaryKeys("", "", "ttadv111");
		
		// Switches the connection to read-only as the last step.
		conn.setReadOnly(true);
		
	} // test_databasemetadata

//-----------------------------------------------------------------------------
//-----------------------------------------------------------------------------
	private static void test_resultsetmetadata(ResultSet rs)
//-----------------------------------------------------------------------------
//-----------------------------------------------------------------------------
		throws SQLException
	{
		// Get the ResultSetMetaData.

		ResultSetMetaData rsmd = rs.getMetaData();
		
		// Reads each column's properties through columns 1 to numcols; every value stays in a
		// local variable and is not printed.
		int numcols = rsmd.getColumnCount();
		for (int i = 1; i <= numcols; i++) {
		
			boolean is_searchable = rsmd.isSearchable(i);
			// Only columnNoNulls counts as not nullable, so columnNullableUnknown is treated as
			// nullable.
			boolean is_nullable = (rsmd.isNullable(i) == ResultSetMetaData.columnNoNulls) ? false : true;
			int max_size = rsmd.getColumnDisplaySize(i);
			String name = rsmd.getColumnLabel(i);
			// name first gets the label, then is replaced by the column name.
			name = rsmd.getColumnName(i);
			int precision = rsmd.getPrecision(i);
			int type = rsmd.getColumnType(i);
			String type_name = rsmd.getColumnTypeName(i);
			boolean readOnly = rsmd.isReadOnly(i);

		} // for

	} // test_resultsetmetadata

} // Class TestQuery
