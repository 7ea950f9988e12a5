// Stand-in for the framework's audio channel record (travels as the "audioInfo" extra).
package com.chaoxing.video.document;

import java.io.Serializable;

public class AudioChannelInfo implements Serializable {
	private static final long serialVersionUID = 1L;

	private String dxid;
	private String name;

	public void setDxid(String dxid) {
		this.dxid = dxid;
	}

	public void setName(String name) {
		this.name = name;
	}
}
