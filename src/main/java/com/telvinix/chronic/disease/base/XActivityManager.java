/*
 * Tracks open activities in one lazily created singleton so that all of them can be finished at
 * once. getInstance is synchronized, and appExit finishes every tracked activity and then empties
 * the list.
 */
package com.telvinix.chronic.disease.base;

import android.app.Activity;

import java.util.ArrayList;
import java.util.List;

/**
 * Keeps the open screens. BaseActivity adds itself in onCreate and removes itself in onDestroy.
 */
public class XActivityManager {
    private static XActivityManager instance;
    private final List<Activity> mActivities = new ArrayList<>();

    private XActivityManager() {
    }

    public static synchronized XActivityManager getInstance() {
        if (instance == null) {
            instance = new XActivityManager();
        }
        return instance;
    }

    public void add(Activity activity) {
        mActivities.add(activity);
    }

    public void remove(Activity activity) {
        mActivities.remove(activity);
    }

    /**
     * 关闭所有界面，进程继续运行
     */
    public void appExit() {
        // Walks a copy, so remove calls made while screens are finishing cannot change the list
        // being iterated.
        for (Activity activity : new ArrayList<>(mActivities)) {
            activity.finish();
        }
        // Clearing at once empties the list before each onDestroy has run. The later remove calls
        // then find nothing and have no effect.
        mActivities.clear();
    }
}
