// Stand-in for the framework's series XML callbacks (one per item, one at the document's end).
package com.chaoxing.video.parser;

import com.chaoxing.video.database.SSVideoPlayListBean;

public interface SsOnlineContentListener {
	void onEndDocument();

	void onEndElement(SSVideoPlayListBean playListBean);
}
