package com.telvinix.chronic.disease.ui.activity;

import com.tsy.sdk.social.sina.WBShareCallbackActivity;

/**
 * 微博分享的回调类
 */

public class WBShareActivity extends WBShareCallbackActivity {
}
