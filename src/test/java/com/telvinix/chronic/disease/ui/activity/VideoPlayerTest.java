/*
 * Drives the video player through Robolectric against the test server that ServerSupport.freshApp
 * prepares. player() opens a category screen, waits for its video list and taps a row, then builds
 * VideoPlayerActivity from the Intent that tap started. Each test then taps the centre play
 * button, and the server's answer decides whether the video plays or the VIP dialog appears. The
 * dialog helpers find that dialog by its ll1 option and wait for its prices to load. pay() walks
 * one purchase through option and payment way, and lastOrder reads the server's stored orders by
 * reflection to check what was ordered.
 */
package com.telvinix.chronic.disease.ui.activity;

import android.app.Dialog;
import android.content.Intent;
import android.media.MediaPlayer;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.alibaba.fastjson.JSONObject;
import com.alipay.sdk.app.PayTask;
import com.telvinix.chronic.disease.R;
import com.telvinix.chronic.disease.ServerSupport;
import com.telvinix.chronic.disease.TestBean;
import com.telvinix.chronic.disease.base.WebViewActivity;
import com.telvinix.chronic.disease.ui.activity.home.VideoClssfiyActivtiy;
import com.telvinix.chronic.disease.ui.bean.VideoBean;
import com.telvinix.chronic.disease.ui.bean.VideoCategoryBean;
import com.telvinix.chronic.disease.view.ycvideoplayerlib.player.VideoPlayer;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.util.DataSource;
import org.robolectric.util.ReflectionHelpers;

import static com.telvinix.chronic.disease.ServerSupport.click;
import static com.telvinix.chronic.disease.ServerSupport.started;
import static com.telvinix.chronic.disease.ServerSupport.waitUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The video player, its purchase/VIP gate and the VIP pay dialog. */
@RunWith(RobolectricTestRunner.class)
public class VideoPlayerTest {

    private VideoClssfiyActivtiy category;

    @Before
    public void setUp() {
        // Runs before every test, and each test then logs in with its own phone number.
        ServerSupport.freshApp();
    }

