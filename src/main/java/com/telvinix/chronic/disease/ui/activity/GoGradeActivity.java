/*
 * Asks the user, in a dialog that cannot be cancelled, to rate the app, and if they agree opens
 * the app's own page in a store chosen by device manufacturer. onCreate clears the "isungrade"
 * preference before the dialog shows, so the flag is cleared whichever button is pressed.
 * startGoGrade maps several manufacturers to a store package. Otherwise it uses a fallback store
 * only when checkAppInstalled finds it, and if that is missing too it shows a toast. Both buttons
 * finish the activity.
 */
package com.telvinix.chronic.disease.ui.activity;

import android.content.Context;
import android.content.DialogInterface;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Bundle;
import android.support.v7.app.AlertDialog;
import android.widget.LinearLayout;

import butterknife.Bind;

import com.telvinix.chronic.disease.R;
import com.telvinix.chronic.disease.base.BaseActivity;
import com.telvinix.chronic.disease.util.LaunchAppStoreUtil;
import com.telvinix.chronic.disease.util.shares.PreferencesHelper;

import java.util.List;

public class GoGradeActivity extends BaseActivity {

    @Bind(R.id.ll_go_grade)
    LinearLayout mLlGoGrade;

    @Override
    protected void initViews() {

    }

    @Override
    protected void initData() {

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Written before any choice is made, so leaving through either button still counts.
        PreferencesHelper.setInfo("isungrade", false);
        new AlertDialog.Builder(GoGradeActivity.this)
                .setCancelable(false)
                .setTitle("提示")
                .setMessage("我们的熬夜只为呵护您的健康。如能得到您的认可，感谢好评，您的鼓励是我们的动力。")
                .setNegativeButton("确定", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                        startGoGrade();
                        finish();
                    }
                })
                .setPositiveButton("取消", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                        finish();
                    }
                }).show();
    }

    private void startGoGrade() {
        // equalsIgnoreCase makes the manufacturer match work in any letter case. The first
        // matching branch wins, and these manufacturer branches launch the store without checking
        // that it is installed.
        if ("Xiaomi".equalsIgnoreCase(android.os.Build.MANUFACTURER)) {
            LaunchAppStoreUtil.launchAppDetail(mContext, mContext.getPackageName(), "com.xiaomi.market");
        } else if ("Huawei".equalsIgnoreCase(android.os.Build.MANUFACTURER) ||"Honor".equalsIgnoreCase(android.os.Build.MANUFACTURER)) {
            LaunchAppStoreUtil.launchAppDetail(mContext, mContext.getPackageName(), "com.huawei.appmarket");

        } else if ("OPPO".equalsIgnoreCase(android.os.Build.MANUFACTURER)) {
            LaunchAppStoreUtil.launchAppDetail(mContext, mContext.getPackageName(), "com.oppo.market");
        } else if ("vivo".equalsIgnoreCase(android.os.Build.MANUFACTURER)) {
            LaunchAppStoreUtil.launchAppDetail(mContext, mContext.getPackageName(), "com.bbk.appstore");
        } else if (checkAppInstalled(GoGradeActivity.this, "com.tencent.android.qqdownloader")) {
            LaunchAppStoreUtil.launchAppDetail(mContext, mContext.getPackageName(), "com.tencent.android.qqdownloader");
        } else {
            showToast("未安装应用市场");
        }
    }

    /**
     * 检查packageName 指定的程序安装
     *
     * @param context 上下文
     * @param packageName 需要检查的包名
     * @return true:已安装/false:未安装
     */
    public boolean checkAppInstalled(Context context, String packageName) {
        if (packageName == null || packageName.isEmpty()) {
            return false;
        }
        try {
            // getInstalledPackages(0) asks only for basic package info. The loop then scans it
            // linearly, comparing packageName exactly.
            PackageManager pManager = context.getPackageManager();
            // 获取手机内所有应用
            List<PackageInfo> installedPackages = pManager
                    .getInstalledPackages(0);

            if (installedPackages == null || installedPackages.isEmpty()) {
                return false;
            }

            for (int i = 0; i < installedPackages.size(); i++) {
                PackageInfo packageInfo = installedPackages.get(i);
                if (packageName.equals(packageInfo.packageName)) {
                    return true;
                }
            }
        } catch (Exception e) {
            // Any exception from the package manager is logged and treated as not installed, so
            // the method falls through to return false.
            e.printStackTrace();
        }
        return false;
    }

    @Override
    protected int getContentViewLayoutID() {
        return R.layout.activity_go_grade;
    }
}
