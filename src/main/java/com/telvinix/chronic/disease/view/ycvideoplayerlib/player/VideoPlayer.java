/*
 * Video view that plays a URL with android.media.MediaPlayer onto a TextureView inside a black
 * inner container, with a VideoPlayerController layered above the picture. Set the source and the
 * controller first. start() registers this player with VideoPlayerManager, creates the texture
 * view and prepares asynchronously. MediaPlayer listeners then move mCurrentState through
 * preparing, playing, buffering, paused, completed or error, and the controller is told of each
 * change. Full screen moves the container into the Activity's content view and back, keeping the
 * SurfaceTexture so the picture survives. release() undoes everything and returns to idle.
 */
package com.telvinix.chronic.disease.view.ycvideoplayerlib.player;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.graphics.SurfaceTexture;
import android.media.MediaPlayer;
import android.net.Uri;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.Surface;
import android.view.TextureView;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.FrameLayout;

import com.telvinix.chronic.disease.view.ycvideoplayerlib.controller.VideoPlayerController;
import com.telvinix.chronic.disease.view.ycvideoplayerlib.manager.VideoPlayerManager;

import java.io.IOException;
import java.util.Map;

/**
 * 视频播放器：android.media.MediaPlayer 画在 TextureView 上，控制器盖在画面上。
 * 状态变化都会通知控制器。
 */
public class VideoPlayer extends FrameLayout implements TextureView.SurfaceTextureListener {
    /**
     * Player state codes passed to VideoPlayerController.onPlayStateChanged; they are only
     * compared for equality.
     */
    public static final int STATE_ERROR = -1;
    public static final int STATE_IDLE = 0;
    public static final int STATE_PREPARING = 1;
    public static final int STATE_PLAYING = 3;
    public static final int STATE_PAUSED = 4;
    /**
     * 播放中缓冲（缓冲完继续播放）
     */
    public static final int STATE_BUFFERING_PLAYING = 5;
    /**
     * 暂停中缓冲（缓冲完仍暂停）
     */
    public static final int STATE_BUFFERING_PAUSED = 6;
    public static final int STATE_COMPLETED = 7;

    /**
     * Display modes, kept in mCurrentMode and passed to onPlayModeChanged.
     */
    public static final int MODE_NORMAL = 10;
    public static final int MODE_FULL_SCREEN = 11;

    private int mCurrentState = STATE_IDLE;
    private int mCurrentMode = MODE_NORMAL;

    /**
     * 画面与控制器的容器；全屏时整个移到 Activity 的内容区
     */
    private final FrameLayout mContainer;
    private VideoPlayerController mController;
    private MediaPlayer mMediaPlayer;
    private TextureView mTextureView;
    private SurfaceTexture mSurfaceTexture;
    private Surface mSurface;
    private String mUrl;
    private Map<String, String> mHeaders;
    /**
     * Video size reported by MediaPlayer; 0 until known, which lets the texture view fill the size
     * it is given.
     */
    private int mVideoWidth;
    private int mVideoHeight;

