/*
 * Stand-in for the bus client, which can't be had here: a bus document, a header and a body that
 * holds the request's constructors or the reply's datasets.
 */
package com.eibus.co;

import com.eibus.co.dom.BusinessElementImpl;
import com.eibus.services.guid.Guid;
import com.garrarix.b3.dom.Document;
import com.garrarix.b3.dom.Element;

public class BusDoc implements Document
{
	private final Header m_header = new Header();
	private final Element m_body = new BusinessElementImpl("busdoc");

	public Header getHeader()
	{
		return m_header;
	}

	public Element getDocumentElement()
	{
		return m_body;
	}

	public void addCO(Constructor constructor)
	{
		m_body.appendChild(constructor);
	}

	public static class Header
	{
		private String m_processId = "";

		public String getProcessId()
		{
			return m_processId;
		}

		public void setProcessId(String processId)
		{
			m_processId = processId;
		}

		public Guid generateNewCorrelationId()
		{
			return new Guid();
		}
	}
}
