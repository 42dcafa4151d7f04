/*
 * Shows the donation records of the project passed in the "bean" intent extra and lets the user
 * answer a record. initViews reads the project id into zid and builds the adapter, and initData
 * fetches the records for that id into the shared mList that the adapter draws from. initData
 * relies on zid and mAdapter, so it must run after initViews. Each row's reply button opens a
 * comment dialog, and a successful reply request closes the dialog and calls initData again, so
 * the list reloads and that row switches to showing the reply.
 */
package com.telvinix.chronic.disease.ui.activity.second;

import android.app.Dialog;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.telvinix.chronic.disease.R;
import com.telvinix.chronic.disease.base.BaseActivity;
import com.telvinix.chronic.disease.http.base.BaseResult;
import com.telvinix.chronic.disease.http.httphelper.HttpHelperUser;
import com.telvinix.chronic.disease.http.httphelper.HttpRequestParams;
import com.telvinix.chronic.disease.http.subscriber.IOnNextListener;
import com.telvinix.chronic.disease.http.subscriber.ProgressSubscriber;
import com.telvinix.chronic.disease.ui.bean.ProjectBean;
import com.telvinix.chronic.disease.ui.bean.ProjectRecordBean;
import com.telvinix.chronic.disease.util.recyclerview.CommonAdapter;
import com.telvinix.chronic.disease.util.recyclerview.RecycleViewDivider;
import com.telvinix.chronic.disease.util.recyclerview.base.ViewHolder;
import com.telvinix.chronic.disease.util.shares.PreferencesHelper;
import com.telvinix.chronic.disease.view.DialogMaker;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 捐款记录
 */

public class RaiseRocordActivity extends BaseActivity {

    @Bind(R.id.recyclerView)
    RecyclerView mRecyclerView;

    /**
     * Built once in initAdapter over mList itself, so reloads change mList in place and then
     * notify the adapter rather than replacing the list.
     */
    private CommonAdapter<ProjectRecordBean> mAdapter;
    private List<ProjectRecordBean> mList = new ArrayList<>();

    /**
     * Project id as text, sent as the query parameter of every record request; stays empty until
     * initViews reads the extra.
     */
    private String zid = "";

    @Override
    protected int getContentViewLayoutID() {
        return R.layout.activity_raise_record;
    }

    @Override
    protected void initViews() {
        setmTitle("捐款记录");
        // The extra must be a ProjectBean; if it is absent, bean is null and the getId call below
        // throws a NullPointerException.
        ProjectBean bean = (ProjectBean) getIntent().getSerializableExtra("bean");

        // Concatenating with an empty string turns the id into text, so an id of 42 becomes "42".
        zid = bean.getId() + "";

        initAdapter();
    }

    @Override
    protected void initData() {
        HttpHelperUser.getInstance(mContext).projectMoneyRecord(new ProgressSubscriber<List<ProjectRecordBean>>(mContext, new IOnNextListener<List<ProjectRecordBean>>() {
            @Override
            public void onNext(List<ProjectRecordBean> list) {
                // A non-empty result replaces the old rows; clearing first keeps a reload after a
                // reply from showing every record twice.
                if (list != null && list.size() > 0) {
                    if (mList.size() > 0) mList.clear();
                    mRecyclerView.setVisibility(View.VISIBLE);
                    mList.addAll(list);
                    mAdapter.notifyDataSetChanged();
                } else {
                    // An empty or null result only hides the list, and INVISIBLE keeps its space
                    // in the layout; rows left in mList from an earlier load stay in place.
                    mRecyclerView.setVisibility(View.INVISIBLE);
                }
            }
        }), HttpRequestParams.projectInfo(zid));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Fills mRecyclerView from the layout after the base class has run its own onCreate.
        ButterKnife.bind(this);
    }

