/*
 * Keeps one shared list of the app's live activities: BaseActivity adds each activity in onCreate
 * and removes it in onDestroy, so the list's last element is the newest activity still alive.
 */
package com.dorrivel.lib.base.manager;

import android.app.Activity;

import java.util.ArrayList;
import java.util.List;

/**
 * The app's activities that are alive now, in the order they were created.
 */
public class ActivityStack {
    private static final ActivityStack INSTANCE = new ActivityStack();

    private final List<Activity> activities = new ArrayList<>();

    public static ActivityStack getInstance() {
        return INSTANCE;
    }

    public void add(Activity activity) {
        activities.add(activity);
    }

    public void remove(Activity activity) {
        activities.remove(activity);
    }

    /**
     * If no activity is in the list, index -1 makes get throw IndexOutOfBoundsException.
     */
    public Activity getTopActivity() {
        return activities.get(activities.size() - 1);
    }

    /**
     * Matches the exact class only, so subclasses are not finished. Each matching instance is
     * finished, and it leaves the list later in onDestroy rather than during this loop.
     */
    public void finishActivity(Class<?> activityClass) {
        for (Activity activity : activities) {
            if (activity.getClass() == activityClass) {
                activity.finish();
            }
        }
    }
}
