/*
 * Collects an amount, an Alipay account entered twice, a real name, an ID number, a phone and
 * three text parts, then submits them through crashWallet. The balance comes from the "tag" extra
 * and is shown in mTvMoney. onViewClicked checks the fields in a fixed order and shows one toast
 * for the first problem it finds. A request goes out only when every check passes and the amount
 * does not exceed the balance. On success a dialog is shown, and its button sets RESULT_OK and
 * closes the screen.
 */
package com.telvinix.chronic.disease.ui.activity.mine;

import android.app.Dialog;
import android.os.Bundle;
import android.text.TextUtils;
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
import com.telvinix.chronic.disease.view.DialogMaker;

public class CrashActivity extends BaseActivity {

    @Bind(R.id.tv_money)
    TextView mTvMoney;
    @Bind(R.id.et_money_colon)
    EditText mEtMoneyColon;
    @Bind(R.id.et_ali_pay_user)
    EditText mEtAliPayUser;
    @Bind(R.id.et_real_name)
    EditText mEtRealName;
    @Bind(R.id.et_ali_topay_user)
    EditText mEtAliTopayUser;
    @Bind(R.id.et_idnum)
    EditText etIdnum;
    @Bind(R.id.et_phone)
    EditText etPhone;
    @Bind(R.id.et_hospital)
    EditText etHospital;
    @Bind(R.id.et_section_office)
    EditText etSectionOffice;
    @Bind(R.id.et_all_name)
    EditText etAllName;
    /**
     * Replaced in initViews by the "tag" extra, which is null when the extra is absent. A null
     * balance later fails parsing and shows the invalid-amount toast.
     */
    private String mBalance = "0";

    @Override
    protected void initViews() {
        setmTitle("提现");
        mBalance = intent.getStringExtra("tag");
        mTvMoney.setText(mBalance);
    }

    @Override
    protected void initData() {

    }

    @Override
    protected int getContentViewLayoutID() {
        return R.layout.activity_crash;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
    }


    /**
     * ButterKnife's ViewBinder wires this to btn_confirm.
     */
    @OnClick(R.id.btn_confirm)
    public void onViewClicked() {
        String money = mEtMoneyColon.getText().toString();
        String alipayname = mEtAliPayUser.getText().toString();
        String realname = mEtRealName.getText().toString();
        String aliToPay = mEtAliTopayUser.getText().toString();
        String idNum = etIdnum.getText().toString();
        String phone = etPhone.getText().toString();
        // The three inputs are joined with no separator into the single section parameter. For
        // example, "A", "B" and "C" are sent as "ABC".
        String section = etHospital.getText().toString() + etSectionOffice.getText().toString() + etAllName.getText().toString();
        // Required fields are checked in order: amount, account, real name, repeated account, ID
        // number, phone. Only the first empty one is reported.
        if (TextUtils.isEmpty(money)) {
            showToast("请输入提现金额");
        } else if (TextUtils.isEmpty(alipayname)) {
            showToast("请输入提现支付宝账号");
        } else if (TextUtils.isEmpty(realname)) {
            showToast("请输入提现真实名字");
        } else if (TextUtils.isEmpty(aliToPay)) {
            showToast("请再次输入支付宝账号");
        } else if (TextUtils.isEmpty(idNum)) {
            showToast("请输入身份证号码");
        } else if (TextUtils.isEmpty(phone)) {
            showToast("请输入联系电话");
        } else if (alipayname.equals(aliToPay)) {
            // Only the exact text "0" is stopped here. Other forms of zero, such as "0.0", go on
            // to the numeric checks.
            if (money.equals("0")) {
                showToast("提现的金额不能为0");
            } else {
                // Text that is not a number, or a missing balance, is refused. For example, a
                // balance of "100.5" with an amount of "120" is refused, while "100.5" is allowed.
                double balance, amount;
                try {
                    balance = Double.parseDouble(mBalance);
                    amount = Double.parseDouble(money);
                } catch (NumberFormatException | NullPointerException e) {
                    showToast("请输入正确的提现金额");
                    return;
                }
                if (amount > balance) {
                    showToast("提现的金额不能大于余额");

                } else {
                    // The request carries the raw amount text, not the parsed double.
                    HttpHelperUser.getInstance(mContext).crashWallet(new ProgressSubscriber<>(mContext, new IOnNextListener<BaseResult>() {
                        @Override
                        public void onNext(BaseResult result) {
                            // State 1 shows the server's message and opens the commit dialog. Any
                            // other state shows a fixed toast no matter what the server's message
                            // says.
                            if (result.getState() == 1) {
                                showToast(result.getMsg());
                                DialogMaker.showCommitDialog(mContext, new DialogMaker.DialogCallBack() {
                                    @Override
                                    public void onButtonClicked(Dialog dialog, int action, Object tag) {
                                        setResult(RESULT_OK);
                                        finish();
                                    }

                                    @Override
                                    public void onCancelDialog(Dialog dialog, Object tag) {

                                    }
                                }, true, true);
                            } else {
                                showToast("每周只能提现一次");
                            }
                        }
                    }), HttpRequestParams.crashWallet(money, alipayname, realname, idNum, phone, section));
                }
            }
        } else {
            showToast("两次输入的支付宝账号不一致");
        }


    }
}
