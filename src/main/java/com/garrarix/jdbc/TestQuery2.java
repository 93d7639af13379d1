package com.garrarix.jdbc;

import java.sql.Connection;
import java.sql.DriverManager;
import java.sql.ResultSet;
import java.sql.ResultSetMetaData;
import java.sql.SQLException;
import java.sql.Statement;

//***************************************************************************
//***************************************************************************
public class TestQuery2 
//***************************************************************************
//***************************************************************************
{
	private static final String DRIVER = "com.garrarix.jdbc.BaanJDBCDriver";
	
//-----------------------------------------------------------------------------
//-----------------------------------------------------------------------------
	public static void main(String[] args) 
//-----------------------------------------------------------------------------
//-----------------------------------------------------------------------------
	{
		
		Connection conn = null;
		
		//Check nbr of arguments
		if ( ( args.length == 0 ) || ( args.length > 3 ) ) {
			
			// From one to three arguments are accepted: the bus component, then up to two query
			// texts.
			System.err.println("Arguments: <buscomponent> <querytext1> <querytext2>");
			return;
			
		} // if invalid nbr of args
		
		
		try {
		    Class.forName(DRIVER); 
		    
		} // try
		
		catch (ClassNotFoundException e1) {

			System.err.println("Class " + DRIVER + " could not be found");
			System.err.println(e1.toString());
			
		} // catch
		
		
		// Defaults used when the matching argument is absent; e.g. with only two arguments,
		// args[1] replaces query 1 and query 2 stays the default.
		String queryText1 = "select ttadv100.* from ttadv100";
		String queryText2 = "select ttadv111.* from ttadv111";
		
		if (args.length > 1) {
			queryText1 = args[1];
		}				
		
		if (args.length > 2) {
			queryText2 = args[2];
		}				
		
		System.out.println("Query 1 is: " + queryText1);
		System.out.println("Query 2 is: " + queryText2);
		
		// Get a Connection
		String url = "jdbc:baan://" + args[0];
		// Empty user and password are passed to DriverManager.getConnection.
		String user="";
		String pass="";

		try {
			
			conn = DriverManager.getConnection(url,user,pass);
			
			// Create two Statements
			Statement stmt1 = conn.createStatement();
			Statement stmt2 = conn.createStatement();

			// Different fetch sizes on the two statements, 6 and 7, so their row batches come in
			// at different points during the lockstep reads.
			stmt1.setFetchSize(6);
			stmt2.setFetchSize(7);
			
			// Execute the Queries
			ResultSet rs1 = stmt1.executeQuery(queryText1);
			ResultSet rs2 = stmt2.executeQuery(queryText2);
			
			// get metadata
			ResultSetMetaData rsm1 = rs1.getMetaData();
			ResultSetMetaData rsm2 = rs2.getMetaData();
			
			// get nbr of columns
			int colCount1 = rsm1.getColumnCount();
			int colCount2 = rsm2.getColumnCount();
						
			boolean fetchRow = true;

			// loops until reading past the last row raises an SQLException
			while (fetchRow) {
				// fetch a row
				rs1.next();
				// The boolean from next() is not checked; with a query of 3 rows, the fourth pass
				// moves past the end and the loop only stops when a following call throws.
				rs2.next();
				
				// get values
				System.out.println(rs1.getString(1));
				System.out.println(rs2.getString(1));				
			} // while
			
			rs1.close();
			rs2.close();

			stmt1.close();
			stmt2.close();
			
		} // try
		catch(SQLException e2) {

			// The exception that ends the fetch loop also lands here, so this message is printed
			// even when both queries simply run out of rows.
			System.err.println("SQLException occurred");
			System.err.println(e2.toString());
			
		} // catch
		
		finally {
			// conn is null only when getConnection failed.
			if (conn != null) {
				try { 
					conn.close();
				} // try
				catch (SQLException e3) {
					System.out.println(e3.toString());
				} // catch
			} // if
		} // finally
			
	} // main

	
} // Class TestQuery2
