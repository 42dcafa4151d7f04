/*
 * Screen for requesting a withdrawal from the project passed in the "bean" extra: the user fills
 * in bank details, an amount, a hospital contact and the use of the money, attaches a proof photo,
 * and submits. Photos come back from PhotoTaker through onPhotoResult, are uploaded, and land in
 * two parallel lists, one for display and one for the request. onViewClicked routes the agreement
 * link, the records menu and the commit button. commitInfo checks the inputs in a fixed order,
 * stops at the first failure, and only then sends the request, closing the screen with RESULT_OK
 * after the success dialog.
 */
package com.telvinix.chronic.disease.ui.activity.second;

import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.alibaba.fastjson.JSON;
import com.telvinix.chronic.disease.R;
import com.telvinix.chronic.disease.base.BaseActivity;
import com.telvinix.chronic.disease.base.WebViewActivity;
import com.telvinix.chronic.disease.http.base.BaseResult;
import com.telvinix.chronic.disease.http.constant.NetDefine;
import com.telvinix.chronic.disease.http.httphelper.HttpHelperUser;
import com.telvinix.chronic.disease.http.httphelper.HttpRequestParams;
import com.telvinix.chronic.disease.http.subscriber.IOnNextListener;
import com.telvinix.chronic.disease.http.subscriber.ProgressSubscriber;
import com.telvinix.chronic.disease.ui.adapter.RecyclerImgAdapter;
import com.telvinix.chronic.disease.ui.bean.ProjectBean;
import com.telvinix.chronic.disease.util.recyclerview.RecycleViewDivider;
import com.telvinix.chronic.disease.util.recyclerview.ScrollGridLayoutManager;
import com.telvinix.chronic.disease.util.recyclerview.utils.ScreenUtil;
import com.telvinix.chronic.disease.util.takephoto.UploadBean;
import com.telvinix.chronic.disease.util.takephoto.util.PhotoTaker;
import com.telvinix.chronic.disease.view.DialogMaker;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Serves as PhotoTaker's result callback and as the photo grid adapter's select and delete
 * callback, so all photo state passes through the methods at the bottom.
 */
