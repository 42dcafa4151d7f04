/*
 * Collects a fundraising form and sends it to the server, either as a new project or as an edit of
 * the project passed in the intent. initViews builds the photo grid, the radio and checkbox
 * listeners and the PhotoTaker. initData, when a ProjectBean arrives, loads its details, fills the
 * fields and switches to edit mode. Picked photos return through onPhotoResult and are uploaded;
 * the PhotoTaker type current at that moment decides whether the returned name joins the grid
 * lists or becomes zurl or furl. commitInfo checks the fields in a fixed order, stops at the first
 * failure with a toast, then sends every value, with the image names as one JSON array.
 */
package com.telvinix.chronic.disease.ui.activity.second;

import android.app.Dialog;
import android.content.Intent;
import android.graphics.Paint;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.alibaba.fastjson.JSON;
import com.bumptech.glide.Glide;
import com.telvinix.chronic.disease.R;
import com.telvinix.chronic.disease.base.BaseActivity;
import com.telvinix.chronic.disease.base.WebViewActivity;
import com.telvinix.chronic.disease.http.constant.NetDefine;
import com.telvinix.chronic.disease.http.httphelper.HttpHelperUser;
import com.telvinix.chronic.disease.http.httphelper.HttpRequestParams;
import com.telvinix.chronic.disease.http.subscriber.IOnNextListener;
import com.telvinix.chronic.disease.http.subscriber.ProgressSubscriber;
import com.telvinix.chronic.disease.ui.adapter.RecyclerImgAdapter;
import com.telvinix.chronic.disease.ui.bean.EditDetailBean;
import com.telvinix.chronic.disease.ui.bean.ProjectBean;
import com.telvinix.chronic.disease.ui.bean.RaiseInfoBean;
import com.telvinix.chronic.disease.util.recyclerview.RecycleViewDivider;
import com.telvinix.chronic.disease.util.recyclerview.ScrollGridLayoutManager;
import com.telvinix.chronic.disease.util.recyclerview.utils.ScreenUtil;
import com.telvinix.chronic.disease.util.shares.PreferencesHelper;
import com.telvinix.chronic.disease.util.takephoto.UploadBean;
import com.telvinix.chronic.disease.util.takephoto.util.PhotoTaker;
import com.telvinix.chronic.disease.view.CheckBoxDrawable;
import com.telvinix.chronic.disease.view.DialogMaker;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Objects;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 功能描述:筹款信息填写
 */
public class RaiseInfoActivity extends BaseActivity implements CompoundButton.OnCheckedChangeListener, RecyclerImgAdapter.OnPhotoChangeListener, PhotoTaker.OnPhotoResult {
    @Bind(R.id.et_title)
    EditText mEtTitle;
    @Bind(R.id.et_raise_money)
    EditText mEtRaiseMoney;
    @Bind(R.id.et_raise_reason)
    EditText mEtRaiseReason;
    @Bind(R.id.jc_add_photo)
    RecyclerView mJcAddPhoto;
    @Bind(R.id.et_person_name)
    EditText mEtPersonName;
    @Bind(R.id.et_person_phone)
    EditText mEtPersonPhone;
    @Bind(R.id.et_address)
    EditText mEtAddress;
    @Bind(R.id.iv_photo1)
    ImageView mIvPhoto1;
    @Bind(R.id.iv_photo2)
    ImageView mIvPhoto2;
    @Bind(R.id.et_work_address)
    EditText mEtWorkAddress;
    @Bind(R.id.et_connect_person)
    EditText mEtConnectPerson;
    @Bind(R.id.rb_yes)
    RadioButton mRbYes;
    @Bind(R.id.rb_no)
    RadioButton mRbNo;
    @Bind(R.id.rg_1)
    RadioGroup mRg1;
    @Bind(R.id.rb_yes1)
    RadioButton mRbYes1;
    @Bind(R.id.rb_no1)
    RadioButton mRbNo1;
    @Bind(R.id.rg_2)
    RadioGroup mRg2;
    @Bind(R.id.et_name)
    EditText mEtName;
    @Bind(R.id.et_crash_bank)
    EditText mEtCrashBank;
    @Bind(R.id.et_crash_bank_username)
    EditText mEtCrashBankUsername;
    @Bind(R.id.et_crash_bank_username_confirm)
    EditText mEtCrashBankUsernameConfirm;
    @Bind(R.id.cb_agree1)
    CheckBoxDrawable mCbAgree1;
    @Bind(R.id.cb_agree2)
    CheckBoxDrawable mCbAgree2;
    @Bind(R.id.cb_agree3)
    CheckBoxDrawable mCbAgree3;
    @Bind(R.id.cb_agree4)
    CheckBoxDrawable mCbAgree4;
    @Bind(R.id.tv_raise_info_note)
    TextView mTvNote;
    @Bind(R.id.btn_commit)
    Button mBtnCommit;

