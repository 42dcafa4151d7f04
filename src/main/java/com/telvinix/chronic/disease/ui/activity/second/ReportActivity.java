/*
 * Collects a report made of a description, a contact name and a contact phone. It submits them for
 * the item whose id arrives in the "tag" intent extra. Validation stops at the first blank input.
 * The screen closes only when the server reports state 1.
 */
package com.telvinix.chronic.disease.ui.activity.second;

import android.os.Bundle;
import android.text.TextUtils;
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

public class ReportActivity extends BaseActivity {
    @Bind(R.id.et_desc)
    EditText mEtDesc;
    @Bind(R.id.et_money_other)
    EditText mEtMoneyOther;
    @Bind(R.id.et_contact_phone)
    EditText mEtContactPhone;
    /**
     * Starts empty and is replaced in initViews by the "tag" extra, which is null when the extra
     * is absent. TextUtils.isEmpty treats null and "" alike.
     */
    private String zid = "";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Fields are bound only after super.onCreate returns. Any earlier access to them sees
        // null.
        ButterKnife.bind(this);
    }

    @Override
    protected int getContentViewLayoutID() {
        return R.layout.activity_report;
    }

    @Override
    protected void initViews() {
        zid = getIntent().getStringExtra("tag");
        setmTitle("举报");
    }

    @Override
    protected void initData() {
    }

    @OnClick(R.id.btn_commit)
    public void onViewClicked() {
        String content = mEtDesc.getText().toString();
        // The contact person's name is read from the field named mEtMoneyOther.
        String contact_person = mEtMoneyOther.getText().toString();
        String contact_phone = mEtContactPhone.getText().toString();
        // Checks run in the order content, name, phone, so a form with several blanks shows only
        // the first matching prompt per click.
        if (TextUtils.isEmpty(content)) {
            showToast("请输入举报的内容");
            return;
        }
        if (TextUtils.isEmpty(contact_person)) {
            showToast("请输入联系人名称");
            return;
        }
        if (TextUtils.isEmpty(contact_phone)) {
            showToast("请输入联系人电话");
            return;
        }
        // With no item id the click does nothing and gives no message, even though all three
        // inputs passed.
        if (!TextUtils.isEmpty(zid)) {
            HttpHelperUser.getInstance(mContext).projectReport(new ProgressSubscriber<>(mContext, new IOnNextListener<BaseResult>() {
                @Override
                public void onNext(BaseResult baseResult) {
                    // The server message is shown whether or not the report succeeded. A failure
                    // leaves the form filled in for another try.
                    showToast(baseResult.getMsg());
                    if (baseResult.getState() == 1) {
                        finish();
                    }
                }
            }), HttpRequestParams.projectReport(zid, content, contact_phone, contact_person));
        }
    }
}
