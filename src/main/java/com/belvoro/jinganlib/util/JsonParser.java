/*
 * Fetches JSON over HTTP and maps it onto app data objects: picture news channels, RSS catalogs,
 * nearby services, a user account, a phone loan record and a page of video channels.
 * getPictureNewsInfoList, getRssCataList, getNearCorpInfoList and getVideoChannelList fetch
 * through NetUtil.getString, while getUserInfo and loanBookByPhone use getStringByBasic, which
 * adds a Basic Authorization header. List methods append into a list the caller passes in and
 * report success by a boolean or a returned object. JSON errors are caught and printed rather than
 * thrown, and missing keys fall back to the opt* defaults.
 */
package com.belvoro.jinganlib.util;

import com.fanzhou.document.RssCataInfo;
import com.fanzhou.document.RssPageInfo;
import com.fanzhou.document.RssSubscriptionType;
import com.fanzhou.document.VideoChannelInfo;
import com.fanzhou.util.L;
import com.fanzhou.util.NetUtil;
import com.belvoro.jinganlib.document.CorpInfo;
import com.belvoro.jinganlib.document.UserInfo;
import com.belvoro.jinganlib.nfc.NfcBorrowInfo;
import com.belvoro.jinganlib.widget.PictureNewsInfo;
import com.tencent.weibo.oauthv1.Base64Encoder;

import java.io.IOException;
import java.util.List;

import org.apache.http.HttpEntity;
import org.apache.http.HttpResponse;
import org.apache.http.HttpStatus;
import org.apache.http.client.ClientProtocolException;
import org.apache.http.client.methods.HttpGet;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.params.HttpConnectionParams;
import org.apache.http.params.HttpParams;
import org.apache.http.protocol.HTTP;
import org.apache.http.util.EntityUtils;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * json解析
 * 
 */
public class JsonParser {
	private final static String TAG = JsonParser.class.getSimpleName();
	/**
	 * Also used as the socket read timeout, and applied only in getStringByBasic: 15000 ms gives
	 * 15 seconds for each.
	 */
	private static int timeoutMillis = 15000; // 连接超时毫秒

	/**
	 * 解析获取图片新闻频道列表
	 * 
	 * @param url
	 * @param pictureNewsInfoList
	 * @return
	 */
	public static boolean getPictureNewsInfoList(String url,List<PictureNewsInfo> pictureNewsInfoList) {
		// ok is never set to true; success returns true directly after the loop, so this value is
		// returned only on failure.
		boolean ok = false;

		try {

			String jsonstr = NetUtil.getString(url);
			if (null != jsonstr) {
				jsonstr = jsonstr.trim();
				JSONObject obj = new JSONObject(jsonstr);
				// Only result == 1 counts as success; optInt gives 0 when the key is absent, so a
				// body without result returns false.
				int result = obj.optInt("result");
				if (result == 1) {

					// If msg is absent msgobj is null and the next line throws, and a missing list
					// throws JSONException; the catch below takes either and false is returned.
					JSONObject msgobj = obj.optJSONObject("msg");
					
					JSONArray menus = msgobj.getJSONArray("list");
					
					
					
					for(int i = 0;i<menus.length();i++){
						//每一个频道
						PictureNewsInfo pictureNewsInfo = new PictureNewsInfo();
						JSONObject pictureNewsJSON = menus.optJSONObject(i);
						//解析数据
						parsePictureNewsInfo(pictureNewsInfo,pictureNewsJSON);
						
						// The caller's list is not cleared first, so repeated calls accumulate
						// channels.
						pictureNewsInfoList.add(pictureNewsInfo);
					
					}
					return true;
				}
			}
		} catch (Exception e) {
			e.printStackTrace();
		}

		return ok;
	}
	
	public static void getRssCataList(String url, List<RssCataInfo> cataList) {
		// The body must be a top-level JSON array; after a failed fetch or a parse error the
		// method returns with cataList unchanged.
		String jsonStr = NetUtil.getString(url);
		if (jsonStr == null) {
			return;
		}
		JSONArray jarray = null;
		try {
			jarray = new JSONArray(jsonStr);
		} catch (JSONException e) {
			e.printStackTrace();
			return;
		}
		parseRssCataList(cataList, jarray);
	}

	/**
	 * Elements that are not JSON objects are printed and skipped, so one bad entry does not stop
	 * the rest.
	 */
	public static void parseRssCataList(List<RssCataInfo> cataList, JSONArray jarray) {
		for (int i = 0; i < jarray.length(); i++) {
			JSONObject jcata;
			try {
				jcata = jarray.getJSONObject(i);
			} catch (JSONException e) {
				e.printStackTrace();
				continue;
			}
			RssCataInfo cataInfo = new RssCataInfo();
			cataInfo.setCataId(jcata.optString("cataid"));
			cataInfo.setCataName(jcata.optString("cataName"));
			// inserttime and sorder become 0 when missing or not numeric.
			cataInfo.setInsertTime(jcata.optInt("inserttime"));
			cataInfo.setSorder(jcata.optInt("sorder"));
			cataInfo.setIntro(jcata.optString("intro"));
			cataInfo.setChildUrl(jcata.optString("childUrl"));
			// The resourceType text is turned into an int code by RssSubscriptionType.getType
			// before it is stored.
			int type = RssSubscriptionType.getType(jcata.optString("resourceType"));
			cataInfo.setResourceType(type);
			cataList.add(cataInfo);
		}
	}
	
