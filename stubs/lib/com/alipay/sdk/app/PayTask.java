// Stand-in for the Alipay SDK (com.alipay.sdk.app.PayTask). Billing is not rebuilt: payV2 answers that the
// user cancelled (resultStatus "6001"); only a test's own call to answerPaid(true) makes it answer paid.
package com.alipay.sdk.app;

import android.app.Activity;

import java.util.HashMap;
import java.util.Map;

/**
 * Runs an Alipay payment; call it off the main thread.
 */
public class PayTask {

    private static volatile boolean sPaid;

    private final Activity mActivity;

    public PayTask(Activity activity) {
        mActivity = activity;
    }

    /**
     * For tests only: true makes later payV2 calls answer paid ("9000"), false restores the cancelled
     * answer.
     */
    public static void answerPaid(boolean paid) {
        sPaid = paid;
    }

    /**
     * Pays the signed order string. The map holds resultStatus, result and memo.
     */
    public Map<String, String> payV2(String orderInfo, boolean showLoading) {
        Map<String, String> answer = new HashMap<>();
        if (sPaid) {
            answer.put("resultStatus", "9000");
            answer.put("result", orderInfo);
            answer.put("memo", "");
        } else {
            answer.put("resultStatus", "6001");
            answer.put("result", "");
            answer.put("memo", "用户取消");
        }
        return answer;
    }
}
