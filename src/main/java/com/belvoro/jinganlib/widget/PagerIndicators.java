/*
 * Draws a row of round dots, at most maxIndicatorNum of them, that marks the selected pager page
 * and can be dragged across. Pages map onto dots by integer division: getPagesPerIndicator divides
 * the listener's total page count by the number of dots. calculateSelectedIndicator and getPage
 * use that ratio to convert between page numbers and dot numbers. addPage and setSelectedIndicator
 * recolor the dots from nowPage and selectedIndicatorNo, and onTouchEvent reports drags through
 * the listener. clear parks removed dots in viewCache for reuse.
 */
package com.belvoro.jinganlib.widget;

import android.annotation.TargetApi;
import android.content.Context;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.ShapeDrawable;
import android.graphics.drawable.shapes.RoundRectShape;
import android.os.Build;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;

import com.fanzhou.util.DisplayUtil;
import com.belvoro.jinganlib.R;

import java.util.Stack;

/**
 * 页面指示器
 *
 */

@TargetApi(Build.VERSION_CODES.JELLY_BEAN)
public class PagerIndicators extends LinearLayout {

    /**
     * Raw pixels, not converted from dp, so dots are 12 px at every screen density; only the
     * margin is scaled.
     */
    private int normalIndicatorWidthInPx;//默认宽度
    private int normalIndicatorHeightInPx;//默认高度
    private int marginInDp = 3;//默认间距
    private int marginInPx;//默认间距
    private int selectedColor;//选中时颜色
    private int normalColor;//默认颜色
    /**
     * Pages numbered at or beyond this get no dot of their own in addPage.
     */
    private int maxIndicatorNum = 8;//最多显示多少个指示点
    private int nowPage = 0;//当前页
    private int selectedIndicatorNo = 0;//当前所选指示点No
    private int selectedPage = 0;//当前所选页
    /**
     * True only between an ACTION_DOWN on the selected dot and the following ACTION_UP or
     * ACTION_CANCEL.
     */
    private boolean isBeginSelecte = false;//是否开始按住选择

    private PagerIndicatorsListener pagerIndicatorsListener;//回调监听器
    /**
     * Dots removed by clear, popped by addIndicator before any new button is created.
     */
    private Stack<View> viewCache;


    /**
     * 回调监听器
     */
    public interface PagerIndicatorsListener {
        //当选择某指示点的时候触发
        public void onIndicatorSelected(final int selectedPage);

        public void onIndicatorSelectEnd(final int endSelectedPage);

        //获得当前可选的总页数
        public int getTotalPage();
    }

    public PagerIndicators(Context c) {
        super(c);
        init();
    }

