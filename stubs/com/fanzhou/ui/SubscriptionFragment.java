// Stand-in for the framework's subscription screen fragment (header with setting and scanner buttons).
package com.fanzhou.ui;

import android.app.Activity;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.fanzhou.R;

public class SubscriptionFragment extends Fragment implements View.OnClickListener {
	protected View ibtnSetting;
	protected Activity mActivity;

	@Override
	public void onAttach(Activity activity) {
		super.onAttach(activity);
		mActivity = activity;
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		return inflater.inflate(R.layout.subscription_fragment, container, false);
	}

	@Override
	public void onViewCreated(View view, Bundle savedInstanceState) {
		super.onViewCreated(view, savedInstanceState);
		ibtnSetting = view.findViewById(R.id.ibtnSetting);
		ibtnSetting.setOnClickListener(this);
		view.findViewById(R.id.ibtnScanner).setOnClickListener(this);
	}

	@Override
	public void onClick(View v) {
	}

	public boolean onBackPressed() {
		return false;
	}
}
