/*
 * Converts between Baan data type codes and JDBC. Each numeric code maps to a display name and a
 * java.sql.Types constant. Date strings are parsed into java.util.Date, falling back to the epoch
 * instant. Date, Time and Timestamp values are formatted as JDBC escape sequences. Parsing goes
 * through one shared SimpleDateFormat, and String2Date is static synchronized so callers never use
 * that formatter at the same moment.
 */
package com.garrarix.jdbc;

import java.sql.SQLException;
import java.sql.Time;
import java.sql.Timestamp;
import java.sql.Types;
import java.text.SimpleDateFormat;
import java.util.Date;

class BaanJDBCTypes
{
	/**
	 * Codes 1 to 14 are consecutive, 30 stands apart, and every other value counts as unknown in
	 * the mappings below.
	 */
	public static final int	BAAN_DATATYPE_UNKNOWN = 0;
	public static final int	BAAN_DATATYPE_BYTE = 1;
	public static final int	BAAN_DATATYPE_INTEGER =2;
	public static final int	BAAN_DATATYPE_LONG = 3;
	public static final int	BAAN_DATATYPE_FLOAT = 4;
	public static final int	BAAN_DATATYPE_DOUBLE = 5;
	public static final int	BAAN_DATATYPE_STRING = 6;
	public static final int	BAAN_DATATYPE_DATE = 7;
	public static final int	BAAN_DATATYPE_TIME = 8;
	public static final int	BAAN_DATATYPE_TEXT = 9;
	public static final int	BAAN_DATATYPE_MAIL = 10;
	public static final int	BAAN_DATATYPE_ENUM = 11;
	public static final int	BAAN_DATATYPE_BITSET = 12;
	public static final int	BAAN_DATATYPE_COMBINED = 13; 
	public static final int	BAAN_DATATYPE_MULTIBYTE = 14;
	public static final int	BAAN_DATATYPE_BOOLEAN = 30;
	
	/**
	 * Code 0 and any unlisted code return an empty string.
	 */
	static String getBaanTypeNameFromBaanType (int baanType)
	{
		switch (baanType)
		{
		case BAAN_DATATYPE_BYTE:
			return "BYTE";
		case BAAN_DATATYPE_INTEGER:
			return "INTEGER";
		case BAAN_DATATYPE_LONG:
			return "LONG";
		case BAAN_DATATYPE_FLOAT:
			return "FLOAT";
		case BAAN_DATATYPE_DOUBLE:
			return "DOUBLE";
		case BAAN_DATATYPE_STRING:
			return "STRING";
		case BAAN_DATATYPE_DATE:
			return "DATE";
		case BAAN_DATATYPE_TIME:
			return "TIME";
		case BAAN_DATATYPE_TEXT:
			return "TEXT";
		case BAAN_DATATYPE_MAIL:
			return "MAIL";
		case BAAN_DATATYPE_ENUM:
			return "ENUM";
		case BAAN_DATATYPE_BITSET:
			return "BITSET";
		case BAAN_DATATYPE_COMBINED:
			return "COMBINED";
		case BAAN_DATATYPE_MULTIBYTE:
			return "MULTIBYTE";
		case BAAN_DATATYPE_BOOLEAN:
			return "BOOLEAN";
		default:
			return "";
		}
	}

	/**
	 * Several codes share one JDBC type: STRING, TEXT and MULTIBYTE become CHAR, BYTE and ENUM
	 * become SMALLINT, and TIME becomes TIMESTAMP; MAIL, COMBINED and unknown codes become OTHER.
	 */
	static int getSQLTypeFromBaanType (int baanType)
	{
		switch (baanType)
		{
		case BAAN_DATATYPE_BYTE:
			return Types.SMALLINT;
		case BAAN_DATATYPE_INTEGER:
			return Types.INTEGER;
		case BAAN_DATATYPE_LONG:
			return Types.BIGINT;
		case BAAN_DATATYPE_FLOAT:
			return Types.FLOAT;
		case BAAN_DATATYPE_DOUBLE:
			return Types.DOUBLE;
		case BAAN_DATATYPE_STRING:
			return Types.CHAR;
		case BAAN_DATATYPE_DATE:
			return Types.DATE;
		case BAAN_DATATYPE_TIME:
			return Types.TIMESTAMP;
		case BAAN_DATATYPE_TEXT:
			return Types.CHAR;
		case BAAN_DATATYPE_MAIL:
			return Types.OTHER;
		case BAAN_DATATYPE_ENUM:
			return Types.SMALLINT;
		case BAAN_DATATYPE_BITSET:
			return Types.BIT;
		case BAAN_DATATYPE_COMBINED:
			return Types.OTHER;
		case BAAN_DATATYPE_MULTIBYTE:
			return Types.CHAR;
		case BAAN_DATATYPE_BOOLEAN:
			return Types.BOOLEAN;
		default:
			return Types.OTHER;
		}
	}
	
