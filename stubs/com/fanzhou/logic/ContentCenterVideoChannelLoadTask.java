// Stand-in for the framework's video channel page loader (resource type 3).
package com.fanzhou.logic;

import android.content.Context;

import com.fanzhou.document.RssSubscriptionType;

public class ContentCenterVideoChannelLoadTask extends ContentCenterChannelLoadTask {
	public ContentCenterVideoChannelLoadTask(Context context) {
		super(RssSubscriptionType.VIDEO);
	}
}
