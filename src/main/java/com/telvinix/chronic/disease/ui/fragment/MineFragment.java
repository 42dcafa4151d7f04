/*
 * Shows the signed-in user's profile on the "mine" tab and routes its menu taps to other screens
 * or to an app-store rating popup. onCreateView binds the view fields through ButterKnife.
 * onResume refills those fields from the login JSON kept in preferences each time the fragment
 * returns to the foreground. onViewClicked picks a target from the tapped view's id. The rating
 * entry builds a bottom popup of installed stores, held in mPopupWindow; dismissAllPopupWindow
 * closes and clears it, both from the popup's own taps and from onDestroyView.
 */
package com.telvinix.chronic.disease.ui.fragment;

import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RatingBar;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.alibaba.fastjson.JSON;
import com.telvinix.chronic.disease.R;
import com.telvinix.chronic.disease.base.BaseFragment;
import com.telvinix.chronic.disease.ui.activity.mine.FeedBackActivity;
import com.telvinix.chronic.disease.ui.activity.mine.LookHistoryActivity;
import com.telvinix.chronic.disease.ui.activity.mine.RecommendActivity;
import com.telvinix.chronic.disease.ui.activity.mine.PersonInfoActivity;
import com.telvinix.chronic.disease.ui.activity.mine.VipActivity;
import com.telvinix.chronic.disease.ui.activity.mine.WalletActivity;
import com.telvinix.chronic.disease.ui.bean.AppInfo;
import com.telvinix.chronic.disease.ui.bean.LoginBean;
import com.telvinix.chronic.disease.util.LaunchAppStoreUtil;
import com.telvinix.chronic.disease.util.glide.GliderUtil;
import com.telvinix.chronic.disease.util.shares.PreferencesHelper;
import com.telvinix.chronic.disease.util.statusColor.Eyes;
import com.telvinix.chronic.disease.view.SupportPopupWindow;

import java.util.ArrayList;
import java.util.List;

/**
 * 描述   我的界面
 */

public class MineFragment extends BaseFragment {
    @Bind(R.id.iv_head)
    ImageView ivHead;
    @Bind(R.id.tv_name)
    TextView tvName;
    @Bind(R.id.rb_rat)
    RatingBar rbRat;
    @Bind(R.id.tv_love_value)
    TextView tvLoveValue;
    @Bind(R.id.tv_vip_time)
    TextView tvVipTime;


    /**
     * Last login record parsed in onResume; it stays null when nothing is stored, which
     * onViewClicked checks before reading the avatar URL.
     */
    private LoginBean loginBean;
    /**
     * The popup currently built by popupGoAppStoreWindow, or null once dismissAllPopupWindow has
     * run.
     */
    private SupportPopupWindow mPopupWindow;
    @Override
    public int getLayoutId() {
        return R.layout.fragment_mine;
    }

    @Override
    protected void initView() {
        //修改状态栏的颜色
        Eyes.setStatusBarColor(getActivity(), ContextCompat.getColor(getActivity(), R.color.colorPrimary));
        // Marks the view as built for the isPrepared check in getDataFromServer.
        isPrepared = true;
    }

    @Override
    public void onResume() {
        super.onResume();
        // Rereads the stored login JSON on every resume, so changes written to preferences while
        // another screen was in front show up on return; a missing or empty string skips all
        // refreshing and leaves whatever the views already held.
        String loginInfo = PreferencesHelper.getStringData("loginInfo");
        if (!TextUtils.isEmpty(loginInfo)) {
            loginBean = JSON.parseObject(loginInfo, LoginBean.class);
            if (loginBean != null){ //已保存登录信息
                rbRat.setRating(loginBean.getLove_number()); //爱心值
                // setIsIndicator(false) leaves the rating bar adjustable by touch after the stored
                // love number has been applied.
                rbRat.setIsIndicator(false);
                tvLoveValue.setText("爱心值" + loginBean.getLovecount());
                // An end time of exactly "0" marks a non-member; any other string is shown
                // verbatim after the expiry label.
                if (loginBean.getEndtime().equals("0")) {
                    tvVipTime.setText("非会员");
                } else {
                    tvVipTime.setText("会员到期：" + loginBean.getEndtime());
                }//判断是否有名字
                // Falls back to the user id when the real name is null or empty.
                if (!TextUtils.isEmpty(loginBean.getRealname())) {
                    tvName.setText(loginBean.getRealname());
                } else {
                    tvName.setText(loginBean.getUser_id());
                }//有头像时加载头像
                // Without a head image URL, the previous image stays in ivHead.
                if (!TextUtils.isEmpty(loginBean.getHeadimgurl())) {
                    GliderUtil.getInstance(mContext).loadRoundImage(loginBean.getHeadimgurl(), ivHead);
                }
            }
        }
    }


