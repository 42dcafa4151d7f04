/*
 * A detail screen for one item chosen by the caller. initViews sets up a four-column image grid
 * backed by mItemList. It then reads a JiuProjectBean from the "bean" extra and requests that
 * item's detail using the bean's type and id. When the response arrives, the callback fills in the
 * title, the content and a three-line amount summary. It turns each usable picture URL into an
 * UploadBean, appends it to mItemList and refreshes the adapter. With no picture list the grid is
 * hidden, and with no bean nothing is requested.
 */
package com.telvinix.chronic.disease.ui.activity.second;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.telvinix.chronic.disease.R;
import com.telvinix.chronic.disease.base.BaseActivity;
import com.telvinix.chronic.disease.http.httphelper.HttpHelperUser;
import com.telvinix.chronic.disease.http.httphelper.HttpRequestParams;
import com.telvinix.chronic.disease.http.subscriber.IOnNextListener;
import com.telvinix.chronic.disease.http.subscriber.ProgressSubscriber;
import com.telvinix.chronic.disease.ui.adapter.RecyclerImgAdapter;
import com.telvinix.chronic.disease.ui.bean.JiuProjectBean;
import com.telvinix.chronic.disease.ui.bean.TimeDetailBean;
import com.telvinix.chronic.disease.util.recyclerview.RecycleViewDivider;
import com.telvinix.chronic.disease.util.recyclerview.ScrollGridLayoutManager;
import com.telvinix.chronic.disease.util.takephoto.UploadBean;

import java.util.ArrayList;
import java.util.List;

public class JiuDetailActivity extends BaseActivity {
    @Bind(R.id.tv_title)
    TextView tvTitle;
    @Bind(R.id.tv_content)
    TextView tvContent;
    @Bind(R.id.recyclerView_photo)
    RecyclerView recyclerViewPhoto;
    @Bind(R.id.tv_rdesc)
    TextView tvRdesc;

    /**
     * This list is passed to the adapter in initViews and appended to by the response callback,
     * which then calls notifyDataSetChanged. Nothing here clears it.
     */
    private ArrayList<UploadBean> mItemList = new ArrayList<>();
    private RecyclerImgAdapter photoAdapter;

    @Override
    protected int getContentViewLayoutID() {
        return R.layout.actity_jiu_detail;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
    }

    @Override
    protected void initViews() {
        setmTitle("详情");
        ScrollGridLayoutManager layoutManager = new ScrollGridLayoutManager(mContext, 4);
        layoutManager.setScrollEnabled(false);
        recyclerViewPhoto.setLayoutManager(layoutManager);
        //添加分割线
        recyclerViewPhoto.addItemDecoration(new RecycleViewDivider(
                mContext, LinearLayoutManager.HORIZONTAL, 10, 0, 0, ContextCompat.getColor(mContext, R.color.colorWhite)));
        // A second divider is added with the other orientation and a size of 20 instead of 10,
        // both in colorWhite, so the grid cells get spacing along both axes.
        recyclerViewPhoto.addItemDecoration(new RecycleViewDivider(
                mContext, LinearLayoutManager.VERTICAL, 20, 0, 0, ContextCompat.getColor(mContext, R.color.colorWhite)));

        photoAdapter = new RecyclerImgAdapter(mContext, mItemList, 0);
        recyclerViewPhoto.setAdapter(photoAdapter);

        Intent intent = getIntent();
        // The intent and the bean are both null-checked. If either is missing, no request is made
        // and the screen shows only its title.
        if (intent != null) {
            JiuProjectBean jiuProjectBean = (JiuProjectBean) intent.getSerializableExtra("bean");

            if (jiuProjectBean != null) {
                // The request is asynchronous and onNext runs later with the result. A null result
                // is ignored, which leaves the views unchanged.
                HttpHelperUser.getInstance(mContext).timeDetail(new ProgressSubscriber<TimeDetailBean>(mContext, new IOnNextListener<TimeDetailBean>() {
                    @Override
                    public void onNext(TimeDetailBean timeDetailBean) {
                        if (timeDetailBean != null) {
                            tvTitle.setText(timeDetailBean.getTitle());
                            tvContent.setText(timeDetailBean.getContent());

                            // The three amounts are inserted by plain string concatenation, with
                            // no number formatting, and newlines separate the lines.
                            tvRdesc.setText("大病筹筹款金额：" + timeDetailBean.getPrice() + "\n公益捐助金额：" + timeDetailBean.getOnprice() + " \n筹款总金额：" + timeDetailBean.getTotal() + " ");

                            List<String> picurl = timeDetailBean.getPicurl();
                            // A null or empty list hides the grid. A non-empty list shows the grid
                            // even if every entry is then skipped, which leaves it visible but
                            // empty.
                            if (picurl != null && picurl.size() > 0) {
                                recyclerViewPhoto.setVisibility(View.VISIBLE);
                                for (String s : picurl) {
                                    // Entries that are empty or hold the literal text "null" are
                                    // skipped. For example, the list [a, "", "null"] adds one
                                    // item.
                                    if (!TextUtils.isEmpty(s) && !s.equals("null")) {
                                        UploadBean uploadBean = new UploadBean();
                                        uploadBean.setName(s);
                                        mItemList.add(uploadBean);
                                    }
                                }
                                // One refresh after the loop covers every item appended in it.
                                photoAdapter.notifyDataSetChanged();
                            } else {
                                recyclerViewPhoto.setVisibility(View.GONE);
                            }
                        }
                    }
                }), HttpRequestParams.getThirdTimeEndDetail(jiuProjectBean.getType() + "", jiuProjectBean.getId() + ""));
            }
        }
    }

    /**
     * Nothing to do here, because the only data load happens in initViews.
     */
    @Override
    protected void initData() {

    }
}
