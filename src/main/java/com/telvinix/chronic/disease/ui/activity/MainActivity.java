/*
 * The home screen: a four-page ViewPager whose pages are changed only through the bottom
 * navigation bar, since touch swiping is blocked. A tap on the bar sets the status bar color and
 * the pager page. The pager's page change then moves the checked menu item. The activity registers
 * with ObserverManager in initViews and removes itself in onDestroy, and observerUpdate jumps to
 * page 2 or page 1. Pressing back exits only when it is pressed twice within two seconds.
 * GoGradeService starts when the "isungrade" preference is set.
 */
package com.telvinix.chronic.disease.ui.activity;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.RequiresApi;
import android.support.design.widget.BottomNavigationView;
import android.support.v4.content.ContextCompat;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.MenuItem;
import android.view.MotionEvent;
import android.view.View;
import android.widget.RelativeLayout;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.telvinix.chronic.disease.R;
import com.telvinix.chronic.disease.base.BaseActivity;
import com.telvinix.chronic.disease.service.GoGradeService;
import com.telvinix.chronic.disease.ui.adapter.ObserverListener;
import com.telvinix.chronic.disease.ui.adapter.ObserverManager;
import com.telvinix.chronic.disease.ui.fragment.FirstFragment;
import com.telvinix.chronic.disease.ui.fragment.MineFragment;
import com.telvinix.chronic.disease.ui.fragment.SecondFragment;
import com.telvinix.chronic.disease.ui.fragment.ThirdFragment;
import com.telvinix.chronic.disease.util.BottomNavigationViewHelper;
import com.telvinix.chronic.disease.util.ViewPagerAdapter;
import com.telvinix.chronic.disease.util.shares.PreferencesHelper;
import com.telvinix.chronic.disease.util.statusColor.Eyes;

public class MainActivity extends BaseActivity implements ObserverListener {


    @Bind(R.id.vp_main_container)
    ViewPager vpMainContainer;
    @Bind(R.id.navigation)
    BottomNavigationView navigation;
    @Bind(R.id.container)
    RelativeLayout container;
    public static int currentitem = 0;

    private ViewPagerAdapter adapter;
    /**
     * The menu item currently shown as checked, so onPageSelected can uncheck it. It is null until
     * a page is first selected.
     */
    private MenuItem menuItem;

    @Override
    protected int getContentViewLayoutID() {
        return R.layout.activity_main;
    }

    @SuppressLint("ClickableViewAccessibility")
    @RequiresApi(api = Build.VERSION_CODES.KITKAT)
    @Override
    protected void initViews() {
        ObserverManager.getInstance().add(this);
        BottomNavigationViewHelper.disableShiftMode(navigation);
        navigation.setOnNavigationItemSelectedListener(new BottomNavigationView.OnNavigationItemSelectedListener() {
            @Override
            public boolean onNavigationItemSelected(@NonNull MenuItem item) {
                switch (item.getItemId()) {
                    case R.id.home_first:
                        // Only the first tab uses the test1 status bar color; the other three
                        // share colorPrimaryTint.
                        Eyes.setStatusBarColor(MainActivity.this, ContextCompat.getColor(MainActivity.this, R.color.test1));
                        vpMainContainer.setCurrentItem(0);
                        break;
                    case R.id.home_second:
                        Eyes.setStatusBarColor(MainActivity.this, ContextCompat.getColor(MainActivity.this, R.color.colorPrimaryTint));
                        vpMainContainer.setCurrentItem(1);
                        break;
                    case R.id.home_third:
                        Eyes.setStatusBarColor(MainActivity.this, ContextCompat.getColor(MainActivity.this, R.color.colorPrimaryTint));
                        vpMainContainer.setCurrentItem(2);
                        break;
                    case R.id.home_mine:
                        Eyes.setStatusBarColor(MainActivity.this, ContextCompat.getColor(MainActivity.this, R.color.colorPrimaryTint));
                        vpMainContainer.setCurrentItem(3);
                        break;
                }
                // Returning false stops the bar from checking the tapped item itself; the check
                // comes from onPageSelected once setCurrentItem actually changes the page.
                return false;
            }
        });

        vpMainContainer.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {

            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            }

            @Override
            public void onPageSelected(int position) {
                if (menuItem != null) {
                    menuItem.setChecked(false);
                } else {
                    // Before any page has been selected, item 0 is taken to be the checked one.
                    navigation.getMenu().getItem(0).setChecked(false);
                }
                menuItem = navigation.getMenu().getItem(position);
                menuItem.setChecked(true);
            }

            @Override
            public void onPageScrollStateChanged(int state) {
            }
        });

        vpMainContainer.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {

                // Consuming every touch event prevents swiping, so pages change only through
                // setCurrentItem.
                return true;
            }
        });
        // The adapter must be set before the setCurrentItem(2) below, or there would be no page to
        // move to.
        setupViewPager(vpMainContainer);
        // Any non-empty "tag" extra opens on the third page (index 2).
        if (getIntent() != null && !TextUtils.isEmpty(getIntent().getStringExtra("tag"))) {
            menuItem = navigation.getMenu().getItem(2);
            menuItem.setChecked(true);
            vpMainContainer.setCurrentItem(2);
        }
    }

    /**
     * Starts at 0, so the first back press is always more than 2000 ms after it and only shows the
     * toast.
     */
    long exitTime = 0;

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // A repeat count of 0 ignores auto-repeat events from a held key. For example, a press at
        // t sets exitTime; a second press at t+1500 finishes the activity, while one at t+2500
        // shows the toast again and resets exitTime.
        if ((keyCode == KeyEvent.KEYCODE_BACK) && (event.getRepeatCount() == 0)) {
            if ((System.currentTimeMillis() - exitTime) > 2000) {
                exitTime = System.currentTimeMillis();
                showToast("再按一次返回桌面");
            } else {
                finish();
            }
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
        if (PreferencesHelper.getBooleanData("isungrade")){
            startService(new Intent(this, GoGradeService.class));
        }
    }


    /**
     * The order in which fragments are added fixes the page indexes (0 First, 1 Second, 2 Third, 3
     * Mine). These indexes are the ones the navigation listener and observerUpdate use.
     */
    private void setupViewPager(ViewPager viewPager) {
        adapter = new ViewPagerAdapter(getSupportFragmentManager());
        adapter.addFragment(new FirstFragment());
        adapter.addFragment(new SecondFragment());
        ThirdFragment thirdFragment = new ThirdFragment();
        adapter.addFragment(thirdFragment);
        MineFragment mineFragment = new MineFragment();

        adapter.addFragment(mineFragment);
        viewPager.setAdapter(adapter);
    }


    @Override
    public void observerUpdate(String str) {
        // "thirdFrg" selects page 2; any other string selects page 1.
        if (str.equals("thirdFrg")) {
            menuItem = navigation.getMenu().getItem(2);
            menuItem.setChecked(true);

            vpMainContainer.setCurrentItem(2);
        } else {
            menuItem = navigation.getMenu().getItem(1);
            menuItem.setChecked(true);

            vpMainContainer.setCurrentItem(1);
        }
    }

    @Override
    protected void initData() {

    }

    @Override
    protected synchronized void onDestroy() {
        super.onDestroy();
        // Pairs with the add in initViews so that ObserverManager no longer holds or notifies this
        // destroyed activity.
        ObserverManager.getInstance().remove(this);
    }
}
