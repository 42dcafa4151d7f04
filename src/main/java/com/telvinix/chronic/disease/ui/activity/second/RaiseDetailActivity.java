/*
 * Shows one fundraising project's detail page: a banner, the funding figures, the cause text and
 * photos, donors, verifying friends and relatives, news, and the latest treatment step, with share
 * and report actions. initViews reads the project from the Intent and builds five list adapters
 * over field lists. initData attaches the cause-photo adapter and calls getDetailData, whose
 * network callback fills those same lists, notifies the adapters and shows or hides each section.
 * Clicks arrive in onViewClicked and either open other screens or toggle a full-screen image
 * overlay made of bg and imageView. Sharing runs from the share dialog to shareTag, which asks the
 * server for a link and then hands a web or text card to SocialApi.
 */
package com.telvinix.chronic.disease.ui.activity.second;

import android.annotation.TargetApi;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.alibaba.fastjson.JSON;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.transition.Transition;
import com.tsy.sdk.social.PlatformConfig;
import com.tsy.sdk.social.PlatformType;
import com.tsy.sdk.social.SocialApi;
import com.tsy.sdk.social.listener.ShareListener;
import com.tsy.sdk.social.share_media.ShareTextImageMedia;
import com.tsy.sdk.social.share_media.ShareWebMedia;
import com.telvinix.chronic.disease.R;
import com.telvinix.chronic.disease.base.BaseActivity;
import com.telvinix.chronic.disease.base.WebViewActivity;
import com.telvinix.chronic.disease.http.httphelper.HttpHelperUser;
import com.telvinix.chronic.disease.http.httphelper.HttpRequestParams;
import com.telvinix.chronic.disease.http.subscriber.IOnNextListener;
import com.telvinix.chronic.disease.http.subscriber.ProgressSubscriber;
import com.telvinix.chronic.disease.ui.activity.MainActivity;
import com.telvinix.chronic.disease.ui.activity.home.VideoClssfiyActivtiy;
import com.telvinix.chronic.disease.ui.adapter.RecyclerImgAdapter;
import com.telvinix.chronic.disease.ui.bean.BannerBean;
import com.telvinix.chronic.disease.ui.bean.DetailBean;
import com.telvinix.chronic.disease.ui.bean.ProjectBean;
import com.telvinix.chronic.disease.ui.bean.ShareDetailBean;
import com.telvinix.chronic.disease.ui.bean.VideoCategoryBean;
import com.telvinix.chronic.disease.util.glide.GliderUtil;
import com.telvinix.chronic.disease.util.recyclerview.CommonAdapter;
import com.telvinix.chronic.disease.util.recyclerview.MultiItemTypeAdapter;
import com.telvinix.chronic.disease.util.recyclerview.RecycleViewDivider;
import com.telvinix.chronic.disease.util.recyclerview.ScrollGridLayoutManager;
import com.telvinix.chronic.disease.util.recyclerview.base.ViewHolder;
import com.telvinix.chronic.disease.util.recyclerview.utils.ScreenUtil;
import com.telvinix.chronic.disease.util.shares.PreferencesHelper;
import com.telvinix.chronic.disease.util.takephoto.UploadBean;
import com.telvinix.chronic.disease.view.DialogMaker;
import com.telvinix.chronic.disease.view.DialogShareListener;
import com.telvinix.chronic.disease.view.convenientbanner.ConvenientBanner;
import com.telvinix.chronic.disease.view.convenientbanner.holder.CBViewHolderCreator;
import com.telvinix.chronic.disease.view.convenientbanner.listener.OnItemClickListener;
import com.telvinix.chronic.disease.view.convenientbanner.view.NetWorkImageHolderView;
import com.telvinix.chronic.disease.view.ycvideoplayerlib.view.CenterAlignImageSpan;