public class ApplyCrashActivity extends BaseActivity implements PhotoTaker.OnPhotoResult,
		RecyclerImgAdapter.OnPhotoChangeListener {


    @Bind(R.id.et_crash_bank_username)
    EditText mEtCrashBankUsername;
    @Bind(R.id.et_crash_bank_username_confirm)
    EditText mEtCrashBankUsernameConfirm;
    @Bind(R.id.et_crash_money)
    EditText mEtCrashMoney;

    @Bind(R.id.et_crash_contact_person)
    EditText mEtCrashContactPerson;
    @Bind(R.id.et_crash_contact_phone)
    EditText mEtCrashContactPhone;
    @Bind(R.id.et_crash_money_use)
    EditText mEtCrashMoneyUse;
    @Bind(R.id.cb_agree)
    CheckBox mCbAgree;
    @Bind(R.id.toolbar_right_menu)
    TextView mToolbarRightMenu;
    @Bind(R.id.btn_commit)
    Button mBtnCommit;
    @Bind(R.id.jc_add_photo)
    RecyclerView mJcAddPhoto;
    @Bind(R.id.et_name)
    EditText mEtName;
    @Bind(R.id.et_crash_bank)
    EditText mEtCrashBank;

    /**
     * Display list for the grid, holding full image URLs. Index i here matches index i of
     * mUpLoadList, which keeps the bare names the server returned and is sent on commit, so both
     * lists must always be changed together.
     */
    private ArrayList<UploadBean> mList = new ArrayList<>();
	private ArrayList<String> mUpLoadList = new ArrayList<>();
	private RecyclerImgAdapter photoAdapter;
	private PhotoTaker photoTaker;

	private ProjectBean projectBean;

	@Override
    protected int getContentViewLayoutID() {
        return R.layout.activity_apply_crash;
    }
	
	@Override
	protected void initViews() {
		mToolbarRightMenu.setTextColor(ContextCompat.getColor(mContext, R.color.colorWhite));
		mToolbarRightMenu.setText("提现记录");
		mToolbarRightMenu.setVisibility(View.VISIBLE);
		setmTitle("申请提现");
		projectBean = (ProjectBean) getIntent().getSerializableExtra("bean");

		// Four columns, with the grid's own scrolling switched off.
		ScrollGridLayoutManager manager = new ScrollGridLayoutManager(this,4);
		manager.setScrollEnabled(false);
		mJcAddPhoto.setLayoutManager(manager);
		mJcAddPhoto.addItemDecoration(new RecycleViewDivider(mContext, LinearLayoutManager.HORIZONTAL, 10, 0, 0,
				ContextCompat.getColor(mContext, R.color.colorWhite)));
		mJcAddPhoto.addItemDecoration(new RecycleViewDivider(mContext, LinearLayoutManager.VERTICAL, 20, 0, 0,
				ContextCompat.getColor(mContext, R.color.colorWhite)));
		// The adapter is given mList itself, so the adds and removes made below reach it once it
		// is notified.
		photoAdapter = new RecyclerImgAdapter(mContext, mList, 2);
		mJcAddPhoto.setAdapter(photoAdapter);
		photoAdapter.setOnPhotoChangeListener(this);

		photoTaker = new PhotoTaker(this);
		photoTaker.setType(1);
		photoTaker.setOnPhotoResult(this);
	}


	@Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
    }

    @Override
    protected void initData() {

    }


    @OnClick({ R.id.tv_agree, R.id.toolbar_right_menu, R.id.btn_commit })
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_agree:
				// Asks the server for the agreement. State 1 means data holds a URL, which opens
				// in the web view; any other state shows msg and hands it to exitLogin. A
				// malformed reply is only printed, with no toast.
				HttpHelperUser.getInstance(mContext)
						.agreement(
								new ProgressSubscriber<>(mContext, new IOnNextListener<String>() {
									@Override
									public void onNext(String data) {
										try {
											JSONObject jsonObject = new JSONObject(data);
											if (jsonObject.getInt("state") == 1){
												String  url = jsonObject.getString("data");
												Bundle bundle = new Bundle();
												bundle.putString("url", url);
												bundle.putString("tag", "1");
												bundle.putString("title", "平台协议");
												goToActivity(WebViewActivity.class, bundle);
											}else {
												showToast(jsonObject.getString("msg"));
												ScreenUtil.exitLogin(jsonObject.getString("msg"),mContext);

											}
										} catch (JSONException e) {
											e.printStackTrace();
										}
									}
								}), HttpRequestParams.includeToken());


                break;
            case R.id.toolbar_right_menu:
				// The records screen reads the project from its "bean" extra, so the menu does
				// nothing without a project.
				if(projectBean == null){
					return;
				}
				goToActivity(CrashRecordActivity.class,projectBean);
                break;
            case R.id.btn_commit:


				commitInfo();
                break;
        }
    }

	@Override
	public void onPhotoResult(String path) {
		// An empty or null path starts no upload.
		if (!TextUtils.isEmpty(path)) {
			HttpHelperUser.getInstance(mContext)
					.uploadFile(new ProgressSubscriber<>(mContext, new IOnNextListener<List<UploadBean>>() {
						@Override
						public void onNext(List<UploadBean> beans) {
							// Only the first returned entry is used. For a returned name "a.jpg",
							// the grid gets BaseImUrl + "a.jpg" while mUpLoadList gets "a.jpg", so
							// both lists grow by one and stay aligned.
							UploadBean bean = new UploadBean();
							bean.setName(NetDefine.BaseImUrl + beans.get(0).getName());
							mUpLoadList.add(beans.get(0).getName());
							mList.add(bean);
							photoAdapter.notifyDataSetChanged();
						}
					}), new File(path));
		}
	}

	private void commitInfo(){

		// Values are read as typed, without trimming, so a field holding only spaces passes the
		// empty checks below.
		String bank_user_name = mEtName.getText().toString();
		String bank = mEtCrashBank.getText().toString();
		String account_number = mEtCrashBankUsername.getText().toString();
		String account_number_confirm = mEtCrashBankUsernameConfirm.getText().toString();
		String crash_price = mEtCrashMoney.getText().toString();
		String emergency_name = mEtCrashContactPerson.getText().toString();
		String emergency_phone = mEtCrashContactPhone.getText().toString();
		String content = mEtCrashMoneyUse.getText().toString();

		// Each check shows one toast and returns, so only the first failing field in this order is
		// reported.
		if(TextUtils.isEmpty(bank_user_name)){
			showToast("请输入银行开户人姓名");
			return;
		}

		if(TextUtils.isEmpty(bank)){
			showToast("请输入银行开户行");
			return;
		}

		if(TextUtils.isEmpty(account_number)){
			showToast("请输入银行开户账号");
			return;
		}


		if(TextUtils.isEmpty(account_number_confirm)){
			showToast("请确认输入银行开户账号");
			return;
		}

		// The comparison is exact, so "123" and "123 " count as different accounts.
		if(!account_number_confirm.equals(account_number)){
			showToast("银行账号两次输入不一致");
			return;
		}

		if(TextUtils.isEmpty(crash_price)){
			showToast("请输入提现金额");
			return;
		}
		if(mUpLoadList.size() <= 0){
			showToast("请上传医院证明");
			return;
		}
		// Serialises the names as a JSON array, e.g. ["a.jpg"], to be sent with the request.
		String imgs = JSON.toJSONString(mUpLoadList);

		if(TextUtils.isEmpty(emergency_name)){
			showToast("请输入医院联系人姓名");
			return;
		}

		if(TextUtils.isEmpty(emergency_phone)){
			showToast("请输入医院联系人电话");
			return;
		}

		if(TextUtils.isEmpty(content)){
			showToast("请输入提现金额用途");
			return;
		}

		// Without the project there is nothing to withdraw from, as for the record menu.
		if(projectBean == null){
			return;
		}
		// An amount that is not a number is refused. An equal amount passes, e.g. 100 against a
		// price of "100"; only a strictly larger amount is rejected.
		try {
			if(Double.parseDouble(crash_price) > Double.parseDouble(projectBean.getPrice())){
				showToast("提现的金额不能大于筹款金额");
				return;
			}
		} catch (NumberFormatException e) {
			showToast("请输入正确的提现金额");
			return;
		}



		// The project id is turned into a string by concatenation, and the amount is sent as
		// typed, not as the parsed double.
		HttpHelperUser.getInstance(mContext)
				.setProjectCrash(new ProgressSubscriber<>(mContext, new IOnNextListener<BaseResult>() {
					@Override
					public void onNext(BaseResult data) {
						// Only state 1 counts as success. The dialog's button sets RESULT_OK and
						// closes the screen, while cancelling the dialog leaves the user here. Any
						// other state shows the server's msg.
						if(data.getState() == 1){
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
						}else {
							showToast(data.getMsg());
						}
					}
				}), HttpRequestParams.projectCrash(projectBean.getId()+"",crash_price,emergency_name,emergency_phone,content,imgs,bank_user_name,account_number,bank));




	}

	@Override
	public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
		super.onRequestPermissionsResult(requestCode, permissions, grantResults);
		// Forwards the permission reply to photoTaker, skipping it while initViews has not yet
		// created one.
		if (photoTaker != null) {
			photoTaker.onRequestPermissionsResult(requestCode, permissions, grantResults);
		}
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Hands activity results to photoTaker, the object registered in initViews to report
		// through onPhotoResult.
		photoTaker.onActivityResult(requestCode, resultCode, data);
	}

	@Override
	public void onSelector(int index) {
		// The picker opens only while no photo is held, so through this path the proof is capped
		// at one photo and a tap after an upload does nothing.
		if (photoTaker != null && mList.size() < 1) {
			photoTaker.uploadHeadImage();
		}
	}

	@Override
	public void onDelete(int index) {
		// The same index is removed from both lists to keep them aligned; on the String list,
		// remove(int) removes by position.
		mList.remove(mList.get(index));
		photoAdapter.notifyDataSetChanged();
		photoAdapter.notifyItemRemoved(index);
		mUpLoadList.remove(index);
	}
}
