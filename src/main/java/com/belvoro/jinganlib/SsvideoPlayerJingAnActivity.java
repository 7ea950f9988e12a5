/*
 * Plays a video in one of three modes chosen from the launching intent: external (a view intent),
 * local (videoType 0) or network (videoType 1). For network playback the "from" extra picks how
 * the playlist is obtained: a JSON worker thread, an XML worker thread, a PlayListLoader that
 * reports back to this activity, or a single bean already in the bundle. The worker threads and
 * the title-video branch post results to videoHandler, with what 1 for one item and what 0 for a
 * whole list or an end marker. stopPlayer sets the threads' finished flags and detaches the
 * loader's listener, so results arriving afterwards are dropped, and then closes the activity.
 */
package com.belvoro.jinganlib;

import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.View;

import com.chaoxing.video.database.SSVideoPlayListBean;
import com.chaoxing.video.document.AudioActionModule;
import com.chaoxing.video.document.VideoSeriesInfo;
import com.chaoxing.video.parser.SsOnlineContentHandler;
import com.chaoxing.video.parser.SsOnlineContentListener;
import com.chaoxing.video.parser.VideoJsonParser;
import com.chaoxing.video.player.OpenCourseJsonVideoPlayListLoader;
import com.chaoxing.video.player.PlayListLoader;
import com.chaoxing.video.player.SsvideoPlayerActivity;
import com.chaoxing.video.player.VideoPlayListFromStringLoader;
import com.chaoxing.video.util.L;
import com.chaoxing.video.util.NetUtil;

import java.io.IOException;
import java.net.MalformedURLException;
import java.net.URL;
import java.util.ArrayList;
import java.util.List;

import javax.xml.parsers.ParserConfigurationException;
import javax.xml.parsers.SAXParser;
import javax.xml.parsers.SAXParserFactory;

import org.json.JSONArray;
import org.json.JSONObject;
import org.xml.sax.InputSource;
import org.xml.sax.SAXException;
import org.xml.sax.XMLReader;

public class SsvideoPlayerJingAnActivity extends  SsvideoPlayerActivity{
    private final String TAG = SsvideoPlayerJingAnActivity.class.getSimpleName();
    /**
     * These three constants are compared against the "from" bundle extra in onCreate.
     */
    public static final String FROM_WEB_APP = "webapp";// 从webApp跳转过来
    public static final String FROM_TITTLE_VIDEO = "tittlevideo";// 从标题视频跳转过来
    public static final String FROM_OPEN_COURSE = "opencource";// 从公开课跳转过来

    /**
     * Receives every playlist message posted from the worker threads and the title-video branch:
     * what 1 carries one SSVideoPlayListBean; what 0 carries a full list or no object.
     */
    private VideoHandler videoHandler;

    /**
     * getPlayList starts a new XML thread only if this is null or already flagged finished.
     */
    private PlayListXmlThread playListXmlThread;

    /**
     * 资源视频播放地址
     */
    public static String RESOURCE_VIDEO_PLAY_URL_JINGAN = "http://app5.videohost.example/jaq/video/showVideo.action?videoDxid=%s&type=android";

    /**
     * onCreate's default network branch appends the series id to the end of this string.
     */
    private String SERIES_XML_URL = "http://www.videohost.example/iphone/getdata.aspx?action=search&page=0&count=214748364&sid=";

    /**
     * Set to "gydzjc" in onCreate before getJsonPlayList runs, because PlayListJsonThread reads it
     * to decide whether its argument is a full URL.
     */
    public String productName;


    private PlayListJsonThread playListJsonThread;

    /**
     * 视频播放列表的加载器
     */
    private PlayListLoader jsonVideoLoader;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        String action = mIntent.getAction();