import java.io.InputStream;
import java.text.MessageFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class RaiseDetailActivity extends BaseActivity implements DialogShareListener, RecyclerImgAdapter.OnPhotoChangeListener {

    /**
     * These three ids are registered with PlatformConfig at the start of each shareTag call,
     * before any share request is built.
     */
    private static final String SINA_WB_APPKEY = "YOUR_SINA_WB_APPKEY";
    private static final String QQ_APPID = "YOUR_QQ_APPID";
    private static final String WX_APPID = "YOUR_WX_APPID";
    /**
     * The generated RaiseDetailActivity$$ViewBinder writes to these fields by name, so renaming a
     * field or changing its type also means changing that binder.
     */
    @Bind(R.id.toolbar_right_menu)
    TextView mToolbarRightMenu;
    @Bind(R.id.convenientBanner)
    ConvenientBanner mConvenientBanner;
    @Bind(R.id.tv_target_money)
    TextView mTvTargetMoney;
    @Bind(R.id.tv_had_person)
    TextView mTvHadPerson;
    @Bind(R.id.tv_had_money)
    TextView mTvHadMoney;
    @Bind(R.id.tv_forward_person)
    TextView mTvForwardPerson;
    @Bind(R.id.tv_note)
    TextView mTvNote;
    @Bind(R.id.tv_title)
    TextView mTvTitle;
    @Bind(R.id.recyclerView_love_order)
    RecyclerView mRecyclerViewLoveOrder;
    @Bind(R.id.tv_report)
    TextView mTvReport;
    @Bind(R.id.tv_content)
    TextView mTvContent;
    @Bind(R.id.recyclerView_photo)
    RecyclerView mRecyclerViewPhoto;
    @Bind(R.id.tv_note1)
    TextView mTvNote1;
    @Bind(R.id.tv_total)
    TextView mTvTotal;
    @Bind(R.id.tv_real_name)
    TextView mTvRealName;
    @Bind(R.id.tv_info)
    TextView mTvInfo;
    @Bind(R.id.iv_id_image1)
    ImageView mIvIdImage1;
    @Bind(R.id.iv_id_image2)
    ImageView mIvIdImage2;
    @Bind(R.id.tv_formal)
    TextView mTvFormal;
    @Bind(R.id.tv_formal_num)
    TextView mTvFormalNum;
    @Bind(R.id.recyclerView_formal_head)
    RecyclerView mRecyclerViewFormalHead;
    @Bind(R.id.recyclerView_formal0)
    RecyclerView mRecyclerViewFormal0;
    @Bind(R.id.tv_person_support0)
    TextView mTvPersonSupport0;
    @Bind(R.id.ll_support0)
    LinearLayout mLlSupport0;
    @Bind(R.id.tv_person_support1)
    TextView mTvPersonSupport1;
    @Bind(R.id.sl_center)
    ScrollView mSlCenter;
    @Bind(R.id.ll_support1)
    LinearLayout mLlSupport1;
    @Bind(R.id.ll_bottom)
    LinearLayout mLlBottom;
    @Bind(R.id.ll_love_order)
    LinearLayout mLlLoveOrder;
    @Bind(R.id.tv_person_support2)
    TextView mTvPersonSupport2;
    @Bind(R.id.ll_support2)
    LinearLayout mLlSupport2;
    @Bind(R.id.tv_person_support3)
    TextView mTvPersonSupport3;
    @Bind(R.id.tv_no_data)
    TextView tv_no_data;
    @Bind(R.id.ll_support3)
    LinearLayout mLlSupport3;
    @Bind(R.id.tv_person_support4)
    TextView mTvPersonSupport4;
    @Bind(R.id.ll_support4)
    LinearLayout mLlSupport4;
    @Bind(R.id.tv_person_support5)
    TextView mTvPersonSupport5;
    @Bind(R.id.ll_support5)
    LinearLayout mLlSupport5;
    @Bind(R.id.tv_person_support6)
    TextView mTvPersonSupport6;
    @Bind(R.id.ll_support6)
    LinearLayout mLlSupport6;
    @Bind(R.id.tv_person_support7)
    TextView mTvPersonSupport7;
    @Bind(R.id.ll_support7)
    LinearLayout mLlSupport7;
    @Bind(R.id.ll_user)
    LinearLayout mLlUser;
    @Bind(R.id.tv_person_allow1)
    TextView mTvPersonAllow1;
    @Bind(R.id.tv_person_allow2)
    TextView mTvPersonAllow2;
    @Bind(R.id.tv_person_allow3)
    TextView mTvPersonAllow3;
    @Bind(R.id.recyclerView_progress)
    RecyclerView mRecyclerViewProgress;
    @Bind(R.id.tv_progress_more)
    TextView mTvProgressMore;
    @Bind(R.id.recyclerView_formal1)
    RecyclerView mRecyclerViewFormal1;
    @Bind(R.id.tv_share)
    LinearLayout mTvShare;
    @Bind(R.id.tv_raise)
    TextView mTvRaise;
    @Bind(R.id.vi_relative)
    View vi_relative;

    /**
     * Banner pages handed to mConvenientBanner. getDetailData appends at most one page per
     * successful load, taken from the first server banner.
     */
    private List<BannerBean> mImageList = new ArrayList<>();
    /**
     * Cause photos shown by photoAdapter. Both onSelector and the share thumbnail in shareTag read
     * from this list, so its order decides which photo is used.
     */
    private ArrayList<UploadBean> mItemList = new ArrayList<>();//图片
    /**
     * Current project. getDetailData reads its id for the request, and most of the screens opened
     * from here receive it as their argument.
     */
    private ProjectBean projectBean;
    /**
     * Each of these lists is shared with the adapter for its section. The code changes the list in
     * place and then calls notifyDataSetChanged, so the list object must never be replaced.
     */
    private List<DetailBean.DonationBean> mLoveList = new ArrayList<>();
    private List<DetailBean.AllfriendBean.FriendBean> mLoveRealList = new ArrayList<>();
    private List<DetailBean.NewsBean> mNewsList = new ArrayList<>();
    private List<DetailBean.RelativesBean> mRelativesList = new ArrayList<>();
    private List<DetailBean.StatusBean> mProgressList = new ArrayList<>();

    private CommonAdapter<DetailBean.DonationBean> mLoveAdapter;
    private CommonAdapter<DetailBean.AllfriendBean.FriendBean> mLoveRealAdapter;
    private CommonAdapter<DetailBean.NewsBean> mNewsAdapter;
    private CommonAdapter<DetailBean.RelativesBean> mRelativesAdapter;
    private CommonAdapter<DetailBean.StatusBean> mProgressAdapter;
    private SocialApi mSocialApi;
    /**
     * Latest share thumbnail, taken from the Glide result inside shareTag just before the share
     * card is built.
     */
    public Bitmap bitmap;
    private RecyclerImgAdapter photoAdapter;

    /**
     * imageView and bg form the enlarge overlay: opening sets both to VISIBLE, and tapping either
     * sets both to GONE.
     */
    @Bind(R.id.enlargeImageview)
    ImageView imageView;
    @Bind(R.id.bg)
    TextView bg;

    @Override
    protected int getContentViewLayoutID() {
        return R.layout.activity_raise_detail;
    }

    @Override
    @TargetApi(Build.VERSION_CODES.KITKAT)
    protected void initViews() {
        setmTitle("大病筹");
        mSocialApi = SocialApi.get(getApplicationContext());
        // projectBean stays null when neither extra is present. getDetailData then sends no
        // request.
        if (getIntent() != null) {
            // When both extras are present, "tag" wins, because it is checked second and replaces
            // the bean read here.
            if (getIntent().hasExtra("bean")) {
                projectBean = (ProjectBean) getIntent().getSerializableExtra("bean");
            }
            if (getIntent().hasExtra("tag")) {
                // For tag "57" the id becomes 57. A non-numeric tag makes Integer.parseInt throw
                // NumberFormatException, and an empty tag leaves the new bean's id unset.
                String id = getIntent().getStringExtra("tag");
                projectBean = new ProjectBean();
                if (!TextUtils.isEmpty(id)) {
                    projectBean.setId(Integer.parseInt(id));
                }
            }
        }
        // The right toolbar action opens RaiseInfoActivity, which is handled by the
        // toolbar_right_menu case in onViewClicked.
        mToolbarRightMenu.setText("我也要筹款");
        mToolbarRightMenu.setVisibility(View.VISIBLE);
        mToolbarRightMenu.setTextColor(Color.parseColor("#FFFFFF"));
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(mScreenWidth, (int) (mScreenWidth * 2.5 / 5.0));
        params.setMargins(30,20,30,30);
        params.setMarginEnd(60);
        // The adapters are built while their lists are still empty. getDetailData later fills the
        // same list objects and only has to notify.
        initLoveAdapter();
        initLoveRealAdapter();
        initNewsAdapter();
        initRelativesAdapter();
        initProgressAdapter();
    }

    @Override
    protected void initData() {
        // Cause photos sit four to a row. Scrolling is turned off on this manager only.
        ScrollGridLayoutManager manager = new ScrollGridLayoutManager(mContext, 4);
        manager.setScrollEnabled(false);
        mRecyclerViewPhoto.setLayoutManager(manager);
        // photoAdapter holds the field mItemList, which getDetailData fills later. Taps on its
        // photos arrive in this activity's onSelector.
        photoAdapter = new RecyclerImgAdapter(mContext,mItemList,0);

        mRecyclerViewPhoto.setAdapter(photoAdapter);
        photoAdapter.setOnPhotoChangeListener(this);
        // Runs after photoAdapter is set, because the detail callback calls
        // photoAdapter.notifyDataSetChanged when cause photos arrive.
        getDetailData();
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Binding happens after super.onCreate returns, so the @Bind fields hold views only from
        // this point on.
        ButterKnife.bind(this);

    }

    @OnClick({R.id.ll_love_order, R.id.toolbar_right_menu, R.id.tv_report, R.id.tv_formal,
            R.id.tv_note, R.id.tv_share,  R.id.tv_raise, R.id.tv_note1,R.id.tv_progress_more,R.id.iv_id_image1,R.id.iv_id_image2,
            R.id.enlargeImageview,R.id.bg})
    public void onViewClicked(View view) {
        // Tapping bg or the enlarged image closes the overlay. The two id images open it with the
        // URL stored for each.
        switch (view.getId()) {
            case R.id.bg:
            case R.id.enlargeImageview:
                bg.setVisibility(View.GONE);
                imageView.setVisibility(View.GONE);
                break;
            case R.id.iv_id_image1:
                bg.setVisibility(View.VISIBLE);
                imageView.setVisibility(View.VISIBLE);
                // faceId is set in getDetailData from the user's first picture. Until that
                // response arrives it is null.
                Glide.with(this).load(faceId).into(imageView);
                break;
            case R.id.iv_id_image2:
                bg.setVisibility(View.VISIBLE);
                imageView.setVisibility(View.VISIBLE);
                Glide.with(this).load(fmId).into(imageView);
                break;
            case R.id.tv_progress_more:
                // projectBean is passed as it is here, without the null check that the
                // ll_love_order and tv_formal cases make.
                goToActivity(TreatmentProgressActivity.class, projectBean);
                break;
            case R.id.ll_love_order:
                if (projectBean!=null) {
                    goToActivity(ListOfContributionsActivity.class,projectBean);
                    System.out.println("data= "+projectBean.toString());
                }
                break;
            // tv_note and tv_note1 send the same token-carrying secret request and handle the
            // reply the same way.
            case R.id.tv_note:
                HttpHelperUser.getInstance(mContext).secret(new ProgressSubscriber<>(mContext, new IOnNextListener<String>() {
                    @Override
                    public void onNext(String s) {
                        try {
                            JSONObject object=new JSONObject(s);
                            // State 1 opens the URL in "data" in WebViewActivity with tag "1". Any
                            // other state shows "msg" and passes it on to ScreenUtil.exitLogin. A
                            // body that fails to parse is only printed, and the user sees nothing.
                            switch (object.getInt("state")) {
                                case 1:
                                    String data= object.getString("data");
                                    Bundle bundle=new Bundle();
                                    bundle.putString("url",data);
                                    bundle.putString("tag","1");
                                    bundle.putString("title","筹款秘籍");
                                    goToActivity(WebViewActivity.class,bundle);
                                    break;
                                default:
                                    showToast(object.getString("msg"));
                                    ScreenUtil.exitLogin(object.getString("msg"),mContext);
                                    break;
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }
                }),HttpRequestParams.includeToken());
                break;
            case R.id.tv_note1:
                HttpHelperUser.getInstance(mContext).secret(new ProgressSubscriber<>(mContext, new IOnNextListener<String>() {
                    @Override
                    public void onNext(String s) {
                        try {
                            JSONObject object=new JSONObject(s);
                            switch (object.getInt("state")) {
                                case 1:
                                    String data= object.getString("data");
                                    Bundle bundle=new Bundle();
                                    bundle.putString("url",data);
                                    bundle.putString("tag","1");
                                    bundle.putString("title","筹款秘籍");
                                    goToActivity(WebViewActivity.class,bundle);
                                    break;
                                default:
                                    showToast(object.getString("msg"));
                                    ScreenUtil.exitLogin(object.getString("msg"),mContext);
                                    break;
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }
                }),HttpRequestParams.includeToken());
                break;

            case R.id.tv_formal:
                if (projectBean!=null) {
                    goToActivity(RealFormalActivity.class, projectBean);
                }
                break;
            case R.id.tv_report:// 举报
                if (projectBean != null) {
                    // The report screen gets the id as text, so id 57 is passed as "57".
                    goToActivity(ReportActivity.class, projectBean.getId() + "");
                }
                break;
            case R.id.tv_raise:
                goToActivity(RaiseFondActivity.class, projectBean);
                break;
            case R.id.tv_share: // 分享
                // This activity is passed as the DialogShareListener, so the chosen platform
                // arrives in shareTag.
                DialogMaker.showShareDialog(mContext, this, null, true, true);
                break;
            case R.id.toolbar_right_menu:
                goToActivity(RaiseInfoActivity.class);
                break;
        }
    }

    /**
     * 捐赠的人
     */
    private void initLoveAdapter() {
        mLoveAdapter = new CommonAdapter<DetailBean.DonationBean>(this, R.layout.item_formal_head, mLoveList) {
            @Override
            protected void convert(ViewHolder holder, final DetailBean.DonationBean dataBean, int position) {
                // The avatar loads only when the URL is non-empty. Otherwise the row keeps
                // whatever image the view already holds.
                ImageView view = holder.getView(R.id.iv_head);
                String url = dataBean.getHeadurl();
                if (!TextUtils.isEmpty(url))
                    GliderUtil.getInstance(mContext).loadRoundImage(url, view);
                holder.setText(R.id.tv_name,dataBean.getNickname());
            }
        };
        // Donor avatars are laid out six to a row.
        mRecyclerViewLoveOrder.setLayoutManager(new GridLayoutManager(mContext, 6));
        mRecyclerViewLoveOrder.setAdapter(mLoveAdapter);
        mLoveAdapter.setOnItemClickListener(new MultiItemTypeAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, RecyclerView.ViewHolder holder, int position) {
                // Every position opens the same contributions list; the tapped donor is not passed
                // on.
                goToActivity(ListOfContributionsActivity.class,projectBean);
            }

            @Override
            public boolean onItemLongClick(View view, RecyclerView.ViewHolder holder, int position) {
                return false;
            }
        });
    }

    /**
     * 证实人头像
     */
    private void initLoveRealAdapter() {
        mLoveRealAdapter = new CommonAdapter<DetailBean.AllfriendBean.FriendBean>(this, R.layout.item_formal_head, mLoveRealList) {
            @Override
            protected void convert(ViewHolder holder, final DetailBean.AllfriendBean.FriendBean dataBean, int position) {
                ImageView view = holder.getView(R.id.iv_head);
                String url = dataBean.getHeadimgurl();
                if (!TextUtils.isEmpty(url))
                    GliderUtil.getInstance(mContext).loadRoundImage(url, view);
                holder.setText(R.id.tv_name,dataBean.getRealname());
            }
        };
        // Verifier avatars use the same six-column grid and item layout as the donors.
        mRecyclerViewFormalHead.setLayoutManager(new GridLayoutManager(mContext, 6));
        mRecyclerViewFormalHead.setAdapter(mLoveRealAdapter);
        mLoveRealAdapter.setOnItemClickListener(new MultiItemTypeAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, RecyclerView.ViewHolder holder, int position) {
                // Every position opens the verification screen for the whole project, not for the
                // tapped friend.
                goToActivity(RealFormalActivity.class, projectBean);
            }

            @Override
            public boolean onItemLongClick(View view, RecyclerView.ViewHolder holder, int position) {
                return false;
            }
        });
    }

    /**
     * 捐赠给他得人
     */
    private void initNewsAdapter() {
        // News rows stack vertically, each followed by a divider drawn in colorBg.
        mRecyclerViewFormal1.setLayoutManager(new LinearLayoutManager(this));
        mRecyclerViewFormal1.addItemDecoration(new RecycleViewDivider(mContext,
                LinearLayoutManager.HORIZONTAL, 1, 0, 0,
                ContextCompat.getColor(mContext, R.color.colorBg)));
        mNewsAdapter = new CommonAdapter<DetailBean.NewsBean>(mContext,
                R.layout.item_list_of_contributions1, mNewsList) {
            @Override
            protected void convert(ViewHolder holder, DetailBean.NewsBean dataBean, int position) {
                ImageView view = holder.getView(R.id.iv_head);

                if (!TextUtils.isEmpty(dataBean.getHeadurl()))
                    GliderUtil.getInstance(mContext).loadRoundImage(dataBean.getHeadurl(), view);
                else
                    Glide.with(mContext).clear(view);
                // The amount is built by concatenation, so price 50 reads "爱心帮助了50元".
                holder.setText(R.id.tv_name, dataBean.getNickname())
                        .setText(R.id.tv_money, "爱心帮助了" + dataBean.getPrice() + "元")
                        .setText(R.id.tv_content1, dataBean.getContent());
                // The reply line is filled and made visible only when a reply exists, and the text
                // is prefixed with "发起人：".
                if (!TextUtils.isEmpty(dataBean.getReply())) {
                    holder.setText(R.id.tv_content2, "发起人：" + dataBean.getReply());
                    holder.setVisible(R.id.tv_content2, true);
                }
                holder.setText(R.id.tv_date, dataBean.getCreatetime());

            }
        };
        mRecyclerViewFormal1.setAdapter(mNewsAdapter);
        mNewsAdapter.setOnItemClickListener(new MultiItemTypeAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, RecyclerView.ViewHolder holder, int position) {
                goToActivity(ListOfContributionsActivity.class,projectBean);
            }

            @Override
            public boolean onItemLongClick(View view, RecyclerView.ViewHolder holder, int position) {
                return false;
            }
        });
    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Each result is also forwarded to mSocialApi, so the share SDK receives results from
        // activities it opened.
        mSocialApi.onActivityResult(requestCode, resultCode, data);
    }

    /**
     * 家人
     */
    private void initRelativesAdapter() {
        mRecyclerViewFormal0.setLayoutManager(new LinearLayoutManager(this));
        mRecyclerViewFormal0.addItemDecoration(new RecycleViewDivider(mContext,
                LinearLayoutManager.HORIZONTAL, 1, 0, 0,
                ContextCompat.getColor(mContext, R.color.colorBg)));
        mRelativesAdapter = new CommonAdapter<DetailBean.RelativesBean>(mContext,
                R.layout.item_real_formal, mRelativesList) {
            @Override
            protected void convert(ViewHolder holder, DetailBean.RelativesBean dataBean, int position) {
                ImageView view = holder.getView(R.id.iv_head);

                if (!TextUtils.isEmpty(dataBean.getHeadimgurl()))
                    GliderUtil.getInstance(mContext).loadRoundImage(dataBean.getHeadimgurl(), view);
                else
                    Glide.with(mContext).clear(view);
                // A relative row shows the name, statement, date and relationship label, with one
                // setText call for each.
                holder.setText(R.id.tv_name, dataBean.getRealname())
                        .setText(R.id.tv_content, dataBean.getContent())
                        .setText(R.id.tv_date, dataBean.getCreatetime())
                        .setText(R.id.tv_label_relatives, dataBean.getRelationship());
            }
        };
        mRecyclerViewFormal0.setAdapter(mRelativesAdapter);
        mRelativesAdapter.setOnItemClickListener(new MultiItemTypeAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, RecyclerView.ViewHolder holder, int position) {
                // Tapping a relative opens the same verification screen as tapping a friend
                // avatar.
                goToActivity(RealFormalActivity.class, projectBean);
            }

            @Override
            public boolean onItemLongClick(View view, RecyclerView.ViewHolder holder, int position) {
                return false;
            }
        });
    }

    /**
     * 进度
     */
    private void initProgressAdapter() {
        mRecyclerViewProgress.setLayoutManager(new LinearLayoutManager(this));
        mRecyclerViewProgress.addItemDecoration(new RecycleViewDivider(mContext,
                LinearLayoutManager.HORIZONTAL, 1, 0, 0,
                ContextCompat.getColor(mContext, R.color.colorBg)));
        mProgressAdapter = new CommonAdapter<DetailBean.StatusBean>(mContext,
                R.layout.item_treatment_progress, mProgressList) {


            @Override
            protected void convert(ViewHolder holder, DetailBean.StatusBean storyInfo, int position) {
                // Each progress row holds two picture grids and two detail blocks; ll_detail
                // carries the withdrawal lines.
                RecyclerView item_recyclerView = holder.getView(R.id.item_recyclerView);
                RecyclerView item_recyclerView1 = holder.getView(R.id.item_recyclerView1);
                LinearLayout ll_detail1=holder.getView(R.id.ll_detail1);
                LinearLayout ll_detail=holder.getView(R.id.ll_detail);
                // Two managers are needed because a RecyclerView's LayoutManager cannot be shared
                // by two lists. Both grids are four columns wide with scrolling turned off.
                ScrollGridLayoutManager manager = new ScrollGridLayoutManager(mContext, 4);
                manager.setScrollEnabled(false);
                ScrollGridLayoutManager manager1 = new ScrollGridLayoutManager(mContext, 4);
                manager1.setScrollEnabled(false);
                item_recyclerView.setLayoutManager(manager);
                item_recyclerView.addItemDecoration(new RecycleViewDivider(mContext,
                        LinearLayoutManager.HORIZONTAL, 10, 0, 0,
                        ContextCompat.getColor(mContext, R.color.colorWhite)));
                item_recyclerView.addItemDecoration(new RecycleViewDivider(mContext,
                        LinearLayoutManager.VERTICAL, 20, 0, 0,
                        ContextCompat.getColor(mContext, R.color.colorWhite)));
                item_recyclerView1.setLayoutManager(manager1);
                item_recyclerView1.addItemDecoration(new RecycleViewDivider(mContext,
                        LinearLayoutManager.HORIZONTAL, 10, 0, 0,
                        ContextCompat.getColor(mContext, R.color.colorWhite)));
                item_recyclerView1.addItemDecoration(new RecycleViewDivider(mContext,
                        LinearLayoutManager.VERTICAL, 20, 0, 0,
                        ContextCompat.getColor(mContext, R.color.colorWhite)));

                if (storyInfo!=null){

                    // The first grid shows picurl. A null or empty list hides it.
                    if (storyInfo.getPicurl()!=null &&storyInfo.getPicurl().size()>0){
                        if (!TextUtils.isEmpty(storyInfo.getPicurl().toString())){
                            item_recyclerView.setVisibility(View.VISIBLE);
                            List<String> picUrls = storyInfo.getPicurl();
                            // This local list is not the field mItemList. onSelector below
                            // therefore reads this row's own pictures, not the cause photos.
                            ArrayList<UploadBean> itemList = new ArrayList<>();
                            for (int i = 0; i < picUrls.size(); i++) {
                                UploadBean bean=new UploadBean();
                                bean.setName(picUrls.get(i));
                                itemList.add(bean);
                            }
                            RecyclerImgAdapter adapter=new RecyclerImgAdapter(mContext,itemList,0);
                            item_recyclerView.setAdapter(adapter);
                            adapter.setOnPhotoChangeListener(new RecyclerImgAdapter.OnPhotoChangeListener() {
                                @Override
                                public void onSelector(int position) {
                                    // Index position comes from this row's adapter and points into the
                                    // row's own list.
                                    Glide.with(RaiseDetailActivity.this).load(itemList.get(position).getName()).into(imageView);
                                    imageView.setVisibility(View.VISIBLE);
                                    bg.setVisibility(View.VISIBLE);
                                    bg.setVisibility(View.VISIBLE);
                                }

                                @Override
                                public void onDelete(int position) {

                                }
                            });
                        }else {
                            item_recyclerView.setVisibility(View.GONE);
                        }
                    }else {
                        item_recyclerView.setVisibility(View.GONE);
                    }

                    // The second grid shows pic, using the same rule as the first: it is hidden
                    // when the list is null or empty.
                    if (storyInfo.getPic()!= null &&storyInfo.getPic().size()>0){
                        if (!TextUtils.isEmpty(storyInfo.getPic().toString())){
                            item_recyclerView1.setVisibility(View.VISIBLE);
                            List<String> picUrls = storyInfo.getPic();
                            ArrayList<UploadBean> itemList = new ArrayList<>();
                            for (int i = 0; i < picUrls.size(); i++) {
                                UploadBean bean=new UploadBean();
                                bean.setName(picUrls.get(i));
                                itemList.add(bean);
                            }
                            RecyclerImgAdapter adapter=new RecyclerImgAdapter(mContext,itemList,0);
                            item_recyclerView1.setAdapter(adapter);
                            adapter.setOnPhotoChangeListener(new RecyclerImgAdapter.OnPhotoChangeListener() {
                                @Override
                                public void onSelector(int position) {
                                    Glide.with(RaiseDetailActivity.this).load(itemList.get(position).getName()).into(imageView);
                                    imageView.setVisibility(View.VISIBLE);
                                    bg.setVisibility(View.VISIBLE);
                                }

                                @Override
                                public void onDelete(int position) {

                                }
                            });
                        }else {
                            item_recyclerView1.setVisibility(View.GONE);
                        }

                    }else {
                        item_recyclerView1.setVisibility(View.GONE);
                    }

                    // Type 2 marks a withdrawal row: its usage, withdrawer, amount and time are
                    // shown, and an amount of 200 reads "提现金额：200元". Any other type hides
                    // ll_detail.
                    if (storyInfo.getType()==2){
                        ll_detail1.setVisibility(View.GONE);
                        holder.setVisible(R.id.ll_detail,true);
                        holder.setText(R.id.tv_content1,"资金用途："+storyInfo.getContent());
                        holder.setText(R.id.tv_content,"提现人：发起人"+storyInfo.getA_name());
                        holder.setText(R.id.tv_content3,"提现金额："+storyInfo.getPrice()+"元");
                        holder.setText(R.id.tv_date1,"提现时间："+storyInfo.getCreatetime());
                    }else {
                        holder.setVisible(R.id.ll_detail,false);
                    }
                    // Title and date are set for every non-null row, whatever its type.
                    holder.setText(R.id.tv_title, storyInfo.getTitle());
                    holder.setText(R.id.tv_date, storyInfo.getCreatetime());
                }
            }
        };
        mRecyclerViewProgress.setAdapter(mProgressAdapter);
        mProgressAdapter.setOnItemClickListener(new MultiItemTypeAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, RecyclerView.ViewHolder holder, int position) {
                // Every progress row opens TreatmentProgressActivity for the project, the same
                // destination as tv_progress_more.
                goToActivity(TreatmentProgressActivity.class, projectBean);
            }

            @Override
            public boolean onItemLongClick(View view, RecyclerView.ViewHolder holder, int position) {
                return false;
            }
        });
    }

    @Override
    public void onResume() {
        super.onResume();
        // The banner pages itself every 3000 ms while the activity is in the foreground, and
        // onPause stops it.
        mConvenientBanner.startTurning(3000);
    }

    // 停止滚动轮播
    @Override
    public void onPause() {
        super.onPause();
        mConvenientBanner.stopTurning();
    }

    private void getDetailData() {
        // Without a project, no request is sent and every section keeps its layout defaults.
        if (projectBean != null) {
            HttpHelperUser.getInstance(mContext).projectDetail(new ProgressSubscriber<>(mContext, new IOnNextListener<DetailBean>() {
                @Override
                public void onNext(DetailBean detailBean) {
                    List<DetailBean.BannerBean> banner = detailBean.getBanner();
                    // State 1 fills the page. Any other state shows tv_no_data and hides the
                    // scroll area and the bottom bar.
                    if (detailBean.getState() == 1) {

                        if (banner != null && banner.size() > 0) {
                            List<BannerBean> bannerBeans = new ArrayList<>();
                            // Each server banner is copied field by field into the BannerBean type
                            // that the banner view takes.
                            for (int i = 0; i < banner.size(); i++) {
                                BannerBean bean = new BannerBean();
                                String createtime = banner.get(i).getCreatetime();
                                SimpleDateFormat format=new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");

                                bean.setId(banner.get(i).getId());
                                bean.setLink(banner.get(i).getLink());
                                bean.setPicurl(banner.get(i).getPicurl());
                                bean.setStatus(banner.get(i).getStatus());
                                bean.setRecord(banner.get(i).getRecord());
                                bannerBeans.add(bean);
                            }
                            if (!bannerBeans.isEmpty()) {
                                // Only the first converted banner joins mImageList, so three
                                // server banners still give a one-page banner.
                                mImageList.add(bannerBeans.get(0));
                            }
                            mConvenientBanner.setPages(new CBViewHolderCreator() {
                                @Override
                                public NetWorkImageHolderView createHolder(View itemView) {
                                    return new NetWorkImageHolderView(itemView, mContext);
                                }

                                @Override
                                public int getLayoutId() {
                                    return R.layout.item_photoview;
                                }
                            }, mImageList);
                            //设置轮播
                            mConvenientBanner.setCanLoop(false);
                            // itemClickListener maps page positions to screens: 0 opens a stored
                            // video category, 1 opens MainActivity.
                            mConvenientBanner.setOnItemClickListener(itemClickListener);
                        }
                        DetailBean.FundingBean funding = detailBean.getFunding();
                        if (funding != null) {
                            mTvTitle.setText("【示例医护大病筹】" + funding.getTitle());
                            // MessageFormat formats a Number argument using locale digit grouping,
                            // so a target of 12345 can read "筹款目标：12,345".
                            mTvTargetMoney.setText(MessageFormat.format("筹款目标：{0}", funding.getPrice()));
                            mTvHadMoney.setText(MessageFormat.format("已筹款：{0}", funding.getOnprice()));
                            mTvHadPerson.setText(MessageFormat.format("参与人数：{0}", funding.getCount()));
                            mTvForwardPerson.setText(MessageFormat.format("转发人数：{0}", funding.getClick()));
                        }
                        DetailBean.CauseBean cause = detailBean.getCause();
                        if (cause != null) {
                            if (!TextUtils.isEmpty(cause.getContent())) {
                                mTvContent.setText(cause.getContent());
                            }
                            List<String> photo = cause.getUrl();
                            if (photo != null && photo.size() > 0) {
                                // URLs are taken from index 2 on. With five URLs, three photo
                                // cells are added; with one or two, mItemList gains none, yet the
                                // grid is still made visible.
                                for (int i = 2; i < photo.size(); i++) {
                                    UploadBean bean = new UploadBean();
                                    bean.setIsVisibleDelete(1);
                                    bean.setName(photo.get(i));
                                    mItemList.add(bean);
                                }
                                photoAdapter.notifyDataSetChanged();
                                mRecyclerViewPhoto.setVisibility(View.VISIBLE);
                            } else {
                                mRecyclerViewPhoto.setVisibility(View.GONE);
                            }

                        }
                        // 做捐赠处理
                        List<DetailBean.DonationBean> donation = detailBean.getDonation();
                        // The donor list is emptied before it is refilled, so a later load
                        // replaces the donors instead of adding to them.
                        if (mLoveList != null && mLoveList.size() > 0) {
                            mLoveList.clear();
                            mLoveAdapter.notifyDataSetChanged();
                            if (mLoveAdapter != null)
                                mLoveAdapter.notifyDataSetChanged();
                        }
                        // A null or empty donation list hides the whole ll_love_order block.
                        if (donation != null && donation.size() > 0) {
                            mLlLoveOrder.setVisibility(View.VISIBLE);
                            mLoveList.addAll(donation);
                            if (mLoveAdapter != null)
                                mLoveAdapter.notifyDataSetChanged();
                        } else {
                            mLlLoveOrder.setVisibility(View.GONE);
                            ArrayList<DetailBean.DonationBean> donationBeen = new ArrayList<>();
                            mLoveList.addAll(donationBeen);
                        }

                        //患者相关信息
                        DetailBean.UserBean user = detailBean.getUser();
                        if (user != null) {
                            mLlUser.setVisibility(View.VISIBLE);
                            // MessageFormat prints a null argument as "null", so a missing address
                            // still produces a full line.
                            mTvInfo.setText(MessageFormat.format("姓名：{0}\n家庭地址：{1}\n具体工作单位：" +
                                    "{2}\n与患者关系：{3}\n", user.getRealname(), user.getAddress()
                                    , user.getAddress1(), user.getRelationship()));

                            Drawable drawable = getResources().getDrawable(R.mipmap.iv_con1);
                            drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());//这一步必须要做,否则不会显示.
                            CenterAlignImageSpan imageSpan = new CenterAlignImageSpan(drawable);
                            // The trailing space is a slot for the icon. For content "abc" the
                            // string is "abc " with length 4, and the span covers index 3 to 4, so
                            // iv_con1 takes the place of the space. A bean that carries only the id
                            // has no content, so the loaded cause text shown above is kept.
                            String string = (projectBean.getContent() != null ? projectBean.getContent() : mTvContent.getText())+" ";
                            int index = string.length();
                            SpannableString spannableString = new SpannableString(string);
                            spannableString.setSpan(imageSpan, index-1, index, Spanned.SPAN_INCLUSIVE_INCLUSIVE);
                            mTvContent.setText(spannableString.subSequence(0,index));

                            List<String> picurl = user.getPicurl();
                            if (picurl!=null &&picurl.size()>0){
                                // faceId takes the first user picture and fmId the second. With
                                // only one picture, fmId is null and mIvIdImage2 is left unloaded.
                                faceId = picurl.get(0);
                                fmId = picurl.size() > 1 ? picurl.get(1) : null;
                                if (!TextUtils.isEmpty(faceId))
                                    Glide.with(mContext).load(faceId).into(mIvIdImage1);
                                if (!TextUtils.isEmpty(fmId))
                                    Glide.with(mContext).load(fmId).into(mIvIdImage2);
                            }
                        } else {
                            mLlUser.setVisibility(View.GONE);
                        }

                    /*康复动态*/
                        List<DetailBean.NewsBean> news = detailBean.getNews();
                        // News is cleared and refilled the same way as donations, and the list is
                        // hidden when the server sends none.
                        if (mNewsList != null && mNewsList.size() > 0) {
                            mNewsList.clear();
                            mNewsAdapter.notifyDataSetChanged();
                        }
                        if (news != null && news.size() > 0) {
                            mRecyclerViewFormal1.setVisibility(View.VISIBLE);
                            mNewsList.addAll(news);
                            mNewsAdapter.notifyDataSetChanged();
                        } else {
                            mRecyclerViewFormal1.setVisibility(View.GONE);
                        }
                    /*治疗进度*/
                        List<DetailBean.StatusBean> status = detailBean.getStatus();
                        if (mProgressList != null && mProgressList.size() > 0) {
                            mProgressList.clear();
                            mProgressAdapter.notifyDataSetChanged();
                        }
                        if (status != null && status.size() > 0) {
                            // Only the first status is listed. From five entries one row shows,
                            // and tv_progress_more leads to the rest. remove(null) drops that
                            // entry if it is null, which leaves the list empty and hides the
                            // section.
                            mProgressList.addAll(status.subList(0, 1));
                            mProgressList.remove(null);
                            if (mProgressList.size() > 0) {
                                mTvProgressMore.setVisibility(View.VISIBLE);
                                mRecyclerViewProgress.setVisibility(View.VISIBLE);
                                mProgressAdapter.notifyDataSetChanged();
                            } else {
                                mRecyclerViewProgress.setVisibility(View.GONE);
                                mTvProgressMore.setVisibility(View.GONE);
                            }

                        } else {
                            mRecyclerViewProgress.setVisibility(View.GONE);
                            mTvProgressMore.setVisibility(View.GONE);
                        }
                        DetailBean.AllfriendBean allfriend = detailBean.getAllfriend();
                        // With no allfriend object, the counts and avatars keep their earlier
                        // contents.
                        if (allfriend != null) {
                            if (mLoveRealList != null && mLoveRealList.size() > 0) {
                                mLoveRealList.clear();
                                mLoveRealAdapter.notifyDataSetChanged();
                            }
                            mTvTotal.setText(MessageFormat.format("已有{0}人证明情况属实", allfriend.getTotalcount()));
                            // Friend and staff counts go into one line. For 3 and 2 it reads
                            // "亲属朋友证实3人/医护人员证实2人".
                            mTvFormalNum.setText(MessageFormat.format("亲属朋友证实{0}人/{1}证实{2}人", allfriend.getFriendcount(), "医护人员", allfriend.getStaffcount()));
                            List<DetailBean.AllfriendBean.FriendBean> friend = allfriend.getFriend();
                            if (friend != null && friend.size() > 0) {
                                mRecyclerViewFormalHead.setVisibility(View.VISIBLE);
                                mLoveRealList.addAll(friend);
                                mLoveRealAdapter.notifyDataSetChanged();
                            } else {
                                mRecyclerViewFormalHead.setVisibility(View.GONE);
                            }
                        }
                        List<DetailBean.RelativesBean> relatives = detailBean.getRelatives();
                        // The relatives list and its separator view vi_relative are shown or
                        // hidden together.
                        if (relatives != null && relatives.size() > 0) {
                            mRecyclerViewFormal0.setVisibility(View.VISIBLE);
                            vi_relative.setVisibility(View.VISIBLE);
                            mRelativesList.addAll(relatives);
                            mRelativesAdapter.notifyDataSetChanged();
                        } else {
                            mRecyclerViewFormal0.setVisibility(View.GONE);
                            vi_relative.setVisibility(View.GONE);
                        }
                        // These three visibility calls mirror the else branch, so exactly one of
                        // tv_no_data and the content area is visible after a response.
                        mSlCenter.setVisibility(View.VISIBLE);
                        mLlBottom.setVisibility(View.VISIBLE);
                        tv_no_data.setVisibility(View.GONE);
                    } else {
                        tv_no_data.setVisibility(View.VISIBLE);
                        mSlCenter.setVisibility(View.GONE);
                        mLlBottom.setVisibility(View.GONE);
                    }
                }
            }), HttpRequestParams.projectInfo(String.valueOf(projectBean.getId())));
        }
    }

    //点击事件
    private OnItemClickListener itemClickListener = new OnItemClickListener() {
        @Override
        public void onItemClick(int position) {
            // Position 0 reads the preference "huajiankang" as JSON and opens that video category
            // only if the string is non-empty and parses to a bean. Position 1 opens MainActivity
            // with "1234Detail". Other positions do nothing.
            switch (position) {
                case 0:
                    String objectJson = PreferencesHelper.getStringData("huajiankang");
                    if (!TextUtils.isEmpty(objectJson)) {
                        VideoCategoryBean categoryBean = JSON.parseObject(objectJson, VideoCategoryBean.class);
                        if (categoryBean != null) {
                            goToActivity(VideoClssfiyActivtiy.class, categoryBean);
                        }
                    }
                    break;
                case 1:
                    goToActivity(MainActivity.class,"1234Detail");
                    break;
                default:
                    break;
            }
        }
    };
    /**
     * URLs of the user's first two pictures. They are set by getDetailData and read by the
     * iv_id_image clicks.
     */
    private String faceId;
    private String fmId;

    @Override
    public void shareTag(int tag) {
        // The platform ids are registered on every share, before SocialApi is used.
        PlatformConfig.setWeixin(WX_APPID);
        PlatformConfig.setQQ(QQ_APPID);
        PlatformConfig.setSinaWB(SINA_WB_APPKEY);

        // The request body carries the stored token and the project id under "zid".
        Map<String,Object> map = new HashMap<>();
        map.put("token",PreferencesHelper.getStringData("token"));
        map.put("zid",projectBean.getId());

        HttpHelperUser.getInstance(mContext)
                .detailShare(new ProgressSubscriber<>(mContext,new IOnNextListener<String>(){
                    @Override
                    public void onNext(String s) {
                        final ShareDetailBean shareDetailBean = JSON.parseObject(s,ShareDetailBean.class);
                        // Sharing goes ahead only on state 1 with a non-empty link in "data".
                        // Otherwise the tap ends here with no message.
                        if (shareDetailBean.getState() == 1 && !TextUtils.isEmpty(shareDetailBean.getData())){
                            // Without a cause photo the app icon is the thumbnail.
                            final Object thumb = mItemList.isEmpty() ? (Object) R.mipmap.ic_launcher : mItemList.get(0).getName();
                            // Glide loads the thumbnail asynchronously, so the share starts inside
                            // onResourceReady, once the image is ready.
                            Glide.with(RaiseDetailActivity.this)
                                    .load(thumb)
                                    .into(new SimpleTarget<Drawable>() {
                                        @Override
                                        public void onResourceReady(@NonNull Drawable drawable, @Nullable Transition<? super Drawable> transition) {
                                            BitmapDrawable bd = (BitmapDrawable) drawable;
                                            bitmap = bd.getBitmap();
                                            Log.e("TAG", String.valueOf(thumb));
                                            ShareWebMedia shareWebMedia = new ShareWebMedia();
                                            shareWebMedia.setTitle("【示例医护】"+projectBean.getTitle());
                                            shareWebMedia.setDescription("筹款事由:"+ projectBean.getContent());
                                            shareWebMedia.setWebPageUrl(shareDetailBean.getData());
                                            shareWebMedia.setThumb(bitmap);
                                            // Tag 0 shares to WeChat chat, 1 to WeChat moments, 2
                                            // to Weibo as text, and 3 to QQ. Any other tag shares
                                            // nothing.
                                            switch (tag) {
                                                case 0:
                                                    mSocialApi.doShare(RaiseDetailActivity.this,PlatformType.WEIXIN,shareWebMedia,new MyShareListener());
                                                    break;
                                                case 1:
                                                    mSocialApi.doShare(RaiseDetailActivity.this,PlatformType.WEIXIN_CIRCLE,shareWebMedia,new MyShareListener());
                                                    break;
                                                case 2:
                                                    ShareTextImageMedia shareDefMedia = new ShareTextImageMedia();
                                                    // The Weibo post is plain text made of the title
                                                    // followed directly by the link, with no separator
                                                    // between them.
                                                    shareDefMedia.setText("大病筹捐款:"+projectBean.getTitle() + shareDetailBean.getData());
                                                    mSocialApi.doShare(RaiseDetailActivity.this,PlatformType.SINA_WB,shareDefMedia,new MyShareListener());
                                                    break;
                                                case 3:
                                                    mSocialApi.doShare(RaiseDetailActivity.this,PlatformType.QQ, shareWebMedia, new MyShareListener());
                                                    break;
                                            }
                                        }
                                    });
                        }
                    }
                }),map);
    }

    /**
     * Decoding with RGB_565 uses 2 bytes per pixel, so a 100×100 image takes 20,000 bytes instead
     * of the 40,000 that ARGB_8888 would take.
     */
    private Bitmap readBitMap(Context context, int resId){
        BitmapFactory.Options opt = new BitmapFactory.Options();
        opt.inPreferredConfig = Bitmap.Config.RGB_565;
        opt.inPurgeable = true;
        opt.inInputShareable = true;
//         获取资源图片
        InputStream is = context.getResources().openRawResource(resId);
        return BitmapFactory.decodeStream(is,null,opt);
    }


    /**
     * Each share reports its outcome as a short toast naming the platform and, on error, the
     * message the SDK returned.
     */
    public class MyShareListener implements ShareListener {

        @Override
        public void onComplete(PlatformType platform_type) {
            Toast.makeText(RaiseDetailActivity.this, platform_type + " share onComplete", Toast.LENGTH_SHORT).show();
        }

        @Override
        public void onError(PlatformType platform_type, String err) {
            Toast.makeText(RaiseDetailActivity.this, platform_type + " share onError:" + err, Toast.LENGTH_SHORT).show();
        }

        @Override
        public void onCancel(PlatformType platform_type) {
            Toast.makeText(RaiseDetailActivity.this, platform_type + " share onCancel", Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * position comes from photoAdapter and indexes mItemList. The tapped photo opens in the
     * enlarge overlay.
     */
    @Override
    public void onSelector(int position) {
        System.out.println("kk" + mItemList.get(position).getName() + position);
        bg.setVisibility(View.VISIBLE);
        Glide.with(this).load(mItemList.get(position).getName()).into(imageView);
        imageView.setVisibility(View.VISIBLE);
    }

    @Override
    public void onDelete(int position) {

    }
}
