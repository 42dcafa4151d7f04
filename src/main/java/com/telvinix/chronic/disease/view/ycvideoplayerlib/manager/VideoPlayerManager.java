/*
 * Process-wide singleton holding the one active VideoPlayer. A player registers itself on start,
 * which releases any different player already held; registering the same player again does
 * nothing.
 */
package com.telvinix.chronic.disease.view.ycvideoplayerlib.manager;

import com.telvinix.chronic.disease.view.ycvideoplayerlib.player.VideoPlayer;

/**
 * 记住当前在播的播放器：同一时间只有一个在播，新的开始时释放旧的。
 */
public class VideoPlayerManager {
    private static VideoPlayerManager sInstance;
    private VideoPlayer mVideoPlayer;

    private VideoPlayerManager() {
    }

    /**
     * Synchronized so concurrent first calls create only one instance.
     */
    public static synchronized VideoPlayerManager instance() {
        if (sInstance == null) {
            sInstance = new VideoPlayerManager();
        }
        return sInstance;
    }

    /**
     * 由 VideoPlayer.start() 调用；换了播放器时先释放原来的
     */
    public void setCurrentVideoPlayer(VideoPlayer videoPlayer) {
        if (mVideoPlayer != videoPlayer) {
            releaseVideoPlayer();
            mVideoPlayer = videoPlayer;
        }
    }

    public void releaseVideoPlayer() {
        if (mVideoPlayer != null) {
            mVideoPlayer.release();
            mVideoPlayer = null;
        }
    }

    /**
     * 返回键：当前播放器全屏时退出全屏并返回 true，否则返回 false
     */
    public boolean onBackPressed() {
        return mVideoPlayer != null && mVideoPlayer.exitFullScreen();
    }
}
