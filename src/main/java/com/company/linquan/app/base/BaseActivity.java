package com.company.linquan.app.base;

import android.app.Activity;

/**
 * Base of the app's screens. Each screen asks for its own window features and registers itself
 * with ExitApp, so nothing is shared here yet.
 */
public class BaseActivity extends Activity {
}
