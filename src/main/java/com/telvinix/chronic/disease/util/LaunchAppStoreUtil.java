package com.telvinix.chronic.disease.util;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.net.Uri;

import com.telvinix.chronic.disease.ui.bean.AppInfo;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * 应用市场工具类：查找已安装的应用市场，跳到本应用在市场里的详情页
 */
public class LaunchAppStoreUtil {

    /**
     * 好评弹窗能显示的应用市场：腾讯应用宝、360手机助手、百度手机助手
     */
    private static final List<String> MARKETS = Arrays.asList(
            "com.tencent.android.qqdownloader",
            "com.qihoo.appstore",
            "com.baidu.appsearch");

    /**
     * 能打开 market:// 链接的已安装应用的包名
     */
    public static ArrayList<String> getInstallAppMarkets(Context context) {
        ArrayList<String> pkgs = new ArrayList<>();
        // Building the link from the app's own package means only stores able to show a details
        // page answer the query.
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + context.getPackageName()));
        List<ResolveInfo> infos = context.getPackageManager().queryIntentActivities(intent, 0);
        for (ResolveInfo info : infos) {
            String pkg = info.activityInfo.packageName;
            // One package can expose several matching activities. The contains check keeps each
            // package once, at the cost of a linear scan for each entry.
            if (!pkgs.contains(pkg)) {
                pkgs.add(pkg);
            }
        }
        return pkgs;
    }

    /**
     * 从 pkgs 中挑出好评弹窗支持的应用市场，带上名称和图标
     */
    public static List<AppInfo> getFilterInstallMarkets(Context context, ArrayList<String> pkgs) {
        List<AppInfo> appInfos = new ArrayList<>();
        PackageManager pm = context.getPackageManager();
        for (String pkg : pkgs) {
            // The output keeps the order of pkgs, not of MARKETS, and a package absent from
            // MARKETS is dropped even if it handled the link.
            if (!MARKETS.contains(pkg)) {
                continue;
            }
            try {
                ApplicationInfo applicationInfo = pm.getApplicationInfo(pkg, 0);
                AppInfo appInfo = new AppInfo();
                appInfo.setPackageName(pkg);
                appInfo.setAppName(pm.getApplicationLabel(applicationInfo).toString());
                appInfo.setAppIcon(pm.getApplicationIcon(applicationInfo));
                appInfos.add(appInfo);
            } catch (PackageManager.NameNotFoundException e) {
                e.printStackTrace();
            }
        }
        return appInfos;
    }

    /**
     * 在 marketPkg 这个应用市场中打开 appPkg 的详情页
     */
    public static void launchAppDetail(Context context, String appPkg, String marketPkg) {
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + appPkg));
        // setPackage limits the link to that single store, so no chooser appears. If the store is
        // not installed, startActivity fails and the failure is swallowed below.
        intent.setPackage(marketPkg);
        // Required because context may not be an Activity, and starting an activity from any other
        // Context needs a new task.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        try {
            context.startActivity(intent);
        } catch (ActivityNotFoundException e) {
            // 厂商市场未经检查直接打开，没有安装时不做处理
            e.printStackTrace();
        }
    }
}
