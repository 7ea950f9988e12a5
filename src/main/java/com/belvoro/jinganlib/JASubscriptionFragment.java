/*
 * A home-screen fragment that shows nine channel tiles and an image pager, and turns tile taps and
 * barcode scans into screen launches. When the activity is created it opens the school and
 * collections DAOs, starts a background load of subscribed channels, binds LoginService and
 * RssCloudService, and asks LoginHelper for web-app data. loginStateListener then refreshes the
 * subscription and the title when a login finishes. A tap that needs login is parked in tempIntent
 * while login runs, and is launched when request 992 returns RESULT_OK. Scan results for request
 * 991 are sorted into self-service machine codes, URLs and ISBNs.
 */
package com.belvoro.jinganlib;

import android.app.Activity;
import android.content.ComponentName;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.ServiceConnection;
import android.net.Uri;
import android.os.Bundle;
import android.os.IBinder;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.chaoxing.bookshelf.BookShelf;
import com.chaoxing.util.ConstantModule;
import com.fanzhou.BaseRoboApplication;
import com.fanzhou.dao.SqliteCollectionsDao;
import com.fanzhou.document.ClassBridge;
import com.fanzhou.document.RssCataInfo;
import com.fanzhou.document.RssChannelInfo;
import com.fanzhou.document.RssCollectionsInfo;
import com.fanzhou.document.RssSubscriptionType;
import com.fanzhou.document.WebViewerParams;
import com.fanzhou.logic.RssCloudService;
import com.fanzhou.logic.SubscribedChannelsLoadTask;
import com.fanzhou.push.PushProxy;
import com.fanzhou.scholarship.ui.ResourceChannelActivity;
import com.fanzhou.school.LoginHelper;
import com.fanzhou.school.LoginService;
import com.fanzhou.school.LoginStateListener;
import com.fanzhou.school.SaveLoginInfo;
import com.fanzhou.school.dao.SqliteSchoolsDao;
import com.fanzhou.school.document.SchoolInfo;
import com.fanzhou.task.AsyncTaskListener;
import com.fanzhou.ui.ActivityIntent;
import com.fanzhou.ui.BorrowingInformationLoading;
import com.fanzhou.ui.CaptureISBNLoading;
import com.fanzhou.ui.SubscriptionScrollPagerAdapter;
import com.fanzhou.ui.WebAppCommonViewer;
import com.fanzhou.ui.WebAppViewerActivity;
import com.fanzhou.util.L;
import com.fanzhou.util.NetUtil;
import com.fanzhou.util.RegexUtils;
import com.fanzhou.util.StatWrapper;
import com.fanzhou.util.StringUtil;
import com.fanzhou.util.ToastManager;
import com.fanzhou.widget.CustomerDialog;
import com.google.zxing.client.android.CaptureActivity2;
import com.jeremyfeinstein.slidingmenu.lib.SlidingMenu;
import com.belvoro.jinganlib.widget.ImageScrollFragment;

import java.util.ArrayList;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

public class JASubscriptionFragment extends Fragment implements View.OnClickListener, AsyncTaskListener
{

	/**
	 * Milliseconds in one day: 24 * 60 * 60 * 1000 = 86,400,000, which fits in an int before it is
	 * widened to long.
	 */
	private static final long DAY_MILL = 24 * 60 * 60 * 1000;

	private BaseRoboApplication app;

	private Button btnSearch; // 查询

	private Button btnCancel; // 取消

	private EditText etIsbn; // 输入条码view

	private TextView tvBottom; // 底部标签部分

	private TextView tvTop; // 顶部标签部分

	private SlidingMenu slidingMenu; // 可开关的侧边栏

	private boolean contentCenterIsFragment; // 是否是FragmentActivity

	private ViewPager vpImages; // 滚动图片

	private View viewManualInputISBN; // 输入条码view

	private TextView ibtnScanner; // 扫描跳转

	private int curPage;

