/*
 * Configures the shared library modules for this app. A static initializer runs when the class is
 * loaded, before onCreate, and writes values into static fields of several config classes: product
 * identity, storage folders, action strings, content-provider URIs and web endpoint templates.
 * Several values are built from earlier ones in the same block, so the order of the assignments
 * matters. homeFolder depends on subFolderRelativePath, the user and video folders depend on
 * homeFolder, the URIs on provider_package_name, and most action strings on packageName. onCreate
 * then keeps the application instance in a static context field.
 */
package com.belvoro.jinganlib;

import android.content.Context;
import android.net.Uri;
import android.os.Environment;

import com.chaoxing.core.util.AppGlobalConfig;
import com.chaoxing.share.Constants;
import com.chaoxing.util.ConstantModule;
import com.chaoxing.util.StatWrapper;
import com.chaoxing.video.util.VideoModuleConfig;
import com.fanzhou.ApplicationConfig;
import com.fanzhou.FanZhouRoboApplication;
import com.fanzhou.WebInterfaces;
import com.fanzhou.push.PushConfig;
import com.fanzhou.scholarship.ScholarshipConfig;
import com.fanzhou.util.ProductConfig;
import com.fanzhou.weibo.WeiboApplicationConfig;

import java.io.File;

public class JingAnFanZhouRoboApplication extends FanZhouRoboApplication {
	/**
	 * Null until onCreate runs, and afterwards holds this application instance.
	 */
	private static Context context;

    @Override
    public void onCreate() {
        super.onCreate();
        // Assigned only after super.onCreate returns, so anything the superclass does during its
        // own onCreate still sees the earlier value, which is null on a first start.
        context = this;
    }

