/*
 * Shows a single guide page, then after a two-second delay sends the user to login or the main
 * screen. into() posts a delayed runnable that calls main() only when isFirstInto1 is true.
 * Scrolling at page 0, tapping the entry image, and returning RESULT_OK from one of the three web
 * links all lead to into(). main() reads saved login flags and either opens LoginActivity or, when
 * a network is available, tries autoLogin. On success autoLogin stores the returned tokens and
 * opens MainActivity. The handler fields let link taps and onDestroy cancel the pending runnable.
 */
package com.telvinix.chronic.disease.ui.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Paint;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.alibaba.fastjson.JSON;
import com.telvinix.chronic.disease.R;
import com.telvinix.chronic.disease.base.BaseActivity;
import com.telvinix.chronic.disease.base.WebViewActivity;
import com.telvinix.chronic.disease.http.httphelper.HttpHelperUser;
import com.telvinix.chronic.disease.http.httphelper.HttpRequestParams;
import com.telvinix.chronic.disease.http.subscriber.IOnNextListener;
import com.telvinix.chronic.disease.http.subscriber.ProgressSubscriber;
import com.telvinix.chronic.disease.ui.bean.LoginBean;
import com.telvinix.chronic.disease.util.ViewGuidePagerAdapter;
import com.telvinix.chronic.disease.util.shares.PreferencesHelper;

import java.util.ArrayList;
import java.util.List;

public class GuideActivity extends BaseActivity {

    @Bind(R.id.in_viewpager)
    ViewPager mInViewpager;
    @Bind(R.id.iv_into)
    ImageView mIvInto;
    private List<View> mViewList;
    /**
     * Set false while the pager is dragging or settling and when a link is tapped. Set true when
     * the pager is idle and when a link returns RESULT_OK.
     */
    private boolean isFirstInto = true;
    /**
     * Gates main(). The delayed runnable does nothing unless this is true. Scrolling page 0 and
     * tapping iv_into set it.
     */
    private boolean isFirstInto1 = false;
    /**
     * into() assigns each pair together, so runaRunnable and runaRunnable1 always hold the same
     * Runnable, and handler and handler1 the same Handler.
     */
    private Runnable runaRunnable, runaRunnable1;
    private Handler handler, handler1;

    @Override
    protected void initViews() {
        initViewData();
        mInViewpager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

                if (position == 0) {
                    mIvInto.setVisibility(View.GONE);
                }

                if (position == 1 && mIvInto.getVisibility() == View.VISIBLE) {
                    mIvInto.setVisibility(View.GONE);
                }

                // onPageScrolled fires many times during any scroll of page 0. Each call removes
                // the pending runnable, sets the gate and posts a fresh one through into(), so the
                // two-second delay restarts from the last scroll event.
                if (position == 0) {
                    if (runaRunnable != null && handler != null) {
                        handler.removeCallbacks(runaRunnable);
                    }
                    isFirstInto1 = true;
                    into();
                }
            }

            @Override
            public void onPageSelected(int position) {

                if (position == 0) {
                    mIvInto.setVisibility(View.GONE);
                }

                if (position == 1 && mIvInto.getVisibility() == View.VISIBLE) {
                    mIvInto.setVisibility(View.GONE);
                }
            }

