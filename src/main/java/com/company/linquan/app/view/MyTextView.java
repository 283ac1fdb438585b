/*
 * TextView subclass with no added behavior; both constructors only delegate, and layout inflation
 * uses the AttributeSet one.
 */
package com.company.linquan.app.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.TextView;

/**
 * The app's text view, used in layouts wherever text is shown.
 */
public class MyTextView extends TextView {

    public MyTextView(Context context) {
        super(context);
    }

    public MyTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
