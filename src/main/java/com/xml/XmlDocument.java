package com.xml;

import java.util.ArrayList;

public class XmlDocument {

	private final ArrayList<XmlElement> elements = new ArrayList<>();

	/** The root's child elements, in document order. */
	public ArrayList<XmlElement> getElements() {
		return elements;
	}
}
