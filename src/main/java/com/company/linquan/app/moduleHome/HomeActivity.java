/*
 * Shows the home screen and checks one tab of its RadioGroup, chosen by the launching intent.
 */
package com.company.linquan.app.moduleHome;

import android.os.Bundle;
import android.view.Window;
import android.widget.RadioGroup;

import com.company.linquan.app.R;
import com.company.linquan.app.base.BaseActivity;
import com.company.linquan.app.util.ExitApp;

/**
 * The app's home. Extra "index" selects a section of the tab bar: 0 home, 1 work, 2 messages,
 * 3 personal centre. The sections' own content is not part of this code.
 */
public class HomeActivity extends BaseActivity {

    /**
     * Position i holds the tab for index i, so the order matters.
     */
    private static final int[] TABS = {R.id.home_tab_home, R.id.home_tab_work, R.id.home_tab_message, R.id.home_tab_center};

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The window feature has to be requested before setContentView, which is why this call
        // comes first.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        super.onCreate(savedInstanceState);
        ExitApp.getInstance().addActivity(this);
        setContentView(R.layout.activity_home);
        // A missing extra gives 0, and an out-of-range value such as 4 or -1 also falls back to
        // home instead of failing.
        int index = getIntent().getIntExtra("index", 0);
        ((RadioGroup) findViewById(R.id.home_tab_bar)).check(TABS[index >= 0 && index < TABS.length ? index : 0]);
    }
}
