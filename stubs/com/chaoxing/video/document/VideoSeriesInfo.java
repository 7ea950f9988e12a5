// Stand-in for the framework's video series record (travels in Bundles as "SeriesInfo").
package com.chaoxing.video.document;

import java.io.Serializable;

public class VideoSeriesInfo implements Serializable {
	private static final long serialVersionUID = 1L;

	private String serid;
	private String title;
	private String abstracts;
	private String score;
	private String scoreCount;

	public String getSerid() {
		return serid;
	}

	public void setSerid(String serid) {
		this.serid = serid;
	}

	public String getTitle() {
		return title;
	}

	public void setTitle(String title) {
		this.title = title;
	}

	public void setAbstracts(String abstracts) {
		this.abstracts = abstracts;
	}

	public void setScore(String score) {
		this.score = score;
	}

	public void setScoreCount(String scoreCount) {
		this.scoreCount = scoreCount;
	}
}
