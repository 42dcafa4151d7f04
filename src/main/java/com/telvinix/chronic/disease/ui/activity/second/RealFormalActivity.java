/*
 * Shows the confirmations given for the project passed in the "bean" extra, split over an
 * all-confirmations tab and a medical-staff tab. initViews reads the project id, builds the
 * adapter, shows zero counts and makes the first load; clicking a tab sets type, restyles both
 * tabs and reloads through getHosData. getHosData sends zid and type, parses the JSON reply into
 * ProjectRelationBean, refills the shared mList and updates both tab counts. A reply whose state
 * is not 1 hides the list and hands its message to ScreenUtil.exitLogin. initData is empty, so
 * every load starts from initViews or a tab click.
 */
package com.telvinix.chronic.disease.ui.activity.second;

import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.alibaba.fastjson.JSON;
import com.bumptech.glide.Glide;
import com.telvinix.chronic.disease.R;
import com.telvinix.chronic.disease.base.BaseActivity;
import com.telvinix.chronic.disease.http.httphelper.HttpHelperUser;
import com.telvinix.chronic.disease.http.httphelper.HttpRequestParams;
import com.telvinix.chronic.disease.http.subscriber.IOnNextListener;
import com.telvinix.chronic.disease.http.subscriber.ProgressSubscriber;
import com.telvinix.chronic.disease.ui.bean.ProjectBean;
import com.telvinix.chronic.disease.ui.bean.ProjectRelationBean;
import com.telvinix.chronic.disease.util.glide.GliderUtil;
import com.telvinix.chronic.disease.util.recyclerview.CommonAdapter;
import com.telvinix.chronic.disease.util.recyclerview.RecycleViewDivider;
import com.telvinix.chronic.disease.util.recyclerview.base.ViewHolder;
import com.telvinix.chronic.disease.util.recyclerview.utils.ScreenUtil;

import java.text.MessageFormat;
import java.util.ArrayList;
import java.util.List;

/**
 * 实名证实
 */

public class RealFormalActivity extends BaseActivity {

    @Bind(R.id.tv_formal)
    TextView mTvFormal;
    @Bind(R.id.tv_all)
    TextView mTvAll;
    @Bind(R.id.vl_all)
    View mVlAll;
    @Bind(R.id.ll_all)
    LinearLayout mLlAll;
    @Bind(R.id.tv_hospital)
    TextView mTvHospital;
    @Bind(R.id.vl_hospital)
    View mVlHospital;
    @Bind(R.id.ll_hospital)
    LinearLayout mLlHospital;
    @Bind(R.id.recyclerView)
    RecyclerView mRecyclerView;

    /**
     * The adapter draws straight from mList, so getHosData refills that same list and then
     * notifies the adapter.
     */
    private CommonAdapter<ProjectRelationBean.DateBean.ListsBean> mAdapter;
    private List<ProjectRelationBean.DateBean.ListsBean> mList = new ArrayList<>();
    /**
     * The whole project is kept, but only its id is read here.
     */
    private ProjectBean projectBean;
    private String zid = "";
    /**
     * Selected tab, 1 for all confirmations and 2 for medical staff; it starts at 1 to match the
     * tab shown first and is sent with every request.
     */
    private int type = 1;

    @Override
    protected int getContentViewLayoutID() {
        return R.layout.activity_real_name_formal;
    }

    @Override
    protected void initViews() {
        setmTitle("实名证实");

        projectBean = (ProjectBean) getIntent().getSerializableExtra("bean");
        // A missing extra leaves projectBean null and makes getId throw a NullPointerException;
        // the id becomes text, so 42 turns into "42".
        zid = projectBean.getId() + "";
        initAdapter();

        //数量置为0，等请求接口返回后再赋值
        mTvAll.setText(MessageFormat.format("所有证明（{0}）", 0));
        mTvHospital.setText(MessageFormat.format("医护证明（{0}）", 0));

        // The first load uses type 1, the all-confirmations tab.
        getHosData();

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
    }

