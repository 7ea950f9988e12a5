/*
 * Shows a two-level browser of video or audio categories and their channels, chosen by the
 * resource type of the category passed in the launching intent. onCreate fills the top list with
 * categories through a load task. Tapping a category inflates a sub-list view, pushes it onto
 * subContents and slides it in, and the first page fetch held in mControlTaskListener starts only
 * when that slide-in animation ends. Scrolling a sub-list to its footer fetches the next page
 * through loadMore, and the holder's nowPage, countCurPage and loadingMore fields decide when.
 * Back cancels the pending fetch, slides the top level out and clears its holder so late callbacks
 * add nothing, while subscribe and unsubscribe calls from the channel rows go to a bound
 * RssCloudService binder.
 */
package com.belvoro.jinganlib;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.os.Handler;
import android.os.IBinder;
import android.view.GestureDetector;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.chaoxing.core.DefaultActivity;
import com.chaoxing.video.document.AudioChannelInfo;
import com.chaoxing.video.document.VideoSeriesInfo;
import com.chaoxing.video.player.AudioPlayerActivity3;
import com.fanzhou.ApplicationConfig;
import com.fanzhou.WebInterfaces;
import com.fanzhou.bookstore.logic.ContentCenterOpdsSiteLoadTask;
import com.fanzhou.bookstore.ui.OpdsSiteAdapter;
import com.fanzhou.dao.SqliteCollectionsDao;
import com.fanzhou.document.RssCataInfo;
import com.fanzhou.document.RssChannelInfo;
import com.fanzhou.document.RssPageInfo;
import com.fanzhou.document.RssSubscriptionType;
import com.fanzhou.image.loader.LoadingException;
import com.fanzhou.image.loader.OnLoadingListener;
import com.fanzhou.image.loader.SSImageLoader;
import com.fanzhou.logic.ContentCenterAudioChannelLoadTask;
import com.fanzhou.logic.ContentCenterVideoCataLoadTask;
import com.fanzhou.logic.ContentCenterVideoChannelLoadTask;
import com.fanzhou.logic.RssCloudService;
import com.fanzhou.resource.ResourcePathGenerator;
import com.fanzhou.task.AsyncTaskListenerImpl;
import com.fanzhou.ui.ContentSearchActivity;
import com.fanzhou.ui.contentcenter.RssChannelAdapter;
import com.fanzhou.ui.contentcenter.RssContentCenterCataAdapter;
import com.fanzhou.util.MyGestureListener;
import com.fanzhou.util.NetUtil;
import com.fanzhou.util.StatWrapper;
import com.fanzhou.util.TextUtils;
import com.fanzhou.util.ToastManager;
import com.fanzhou.util.Utils;
import com.fanzhou.widget.AnimationListenerImpl;
import com.fanzhou.widget.GestureRelativeLayout;
import com.fanzhou.widget.OnControlTaskListener;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

/**
 * Acts as its own click, list-scroll, gesture, service-connection and subscription listener, so
 * the callbacks below all read and write the same activity fields.
 */
