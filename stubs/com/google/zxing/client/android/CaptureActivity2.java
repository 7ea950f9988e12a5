// Stand-in for the camera barcode scanner screen (opened by Intent only).
package com.google.zxing.client.android;

import android.app.Activity;

public class CaptureActivity2 extends Activity {
}