	static Date get_java_util_Date (String baanDate) throws SQLException
	{
		Date returnDate = null;

		//		baanDate as 2000-10-31
		String dateOnly = "[0-9]{4}-[0-9]{2}-[0-9]{2}";	
		String dateAndTime = dateOnly + "T[0-9]{2}:[0-9]{2}:[0-9]{2}";
		
		// Only the exact form yyyy-MM-ddTHH:mm:ss or a bare yyyy-MM-dd is accepted; the bare date
		// gets T00:00:00 appended, so it is parsed as local midnight.
		if (baanDate.matches(dateAndTime))
		{
			returnDate = String2Date(baanDate);			
		}
		else if (baanDate.matches(dateOnly))
		{
			returnDate = String2Date(baanDate+"T00:00:00");			
		}		

		// Null only when neither pattern matched, for example when there are fractional seconds, a
		// zone suffix or surrounding spaces; those inputs get a new epoch Date.
		if (returnDate==null)
			returnDate = new Date(0L);
		return returnDate;
	}

	/**
	 * SimpleDateFormat keeps internal state while parsing, so this shared instance is only used
	 * from the synchronized String2Date; it parses leniently in the default time zone.
	 */
	static SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss"); 
	static Date DEFAULT_DATE = new Date(0L);

	/**
	 * A null string or a parse failure returns the shared DEFAULT_DATE instance rather than a new
	 * Date.
	 */
	public static synchronized Date String2Date(String dateString)
	{
		Date ret;
		
		if (dateString == null)
		{
			return DEFAULT_DATE;
		}
		
		try
		{
			ret = simpleDateFormat.parse(dateString);
		}
		catch (Exception e) 
		{
			ret = DEFAULT_DATE;
		}
		
		return ret;
	}


	//	{d 'yyyy-mm-dd'}
	static String get_JDBC_Date_Escape_Sequence(java.sql.Date date)
	{
		//		deprecated. but that's ok, we need to format it...
		String year = "" + (date.getYear() + 1900);			
		// getMonth is zero-based, hence the +1, and getYear above counts from 1900.
		String month = "" + (date.getMonth() + 1);	
		String dayOfMonth = "" + date.getDate();

		// Single digits are zero-padded, so month 3 and day 5 give "-03-05"; the year is not
		// padded.
		if (month.length()==1)
			month = "0" + month;
		if (dayOfMonth.length()==1)
			dayOfMonth = "0" + dayOfMonth;
		return "{d '" + year + "-" + month + "-" + dayOfMonth + "'}";
	}

	//	{t 'hh:mm:ss'}
	static String get_JDBC_Time_Escape_Sequence(Time time)
	{
		//		deprecated. but that's ok, we need to format it...
		String hour = "" + time.getHours();			
		// getHours gives 0 to 23, so the result is always in 24-hour form.
		String minute = "" + time.getMinutes();	
		String second = "" + time.getSeconds();

		// Each field is padded to two digits, so 9:5:7 becomes {t '09:05:07'}.
		if (hour.length()==1)
			hour = "0" + hour;
		if (minute.length()==1)
			minute = "0" + minute;
		if (second.length()==1)
			second = "0" + second;
		return "{t '" + hour + ":" + minute + ":" + second + "'}";
	}

	//			{ts 'yyyy-mm-dd hh:mm:ss'}
	static String get_JDBC_TimeStamp_Escape_Sequence(Timestamp timestamp)
	{
		//		deprecated. but that's ok, we need to format it...
		String year = "" + (timestamp.getYear() + 1900);			
		// Only whole seconds are used; the Timestamp's nanoseconds are dropped.
		String month = "" + (timestamp.getMonth() + 1);	
		String dayOfMonth = "" + timestamp.getDate();
		String hour = "" + timestamp.getHours();			
		String minute = "" + timestamp.getMinutes();	
		String second = "" + timestamp.getSeconds();

		if (month.length()==1)
			month = "0" + month;
		if (dayOfMonth.length()==1)
			dayOfMonth = "0" + dayOfMonth;
		if (hour.length()==1)
			hour = "0" + hour;
		if (minute.length()==1)
			minute = "0" + minute;
		if (second.length()==1)
			second = "0" + second;

		// Date and time fields are joined by one space inside the ts escape, padded in the same
		// way as the date and time forms above.
		return "{ts '" + year + "-" + month + "-" + dayOfMonth + " " + hour + ":" + minute + ":" + second + "'}";
		}
	
}
