// Stand-in for the framework's converters between document types.
package com.fanzhou.document;

public class ClassBridge {
	public static RssChannelInfo RssCollectionsInfo2RssChannelInfo(RssCollectionsInfo info) {
		RssChannelInfo channel = new RssChannelInfo();
		channel.setUuid(info.getUuid());
		channel.setChannel(info.getName());
		channel.setUrl(info.getUrl());
		channel.setResourceType(info.getResourceType());
		channel.setUseClientTool(info.getUseClientTool());
		channel.setNeedLogin(info.getNeedLogin());
		return channel;
	}
}
