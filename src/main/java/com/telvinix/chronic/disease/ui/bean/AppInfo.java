/*
 * Plain holder filled through setters. appIcon holds a loaded Drawable rather than a resource id,
 * so each instance keeps its icon in memory for as long as it is referenced.
 */
package com.telvinix.chronic.disease.ui.bean;

import android.graphics.drawable.Drawable;

/**
 * 手机上已安装的应用市场：包名、名称、图标
 */
public class AppInfo {

    private String packageName;
    private String appName;
    private Drawable appIcon;

    public String getPackageName() {
        return packageName;
    }

    public void setPackageName(String packageName) {
        this.packageName = packageName;
    }

    public String getAppName() {
        return appName;
    }

    public void setAppName(String appName) {
        this.appName = appName;
    }

    public Drawable getAppIcon() {
        return appIcon;
    }

    public void setAppIcon(Drawable appIcon) {
        this.appIcon = appIcon;
    }
}
