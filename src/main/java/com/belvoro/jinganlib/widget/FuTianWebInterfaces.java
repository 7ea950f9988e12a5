/*
 * Holds the service endpoint strings for catalog search, loans, reader login, notices, nearby
 * libraries and picture news; templated ones carry %s or %d slots that String.format fills in
 * order.
 */
package com.belvoro.jinganlib.widget;

public class FuTianWebInterfaces {

    public static final String LIB_SEARCH_URL = "http://203.0.113.10:8080/sms/opac/search/showiphoneSearch.action";
    /**
     * Unlike LIB_SEARCH_URL, this and the following fields are not final and can be reassigned at
     * runtime.
     */
    public static String NFC_LONE_URL = "http://203.0.113.20:8881/SSBusiness/circulation/Loan?barcode=%s&readerno=%s&ip=%s";
    public static String LOGIN_URL = "https://203.0.113.20:8881/SSBusiness/readermanage/readerLogin?username=%s&password=%s";
    public static String NOTICE_URL = "http://203.0.113.10:8080/sms/opac/news/showNewsList.action?type=1&xc=4&pageSize=20";
    public static String NEAR_LIB_URL = "http://api.example/apis/library/findLibraries.jspx?location=%s&distance=%d&size=10";
    public static String PictureNews_URL="http://api.example/apis/library/getNews.jspx";
}
