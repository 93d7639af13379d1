/*
 * Lazily created single holder of the connector's server license state. isValid() creates the
 * license on first need, registers this object as its listener and decides validity from the days
 * left; licenseChanged() then updates validity and the error message as license events arrive.
 * release() drops the license and marks the state invalid, so the next isValid() creates a fresh
 * one. getErrorMessage() gives the text of the last failure.
 */
package com.garrarix.jdbc;

import com.eibus.services.licensing.ILicense;
import com.eibus.services.licensing.LicenseEvent;
import com.eibus.services.licensing.LicenseException;
import com.eibus.services.licensing.LicenseFactory;
import com.eibus.services.licensing.LicenseListener;
import com.eibus.services.log.Log;

//----------------------------------------------------------------------------
//--	Singleton class
//----------------------------------------------------------------------------
public class JDBCLicense implements LicenseListener
{
	/**
	 * Prefix for every log line this class writes.
	 */
	private static final String LOG_PREFIX  = "JDBC : ";

	/**
	 * Created by the first Instance() call and reused after.
	 */
	private static  JDBCLicense m_instance  = null;
	/**
	 * Cached result; once true, isValid() returns at once without touching the license.
	 */
	private  boolean    m_valid       = false;
	private  String             m_ErrorMessage = "";
	/**
	 * Null until isValid() creates a license, and reset to null by release() or a
	 * LicenseException.
	 */
	private  ILicense           m_license  = null;

	//------------------------------------------------------------------------
	//------------------------------------------------------------------------
	static JDBCLicense Instance(){
	//------------------------------------------------------------------------
	//------------------------------------------------------------------------
		if ( m_instance == null ) {
			m_instance = new JDBCLicense();
		}
		return m_instance;
	}
	//------------------------------------------------------------------------
	//------------------------------------------------------------------------
	private JDBCLicense(){
	//------------------------------------------------------------------------
	//------------------------------------------------------------------------
	}
	//------------------------------------------------------------------------
	//------------------------------------------------------------------------
	String getErrorMessage(){
	//------------------------------------------------------------------------
	//------------------------------------------------------------------------
		return m_ErrorMessage;
		}
	//------------------------------------------------------------------------
	//------------------------------------------------------------------------
	boolean isValid()
	//------------------------------------------------------------------------
	//------------------------------------------------------------------------
	{
		// Short path: a license judged valid, or made valid by an event, needs no further checks.
		if ( m_valid == true ) {
			return true;
		}

		// A license is only created when none is held; with a held but expired license, later
		// calls just return false until an event or release() changes things.
		if ( m_license == null ) {

			// License id and product name passed to LicenseFactory.
			int      m_lid           = 60905;
			String m_product = "JDBCConnector";

			try {

				m_license = LicenseFactory.createServerLicense(m_lid, m_product);
				// Registered before the days are checked, so later changes reach licenseChanged().
				m_license.addLicenseListener(this);
				int dl = m_license.getDaysLeft();
				// Negative days left means invalid, with the license's own message kept for
				// getErrorMessage().
				if ( dl < 0 ) {

					// Log lines in this class are written only when bit 0x400 of Log.MASK is set.
					if ( ( Log.MASK & 0x400 ) == 0x400 ) {
						Log.message(LOG_PREFIX + m_license.getMessage() );
					}

					m_valid = false;
					m_ErrorMessage = m_license.getMessage();

				} // dl < 0
				else if ( dl <= 14 ) {

					// From 0 to 14 days left the license is valid but its message is logged, e.g.
					// 3 days logs and returns true, while 15 days returns true silently.
					if ( ( Log.MASK & 0x400 ) == 0x400 ) {
						Log.message(LOG_PREFIX + m_license.getMessage() );
					}

					m_valid = true;

				} // dl <= 14
				else {

					m_valid = true;

				} // dl valid
			} // try
			catch (LicenseException le) {

				if ( ( Log.MASK & 0x400 ) == 0x400 ) {
					Log.message(LOG_PREFIX + "Licensing error: " + le.getMessage() );
				}

				// Dropping the failed license lets the next isValid() call try again.
				m_license = null;
				m_valid = false;
				m_ErrorMessage = le.getMessage();
			} // catch
		} // m_license == null

		return m_valid;
	}
	//------------------------------------------------------------------------
	//------------------------------------------------------------------------
	void release(){
	//------------------------------------------------------------------------
	//------------------------------------------------------------------------
		if ( m_license != null ) {
			// Listener removed before release so no event changes state afterwards.
			m_license.removeLicenseListener(this);
			if ( ( Log.MASK & 0x400 ) == 0x400 ) {
				Log.message(LOG_PREFIX + "Release License" );
			}
			m_license.release();
			m_license = null;
		}
		// Always ends invalid, even when no license was held; with m_license null the next
		// isValid() creates a new one.
		m_valid=false;
		m_ErrorMessage = "License is released";
	}
	//------------------------------------------------------------------------
	//------------------------------------------------------------------------
	  public void licenseChanged(LicenseEvent le) {
	//------------------------------------------------------------------------
	//------------------------------------------------------------------------
		        if (( Log.MASK & 0x400 ) == 0x400 ) {
		            Log.message(LOG_PREFIX + le.getMessage());
		        }
		        // Reasons 1 and 4 mark the license invalid and copy its message; 2 and 3 mark it
		        // valid and clear the message; any other reason only logs.
		        switch (le.getReason()) {
		            case 1:
		                m_valid = false;
		                m_ErrorMessage = m_license.getMessage();
		                break;
		            case 2:
		                m_valid = true;
		                m_ErrorMessage = "";
		                break;
		            case 3:
		                m_valid = true;
		                m_ErrorMessage = "";
		                break;
		            case 4:
		                m_valid = false;
		                m_ErrorMessage = m_license.getMessage();
		                break;
		        }
		    }
		} // JDBCLicense
