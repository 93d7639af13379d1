/*
 * Stand-in for the bus client's document classes, which can't be had here: the text that a bus
 * document element holds.
 */
package com.eibus.co.dom;

import com.eibus.xml.dom.CharacterDataImpl;

public class BusinessDataElementImpl extends CharacterDataImpl
{
}
