// Stand-in for the framework's base Application.
package com.fanzhou;

import android.app.Application;

public class BaseRoboApplication extends Application {
}
