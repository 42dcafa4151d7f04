package com.telvinix.chronic.disease.view.convenientbanner.holder;

import android.view.View;

/**
 * 轮播图每一页的布局与 Holder。
 */
public interface CBViewHolderCreator {
    /**
     * @param itemView 由 getLayoutId() 填充出的页面
     */
    Holder createHolder(View itemView);

    int getLayoutId();
}
