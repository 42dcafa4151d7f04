/*
 * Shows one category's videos in a vertical list and opens the player for an item. initViews reads
 * the category from the intent and registers a broadcast receiver. initData asks the server for
 * that category's videos and builds the adapter over mList, which the reply fills. A successful
 * tap stores its index in selectedPosition and payPosition. The receiver and onRestart later use
 * selectedPosition to reopen the player when the shared TestBean flag is 1. The pay methods send
 * the item at payPosition with a price and pass the server's reply to PayUtil.
 */
package com.telvinix.chronic.disease.ui.activity.home;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.alibaba.fastjson.JSON;
import com.bumptech.glide.Glide;
import com.telvinix.chronic.disease.R;
import com.telvinix.chronic.disease.TestBean;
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
import com.telvinix.chronic.disease.ui.bean.VideoCategoryBean;
import com.telvinix.chronic.disease.ui.bean.VideoContentBean;
import com.telvinix.chronic.disease.ui.bean.WeiXinVipBean;
import com.telvinix.chronic.disease.util.DisplayUtils;
import com.telvinix.chronic.disease.util.recyclerview.CommonAdapter;
import com.telvinix.chronic.disease.util.recyclerview.MultiItemTypeAdapter;
import com.telvinix.chronic.disease.util.recyclerview.base.ViewHolder;
import com.telvinix.chronic.disease.util.recyclerview.utils.ScreenUtil;
import com.telvinix.chronic.disease.util.shares.PreferencesHelper;
import com.telvinix.chronic.disease.view.DialogVideoListener;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Lists the videos of one category passed in as the "bean" extra. Tapping an item reports the view
 * to the server, then opens the player. As a DialogVideoListener it also pays for the item at
 * payPosition.
 */
public class VideoClssfiyActivtiy extends BaseActivity implements DialogVideoListener {

    /**
     * Set by VideoClssfiyActivtiy$$ViewBinder when ButterKnife.bind runs in onCreate, and set back
     * to null by its unbind.
     */
    @Bind(R.id.recyclerView_right)
    RecyclerView recyclerViewRight;
    /**
     * Null when the intent has no "bean" extra; then no title is set, no request is sent and no
     * adapter is built.
     */
    private VideoCategoryBean categoryBean;
    /**
     * The adapter is built over this same list instance, so replies are appended to it instead of
     * replacing it. Every stored index (selectedPosition, payPosition, tap positions) points into
     * it.
     */
    private List<VideoContentBean> mList = new ArrayList<>();
    private CommonAdapter<VideoContentBean> mAdapter;
    /**
     * The TestBean instance comes from a static getter; the receiver, the tap handler and
     * onRestart read and write its flag.
     */
    private TestBean testBean = TestBean.getTestBean();
    /**
     * Read once, when the activity is constructed, so later changes to the shared flag do not
     * reach this field; only onCreate uses it.
     */
    private int flag = testBean.getFlag();
    /**
     * Index of the last tapped item. It starts at 0 and is the index the receiver and onRestart
     * reopen.
     */
    private int selectedPosition;
    /**
     * Index into mList used by both pay methods and getPayId: the item last tapped.
     */
    private int payPosition;


    @Override
    protected void initViews() {
        // Prepares PayUtil for the WeChat and Alipay calls made by weiXinPay and aLiPay below.
        PayUtil.registerWxPay(this);
        PayUtil.requestPermission(this);
        LinearLayoutManager manager = new LinearLayoutManager(this);
        manager.setOrientation(LinearLayoutManager.VERTICAL);
        recyclerViewRight.setLayoutManager(manager);
        // getSerializableExtra gives null when the extra is absent, and the checks here and in
        // initData handle that.
        categoryBean = (VideoCategoryBean) getIntent().getSerializableExtra("bean");
        if (categoryBean != null) {
            setmTitle(categoryBean.getName());
        }

        // The receiver registered here is removed in onDestroy; it reacts only to broadcasts
        // carrying exactly this action string.
        IntentFilter intentFilter = new IntentFilter("hahahahahahhahahahaha");
        registerReceiver(broadcastReceiver, intentFilter);
    }

