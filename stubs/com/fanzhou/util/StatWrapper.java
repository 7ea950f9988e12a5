// Stand-in for the framework's analytics wrapper (log only).
package com.fanzhou.util;

import android.content.Context;

public class StatWrapper {
	public static void onAddSubscribe(Context context) {
		L.i("stat: add subscribe");
	}

	public static void onResume(Context context) {
		L.i("stat: resume " + context.getClass().getSimpleName());
	}

	public static void onPause(Context context) {
		L.i("stat: pause " + context.getClass().getSimpleName());
	}

	public static void onScanBarcode(Context context) {
		L.i("stat: scan barcode");
	}

	public static void onScanBarcodeManual(Context context) {
		L.i("stat: scan barcode manual");
	}

	public static void onOpenApp(Context context, String appId) {
		L.i("stat: open app " + appId);
	}
}
