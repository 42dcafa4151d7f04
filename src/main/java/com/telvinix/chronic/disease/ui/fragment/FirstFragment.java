package com.telvinix.chronic.disease.ui.fragment;

import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.bumptech.glide.Glide;
import com.telvinix.chronic.disease.R;
import com.telvinix.chronic.disease.base.BaseFragment;
import com.telvinix.chronic.disease.base.WebViewActivity;
import com.telvinix.chronic.disease.http.httphelper.HttpHelperUser;
import com.telvinix.chronic.disease.http.httphelper.HttpRequestParams;
import com.telvinix.chronic.disease.http.subscriber.IOnNextListener;
import com.telvinix.chronic.disease.http.subscriber.ProgressSubscriber;
import com.telvinix.chronic.disease.ui.activity.home.MessageActivity;
import com.telvinix.chronic.disease.ui.activity.home.SearchActivity;
import com.telvinix.chronic.disease.ui.activity.home.VideoClssfiyActivtiy;
import com.telvinix.chronic.disease.ui.activity.mine.PersonInfoActivity;
import com.telvinix.chronic.disease.ui.activity.mine.RecommendActivity;
import com.telvinix.chronic.disease.ui.bean.BannerBean;
import com.telvinix.chronic.disease.ui.bean.VideoCategoryBean;
import com.telvinix.chronic.disease.util.recyclerview.CommonAdapter;
import com.telvinix.chronic.disease.util.recyclerview.MultiItemTypeAdapter;
import com.telvinix.chronic.disease.util.recyclerview.base.ViewHolder;
import com.telvinix.chronic.disease.util.recyclerview.utils.ScreenUtil;
import com.telvinix.chronic.disease.util.shares.PreferencesHelper;
import com.telvinix.chronic.disease.util.statusColor.Eyes;
import com.telvinix.chronic.disease.view.convenientbanner.ConvenientBanner;
import com.telvinix.chronic.disease.view.convenientbanner.holder.CBViewHolderCreator;
import com.telvinix.chronic.disease.view.convenientbanner.view.NetWorkImageHolderView;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * @说明 首页
 */
public class FirstFragment extends BaseFragment implements View.OnClickListener, MultiItemTypeAdapter.OnItemClickListener {
    private RecyclerView mRecyclerView;
    private ConvenientBanner mConvenientBanner;
    private TextView mTvSearch;
    private ImageView mIvMessage, mIvMine,mIvFriend;
    private TextView tv_message;
    private List<BannerBean> mImageList = new ArrayList<>();
    private CommonAdapter<VideoCategoryBean> mAdapter;
    public List<VideoCategoryBean> mList = new ArrayList<>();
    private boolean isGetData = false;

    @Override
    protected void initView() {
        // Set before getDataFromServer so the request below can pass its guard once the views are
        // bound.
        isPrepared = true;
        mRecyclerView = mView.findViewById(R.id.recyclerView);
        mConvenientBanner = mView.findViewById(R.id.convenientBanner);
        mTvSearch = mView.findViewById(R.id.tv_search);
        mIvMessage = mView.findViewById(R.id.iv_message);
        tv_message = mView.findViewById(R.id.tv_message);
        mIvMine = mView.findViewById(R.id.iv_mine);
        mIvFriend=mView.findViewById(R.id.iv_friend);
        Eyes.setStatusBarColor(getActivity(), ContextCompat.getColor(getActivity(), R.color.test1));
        //设置大小
        RelativeLayout.LayoutParams bannerParams =
                new RelativeLayout.LayoutParams(mScreenWidth, (int) (2.5 * mScreenWidth / 5));
        bannerParams.setMargins(30, 20, 30, 30);
        mConvenientBanner.setLayoutParams(bannerParams);
        //请求数据
        getDataFromServer();
    }

    @Override
    protected void getDataFromServer() {

        // Requests run only after initView and while the fragment is visible; otherwise this is a
        // no-op and a later call must trigger it.
        if (!isPrepared || !isVisible) {
            return;
        }
        getHomeData();
        getBannerData();
        getMessageData();

    }

