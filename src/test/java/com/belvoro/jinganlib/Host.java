package com.belvoro.jinganlib;

import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Service;
import android.content.ComponentName;
import android.content.Intent;
import android.os.Looper;

import com.belvoro.jinganlib.widget.FuTianWebInterfaces;
import com.chaoxing.util.ConstantModule;
import com.fanzhou.WebInterfaces;
import com.fanzhou.logic.RssCloudService;
import com.fanzhou.school.LoginService;
import com.sun.net.httpserver.HttpServer;

import java.io.File;
import java.io.OutputStream;
import java.lang.reflect.Field;
import java.net.InetSocketAddress;
import java.util.Arrays;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.Callable;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowPausedAsyncTask;

/**
 * What the OS and the network do for the app under Robolectric: the bound services, a local HTTP
 * server behind every URL setting, fresh singletons, and AsyncTasks run in place.
 */
public final class Host {
	private static HttpServer server;
	private static final Map<String, String> bodies = new HashMap<String, String>();

	/** Makes a clean start for one test; call before the first activity is built. */
	public static void start() throws Exception {
		JASubscriptionFragment.sSubscriptionFragment = null;
		for (String name : new String[] {"com.fanzhou.school.dao.SqliteSchoolsDao", "com.fanzhou.school.dao.SqliteAreaDao",
				"com.fanzhou.dao.SqliteCollectionsDao", "com.fanzhou.school.LoginHelper",
				"com.fanzhou.imagecache.ImageManager", "com.fanzhou.image.loader.SSImageLoader"}) {
			Field f = Class.forName(name).getDeclaredField("instance");
			f.setAccessible(true);
			f.set(null, null);
		}
		ShadowPausedAsyncTask.overrideExecutor(Runnable::run);
		Application app = RuntimeEnvironment.getApplication();
		ConstantModule.homeFolder = new File(app.getCacheDir(), "home");
		for (Class<? extends Service> service : Arrays.asList(LoginService.class, RssCloudService.class)) {
			shadowOf(app).setComponentNameAndServiceForBindServiceForIntent(new Intent(app, service),
					new ComponentName(app, service), Robolectric.setupService(service).onBind(null));
		}
		bodies.clear();
		if (server == null) {
			server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
			server.createContext("/", exchange -> {
				String key = exchange.getRequestURI().toString();
				String body = bodies.containsKey(key) ? bodies.get(key) : bodies.get(exchange.getRequestURI().getPath());
				byte[] bytes = body == null ? new byte[0] : body.getBytes("UTF-8");
				exchange.sendResponseHeaders(body == null ? 404 : 200, bytes.length == 0 ? -1 : bytes.length);
				OutputStream out = exchange.getResponseBody();
				out.write(bytes);
				out.close();
			});
			server.start();
		}
		WebInterfaces.GET_BOUND_APPS = url("/apps?school=%3$d&user=%4$s");
		WebInterfaces.RESOURCE_VIDEO_CATA_URL_JINGAN = url("/video/catas");
		WebInterfaces.AUDIO_CATA_URL = url("/audio/catas");
		WebInterfaces.RESOURCE_VIDEO_CONTENT_URL_JINGAN = url("/video/list?cata=%s&page=%d");
		WebInterfaces.AUDIO_LIST_URL = url("/audio/list?cata=%s&page=%d");
		FuTianWebInterfaces.PictureNews_URL = url("/news");
		SsvideoPlayerJingAnActivity.RESOURCE_VIDEO_PLAY_URL_JINGAN = url("/play?dxid=%s");
	}

	/** The local address of a path (a format string stays a format string). */
	public static String url(String path) {
		return "http://127.0.0.1:" + server.getAddress().getPort() + path;
	}

	/** Answers GET path (matched with its query first, else by the path alone) with body; else 404. */
	public static String serve(String path, String body) {
		bodies.put(path, body);
		return url(path);
	}

	/** Runs the main looper until the condition holds (threads of the app post to it), for 5 s at most. */
	public static void await(Callable<Boolean> condition) throws Exception {
		for (int i = 0; i < 250 && !condition.call(); i++) {
			shadowOf(Looper.getMainLooper()).idle();
			Thread.sleep(20);
		}
		shadowOf(Looper.getMainLooper()).idle();
	}
}
