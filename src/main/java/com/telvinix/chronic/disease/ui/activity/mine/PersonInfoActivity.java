/*
 * Shows and edits the user's profile: phone, id code, real name, address and head picture.
 * initViews sets up a PhotoTaker and shows the picture from the "tag" extra, and initData loads
 * the profile with userInfo and fills the fields. A chosen photo is uploaded, its returned name is
 * sent through upLoadHead, and autoLogin then refreshes the stored login data. The submit button
 * sends the four text fields with setInfo and, when state is 1, runs the upLoadHead and autoLogin
 * chain again with the last uploaded name before closing the screen.
 */
package com.telvinix.chronic.disease.ui.activity.mine;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.alibaba.fastjson.JSON;
import com.bumptech.glide.Glide;
import com.telvinix.chronic.disease.R;
import com.telvinix.chronic.disease.base.BaseActivity;
import com.telvinix.chronic.disease.http.base.BaseResult;
import com.telvinix.chronic.disease.http.constant.NetDefine;
import com.telvinix.chronic.disease.http.httphelper.HttpHelperUser;
import com.telvinix.chronic.disease.http.httphelper.HttpRequestParams;
import com.telvinix.chronic.disease.http.subscriber.IOnNextListener;
import com.telvinix.chronic.disease.http.subscriber.ProgressSubscriber;
import com.telvinix.chronic.disease.ui.bean.LoginBean;
import com.telvinix.chronic.disease.ui.bean.UserInfoBean;
import com.telvinix.chronic.disease.util.glide.GliderUtil;
import com.telvinix.chronic.disease.util.shares.PreferencesHelper;
import com.telvinix.chronic.disease.util.takephoto.UploadBean;
import com.telvinix.chronic.disease.util.takephoto.util.PhotoTaker;

import java.io.File;
import java.util.List;

/**
 * 设置
 *
 */
public class PersonInfoActivity extends BaseActivity implements PhotoTaker.OnPhotoResult {

    @Bind(R.id.et_phone)
    EditText etPhone;
    @Bind(R.id.et_id_code)
    EditText etIdCode;
    @Bind(R.id.et_real_name)
    EditText etRealName;
    @Bind(R.id.et_real_address)
    EditText etRealAddress;
    @Bind(R.id.iv_head)
    ImageView iv_head;
    /**
     * URL from the "tag" intent extra, used only for the first image load.
     */
    private String headpic;
    /**
     * Name of the last uploaded head image. It is empty until onPhotoResult gets one, and
     * commitInfo sends whatever it holds.
     */
    private String headFileName="";
    /**
     * Created in initViews. Taps, permission answers and activity results are all passed to it.
     */
    private PhotoTaker photoTaker;

    @Override
    protected void initViews() {
        setmTitle("设置");
        photoTaker = new PhotoTaker(this);
        photoTaker.setType(1);
        // Photos come back to onPhotoResult through this callback.
        photoTaker.setOnPhotoResult(this);
        headpic = getIntent().getStringExtra("tag");
        // The extra's picture shows first; initData replaces it with the server's round image when
        // the profile has one.
        Glide.with(this).load(headpic).into(iv_head);
    }

    @Override
    protected void initData() {
        HttpHelperUser.getInstance(mContext).userInfo(new ProgressSubscriber<UserInfoBean>(mContext,
                new IOnNextListener<UserInfoBean>() {

                    @Override
                    public void onNext(UserInfoBean bean) {
                        // An empty head image URL keeps the picture already on screen.
                        if (!TextUtils.isEmpty(bean.getHeadimgurl())) {
                            // The head image path is appended to NetDefine.BaseImUrl.
                            GliderUtil.getInstance(mContext).loadRoundImage(NetDefine.BaseImUrl + bean.getHeadimgurl(), iv_head);
                        }
                        etPhone.setText(bean.getPhone());
                        etIdCode.setText(bean.getIdcard());
                        etRealName.setText(bean.getRealname());
                        etRealAddress.setText(bean.getAddress());
                    }
                }), HttpRequestParams.includeToken());
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Fills the @Bind fields; they stay null until this has run.
        ButterKnife.bind(this);
    }

    @Override
    protected int getContentViewLayoutID() {
        return R.layout.activity_person_profile;
    }

    @OnClick({R.id.ll_head, R.id.btn_exit_login})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.ll_head:
                // With no PhotoTaker the tap is ignored.
                if (photoTaker != null) {
                    photoTaker.uploadHeadImage();
                }
                break;

