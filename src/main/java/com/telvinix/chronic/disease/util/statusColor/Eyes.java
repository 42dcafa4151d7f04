/*
 * Colors an activity's status bar by adjusting window flags and then setting the color.
 */
package com.telvinix.chronic.disease.util.statusColor;

import android.app.Activity;
import android.os.Build;
import android.view.Window;
import android.view.WindowManager;

/**
 * 状态栏颜色
 */
public class Eyes {

    /**
     * 设置状态栏颜色。Android 5.0 以下系统不支持，不做处理。
     */
    public static void setStatusBarColor(Activity activity, int statusColor) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            Window window = activity.getWindow();
            // A translucent status bar would show content beneath it instead of the color, so that
            // flag is cleared first.
            window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            // The window has to draw the system bar backgrounds itself for setStatusBarColor to
            // take effect.
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            window.setStatusBarColor(statusColor);
        }
    }
}
