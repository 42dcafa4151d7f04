/*
 * Lists the user's viewing history and opens a chosen entry in VideoPlayerActivity. initViews sets
 * the title, prepares PayUtil and gives the vertical RecyclerView a CommonAdapter over mList;
 * initData fetches the history with seeRecord and appends it to mList. A tap first sends a userSee
 * request with the entry's vid, and only when that succeeds does it store the position in
 * payPosition and start the player. The DialogVideoListener methods weiXinPay, aLiPay and getPayId
 * all read the vid at payPosition, so they depend on an entry having been opened; until one is,
 * payPosition is 0, the first entry.
 */
package com.telvinix.chronic.disease.ui.activity.mine;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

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
import com.telvinix.chronic.disease.ui.bean.VideoHistoryBean;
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
 * 浏览历史
 */
public class LookHistoryActivity extends BaseActivity implements DialogVideoListener {
    /**
     * Assigned by ButterKnife.bind in onCreate, and nulled again by the binder's unbind. It is not
     * private because the binder sets it directly.
     */
    @Bind(R.id.recyclerView)
    RecyclerView recyclerViewRight;

    /**
     * Built once in initAdapter over mList itself, not a copy, so any change to mList shows after
     * a notify call.
     */
    private CommonAdapter<VideoHistoryBean> mAdapter;

