/*
 * Shows the system message list. initViews sets the title and builds the list adapter, and
 * initData asks the server for messages with the token parameters, appending any returned rows and
 * refreshing the list. Each row shows date, title and desc, and shows or hides an image by the
 * message's type1. initAdapter must have set mAdapter before the reply arrives, since onNext calls
 * it.
 */
package com.telvinix.chronic.disease.ui.activity.home;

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
import com.telvinix.chronic.disease.http.httphelper.HttpHelperUser;
import com.telvinix.chronic.disease.http.httphelper.HttpRequestParams;
import com.telvinix.chronic.disease.http.subscriber.IOnNextListener;
import com.telvinix.chronic.disease.http.subscriber.ProgressSubscriber;
import com.telvinix.chronic.disease.ui.bean.SysMessageBean;
import com.telvinix.chronic.disease.util.StringTextUtil;
import com.telvinix.chronic.disease.util.recyclerview.CommonAdapter;
import com.telvinix.chronic.disease.util.recyclerview.RecycleViewDivider;
import com.telvinix.chronic.disease.util.recyclerview.base.ViewHolder;

import java.util.ArrayList;
import java.util.List;

/**
 * 描    述：系统消息
 */
public class MessageActivity extends BaseActivity {

    @Bind(R.id.recyclerView_right)
    RecyclerView recyclerViewRight;
    /**
     * Backing list handed to the adapter; onNext only ever adds to it.
     */
    private List<SysMessageBean> mList =new ArrayList<>();
    private CommonAdapter<SysMessageBean> mAdapter;
    @Override
    protected void initViews() {
        setmTitle("系统消息");
        initAdapter();
    }

    @Override
    protected void initData() {
        HttpHelperUser.getInstance(mContext).sysMessage(
                new ProgressSubscriber<List<SysMessageBean>>(mContext, new IOnNextListener<List<SysMessageBean>>() {
                    @Override
                    public void onNext(List<SysMessageBean> result) {
                        // A null or empty reply leaves mList as it was and hides the list;
                        // INVISIBLE keeps its space in the layout, unlike GONE.
                        if (result != null && result.size() > 0) {
                            recyclerViewRight.setVisibility(View.VISIBLE);
                            // Appends rather than replaces, so if this callback ran twice the
                            // second batch would follow the first.
                            mList.addAll(result);
                               mAdapter.notifyDataSetChanged();
                        } else {
                            recyclerViewRight.setVisibility(View.INVISIBLE);
                        }
                    }
                }), HttpRequestParams.includeToken());
    }

    private void initAdapter() {
        recyclerViewRight.setLayoutManager(new LinearLayoutManager(this));
        // The divider colour comes from R.color.colorBg, resolved through ContextCompat so the
        // lookup works across API levels.
        recyclerViewRight.addItemDecoration(new RecycleViewDivider(mContext, LinearLayoutManager.HORIZONTAL, 1, 0, 0, ContextCompat.getColor(mContext, R.color.colorBg)));
        // Rows are drawn from mList with the item_message layout; convert fills one row from its
        // bean each time a view is bound.
        mAdapter = new CommonAdapter<SysMessageBean>(mContext, R.layout.item_message, mList) {
            @Override
            protected void convert(ViewHolder holder, SysMessageBean bean, int position) {
                holder.setText(R.id.tv_date, bean.getCreatetime());
                holder.setText(R.id.tv_title, bean.getTitle());
                TextView tvContent = holder.getView(R.id.tv_content);
                ImageView ivMsg = holder.getView(R.id.iv_msg);
                // desc passes through StringTextUtil.toDBC before it is shown, while date and
                // title are shown as received.
                tvContent.setText(StringTextUtil.toDBC(bean.getDesc()));
                // A type1 of 1 hides the image. Any other value shows it, and an image is loaded
                // only when picurl is non-empty; otherwise the recycled view is cleared.
                if (bean.getType1() == 1) {
                    ivMsg.setVisibility(View.GONE);
                } else {
                    ivMsg.setVisibility(View.VISIBLE);
                    if(!TextUtils.isEmpty(bean.getPicurl())){
                        Glide
                                .with(mContext)
                                .load(bean.getPicurl())
                                .into(ivMsg);
                    } else {
                        Glide.with(mContext).clear(ivMsg);
                    }
                }
            }
        };
        recyclerViewRight.setAdapter(mAdapter);
    }

    @Override
    protected int getContentViewLayoutID() {
        // This layout must contain recyclerView_right, or ButterKnife.bind in onCreate throws.
        return R.layout.activity_system_message;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
    }

}
