// Stand-in for the framework's audio channel page loader (resource type 4).
package com.fanzhou.logic;

import android.content.Context;

import com.fanzhou.document.RssSubscriptionType;

public class ContentCenterAudioChannelLoadTask extends ContentCenterChannelLoadTask {
	public ContentCenterAudioChannelLoadTask(Context context) {
		super(RssSubscriptionType.AUDIO);
	}
}
