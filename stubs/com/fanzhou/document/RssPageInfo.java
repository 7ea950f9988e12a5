// Stand-in for the framework's paging info of a channel list answer.
package com.fanzhou.document;

public class RssPageInfo {
	private int count;
	private int cpage;
	private int totalPage;

	public int getTotalPage() {
		return totalPage;
	}

	public void setTotalPage(int totalPage) {
		this.totalPage = totalPage;
	}

	/** The answer's "count", which the app treats as the page size. */
	public int getNumPerPage() {
		return count;
	}

	public void setCount(int count) {
		this.count = count;
	}

	public void setCpage(int cpage) {
		this.cpage = cpage;
	}
}
