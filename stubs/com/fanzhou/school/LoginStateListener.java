// Stand-in for the framework's sign-in progress callback.
package com.fanzhou.school;

public interface LoginStateListener {
	void updateUI(int webappId);

	void loginStart(int webappId);

	void loginError(int webappId, String message);

	void loginFinish(int webappId);

	void onCompeleteInfoDialogDismiss(int webappId);
}
