/*
 * Abstract page holder; subclasses bind one data item to their view.
 */
package com.telvinix.chronic.disease.view.convenientbanner.holder;

/**
 * 轮播图一页的 Holder：把一条数据显示到页面上。
 */
public abstract class Holder<T> {

    public abstract void updateUI(T data);
}
