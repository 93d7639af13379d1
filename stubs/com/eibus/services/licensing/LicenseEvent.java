/*
 * Stand-in for the licence server's client, which can't be had here: a change of a licence, with
 * the server's reason code and message.
 */
package com.eibus.services.licensing;

public class LicenseEvent
{
	private final int m_reason;
	private final String m_message;

	public LicenseEvent(int reason, String message)
	{
		m_reason = reason;
		m_message = message;
	}

	public int getReason()
	{
		return m_reason;
	}

	public String getMessage()
	{
		return m_message;
	}
}