            case R.id.btn_exit_login://提交
                commitInfo();
                break;
        }
    }
    @Override
    public void onRequestPermissionsResult(int requestCode,
                                           @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);

        // Permission answers go to photoTaker so it can continue a pending photo request.
        if (photoTaker != null) {
            photoTaker.onRequestPermissionsResult(requestCode, permissions,
                    grantResults);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Every result is forwarded. The chosen photo reaches onPhotoResult, the callback
        // registered in initViews.
        photoTaker.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void onPhotoResult(String filesUrl) {
        // An empty path uploads nothing.
        if (!TextUtils.isEmpty(filesUrl)) {
            HttpHelperUser.getInstance(mContext).uploadFile(new ProgressSubscriber<List<UploadBean>>(mContext, new IOnNextListener<List<UploadBean>>() {
                @Override
                public void onNext(List<UploadBean> uploadBeans) {
                    // Only the first UploadBean's name is kept; upLoadHead here and commitInfo
                    // later both send it.
                    headFileName = uploadBeans.get(0).getName();
                    // The new image is shown as soon as the file is uploaded, before upLoadHead
                    // answers.
                    GliderUtil.getInstance(mContext).loadRoundImage(NetDefine.BaseImUrl + headFileName, iv_head);
                    // The three requests run in strict order: file upload, then upLoadHead with
                    // the new name, then autoLogin, each started from the previous one's onNext.
                    HttpHelperUser.getInstance(mContext).upLoadHead(new ProgressSubscriber<BaseResult>(mContext,false, new IOnNextListener<BaseResult>() {
                        @Override
                        public void onNext(BaseResult baseResult) {
                            showToast(baseResult.getMsg());
                            HttpHelperUser.getInstance(mContext).autoLogin(new ProgressSubscriber<LoginBean>(mContext,false,new IOnNextListener<LoginBean>() {

                                @Override
                                public void onNext(LoginBean loginBean) {
                                    // token and accesstoken replace the stored values only when
                                    // they are not empty, but uid and the full login JSON are
                                    // always rewritten.
                                    if (!TextUtils.isEmpty(loginBean.getToken())) {
                                        PreferencesHelper.setInfo("token", loginBean.getToken());
                                    }
                                    if (!TextUtils.isEmpty(loginBean.getAccesstoken())) {
                                        PreferencesHelper.setInfo("accesstoken", loginBean.getAccesstoken());
                                    }
                                    PreferencesHelper.setInfo("uid", "" + loginBean.getId());
                                    PreferencesHelper.setInfo("loginInfo", JSON.toJSONString(loginBean));

                                }
                            }), HttpRequestParams.autoLogin());
                        }
                    }), HttpRequestParams.uploadHead(headFileName));
                }
            }), new File(filesUrl));
        }
    }

    public void commitInfo() {
        // The fields are read as shown, with no checks; an empty field is sent as an empty string.
        String phone=etPhone.getText().toString();
        String idCode=etIdCode.getText().toString();
        String realName=etRealName.getText().toString();
        String address=etRealAddress.getText().toString();
        HttpHelperUser.getInstance(mContext).setInfo(new ProgressSubscriber<BaseResult>(mContext,
                new IOnNextListener<BaseResult>() {
                    @Override
                    public void onNext(BaseResult result) {
                        // State 1 counts as success. It shows the message and repeats the chain
                        // from onPhotoResult with the current headFileName.
                        if (result.getState() == 1) {
                            showToast(result.getMsg());
                            GliderUtil.getInstance(mContext).loadRoundImage(NetDefine.BaseImUrl + headFileName, iv_head);
                            HttpHelperUser.getInstance(mContext).upLoadHead(new ProgressSubscriber<BaseResult>(mContext,false, new IOnNextListener<BaseResult>() {
                                @Override
                                public void onNext(BaseResult baseResult) {
                                    showToast(baseResult.getMsg());
                                    HttpHelperUser.getInstance(mContext).autoLogin(new ProgressSubscriber<LoginBean>(mContext,false,new IOnNextListener<LoginBean>() {

                                        @Override
                                        public void onNext(LoginBean loginBean) {
                                            // The same storage rules apply as after a photo
                                            // upload: token and accesstoken only when not empty,
                                            // uid and login JSON always.
                                            if (!TextUtils.isEmpty(loginBean.getToken())) {
                                                PreferencesHelper.setInfo("token", loginBean.getToken());
                                            }
                                            if (!TextUtils.isEmpty(loginBean.getAccesstoken())) {
                                                PreferencesHelper.setInfo("accesstoken", loginBean.getAccesstoken());
                                            }
                                            PreferencesHelper.setInfo("uid", "" + loginBean.getId());
                                            PreferencesHelper.setInfo("loginInfo", JSON.toJSONString(loginBean));

                                        }
                                    }), HttpRequestParams.autoLogin());
                                }
                            }), HttpRequestParams.uploadHead(headFileName));
                        } else {
                            showToast(result.getMsg());
                            // Stays open so the entries can be corrected and sent again.
                            return;
                        }
                        // Runs on success as soon as setInfo returns. The nested requests are
                        // still in flight when the screen closes.
                        finish();
                    }
                }), HttpRequestParams.setInfo(phone, idCode, realName, address));
    }
}
