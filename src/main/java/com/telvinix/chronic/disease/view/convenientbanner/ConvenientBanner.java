/*
 * Banner carousel: a ViewPager shows one page per data item, built through a CBViewHolderCreator,
 * with a row of indicator dots. When looping, the adapter repeats the data many times and starts
 * in the middle. Every position is mapped back to a data index by modulo. A Runnable posted on
 * this view advances the pager on a timer, and touches pause and resume it. Call setPages before
 * setPageIndicator, because the dot count is taken from the data at that moment.
 */
package com.telvinix.chronic.disease.view.convenientbanner;

import android.content.Context;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.telvinix.chronic.disease.R;
import com.telvinix.chronic.disease.view.convenientbanner.holder.CBViewHolderCreator;
import com.telvinix.chronic.disease.view.convenientbanner.holder.Holder;
import com.telvinix.chronic.disease.view.convenientbanner.listener.OnItemClickListener;

import java.util.ArrayList;
import java.util.List;

/**
 * 轮播图：ViewPager 显示页面，底部是翻页指示点；可循环，可自动翻页，页面可点击。
 */
public class ConvenientBanner<T> extends RelativeLayout {
    /**
     * 循环时每个真实页面重复的次数，从中间开始，向两边都能滑
     */
    private static final int LOOP_MULTIPLE = 300;

    private final ViewPager mViewPager;
    private final LinearLayout mIndicatorLayout;
    private List<T> mDatas = new ArrayList<>();
    private CBViewHolderCreator mHolderCreator;
    private int[] mPageIndicatorId;
    /**
     * Looping also needs more than one item; see isLooping.
     */
    private boolean mCanLoop = true;
    /**
     * True between startTurning and stopTurning; it decides whether lifting a finger reposts the
     * timer.
     */
    private boolean mTurning;
    private long mAutoTurningTime;
    private OnItemClickListener mOnItemClickListener;

    /**
     * Advances one page and reschedules itself; at the last adapter position it jumps back to 0.
     * With fewer than two pages it only reschedules, so the timer keeps running until stopTurning.
     */
    private final Runnable mTurningTask = new Runnable() {
        @Override
        public void run() {
            PagerAdapter adapter = mViewPager.getAdapter();
            if (adapter != null && adapter.getCount() > 1) {
                int next = mViewPager.getCurrentItem() + 1;
                mViewPager.setCurrentItem(next < adapter.getCount() ? next : 0);
            }
            postDelayed(this, mAutoTurningTime);
        }
    };

