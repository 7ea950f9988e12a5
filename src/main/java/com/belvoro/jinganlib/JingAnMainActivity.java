/*
 * Hosts the main screen: a left sliding menu wraps a subscription fragment placed in
 * R.id.mainContent. A JingAnMainHandler, created during onCreate, reads the launch intent and gets
 * first claim on activity results. While the menu is open, touch events pass through a gesture
 * detector, and a rightward fling that starts inside the menu opens the newhand navigation screen
 * when ApplicationConfig.isShowNewsNavigationActivity is true. Pressing back twice within two
 * seconds exits the application through FanZhouRoboApplication.exit.
 */
package com.belvoro.jinganlib;

import android.app.NotificationManager;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.FragmentManager;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.widget.Toast;

import com.fanzhou.ApplicationConfig;
import com.fanzhou.FanZhouRoboApplication;
import com.fanzhou.message.push.PushMessageListener;
import com.fanzhou.push.PushProxy;
import com.fanzhou.ui.MainActivity;
import com.fanzhou.ui.NewhandNavigationActivity;
import com.fanzhou.util.MyGestureListener;
import com.jeremyfeinstein.slidingmenu.lib.SlidingMenu;

import java.util.Timer;
import java.util.TimerTask;

public class JingAnMainActivity extends JASlidingActivity {
	
	private static final String TAG = MainActivity.class.getSimpleName();
	/**
	 * Counts back presses since the last reset; a timer task sets it back to 0 two seconds after a
	 * first press.
	 */
	private int mCloseCount = 0;
	private Timer mTimer;
	private SlidingMenu sm;
	
	protected JASubscriptionFragment mHomeFragment;
	protected FragmentManager fm; 

	
	public JAMenuFragment.MenuRefreshListener menuRefreshListener;
	public JingAnMainHandler mShareHandler;
	
	private GestureDetector gestureDetector;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_main);
		mTimer = new Timer();
		sm = getSlidingMenu();
		sm.setMode(SlidingMenu.LEFT);
		
		if(getSupportActionBar() != null){
			getSupportActionBar().hide();
		}
		
		// Obtained through an overridable factory method and handed the menu before it is placed
		// into the layout.
		mHomeFragment = getSubscriptionFragment();
		mHomeFragment.setSlidingMenu(sm);
		
		fm = getSupportFragmentManager();
		fm.beginTransaction().replace(R.id.mainContent, mHomeFragment).commit();
		
		// Creates mShareHandler, which onActivityResult dereferences, so this call must run during
		// onCreate.
		getIntentData();
		PushProxy.getInstance().initPushService(getApplicationContext(), new PushMessageListener());
		
		gestureDetector = new GestureDetector(this, new MyGestureListener(this) {
            @Override
            public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY) {
            	boolean ret = true;
                if(JingAnMainActivity.this.sm != null && JingAnMainActivity.this.sm.getMenu() != null){
    				// The navigation screen opens only when all of these hold: the flag is on, the
    				// menu is showing, the finger moved right, and the fling began left of the
    				// menu's right edge. Any other fling goes to MyGestureListener.
    				if(ApplicationConfig.isShowNewsNavigationActivity && JingAnMainActivity.this.sm.isMenuShowing() && 
    						e2.getX() > e1.getX() && e1.getX() < JingAnMainActivity.this.sm.getMenu().getRight()){
    					Intent intent = new Intent(JingAnMainActivity.this, NewhandNavigationActivity.class);
    					intent.putExtra("fromLast", true);
    					JingAnMainActivity.this.startActivity(intent);
    					JingAnMainActivity.this.overridePendingTransition(R.anim.slide_in_left, R.anim.hold);
    				} else{
                		ret = super.onFling(e1, e2, velocityX, velocityY);
                	}
                } else{
            		ret = super.onFling(e1, e2, velocityX, velocityY);
                }
                return ret;
            }
        });
		
        sm.setOnOpenedListener(new SlidingMenu.OnOpenedListener() {
			@Override
			public void onOpened() {
				// Null until setMenuRefreshListener is called; in that case opening the menu does
				// nothing extra.
				if(menuRefreshListener != null){
					menuRefreshListener.refresh();
				}
			}
		});
	}
	
	protected void getIntentData() {
		mShareHandler = new JingAnMainHandler(this);
		mShareHandler.getIntentData();
	}
	
	protected JASubscriptionFragment getSubscriptionFragment(){
		return JASubscriptionFragment.getInstance();
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// The handler returns true when it consumed the result, so only unconsumed results reach
		// the fragment.
		if(!mShareHandler.onActivityResult(requestCode, resultCode, data)){
			mHomeFragment.onActivityResult(requestCode, resultCode,
					data);
		}
	}

	@Override
	public void onBackPressed() {
		mCloseCount++;
		// Example: a first press sets the count to 1, shows the hint and schedules a reset in 2000
		// ms. A second press before then reaches 2 and exits; a press after the reset starts over
		// at 1.
		if (mCloseCount >= 2) {
			((FanZhouRoboApplication) getApplication()).exit();
			mCloseCount = 0;
			clearNotification();
		} else {
			Toast.makeText(this, R.string.hint_app_exit, Toast.LENGTH_SHORT).show();
			// A cancelled java.util.Timer cannot schedule again, so a new one is created after
			// cancelling any pending reset.
			mTimer.cancel();
			mTimer = new Timer();
			mTimer.schedule(new TimerTask() {

				@Override
				public void run() {
					mCloseCount = 0;
				}
			}, 2000);
		}
	}

	@Override
	protected void onStart() {
		super.onStart();
	}

	@Override
	protected void onStop() {
		super.onStop();
	}
	
	private void clearNotification(){
		NotificationManager notificationManager = (NotificationManager) getSystemService(NOTIFICATION_SERVICE);
		// The notification id used here is the int value of the R.drawable.video_view_play
		// resource.
		notificationManager.cancel(R.drawable.video_view_play);
	}
	
	@Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
		// The detector only sees events while the menu is showing. When it reports an event
		// handled, the event is consumed here and is not dispatched to the views.
		if (sm.isMenuShowing() && gestureDetector.onTouchEvent(ev)) {
            return true;
        }
        return super.dispatchTouchEvent(ev);
    }
	
	public void setMenuRefreshListener(JAMenuFragment.MenuRefreshListener menuRefreshListener){
		this.menuRefreshListener = menuRefreshListener;
	}
}