    /**
     * mList feeds the grid adapter and holds full image URLs (BaseImUrl plus the uploaded name).
     * uploadList holds the bare names of the same grid photos in the same order, and those names
     * are what get submitted.
     */
    private ArrayList<UploadBean> mList = new ArrayList<>();
    private RecyclerImgAdapter photoAdapter;
    /**
     * url is the name from the latest upload response. zurl and furl keep the names for the two
     * single photos and stay empty until one is uploaded, which commitInfo treats as missing.
     */
    private String url = "";
    private String zurl = "";
    private String furl = "";
    private PhotoTaker photoTaker;
    // "-1" means the user has not picked an option yet
    private String status = "-1";
    /**
     * Same "-1"/"0"/"1" scheme as status, for the second radio group, set by
     * MedicalInsuranceRadioListener.
     */
    private String statuss = "-1";
    /**
     * The three flags mirror the first three agreement boxes through onCheckedChanged, and
     * commitInfo sends nothing until all three are true.
     */
    private boolean isFirst = false;
    private boolean isSecond = false;
    private boolean isThird = false;
    /**
     * Set only when editDetail answers with state 1; it makes commitInfo call editProjectInfo
     * instead of setProjectInfo.
     */
    private boolean isEdit = false;
    /**
     * Read from the intent's "bean" extra; null means the form creates a new project.
     */
    private ProjectBean projectBean;
    private List<String> uploadList = new ArrayList<>();

