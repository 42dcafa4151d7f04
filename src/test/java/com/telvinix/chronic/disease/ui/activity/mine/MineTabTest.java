/*
 * Tests the fourth tab of MainActivity against the ApiServer that ServerSupport.freshApp returns.
 * mineTab() builds MainActivity and showMine() taps the tab, idles and returns that page's view;
 * the controller is kept so tests can pause and resume MainActivity while a child screen is in
 * front. A local started() drains Robolectric's queue of started activities until a matching
 * Intent appears, and stored() with lastStoredOf() read the server's private db to check orders
 * and suggestions. Tests cover the header, VIP payment, viewing history, feedback, the settings
 * screen with head picture upload and profile, and the app-market rating popup.
 */
package com.telvinix.chronic.disease.ui.activity.mine;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.ComponentName;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.net.Uri;
import android.support.v4.view.ViewPager;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.RatingBar;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.telvinix.chronic.disease.R;
import com.telvinix.chronic.disease.ServerSupport;
import com.telvinix.chronic.disease.base.WebViewActivity;
import com.telvinix.chronic.disease.http.base.BaseResult;
import com.telvinix.chronic.disease.http.httphelper.HttpHelperUser;
import com.telvinix.chronic.disease.http.httphelper.HttpRequestParams;
import com.telvinix.chronic.disease.ui.activity.MainActivity;
import com.telvinix.chronic.disease.ui.activity.VideoPlayerActivity;
import com.telvinix.chronic.disease.ui.bean.LoginBean;
import com.telvinix.chronic.disease.ui.bean.VideoBean;
import com.telvinix.chronic.disease.util.ViewPagerAdapter;
import com.telvinix.chronic.disease.util.shares.PreferencesHelper;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowPackageManager;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.lang.reflect.Field;
import java.net.URL;
import java.nio.file.Files;
import java.nio.file.StandardCopyOption;
import java.util.function.Predicate;

import stubserver.ApiServer;

import static com.telvinix.chronic.disease.ServerSupport.click;
import static com.telvinix.chronic.disease.ServerSupport.glideModel;
import static com.telvinix.chronic.disease.ServerSupport.idleFor;
import static com.telvinix.chronic.disease.ServerSupport.waitUntil;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The Mine tab: header, VIP, viewing history, feedback, settings with the head picture, app-store rating. */
@RunWith(RobolectricTestRunner.class)
public class MineTabTest {

    /**
     * The server is kept so its base URL and stored records can be read.
     */
    private ApiServer server;
    /**
     * The controller, not just the activity, so tests can pause and resume it.
     */
    private ActivityController<MainActivity> main;

    @Before
    public void setUp() {
        server = ServerSupport.freshApp();
    }

    /** Opens MainActivity and goes to its fourth tab. */
    private View mineTab() {
        main = Robolectric.buildActivity(MainActivity.class).setup();
        return showMine();
    }

    /** Taps the fourth tab; returns its page's view (rebuilt when the tab was far away). */
    private View showMine() {
        // idleFor(500) lets the tab switch and page creation finish before the page view is read.
        click(main.get().findViewById(R.id.home_mine));
        idleFor(500);
        ViewPager pager = main.get().findViewById(R.id.vp_main_container);
        return ((ViewPagerAdapter) pager.getAdapter()).getItem(3).getView();
    }

    /** The next started Intent that matches, skipping others; waits for it. */
    private static Intent started(Predicate<Intent> wanted) {
        // A one-element array, since the lambda cannot assign a local variable.
        Intent[] found = new Intent[1];
        waitUntil(() -> {
            Intent next;
            // Intents that do not match are discarded, so a later call cannot see anything started
            // before the wanted one.
            do {
                next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
            } while (next != null && !wanted.test(next));
            found[0] = next;
            // False while the queue is empty, so waitUntil keeps polling.
            return next != null;
        });
        return found[0];
    }

    private static Intent started(Class<?> screen) {
        // Implicit Intents have no component and are skipped.
        return started(i -> i.getComponent() != null && i.getComponent().getClassName().equals(screen.getName()));
    }

    private static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    private static String text(Activity screen, int id) {
        return text(screen.getWindow().getDecorView(), id);
    }

    /** Waits until the screen's loading dialog has gone. */
    private static void waitLoaded() {
        // No dialog at all also counts as loaded.
        waitUntil(() -> ShadowDialog.getLatestDialog() == null || !ShadowDialog.getLatestDialog().isShowing());
    }