    @OnClick({R.id.ll_all, R.id.ll_hospital, R.id.tv_formal})
    public void onViewClicked(View view) {
        // The two tab cases mirror each other: the chosen tab's underline shows and its text turns
        // colorPrimary while the other tab reverts, and tapping the tab already shown simply
        // reloads it.
        switch (view.getId()) {
            case R.id.ll_all:
                mVlHospital.setVisibility(View.INVISIBLE);
                mTvAll.setTextColor(ContextCompat.getColor(mContext, R.color.colorPrimary));
                mTvHospital.setTextColor(ContextCompat.getColor(mContext, R.color.colorTextNormal));
                mVlAll.setVisibility(View.VISIBLE);
                type = 1;
                getHosData();
                break;
            case R.id.ll_hospital:
                mTvHospital.setTextColor(ContextCompat.getColor(mContext, R.color.colorPrimary));
                mTvAll.setTextColor(ContextCompat.getColor(mContext, R.color.colorTextNormal));
                mVlHospital.setVisibility(View.VISIBLE);
                mVlAll.setVisibility(View.INVISIBLE);
                type = 2;
                getHosData();
                break;
            // This button only shows a hint toast and sends no request.
            case R.id.tv_formal:
                Toast.makeText(this, "温馨提示：不能给自己证实哟，请邀请亲友，医护人员证实。", Toast.LENGTH_SHORT).show();
                break;
        }
    }

    public void initAdapter() {
        mRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        mRecyclerView.addItemDecoration(new RecycleViewDivider
                (mContext, LinearLayoutManager.HORIZONTAL, 1, 0, 0, ContextCompat.getColor(mContext, R.color.colorBg)));

        mAdapter = new CommonAdapter<ProjectRelationBean.DateBean.ListsBean>(mContext, R.layout.item_real_formal, mList) {
            @Override
            protected void convert(ViewHolder holder, ProjectRelationBean.DateBean.ListsBean listsBean, int position) {
                ImageView ivHead = holder.getView(R.id.iv_head);
                // An empty avatar URL clears the image so a recycled row does not keep the
                // previous person's picture; a non-empty one loads as a round image.
                if (!TextUtils.isEmpty(listsBean.getHeadimgurl()))
                    GliderUtil.getInstance(mContext).loadRoundImage(listsBean.getHeadimgurl(), ivHead);
                else
                    Glide.with(mContext).clear(ivHead);

                holder.setText(R.id.tv_name, listsBean.getRealname());
                holder.setText(R.id.tv_label_relatives, listsBean.getRelationship());
                holder.setText(R.id.tv_content, listsBean.getContent());
                holder.setText(R.id.tv_date, listsBean.getCreatetime());
            }
        };

        mRecyclerView.setAdapter(mAdapter);
    }

    @Override
    protected void initData() {

    }

    private void getHosData() {
        // The reply arrives as a raw string and is parsed here with fastjson, not by the
        // subscriber.
        HttpHelperUser.getInstance(mContext).projectRelation(new ProgressSubscriber<String>(mContext, new IOnNextListener<String>() {
            @Override
            public void onNext(String s) {
                ProjectRelationBean response = JSON.parseObject(s, ProjectRelationBean.class);
                // Only state 1 updates the screen; if its date part is null, the list and both
                // counts stay as they were.
                if (response.getState() == 1) {
                    if (response.getDate() != null) {
                        // Old rows are cleared first, so an empty reply for the new tab hides the
                        // list without stale entries behind it.
                        if (mList.size() > 0) {
                            mList.clear();
                            mAdapter.notifyDataSetChanged();
                        }

                        if (response.getDate().getLists() != null && response.getDate().getLists().size() > 0) {
                            List<ProjectRelationBean.DateBean.ListsBean> newList = response.getDate().getLists();
                            mRecyclerView.setVisibility(View.VISIBLE);
                            mList.addAll(newList);
                            mAdapter.notifyDataSetChanged();
                        } else {
                            mRecyclerView.setVisibility(View.GONE);
                        }

                        // Both labels are refreshed on every load, whichever tab is chosen; an
                        // allcount of 5 and a doctor count of 2 give "所有证明（5）" and "医护证明（2）".
                        mTvAll.setText(MessageFormat.format("所有证明（{0}）", response.getAllcount()));
                        mTvHospital.setText(MessageFormat.format("医护证明（{0}）", response.getDoctor()));
                    }
                } else {
                    // On any other state, the server message is shown, the list is hidden and the
                    // message is passed to ScreenUtil.exitLogin together with the context.
                    RealFormalActivity.this.showToast(response.getMsg());
                    mRecyclerView.setVisibility(View.GONE);
                    ScreenUtil.exitLogin(response.getMsg(), mContext);
                }
            }
        }), HttpRequestParams.projectInfo(zid, type));

    }
}