        // Must exist before any branch below posts to it or starts a thread that posts to it.
        videoHandler = new VideoHandler();
        // A view intent means external playback; mBundle is not read from the intent here, and the
        // videoType 2 branch below does not use it.
        if (Intent.ACTION_VIEW.equals(action)) {
            videoType = 2;// 播放外部视频

        } else {
            mBundle = mIntent.getExtras();
            videoType = mBundle.getInt("videoType");
            // For srcType 10, a one-item bean is built from the seriesId, title and path extras,
            // with the title used as both file name and video name, and stored as "playListBean"
            // so getSeriesInfo and the title-video branch can read it.
            if(mIntent.getIntExtra("srcType", 0) == 10){
                SSVideoPlayListBean lcVideo = new SSVideoPlayListBean();
                lcVideo.setnCurrentPlay(1);
                lcVideo.setnCurrentPlayTime(0);
                lcVideo.setnVideoType(1);
                lcVideo.setStrSeriesId(mIntent.getStringExtra("seriesId"));
                String title = mIntent.getStringExtra("title");
                lcVideo.setStrVideoFileName(title);
                lcVideo.setStrVideoName(title);
                lcVideo.setStrVideoLocalPath(mIntent.getStringExtra("path"));
                mBundle.putSerializable("playListBean", lcVideo);
            }
        }

        if (videoType == 1) {// 播放网络视频
            // Called first because the subscription branch and the default branch read
            // seriesInfo.getSerid().
            getSeriesInfo();


            String fromSubscription = mBundle.getString("from");
            if (fromSubscription != null && fromSubscription.equals("subscription")) {
                int resourceType = mBundle.getInt("resourceType");
                // The series id and resource type go to the JSON worker thread.
                getJsonPlayList(seriesInfo.getSerid(),resourceType);
            }else if ("gydzjc".equals(fromSubscription))
             {
                productName="gydzjc";
                String url = mBundle.getString("videoListUrl");
                getJsonPlayList(url,0);

            } else if (fromSubscription != null && fromSubscription.equals(FROM_OPEN_COURSE)) {// 公开课跳转过来
                canDownload = true;
                if (jsonVideoLoader == null) {
                    jsonVideoLoader = new OpenCourseJsonVideoPlayListLoader();
                    jsonVideoLoader.setLoadPlayListListener(this);
                }
                // The loader fetches the list URL asynchronously and reports back through this
                // activity, as its listener, via onPlayListOk.
                jsonVideoLoader.loadPlayListAsync(mBundle.getString("videoListUrl"));
            } else if (fromSubscription != null && fromSubscription.equals(FROM_TITTLE_VIDEO)) {// 标题视频跳转过来
                // No network call is made: the bean in the bundle is wrapped in a one-element list
                // and posted as what 0.
                canDownload = true;
                SSVideoPlayListBean tempPlayListBean = (SSVideoPlayListBean) mBundle.getSerializable("playListBean");
                List<SSVideoPlayListBean> list = new ArrayList<SSVideoPlayListBean>();
                list.add(tempPlayListBean);
                videoHandler.obtainMessage(0, list).sendToTarget();
            } else if (fromSubscription != null && fromSubscription.equals(FROM_WEB_APP)) {// 从webApp跳转过来
                String videoListString = mBundle.getString("videoListString");
                if (jsonVideoLoader == null) {
                    jsonVideoLoader = new VideoPlayListFromStringLoader(videoListString);
                    jsonVideoLoader.setLoadPlayListListener(this);
                }
                // Null is passed because this loader was built with the playlist string.
                jsonVideoLoader.loadPlayListAsync(null);
            } else {
                // Example: a series id "123" gives the series XML URL with "123" appended after
                // "sid=".
                String seriesXMLUrl = getSERIES_XML_URL() + seriesInfo.getSerid();
                getPlayList(seriesXMLUrl);
            }

        } else if (videoType == 0) {
            vMenuHandle.setVisibility(View.GONE);
            String fromSubscription = mBundle.getString("from");
            if (fromSubscription != null && fromSubscription.equals(FROM_OPEN_COURSE)) {// 公开课跳转过来
                canDownload = true;
            }
            getSeriesInfo();
            btnDownload.setVisibility(View.GONE);

            playLocalVideo();
        } else if (videoType == 2) {
            btnDownload.setVisibility(View.GONE);
            vMenuHandle.setVisibility(View.GONE);
            playExternalVideo();
        }

