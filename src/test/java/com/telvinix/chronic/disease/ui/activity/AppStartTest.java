/*
 * Runs the app's start-up screens under Robolectric against the ApiServer from ServerSupport, with
 * preferences cleared before each test. idleFor advances looper time for the guide's delay and the
 * send-code countdown, and waitUntil covers answers coming back from the server. Started
 * activities are read from the application's shadow queue through nextStarted, and each call
 * consumes one entry.
 */
package com.telvinix.chronic.disease.ui.activity;

import android.content.Intent;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.widget.EditText;

import com.telvinix.chronic.disease.R;
import com.telvinix.chronic.disease.ServerSupport;
import com.telvinix.chronic.disease.util.ViewPagerAdapter;
import com.telvinix.chronic.disease.util.shares.PreferencesHelper;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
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

/** Start-up: the guide page, login, the four tabs, auto-login and session expiry. */
@RunWith(RobolectricTestRunner.class)
public class AppStartTest {

    private ApiServer server;

    @Before
    public void setUp() {
        server = ServerSupport.freshApp();
    }

    /**
     * A MAIN/LAUNCHER intent aimed at GuideActivity, as the home screen sends when the app icon is
     * tapped.
     */
    private static Intent launcher() {
        return new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)
                .setClass(RuntimeEnvironment.getApplication(), GuideActivity.class);
    }

    private static Intent nextStarted() {
        return shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
    }

    @Test
    public void firstRunGoesFromTheGuideToLoginAfterTwoSeconds() {
        GuideActivity guide = Robolectric.buildActivity(GuideActivity.class, launcher()).setup().get();
        // After 1000 ms nothing has started yet. Another 1500 ms makes 2500 ms, past the
        // two-second delay, so the login screen must be queued by then.
        idleFor(1000);
        assertNull(nextStarted());
        idleFor(1500);
        assertEquals(LoginActivity.class.getName(), nextStarted().getComponent().getClassName());
        assertTrue(guide.isFinishing());
    }

    @Test
    public void loginChecksItsFieldsThenLogsInWithTheSentCode() {
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        EditText phone = login.findViewById(R.id.et_phone);
        EditText code = login.findViewById(R.id.et_code);

        // An empty phone field is rejected at once: the toast is checked right after the click,
        // without waiting for the server.
        click(login.findViewById(R.id.tv_send_code));
        assertEquals("请输入手机号码", ShadowToast.getTextOfLatestToast());

        phone.setText("13900000201");
        click(login.findViewById(R.id.tv_send_code));
        waitUntil(() -> "验证码发送成功".equals(ShadowToast.getTextOfLatestToast()));
        // One second into the countdown, the button must be disabled and show the
        // remaining-seconds text.
        idleFor(1000);
        assertFalse(login.findViewById(R.id.tv_send_code).isEnabled());
        assertTrue(((android.widget.TextView) login.findViewById(R.id.tv_send_code)).getText().toString().endsWith("秒后重新获取"));

        click(login.findViewById(R.id.btn_login));
        assertEquals("请输入验证码", ShadowToast.getTextOfLatestToast());

        String right = server.lastCode("13900000201");
        // Any code other than the issued one; the toast is expected to mention the code, and the
        // screen stays open.
        code.setText(right.equals("0000") ? "1111" : "0000");
        click(login.findViewById(R.id.btn_login));
        waitUntil(() -> !"请输入验证码".equals(ShadowToast.getTextOfLatestToast()));
        assertTrue(ShadowToast.getTextOfLatestToast().contains("验证码"));
        assertFalse(login.isFinishing());

        ((android.widget.CheckBox) login.findViewById(R.id.tv_agree)).setChecked(false);
        code.setText(right);
        click(login.findViewById(R.id.btn_login));
        assertEquals("请同意用户协议", ShadowToast.getTextOfLatestToast());

        ((android.widget.CheckBox) login.findViewById(R.id.tv_agree)).setChecked(true);
        click(login.findViewById(R.id.btn_login));
        waitUntil(login::isFinishing);
        assertEquals(MainActivity.class.getName(), nextStarted().getComponent().getClassName());
        assertFalse(PreferencesHelper.getBooleanData("isfirstLogin"));
    }

    @Test
    public void theFourBottomTabsEachShowTheirPage() {
        ServerSupport.login("13900000202");
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        ViewPager pager = main.findViewById(R.id.vp_main_container);
        // Tabs are tapped in an order that leaves page 0 for last, so every tap changes the page,
        // including the return to the first tab.
        int[] tabs = {R.id.home_second, R.id.home_third, R.id.home_mine, R.id.home_first};
        int[] pages = {1, 2, 3, 0};
        for (int i = 0; i < tabs.length; i++) {
            click(main.findViewById(tabs[i]));
            idleFor(500);
            assertEquals(pages[i], pager.getCurrentItem());
            Fragment page = ((ViewPagerAdapter) pager.getAdapter()).getItem(pages[i]);
            // The page must be resumed, marked visible to the user and actually shown, not merely
            // selected in the pager.
            assertTrue(page.isResumed() && page.getUserVisibleHint() && page.getView().isShown());
        }
    }

    @Test
    public void aLoggedInStartAutoLogsIntoMain() {
        ServerSupport.login("13900000203");
        // An empty token with a stored phone and access token is the state auto-login must repair.
        // The token check at the end proves the token was fetched again.
        PreferencesHelper.setInfo("token", "");
        GuideActivity guide = Robolectric.buildActivity(GuideActivity.class, launcher()).setup().get();
        idleFor(2100);
        waitUntil(guide::isFinishing);
        assertEquals(MainActivity.class.getName(), nextStarted().getComponent().getClassName());
        assertFalse(PreferencesHelper.getStringData("token").isEmpty());
    }

    @Test
    public void anExpiredSessionClearsTheLoginAndOpensLogin() {
        ServerSupport.login("13900000204");
        // A token the server does not accept, so opening MainActivity has to end the session.
        PreferencesHelper.setInfo("token", "expired");
        ActivityController<MainActivity> main = Robolectric.buildActivity(MainActivity.class).setup();
        waitUntil(() -> main.get().isFinishing());
        Intent next;
        // Other screens may be started before login, so the queue is drained until LoginActivity
        // appears.
        do {
            next = nextStarted();
        } while (next != null && !next.getComponent().getClassName().equals(LoginActivity.class.getName()));
        assertEquals(LoginActivity.class.getName(), next.getComponent().getClassName());
        // The expiry path sets the first-login flag again, the opposite of what a successful login
        // does.
        assertTrue(PreferencesHelper.getBooleanData("isfirstLogin"));
    }
}
