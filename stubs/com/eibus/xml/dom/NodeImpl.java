/*
 * Stand-in for the bus client's DOM, which can't be had here: what its text nodes and elements
 * share, a node with its list of children.
 */
package com.eibus.xml.dom;

import com.garrarix.b3.dom.Node;
import com.garrarix.b3.dom.NodeList;

import java.util.ArrayList;
import java.util.List;

public abstract class NodeImpl implements Node
{
	protected final List<Node> m_children = new ArrayList<Node>();

	public Node getFirstChild()
	{
		return m_children.isEmpty() ? null : m_children.get(0);
	}

	/**
	 * The text of all the children, joined.
	 */
	public String getNodeValue()
	{
		StringBuilder text = new StringBuilder();
		for (Node child : m_children)
			text.append(child.getNodeValue());
		return text.toString();
	}

	public NodeList getChildNodes()
	{
		return listOf(m_children);
	}

	public Node appendChild(Node child)
	{
		m_children.add(child);
		return child;
	}

	protected static NodeList listOf(final List<Node> nodes)
	{
		return new NodeList()
		{
			public int getLength()
			{
				return nodes.size();
			}

			public Node item(int index)
			{
				return (index >= 0 && index < nodes.size()) ? nodes.get(index) : null;
			}
		};
	}
}