    @Override
    protected void getDataFromServer() {
         if (!isPrepared || !isVisible) {
            return;
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The base class creates the content view; binding right after it gives every @Bind field
        // a view before onResume writes to them.
        View content = super.onCreateView(inflater, container, savedInstanceState);
        ButterKnife.bind(this, content);
        return content;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Unbinding nulls the view fields, and dismissing the popup keeps it from staying on
        // screen after the fragment's view is gone.
        ButterKnife.unbind(this);
        dismissAllPopupWindow();

    }

    @OnClick({R.id.tv_go_vip, R.id.tv_mine_history, R.id.tv_mine_recomandy,
            R.id.tv_mine_wallet, R.id.tv_mine_feed_back, R.id.tv_mine_setting, R.id.tv_mine_go_grade})
    public void onViewClicked(View view) {
        // Each case opens one screen by class, except the rating entry; ids not listed here do
        // nothing.
        switch (view.getId()) {
            case R.id.tv_go_vip:
                goToActivity(VipActivity.class);
                break;
            case R.id.tv_mine_history:
                goToActivity(LookHistoryActivity.class);
                break;
            case R.id.tv_mine_recomandy:
                goToActivity(RecommendActivity.class);
                break;
            case R.id.tv_mine_wallet:
                goToActivity(WalletActivity.class);
                break;
            case R.id.tv_mine_feed_back:
                goToActivity(FeedBackActivity.class);
                break;
            case R.id.tv_mine_setting:
                // The avatar URL, when login info is stored, is passed on to the settings screen.
                goToActivity(PersonInfoActivity.class,loginBean != null ? loginBean.getHeadimgurl() : null);
                break;
            case R.id.tv_mine_go_grade:
                // Collects the installed store package names, then filters them through
                // LaunchAppStoreUtil into AppInfo entries that carry a name and an icon; an empty
                // result gives a toast instead of the popup.
                ArrayList<String> installAppMarkets = LaunchAppStoreUtil.getInstallAppMarkets(mContext);
                List<AppInfo> filterInstallMarkets = LaunchAppStoreUtil.getFilterInstallMarkets(mContext, installAppMarkets);
                if (filterInstallMarkets.size() > 0){
                    popupGoAppStoreWindow(ivHead,filterInstallMarkets);
                }else {
                    showToast("未安装应用市场");
                }
                break;
        }
    }

    /**
     * 跳转到应用市场给个好评
     * @param view
     */
    public void popupGoAppStoreWindow(View view, final List<AppInfo> markets) {
        // Builds the popup from scratch on each call and anchors it to the bottom of the window
        // that holds the given view.
        LayoutInflater inflater = LayoutInflater.from(mContext);
        View contentView = inflater.inflate(R.layout.popup_go_appstore, null);
        LinearLayout rootLayout = contentView.findViewById(R.id.root_layout);
        ImageView ivYybIcon = contentView.findViewById(R.id.iv_yyb_icon);  //腾讯应用宝应用图标
        ImageView ivQihooIcon = contentView.findViewById(R.id.iv_qihoo_icon); //360手机助手应用图标
        ImageView ivBdsjzsIcon = contentView.findViewById(R.id.iv_bdsjzs_icon); //百度手机助手应用图标
        TextView tvYybName = contentView.findViewById(R.id.tv_yyb_name); // 腾讯应用宝应用名称
        TextView tvQihooName = contentView.findViewById(R.id.tv_qihoo_name); //360手机助手应用名称
        TextView tvBdsjzsName = contentView.findViewById(R.id.tv_bdsjzs_name); // 百度手机助手应用名称
        LinearLayout llYyb = contentView.findViewById(R.id.ll_yyb); //腾讯应用宝
        LinearLayout llQihoo = contentView.findViewById(R.id.ll_qihoo); //360手机助手
        LinearLayout llBdsjzs = contentView.findViewById(R.id.ll_bdsjzs); //百度手机助手
        // All three store rows start hidden, and the loop below reveals only those whose package
        // name appears in markets. For example, a list with one matching store and one unknown
        // package shows a single row, and a list with no recognised package still opens the popup
        // with every row hidden.
        llYyb.setVisibility(View.GONE);
        llQihoo.setVisibility(View.GONE);
        llBdsjzs.setVisibility(View.GONE);
        for (int i = 0; i < markets.size(); i++) { //赋值操作
            String packageName = markets.get(i).getPackageName();
            switch (packageName) { //根据包名显示对应的应用市场
                case "com.tencent.android.qqdownloader": //代表腾讯应用宝
                    llYyb.setVisibility(View.VISIBLE);
                    ivYybIcon.setImageDrawable(markets.get(i).getAppIcon());//应用图标
                    tvYybName.setText(markets.get(i).getAppName());//应用名称
                    // The package name is copied into a final local so the click listener can
                    // capture it; a second entry with the same package would replace the icon, the
                    // name and the listener.
                    final String yybPackName = markets.get(i).getPackageName();
                    llYyb.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // Hands this app's own package name and the chosen store's package to
                            // launchAppDetail, then closes the popup.
                            LaunchAppStoreUtil.launchAppDetail(mContext, mContext.getPackageName(), yybPackName);
                            dismissAllPopupWindow();
                        }
                    });
                    break;
                case "com.qihoo.appstore"://代表360手机助手
                    llQihoo.setVisibility(View.VISIBLE);
                    ivQihooIcon.setImageDrawable(markets.get(i).getAppIcon()); //应用图标
                    tvQihooName.setText(markets.get(i).getAppName()); //应用名称
                    final String qihooPackName = markets.get(i).getPackageName();
                    llQihoo.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            LaunchAppStoreUtil.launchAppDetail(mContext, mContext.getPackageName(), qihooPackName);
                            dismissAllPopupWindow();
                        }
                    });
                    break;
                case "com.baidu.appsearch": //代表百度手机助手
                    llBdsjzs.setVisibility(View.VISIBLE);
                    ivBdsjzsIcon.setImageDrawable(markets.get(i).getAppIcon()); //应用图标
                    tvBdsjzsName.setText(markets.get(i).getAppName()); // 应用名称
                    final String bdsjzsPackName = markets.get(i).getPackageName();
                    llBdsjzs.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            LaunchAppStoreUtil.launchAppDetail(mContext, mContext.getPackageName(), bdsjzsPackName);
                            dismissAllPopupWindow();
                        }
                    });
                    break;
            }
        }
        // The popup is full-screen and focusable, so it takes input while shown; the root layout
        // fills it, and its click listener below closes the popup.
        mPopupWindow = new SupportPopupWindow(contentView,
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT, true);
        mPopupWindow.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN);
        // A non-null background is what lets PopupWindow dismiss itself on outside touches and on
        // the back key.
        mPopupWindow.setBackgroundDrawable(new BitmapDrawable());
        mPopupWindow.setOutsideTouchable(true);
        rootLayout.setOnClickListener(new View.OnClickListener() { //点击背景关闭弹窗
            @Override
            public void onClick(View v) {
                dismissAllPopupWindow();
            }
        });
        mPopupWindow.showAtLocation(view, Gravity.BOTTOM, 0, 0);

    }

    /**
     * 如果popupwindow不为空并且正在显示则dismiss
     */
    public void dismissAllPopupWindow() {
            // Works when no popup exists or one is already hidden; the field is cleared in every
            // case, so a later call finds null and does nothing.
            if (mPopupWindow != null && mPopupWindow.isShowing()) {
                mPopupWindow.dismiss();
        }
        mPopupWindow = null;
    }
}
