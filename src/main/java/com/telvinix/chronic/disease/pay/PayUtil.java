/*
 * Keeps the registered Activity and the WeChat API object in static fields that later calls use.
 * registerWxPay must therefore come before wxPay, payV2 or a permission-result toast. wxPay copies
 * the server's order fields into a PayReq and sends it to the WeChat app. payV2 runs the blocking
 * Alipay PayTask on a new thread and posts the result map to the main-thread handler. There,
 * onAliPayResult sets the shared flag and broadcasts only on status 9000.
 */
package com.telvinix.chronic.disease.pay;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Handler;
import android.os.Looper;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.widget.Toast;

import com.alipay.sdk.app.PayTask;
import com.telvinix.chronic.disease.TestBean;
import com.telvinix.chronic.disease.http.constant.NetDefine;
import com.telvinix.chronic.disease.ui.bean.WeiXinVipBean;
import com.tencent.mm.opensdk.modelpay.PayReq;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * 微信支付和支付宝支付。
 * 页面先调用 registerWxPay 登记自己（之后的支付和提示都用这个 Activity），再调用 requestPermission。
 * 支付成功时把 TestBean 的 flag 置为 1，并发出广播 "hahahahahahhahahahaha"（分类视频页收到后播放已购视频）。
 */
public class PayUtil {

    /**
     * 支付成功的广播
     */
    private static final String ACTION_PAY_SUCCESS = "hahahahahahhahahahaha";

    /**
     * Lets onPermissionsRequestResult ignore results of other permission requests made by the same
     * activity.
     */
    private static final int PERMISSIONS_REQUEST_CODE = 1002;

    private static Activity sActivity;
    private static IWXAPI sWxApi;
    /**
     * Bound to the main looper, so the posted Alipay result is handled on the UI thread, where
     * toasts and broadcasts are sent.
     */
    private static final Handler sHandler = new Handler(Looper.getMainLooper());

    /**
     * 记下当前页面，并向微信注册本应用
     */
    public static void registerWxPay(Activity activity) {
        // A later call replaces the stored activity, so later payments and toasts use the page
        // that registered last.
        sActivity = activity;
        sWxApi = WXAPIFactory.createWXAPI(activity, NetDefine.APP_ID);
        sWxApi.registerApp(NetDefine.APP_ID);
    }

    /**
     * 申请支付 SDK 需要而尚未授予的权限（读取手机状态、写存储）
     */
    public static void requestPermission(Activity activity) {
        String[] permissions = {Manifest.permission.READ_PHONE_STATE, Manifest.permission.WRITE_EXTERNAL_STORAGE};
        List<String> needed = new ArrayList<>();
        for (String permission : permissions) {
            // Only permissions not yet granted are collected. When both are already granted, no
            // request dialog is shown.
            if (ContextCompat.checkSelfPermission(activity, permission) != PackageManager.PERMISSION_GRANTED) {
                needed.add(permission);
            }
        }
        if (needed.size() > 0) {
            ActivityCompat.requestPermissions(activity, needed.toArray(new String[needed.size()]), PERMISSIONS_REQUEST_CODE);
        }
    }

    /**
     * 权限申请的结果：有被拒绝的就提示用户
     */
    public static void onPermissionsRequestResult(int requestCode, String[] permissions, int[] grantResults) {
        if (requestCode != PERMISSIONS_REQUEST_CODE) {
            return;
        }
        // Any single denial shows one toast and stops. An empty grantResults array, as when the
        // request is interrupted, shows nothing.
        for (int result : grantResults) {
            if (result != PackageManager.PERMISSION_GRANTED) {
                Toast.makeText(sActivity, "未授予支付所需的权限，支付可能无法完成", Toast.LENGTH_SHORT).show();
                return;
            }
        }
    }

    /**
     * 用下单结果里的数据调起微信支付；未安装微信时提示用户
     */
    public static void wxPay(WeiXinVipBean bean) {
        // Checked first, so a PayReq is never sent when the WeChat app is absent.
        if (!sWxApi.isWXAppInstalled()) {
            Toast.makeText(sActivity, "未安装微信", Toast.LENGTH_SHORT).show();
            return;
        }
        WeiXinVipBean.DataBean data = bean.getData();
        PayReq req = new PayReq();
        req.appId = data.getAppid();
        req.partnerId = data.getPartnerid();
        req.prepayId = data.getPrepayid();
        // Every PayReq field, sign included, is copied from the server's order data as is. Nothing
        // is computed on the client.
        req.packageValue = data.getPackageValue();
        req.nonceStr = data.getNoncestr();
        req.timeStamp = data.getTimestamp();
        req.sign = data.getSign();
        sWxApi.sendReq(req);
    }

    /**
     * 支付宝支付：在子线程中调起，结果回到主线程处理
     *
     * @param orderInfo 服务端签好的订单串
     */
    public static void payV2(final String orderInfo) {
        // The activity is captured before the thread starts, so a registerWxPay call during
        // payment cannot redirect this payment's result.
        final Activity activity = sActivity;
        new Thread(new Runnable() {
            @Override
            public void run() {
                PayTask payTask = new PayTask(activity);
                // payV2 blocks until the Alipay flow ends, which is why it runs off the main
                // thread. true asks the SDK to show its loading indicator.
                final Map<String, String> result = payTask.payV2(orderInfo, true);
                sHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        onAliPayResult(activity, result);
                    }
                });
            }
        }).start();
    }

    /**
     * resultStatus 9000 为支付成功，6001 为用户取消，其余为失败
     */
    private static void onAliPayResult(Activity activity, Map<String, String> result) {
        // For example, status "9000" sets flag 1, sends the broadcast and shows success, and
        // "6001" only shows the cancel toast. A missing status goes to the failure branch, since
        // calling equals on a literal accepts null.
        String resultStatus = result.get("resultStatus");
        if ("9000".equals(resultStatus)) {
            TestBean.getTestBean().setFlag(1);
            activity.sendBroadcast(new Intent(ACTION_PAY_SUCCESS));
            Toast.makeText(activity, "支付成功", Toast.LENGTH_SHORT).show();
        } else if ("6001".equals(resultStatus)) {
            Toast.makeText(activity, "支付取消", Toast.LENGTH_SHORT).show();
        } else {
            Toast.makeText(activity, "支付失败", Toast.LENGTH_SHORT).show();
        }
    }
}