	private static void parsePictureNewsInfo(PictureNewsInfo pictureNewsInfo,JSONObject pictureNewsJSON){
		pictureNewsInfo.setChnlname(pictureNewsJSON.optString("chnlname"));
		// The JSON keys url and imageUrl land in channelurl and adrcover, so the names differ on
		// each side.
		pictureNewsInfo.setChannelurl(pictureNewsJSON.optString("url"));
		pictureNewsInfo.setAdrcover(pictureNewsJSON.optString("imageUrl"));
	};
	
	/**
	 * 附近服务解析
	 * @param url
	 * @param CorpInfoList
	 * @return
	 */
	public static boolean getNearCorpInfoList(String url,List<CorpInfo> CorpInfoList){
		boolean ok = false;
		String jsonstr = NetUtil.getString(url);
		if(null != jsonstr){
			JSONObject obj;
			try {
				obj = new JSONObject(jsonstr);
				if(null != obj){
					int result = obj.optInt("result");
					if(result == 1){
						// Here msg must be an array, unlike the object read in
						// getPictureNewsInfoList; a missing or non-array msg falls through to
						// return false.
						JSONArray msgArray = obj.optJSONArray("msg");
						if(null != msgArray){
							for(int i = 0 ; i < msgArray.length() ;i ++){
								JSONObject jsonObject = msgArray.optJSONObject(i);
								CorpInfo corpInfo = new CorpInfo();
								corpInfo.setAddress(jsonObject.optString("address"));
								// optDouble yields NaN, not 0, when distance is missing.
								corpInfo.setDistance(jsonObject.optDouble("distance"));
								corpInfo.setName(jsonObject.optString("name"));
								corpInfo.setPhone(jsonObject.optString("phone"));
								corpInfo.setSign(jsonObject.optString("sign"));
								corpInfo.setOpenTime(jsonObject.optString("openTime"));
								// location is read as longitude then latitude: "10.5,20.25" splits
								// into two parts, giving longitude 10.5 and latitude 20.25; an
								// empty or one-part value leaves both coordinates unset.
								String[] locations =jsonObject.optString("location").trim().split(",");
								if(locations.length==2){
									corpInfo.setLongitude(Double.parseDouble(locations[0]));
									corpInfo.setLatitude(Double.parseDouble(locations[1]));
								}
								CorpInfoList.add(corpInfo);
							}
							
							// true is returned even for an empty msg array, so success does not
							// mean any entries were added.
							return true;
						}
					}
				}
			} catch (JSONException e) {
				e.printStackTrace();
			}
		}
		
		
		return ok;
	}
	
