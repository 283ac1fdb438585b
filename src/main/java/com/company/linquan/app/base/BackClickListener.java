/*
 * Finishes the activity it was built with on every click, whichever view was clicked; the
 * listeners for particular screens only pass their activity up.
 */
package com.company.linquan.app.base;

import android.app.Activity;
import android.view.View;

/**
 * A header's back image: a tap closes the screen it was given.
 */
public class BackClickListener implements View.OnClickListener {

    private final Activity activity;

    public BackClickListener(Activity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.finish();
    }
}
