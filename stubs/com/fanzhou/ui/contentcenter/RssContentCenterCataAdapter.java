// Stand-in for the framework's catalogue list adapter (each row shows the cata name in tvName).
package com.fanzhou.ui.contentcenter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import com.fanzhou.R;
import com.fanzhou.document.RssCataInfo;

import java.util.List;

public class RssContentCenterCataAdapter extends ArrayAdapter<RssCataInfo> {
	private final int layoutRes;
	private int type;

	public RssContentCenterCataAdapter(Context context, List<RssCataInfo> catas, int layoutRes) {
		super(context, layoutRes, catas);
		this.layoutRes = layoutRes;
	}

	public int getType() {
		return type;
	}

	public void setType(int type) {
		this.type = type;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		if (convertView == null) {
			convertView = LayoutInflater.from(getContext()).inflate(layoutRes, parent, false);
		}
		((TextView) convertView.findViewById(R.id.tvName)).setText(getItem(position).getCataName());
		return convertView;
	}
}
