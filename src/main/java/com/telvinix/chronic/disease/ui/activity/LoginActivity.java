/*
 * A screen for logging in with a phone number and an SMS code. Clicks go to onViewClicked. Sending
 * a code requests an SMS and, once that succeeds, starts a three-minute countdown that disables
 * the send button. Logging in checks the inputs and the agreement flag, then calls login. On
 * success it chains autoLogin, saves the tokens, the uid and the serialized login info, and moves
 * to MainActivity. The agreement link fetches a URL and opens it in WebViewActivity. isAgree
 * mirrors the checkbox through onCheckedChanged.
 */
package com.telvinix.chronic.disease.ui.activity;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Paint;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.support.v4.content.ContextCompat;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.alibaba.fastjson.JSON;
import com.telvinix.chronic.disease.R;
import com.telvinix.chronic.disease.base.BaseActivity;
import com.telvinix.chronic.disease.base.WebViewActivity;
import com.telvinix.chronic.disease.http.base.BaseResult;
import com.telvinix.chronic.disease.http.httphelper.HttpHelperUser;
import com.telvinix.chronic.disease.http.httphelper.HttpRequestParams;
import com.telvinix.chronic.disease.http.subscriber.IOnNextListener;
import com.telvinix.chronic.disease.http.subscriber.ProgressSubscriber;
import com.telvinix.chronic.disease.ui.bean.LoginBean;
import com.telvinix.chronic.disease.util.recyclerview.utils.ScreenUtil;
import com.telvinix.chronic.disease.util.shares.PreferencesHelper;

import org.json.JSONException;
import org.json.JSONObject;

public class LoginActivity extends BaseActivity implements CompoundButton.OnCheckedChangeListener {

    @Bind(R.id.et_phone)
    EditText mEtPhone;
    @Bind(R.id.et_code)
    EditText mEtCode;
    @Bind(R.id.tv_send_code)
    TextView mTvSendCode;
    @Bind(R.id.tv_agree)
    CheckBox mTvAgree;
    @Bind(R.id.tv_agreement)
    TextView mTvAgreement;
    @Bind(R.id.btn_login)
    Button mBtnLogin;

    /**
     * Starts true so that login is allowed before the checkbox ever fires a change;
     * onCheckedChanged keeps it in step with the box afterwards.
     */
    private boolean isAgree = true;//是否同意用户协议
    /**
     * Created afresh after each successful code request and cancelled in onDestroy; it stays null
     * until the first success.
     */
    private MyGetCodeTimer mMyCount;

    @Override
    protected int getContentViewLayoutID() {
        return R.layout.activity_login;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The @Bind fields stay null until this call returns, so any code that touches the views
        // must run after it.
        ButterKnife.bind(this);
    }

    @Override
    protected void initViews() {
        // Only a warning: the screen still finishes setting up when offline.
        if (!isNetworkConnected(this)) {
            Toast.makeText(getApplicationContext(), "您似乎已断开与互联网的连接，请检查网络设置", Toast.LENGTH_LONG).show();
        }

        // The listener is registered before setChecked(true), so if that call changes the state,
        // onCheckedChanged sees it and isAgree stays consistent.
        mTvAgree.setOnCheckedChangeListener(this);
        mTvAgreement.getPaint().setFlags(Paint.UNDERLINE_TEXT_FLAG);
        mTvAgree.setChecked(true);

    }

