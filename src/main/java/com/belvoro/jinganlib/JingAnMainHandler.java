/*
 * Extends MainHandler so that activity results for request code LOADING_NFC_BORROM (0x206, which
 * is 518) are reported as consumed and never reach the superclass, while every other code is
 * passed on to MainHandler.
 */
package com.belvoro.jinganlib;

import android.app.Activity;
import android.content.Intent;

import com.fanzhou.ui.MainHandler;

public class JingAnMainHandler extends MainHandler {
	public static final int LOADING_NFC_BORROM = 0x206;
	
	public JingAnMainHandler(Activity parent) {
		super(parent);
	}

	@Override
	public boolean onActivityResult(int requestCode, int resultCode, Intent data) {
		if(requestCode == LOADING_NFC_BORROM){
			return true;
		}
		return super.onActivityResult(requestCode, resultCode, data);
	}
}