    public VideoPlayer(Context context, AttributeSet attrs) {
        super(context, attrs);
        mContainer = new FrameLayout(context);
        mContainer.setBackgroundColor(Color.BLACK);
        // The picture and controller live in mContainer rather than in this view directly, so full
        // screen can move them as one.
        addView(mContainer, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
    }

    /**
     * 播放内核只有 android.media.MediaPlayer 一种，无需记录
     */
    public void setPlayerType(int playerType) {
    }

    /**
     * @param url     视频地址
     * @param headers 请求头，可为 null
     */
    public void setUp(String url, Map<String, String> headers) {
        // Only stored here; start reads them when it opens the MediaPlayer, so they must be set
        // before start.
        mUrl = url;
        mHeaders = headers;
    }

    public void setController(VideoPlayerController controller) {
        // Any previous controller is removed first; the new one is reset and bound, then added
        // after the picture so it draws above it.
        mContainer.removeView(mController);
        mController = controller;
        mController.reset();
        mController.setVideoPlayer(this);
        mContainer.addView(mController, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
    }

    public boolean isIdle() {
        return mCurrentState == STATE_IDLE;
    }

    public boolean isPlaying() {
        return mCurrentState == STATE_PLAYING;
    }

    public boolean isBufferingPlaying() {
        return mCurrentState == STATE_BUFFERING_PLAYING;
    }

    public boolean isPaused() {
        return mCurrentState == STATE_PAUSED;
    }

    public boolean isBufferingPaused() {
        return mCurrentState == STATE_BUFFERING_PAUSED;
    }

    public boolean isFullScreen() {
        return mCurrentMode == MODE_FULL_SCREEN;
    }

    /**
     * 空闲时开始：异步准备，准备好后自动播放
     */
    public void start() {
        // Only idle starts. Calls in any other state, including completed or error, are ignored
        // until release returns the player to idle.
        if (mCurrentState != STATE_IDLE) {
            return;
        }
        // Registering here releases whichever other player was active, so only one plays at a
        // time.
        VideoPlayerManager.instance().setCurrentVideoPlayer(this);
        if (mTextureView == null) {
            mTextureView = new TextureView(getContext()) {
                // 按视频宽高比缩放，居中显示
                @Override
                protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
                    int width = MeasureSpec.getSize(widthMeasureSpec);
                    int height = MeasureSpec.getSize(heightMeasureSpec);
                    if (mVideoWidth > 0 && mVideoHeight > 0) {
                        // Fits the video inside the given size while keeping its ratio. For a 1080
                        // × 1080 area and a 1920 × 1080 video, 1920 × 1080 > 1080 × 1080, so the
                        // height becomes 1080 × 1080 / 1920 = 607 and the width stays 1080.
                        if (mVideoWidth * height > width * mVideoHeight) {
                            height = width * mVideoHeight / mVideoWidth;
                        } else {
                            width = height * mVideoWidth / mVideoHeight;
                        }
                    }
                    setMeasuredDimension(width, height);
                }
            };
            mTextureView.setSurfaceTextureListener(this);
            // Index 0 puts the picture beneath the controller already in the container.
            mContainer.addView(mTextureView, 0, new LayoutParams(LayoutParams.MATCH_PARENT,
                    LayoutParams.MATCH_PARENT, Gravity.CENTER));
        }
        openMediaPlayer();
    }

    private void openMediaPlayer() {
        // Keeps the screen on from preparing until completion, error or release.
        mContainer.setKeepScreenOn(true);
        mMediaPlayer = new MediaPlayer();
        mMediaPlayer.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
            @Override
            public void onPrepared(MediaPlayer mp) {
                // Playback begins as soon as preparation ends; there is no separate prepared
                // state.
                mp.start();
                mCurrentState = STATE_PLAYING;
                mController.onPlayStateChanged(mCurrentState);
            }
        });
        mMediaPlayer.setOnVideoSizeChangedListener(new MediaPlayer.OnVideoSizeChangedListener() {
            @Override
            public void onVideoSizeChanged(MediaPlayer mp, int width, int height) {
                mVideoWidth = width;
                mVideoHeight = height;
                mTextureView.requestLayout();
            }
        });
        mMediaPlayer.setOnInfoListener(new MediaPlayer.OnInfoListener() {
            @Override
            public boolean onInfo(MediaPlayer mp, int what, int extra) {
                if (what == MediaPlayer.MEDIA_INFO_BUFFERING_START) {
                    // Buffering that begins while paused stays a paused variant, so restart later
                    // knows to resume; in any other state it counts as buffering during playback.
                    if (mCurrentState == STATE_PAUSED || mCurrentState == STATE_BUFFERING_PAUSED) {
                        mCurrentState = STATE_BUFFERING_PAUSED;
                    } else {
                        mCurrentState = STATE_BUFFERING_PLAYING;
                    }
                    mController.onPlayStateChanged(mCurrentState);
                } else if (what == MediaPlayer.MEDIA_INFO_BUFFERING_END) {
                    // Buffering end returns to the matching non-buffering state; in any other
                    // state it changes nothing.
                    if (mCurrentState == STATE_BUFFERING_PLAYING) {
                        mCurrentState = STATE_PLAYING;
                        mController.onPlayStateChanged(mCurrentState);
                    } else if (mCurrentState == STATE_BUFFERING_PAUSED) {
                        mCurrentState = STATE_PAUSED;
                        mController.onPlayStateChanged(mCurrentState);
                    }
                }
                // Returning true marks every info event as handled.
                return true;
            }
        });
        mMediaPlayer.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
            @Override
            public void onCompletion(MediaPlayer mp) {
                mCurrentState = STATE_COMPLETED;
                mController.onPlayStateChanged(mCurrentState);
                mContainer.setKeepScreenOn(false);
            }
        });
        mMediaPlayer.setOnErrorListener(new MediaPlayer.OnErrorListener() {
            @Override
            public boolean onError(MediaPlayer mp, int what, int extra) {
                mCurrentState = STATE_ERROR;
                mController.onPlayStateChanged(mCurrentState);
                mContainer.setKeepScreenOn(false);
                return true;
            }
        });
        try {
            // The application context is used for the data source. If the surface already exists
            // it is attached now; otherwise onSurfaceTextureAvailable attaches it once the texture
            // view is ready.
            mMediaPlayer.setDataSource(getContext().getApplicationContext(), Uri.parse(mUrl), mHeaders);
            if (mSurface != null) {
                mMediaPlayer.setSurface(mSurface);
            }
            mMediaPlayer.prepareAsync();
            mCurrentState = STATE_PREPARING;
        } catch (IOException | IllegalArgumentException e) {
            mCurrentState = STATE_ERROR;
            mContainer.setKeepScreenOn(false);
        }
        // Sent once after either branch, so the controller sees preparing or error.
        mController.onPlayStateChanged(mCurrentState);
    }

    /**
     * 播放中或播放中缓冲时暂停，其他状态不动
     */
    public void pause() {
        // Pausing during buffering moves to the paused buffering state, which
        // MEDIA_INFO_BUFFERING_END later turns into plain paused.
        if (mCurrentState == STATE_PLAYING) {
            mMediaPlayer.pause();
            mCurrentState = STATE_PAUSED;
            mController.onPlayStateChanged(mCurrentState);
        } else if (mCurrentState == STATE_BUFFERING_PLAYING) {
            mMediaPlayer.pause();
            mCurrentState = STATE_BUFFERING_PAUSED;
            mController.onPlayStateChanged(mCurrentState);
        }
    }

    /**
     * 暂停或暂停中缓冲时继续播放
     */
    public void restart() {
        // Mirror of pause: paused resumes to playing, and paused buffering resumes to playing
        // buffering.
        if (mCurrentState == STATE_PAUSED) {
            mMediaPlayer.start();
            mCurrentState = STATE_PLAYING;
            mController.onPlayStateChanged(mCurrentState);
        } else if (mCurrentState == STATE_BUFFERING_PAUSED) {
            mMediaPlayer.start();
            mCurrentState = STATE_BUFFERING_PLAYING;
            mController.onPlayStateChanged(mCurrentState);
        }
    }

    /**
     * 释放播放内核和画面，回到空闲状态（先退出全屏）
     */
    public void release() {
        // Leaving full screen first puts the container back into this view before its texture view
        // is removed.
        exitFullScreen();
        if (mMediaPlayer != null) {
            mMediaPlayer.release();
            mMediaPlayer = null;
        }
        if (mTextureView != null) {
            // Dropping the texture view means the next start builds a new one and gets a fresh
            // SurfaceTexture.
            mContainer.removeView(mTextureView);
            mTextureView = null;
        }
        if (mSurface != null) {
            // Released here because onSurfaceTextureDestroyed left them alive while
            // mSurfaceTexture was set.
            mSurface.release();
            mSurface = null;
        }
        if (mSurfaceTexture != null) {
            mSurfaceTexture.release();
            mSurfaceTexture = null;
        }
        mVideoWidth = 0;
        mVideoHeight = 0;
        mContainer.setKeepScreenOn(false);
        mCurrentState = STATE_IDLE;
        mController.reset();
    }

    /**
     * 画面与控制器铺满 Activity 的内容区，并隐藏状态栏
     */
    public void enterFullScreen() {
        if (mCurrentMode == MODE_FULL_SCREEN) {
            return;
        }
        // The view's context must be an Activity; the cast fails otherwise.
        Activity activity = (Activity) getContext();
        activity.getWindow().addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
        ViewGroup contentView = activity.findViewById(android.R.id.content);
        // Moving mContainer detaches and reattaches the texture view, which is why
        // onSurfaceTextureAvailable reuses the kept SurfaceTexture.
        removeView(mContainer);
        contentView.addView(mContainer, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        mCurrentMode = MODE_FULL_SCREEN;
        mController.onPlayModeChanged(mCurrentMode);
    }

    /**
     * 全屏时退出全屏并返回 true；不在全屏时返回 false
     */
    public boolean exitFullScreen() {
        // The false result lets back handlers fall through to their normal action.
        if (mCurrentMode != MODE_FULL_SCREEN) {
            return false;
        }
        Activity activity = (Activity) getContext();
        activity.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
        ViewGroup contentView = activity.findViewById(android.R.id.content);
        contentView.removeView(mContainer);
        addView(mContainer, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        mCurrentMode = MODE_NORMAL;
        mController.onPlayModeChanged(mCurrentMode);
        return true;
    }

    @Override
    public void onSurfaceTextureAvailable(SurfaceTexture surfaceTexture, int width, int height) {
        // The first texture is kept and wrapped in a Surface. If the MediaPlayer was created
        // before the texture was ready, it is given the surface now.
        if (mSurfaceTexture == null) {
            mSurfaceTexture = surfaceTexture;
            mSurface = new Surface(surfaceTexture);
            if (mMediaPlayer != null) {
                mMediaPlayer.setSurface(mSurface);
            }
        } else {
            // 全屏切换后 TextureView 重新挂上窗口，沿用原来的画面
            mTextureView.setSurfaceTexture(mSurfaceTexture);
        }
    }

    @Override
    public void onSurfaceTextureSizeChanged(SurfaceTexture surfaceTexture, int width, int height) {
    }

    @Override
    public boolean onSurfaceTextureDestroyed(SurfaceTexture surfaceTexture) {
        // 保留 SurfaceTexture，由 release() 释放
        return mSurfaceTexture == null;
    }

    @Override
    public void onSurfaceTextureUpdated(SurfaceTexture surfaceTexture) {
    }
}
