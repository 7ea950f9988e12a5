/*
 * Runs an auto-advancing banner carousel: a ViewPager of ImageFragment pages above a
 * PagerIndicators dot row. On first creation it starts PictureNewsInfoLoadTask, whose progress
 * callbacks add one page and one dot per item. A successful finish starts a thread that sends
 * message 1 to the handler every 6 seconds, and the handler moves to the next page, wrapping to
 * the first. The loaded list goes into the instance state, so a recreated fragment rebuilds its
 * pages without reloading. notCanceled is shared by the main thread and the scroll thread, and
 * onDestroyView clears it to stop both.
 */
package com.belvoro.jinganlib.widget;

import android.app.Activity;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;

import com.fanzhou.task.AsyncTaskListener;
import com.belvoro.jinganlib.R;

import java.util.ArrayList;

/**
 * 图片滚动显示器。
 */
public class ImageScrollFragment extends Fragment implements AsyncTaskListener,ViewPager.OnPageChangeListener,View.OnTouchListener {

    public static final String TAG = ImageScrollFragment.class.getSimpleName();
    private static final String KEY_DATA = "infos";
    /**
     * Number for the next indicator; it is reset with the view so it matches the size of the fresh
     * adapter.
     */
    private int count = 0;

    private MyViewPagerAdapter myViewPagerAdapter;

    private ViewPager viewPager;
    private PagerIndicators pagerIndicators;
    private PictureNewsInfoLoadTask pictureNewsInfoLoadTask;
    private Thread scrollThread;

    /**
     * Volatile because the scroll thread reads it while the main thread clears it.
     */
    protected volatile boolean notCanceled = true;


    /**
     * Set once a touch moves more than 50 px from its ACTION_DOWN point, so ACTION_UP counts as a
     * tap only while it is false.
     */
    private boolean isMoved;


    public interface ForbiddenScrollCallBack{
        public void changeForbiddenScrollState(boolean state);
    }