    /** The server's stored records under that key, newest last. */
    private JSONArray stored(String key) throws Exception {
        // db is private, so it is made accessible before reading.
        Field db = ApiServer.class.getDeclaredField("db");
        db.setAccessible(true);
        return ((JSONObject) db.get(server)).getJSONArray(key);
    }

    private JSONObject lastStoredOf(String key, int uid) throws Exception {
        JSONObject last = null;
        // Later rows overwrite earlier ones, so the newest row for the uid is returned; null when
        // it has none.
        for (Object row : stored(key)) {
            if (((JSONObject) row).getIntValue("uid") == uid) {
                last = (JSONObject) row;
            }
        }
        return last;
    }

    @Test
    public void theHeaderShowsTheStoredLogin() throws Exception {
        // A member with name, love value, rating, VIP end and a stored head picture; the second
        // login is a new user.
        ServerSupport.login("13800000002");
        View mine = mineTab();
        assertEquals("李华", text(mine, R.id.tv_name));
        assertEquals("爱心值300", text(mine, R.id.tv_love_value));
        assertEquals(5f, ((RatingBar) mine.findViewById(R.id.rb_rat)).getRating(), 0f);
        assertEquals("会员到期：2099-12-31", text(mine, R.id.tv_vip_time));
        // glideModel gives the URL passed to the image loader, built from the server base URL.
        assertEquals(server.url() + "upload/head2.png", glideModel(mine.findViewById(R.id.iv_head)));

        LoginBean fresh = ServerSupport.login("13900000701");
        mine = mineTab();
        // A new user without a name shows the user id in its place and the non-member text.
        assertEquals(fresh.getUser_id(), text(mine, R.id.tv_name));
        assertEquals("非会员", text(mine, R.id.tv_vip_time));
    }

    @Test
    public void vipPaysTheChosenPlanAndOpensItsDetails() throws Exception {
        LoginBean me = ServerSupport.login("13900000702");
        click(mineTab().findViewById(R.id.tv_go_vip));
        VipActivity vip = Robolectric.buildActivity(VipActivity.class, started(VipActivity.class)).setup().get();
        // The plans load behind a loading dialog; clicks before it closes could hit an empty
        // screen.
        waitLoaded();
        TextView pay = vip.findViewById(R.id.btn_commit);

        // The chosen plan sets the pay button's price; with the default way the payment ends in
        // the not-installed toast.
        click(vip.findViewById(R.id.tv_vip_month));
        assertEquals("￥30", pay.getText().toString());
        click(pay);
        waitUntil(() -> "未安装微信".equals(ShadowToast.getTextOfLatestToast()));
        // The order is stored on the server before the payment answer.
        assertEquals("包月会员", lastStoredOf("orders", me.getId()).getString("subject"));

        click(vip.findViewById(R.id.tv_vip_year));
        assertEquals("￥298", pay.getText().toString());
        // Switching to the Alipay way makes the payment end as cancelled, and the order stays
        // unpaid.
        click(vip.findViewById(R.id.ll_ali_pay));
        click(pay);
        waitUntil(() -> "支付取消".equals(ShadowToast.getTextOfLatestToast()));
        JSONObject order = lastStoredOf("orders", me.getId());
        assertEquals("包年会员", order.getString("subject"));
        assertFalse(order.getBooleanValue("paid"));

        click(vip.findViewById(R.id.iv_detail));
        android.os.Bundle page = started(WebViewActivity.class).getBundleExtra("data");
        assertEquals("会员详情", page.getString("title"));
        // The details page is the server's member_xieyi page.
        assertEquals(server.url() + "page/member_xieyi", page.getString("url"));
    }

    @Test
    public void historyOpensThePlayerOnTheWatchedVideo() {
        ServerSupport.login("13900000703");
        Object[] got = new Object[1];
        // Records a view of video 7 through the app's own HTTP helper so history holds one entry;
        // the callback fills got when the server answers.
        HttpHelperUser.getInstance(RuntimeEnvironment.getApplication())
                .userSee(new ServerSupport.Result<BaseResult>(got), HttpRequestParams.userSee("7"));
        waitUntil(() -> got[0] != null);
        click(mineTab().findViewById(R.id.tv_mine_history));
        LookHistoryActivity history = Robolectric.buildActivity(LookHistoryActivity.class,
                started(LookHistoryActivity.class)).setup().get();
        RecyclerView list = history.findViewById(R.id.recyclerView);
        waitUntil(() -> list.getAdapter().getItemCount() == 1);
        // Without measure and layout the list has no children for getChildAt(0).
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 1920);
        assertEquals("院士谈慢病防控", text(list.getChildAt(0), R.id.tv_content));

