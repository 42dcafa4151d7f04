/*
 * Overlay placed over a VideoPlayer's picture. It turns the player's state and mode into changes
 * to the cover, the buttons and the message, and turns taps back into player calls. The player
 * binds itself through setVideoPlayer and then calls onPlayStateChanged and onPlayModeChanged.
 * Taps call start, pause, restart and the full-screen methods. A connectivity receiver registered
 * during construction shows toasts while a video is active, so the owner must call
 * unRegisterNetChangedReceiver when done.
 */
package com.telvinix.chronic.disease.view.ycvideoplayerlib.controller;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.telvinix.chronic.disease.R;
import com.telvinix.chronic.disease.view.ycvideoplayerlib.inter.listener.OnVideoBackListener;
import com.telvinix.chronic.disease.view.ycvideoplayerlib.player.VideoPlayer;

/**
 * 盖在播放器画面上的控制器：封面图、中间的播放/暂停按钮、返回、全屏切换和状态提示。
 * 创建时注册网络变化广播，播放期间断网或转到移动网络时提示；用完调用 unRegisterNetChangedReceiver()。
 */
public class VideoPlayerController extends FrameLayout implements View.OnClickListener {
    private VideoPlayer mVideoPlayer;
    private final ImageView mImage;
    /**
     * 中间的播放/暂停按钮；播放时显示“暂停”，其余时候显示“播放”
     */
    public TextView mCenterStart;
    private final TextView mBack;
    private final TextView mMessage;
    private final TextView mFullScreen;
    private OnVideoBackListener mOnVideoBackListener;
    /**
     * Guards unRegisterNetChangedReceiver so repeated calls unregister only once.
     */
    private boolean mNetReceiverRegistered;

