/*
 * Scrolls a RecyclerView continuously by reposting one Runnable on the view's own message queue,
 * so start and stop only add or remove that callback. A touch flag decides whether the base class
 * handles gestures. With the flag off, children still get events but the list itself does not
 * react to drags.
 */
package com.telvinix.chronic.disease.view;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.view.MotionEvent;

/**
 * 自动滚动的列表：start() 后每隔一小段时间滚动几个像素，stop() 停止。
 * setCanTouch(false)（默认）时手指拖不动列表，子项仍可点击。
 */
public class AutoScrollRecyclerView extends RecyclerView {
    /**
     * 两步之间的间隔（毫秒）
     */
    private static final long STEP_DELAY = 16;
    /**
     * 每步滚动的像素；布局方向不支持的那一轴会被 RecyclerView 忽略
     */
    private static final int STEP = 2;

    private boolean mCanTouch;

    private final Runnable mScrollTask = new Runnable() {
        @Override
        public void run() {
            // At 2 px every 16 ms the list moves about 125 px per second.
            scrollBy(STEP, STEP);
            // Reposting itself keeps the loop running until stop removes it. It keeps firing at
            // the list's end, where scrollBy has no further effect.
            postDelayed(this, STEP_DELAY);
        }
    };

    public AutoScrollRecyclerView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * 开始自动滚动；已在滚动时重新计时，不会叠加
     */
    public void start() {
        // Removing first keeps at most one pending task, so repeated start calls cannot speed up
        // scrolling.
        removeCallbacks(mScrollTask);
        postDelayed(mScrollTask, STEP_DELAY);
    }

    /**
     * 停止自动滚动
     */
    public void stop() {
        removeCallbacks(mScrollTask);
    }

    public void setCanTouch(boolean canTouch) {
        mCanTouch = canTouch;
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent e) {
        // Not intercepting lets child views receive the touch, so item clicks still work.
        return mCanTouch && super.onInterceptTouchEvent(e);
    }

    @Override
    public boolean onTouchEvent(MotionEvent e) {
        if (!mCanTouch) {
            // Consuming the event here keeps it away from the base scroll handling, so drags do
            // nothing.
            return true;
        }
        return super.onTouchEvent(e);
    }
}
