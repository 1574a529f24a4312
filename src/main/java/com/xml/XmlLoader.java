/*
 * Reads an asset with the platform pull parser into a flat XmlDocument. Each direct child of the
 * root becomes an XmlElement holding its trimmed text and its attributes in a map.
 */
package com.xml;

import android.content.Context;
import android.util.Xml;

import org.xmlpull.v1.XmlPullParser;

import java.io.InputStream;
import java.util.HashMap;
import java.util.Map;

public class XmlLoader {

	/**
	 * Reads the XML asset `name`; each child element of the root becomes an XmlElement. A missing
	 * or malformed asset throws.
	 */
	public static XmlDocument load(String name, Context context) {
		XmlDocument document = new XmlDocument();
		try (InputStream in = context.getAssets().open(name)) {
			XmlPullParser parser = Xml.newPullParser();
			parser.setInput(in, "UTF-8");
			while (parser.next() != XmlPullParser.END_DOCUMENT) {
				// Depth 2 is a direct child of the root, so deeper elements are skipped;
				// <videos><v id="a">x</v></videos> yields one element.
				if (parser.getEventType() == XmlPullParser.START_TAG && parser.getDepth() == 2) {
					Map<String, String> attributes = new HashMap<>();
					for (int i = 0; i < parser.getAttributeCount(); i++)
						attributes.put(parser.getAttributeName(i), parser.getAttributeValue(i));
					// nextText() moves to the element's end tag and throws on nested child
					// elements, which the catch below turns into IllegalStateException.
					document.getElements().add(new XmlElement(parser.nextText().trim(), attributes));
				}
			}
		} catch (Exception e) {
			throw new IllegalStateException("Cannot read " + name, e);
		}
		return document;
	}
}
