// Stand-in for the framework's audio player screen (the audio renderer is not rebuilt).
package com.chaoxing.video.player;

import android.app.Activity;

public class AudioPlayerActivity3 extends Activity {
}
