/*
 * Exercises RegisterActivity, the agreement links on the register and login screens, the guide's
 * three web links, and MainActivity's tab selection and double-Back exit. Each test starts with
 * cleared preferences and the ApiServer from ServerSupport. idleFor drives looper time for
 * countdowns and delays, waitUntil awaits server answers, and each nextStarted call takes one
 * entry off the application's queue of started activities.
 */
package com.telvinix.chronic.disease.ui.activity;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.support.design.widget.BottomNavigationView;
import android.support.v4.view.ViewPager;
import android.view.KeyEvent;
import android.webkit.WebView;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;

import com.telvinix.chronic.disease.R;
import com.telvinix.chronic.disease.ServerSupport;
import com.telvinix.chronic.disease.base.WebViewActivity;
import com.telvinix.chronic.disease.util.shares.PreferencesHelper;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import stubserver.ApiServer;

import static com.telvinix.chronic.disease.ServerSupport.click;
import static com.telvinix.chronic.disease.ServerSupport.idleFor;
import static com.telvinix.chronic.disease.ServerSupport.waitUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Registration, the agreement and guide web pages, and leaving MainActivity with Back. */
@RunWith(RobolectricTestRunner.class)
public class RegisterAndPagesTest {

    private ApiServer server;

    @Before
    public void setUp() {
        server = ServerSupport.freshApp();
    }

    private static Intent nextStarted() {
        return shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
    }

