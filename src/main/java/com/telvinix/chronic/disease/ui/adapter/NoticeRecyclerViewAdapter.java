package com.telvinix.chronic.disease.ui.adapter;

import android.support.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.telvinix.chronic.disease.R;
import com.telvinix.chronic.disease.ui.bean.ThirdRaiseRecordBean;

import java.util.List;

public class NoticeRecyclerViewAdapter extends BaseQuickAdapter<ThirdRaiseRecordBean, BaseViewHolder> {


    private int flag = 1;

    public NoticeRecyclerViewAdapter(@Nullable List<ThirdRaiseRecordBean> data) {
        super(R.layout.item_record, data);
    }


    @Nullable
    @Override
    public ThirdRaiseRecordBean getItem(int position) {
        // Wraps the adapter position onto the data so the list repeats, e.g. 3 items and position
        // 7 give index 1. Empty data has no rows (getItemCount), so this is not reached then.
        position = position % getData().size();
        return getData().get(position);
    }

    @Override
    public int getItemViewType(int position) {
        int count = getHeaderLayoutCount() + getData().size();
        // Falls back to 1 so the modulo never divides by zero when there are no headers and no
        // data.
        return super.getItemViewType(position % (count > 0 ? count : 1));
    }

    @Override
    protected void convert(BaseViewHolder helper, ThirdRaiseRecordBean item) {
        helper.setText(R.id.tv_name, item.getPhone());
        helper.setText(R.id.tv_value, item.getPrice());
        helper.addOnClickListener(R.id.tv_name).addOnClickListener(R.id.tv_value);
    }


    @Override
    public int getItemCount() {
        // Reports an effectively endless list, or none without data; getItem and getItemViewType
        // wrap every position back onto the real data.
        return getData().isEmpty() ? 0 : Integer.MAX_VALUE;
    }

}
