/*
 * Keeps the running Application in a static field so code without a Context can reach it.
 * getInstance returns null until onCreate has run.
 */
package com.telvinix.chronic.disease;

import android.app.Application;

/**
 * 应用入口；getInstance() 在 onCreate 之后返回本应用，供 PreferencesHelper 取 SharedPreferences。
 */
public class ChronicApplication extends Application {

    private static ChronicApplication instance;

    public static ChronicApplication getInstance() {
        return instance;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        instance = this;
    }
}
