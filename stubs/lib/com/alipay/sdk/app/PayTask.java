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

    public PayTask(Activity activity) {
    }

    /**
     * For tests only: true makes later payV2 calls answer paid ("9000"), false restores the cancelled
     * answer.
     */
    public static void answerPaid(boolean paid) {
        sPaid = paid;
    }

    /**
     * Pays the signed order string. The map holds resultStatus, the one key the app reads.
     */
    public Map<String, String> payV2(String orderInfo, boolean showLoading) {
        Map<String, String> answer = new HashMap<>();
        answer.put("resultStatus", sPaid ? "9000" : "6001");
        return answer;
    }
}
