/*
 * A PopupWindow whose only constructor passes the content view, size and focusable flag unchanged
 * to PopupWindow.
 */
package com.telvinix.chronic.disease.view;

import android.view.View;
import android.widget.PopupWindow;

/**
 * 弹窗（应用市场选择等）。
 */
public class SupportPopupWindow extends PopupWindow {

    public SupportPopupWindow(View contentView, int width, int height, boolean focusable) {
        super(contentView, width, height, focusable);
    }
}
