/*
 * Runs the second tab: an auto-paging image banner loaded from the server, a publish button and an
 * underlined note link. initView looks up the views and wires the clicks. getDataFromServer loads
 * the banner only once the view is prepared and visible, and onResume and onPause start and stop
 * the paging. Banner taps go through itemClickListener, which either opens a cached video category
 * or notifies an observer. The note link fetches a URL using the user's token and opens it in a
 * web view.
 */
package com.telvinix.chronic.disease.ui.fragment;

import android.graphics.Paint;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.telvinix.chronic.disease.R;
import com.telvinix.chronic.disease.base.BaseFragment;
import com.telvinix.chronic.disease.base.WebViewActivity;
import com.telvinix.chronic.disease.http.httphelper.HttpHelperUser;
import com.telvinix.chronic.disease.http.httphelper.HttpRequestParams;
import com.telvinix.chronic.disease.http.subscriber.IOnNextListener;
import com.telvinix.chronic.disease.http.subscriber.ProgressSubscriber;
import com.telvinix.chronic.disease.ui.activity.home.VideoClssfiyActivtiy;
import com.telvinix.chronic.disease.ui.activity.second.ReiseProjectActivity;
import com.telvinix.chronic.disease.ui.adapter.ObserverManager;
import com.telvinix.chronic.disease.ui.bean.BannerBean;
import com.telvinix.chronic.disease.ui.bean.VideoCategoryBean;
import com.telvinix.chronic.disease.util.recyclerview.utils.ScreenUtil;
import com.telvinix.chronic.disease.util.shares.PreferencesHelper;
import com.telvinix.chronic.disease.view.convenientbanner.ConvenientBanner;
import com.telvinix.chronic.disease.view.convenientbanner.holder.CBViewHolderCreator;
import com.telvinix.chronic.disease.view.convenientbanner.listener.OnItemClickListener;
import com.telvinix.chronic.disease.view.convenientbanner.view.NetWorkImageHolderView;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class SecondFragment extends BaseFragment implements View.OnClickListener {
    private ConvenientBanner  mConvenientBanner;
    private TextView            mTvNote;
    private Button              mBtnNext;
    /**
     * Backing list handed to the banner; getBannerData refills it in place rather than replacing
     * it.
     */
    private List<BannerBean> mImageList = new ArrayList<>();  //Bannerbean
    @Override
    public int getLayoutId() {
        return R.layout.fragment_second;
    }

    @Override
    protected void initView() {
        // Sets the flag that getDataFromServer needs before it will request the banner.
        isPrepared = true;
        mConvenientBanner=mView.findViewById(R.id.convenientBanner);
        mTvNote=mView.findViewById(R.id.tv_note);
        mBtnNext=mView.findViewById(R.id.btn_publish);
        // Underlines the note text through its paint flags.
        mTvNote.getPaint().setFlags(Paint.UNDERLINE_TEXT_FLAG);
        // Height is half the screen width, since 2.5/5 is 0.5; on a 1080-pixel-wide screen this
        // gives 1080 by 540, with margins of 30, 20, 30 and 30 pixels.
        LinearLayout.LayoutParams linearParams =new LinearLayout.LayoutParams(mScreenWidth, (int) (mScreenWidth*(2.5/5)));
        linearParams.setMargins(30,20,30,30);
        mBtnNext.setOnClickListener(this);
        mTvNote.setOnClickListener(this);
    }



    /**
     * 开始翻页
     */
    @Override
    public void onResume() {
        // Paging restarts each time the fragment resumes and switches pages every 3000
        // milliseconds; onPause stops it so the banner does not keep turning while the fragment is
        // not in front.
        super.onResume();
        //开始自动翻页
        mConvenientBanner.startTurning(3000);
    }

    /**
     * 停止翻页
     */
    @Override
    public void onPause() {
        super.onPause();
        //停止翻页
        mConvenientBanner.stopTurning();
    }

    @Override
    protected void getDataFromServer() {
        //如果fragment视图已经被初始化
        if (isPrepared && isVisible) {
            // Both flags must hold, so a fragment that is built but hidden, or visible before
            // initView has run, skips the request.
            getBannerData();
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btn_publish:
                goToActivity(ReiseProjectActivity.class);
                break;
            case R.id.tv_note:
                // Requests the note URL with the stored token. On state 1, the data string becomes
                // the url extra for WebViewActivity, with tag 1 and a fixed title. Any other state
                // shows the server's msg and passes it to exitLogin.
                HttpHelperUser
                        .getInstance(mContext)
                        .secret(new ProgressSubscriber<String>(mContext, new IOnNextListener<String>() {
                            @Override
                            public void onNext(String json) {
                                try {
                                    JSONObject jsonObject=new JSONObject(json);
                                    if(jsonObject.getInt("state")==1){
                                        String secretUrl=jsonObject.getString("data");
                                        Bundle bundle=new Bundle();
                                        bundle.putString("url",secretUrl);
                                        bundle.putString("tag","1");
                                        bundle.putString("title","无空寄语");
                                        goToActivity(WebViewActivity.class,bundle);
                                    }else{
                                        showToast(jsonObject.getString("msg"));
                                        ScreenUtil.exitLogin(jsonObject.getString("msg"),mContext);
                                    }
                                } catch (JSONException e) {
                                    // A reply that is not JSON, or that lacks state, data or msg,
                                    // lands here and is only logged, so the tap shows nothing.
                                    e.printStackTrace();
                                }
                            }
                        }), HttpRequestParams.includeToken());
                break;

        }
    }
    /**
     * Banner taps act by page index: index 0 opens the video category cached under the huajiankang
     * key, index 1 notifies the observers registered for thirdFrg, and any other index is ignored.
     */
    private OnItemClickListener itemClickListener = new OnItemClickListener() {
        @Override
        public void onItemClick(int position) {
            switch (position) {
                case 0:
                    //华健康
                    String categoryJson = PreferencesHelper.getStringData("huajiankang");
                    // Nothing happens when the cached JSON is missing or empty, or when it parses
                    // to null.
                    if (!TextUtils.isEmpty(categoryJson)) {
                        VideoCategoryBean videoCategoryBean = JSON.parseObject(categoryJson, VideoCategoryBean.class);
                        if (videoCategoryBean != null) {
                            goToActivity(VideoClssfiyActivtiy.class, videoCategoryBean);
                        }
                    }
                    break;
                case 1:
                    ObserverManager.getInstance().notifyObserver("thirdFrg");
                    break;
            }
        }
    };
    /**
     * 获取首页轮播图
     */
    private void getBannerData() {
        HttpHelperUser
                .getInstance(getActivity())
                .getRaiseBanner(new ProgressSubscriber<>(mContext, false, new IOnNextListener<List<BannerBean>>() {
                    @Override
                    public void onNext(List <BannerBean> beanList) {
                        // An empty or null reply keeps the current pages. Otherwise the list is
                        // cleared and refilled, so a second load of 3 banners leaves 3 pages, not
                        // 6.
                        if(beanList!=null&&beanList.size()>0){
                            if (mImageList.size() > 0) {
                                mImageList.clear();  //list中有数据 先清除
                            }
                            mImageList.addAll(beanList);
                            // Each page is a NetWorkImageHolderView inflated from item_photoview,
                            // and the two indicator images mark unselected and selected pages.
                            mConvenientBanner.setPages(new CBViewHolderCreator() {  @Override
                            public NetWorkImageHolderView createHolder(View itemView) {
                                return new NetWorkImageHolderView(itemView, getActivity());
                            }
                                @Override
                                public int getLayoutId() {
                                    return R.layout.item_photoview; //返回item布局
                                }
                            }, mImageList)
                                    //设置指示器图标
                                    .setPageIndicator(new int[]{R.mipmap.ic_page_indicator, R.mipmap.ic_page_indicator_focused});
                        }
                        // The click listener is attached on every reply, including an empty one.
                        mConvenientBanner.setOnItemClickListener(itemClickListener); //设置监听器
                    }

                }), HttpRequestParams.includeToken());
    }

}
