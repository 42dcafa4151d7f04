/*
 * Sends the text typed into mEtContent to the server through feedbackSuggest. An empty entry only
 * shows a toast. When the request succeeds, the server's message is shown and the screen closes.
 * The field and button come from FeedBackActivity$$ViewBinder, which ButterKnife.bind runs in
 * onCreate.
 */
package com.telvinix.chronic.disease.ui.activity.mine;

import android.os.Bundle;
import android.text.TextUtils;
import android.widget.Button;
import android.widget.EditText;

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

public class FeedBackActivity extends BaseActivity {

    @Bind(R.id.et_content)
    EditText mEtContent;
    @Bind(R.id.btn_commit)
    Button mBtnCommit;

    @Override
    protected void initViews() {
        setmTitle("我的反馈");
    }

    @Override
    protected void initData() {

    }

    @Override
    protected int getContentViewLayoutID() {
        return R.layout.activity_feed_back;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
    }


    @OnClick(R.id.btn_commit)
    public void onViewClicked() {
        String content = mEtContent.getText().toString();
        // TextUtils.isEmpty counts only zero-length text as empty, so input made only of spaces is
        // still sent.
        if (TextUtils.isEmpty(content)) {
            showToast("请输入建议");
        } else {
            HttpHelperUser.getInstance(mContext).feedbackSuggest(new ProgressSubscriber<>(mContext, new IOnNextListener<BaseResult>() {
                @Override
                public void onNext(BaseResult result) {
                    // The screen closes after any reply that reaches onNext, whatever the reply's
                    // message says.
                    showToast(result.getMsg());
                    finish();
                }
            }), HttpRequestParams.feedbackSuggest(content));
        }
    }
}
