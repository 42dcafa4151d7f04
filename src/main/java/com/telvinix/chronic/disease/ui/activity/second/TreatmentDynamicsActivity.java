/*
 * Shows a project's treatment and fund-usage updates, fetched by the id of the ProjectBean passed
 * as the "bean" extra. Every row shows a title and date plus up to two four-column thumbnail
 * grids, and type-2 rows also show withdrawal details. Tapping a thumbnail loads it into a
 * full-size overlay, and tapping the overlay or its backdrop hides it. The toolbar "publish" menu
 * opens ReleaseDynamicActivity with request code 0x94. An OK result refetches the list. The fetch
 * callback and the row adapter share mList, so initAdapter must have run before a fetch delivers
 * data.
 */
package com.telvinix.chronic.disease.ui.activity.second;

import android.content.Intent;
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
import com.telvinix.chronic.disease.TestBean;
import com.telvinix.chronic.disease.base.BaseActivity;
import com.telvinix.chronic.disease.http.httphelper.HttpHelperUser;
import com.telvinix.chronic.disease.http.httphelper.HttpRequestParams;
import com.telvinix.chronic.disease.http.subscriber.IOnNextListener;
import com.telvinix.chronic.disease.http.subscriber.ProgressSubscriber;
import com.telvinix.chronic.disease.ui.adapter.RecyclerImgAdapter;
import com.telvinix.chronic.disease.ui.adapter.RecyclerImgAdapter1;
import com.telvinix.chronic.disease.ui.bean.DynamicListBean;
import com.telvinix.chronic.disease.ui.bean.ProjectBean;
import com.telvinix.chronic.disease.util.recyclerview.CommonAdapter;
import com.telvinix.chronic.disease.util.recyclerview.RecycleViewDivider;
import com.telvinix.chronic.disease.util.recyclerview.ScrollGridLayoutManager;
import com.telvinix.chronic.disease.util.recyclerview.base.ViewHolder;
import com.telvinix.chronic.disease.util.takephoto.UploadBean;

import java.util.ArrayList;
import java.util.List;

public class TreatmentDynamicsActivity extends BaseActivity implements View.OnClickListener {

