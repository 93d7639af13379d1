/*
 * Stand-in for the maker's DOM library, which can't be had here: an element, with only the members
 * that the project calls.
 */
package com.garrarix.b3.dom;

public interface Element extends Node
{
	/**
	 * All descendants with this tag, in document order.
	 */
	NodeList getElementsByTagName(String name);

	/**
	 * The attribute's value, or "" when the element has no such attribute.
	 */
	String getAttribute(String name);

	void setAttribute(String name, String value);
}