    private List<VideoHistoryBean> mList = new ArrayList<>();//适配器的数据源
    /**
     * Index into mList used by weiXinPay, aLiPay and getPayId to pick the video id: the entry last
     * opened.
     */
    private int payPosition;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Fills the @Bind fields; recyclerViewRight stays null until this has run.
        ButterKnife.bind(this);
    }

    @Override
    protected void initViews() {
        setmTitle("浏览历史");
        // Payment setup is done here, before any pay callback can use PayUtil. The permission
        // answers come back through onRequestPermissionsResult, which hands them to PayUtil.
        PayUtil.registerWxPay(this);
        PayUtil.requestPermission(this);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
        linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        recyclerViewRight.setLayoutManager(linearLayoutManager);
        // Runs after the layout manager is set, since initAdapter attaches the adapter to this
        // same RecyclerView.
        initAdapter();
    }

    @Override
    protected void initData() {
        // The list arrives in onNext of the ProgressSubscriber; onNext is the only place mList
        // gets data.
        HttpHelperUser.getInstance(mContext).seeRecord(new ProgressSubscriber<List<VideoHistoryBean>>(mContext,
                new IOnNextListener<List<VideoHistoryBean>>() {
                    @Override
                    public void onNext(List<VideoHistoryBean> historyList) {
                        // A null or empty result hides the list with INVISIBLE, which keeps its
                        // space in the layout, unlike GONE.
                        if (historyList != null && historyList.size() > 0) {
                            recyclerViewRight.setVisibility(View.VISIBLE);
                            // addAll appends, so each successful call adds onto what mList already
                            // holds.
                            mList.addAll(historyList);
                            // The adapter shares mList, so a full refresh is enough to draw the
                            // new rows.
                            mAdapter.notifyDataSetChanged();
                        } else {
                            recyclerViewRight.setVisibility(View.INVISIBLE);
                        }
                    }
                }), HttpRequestParams.includeTokenUid());
    }

    @Override
    protected int getContentViewLayoutID() {
        return R.layout.activity_history;
    }

    /**
     * 初始化浏览历史的Adapter
     */
    private void initAdapter() {


        // convert fills one item_look_history row from the VideoHistoryBean at the given position.
        mAdapter = new CommonAdapter<VideoHistoryBean>(mContext, R.layout.item_look_history, mList) {
            @Override
            protected void convert(ViewHolder holder, final VideoHistoryBean historyBean, final int position) {
                holder.setText(R.id.tv_content, historyBean.getTitle());

                ImageView imageView = holder.getView(R.id.iv_image);
                TextView textView = holder.getView(R.id.tv_label);
                TextView textView1 = holder.getView(R.id.tv_content);
                // The image is the screen width minus a margin on each side, and half as tall.
                // With mScreenWidth 1080 and a margin of 45px, it is 990 wide and 495 high.
                int margin = DisplayUtils.dp2px(mContext, 15);
                RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams((mScreenWidth - margin * 2), ((mScreenWidth - margin * 2) / 2));
                LinearLayout.LayoutParams layoutParams1 = new LinearLayout.LayoutParams(
                        LinearLayout.LayoutParams.MATCH_PARENT,
                        LinearLayout.LayoutParams.WRAP_CONTENT);
                RelativeLayout.LayoutParams labelParams = new RelativeLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
                // Both branches set the same margins: one margin above the image and 30px above
                // and beside the label.
                if (position % 2 == 0) {//偶数
                    layoutParams.setMargins(0, margin, 0, 0);
                    labelParams.setMargins(30, 30, 30, 0);

                } else {//奇数
                    layoutParams.setMargins(0, margin, 0, 0);
                    labelParams.setMargins(30, 30, 30, 0);
                }
                imageView.setLayoutParams(layoutParams);
                textView.setLayoutParams(labelParams);
                // Padding and label margins are raw pixels, not dp, so their size on screen
                // changes with density.
                textView.setPadding(20, 10, 20, 10);
                // With no cover URL the recycled ImageView is cleared instead of loaded.
                if (!TextUtils.isEmpty(mList.get(position).getPicurl())) {
                    Glide.with(mContext).load(mList.get(position).getPicurl()).into(imageView);
                } else {
                    Glide.with(mContext).clear(imageView);
                }
                // The label shows only when the type is exactly the string "new"; any other value
                // removes it with GONE.
                if (historyBean.getType().equals("new")) {
                    textView.setVisibility(View.VISIBLE);
                } else {
                    textView.setVisibility(View.GONE);
                }

            }
        };

        // Item clicks are wired after the adapter is attached; until then taps do nothing.
        recyclerViewRight.setAdapter(mAdapter);
        mAdapter.setOnItemClickListener(new MultiItemTypeAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, RecyclerView.ViewHolder holder, final int position) {
                // Skips taps when no history has loaded.
                if (mList == null || mList.size() <= 0) {
                    return;
                }
                // The vid goes out as a string. The player opens only from onNext, so if userSee
                // does not succeed the screen stays as it is.
                HttpHelperUser.getInstance(mContext).userSee(new ProgressSubscriber<BaseResult>(mContext, new IOnNextListener<BaseResult>() {
                    @Override
                    public void onNext(BaseResult baseResult) {
                        // payPosition changes only here, after the record request succeeds, so
                        // later pay calls act on the video just opened.
                        payPosition = position;
                        // The player gets a VideoBean built from the history entry. Its id is the
                        // entry's vid, the video sent with the record request.
                        VideoBean videoBean = new VideoBean();
                        videoBean.setTitle(mList.get(position).getTitle());
                        videoBean.setContent(mList.get(position).getContent());
                        videoBean.setUrl(mList.get(position).getVideourl());
                        videoBean.setCoverUrl(mList.get(position).getPicurl());
                        // The player's id is the history entry's vid, the same value getPayId and
                        // the pay requests use.
                        videoBean.setId(mList.get(position).getVid());
                        goToActivity(VideoPlayerActivity.class, videoBean);
                    }
                }), HttpRequestParams.userSee("" + mList.get(position).getVid()));
            }

            @Override
            public boolean onItemLongClick(View view, RecyclerView.ViewHolder holder, int position) {
                // Returning false leaves long presses unhandled.
                return false;
            }
        });
    }

    /**
     * 微信付款视频
     *
     * @param price 价格
     */
    @Override
    public void weiXinPay(final String price) {
        // The request carries the stored token and uid, the vid of the entry at payPosition and
        // the price as passed in.
        Map<String, Object> map = new HashMap<>();
        map.put("token", PreferencesHelper.getStringData("token"));
        map.put("uid", PreferencesHelper.getStringData("uid"));
        map.put("vid", mList.get(payPosition).getVid());
        map.put("price", price);
        HttpHelperUser.getInstance(mContext).weixinVideoVp(new ProgressSubscriber<String>(this, new IOnNextListener<String>() {
            @Override
            public void onNext(String s) {
                // The raw response text is parsed with fastjson. Status 1 hands the order data to
                // PayUtil.wxPay, and a null data body then does nothing.
                WeiXinVipBean bean = JSON.parseObject(s, WeiXinVipBean.class);
                if (bean.getStatus() == 1) {//数据请求成功
                    if (bean.getData() != null) {
                        PayUtil.wxPay(bean);
                    }
                } else {
                    // Any other status passes the message to ScreenUtil.exitLogin and also shows
                    // it as a toast.
                    ScreenUtil.exitLogin(bean.getMsg(), mContext);
                    showToast(bean.getMsg());
                }
            }
        }), map);

    }

    /**
     * 阿里付款服务
     *
     * @param price 价格
     */
    @Override
    public void aLiPay(final String price) {
        // Builds the same body as weiXinPay; only the endpoint and the response type differ.
        Map<String, Object> map = new HashMap<>();
        map.put("token", PreferencesHelper.getStringData("token"));
        map.put("uid", PreferencesHelper.getStringData("uid"));
        map.put("vid", mList.get(payPosition).getVid());
        map.put("price", price);
        HttpHelperUser.getInstance(mContext).aliVideoVp(new ProgressSubscriber<String>(this, new IOnNextListener<String>() {
            @Override
            public void onNext(String s) {
                // Here data is a string. It goes to PayUtil.payV2 only when it is not empty; other
                // statuses are handled as in weiXinPay.
                AliBean bean = JSON.parseObject(s, AliBean.class);
                if (bean.getStatus() == 1) {//数据请求成功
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
        // Gives the vid of the entry at payPosition, the same id both pay requests send.
        return mList.get(payPosition).getVid();
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Hands the results to PayUtil, which asked for the permissions in initViews.
        PayUtil.onPermissionsRequestResult(requestCode, permissions, grantResults);
    }
}