        // Sent for every video type, after the chosen playback or playlist load has started.
        sendBroadcast(AudioActionModule.PAUSE_ACTION);
    }

    @Override
    protected String getSERIES_XML_URL() {
        return SERIES_XML_URL;
    }

    @Override
    public void getPlayList(String seriesXMLUrl){
        // The finished flag is set only by stopPlayer, not when run ends, so after one thread has
        // started, later calls start nothing until stopPlayer has run.
        if (playListXmlThread == null || playListXmlThread.isFinished()) {
            playListXmlThread = new PlayListXmlThread(seriesXMLUrl);
            playListXmlThread.start();
        }
    }

    @Override
    public void getJsonPlayList(String seriesId, int resourceType){
        if(playListJsonThread==null || playListJsonThread.isFinished())
        {
            playListJsonThread=new PlayListJsonThread(seriesId,resourceType);
            playListJsonThread.start();
        }
    }

    /**
     * Prefers the "SeriesInfo" extra and shows its title; otherwise builds a VideoSeriesInfo from
     * the "playListBean" fields without setting a title. If neither extra exists, seriesInfo is
     * left null.
     */
    private void getSeriesInfo(){
        seriesInfo = (VideoSeriesInfo) mBundle.getSerializable("SeriesInfo");
        if (seriesInfo != null) {
            tvVideoName.setText(seriesInfo.getTitle());
        } else {
            SSVideoPlayListBean tempPlayListBean = (SSVideoPlayListBean) mBundle
                    .getSerializable("playListBean");
            if (tempPlayListBean != null) {
                seriesInfo = new VideoSeriesInfo();
                seriesInfo.setSerid(tempPlayListBean.getStrSeriesId());
                seriesInfo.setAbstracts(tempPlayListBean.getStrAbstract());
                seriesInfo.setScore(tempPlayListBean.getStrScore());
                seriesInfo.setScoreCount(tempPlayListBean.getStrScoreCount());
            }
        }
    }

    @Override
    protected void stopPlayer() {
        // Each flag and listener is cleared before finish so that a fetch still running cannot
        // deliver a list to the closing activity.
        super.stopPlayer();
        if (jsonVideoLoader != null) {
            jsonVideoLoader.setLoadPlayListListener(null);
        }
        if (playListXmlThread != null) {
            playListXmlThread.setFinished(true);
        }
        if (playListJsonThread != null) {
            playListJsonThread.setFinished(true);
        }

        finish();
    }



    class PlayListJsonThread extends Thread {
        private String seriesId;
        private volatile boolean finished = false;

        /**
         * seriesJsonUrl holds a series id for the format string, or a full URL when productName is
         * "gydzjc".
         */
        public PlayListJsonThread(String seriesJsonUrl ,int resourceType) {

            seriesId = seriesJsonUrl;
        }

        @Override
        public void run() {

            // Filled only by VideoJsonParser; in the "gydzjc" path items are posted one by one as
            // what 1, and the what 0 below then carries this empty list.
            List<SSVideoPlayListBean> playList = new ArrayList<SSVideoPlayListBean>();
            if ("gydzjc".equals(productName)) {
                getVideoItemInfo(seriesId);
            } else {
                VideoJsonParser.getVideoItemInfo(String.format(RESOURCE_VIDEO_PLAY_URL_JINGAN, seriesId),playList);
            }

            videoPlayer.setMediaType(2);
            L.i("seriesJsonUrl=" + seriesId);
            // Checked after the blocking fetch, so a player stopped in the meantime receives
            // nothing.
            if (!finished) {
                videoHandler.obtainMessage(0, playList).sendToTarget();
            }
        }

        public boolean isFinished() {
            return finished;
        }

        public void setFinished(boolean finished) {
            this.finished = finished;
        }

        /**
         * Downloads the JSON and walks its "result" array. Each object becomes a bean posted as
         * what 1. Entries that are not objects are skipped because optJSONObject returns null. A
         * missing key makes getString throw; the catch then stops the loop, and items already
         * posted stay posted. A null response posts nothing.
         */
        private void getVideoItemInfo(String url) {
            String jsonStr = NetUtil.getString(url);
            if (jsonStr != null) {
                try {
                    JSONArray jvidelList = new JSONObject(jsonStr).getJSONArray("result");
                    if (jvidelList != null) {
                        JSONObject jvideoItem;
                        for (int i = 0; i < jvidelList.length(); ++i) {
                            jvideoItem = jvidelList.optJSONObject(i);
                            if (jvideoItem != null) {
                                SSVideoPlayListBean videoItem = new SSVideoPlayListBean();
                                videoItem.setnCurrentPlay(1);
                                videoItem.setnCurrentPlayTime(0);
                                videoItem.setnVideoType(1);

                                // Both the m3u8 and mp4 addresses are stored on the same bean.
                                videoItem.setStrM3u8Url(jvideoItem.getString("m3u8"));

                                videoItem.setStrPlayTimes(jvideoItem.getString("playtimes"));
                                videoItem.setStrRemoteCoverUrl(jvideoItem.getString("coverurl"));
                                videoItem.setStrScore(jvideoItem.getString("score"));
                                videoItem.setStrScoreCount(jvideoItem.getString("scorecount"));
                                videoItem.setStrSeriesId(jvideoItem.getString("seriesid"));
                                videoItem.setStrSpeaker(jvideoItem.getString("owner"));
                                videoItem.setStrCateId(jvideoItem.getString("cateid"));
                                videoItem.setStrVideoId(jvideoItem.getString("id"));
                                // "series" becomes the video name and "title" becomes the file
                                // name.
                                videoItem.setStrVideoName(jvideoItem.getString("series"));
                                videoItem.setStrVideoFileName(jvideoItem.getString("title"));
                                videoItem.setStrVideoRemoteUrl(jvideoItem.getString("mp4"));
                                if (!finished) {
                                    videoHandler.obtainMessage(1, videoItem).sendToTarget();
                                }
                            }
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }

    }
    /**
     * seriestId查询播放列表子线程
     */
    class PlayListXmlThread extends Thread {
        private String seriesXMLUrl;
        /**
         * Volatile because stopPlayer writes it on the UI thread while run reads it on this worker
         * thread.
         */
        private volatile boolean finished = false;

        public PlayListXmlThread(String seriesXMLUrl) {
            this.seriesXMLUrl = seriesXMLUrl;
        }

        public void run() {

            URL url = null;
            try {
                url = new URL(seriesXMLUrl);
                Log.v(TAG, "seriesXMLUrl = " + seriesXMLUrl);
            } catch (MalformedURLException e1) {
                e1.printStackTrace();
            }

            try {
                // A new SAX parser is built for each run.
                SAXParserFactory factory = SAXParserFactory.newInstance();
                SAXParser parser = factory.newSAXParser();
                XMLReader reader = parser.getXMLReader();
                // The content handler calls onEndElement once per parsed playlist item and
                // onEndDocument when parsing finishes.
                SsOnlineContentHandler onlineHandler = new SsOnlineContentHandler(
                        new SsOnlineContentListener() {
                            @Override
                            public void onEndDocument() {
                                // Runs only when the document parses fully; on an XML or IO error
                                // endOnError sends what=0 instead.
                                if (!finished) {
                                    videoHandler.obtainMessage(0).sendToTarget();
                                }
                            }

                            @Override
                            public void onEndElement(SSVideoPlayListBean playListBean) {
                                // Checked before each post so items parsed after stopPlayer are
                                // dropped.
                                if (!finished) {
                                    videoHandler.obtainMessage(1, playListBean).sendToTarget();
                                }
                            }

                        });
                reader.setContentHandler(onlineHandler);
                // Blocks this worker thread while the remote stream is read and parsed.
                reader.parse(new InputSource(url.openStream()));

            } catch (SAXException e) {
                e.printStackTrace();
                endOnError();
            } catch (ParserConfigurationException e) {
                e.printStackTrace();
                endOnError();
            } catch (IOException e) {
                e.printStackTrace();
                endOnError();
            }
        }

        /** Tells the handler that loading ended, with the items already posted. */
        private void endOnError() {
            if (!finished) {
                videoHandler.obtainMessage(0).sendToTarget();
            }
        }

        public boolean isFinished() {
            return finished;
        }

        public void setFinished(boolean finished) {
            this.finished = finished;
        }
    }

    @Override
    public void onPlayListOk(List<SSVideoPlayListBean> videolist,
                             VideoSeriesInfo seriesInfo, int totalPages, int nowPage) {
        super.onPlayListOk(videolist, seriesInfo, totalPages, nowPage);
        if(moduleId == 6){
            // For module 6 the download permission comes from the loader, replacing whatever
            // onCreate set.
            canDownload = jsonVideoLoader.isCanDownload();
        }
    }
}
