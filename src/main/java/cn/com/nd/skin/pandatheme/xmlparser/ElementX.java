package cn.com.nd.skin.pandatheme.xmlparser;

import java.util.Vector;

/**
 * The element that XmlParser builds for every tag, with access to its children by position.
 */
public class ElementX extends Element {

	ElementX(String name) {
		super(name);
	}

	/** Parses a document; its root is added to parent's children unless parent is null. */
	public static ElementX parse(String xml, Element parent) throws Exception {
		ElementX root = XmlParser.buildXmlRootByString(xml);
		if (parent != null && root != null) {
			parent.children.add(root);
		}
		return root;
	}

	/** The child elements in document order; each is an ElementX. */
	public Vector<Element> getChildren() {
		return children;
	}

	/** The text of the first child with this tag name, or fallback when there is none. */
	public String getChildText(String name, String fallback) {
		Element child = getFirstChild(name);
		return child == null ? fallback : child.getValue();
	}
}
