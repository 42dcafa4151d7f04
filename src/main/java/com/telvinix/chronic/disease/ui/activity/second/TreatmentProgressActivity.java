/*
 * Shows the treatment and fund-use progress entries for one project, taken from the intent as a
 * serialized bean under "bean". initViews reads the bean and builds the adapter over mList, and
 * initData requests the entries by project id and appends them to that same list. Each row shows
 * two four-column image grids and either a withdrawal detail block or an alternate block, chosen
 * by type. Tapping a thumbnail loads it into the shared enlarge view over the background overlay,
 * and tapping either view hides both again.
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

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.telvinix.chronic.disease.R;
import com.telvinix.chronic.disease.base.BaseActivity;
import com.telvinix.chronic.disease.http.httphelper.HttpHelperUser;
import com.telvinix.chronic.disease.http.httphelper.HttpRequestParams;
import com.telvinix.chronic.disease.http.subscriber.IOnNextListener;
import com.telvinix.chronic.disease.http.subscriber.ProgressSubscriber;
import com.telvinix.chronic.disease.ui.adapter.RecyclerImgAdapter;
import com.telvinix.chronic.disease.ui.bean.DynamicListBean;
import com.telvinix.chronic.disease.ui.bean.ProjectBean;
import com.telvinix.chronic.disease.util.recyclerview.CommonAdapter;
import com.telvinix.chronic.disease.util.recyclerview.RecycleViewDivider;
import com.telvinix.chronic.disease.util.recyclerview.ScrollGridLayoutManager;
import com.telvinix.chronic.disease.util.recyclerview.base.ViewHolder;
import com.telvinix.chronic.disease.util.takephoto.UploadBean;

import java.util.ArrayList;
import java.util.List;

/**
 * @description 治疗及善款使用进展
 */

public class TreatmentProgressActivity extends BaseActivity {
    /**
     * Null when the intent has no "bean" extra, in which case initData sends no request.
     */
    private ProjectBean projectBean;

    @Bind(R.id.recyclerView)
    RecyclerView mRecyclerView;
    @Bind(R.id.bg)
    TextView bg;
    @Bind(R.id.enlargeImageview)
    ImageView imageView;

    /**
     * This same list is handed to mAdapter and filled by the network callback. The shown code only
     * appends to it.
     */
    private List<DynamicListBean> mList = new ArrayList<>();
    private CommonAdapter<DynamicListBean> mAdapter;

    @Override
    protected int getContentViewLayoutID() {
        return R.layout.activity_treatment_progress;
    }

    @Override
    protected void initViews() {
        setmTitle("治疗及善款使用进展");
        // The cast throws ClassCastException if the "bean" extra holds some other Serializable
        // type.
        projectBean = (ProjectBean) getIntent().getSerializableExtra("bean");
        initAdapter();
    }

    @OnClick({R.id.bg, R.id.enlargeImageview})
    public void onViewClicked(View view) {
        // Both ids fall through to one branch, so a tap on either the overlay or the image closes
        // the viewer.
        switch (view.getId()) {
            case R.id.bg:
            case R.id.enlargeImageview:
                bg.setVisibility(View.GONE);
                imageView.setVisibility(View.GONE);
                break;
        }
    }

    @Override
    protected void initData() {
        // The project id is turned into a string for the request. A non-empty result makes the
        // list visible and appends the rows, while a null or empty result hides the list.
        if (projectBean != null) HttpHelperUser.getInstance(mContext).
                getDynamic(new ProgressSubscriber<List<DynamicListBean>>(mContext, new IOnNextListener<List<DynamicListBean>>() {
                    @Override
                    public void onNext(List<DynamicListBean> data) {
                        if (data != null && data.size() > 0) {
                            System.out.println("=================================");
                            mRecyclerView.setVisibility(View.VISIBLE);
                            mList.addAll(data);
                            // A full refresh is used because the rows were added directly to the
                            // list the adapter was built with.
                            mAdapter.notifyDataSetChanged();
                        } else {
                            mRecyclerView.setVisibility(View.GONE);
                            System.out.println("=================================");
                        }
                    }
                }), HttpRequestParams.projectInfo(projectBean.getId() + ""));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
    }