    @Override
    protected void initData() {
        if (categoryBean != null) {
            // The numeric category id is turned into text with + "" for the request parameters.
            String id = categoryBean.getId() + "";
            // onNext calls mAdapter.notifyDataSetChanged, so the adapter made by initAdapter below
            // must already exist when the reply arrives.
            HttpHelperUser.getInstance(mContext).someVideo(new ProgressSubscriber<>(mContext, new IOnNextListener<List<VideoContentBean>>() {
                @Override
                public void onNext(List<VideoContentBean> list) {
                    // A null or empty reply hides the list with INVISIBLE, which keeps its layout
                    // space. A non-empty reply is appended to mList and the adapter is told to
                    // redraw.
                    if (list != null && list.size() > 0) {
                        recyclerViewRight.setVisibility(View.VISIBLE);
                        mList.addAll(list);
                        mAdapter.notifyDataSetChanged();
                    } else {
                        recyclerViewRight.setVisibility(View.INVISIBLE);
                    }
                }
            }), HttpRequestParams.someVideo(id));
            initAdapter();
        }
    }

    @Override
    protected int getContentViewLayoutID() {
        return R.layout.activity_classfiy_video;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Fills recyclerViewRight through the matching ViewBinder.
        ButterKnife.bind(this);
        // The flag was 1 when this activity was constructed, so the player is opened straight away
        // for selectedPosition, once mList holds that index.
        if (flag == 1 && selectedPosition < mList.size()) {
            openPlayer(selectedPosition);
        }
    }

    @Override
    protected void onDestroy() {
        // Pairs with the registerReceiver call in initViews.
        super.onDestroy();
        if (broadcastReceiver != null) {
            unregisterReceiver(broadcastReceiver);
        }

    }

    /**
     * Reopens the player for selectedPosition only when the shared flag is 1, then sets the flag
     * to 3 so the same check here and in onRestart no longer passes.
     */
    BroadcastReceiver broadcastReceiver = new BroadcastReceiver() {

        @Override
        public void onReceive(Context context, Intent intent) {
            if (testBean.getFlag() == 1) {
                openPlayer(selectedPosition);
                testBean.setFlag(3);
            }
        }
    };

