// Stand-in for the framework's bookshelf screen (opened by Intent only).
package com.chaoxing.bookshelf;

import android.app.Activity;

public class BookShelf extends Activity {
}
