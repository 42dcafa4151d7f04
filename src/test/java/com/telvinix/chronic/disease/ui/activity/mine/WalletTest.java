/*
 * Robolectric tests drive the wallet from the main screen's mine tab into WalletActivity, and from
 * there into the CrashActivity withdrawal form and back again. The first test checks the balance
 * and the referral rows. It then submits one withdrawal, hands the form's result back to the
 * wallet through receiveResult so the balance is read again, and shows that a second attempt in
 * the same week is refused. The second test starts CrashActivity directly with a balance extra and
 * clicks through the form's checks one at a time. The helpers read text, fill fields by their
 * position in FIELDS and tap the wallet's withdraw button.
 */
package com.telvinix.chronic.disease.ui.activity.mine;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.telvinix.chronic.disease.R;
import com.telvinix.chronic.disease.ServerSupport;
import com.telvinix.chronic.disease.ui.activity.MainActivity;
import com.telvinix.chronic.disease.util.ViewPagerAdapter;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import static com.telvinix.chronic.disease.ServerSupport.click;
import static com.telvinix.chronic.disease.ServerSupport.idleFor;
import static com.telvinix.chronic.disease.ServerSupport.waitUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The wallet: balance, referrals, and withdrawal with its input checks and the weekly limit. */
@RunWith(RobolectricTestRunner.class)
public class WalletTest {

    /**
     * The order is the order in which CrashActivity reports missing inputs, so value i in both
     * fill and the check loop lands in the field that step i complains about.
     */
    private static final int[] FIELDS = {R.id.et_money_colon, R.id.et_ali_pay_user, R.id.et_real_name,
            R.id.et_ali_topay_user, R.id.et_idnum, R.id.et_phone};

    /**
     * JUnit runs this before every test, so each test starts from ServerSupport.freshApp instead
     * of depending on the order the tests run in.
     */
    @Before
    public void setUp() {
        ServerSupport.freshApp();
    }

    private static String text(View root, int id) {
        // Casts to TextView, so the id must name a text view (an EditText qualifies); the result
        // is the displayed string, not the hint.
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    private static String text(Activity screen, int id) {
        // Searches from the window's decor view, so ids anywhere in the activity's window are
        // found.
        return text(screen.getWindow().getDecorView(), id);
    }

    /** Fills the withdrawal form in the order of FIELDS. */
    private static void fill(Activity crash, String... values) {
        // Fills only as many leading fields as values are given and leaves the rest as they were;
        // for example, four values set the amount and the three account and name fields but keep
        // the ID number and phone.
        for (int i = 0; i < values.length; i++) {
            ((EditText) crash.findViewById(FIELDS[i])).setText(values[i]);
        }
    }

    /** Taps the wallet's 提现 button; returns the request it started. */
    private static ShadowActivity.IntentForResult withdraw(WalletActivity wallet) {
        // Robolectric does not launch the form itself, so the test takes the recorded request and
        // builds CrashActivity from its intent.
        click(wallet.findViewById(R.id.btn_confirm));
        ShadowActivity.IntentForResult crash = shadowOf(wallet).getNextStartedActivityForResult();
        // The request code 168 is kept with the intent so that receiveResult later routes the
        // form's result back to the wallet's handler.
        assertEquals(168, crash.requestCode);
        return crash;
    }

    @Test
    public void theWalletShowsBalanceAndReferralsAndWithdrawsOnceAWeek() {
        ServerSupport.login("13800000001");
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        click(main.findViewById(R.id.home_mine));
        // Lets the tab switch finish before the fourth pager fragment's view is read, since
        // getView is used directly.
        idleFor(500);
        ViewPager pager = main.findViewById(R.id.vp_main_container);
        click(((ViewPagerAdapter) pager.getAdapter()).getItem(3).getView().findViewById(R.id.tv_mine_wallet));
        // The tap only records the intent; the wallet is built from that intent on the next line.
        Intent open = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        WalletActivity wallet = Robolectric.buildActivity(WalletActivity.class, open).setup().get();
        assertEquals(WalletActivity.class.getName(), open.getComponent().getClassName());
        TextView money = wallet.findViewById(R.id.tv_money);
        // The balance arrives from the server after setup, so the test polls instead of reading it
        // at once.
        waitUntil(() -> "128.50".equals(money.getText().toString()));
        RecyclerView list = wallet.findViewById(R.id.recyclerView_right);
        // A RecyclerView has no child rows until it is measured and laid out; 1080 by 1920 is tall
        // enough to bind all three referral rows.
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 1920);
        String[] kinds = {"非会员", "月度会员", "年度会员"};
        assertEquals(3, list.getChildCount());
        for (int i = 0; i < 3; i++) {
            // Row i shows the masked number ending in i+1 and the membership kind at the same
            // index, so the rows must come back in that order.
            assertEquals("139****100" + (i + 1), text(list.getChildAt(i), R.id.tv_phone));
            assertEquals(kinds[i], text(list.getChildAt(i), R.id.tv_vip));
        }

        ShadowActivity.IntentForResult request = withdraw(wallet);
        // The wallet passes its current balance to the form as the "tag" extra, which the form
        // shows as the available amount.
        assertEquals("128.50", request.intent.getStringExtra("tag"));
        CrashActivity crash = Robolectric.buildActivity(CrashActivity.class, request.intent).setup().get();
        assertEquals("128.50", text(crash, R.id.tv_money));
        // Withdrawing 100.5 from 128.50 leaves 28.00, which is the balance the wallet must show
        // after the result comes back.
        fill(crash, "100.5", "zhangming@example.com", "张明", "zhangming@example.com", "110101198001011234", "13800000001");
        click(crash.findViewById(R.id.btn_confirm));
        // Waits until the success dialog with its tv_know button exists, because submission
        // completes asynchronously.
        waitUntil(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().findViewById(R.id.tv_know) != null);
        assertEquals("提现申请已提交", ShadowToast.getTextOfLatestToast());
        Dialog done = ShadowDialog.getLatestDialog();
        click(done.findViewById(R.id.tv_know));
        assertTrue(crash.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(crash).getResultCode());
        // Robolectric does not deliver activity results on its own, so the form's result code and
        // intent are forwarded to the wallet with the original request.
        shadowOf(wallet).receiveResult(request.intent, shadowOf(crash).getResultCode(), shadowOf(crash).getResultIntent());
        waitUntil(() -> "28.00".equals(money.getText().toString()));

        request = withdraw(wallet);
        CrashActivity second = Robolectric.buildActivity(CrashActivity.class, request.intent).setup().get();
        // The second form must receive the reduced balance, which shows the wallet reloaded it
        // after the first withdrawal.
        assertEquals("28.00", text(second, R.id.tv_money));
        fill(second, "10", "zhangming@example.com", "张明", "zhangming@example.com", "110101198001011234", "13800000001");
        click(second.findViewById(R.id.btn_confirm));
        waitUntil(() -> "每周只能提现一次".equals(ShadowToast.getTextOfLatestToast()));
        // A refused withdrawal leaves the form open so the user can see the message.
        assertFalse(second.isFinishing());
    }

