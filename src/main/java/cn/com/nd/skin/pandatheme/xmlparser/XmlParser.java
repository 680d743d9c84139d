package cn.com.nd.skin.pandatheme.xmlparser;

import android.util.Xml;

import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;

import java.io.IOException;
import java.io.StringReader;
import java.util.Stack;

/**
 * Builds a tree of ElementX from an XML string with the platform's pull parser.
 */
public class XmlParser {

	/**
	 * Returns the document's root element, or null when it has none; malformed XML throws.
	 */
	public static ElementX buildXmlRootByString(String xml) throws XmlPullParserException, IOException {
		XmlPullParser parser = Xml.newPullParser();
		parser.setInput(new StringReader(xml));
		Stack<ElementX> open = new Stack<ElementX>();
		ElementX root = null;
		for (int event = parser.getEventType(); event != XmlPullParser.END_DOCUMENT; event = parser.next()) {
			if (event == XmlPullParser.START_TAG) {
				ElementX element = new ElementX(parser.getName());
				if (open.isEmpty()) {
					root = element;
				} else {
					open.peek().children.add(element);
				}
				open.push(element);
			} else if (event == XmlPullParser.END_TAG) {
				open.pop();
			} else if (event == XmlPullParser.TEXT && !open.isEmpty()) {
				open.peek().value.append(parser.getText());
			}
		}
		if (!open.isEmpty()) {
			throw new XmlPullParserException("unclosed element " + open.peek().name);
		}
		return root;
	}
}