    private void initadapter() {

        GridLayoutManager manager = new GridLayoutManager(getActivity(), 4);
        /**
         * 这就是设置item的宽占几列
         */
        manager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
            // The grid has 4 columns; entries whose name holds the marker take 3 columns, all
            // others 1. The lookup indexes mList by position, so mList must match the adapter's
            // item count.
            @Override
            public int getSpanSize(int position) {


                if (mList.size() > 0) {
                    if (mList.get(position).getName().contains("\u9886\u5bfc\u9662\u58eb")) {
                        return 3;
                    } else {
                        return 1;
                    }
                } else {
                    return 1;
                }
            }
        });
        mRecyclerView.setLayoutManager(manager);
        mAdapter = new CommonAdapter<VideoCategoryBean>(getActivity(), R.layout.item_home_image, mList) {
            @Override
            protected void convert(ViewHolder holder, VideoCategoryBean bean, int position) {
                ImageView ivIcon = holder.getView(R.id.iv_image1);
                ImageView ivImage1 = holder.getView(R.id.iv_image);
                ImageView ivHot = holder.getView(R.id.iv_hot);
                TextView tvName = holder.getView(R.id.tv_name);
                TextView tvSubName = holder.getView(R.id.tv_sub_name);
                RelativeLayout rlItem = holder.getView(R.id.rl_item);
                // m is 3dp in pixels, used as the margin on every side of a cell.
                int m = ScreenUtil.getInstance(mContext).dip2px(3);

                int w = 0;
                // Each cell has m on both sides, so 4 cells use 8m. For example, 1080 px at m = 9
                // gives l = 252.
                int l = (mScreenWidth - m * 8) / 4;
                RecyclerView.LayoutParams cellParams = null;
                // Position 8 spans 3 cells: 3l plus the 4 inner margins, e.g. 3*252 + 4*9 = 792.
                // The span lookup goes by name and this width goes by index, so they agree only
                // when that entry sits at index 8.
                if (position == 8) {
                    w = l * 3 + m * 4;
                } else {
                    w = l;
                }
                cellParams =
                        new RecyclerView.LayoutParams(w, (int) (1.3 * l));
                // No bottom margin; the next row's top margin m spaces the rows.
                cellParams.setMargins(m, m, m, 0);
                rlItem.setLayoutParams(cellParams);

                // Entries with any of these name markers fill the cell edge to edge; others are
                // inset by m.
                if (bean.getName().contains("\u8f9f\u8c23") ||
                        bean.getName().contains("\u9886\u5bfc\u9662\u58eb") ||
                        bean.getName().contains("\u8425\u517b\u79d1\u5b66")
                        || bean.getName().contains("\u5065\u5eb7\u5fc5\u77e5")) {
                    rlItem.setPadding(0, 0, 0, 0);
                } else {
                    rlItem.setPadding(m, m, m, m);
                }
                Glide.with(mContext).load(mList.get(position).getPicurl()).into(ivIcon);

                // Only hot == 2 shows the badge; both branches set visibility because holders are
                // reused.
                if (bean.getHot() == 2) {
                    ivHot.setVisibility(View.VISIBLE);
                } else {
                    ivHot.setVisibility(View.GONE);
                }

                //存储类型
                if (bean.getName().equals("\u9886\u5bfc\u9662\u58eb\u8bdd\u5065\u5eb7")) {
                    PreferencesHelper.setInfo("huajiankang", JSON.toJSONString(bean));
                }
                tvName.setText(bean.getName());
                tvSubName.setText(bean.getDesc());
            }
        };
        mRecyclerView.setAdapter(mAdapter);
        mRecyclerView.setNestedScrollingEnabled(false);
        mAdapter.
                setOnItemClickListener(this);
        mTvSearch.setOnClickListener(this);
        mIvMessage.setOnClickListener(this);
        mIvFriend.setOnClickListener(this);
        mIvMine.setOnClickListener(this);
    }

    private void initAdapter() {

        GridLayoutManager manager = new GridLayoutManager(getActivity(), 4);
        /**
         * 这就是设置item的宽占几列
         */
        manager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
            @Override
            public int getSpanSize(int position) {


                if (mList.size() > 0) {
                    if (mList.get(position).getName().contains("\u9886\u5bfc\u9662\u58eb")) {
                        return 3;
                    } else {
                        return 1;
                    }
                } else {
                    return 1;
                }
            }
        });
        mRecyclerView.setLayoutManager(manager);
        mAdapter = new CommonAdapter<VideoCategoryBean>(getActivity(), R.layout.item_home_image, mList) {
            @Override
            protected void convert(ViewHolder holder, VideoCategoryBean bean, int position) {
                ImageView ivImage = holder.getView(R.id.iv_image1);
                ImageView ivImage1 = holder.getView(R.id.iv_image);
                ImageView ivHot = holder.getView(R.id.iv_hot);
                TextView tvName = holder.getView(R.id.tv_name);
                TextView tvSubName = holder.getView(R.id.tv_sub_name);
                RelativeLayout rlItem = holder.getView(R.id.rl_item);
                RecyclerView.LayoutParams linearParams = null;
                //设置大小
                if (position == 8) {
                    // Integer math divides before multiplying. For 1080 px: cell (1080-60)/4 =
                    // 255, height 255*162/127 = 325, wide width 1080-255-40 = 785.
                    linearParams = new RecyclerView.LayoutParams(mScreenWidth - (mScreenWidth - 60) / 4 - 40, (mScreenWidth - 60) / 4 * 162 / 127);
                } else {
                    linearParams = new RecyclerView.LayoutParams((mScreenWidth - 60) / 4, (mScreenWidth - 60) / 4 * 162 / 127);

                }

                if (bean.getName().contains("\u8f9f\u8c23") ||
                        bean.getName().contains("\u9886\u5bfc\u9662\u58eb") ||
                        bean.getName().contains("\u8425\u517b\u79d1\u5b66")
                        || bean.getName().contains("\u5065\u5eb7\u5fc5\u77e5")) {
                    tvName.setTextColor(ContextCompat.getColor(mContext, R.color.colorWhite));
                    tvSubName.setTextColor(ContextCompat.getColor(mContext, R.color.colorWhite));

                    //设置大小
                    RelativeLayout.LayoutParams linearParamImage =
                            new RelativeLayout.LayoutParams(mScreenWidth - (mScreenWidth - 60) / 4 - 40,
                                    (mScreenWidth - 60) / 4 * 162 / 127);
                    rlItem.setPadding(0, 0, 0, 0);
                    ivImage1.setScaleType(ImageView.ScaleType.FIT_XY);
                    tvName.setPadding(24, 0, 24, 0);
                    tvSubName.setPadding(24, 0, 24, 24);
                    //隐藏icon
                    ivImage.setVisibility(View.INVISIBLE);
                    //加载大图片
                    Glide.with(mContext).load(mList.get(position).getPicurl()).into(ivImage1);
                    //设置大小
                    RelativeLayout.LayoutParams linearParamIma =
                            new RelativeLayout.LayoutParams((mScreenWidth - 60) / 4 * 68 / 127,
                                    (mScreenWidth - 60) / 4 * 68 / 127);
                    linearParamIma.setMargins(0, 24, 0, 0);

                    ivHot.setPadding(0, getResources().getDimensionPixelOffset(R.dimen.dp_8),
                            getResources().getDimensionPixelOffset(R.dimen.dp_8), 0);
                } else {
                    //设置大小
                    RelativeLayout.LayoutParams linearParamImage =
                            new RelativeLayout.LayoutParams((mScreenWidth - 60) / 4 * 68 / 127,
                                    (mScreenWidth - 60) / 4 * 68 / 127);

                    //隐藏icon
                    ivImage.setVisibility(View.INVISIBLE);
                    rlItem.setPadding(24, 24, 24, 24);
                    ivImage.setScaleType(ImageView.ScaleType.FIT_XY);
                    ivImage.setLayoutParams(linearParamImage);
                    ivImage1.setVisibility(View.INVISIBLE);
                    //加载小图片
                    Glide.with(mContext).load(mList.get(position).getPicurl()).into(ivImage);
                    ivHot.setPadding(0, 0, 0, 0);
                }

                // Visibility is set in both branches because recycled holders keep the previous
                // state.
                if (bean.getHot() == 2) {
                    ivHot.setVisibility(View.VISIBLE);
                } else {
                    ivHot.setVisibility(View.GONE);
                }

                linearParams.setMargins(15, 15, 0, 0);

                //存储类型
                if (bean.getName().equals("\u9886\u5bfc\u9662\u58eb\u8bdd\u5065\u5eb7")) {
                    PreferencesHelper.setInfo("huajiankang", JSON.toJSONString(bean));
                }
                tvName.setText(bean.getName());
                tvSubName.setText(bean.getDesc());
            }
        };
        mRecyclerView.setAdapter(mAdapter);
        mRecyclerView.setNestedScrollingEnabled(false);
        mAdapter.setOnItemClickListener(this);
        mTvSearch.setOnClickListener(this);
        mIvMessage.setOnClickListener(this);
        mIvFriend.setOnClickListener(this);
        mIvMine.setOnClickListener(this);
    }

    @Override
    public void onResume() {
        super.onResume();
        //开始自动翻页
        mConvenientBanner.startTurning(3000);
    }

    @Override
    public void onPause() {
        super.onPause();
        //停止翻页
        mConvenientBanner.stopTurning();
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_first;
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.tv_search:
                goToActivity(SearchActivity.class);
                break;
            case R.id.iv_message:
                goToActivity(MessageActivity.class);
                // Opening messages hides the unread badge at once, without waiting for a new
                // count.
                tv_message.setVisibility(View.GONE);
                break;
            case R.id.iv_friend:
                goToActivity(RecommendActivity.class);
                break;
            case R.id.iv_mine:
                goToActivity(PersonInfoActivity.class);
                break;
        }
    }

    @Override
    public void onItemClick(View view, RecyclerView.ViewHolder holder, int position) {
        // Passes the tapped category to the screen; position indexes mList, the adapter's list.
        goToActivity(VideoClssfiyActivtiy.class, mList.get(position));
    }

    private com.telvinix.chronic.disease.view.convenientbanner.listener.OnItemClickListener itemClickListener = new com.telvinix.chronic.disease.view.convenientbanner.listener.OnItemClickListener() {
        @Override
        public void onItemClick(int position) {
            // Clicks are ignored until banner data has arrived.
            if (mImageList != null && mImageList.size() > 0) {
                switch (position) {
                    // The first banner opens the category with exactly this name. The loop does
                    // not stop at a match, so each entry with that name starts the activity.
                    case 0:
                        if (mList.size() > 0) {
                            for (int i = 0; i < mList.size(); i++) {
                                if (mList.get(i).getName().equals("\u9886\u5bfc\u9662\u58eb\u8bdd\u5065\u5eb7")) {
                                    goToActivity(VideoClssfiyActivtiy.class, mList.get(i));
                                }
                            }
                        }
                        break;
                    case 1:
                        // The second banner asks the server for a URL and opens it in
                        // WebViewActivity.
                        HttpHelperUser.getInstance(mContext).vipDetail(new ProgressSubscriber<>(mContext, new IOnNextListener<String>() {
                            @Override
                            public void onNext(String json) {
                                try {
                                    JSONObject jsonObject = new JSONObject(json);
                                    // Only state 1 counts as success; any other state shows msg
                                    // and passes it to ScreenUtil.exitLogin.
                                    if (jsonObject.getInt("state") == 1) {

                                        String data = jsonObject.getString("data");
                                        Bundle bundle = new Bundle();
                                        bundle.putString("url", data);
                                        bundle.putString("tag", "1");
                                        bundle.putString("title", "\u4f1a\u5458\u8be6\u60c5");
                                        goToActivity(WebViewActivity.class, bundle);
                                    } else {
                                        showToast(jsonObject.getString("msg"));
                                        ScreenUtil.exitLogin(jsonObject.getString("msg"),mContext);
                                    }
                                } catch (JSONException e) {
                                    // A malformed reply is only printed, so the tap does nothing
                                    // visible.
                                    e.printStackTrace();
                                }
                            }
                        }), HttpRequestParams.includeToken());
                        break;
                    default:
                        break;
                }
            }
        }
    };

    @Override
    public boolean onItemLongClick(View view, RecyclerView.ViewHolder holder, int position) {
        return false;
    }

    private void getHomeData() {
        HttpHelperUser.getInstance(getActivity()).getVideoCategory(new ProgressSubscriber<>(mContext, false, new IOnNextListener<List<VideoCategoryBean>>() {
            @Override
            public void onNext(List<VideoCategoryBean> beanList) {
                // The adapter holds this same list object, so it is cleared and refilled rather
                // than replaced.
                if (mList.size() > 0) {
                    mList.clear();
                }
                if (mList != null) {
                    mList.addAll(beanList);
                    // The adapter and layout manager are rebuilt on every response.
                    initadapter();
                }
            }
        }), HttpRequestParams.includeToken());
        System.out.println("token= " + PreferencesHelper.getStringData("uid"));
    }

    private void getMessageData() {
        HttpHelperUser.getInstance(mContext).sysMessageNum(new ProgressSubscriber<>(mContext, false, new IOnNextListener<String>() {
            @Override
            public void onNext(String json) {
                try {
                    JSONObject jsonObject = new JSONObject(json);
                    // The badge shows the count only when state is 1 and data is present and not
                    // "0"; every other case hides it.
                    if (jsonObject.getInt("state") == 1) {
                        if (!jsonObject.isNull("data")) {
                            if (!jsonObject.get("data").toString().equals("0")) {
                                tv_message.setVisibility(View.VISIBLE);
                                tv_message.setText(jsonObject.get("data").toString());
                            } else {
                                tv_message.setVisibility(View.GONE);
                            }
                        } else {
                            tv_message.setVisibility(View.GONE);
                        }
                    } else {
                        tv_message.setVisibility(View.GONE);
                    }

                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        }), HttpRequestParams.includeToken());
    }

    private void getBannerData() {
        HttpHelperUser.getInstance(getActivity()).getHomeBanner(new ProgressSubscriber<>(mContext, false, new IOnNextListener<List<BannerBean>>() {
            @Override
            public void onNext(List<BannerBean> beanList) {
                // An empty or null reply leaves the previous banner pages in place.
                if (beanList != null&&beanList.size()>0) {
                    // The banner is given this same list, so it is cleared and refilled rather
                    // than replaced.
                    if (mImageList.size() > 0) {
                        mImageList.clear();
                    }
                    System.out.println("url= " + beanList.get(0).getPicurl());
                    mImageList.addAll(beanList);
                    mConvenientBanner.setPages(
                            new CBViewHolderCreator() {
                                @Override
                                public NetWorkImageHolderView createHolder(View itemView) {
                                    return new NetWorkImageHolderView(itemView, getActivity());
                                }

                                @Override
                                public int getLayoutId() {
                                    return R.layout.item_photoview;
                                }
                            }, mImageList)
                            //设置两个点图片作为翻页指示器
                            .setPageIndicator(new int[]{R.mipmap.ic_page_indicator, R.mipmap.ic_page_indicator_focused});
                    // Attached after pages are set; the listener checks mImageList before acting.
                    mConvenientBanner.setOnItemClickListener(itemClickListener);
                }

            }
        }), HttpRequestParams.includeToken());
    }

}
