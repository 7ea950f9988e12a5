// Stand-in for the framework's borrowing information screen (opened by Intent only).
package com.fanzhou.ui;

import android.app.Activity;

public class BorrowingInformationLoading extends Activity {
}
