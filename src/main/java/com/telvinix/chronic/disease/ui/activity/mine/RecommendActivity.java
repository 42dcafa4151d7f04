/*
 * Loads the user's recommend code when the screen opens, and asks the server to send a share SMS
 * to the entered phone number when the button is tapped. Both requests go through HttpHelperUser
 * with the token parameters from HttpRequestParams and a ProgressSubscriber tied to this screen,
 * whose listener receives the response. The code request comes back as raw text and is parsed here
 * with JSONObject, while the share request comes back as a BaseResult.
 */
package com.telvinix.chronic.disease.ui.activity.mine;

import android.os.Bundle;
import android.text.TextUtils;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.telvinix.chronic.disease.R;
import com.telvinix.chronic.disease.base.BaseActivity;
import com.telvinix.chronic.disease.http.base.BaseResult;
import com.telvinix.chronic.disease.http.httphelper.HttpHelperUser;
import com.telvinix.chronic.disease.http.httphelper.HttpRequestParams;
import com.telvinix.chronic.disease.http.subscriber.IOnNextListener;
import com.telvinix.chronic.disease.http.subscriber.ProgressSubscriber;
import com.telvinix.chronic.disease.util.recyclerview.utils.ScreenUtil;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.Map;

/**
 * 推荐好友: shows my recommend code and sends it to a friend's phone by SMS.
 */
public class RecommendActivity extends BaseActivity {

    @Bind(R.id.tv_code)
    TextView mTvCode;
    @Bind(R.id.et_phone)
    EditText mEtPhone;
    @Bind(R.id.btn_share)
    Button mBtnShare;

    @Override
    protected void initViews() {
        setmTitle("推荐好友");
    }

    @Override
    protected void initData() {
        // Runs from BaseActivity.onCreate after the views are bound, so mTvCode exists when the
        // reply arrives.
        HttpHelperUser.getInstance(mContext).smsshareCode(new ProgressSubscriber<>(mContext, new IOnNextListener<String>() {
            @Override
            public void onNext(String s) {
                try {
                    JSONObject object = new JSONObject(s);
                    // On state 1, "data" is my code. Any other state shows "msg" and also passes it
                    // to ScreenUtil.exitLogin.
                    if (object.getInt("state") == 1) {
                        // For example, data "A1B2" is shown as 我的推荐码：A1B2.
                        mTvCode.setText("我的推荐码：" + object.getString("data"));
                    } else {
                        showToast(object.getString("msg"));
                        ScreenUtil.exitLogin(object.getString("msg"), mContext);
                    }
                } catch (JSONException e) {
                    // A reply that is not valid JSON, or lacks the state, data or msg key it
                    // needs, is only logged, and the screen keeps its previous text.
                    e.printStackTrace();
                }
            }
        }), HttpRequestParams.includeToken());
    }

    @Override
    protected int getContentViewLayoutID() {
        return R.layout.activity_recommend;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // super.onCreate performs the whole BaseActivity setup, including initViews and initData,
        // before the next line runs.
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
    }

    @OnClick(R.id.btn_share)
    public void onViewClicked() {
        String phone = mEtPhone.getText().toString();
        // TextUtils.isEmpty rejects only null or empty text. Any other input, spaces included, is
        // sent as entered.
        if (TextUtils.isEmpty(phone)) {
            showToast("请输入手机号码");
        } else {
            // The phone number is added to the token parameters under the key "phone".
            Map<String, Object> map = HttpRequestParams.includeToken();
            map.put("phone", phone);
            HttpHelperUser.getInstance(mContext).smsshare(new ProgressSubscriber<>(mContext, new IOnNextListener<BaseResult>() {
                @Override
                public void onNext(BaseResult result) {
                    // The server's message is shown whatever the state; a failed state also goes
                    // to ScreenUtil.exitLogin.
                    showToast(result.getMsg());
                    if (result.getState() != 1) {
                        ScreenUtil.exitLogin(result.getMsg(), mContext);
                    }
                }
            }), map);
        }
    }
}
