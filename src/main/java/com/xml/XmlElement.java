package com.xml;

import java.util.Map;

/** One child element of an XML document's root: its text and its attributes. */
public class XmlElement {

	private final String text;
	private final Map<String, String> attributes;

	XmlElement(String text, Map<String, String> attributes) {
		this.text = text;
		this.attributes = attributes;
	}

	public String getText() {
		return text;
	}

	public String getAttribute(String name) {
		return attributes.get(name);
	}
}
