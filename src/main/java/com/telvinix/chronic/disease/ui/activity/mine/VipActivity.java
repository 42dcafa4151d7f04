/*
 * Lets the user pick a membership period (month or year) and a payment channel (WeChat or Alipay),
 * then places a payment order. initData loads the prices into monthPrice and yearPrice. Period and
 * channel clicks change only the type and payTag state and the highlighted views. The commit click
 * builds the order from that state plus the saved token and uid, calls the order endpoint for the
 * chosen channel and hands the reply to PayUtil. Before any tap, the state is year plus WeChat.
 */
package com.telvinix.chronic.disease.ui.activity.mine;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v4.content.ContextCompat;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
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
import com.telvinix.chronic.disease.pay.PayUtil;
import com.telvinix.chronic.disease.ui.bean.AliBean;
import com.telvinix.chronic.disease.ui.bean.VipTypeBean;
import com.telvinix.chronic.disease.ui.bean.WeiXinVipBean;
import com.telvinix.chronic.disease.util.recyclerview.utils.ScreenUtil;
import com.telvinix.chronic.disease.util.shares.PreferencesHelper;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 成为会员
 */
public class VipActivity extends BaseActivity {

    @Bind(R.id.iv_wx_pay)
    ImageView mIvWxPay;
    @Bind(R.id.iv_ali_pay)
    ImageView mIvAliPay;
    @Bind(R.id.tv_vip_month)
    TextView mTvVipMonth;
    @Bind(R.id.tv_vip_year)
    TextView mTvVipYear;
    @Bind(R.id.ll_wx_pay)
    LinearLayout mLlWxPay;
    @Bind(R.id.ll_ali_pay)
    LinearLayout mLlAliPay;
    @Bind(R.id.btn_commit)
    Button mBtnCommit;
    /**
     * Empty until the vipType reply arrives. An empty price leaves the button text unchanged and
     * is sent as "" in the order map.
     */
    private String yearPrice = "";
    private String monthPrice = "";
    /**
     * Only 0 and 1 are ever written. In the commit branch, any value other than 0 goes to the
     * Alipay order.
     */
    private int payTag = 0;//支付方式 0 微信 1 支付宝
    /**
     * Only 1 and 2 are written. Commit sends yearPrice for any value other than 1, so with the
     * default a commit before any period tap orders the year plan.
     */
    private int type = 2;//请求类型 1月2年

    @Override
    protected int getContentViewLayoutID() {
        return R.layout.activity_go_vip;
    }

    @Override
    protected void initViews() {
        setmTitle("成为会员");
        // Permission results arrive later through onRequestPermissionsResult, which forwards them
        // to PayUtil.
        PayUtil.registerWxPay(this);
        PayUtil.requestPermission(this);
    }

    @Override
    protected void initData() {
        // Reads at most the first two entries. For example, [{type 1, "198"}, {type 2, "20"}]
        // gives yearPrice "198" and monthPrice "20", and a third entry is ignored. An entry with
        // type 1 fills yearPrice and any other type fills monthPrice, so the server's codes differ
        // from this class's type field, where 1 means month. Two entries of the same kind keep the
        // later price.
        HttpHelperUser.getInstance(mContext).vipType(new ProgressSubscriber<List<VipTypeBean>>(mContext, new IOnNextListener<List<VipTypeBean>>() {
            @Override
            public void onNext(List<VipTypeBean> list) {
                if (list != null && list.size() > 0) {
                    for (int i = 0; i < 2 && i < list.size(); i++) {
                        VipTypeBean vipTypeBean = list.get(i);
                        if (vipTypeBean.getType() == 1) {
                            yearPrice = vipTypeBean.getPrice();
                        } else {
                            monthPrice = vipTypeBean.getPrice();
                        }
                    }
                }
            }
        }), HttpRequestParams.includeToken());
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        PayUtil.onPermissionsRequestResult(requestCode, permissions, grantResults);
    }

