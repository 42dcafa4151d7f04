/*
 * Drives a fundraising screen with two auto-scrolling lists, a header video, a collapsible HTML
 * description, progress totals and a donation box. initView wires the lists and payment setup,
 * then fires requests for the raise records, project list, header video and description;
 * getDataFromServer repeats them and adds the progress totals once the fragment is prepared and
 * visible. Each request's onNext fills bound views, or refills a backing list that an adapter
 * shares and then notifies it. Clicks go through onViewClicked: it navigates, plays the video from
 * fields cached by the video request, toggles the description, or checks the amount box and opens
 * a payment dialog with this fragment as listener. weiXinPay and aLiPay post the amount to one
 * donation endpoint with type "1" or "2".
 */
package com.telvinix.chronic.disease.ui.fragment;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.LinearSmoothScroller;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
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
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.telvinix.chronic.disease.R;
import com.telvinix.chronic.disease.base.BaseFragment;
import com.telvinix.chronic.disease.http.base.BaseResult;
import com.telvinix.chronic.disease.http.httphelper.HttpHelperUser;
import com.telvinix.chronic.disease.http.httphelper.HttpRequestParams;
import com.telvinix.chronic.disease.http.subscriber.IOnNextListener;
import com.telvinix.chronic.disease.http.subscriber.ProgressSubscriber;
import com.telvinix.chronic.disease.pay.PayUtil;
import com.telvinix.chronic.disease.ui.activity.VideoPlayerActivity;
import com.telvinix.chronic.disease.ui.activity.home.RecordsActivity;
import com.telvinix.chronic.disease.ui.activity.second.JiuProjectActivity;
import com.telvinix.chronic.disease.ui.activity.second.RaiseInfoActivity;
import com.telvinix.chronic.disease.ui.adapter.NoticeRecyclerViewAdapter;
import com.telvinix.chronic.disease.ui.adapter.NoticeRecyclerViewImageAdapter;
import com.telvinix.chronic.disease.ui.bean.AliBean;
import com.telvinix.chronic.disease.ui.bean.ThirdFamilyDesc;
import com.telvinix.chronic.disease.ui.bean.ThirdProgressBean;
import com.telvinix.chronic.disease.ui.bean.ThirdProjectBean;
import com.telvinix.chronic.disease.ui.bean.ThirdRaiseRecordBean;
import com.telvinix.chronic.disease.ui.bean.ThirdVideoBean;
import com.telvinix.chronic.disease.ui.bean.VideoBean;
import com.telvinix.chronic.disease.ui.bean.WeiXinVipBean;
import com.telvinix.chronic.disease.util.ClipboardUtils;
import com.telvinix.chronic.disease.util.DisplayUtils;
import com.telvinix.chronic.disease.util.htmlspanner.HtmlSpanner;
import com.telvinix.chronic.disease.util.recyclerview.RecycleViewDivider;
import com.telvinix.chronic.disease.util.recyclerview.utils.ScreenUtil;
import com.telvinix.chronic.disease.util.shares.PreferencesHelper;
import com.telvinix.chronic.disease.view.AutoScrollRecyclerView;
import com.telvinix.chronic.disease.view.DialogMaker;
import com.telvinix.chronic.disease.view.DialogVideoListener;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;

import java.text.MessageFormat;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.TimeUnit;

public class ThirdFragment extends BaseFragment implements DialogVideoListener, TextWatcher {
    @Bind(R.id.iv_image)
    ImageView mIvImage;
    @Bind(R.id.iv_up)
    ImageView mIvUp;
    @Bind(R.id.toolbar_menu)
    TextView mTvMenu;
    @Bind(R.id.tv_sub_title)
    TextView mTvSubTitle;
    @Bind(R.id.tv_expand_all)
    TextView mTvExpandAll;
    @Bind(R.id.tv_cost_fee)
    TextView mTvCostFee;
    @Bind(R.id.tv_had_num)
    TextView mTvHadNum;
    @Bind(R.id.btn_exit_login)
    Button mBtnDonate;
    @Bind(R.id.tv_title)
    TextView mTvTitle;
    @Bind(R.id.tv_jiu_num)
    TextView mTvJiuNum;
    @Bind(R.id.tv_cost_fee1)
    TextView mTvCostFee1;
    @Bind(R.id.et_money)
    EditText mEtMoney;

