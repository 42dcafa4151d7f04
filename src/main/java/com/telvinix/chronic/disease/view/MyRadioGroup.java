/*
 * Gives radio buttons nested at any depth single-choice behaviour. When a child is added, one
 * shared listener is hooked onto every RadioButton found inside it. That listener clears all other
 * buttons and reports the newly checked id.
 */
package com.telvinix.chronic.disease.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CompoundButton;
import android.widget.RadioButton;
import android.widget.RadioGroup;

/**
 * 单选组，RadioButton 可以放在嵌套的行里：选中一个时取消其余所有按钮，
 * 并把选中按钮的 id 报给 setOnCheckedChangeListener 设置的监听。只报选中，不报取消。
 */
public class MyRadioGroup extends RadioGroup {
    private OnCheckedChangeListener mOnCheckedChangeListener;

    /**
     * Unchecking the other buttons fires this listener again with isChecked false; the early
     * return keeps those calls from recursing or being reported.
     */
    private final CompoundButton.OnCheckedChangeListener mChildListener = new CompoundButton.OnCheckedChangeListener() {
        @Override
        public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
            if (!isChecked) {
                return;
            }
            uncheckOthers(MyRadioGroup.this, buttonView);
            if (mOnCheckedChangeListener != null) {
                mOnCheckedChangeListener.onCheckedChanged(MyRadioGroup.this, buttonView.getId());
            }
        }
    };

    public MyRadioGroup(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public void addView(View child, int index, ViewGroup.LayoutParams params) {
        // Hooking after super.addView makes this group's listener the last one set on the added
        // buttons. Only RadioButtons already inside the child at this moment are hooked.
        super.addView(child, index, params);
        listenToRadioButtons(child);
    }

    @Override
    public void setOnCheckedChangeListener(OnCheckedChangeListener listener) {
        mOnCheckedChangeListener = listener;
    }

    /**
     * Depth-first walk: a RadioButton gets the shared listener, a ViewGroup has each child
     * visited, and any other view is skipped.
     */
    private void listenToRadioButtons(View view) {
        if (view instanceof RadioButton) {
            ((RadioButton) view).setOnCheckedChangeListener(mChildListener);
        } else if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                listenToRadioButtons(group.getChildAt(i));
            }
        }
    }

    /**
     * Starts from the group itself, so buttons in every nested row are cleared; the checked button
     * is left as it is.
     */
    private void uncheckOthers(View view, CompoundButton checked) {
        if (view instanceof RadioButton) {
            if (view != checked) {
                ((RadioButton) view).setChecked(false);
            }
        } else if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                uncheckOthers(group.getChildAt(i), checked);
            }
        }
    }
}