        click(list.getChildAt(0));
        Intent play = started(VideoPlayerActivity.class);
        assertEquals(7, ((VideoBean) play.getSerializableExtra("bean")).getId());
        VideoPlayerActivity player = Robolectric.buildActivity(VideoPlayerActivity.class, play).setup().get();
        // Video 7 is not bought by this user, so play brings up the VIP dialog.
        click(player.findViewById(R.id.view_vp_center_start));
        Dialog[] sell = new Dialog[1];
        waitUntil(() -> {
            for (Dialog shown : ShadowDialog.getShownDialogs()) {
                // The last shown dialog with an ll1 view is kept as the VIP dialog.
                sell[0] = shown.findViewById(R.id.ll1) != null ? shown : sell[0];
            }
            return sell[0] != null;
        });
        // Prices arrive after the dialog shows, so the first option is waited on until it reads
        // ￥29.9.
        waitUntil(() -> "￥29.9".equals(((TextView) ((LinearLayout) sell[0].findViewById(R.id.ll1)).getChildAt(1)).getText().toString()));
    }

    @Test
    public void feedbackNeedsTextThenIsSentAndCloses() throws Exception {
        LoginBean me = ServerSupport.login("13900000704");
        click(mineTab().findViewById(R.id.tv_mine_feed_back));
        FeedBackActivity feedback = Robolectric.buildActivity(FeedBackActivity.class, started(FeedBackActivity.class)).setup().get();
        // Empty text only raises a toast and keeps the screen open.
        click(feedback.findViewById(R.id.btn_commit));
        assertEquals("请输入建议", ShadowToast.getTextOfLatestToast());
        assertFalse(feedback.isFinishing());

        ((EditText) feedback.findViewById(R.id.et_content)).setText("希望增加用药提醒");
        click(feedback.findViewById(R.id.btn_commit));
        // The screen finishes once the server accepts the text, which is stored against the user.
        waitUntil(feedback::isFinishing);
        assertEquals("提交成功，感谢您的反馈", ShadowToast.getTextOfLatestToast());
        assertEquals("希望增加用药提醒", lastStoredOf("suggestions", me.getId()).getString("content"));
    }

    @Test
    public void settingsChangeTheHeadPictureAndTheProfileShownInTheHeader() throws Exception {
        ServerSupport.login("13900000706");
        mineTab();
        // The home tab's head icon gets its listener only after its data loads, so the click waits
        // for it.
        click(main.get().findViewById(R.id.home_first));
        View homeHead = main.get().findViewById(R.id.iv_mine);
        waitUntil(homeHead::hasOnClickListeners);
        click(homeHead);
        PersonInfoActivity settings = Robolectric.buildActivity(PersonInfoActivity.class,
                started(PersonInfoActivity.class)).setup().get();
        // MainActivity is paused while settings is in front and resumed before the tab is read
        // again.
        main.pause();
        waitUntil(() -> "13900000706".equals(text(settings, R.id.et_phone)));

        // With the permission granted, the album choice starts the pick Intent directly.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE);
        click(settings.findViewById(R.id.ll_head));
        ListView choices = ((AlertDialog) ShadowDialog.getLatestDialog()).getListView();
        assertEquals("从相册选择", choices.getAdapter().getItem(1));
        // Item 1 of the dialog's list is the album choice.
        choices.performItemClick(null, 1, 1);
        ShadowActivity.IntentForResult pick = shadowOf(settings).getNextStartedActivityForResult();
        assertEquals(Intent.ACTION_PICK, pick.intent.getAction());
        // An 8x8 green PNG file serves as the picked picture.
        File picture = File.createTempFile("head", ".png");
        Bitmap bitmap = Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888);
        bitmap.eraseColor(Color.GREEN);
        try (FileOutputStream out = new FileOutputStream(picture)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        // Returns the file's Uri as the result of the pick, as a gallery would.
        shadowOf(settings).receiveResult(pick.intent, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(picture)));
        // The stored login gets a non-empty head URL once the upload is done.
        waitUntil(() -> !JSON.parseObject(PreferencesHelper.getStringData("loginInfo"), LoginBean.class).getHeadimgurl().isEmpty());
        String head = JSON.parseObject(PreferencesHelper.getStringData("loginInfo"), LoginBean.class).getHeadimgurl();
        assertEquals(head, glideModel(settings.findViewById(R.id.iv_head)));
        File served = File.createTempFile("served", ".png");
        // Downloads the picture from that URL; byte equality shows the server keeps the uploaded
        // file unchanged.
        try (InputStream in = new URL(head).openStream()) {
            Files.copy(in, served.toPath(), StandardCopyOption.REPLACE_EXISTING);
        }
        assertArrayEquals(Files.readAllBytes(picture.toPath()), Files.readAllBytes(served.toPath()));

        main.resume();
        View mine = showMine();
        assertEquals(head, glideModel(mine.findViewById(R.id.iv_head)));

        click(mine.findViewById(R.id.tv_mine_setting));
        Intent open = started(PersonInfoActivity.class);
        // The settings row passes the head URL as the "tag" extra.
        assertEquals(head, open.getStringExtra("tag"));
        PersonInfoActivity again = Robolectric.buildActivity(PersonInfoActivity.class, open).setup().get();
        main.pause();
        waitUntil(() -> "13900000706".equals(text(again, R.id.et_phone)));
        ((EditText) again.findViewById(R.id.et_real_name)).setText("王芳");
        ((EditText) again.findViewById(R.id.et_real_address)).setText("杭州市西湖区文三路2号");
        // This button saves the edited name and address and finishes; no new picture was chosen,
        // so the toast says the head picture is unchanged.
        click(again.findViewById(R.id.btn_exit_login));
        waitUntil(again::isFinishing);
        waitUntil(() -> "王芳".equals(JSON.parseObject(PreferencesHelper.getStringData("loginInfo"), LoginBean.class).getRealname()));
        assertEquals("头像未修改", ShadowToast.getTextOfLatestToast());

        main.resume();
        mine = showMine();
        assertEquals("王芳", text(mine, R.id.tv_name));
        assertEquals(head, glideModel(mine.findViewById(R.id.iv_head)));
        // A new settings screen reloads the saved address.
        PersonInfoActivity third = Robolectric.buildActivity(PersonInfoActivity.class, open).setup().get();
        waitUntil(() -> "杭州市西湖区文三路2号".equals(text(third, R.id.et_real_address)));

        // With the stored login emptied, a new MainActivity opens settings with no "tag" extra.
        PreferencesHelper.setInfo("loginInfo", "");
        click(mineTab().findViewById(R.id.tv_mine_setting));
        assertEquals(null, started(PersonInfoActivity.class).getStringExtra("tag"));
    }

    @Test
    public void rateRowSaysNoMarketOrOpensThisAppInTheInstalledOne() {
        ServerSupport.login("13900000707");
        View mine = mineTab();
        click(mine.findViewById(R.id.tv_mine_go_grade));
        // With no market installed, the row only raises a toast.
        assertEquals("未安装应用市场", ShadowToast.getTextOfLatestToast());

        // Registers an installed package with an activity that handles VIEW intents for the market
        // scheme, so the app finds one market.
        String market = "com.tencent.android.qqdownloader";
        PackageInfo info = new PackageInfo();
        info.packageName = market;
        info.applicationInfo = new ApplicationInfo();
        info.applicationInfo.packageName = market;
        info.applicationInfo.nonLocalizedLabel = "应用宝";
        ShadowPackageManager packages = shadowOf(RuntimeEnvironment.getApplication().getPackageManager());
        packages.installPackage(info);
        ComponentName store = new ComponentName(market, market + ".StoreActivity");
        packages.addActivityIfNotPresent(store);
        IntentFilter filter = new IntentFilter(Intent.ACTION_VIEW);
        filter.addCategory(Intent.CATEGORY_DEFAULT);
        filter.addDataScheme("market");
        packages.addIntentFilterForActivity(store, filter);

        click(mine.findViewById(R.id.tv_mine_go_grade));
        PopupWindow popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        View content = popup.getContentView();
        assertTrue(popup.isShowing());
        // Only the installed market's row shows, with its label.
        assertEquals(View.VISIBLE, content.findViewById(R.id.ll_yyb).getVisibility());
        assertEquals(View.GONE, content.findViewById(R.id.ll_qihoo).getVisibility());
        assertEquals(View.GONE, content.findViewById(R.id.ll_bdsjzs).getVisibility());
        assertEquals("应用宝", text(content, R.id.tv_yyb_name));

        click(content.findViewById(R.id.ll_yyb));
        // Matched on the action, since the Intent targets a package rather than a component.
        Intent page = started(i -> Intent.ACTION_VIEW.equals(i.getAction()));
        // A market details URI for this app's package, aimed at the chosen market package; the
        // popup closes after the choice.
        assertEquals("market://details?id=" + RuntimeEnvironment.getApplication().getPackageName(), page.getDataString());
        assertEquals(market, page.getPackage());
        assertFalse(popup.isShowing());
    }
}
