/*
 * Stand-in for the bus client's document classes, which can't be had here: an element of a bus
 * document.
 */
package com.eibus.co.dom;

import com.eibus.xml.dom.NodeImpl;
import com.garrarix.b3.dom.Element;
import com.garrarix.b3.dom.Node;
import com.garrarix.b3.dom.NodeList;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class BusinessElementImpl extends NodeImpl implements Element
{
	private final String m_tag;
	private final Map<String, String> m_attributes = new LinkedHashMap<String, String>();

	public BusinessElementImpl(String tag)
	{
		m_tag = tag;
	}

	public NodeList getElementsByTagName(String name)
	{
		List<Node> found = new ArrayList<Node>();
		collect(name, found);
		return listOf(found);
	}

	private void collect(String name, List<Node> found)
	{
		for (Node child : m_children)
		{
			if (child instanceof BusinessElementImpl)
			{
				BusinessElementImpl element = (BusinessElementImpl) child;
				if (element.m_tag.equals(name))
					found.add(element);
				element.collect(name, found);
			}
		}
	}

	public String getAttribute(String name)
	{
		String value = m_attributes.get(name);
		return (value != null) ? value : "";
	}

	public void setAttribute(String name, String value)
	{
		m_attributes.put(name, value);
	}

	public Node cloneNode(boolean deep)
	{
		BusinessElementImpl clone = new BusinessElementImpl(m_tag);
		clone.m_attributes.putAll(m_attributes);
		if (deep)
		{
			for (Node child : m_children)
				clone.appendChild(child.cloneNode(true));
		}
		return clone;
	}
}
