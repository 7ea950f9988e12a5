// Stand-in for the framework's reader module settings (folders, user agent, actions, provider URIs).
package com.chaoxing.util;

import android.net.Uri;

import java.io.File;

public class ConstantModule {
	public static boolean isReisterShuCangShow;
	public static boolean isAutoRetryDownload;
	public static boolean oneUserDb;
	public static String subFolderRelativePath;
	public static File homeFolder;
	public static String USER_AGENT;
	public static String SS_VER;
	public static String provider_package_name;
	public static String ReaderExAction;
	public static String packageName;
	public static String PathRequestActivityAction;
	public static String BookShelfAction;
	public static String HttpServerAction;
	public static String BookDownloadManagerAction;
	public static String BookUploadManagerAction;
	public static String HostActivityAction;
	public static String RSSDownloadServiceAction;
	public static String USER_ROOT_DIR;
	public static Uri BooksProviderModel_ALL_BOOKS_URI;
	public static Uri BooksProviderModel_BOOK_BY_ID_URI;
	public static Uri BooksProviderModel_BOOK_BY_PATH_URI;
	public static Uri BooksProviderModel_BOOK_BY_MD5_URI;
	public static Uri ShlefProviderModel_ALL_BOOKS_URI_S;
	public static Uri ShlefProviderModel_BOOK_BY_ID_URI_S;
	public static Uri ShlefProviderModel_ALL_BOOKS_URI;
	public static Uri ShlefProviderModel_BOOK_BY_ID_URI;
}
