// Stand-in for the framework's series XML handler (SAX): each <item> becomes one SSVideoPlayListBean.
package com.chaoxing.video.parser;

import com.chaoxing.video.database.SSVideoPlayListBean;

import org.xml.sax.Attributes;
import org.xml.sax.helpers.DefaultHandler;

/**
 * Series XML read here: a root element holding <item> elements; each child of an item is named by
 * the same keys as the JSON items (see VideoJsonParser.setItemValue), e.g.
 * <series><item><id>7</id><title>Part 1</title><mp4>http://...</mp4><m3u8>http://...</m3u8></item></series>
 */
public class SsOnlineContentHandler extends DefaultHandler {
	private static final String ITEM = "item";

	private final SsOnlineContentListener listener;
	private final StringBuilder text = new StringBuilder();
	private SSVideoPlayListBean item;

	public SsOnlineContentHandler(SsOnlineContentListener listener) {
		this.listener = listener;
	}

	@Override
	public void startElement(String uri, String localName, String qName, Attributes attributes) {
		if (ITEM.equals(qName)) {
			item = VideoJsonParser.newItem();
		}
		text.setLength(0);
	}

	@Override
	public void characters(char[] ch, int start, int length) {
		text.append(ch, start, length);
	}

	@Override
	public void endElement(String uri, String localName, String qName) {
		if (ITEM.equals(qName)) {
			listener.onEndElement(item);
			item = null;
		} else if (item != null) {
			VideoJsonParser.setItemValue(item, qName, text.toString().trim());
		}
	}

	@Override
	public void endDocument() {
		listener.onEndDocument();
	}
}
