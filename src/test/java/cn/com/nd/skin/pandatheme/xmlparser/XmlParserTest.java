/*
 * Checks lookups on the tree XmlParser builds, and that XML with an element left open throws
 * XmlPullParserException.
 */
package cn.com.nd.skin.pandatheme.xmlparser;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.fail;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.xmlpull.v1.XmlPullParserException;

@RunWith(RobolectricTestRunner.class)
public class XmlParserTest {

	@Test
	public void answerAndChannelLookups() throws Exception {
		Element root = XmlParser.buildXmlRootByString(
				"<?xml version=\"1.0\"?><r><resultstate><msg>ok</msg><code>7</code></resultstate></r>");
		assertEquals("7", root.getFirstChild("resultstate").getFirstChild("code").getValue());
		// getFirstChild searches only direct children, so the nested code is not found from the
		// root.
		assertNull(root.getFirstChild("code"));

		ElementX channel = ElementX.parse("<r>\n <c><chl>abc</chl></c><d/></r>", null);
		// The whitespace between tags is appended to r's text, not made a child, so only c and d
		// are counted.
		assertEquals(2, channel.getChildren().size());
		ElementX first = (ElementX) channel.getChildren().elementAt(0);
		assertEquals("abc", first.getChildText("chl", ""));
		assertEquals("", first.getChildText("none", ""));
	}

	@Test
	public void malformedAnswerThrows() throws Exception {
		// The first string closes r while resultstate is still open. The second ends with r open,
		// so either the parser or the open-element check throws.
		for (String xml : new String[] {"<r><resultstate><code>0</code></r>", "<r><code>0</code>"}) {
			try {
				XmlParser.buildXmlRootByString(xml);
				fail(xml);
			} catch (XmlPullParserException expected) {
			}
		}
	}
}
