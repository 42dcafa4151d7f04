/*
 * Shows one block of server-supplied HTML text, chosen by the "tag" intent extra. initViews reads
 * the tag and the optional "type" id and uses the tag as the title. initData then compares the tag
 * with fixed labels and fires the matching HttpHelperUser request through a ProgressSubscriber,
 * and each listener parses the JSON reply into mTvDetail. The checks are independent if-blocks, so
 * a tag containing several keywords starts several requests. setTextHtml serves the replies whose
 * "data" field is the HTML itself.
 */
package com.telvinix.chronic.disease.ui.activity;

import android.os.Bundle;
import android.text.Html;
import android.text.TextUtils;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.telvinix.chronic.disease.R;
import com.telvinix.chronic.disease.base.BaseActivity;
import com.telvinix.chronic.disease.http.httphelper.HttpHelperUser;
import com.telvinix.chronic.disease.http.httphelper.HttpRequestParams;
import com.telvinix.chronic.disease.http.subscriber.IOnNextListener;
import com.telvinix.chronic.disease.http.subscriber.ProgressSubscriber;

import org.json.JSONException;
import org.json.JSONObject;

public class DetailActivity extends BaseActivity {

    @Bind(R.id.tv_detail)
    TextView mTvDetail;
    private String tag = "";
    private String typeId = "";

    @Override
    protected int getContentViewLayoutID() {
        return R.layout.activity_detail;
    }

    @Override
    protected void initViews() {
        tag = getIntent().getStringExtra("tag");
        // Without a "type" extra, typeId stays "" and the three id-based requests below are skipped.
        if (getIntent().hasExtra("type")){
            typeId = getIntent().getStringExtra("type");
        }
        // The title starts as the raw tag. The two agreement branches in initData replace it.
        setmTitle(tag);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
    }

    @Override
    protected void initData() {
        // The two agreement labels need an exact equals match, while the later labels use
        // contains, so a tag with extra text around the keyword still matches those.
        if (tag.equals("用户协议")) {
            setmTitle("平台协议");
            // The userAgreement reply goes through setTextHtml, which expects the HTML directly
            // under "data".
            HttpHelperUser.getInstance(mContext).userAgreement(new ProgressSubscriber<String>(mContext, new IOnNextListener<String>() {
                @Override
                public void onNext(String resultCallback) {
                    setTextHtml(resultCallback);
                }
            }), HttpRequestParams.includeToken());
        }
        if (tag.equals("平台协议")) {
            setmTitle("用户协议");
            HttpHelperUser.getInstance(mContext).agreement(new ProgressSubscriber<String>(mContext, new IOnNextListener<String>() {
                @Override
                public void onNext(String resultCallback) {
                    try {
                        JSONObject jsonObject = new JSONObject(resultCallback);
                        // The agreement reply has a different shape. A state of 1 means success
                        // and "data" is itself a JSON string whose "content" holds the HTML. Any
                        // other state shows "msg" as a toast.
                        if (jsonObject.getInt("state") == 1) {
                            JSONObject json = new JSONObject(jsonObject.getString("data"));
                            mTvDetail.setText(Html.fromHtml(json.getString("content")));
                        } else {
                            showToast(jsonObject.getString("msg"));
                        }
                    } catch (JSONException e) {
                        // A malformed reply or a missing key only logs the stack trace, and the
                        // view keeps whatever text it had.
                        e.printStackTrace();
                    }
                }
            }), HttpRequestParams.includeToken());
        }
        if (tag.equals("关于我们")) {
            HttpHelperUser.getInstance(mContext).aboutUs(new ProgressSubscriber<String>(mContext, new IOnNextListener<String>() {
                @Override
                public void onNext(String resultCallback) {
                    setTextHtml(resultCallback);
                }
            }), HttpRequestParams.includeToken());
        }
        // This tag and the next one both call the same secret endpoint with the token-only
        // parameters, and both render through setTextHtml.
        if (tag.contains("筹款")) {
            HttpHelperUser.getInstance(mContext).secret(new ProgressSubscriber<String>(mContext, new IOnNextListener<String>() {
                @Override
                public void onNext(String resultCallback) {
                    setTextHtml(resultCallback);
                }
            }), HttpRequestParams.includeToken());
        }
        if (tag.contains("友情链接")) {
            HttpHelperUser.getInstance(mContext).secret(new ProgressSubscriber<String>(mContext, new IOnNextListener<String>() {
                @Override
                public void onNext(String resultCallback) {
                    setTextHtml(resultCallback);
                }
            }), HttpRequestParams.includeToken());
        }
        // Parameters come from typeId. "data" holds a JSON object whose "reason" field is the
        // HTML.
        if (tag.contains("提现原因") && !TextUtils.isEmpty(typeId)){  //提现原因
            HttpHelperUser.getInstance(mContext).crashReason(new ProgressSubscriber<String>(mContext, new IOnNextListener<String>() {
                @Override
                public void onNext(String resultCallback) {
                    try {
                        JSONObject jsonObject = new JSONObject(resultCallback);
                        // getString throws JSONException when "data" is missing, which lands in
                        // the catch. An empty value leaves the view unchanged, with no placeholder
                        // text, unlike setTextHtml.
                        if (!TextUtils.isEmpty(jsonObject.getString("data"))){
                            JSONObject data = new JSONObject(jsonObject.getString("data"));
                            mTvDetail.setText(Html.fromHtml(data.getString("reason")));
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }
            }),HttpRequestParams.crashReason(typeId));
        }
        // The request parameters are built with crashReason from typeId. The "data" field is the
        // HTML itself.
        if (tag.contains("会员详情") && !TextUtils.isEmpty(typeId)){     //用户的会员详情
            HttpHelperUser.getInstance(mContext).vipDetail(new ProgressSubscriber<String>(mContext, new IOnNextListener<String>() {
                @Override
                public void onNext(String resultCallback) {
                    try {
                        JSONObject jsonObject = new JSONObject(resultCallback);
                        if (!TextUtils.isEmpty(jsonObject.getString("data"))){
                            mTvDetail.setText(Html.fromHtml(jsonObject.getString("data")));
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }
            }),HttpRequestParams.crashReason(typeId));
        }
        // projectReason builds its own parameters from typeId and reads the HTML from the "cause"
        // field of the nested "data" object.
        if (tag.contains("失败原因") && !TextUtils.isEmpty(typeId)){       //失败的任务原因
            HttpHelperUser.getInstance(mContext).projectReason(new ProgressSubscriber<String>(mContext, new IOnNextListener<String>() {
                @Override
                public void onNext(String resultCallback) {
                    try {
                        JSONObject jsonObject = new JSONObject(resultCallback);
                        if (!TextUtils.isEmpty(jsonObject.getString("data"))) {
                            JSONObject data = new JSONObject(jsonObject.getString("data"));
                            mTvDetail.setText(Html.fromHtml(data.getString("cause")));
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }
            }),HttpRequestParams.projectReason(typeId));
        }
    }

    /**
     * 展示html中的文字
     * @param result  html格式的数据
     */
    private void setTextHtml(String result){
        // Used by the userAgreement, aboutUs and both secret replies. The text view is written
        // only when the reply parses.
        try {
            JSONObject jsonObject = new JSONObject(result);
            String data = jsonObject.getString("data");
            if (!TextUtils.isEmpty(data)) {
                mTvDetail.setText(Html.fromHtml(data));
            }else {
                 // An empty "data" shows the placeholder text. A missing "data" key throws instead
                 // and ends in the catch, leaving the view as it was.
                 mTvDetail.setText("暂无数据");
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }
}