	/**
	 * getStringByBasic joins these as user:password for the Basic Authorization header.
	 */
	private static final String BasicUser = "BASIC_USER_PLACEHOLDER";
	private static final String BasicPw = "BASIC_PASSWORD_PLACEHOLDER";
	/*
	 * 一部正式登录的账号信息解析
	 */
	public static boolean getUserInfo(String url,UserInfo userInfo,StringBuilder message) {
		boolean ok = false;

		String jsonstr = getStringByBasic(url);
		if(null != jsonstr){
			
			jsonstr = jsonstr.trim();
			try {
				JSONObject obj = new JSONObject(jsonstr);
				if(null != obj){
					// Absent fields are written as empty strings, overwriting whatever userInfo
					// held before.
					userInfo.setCardno(obj.optString("cardno"));
					userInfo.setReaderno(obj.optString("readerno"));
					userInfo.setUserid(obj.optString("userid"));
					userInfo.setUsername(obj.optString("username"));
					if (message != null) {
						message.append(obj.optString("message"));
					}
					// ok becomes true once the body parses as a JSON object, whatever its fields
					// hold; message gets the server text only when the caller passes a builder.
					ok = true;
				}
			} catch (JSONException e) {
				e.printStackTrace();
			}
		}
		return ok;
	}
	/*
	 * 手机借书
	 */
	public static NfcBorrowInfo loanBookByPhone(String url) {
		// A new object is always returned, never null; if the fetch or parse fails its strings
		// stay null and its ints 0.
		NfcBorrowInfo borrowInfo = new NfcBorrowInfo();
		String jsonstr = getStringByBasic(url);
		if(null != jsonstr){
			jsonstr = jsonstr.trim();
			try {
				JSONObject obj = new JSONObject(jsonstr);
				if(null != obj){
					borrowInfo.setEventtimes(obj.optString("eventtimes"));
					borrowInfo.setBarcode(obj.optString("barcode"));
					borrowInfo.setCallno(obj.optString("callno"));	
					borrowInfo.setCirtype(obj.optString("cirtype"));
					borrowInfo.setDocinfo(obj.optString("docinfo"));
					borrowInfo.setLoandate(obj.optInt("loandate"));
					borrowInfo.setLocal(obj.optString("local"));
					borrowInfo.setMessage(obj.optString("message"));
					borrowInfo.setPrice(obj.optInt("price"));
					borrowInfo.setReadername(obj.optString("readername"));
					borrowInfo.setRenew(obj.optInt("renew"));
					borrowInfo.setReturndate(obj.optInt("returndate"));
					
				}
			} catch (JSONException e) {
				e.printStackTrace();
			}
		}
		return borrowInfo;
	}
	/*
	 * 使用basic 登录并得到登录结果的信息
	 */
	public static String getStringByBasic(String url) {
		HttpGet httpRequest = new HttpGet(url);
		// The pair is encoded with the platform default charset before Base64 encoding.
		byte[] encodedPassword = (BasicUser + ":" + BasicPw).getBytes();
		httpRequest.addHeader("Authorization", "Basic " + Base64Encoder.encode(encodedPassword));
		// A new client is built on each call, with connect and read timeouts both taken from
		// timeoutMillis.
		DefaultHttpClient httpClient = new DefaultHttpClient();
		HttpParams params = httpClient.getParams();
		HttpConnectionParams.setConnectionTimeout(params, timeoutMillis);
		HttpConnectionParams.setSoTimeout(params, timeoutMillis);
		HttpResponse httpResponse = null;
		String content = null;
		try {
			httpResponse = httpClient.execute(httpRequest);
			// A non-200 response is logged with its status line and leaves content null; only a
			// 200 body is read, decoded as UTF-8.
			if (httpResponse.getStatusLine().getStatusCode() != HttpStatus.SC_OK) {
				L.e("url:" + url + " status:" + httpResponse.getStatusLine());
			}
			if (httpResponse.getStatusLine().getStatusCode() == HttpStatus.SC_OK) {
				content = EntityUtils.toString(httpResponse.getEntity(), HTTP.UTF_8);
			}
		} catch (ClientProtocolException e) {
			// Protocol, I/O and any other errors are only printed, so callers get the same null as
			// for a non-200 status.
			e.printStackTrace();
		} catch (IOException e) {
			e.printStackTrace();
		} catch (Exception e) {
			e.printStackTrace();
		} finally {
			// Aborting the request and consuming the entity releases the connection; on a 200 the
			// body is already in content, so this only discards what is left.
			if (!httpRequest.isAborted()) {
				httpRequest.abort();
				if (httpResponse != null) {
					HttpEntity entity = httpResponse.getEntity();
					if (entity != null) {
						try {
							entity.consumeContent();
						} catch (IOException e) {
							e.printStackTrace();
						}
					}
				}
			}
		}
		return content;
	}
	
	public static RssPageInfo getVideoChannelList(String url, List<VideoChannelInfo> channelList){
		// pageInfo is returned in every case; after a failed fetch it holds only the defaults of a
		// new RssPageInfo.
		RssPageInfo pageInfo = new RssPageInfo();
		
		String jsonStr = NetUtil.getString(url);
		if (jsonStr == null) {
			return pageInfo;
		}
		JSONObject jsonObject;
		try {
			jsonObject = new JSONObject(jsonStr);
			// The paging numbers are set before videoList is read, so a body without videoList
			// still returns count, cpage and pages (stored as totalPage) with no channels added.
			JSONObject jpage = jsonObject.getJSONObject("pageInfo");
			pageInfo.setCount(jpage.optInt("count"));
			pageInfo.setCpage(jpage.optInt("cpage"));
			pageInfo.setTotalPage(jpage.optInt("pages"));
			JSONArray jArray = jsonObject.getJSONArray("videoList");
			for(int i = 0 ; i < jArray.length(); i++){
				JSONObject jchannel = jArray.optJSONObject(i);
				// Array entries that are not objects are skipped.
				if(jchannel != null){
					VideoChannelInfo videoChannelInfo = new VideoChannelInfo();
					videoChannelInfo.setAuthor(jchannel.optString("author"));
					videoChannelInfo.setCover(jchannel.optString("cover"));
					videoChannelInfo.setDxid(jchannel.optString("dxid"));
					videoChannelInfo.setInserttime(jchannel.optString("inserttime"));
					videoChannelInfo.setKeyword(jchannel.optString("keyword"));
					videoChannelInfo.setSeriesId(jchannel.optString("seriesId"));
					videoChannelInfo.setVideoName(jchannel.optString("videoName"));
					channelList.add(videoChannelInfo);
				}
			}
		} catch (JSONException e) {
			e.printStackTrace();
		}

		return pageInfo;
			
	}
	
	

}
