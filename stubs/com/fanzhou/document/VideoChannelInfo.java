// Stand-in for the framework's video/audio series entry of a channel page answer.
package com.fanzhou.document;

public class VideoChannelInfo {
	private String author;
	private String cover;
	private String dxid;
	private String inserttime;
	private String keyword;
	private String seriesId;
	private String videoName;

	public void setAuthor(String author) {
		this.author = author;
	}

	public String getCover() {
		return cover;
	}

	public void setCover(String cover) {
		this.cover = cover;
	}

	public String getDxid() {
		return dxid;
	}

	public void setDxid(String dxid) {
		this.dxid = dxid;
	}

	public void setInserttime(String inserttime) {
		this.inserttime = inserttime;
	}

	public void setKeyword(String keyword) {
		this.keyword = keyword;
	}

	public void setSeriesId(String seriesId) {
		this.seriesId = seriesId;
	}

	public String getVideoName() {
		return videoName;
	}

	public void setVideoName(String videoName) {
		this.videoName = videoName;
	}
}