    @OnClick({R.id.btn_commit, R.id.ll_wx_pay, R.id.ll_ali_pay, R.id.tv_vip_month, R.id.tv_vip_year,R.id.iv_detail})
    public void onViewClicked(View view) {
        // All six clickable ids from the binder arrive here and are told apart by view id.
        switch (view.getId()) {
            case R.id.iv_detail:
                //会员详情
                HttpHelperUser.getInstance(mContext).vipDetail(new ProgressSubscriber<String>(mContext, new IOnNextListener<String>() {
                    @Override
                    public void onNext(String s) {
                        try {
                            JSONObject object = new JSONObject(s);
                            if (object.getInt("state") == 1) {
                                String data = object.getString("data");
                                Bundle bundle = new Bundle();
                                bundle.putString("url", data);
                                bundle.putString("tag", "1");
                                bundle.putString("title", "会员详情");
                                goToActivity(WebViewActivity.class, bundle);
                            } else {
                                showToast(object.getString("msg"));
                                ScreenUtil.exitLogin(object.getString("msg"),mContext);
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }
                }),HttpRequestParams.includeToken());
                break;
            case R.id.btn_commit:
                // Built fresh on every commit from the current selection. For example, after
                // tapping month with monthPrice "20", the map holds type 1 and price "20" besides
                // token and uid.
                Map<String, Object> map = new HashMap<>();
                map.put("token", PreferencesHelper.getStringData("token"));
                map.put("uid", PreferencesHelper.getStringData("uid"));
                //1月2年
                map.put("type", type);
                if (type == 1) {
                    map.put("price", monthPrice);
                } else {
                    map.put("price", yearPrice);
                }
                if (payTag == 0) {
                    // fastjson maps the reply to WeiXinVipBean. A status of 1 with non-null data
                    // hands the whole bean to PayUtil.wxPay. Any other status shows msg and passes
                    // it to exitLogin.
                    HttpHelperUser.getInstance(mContext).weixinVp(new ProgressSubscriber<>(mContext, new IOnNextListener<String>() {
                        @Override
                        public void onNext(String s) {
                            WeiXinVipBean weiXinVipBean = JSON.parseObject(s, WeiXinVipBean.class);
                            if (weiXinVipBean.getStatus() == 1) {
                                if (weiXinVipBean.getData() != null) {
                                    PayUtil.wxPay(weiXinVipBean);
                                }
                            } else {
                                showToast(weiXinVipBean.getMsg());
                                ScreenUtil.exitLogin(weiXinVipBean.getMsg(), mContext);
                            }
                        }
                    }), map);
                } else {
                    // A status of 1 with a non-empty data string passes that string to
                    // PayUtil.payV2. Any other status passes msg to exitLogin and shows it.
                    HttpHelperUser.getInstance(mContext).alixinVp(new ProgressSubscriber<>(mContext, new IOnNextListener<String>() {
                        @Override
                        public void onNext(String s) {
                            AliBean aliBean = JSON.parseObject(s, AliBean.class);
                            if (aliBean.getStatus() == 1) {
                                if (!TextUtils.isEmpty(aliBean.getData())) {
                                    PayUtil.payV2(aliBean.getData());
                                }
                            } else {
                                ScreenUtil.exitLogin(aliBean.getMsg(),mContext);
                                showToast(aliBean.getMsg());
                            }
                        }
                    }), map);
                }
                break;
            // Channel clicks only swap the check icons and set payTag; no request is sent until
            // commit.
            case R.id.ll_ali_pay:
                mIvAliPay.setBackgroundResource(R.mipmap.ic_choose);
                mIvWxPay.setBackgroundResource(R.mipmap.iocn_no_choose);
                payTag = 1;
                break;
            case R.id.ll_wx_pay:
                mIvWxPay.setBackgroundResource(R.mipmap.ic_choose);
                mIvAliPay.setBackgroundResource(R.mipmap.iocn_no_choose);
                payTag = 0;
                break;
            // Highlights month, greys out year and sets type 1. If monthPrice is still empty, the
            // button keeps its previous text.
            case R.id.tv_vip_month:
                mTvVipMonth.setTextColor(ContextCompat.getColor(mContext, R.color.colorWhite));
                mTvVipMonth.setBackgroundResource(R.drawable.shape_red_btn);
                mTvVipYear.setTextColor(ContextCompat.getColor(mContext, R.color.colorTextNormal));
                mTvVipYear.setBackgroundResource(R.drawable.shape_gtay_btn);
                type = 1;
                if (!TextUtils.isEmpty(monthPrice)) {
                    mBtnCommit.setText("￥" + monthPrice);
                }
                break;
            // Mirror of the month branch, setting type 2 and showing yearPrice once it has loaded.
            case R.id.tv_vip_year:
                type = 2;
                mTvVipYear.setTextColor(ContextCompat.getColor(mContext, R.color.colorWhite));
                mTvVipYear.setBackgroundResource(R.drawable.shape_red_btn);
                mTvVipMonth.setTextColor(ContextCompat.getColor(mContext, R.color.colorTextNormal));
                mTvVipMonth.setBackgroundResource(R.drawable.shape_gtay_btn);
                if (!TextUtils.isEmpty(yearPrice)) {
                    mBtnCommit.setText("￥" + yearPrice);
                }
                break;
        }
    }
}
