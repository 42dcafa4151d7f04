/*
 * Single-method callback interface that a video player controller's back button can notify.
 */
package com.telvinix.chronic.disease.view.ycvideoplayerlib.inter.listener;

/**
 * 播放器控制器左上角“返回”的点击（非全屏时）。
 */
public interface OnVideoBackListener {
    void onBackClick();
}
