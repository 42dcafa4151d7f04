/*
 * Plays one video passed in the launching intent and lets the server decide whether it may be
 * watched. initViews reads the VideoBean extra and shows the title with a smaller grey note
 * appended. It also loads the HTML body into the WebView, sets up the player and controller, and
 * makes the controller's centre start button ask the server first. If the reply's state is 3, a
 * VIP pay dialog opens with this activity as its listener; its weiXinPay and aLiPay callbacks
 * request a payment order for this video and hand it to PayUtil. The player is released in onStop
 * and the controller's network receiver is unregistered in onDestroy.
 */
package com.telvinix.chronic.disease.ui.activity;

import android.graphics.Color;
import android.os.Bundle;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.style.AbsoluteSizeSpan;
import android.text.style.ForegroundColorSpan;
import android.view.KeyEvent;
import android.view.View;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.alibaba.fastjson.JSON;
import com.bumptech.glide.Glide;
import com.telvinix.chronic.disease.R;
import com.telvinix.chronic.disease.base.BaseActivity;
import com.telvinix.chronic.disease.http.base.BaseResult;
import com.telvinix.chronic.disease.http.httphelper.HttpHelperUser;
import com.telvinix.chronic.disease.http.httphelper.HttpRequestParams;
import com.telvinix.chronic.disease.http.subscriber.IOnNextListener;
import com.telvinix.chronic.disease.http.subscriber.ProgressSubscriber;
import com.telvinix.chronic.disease.pay.PayUtil;
import com.telvinix.chronic.disease.ui.bean.AliBean;
import com.telvinix.chronic.disease.ui.bean.VideoBean;
import com.telvinix.chronic.disease.ui.bean.WeiXinVipBean;
import com.telvinix.chronic.disease.util.StringTextUtil;
import com.telvinix.chronic.disease.util.recyclerview.utils.ScreenUtil;
import com.telvinix.chronic.disease.util.shares.PreferencesHelper;
import com.telvinix.chronic.disease.view.DialogMaker;
import com.telvinix.chronic.disease.view.DialogVideoListener;
import com.telvinix.chronic.disease.view.ycvideoplayerlib.controller.VideoPlayerController;
import com.telvinix.chronic.disease.view.ycvideoplayerlib.inter.listener.OnVideoBackListener;
import com.telvinix.chronic.disease.view.ycvideoplayerlib.manager.VideoPlayerManager;
import com.telvinix.chronic.disease.view.ycvideoplayerlib.player.VideoPlayer;

import java.util.HashMap;
import java.util.Map;

public class VideoPlayerActivity extends BaseActivity implements DialogVideoListener {
    @Bind(R.id.tv_title)
    EditText tvTitle;
    @Bind(R.id.tv_content_title)
    TextView tvContentTitle;
    @Bind(R.id.wv_content)
    WebView wvContent;
    @Bind(R.id.video_player)
    VideoPlayer videoPlayer;
    private VideoBean videoBean;
    /**
     * Created only when the intent carries a bean, so it can be null, and onDestroy checks it.
     */
    VideoPlayerController controller;

    @Override
    protected int getContentViewLayoutID() {
        return R.layout.activity_video_player;
    }

