// Stand-in for the framework's OPDS site list adapter (only used as a field type by the app).
package com.fanzhou.bookstore.ui;

import android.content.Context;
import android.widget.ArrayAdapter;

public class OpdsSiteAdapter extends ArrayAdapter<Object> {
	public OpdsSiteAdapter(Context context) {
		super(context, android.R.layout.simple_list_item_1);
	}
}
