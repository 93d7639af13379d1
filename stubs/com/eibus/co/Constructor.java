/*
 * Stand-in for the bus client, which can't be had here: a constructor, the element of a request
 * that a bus component answers with data.
 */
package com.eibus.co;

import com.garrarix.b3.dom.Element;

public interface Constructor extends Element
{
}
