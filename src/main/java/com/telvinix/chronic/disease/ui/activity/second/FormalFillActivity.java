/*
 * A form screen where the user confirms a patient's case and submits it. initViews titles the
 * toolbar and turns its right menu into the submit button. It also reads zid from the "tag" intent
 * extra and creates a ChooseViewPopup that reports the chosen relationship through the onTv1 to
 * onTv7 callbacks. onViewClicked either opens that popup or calls commitInfo. commitInfo checks
 * seven values in a fixed order and stops at the first empty one with a toast; otherwise it posts
 * them together with zid. On a successful response it shows the server message, sets RESULT_OK and
 * closes the screen.
 */
package com.telvinix.chronic.disease.ui.activity.second;

import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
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
import com.telvinix.chronic.disease.view.ChooseViewPopup;

/**
 * 帮TA证实 的填写界面
 */

public class FormalFillActivity extends BaseActivity implements ChooseViewPopup.OnMenuClick {
    @Bind(R.id.et_hs_name)
    EditText mEtHsName;
    @Bind(R.id.et_hs)
    EditText mEtHs;
    @Bind(R.id.et_hs_money)
    EditText mEtHsMoney;
    @Bind(R.id.et_hs_content)
    EditText mEtHsContent;
    @Bind(R.id.toolbar_title)
    TextView mToolbarTitle;
    @Bind(R.id.toolbar_right_menu)
    TextView mToolbarRightMenu;
    @Bind(R.id.tv_relative)
    TextView mTvRelative;
    @Bind(R.id.iv_arrow_down)
    ImageView mIvArrowDown;
    @Bind(R.id.et_id)
    EditText mEtId;
    @Bind(R.id.et_name)
    EditText mEtName;
    @Bind(R.id.vi_mask)
    View mViMask;

    private ChooseViewPopup mChooseViewPopup;
    @Bind(R.id.ll_relative)
    LinearLayout mLlRelative;

    /**
     * Starts empty, and initViews replaces it with the "tag" extra, which is null when the caller
     * did not supply one. It is sent as the last request parameter.
     */
    private String zid = "";

    @Override
    protected int getContentViewLayoutID() {
        return R.layout.activity_fromal_fill;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Binds the @Bind fields and the @OnClick handler to the views of this activity's layout.
        ButterKnife.bind(this);
    }

    @Override
    protected void initViews() {
        setmTitle("帮TA证实");
        // The right menu is this screen's submit action: tapping it reaches commitInfo through
        // onViewClicked.
        mToolbarRightMenu.setVisibility(View.VISIBLE);
        mToolbarRightMenu.setText("证实");
        mToolbarRightMenu.setTextColor(Color.WHITE);


        zid = getIntent().getStringExtra("tag");

        // A single popup is created here and reused on every tap of the relative row.
        // onViewClicked and the onTv callbacks dereference mChooseViewPopup, so they depend on
        // initViews having run first.
        mChooseViewPopup = new ChooseViewPopup(mContext);
        mChooseViewPopup.setOnMenuClick(this);
    }

    @Override
    protected void initData() {

    }

    /**
     * Any id other than these two falls through the switch and does nothing.
     */
    @OnClick({R.id.toolbar_right_menu, R.id.ll_relative})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.toolbar_right_menu:
                commitInfo();
                break;
            case R.id.ll_relative:
                // Gives the popup the mask view before showing it, then anchors the popup to the
                // arrow icon.
                mChooseViewPopup.setMaskView(mViMask);
                mChooseViewPopup.showAtBottom(mIvArrowDown);
                break;
        }
    }

    @Override
    public void onTv1(View v, TextView tv) {
        mTvRelative.setText(tv.getText().toString());
        mChooseViewPopup.dismiss();
    }

    @Override
    public void onTv2(View v, TextView tv) {
        mTvRelative.setText(tv.getText().toString());
        mChooseViewPopup.dismiss();
    }

    @Override
    public void onTv3(View v, TextView tv) {
        mTvRelative.setText(tv.getText().toString());
        mChooseViewPopup.dismiss();
    }

    @Override
    public void onTv4(View v, TextView tv) {
        mTvRelative.setText(tv.getText().toString());
        mChooseViewPopup.dismiss();
    }

    @Override
    public void onTv5(View v, TextView tv) {
        mTvRelative.setText(tv.getText().toString());
        mChooseViewPopup.dismiss();
    }

    @Override
    public void onTv6(View v, TextView tv) {
        mTvRelative.setText(tv.getText().toString());
        mChooseViewPopup.dismiss();
    }

    @Override
    public void onTv7(View v, TextView tv) {
        mTvRelative.setText(tv.getText().toString());
        mChooseViewPopup.dismiss();
    }

    // 判断信息
    public void commitInfo() {
        // Values are read exactly as typed, without trimming. A field that holds only a space has
        // length 1, so it passes the TextUtils.isEmpty checks below.
        String relative = mTvRelative.getText().toString();
        String name = mEtName.getText().toString();
        String id = mEtId.getText().toString();
        String hsName = mEtHsName.getText().toString();
        String hs = mEtHs.getText().toString();
        String money = mEtHsMoney.getText().toString();
        String content = mEtHsContent.getText().toString();

        // The checks run in this fixed order and return at the first failure, so each tap shows at
        // most one toast. For example, with every field blank the user sees only the relationship
        // prompt.
        if (TextUtils.isEmpty(relative)) {
            showToast("请选择亲戚关系");
            return;
        }
        if (TextUtils.isEmpty(name)) {
            showToast("请输入证实者姓名");
            return;
        }
        if (TextUtils.isEmpty(id)) {
            showToast("请输入证实者身份证号");
            return;
        }
        if (TextUtils.isEmpty(hsName)) {
            showToast("请输入患者姓名");
            return;
        }
        if (TextUtils.isEmpty(hs)) {
            showToast("请输入所患疾病");
            return;
        }
        if (TextUtils.isEmpty(money)) {
            showToast("请输入捐款金额");
            return;
        }
        if (TextUtils.isEmpty(content)){
            showToast("请输入证实内容");
            return;
        }


        // The request is sent only after all seven checks pass. hs fills two slots in the
        // parameter list, and zid is passed last. Only the success callback is handled here: it
        // shows the server's message and returns RESULT_OK to the starting activity before this
        // one finishes.
        HttpHelperUser.getInstance(mContext).upProjectRelatives(new ProgressSubscriber<BaseResult>(mContext, new IOnNextListener<BaseResult>() {
            @Override
            public void onNext(BaseResult baseResult) {
                showToast(baseResult.getMsg());
                setResult(RESULT_OK);
                finish();
            }
        }), HttpRequestParams.upProjectRelatives(name, hsName, relative, hs, money, id, content, hs, zid));
    }
}