    private Handler handler = new Handler() {
        public void handleMessage(final Message msg) {
            // Ignores messages still queued after onDestroyView cleared the flag, when viewPager
            // may belong to a destroyed view.
            if (notCanceled) {
                switch (msg.what) {
                    case 1:
                        int index = viewPager.getCurrentItem();
                        index = index + 1;
                        // Wraps after the last page: with 3 pages and current item 2, index
                        // becomes 3, equals getCount and resets to 0.
                        if (index == myViewPagerAdapter.getCount()) {
                            index = 0;
                        }
                        viewPager.setCurrentItem(index,true);
                        break;
                }
            }
        }
    };

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.image_show, container, false);
        // Reset here because onDestroyView cleared the flag, and a return from the back stack
        // calls onCreateView again on the same instance.
        notCanceled = true;
        count = 0;

        viewPager = (ViewPager) view.findViewById(R.id.vpImages);
        pagerIndicators = (PagerIndicators) view.findViewById(R.id.pagerIndicators);

        return view;
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // Stores the adapter's own list object, which onActivityCreated reads back under the same
        // key.
        outState.putParcelableArrayList(KEY_DATA, myViewPagerAdapter.getPictureNewsInfos());
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // initView must run first so the adapter and the indicator listener exist before any page
        // is added.
        initView();
        if (savedInstanceState != null) {
            ArrayList<PictureNewsInfo> pictureNewsInfos = savedInstanceState.getParcelableArrayList(KEY_DATA);
            // A saved list, even an empty one, skips the network load; only a missing list falls
            // through to loadImages.
            if(pictureNewsInfos != null){
                for(int i = 0 ; i < pictureNewsInfos.size() ; i++){
                    PictureNewsInfo pictureNewsInfo = pictureNewsInfos.get(i);
                    addPictureNewsAndIndicator(pictureNewsInfo);
                }
                startScrollThread();
                return;
            }
        }
        loadImages();
    }

    private void initView() {
        myViewPagerAdapter = new MyViewPagerAdapter(getChildFragmentManager());
        viewPager.setAdapter(myViewPagerAdapter);
        viewPager.setOnPageChangeListener(this);
        // getTotalPage ties the dot arithmetic to the adapter; the two selection callbacks do
        // nothing, so dragging over the dots does not move the pager.
        pagerIndicators.setPagerIndicatorsListener(new PagerIndicators.PagerIndicatorsListener() {
            @Override
            public void onIndicatorSelected(int selectedPage) {
            }
            @Override
            public void onIndicatorSelectEnd(int endSelectedPage) {
            }
            @Override
            public int getTotalPage() {
                return myViewPagerAdapter.getCount();
            }
        });
        // onTouch returns false, so the ViewPager still receives every event and keeps swiping.
        viewPager.setOnTouchListener(this);
    }

    private void loadImages() {
        // Drops any earlier task and its listener so only one load reports into this fragment.
        cancelLoad();
        pictureNewsInfoLoadTask = new PictureNewsInfoLoadTask();
        pictureNewsInfoLoadTask.setAsyncTaskListener(this);
        pictureNewsInfoLoadTask.execute();
    }

    @Override
    public void onPreExecute() {
        // Empties the list before new items arrive, and the default banner shows as the pager
        // background meanwhile.
        myViewPagerAdapter.clear();
        viewPager.setBackgroundResource(R.drawable.banner_default);
    }

    @Override
    public void onPostExecute(Object obj) {
        // Pages have already arrived through onUpdateProgress; a false result only means
        // auto-scroll is not started.
        boolean result = (Boolean)obj;
        if(result){
            startScrollThread();
        }
    }

    private void startScrollThread() {
        if(myViewPagerAdapter.getCount() > 0){
            selectPage(0);
        }
        // The thread changes no views itself; it only sends message 1 and leaves page changes to
        // the handler on the main thread.
        scrollThread = new Thread() {
            public void run() {
                while (notCanceled) {
                    try {
                        sleep(6000);
                    } catch (InterruptedException e) {
                        e.printStackTrace();
                    }
                    // The second check skips the send when the flag was cleared during the sleep,
                    // including when onDestroyView interrupts it.
                    if (notCanceled) {
                        handler.sendEmptyMessage(1);
                    }
                }
            }
        };
        scrollThread.start();
    }

    @Override
    public void onDestroyView() {
        // Cancels and detaches the load first so no later progress callback adds pages to views
        // being destroyed.
        cancelLoad();
        notCanceled = false;
        // Wakes the sleeping scroll thread so it ends before a new view starts another.
        if (scrollThread != null) {
            scrollThread.interrupt();
        }
        super.onDestroyView();
    }

    private void cancelLoad() {
        if(pictureNewsInfoLoadTask != null){
            if(!pictureNewsInfoLoadTask.isCancelled()){
                pictureNewsInfoLoadTask.cancel(true);
            }
            // Detaching matters even after cancel, because the task forwards callbacks only to a
            // non-null listener.
            pictureNewsInfoLoadTask.setAsyncTaskListener(null);
            pictureNewsInfoLoadTask = null;
        }
    }

    @Override
    public void onUpdateProgress(Object obj) {
        // Posting to the pager's queue makes the adapter and the dots change on the UI thread, in
        // arrival order.
        final PictureNewsInfo pictureNewsInfo = (PictureNewsInfo)obj;
        viewPager.post(new Runnable() {
            @Override
            public void run() {
                addPictureNewsAndIndicator(pictureNewsInfo);
            }
        });
    }

    private void addPictureNewsAndIndicator(PictureNewsInfo pictureNewsInfo){
        // Adapter first: addPage asks getTotalPage, so the adapter must already count the new page
        // for the count and the clamp to be right.
        myViewPagerAdapter.add(pictureNewsInfo);
        pagerIndicators.addPage(count);
        count++;
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
    }

    @Override
    public void onPageSelected(int position) {
        selectPage(position);
    }

    private void selectPage(int position) {
        pagerIndicators.setSelectedIndicator(position);
    }

    @Override
    public void onPageScrollStateChanged(int state) {

    }


    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);

    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        float x = event.getX();
        float y = event.getY();
        // Tap threshold in pixels on either axis; a horizontal drag of 51 px marks the gesture as
        // moved.
        float move = 50f;
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                lastX = x;
                lastY = y;
                isMoved = false;
                break;
            case MotionEvent.ACTION_MOVE:
                float xDiff = Math.abs(x - lastX);
                float yDiff = Math.abs(y - lastY);
                if (xDiff > move || yDiff > move) {
                    isMoved = true;
                }
                break;
            case MotionEvent.ACTION_UP:
                if (!isMoved) {
                   onImageClick();
                }
                break;
        }
        return false;
    }

    private void onImageClick(){
        if(myViewPagerAdapter.getCount() > 0){
            PictureNewsInfo pictureNewsInfo = myViewPagerAdapter.getItemInfo(viewPager.getCurrentItem());
        }
    }

    /**
     * Coordinates of the last ACTION_DOWN, the reference point for the move threshold.
     */
    private float lastX = 0;

    private float lastY = 0;

    /**
     * Owns the page list; each position gets a new ImageFragment built from that item's cover URL
     * and channel URL.
     */
    private class MyViewPagerAdapter extends FragmentStatePagerAdapter {

        private ArrayList<PictureNewsInfo> pictureNewsInfos = new ArrayList<PictureNewsInfo>();

        public MyViewPagerAdapter(FragmentManager fm) {
            super(fm);
        }

        @Override
        public int getCount() {
            return pictureNewsInfos.size();
        }

        public void add(PictureNewsInfo pictureNewsInfo){
            pictureNewsInfos.add(pictureNewsInfo);
            notifyDataSetChanged();
        }

        public void clear(){
            pictureNewsInfos.clear();
        }

        public PictureNewsInfo getItemInfo(int position){
            return pictureNewsInfos.get(position);
        }

        @Override
        public Fragment getItem(int position) {
            PictureNewsInfo pictureNewsInfo = getItemInfo(position);
            return ImageFragment.newInstance(pictureNewsInfo.getAdrcover(),pictureNewsInfo.getChannelurl());
        }

        /**
         * Returns the live list rather than a copy, so the saved state holds the same object the
         * adapter uses.
         */
        public ArrayList<PictureNewsInfo> getPictureNewsInfos() {
            return pictureNewsInfos;
        }
    }

}