    /**
     * The two photo rows set the PhotoTaker type before starting the pick, because onPhotoResult
     * reads the type back later: 2 routes the upload to zurl and mIvPhoto1, 3 to furl and
     * mIvPhoto2.
     */
    @OnClick({R.id.ll_photo1, R.id.ll_photo2, R.id.btn_commit,R.id.tv_agree,R.id.tv_raise_info_note})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.ll_photo1:
                if (photoTaker != null) {
                    photoTaker.setType(2);
                    photoTaker.uploadHeadImage();
                }
                break;
            case R.id.ll_photo2:
                if (photoTaker != null) {
                    photoTaker.setType(3);
                    photoTaker.uploadHeadImage();
                }
                break;
            case R.id.btn_commit:
                commitInfo();
                break;
            case R.id.tv_agree:
                // Token-carrying request; on state 1 the "data" string opens as the url in
                // WebViewActivity. Any other state shows msg and passes it to
                // ScreenUtil.exitLogin. A reply missing a key or not JSON only prints the
                // JSONException.
                HttpHelperUser.getInstance(mContext).agreement(new ProgressSubscriber<String>(mContext, new IOnNextListener<String>() {
                    @Override
                    public void onNext(String result) {
                        try {
                            JSONObject object = new JSONObject(result);
                            if (object.getInt("state") == 1) {
                                String data = object.getString("data");
                                Bundle bundle = new Bundle();
                                bundle.putString("url", data);
                                bundle.putString("tag", "1");
                                bundle.putString("title", "平台协议");
                                goToActivity(WebViewActivity.class, bundle);
                            } else {
                                showToast(object.getString("msg"));
                                ScreenUtil.exitLogin(object.getString("msg"), mContext);
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }

                    }
                }), HttpRequestParams.includeToken());
                break;
            case R.id.tv_raise_info_note:
                // Same flow as the tv_agree case, but it calls secret and opens the page under a
                // different title.
                HttpHelperUser.getInstance(mContext).secret(new ProgressSubscriber<String>(mContext, new IOnNextListener<String>() {
                    @Override
                    public void onNext(String result) {
                        try {
                            JSONObject object = new JSONObject(result);
                            if (object.getInt("state") == 1) {
                                String data = object.getString("data");
                                Bundle bundle = new Bundle();
                                bundle.putString("url", data);
                                bundle.putString("tag", "1");
                                bundle.putString("title", "筹款秘典");
                                goToActivity(WebViewActivity.class, bundle);
                            } else {
                                showToast(object.getString("msg"));
                                ScreenUtil.exitLogin(object.getString("msg"), mContext);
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
    protected int getContentViewLayoutID() {
        return R.layout.activity_raise_info;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Fills the @Bind fields and click listeners through the generated
        // RaiseInfoActivity$$ViewBinder; the fields are null until then.
        ButterKnife.bind(this);

    }

    @Override
    protected void initViews() {
        setmTitle("筹款信息");
        // setFlags sets the paint's complete flag value, here only UNDERLINE_TEXT_FLAG, so the
        // clickable note text is drawn underlined.
        mTvNote.getPaint().setFlags(Paint. UNDERLINE_TEXT_FLAG ) ;
        // Four photo cells per row, with setScrollEnabled(false) applied to this grid.
        ScrollGridLayoutManager manager = new ScrollGridLayoutManager(RaiseInfoActivity.this, 4);
        manager.setScrollEnabled(false);
        mJcAddPhoto.setLayoutManager(manager);
        // The adapter is given mList, and every later change to mList here is followed by a notify
        // call on photoAdapter.
        photoAdapter = new RecyclerImgAdapter(mContext, mList);
        mJcAddPhoto.setAdapter(photoAdapter);
        photoAdapter.setOnPhotoChangeListener(this);
        mJcAddPhoto.addItemDecoration(new RecycleViewDivider(mContext, LinearLayoutManager.HORIZONTAL, 10, 0, 0, ContextCompat.getColor(mContext, R.color.colorWhite)));
        mJcAddPhoto.addItemDecoration(new RecycleViewDivider(mContext, LinearLayoutManager.VERTICAL, 20, 0, 0, ContextCompat.getColor(mContext, R.color.colorWhite)));
        // The group listeners turn the checked button into the status strings that commitInfo
        // validates and sends.
        mRg1.setOnCheckedChangeListener(new InsuranceRadioListener());
        mRg2.setOnCheckedChangeListener(new MedicalInsuranceRadioListener());
        // All four boxes report to this activity's onCheckedChanged.
        mCbAgree1.setOnCheckedChangeListener(this);
        mCbAgree2.setOnCheckedChangeListener(this);
        mCbAgree3.setOnCheckedChangeListener(this);
        mCbAgree4.setOnCheckedChangeListener(this);
        // Type 1 is the default route into the grid lists. This activity receives photo results,
        // and permission and activity results are forwarded back to photoTaker below.
        photoTaker = new PhotoTaker(RaiseInfoActivity.this);
        photoTaker.setType(1);
        photoTaker.setOnPhotoResult(this);
    }

    @Override
    protected void initData() {
        // Without a "bean" extra the form stays empty and isEdit stays false, so a commit creates
        // a new project.
        if (getIntent() != null) {
            projectBean = (ProjectBean) getIntent().getSerializableExtra("bean");
            if (projectBean != null) {
                Map<String, Object> map = new HashMap<>();
                map.put("token", PreferencesHelper.getStringData("token"));
                map.put("id", projectBean.getId());
                HttpHelperUser.getInstance(mContext).editDetail(new ProgressSubscriber<String>(mContext,
                        new IOnNextListener<String>() {
                            @Override
                            public void onNext(String s) {
                                // State 1 turns on edit mode even when data or its parts are null;
                                // in that case the fields stay as they are.
                                EditDetailBean bean = JSON.parseObject(s, EditDetailBean.class);
                                if (bean.getState() == 1) {
                                    isEdit = true;
                                    if (bean.getData() != null) {
                                        if (bean.getData().getPerson() != null) {
                                            EditDetailBean.DataBean.PersonBean person = bean.getData().getPerson();
                                            mEtPersonName.setText(person.getRealname());
                                            mEtPersonPhone.setText(person.getPhone());
                                            mEtAddress.setText(person.getAddress());
                                            mEtWorkAddress.setText(person.getAddress1());
                                            mEtConnectPerson.setText(person.getRelationship());
                                            // 1 checks yes and any other value checks no. Checking
                                            // a button fires its group's listener once initViews
                                            // has attached it, which is how status gets set here:
                                            // getStatus() 0 checks mRbNo, which sets status "0".
                                            if (person.getStatus() == 1) {
                                                mRbYes.setChecked(true);
                                            } else {
                                                mRbNo.setChecked(true);
                                            }
                                            if (person.getStatuss() == 1) {
                                                mRbYes1.setChecked(true);
                                            } else {
                                                mRbNo1.setChecked(true);
                                            }
                                            mEtName.setText(person.getBankname());
                                            mEtCrashBank.setText(person.getOpenbank());
                                            mEtCrashBankUsername.setText(person.getBankcard());
                                            // The confirmation field gets the same card number, so
                                            // the equality check in commitInfo passes without
                                            // retyping.
                                            mEtCrashBankUsernameConfirm.setText(person.getBankcard());
                                        }
                                        if (bean.getData().getProject() != null) {
                                            EditDetailBean.DataBean.ProjectBean project = bean.getData().getProject();
                                            mEtTitle.setText(project.getTitle());
                                            mEtRaiseMoney.setText(project.getPrice());
                                            mEtRaiseReason.setText(project.getContent());
                                        }
                                    }
                                } else {
                                    // With an empty msg nothing is shown and exitLogin is not
                                    // called.
                                    if (!TextUtils.isEmpty(bean.getMsg())) {
                                        showToast(bean.getMsg());
                                        ScreenUtil.exitLogin(bean.getMsg(), mContext);
                                    }
                                }

                            }
                        }), map);
            }
        }
    }

    /**
     * Only the first three box ids map to flags; any other id passes through the switch with no
     * effect.
     */
    @Override
    public void onCheckedChanged(CompoundButton compoundButton, boolean isChecked) {
        switch (compoundButton.getId()) {
            case R.id.cb_agree1:
                isFirst = isChecked;
                break;
            case R.id.cb_agree2:
                isSecond = isChecked;
                break;
            case R.id.cb_agree3:
                isThird = isChecked;
                break;
        }

    }

    @Override
    public void onSelector(int pos) {
        if (photoTaker != null) {
            photoTaker.setType(1);
            photoTaker.uploadHeadImage();
        }
    }

    @Override
    public void onDelete(int pos) {
        this.mList.remove(this.mList.get(pos));
        // uploadList runs in step with mList, so the removed photo is no longer counted or sent
        uploadList.remove(pos);
        photoAdapter.notifyDataSetChanged();
        photoAdapter.notifyItemRemoved(pos);
    }

    @Override
    public void onPhotoResult(String path) {
        if (!TextUtils.isEmpty(path)) {
            File file = new File(path);
            HttpHelperUser.getInstance(mContext).uploadFile(new ProgressSubscriber<List<UploadBean>>(mContext,
                    new IOnNextListener<List<UploadBean>>() {
                        @Override
                        public void onNext(List<UploadBean> s) {
                            Log.e("onNext", "onNext0: " + url);
                            url = s.get(0).getName();
                            // The type is read when the response arrives, not when the photo was
                            // picked, so it must still hold the value set for this pick.
                            switch (photoTaker.getType()) {
                                case 1:
                                    UploadBean bean = new UploadBean();
                                    // Name "x.jpg" puts BaseImUrl + "x.jpg" in mList for display
                                    // and plain "x.jpg" in uploadList for submission.
                                    bean.setName(NetDefine.BaseImUrl + url);
                                    mList.add(bean);
                                    Log.e("onNext", "onNext1: " + url);
                                    photoAdapter.notifyDataSetChanged();
                                    uploadList.add(url);
                                    break;
                                case 2:
                                    zurl = url;
                                    Log.e("onNext", "onNext3: " + url);
                                    Glide.with(mContext).load(NetDefine.BaseImUrl + zurl).into(mIvPhoto1);
                                    break;
                                case 3:
                                    furl = url;
                                    Log.e("onNext", "onNext2: " + url);
                                    Glide.with(mContext).load(NetDefine.BaseImUrl + furl).into(mIvPhoto2);
                                    break;
                            }
                        }
                    }), file);
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        if (photoTaker != null)
            photoTaker.onRequestPermissionsResult(requestCode, permissions, grantResults);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // photoTaker is created in initViews, and results from the pick it starts come back
        // through here.
        super.onActivityResult(requestCode, resultCode, data);
        photoTaker.onActivityResult(requestCode, resultCode, data);
    }

    /**
     * Reads every field, then checks them in a fixed order; the first failure shows one toast and
     * returns, so nothing is sent until all checks pass.
     */
    public void commitInfo() {
        String title = mEtTitle.getText().toString();
        String money = mEtRaiseMoney.getText().toString();
        String reason = mEtRaiseReason.getText().toString();
        String name = mEtPersonName.getText().toString();
        String phone = mEtPersonPhone.getText().toString();
        String address = mEtAddress.getText().toString();
        String relationship = mEtConnectPerson.getText().toString();
        String cardName = mEtName.getText().toString();
        String cardUsername = mEtCrashBankUsername.getText().toString();
        String cardUsernameConfirm = mEtCrashBankUsernameConfirm.getText().toString();
        String cardBank = mEtCrashBank.getText().toString();
        String workAddress = mEtWorkAddress.getText().toString();

        if (TextUtils.isEmpty(title)) {
            showToast("请输入筹款标题");
            return;
        }
        if (TextUtils.isEmpty(money)) {
            showToast("请输入筹款价格");
            return;
        }
        if (TextUtils.isEmpty(reason)) {
            showToast("请输入筹款内容");
            return;
        }
        Log.e("onNext0", "commitInfo: " + mList.size());
        // This counts the proof photos still in the grid.
        if (uploadList.size() < 4) {
            showToast("请至少上传4张图片证明");
            return;
        }
        if (TextUtils.isEmpty(name)) {
            showToast("请输入真实名字");
            return;
        }

        if (TextUtils.isEmpty(phone)) {
            showToast("请输入手机号码");
            return;
        }

        if (TextUtils.isEmpty(address)) {
            showToast("请输入家庭地址");
            return;
        }

        if (TextUtils.isEmpty(relationship)) {
            showToast("请输入亲属关系");
            return;
        }
        if (TextUtils.isEmpty(cardName)) {
            showToast("请输入开户行联系人");
            return;
        }
        if (TextUtils.isEmpty(cardUsername)) {
            showToast("请输入银行账号");
            return;
        }
        if (TextUtils.isEmpty(cardUsernameConfirm)) {
            showToast("请再次输入银行账号");
            return;
        }
        // Exact String comparison, so any extra space or different digit in the confirmation
        // fails.
        if (!cardUsername.equals(cardUsernameConfirm)) {
            showToast("银行账号两次输入不一致");
            return;
        }
        // The person's name and the account name must match exactly; both are already known to be
        // non-empty here.
        if (!Objects.equals(name, cardName)) {
            showToast("发起人和账户名不一致");
            return;
        }
        if (TextUtils.isEmpty(cardBank)) {
            showToast("请输入开户行");
            return;
        }
        if (TextUtils.isEmpty(workAddress)) {
            showToast("请输入单位地址");
            return;
        }
        // ID card photos go first; a copy keeps repeated commits from stacking them up
        List<String> imageList = new ArrayList<>(uploadList);
        // With uploadList ["a","b","c","d"], zurl "z" and furl "f", imageList becomes
        // ["z","f","a","b","c","d"].
        if (TextUtils.isEmpty(zurl)) {
            showToast("请输入身份证正面图片");
            return;
        } else {
            imageList.add(0,zurl);
        }
        if (TextUtils.isEmpty(furl)) {
            showToast("请输入身份证反面图片");
            return;
        }else {
            imageList.add(1,furl);
        }
        // The whole list travels as one string parameter, e.g. ["z","f","a","b","c","d"] in JSON.
        String imageUrlsJson = JSON.toJSONString(imageList);
        if (TextUtils.isEmpty(workAddress)) {
            showToast("请输入单位地址");
            return;
        }
        // "-1" remains until a button in the group is checked, either by the user or by the
        // edit-mode prefill.
        if ("-1".equals(status)) {
            showToast("请选择商业重疾保险");
            return;
        }
        if ("-1".equals(statuss)) {
            showToast("请选择医保");
            return;
        }
        if (!isFirst) {
            showToast("请同意维护权益信息");
            return;
        }
        if (!isSecond) {
            showToast("请承诺缺少金钱信息");
            return;
        }
        if (!isThird) {
            showToast("请同意资料信息");
            return;
        }
        // isEdit alone picks the request; both send the same fields, and the edit request also
        // sends the project id.
        if (!isEdit) {
            HttpHelperUser.getInstance(mContext).setProjectInfo(new ProgressSubscriber<String>(mContext,
                            new IOnNextListener<String>() {
                                @Override
                                public void onNext(String s) {
                                    RaiseInfoBean bean = JSON.parseObject(s, RaiseInfoBean.class);
                                    // On success the dialog's button sets RESULT_OK and finishes,
                                    // so the caller sees OK; cancelling the dialog leaves the form
                                    // open.
                                    if (bean.getState() == 1) {
                                        showToast(bean.getMsg());
                                        DialogMaker.showCommitDialog(mContext, new DialogMaker.DialogCallBack() {
                                            @Override
                                            public void onButtonClicked(Dialog dialog, int position, Object tag) {
                                                setResult(RESULT_OK);
                                                finish();
                                            }

                                            @Override
                                            public void onCancelDialog(Dialog dialog, Object tag) {

                                            }
                                        }, true, true);
                                    } else {
                                        showToast(bean.getMsg());
                                        // A failed state shows msg and hands it to
                                        // ScreenUtil.exitLogin.
                                        ScreenUtil.exitLogin(bean.getMsg(), mContext);
                                    }
                                }
                            }),
                    HttpRequestParams.setProjectInfo(title, money, reason, name, phone, address, relationship,
                            imageUrlsJson, status, statuss, cardName, cardUsername, cardBank, workAddress));
        } else {
            // isEdit becomes true only after editDetail was requested for a non-null projectBean,
            // so this branch has a project id to send.
            if (projectBean != null) {
                HttpHelperUser.getInstance(mContext).editProjectInfo(new ProgressSubscriber<String>(mContext,
                                new IOnNextListener<String>() {
                                    @Override
                                    public void onNext(String s) {
                                        RaiseInfoBean bean = JSON.parseObject(s, RaiseInfoBean.class);
                                        if (bean.getState() == 1) {
                                            // The toast shows msg followed by the state number,
                                            // e.g. msg "ok" gives "ok1".
                                            showToast(bean.getMsg()+bean.getState());
                                            DialogMaker.showCommitDialog(mContext, new DialogMaker.DialogCallBack() {
                                                @Override
                                                public void onButtonClicked(Dialog dialog, int position, Object tag) {
                                                    setResult(RESULT_OK);
                                                    finish();
                                                }

                                                @Override
                                                public void onCancelDialog(Dialog dialog, Object tag) {

                                                }
                                            }, true, true);
                                        } else {
                                            showToast(bean.getMsg());
                                            ScreenUtil.exitLogin(bean.getMsg(), mContext);
                                        }
                                    }
                                }),
                        HttpRequestParams.editProjectInfo(title, money, reason, name, phone, address, relationship,
                                imageUrlsJson, status, statuss, cardName, cardUsername, cardBank, workAddress, String.valueOf(projectBean.getId())));
            }
        }

    }

    /**
     * rb_no gives "0" and rb_yes gives "1"; any other checked id leaves status unchanged.
     */
    private class InsuranceRadioListener implements RadioGroup.OnCheckedChangeListener {

        @Override
        public void onCheckedChanged(RadioGroup group, int checkedId) {
            switch (checkedId) {
                case R.id.rb_no:
                    status = "0";
                    break;
                case R.id.rb_yes:
                    status = "1";
                    break;
            }

        }
    }

    /**
     * Same mapping for the second group: rb_no1 gives "0", rb_yes1 gives "1", and other ids leave
     * statuss unchanged.
     */
    private class MedicalInsuranceRadioListener implements RadioGroup.OnCheckedChangeListener {

        @Override
        public void onCheckedChanged(RadioGroup group, int checkedId) {
            switch (checkedId) {
                case R.id.rb_no1:
                    statuss = "0";
                    break;
                case R.id.rb_yes1:
                    statuss = "1";
                    break;
            }
        }
    }
}
