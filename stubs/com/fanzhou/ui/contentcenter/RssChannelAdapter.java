// Stand-in for the framework's channel list adapter (name, cached cover, subscribe/unsubscribe button).
package com.fanzhou.ui.contentcenter;

import android.content.Context;
import android.graphics.Bitmap;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.fanzhou.R;
import com.fanzhou.dao.SqliteCollectionsDao;
import com.fanzhou.document.RssChannelInfo;
import com.fanzhou.imagecache.ImageManager;

import java.util.List;

/**
 * btnSubscribe reads "Unsubscribe" for a channel in the collections table, else "Subscribe"; a click
 * calls onDelSubscription or onAddSubscription accordingly and redraws the list.
 */
public class RssChannelAdapter extends ArrayAdapter<RssChannelInfo> {
	private final int layoutRes;
	private int channel;
	private SqliteCollectionsDao collectionsDao;
	private SubscriptionListener subscriptionListener;

	public interface SubscriptionListener {
		void onAddSubscription(RssChannelInfo channelInfo);

		void onDelSubscription(RssChannelInfo channelInfo);
	}

	public RssChannelAdapter(Context context, List<RssChannelInfo> channels, int layoutRes) {
		super(context, layoutRes, channels);
		this.layoutRes = layoutRes;
	}

	/** The list's resource type (3 video, 4 audio); kept for the framework's signature. */
	public void setChannel(int channel) {
		this.channel = channel;
	}

	public void setCollectionsDao(SqliteCollectionsDao collectionsDao) {
		this.collectionsDao = collectionsDao;
	}

	public void setSubscriptionListener(SubscriptionListener subscriptionListener) {
		this.subscriptionListener = subscriptionListener;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		if (convertView == null) {
			convertView = LayoutInflater.from(getContext()).inflate(layoutRes, parent, false);
		}
		final RssChannelInfo info = getItem(position);
		((TextView) convertView.findViewById(R.id.tvName)).setText(info.getChannel());

		ImageView ivCover = (ImageView) convertView.findViewById(R.id.ivCover);
		Bitmap cover = info.getImgUrl() == null ? null : ImageManager.getInstance().getLocalImgByUrl(info.getImgUrl());
		if (cover != null) {
			ivCover.setImageBitmap(cover);
		} else {
			ivCover.setImageDrawable(null);
		}

		Button btnSubscribe = (Button) convertView.findViewById(R.id.btnSubscribe);
		btnSubscribe.setText(collectionsDao.isSubscribed(info.getUuid()) ? R.string.channel_del_subscription
				: R.string.channel_add_subscription);
		btnSubscribe.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				if (subscriptionListener != null) {
					if (collectionsDao.isSubscribed(info.getUuid())) {
						subscriptionListener.onDelSubscription(info);
					} else {
						subscriptionListener.onAddSubscription(info);
					}
				}
				notifyDataSetChanged();
			}
		});
		return convertView;
	}
}
