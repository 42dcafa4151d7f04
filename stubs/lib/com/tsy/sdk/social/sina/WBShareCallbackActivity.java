// Stand-in for the tsy share SDK (com.tsy.sdk.social.sina.WBShareCallbackActivity), the screen the Weibo
// client returns to after a share. No share reaches Weibo here, so there is never a result to deliver.
package com.tsy.sdk.social.sina;

import android.app.Activity;
import android.os.Bundle;

/**
 * Weibo share callback screen; it has nothing to deliver and closes at once.
 */
public class WBShareCallbackActivity extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        finish();
    }
}
