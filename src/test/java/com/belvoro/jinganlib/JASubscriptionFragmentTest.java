/*
 * Robolectric tests of the main screen's tile grid, driven through small helpers. start() stores a
 * login state and serves an app list. Each action helper then calls next(), which demands at most
 * one started activity and checks the request code it was started for, with -1 meaning none for a
 * result. The served list gives the tiles their URLs, client-tool values and login needs. Against
 * it, the tests check routing, the login gate, the handling of scan results, the title and the
 * unbinding of the service.
 */
package com.belvoro.jinganlib;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.Uri;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import com.chaoxing.bookshelf.BookShelf;
import com.chaoxing.util.ConstantModule;
import com.fanzhou.ApplicationConfig;
import com.fanzhou.document.RssCataInfo;
import com.fanzhou.document.WebViewerParams;
import com.fanzhou.scholarship.ui.ResourceChannelActivity;
import com.fanzhou.school.LoginService;
import com.fanzhou.school.dao.SqliteSchoolsDao;
import com.fanzhou.school.document.SchoolInfo;
import com.fanzhou.ui.BorrowingInformationLoading;
import com.fanzhou.ui.CaptureISBNLoading;
import com.fanzhou.ui.WebAppCommonViewer;
import com.fanzhou.ui.WebAppViewerActivity;
import com.google.zxing.client.android.CaptureActivity2;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity.IntentForResult;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class JASubscriptionFragmentTest {
	private static final String ISBN = "9787111111111";
	private ActivityController<JingAnMainActivity> controller;
	private JingAnMainActivity a;

	@Test
	public void signedOutTilesGoThroughLoginGateAndNeedNetwork() throws Exception {
		start(null, 969);
		// The bookshelf tile opens the common viewer with URL /s and useClientTool 2, the values
		// served for the "shuxiangjingan" entry.
		WebViewerParams p = web(click(R.id.channel_my_bookshelf, -1), WebAppCommonViewer.class);
		assertEquals(Host.url("/s"), p.getUrl());
		assertEquals(2, p.getUseClientTool());
		assertEquals(Host.url("/h"), web(click(R.id.channel_activity_info, -1), WebAppViewerActivity.class).getUrl());
		// The "library" entry has needLogin 1, so a signed-out click starts the login action for
		// request 992; the resolve check proves the manifest has a screen for that action.
		Intent login = click(R.id.channel_nfc_borrow, 992);
		assertEquals(ApplicationConfig.LoginAction, login.getAction());
		assertNotNull(a.getPackageManager().resolveActivity(login, 0));
		// A successful login carries out the held action and opens /l.
		assertEquals(Host.url("/l"), web(result(992, Activity.RESULT_OK, null, -1), WebAppViewerActivity.class).getUrl());
		click(R.id.channel_nfc_borrow, 992);
		// After a cancelled login the held action is dropped, so a later OK for 992 starts
		// nothing.
		assertNull(result(992, Activity.RESULT_CANCELED, null, -1));
		assertNull(result(992, Activity.RESULT_OK, null, -1));
		assertEquals(ApplicationConfig.LoginAction, click(R.id.channel_borrow_info, 992).getAction());
		assertNull(click(R.id.ibtn_Setting, -1));

		// With no active network, each of these tiles shows the no-network toast and starts
		// nothing; resetting the toasts first makes sure the checked toast comes from this tile.
		shadowOf((ConnectivityManager) a.getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(null);
		for (int tile : new int[] {R.id.channel_my_bookshelf, R.id.channel_activity_info, R.id.chanel_qiandaoyouli}) {
			ShadowToast.reset();
			assertNull(click(tile, -1));
			assertEquals(a.getString(R.string.message_no_network), ShadowToast.getTextOfLatestToast());
		}
	}

	@Test
	public void signedInTilesOpenTheirScreens() throws Exception {
		start("reader", 969);
		// Once signed in, the same tile skips the login gate and opens /l at once.
		assertEquals(Host.url("/l"), web(click(R.id.channel_nfc_borrow, -1), WebAppViewerActivity.class).getUrl());
		is(BorrowingInformationLoading.class, click(R.id.channel_borrow_info, 500));
		Intent video = is(ContentCenterVideoJingAnActivity.class, click(R.id.channel_lib_search, -1));
		// The search tile opens the category screen on a cata of resource type 3.
		assertEquals(3, ((RssCataInfo) video.getParcelableExtra("cata")).getResourceType());
		is(BookShelf.class, click(R.id.channel_near_lib, -1));
		is(ResourceChannelActivity.class, click(R.id.channel_scholarship, -1));
		is(CaptureActivity2.class, click(R.id.chanel_qiandaoyouli, 991));
		is(SubMainActivity.class, click(R.id.chanel_readerremand, -1));
		is(CaptureActivity2.class, click(R.id.ibtnScanner, 991));
		// A result for request 991 that carries an ISBN opens the ISBN lookup as a plain start and
		// passes the code on.
		assertEquals(ISBN, is(CaptureISBNLoading.class, scan(ISBN, -1)).getStringExtra("CaptureIsbn"));
	}

	@Test
	public void scanResultsAreRouted() throws Exception {
		start(null, 969);
		// Codes with these prefixes go to the lookup for request 993, even when the reader is
		// signed out.
		for (String code : new String[] {"BORROWMACHINE:42", "GEDE:42"}) {
			assertEquals(code, is(CaptureISBNLoading.class, scan(code, 993)).getStringExtra("CaptureIsbn"));
		}
		Intent view = scan(Host.url("/book"), -1);
		assertEquals(Intent.ACTION_VIEW, view.getAction());
		assertEquals(Uri.parse(Host.url("/book")), view.getData());

		// A signed-out ISBN scan waits behind the login and is carried out on OK; after a cancel
		// it is dropped.
		assertEquals(ApplicationConfig.LoginAction, scan(ISBN, 992).getAction());
		assertEquals(ISBN, is(CaptureISBNLoading.class, result(992, Activity.RESULT_OK, null, -1)).getStringExtra("CaptureIsbn"));
		scan(ISBN, 992);
		assertNull(result(992, Activity.RESULT_CANCELED, null, -1));
		assertNull(result(992, Activity.RESULT_OK, null, -1));

		ShadowToast.reset();
		assertNull(scan("hello", -1));
		assertEquals(a.getString(R.string.scan_result_cannot_process), ShadowToast.getTextOfLatestToast());
		// The inputIsbn flag shows the manual entry field instead of starting anything.
		assertNull(result(991, Activity.RESULT_OK, new Intent().putExtra("inputIsbn", true), -1));
		assertEquals(View.VISIBLE, a.findViewById(R.id.manualInputIsbn).getVisibility());

		// Result code 1 for request 993 brings up a dialog: its negative button opens the
		// bookshelf action, and its positive button reopens the scanner for 991.
		result(993, 1, null, -1);
		assertEquals(ConstantModule.BookShelfAction, dialogButton(DialogInterface.BUTTON_NEGATIVE, -1).getAction());
		result(993, 1, null, -1);
		is(CaptureActivity2.class, dialogButton(DialogInterface.BUTTON_POSITIVE, 991));
	}

	@Test
	public void titleShowsTheSignedInSchoolsName() throws Exception {
		Host.start();
		SqliteSchoolsDao.getInstance(RuntimeEnvironment.getApplication())
				.insertOrUpdate(new SchoolInfo(969, "Test School", "", "", "", 1, 1, "", "", "", ""));
		// Each start() runs Host.start() again, and the row inserted before it is expected to be
		// found for school 969; school 7 has no row and falls back to app_title.
		assertEquals("Test School", title(start("reader", 969)));
		assertEquals(a.getString(R.string.app_title), title(start("reader", 7)));
	}

	@Test
	public void destroyedScreenLetsGoOfTheLoginService() throws Exception {
		start("reader", 969);
		// The binder is kept from before the destroy, to show that it can still be called once the
		// screen has unbound.
		LoginService.LoginServiceBinder binder = a.mHomeFragment.loginServiceBinder;
		controller.destroy();
		assertTrue(shadowOf(RuntimeEnvironment.getApplication()).getBoundServiceConnections().isEmpty());
		binder.checkNeedLogin(a, false);
	}

	private JingAnMainActivity start(String user, int schoolId) throws Exception {
		Host.start();
		// The login state the screen reads: mode 1, the school id and the user name, with null
		// standing for signed out.
		RuntimeEnvironment.getApplication().getSharedPreferences("login_info", Context.MODE_PRIVATE).edit()
				.putInt("mode", 1).putInt("schoolId", schoolId).putString("username", user).commit();
		// Registered under the bare path, so the bound-apps request matches whatever school and
		// user fill its query.
		Host.serve("/apps", "{\"result\":1,\"msg\":[" + app("shuxiangjingan", "/s", 2, 0) + ","
				+ app("huodonggonggao", "/h", 1, 0) + "," + app("library", "/l", 1, 1) + ","
				+ app("scholarship", "/r", 1, 0) + "]}");
		controller = Robolectric.buildActivity(JingAnMainActivity.class).setup();
		a = controller.get();
		// Drains what start-up launched, so each test begins with an empty started list, and
		// asserts that start-up started nothing for a result.
		next(-1);
		return a;
	}

	private static String app(String id, String path, int tool, int needLogin) {
		return "{\"appid\":\"" + id + "\",\"name\":\"" + id + "\",\"url\":\"" + Host.url(path)
				+ "\",\"useClientTool\":" + tool + ",\"needLogin\":" + needLogin + "}";
	}

	private Intent click(int id, int requestCode) {
		a.findViewById(id).performClick();
		return next(requestCode);
	}

	private Intent scan(String text, int requestCode) {
		// Hands the screen a result for request 991 that carries the scanned text under
		// CaptureIsbn.
		return result(991, Activity.RESULT_OK, new Intent().putExtra("CaptureIsbn", text), requestCode);
	}

	private Intent result(int requestCode, int resultCode, Intent data, int startedFor) {
		a.onActivityResult(requestCode, resultCode, data);
		return next(startedFor);
	}

	private Intent dialogButton(int which, int requestCode) {
		((AlertDialog) ShadowAlertDialog.getLatestDialog()).getButton(which).performClick();
		return next(requestCode);
	}

	/** The one activity started since the last call (null if none), started for requestCode (-1: plain start). */
	private Intent next(int requestCode) {
		// Idles first, so work posted by the click or the result has run before the started list
		// is read.
		shadowOf(Looper.getMainLooper()).idle();
		IntentForResult forResult = shadowOf(a).getNextStartedActivityForResult();
		assertEquals(requestCode, forResult == null ? -1 : forResult.requestCode);
		Intent started = shadowOf(a).getNextStartedActivity();
		assertNull(shadowOf(a).getNextStartedActivity());
		return started;
	}

	private static Intent is(Class<?> screen, Intent intent) {
		assertEquals(screen.getName(), intent.getComponent().getClassName());
		return intent;
	}

	private static WebViewerParams web(Intent intent, Class<?> screen) {
		return (WebViewerParams) is(screen, intent).getSerializableExtra("webViewerParams");
	}

	private static String title(JingAnMainActivity activity) {
		return ((TextView) activity.findViewById(R.id.tvAppTitle)).getText().toString();
	}
}
