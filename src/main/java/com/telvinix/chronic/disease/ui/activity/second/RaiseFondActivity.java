/*
 * Donation form for a project: the user picks one of six preset amounts or types a custom one,
 * enters a description, and confirms. The chosen preset is kept in money and mirrored in the
 * mTvPrice label. Typing a custom amount unchecks every preset, and picking a preset clears the
 * custom field, so the two inputs stay exclusive. commitInfo lets a non-empty custom amount
 * override money and requires a description. The agreement link fetches a URL from the server and
 * opens it in WebViewActivity.
 */
package com.telvinix.chronic.disease.ui.activity.second;

import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.telvinix.chronic.disease.R;
import com.telvinix.chronic.disease.base.BaseActivity;
import com.telvinix.chronic.disease.base.WebViewActivity;
import com.telvinix.chronic.disease.http.httphelper.HttpHelperUser;
import com.telvinix.chronic.disease.http.httphelper.HttpRequestParams;
import com.telvinix.chronic.disease.http.subscriber.IOnNextListener;
import com.telvinix.chronic.disease.http.subscriber.ProgressSubscriber;
import com.telvinix.chronic.disease.ui.bean.ProjectBean;
import com.telvinix.chronic.disease.util.recyclerview.utils.ScreenUtil;
import com.telvinix.chronic.disease.view.MyRadioGroup;

import org.json.JSONException;
import org.json.JSONObject;

//筹款项目页面
public class RaiseFondActivity extends BaseActivity implements RadioGroup.OnCheckedChangeListener {

    @Bind(R.id.rb_ten)
    RadioButton mRbTen;
    @Bind(R.id.rb_thirty)
    RadioButton mRbThirty;
    @Bind(R.id.rb_fifty)
    RadioButton mRbFifty;
    @Bind(R.id.rb_money_hundred)
    RadioButton mRbMoneyHundred;
    @Bind(R.id.rb_hundred_thirty)
    RadioButton mRbHundredThirty;
    @Bind(R.id.rb_fifty_hundred)
    RadioButton mRbFiftyHundred;
    @Bind(R.id.rg_money)
    MyRadioGroup mRgMoney;
    @Bind(R.id.et_money_other)
    EditText mEtMoneyOther;
    @Bind(R.id.et_desc)
    EditText mEtDesc;
    @Bind(R.id.tv_price)
    TextView mTvPrice;

    /**
     * Filled in initViews after binding so the text watcher can uncheck every preset in one loop.
     */
    RadioButton[] radioButtons;

    /**
     * Defaults to the ten preset, matching the "￥10" label set in initViews; only onCheckedChanged
     * and commitInfo change it.
     */
    private String money = "10";

    @Override
    protected void initViews() {

        // The title comes from the ProjectBean extra "bean"; without that extra, no title is set
        // here.
        ProjectBean bean = (ProjectBean) getIntent().getSerializableExtra("bean");
        if (null != bean) {
            setmTitle(bean.getTitle());
        }


        mTvPrice.setText("￥10");
        radioButtons = new RadioButton[]{mRbTen, mRbThirty, mRbFifty, mRbMoneyHundred,
                mRbHundredThirty, mRbFiftyHundred};
        mRgMoney.setOnCheckedChangeListener(this);
        mEtMoneyOther.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
            }

            @Override
            public void afterTextChanged(Editable editable) {
                String content = editable.toString();
                // An empty field is ignored, including the one onCheckedChanged produces when it
                // clears the input, so clearing never unchecks the preset just chosen. money is
                // not changed here; commitInfo reads the typed text itself.
                if (!TextUtils.isEmpty(content)) {
                    mTvPrice.setText("￥" + content);
                    for (int i = 0; i < radioButtons.length; i++) {
                        radioButtons[i].setChecked(false);
                    }
                }
            }
        });

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
    }

    @Override
    protected int getContentViewLayoutID() {
        return R.layout.activity_raise_found;
    }

    @Override
    protected void initData() {

    }

    @OnClick({R.id.tv_confirm_pay, R.id.tv_agreement})
    public void onViewClicked(View view) {
        switch (view.getId()) {


            case R.id.tv_confirm_pay:
                commitInfo();
                break;

            case R.id.tv_agreement:
                HttpHelperUser.getInstance(mContext).agreement(new ProgressSubscriber<String>(mContext, new IOnNextListener<String>() {
                    @Override
                    public void onNext(String s) {
                        try {
                            JSONObject jsonObject = new JSONObject(s);
                            // State 1 means success, and data holds the agreement URL, which is
                            // opened with tag "1". Any other state shows msg and passes it to
                            // ScreenUtil.exitLogin. A parse error is only printed, so nothing
                            // happens on screen.
                            if (jsonObject.getInt("state") == 1) {
                                String data = jsonObject.getString("data");
                                Bundle bundle = new Bundle();
                                bundle.putString("url", data);
                                bundle.putString("tag", "1");
                                bundle.putString("title", "平台协议");
                                goToActivity(WebViewActivity.class, bundle);
                            } else {
                                showToast(jsonObject.getString("msg"));

                                ScreenUtil.exitLogin(jsonObject.getString("msg"), mContext);
                            }

                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }
                }), HttpRequestParams.includeToken());
                break;
        }
    }

    @Override
    public void onCheckedChanged(RadioGroup radioGroup, int id) {
        // Clearing the custom amount fires the watcher with empty text, which it ignores. For
        // example, typing 25 and then tapping the fifty preset empties the field and sets money to
        // "50" and the label to ￥50.
        String content = mEtMoneyOther.getText().toString();
        if (!TextUtils.isEmpty(content)) {
            mEtMoneyOther.setText("");
        }
        // An id that matches no case, such as the -1 a RadioGroup reports when its check is
        // cleared, leaves money and the label unchanged.
        switch (id) {
            case R.id.rb_ten:
                money = "10";
                mTvPrice.setText("￥10");

                break;
            case R.id.rb_fifty:
                money = "50";
                mTvPrice.setText("￥50");

                break;
            case R.id.rb_fifty_hundred:
                money = "500";
                mTvPrice.setText("￥500");

                break;
            case R.id.rb_hundred_thirty:
                money = "300";
                mTvPrice.setText("￥300");

                break;
            case R.id.rb_money_hundred:
                money = "100";
                mTvPrice.setText("￥100");

                break;
            case R.id.rb_thirty:
                money = "30";
                mTvPrice.setText("￥30");

                break;
        }
    }

    //提交信息
    private void commitInfo() {
        String moneyOther = mEtMoneyOther.getText().toString();
        String desc = mEtDesc.getText().toString();
        // A typed amount wins over the preset: with thirty checked and 45 typed, money becomes
        // "45". The typed text is used as it stands.
        if (!TextUtils.isEmpty(moneyOther)) {
            money = moneyOther;
        }
        // An empty description stops the submit with a toast; by then, money has already been
        // overwritten by any typed amount.
        if (TextUtils.isEmpty(desc)) {
            showToast("请输入描述内容");
            return;
        }

    }
}
