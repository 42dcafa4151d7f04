/*
 * Searches videos by keyword, lists the results, opens a tapped video in VideoPlayerActivity and
 * takes payment for it through the weiXinPay and aLiPay callbacks. A tap on tv_search sends the
 * text to videoSearch; a non-empty reply replaces mList and rebuilds the adapter, whose rows show
 * the title, an image half as high as it is wide, and a label for items of type new. A row tap
 * first sends userSee for that item's id, and only in its onNext stores payPosition and starts the
 * player. The pay methods and getPayId read the item at payPosition, so they depend on mList still
 * holding it.
 */
package com.telvinix.chronic.disease.ui.activity.home;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.alibaba.fastjson.JSON;
import com.bumptech.glide.Glide;
import com.telvinix.chronic.disease.R;
import com.telvinix.chronic.disease.base.BaseActivity;
import com.telvinix.chronic.disease.http.base.BaseResult;
import com.telvinix.chronic.disease.http.httphelper.HttpHelperUser;
import com.telvinix.chronic.disease.http.httphelper.HttpRequestParams;
import com.telvinix.chronic.disease.http.subscriber.IOnNextListener;
import com.telvinix.chronic.disease.http.subscriber.ProgressSubscriber;
import com.telvinix.chronic.disease.pay.PayUtil;
import com.telvinix.chronic.disease.ui.activity.VideoPlayerActivity;
import com.telvinix.chronic.disease.ui.bean.AliBean;
import com.telvinix.chronic.disease.ui.bean.VideoBean;
import com.telvinix.chronic.disease.ui.bean.VideoSearchBean;
import com.telvinix.chronic.disease.ui.bean.WeiXinVipBean;
import com.telvinix.chronic.disease.util.DisplayUtils;
import com.telvinix.chronic.disease.util.recyclerview.CommonAdapter;
import com.telvinix.chronic.disease.util.recyclerview.MultiItemTypeAdapter;
import com.telvinix.chronic.disease.util.recyclerview.base.ViewHolder;
import com.telvinix.chronic.disease.util.recyclerview.utils.ScreenUtil;
import com.telvinix.chronic.disease.util.shares.PreferencesHelper;
import com.telvinix.chronic.disease.util.statusColor.Eyes;
import com.telvinix.chronic.disease.view.DialogVideoListener;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 描    述：搜索
 */
public class SearchActivity extends BaseActivity implements MultiItemTypeAdapter.OnItemClickListener, DialogVideoListener {

    @Bind(R.id.recyclerView_right)
    RecyclerView recyclerViewRight;
    @Bind(R.id.et_search)
    EditText etSearch;
    @Bind(R.id.tv_search)
    TextView tvSearch;
    /**
     * Current search results; replaced wholesale on each non-empty search, and read by position in
     * convert, onItemClick and the pay methods.
     */
    private List<VideoSearchBean> mList = new ArrayList<>();
    /**
     * Index into mList of the last item opened through onItemClick. It stays 0 until then, and
     * weiXinPay, aLiPay and getPayId all read mList at this index, so it must still be in range.
     */
    private int payPosition;
    private CommonAdapter<VideoSearchBean> mAdapter;

    @Override
    protected void initViews() {
        LinearLayoutManager manager = new LinearLayoutManager(this);
        manager.setOrientation(LinearLayoutManager.VERTICAL);
        recyclerViewRight.setLayoutManager(manager);
        // PayUtil's permission request is answered in onRequestPermissionsResult, which passes the
        // result back to PayUtil.
        PayUtil.registerWxPay(this);
        PayUtil.requestPermission(this);
        /**
         *设置状态栏颜色
         */
        Eyes.setStatusBarColor(this, ContextCompat.getColor(this, R.color.colorPrimary));
        initAdapter();
        // The list stays hidden until a search returns at least one item.
        recyclerViewRight.setVisibility(View.INVISIBLE);
    }

    @Override
    protected void initData() {

    }

    @Override
    protected int getContentViewLayoutID() {
        return R.layout.activity_search;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
    }


