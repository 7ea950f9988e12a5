/*
 * Shows the signed-in reader's name, as stored by SaveLoginInfo, in the menu's one TextView.
 * onCreateView keeps that view, and onActivityCreated then gives a JingAnMainActivity host a
 * refresh listener and fills the name once, so the view always exists before any refresh runs.
 */
package com.belvoro.jinganlib;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.fanzhou.school.SaveLoginInfo;

/**
 * Left menu of JingAnMainActivity. Shows the signed-in reader's name, read again each time the
 * menu opens.
 */
public class JAMenuFragment extends Fragment {

	public interface MenuRefreshListener {
		void refresh();
	}

	private TextView tvUsername;

	/**
	 * Held as a field so the host keeps one listener for the fragment's life; each refresh() reads
	 * the stored name again.
	 */
	private MenuRefreshListener menuRefreshListener = new MenuRefreshListener() {
		@Override
		public void refresh() {
			showUsername();
		}
	};

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		View view = inflater.inflate(R.layout.ja_menu, container, false);
		tvUsername = (TextView) view.findViewById(R.id.tvUsername);
		return view;
	}

	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
		// Other hosts get no listener, so for them the name is read only here.
		if (getActivity() instanceof JingAnMainActivity) {
			((JingAnMainActivity) getActivity()).setMenuRefreshListener(menuRefreshListener);
		}
		showUsername();
	}

	private void showUsername() {
		String username = SaveLoginInfo.getUsername(getActivity());
		// Null and "" are both shown as signed out.
		if (TextUtils.isEmpty(username)) {
			tvUsername.setText(R.string.menu_not_login);
		} else {
			tvUsername.setText(username);
		}
	}
}