	private SqliteSchoolsDao schoolsDao;

	protected TextView tvAppTitle;

	private SqliteCollectionsDao collectionsDao;

	protected LoginService.LoginServiceBinder loginServiceBinder;

	protected LoginServiceConnection loginServiceConn;

	private LoginHelper lgHelper;

	private RssCloudService.RssCloudListener rssCloudListener;

	private RssCloudService.RssCloudBinder rssCloudBinder;

	/**
	 * mThumbIds and mThumbNames are parallel arrays read at the same index by initItemView; both
	 * hold nine entries, so valid indexes are 0 to 8.
	 */
	private int[] mThumbIds = {R.drawable.channel_near_lib,
			R.drawable.channel_nfc_borrow, R.drawable.channel_activity_info,
			R.drawable.channel_my_bookshelf, R.drawable.channel_lib_search,
			R.drawable.channel_borrow_info, R.drawable.channel_scholarship,
			R.drawable.channel_dzjs, R.drawable.channel_rss};

	private String[] mThumbNames = {"文化静安", "静安映像", "活动公告", "我的书架",
			"馆藏查询", "借阅信息", "数字资源", "我要荐书", "订阅"};

	private String oldUsername;

	private Animation visible = null;

	private Animation gone = null;

	/**
	 * Holds a launch that waits for a login result; set in onClick and startISBNLoading, and
	 * cleared by every branch of startActivity(ActivityIntent) and by the request 992 result.
	 */
	protected ActivityIntent tempIntent = null;

	/**
	 * Kept as a field across taps; every onClick case that reaches the login check after the
	 * switch assigns it first, so the check never reads a previous tap's channel.
	 */
	private RssChannelInfo channelInfo;

	private Fragment imageScrollFragment;

	/**
	 * Backing list for JAPagerAdapter; onActivityCreated clears it and adds one
	 * ImageScrollFragment, so the pager shows a single page.
	 */
	private List<Fragment> jaAdapterList = new ArrayList<Fragment>();

	public SlidingMenu getSlidingMenu()
	{
		return slidingMenu;
	}

	public void setSlidingMenu(SlidingMenu slidingMenu)
	{
		this.slidingMenu = slidingMenu;
	}

	public boolean isContentCenterIsFragment()
	{
		return contentCenterIsFragment;
	}

	public void setContentCenterIsFragment(boolean contentCenterIsFragment)
	{
		this.contentCenterIsFragment = contentCenterIsFragment;
	}

	static JASubscriptionFragment sSubscriptionFragment;

	/**
	 * The first call creates the instance and stores it in the static field; later calls return
	 * that same object.
	 */
	public static JASubscriptionFragment getInstance()
	{
		if (sSubscriptionFragment == null)
		{
			sSubscriptionFragment = new JASubscriptionFragment();
		}
		return sSubscriptionFragment;
	}

	/**
	 * Registered with both the LoginService binder and LoginHelper; only loginStart and
	 * loginFinish do any work.
	 */
	private LoginStateListener loginStateListener = new LoginStateListener()
	{

		@Override
		public void updateUI(int webappId)
		{

		}

		@Override
		public void loginStart(int webappId)
		{
			setTitleForActivity();
		}

		@Override
		public void loginError(int webappId, String message)
		{

		}

		@Override
		public void loginFinish(int webappId)
		{
			// rssCloudBinder stays null until RssCloudService connects, so a login that finishes
			// earlier skips the subscription refresh.
			if (rssCloudBinder != null)
			{
				rssCloudBinder.updateSubscription();
			}
			setTitleForActivity();
			PushProxy.getInstance().addClient(getActivity()); // 登录成功之后就绑定push
		}

		@Override
		public void onCompeleteInfoDialogDismiss(int webappId)
		{

		}

	};

	/**
	 * On connect it stores the binder and registers loginStateListener; only in saved offline mode
	 * does it ask the binder to check whether a login is needed.
	 */
	class LoginServiceConnection implements ServiceConnection
	{

