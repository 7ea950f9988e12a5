// Stand-in for the framework's channel entry (a site or a subscribable video/audio series).
package com.fanzhou.document;

public class RssChannelInfo {
	private String uuid;
	private String channel;
	private int resourceType;
	private String imgUrl;
	private String url;
	private int useClientTool;
	private int needLogin;

	public String getUuid() {
		return uuid;
	}

	public void setUuid(String uuid) {
		this.uuid = uuid;
	}

	public String getChannel() {
		return channel;
	}

	public void setChannel(String channel) {
		this.channel = channel;
	}

	public int getResourceType() {
		return resourceType;
	}

	public void setResourceType(int resourceType) {
		this.resourceType = resourceType;
	}

	public String getImgUrl() {
		return imgUrl;
	}

	public void setImgUrl(String imgUrl) {
		this.imgUrl = imgUrl;
	}

	public String getUrl() {
		return url;
	}

	public void setUrl(String url) {
		this.url = url;
	}

	public int getUseClientTool() {
		return useClientTool;
	}

	public void setUseClientTool(int useClientTool) {
		this.useClientTool = useClientTool;
	}

	public int getNeedLogin() {
		return needLogin;
	}

	public void setNeedLogin(int needLogin) {
		this.needLogin = needLogin;
	}
}