            @Override
            public void onPageScrollStateChanged(int state) {
                switch (state) {
                    // Only logs to stdout and keeps isFirstInto false during a drag or settle, and
                    // true once the pager is idle.
                    case ViewPager.SCROLL_STATE_DRAGGING:
                        System.out.println("onPageScrollStateChanged==SCROLL_STATE_SETTLING==SCROLL_STATE_DRAGGING");
                        isFirstInto = false;
                        break;
                    case ViewPager.SCROLL_STATE_IDLE:
                        System.out.println("onPageScrollStateChanged==SCROLL_STATE_IDLE==空闲状态");
                        isFirstInto = true;
                        break;
                    case ViewPager.SCROLL_STATE_SETTLING:
                        System.out.println("onPageScrollStateChanged==SCROLL_STATE_SETTLING==自然沉降");
                        isFirstInto = false;
                        break;
                    default:
                        break;
                }
            }
        });
        mInViewpager.setAdapter(new ViewGuidePagerAdapter(mViewList));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
    }

    @Override
    protected void initData() {

    }

    private void initViewData() {
        // Builds the only page in mViewList. Its three underlined text links each open
        // WebViewActivity, with request codes 1232, 1233 and 1234 that onActivityResult matches.
        mViewList = new ArrayList<View>();

        View view = LayoutInflater.from(mContext).inflate(R.layout.layour_guide_one, null);
        TextView tv_text = view.findViewById(R.id.tv_text);
        TextView tv_text1 = view.findViewById(R.id.tv_text1);
        TextView tv_text2 = view.findViewById(R.id.tv_text2);
        // setFlags replaces the paint's whole flag set rather than adding to it, so underline
        // becomes the only flag on each of the three views.
        tv_text.getPaint().setFlags(Paint.UNDERLINE_TEXT_FLAG);
        tv_text1.getPaint().setFlags(Paint.UNDERLINE_TEXT_FLAG);
        tv_text2.getPaint().setFlags(Paint.UNDERLINE_TEXT_FLAG);

        tv_text.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Cancelling the pending runnable first keeps main() from leaving this screen
                // while the web page is open. onActivityResult posts a new one on return.
                if (runaRunnable1 != null && handler1 != null) {
                    handler1.removeCallbacks(runaRunnable1);
                }
                Bundle bundle = new Bundle();
                isFirstInto = false;
                bundle.putString("url", "http://www.nhc.gov.cn/" );
                bundle.putString("tag", "1");
                bundle.putString("tag1", "1");
                bundle.putString("title", "中华人民共和国国家健康委员会");
                // The request code here has to match a case in onActivityResult for the delay to
                // restart.
                goToActivityForResult(WebViewActivity.class, bundle, 1232);
            }
        });

        tv_text1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (runaRunnable1 != null && handler1 != null) {
                    handler1.removeCallbacks(runaRunnable1);
                }
                Bundle bundle = new Bundle();
                bundle.putString("url", "http://www.who.int/zh");
                bundle.putString("tag", "1");
                bundle.putString("tag1", "1");
                isFirstInto = false;
                bundle.putString("title", "世界卫生组织");
                goToActivityForResult(WebViewActivity.class, bundle, 1233);
            }
        });

        tv_text2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (runaRunnable1 != null && handler1 != null) {
                    handler1.removeCallbacks(runaRunnable1);
                }
                Bundle bundle = new Bundle();
                bundle.putString("url", "http://www.cma.org.cn/");
                bundle.putString("tag", "1");
                bundle.putString("tag1", "1");
                isFirstInto = false;
                bundle.putString("title", "中华医学会");
                goToActivityForResult(WebViewActivity.class, bundle, 1234);
            }
        });
        mViewList.add(view);
    }

    @OnClick(R.id.iv_into)
    public void onViewClicked() {
        // Set before into(), so the runnable posted here goes on to main().
        isFirstInto1 = true;
        if (runaRunnable != null && handler != null) {
            handler.removeCallbacks(runaRunnable);
        }
        into();
    }

    private void main() {

        // autoLogin runs only when isExitLogin is true, isfirstLogin is false and a network is
        // available. Every other branch opens LoginActivity and finishes this screen.
        if (PreferencesHelper.getBooleanData("isExitLogin")) {     //如果没有退出登录就自动请求登录
            if (PreferencesHelper.getBooleanData("isfirstLogin")) {       //判断是否第一次成功登陆过
                goToActivity(LoginActivity.class);
                finish();
            } else {
                if (isNetworkConnected(this)) {
                    autoLogin();
                } else {
                    goToActivity(LoginActivity.class);
                    finish();
                }
            }
        } else {
            goToActivity(LoginActivity.class);
            finish();
        }

    }


    /*****
     * 判断网络是否可用
     *
     * @param context 上下文
     * @return 返回 true 或 false
     */
    public boolean isNetworkConnected(Context context) {
        // A null context, or no active network (getActiveNetworkInfo returns null), both give
        // false.
        if (context != null) {
            ConnectivityManager mConnectivityManager = (ConnectivityManager) context
                    .getSystemService(Context.CONNECTIVITY_SERVICE);
            NetworkInfo mNetworkInfo = mConnectivityManager.getActiveNetworkInfo();
            if (mNetworkInfo != null) {
                return mNetworkInfo.isAvailable();
            }
        }
        return false;
    }


    @Override
    protected synchronized void onDestroy() {
        // Removing the pending runnable stops main() from starting activities after this one is
        // destroyed.
        super.onDestroy();
        if (runaRunnable != null && handler != null) {
            handler.removeCallbacks(runaRunnable);
        }
        if (runaRunnable1 != null && handler1 != null) {
            handler1.removeCallbacks(runaRunnable1);
        }
    }

    /**
     * 自动登录
     */
    public void autoLogin() {
        // On success, token and accesstoken are stored only when non-empty, so an empty value
        // keeps the previously saved one. uid and the full bean, serialised with fastjson, are
        // always overwritten before MainActivity opens.
        HttpHelperUser.getInstance(mContext).autoLogin(new ProgressSubscriber<LoginBean>(mContext, false, new IOnNextListener<LoginBean>() {
            @Override
            public void onNext(LoginBean resultCallback) {
                if (!TextUtils.isEmpty(resultCallback.getToken())) {
                    PreferencesHelper.setInfo("token", resultCallback.getToken());
                }
                if (!TextUtils.isEmpty(resultCallback.getAccesstoken())) {
                    PreferencesHelper.setInfo("accesstoken", resultCallback.getAccesstoken());
                }
                PreferencesHelper.setInfo("uid", "" + resultCallback.getId());
                PreferencesHelper.setInfo("loginInfo", JSON.toJSONString(resultCallback));
                goToActivity(MainActivity.class);
                finish();
            }
        }), HttpRequestParams.autoLogin());
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only RESULT_OK restarts the delay. With any other result nothing is posted again,
        // because the link tap already removed the runnable, so the screen waits for a scroll or a
        // tap on the entry image.
        if (resultCode == Activity.RESULT_OK) {
            switch (requestCode) {
                case 1232: //中华人民共和国国家健康委员会
                    isFirstInto = true;
                    into();
                    break;
                case 1233: //世界卫生组织
                    isFirstInto = true;
                    into();
                    break;
                case 1234: //中华医学会
                    isFirstInto = true;
                    into();
                    break;
                default:
                    break;
            }
        }
    }

    private void into() {
        // Each call replaces handler and runaRunnable. A runnable posted earlier and not removed
        // stays queued and can no longer be cancelled through these fields. The link clicks
        // cancel it through handler1 and runaRunnable1.
        handler1 = handler = new Handler();
        runaRunnable1 = runaRunnable = new Runnable() {
            @Override
            public void run() {
                if (isFirstInto1) {
                    main();
                }
            }
        };
        // A delay of 2000 ms. For example, a tap on the entry image at t = 0 reaches main() at
        // about t = 2 s, unless a scroll or link tap in between removes the runnable.
        handler.postDelayed(runaRunnable, 2000);
    }

    @Override
    protected int getContentViewLayoutID() {
        return R.layout.activity_guide;
    }

}
