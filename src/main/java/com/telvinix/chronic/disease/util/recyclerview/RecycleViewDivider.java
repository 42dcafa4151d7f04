/*
 * Draws colored dividers between RecyclerView items in two steps that must agree. getItemOffsets
 * reserves a gap beside each item, and onDraw paints a rectangle into that gap for each child
 * currently laid out. The orientation picks the side, bottom or right, and dividerHeight sets both
 * the gap width and the rectangle's thickness. The margins only shorten the painted line; they do
 * not change the gap.
 */
package com.telvinix.chronic.disease.util.recyclerview;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

/**
 * RecyclerView 的分割线。
 * orientation 为 LinearLayoutManager.HORIZONTAL 时在每个条目下方画一条横线，
 * 为 LinearLayoutManager.VERTICAL 时在每个条目右侧画一条竖线（网格的列间隔）。
 */
public class RecycleViewDivider extends RecyclerView.ItemDecoration {

    private Paint mPaint;
    private int mOrientation;
    private int mDividerHeight;
    private int mMarginStart;
    private int mMarginEnd;

    /**
     * @param orientation   LinearLayoutManager.HORIZONTAL 或 VERTICAL
     * @param dividerHeight 分割线的粗细，px
     * @param marginStart   横线左端（竖线上端）缩进，px
     * @param marginEnd     横线右端（竖线下端）缩进，px
     * @param dividerColor  分割线颜色
     */
    public RecycleViewDivider(Context context, int orientation, int dividerHeight, int marginStart, int marginEnd, int dividerColor) {
        mOrientation = orientation;
        mDividerHeight = dividerHeight;
        mMarginStart = marginStart;
        mMarginEnd = marginEnd;
        // Anti-aliasing and FILL mean the rectangle is painted solid, with smooth edges at
        // fractional positions.
        mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        mPaint.setColor(dividerColor);
        mPaint.setStyle(Paint.Style.FILL);
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        if (mOrientation == LinearLayoutManager.VERTICAL) {
            // Reserves dividerHeight px to the right of each item, where drawVertical paints.
            outRect.set(0, 0, mDividerHeight, 0);
        } else {
            // Any value other than VERTICAL takes this branch and reserves the gap below each
            // item.
            outRect.set(0, 0, 0, mDividerHeight);
        }
    }

    @Override
    public void onDraw(Canvas c, RecyclerView parent, RecyclerView.State state) {
        // With zero or less thickness nothing is painted, though getItemOffsets still applies the
        // same value.
        if (mDividerHeight <= 0) {
            return;
        }
        if (mOrientation == LinearLayoutManager.VERTICAL) {
            drawVertical(c, parent);
        } else {
            drawHorizontal(c, parent);
        }
    }

    /**
     * 每个条目下方的横线
     */
    private void drawHorizontal(Canvas canvas, RecyclerView parent) {
        int childSize = parent.getChildCount();
        for (int i = 0; i < childSize; i++) {
            View child = parent.getChildAt(i);
            RecyclerView.LayoutParams params = (RecyclerView.LayoutParams) child.getLayoutParams();
            // Example: child left 10, leftMargin 4 and marginStart 16 give 22, so the line starts
            // 16 px in from the outer edge of the margin.
            int left = child.getLeft() - params.leftMargin + mMarginStart;
            int right = child.getRight() + params.rightMargin - mMarginEnd;
            // Starts just past the child's bottom margin, which is where the band reserved by
            // getItemOffsets begins.
            int top = child.getBottom() + params.bottomMargin;
            int bottom = top + mDividerHeight;
            canvas.drawRect(left, top, right, bottom, mPaint);
        }
    }

    /**
     * 每个条目右侧的竖线
     */
    private void drawVertical(Canvas canvas, RecyclerView parent) {
        int childSize = parent.getChildCount();
        for (int i = 0; i < childSize; i++) {
            View child = parent.getChildAt(i);
            RecyclerView.LayoutParams params = (RecyclerView.LayoutParams) child.getLayoutParams();
            // Same indent rule turned sideways: marginStart trims the top and marginEnd trims the
            // bottom.
            int top = child.getTop() - params.topMargin + mMarginStart;
            int bottom = child.getBottom() + params.bottomMargin - mMarginEnd;
            // Starts just past the right margin, inside the band reserved on the right.
            int left = child.getRight() + params.rightMargin;
            int right = left + mDividerHeight;
            canvas.drawRect(left, top, right, bottom, mPaint);
        }
    }
}