    public ConvenientBanner(Context context, AttributeSet attrs) {
        super(context, attrs);
        LayoutInflater.from(context).inflate(R.layout.view_convenient_banner, this, true);
        mViewPager = findViewById(R.id.view_cb_pager);
        mIndicatorLayout = findViewById(R.id.view_cb_indicator);
        // Keeps the dots in step with swipes, timer turns and setCurrentItem calls.
        mViewPager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                updateIndicator();
            }
        });
    }

    /**
     * 设置页面；数据被复制，之后改动原列表不影响已显示的页面
     */
    public ConvenientBanner setPages(CBViewHolderCreator holderCreator, List<T> datas) {
        mHolderCreator = holderCreator;
        // The dots are removed here and not rebuilt, so setPageIndicator must be called again
        // after new pages are set.
        mDatas = new ArrayList<>(datas);
        mIndicatorLayout.removeAllViews();
        showPages();
        return this;
    }

    /**
     * 翻页指示点
     *
     * @param pageIndicatorId {普通点, 当前页的点}
     */
    public ConvenientBanner setPageIndicator(int[] pageIndicatorId) {
        mPageIndicatorId = pageIndicatorId;
        mIndicatorLayout.removeAllViews();
        // One dot per data item; their images are set by updateIndicator.
        for (int i = 0; i < mDatas.size(); i++) {
            ImageView point = new ImageView(getContext());
            point.setPadding(5, 0, 5, 0);
            mIndicatorLayout.addView(point);
        }
        updateIndicator();
        return this;
    }

    public void setCanLoop(boolean canLoop) {
        mCanLoop = canLoop;
        // Rebuilds the adapter only when pages already exist, so the loop setting may be given
        // before or after setPages.
        if (mHolderCreator != null) {
            showPages();
        }
    }

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        mOnItemClickListener = onItemClickListener;
    }

    /**
     * 每隔 autoTurningTime 毫秒翻到下一页；还没有页面时也可调用，设置页面后开始翻
     */
    public void startTurning(long autoTurningTime) {
        mAutoTurningTime = autoTurningTime;
        mTurning = true;
        // Removing first keeps a repeated call from leaving two timers posted.
        removeCallbacks(mTurningTask);
        postDelayed(mTurningTask, autoTurningTime);
    }

    public void stopTurning() {
        mTurning = false;
        removeCallbacks(mTurningTask);
    }

    /**
     * 手指按住时暂停自动翻页，松开后继续
     */
    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        int action = ev.getAction();
        // Any press cancels the pending turn. The timer is reposted only on release or cancel, and
        // only while mTurning is set.
        if (action == MotionEvent.ACTION_DOWN) {
            removeCallbacks(mTurningTask);
        } else if ((action == MotionEvent.ACTION_UP || action == MotionEvent.ACTION_CANCEL) && mTurning) {
            removeCallbacks(mTurningTask);
            postDelayed(mTurningTask, mAutoTurningTime);
        }
        return super.dispatchTouchEvent(ev);
    }

    private boolean isLooping() {
        // With one item there are no copies, so the pager count is 1 and the page cannot be swiped
        // past itself.
        return mCanLoop && mDatas.size() > 1;
    }

    private void showPages() {
        mViewPager.setAdapter(new BannerPagerAdapter());
        // Starts in the middle of the copies so both directions have room. With 4 items the count
        // is 4 × 300 = 1200 and the start is 4 × 150 = 600; 600 % 4 = 0 is the first item. Without
        // looping it starts at 0.
        mViewPager.setCurrentItem(isLooping() ? mDatas.size() * (LOOP_MULTIPLE / 2) : 0, false);
        updateIndicator();
    }

    private void updateIndicator() {
        if (mPageIndicatorId == null || mDatas.isEmpty()) {
            return;
        }
        // Maps the pager position to a data index; for example, position 603 with 4 items lights
        // dot 3.
        int current = mViewPager.getCurrentItem() % mDatas.size();
        for (int i = 0; i < mIndicatorLayout.getChildCount(); i++) {
            ((ImageView) mIndicatorLayout.getChildAt(i))
                    .setImageResource(i == current ? mPageIndicatorId[1] : mPageIndicatorId[0]);
        }
    }

    private class BannerPagerAdapter extends PagerAdapter {

        @Override
        public int getCount() {
            // Zero when there is no data, so instantiateItem never runs against an empty list.
            return isLooping() ? mDatas.size() * LOOP_MULTIPLE : mDatas.size();
        }

        @Override
        public boolean isViewFromObject(View view, Object object) {
            return view == object;
        }

        @Override
        @SuppressWarnings("unchecked")
        public Object instantiateItem(ViewGroup container, int position) {
            // Every copy of an item inflates its own view and holder. The click listener reports
            // this data index, not the pager position.
            final int realPosition = position % mDatas.size();
            View view = LayoutInflater.from(getContext()).inflate(mHolderCreator.getLayoutId(), container, false);
            Holder<T> holder = mHolderCreator.createHolder(view);
            holder.updateUI(mDatas.get(realPosition));
            view.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (mOnItemClickListener != null) {
                        mOnItemClickListener.onItemClick(realPosition);
                    }
                }
            });
            // The page view itself is the page key, which is why isViewFromObject compares by
            // identity.
            container.addView(view);
            return view;
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            container.removeView((View) object);
        }
    }
}
