/*
 * Stand-in for the maker's DOM library, which can't be had here: a node of a document, with only
 * the members that the project calls.
 */
package com.garrarix.b3.dom;

public interface Node
{
	Node getFirstChild();

	/**
	 * A text node's text; an element's is the text it holds.
	 */
	String getNodeValue();

	NodeList getChildNodes();

	Node cloneNode(boolean deep);

	Node appendChild(Node child);
}
