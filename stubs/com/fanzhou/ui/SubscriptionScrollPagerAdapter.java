// Stand-in for the framework's pager over subscribed channels (one page showing each channel's name).
package com.fanzhou.ui;

import android.content.Context;
import android.support.v4.view.PagerAdapter;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.fanzhou.document.RssChannelInfo;

import java.util.ArrayList;

public class SubscriptionScrollPagerAdapter extends PagerAdapter {
	private Context context;
	private ArrayList<RssChannelInfo> channels;

	public SubscriptionScrollPagerAdapter(Context context, ArrayList<RssChannelInfo> channels) {
		this.context = context;
		this.channels = channels;
	}

	@Override
	public int getCount() {
		return channels.size();
	}

	@Override
	public Object instantiateItem(ViewGroup container, int position) {
		TextView page = new TextView(context);
		page.setText(channels.get(position).getChannel());
		container.addView(page);
		return page;
	}

	@Override
	public void destroyItem(ViewGroup container, int position, Object object) {
		container.removeView((View) object);
	}

	@Override
	public boolean isViewFromObject(View view, Object object) {
		return view == object;
	}
}
