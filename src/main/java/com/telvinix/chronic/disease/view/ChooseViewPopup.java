/*
 * Shows seven tappable options in a full-width popup at the bottom of the window and forwards each
 * tap to an OnMenuClick callback chosen by view id. The caller must set both the mask view and the
 * callback before use: showAtBottom makes the mask visible, and the dismiss listener registered in
 * the constructor hides it again however the popup closes. Touching outside closes the popup.
 * Tapping an option leaves it open, so closing after a choice is up to the callback.
 */
package com.telvinix.chronic.disease.view;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.telvinix.chronic.disease.R;

/**
 * 证实表单的亲属关系选择：屏幕底部弹出七个选项，弹出时显示遮罩，关闭时隐藏遮罩。
 */
public class ChooseViewPopup extends PopupWindow implements View.OnClickListener {
    private OnMenuClick mOnMenuClick;
    private View mMaskView;

    public ChooseViewPopup(Context context) {
        // The layout is inflated with no parent, so its root layout params are dropped; the popup
        // is full width, wraps its content height and is focusable, so it takes input focus while
        // shown.
        super(LayoutInflater.from(context).inflate(R.layout.view_choose_popup, null),
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, true);
        View contentView = getContentView();
        // Each of the seven options routes back to onClick in this class, which picks the callback
        // method by view id.
        contentView.findViewById(R.id.view_tv_choose1).setOnClickListener(this);
        contentView.findViewById(R.id.view_tv_choose2).setOnClickListener(this);
        contentView.findViewById(R.id.view_tv_choose3).setOnClickListener(this);
        contentView.findViewById(R.id.view_tv_choose4).setOnClickListener(this);
        contentView.findViewById(R.id.view_tv_choose5).setOnClickListener(this);
        contentView.findViewById(R.id.view_tv_choose6).setOnClickListener(this);
        contentView.findViewById(R.id.view_tv_choose7).setOnClickListener(this);
        // 有背景时点击弹窗外部才能关闭
        setBackgroundDrawable(new ColorDrawable(Color.WHITE));
        setOutsideTouchable(true);
        // Runs on every dismissal, whether from an outside touch or an explicit dismiss(), so the
        // mask view must already be set by then.
        setOnDismissListener(new OnDismissListener() {
            @Override
            public void onDismiss() {
                mMaskView.setVisibility(View.GONE);
            }
        });
    }

    public void setOnMenuClick(OnMenuClick onMenuClick) {
        mOnMenuClick = onMenuClick;
    }

    /**
     * 弹窗显示期间可见的遮罩
     */
    public void setMaskView(View maskView) {
        mMaskView = maskView;
    }

    /**
     * 显示遮罩，并在 anchor 所在窗口的底部弹出
     */
    public void showAtBottom(View anchor) {
        mMaskView.setVisibility(View.VISIBLE);
        showAtLocation(anchor, Gravity.BOTTOM, 0, 0);
    }

    @Override
    public void onClick(View v) {
        // The cast requires every option in the layout to be a TextView; v and tv are the same
        // object, passed once as View and once as TextView.
        TextView tv = (TextView) v;
        // Ids not listed below fall through the switch and are ignored.
        switch (v.getId()) {
            case R.id.view_tv_choose1:
                mOnMenuClick.onTv1(v, tv);
                break;
            case R.id.view_tv_choose2:
                mOnMenuClick.onTv2(v, tv);
                break;
            case R.id.view_tv_choose3:
                mOnMenuClick.onTv3(v, tv);
                break;
            case R.id.view_tv_choose4:
                mOnMenuClick.onTv4(v, tv);
                break;
            case R.id.view_tv_choose5:
                mOnMenuClick.onTv5(v, tv);
                break;
            case R.id.view_tv_choose6:
                mOnMenuClick.onTv6(v, tv);
                break;
            case R.id.view_tv_choose7:
                mOnMenuClick.onTv7(v, tv);
                break;
        }
    }

    /**
     * 七个选项的点击回调，tv 是被点的选项
     */
    public interface OnMenuClick {
        void onTv1(View v, TextView tv);

        void onTv2(View v, TextView tv);

        void onTv3(View v, TextView tv);

        void onTv4(View v, TextView tv);

        void onTv5(View v, TextView tv);

        void onTv6(View v, TextView tv);

        void onTv7(View v, TextView tv);
    }
}