    /**
     * These two lists and the content views below are found with findViewById in initView rather
     * than by annotation, so ButterKnife.unbind never clears them.
     */
    AutoScrollRecyclerView mRecyclerViewRecord;
    AutoScrollRecyclerView mRecyclerViewGoods;

    private NoticeRecyclerViewAdapter mRecordsAdapter;
    private NoticeRecyclerViewImageAdapter mGoodsAdapter;
    /**
     * Both lists are the adapters' own backing lists; they are refilled in place and the adapter
     * is notified, so they must never be reassigned.
     */
    private List<ThirdRaiseRecordBean> mRecordList = new ArrayList<>();
    private List<ThirdProjectBean.DataBean> mGoodsList = new ArrayList<>();
    /**
     * Handles of the two interval timers for the two scrollers; null or disposed means no timer is
     * running.
     */
    private Disposable mAutoTask;
    private Disposable mAutoTask1;

    /**
     * Built in onCreateView; their target positions are set on each timer tick.
     */
    private LinearSmoothScroller mScroller;
    private LinearSmoothScroller mScroller1;

    /**
     * True while the full description (mTvContent1) is shown, false while the short one
     * (mTvContent) is shown.
     */
    private boolean isExpand = false;
    TextView mTvContent;
    TextView mTvContent1;
    LinearLayout mLlExpand;
    /**
     * Cached from the header-video response and read by the play click; an empty url makes that
     * click do nothing.
     */
    private String title = "";
    private String content = "";
    private String url = "";
    private String picUrl = "";
    private int id;

    @Override
    public int getLayoutId() {
        return R.layout.fragment_third;
    }