    /**
     * Opens the category as the home grid does, taps the video at that row and opens the player
     * with the Intent the category screen builds; its media can be prepared.
     */
    private VideoPlayerActivity player(int categoryId, int row) {
        VideoCategoryBean bean = new VideoCategoryBean();
        bean.setId(categoryId);
        bean.setName("分类" + categoryId);
        // setup() moves the screen through create and resume and makes it visible, with the
        // category bean under the "bean" extra as the home grid passes it.
        category = Robolectric.buildActivity(VideoClssfiyActivtiy.class,
                new Intent(RuntimeEnvironment.getApplication(), VideoClssfiyActivtiy.class).putExtra("bean", bean)).setup().get();
        RecyclerView list = category.findViewById(R.id.recyclerView_right);
        // Requires more than row items, so row 0 waits for at least one.
        waitUntil(() -> list.getAdapter().getItemCount() > row);
        // RecyclerView creates view holders only after measure and layout, so the list gets an
        // explicit 1080x1920 size; without it findViewHolderForAdapterPosition would return null.
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 1920);
        click(list.findViewHolderForAdapterPosition(row).itemView);
        Intent intent = started(VideoPlayerActivity.class);
        // ShadowMediaPlayer must know the data source before the player prepares it: 60000 ms
        // duration and no preparation delay, keyed on the bean's URL.
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(((VideoBean) intent.getSerializableExtra("bean")).getUrl()),
                new ShadowMediaPlayer.MediaInfo(60000, 0));
        // Built from the same Intent, so the player receives exactly the bean the category screen
        // put in.
        return Robolectric.buildActivity(VideoPlayerActivity.class, intent).setup().get();
    }

    private static VideoPlayer videoOf(VideoPlayerActivity player) {
        return player.findViewById(R.id.video_player);
    }

    /** Taps the centre play button, which asks the server first. */
    private static void tapPlay(VideoPlayerActivity player) {
        click(player.findViewById(R.id.view_vp_center_start));
    }

    /** The VIP dialog once it shows its prices. */
    private static Dialog vipDialog() {
        // The dialog can show before its prices arrive, and the third option still reading ￥0
        // marks that state, so the wait goes on until it changes.
        waitUntil(() -> shownVipDialog() != null && !price(shownVipDialog(), R.id.ll3).equals("￥0"));
        return shownVipDialog();
    }

    private static Dialog shownVipDialog() {
        // The VIP dialog is told apart from other dialogs by having an ll1 view; the first showing
        // match is returned, null if none.
        for (Dialog dialog : ShadowDialog.getShownDialogs()) {
            if (dialog.isShowing() && dialog.findViewById(R.id.ll1) != null) {
                return dialog;
            }
        }
        return null;
    }

    private static String price(Dialog dialog, int option) {
        // Each option is a LinearLayout whose second child is the price TextView.
        return ((TextView) ((LinearLayout) dialog.findViewById(option)).getChildAt(1)).getText().toString();
    }

    /** Subject and price of the user's last order on the server. */
    private static String lastOrder(int uid) {
        // db is a private field of the server, read by reflection.
        JSONObject db = ReflectionHelpers.getField(ServerSupport.server(), "db");
        String last = null;
        for (Object order : db.getJSONArray("orders")) {
            JSONObject row = (JSONObject) order;
            // Rows of other users leave last unchanged, so the final matching row wins; the result
            // is null when the user has no order.
            last = row.getIntValue("uid") == uid ? row.getString("subject") + " " + row.getString("price") : last;
        }
        return last;
    }

    /**
     * Plays to reopen the dialog, picks the option, then the payment way; told is the toast
     * expected from that payment.
     */
    private static void pay(VideoPlayerActivity player, int option, int way, String told) {
        tapPlay(player);
        Dialog dialog = vipDialog();
        click(dialog.findViewById(option));
        // Cleared after the option tap, so the wait below can only match a toast raised by the
        // payment.
        ShadowToast.reset();
        click(dialog.findViewById(way));
        // Choosing a way closes the dialog at once, before any payment answer.
        assertFalse(dialog.isShowing());
        waitUntil(() -> told.equals(ShadowToast.getTextOfLatestToast()));
    }

    @Test
    public void theTitleNoteAndContentShowAndAFreeVideoPlaysPausesAndResumes() {
        ServerSupport.login("13900000611");
        VideoPlayerActivity player = player(1, 0);
        assertEquals("慢病管理入门\n(视频及内容要点已由北京大学医学部专业团队编辑核对)",
                ((TextView) player.findViewById(R.id.tv_title)).getText().toString());
        assertEquals(View.VISIBLE, player.findViewById(R.id.tv_content_title).getVisibility());
        // The content goes into the WebView as HTML through loadDataWithBaseURL, and the shadow
        // records the last data passed.
        assertEquals("<p>慢病管理的三个要点：规律作息、合理饮食、定期复查。</p>",
                shadowOf((android.webkit.WebView) player.findViewById(R.id.wv_content)).getLastLoadDataWithBaseURL().data);

        VideoPlayer video = videoOf(player);
        tapPlay(player);
        // Playback starts asynchronously, so the test waits on the view's state after each tap.
        waitUntil(video::isPlaying);
        // The underlying MediaPlayer is read by reflection to check the media itself, not only the
        // view's state.
        MediaPlayer media = ReflectionHelpers.getField(video, "mMediaPlayer");
        assertTrue(media.isPlaying());

        // The same button toggles: a second tap pauses, a third resumes.
        tapPlay(player);
        waitUntil(video::isPaused);
        assertFalse(media.isPlaying());
        assertEquals(ShadowMediaPlayer.State.PAUSED, shadowOf(media).getState());

        tapPlay(player);
        waitUntil(video::isPlaying);
        assertTrue(media.isPlaying());
    }

    @Test
    public void usersePlaysBoughtAndMemberVideosAndAsksOthersToPay() {
        // Three logins in turn: one who bought the video in category 3, a member, and a user with
        // neither, who gets the dialog for the same video the member plays.
        ServerSupport.login("13800000001");
        VideoPlayerActivity bought = player(3, 0);
        tapPlay(bought);
        waitUntil(videoOf(bought)::isPlaying);

        ServerSupport.login("13800000002");
        VideoPlayerActivity member = player(1, 1);
        tapPlay(member);
        waitUntil(videoOf(member)::isPlaying);

        ServerSupport.login("13900000614");
        VideoPlayerActivity paid = player(1, 1);
        tapPlay(paid);
        assertEquals("￥9.9", price(vipDialog(), R.id.ll1));
        // Asking to pay leaves the player idle; nothing starts.
        assertTrue(videoOf(paid).isIdle());
    }

    @Test
    public void theVipDialogShowsThePricesPaysTheChosenOptionAndLinksTheDetails() {
        // The user id is kept to filter the server's orders below.
        int me = ServerSupport.login("13900000612").getId();
        VideoPlayerActivity player = player(1, 1);
        tapPlay(player);
        Dialog dialog = vipDialog();
        assertEquals("￥9.9", price(dialog, R.id.ll1));
        assertEquals("￥30", price(dialog, R.id.ll2));
        assertEquals("￥298", price(dialog, R.id.ll3));
        // The detail icon opens WebViewActivity with title and URL in a "data" bundle.
        click(dialog.findViewById(R.id.iv_detail));
        Intent detail = started(WebViewActivity.class);
        assertEquals("会员详情", detail.getBundleExtra("data").getString("title"));
        assertTrue(detail.getBundleExtra("data").getString("url").endsWith("/page/member_xieyi"));
        click(dialog.findViewById(R.id.iv_close));
        assertFalse(dialog.isShowing());

        // Each order is accepted only at the option's price; the billing stand-ins answer unpaid.
        pay(player, R.id.ll1, R.id.wx_pay, "未安装微信");
        // The single-video order stores its price with two decimals, the plans as whole numbers.
        assertEquals("视频：慢病用药误区 9.90", lastOrder(me));
        pay(player, R.id.ll2, R.id.ali_pay, "支付取消");
        assertEquals("包月会员 30", lastOrder(me));
        pay(player, R.id.ll3, R.id.wx_pay, "未安装微信");
        assertEquals("包年会员 298", lastOrder(me));
    }

    @Test
    public void aPaidAnswerReopensTheBoughtVideoFromTheCategory() {
        ServerSupport.login("13900000613");
        // Category 9 row 0 is video 7, priced at ￥29.9.
        VideoPlayerActivity player = player(9, 0);
        tapPlay(player);
        assertEquals("￥29.9", price(vipDialog(), R.id.ll1));
        // vipDialog() is looked up again for each tap so the currently showing dialog is used.
        click(vipDialog().findViewById(R.id.ll1));
        // Makes the payment answer paid; the finally block restores the unpaid answer even if the
        // wait fails, so later tests see unpaid again.
        PayTask.answerPaid(true);
        try {
            click(vipDialog().findViewById(R.id.ali_pay));
            waitUntil(() -> "支付成功".equals(ShadowToast.getTextOfLatestToast()));
        } finally {
            PayTask.answerPaid(false);
        }
        // After a paid answer the app starts the player again with the bought video and leaves
        // TestBean's flag at 3.
        VideoBean again = (VideoBean) started(VideoPlayerActivity.class).getSerializableExtra("bean");
        assertEquals(7, again.getId());
        assertEquals(3, TestBean.getTestBean().getFlag());
    }

    @Test
    public void aPaidFlagLeftByAPaymentElsewhereStillLetsACategoryOpen() {
        ServerSupport.login("13900000614");
        // a payment in a player opened from the home tab leaves the flag at 1
        TestBean.getTestBean().setFlag(1);
        // Even with flag 1 set, row 1 of category 1 opens the player on video 2.
        assertEquals(2, ((VideoBean) player(1, 1).getIntent().getSerializableExtra("bean")).getId());
    }
}
