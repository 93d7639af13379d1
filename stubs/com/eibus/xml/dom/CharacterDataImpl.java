/*
 * Stand-in for the bus client's DOM, which can't be had here: a text node.
 */
package com.eibus.xml.dom;

import com.garrarix.b3.dom.Node;

public class CharacterDataImpl extends NodeImpl
{
	private String m_data = "";

	public void setData(String data)
	{
		m_data = data;
	}

	public String getNodeValue()
	{
		return m_data;
	}

	public Node cloneNode(boolean deep)
	{
		CharacterDataImpl clone = new CharacterDataImpl();
		clone.setData(m_data);
		return clone;
	}
}
