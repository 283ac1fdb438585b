/*
 * Adds no behaviour of its own: a tap finishes whichever activity it was built with.
 */
package com.company.linquan.app.moduleWork.ui;

import android.app.Activity;

import com.company.linquan.app.base.BackClickListener;

/** The chat history's header back image: closes the screen. */
class MessageHistoryBackClickListener extends BackClickListener {

    MessageHistoryBackClickListener(Activity activity) {
        super(activity);
    }
}