    static {
		/*动态参数*/
    	ProductConfig.version = "6.2.4";
		// The static block runs once, when the class is first loaded, so every field set here is
		// in place before any instance exists and before onCreate is called.
		ProductConfig.productId = 60;	
		ProductConfig.clientType = "androidphone";
		/*********************************************************************************************
		 * 控制全局参数（Item1）
		 ********************************************************************************************/
		ApplicationConfig.isShowNewsNavigationActivity = false;//是否显示引导页
		ApplicationConfig.isVisibleHomeButton = false;//是否显示侧滑式首页按钮
		ConstantModule.isReisterShuCangShow = true;//是否显示注册“书藏图书馆”提示
		WeiboApplicationConfig.APP_DOWNLOAD_URL = "http://mc.m.mobile-library.example/apis/other/apk.jspx?apkid=com.belvoro.jinganlib";//第三方分享地址

		
		/*********************************************************************************************
		 * 控制设备本地文件的存放地点（Item2）
		 ********************************************************************************************/
		ConstantModule.subFolderRelativePath = "chaoxing/futianLib";// 表示本地文件存储根目录
		// Built from the relative path set just above, so that assignment must come first. For
		// example, the folder becomes <external storage>/chaoxing/futianLib, and USER_ROOT_DIR and
		// videoFolderPath later append to its absolute path.
		ConstantModule.homeFolder = new File(Environment.getExternalStorageDirectory(),
				ConstantModule.subFolderRelativePath);


		
		/*********************************************************************************************
		 * 软件一些默认参数（Item3）
		 ********************************************************************************************/
		// User-Agent
		ConstantModule.USER_AGENT = "SSREADER/3.9.4.2010_ANDROID_2.6";
		// User-Agent粗粒度
		ConstantModule.SS_VER = "android2.2_SSREADER/4.0.0.0001";
	

		
		/*********************************************************************************************
		 * 数据库（Item4）
		 ********************************************************************************************/
		// provider包名
		ConstantModule.provider_package_name = "com.belvoro.jinganlib.dao";
		
		
		
		/*********************************************************************************************
		 * Handler关联（Item5），版本更新、LoginAction、loadNextPageAction、notifyDataAction
		 ********************************************************************************************/
		ApplicationConfig.isUpdateVersion = true;// 控制打开程序后自动更新版本
		ApplicationConfig.loadNextPageAction = "com.belvoro.jinganlib.loadNextPageAction";//控制废刊资源中加载下一页
		ApplicationConfig.notifyDataAction = "com.belvoro.jinganlib.notifyDataAction";//控制废刊资源中通知页面对数据进行重新显示
		ApplicationConfig.LoginAction = "com.belvoro.jinganlib.JALoginActivity";//点击收藏后所到的登陆界面
		ScholarshipConfig.isAddResourceToFavorite=true;//收藏资源的时候加入到资源
		
		/*********************************************************************************************
		 * action、包名配置（Item6）
		 ********************************************************************************************/
		ConstantModule.ReaderExAction = "com.belvoro.jinganlib.reader.ReaderEx";
		// Must be set before the five actions below that concatenate it, and before the
		// WebAppViewer action at the end. For example, PathRequestActivityAction becomes
		// com.belvoro.jinganlib.PathRequestActivity.
		ConstantModule.packageName = "com.belvoro.jinganlib";
		ConstantModule.PathRequestActivityAction = ConstantModule.packageName + ".PathRequestActivity";
		ConstantModule.BookShelfAction = ConstantModule.packageName + ".BookShelf";
		ConstantModule.HttpServerAction = ConstantModule.packageName + ".HttpAsyncService";
		ConstantModule.BookDownloadManagerAction = ConstantModule.packageName + ".SsreaderBookDownloadManager";
		ConstantModule.BookUploadManagerAction = ConstantModule.packageName + ".SsreaderBookUploadManager";
		// The host action reuses the bookshelf string, so both resolve to
		// com.belvoro.jinganlib.BookShelf.
		ConstantModule.HostActivityAction = ConstantModule.BookShelfAction;
		ConstantModule.RSSDownloadServiceAction = "com.belvoro.jinganlib.logic.RssDownloadService";

		
		/*********************************************************************************************
		 * 数据库uri配置（Item7）
		 ********************************************************************************************/
		ConstantModule.BooksProviderModel_ALL_BOOKS_URI = Uri.parse("content://" + ConstantModule.provider_package_name + "/books");
		ConstantModule.BooksProviderModel_BOOK_BY_ID_URI = Uri.parse("content://" + ConstantModule.provider_package_name + "/book/");
		ConstantModule.BooksProviderModel_BOOK_BY_PATH_URI = Uri.parse("content://" + ConstantModule.provider_package_name + "/bookpath");
		ConstantModule.BooksProviderModel_BOOK_BY_MD5_URI = Uri.parse("content://" + ConstantModule.provider_package_name + "/book/md5/");
		ConstantModule.ShlefProviderModel_ALL_BOOKS_URI_S = Uri.parse("content://" + ConstantModule.provider_package_name + "/shelf/simple/books");
		ConstantModule.ShlefProviderModel_BOOK_BY_ID_URI_S = Uri.parse("content://" + ConstantModule.provider_package_name + "/shelf/simple/book/");
		ConstantModule.ShlefProviderModel_ALL_BOOKS_URI = Uri.parse("content://" + ConstantModule.provider_package_name + "/shelf/books");
		ConstantModule.ShlefProviderModel_BOOK_BY_ID_URI = Uri.parse("content://" + ConstantModule.provider_package_name + "/shelf/book/");
		

		/*********************************************************************************************
		 * 用户信息存储（Item8）
		 ********************************************************************************************/
		ConstantModule.USER_ROOT_DIR = ConstantModule.homeFolder.getAbsolutePath() + "/Users/";
		ConstantModule.isAutoRetryDownload = false;//取消下载失败的自动重试
		/*********************************************************************************************
		 * 用户数据库配置（Item9）
		 ********************************************************************************************/
		ConstantModule.oneUserDb = true;

		/*********************************************************************************************
		 * 第三方分享（Item10），APPID配置
		 ********************************************************************************************/
		Constants.APP_ID_WEIXIN = "YOUR_WEIXIN_APP_ID";
		// Like USER_ROOT_DIR above, this path hangs off homeFolder, giving <external
		// storage>/chaoxing/futianLib/video. It relies on homeFolder being assigned earlier in the
		// block.
		VideoModuleConfig.videoFolderPath=ConstantModule.homeFolder.getAbsolutePath()+"/video";
		PushConfig.APP_MAIN_ACTIVITY="com.fanzhou.ui.MainActivity";
		// The fully qualified name picks the com.fanzhou.util class as the proxy, while the field
		// being set belongs to the imported com.chaoxing.util.StatWrapper.
		StatWrapper.proxy=com.fanzhou.util.StatWrapper.class;
		AppGlobalConfig.STARTACTIVITY= "com.belvoro.jinganlib.startactivity";
		AppGlobalConfig.STOPACTIVITY= "com.belvoro.jinganlib.stopactivity";
		// These are format templates whose %d and %s placeholders are filled by position: here
		// productId, areaId, schoolId, clientType, version and dpi. The plain bound-apps template
		// takes username in place of clientType, and the customised one takes username and also
		// clientType after version.
		WebInterfaces.RESOURCE_CATALOG_APP_RSS="http://mc.m.mobile-library.example/api/app/resouceCatas.jspx?productId=%d&areaId=%d&schoolId=%d&clientType=%s&version=%s&dpi=%d&includeUncheck=true&page=p_a_g_e";
		WebInterfaces.GET_BOUND_APPS="http://mc.m.mobile-library.example/api/app/boundApps.jspx?productId=%d&areaId=%d&schoolId=%d&username=%s&version=%s&dpi=%d&includeUncheck=true";
		WebInterfaces.GET_BOUND_APPS_COUSTOMIZATION="http://mc.m.mobile-library.example/api/app/boundApps.jspx?productId=%d&areaId=%d&schoolId=%d&username=%s&version=%s&clientType=%s&dpi=%d&includeUncheck=true";
		// Paired with the action set on the next line, which resolves to
		// com.belvoro.jinganlib.WebAppViewer.
		ScholarshipConfig.isUseAction4TitledWebviewer=true;
		ScholarshipConfig.titledWebviewerAction=ConstantModule.packageName + ".WebAppViewer";

		}
}
