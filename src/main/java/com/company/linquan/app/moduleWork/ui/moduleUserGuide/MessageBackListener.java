/*
 * Forwards its activity to BackClickListener, whose click handler finishes it, so the guide
 * closes.
 */
package com.company.linquan.app.moduleWork.ui.moduleUserGuide;

import android.app.Activity;

import com.company.linquan.app.base.BackClickListener;

/** The guide's header back image: closes the guide. */
class MessageBackListener extends BackClickListener {

    MessageBackListener(Activity activity) {
        super(activity);
    }
}
