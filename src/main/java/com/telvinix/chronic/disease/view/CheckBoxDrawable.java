/*
 * An AppCompatCheckBox that adds no behaviour of its own; its only constructor passes context and
 * XML attributes to the parent.
 */
package com.telvinix.chronic.disease.view;

import android.content.Context;
import android.support.v7.widget.AppCompatCheckBox;
import android.util.AttributeSet;

/**
 * 协议勾选框。
 */
public class CheckBoxDrawable extends AppCompatCheckBox {

    public CheckBoxDrawable(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