    @Override
    protected void initView() {
        // Lets getDataFromServer pass its guard from now on.
        isPrepared = true;
        mRecyclerViewRecord = mView.findViewById(R.id.recyclerView_record);
        mRecyclerViewGoods = mView.findViewById(R.id.recyclerView_goods);
        mTvContent = mView.findViewById(R.id.tv_content);
        mTvContent1 = mView.findViewById(R.id.tv_content1);
        mEtMoney = mView.findViewById(R.id.et_money);
        mLlExpand = mView.findViewById(R.id.ll_expand);
        // All three TextWatcher callbacks are empty, so typing triggers nothing here.
        mEtMoney.addTextChangedListener(this);

        // Gives the project list a fixed height of 60% of the screen; for a screen height of 1920
        // px that is (int)(1152.0) = 1152 px.
        mRecyclerViewGoods.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, (int) (mScreenHeight * 0.6)));
        mRecyclerViewGoods.setCanTouch(true);

        initRecordsAdapter();
        initGoodsAdapter();

        // The permission request's outcome comes back through onRequestPermissionsResult, which
        // hands it to PayUtil.
        PayUtil.registerWxPay(getActivity());
        PayUtil.requestPermission(getActivity());

        // The progress totals (getInfo) are not requested here, only in getDataFromServer.
        initRecordsData();
        initGoodsData();
        getHeadVideoData();
        getFamilyDescData();
    }

    //开启滚动
    public void startAuto() {

        // Disposing the old timer first keeps a second onStart from leaving two timers running on
        // the same scroller.
        if (mAutoTask != null && !mAutoTask.isDisposed()) {
            mAutoTask.dispose();
        }

        // 每间隔3秒滚动一次
        mAutoTask = Observable.interval(1, 3, TimeUnit.SECONDS)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<Long>() {
                    @Override
                    public void accept(Long aLong) throws Exception {
                        // The tick count is used directly as the target item index, so the index
                        // keeps growing past the list's end.
                        mScroller.setTargetPosition(aLong.intValue());
                    }
                });


        if (mAutoTask1 != null && !mAutoTask1.isDisposed()) {
            mAutoTask1.dispose();
        }

        // 每间隔3秒滚动一次
        mAutoTask1 = Observable.interval(1, 3, TimeUnit.SECONDS)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<Long>() {
                    @Override
                    public void accept(Long aLong) throws Exception {
                        mScroller1.setTargetPosition(aLong.intValue());
                    }
                });

    }

    @Override
    public void onStart() {
        super.onStart();
        // Restarts both timers and starts the records list's own scrolling; the project list is
        // put in its stopped state.
        startAuto();
        if (mRecyclerViewRecord != null) {
            mRecyclerViewRecord.start();
        }

        if (mRecyclerViewGoods != null) {
            mRecyclerViewGoods.stop();
        }
    }

    //停止滚动
    @Override
    public void onStop() {
        super.onStop();
        // Stops both timers and both lists, so nothing ticks while the fragment is not visible.
        stopAuto();
        if (mRecyclerViewRecord != null) {
            mRecyclerViewRecord.stop();

        }

        if (mRecyclerViewGoods != null) {
            mRecyclerViewGoods.stop();
        }
    }

    private void stopAuto() {

        // Nulls each handle after disposing it, so a later check sees "no timer" rather than a
        // dead one.
        if (mAutoTask != null && !mAutoTask.isDisposed()) {
            mAutoTask.dispose();
            mAutoTask = null;
        }

        if (mAutoTask1 != null && !mAutoTask1.isDisposed()) {
            mAutoTask1.dispose();
            mAutoTask1 = null;
        }
    }


    @Override
    protected void getDataFromServer() {

        // Both flags must be set; isPrepared becomes true only in initView, so no request runs
        // before the views it fills exist.
        if (!isPrepared || !isVisible)
            return;

        getInfo();
        getHeadVideoData();
        getFamilyDescData();
        initRecordsData();
        initGoodsData();
    }

                            /*+============================+
                            | |   Lifecycle Process      | |
                            +============================+*/

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = super.onCreateView(inflater, container, savedInstanceState);
        // Binds the annotated fields to the view returned by the base class.
        ButterKnife.bind(this, view);

        mScroller = new LinearSmoothScroller(getActivity()) {
            @Override
            protected float calculateSpeedPerPixel(DisplayMetrics displayMetrics) {
                // Returns milliseconds per pixel: at density 3 that is 3 / 3 = 1 ms per pixel, so
                // a 300 px move takes about 300 ms.
                return 3f / displayMetrics.density;
            }

            @Override
            protected int getVerticalSnapPreference() {
                // SNAP_TO_START aligns the target item's top with the list's top when the scroll
                // ends.
                return LinearSmoothScroller.SNAP_TO_START;
            }
        };

        mScroller1 = new LinearSmoothScroller(getActivity()) {
            @Override
            protected float calculateSpeedPerPixel(DisplayMetrics displayMetrics) {
                return 3f / displayMetrics.density;
            }

            @Override
            protected int getVerticalSnapPreference() {
                return LinearSmoothScroller.SNAP_TO_START;
            }
        };

        return view;
    }



    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Clears the twelve annotated fields; a network callback that lands after this would see
        // them null.
        ButterKnife.unbind(this);

    }

    @OnClick({R.id.toolbar_menu, R.id.iv_play, R.id.btn_history_project,
            R.id.btn_exit_login, R.id.tv_love_title, R.id.ll_expand})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.toolbar_menu:
                goToActivity(RaiseInfoActivity.class);
                break;

            case R.id.iv_play:
                // Plays only once the header-video response has supplied a url; the VideoBean
                // carries every cached field to the player.
                if (!TextUtils.isEmpty(url)) {
                    VideoBean bean = new VideoBean();
                    bean.setTitle(title);
                    bean.setContent(content);
                    bean.setUrl(url);
                    bean.setCoverUrl(picUrl);
                    bean.setId(id);
                    goToActivity(VideoPlayerActivity.class, bean);
                }
                break;

            case R.id.btn_history_project:
                goToActivity(JiuProjectActivity.class);
                break;

            case R.id.btn_exit_login:
                raiseMoney();
                break;

            case R.id.tv_love_title:
                goToActivity(RecordsActivity.class);
                break;

            case R.id.ll_expand:
                if (isExpand) {//闭合
                    mTvContent1.setVisibility(View.GONE);
                    mTvContent.setVisibility(View.VISIBLE);
                    mTvExpandAll.setText("展开全部");
                    mIvUp.setImageResource(R.mipmap.ic_down);
                    LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
                    // Margins are raw pixels, not dp: 480 px from the left and 20 px below the
                    // collapsed text.
                    params.setMargins(480, 20, 0, 0);
                    mLlExpand.setLayoutParams(params);
                    isExpand = false;
                } else {//展开
                    mIvUp.setImageResource(R.mipmap.ic_up);
                    mTvContent.setVisibility(View.GONE);
                    mTvContent1.setVisibility(View.VISIBLE);
                    mTvExpandAll.setText("收起");
                    LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
                    // The negative top margin of -100 px pulls the toggle row up over the bottom
                    // of the expanded text.
                    params.setMargins(480, -100, 0, 0);
                    mLlExpand.setLayoutParams(params);
                    isExpand = true;
                }

                break;
        }
    }

    private void raiseMoney() {

        // Only emptiness is checked; the text is later sent unchanged as the price.
        if (TextUtils.isEmpty(mEtMoney.getText().toString())) {

            showToast("请输入捐款金额");
            return;
        }
        // Passes this fragment as the dialog's DialogVideoListener, which is how the weiXinPay and
        // aLiPay methods below are reached.
        DialogMaker.showThirdPayDialog(mContext, this, null, true, true);

    }

    /**
     * 初始化recyclerView 设置
     */
    private void initRecordsAdapter() {
        mRecyclerViewRecord.setLayoutManager(new LinearLayoutManager(getActivity()));
        // Draws a 1 px divider in the line colour between record rows.
        mRecyclerViewRecord.addItemDecoration(new RecycleViewDivider(mContext,
                LinearLayoutManager.HORIZONTAL, 1, 0, 0, ContextCompat.getColor(mContext, R.color.colorLineBg)));

        mRecordsAdapter = new NoticeRecyclerViewAdapter(mRecordList);
        mRecyclerViewRecord.setAdapter(mRecordsAdapter);

        // A child click on any row opens the full records screen, whatever position it has.
        mRecordsAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {

                goToActivity(RecordsActivity.class);
            }
        });
    }


    /**
     * 初始化Goods的 recyclerView 设置
     */
    private void initGoodsAdapter() {
        mRecyclerViewGoods.setLayoutManager(new LinearLayoutManager(getActivity()));
        // Uses a 2 px divider in the background colour, so project cards look spaced apart rather
        // than ruled.
        mRecyclerViewGoods.addItemDecoration(new RecycleViewDivider(mContext,
                LinearLayoutManager.HORIZONTAL, 2, 0, 0, ContextCompat.getColor(mContext, R.color.colorBg)));

        mGoodsAdapter = new NoticeRecyclerViewImageAdapter(getActivity(), mGoodsList);
        mRecyclerViewGoods.setAdapter(mGoodsAdapter);
        mGoodsAdapter.setOnItemLongClickListener(new BaseQuickAdapter.OnItemLongClickListener() {
            @Override
            public boolean onItemLongClick(BaseQuickAdapter adapter, View view, int position) {

                // Copies the long-pressed row's tv_content text to the clipboard; returning false
                // reports the long press as not consumed.
                TextView contentView = view.findViewById(R.id.tv_content);
                ClipboardUtils.copyText(getActivity(), contentView.getText());
                showToast("复制成功");
                return false;
            }
        });
    }

    /**
     * 初始化筹款记录数据
     */
    private void initRecordsData() {

        ProgressSubscriber subscriber = new ProgressSubscriber<List<ThirdRaiseRecordBean>>(mContext, false, new IOnNextListener<List<ThirdRaiseRecordBean>>() {
            @Override
            public void onNext(List<ThirdRaiseRecordBean> list) {

                // An empty or null reply hides the list but keeps its space (INVISIBLE) and leaves
                // the previous records in place.
                if (list == null || list.size() <= 0) {
                    mRecyclerViewRecord.setVisibility(View.INVISIBLE);
                    return;
                }

                if (mRecordList.size() > 0) {
                    mRecordList.clear();
                }

                mRecyclerViewRecord.setVisibility(View.VISIBLE);
                mRecordList.addAll(list);
                mRecordsAdapter.notifyDataSetChanged();

                // With 4 or fewer records both timers are disposed and the records list is
                // stopped; for example 3 records stop the scrolling, while 5 keep it running. The
                // project list's timer stops as well, since stopAuto handles both.
                if (mRecordList.size() <= 4) {
                    stopAuto();
                    if (mRecyclerViewRecord != null) {
                        mRecyclerViewRecord.stop();
                    }
                }
            }
        });
        //获取筹款记录
        HttpHelperUser.getInstance(mContext).thirdFamilyRecord(subscriber, HttpRequestParams.includeToken());
    }

    /**
     * 初始化正在援救的项目数据
     */
    private void initGoodsData() {

        ProgressSubscriber subscriber = new ProgressSubscriber<String>(getActivity(), false, new IOnNextListener<String>() {
            @Override
            public void onNext(String s) {

                // The reply arrives as a raw string and is parsed here with fastjson; any state
                // other than 1 leaves the screen unchanged.
                ThirdProjectBean bean = JSON.parseObject(s, ThirdProjectBean.class);
                if (bean == null)
                    return;

                if (bean.getState() != 1)
                    return;

                List<ThirdProjectBean.DataBean> list = bean.getData();
                // MessageFormat puts getCount() into the {0} slot; a Number is formatted with
                // locale grouping, so 1234 shows as "1,234" in an English locale.
                mTvJiuNum.setText(MessageFormat.format("求助中的顶梁柱{0}个", bean.getCount()));
                // The list is cleared before the emptiness check, so an empty reply removes the
                // old projects from the backing list as well as hiding the view.
                if (mGoodsList.size() > 0) {
                    mGoodsList.clear();
                }

                if (list == null || list.size() <= 0) {
                    mRecyclerViewGoods.setVisibility(View.GONE);
                    return;
                }

                mRecyclerViewGoods.setVisibility(View.VISIBLE);
                mGoodsList.addAll(list);
                mGoodsAdapter.notifyDataSetChanged();
            }

        });
        HttpHelperUser.getInstance(mContext).projectThird(subscriber, HttpRequestParams.includeToken());
    }


    /**
     * 头部视频获取
     */
    private void getHeadVideoData() {

        ProgressSubscriber subscriber = new ProgressSubscriber<BaseResult<ThirdVideoBean>>(mContext, false, new IOnNextListener<BaseResult<ThirdVideoBean>>() {
            @Override
            public void onNext(BaseResult<ThirdVideoBean> result) {

                ThirdVideoBean bean = result.getData();

                if (bean == null)
                    return;

                // The cover keeps a 2:1 ratio inside 15 dp side margins; at density 3, dp = 45 and
                // left = 90, so on a 1080 px wide screen the image is 990 × 495 px.
                int dp = DisplayUtils.dp2px(mContext, 15f);
                int left = dp * 2;
                RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(mScreenWidth - left, (mScreenWidth - left) / 2);
                params.setMargins(dp, DisplayUtils.dp2px(mContext, 15f), dp, 0);
                mIvImage.setLayoutParams(params);

                //加载视频封面
                Glide.with(mContext).load(bean.getImage())
                        .into(mIvImage);

                // Caches the fields read later by the iv_play branch of onViewClicked.
                title = bean.getTitle();
                content = bean.getContent();
                url = bean.getVideourl();
                picUrl = bean.getImage();
                id = bean.getId();
            }
        });

        HttpHelperUser.getInstance(mContext).thirdHeadVideo(subscriber, HttpRequestParams.includeToken());
    }


    /**
     * 介绍
     */
    private void getFamilyDescData() {

        ProgressSubscriber subscriber = new ProgressSubscriber<BaseResult<ThirdFamilyDesc>>(mContext, false, new IOnNextListener<BaseResult<ThirdFamilyDesc>>() {
            @Override
            public void onNext(BaseResult<ThirdFamilyDesc> result) {

                ThirdFamilyDesc bean = result.getData();

                if (bean == null)
                    return;

                // The same HTML is converted twice, once for the short view and once for the full
                // one, so the expand toggle only switches visibility.
                HtmlSpanner htmlSpanner = new HtmlSpanner();
                htmlSpanner.setStripExtraWhiteSpace(true);

                mTvContent1.setText(htmlSpanner.fromHtml(bean.getContent()));
                mTvContent.setText(htmlSpanner.fromHtml(bean.getContent()));
            }
        });
        HttpHelperUser.getInstance(mContext).thirdFamilyDesc(subscriber, HttpRequestParams.includeToken());


    }

    /**
     * Fills the three progress totals; only getDataFromServer calls it.
     */
    private void getInfo() {

        ProgressSubscriber subscriber = new ProgressSubscriber<BaseResult<ThirdProgressBean>>(getActivity(), false, new IOnNextListener<BaseResult<ThirdProgressBean>>() {
            @Override
            public void onNext(BaseResult<ThirdProgressBean> result) {

                ThirdProgressBean bean = result.getData();

                if (bean == null)
                    return;

                mTvCostFee.setText(MessageFormat.format("{0}", bean.getUnderway()));
                // Adds a "个" count suffix and, on the next line, a "元" amount suffix to the
                // numbers as received.
                mTvHadNum.setText(MessageFormat.format("{0}个", bean.getEndcount()));
                mTvCostFee1.setText(MessageFormat.format("{0}元", bean.getAllprice()));
            }
        });

        HttpHelperUser.getInstance(mContext).thirdProgress(subscriber, HttpRequestParams.includeToken());
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

    }

    @Override
    public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

    }

    @Override
    public void afterTextChanged(Editable editable) {

    }

    @Override
    public int getPayId() {
        // Always 0; this screen has no pay id of its own.
        return 0;
    }

    @Override
    public void weiXinPay(String price) {

        // The amount comes from the edit box, not from the price argument.
        String money = mEtMoney.getText().toString();

        final Map<String, Object> params = new HashMap<>();
        String token = PreferencesHelper.getStringData("token");

        params.put("token", token);
        params.put("price", money);
        // Type "1" selects this payment path on the shared jzfamily request; aLiPay sends "2".
        params.put("type", "1");

        ProgressSubscriber subscriber = new ProgressSubscriber<String>(mContext, new IOnNextListener<String>() {
            @Override
            public void onNext(String s) {

                WeiXinVipBean weiXinVipBean = JSON.parseObject(s, WeiXinVipBean.class);
                // With status 1 the amount box is cleared and PayUtil.wxPay runs only if the reply
                // carries data. Any other status passes the reply's message to
                // ScreenUtil.exitLogin and also shows it as a toast.
                if (weiXinVipBean.getStatus() == 1) {
                    mEtMoney.setText("");
                    if (weiXinVipBean.getData() != null) {
                        PayUtil.wxPay(weiXinVipBean);
                    }
                } else {

                    ScreenUtil.exitLogin(weiXinVipBean.getMsg(), mContext);
                    showToast(weiXinVipBean.getMsg());

                }
            }
        });
        HttpHelperUser.getInstance(mContext).jzfamily(subscriber, params);
    }

    @Override
    public void aLiPay(String price) {

        String money = mEtMoney.getText().toString();

        final Map<String, Object> params = new HashMap<>();
        String token = PreferencesHelper.getStringData("token");

        params.put("token", token);
        params.put("price", money);
        params.put("type", "2");
        ProgressSubscriber subscriber = new ProgressSubscriber<String>(mContext, new IOnNextListener<String>() {
            @Override
            public void onNext(String s) {

                // Here the reply's data is a string handed straight to PayUtil.payV2, and it is
                // skipped when empty.
                AliBean aliBean = JSON.parseObject(s, AliBean.class);
                if (aliBean.getStatus() == 1) {

                    mEtMoney.setText("");

                    if (!TextUtils.isEmpty(aliBean.getData())) {
                        PayUtil.payV2(aliBean.getData());
                    }
                } else {

                    ScreenUtil.exitLogin(aliBean.getMsg(), mContext);
                    showToast(aliBean.getMsg());
                }
            }
        });
        HttpHelperUser.getInstance(mContext).jzfamily(subscriber, params);

    }


    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);

        // Forwards the result of the permission request made by PayUtil.requestPermission in
        // initView.
        PayUtil.onPermissionsRequestResult(requestCode, permissions, grantResults);
    }

}
