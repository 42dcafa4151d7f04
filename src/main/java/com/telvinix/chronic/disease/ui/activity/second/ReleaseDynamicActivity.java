/*
 * Lets the user write a description, attach up to eight uploaded photos and publish them for the
 * zid read from the intent's tag extra. Tapping the add cell asks PhotoTaker for an image, and the
 * chosen file is uploaded at once. Each returned name is stored twice: raw in uploadList for the
 * request and as a full URL in mList for the adapter. The two lists stay aligned by index, which
 * onDelete relies on. Permission and activity results are forwarded to PhotoTaker so that a pick
 * can complete.
 */
package com.telvinix.chronic.disease.ui.activity.second;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.Log;
import android.widget.EditText;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.alibaba.fastjson.JSON;
import com.telvinix.chronic.disease.R;
import com.telvinix.chronic.disease.base.BaseActivity;
import com.telvinix.chronic.disease.http.base.BaseResult;
import com.telvinix.chronic.disease.http.constant.NetDefine;
import com.telvinix.chronic.disease.http.httphelper.HttpHelperUser;
import com.telvinix.chronic.disease.http.httphelper.HttpRequestParams;
import com.telvinix.chronic.disease.http.subscriber.IOnNextListener;
import com.telvinix.chronic.disease.http.subscriber.ProgressSubscriber;
import com.telvinix.chronic.disease.ui.adapter.RecyclerImgAdapter;
import com.telvinix.chronic.disease.util.recyclerview.RecycleViewDivider;
import com.telvinix.chronic.disease.util.recyclerview.ScrollGridLayoutManager;
import com.telvinix.chronic.disease.util.takephoto.UploadBean;
import com.telvinix.chronic.disease.util.takephoto.util.PhotoTaker;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

public class ReleaseDynamicActivity extends BaseActivity implements RecyclerImgAdapter.OnPhotoChangeListener, PhotoTaker.OnPhotoResult {

    @Bind(R.id.jrc_add_photo)
    RecyclerView mJrcAddPhoto;
    @Bind(R.id.et_desc)
    EditText mEtDesc;
    /**
     * Display items for the adapter, holding full image URLs. Index i here matches index i in
     * uploadList.
     */
    private ArrayList<UploadBean> mList = new ArrayList<>();
    private PhotoTaker photoTaker;
    private RecyclerImgAdapter photoAdapter;
    private String zid = "";
    /**
     * Bare names of uploaded images, sent as a JSON array in the publish request.
     */
    private List<String> uploadList = new ArrayList<>();

    @Override
    protected void initViews() {
        setmTitle("发布动态");
        // Four columns; setScrollEnabled(false) turns off the grid's own scrolling.
        ScrollGridLayoutManager mGridLayoutManager = new ScrollGridLayoutManager(this, 4);
        mGridLayoutManager.setScrollEnabled(false);
        mJrcAddPhoto.setLayoutManager(mGridLayoutManager);
        mJrcAddPhoto.addItemDecoration(new RecycleViewDivider(
                mContext, LinearLayoutManager.HORIZONTAL, 10, 0, 0, ContextCompat.getColor(mContext, R.color.colorWhite)));
        mJrcAddPhoto.addItemDecoration(new RecycleViewDivider(
                mContext, LinearLayoutManager.VERTICAL, 20, 0, 0, ContextCompat.getColor(mContext, R.color.colorWhite)));
        photoAdapter = new RecyclerImgAdapter(mContext, mList);
        mJrcAddPhoto.setAdapter(photoAdapter);
        photoAdapter.setOnPhotoChangeListener(this);
        // When the tag extra is missing, zid becomes null, and the TextUtils.isEmpty check in
        // onViewClicked then skips publishing.
        zid = intent.getStringExtra("tag");
        photoTaker = new PhotoTaker(this);
        photoTaker.setType(1);
        photoTaker.setOnPhotoResult(this);
    }

    @Override
    protected void initData() {

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
    }

    @OnClick(R.id.btn_publish)
    public void onViewClicked() {
        String desc = mEtDesc.getText().toString();
        if (TextUtils.isEmpty(desc)) {
            showToast("请输入描述内容");
            return;
        }
        // Only finished uploads count, since uploadList grows only in onPhotoResult's callback.
        if (uploadList.size() <= 0) {
            showToast("请上传相关图片");
            return;
        }
        // With an empty zid the earlier checks pass, but no request is sent and no message is
        // shown.
        if (!TextUtils.isEmpty(zid)) {
            // uploadList is sent as a JSON array string; for example, names a.jpg and b.jpg become
            // ["a.jpg","b.jpg"]. Any response shows its msg as a toast and finishes with
            // RESULT_OK.
            HttpHelperUser.getInstance(mContext).publishDynamic(new ProgressSubscriber<>(mContext, new IOnNextListener<BaseResult>() {
                @Override
                public void onNext(BaseResult baseResult) {
                    showToast(baseResult.getMsg());
                    setResult(RESULT_OK);
                    finish();
                }
            }), HttpRequestParams.publishDynamic(zid, desc, JSON.toJSONString(uploadList)));
        }
    }

    @Override
    public void onSelector(int position) {
        // The add cell only acts while fewer than 8 photos are shown; once there are 8, taps do
        // nothing.
        if (photoTaker != null && mList.size() < 8) {
            photoTaker.uploadHeadImage();
        }
    }

    @Override
    public void onDelete(int position) {
        // Both lists lose the entry at the same index, which keeps them aligned; for example,
        // deleting position 1 of three photos leaves the first and third in each list.
        mList.remove(mList.get(position));
        photoAdapter.notifyDataSetChanged();
        photoAdapter.notifyItemRemoved(position);
        uploadList.remove(position);
    }

    @Override
    public void onPhotoResult(String path) {
        if (!TextUtils.isEmpty(path)) {
            // The chosen file is uploaded immediately, and only the first returned entry is used.
            HttpHelperUser.getInstance(mContext).uploadFile(new ProgressSubscriber<List<UploadBean>>(mContext, new IOnNextListener<List<UploadBean>>() {
                @Override
                public void onNext(List<UploadBean> list) {
                    uploadList.add(list.get(0).getName());
                    UploadBean uploadBean = new UploadBean();
                    Log.e("shit", "onNext: "+list.get(0).getName() );
                    // The display copy is prefixed with NetDefine.BaseImUrl for the adapter, while
                    // uploadList keeps the bare name for the publish request.
                    uploadBean.setName(NetDefine.BaseImUrl+list.get(0).getName());
                    mList.add(uploadBean);
                    photoAdapter.notifyDataSetChanged();
                }
            }), new File(path));
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode,
                                           @NonNull String[] permissions,
                                           @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Forwarded so PhotoTaker can act on the grant results.
        if (photoTaker != null)
            photoTaker.onRequestPermissionsResult(requestCode, permissions, grantResults);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // PhotoTaker receives every activity result and reports picked images through the
        // onPhotoResult listener registered in initViews.
        photoTaker.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    protected int getContentViewLayoutID() {
        return R.layout.activity_release_dynamics;
    }
}
