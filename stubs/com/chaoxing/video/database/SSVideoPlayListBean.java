// Stand-in for the framework's playlist item (one video of a series; travels in Bundles).
package com.chaoxing.video.database;

import java.io.Serializable;

public class SSVideoPlayListBean implements Serializable {
	private static final long serialVersionUID = 1L;

	private int nCurrentPlay;
	private int nCurrentPlayTime;
	private int nVideoType;
	private String strSeriesId;
	private String strAbstract;
	private String strScore;
	private String strScoreCount;
	private String strVideoFileName;
	private String strVideoName;
	private String strVideoLocalPath;
	private String strM3u8Url;
	private String strPlayTimes;
	private String strRemoteCoverUrl;
	private String strSpeaker;
	private String strCateId;
	private String strVideoId;
	private String strVideoRemoteUrl;

	public void setnCurrentPlay(int nCurrentPlay) {
		this.nCurrentPlay = nCurrentPlay;
	}

	public void setnCurrentPlayTime(int nCurrentPlayTime) {
		this.nCurrentPlayTime = nCurrentPlayTime;
	}

	public void setnVideoType(int nVideoType) {
		this.nVideoType = nVideoType;
	}

	public String getStrSeriesId() {
		return strSeriesId;
	}

	public void setStrSeriesId(String strSeriesId) {
		this.strSeriesId = strSeriesId;
	}

	public String getStrAbstract() {
		return strAbstract;
	}

	public String getStrScore() {
		return strScore;
	}

	public void setStrScore(String strScore) {
		this.strScore = strScore;
	}

	public String getStrScoreCount() {
		return strScoreCount;
	}

	public void setStrScoreCount(String strScoreCount) {
		this.strScoreCount = strScoreCount;
	}

	public void setStrVideoFileName(String strVideoFileName) {
		this.strVideoFileName = strVideoFileName;
	}

	public void setStrVideoName(String strVideoName) {
		this.strVideoName = strVideoName;
	}

	public String getStrVideoLocalPath() {
		return strVideoLocalPath;
	}

	public void setStrVideoLocalPath(String strVideoLocalPath) {
		this.strVideoLocalPath = strVideoLocalPath;
	}

	public String getStrM3u8Url() {
		return strM3u8Url;
	}

	public void setStrM3u8Url(String strM3u8Url) {
		this.strM3u8Url = strM3u8Url;
	}

	public void setStrPlayTimes(String strPlayTimes) {
		this.strPlayTimes = strPlayTimes;
	}

	public void setStrRemoteCoverUrl(String strRemoteCoverUrl) {
		this.strRemoteCoverUrl = strRemoteCoverUrl;
	}

	public void setStrSpeaker(String strSpeaker) {
		this.strSpeaker = strSpeaker;
	}

	public void setStrCateId(String strCateId) {
		this.strCateId = strCateId;
	}

	public void setStrVideoId(String strVideoId) {
		this.strVideoId = strVideoId;
	}

	public String getStrVideoRemoteUrl() {
		return strVideoRemoteUrl;
	}

	public void setStrVideoRemoteUrl(String strVideoRemoteUrl) {
		this.strVideoRemoteUrl = strVideoRemoteUrl;
	}
}