    private void initAdapter() {
        mRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        // Draws a horizontal-orientation divider in colorBg between progress entries.
        mRecyclerView.addItemDecoration(new RecycleViewDivider(mContext, LinearLayoutManager.HORIZONTAL, 20, 0, 0, ContextCompat.getColor(mContext, R.color.colorBg)));
        mAdapter = new CommonAdapter<DynamicListBean>(mContext, R.layout.item_treatment_progress, mList) {

            @Override
            protected void convert(ViewHolder holder, final DynamicListBean bean, final int position) {
                RecyclerView itemRecyclerView = holder.getView(R.id.item_recyclerView);
                RecyclerView itemRecyclerView1 = holder.getView(R.id.item_recyclerView1);
                LinearLayout llDetail1 = holder.getView(R.id.ll_detail1);
                LinearLayout llDetail = holder.getView(R.id.ll_detail);

                // Scrolling is turned off on both four-column grids so the nested grids do not
                // scroll inside the outer list.
                ScrollGridLayoutManager layoutManager = new ScrollGridLayoutManager(mContext, 4);
                layoutManager.setScrollEnabled(false);
                ScrollGridLayoutManager layoutManager1 = new ScrollGridLayoutManager(mContext, 4);
                layoutManager1.setScrollEnabled(false);

                itemRecyclerView.setLayoutManager(layoutManager);
                itemRecyclerView.addItemDecoration(new RecycleViewDivider(mContext, LinearLayoutManager.HORIZONTAL, 0,
                        0, 0, ContextCompat.getColor(mContext, R.color.colorWhite)));
                itemRecyclerView.addItemDecoration(new RecycleViewDivider(mContext, LinearLayoutManager.VERTICAL, 0,
                        0, 0, ContextCompat.getColor(mContext, R.color.colorWhite)));
                itemRecyclerView1.setLayoutManager(layoutManager1);
                itemRecyclerView1.addItemDecoration(new RecycleViewDivider(mContext, LinearLayoutManager.HORIZONTAL, 0,
                        0, 0, ContextCompat.getColor(mContext, R.color.colorWhite)));
                itemRecyclerView1.addItemDecoration(new RecycleViewDivider(mContext, LinearLayoutManager.VERTICAL, 0,
                        0, 0, ContextCompat.getColor(mContext, R.color.colorWhite)));
                // The first grid is shown only for a non-null, non-empty picurl list. Otherwise it
                // is hidden, so a recycled row never keeps old images.
                if (mList.get(position).getPicurl() != null && mList.get(position).getPicurl().size() > 0){
                    if (!TextUtils.isEmpty(mList.get(position).getPicurl().toString())) {
                            itemRecyclerView.setVisibility(View.VISIBLE);
                            List<String> picurl = mList.get(position).getPicurl();
                            // Each URL string is wrapped as the name of an UploadBean, because
                            // RecyclerImgAdapter is given a list of UploadBeans. For example, two
                            // URLs become two beans in the same order, so pos in the callback
                            // matches the URL index.
                            final ArrayList<UploadBean> itemList = new ArrayList<>();
                            for (int i = 0; i < picurl.size(); i++) {
                                UploadBean uploadBean = new UploadBean();
                                uploadBean.setName(picurl.get(i));
                                itemList.add(uploadBean);
                            }
                            RecyclerImgAdapter adapter = new RecyclerImgAdapter(mContext, itemList, 0);
                            itemRecyclerView.setAdapter(adapter);
                            adapter.setOnPhotoChangeListener(new RecyclerImgAdapter.OnPhotoChangeListener() {
                                // Deletion is not handled for these display-only grids.
                                @Override
                                public void onDelete(int pos) {

                                }

                                @Override
                                public void onSelector(int pos) {
                                    // Loads the tapped URL, itemList.get(pos), into the shared
                                    // enlarge view and shows the overlay. onViewClicked hides both
                                    // again.
                                    Glide.with(TreatmentProgressActivity.this).load(itemList.get(pos).getName()).into(imageView);
                                    imageView.setVisibility(View.VISIBLE);
                                    bg.setVisibility(View.VISIBLE);
                                }
                            });
                    } else {
                        itemRecyclerView.setVisibility(View.GONE);
                    }
                } else {
                    itemRecyclerView.setVisibility(View.GONE);
                }
                // Same handling as picurl, but for the pic list feeding the second grid. It keeps
                // its own itemList, so its taps resolve against pic rather than picurl.
                if (mList.get(position).getPic() != null && mList.get(position).getPic().size() > 0){
                    if (!TextUtils.isEmpty(mList.get(position).getPic().toString())) {
                        itemRecyclerView1.setVisibility(View.VISIBLE);
                        List<String> picurl = mList.get(position).getPic();
                        final ArrayList<UploadBean> itemList = new ArrayList<>();
                        for (int i = 0; i < picurl.size(); i++) {
                            UploadBean uploadBean = new UploadBean();
                            uploadBean.setName(picurl.get(i));
                            itemList.add(uploadBean);
                        }
                        RecyclerImgAdapter adapter = new RecyclerImgAdapter(mContext, itemList, 0);
                        itemRecyclerView1.setAdapter(adapter);
                        adapter.setOnPhotoChangeListener(new RecyclerImgAdapter.OnPhotoChangeListener() {
                            @Override
                            public void onDelete(int pos) {

                            }

                            @Override
                            public void onSelector(int pos) {
                                Glide.with(TreatmentProgressActivity.this).load(itemList.get(pos).getName()).into(imageView);
                                imageView.setVisibility(View.VISIBLE);
                                bg.setVisibility(View.VISIBLE);
                            }
                        });
                    } else {
                        itemRecyclerView1.setVisibility(View.GONE);
                    }

                } else {
                    itemRecyclerView1.setVisibility(View.GONE);
                }

                // Type 2 entries hide ll_detail1 and fill the ll_detail block with the purpose,
                // withdrawer, amount and time. Every other type shows ll_detail1 and hides
                // ll_detail.
                if (mList.get(position).getType() == 2){
                    llDetail1.setVisibility(View.GONE);
                    holder.setVisible(R.id.ll_detail,true);
                    holder.setText(R.id.tv_content1,"资金用途："+mList.get(position).getContent());
                    // An empty a_name labels the withdrawer as the patient, "提现人：病人". Any other
                    // value, null included, goes to the initiator branch, where string
                    // concatenation turns null into "null". The amount line is the same in both
                    // branches, for example price 500 gives "提现金额：500元".
                    if ("".equals(mList.get(position).getA_name())){
                        holder.setText(R.id.tv_content,"提现人：病人");
                        holder.setText(R.id.tv_content3,"提现金额："+mList.get(position).getPrice()+"元");
                    }else {
                        holder.setText(R.id.tv_content,"提现人：发起人"+mList.get(position).getA_name());
                        holder.setText(R.id.tv_content3,"提现金额："+mList.get(position).getPrice()+"元");
                    }

                    holder.setText(R.id.tv_date1,"提现时间："+mList.get(position).getCreatetime());
                }else {
                    holder.setVisible(R.id.ll_detail,false);
                    llDetail1.setVisibility(View.VISIBLE);
                }


                // Title and creation time are set on every row, whatever its type.
                holder.setText(R.id.tv_title,mList.get(position).getTitle());
                holder.setText(R.id.tv_date,mList.get(position).getCreatetime());
            }
        };

        mRecyclerView.setAdapter(mAdapter);
    }

}