public class ContentCenterVideoJingAnActivity extends DefaultActivity implements View.OnClickListener,
        AbsListView.OnScrollListener, GestureDetector.OnGestureListener, ServiceConnection,
        RssChannelAdapter.SubscriptionListener {

    protected int nowSecPage = 1;

    private static final int flip_min_distance = 50; // 左右滑动的最短距离
    private static final int flip_min_speed = 50; // 左右滑动的最小速度

    /**
     * Built only when a cata arrives in the intent and stays null otherwise, which is why
     * dispatchTouchEvent checks it before use.
     */
    private GestureDetector gestureDetector; // 手势检测器

    /**
     * Container that holds the pushed sub-list views and also passes touch events to the gesture
     * detector set in onCreate.
     */
    private GestureRelativeLayout subscriptionContentConter;
    /**
     * Backing list of the current channel adapter. initVideoList replaces it each time a category
     * is opened, so it always belongs to the newest sub-list.
     */
    private List<RssChannelInfo> channelList;
    /**
     * Backing list of the top-level category adapter, filled through cataAdapter by the category
     * load task and used for both video and audio.
     */
    private List<RssCataInfo> videoCataList;
    private RssContentCenterCataAdapter cataAdapter;
    private RssChannelAdapter channelAdapter;
    private View vContent;
    private TextView tvTitle;
    private ImageView btnBack;
    private ImageView btnSearch;
    private ListView lvCataContent;
    private View pbCataWait;
    private Context context;

    private SqliteCollectionsDao collectionsDao;
    /**
     * Stack of levels. Index 0 is the category view from the layout, and each later entry is an
     * inflated sub-list whose tag is its SubContentViewHolder. showSubContent animates between the
     * last two entries, so it needs at least two.
     */
    private ArrayList<View> subContents;
    /**
     * nowCata comes from the intent and fixes video versus audio for the whole activity.
     * nowVideoCata is the category last tapped in the top list and supplies the cata id for every
     * channel page request.
     */
    private RssCataInfo nowCata, nowVideoCata;
    /**
     * Start and cancel actions for the newest first-page channel fetch. showSubContent runs the
     * start action when the slide-in ends, and onBackPressed runs the cancel action.
     */
    private OnControlTaskListener mControlTaskListener;
    private String from;
    /**
     * True while a slide animation runs. showSubContent ignores calls during that time, so two
     * levels are never pushed or popped at once.
     */
    protected boolean isInitContent;

    private Animation animRightIn, animRightOut, animLeftIn, animLeftOut;
    /**
     * Kept so that opening a new category can cancel the previous first-page fetch of the same
     * type before a new task is created.
     */
    ContentCenterAudioChannelLoadTask audioChannelTask = null;
    ContentCenterVideoChannelLoadTask videoChannelTask = null;
    private SSImageLoader mImageLoader = SSImageLoader.getInstance();

    /**
     * Null until onServiceConnected runs. The subscription callbacks skip the service calls while
     * it is null.
     */
    private RssCloudService.RssCloudBinder rssCloudBinder;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.content_center);

        context = this;
        // Views must be looked up here, before btnBack gets its click listener and before the
        // category list is configured.
        injectViews();
        collectionsDao = SqliteCollectionsDao.getInstance(getApplicationContext());
        animRightIn = AnimationUtils.loadAnimation(this, R.anim.slide_in_right);
        animRightOut = AnimationUtils.loadAnimation(this, R.anim.slide_out_right);
        animLeftIn = AnimationUtils.loadAnimation(this, R.anim.scale_in_left);
        animLeftOut = AnimationUtils.loadAnimation(this, R.anim.scale_out_left);

        btnBack.setOnClickListener(this);

        subContents = new ArrayList<View>();
        // Without a cata extra nothing is loaded, no gesture detector is built and the service is
        // not bound. onDestroy relies on the same null check.
        nowCata = getIntent().getParcelableExtra("cata");
        from = getIntent().getStringExtra("from");

        if (nowCata != null) {

            SubContentViewHolder holder;

            if (nowCata.getResourceType() == RssSubscriptionType.VIDEO) {
                // The holder from initSubContent(false) is never shown. It only carries the shared
                // pbCataWait progress view and the isCanceled flag for the category load
                // callbacks.
                holder = initVideoCataList();
                holder.pbChannelWait = pbCataWait;
                // useAnim is false because only one level exists at this point, and showSubContent
                // needs a second one to animate.
                loadVideoChannelsCata(holder, false);
            } else if (nowCata.getResourceType() == RssSubscriptionType.AUDIO) {
                holder = initAudioCataList();
                holder.pbChannelWait = pbCataWait;
                loadAudioChannelsCata(holder, false);
            }
            tvTitle.setText(nowCata.getCataName());
            // The category view becomes the bottom of the stack, so later sub-lists slide over it
            // and back returns to it.
            subContents.add(vContent);

            gestureDetector = new GestureDetector(this, new MyGestureListener(this) {

                @Override
                public void onFling2RightDetected() {
                    // Pops only when a sub-list is on top. The category level is never removed by
                    // a fling.
                    if (subContents.size() > 1) {
                        showSubContent(false);
                    }
                }
            });
            subscriptionContentConter.setGestureDetector(gestureDetector);
            // With flags 0 the bind does not create the service, so the binder arrives in
            // onServiceConnected only once the service exists.
            bindService(new Intent(this, RssCloudService.class), this, 0);
        }
    }

    /**
     * Looks up the shared header and list views. Search is made visible and clickable only when
     * the app-wide flag allows it; otherwise the button keeps its layout visibility and gets no
     * listener.
     */
    private void injectViews() {
        subscriptionContentConter = (GestureRelativeLayout) findViewById(R.id.subscriptionContentConter);

        vContent = findViewById(R.id.llContentCenter);
        tvTitle = (TextView) vContent.findViewById(R.id.tvTitle);
        lvCataContent = (ListView) vContent.findViewById(R.id.lvContent);

        btnBack = (ImageView) findViewById(R.id.btnBack);
        btnBack.setVisibility(View.VISIBLE);
        btnSearch = (ImageView) findViewById(R.id.btnSearch);
        if (ApplicationConfig.isShowVideoSearch) {
            btnSearch.setVisibility(View.VISIBLE);
            btnSearch.setOnClickListener(this);
        }
        pbCataWait = findViewById(R.id.pbContentWait);
        ((TextView) findViewById(R.id.tvLoading)).setText(R.string.loading_videos_please_wait);
    }

    @SuppressWarnings("unchecked")
    private void loadVideoChannelsCata(final SubContentViewHolder holder, boolean useAnim) {
        ContentCenterVideoCataLoadTask videoCataTask = new ContentCenterVideoCataLoadTask(context);
        videoCataTask.setAsyncTaskListener(new AsyncTaskListenerImpl() {
            @Override
            public void onPreExecute() {
                // The adapter is emptied first, so a reload does not append to earlier categories.
                cataAdapter.clear();
            }

            @Override
            public void onUpdateProgress(Object result) {
                if (!holder.isCanceled) {
                    cataAdapter.add((RssCataInfo) result);
                }
            }

            @Override
            public void onPostExecute(Object result) {
                if (!holder.isCanceled) {
                    cataAdapter.notifyDataSetChanged();
                    if (holder.pbChannelWait != null) {
                        holder.pbChannelWait.setVisibility(View.GONE);
                    }
                }
            }
        });
        if (useAnim) {
            showSubContent(true);
        }
        videoCataTask.execute(new String[] {WebInterfaces.RESOURCE_VIDEO_CATA_URL_JINGAN});
    }

    @SuppressWarnings("unchecked")
    private void loadAudioChannelsCata(final SubContentViewHolder holder, boolean useAnim) {
        ContentCenterVideoCataLoadTask audioCataTask = new ContentCenterVideoCataLoadTask(context);
        audioCataTask.setAsyncTaskListener(new AsyncTaskListenerImpl() {
            @Override
            public void onPreExecute() {
                cataAdapter.clear();
            }

            @Override
            public void onUpdateProgress(Object result) {
                if (!holder.isCanceled) {
                    cataAdapter.add((RssCataInfo) result);
                }
            }

            @Override
            public void onPostExecute(Object result) {
                if (!holder.isCanceled) {
                    cataAdapter.notifyDataSetChanged();
                    if (holder.pbChannelWait != null) {
                        holder.pbChannelWait.setVisibility(View.GONE);
                    }
                }
            }
        });
        if (useAnim) {
            showSubContent(true);
        }
        audioCataTask.execute(new String[] {WebInterfaces.AUDIO_CATA_URL});
    }

    /**
     * Creates the category adapter over a fresh videoCataList and wires taps. Each tap records the
     * category and opens a new channel sub-list for it.
     */
    private SubContentViewHolder initVideoCataList() {
        SubContentViewHolder holder = initSubContent(false);

        videoCataList = new ArrayList<RssCataInfo>();
        cataAdapter = new RssContentCenterCataAdapter(context, videoCataList, R.layout.video_audio_cata_list_item);
        cataAdapter.setType(RssSubscriptionType.VIDEO);
        lvCataContent.setAdapter(cataAdapter);

        lvCataContent.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                nowVideoCata = videoCataList.get(position);
                // initVideoList runs first, so the pushed holder exists before the load method
                // captures it in its callbacks.
                loadVideoChannelsData(initVideoList());
            }
        });
        // onScroll pages a list only when its tag is a SubContentViewHolder, and this code sets
        // that tag only on sub-lists.
        lvCataContent.setOnScrollListener(this);
        return holder;
    }

    /**
     * Builds the channel sub-list used for both video and audio categories. A new channelList and
     * channelAdapter replace the previous ones, the row layout depends on the category type, and
     * initSubContent(true) pushes the holder onto the stack.
     */
    private SubContentViewHolder initVideoList() {
        channelList = new ArrayList<RssChannelInfo>();
        if (cataAdapter.getType() == RssSubscriptionType.VIDEO) {
            channelAdapter = new RssChannelAdapter(context, channelList, R.layout.rss_channel_big_list_item_jingan);
        } else {
            channelAdapter = new RssChannelAdapter(context, channelList, R.layout.rss_channel_list_item);
        }
        channelAdapter.setChannel(cataAdapter.getType());
        channelAdapter.setCollectionsDao(collectionsDao);
        // This activity becomes the adapter's subscription listener, which routes to
        // onAddSubscription and onDelSubscription below.
        channelAdapter.setSubscriptionListener(this);

        SubContentViewHolder holder = initSubContent(true);
        holder.tvSubTitle.setText(nowVideoCata.getCataName());
        holder.lvContent.setAdapter(channelAdapter);

        holder.lvContent.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The footer row sits at position channelList.size(), so this check ignores taps
                // on it.
                if (position < channelList.size()) {
                    RssChannelInfo channelInfo = channelList.get(position);
                    if (cataAdapter.getType() == RssSubscriptionType.VIDEO) {
                        VideoSeriesInfo seriesInfo = new VideoSeriesInfo();
                        // The channel uuid serves as the series id and the channel name as the
                        // title for the video player.
                        seriesInfo.setSerid(channelInfo.getUuid());
                        seriesInfo.setTitle(channelInfo.getChannel());
                        // The player extras carry the series info, the channel's resource type,
                        // and fixed source and module values.
                        Intent intent = new Intent(ContentCenterVideoJingAnActivity.this, SsvideoPlayerJingAnActivity.class);
                        Bundle bundle = new Bundle();
                        bundle.putSerializable("SeriesInfo", seriesInfo);
                        bundle.putInt("videoType", 1);
                        bundle.putInt("resourceType", channelInfo.getResourceType());
                        
                        bundle.putString("from", "subscription");
                        
                        bundle.putInt("moduleId", 3);
                        intent.putExtras(bundle);
                        
                        
                        startActivity(intent);
                    } else if (cataAdapter.getType() == RssSubscriptionType.AUDIO) {
                        AudioChannelInfo audioInfo = new AudioChannelInfo();
                        // Audio channels open the audio player, with the uuid as dxid and the
                        // channel name as name.
                        audioInfo.setDxid(channelInfo.getUuid());
                        audioInfo.setName(channelInfo.getChannel());
                        Intent intent = new Intent(ContentCenterVideoJingAnActivity.this, AudioPlayerActivity3.class);
                        intent.putExtra("audioInfo", audioInfo);
                        startActivity(intent);
                    }
                }
            }
        });
        return holder;
    }

    private SubContentViewHolder initAudioCataList() {
        SubContentViewHolder holder = initSubContent(false);
        videoCataList = new ArrayList<RssCataInfo>();
        cataAdapter = new RssContentCenterCataAdapter(context, videoCataList, R.layout.video_audio_cata_list_item);
        cataAdapter.setType(RssSubscriptionType.AUDIO);
        lvCataContent.setAdapter(cataAdapter);
        lvCataContent.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                nowVideoCata = videoCataList.get(position);
                loadAudioChannelsData(initVideoList());
            }
        });
        lvCataContent.setOnScrollListener(this);
        return holder;
    }

    /**
     * Inflates one sub-list level and gathers its views into a new holder. The list gets a footer
     * with a hidden more button and a hidden wait row, and the wait spinner starts visible. The
     * holder is stored as the tag of both the list and the root view, so onScroll and getCurHolder
     * can find it. With add true the view is attached to the container and pushed onto
     * subContents; with false it stays detached.
     */
    private SubContentViewHolder initSubContent(boolean add) {
        SubContentViewHolder holder = new SubContentViewHolder();
        View vSubContent = LayoutInflater.from(this).inflate(R.layout.content_center_sublist, null);

        holder.tvSubTitle = (TextView) vSubContent.findViewById(R.id.tvTitle);
        holder.btnOpdsHome = (Button) vSubContent.findViewById(R.id.btnOpdsHome);
        holder.lvContent = (ListView) vSubContent.findViewById(R.id.lvContent);
        holder.btnSearch = (ImageView) vSubContent.findViewById(R.id.btnSearch);
        holder.btnAdd = (Button) vSubContent.findViewById(R.id.addLibrary);
        holder.pbChannelWait = vSubContent.findViewById(R.id.pbSubContentWait);
        holder.pbChannelWait.setVisibility(View.VISIBLE);

        holder.footerView = LayoutInflater.from(this).inflate(R.layout.listview_footer_more, null);
        holder.rlWaitMore = (RelativeLayout) holder.footerView.findViewById(R.id.rlWaitMore);
        Button btnMore = (Button) holder.footerView.findViewById(R.id.btnMore);
        btnMore.setVisibility(View.GONE);
        holder.rlWaitMore.setVisibility(View.GONE);

        // The footer is added before any adapter is set on this list, because older ListView
        // versions reject addFooterView after setAdapter.
        holder.lvContent.addFooterView(holder.footerView);
        holder.lvContent.setTag(holder);
        // The divider under the footer stays off until a last page removes the footer.
        holder.lvContent.setFooterDividersEnabled(false);
        holder.lvContent.setOnScrollListener(this);

        vSubContent.setTag(holder);
        if (add) {
            subscriptionContentConter.addView(vSubContent);
            subContents.add(vSubContent);
        }
        return holder;
    }

    /**
     * Prepares, but does not start, the first-page fetch for the tapped video category. Any
     * earlier video fetch is cancelled, a new task is wired to fill channelAdapter, and the start
     * action is stored in mControlTaskListener, which showSubContent(true) runs once the slide-in
     * ends.
     */
    private void loadVideoChannelsData(final SubContentViewHolder holder) {
        if (videoChannelTask != null) {
            videoChannelTask.cancel(true);
        }
        videoChannelTask = new ContentCenterVideoChannelLoadTask(context);
        videoChannelTask.setAsyncTaskListener(new AsyncTaskListenerImpl() {
            @Override
            public void onPreExecute() {
                channelAdapter.clear();
            }

            @Override
            public void onUpdateProgress(Object result) {
                videoOnUpdateProgress(result);
            }

            @Override
            public void onPostExecute(Object result) {
                channelAdapter.notifyDataSetChanged();
                RssPageInfo rssPageInfo = (RssPageInfo) result;
                // More pages remain when totalPage exceeds nowPage, and loadingMore then drops to
                // false so onScroll may page. Otherwise the footer is removed. For example,
                // totalPage 1 with nowPage 1 removes the footer and leaves loadingMore true, so no
                // paging happens.
                if (rssPageInfo.getTotalPage() > holder.nowPage) {
                    holder.loadingMore = false;
                } else {
                    holder.lvContent.setFooterDividersEnabled(true);
                    holder.lvContent.removeFooterView(holder.footerView);
                }
                if (holder.pbChannelWait != null) {
                    holder.pbChannelWait.setVisibility(View.GONE);
                }
                // countCurPage is the page size. onScroll compares it with the row count to allow
                // paging on a list that holds exactly one page.
                holder.countCurPage = rssPageInfo.getNumPerPage();
            }
        });

        videoChannelTask.setCollectionsDao(collectionsDao);
        mControlTaskListener = new OnControlTaskListener() {
            @Override
            public void onExecuteTask() {
                // nowPage is read when the task starts, so a fresh holder requests page 1 here.
                videoChannelTask.execute(new String[] {String.format(WebInterfaces.RESOURCE_VIDEO_CONTENT_URL_JINGAN,
                        nowVideoCata.getCataId(), holder.nowPage)});
            }

            @Override
            public void onCancelTask() {
                videoChannelTask.cancel(true);
            }
        };
        showSubContent(true);
    }

    /**
     * Same as the video variant, but uses the audio channel task and the audio list URL. A new
     * call cancels the previous audio task.
     */
    private void loadAudioChannelsData(final SubContentViewHolder holder) {
        if (audioChannelTask != null) {
            audioChannelTask.cancel(true);
        }
        audioChannelTask = new ContentCenterAudioChannelLoadTask(context);
        audioChannelTask.setAsyncTaskListener(new AsyncTaskListenerImpl() {
            @Override
            public void onPreExecute() {
                channelAdapter.clear();
            }

            @Override
            public void onUpdateProgress(Object result) {
                audioOnUpdateProgress(result);
            }

            @Override
            public void onPostExecute(Object result) {
                channelAdapter.notifyDataSetChanged();
                RssPageInfo rssPageInfo = (RssPageInfo) result;
                if (rssPageInfo.getTotalPage() > holder.nowPage) {
                    holder.loadingMore = false;
                } else {
                    holder.lvContent.setFooterDividersEnabled(true);
                    holder.lvContent.removeFooterView(holder.footerView);
                }
                if (holder.pbChannelWait != null) {
                    holder.pbChannelWait.setVisibility(View.GONE);
                }
                holder.countCurPage = rssPageInfo.getNumPerPage();
            }
        });
        audioChannelTask.setCollectionsDao(collectionsDao);
        mControlTaskListener = new OnControlTaskListener() {

            @Override
            public void onExecuteTask() {
                audioChannelTask.execute(new String[] {String.format(WebInterfaces.AUDIO_LIST_URL, nowVideoCata.getCataId(),
                        holder.nowPage)});
            }

            @Override
            public void onCancelTask() {
                audioChannelTask.cancel(true);
            }
        };
        showSubContent(true);
    }

    /**
     * Dispatches a next-page fetch by the intent category's type, and only after a category has
     * been tapped. Otherwise nothing runs, and loadingMore stays true as set by onScroll.
     */
    private void loadMore(final SubContentViewHolder holder) {
        if (nowCata != null) {
            if (nowCata.getResourceType() == RssSubscriptionType.VIDEO) {
                if (nowVideoCata != null) {
                    loadMoreVideoChannels(holder);
                }
            } else if (nowCata.getResourceType() == RssSubscriptionType.AUDIO) {
                if (nowVideoCata != null) {
                    loadMoreAudioChannels(holder);
                }
            }
        }
    }

    /**
     * Fetches the next video channel page into the same channelAdapter. nowPage is incremented
     * before the URL is formatted, so a holder on page 2 requests page 3. Progress rows are
     * dropped once the holder is cleared, and rlWaitMore is hidden only if it has not been nulled.
     */
    private void loadMoreVideoChannels(final SubContentViewHolder holder) {
        holder.rlWaitMore.setVisibility(View.VISIBLE);
        ContentCenterVideoChannelLoadTask videoMoreTask = new ContentCenterVideoChannelLoadTask(context);
        videoMoreTask.setAsyncTaskListener(new AsyncTaskListenerImpl() {
            @Override
            public void onUpdateProgress(Object result) {
                if (!holder.isCanceled) {
                    videoOnUpdateProgress(result);
                }
            }

            @Override
            public void onPostExecute(Object result) {
                channelAdapter.notifyDataSetChanged();
                RssPageInfo rssPageInfo = (RssPageInfo) result;
                // Paging reopens only while pages remain. For example, totalPage 3 after fetching
                // page 3 leaves loadingMore true, so onScroll stops requesting.
                if (rssPageInfo.getTotalPage() > holder.nowPage) {
                    holder.loadingMore = false;
                }
                if (holder.rlWaitMore != null) {
                    holder.rlWaitMore.setVisibility(View.GONE);
                }
                holder.countCurPage = rssPageInfo.getNumPerPage();
            }
        });
        holder.nowPage++;
        videoMoreTask.execute(new String[] {String.format(WebInterfaces.RESOURCE_VIDEO_CONTENT_URL_JINGAN,
                nowVideoCata.getCataId(), holder.nowPage)});
    }

    /**
     * Audio counterpart of loadMoreVideoChannels, with the same page increment before the request
     * and the same guards on the holder.
     */
    private void loadMoreAudioChannels(final SubContentViewHolder holder) {
        holder.rlWaitMore.setVisibility(View.VISIBLE);
        ContentCenterAudioChannelLoadTask audioMoreTask = new ContentCenterAudioChannelLoadTask(context);
        audioMoreTask.setAsyncTaskListener(new AsyncTaskListenerImpl() {
            @Override
            public void onUpdateProgress(Object result) {
                if (!holder.isCanceled) {
                    audioOnUpdateProgress(result);
                }
            }

            @Override
            public void onPostExecute(Object result) {
                channelAdapter.notifyDataSetChanged();
                RssPageInfo rssPageInfo = (RssPageInfo) result;
                if (rssPageInfo.getTotalPage() > holder.nowPage) {
                    holder.loadingMore = false;
                }
                if (holder.rlWaitMore != null) {
                    holder.rlWaitMore.setVisibility(View.GONE);
                }
                holder.countCurPage = rssPageInfo.getNumPerPage();
            }

        });
        holder.nowPage++;
        audioMoreTask.execute(new String[] {String.format(WebInterfaces.AUDIO_LIST_URL, nowVideoCata.getCataId(),
                holder.nowPage)});
    }

    /**
     * Adds one streamed channel to the adapter. When the channel has a non-empty image URL and
     * uuid, it also caches the image: the local path comes from the URL's MD5, and if no file
     * exists there the image loader fetches it, saves it as PNG at that path and refreshes the
     * list. Existing files are not fetched again.
     */
    private void audioOnUpdateProgress(Object result) {
        RssChannelInfo channelInfo = (RssChannelInfo) result;
        channelAdapter.add(channelInfo);
        if (channelInfo.getImgUrl() != null && !channelInfo.getImgUrl().equals("") && channelInfo.getUuid() != null
                && !channelInfo.getUuid().equals("")) {
            final String path = ResourcePathGenerator.getLocalImagePathByUrlMd5(channelInfo.getImgUrl());
            if (!TextUtils.isBlank(path)) {
                File f = new File(path);
                if (!f.exists()) {
                    mImageLoader.loadImage(channelInfo.getImgUrl(), new OnLoadingListener() {

                        @Override
                        public void onStarted(String imageUri, View view) {

                        }

                        @Override
                        public void onFailed(String imageUri, View view, LoadingException failReason) {

                        }

                        @Override
                        public void onComplete(String imageUri, View view, Bitmap loadedImage) {
                            // Only a decoded bitmap is saved. Failures and cancels leave no file,
                            // so the download is tried again the next time this channel streams
                            // in.
                            if (loadedImage != null) {
                                Utils.savePNG(loadedImage, path);
                                channelAdapter.notifyDataSetChanged();
                            }
                        }

                        @Override
                        public void onCancelled(String imageUri, View view) {
                        }
                    });
                }
            }
        }
    }

    /**
     * Same as audioOnUpdateProgress. First-page and next-page video loads both stream through
     * here.
     */
    private void videoOnUpdateProgress(Object result) {
        RssChannelInfo channelInfo = (RssChannelInfo) result;
        channelAdapter.add(channelInfo);
        if (channelInfo.getImgUrl() != null && !channelInfo.getImgUrl().equals("") && channelInfo.getUuid() != null
                && !channelInfo.getUuid().equals("")) {
            final String path = ResourcePathGenerator.getLocalImagePathByUrlMd5(channelInfo.getImgUrl());
            if (!TextUtils.isBlank(path)) {
                File f = new File(path);
                if (!f.exists()) {
                    mImageLoader.loadImage(channelInfo.getImgUrl(), new OnLoadingListener() {
                        @Override
                        public void onStarted(String imageUri, View view) {
                        }

                        @Override
                        public void onFailed(String imageUri, View view, LoadingException failReason) {
                        }

                        @Override
                        public void onComplete(String imageUri, View view, Bitmap loadedImage) {
                            if (loadedImage != null) {
                                Utils.savePNG(loadedImage, path);
                                channelAdapter.notifyDataSetChanged();
                            }
                        }

                        @Override
                        public void onCancelled(String imageUri, View view) {
                        }
                    });
                }
            }
        }
    }

    /**
     * Reads the tag of the last stack entry, and throws if subContents is empty.
     */
    private SubContentViewHolder getCurHolder() {
        return (SubContentViewHolder) subContents.get(subContents.size() - 1).getTag();
    }

    @Override
    public void onScrollStateChanged(AbsListView view, int scrollState) {
    }

    /**
     * Calls loadMore when the last row, normally the footer, is visible and paging is open.
     * totalItemCount counts the footer, so 20 channels give 21. The list must either be scrolled
     * (firstVisibleItem above 0) or hold exactly one page (21 - 1 equals countCurPage 20).
     * loadingMore is set before the call, so repeated scroll events do not start a second fetch.
     */
    @Override
    public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {

        SubContentViewHolder holder = (SubContentViewHolder) view.getTag();
        if (totalItemCount > 1 && holder != null && (firstVisibleItem > 0 || (totalItemCount - 1 == holder.countCurPage))
                && (visibleItemCount + firstVisibleItem == totalItemCount) && !holder.loadingMore) {
            holder.loadingMore = true;
            loadMore(holder);
        }
        
    }

    @SuppressWarnings("unused")
    protected boolean noNetwork() {
        boolean result = NetUtil.checkNetwork(context);
        if (!result) {
            ToastManager.showNoNetWorkMessage(context);
        }
        return !result;
    }

    /**
     * Animates between the top two stack entries, so subContents must hold at least two views. A
     * push slides the new top in from the right while the one below scales out, and the stored
     * fetch starts when that animation ends. A pop slides the top out while the one below scales
     * back in, and the top level is removed when the animation ends. Calls are dropped while
     * isInitContent is true.
     */
    private void showSubContent(boolean intoSub) {
        if (!isInitContent) {
            final View vSubContent = subContents.get(subContents.size() - 1);
            final View preContent = subContents.get(subContents.size() - 2);
            if (intoSub) {
                vSubContent.setVisibility(View.VISIBLE);
                vSubContent.startAnimation(animRightIn);
                // The shared animation objects get a new listener on each call, replacing the
                // previous one.
                animRightIn.setAnimationListener(new AnimationListenerImpl() {
                    @Override
                    public void onAnimationStart(Animation animation) {
                        isInitContent = true;
                    }

                    @Override
                    public void onAnimationEnd(Animation animation) {
                        // Resetting the flag here reopens pushes and pops. The fetch begins only
                        // after the slide ends, so first-page rows arrive in a list that is
                        // already in place.
                        isInitContent = false;
                        if (mControlTaskListener != null) {
                            mControlTaskListener.onExecuteTask();
                        }
                    }
                });
                preContent.startAnimation(animLeftOut);
            } else {
                // Any running animation on the top view is stopped before its exit animation
                // starts.
                vSubContent.clearAnimation();
                vSubContent.startAnimation(animRightOut);
                animRightOut.setAnimationListener(new AnimationListenerImpl() {
                    @Override
                    public void onAnimationStart(Animation animation) {
                        isInitContent = true;
                    }

                    @Override
                    public void onAnimationEnd(Animation animation) {
                        removeSubContentView(vSubContent);
                    }
                });
                preContent.startAnimation(animLeftIn);
            }
        }
    }

    /**
     * Clears the level's holder and pops it from subContents at once. Its view is removed from the
     * container on a later pass of the main looper, after the animation-end callback has returned.
     */
    private void removeSubContentView(final View vSubContent) {

        SubContentViewHolder holder = (SubContentViewHolder) vSubContent.getTag();
        clearSubContentData(holder);
        new Handler().post(new Runnable() {
            @Override
            public void run() {
                subscriptionContentConter.removeView(vSubContent);
            }
        });

        // Reopens showSubContent for the next push or pop.
        isInitContent = false;
        subContents.remove(vSubContent);
    }

    /**
     * Cancels any opds tasks that are not already cancelled and empties the opds adapter if one is
     * set, then marks the holder as dead for its late callbacks.
     */
    protected void clearSubContentData(SubContentViewHolder holder) {
        if (holder.opdsTask != null && !holder.opdsTask.isCancelled()) {
            holder.opdsTask.cancel(true);
        }
        if (holder.opdsLoadMoreTask != null && !holder.opdsLoadMoreTask.isCancelled()) {
            holder.opdsLoadMoreTask.cancel(true);
        }
        if (holder.opdsAdapter != null) {
            holder.opdsAdapter.clear();
        }
        // Nulling the wait views makes the null checks in pending callbacks skip the removed
        // level. isCanceled stops cata and next-page callbacks from adding rows.
        holder.loadingMore = false;
        holder.pbChannelWait = null;
        holder.rlWaitMore = null;
        holder.isCanceled = true;
    }

    @Override
    protected void onDestroy() {
        // the service is only bound when a cata was passed in
        if (nowCata != null) {
            unbindService(this);
        }
        super.onDestroy();
    }

    /**
     * Per-level state. nowPage starts at 1 and counts requested pages. loadingMore starts true, so
     * no paging happens before the first page reports that more remain. countCurPage holds the
     * page size from the last response, and isCanceled turns true once the level is popped.
     */
    private class SubContentViewHolder {
        TextView tvSubTitle;
        Button btnOpdsHome;
        ListView lvContent;
        Button btnAdd;
        ImageView btnSearch;
        Button btnMore;
        RelativeLayout rlWaitMore;
        View footerView;
        ContentCenterOpdsSiteLoadTask opdsTask;
        ContentCenterOpdsSiteLoadTask opdsLoadMoreTask;
        View pbChannelWait;
        int nowPage = 1, countCurPage;
        boolean loadingMore = true;
        String searchUrl;
        OpdsSiteAdapter opdsAdapter;
        boolean isCanceled = false;
    }

    /**
     * With a sub-list on top, cancels the most recent first-page fetch and pops one level. On the
     * category level, or when nothing was loaded, it leaves the activity.
     */
    @Override
    public void onBackPressed() {
        if (subContents.size() > 1) {
            if (mControlTaskListener != null) {
                mControlTaskListener.onCancelTask();
            }
            showSubContent(false);
        } else {
            super.onBackPressed();
        }
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.btnBack) {
            finish();
        } else if (id == R.id.btnMore) {
            // nothing to do
        } else if (id == R.id.btnSearch) {
            Intent intent = new Intent(this, ContentSearchActivity.class);
            intent.putExtra("channel", 11);
            startActivity(intent);
            overridePendingTransition(R.anim.alpha_in, R.anim.hold);
        }
    }

    @Override
    public void finish() {
        super.finish();
        overridePendingTransition(R.anim.scale_in_left, R.anim.slide_out_right);
    }

    @Override
    public boolean onDown(MotionEvent e) {
        return false;
    }

    @Override
    public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY) {
        boolean flag = false;
        if (subContents.size() > 0 && e1 != null && e2 != null) {
            int param = e2.getX() - e1.getX() > Math.abs(e2.getY() - e1.getY()) ? 1 : 0;
            if (param != 0 && (e2.getX() - e1.getX()) > flip_min_distance && Math.abs(velocityX) > flip_min_speed) {
                onBackPressed();
                flag = true;
            }
        }
        return flag;
    }

    @Override
    public void onLongPress(MotionEvent e) {
    }

    @Override
    public boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX, float distanceY) {
        return false;
    }

    @Override
    public void onShowPress(MotionEvent e) {
    }

    @Override
    public boolean onSingleTapUp(MotionEvent e) {
        return false;
    }

    @Override
    public void onServiceConnected(ComponentName name, IBinder service) {
        rssCloudBinder = (RssCloudService.RssCloudBinder) service;
    }

    @Override
    public void onServiceDisconnected(ComponentName name) {
    }

    @Override
    public void onAddSubscription(RssChannelInfo channelInfo) {
        if (rssCloudBinder != null) {
            rssCloudBinder.addSubscription(nowCata.getCataId(), channelInfo.getUuid(), channelInfo.getChannel(),
                    channelInfo.getResourceType());
        }
        StatWrapper.onAddSubscribe(context);
    }

    @Override
    public void onDelSubscription(RssChannelInfo channelInfo) {
        if (rssCloudBinder != null) {
            if (channelInfo != null) {
                rssCloudBinder.deleteSubscription(channelInfo.getUuid(), channelInfo.getResourceType());
                final String path = ResourcePathGenerator.getLocalImagePathById(channelInfo.getUuid());
                File f = new File(path);
                if (f.exists()) {
                    f.delete();
                }
            }
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        StatWrapper.onResume(context);
    }

    @Override
    protected void onPause() {
        super.onPause();
        StatWrapper.onPause(context);
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        if (gestureDetector != null && gestureDetector.onTouchEvent(ev)) {
            return true;
        }
        return super.dispatchTouchEvent(ev);
    }
}
