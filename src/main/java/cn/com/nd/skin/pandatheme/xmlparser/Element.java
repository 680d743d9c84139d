package cn.com.nd.skin.pandatheme.xmlparser;

import java.util.Vector;

/**
 * An XML element as XmlParser builds it: its tag name, its text and its child elements.
 */
public class Element {
	final String name;
	final StringBuilder value = new StringBuilder();
	final Vector<Element> children = new Vector<Element>();

	Element(String name) {
		this.name = name;
	}

	/** The first child element with this tag name, or null. */
	public Element getFirstChild(String name) {
		for (Element child : children) {
			if (child.name.equals(name)) {
				return child;
			}
		}
		return null;
	}

	/** The element's own text. */
	public String getValue() {
		return value.toString();
	}
}
