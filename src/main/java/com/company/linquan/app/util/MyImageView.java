/*
 * ImageView subclass that adds no behavior; both constructors pass straight to the platform's, and
 * layout inflation calls the one that takes an AttributeSet.
 */
package com.company.linquan.app.util;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ImageView;

/**
 * The app's image view, used in layouts for pictures in messages.
 */
public class MyImageView extends ImageView {

    public MyImageView(Context context) {
        super(context);
    }

    public MyImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
