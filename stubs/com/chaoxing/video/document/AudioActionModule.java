// Stand-in for the framework's audio player actions (the broadcast that pauses audio playback).
package com.chaoxing.video.document;

import android.content.Intent;

public class AudioActionModule {
	public static final Intent PAUSE_ACTION = new Intent("com.chaoxing.video.action.AUDIO_PAUSE");
}