    private final BroadcastReceiver mNetChangedReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            // 注册时收到的粘性广播不是变化
            if (isInitialStickyBroadcast() || mVideoPlayer == null || mVideoPlayer.isIdle()) {
                return;
            }
            // A missing or disconnected active network counts as a lost link, and a connected
            // mobile network gets its own notice. Other connected networks show nothing.
            ConnectivityManager manager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
            NetworkInfo info = manager.getActiveNetworkInfo();
            if (info == null || !info.isConnected()) {
                Toast.makeText(context, R.string.view_vp_net_lost, Toast.LENGTH_SHORT).show();
            } else if (info.getType() == ConnectivityManager.TYPE_MOBILE) {
                Toast.makeText(context, R.string.view_vp_net_mobile, Toast.LENGTH_SHORT).show();
            }
        }
    };

    public VideoPlayerController(Context context) {
        super(context);
        LayoutInflater.from(context).inflate(R.layout.view_video_player_controller, this, true);
        mImage = findViewById(R.id.view_vp_image);
        mCenterStart = findViewById(R.id.view_vp_center_start);
        mBack = findViewById(R.id.view_vp_back);
        mMessage = findViewById(R.id.view_vp_message);
        mFullScreen = findViewById(R.id.view_vp_full_screen);
        mCenterStart.setOnClickListener(this);
        mBack.setOnClickListener(this);
        mFullScreen.setOnClickListener(this);
        // Registered on the context passed in, so it stays registered until
        // unRegisterNetChangedReceiver, whether or not this view is attached.
        context.registerReceiver(mNetChangedReceiver, new IntentFilter(ConnectivityManager.CONNECTIVITY_ACTION));
        mNetReceiverRegistered = true;
    }

    /**
     * 封面图，开始播放后隐藏
     */
    public ImageView imageView() {
        return mImage;
    }

    public void setOnVideoBackListener(OnVideoBackListener onVideoBackListener) {
        mOnVideoBackListener = onVideoBackListener;
    }

    public void unRegisterNetChangedReceiver() {
        if (mNetReceiverRegistered) {
            // Unregisters from getContext(), the same context the constructor registered with.
            getContext().unregisterReceiver(mNetChangedReceiver);
            mNetReceiverRegistered = false;
        }
    }

    /**
     * 由 VideoPlayer.setController 调用
     */
    public void setVideoPlayer(VideoPlayer videoPlayer) {
        mVideoPlayer = videoPlayer;
    }

    /**
     * 回到未播放时的样子：显示封面和“播放”
     */
    public void reset() {
        // Also reached for STATE_IDLE, after release() and from setController, so the cover and
        // the start text come back whenever the player returns to idle.
        mImage.setVisibility(View.VISIBLE);
        mCenterStart.setVisibility(View.VISIBLE);
        mCenterStart.setText(R.string.view_vp_start);
        mMessage.setVisibility(View.GONE);
    }

    /**
     * 播放器状态变化（VideoPlayer.STATE_*）
     */
    public void onPlayStateChanged(int playState) {
        switch (playState) {
            case VideoPlayer.STATE_IDLE:
                reset();
                break;
            case VideoPlayer.STATE_PREPARING:
                // The button is hidden while preparing, so a second start cannot be tapped in.
                mCenterStart.setVisibility(View.GONE);
                showMessage(R.string.view_vp_preparing);
                break;
            case VideoPlayer.STATE_PLAYING:
                // The cover stays hidden from here until reset or completion brings it back.
                mImage.setVisibility(View.GONE);
                mMessage.setVisibility(View.GONE);
                mCenterStart.setVisibility(View.VISIBLE);
                mCenterStart.setText(R.string.view_vp_pause);
                break;
            case VideoPlayer.STATE_PAUSED:
                mMessage.setVisibility(View.GONE);
                mCenterStart.setVisibility(View.VISIBLE);
                mCenterStart.setText(R.string.view_vp_start);
                break;
            // Buffering keeps the button visible, labelled with the action that fits the state
            // buffering will return to: pause if playback will continue, start if it will stay
            // paused.
            case VideoPlayer.STATE_BUFFERING_PLAYING:
                showMessage(R.string.view_vp_buffering);
                mCenterStart.setVisibility(View.VISIBLE);
                mCenterStart.setText(R.string.view_vp_pause);
                break;
            case VideoPlayer.STATE_BUFFERING_PAUSED:
                showMessage(R.string.view_vp_buffering);
                mCenterStart.setVisibility(View.VISIBLE);
                mCenterStart.setText(R.string.view_vp_start);
                break;
            case VideoPlayer.STATE_COMPLETED:
                // On completion the cover returns and the button is hidden; a completed player
                // ignores start until release brings it back to idle.
                mImage.setVisibility(View.VISIBLE);
                mCenterStart.setVisibility(View.GONE);
                showMessage(R.string.view_vp_completed);
                break;
            case VideoPlayer.STATE_ERROR:
                mCenterStart.setVisibility(View.GONE);
                showMessage(R.string.view_vp_error);
                break;
        }
    }

    /**
     * 播放模式变化（VideoPlayer.MODE_*）
     */
    public void onPlayModeChanged(int playMode) {
        // The button names the action available: exit while in full screen, enter otherwise.
        mFullScreen.setText(playMode == VideoPlayer.MODE_FULL_SCREEN
                ? R.string.view_vp_exit_full_screen : R.string.view_vp_full_screen);
    }

    private void showMessage(int resId) {
        mMessage.setText(resId);
        mMessage.setVisibility(View.VISIBLE);
    }

    @Override
    public void onClick(View v) {
        if (v == mCenterStart) {
            // Maps the current state to the one action that fits. Preparing, completed and error
            // do nothing here, and the button is hidden in those states anyway.
            if (mVideoPlayer.isIdle()) {
                mVideoPlayer.start();
            } else if (mVideoPlayer.isPlaying() || mVideoPlayer.isBufferingPlaying()) {
                mVideoPlayer.pause();
            } else if (mVideoPlayer.isPaused() || mVideoPlayer.isBufferingPaused()) {
                mVideoPlayer.restart();
            }
        } else if (v == mBack) {
            // 全屏时“返回”只退出全屏
            if (!mVideoPlayer.exitFullScreen() && mOnVideoBackListener != null) {
                mOnVideoBackListener.onBackClick();
            }
        } else if (v == mFullScreen) {
            // Toggles between the two modes; both player methods return early when already in the
            // requested mode.
            if (mVideoPlayer.isFullScreen()) {
                mVideoPlayer.exitFullScreen();
            } else {
                mVideoPlayer.enterFullScreen();
            }
        }
    }
}
