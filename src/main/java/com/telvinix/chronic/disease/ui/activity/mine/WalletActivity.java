/*
 * Shows the wallet balance and a list of tuijian entries loaded from walletDetail, and opens
 * CrashActivity to withdraw. initViews builds the adapter over mList before initData starts the
 * first load. getData refills mList and the balance text. A RESULT_OK return for request code 168
 * loads again, so the screen reflects the withdrawal.
 */
package com.telvinix.chronic.disease.ui.activity.mine;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.telvinix.chronic.disease.R;
import com.telvinix.chronic.disease.base.BaseActivity;
import com.telvinix.chronic.disease.http.httphelper.HttpHelperUser;
import com.telvinix.chronic.disease.http.httphelper.HttpRequestParams;
import com.telvinix.chronic.disease.http.subscriber.IOnNextListener;
import com.telvinix.chronic.disease.http.subscriber.ProgressSubscriber;
import com.telvinix.chronic.disease.ui.bean.Wallet;
import com.telvinix.chronic.disease.util.recyclerview.CommonAdapter;
import com.telvinix.chronic.disease.util.recyclerview.RecycleViewDivider;
import com.telvinix.chronic.disease.util.recyclerview.base.ViewHolder;

import java.util.ArrayList;
import java.util.List;

/**
 * 钱包
 */
public class WalletActivity extends BaseActivity {


    @Bind(R.id.tv_money)
    TextView mTvMoney;
    @Bind(R.id.btn_confirm)
    Button mBtnConfirm;
    @Bind(R.id.recyclerView_right)
    RecyclerView mRecyclerViewRight;
    /**
     * The adapter wraps mList itself, so getData changes that same list in place and then
     * notifies; replacing the list object would disconnect it.
     */
    private CommonAdapter<Wallet.Date.TuijianBean> mAdapter;
    private List<Wallet.Date.TuijianBean> mList = new ArrayList<>();
    /**
     * Shown and passed to CrashActivity until a successful reply sets it; a failed reply shows the
     * last known value instead.
     */
    private String mBalance = "0.00";

    @Override
    protected int getContentViewLayoutID() {
        return R.layout.activity_wallet;
    }

    @Override
    protected void initViews() {
        setmTitle("我的钱包");
        initAdapter();
    }

    @Override
    protected void initData() {
        // The request is asynchronous, so the rows come from the notify calls inside the reply
        // handler, not from this one.
        getData();
        mAdapter.notifyDataSetChanged();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
    }

    /**
     * The current mBalance goes to CrashActivity with request code 168, which onActivityResult
     * matches.
     */
    @OnClick(R.id.btn_confirm)
    public void onViewClicked() {
        //提现

        goToActivityForResult(CrashActivity.class, mBalance, 168);
    }

    private void initAdapter() {
        mRecyclerViewRight.setLayoutManager(new LinearLayoutManager(this));
        mRecyclerViewRight.addItemDecoration(new RecycleViewDivider(mContext, LinearLayoutManager.HORIZONTAL, 1, 0, 0, ContextCompat.getColor(mContext, R.color.colorBg)));
        mAdapter = new CommonAdapter<Wallet.Date.TuijianBean>(mContext, R.layout.item_wallet_extention_backup, mList) {
            @Override
            protected void convert(ViewHolder holder, Wallet.Date.TuijianBean bean, int position) {


                holder.setText(R.id.tv_phone, bean.getPhone());
                holder.setText(R.id.tv_time, bean.getCreatetime());
                // viptype 1 means non-member, 2 monthly and 3 yearly. Any other value sets no text
                // on tv_vip.
                if (bean.getViptype() == 3) {
                    holder.setText(R.id.tv_vip, "年度会员");
                }
                if (bean.getViptype() == 1) {
                    holder.setText(R.id.tv_vip, "非会员");
                }
                if (bean.getViptype() == 2) {
                    holder.setText(R.id.tv_vip, "月度会员");
                }

            }

        };
        mRecyclerViewRight.setAdapter(mAdapter);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Both the code and RESULT_OK must match. A cancelled withdrawal keeps the shown data
        // without reloading.
        if (resultCode == RESULT_OK&&requestCode==168){
            //成功了
            getData();
        }

    }

    public void getData() {
        HttpHelperUser.getInstance(mContext).walletDetail(new ProgressSubscriber<>(mContext, new IOnNextListener<Wallet>() {
            @Override
            public void onNext(Wallet wallet) {
                // A state other than 1, or a null date, keeps and shows the previous mBalance
                // value.
                if (wallet.getState() == 1) {
                    Wallet.Date date = wallet.getDate();
                    if (date != null) {
                        mBalance = date.getBalance();
                        mTvMoney.setText(date.getBalance());
                        // Clearing before addAll makes a reload replace the rows instead of
                        // appending a second copy.
                        if (mList.size() > 0) {
                            mList.clear();
                            mAdapter.notifyDataSetChanged();
                        }
                        List<Wallet.Date.TuijianBean> tuijian = date.getTuijian();
                        // A null or empty tuijian list hides the view; the list has already been
                        // cleared above, so no stale rows remain.
                        if (tuijian != null && tuijian.size() > 0) {
                            mList.addAll(tuijian);
                            mAdapter.notifyDataSetChanged();
                            mRecyclerViewRight.setVisibility(View.VISIBLE);
                        } else {
                            mRecyclerViewRight.setVisibility(View.GONE);
                        }
                    } else {
                        mTvMoney.setText(mBalance);
                    }
                } else {
                    mTvMoney.setText(mBalance);
                }

            }
        }), HttpRequestParams.includeTokenUid());
    }
}
