// Stand-in for the framework's callback that starts or cancels a pending task.
package com.fanzhou.widget;

public interface OnControlTaskListener {
	void onExecuteTask();

	void onCancelTask();
}
