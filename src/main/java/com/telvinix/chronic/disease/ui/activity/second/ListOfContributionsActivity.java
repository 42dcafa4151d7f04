/*
 * Shows the donation list of a project passed in through the intent extra "bean". initViews reads
 * that ProjectBean, and initData starts a request keyed by the project's id and then sets up the
 * list. The response callback appends the donations to mList and refreshes mAdapter. Each row
 * shows a rank, an avatar, a nickname, a date, an amount, the donor's message and a reply.
 */
package com.telvinix.chronic.disease.ui.activity.second;

import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.telvinix.chronic.disease.R;
import com.telvinix.chronic.disease.base.BaseActivity;
import com.telvinix.chronic.disease.http.httphelper.HttpHelperUser;
import com.telvinix.chronic.disease.http.httphelper.HttpRequestParams;
import com.telvinix.chronic.disease.http.subscriber.IOnNextListener;
import com.telvinix.chronic.disease.http.subscriber.ProgressSubscriber;
import com.telvinix.chronic.disease.ui.bean.ProjectBean;
import com.telvinix.chronic.disease.ui.bean.donationListBean;
import com.telvinix.chronic.disease.util.glide.GliderUtil;
import com.telvinix.chronic.disease.util.recyclerview.CommonAdapter;
import com.telvinix.chronic.disease.util.recyclerview.RecycleViewDivider;
import com.telvinix.chronic.disease.util.recyclerview.base.ViewHolder;

import java.util.ArrayList;
import java.util.List;

//捐款列表
public class ListOfContributionsActivity extends BaseActivity {

    @Bind(R.id.recyclerView)
    RecyclerView mRecyclerView;
    private ProjectBean projectBean;
    private CommonAdapter<donationListBean> mAdapter;

    private List<donationListBean> mList = new ArrayList<>();

    @Override
    protected int getContentViewLayoutID() {
        return R.layout.activity_list_of_contributions;
    }

    @Override
    protected void initViews() {
        setmTitle("捐款榜");
        // getSerializableExtra returns null when no "bean" extra was set; initData checks for that
        // and then skips the request.
        projectBean = (ProjectBean) getIntent().getSerializableExtra("bean");
        System.out.println("data1= "+projectBean);

    }

    @Override
    protected void initData() {
        // With no project, no request is made, but the adapter is still set up below, so the
        // screen shows an empty list.
        if (projectBean!=null){
            HttpHelperUser.getInstance(mContext).donationList(new ProgressSubscriber<List<donationListBean>>(mContext, new IOnNextListener<List<donationListBean>>() {
                @Override
                public void onNext(List<donationListBean> donations) {
                    // A null or empty response hides the list; otherwise the donations are
                    // appended to mList, the list mAdapter was built over.
                    if (donations!= null && donations.size()>0){
                        mRecyclerView.setVisibility(View.VISIBLE);
                        mList.addAll(donations);
                        mList.get(0).getContent();
                        mAdapter.notifyDataSetChanged();
                    }else {
                        mRecyclerView.setVisibility(View.GONE);
                    }
                }
            }),HttpRequestParams.projectInfo(""+projectBean.getId()));
        }
        // initAdapter runs after the request has been started; the response callback refreshes the
        // mAdapter that this call creates.
        initAdapter();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);

    }

    private void initAdapter() {
        mRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        // Adds a divider in colorBg between rows; it is added once, in this single initAdapter
        // call.
        mRecyclerView.addItemDecoration(new RecycleViewDivider(
                mContext, LinearLayoutManager.HORIZONTAL, 1, 0, 0, ContextCompat.getColor(mContext, R.color.colorBg)));

        mAdapter = new CommonAdapter<donationListBean>(mContext, R.layout.item_list_of_contributions, mList) {
            @Override
            protected void convert(ViewHolder holder, donationListBean bean, int position) {
                ImageView imageView = holder.getView(R.id.iv_head);
                // With no avatar URL, the image view is cleared through Glide so a recycled row
                // does not keep the previous donor's picture.
                if (!TextUtils.isEmpty(bean.getHeadurl())){
                    GliderUtil.getInstance(mContext).loadRoundImage(bean.getHeadurl(),imageView);
                }else {
                    Glide.with(mContext).clear(imageView);
                }
                Log.e("TAG",mList.toString());

                // The rank is the 1-based adapter position: the expression is evaluated left to
                // right, so position 0 gives 0+1 = 1 and then the string "1".
                holder.setText(R.id.tv_id,position+1+"");
                holder.setText(R.id.tv_name,bean.getNickname());
                holder.setText(R.id.tv_date,bean.getCreatetime());
                if (!TextUtils.isEmpty(bean.getNickname())){
                    // The amount line is only written when a nickname exists, and emptied
                    // otherwise so a recycled row does not keep another donor's amount.
                    holder.setText(R.id.tv_money,"爱心帮助了"+bean.getPrice()+"元");
                }else {
                    holder.setText(R.id.tv_money,"");
                }
                // The message and reply views are hidden when empty, so recycled rows drop the
                // previous donor's text; the reply is shown after a fixed prefix.
                if (!TextUtils.isEmpty(bean.getContent())&&bean.getContent() != null){
                    holder.setVisible(R.id.tv_content1,true);
                    holder.setText(R.id.tv_content1,bean.getContent());
                }else {
                    holder.setVisible(R.id.tv_content1,false);
                }
                if (!TextUtils.isEmpty(bean.getReply())){
                    holder.setVisible(R.id.tv_content2,true);
                    holder.setText(R.id.tv_content2,"发起人："+bean.getReply());
                }else {
                    holder.setVisible(R.id.tv_content2,false);
                }

            }
        };
        mRecyclerView.setAdapter(mAdapter);

    }

}
