/*
 * Reads the default display's pixel size once per instance, converts dp to px with the resource
 * density, and offers a static logout helper that wipes stored preferences and opens the login
 * screen when a message matches.
 */
package com.telvinix.chronic.disease.util.recyclerview.utils;

import android.content.Context;
import android.content.Intent;
import android.util.DisplayMetrics;
import android.view.WindowManager;

import com.telvinix.chronic.disease.base.XActivityManager;
import com.telvinix.chronic.disease.ui.activity.LoginActivity;
import com.telvinix.chronic.disease.util.shares.PreferencesHelper;

/**
 * @功能: 屏幕工具类
 */
public class ScreenUtil {

    private Context mContext;
    /**
     * Captured in the constructor; getInstance builds a new object on each call, so only a fresh
     * call sees later display changes.
     */
    private DisplayMetrics outMetrics;

    private ScreenUtil(Context context) {
        this.mContext = context;

        WindowManager wm = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        outMetrics = new DisplayMetrics();
        wm.getDefaultDisplay().getMetrics(outMetrics);
    }

    public static ScreenUtil getInstance(Context context) {
        return new ScreenUtil(context);
    }

    /**
     * 获取当前手机屏幕的高度
     */
    public int getScreenHeight() {
        return outMetrics.heightPixels;
    }

    /**
     * 获取当前手机屏幕的宽度
     */
    public int getScreenWidth() {
        return outMetrics.widthPixels;
    }

    public int getDialogScreenWidth() {
        // Fixed 100 px margin: a 1080 px wide screen gives 980.
        return outMetrics.widthPixels - 100;
    }

    // 根据手机的分辨率从 dp转成为px
    public int dip2px( float dpValue) {
        final float scale = mContext.getResources().getDisplayMetrics().density;
        // Adding 0.5 then truncating rounds to nearest for positive input: 16 dp at density 3.0
        // gives 48.5, then 48.
        return (int) (dpValue * scale + 0.5f);
    }

    /**
     * 退出账号，返回登录页
     *
     * @param desc
     * @param context
     */
    public static void exitLogin(String desc, Context context) {
        // desc must be non-null; text containing neither phrase leaves all state untouched.
        if (desc.contains("已失效") || desc.contains("请登陆")) {
            PreferencesHelper.clearData();
            Intent intent = new Intent(context, LoginActivity.class);
            XActivityManager.getInstance().appExit();
            context.startActivity(intent);
        }
    }
}
