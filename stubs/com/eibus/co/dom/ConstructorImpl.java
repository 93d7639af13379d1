/*
 * Stand-in for the bus client's document classes, which can't be had here: a constructor element,
 * the part of a request that asks a bus component for data in the given language.
 */
package com.eibus.co.dom;

import com.eibus.co.Constructor;

public class ConstructorImpl extends BusinessElementImpl implements Constructor
{
	public ConstructorImpl()
	{
		super("constructor");
	}

	public void setLanguage(String language)
	{
		setAttribute("language", language);
	}
}
