/*
 * Gives every screen one startup order and a set of navigation helpers. onCreate registers the
 * activity with XActivityManager, caches the context, the intent and the screen width, inflates
 * the subclass layout and binds its annotated views. Only then does it call initViews and
 * initData, so both hooks may use the bound views and cached fields. onDestroy unregisters the
 * activity again. Each goToActivity and goToActivityForResult overload builds an explicit Intent
 * for the target class, adds at most one extra and starts the target, optionally with a request
 * code.
 */
package com.telvinix.chronic.disease.base;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.util.DisplayMetrics;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.ButterKnife;

import com.telvinix.chronic.disease.R;

import java.io.Serializable;

/**
 * Base of every screen. onCreate sets the layout, binds the views, then runs initViews and
 * initData in that order. Extras go under "tag" (String), "bean" (Serializable) and "data" (Bundle).
 */
public abstract class BaseActivity extends AppCompatActivity {
    /**
     * The activity itself.
     */
    protected Context mContext;
    /**
     * The intent that started this screen.
     */
    protected Intent intent;
    /**
     * Screen width in px.
     */
    protected int mScreenWidth;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        XActivityManager.getInstance().add(this);
        mContext = this;
        intent = getIntent();
        DisplayMetrics metrics = getResources().getDisplayMetrics();
        mScreenWidth = metrics.widthPixels;
        // ButterKnife.bind must follow setContentView, because it looks up views in the layout
        // that was just set.
        setContentView(getContentViewLayoutID());
        ButterKnife.bind(this);
        // initViews runs before initData, so views are set up before any request fills them.
        initViews();
        initData();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        XActivityManager.getInstance().remove(this);
    }

    protected abstract int getContentViewLayoutID();

    protected abstract void initViews();

    protected abstract void initData();

    /**
     * 设置标题栏的标题
     */
    public void setmTitle(String title) {
        // Requires the current layout to contain a TextView with id toolbar_title. Without one,
        // findViewById returns null and setText throws.
        TextView tvTitle = findViewById(R.id.toolbar_title);
        tvTitle.setText(title);
    }

    public void showToast(String msg) {
        Toast.makeText(this, msg, Toast.LENGTH_SHORT).show();
    }

    public void goToActivity(Class<?> cls) {
        startActivity(new Intent(this, cls));
    }

    /**
     * The overloads differ only in the type of extra. The receiver must read the same key with the
     * matching getter, for example getStringExtra("tag"), getSerializableExtra("bean") or
     * getBundleExtra("data").
     */
    public void goToActivity(Class<?> cls, String tag) {
        Intent i = new Intent(this, cls);
        i.putExtra("tag", tag);
        startActivity(i);
    }

    public void goToActivity(Class<?> cls, Serializable bean) {
        Intent i = new Intent(this, cls);
        i.putExtra("bean", bean);
        startActivity(i);
    }

    public void goToActivity(Class<?> cls, Bundle data) {
        Intent i = new Intent(this, cls);
        i.putExtra("data", data);
        startActivity(i);
    }

    /**
     * The request code comes back to this activity's onActivityResult together with the target's
     * result, so the caller can tell several launches apart.
     */
    public void goToActivityForResult(Class<?> cls, int requestCode) {
        startActivityForResult(new Intent(this, cls), requestCode);
    }

    public void goToActivityForResult(Class<?> cls, String tag, int requestCode) {
        Intent i = new Intent(this, cls);
        i.putExtra("tag", tag);
        startActivityForResult(i, requestCode);
    }

    public void goToActivityForResult(Class<?> cls, Serializable bean, int requestCode) {
        Intent i = new Intent(this, cls);
        i.putExtra("bean", bean);
        startActivityForResult(i, requestCode);
    }

    public void goToActivityForResult(Class<?> cls, Bundle data, int requestCode) {
        Intent i = new Intent(this, cls);
        i.putExtra("data", data);
        startActivityForResult(i, requestCode);
    }
}