		@Override
		public void onServiceConnected(ComponentName name, IBinder service)
		{
			loginServiceBinder = (LoginService.LoginServiceBinder)service;
			loginServiceBinder.addLogoinStateListener(loginStateListener);
			if (SaveLoginInfo.getMode(getActivity()) == SaveLoginInfo.LOGIN_OFFLINE)
			{
				loginServiceBinder.checkNeedLogin(getActivity(), false);
			}
		}

		@Override
		public void onServiceDisconnected(ComponentName name)
		{

		}

	}

	/**
	 * Only stores the binder, which loginFinish uses to refresh subscriptions.
	 */
	private ServiceConnection rssCloudServiceConn = new ServiceConnection()
	{

		@Override
		public void onServiceConnected(ComponentName name, IBinder service)
		{
			rssCloudBinder = (RssCloudService.RssCloudBinder)service;
		}

		@Override
		public void onServiceDisconnected(ComponentName name)
		{

		}

	};

	/**
	 * Needs loginServiceConn to be set first; onActivityCreated creates the connection just before
	 * calling this.
	 */
	protected void bindLoginService()
	{
		getActivity().bindService(new Intent(getActivity(), LoginService.class), loginServiceConn,
				Context.BIND_AUTO_CREATE);
	}

	/**
	 * The listener is removed only if the login service ever connected. Both connections bound in
	 * onActivityCreated are unbound here, before super runs.
	 */
	@Override
	public void onDestroyView()
	{
		if (loginServiceBinder != null)
		{
			loginServiceBinder.removeLoginStateListener(loginStateListener);
		}
		getActivity().unbindService(loginServiceConn);
		getActivity().unbindService(rssCloudServiceConn);
		super.onDestroyView();
	}

	/**
	 * Protected factory so a subclass can supply its own adapter for the given channel list.
	 */
	protected SubscriptionScrollPagerAdapter newSubscriptionAdapter(Context context,
			ArrayList<RssChannelInfo> channelInfos)
	{
		return new SubscriptionScrollPagerAdapter(context, channelInfos);
	}