    /**
     * Builds the row adapter directly over mList, so items added later show up after
     * notifyDataSetChanged.
     */
    private void initAdapter() {
        mAdapter = new CommonAdapter<VideoContentBean>(mContext, R.layout.item_look_history, mList) {


            @Override
            protected void convert(ViewHolder holder, VideoContentBean bean, final int position) {
                bean.getTitle().trim();
                holder.setText(R.id.tv_content, bean.getTitle());
                final ImageView ivImage = holder.getView(R.id.iv_image);
                TextView tvLabel = holder.getView(R.id.tv_label);
                System.out.println("文字=  " + bean.getTitle());
                RelativeLayout.LayoutParams params;
                // Example of the cover size: at a density where 15dp is 45px, a 1080px-wide screen
                // gives a width of 1080 - 90 = 990 and a height of 990 / 2 = 495.
                int margin = DisplayUtils.dp2px(mContext, 15f);
                int width = mScreenWidth - margin * 2;
                int height = (mScreenWidth - margin * 2) / 2;
                params = new RelativeLayout.LayoutParams(width, height);
                // The left and right margins are 30 raw pixels, while the top margin is the
                // dp-based value computed above.
                if (position % 2 == 0) {
                    params.setMargins(30, margin, 30, 0);
                } else {
                    params.setMargins(30, margin, 30, 0);
                }
                ivImage.setLayoutParams(params);
                // The cover loads only when a URL is present; without one a recycled row is cleared.
                if (!TextUtils.isEmpty(mList.get(position).getPicurl())) {
                    Glide.with(mContext).load(mList.get(position).getPicurl()).into(ivImage);
                } else {
                    Glide.with(mContext).clear(ivImage);
                }
                // Only type "new" shows the label. Rows are reused, so the GONE branch is needed
                // to hide the label left over from an earlier item.
                if (bean.getType().equals("new")) {
                    tvLabel.setVisibility(View.VISIBLE);
                } else {
                    tvLabel.setVisibility(View.GONE);
                }
            }
        };

        recyclerViewRight.setAdapter(mAdapter);
        mAdapter.setOnItemClickListener(new MultiItemTypeAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, RecyclerView.ViewHolder holder, final int position) {
                // Nothing is stored until userSee succeeds. Only in that callback are the flag,
                // both indexes and the player set, using the tapped position.
                if (mList != null && mList.size() > 0) {
                    HttpHelperUser.getInstance(mContext).userSee(new ProgressSubscriber<>(mContext, new IOnNextListener<BaseResult>() {
                        @Override
                        public void onNext(BaseResult result) {
                            // Flag 2 fails the checks in the receiver and onRestart, which need 1,
                            // so returning here does not reopen the player by itself.
                            testBean.setFlag(2);
                            selectedPosition = position;
                            payPosition = position;
                            openPlayer(position);

                        }
                    }), HttpRequestParams.userSee(mList.get(position).getId() + ""));
                }
            }

            @Override
            public boolean onItemLongClick(View view, RecyclerView.ViewHolder holder, int position) {
                // Returning false leaves the long click unconsumed.
                return false;
            }
        });
    }

    /**
     * Copies the title, content, video URL, cover URL and id of mList's item at position into a
     * VideoBean and starts VideoPlayerActivity with it. position must be within mList, or get
     * throws IndexOutOfBoundsException.
     */
    private void openPlayer(int position) {
        VideoBean bean = new VideoBean();
        bean.setTitle(mList.get(position).getTitle());
        bean.setContent(mList.get(position).getContent());
        bean.setUrl(mList.get(position).getVideourl());
        bean.setCoverUrl(mList.get(position).getPicurl());
        bean.setId(mList.get(position).getId());
        goToActivity(VideoPlayerActivity.class, bean);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {

        return super.onKeyDown(keyCode, event);
    }

    @Override
    public void weiXinPay(String price) {
        Map<String, Object> map = new HashMap<>();
        map.put("token", PreferencesHelper.getStringData("token"));
        map.put("uid", PreferencesHelper.getStringData("uid"));
        map.put("vid", mList.get(payPosition).getId());
        map.put("price", price);
        HttpHelperUser.getInstance(mContext).weixinVideoVp(new ProgressSubscriber<>(this, new IOnNextListener<String>() {
            @Override
            public void onNext(String response) {
                WeiXinVipBean bean = JSON.parseObject(response, WeiXinVipBean.class);
                if (bean.getStatus() == 1) {
                    if (bean.getData() != null) {
                        PayUtil.wxPay(bean);
                    }
                } else {
                    ScreenUtil.exitLogin(bean.getMsg(), mContext);
                    showToast(bean.getMsg());
                }
            }
        }), map);
    }

    @Override
    public void aLiPay(String price) {
        Map<String, Object> map = new HashMap<>();
        map.put("token", PreferencesHelper.getStringData("token"));
        map.put("uid", PreferencesHelper.getStringData("uid"));
        map.put("vid", mList.get(payPosition).getId());
        map.put("price", price);
        HttpHelperUser.getInstance(mContext).aliVideoVp(new ProgressSubscriber<>(this, new IOnNextListener<String>() {
            @Override
            public void onNext(String response) {
                AliBean bean = JSON.parseObject(response, AliBean.class);
                if (bean.getStatus() == 1) {
                    if (!TextUtils.isEmpty(bean.getData())) {
                        PayUtil.payV2(bean.getData());
                    }
                } else {
                    ScreenUtil.exitLogin(bean.getMsg(), mContext);
                    showToast(bean.getMsg());
                }
            }
        }), map);
    }

    @Override
    public int getPayId() {
        return mList.get(payPosition).getId();
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Passes the results on so PayUtil can handle the permission it requested in initViews.
        PayUtil.onPermissionsRequestResult(requestCode, permissions, grantResults);
    }

    @Override
    protected void onRestart() {
        super.onRestart();
        if (testBean.getFlag() == 1) {
            openPlayer(selectedPosition);
            testBean.setFlag(3);
        }
    }
}