    private static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    private static RegisterActivity register() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), RegisterActivity.class);
        return Robolectric.buildActivity(RegisterActivity.class, intent).setup().get();
    }

    /**
     * Dispatches both halves of a Back press, so code that acts on key down, key up or
     * onBackPressed runs as it would on a device.
     */
    private static void pressBack(Activity activity) {
        activity.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        activity.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));
    }

    @Test
    public void registerSendsACodeCountsDownAMinuteThenRegistersAndLogsIn() {
        String phone = "13900000501";
        RegisterActivity reg = register();
        TextView send = reg.findViewById(R.id.tv_send_code);
        assertEquals("注册", text(reg, R.id.btn_login));
        ((EditText) reg.findViewById(R.id.et_phone)).setText(phone);
        click(send);
        // Waits for the server's answer, which disables the button and starts the countdown.
        waitUntil(() -> !send.isEnabled());
        assertTrue(send.getText().toString().endsWith("秒后重新获取"));
        // At 58 s the button is still disabled. Three more seconds make 61 s, past the one-minute
        // countdown, so it is enabled again with its original label.
        idleFor(58000);
        assertFalse(send.isEnabled());
        idleFor(3000);
        assertTrue(send.isEnabled());
        assertEquals("获取验证码", send.getText().toString());

        ((EditText) reg.findViewById(R.id.et_code)).setText(server.lastCode(phone));
        // Registering with the issued code ends like a login: MainActivity opens, phone, token and
        // uid are stored, and the first-login flag is cleared.
        click(reg.findViewById(R.id.btn_login));
        waitUntil(reg::isFinishing);
        assertEquals(MainActivity.class.getName(), nextStarted().getComponent().getClassName());
        assertEquals(phone, PreferencesHelper.getStringData("phone"));
        assertFalse(PreferencesHelper.getStringData("token").isEmpty());
        assertFalse(PreferencesHelper.getStringData("uid").isEmpty());
        assertFalse(PreferencesHelper.getBooleanData("isfirstLogin"));
    }

    @Test
    public void registerChecksItsFieldsAndAnExistingPhoneIsRefusedWithoutAMessage() {
        String phone = "13900000502";
        // The phone is registered first through a login. Preferences are then cleared so the
        // screen starts logged out while the server still knows the number.
        ServerSupport.login(phone);
        PreferencesHelper.clearData();
        RegisterActivity reg = register();
        click(reg.findViewById(R.id.tv_send_code));
        assertEquals("请输入手机号码", ShadowToast.getTextOfLatestToast());
        // Reset so that the next assert proves the login button shows its own toast, not the one
        // left over from the send button.
        ShadowToast.reset();
        click(reg.findViewById(R.id.btn_login));
        assertEquals("请输入手机号码", ShadowToast.getTextOfLatestToast());

        ((EditText) reg.findViewById(R.id.et_phone)).setText(phone);
        click(reg.findViewById(R.id.btn_login));
        assertEquals("请输入验证码", ShadowToast.getTextOfLatestToast());

        click(reg.findViewById(R.id.tv_send_code));
        waitUntil(() -> !reg.findViewById(R.id.tv_send_code).isEnabled());
        ((EditText) reg.findViewById(R.id.et_code)).setText(server.lastCode(phone));
        ((CheckBox) reg.findViewById(R.id.tv_agree)).setChecked(false);
        click(reg.findViewById(R.id.btn_login));
        assertEquals("请同意用户协议", ShadowToast.getTextOfLatestToast());

        ((CheckBox) reg.findViewById(R.id.tv_agree)).setChecked(true);
        // Remembers the current dialog so the wait can tell when a new one has appeared and been
        // dismissed after the server's answer.
        Dialog before = ShadowDialog.getLatestDialog();
        click(reg.findViewById(R.id.btn_login));
        waitUntil(() -> ShadowDialog.getLatestDialog() != before && !ShadowDialog.getLatestDialog().isShowing());
        // The existing phone is refused without a message of its own: the latest toast is still
        // the agreement one from before, nothing starts and no token is stored.
        assertEquals("请同意用户协议", ShadowToast.getTextOfLatestToast());
        assertFalse(reg.isFinishing());
        assertNull(nextStarted());
        assertTrue(PreferencesHelper.getStringData("token").isEmpty());
        assertTrue(PreferencesHelper.getBooleanData("isfirstLogin"));
    }

    @Test
    public void registerAgreementLinkShowsTheServersAgreementTextInDetail() {
        click(register().findViewById(R.id.tv_agreement));
        Intent detail = nextStarted();
        assertEquals(DetailActivity.class.getName(), detail.getComponent().getClassName());
        assertEquals("用户协议", detail.getStringExtra("tag"));
        DetailActivity page = Robolectric.buildActivity(DetailActivity.class, detail).setup().get();
        waitUntil(() -> !text(page, R.id.tv_detail).isEmpty());
        // The detail view ends up holding the agreement page address on the server as its text.
        assertEquals(server.url() + "page/plat_xieyi", text(page, R.id.tv_detail));
    }

    @Test
    public void loginAgreementLinkOpensTheServersAgreementPage() {
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        click(login.findViewById(R.id.tv_agreement));
        // peek waits without consuming, so nextStarted below still gets the intent.
        waitUntil(() -> shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedActivity() != null);
        Intent web = nextStarted();
        assertEquals(WebViewActivity.class.getName(), web.getComponent().getClassName());
        String url = server.url() + "page/plat_xieyi";
        // The login screen passes the address inside a Bundle extra named data, and
        // WebViewActivity loads exactly that address.
        assertEquals(url, web.getBundleExtra("data").getString("url"));
        WebViewActivity page = Robolectric.buildActivity(WebViewActivity.class, web).setup().get();
        assertEquals("用户协议", text(page, R.id.toolbar_title));
        assertEquals(url, shadowOf((WebView) page.findViewById(R.id.web_view)).getLastLoadedUrl());
    }

    @Test
    public void guideLinksOpenTheirPagesAndClosingOneLetsTheGuideGoOn() {
        GuideActivity guide = Robolectric.buildActivity(GuideActivity.class).setup().get();
        int[] links = {R.id.tv_text, R.id.tv_text1, R.id.tv_text2};
        // Arrays are matched by index, and link i uses request code 1232 + i, so the three links
        // use 1232, 1233 and 1234.
        String[] urls = {"http://www.nhc.gov.cn/", "http://www.who.int/zh", "http://www.cma.org.cn/"};
        String[] titles = {"中华人民共和国国家健康委员会", "世界卫生组织", "中华医学会"};
        for (int i = 0; i < links.length; i++) {
            click(guide.findViewById(links[i]));
            // Reads the startActivityForResult record with its request code; nextStarted then
            // consumes the same start from the application queue.
            ShadowActivity.IntentForResult started = shadowOf(guide).getNextStartedActivityForResult();
            assertEquals(1232 + i, started.requestCode);
            assertEquals(WebViewActivity.class.getName(), nextStarted().getComponent().getClassName());
            WebViewActivity page = Robolectric.buildActivity(WebViewActivity.class, started.intent).setup().get();
            assertEquals(titles[i], text(page, R.id.toolbar_title));
            assertEquals(urls[i], shadowOf((WebView) page.findViewById(R.id.web_view)).getLastLoadedUrl());
            // While a link page is open, the guide must not move on, even after 3 s.
            idleFor(3000);
            assertNull(nextStarted());
            assertFalse(guide.isFinishing());
            page.finish(); // what Back runs on a device; Robolectric's onBackPressed skips the override
            // Finishing sets RESULT_OK, which is handed back to the guide so it can go on to the
            // next step.
            assertEquals(Activity.RESULT_OK, shadowOf(page).getResultCode());
            shadowOf(guide).receiveResult(started.intent, shadowOf(page).getResultCode(), null);
        }
        // Once the last page has returned, 2100 ms is enough for the guide to open login and
        // finish.
        idleFor(2100);
        assertEquals(LoginActivity.class.getName(), nextStarted().getComponent().getClassName());
        assertTrue(guide.isFinishing());
    }

    @Test
    public void mainWithATagShowsTheThirdTabAndBackTwiceClosesIt() {
        ServerSupport.login("13900000503");
        // The tag extra 1234Detail makes MainActivity open on pager item 2, the third tab, with
        // its menu item checked.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), MainActivity.class).putExtra("tag", "1234Detail");
        MainActivity main = Robolectric.buildActivity(MainActivity.class, intent).setup().get();
        assertEquals(2, ((ViewPager) main.findViewById(R.id.vp_main_container)).getCurrentItem());
        assertTrue(((BottomNavigationView) main.findViewById(R.id.navigation)).getMenu().findItem(R.id.home_third).isChecked());

        // The first Back only warns with a toast; a second Back right after it closes the screen.
        pressBack(main);
        assertEquals("再按一次返回桌面", ShadowToast.getTextOfLatestToast());
        assertFalse(main.isFinishing());
        pressBack(main);
        assertTrue(main.isFinishing());
    }

    @Test
    public void backPressesMoreThanTwoSecondsApartOnlyWarnAgain() throws InterruptedException {
        ServerSupport.login("13900000504");
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        pressBack(main);
        int warnings = ShadowToast.shownToastCount();
        // 2100 ms exceeds the two-second window, so the second press counts as a new first press:
        // one more toast and no finish.
        Thread.sleep(2100); // MainActivity times the presses with System.currentTimeMillis()
        pressBack(main);
        assertEquals(warnings + 1, ShadowToast.shownToastCount());
        assertEquals("再按一次返回桌面", ShadowToast.getTextOfLatestToast());
        assertFalse(main.isFinishing());
    }
}
