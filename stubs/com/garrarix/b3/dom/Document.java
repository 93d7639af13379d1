/*
 * Stand-in for the maker's DOM library, which can't be had here: a document, with only the members
 * that the project calls.
 */
package com.garrarix.b3.dom;

public interface Document
{
	Element getDocumentElement();
}