    @Test
    public void withdrawalChecksItsFieldsInTurn() {
        // Opening the form without the wallet needs only the "tag" balance extra; 50.00 sets the
        // ceiling for the amount checks below.
        Intent fromWallet = new Intent(RuntimeEnvironment.getApplication(), CrashActivity.class).putExtra("tag", "50.00");
        CrashActivity crash = Robolectric.buildActivity(CrashActivity.class, fromWallet).setup().get();
        String[] values = {"20", "li@example.com", "李华", "li@example.net", "310101198505052345", "13800000002"};
        String[] messages = {"请输入提现金额", "请输入提现支付宝账号", "请输入提现真实名字", "请再次输入支付宝账号",
                "请输入身份证号码", "请输入联系电话", "两次输入的支付宝账号不一致"};
        // Each click reports the first missing input, and the loop then fills that field so the
        // next click reaches the next check; the seventh message comes from the fourth value
        // differing from the second, and no field is filled after it.
        for (int i = 0; i < messages.length; i++) {
            click(crash.findViewById(R.id.btn_confirm));
            assertEquals(messages[i], ShadowToast.getTextOfLatestToast());
            if (i < values.length) {
                ((EditText) crash.findViewById(FIELDS[i])).setText(values[i]);
            }
        }
        // Sets the amount to 0 and makes both account fields match, keeping the ID number and
        // phone from the loop.
        fill(crash, "0", "li@example.com", "李华", "li@example.com");
        click(crash.findViewById(R.id.btn_confirm));
        assertEquals("提现的金额不能为0", ShadowToast.getTextOfLatestToast());
        // 50.01 is one cent above the 50.00 balance.
        fill(crash, "50.01");
        click(crash.findViewById(R.id.btn_confirm));
        assertEquals("提现的金额不能大于余额", ShadowToast.getTextOfLatestToast());
        // A lone dot passes the empty check but is not a valid amount.
        fill(crash, ".");
        click(crash.findViewById(R.id.btn_confirm));
        assertEquals("请输入正确的提现金额", ShadowToast.getTextOfLatestToast());
        // After idling, no dialog and an unfinished form show that none of the rejected inputs
        // were submitted.
        idleFor(1000);
        assertNull(ShadowDialog.getLatestDialog());
        assertFalse(crash.isFinishing());
    }
}
