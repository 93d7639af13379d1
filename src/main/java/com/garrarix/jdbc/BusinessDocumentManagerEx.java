package com.garrarix.jdbc;

import com.garrarix.b3.dom.Element;
import com.eibus.bdf.BusinessDocumentManager;
import com.eibus.bdf.ProtocolErrors;
import com.eibus.co.BusDoc;
import com.eibus.co.Constructor;
import com.eibus.exception.BusException;
import com.eibus.services.guid.Guid;
import com.eibus.services.log.Log;
import com.eibus.services.runtime.Registry;

import java.sql.SQLException;

/** 
 * BusinessDocumentManagerEx is an extension of the BusinessDocumentManager to provide a persistent connection 
 * <br> 
 */
class BusinessDocumentManagerEx extends BusinessDocumentManager
{
	public final static String ID_TAG = "id";
	private static final String LOG_PREFIX = "JDBC : " ;

	private long 		m_timeoutFirstRequest;
	private int 		m_processId = -1;
	private BusDoc		m_request;
	
	public BusinessDocumentManagerEx(long timeOutFirstRequest) throws BusException
	{
		m_timeoutFirstRequest = timeOutFirstRequest;
		m_processId = -1;
	}
	
	protected void finalize() throws Throwable
	{
		close();
	}

	public void close() throws BusException
	{
		// A kill command is sent only after a process id has been received; a failure is logged
		// and the manager is closed anyway.
		if (m_processId>=0)
		{
			if ((Log.MASK & 0x400 ) == 0x400 ) 
				Log.message(LOG_PREFIX + "Close dispatcher for process id: " + m_processId);
			String killCommand = "kill " + m_processId;
			JDBCConstructor constructor = new JDBCConstructor(this, killCommand);
			try
			{
				constructor.execute();
			}
			catch (SQLException se)
			{
				if ((Log.MASK & 0x400 ) == 0x400 )
					Log.exception(se);
			}
		}
		super.close();
	}
	
	/**
	 * The Constructor is linked to the sender via an ID attribute.
	 * The ID is also returned by this method. When the request for data is send, 
	 * this Consturctor will be used to put data on the reply conetent of this 
	 * request
	 * @param constructor a Busines Document Constructor that is returned as not filled
	 * @return int the Id of the constructor
	 */
	public int addConstructor(Constructor constructor)
	{
		if (m_request==null)
		{
			m_request = super.factory.createBusDoc();
			// The process id is set only when the request is first created; -1 is sent before any
			// reply has arrived.
			m_request.getHeader().setProcessId(m_processId+"");	//	always add with process id
		}
		// The id is the constructor's hash code, so two constructors with equal hash codes get the
		// same id.
		int id = constructor.hashCode();
		((Element)constructor).setAttribute(ID_TAG, String.valueOf(id));
		m_request.addCO(constructor);
		return id;
	}

	/**
	 * Request for data from the dispatcher using a prebuild request
	 * @return BusDoc the requested data
	 * @throws BusException 
	 */
	BusDoc retrieveData() throws BusException
	{
		long oldTimeout = 0;
		// Before a process id is known, the timeout is raised to the first-request timeout for
		// this one call and put back afterward.
		if (m_processId<=0)
		{
			oldTimeout = getTimeOut();
			if (oldTimeout<m_timeoutFirstRequest)
			{
				if ((Log.MASK & 0x400 ) == 0x400 )
					Log.message(LOG_PREFIX + "Set timeout for first Request to " + m_timeoutFirstRequest + " ms");

				setTimeOut (m_timeoutFirstRequest);
			}
		}
		Guid guid = m_request.getHeader().generateNewCorrelationId();
		Registry.registerManager(guid, null, null, this);
		BusDoc reply;
		// Whether or not an answer comes, the raised timeout is put back and the manager leaves the
		// registry.
		try
		{
			reply = sendAndWaitForAnswer(m_request);
		}
		finally
		{
			if (m_processId<=0)
				setTimeOut (oldTimeout);
			Registry.unRegisterManager(guid, null, null);
		}

		String processId = reply.getHeader().getProcessId();
		// The process id from the reply is kept for later requests and for the kill in close; a
		// non-numeric id throws NumberFormatException.
		m_processId = Integer.parseInt(processId);
		// The request is cleared before errors in the reply are raised, so the next addConstructor
		// starts a new request either way.
		m_request = null;
		ProtocolErrors.seekAndThrowManagerExceptions(reply);
		return reply;
	}
	
	/**
	 * Discard the pending request together with all its Constructors
	 */
	void clearConstructors()
	{
		if (m_request!=null)
			m_request = null;
	}	
}
