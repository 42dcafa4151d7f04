/*
 * Shows a collapsible list of time groups, each with a nested list of project entries that is
 * fetched when its header is tapped. initData fetches the groups, marks every one collapsed and
 * appends them to mList, the backing list of mAdapter. onItemClick expands only the tapped group
 * and requests its children by that group's create time, storing them on the group bean. The outer
 * convert reads each bean's expand flag and child list to style the header and build a fresh child
 * adapter, and tapping a child opens JiuDetailActivity with that child bean. mList and mAdapter
 * are shared by the fetch callbacks, the click handler and the row binder.
 */
package com.telvinix.chronic.disease.ui.activity.second;

import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.telvinix.chronic.disease.R;
import com.telvinix.chronic.disease.base.BaseActivity;
import com.telvinix.chronic.disease.http.httphelper.HttpHelperUser;
import com.telvinix.chronic.disease.http.httphelper.HttpRequestParams;
import com.telvinix.chronic.disease.http.subscriber.IOnNextListener;
import com.telvinix.chronic.disease.http.subscriber.ProgressSubscriber;
import com.telvinix.chronic.disease.ui.bean.JiuProjectBean;
import com.telvinix.chronic.disease.ui.bean.TimeBean;
import com.telvinix.chronic.disease.util.recyclerview.CommonAdapter;
import com.telvinix.chronic.disease.util.recyclerview.MultiItemTypeAdapter;
import com.telvinix.chronic.disease.util.recyclerview.RecycleViewDivider;
import com.telvinix.chronic.disease.util.recyclerview.base.ViewHolder;

import java.util.ArrayList;
import java.util.List;

public class JiuProjectActivity extends BaseActivity implements MultiItemTypeAdapter.OnItemClickListener {

    @Bind(R.id.recyclerView)
    RecyclerView recyclerView;
    /**
     * Together with tvYear and ivDown, this is reassigned on every outer convert call, so these
     * fields refer only to the views of the row bound most recently.
     */
    RecyclerView item_recyclerView;
    private TextView tvYear;
    private ImageView ivDown;

    private CommonAdapter<TimeBean> mAdapter;
    /**
     * Passed to mAdapter when it is built; the callbacks change this list in place and then call
     * notifyDataSetChanged.
     */
    private List<TimeBean> mList = new ArrayList<>();

    @Override
    protected int getContentViewLayoutID() {
        return R.layout.activity_jiu_project;
    }

    @Override
    protected void initViews() {
        setmTitle("已完成项目");
        initAdapter();
    }

    @Override
    protected void initData() {
        HttpHelperUser.getInstance(mContext).getThirdTime(new ProgressSubscriber<List<TimeBean>>(mContext, new IOnNextListener<List<TimeBean>>() {
            @Override
            public void onNext(List<TimeBean> timeBeans) {
                // Expand flag 1 means collapsed and 0 expanded (see convert), so every loaded
                // group starts collapsed; a null or empty response hides the list instead.
                if (timeBeans != null && timeBeans.size() > 0) {
                    for (int i = 0; i < timeBeans.size(); i++) {
                        timeBeans.get(i).setIsItemExpand(1);
                    }
                    mList.addAll(timeBeans);
                    mAdapter.notifyDataSetChanged();
                    recyclerView.setVisibility(View.VISIBLE);
                } else {
                    recyclerView.setVisibility(View.GONE);
                }
            }
        }), HttpRequestParams.includeToken());
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
    }

