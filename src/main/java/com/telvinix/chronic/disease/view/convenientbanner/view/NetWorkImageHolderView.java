/*
 * Banner page holder that treats the inflated page view itself as the ImageView. On each update,
 * Glide loads the item's picture URL into that view, using the context given at construction.
 */
package com.telvinix.chronic.disease.view.convenientbanner.view;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.telvinix.chronic.disease.ui.bean.BannerBean;
import com.telvinix.chronic.disease.view.convenientbanner.holder.Holder;

/**
 * 轮播图一页：用 Glide 显示 BannerBean 的图片。页面布局 item_photoview 本身就是一个 ImageView。
 */
public class NetWorkImageHolderView extends Holder<BannerBean> {
    private final ImageView imageView;
    private final Context context;

    public NetWorkImageHolderView(View itemView, Context context) {
        this.imageView = (ImageView) itemView;
        this.context = context;
    }

    @Override
    public void updateUI(BannerBean data) {
        Glide.with(context).load(data.getPicurl()).into(imageView);
    }
}
