/*
 * Stand-in for the maker's DOM library, which can't be had here: a list of nodes, with only the
 * members that the project calls.
 */
package com.garrarix.b3.dom;

public interface NodeList
{
	int getLength();

	/**
	 * The node at this index, or null past either end.
	 */
	Node item(int index);
}
