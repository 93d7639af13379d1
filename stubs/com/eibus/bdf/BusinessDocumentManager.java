/*
 * Stand-in for the bus client, which can't be had here: sends a request to the bus component of
 * its environment and waits for the reply, which Backend, the stand-in for the bus and the ERP
 * backend, gives.
 */
package com.eibus.bdf;

import com.eibus.co.BusDoc;
import com.eibus.co.BusDocFactory;
import com.eibus.co.dom.BusDocFactoryImpl;
import com.eibus.exception.BusException;
import com.garrarix.b3impl.boi1.UserSession;

public class BusinessDocumentManager
{
	protected BusDocFactory factory = new BusDocFactoryImpl();

	private String m_environment;
	private UserSession m_userSession;
	private long m_timeOut;

	public void initialize(String environment) throws BusException
	{
		m_environment = environment;
	}

	public void addToUserSession(UserSession userSession)
	{
		m_userSession = userSession;
	}

	/**
	 * In milliseconds; 0 is no limit.
	 */
	public long getTimeOut()
	{
		return m_timeOut;
	}

	public void setTimeOut(long timeOut)
	{
		m_timeOut = timeOut;
	}

	public BusDoc sendAndWaitForAnswer(BusDoc request) throws BusException
	{
		return Backend.answer(m_environment, request, m_timeOut);
	}

	public void close() throws BusException
	{
	}
}