    @OnClick(R.id.tv_search)
    public void onViewClicked() {

        // The keyword is sent untrimmed, so only an empty field is rejected; spaces alone pass the
        // check.
        String keyword = etSearch.getText().toString();
        if (TextUtils.isEmpty(keyword)) {
            showToast("请输入搜索的东西");
            return;
        }

        HttpHelperUser.getInstance(mContext).videoSearch(
                new ProgressSubscriber<List<VideoSearchBean>>(mContext, new IOnNextListener<List<VideoSearchBean>>() {
                    @Override
                    public void onNext(List<VideoSearchBean> result) {
                        if (result != null && result.size() > 0) {
                            recyclerViewRight.setVisibility(View.VISIBLE);
                            // Results replace the previous ones rather than being added to them.
                            mList.clear();
                            mList.addAll(result);
                            mAdapter.notifyDataSetChanged();
                            // initAdapter then builds a new adapter over the same mList, sets it
                            // on the list and registers this activity as its click listener again.
                            initAdapter();
                        } else {
                            recyclerViewRight.setVisibility(View.INVISIBLE);
                        }
                    }

                }), HttpRequestParams.videoSearch(keyword));
    }


    private void initAdapter() {
        // Each row uses item_look_history: the title, an image sized from the screen width, and a
        // label shown only for type new.
        mAdapter = new CommonAdapter<VideoSearchBean>(mContext, R.layout.item_look_history, mList) {
            @Override
            protected void convert(ViewHolder holder, VideoSearchBean bean, int position) {
                // getTitle must be non-null here, since toString is called on it before anything
                // is shown.
                String s = bean.getTitle().toString().trim();
                holder.setText(R.id.tv_content, bean.getTitle());
                ImageView ivImage = holder.getView(R.id.iv_image);
                TextView tvLabel = holder.getView(R.id.tv_label);
                TextView tvContent = holder.getView(R.id.tv_content);
                // Image width is the screen width less 15dp on each side, and height is half the
                // width. For example, with mScreenWidth 1080 and margin 45, the size is 990 x 495.
                int margin = DisplayUtils.dp2px(mContext, 15);
                RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(mScreenWidth - 2 * margin, (mScreenWidth - 2 * margin) / 2);
                LinearLayout.LayoutParams tvParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                RelativeLayout.LayoutParams labelParams = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                // Both branches set the same margins: 30px on the sides with the 15dp margin on
                // top for the image, and 30px on three sides for the label, so even and odd rows
                // look alike.
                if (position % 2 == 0) {
                    layoutParams.setMargins(30, margin, 30, 0);
                    labelParams.setMargins(30, 30, 30, 0);
                } else {
                    layoutParams.setMargins(30, margin, 30, 0);
                    labelParams.setMargins(30, 30, 30, 0);
                }
                ivImage.setLayoutParams(layoutParams);
                tvLabel.setLayoutParams(labelParams);
                // Padding is in raw pixels: 20 left and right, 10 top and bottom.
                tvLabel.setPadding(20, 10, 20, 10);

                // An empty picurl clears any image Glide had loaded into this recycled view, so an
                // old picture is not shown on a new row.
                if (!TextUtils.isEmpty(mList.get(position).getPicurl())) {
                    Glide
                            .with(mContext)
                            .load(mList.get(position).getPicurl())
                            .into(ivImage);
                } else {
                    Glide.with(mContext).clear(ivImage);
                }
                // type is compared by calling equals on the bean's value, so a null type would
                // throw here.
                if (bean.getType().equals("new")) {
                    tvLabel.setVisibility(View.VISIBLE);
                } else {
                    tvLabel.setVisibility(View.GONE);
                }
            }
        };
        recyclerViewRight.setAdapter(mAdapter);
        mAdapter.setOnItemClickListener(this);
    }