    @Override
    protected void initViews() {
        // Without the bean nothing on the screen is set up: no title, content, player URL or click
        // handler.
        videoBean = (VideoBean) getIntent().getSerializableExtra("bean");
        if (videoBean != null) {
            String title = StringTextUtil.toDBC(videoBean.getTitle());
            SpannableString spanColor = new SpannableString(title + "\n(视频及内容要点已由北京大学医学部专业团队编辑核对)");
            // The spans start at the raw title's length, so with a 10-character title the first 10
            // characters stay plain and only the newline and note become grey at 15dp.
            spanColor.setSpan(new ForegroundColorSpan(Color.parseColor("#666666")), videoBean.getTitle().length(), spanColor.length(), Spannable
                    .SPAN_EXCLUSIVE_EXCLUSIVE);
            spanColor.setSpan(new AbsoluteSizeSpan(dip2px(15)), videoBean.getTitle().length(), spanColor.length(), Spannable
                    .SPAN_EXCLUSIVE_EXCLUSIVE);
            tvTitle.setText(spanColor);
            // Each label is hidden when its matching bean value is null or empty.
            tvTitle.setVisibility(TextUtils.isEmpty(videoBean.getTitle()) ? View.GONE : View.VISIBLE);
            tvContentTitle.setVisibility(TextUtils.isEmpty(videoBean.getContent()) ? View.GONE : View.VISIBLE);
            // Treats the content as an HTML string rather than a URL to fetch.
            wvContent.loadDataWithBaseURL(null, videoBean.getContent(), "text/html", "utf-8", null);
            videoPlayer.setPlayerType(0);
            String url = videoBean.getUrl();
            videoPlayer.setUp(url, null);
            controller = new VideoPlayerController(this);
            if (!TextUtils.isEmpty(videoBean.getCoverUrl())) {
                // With a cover, the player is resized to full width and half that height: a 1080
                // px screen gives 1080 x 540. The cover image is then drawn into the controller's
                // image view.
                FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(mScreenWidth, mScreenWidth / 2);
                videoPlayer.setLayoutParams(params);
                Glide.with(mContext).load(videoBean.getCoverUrl()).into(controller.imageView());
            }
            videoPlayer.setController(controller);
            controller.setOnVideoBackListener(new OnVideoBackListener() {
                @Override
                public void onBackClick() {
                    finish();
                }
            });
            // Every tap on the centre button goes through the userSee check first, and only a
            // state other than 3 toggles playback.
            controller.mCenterStart.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    HttpHelperUser.getInstance(mContext).userSee(new ProgressSubscriber<BaseResult>(mContext, new IOnNextListener<BaseResult>() {
                        @Override
                        public void onNext(BaseResult model) {
                            if (model.getState() == 3) {
                                DialogMaker.showVipPayDialog(mContext, VideoPlayerActivity.this, null, true, true);
                            } else {
                                // Idle starts playback, and playing or buffering-while-playing
                                // pauses it. Paused or buffering-while-paused resumes it, and any
                                // other state leaves the tap without effect.
                                if (videoPlayer.isIdle()) {
                                    videoPlayer.start();
                                } else if (videoPlayer.isPlaying() || videoPlayer.isBufferingPlaying()) {
                                    videoPlayer.pause();
                                } else if (videoPlayer.isPaused() || videoPlayer.isBufferingPaused()) {
                                    videoPlayer.restart();
                                }
                            }
                        }
                    }), HttpRequestParams.userSee(videoBean.getId() + ""));
                }
            });
        }
    }

    public int dip2px(int dpValue) {
        final float scale = getResources().getDisplayMetrics().density;
        // Adding 0.5 before the int cast rounds to nearest: 15 dp at density 2.75 gives 41.25 +
        // 0.5, which truncates to 41.
        return (int) (dpValue * scale + 0.5);
    }

    @Override
    protected void initData() {

    }

    @Override
    protected void onStop() {
        super.onStop();
        // The manager's player is released whenever the activity stops, not only when it is
        // destroyed.
        VideoPlayerManager.instance().releaseVideoPlayer();
    }

    @Override
    protected synchronized void onDestroy() {
        super.onDestroy();
        if (controller != null) {
            controller.unRegisterNetChangedReceiver();
        }
    }

    @Override
    public void onBackPressed() {
        // The manager gets the first claim on back, and when it returns true the activity stays
        // open.
        if (VideoPlayerManager.instance().onBackPressed()) return;
        super.onBackPressed();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Any key press pauses the player before normal key handling, and the default result is
        // returned unchanged.
        videoPlayer.pause();
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public void weiXinPay(final String price) {
        //立即支付
        Map<String, Object> params = new HashMap<>();
        // The order request carries the stored token and uid, this video's id and the price passed
        // in by the dialog.
        params.put("token", PreferencesHelper.getStringData("token"));
        params.put("uid", PreferencesHelper.getStringData("uid"));
        params.put("vid", videoBean.getId());
        params.put("price", price);
        HttpHelperUser.getInstance(mContext).weixinVideoVp(new ProgressSubscriber<String>(this, new IOnNextListener<String>() {
            @Override
            public void onNext(String response) {
                WeiXinVipBean vipBean = JSON.parseObject(response, WeiXinVipBean.class);
                // Status 1 with non-null data hands the order to PayUtil. Any other status passes
                // the message to ScreenUtil.exitLogin and also shows it as a toast.
                if (vipBean.getStatus() == 1) {
                    if (vipBean.getData() != null) {
                        PayUtil.wxPay(vipBean);
                    }
                } else {
                    ScreenUtil.exitLogin(vipBean.getMsg(), mContext);
                    showToast(vipBean.getMsg());
                }
            }
        }), params);
    }

    @Override
    public void aLiPay(final String price) {
        //立即支付
        Map<String, Object> params = new HashMap<>();
        params.put("token", PreferencesHelper.getStringData("token"));
        params.put("uid", PreferencesHelper.getStringData("uid"));
        params.put("vid", videoBean.getId());
        params.put("price", price);
        HttpHelperUser.getInstance(mContext).aliVideoVp(new ProgressSubscriber<String>(this, new IOnNextListener<String>() {
            @Override
            public void onNext(String response) {
                AliBean aliBean = JSON.parseObject(response, AliBean.class);
                if (aliBean.getStatus() == 1) {
                    // Follows the same flow as weiXinPay, except the reply's data is an order
                    // string that must be non-empty before PayUtil.payV2 receives it.
                    if (!TextUtils.isEmpty(aliBean.getData())) {
                        PayUtil.payV2(aliBean.getData());
                    }
                } else {
                    ScreenUtil.exitLogin(aliBean.getMsg(), mContext);
                    showToast(aliBean.getMsg());
                }

            }
        }), params);
    }

    @Override
    public int getPayId() {
        // Reports this video's id through DialogVideoListener. The dialog is opened only from the
        // start-button handler, which is set up only when videoBean is non-null.
        return videoBean.getId();
    }
}
