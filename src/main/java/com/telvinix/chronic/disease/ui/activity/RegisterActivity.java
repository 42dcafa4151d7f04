/*
 * Registers a user by phone number and SMS code, then signs in and opens the main screen. Tapping
 * send-code requests a code, and on success starts a 60-second countdown that locks the send-code
 * text. Tapping the button checks the phone, the code and the agreement box before calling
 * register. A successful register stores tokens and the phone in preferences, then calls
 * autoLogin, which stores the login reply and replaces this screen with MainActivity. The
 * agreement checkbox keeps the isAgree flag current through onCheckedChanged.
 */
package com.telvinix.chronic.disease.ui.activity;

import android.annotation.SuppressLint;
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

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.alibaba.fastjson.JSON;
import com.telvinix.chronic.disease.R;
import com.telvinix.chronic.disease.base.BaseActivity;
import com.telvinix.chronic.disease.http.httphelper.HttpHelperUser;
import com.telvinix.chronic.disease.http.httphelper.HttpRequestParams;
import com.telvinix.chronic.disease.http.subscriber.IOnNextListener;
import com.telvinix.chronic.disease.http.subscriber.ProgressSubscriber;
import com.telvinix.chronic.disease.ui.bean.LoginBean;
import com.telvinix.chronic.disease.ui.bean.RegisterBean;
import com.telvinix.chronic.disease.util.shares.PreferencesHelper;

public class RegisterActivity extends BaseActivity implements CompoundButton.OnCheckedChangeListener {


    @Bind(R.id.et_phone)
    EditText mEtPhone;
    @Bind(R.id.et_code)
    EditText mEtCode;
    @Bind(R.id.tv_agree)
    CheckBox mTvAgree;
    @Bind(R.id.tv_agreement)
    TextView mTvAgreement;
    @Bind(R.id.tv_send_code)
    TextView mTvSendCode;
    @Bind(R.id.btn_login)
    Button mBtnLogin;
    /**
     * Created only after a code request succeeds, so it stays null until then, which is why
     * onDestroy checks it before cancelling.
     */
    private MyGetCodeTimer mMyCount;
    /**
     * Starts true to match the box that initViews checks, and onCheckedChanged keeps it in step
     * afterwards.
     */
    private boolean isAgree = true;

    @Override
    protected int getContentViewLayoutID() {
        // The shared layout's button is relabelled in initViews so the same views serve
        // registration.
        return R.layout.activity_login;
    }

    @Override
    protected void initViews() {
        mBtnLogin.setText("注册");
        // The listener is attached before setChecked, so any state change setChecked makes reaches
        // onCheckedChanged and updates isAgree.
        mTvAgree.setOnCheckedChangeListener(this);
        mTvAgree.setChecked(true);
    }

    @Override
    protected void initData() {

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Fills the @Bind fields and attaches the click handlers that onViewClicked relies on.
        ButterKnife.bind(this);
    }