    private void initAdapter() {
        mRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        mRecyclerView.addItemDecoration(new RecycleViewDivider
                (mContext, LinearLayoutManager.HORIZONTAL, 1, 0, 0, ContextCompat.getColor(mContext, R.color.colorBg)));

        // The adapter reads rows straight from mList, so the clear and addAll in initData show up
        // after notifyDataSetChanged.
        mAdapter = new CommonAdapter<ProjectRecordBean>(mContext, R.layout.item_raise_record, mList) {
            @Override
            protected void convert(ViewHolder holder, final ProjectRecordBean projectRecordBean, int position) {
                ImageView mIvHead = holder.getView(R.id.iv_head);
                TextView mTvRe = holder.getView(R.id.tv_re);
                TextView mTvContent = holder.getView(R.id.tv_content);

                // An empty avatar URL clears the image instead of loading, so a recycled row does
                // not keep the previous record's picture.
                String head = projectRecordBean.getHeadurl();
                // An empty avatar URL clears the recycled view instead of loading.
                if (!TextUtils.isEmpty(head)) {
                    Glide.with(mContext).load(head).into(mIvHead);
                } else {
                    Glide.with(mContext).clear(mIvHead);
                }

                holder.setText(R.id.tv_name, projectRecordBean.getNickname());
                holder.setText(R.id.tv_money, projectRecordBean.getPrice());
                holder.setText(R.id.tv_date, projectRecordBean.getCreatetime());
                holder.setText(R.id.tv_content, projectRecordBean.getContent());

                // A record that already has a reply shows the reply text and hides the reply
                // button, and one without a reply does the opposite, so from this screen a record
                // can only be answered while its reply is empty.
                if (!TextUtils.isEmpty(projectRecordBean.getReply())) {
                    mTvRe.setVisibility(View.GONE);
                    holder.setVisible(R.id.tv_reply, true);
                    holder.setText(R.id.tv_reply, "回复内容：" + projectRecordBean.getReply());
                } else {
                    holder.setVisible(R.id.tv_reply, false);
                    mTvRe.setVisibility(View.VISIBLE);
                }

                // The listener is set again on every bind, so a recycled row's button always acts
                // on the record bound at that moment, captured in the final projectRecordBean.
                mTvRe.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        DialogMaker.sendCommentDialog(RaiseRocordActivity.this, new DialogMaker.DialogCallBack() {
                            @Override
                            public void onButtonClicked(final Dialog dialog, int id, Object objData) {
                                // Only button id 1 sends a reply; empty or null input shows a
                                // toast and returns with the dialog still open so the user can
                                // type again.
                                if (id == 1) {
                                    if (objData == null || TextUtils.isEmpty(objData.toString())) {
                                        RaiseRocordActivity.this.showToast("请输入评论的内容");
                                        return;
                                    }

                                    // The request carries the stored login token, the record's id
                                    // and the typed reply text.
                                    Map<String, Object> map = new HashMap<>();
                                    map.put("token", PreferencesHelper.getStringData("token"));
                                    map.put("id", projectRecordBean.getId());
                                    map.put("reply", objData.toString());
                                    HttpHelperUser.getInstance(mContext).do_reply(new ProgressSubscriber<BaseResult>(mContext, new IOnNextListener<BaseResult>() {
                                        @Override
                                        public void onNext(BaseResult baseResult) {
                                            // Calling initData after the server answers reloads
                                            // all records, so the answered row redraws with its
                                            // reply text and without the button.
                                            dialog.dismiss();
                                            RaiseRocordActivity.this.showToast(baseResult.getMsg());

                                            RaiseRocordActivity.this.initData();
                                        }
                                    }), map);
                                }
                            }

                            // Cancelling the dialog sends nothing and leaves the list unchanged.
                            @Override
                            public void onCancelDialog(Dialog dialog, Object objData) {

                            }
                        }, false, false);
                    }
                });
            }
        };

        mRecyclerView.setAdapter(mAdapter);
    }

}