    @Bind(R.id.recyclerView)
    RecyclerView mRecyclerView;
    @Bind(R.id.toolbar_right_menu)
    TextView mToolbarRightMenu;
    @Bind(R.id.enlargeImageview)
    ImageView imageView;
    @Bind(R.id.bg)
    TextView bg;
    private RecyclerImgAdapter1 photoAdapter;
    /**
     * The adapter holds this same list instance. Refreshes must therefore clear and refill it in
     * place rather than assign a new list.
     */
    private List<DynamicListBean> mList = new ArrayList<>();
    private CommonAdapter<DynamicListBean> mAdapter;
    /**
     * Null when the "bean" extra is missing. In that case nothing is fetched and the publish menu
     * does nothing.
     */
    private ProjectBean projectBean;
    private ArrayList<UploadBean> mItemList;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
    }

    @Override
    protected int getContentViewLayoutID() {
        return R.layout.activity_list_of_contributions;
    }

    @Override
    protected void initViews() {
        setmTitle("治疗及善款使用进展");
        // The cast succeeds on null, so a missing extra leaves projectBean null rather than
        // throwing.
        projectBean = (ProjectBean) getIntent().getSerializableExtra("bean");
        mToolbarRightMenu.setText("发布");
        mToolbarRightMenu.setVisibility(View.VISIBLE);
        mToolbarRightMenu.setTextColor(ContextCompat.getColor(mContext, R.color.colorWhite));
        // Runs after the menu setup and needs mRecyclerView already bound.
        initAdapter();
        System.out.println("tag=" + getIntent().getStringExtra("tag"));
        // Both overlay views share this activity as listener, so either one dismisses the overlay
        // in onClick.
        bg.setOnClickListener(this);
        imageView.setOnClickListener(this);
        TestBean.getTestBean().setActivity("TreatmentDynamicsActivity");
    }

    @Override
    protected void initData() {
        TestBean.getTestBean().setActivity("TreatmentDynamicsActivity");
        // Without a project there is nothing to query, and the user only sees the hint to publish.
        if (projectBean != null) {
            // The numeric id is turned into a string by concatenation with "", for example 42
            // becomes "42".
            HttpHelperUser.getInstance(mContext).getDynamic(new ProgressSubscriber<>(
                            mContext, new IOnNextListener<List<DynamicListBean>>() {
                        @Override
                        public void onNext(List<DynamicListBean> dynamicListBeans) {
                            // A null or empty response hides the list and shows the publish hint.
                            // After a refetch, an empty answer hides rows that were shown before.
                            if (dynamicListBeans != null && dynamicListBeans.size() > 0) {
                                System.out.println("=================================");
                                mRecyclerView.setVisibility(View.VISIBLE);
                                // Clearing before adding replaces the previous fetch rather than
                                // appending duplicates. notifyDataSetChanged then redraws from the
                                // shared list.
                                mList.clear();
                                mList.addAll(dynamicListBeans);
                                mAdapter.notifyDataSetChanged();

                            } else {
                                showToast("点击右上角即时发布治疗动态");
                                mRecyclerView.setVisibility(View.GONE);
                            }
                        }
                    }
                    ), HttpRequestParams.projectInfo(projectBean.getId() + "")
            );
        } else {
            showToast("点击右上角即时发布治疗动态");
        }


    }

    private void initAdapter() {
        mRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        // Rows are stacked vertically with a 20-unit divider in the background colour.
        mRecyclerView.addItemDecoration(new RecycleViewDivider(mContext, LinearLayoutManager.HORIZONTAL, 20, 0, 0, ContextCompat.getColor(mContext, R.color.colorBg)));
        mAdapter = new CommonAdapter<DynamicListBean>(mContext, R.layout.item_treatment_progress, mList) {

            @Override
            protected void convert(ViewHolder holder, DynamicListBean bean, final int position) {
                if (mList.size() < 0) {
                    showToast("点击右上角即时发布治疗动态");
                }
                // item_recyclerView shows the bean's picurl images and item_recyclerView1 shows
                // its pic images. Each grid is shown or hidden on its own.
                RecyclerView itemRecyclerView = holder.getView(R.id.item_recyclerView);
                RecyclerView itemRecyclerView1 = holder.getView(R.id.item_recyclerView1);
                LinearLayout llDetail1 = holder.getView(R.id.ll_detail1);
                LinearLayout llDetail = holder.getView(R.id.ll_detail);
                // Each grid gets its own layout manager, because a LayoutManager can be attached
                // to only one RecyclerView. Scrolling is turned off so the grid sits inside the
                // scrolling outer list. With 4 columns, 6 URLs lay out as rows of 4 and 2.
                ScrollGridLayoutManager layoutManager = new ScrollGridLayoutManager(mContext, 4);
                layoutManager.setScrollEnabled(false);//禁止滚动
                ScrollGridLayoutManager layoutManager1 = new ScrollGridLayoutManager(mContext, 4);
                layoutManager1.setScrollEnabled(false);//禁止滚动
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
                // A null or empty URL list hides the grid, so a recycled row never keeps another
                // row's images visible.
                if (mList.get(position).getPicurl() != null
                        && mList.get(position).getPicurl().size() > 0) {
                    if (!TextUtils.isEmpty(mList.get(position).getPicurl().toString())) {
                        itemRecyclerView.setVisibility(View.VISIBLE);
                        List<String> picurl = mList.get(position).getPicurl();
                        // Each URL becomes an UploadBean whose name is the URL. RecyclerImgAdapter
                        // displays these, and onSelector reads them back.
                        final ArrayList<UploadBean> itemList = new ArrayList<>();
                        for (int i = 0; i < picurl.size(); i++) {
                            UploadBean uploadBean = new UploadBean();
                            uploadBean.setName(picurl.get(i));
                            itemList.add(uploadBean);
                        }
                        RecyclerImgAdapter adapter = new RecyclerImgAdapter(mContext, itemList, 0);
                        itemRecyclerView.setAdapter(adapter);
                        adapter.setOnPhotoChangeListener(new RecyclerImgAdapter.OnPhotoChangeListener() {
                            @Override
                            public void onSelector(int position) {
                                // Loads the tapped image into the shared overlay, then reveals it
                                // and its backdrop until onClick hides them.
                                Glide.with(TreatmentDynamicsActivity.this).load(itemList.get(position).getName()).into(imageView);
                                imageView.setVisibility(View.VISIBLE);
                                bg.setVisibility(View.VISIBLE);
                            }

                            @Override
                            public void onDelete(int position) {

                            }
                        });
                    } else {
                        itemRecyclerView.setVisibility(View.GONE);

                    }
                } else {
                    itemRecyclerView.setVisibility(View.GONE);
                }

                // Same construction as the first grid, applied to the pic list and the second
                // grid.
                if (mList.get(position).getPic() != null && mList.get(position).getPic().size() > 0) {
                    if (!TextUtils.isEmpty(mList.get(position).getPic().toString())) {
                        itemRecyclerView1.setVisibility(View.VISIBLE);
                        List<String> pic = mList.get(position).getPic();
                        final ArrayList<UploadBean> itemList = new ArrayList<>();
                        for (int i = 0; i < pic.size(); i++) {
                            UploadBean uploadBean = new UploadBean();
                            uploadBean.setName(pic.get(i));
                            itemList.add(uploadBean);
                        }
                        RecyclerImgAdapter adapter = new RecyclerImgAdapter(mContext, itemList, 0);
                        itemRecyclerView1.setAdapter(adapter);
                        adapter.setOnPhotoChangeListener(new RecyclerImgAdapter.OnPhotoChangeListener() {
                            @Override
                            public void onSelector(int position) {
                                Glide.with(TreatmentDynamicsActivity.this).load(itemList.get(position).getName()).into(imageView);
                                imageView.setVisibility(View.VISIBLE);
                                bg.setVisibility(View.VISIBLE);
                            }

                            @Override
                            public void onDelete(int position) {

                            }
                        });

                    } else {
                        itemRecyclerView1.setVisibility(View.GONE);
                    }
                } else {
                    itemRecyclerView1.setVisibility(View.GONE);
                }
                // Type 2 marks a withdrawal. Such a row hides ll_detail1 and shows ll_detail with
                // purpose, withdrawer, amount and time. Every other type does the reverse.
                if (mList.get(position).getType() == 2) {
                    llDetail1.setVisibility(View.GONE);
                    holder.setVisible(R.id.ll_detail, true);
                    holder.setText(R.id.tv_content1, "资金用途：" + mList.get(position).getContent());
                    // Only an exact empty name selects the patient label, for example price 500
                    // shows withdrawer "patient", amount 500 yuan. A null name takes the other
                    // branch, which shows the initiator label followed by the name.
                    if ("".equals(mList.get(position).getA_name())) {
                        holder.setText(R.id.tv_content, "提现人：病人    提现金额：" + mList.get(position).getPrice() + "元");
                    } else {

                        holder.setText(R.id.tv_content, "提现人：发起人" + mList.get(position).getA_name() + "    提现金额：" + mList.get(position).getPrice() + "元");
                    }
                    holder.setText(R.id.tv_date1, "提现时间：" + mList.get(position).getCreatetime());

                } else {
                    holder.setVisible(R.id.ll_detail, false);
                    llDetail1.setVisibility(View.VISIBLE);
                }
                // Title and date are set for every type, after the type-specific fields.
                holder.setText(R.id.tv_title, mList.get(position).getTitle());
                holder.setText(R.id.tv_date, mList.get(position).getCreatetime());

            }
        };
        mRecyclerView.setAdapter(mAdapter);

    }

    @OnClick(R.id.toolbar_right_menu)
    public void onViewClicked() {
        if (projectBean != null) {
            // Request code 0x94 must match the case in onActivityResult, otherwise a successful
            // publish will not refresh the list.
            goToActivityForResult(ReleaseDynamicActivity.class, projectBean.getId() + "", 0x94);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only RESULT_OK for 0x94 triggers a refetch. A cancelled publish leaves the current list
        // untouched.
        if (resultCode == RESULT_OK) {
            switch (requestCode) {
                case 0x94:
                    initData();
                    break;

            }
        }
    }

    @Override
    public void onClick(View v) {
        // Tapping either the backdrop or the enlarged image itself hides both, which closes the
        // overlay.
        switch (v.getId()) {
            case R.id.bg:
            case R.id.enlargeImageview:
                bg.setVisibility(View.GONE);
                imageView.setVisibility(View.GONE);
                break;

        }
    }
}
