/*
 * Single callback reporting which data item's banner page was tapped.
 */
package com.telvinix.chronic.disease.view.convenientbanner.listener;

/**
 * 轮播图页面点击，position 是数据列表中的下标。
 */
public interface OnItemClickListener {
    void onItemClick(int position);
}
