/*
 * Shows the list of records returned by thirdFamilyRecord, under the title set in initViews.
 * initViews builds an adapter over mRecordList, and initData fetches the records with the token
 * parameters and appends them. Each row shows a record's phone in its name slot and its price in
 * its value slot. The fetch callback uses mRecordsAdapter, so initRecordsAdapter must run first.
 */
package com.telvinix.chronic.disease.ui.activity.home;

import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.telvinix.chronic.disease.R;
import com.telvinix.chronic.disease.base.BaseActivity;
import com.telvinix.chronic.disease.http.httphelper.HttpHelperUser;
import com.telvinix.chronic.disease.http.httphelper.HttpRequestParams;
import com.telvinix.chronic.disease.http.subscriber.IOnNextListener;
import com.telvinix.chronic.disease.http.subscriber.ProgressSubscriber;
import com.telvinix.chronic.disease.ui.bean.ThirdRaiseRecordBean;
import com.telvinix.chronic.disease.util.recyclerview.CommonAdapter;
import com.telvinix.chronic.disease.util.recyclerview.RecycleViewDivider;
import com.telvinix.chronic.disease.util.recyclerview.base.ViewHolder;

import java.util.ArrayList;
import java.util.List;

public class RecordsActivity extends BaseActivity {

    @Bind(R.id.recyclerView_right)
    RecyclerView mRecyclerViewRight;
    private CommonAdapter<ThirdRaiseRecordBean> mRecordsAdapter;
    /**
     * Backing list passed to the adapter; the fetch callback only appends to it, so it stays empty
     * until a non-empty reply arrives.
     */
    private List<ThirdRaiseRecordBean> mRecordList = new ArrayList<>();

    @Override
    protected void initViews() {
        setmTitle("更多捐助");
        initRecordsAdapter();
    }

    @Override
    protected void initData() {
        initRecordsData();
    }

    @Override
    protected int getContentViewLayoutID() {
        return R.layout.activity_more_record;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
    }


    private void initRecordsData() {
        HttpHelperUser.getInstance(mContext).thirdFamilyRecord(
                new ProgressSubscriber<List<ThirdRaiseRecordBean>>(mContext, new IOnNextListener<List<ThirdRaiseRecordBean>>() {

                    @Override
                    public void onNext(List<ThirdRaiseRecordBean> result) {
                        // A null or empty reply hides the list with INVISIBLE, which keeps its
                        // layout space, and leaves mRecordList untouched.
                        if (result != null && result.size() > 0) {
                            mRecyclerViewRight.setVisibility(View.VISIBLE);
                            // Rows are appended, not replaced, and notifyDataSetChanged redraws
                            // every row rather than just the new ones.
                            mRecordList.addAll(result);
                            mRecordsAdapter.notifyDataSetChanged();
                        } else {
                            mRecyclerViewRight.setVisibility(View.INVISIBLE);
                        }
                    }

                }), HttpRequestParams.includeToken());
    }

    private void initRecordsAdapter() {
        mRecyclerViewRight.setLayoutManager(new LinearLayoutManager(this));
        // Divider colour is R.color.colorLineBg, unlike the colorBg used for the message list.
        mRecyclerViewRight.addItemDecoration(new RecycleViewDivider(mContext, LinearLayoutManager.HORIZONTAL, 1, 0, 0, ContextCompat.getColor(mContext, R.color.colorLineBg)));

        mRecordsAdapter = new CommonAdapter<ThirdRaiseRecordBean>(mContext, R.layout.item_record1, mRecordList) {
            @Override
            protected void convert(ViewHolder holder, ThirdRaiseRecordBean bean, int position) {
                // tv_name shows the phone and tv_value the price, each set as returned by the bean
                // getter.
                holder.setText(R.id.tv_name, bean.getPhone());
                holder.setText(R.id.tv_value, bean.getPrice());
            }
        };

        mRecyclerViewRight.setAdapter(mRecordsAdapter);
    }

}
