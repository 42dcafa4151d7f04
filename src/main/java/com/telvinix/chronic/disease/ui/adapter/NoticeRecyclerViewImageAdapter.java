/*
 * Binds project entries into item_goods rows of a list that looks endless: getItemCount reports
 * Integer.MAX_VALUE whenever data exists, and getItem and getItemViewType map each position back
 * onto the data with a modulo. For each row, convert builds a six-column grid of friend heads
 * through initLoveRealAdapter and a four-column photo grid backed by RecyclerImgAdapter1 in view
 * mode, then fills the title, content and two count texts. The head grid and its two count labels
 * are hidden when the friend list is null or empty, and the photo grid is hidden when there is no
 * usable picture URL.
 */
package com.telvinix.chronic.disease.ui.adapter;

import android.content.Context;
import android.support.annotation.Nullable;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.telvinix.chronic.disease.R;
import com.telvinix.chronic.disease.ui.bean.ThirdProjectBean;
import com.telvinix.chronic.disease.util.glide.GliderUtil;
import com.telvinix.chronic.disease.util.recyclerview.CommonAdapter;
import com.telvinix.chronic.disease.util.recyclerview.ScrollGridLayoutManager;
import com.telvinix.chronic.disease.util.recyclerview.base.ViewHolder;
import com.telvinix.chronic.disease.util.takephoto.UploadBean;

import java.util.ArrayList;
import java.util.List;

public class NoticeRecyclerViewImageAdapter extends BaseQuickAdapter<ThirdProjectBean.DataBean, BaseViewHolder> {


    public NoticeRecyclerViewImageAdapter(@Nullable List<ThirdProjectBean.DataBean> data) {
        super(R.layout.item_goods, data);
    }

    /**
     * The context argument is not stored; convert and the head adapter use the mContext field
     * inherited from BaseQuickAdapter.
     */
    public NoticeRecyclerViewImageAdapter(Context context, @Nullable List<ThirdProjectBean.DataBean> data) {
        super(R.layout.item_goods, data);

    }

    @Nullable
    @Override
    public ThirdProjectBean.DataBean getItem(int position) {
        // Wraps the position onto the data, e.g. 4 items and position 10 give index 2. Empty data
        // has no rows (getItemCount), so this is not reached then.
        position = position % getData().size();
        return getData().get(position);
    }

    @Override
    public int getItemViewType(int position) {
        // Counts header layouts as well as data rows, e.g. 1 header and 3 items give 4, so
        // position 9 is typed as position 1; the fallback of 1 keeps the modulo from dividing by
        // zero.
        int count = getHeaderLayoutCount() + getData().size();
        return super.getItemViewType(position % (count > 0 ? count : 1));
    }

    @Override
    protected void convert(BaseViewHolder helper, final ThirdProjectBean.DataBean item) {
        // Layout managers are set on every bind, so a recycled row always gets these column
        // counts.
        final RecyclerView rvHead = helper.getView(R.id.recyclerView_formal_head);
        RecyclerView recyclerView = helper.getView(R.id.recyclerView_photo);

        rvHead.setLayoutManager(new GridLayoutManager(mContext, 6));
        ScrollGridLayoutManager photoLayoutManager = new ScrollGridLayoutManager(mContext, 4);
        photoLayoutManager.setScrollEnabled(false);
        recyclerView.setLayoutManager(photoLayoutManager);

        // A null or empty friend list hides the head grid and both count labels; setGone with
        // false sets them to GONE.
        if (item.getFriend_list() != null && item.getFriend_list().size() > 0) {
            rvHead.setVisibility(View.VISIBLE);
            helper.setVisible(R.id.tv_total, true);
            helper.setVisible(R.id.tv_formal_num, true);
            rvHead.setAdapter(initLoveRealAdapter(item.getFriend_list()));

        } else {
            rvHead.setVisibility(View.GONE);
            helper.setGone(R.id.tv_total, false);
            helper.setGone(R.id.tv_formal_num, false);
        }

        // type 1 shows every image, other types skip the first two
        if (item.getPicurl() != null && item.getPicurl().size() > 0 && item.getPicurl().get(0).length() > 3) {
            if (!TextUtils.isEmpty(item.getPicurl().toString())) {
                recyclerView.setVisibility(View.VISIBLE);
                List<String> imageList = item.getPicurl();
                // Each URL is wrapped in an UploadBean whose name is the path RecyclerImgAdapter1
                // passes to Glide.
                ArrayList<UploadBean> photos = new ArrayList<>();

                // Reached only when the first URL is longer than 3 characters. E.g. 5 URLs give 5
                // photos for type 1 and 3 photos (indices 2 to 4) for any other type; a non-type-1
                // entry with 2 URLs or fewer gets a visible grid with no photos.
                if (item.getType() == 1) {
                    for (int i = 0; i < imageList.size(); i++) {
                        UploadBean uploadBean = new UploadBean();
                        uploadBean.setName(imageList.get(i));
                        photos.add(uploadBean);
                    }
                } else {
                    for (int i = 2; i < imageList.size(); i++) {
                        UploadBean uploadBean = new UploadBean();
                        uploadBean.setName(imageList.get(i));
                        photos.add(uploadBean);
                    }
                }
                // Tag 0 puts RecyclerImgAdapter1 in view mode: no camera cell and no delete icons.
                recyclerView.setAdapter(new RecyclerImgAdapter1(mContext, photos, 0));
            } else {
                recyclerView.setVisibility(View.GONE);
            }
        } else {
            recyclerView.setVisibility(View.GONE);
        }

        helper.setText(R.id.tv_tile, item.getTitle());
        helper.setText(R.id.tv_content, item.getContent());

        // The count labels are filled for every entry, including those whose labels were hidden
        // above.
        helper.setText(R.id.tv_total, "已有" + item.getAllcount() + "证明情况属实");
        helper.setText(R.id.tv_formal_num, "亲属朋友" + item.getFriendcount() + "人/医护人员" + item.getDoctorcount() + "人");
    }


    /**
     * Builds the adapter for the friend heads. An empty head URL clears the recycled ImageView.
     */
    private CommonAdapter<ThirdProjectBean.DataBean.FriendListBean> initLoveRealAdapter(List<ThirdProjectBean.DataBean.FriendListBean> friendList) {
        return new CommonAdapter<ThirdProjectBean.DataBean.FriendListBean>(mContext, R.layout.item_formal_head, friendList) {
            @Override
            protected void convert(ViewHolder holder, ThirdProjectBean.DataBean.FriendListBean item, int position) {
                ImageView ivHead = holder.getView(R.id.iv_head);
                String image = item.getHeadimgurl();
                if (!TextUtils.isEmpty(image)) {
                    GliderUtil.getInstance(mContext).loadRoundImage(image, ivHead);
                } else {
                    // Glide's clear cancels any pending load for this view and drops the image it
                    // was showing.
                    Glide.with(mContext).clear(ivHead);
                }
                holder.setText(R.id.tv_name, item.getRealname());
            }
        };
    }


    @Override
    public int getItemCount() {
        // Reports an effectively endless list, or none without data; getItem wraps positions back
        // onto the data.
        return getData().isEmpty() ? 0 : Integer.MAX_VALUE;
    }
}
