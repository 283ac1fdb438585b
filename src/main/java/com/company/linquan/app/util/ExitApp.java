/*
 * Holds one lazily created registry of activities for the whole process. Callers get it through
 * getInstance and register each screen with addActivity.
 */
package com.company.linquan.app.util;

import android.app.Activity;

import java.util.LinkedList;
import java.util.List;

/**
 * Keeps the screens that are open, so that the app can close them all together.
 */
public class ExitApp {

    private static ExitApp instance;
    private final List<Activity> activities = new LinkedList<>();

    private ExitApp() {
    }

    public static synchronized ExitApp getInstance() {
        if (instance == null) {
            instance = new ExitApp();
        }
        return instance;
    }

    public void addActivity(Activity activity) {
        // Destroyed screens are pruned before each append, so the list never grows with screens
        // that are already gone.
        activities.removeIf(Activity::isDestroyed);
        activities.add(activity);
    }
}