	/**
	 * Only inflates the layout and looks up views; the pager adapter is set later in
	 * onActivityCreated, once the activity exists.
	 */
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState)
	{
		View view = inflater.inflate(R.layout.ja_subsription, container, false);
		injectViews(view);
		return view;
	}

	/**
	 * Finds the manual ISBN panel and its edit text, sets up the nine tiles with indexes 0 to 8,
	 * and takes the title, scanner button and pager. Only the tiles, the settings button and the
	 * scanner button get this fragment as click listener.
	 */
	protected void injectViews(View view)
	{
		viewManualInputISBN = view.findViewById(R.id.manualInputIsbn);
		etIsbn = (EditText)viewManualInputISBN.findViewById(R.id.etISBN);

		initItemView(view, R.id.channel_my_bookshelf, 0);
		initItemView(view, R.id.channel_lib_search, 1);
		initItemView(view, R.id.channel_activity_info, 2);
		initItemView(view, R.id.channel_near_lib, 3);
		initItemView(view, R.id.channel_nfc_borrow, 4);
		initItemView(view, R.id.channel_borrow_info, 5);
		initItemView(view, R.id.channel_scholarship, 6);
		initItemView(view, R.id.chanel_qiandaoyouli, 7);// 签到有礼
		initItemView(view, R.id.chanel_readerremand, 8);
		TextView ibtn_setting = (TextView)view.findViewById(R.id.ibtn_Setting);
		tvAppTitle = (TextView)view.findViewById(R.id.tvAppTitle);
		ibtnScanner = (TextView)view.findViewById(R.id.ibtnScanner);
		vpImages = (ViewPager)view.findViewById(R.id.vpImages);
		ibtn_setting.setOnClickListener(this);
		ibtnScanner.setOnClickListener(this);
	}

	@Override
	public void onActivityCreated(Bundle savedInstanceState)
	{
		super.onActivityCreated(savedInstanceState);
		// The DAOs must exist before loadLocalSubscription, because the task receives
		// collectionsDao.
		schoolsDao = SqliteSchoolsDao.getInstance(getActivity().getApplicationContext());
		collectionsDao = SqliteCollectionsDao.getInstance(getActivity());
		loadLocalSubscription();

		loginServiceConn = new LoginServiceConnection();
		bindLoginService();
		getActivity().bindService(new Intent(getActivity(), RssCloudService.class), rssCloudServiceConn,
				Context.BIND_AUTO_CREATE);
		getBundWebApps();

		imageScrollFragment = new ImageScrollFragment();
		jaAdapterList.clear();
		jaAdapterList.add(imageScrollFragment);
		// Uses the child fragment manager because the pager's pages are fragments nested inside
		// this one.
		vpImages.setAdapter(new JAPagerAdapter(getChildFragmentManager()));
	}

	// 管理9个view的单击事件
	private void initItemView(View view, int parentViewRes, int i)
	{
		// The index i picks both the cover image and the title, so a value outside 0 to 8 throws
		// ArrayIndexOutOfBoundsException.
		View itemView = view.findViewById(parentViewRes);
		ImageView ivCover = (ImageView)itemView.findViewById(R.id.ivItemCover);
		ivCover.setImageResource(mThumbIds[i]);
		TextView tvItemTitle = (TextView)itemView.findViewById(R.id.tvItemTitle);
		tvItemTitle.setText(mThumbNames[i]);
		itemView.setOnClickListener(this);
	}

	public ActivityIntent getLibrarySearchIntent(RssChannelInfo channelInfo)
	{

		// Always opens WebAppViewerActivity with client tool 1, a fixed title and the web home
		// button.
		Intent intent = new Intent(getActivity(), WebAppViewerActivity.class);
		int useClientTool = 1;
		WebViewerParams webViewerParams = new WebViewerParams();
		webViewerParams.setUseClientTool(useClientTool);
		webViewerParams.setUrl(channelInfo.getUrl());
		webViewerParams.setTitle("图书查询");
		webViewerParams.setShowWebHomeBtn(1);
		intent.putExtra("webViewerParams", webViewerParams);
		// An empty URL only shows a toast; the intent is still built and returned.
		if (StringUtil.isEmpty(channelInfo.getUrl()))
		{
			ToastManager.showTextToast(getActivity(), "馆藏查询链接获取失败，请重新登录或联系客服人员");
		}
		return new ActivityIntent(intent, R.anim.slide_in_right, R.anim.scale_out_left);
	}

	/**
	 * A useClientTool of 2 selects WebAppCommonViewer; any other value, for example 1, selects
	 * WebAppViewerActivity. The window title comes from the channel name.
	 */
	private ActivityIntent getActivityInfoIntent(RssChannelInfo channelInfo)
	{
		Intent intent = null;
		int useClientTool = channelInfo.getUseClientTool();
		if (useClientTool == 2)
		{
			intent = new Intent(getActivity(), WebAppCommonViewer.class);
		}
		else
		{
			intent = new Intent(getActivity(), WebAppViewerActivity.class);
		}
		WebViewerParams webViewerParams = new WebViewerParams();
		webViewerParams.setUseClientTool(useClientTool);
		webViewerParams.setUrl(channelInfo.getUrl());
		webViewerParams.setTitle(channelInfo.getChannel());
		intent.putExtra("webViewerParams", webViewerParams);
		return new ActivityIntent(intent, R.anim.slide_in_right, R.anim.scale_out_left);
	}

	protected void startActivity(ActivityIntent activityIntent)
	{
		Intent intent = activityIntent.getIntent();
		// The null check is needed because intents built from a class carry no action. The
		// borrowing-info action goes out with request code 500, the NFC-borrow action with
		// JingAnMainHandler.LOADING_NFC_BORROM, and any other intent starts with the given
		// animations.
		if (intent.getAction() != null && intent.getAction().equals("com.belvoro.futianlib.borrowingInfo"))
		{
			// 如果是查询借阅信息跳转
			getActivity().startActivityForResult(intent, 500);
			tempIntent = null;

		}
		else if (intent.getAction() != null && intent.getAction().equals("com.belvoro.futianlib.nfcborrow"))
		{
			// 如果是NFC借书
			getActivity().startActivityForResult(intent, JingAnMainHandler.LOADING_NFC_BORROM);
			tempIntent = null;

		}
		else
		{
			startActivity(activityIntent.getIntent());
			getActivity().overridePendingTransition(activityIntent.getEnterAnim(),
					activityIntent.getExitAnim());
			tempIntent = null;
		}
	}

	protected void scan()
	{
		// Opens the scanner with request code 991; onActivityResult handles that code.
		Intent intent = new Intent(getActivity(), CaptureActivity2.class);
		intent.putExtra("use_defualt_isbn_activity", true);
		getActivity().startActivityForResult(intent, 991);
		getActivity().overridePendingTransition(R.anim.slide_in_bottom, R.anim.alpha_out);
	}

	@Override
	public void onClick(View v)
	{
		ActivityIntent activityIntent = null;
		switch (v.getId())
		{
			case R.id.ibtn_Setting:
				((JingAnMainActivity)getActivity()).toggle();
				return;
			case R.id.ibtnScanner:
				scan();
				return;

			case R.id.channel_my_bookshelf:
				// Without a network it shows a toast and returns before the DAO lookup.
				if (!NetUtil.checkNetwork(getActivity()))
				{
					ToastManager.showTextToast(getActivity(), R.string.message_no_network);
					return;
				}
				// The school id comes from a string resource through Integer.valueOf, which throws
				// NumberFormatException if the value is not numeric. When no record is found, the
				// tap does nothing.
				RssCollectionsInfo collectionsInfo = collectionsDao.getSiteInfo(
						getString(R.string.app_id_shuxiangjingan), Integer.valueOf(getString(R.string.school_id)),
						null);
				if (collectionsInfo != null)
				{
					channelInfo = ClassBridge.RssCollectionsInfo2RssChannelInfo(collectionsInfo);
					activityIntent = getActivityInfoIntent(channelInfo);
					startActivity(activityIntent);
				}
				return;
			case R.id.channel_near_lib:
				Intent intent = new Intent(getActivity(), BookShelf.class);
				startActivity(intent);
				getActivity().overridePendingTransition(R.anim.slide_in_right, R.anim.scale_out_left);
				return;
			case R.id.channel_nfc_borrow:
				// This tile looks up the library app record and builds the library search intent;
				// without a record it returns silently.
				RssCollectionsInfo collectionsInfo_lib_search = collectionsDao.getSiteInfo(
						getString(R.string.app_id_library), Integer.valueOf(getString(R.string.school_id)), null);
				if (collectionsInfo_lib_search != null)
				{
					channelInfo = ClassBridge.RssCollectionsInfo2RssChannelInfo(collectionsInfo_lib_search);
					activityIntent = getLibrarySearchIntent(channelInfo);
				}
				else
				{
					return;
				}
				break;

			case R.id.channel_lib_search:
				// Opens the video catalogue screen with a catalogue named for VIDEO resources.
				Intent intent_channel_lib_search = new Intent(getActivity(), ContentCenterVideoJingAnActivity.class);
				RssCataInfo cata = new RssCataInfo();
				cata.setCataName("视频");
				cata.setResourceType(RssSubscriptionType.VIDEO);
				intent_channel_lib_search.putExtra("cata", cata);
				startActivity(intent_channel_lib_search);
				return;

			case R.id.channel_activity_info:
				if (!NetUtil.checkNetwork(getActivity()))
				{
					ToastManager.showTextToast(getActivity(), R.string.message_no_network);
					return;
				}
				RssCollectionsInfo collectionsInfo_activity_info = collectionsDao.getSiteInfo(
						getString(R.string.app_id_huodonggonggao), Integer.valueOf(getString(R.string.school_id)),
						null);
				if (collectionsInfo_activity_info != null)
				{
					channelInfo = ClassBridge.RssCollectionsInfo2RssChannelInfo(collectionsInfo_activity_info);
					activityIntent = getActivityInfoIntent(channelInfo);
					startActivity(activityIntent);
				}
				return;
			case R.id.channel_borrow_info:
				// Builds a new channel with needLogin set to 1, so the login check below always
				// runs for this tile. The action string sends it through startActivityForResult
				// with code 500.
				channelInfo = new RssChannelInfo();
				channelInfo.setChannel("借阅信息");
				channelInfo.setNeedLogin(1);
				Intent intent_channel_borrow_info = new Intent(getActivity(),
						BorrowingInformationLoading.class);
				intent_channel_borrow_info.setAction("com.belvoro.futianlib.borrowingInfo");
				activityIntent = new ActivityIntent(intent_channel_borrow_info, R.anim.alpha_in, R.anim.hold);
				break;
			case R.id.channel_scholarship:
				RssCollectionsInfo collectionsInfo_channel_scholarship = collectionsDao.getSiteInfo(
						getString(R.string.app_id_scholarship), Integer.valueOf(getString(R.string.school_id)), null);
				if (collectionsInfo_channel_scholarship != null)
				{
					channelInfo = ClassBridge.RssCollectionsInfo2RssChannelInfo(collectionsInfo_channel_scholarship);
					// The launch intent carries no extras; the channel here only feeds the login
					// check and the statistics call.
					Intent intent_channel_scholarship = new Intent(getActivity(), ResourceChannelActivity.class);
					activityIntent = new ActivityIntent(intent_channel_scholarship, R.anim.slide_in_right,
							R.anim.scale_out_left);
				}
				else
				{
					return;
				}
				break;
			case R.id.chanel_qiandaoyouli: //签到好礼集二维码扫描
				if (!NetUtil.checkNetwork(getActivity()))
				{
					ToastManager.showTextToast(getActivity(), R.string.message_no_network);
					return;
				}
				// Same scan launch as scan(), but only when the network is available.
				Intent intent_chanel_qiandaoyouli = new Intent(getActivity(), CaptureActivity2.class);
				intent_chanel_qiandaoyouli.putExtra("use_defualt_isbn_activity", true);
				getActivity().startActivityForResult(intent_chanel_qiandaoyouli, 991);
				getActivity().overridePendingTransition(R.anim.slide_in_bottom, R.anim.alpha_out);
				return;

			case R.id.chanel_readerremand:
				startActivity(new Intent(getActivity(), SubMainActivity.class));
				return;

		}

		// The launch is parked only when the channel needs login, the binder has connected, and
		// checkNeedLogin returns true. If the binder has not connected yet, a borrow-info tap
		// launches at once without any login check.
		if (channelInfo != null && channelInfo.getNeedLogin() == 1 && loginServiceBinder != null
				&& loginServiceBinder.checkNeedLogin(getActivity(), 992))
		{
			tempIntent = activityIntent;
		}
		else
		{
			if (activityIntent != null)
			{
				startActivity(activityIntent);
			}
			if (channelInfo != null)
			{
				// The open statistic uses the channel uuid; a borrow-info channel built above has
				// no uuid set here.
				StatWrapper.onOpenApp(getActivity(), channelInfo.getUuid());
			}
		}

	}

	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data)
	{
		if (requestCode == 991 && data != null)
		{
			boolean inputIsbn = data.getBooleanExtra("inputIsbn", false);
			startISBNLoading(data);
			if (inputIsbn)
			{
				setInputViewState(true);
				etIsbn.setText("");
				etIsbn.requestFocus();
				openKeyboard();
				StatWrapper.onScanBarcodeManual(getActivity());
			}
		}
		else if (requestCode == 992)
		{
			if (tempIntent != null && resultCode == Activity.RESULT_OK)
			{
				startActivity(tempIntent);
				tempIntent = null;
			}
			else
			{
				tempIntent = null;
			}
		}
		else if (requestCode == 993)
		{
			if (resultCode == 1)
			{
				showDialog();
			}
		}
	}

	/**
	 * Offers two choices: go to the bookshelf, or start another scan.
	 */
	public void showDialog()
	{
		new CustomerDialog(getActivity()).setMessage(R.string.already_add_to_bookshelf)
				.setNegativeButton(R.string.goto_bookshelf, new DialogInterface.OnClickListener()
				{
					@Override
					public void onClick(DialogInterface dialog, int which)
					{
						gotoBookShelf();
					}
				}).setPositiveButton(R.string.continue_to_scan, new DialogInterface.OnClickListener()
				{
					@Override
					public void onClick(DialogInterface dialog, int which)
					{
						scan();
					}
				}).show();
	}

	protected void gotoBookShelf()
	{
		Intent intent;
		// A configured action in ConstantModule takes priority over the explicit BookShelf class.
		// FLAG_ACTIVITY_CLEAR_TOP reuses a running instance and finishes the activities above it.
		if (ConstantModule.BookShelfAction != null)
		{
			intent = new Intent(ConstantModule.BookShelfAction);
		}
		else
		{
			intent = new Intent(getActivity().getApplicationContext(), BookShelf.class);
		}
		intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
		startActivity(intent);
		getActivity().overridePendingTransition(R.anim.slide_in_right, R.anim.scale_out_left);
	}

	/**
	 * true shows the ISBN panel with a fade-in; false hides it with a fade-out and closes the
	 * keyboard. Each animation is loaded once and then cached in its field.
	 */
	public void setInputViewState(boolean b)
	{
		if (b)
		{
			if (visible == null)
			{
				visible = AnimationUtils.loadAnimation(getActivity(), R.anim.alpha_in);
			}
			viewManualInputISBN.setVisibility(View.VISIBLE);
			viewManualInputISBN.startAnimation(visible);
		}
		else
		{
			if (gone == null)
			{
				gone = AnimationUtils.loadAnimation(getActivity(), R.anim.alpha_out);
			}
			viewManualInputISBN.setVisibility(View.GONE);
			viewManualInputISBN.startAnimation(gone);
			// 关闭键盘
			InputMethodManager getFocusmanager = (InputMethodManager)getActivity().getSystemService(
					Context.INPUT_METHOD_SERVICE);
			if (getFocusmanager.isActive())
			{
				getFocusmanager.hideSoftInputFromWindow(etIsbn.getWindowToken(), 0);
			}
		}
	}

	public void openKeyboard()
	{
		// Schedules one task 300 ms later on the Timer's own thread, which asks the input method
		// to show the keyboard for etIsbn.
		Timer timer = new Timer();
		timer.schedule(new TimerTask()
		{
			@Override
			public void run()
			{
				// 手动显示键盘
				InputMethodManager getFocusmanager = (InputMethodManager)getActivity().getSystemService(
						Context.INPUT_METHOD_SERVICE);
				getFocusmanager.showSoftInput(etIsbn, 0);
			}
		}, 300);
	}

	/**
	 * The order of the checks matters. Self-service machine prefixes come first, then URLs, then
	 * ISBN extraction, and anything else shows a toast. "BORROWMACHINE:42" goes to
	 * CaptureISBNLoading with code 993 even if it also looks like a URL. A null extra does
	 * nothing.
	 */
	protected void startISBNLoading(Intent data)
	{
		String isbn = data.getStringExtra("CaptureIsbn");
		if (isbn != null)
		{
			L.i("CaptureIsbn : " + isbn);
			StatWrapper.onScanBarcode(getActivity());
			Intent intent = new Intent(getActivity(), CaptureISBNLoading.class);
			intent.putExtra("CaptureIsbn", isbn);
			if (isbn.contains("BORROWMACHINE:") || isbn.contains("GEDE:"))
			{
				// 自助借还机
				getActivity().startActivityForResult(intent, 993);
			}
			else if (RegexUtils.checkUrl(isbn))
			{
				// 扫描到的条码含有网址，直接打开浏览器
				intent = new Intent(Intent.ACTION_VIEW);
				Uri uri = Uri.parse(isbn);
				intent.setData(uri);
				// 启动Activity
				startActivity(intent);
			}
			else if (RegexUtils.getISBN(isbn) != null)
			{// ISBN
				ActivityIntent activityIntent = new ActivityIntent(intent, 0, 0);
				// Parked before the check: if login is needed it waits for the 992 result;
				// otherwise startActivity launches it and clears it.
				tempIntent = activityIntent;
				if (loginServiceBinder != null
						&& loginServiceBinder.checkNeedLogin(getActivity(), 992))
				{
				}
				else
				{
					startActivity(activityIntent);
				}
			}
			else
			{
				ToastManager.showTextToast(getActivity(), R.string.scan_result_cannot_process);
			}
		}
	}

	/**
	 * Kept as a field so loadLocalSubscription can tell whether a load is still running.
	 */
	protected SubscribedChannelsLoadTask task;

	/**
	 * 加载本地订阅的内容
	 */
	protected void loadLocalSubscription()
	{
		// Starts a new load only when there is none, or the last one finished or was cancelled, so
		// repeated calls do not overlap. The argument "5" is passed to the task as its only
		// parameter.
		if (task == null || task.isFinished() || task.isCancelled())
		{
			task = new SubscribedChannelsLoadTask(getActivity());
			task.setAsyncTaskListener(this);
			task.setCollectionsDao(collectionsDao);
			task.execute(String.valueOf(5));
		}
	}

	protected void setTitleForActivity()
	{
		// Uses the school's name when the saved school id is above 0 and the DAO has that row; an
		// id of 0 or a missing row falls back to the default app title.
		if (SaveLoginInfo.getSchoolId(getActivity()) > 0)
		{
			SchoolInfo schoolInfo = schoolsDao.get(SaveLoginInfo.getSchoolId(getActivity()));
			if (schoolInfo != null)
			{
				tvAppTitle.setText(schoolInfo.getName());
			}
			else
			{
				tvAppTitle.setText(R.string.app_title);
			}
		}
		else
		{
			tvAppTitle.setText(R.string.app_title);
		}
	}

	@Override
	public void onPreExecute()
	{

	}

	@Override
	public void onPostExecute(Object result)
	{

	}

	@Override
	public void onUpdateProgress(Object progress)
	{

	}

	private void getBundWebApps()
	{
		// The null check makes the listener register with the LoginHelper singleton only once per
		// fragment instance. The request then uses the saved area, school and username.
		if (lgHelper == null)
		{
			lgHelper = LoginHelper.getInstance();
			lgHelper.addLoginStateListener(loginStateListener);
		}
		int areaId = SaveLoginInfo.getAreaId(getActivity());
		int schoolId = SaveLoginInfo.getSchoolId(getActivity());
		String username = SaveLoginInfo.getUsername(getActivity());
		lgHelper.getWebAppString(areaId, schoolId, username, getActivity());
	}

	/**
	 * Reads jaAdapterList directly, so the page count and pages follow whatever the list holds
	 * when the pager asks.
	 */
	private class JAPagerAdapter extends FragmentStatePagerAdapter
	{
		public JAPagerAdapter(FragmentManager fm)
		{
			super(fm);
		}

		@Override
		public int getCount()
		{
			return jaAdapterList.size();
		}

		@Override
		public Fragment getItem(int position)
		{
			return jaAdapterList.get(position);
		}

	}
}