    @OnClick({R.id.tv_send_code, R.id.tv_agreement, R.id.btn_login})
    public void onViewClicked(View view) {
        // Dispatches on the id of the clicked view; only the three ids bound with a click listener
        // reach this method.
        switch (view.getId()) {
            case R.id.tv_send_code:
                if (!isNetworkConnected(this)) {
                    Toast.makeText(getApplicationContext(), "您似乎已断开与互联网的连接，请检查网络设置", Toast.LENGTH_LONG).show();
                    return;
                }
                // Only emptiness is checked; any non-empty text is sent as the phone number.
                final String phone = mEtPhone.getText().toString();
                if (TextUtils.isEmpty(phone)) {
                    showToast("请输入手机号码");
                    return;
                }
                HttpHelperUser.getInstance(mContext).sendMsg(new ProgressSubscriber<>(mContext, new IOnNextListener<BaseResult>() {
                    @Override
                    public void onNext(BaseResult result) {
                        // The countdown starts only after the server confirms. It runs 3 * 60 *
                        // 1000 = 180000 ms and ticks every 1000 ms.
                        mMyCount = new MyGetCodeTimer(3 * 60 * 1000, 1000);
                        mMyCount.start();
                        showToast("验证码发送成功");
                    }
                }), HttpRequestParams.sendMsg(phone));
                break;
            case R.id.btn_login:
                if (!isNetworkConnected(this)) {
                    Toast.makeText(getApplicationContext(), "您似乎已断开与互联网的连接，请检查网络设置", Toast.LENGTH_LONG).show();
                    return;
                }
                final String loginPhone = mEtPhone.getText().toString();
                if (TextUtils.isEmpty(loginPhone)) {
                    showToast("请输入手机号码");
                    return;
                }
                String code = mEtCode.getText().toString();
                if (TextUtils.isEmpty(code)) {
                    showToast("请输入验证码");
                    return;
                }
                if (!isAgree) {
                    showToast("请同意用户协议");
                    return;
                }
                // A state of 1 in the result means success; any other state shows the server's
                // message and stays on this screen.
                HttpHelperUser.getInstance(mContext).login(new ProgressSubscriber<>(mContext, new IOnNextListener<BaseResult<LoginBean>>() {
                    @Override
                    public void onNext(BaseResult<LoginBean> loginBeanBaseResult) {
                        if (loginBeanBaseResult.getState() == 1) {
                            final LoginBean loginBean = loginBeanBaseResult.getData();
                            // With state 1 but no data, nothing further happens and no message is
                            // shown.
                            if (loginBean != null) {

                                // The access token is stored only when it is non-empty, so an
                                // empty value never overwrites a saved one.
                                if (!TextUtils.isEmpty(loginBean.getAccesstoken())) {
                                    PreferencesHelper.setInfo("accesstoken", loginBean.getAccesstoken());
                                }

                                PreferencesHelper.setInfo("phone",loginPhone);
                                // A second request runs only after login succeeds. Its result
                                // supplies the token, uid and full user info that the rest of the
                                // app reads from preferences.
                                HttpHelperUser.getInstance(mContext).autoLogin(new ProgressSubscriber<>(mContext, false, new IOnNextListener<LoginBean>() {
                                    @Override
                                    public void onNext(LoginBean autoLoginBean) {
                                        if (!TextUtils.isEmpty(autoLoginBean.getToken())) {
                                            PreferencesHelper.setInfo("token", autoLoginBean.getToken());
                                        }

                                        if (!TextUtils.isEmpty(autoLoginBean.getAccesstoken())) {
                                            PreferencesHelper.setInfo("accesstoken", autoLoginBean.getAccesstoken());
                                        }

                                        PreferencesHelper.setInfo("uid", autoLoginBean.getId()+"");
                                        PreferencesHelper.setInfo("loginInfo", JSON.toJSONString (autoLoginBean));
                                        // Marks the first login as done before leaving the screen.
                                        PreferencesHelper.setInfo("isfirstLogin", false);

                                        goToActivity(MainActivity.class);
                                        // finish removes the login screen from the back stack, so
                                        // back from MainActivity does not return here.
                                        finish();
                                    }
                                }), HttpRequestParams.autoLogin());

                            }
                        } else {
                            showToast(loginBeanBaseResult.getMsg());
                        }
                    }
                }), HttpRequestParams.login(loginPhone, code));


                break;
            case R.id.tv_agreement:
                // Agreement flow: the raw response is parsed as JSON. With state 1, its "data"
                // field is passed as the page URL to WebViewActivity, together with tag "1" and a
                // title. Otherwise the message is shown and handed to ScreenUtil.exitLogin. This
                // request is not preceded by a network check.
                HttpHelperUser.getInstance(mContext).userAgreement(new ProgressSubscriber<>(mContext, new IOnNextListener<String>() {
                    @Override
                    public void onNext(String s) {
                        try {
                            JSONObject data = new JSONObject(s);
                            if (data.getInt("state") == 1) {
                                Bundle bundle = new Bundle();
                                bundle.putString("url", data.getString("data"));
                                bundle.putString("tag", "1");
                                bundle.putString("title", "用户协议");
                                goToActivity(WebViewActivity.class, bundle);
                            } else {
                                showToast(data.getString("msg"));
                                ScreenUtil.exitLogin(data.getString("msg"),mContext);

                            }
                        } catch (JSONException e) {
                            // A malformed response is only logged; the user sees nothing.
                            e.printStackTrace();
                        }
                    }
                }), HttpRequestParams.includeToken());

                break;
        }
    }

    @Override
    protected void initData() {

    }

    @Override
    public void onCheckedChanged(CompoundButton compoundButton, boolean isChecked) {
        isAgree = isChecked;
    }

    /**
     * Drives the send-code button while a code is pending: it is disabled with a seconds countdown
     * during the timer and restored when the timer ends.
     */
    class MyGetCodeTimer extends CountDownTimer {

        MyGetCodeTimer(long millisInFuture, long countDownInterval) {
            super(millisInFuture, countDownInterval);
        }

        @Override
        public void onFinish() {
            // Restores the button to its ready state: enabled, with the original label and the
            // orange color.
            mTvSendCode.setEnabled(true);
            mTvSendCode.setText("获取验证码");
            mTvSendCode.setTextColor(ContextCompat.getColor(LoginActivity.this, R.color.color_orange));
            mMyCount.cancel();
        }

        @SuppressLint("SetTextI18n")
        @Override
        public void onTick(long millisUntilFinished) {
            mTvSendCode.setEnabled(false);
            // Integer division drops the remainder, so for example 59500 ms left shows as 59.
            mTvSendCode.setText(millisUntilFinished / 1000 + "秒后重新获取");
            mTvSendCode.setTextColor(ContextCompat.getColor(LoginActivity.this, R.color.colorWhite));
        }
    }

    @Override
    protected synchronized void onDestroy() {
        super.onDestroy();
        // Stops any running countdown so its callbacks no longer update the views of a destroyed
        // screen.
        if (mMyCount != null) {
            mMyCount.cancel();
        }
    }

    /**
     * 判断设备是否有网络连接
     *
     * @return true:已连接网络;   false:未连接网络
     */
    @SuppressLint("ShowToast")
    public boolean isNetworkConnected(Context context) {
        // Returns false for a null context or when there is no active network; otherwise the
        // result follows NetworkInfo.isAvailable.
        if (context != null) {
            ConnectivityManager connectivityManager = (ConnectivityManager) context
                    .getSystemService(Context.CONNECTIVITY_SERVICE);
            // getActiveNetworkInfo returns null when no default network is active.
            NetworkInfo networkInfo = connectivityManager.getActiveNetworkInfo();
            if (networkInfo != null) {
                return networkInfo.isAvailable();
            }
        }
        return false;
    }
}
