// Stand-in for the framework's styled dialog builder (a plain AlertDialog builder).
package com.fanzhou.widget;

import android.app.AlertDialog;
import android.content.Context;

public class CustomerDialog extends AlertDialog.Builder {
	public CustomerDialog(Context context) {
		super(context);
	}
}
