/*
 * Points JsonParser at JSON served through Host and checks field mapping, how non-object entries
 * are handled, and what each parser returns on failure. The parsers append to a list the caller
 * passes in, so one list can collect the results of several calls. setUp starts Host before each
 * test. basicAuthHeader runs its own JDK HttpServer to capture the Authorization header.
 */
package com.belvoro.jinganlib.util;

import static org.junit.Assert.*;

import android.os.Parcel;

import com.belvoro.jinganlib.Host;
import com.belvoro.jinganlib.document.CorpInfo;
import com.belvoro.jinganlib.document.UserInfo;
import com.belvoro.jinganlib.nfc.NfcBorrowInfo;
import com.belvoro.jinganlib.widget.PictureNewsInfo;
import com.fanzhou.document.RssCataInfo;
import com.fanzhou.document.RssPageInfo;
import com.fanzhou.document.VideoChannelInfo;
import com.sun.net.httpserver.HttpServer;

import java.net.InetSocketAddress;
import java.util.ArrayList;
import java.util.Base64;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class JsonParserTest {
	@Before
	public void setUp() throws Exception {
		Host.start();
	}

	@Test
	public void pictureNews() {
		List<PictureNewsInfo> list = new ArrayList<PictureNewsInfo>();
		// With result 1, both objects are added; the second has only chnlname and is kept anyway.
		assertTrue(JsonParser.getPictureNewsInfoList(Host.serve("/news", "{\"result\":1,\"msg\":{\"list\":["
				+ "{\"chnlname\":\"A\",\"url\":\"http://a/\",\"imageUrl\":\"http://a/i.png\"},{\"chnlname\":\"B\"}]}}"), list));
		assertEquals(2, list.size());
		PictureNewsInfo a = list.get(0);
		// url maps to getChannelurl and imageUrl maps to getAdrcover.
		assertEquals("A|http://a/|http://a/i.png", a.getChnlname() + "|" + a.getChannelurl() + "|" + a.getAdrcover());
		assertEquals("B", list.get(1).getChnlname());
		list.clear();
		// A result of 0 gives false. Because the list holds only A afterwards, this call added
		// nothing.
		assertFalse(JsonParser.getPictureNewsInfoList(Host.serve("/n0", "{\"result\":0,\"msg\":{\"list\":[{}]}}"), list));
		// Here A is added, the non-object 7 makes the call return false, and C after it is never
		// added, as the next two asserts show.
		assertFalse(JsonParser.getPictureNewsInfoList(Host.serve("/n2",
				"{\"result\":1,\"msg\":{\"list\":[{\"chnlname\":\"A\"},7,{\"chnlname\":\"C\"}]}}"), list));
		assertEquals(1, list.size());
		assertEquals("A", list.get(0).getChnlname());
	}

	@Test
	public void rssCataList() {
		List<RssCataInfo> list = new ArrayList<RssCataInfo>();
		// Unlike picture news, the non-object "bad" is skipped and parsing goes on, so c1 and c2
		// both land.
		JsonParser.getRssCataList(Host.serve("/c", "[{\"cataid\":\"c1\",\"cataName\":\"Films\",\"inserttime\":5,"
				+ "\"sorder\":2,\"intro\":\"in\",\"childUrl\":\"http://c/\",\"resourceType\":\"video\"},\"bad\","
				+ "{\"cataid\":\"c2\",\"resourceType\":\"4\"}]"), list);
		assertEquals(2, list.size());
		Parcel p = Parcel.obtain();
		list.get(0).writeToParcel(p, 0);
		p.setDataPosition(0);
		// The parcel order is id, name, resource type, insert time, sort order, intro, child URL.
		// The string "video" was written as type 3, while c2's "4" becomes 4.
		assertEquals("c1|Films|3|5|2|in|http://c/", p.readString() + "|" + p.readString() + "|" + p.readInt() + "|"
				+ p.readInt() + "|" + p.readInt() + "|" + p.readString() + "|" + p.readString());
		p.recycle();
		assertEquals("c2", list.get(1).getCataId());
		assertEquals(4, list.get(1).getResourceType());
		// A top-level object instead of an array adds nothing and throws nothing.
		JsonParser.getRssCataList(Host.serve("/o", "{\"cataid\":\"c3\"}"), list);
		assertEquals(2, list.size());
	}

	@Test
	public void nearCorpInfoList() {
		List<CorpInfo> list = new ArrayList<CorpInfo>();
		// The first location has spaces around it and is split at the comma into longitude, then
		// latitude. The second has no comma.
		assertTrue(JsonParser.getNearCorpInfoList(Host.serve("/near", "{\"result\":1,\"msg\":[{\"address\":\"Rd 1\","
				+ "\"distance\":1.5,\"name\":\"Lib\",\"phone\":\"123\",\"sign\":\"s\",\"openTime\":\"9-5\","
				+ "\"location\":\" 121.45,31.22 \"},{\"name\":\"X\",\"location\":\"121.45\"}]}"), list));
		assertEquals(2, list.size());
		CorpInfo c = list.get(0);
		assertEquals("Rd 1|1.5|Lib|123|s|9-5|121.45|31.22", c.getAddress() + "|" + c.getDistance() + "|" + c.getName()
				+ "|" + c.getPhone() + "|" + c.getSign() + "|" + c.getOpenTime() + "|" + c.getLongitude() + "|" + c.getLatitude());
		// A location without a comma leaves longitude and latitude at 0, with an exact delta.
		assertEquals(0, list.get(1).getLongitude(), 0);
		assertEquals(0, list.get(1).getLatitude(), 0);
	}

	@Test
	public void userInfoAndPhoneLoan() {
		UserInfo u = new UserInfo();
		StringBuilder message = new StringBuilder();
		// The body is parsed despite surrounding spaces. Its message field is appended to the
		// StringBuilder, not stored on the UserInfo.
		assertTrue(JsonParser.getUserInfo(Host.serve("/user", " {\"cardno\":\"C1\",\"readerno\":\"R1\",\"userid\":\"U1\","
				+ "\"username\":\"Ann\",\"message\":\"welcome\"} "), u, message));
		assertEquals("C1|R1|U1|Ann|welcome", u.getCardno() + "|" + u.getReaderno() + "|" + u.getUserid() + "|"
				+ u.getUsername() + "|" + message);
		// A failed request returns false, and a null message builder is accepted on that path.
		assertFalse(JsonParser.getUserInfo(Host.url("/missing"), new UserInfo(), null));
		NfcBorrowInfo b = JsonParser.loanBookByPhone(Host.serve("/loan", "{\"eventtimes\":\"e\",\"barcode\":\"B1\","
				+ "\"callno\":\"I24\",\"cirtype\":\"t\",\"docinfo\":\"Book\",\"loandate\":20240101,\"local\":\"L\","
				+ "\"message\":\"ok\",\"price\":30,\"readername\":\"Ann\",\"renew\":1,\"returndate\":20240201}"));
		assertEquals("e|B1|I24|t|Book|20240101|L|ok|30|Ann|1|20240201", b.getEventtimes() + "|" + b.getBarcode() + "|"
				+ b.getCallno() + "|" + b.getCirtype() + "|" + b.getDocinfo() + "|" + b.getLoandate() + "|" + b.getLocal()
				+ "|" + b.getMessage() + "|" + b.getPrice() + "|" + b.getReadername() + "|" + b.getRenew() + "|"
				+ b.getReturndate());
		// A failed loan returns an object with unset fields, not null. Callers must check the
		// fields, such as a null message or a 0 loan date.
		b = JsonParser.loanBookByPhone(Host.url("/missing"));
		assertNull(b.getMessage());
		assertEquals(0, b.getLoandate());
	}

	@Test
	public void basicAuthHeader() throws Exception {
		String[] auth = new String[1];
		// Port 0 lets the OS pick a free port, which is read back through getAddress below.
		HttpServer s = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
		// The handler keeps the Authorization header of the request it served.
		s.createContext("/", x -> {
			auth[0] = x.getRequestHeaders().getFirst("Authorization");
			x.sendResponseHeaders(200, 2);
			x.getResponseBody().write("ok".getBytes());
			x.close();
		});
		s.start();
		try {
			assertEquals("ok", JsonParser.getStringByBasic("http://127.0.0.1:" + s.getAddress().getPort() + "/u"));
		} finally {
			s.stop(0);
		}
		// This goes to Host's server, not s, so auth[0] still holds the header from the request
		// above.
		assertNull(JsonParser.getStringByBasic(Host.url("/missing")));
		assertTrue(auth[0], auth[0].startsWith("Basic "));
		// After the 6-character "Basic " prefix, the decoded text must be two non-empty parts with
		// exactly one colon.
		assertTrue(new String(Base64.getDecoder().decode(auth[0].substring(6)), "UTF-8").matches("[^:]+:[^:]+"));
	}

	@Test
	public void videoChannelList() {
		List<VideoChannelInfo> list = new ArrayList<VideoChannelInfo>();
		// count maps to getNumPerPage and pages to getTotalPage. The non-object 5 is skipped,
		// leaving d1 and d2.
		RssPageInfo page = JsonParser.getVideoChannelList(Host.serve("/v", "{\"pageInfo\":{\"count\":20,\"cpage\":1,"
				+ "\"pages\":3},\"videoList\":[{\"dxid\":\"d1\",\"videoName\":\"V1\",\"cover\":\"http://c/1\"},5,{\"dxid\":\"d2\"}]}"),
				list);
		assertEquals(20, page.getNumPerPage());
		assertEquals(3, page.getTotalPage());
		assertEquals(2, list.size());
		assertEquals("d1|V1|http://c/1", list.get(0).getDxid() + "|" + list.get(0).getVideoName() + "|" + list.get(0).getCover());
		assertEquals("d2", list.get(1).getDxid());
		// Page info is still read without a videoList. The list is not cleared, so it stays at 2.
		page = JsonParser.getVideoChannelList(Host.serve("/v2", "{\"pageInfo\":{\"count\":10,\"pages\":4}}"), list);
		assertEquals(10, page.getNumPerPage());
		assertEquals(4, page.getTotalPage());
		assertEquals(2, list.size());
	}
}
