// Stand-in for the framework's web viewer settings (Serializable Intent extra "webViewerParams").
package com.fanzhou.document;

import java.io.Serializable;

public class WebViewerParams implements Serializable {
	private int useClientTool;
	private String url;
	private String title;
	private int showWebHomeBtn;
	private int loadType;

	public int getUseClientTool() {
		return useClientTool;
	}

	public void setUseClientTool(int useClientTool) {
		this.useClientTool = useClientTool;
	}

	public String getUrl() {
		return url;
	}

	public void setUrl(String url) {
		this.url = url;
	}

	public void setTitle(String title) {
		this.title = title;
	}

	public void setShowWebHomeBtn(int showWebHomeBtn) {
		this.showWebHomeBtn = showWebHomeBtn;
	}

	public void setLoadType(int loadType) {
		this.loadType = loadType;
	}
}