    private void initAdapter() {
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        mAdapter = new CommonAdapter<TimeBean>(this, R.layout.item_jiu_project, mList) {
            @Override
            protected void convert(ViewHolder holder, TimeBean bean, int position) {
                tvYear = holder.getView(R.id.tv_year);
                ivDown = holder.getView(R.id.iv_down);
                tvYear.setText(bean.getCreatetime());
                item_recyclerView = holder.getView(R.id.item_recyclerView);
                // A new layout manager is set on every bind, including when a row view is being
                // reused for another group.
                item_recyclerView.setLayoutManager(new LinearLayoutManager(mContext));
                if (item_recyclerView.getItemDecorationCount() == 0) // a rebound row keeps its one divider
                    item_recyclerView.addItemDecoration(new RecycleViewDivider(
                            mContext, LinearLayoutManager.HORIZONTAL, 1, 0, 0, ContextCompat.getColor(mContext, R.color.colorBg)));/// 子条目的divider
                if (bean.getIsItemExpand() == 0) { // 展开状态
                    tvYear.setBackgroundColor(ContextCompat.getColor(mContext,R.color.colorPrimary));
                    tvYear.setTextColor(ContextCompat.getColor(mContext, android.R.color.white));
                    ivDown.setVisibility(View.VISIBLE);
                    item_recyclerView.setVisibility(View.VISIBLE);
                } else {  //隐藏状态
                    tvYear.setBackgroundColor(ContextCompat.getColor(mContext, android.R.color.white));
                    tvYear.setTextColor(ContextCompat.getColor(mContext, R.color.colorTextNormal));
                    ivDown.setVisibility(View.GONE);
                    item_recyclerView.setVisibility(View.GONE);
                }
                // A null child list, such as a group whose children have not been fetched, gets an
                // adapter over an empty list so a reused row shows no leftover children.
                List<JiuProjectBean> listChild = bean.getListChild();
                if (listChild != null) {
                    item_recyclerView.setAdapter(initChildAdapter(listChild));
                } else {
                    item_recyclerView.setAdapter(initChildAdapter(new ArrayList<JiuProjectBean>()));
                }
            }
        };
        recyclerView.setAdapter(mAdapter);
        mAdapter.setOnItemClickListener(this);
    }

    @Override
    public void onItemClick(View view, RecyclerView.ViewHolder holder, final int position) {
        // Only one group is open at a time: all flags are set to 1, then the tapped position to 0,
        // and the list is redrawn before the child request goes out. For example, tapping position
        // 2 of three groups leaves flags 1, 1, 0.
        if (mList.size() > 0) {
            for (TimeBean bean : mList) {
                bean.setIsItemExpand(1);
            }
            mList.get(position).setIsItemExpand(0);
            mAdapter.notifyDataSetChanged();
            HttpHelperUser.getInstance(mContext).getThirdTimeEnd(new ProgressSubscriber<List<JiuProjectBean>>(mContext, new IOnNextListener<List<JiuProjectBean>>() {
                @Override
                public void onNext(List<JiuProjectBean> projectBeans) {
                    // A null or empty child response leaves the group's previous listChild as it
                    // was; position is captured as final, so the result is stored on the group at
                    // the tapped position.
                    if (projectBeans != null && projectBeans.size() > 0) {
                        mList.get(position).setListChild(projectBeans);
                        mAdapter.notifyDataSetChanged();
                    }
                }
            }), HttpRequestParams.getThirdTimeEnd(mList.get(position).getCreatetime()));
        }
    }

    /**
     * Builds the adapter for one group's children; the click listener captures itemList, so the
     * tapped position is looked up in the same list the adapter shows.
     */
    private CommonAdapter<JiuProjectBean> initChildAdapter(final List<JiuProjectBean> itemList) {
        CommonAdapter<JiuProjectBean> adapter = new CommonAdapter<JiuProjectBean>(mContext, R.layout.item_jiu_project_item, itemList) {
            @Override
            protected void convert(ViewHolder holder, JiuProjectBean jiuProjectBean, int position) {
                holder.setText(R.id.tv_name, jiuProjectBean.getTitle());
            }
        };
        adapter.setOnItemClickListener(new MultiItemTypeAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, RecyclerView.ViewHolder holder, int position) {
                goToActivity(JiuDetailActivity.class, itemList.get(position));
            }

            @Override
            public boolean onItemLongClick(View view, RecyclerView.ViewHolder holder, int position) {
                return false;
            }
        });
        return adapter;
    }

    /**
     * Long presses on outer rows are not consumed.
     */
    @Override
    public boolean onItemLongClick(View view, RecyclerView.ViewHolder holder, int position) {
        return false;
    }


}