    public PagerIndicators(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    /**
     * 初始化
     */
    private void init() {
        normalIndicatorWidthInPx = 12;
        normalIndicatorHeightInPx = 12;
        marginInPx = DisplayUtil.dp2px(getContext(),marginInDp);
        selectedColor = getResources().getColor(R.color.light_blue);
        normalColor = getResources().getColor(R.color.white);
        viewCache = new Stack<View>();
    }

    /**
     * 为新的一页添加指示点，超过最多显示数量时只刷新选中状态
     *
     * @param pageNo
     */
    public void addPage(int pageNo) {
        // Calls the listener without a null check, so setPagerIndicatorsListener must come first.
        int totalPageCout = pagerIndicatorsListener.getTotalPage();
        //容错处理防止意外情况
        if (nowPage >= totalPageCout) {
            // For example, nowPage 5 with 3 pages becomes 2; with 0 pages it becomes -1.
            nowPage = totalPageCout - 1;
        }
        // With the default of 8, pages 0 to 7 each add a dot, while page 8 and later only recolor
        // the current selection.
        if (pageNo < maxIndicatorNum) {
            addIndicator(pageNo);
        } else {
            setSelectedIndicator(nowPage);
        }
    }

    /**
     * 删除所有指示点
     */
    public void clear() {
        //将之前加到view里面的view先移除掉并缓存到viewCache，供addIndicator再次addView到容器时可以提复用移除的view
        int len = getChildCount();
        for(int i = 0; i < len; i++) {
            View v = getChildAt(i);
            viewCache.push(v);
        }
        removeAllViews();
    }

    /**
     * 添加指示点
     *
     * @param pageNo
     */
    private void addIndicator(int pageNo) {
        Button btnIndicator;
        //如果viewCache为空，就重新创建一个
        if(viewCache.empty()) {
            btnIndicator = new Button(getContext());
        } else {//如果viewCache不为空，就复用viewCache
            btnIndicator = (Button)viewCache.pop();
        }
        // A reused button keeps its earlier state, so visibility, padding, size and color are all
        // set again below.
        btnIndicator.setVisibility(View.VISIBLE);
        btnIndicator.setPadding(0, 0, 0, 0);

        LayoutParams lps = new LayoutParams(android.view.ViewGroup.LayoutParams.WRAP_CONTENT,
                android.view.ViewGroup.LayoutParams.WRAP_CONTENT);
        lps.leftMargin = marginInPx;
        lps.rightMargin = marginInPx;
        lps.width = normalIndicatorWidthInPx;
        lps.height = normalIndicatorHeightInPx;
        // The dot for nowPage is drawn selected and recorded as selectedIndicatorNo for touch
        // hit-testing.
        if (pageNo == nowPage) {
            btnIndicator.setBackgroundDrawable(getDrawable(selectedColor));
            selectedIndicatorNo = nowPage;
        } else {
            btnIndicator.setBackgroundDrawable(getDrawable(normalColor));
        }
        //设置成不用点击event
        btnIndicator.setClickable(false);
        // With clicks and focus both off, touches on a dot reach this layout's onTouchEvent.
        btnIndicator.setFocusable(false);
        addView(btnIndicator, lps);

        if (getChildCount() > 0) {
            setVisibility(VISIBLE);
        }else{
            setVisibility(GONE);
        }
    }

    /**
     * 获得圆角矩形，反锯齿
     *
     * @param color
     * @return
     */
    private Drawable getDrawable(int color) {
        // Integer division happens before the float conversion: 12 / 2 gives a 6 px radius, which
        // makes a circle on the 12 by 12 bounds set below.
        float radio = normalIndicatorWidthInPx / 2;
        float[] r = new float[]{radio, radio, radio, radio, radio, radio, radio, radio};
        ShapeDrawable sd = new ShapeDrawable(new RoundRectShape(r, null, null));
        sd.getPaint().setAntiAlias(true);
        sd.getPaint().setColor(color);
        sd.setBounds(0, 0, normalIndicatorWidthInPx, normalIndicatorWidthInPx);
        return sd;
    }

    @Override
    public boolean onTouchEvent(MotionEvent evt) {
        float xy;
        // Hit-testing follows the layout orientation: x for a horizontal row, y for a vertical
        // column.
        if (getOrientation() == HORIZONTAL) {
            xy = evt.getX();
        } else {
            xy = evt.getY();
        }
        int p = getPage(xy);

        switch (evt.getAction()) {
            case MotionEvent.ACTION_DOWN:
                // A drag starts only when the press lands on the dot that is already selected.
                if (selectedIndicatorNo == calculateSelectedIndicator(p)) {
                    isBeginSelecte = true;
                    selectedPage = p;
                }
                break;
            case MotionEvent.ACTION_UP:
                if (isBeginSelecte) {
                    if (pagerIndicatorsListener != null) {
                        pagerIndicatorsListener.onIndicatorSelectEnd(selectedPage);
                    }
                    isBeginSelecte = false;
                }
                break;
            case MotionEvent.ACTION_CANCEL:
                isBeginSelecte = false;
                break;
            case MotionEvent.ACTION_MOVE:
                // A move is reported only for a valid page that differs from the last one
                // reported, so sliding within one dot sends nothing.
                if (pagerIndicatorsListener != null && p >= 0 && p < pagerIndicatorsListener.getTotalPage()) {
                    if (isBeginSelecte && p != selectedPage) {
                        selectedPage = p;
                        pagerIndicatorsListener.onIndicatorSelected(p);
                    }
                }
                break;
        }
        // Returning true keeps this layout receiving the rest of the gesture after ACTION_DOWN.
        return true;
    }

    /**
     * 根据手按下位置判断选中的是哪一页
     *
     * @param xy
     * @return
     */
    private int getPage(float xy) {
        int p = 0;
        int pagesPerIndicator = getPagesPerIndicator();
        if (pagesPerIndicator == 0) return p;//还没有可选的view
        int curIndicatorNo = 0;
        // One dot slot is the dot width plus both margins; if marginInPx were 6, a slot would be
        // 24 px.
        int tmp = normalIndicatorWidthInPx + (marginInPx << 1);
        // Positions before the selected dot divide directly by the slot; positions after it are
        // measured from its right edge. With selected dot 2 and 24 px slots, that dot ends at 60,
        // so xy 70 gives (70 - 48 - 12) / 24 = 0, plus 3, which is dot 3.
        if (xy < selectedIndicatorNo * tmp) {
            curIndicatorNo = (int) (xy / tmp);
        } else if (xy > selectedIndicatorNo * tmp + normalIndicatorWidthInPx) {
            curIndicatorNo = (int) ((xy - selectedIndicatorNo * tmp - normalIndicatorWidthInPx) / tmp) + selectedIndicatorNo + 1;
        } else {
            curIndicatorNo = selectedIndicatorNo;
        }
        // The result is the first page of that dot; with 2 pages per dot, dot 3 gives page 6.
        p = curIndicatorNo * pagesPerIndicator;
        return p;
    }

    /**
     * 由选中的页获得选中的点No
     *
     * @param page
     * @return
     */
    private int calculateSelectedIndicator(int page) {
        // -1 means there are no dots or no pages, and setSelectedIndicator then leaves everything
        // unchanged.
        int tempIndicatorNo = -1;
        int pagesPerIndicator = getPagesPerIndicator();
        if (pagesPerIndicator == 0) return tempIndicatorNo;//还没有可选的view
        // With 16 pages over 8 dots, 2 pages share a dot, so page 5 maps to dot 2.
        tempIndicatorNo = page / pagesPerIndicator;//计算selectedPage对应的selectedIndicatorNo
        return tempIndicatorNo;
    }

    /**
     * 设置选中的指示器
     *
     * @param selectedPage
     */
    public void setSelectedIndicator(int selectedPage) {
        int tempIndicatorNo = calculateSelectedIndicator(selectedPage);
        if (tempIndicatorNo >= 0) {//容错处理
            this.nowPage = selectedPage;
            // Because the ratio rounds down, a page can map past the last dot: 10 pages over 8
            // dots gives 1 page per dot, so page 9 maps to dot 9, which is clamped to dot 7 below.
            selectedIndicatorNo = tempIndicatorNo;
            //防止意外情况岀现，做以下处理
            if (selectedIndicatorNo > getChildCount() - 1) {
                selectedIndicatorNo = getChildCount() - 1;
            }
            // Every dot gets its size reset and a freshly built drawable, in the selected color
            // for one dot and the normal color for the rest.
            for (int i = 0; i < getChildCount(); i++) {
                LayoutParams lps = (LayoutParams) getChildAt(i).getLayoutParams();
                lps.width = normalIndicatorWidthInPx;
                lps.height = normalIndicatorHeightInPx;
                if (i == selectedIndicatorNo) {
                    getChildAt(i).setLayoutParams(lps);
                    getChildAt(i).setBackgroundDrawable(getDrawable(selectedColor));
                } else {
                    getChildAt(i).setLayoutParams(lps);
                    getChildAt(i).setBackgroundDrawable(getDrawable(normalColor));
                }
            }
        }
    }

    /**
     * 每个点占多少页
     */
    private int getPagesPerIndicator() {
        int pagesPerIndicator = 0;
        int totalPageCout = pagerIndicatorsListener == null ? 0 : pagerIndicatorsListener.getTotalPage();
        if (getChildCount() == 0 || totalPageCout == 0) return 0;//还没有最后一个view 或 还没有初始化可选页的总数
        pagesPerIndicator = totalPageCout / getChildCount();
        // Raised to 1 when there are more dots than pages, for example 3 pages over 5 dots, so
        // dividing by it stays defined.
        return pagesPerIndicator == 0 ? 1 : pagesPerIndicator;
    }

    public int getMaxIndicatorNum() {
        return maxIndicatorNum;
    }

    public void setMaxIndicatorNum(int maxIndicatorNum) {
        // Takes effect only for later addPage calls; existing dots are not added or removed.
        this.maxIndicatorNum = maxIndicatorNum;
    }

    public int getNowPage() {
        return nowPage;
    }

    public void setNowPage(int nowPage) {
        this.nowPage = nowPage;
    }

    public PagerIndicatorsListener getPagerIndicatorsListener() {
        return pagerIndicatorsListener;
    }

    public void setPagerIndicatorsListener(PagerIndicatorsListener pagerIndicatorsListener) {
        this.pagerIndicatorsListener = pagerIndicatorsListener;
    }

    public int getSelectedColor() {
        return selectedColor;
    }

    public void setSelectedColor(int selectedColor) {
        this.selectedColor = selectedColor;
    }

    public int getNormalColor() {
        return normalColor;
    }

    public void setNormalColor(int normalColor) {
        this.normalColor = normalColor;
    }
}
