/*
 * Wraps two BottomNavigationView settings in one static call, so every item keeps a fixed place
 * and a visible label.
 */
package com.telvinix.chronic.disease.util;

import android.support.design.bottomnavigation.LabelVisibilityMode;
import android.support.design.widget.BottomNavigationView;

/**
 * 底部导航栏工具类
 */
public class BottomNavigationViewHelper {

    /**
     * 关闭位移模式：每个菜单项都显示文字，选中时不左右移动
     */
    public static void disableShiftMode(BottomNavigationView view) {
        // LABELED keeps each label visible whatever the item count, instead of showing only the
        // selected one.
        view.setLabelVisibilityMode(LabelVisibilityMode.LABEL_VISIBILITY_LABELED);
        view.setItemHorizontalTranslationEnabled(false);
    }
}
