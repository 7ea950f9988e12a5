/*
 * Hosts JingAnSubMainFragment as the whole content view, forwards back presses to it, and closes
 * with a slide animation. The fragment hides the settings button, resets the saved style to 0, and
 * makes the scanner button close the activity.
 */
package com.belvoro.jinganlib;

import android.os.Bundle;
import android.view.View;

import com.chaoxing.core.DefaultFragmentActivity;
import com.fanzhou.dao.RssSharedData;
import com.fanzhou.document.MyStyle;
import com.fanzhou.ui.SubscriptionFragment;

public class SubMainActivity extends DefaultFragmentActivity {
	
	private JingAnSubMainFragment mainFragment;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		
		String fragmentTag = "myFragment";
		// After recreation the fragment manager has already restored the fragment under this tag,
		// so it is looked up rather than added a second time.
		if(savedInstanceState == null){
			mainFragment = new JingAnSubMainFragment();
			getSupportFragmentManager().beginTransaction().add(android.R.id.content, mainFragment, fragmentTag).commit();
		}else{
			mainFragment = (JingAnSubMainFragment) getSupportFragmentManager().findFragmentByTag(fragmentTag);
		}
		
	}
	
	@Override
	public void onBackPressed() {
		// The fragment returns true when it handled the back press itself; only otherwise does the
		// activity close.
		if(!mainFragment.onBackPressed()){
			super.onBackPressed();
		}
	}
	
	@Override
	public void finish() {
		super.finish();
		// Must come after super.finish so the exit animation applies to this close.
		overridePendingTransition(R.anim.scale_in_left, R.anim.slide_out_right);
	}
	
	public static class JingAnSubMainFragment extends SubscriptionFragment{
		
		@Override
		public void onViewCreated(View view, Bundle savedInstanceState) {
			super.onViewCreated(view, savedInstanceState);

			ibtnSetting.setVisibility(View.GONE);
			
			MyStyle.MY_STYLE = RssSharedData.getMyStyle(mActivity);
			//初始化时，若myStyle不为0，将myStyle设置为0并保存
			if(MyStyle.MY_STYLE != 0){
				MyStyle.MY_STYLE = 0;
				RssSharedData.saveMyStyle(getActivity(), MyStyle.MY_STYLE);
			}
		}
		
		@Override
		public void onClick(View v) {
			// The scanner button closes the host activity; every other click keeps the parent
			// fragment's handling.
			if(v.getId() == R.id.ibtnScanner){
				getActivity().finish();
			}else{
				super.onClick(v);
			}
		}
		
	}
}