    @Override
    public void onItemClick(View view, RecyclerView.ViewHolder holder, final int position) {
        // The guard only checks that mList has items; position comes from the adapter click.
        if (mList != null && mList.size() > 0) {
            HttpHelperUser.getInstance(mContext).userSee(
                    new ProgressSubscriber<BaseResult>(mContext, new IOnNextListener<BaseResult>() {
                        @Override
                        public void onNext(BaseResult result) {
                            // payPosition is set only when this onNext runs, so a userSee request
                            // that never reaches onNext leaves the earlier selection for the pay
                            // methods.
                            payPosition = position;
                            // The VideoBean copies title, content, videourl as url, picurl as
                            // cover and id from the tapped row, then is passed to
                            // VideoPlayerActivity.
                            VideoBean videoBean = new VideoBean();
                            videoBean.setTitle(mList.get(position).getTitle());
                            videoBean.setContent(mList.get(position).getContent());
                            videoBean.setUrl(mList.get(position).getVideourl());
                            videoBean.setCoverUrl(mList.get(position).getPicurl());
                            videoBean.setId(mList.get(position).getId());
                            goToActivity(VideoPlayerActivity.class,videoBean);
                        }
                    }), HttpRequestParams.userSee("" + mList.get(position).getId()));
        }
    }

    @Override
    public boolean onItemLongClick(View view, RecyclerView.ViewHolder holder, int position) {
        // Returning false leaves long clicks unhandled.
        return false;
    }

    @Override
    public void weiXinPay(String money) {
        // token and uid come from preferences, and vid is the id of the item at payPosition.
        Map<String, Object> parameterMap = new HashMap<>();
        parameterMap.put("token", PreferencesHelper.getStringData("token"));
        parameterMap.put("uid", PreferencesHelper.getStringData("uid"));
        parameterMap.put("vid", mList.get(payPosition).getId());
        parameterMap.put("price", money);


        // The reply is parsed as WeiXinVipBean. Status 1 with non-null data starts the payment
        // through PayUtil.wxPay, and status 1 with null data does nothing. Any other status passes
        // msg to ScreenUtil.exitLogin and also shows it as a toast.
        HttpHelperUser.getInstance(mContext).weixinVideoVp(
                new ProgressSubscriber<String>(this, new IOnNextListener<String>() {
                    @Override
                    public void onNext(String result) {
                        WeiXinVipBean weiXinVipBean = JSON.parseObject(result, WeiXinVipBean.class);
                        if (weiXinVipBean.getStatus() == 1) {
                            if (weiXinVipBean.getData() != null) {
                                PayUtil.wxPay(weiXinVipBean);
                            }
                        } else {
                            ScreenUtil.exitLogin(weiXinVipBean.getMsg(), mContext);
                            showToast(weiXinVipBean.getMsg());
                        }
                    }
                }), parameterMap);
    }

    @Override
    public void aLiPay(String money) {
        // Same parameters as weiXinPay: token and uid from preferences, vid from the item at
        // payPosition, and the given price.
        Map<String, Object> parameterMap = new HashMap<>();
        parameterMap.put("token", PreferencesHelper.getStringData("token"));
        parameterMap.put("uid", PreferencesHelper.getStringData("uid"));
        parameterMap.put("vid", mList.get(payPosition).getId());
        parameterMap.put("price", money);

        HttpHelperUser.getInstance(mContext).aliVideoVp(
                new ProgressSubscriber<String>(this, new IOnNextListener<String>() {
                    @Override
                    public void onNext(String result) {
                        // AliBean data is the string handed to PayUtil.payV2; an empty one is
                        // skipped, and a status other than 1 goes to exitLogin and a toast as in
                        // weiXinPay.
                        AliBean aliBean = JSON.parseObject(result, AliBean.class);
                        if (aliBean.getStatus() == 1) {
                            if (!TextUtils.isEmpty(aliBean.getData())) {
                                PayUtil.payV2(aliBean.getData());
                            }
                        } else {
                            ScreenUtil.exitLogin(aliBean.getMsg(), mContext);
                            showToast(aliBean.getMsg());
                        }
                    }
                }), parameterMap);
    }
    @Override
    public int getPayId() {
        // Throws IndexOutOfBoundsException if mList has no item at payPosition, for example before
        // any search has returned results.
        return mList.get(payPosition).getId();
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // The result goes to PayUtil after the base handling, completing the request made in
        // initViews.
        PayUtil.onPermissionsRequestResult(requestCode,permissions,grantResults);
    }
}