    @OnClick({R.id.tv_send_code, R.id.tv_agreement, R.id.btn_login})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_agreement:
                goToActivity(DetailActivity.class, "用户协议");
                break;
            case R.id.tv_send_code:
                //点击获取验证码的操作
                final String phone = mEtPhone.getText().toString();
                // Only emptiness is checked, so any non-empty text is sent as the phone number.
                if (TextUtils.isEmpty(phone)) {
                    showToast("请输入手机号码");
                    return;
                }
                HttpHelperUser.getInstance(mContext).sendMsg(new ProgressSubscriber<>(mContext, new IOnNextListener() {
                    @Override
                    public void onNext(Object model) {
                        // 60 * 1000 ms in total with 1000 ms ticks gives about sixty onTick calls,
                        // each showing the whole seconds left.
                        mMyCount = new MyGetCodeTimer(60 * 1000, 1000);
                        mMyCount.start();
                    }
                }), HttpRequestParams.sendMsg(phone));
                break;
            case R.id.btn_login:
                final String registerPhone = mEtPhone.getText().toString();
                if (TextUtils.isEmpty(registerPhone)) {
                    showToast("请输入手机号码");
                    return;
                }
                String code = mEtCode.getText().toString();
                if (TextUtils.isEmpty(code)) {
                    showToast("请输入验证码");
                    return;
                }
                // The checks run in order: phone, then code, then agreement. Each failure shows
                // its own prompt and returns before any request is made.
                if (!isAgree) {
                    showToast("请同意用户协议");
                    return;
                }
                HttpHelperUser.getInstance(mContext).register(new ProgressSubscriber<RegisterBean>(mContext, new
                        IOnNextListener<RegisterBean>() {
                            @Override
                            public void onNext(RegisterBean model) {
                                if (!TextUtils.isEmpty(model.getToken())) {
                                    PreferencesHelper.setInfo("token", model.getToken());
                                }
                                if (!TextUtils.isEmpty(model.getAccesstoken())) {
                                    PreferencesHelper.setInfo("accesstoken", model.getAccesstoken());
                                }
                                // Non-empty tokens from the reply are stored first. The
                                // first-login flag is then cleared and the registered phone saved
                                // before autoLogin runs; its request parameters are built with no
                                // arguments from this screen.
                                PreferencesHelper.setInfo("isfirstLogin",false);
                                PreferencesHelper.setInfo("phone",registerPhone);
                                autoLogin();
                            }
                        }), HttpRequestParams.register(registerPhone, code));
                break;
        }
    }

    public void autoLogin() {
        // Runs only after a successful register reply. On success it stores any non-empty tokens,
        // the numeric id as a string under uid and the whole reply as JSON under loginInfo. It
        // then opens MainActivity and finishes this activity, so back does not return here.
        HttpHelperUser.getInstance(mContext).autoLogin(new ProgressSubscriber<LoginBean>(mContext, new
                IOnNextListener<LoginBean>() {
                    @Override
                    public void onNext(LoginBean model) {
                        if (!TextUtils.isEmpty(model.getToken())) {
                            PreferencesHelper.setInfo("token", model.getToken());
                        }
                        if (!TextUtils.isEmpty(model.getAccesstoken())) {
                            PreferencesHelper.setInfo("accesstoken", model.getAccesstoken());
                        }
                        PreferencesHelper.setInfo("uid",model.getId()+"");
                        PreferencesHelper.setInfo("loginInfo",JSON.toJSONString(model));
                        goToActivity(MainActivity.class);
                        finish();
                    }
                }), HttpRequestParams.autoLogin());
    }

    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        if (isChecked) {
            isAgree = true;
        } else {
            isAgree = false;
        }
    }

    /**
     * An inner class so its callbacks can reach mTvSendCode and use the activity as the colour
     * context.
     */
    class MyGetCodeTimer extends CountDownTimer {


        MyGetCodeTimer(long millisInFuture, long countDownInterval) {
            super(millisInFuture, countDownInterval);
        }

        @Override
        public void onFinish() {
            mTvSendCode.setEnabled(true);
            mTvSendCode.setText("获取验证码");
            mTvSendCode.setTextColor(ContextCompat.getColor(RegisterActivity.this, R.color.color_orange));
            mMyCount.cancel();
        }

        @SuppressLint("SetTextI18n")
        @Override
        public void onTick(long millisUntilFinished) {
            // While ticking, the send-code text is disabled, so no second code request can start
            // until onFinish enables it again.
            mTvSendCode.setEnabled(false);
            // Integer division truncates, so 59999 ms left displays as 59.
            mTvSendCode.setText(millisUntilFinished / 1000 + "秒后重新获取");
            mTvSendCode.setTextColor(ContextCompat.getColor(RegisterActivity.this, R.color.colorWhite));
        }
    }

    @Override
    protected synchronized void onDestroy() {
        super.onDestroy();
        if (mMyCount != null) {
            // Stops a running countdown so its ticks stop updating views of a destroyed activity.
            mMyCount.cancel();
        }
    }
}
