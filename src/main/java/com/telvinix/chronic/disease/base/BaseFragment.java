package com.telvinix.chronic.disease.base;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import java.io.Serializable;

/**
 * Base of the main pages. onCreateView inflates getLayoutId into mView and runs initView.
 * getDataFromServer is called when the page becomes visible and once its view exists; the pages
 * check isPrepared and isVisible themselves. Extras go under "tag", "bean" and "data" as in
 * BaseActivity.
 */
public abstract class BaseFragment extends Fragment {
    protected View mView;
    /**
     * The hosting activity.
     */
    protected Context mContext;
    /**
     * Screen size in px.
     */
    protected int mScreenWidth;
    protected int mScreenHeight;
    /**
     * Set by the pages at the end of initView.
     */
    protected boolean isPrepared;
    /**
     * Follows setUserVisibleHint.
     */
    protected boolean isVisible;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        mView = inflater.inflate(getLayoutId(), container, false);
        mContext = getActivity();
        DisplayMetrics metrics = getResources().getDisplayMetrics();
        mScreenWidth = metrics.widthPixels;
        mScreenHeight = metrics.heightPixels;
        initView();
        return mView;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // A page that was made visible before its view existed loads now.
        getDataFromServer();
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        isVisible = isVisibleToUser;
        if (isVisibleToUser) {
            getDataFromServer();
        }
    }

    protected abstract int getLayoutId();

    protected abstract void initView();

    protected abstract void getDataFromServer();

    public void showToast(String msg) {
        Toast.makeText(getActivity(), msg, Toast.LENGTH_SHORT).show();
    }

    public void goToActivity(Class<?> cls) {
        startActivity(new Intent(getActivity(), cls));
    }

    public void goToActivity(Class<?> cls, String tag) {
        Intent intent = new Intent(getActivity(), cls);
        intent.putExtra("tag", tag);
        startActivity(intent);
    }

    public void goToActivity(Class<?> cls, Serializable bean) {
        Intent intent = new Intent(getActivity(), cls);
        intent.putExtra("bean", bean);
        startActivity(intent);
    }

    public void goToActivity(Class<?> cls, Bundle data) {
        Intent intent = new Intent(getActivity(), cls);
        intent.putExtra("data", data);
        startActivity(intent);
    }
}
