/*
 * Robolectric tests for a fundraising project's follow-up screens: the donation ranking,
 * confirmations, treatment updates, withdrawals and replies to donors. Each test builds its
 * activity directly, passing either a ProjectBean under "bean" or a project id string under "tag",
 * and waits on server replies with waitUntil. A bean comes from idOnly, which carries only an id,
 * or from myProject, which asks HttpHelperUser for the logged-in user's projects. newProject first
 * creates a project so that a second user can confirm it. The validation tests click submit again
 * and again, asserting the next toast and then filling only the field it names. The photo tests go
 * through pickPhoto, which answers the gallery intent with a temporary PNG and waits for the
 * grid's adapter to report a change, and every list check first lays the RecyclerView out tall
 * enough to bind all of its rows.
 */
package com.telvinix.chronic.disease.ui.activity.second;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.net.Uri;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.telvinix.chronic.disease.R;
import com.telvinix.chronic.disease.ServerSupport;
import com.telvinix.chronic.disease.base.WebViewActivity;
import com.telvinix.chronic.disease.http.base.BaseResult;
import com.telvinix.chronic.disease.http.httphelper.HttpHelperUser;
import com.telvinix.chronic.disease.http.httphelper.HttpRequestParams;
import com.telvinix.chronic.disease.ui.bean.ProjectBean;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Base64;
import java.util.List;

import static com.telvinix.chronic.disease.ServerSupport.click;
import static com.telvinix.chronic.disease.ServerSupport.servedPicture;
import static com.telvinix.chronic.disease.ServerSupport.waitUntil;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** A project's follow-up screens: donations, confirmations, treatment updates, withdrawals, replies. */
@RunWith(RobolectricTestRunner.class)
public class ProjectFollowUpTest {

    /** A 1x1 PNG, the picture the tests pick from the gallery. */
    private static final byte[] PNG = Base64.getDecoder().decode(
            "iVBORw0KGgoAAAANSUhEUgAAAAEAAAABCAYAAAAfFcSJAAAADUlEQVR42mNk+M9QDwADhgGAWjR9awAAAABJRU5ErkJggg==");

    /**
     * One application instance serves every intent, permission grant and shadow lookup in the
     * class.
     */
    private final Application app = RuntimeEnvironment.getApplication();

    @Before
    public void setUp() {
        ServerSupport.freshApp();
        // Granted before each test, because pickPhoto answers the gallery with a file on disk.
        shadowOf(app).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE);
    }

    @Test
    public void donationRankingShowsAmountsMessagesAndReplies() {
        // Project 104 is the fixture whose ranking has exactly the four donors asserted below; an
        // id-only bean is enough for this screen.
        ListOfContributionsActivity a = start(ListOfContributionsActivity.class, idOnly(104));
        RecyclerView rv = a.findViewById(R.id.recyclerView);
        waitUntil(() -> rv.getAdapter().getItemCount() == 4);
        List<View> rows = rows(rv);
        String[] names = {"王芳", "刘强", "陈静", "匿名用户"};
        String[] prices = {"5000", "2000", "500", "200"};
        for (int i = 0; i < 4; i++) {
            // The rank column counts from 1 in list order, so the highest donation must come
            // first.
            assertEquals(i + 1 + "", text(rows.get(i), R.id.tv_id));
            assertEquals(names[i], text(rows.get(i), R.id.tv_name));
            assertEquals("爱心帮助了" + prices[i] + "元", text(rows.get(i), R.id.tv_money));
        }
        assertEquals("加油，一定会好起来", text(rows.get(0), R.id.tv_content1));
        assertEquals("发起人：谢谢您的帮助", text(rows.get(0), R.id.tv_content2));
        // Row 0 has a donor message and an owner reply, so both lines show; row 2 has no message,
        // so its message line is hidden.
        assertTrue(shown(rows.get(0), R.id.tv_content2));
        assertFalse(shown(rows.get(2), R.id.tv_content1));
    }

    @Test
    public void confirmationsShowInTwoTabsWithTheirCounts() {
        RealFormalActivity a = start(RealFormalActivity.class, idOnly(104));
        RecyclerView rv = a.findViewById(R.id.recyclerView);
        waitUntil(() -> rv.getAdapter().getItemCount() > 0);
        List<String> all = texts(rv, R.id.tv_name);
        assertTrue(all.containsAll(Arrays.asList("张丽", "孙医生", "周伟")));
        // The tab label counts every confirmation, so it must equal the number of rows in the all
        // tab.
        assertEquals("所有证明（" + all.size() + "）", text(a, R.id.tv_all));

        click(a.findViewById(R.id.ll_hospital));
        // Switching to the hospital tab reloads the list with a filter, so the test waits for the
        // count to drop below the unfiltered total.
        waitUntil(() -> rv.getAdapter().getItemCount() < all.size());
        assertTrue(texts(rv, R.id.tv_name).contains("孙医生"));
        assertFalse(texts(rv, R.id.tv_name).contains("张丽"));
        assertEquals("医护证明（" + rv.getAdapter().getItemCount() + "）", text(a, R.id.tv_hospital));
        assertEquals(View.VISIBLE, a.findViewById(R.id.vl_hospital).getVisibility());
        // Only the selected tab's underline is visible, and the other is INVISIBLE rather than
        // GONE.
        assertEquals(View.INVISIBLE, a.findViewById(R.id.vl_all).getVisibility());

        click(a.findViewById(R.id.tv_formal));
        // The confirm entry on this screen only shows the hint toast, and no new screen is
        // checked.
        assertEquals("温馨提示：不能给自己证实哟，请邀请亲友，医护人员证实。", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void aConfirmationForAnotherUsersProjectIsStoredAndListed() {
        // newProject logs in its owner, and the next line switches to another user so this
        // confirmation is for someone else's project.
        int zid = newProject("13900000901").getId();
        ServerSupport.login("13900000902");
        // This screen takes the project id as a String extra, which is why zid is turned into
        // text.
        FormalFillActivity a = Robolectric.buildActivity(FormalFillActivity.class,
                new Intent(app, FormalFillActivity.class).putExtra("tag", zid + "")).setup().get();
        click(a.findViewById(R.id.ll_relative));
        PopupWindow popup = shadowOf(app).getLatestPopupWindow();
        assertTrue(popup.isShowing());
        // The dim mask is shown while the relation popup is open and set back to GONE when a
        // choice closes it.
        assertEquals(View.VISIBLE, a.findViewById(R.id.vi_mask).getVisibility());
        int[] choices = {R.id.view_tv_choose1, R.id.view_tv_choose2, R.id.view_tv_choose3, R.id.view_tv_choose4,
                R.id.view_tv_choose5, R.id.view_tv_choose6, R.id.view_tv_choose7};
        List<String> labels = new ArrayList<>();
        for (int id : choices) {
            labels.add(((TextView) popup.getContentView().findViewById(id)).getText().toString());
        }
        assertEquals(Arrays.asList("亲属", "朋友", "同事", "同学", "邻居", "医护人员", "其他"), labels);
        // The sixth choice is the medical-staff relation, which is what later makes the hospital
        // tab count this confirmation.
        click(popup.getContentView().findViewById(R.id.view_tv_choose6));
        assertFalse(popup.isShowing());
        assertEquals(View.GONE, a.findViewById(R.id.vi_mask).getVisibility());
        assertEquals("医护人员", text(a, R.id.tv_relative));

        fillConfirmation(a);
        click(a.findViewById(R.id.toolbar_right_menu));
        // Submission is asynchronous, so the test waits for the screen to close before reading the
        // toast and the result code.
        waitUntil(a::isFinishing);
        assertEquals("证实成功", ShadowToast.getTextOfLatestToast());
        assertEquals(Activity.RESULT_OK, shadowOf(a).getResultCode());

        // The new project has no other confirmations, so exactly one row is expected, and it is
        // counted in both tabs.
        RealFormalActivity list = start(RealFormalActivity.class, idOnly(zid));
        RecyclerView rv = list.findViewById(R.id.recyclerView);
        waitUntil(() -> rv.getAdapter().getItemCount() == 1);
        View row = rows(rv).get(0);
        assertEquals("赵医生", text(row, R.id.tv_name));
        assertEquals("医护人员", text(row, R.id.tv_label_relatives));
        assertEquals("患者在我院治疗，情况属实。", text(row, R.id.tv_content));
        assertEquals("所有证明（1）", text(list, R.id.tv_all));
        assertEquals("医护证明（1）", text(list, R.id.tv_hospital));
    }

    @Test
    public void confirmationChecksRunInOrderAndTheOwnerIsRefused() {
        // This user owns project 104, since myProject(104) finds it for the same login elsewhere.
        ServerSupport.login("13800000001");
        FormalFillActivity a = Robolectric.buildActivity(FormalFillActivity.class,
                new Intent(app, FormalFillActivity.class).putExtra("tag", "104")).setup().get();
        // The 0 entry stands for the relation, which is chosen from a popup and not typed.
        int[] fields = {0, R.id.et_name, R.id.et_id, R.id.et_hs_name, R.id.et_hs, R.id.et_hs_money, R.id.et_hs_content};
        String[] values = {"朋友", "周伟", "110101199001011234", "张小明", "尿毒症", "100", "情况属实。"};
        String[] messages = {"请选择亲戚关系", "请输入证实者姓名", "请输入证实者身份证号", "请输入患者姓名",
                "请输入所患疾病", "请输入捐款金额", "请输入证实内容"};
        // Each click reports the first missing field, and the loop then supplies it: for i=0 it
        // picks the second popup choice, and for every later i it types values[i].
        for (int i = 0; i < fields.length; i++) {
            click(a.findViewById(R.id.toolbar_right_menu));
            assertEquals(messages[i], ShadowToast.getTextOfLatestToast());
            if (i == 0) {
                click(a.findViewById(R.id.ll_relative));
                click(shadowOf(app).getLatestPopupWindow().getContentView().findViewById(R.id.view_tv_choose2));
            } else {
                type(a, fields[i], values[i]);
            }
        }
        // With every field filled, submission is refused for the owner and the screen closes, so
        // the wait is on isFinishing.
        click(a.findViewById(R.id.toolbar_right_menu));
        waitUntil(a::isFinishing);
        assertEquals("不能给自己证实哟", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void treatmentProgressListsUpdatesAndEnlargesAPhoto() {
        TreatmentProgressActivity a = start(TreatmentProgressActivity.class, idOnly(104));
        RecyclerView rv = a.findViewById(R.id.recyclerView);
        // At least two updates are expected, a withdrawal and a plain update, and rows are then
        // found by title instead of by position.
        waitUntil(() -> rv.getAdapter().getItemCount() >= 2);
        View withdrawal = row(rv, R.id.tv_title, "申请提现用于透析费用");
        assertTrue(shown(withdrawal, R.id.ll_detail));
        assertEquals("提现人：发起人张明", text(withdrawal, R.id.tv_content));
        assertEquals("提现金额：2000元", text(withdrawal, R.id.tv_content3));
        assertEquals("资金用途：支付三月份透析费用", text(withdrawal, R.id.tv_content1));
        assertEquals("提现时间：2024-03-20 10:00:00", text(withdrawal, R.id.tv_date1));
        // A withdrawal row uses the detail block with its own proof grid holding one picture and
        // hides the update photo grid.
        assertEquals(1, grid(withdrawal, R.id.item_recyclerView).getAdapter().getItemCount());
        assertFalse(shown(withdrawal, R.id.item_recyclerView1));

        View update = row(rv, R.id.tv_title, "第一次透析顺利完成");
        assertEquals("2024-03-06 10:00:00", text(update, R.id.tv_date));
        // A plain update row shows the opposite arrangement: no detail block and no proof grid,
        // only the update photo grid.
        assertFalse(shown(update, R.id.ll_detail));
        assertFalse(shown(update, R.id.item_recyclerView));
        RecyclerView photos = grid(update, R.id.item_recyclerView1);
        assertEquals(2, photos.getAdapter().getItemCount());
        // Tapping the second photo shows the enlarged image over a backdrop; tapping the backdrop
        // hides both.
        click(photos.findViewHolderForAdapterPosition(1).itemView.findViewById(R.id.iv_add_photo));
        assertEquals(View.VISIBLE, a.findViewById(R.id.enlargeImageview).getVisibility());
        assertEquals(View.VISIBLE, a.findViewById(R.id.bg).getVisibility());
        click(a.findViewById(R.id.bg));
        assertEquals(View.GONE, a.findViewById(R.id.enlargeImageview).getVisibility());
        assertEquals(View.GONE, a.findViewById(R.id.bg).getVisibility());
    }

    @Test
    public void ownerPublishesAnUpdateWithPhotosAndSeesItInTheList() throws Exception {
        ServerSupport.login("13800000001");
        // The owner's screen needs the full bean from the project list, not just an id.
        TreatmentDynamicsActivity list = start(TreatmentDynamicsActivity.class, myProject(104));
        RecyclerView rv = list.findViewById(R.id.recyclerView);
        waitUntil(() -> rv.getAdapter().getItemCount() >= 2);
        assertTrue(shown(row(rv, R.id.tv_title, "申请提现用于透析费用"), R.id.ll_detail));
        // The publish action label in the toolbar is checked before it is tapped.
        assertEquals("发布", text(list, R.id.toolbar_right_menu));

        click(list.findViewById(R.id.toolbar_right_menu));
        // The publish screen receives the project id as the "tag" string.
        Intent publish = shadowOf(list).getNextStartedActivity();
        assertEquals(ReleaseDynamicActivity.class.getName(), publish.getComponent().getClassName());
        assertEquals("104", publish.getStringExtra("tag"));
        ReleaseDynamicActivity a = Robolectric.buildActivity(ReleaseDynamicActivity.class, publish).setup().get();
        RecyclerView grid = a.findViewById(R.id.jrc_add_photo);
        pickPhoto(a, grid);
        pickPhoto(a, grid);
        // Two picked photos plus the trailing add slot make three grid items.
        assertEquals(3, grid.getAdapter().getItemCount());
        layout(grid);
        // servedPicture reads what each thumbnail loaded back from the test server, so matching
        // PNG shows that the upload round-trips.
        assertArrayEquals(PNG, servedPicture(grid.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.iv_add_photo)));
        assertArrayEquals(PNG, servedPicture(grid.findViewHolderForAdapterPosition(1).itemView.findViewById(R.id.iv_add_photo)));
        click(grid.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.iv_delete));
        // Deleting the first photo leaves one photo and the add slot.
        assertEquals(2, grid.getAdapter().getItemCount());

        String title = "第三次透析后指标好转";
        type(a, R.id.et_desc, title);
        click(a.findViewById(R.id.btn_publish));
        waitUntil(a::isFinishing);
        assertEquals("发布成功", ShadowToast.getTextOfLatestToast());
        assertEquals(Activity.RESULT_OK, shadowOf(a).getResultCode());

        // The list reloads only when the publish result is forwarded to it, so the test delivers
        // RESULT_OK by hand.
        shadowOf(list).receiveResult(publish, Activity.RESULT_OK, null);
        waitUntil(() -> texts(rv, R.id.tv_title).contains(title));
        View mine = row(rv, R.id.tv_title, title);
        assertFalse(shown(mine, R.id.ll_detail));
        // Only one photo was left after the delete, so the new update's grid holds one item.
        assertEquals(1, grid(mine, R.id.item_recyclerView1).getAdapter().getItemCount());
        for (View row : rows(rv)) {
            // Every row must show one of the two detail layouts, and the row's title is the
            // failure message.
            assertTrue(text(row, R.id.tv_title), shown(row, R.id.ll_detail) || shown(row, R.id.ll_detail1));
        }
    }

    @Test
    public void withoutUpdatesBothUpdateScreensHideTheListAndTheOwnersHints() {
        ServerSupport.login("13800000002");
        // Project 108 has no updates, so the owner's screen hides its list and shows the hint
        // toast.
        TreatmentDynamicsActivity owner = start(TreatmentDynamicsActivity.class, myProject(108));
        waitUntil(() -> "点击右上角即时发布治疗动态".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(View.GONE, owner.findViewById(R.id.recyclerView).getVisibility());

        // Clearing toasts lets the assertNull below check only toasts raised by the reader's
        // screen.
        ShadowToast.reset();
        TreatmentProgressActivity reader = start(TreatmentProgressActivity.class, idOnly(108));
        waitUntil(() -> reader.findViewById(R.id.recyclerView).getVisibility() == View.GONE);
        assertNull(ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void publishingNeedsATextAndAPhotoAndTakesAtMostEight() throws Exception {
        ServerSupport.login("13800000001");
        ReleaseDynamicActivity a = Robolectric.buildActivity(ReleaseDynamicActivity.class,
                new Intent(app, ReleaseDynamicActivity.class).putExtra("tag", "104")).setup().get();
        // The description is checked before the photos, so the first click complains about text
        // even though no photo exists yet.
        click(a.findViewById(R.id.btn_publish));
        assertEquals("请输入描述内容", ShadowToast.getTextOfLatestToast());
        type(a, R.id.et_desc, "复查结果");
        click(a.findViewById(R.id.btn_publish));
        assertEquals("请上传相关图片", ShadowToast.getTextOfLatestToast());

        RecyclerView grid = a.findViewById(R.id.jrc_add_photo);
        // Each pick taps the current last item, which is the add slot while fewer than eight
        // photos exist; after seven picks the grid holds 8 items (7 photos and the slot).
        for (int i = 0; i < 8; i++) {
            pickPhoto(a, grid);
        }
        // After the eighth pick the count stays at 8 instead of reaching 9, because the add slot
        // is no longer there.
        assertEquals(8, grid.getAdapter().getItemCount());
        layout(grid);
        // Position 7 is now a photo, so tapping it must not open a new chooser; an unchanged
        // latest dialog shows this.
        Dialog before = ShadowDialog.getLatestDialog();
        click(grid.findViewHolderForAdapterPosition(7).itemView.findViewById(R.id.iv_add_photo));
        assertEquals(before, ShadowDialog.getLatestDialog());
    }

    @Test
    public void withdrawalIsRequestedWithAProofThenListedWithTheOthers() throws Exception {
        ServerSupport.login("13800000001");
        ApplyCrashActivity a = start(ApplyCrashActivity.class, myProject(104));
        click(a.findViewById(R.id.tv_agree));
        // peek waits for the agreement intent without taking it, so getNextStartedActivity can
        // still return it.
        waitUntil(() -> peek(a) != null);
        Intent agreement = shadowOf(a).getNextStartedActivity();
        assertEquals(WebViewActivity.class.getName(), agreement.getComponent().getClassName());
        assertEquals("平台协议", agreement.getBundleExtra("data").getString("title"));
        assertTrue(agreement.getBundleExtra("data").getString("url").endsWith("page/agreement"));
        assertEquals("提现记录", text(a, R.id.toolbar_right_menu));
        click(a.findViewById(R.id.toolbar_right_menu));
        // The records intent is kept so the list can be built after the withdrawal is submitted.
        Intent records = shadowOf(a).getNextStartedActivity();
        assertEquals(CrashRecordActivity.class.getName(), records.getComponent().getClassName());

        RecyclerView grid = a.findViewById(R.id.jc_add_photo);
        pickPhoto(a, grid);
        assertEquals(1, grid.getAdapter().getItemCount());
        assertArrayEquals(PNG, servedPicture(grid.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.iv_add_photo)));
        // The nanoTime suffix makes the purpose unique, so row() finds this request and no other
        // among the existing records.
        String use = "购买透析耗材，第" + System.nanoTime() + "批";
        fillWithdrawal(a, "1", use);
        click(a.findViewById(R.id.btn_commit));
        // Submission is asynchronous, so the test waits for the success dialog's tv_know button
        // before tapping it.
        waitUntil(() -> ShadowDialog.getLatestDialog().findViewById(R.id.tv_know) != null);
        click(ShadowDialog.getLatestDialog().findViewById(R.id.tv_know));
        assertTrue(a.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(a).getResultCode());

        CrashRecordActivity r = Robolectric.buildActivity(CrashRecordActivity.class, records).setup().get();
        RecyclerView rv = r.findViewById(R.id.recyclerView);
        // The list must hold at least four records before rows are matched by their text.
        waitUntil(() -> rv.getAdapter().getItemCount() >= 4);
        View pending = row(rv, R.id.tv_crash_money, "资金用途：" + use);
        // A pending request has an empty state label, and its amount is shown with a minus sign.
        assertEquals("", text(pending, R.id.tv_state));
        assertEquals("-1", text(pending, R.id.tv_money));
        View paid = row(rv, R.id.tv_user, "订单号：TX20240320100001");
        assertEquals("打款成功", text(paid, R.id.tv_state));
        // A paid record hides the bottom bar; a failed one shows it with a link to the reason
        // page.
        assertFalse(shown(paid, R.id.ll_bottom));
        View failed = row(rv, R.id.tv_user, "订单号：TX20240315100003");
        assertEquals("提现失败", text(failed, R.id.tv_state));
        assertEquals("-3000", text(failed, R.id.tv_money));
        assertEquals("时间：2024-03-15 10:00:00", text(failed, R.id.tv_date));
        assertTrue(shown(failed, R.id.ll_bottom));
        // The reason opens in a web page whose title and url come in the "data" bundle.
        click(failed.findViewById(R.id.tv_look_reason));
        waitUntil(() -> peek(r) != null);
        Intent reason = shadowOf(r).getNextStartedActivity();
        assertEquals("提现原因", reason.getBundleExtra("data").getString("title"));
        assertTrue(reason.getBundleExtra("data").getString("url").endsWith("page/reason-243"));
    }

    @Test
    public void withdrawalChecksRunInOrderUpToTheTargetAndTheServerCanRefuse() throws Exception {
        ServerSupport.login("13800000001");
        ApplyCrashActivity a = start(ApplyCrashActivity.class, myProject(104));
        // Entries repeat on purpose: i=3 types a mismatched confirmation and i=4 fixes it, 0 at
        // i=6 means picking a proof photo, and i=10 and i=11 rewrite the amount.
        int[] fields = {R.id.et_name, R.id.et_crash_bank, R.id.et_crash_bank_username, R.id.et_crash_bank_username_confirm,
                R.id.et_crash_bank_username_confirm, R.id.et_crash_money, 0, R.id.et_crash_contact_person,
                R.id.et_crash_contact_phone, R.id.et_crash_money_use, R.id.et_crash_money, R.id.et_crash_money};
        String[] values = {"张明", "工商银行海淀支行", "6222000000000001", "6222000000000009", "6222000000000001",
                "100001", null, "孙医生", "010-62345678", "透析费用", ".", "100000"};
        String[] messages = {"请输入银行开户人姓名", "请输入银行开户行", "请输入银行开户账号", "请确认输入银行开户账号",
                "银行账号两次输入不一致", "请输入提现金额", "请上传医院证明", "请输入医院联系人姓名", "请输入医院联系人电话",
                "请输入提现金额用途", "提现的金额不能大于筹款金额", "请输入正确的提现金额"};
        // Worked through: at i=5 the amount is set to 100001, which at i=10 trips the target
        // check; it is then set to "." (invalid at i=11) and then to 100000, which passes every
        // local check.
        for (int i = 0; i < fields.length; i++) {
            click(a.findViewById(R.id.btn_commit));
            assertEquals(messages[i], ShadowToast.getTextOfLatestToast());
            if (fields[i] == 0) {
                pickPhoto(a, a.findViewById(R.id.jc_add_photo));
            } else {
                type(a, fields[i], values[i]);
            }
        }
        // 100000 is within the target but more than the donations available to withdraw, so the
        // server refuses it and the screen stays open.
        click(a.findViewById(R.id.btn_commit));
        waitUntil(() -> "提现金额超过可提现的善款".equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(a.isFinishing());
    }

    @Test
    public void replyingToADonorStoresTheReplyUnderTheDonation() {
        ServerSupport.login("13800000001");
        RaiseRocordActivity a = start(RaiseRocordActivity.class, myProject(104));
        RecyclerView rv = a.findViewById(R.id.recyclerView);
        // The records hold at least four donations before the rows are searched.
        waitUntil(() -> rv.getAdapter().getItemCount() >= 4);
        View replied = row(rv, R.id.tv_name, "王芳");
        assertEquals("回复内容：谢谢您的帮助", text(replied, R.id.tv_reply));
        // A donor who already has a reply shows it, and that row's reply button is hidden.
        assertFalse(shown(replied, R.id.tv_re));
        assertEquals("5000", text(replied, R.id.tv_money));

        View open = null;
        // Picks the first row whose reply button is still visible.
        for (View row : rows(rv)) {
            open = open == null && shown(row, R.id.tv_re) ? row : open;
        }
        String donor = text(open, R.id.tv_name);
        click(open.findViewById(R.id.tv_re));
        Dialog box = ShadowDialog.getLatestDialog();
        click(box.findViewById(R.id.btn_send));
        assertEquals("请输入评论的内容", ShadowToast.getTextOfLatestToast());
        // Sending an empty reply shows a toast and keeps the dialog open.
        assertTrue(box.isShowing());

        String reply = "谢谢" + donor + "的支持";
        ((EditText) box.findViewById(R.id.et_content)).setText(reply);
        click(box.findViewById(R.id.btn_send));
        // A successful send closes the dialog and shows the success toast; the wait covers both
        // because the send is asynchronous.
        waitUntil(() -> !box.isShowing() && "回复成功".equals(ShadowToast.getTextOfLatestToast()));
        // The row is looked up again on each poll because the list reloads and rebinds its views
        // after the reply.
        waitUntil(() -> text(row(rv, R.id.tv_name, donor), R.id.tv_reply).equals("回复内容：" + reply));
        assertFalse(shown(row(rv, R.id.tv_name, donor), R.id.tv_re));
    }

    // ---------------------------------------------------------------- helpers

    private <T extends Activity> T start(Class<T> screen, ProjectBean bean) {
        // setup runs the activity through create, start and resume, so its first server request is
        // already under way when this returns.
        return Robolectric.buildActivity(screen, new Intent(app, screen).putExtra("bean", bean)).setup().get();
    }

    /** The bean RaiseDetailActivity passes on when it was opened with the project id as "tag". */
    private static ProjectBean idOnly(int id) {
        // Only the id is set; every other bean field keeps its default.
        ProjectBean bean = new ProjectBean();
        bean.setId(id);
        return bean;
    }

    /** The logged-in user's project as ReiseProjectActivity lists it (id 0: the first one). */
    private ProjectBean myProject(int id) {
        // A one-slot array lets the asynchronous callback hand its result back, and the wait polls
        // until got[0] is filled.
        Object[] got = new Object[1];
        HttpHelperUser.getInstance(app).projectList(new ServerSupport.Result<BaseResult<List<ProjectBean>>>(got),
                HttpRequestParams.includeToken());
        waitUntil(() -> got[0] != null);
        for (ProjectBean bean : ((BaseResult<List<ProjectBean>>) got[0]).getData()) {
            // An id of 0 returns the first project in the list; otherwise the ids must match
            // exactly.
            if (id == 0 || bean.getId() == id) {
                return bean;
            }
        }
        // Fails the test when the logged-in user has no project with that id.
        throw new AssertionError("no project " + id);
    }

    /** A project that a fresh user starts through api/User/zhongchousend. */
    private ProjectBean newProject(String owner) {
        ServerSupport.login(owner);
        Object[] got = new Object[1];
        // Creates the project through setProjectInfo and waits for the reply before reading the
        // list back.
        HttpHelperUser.getInstance(app).setProjectInfo(new ServerSupport.Result<String>(got), HttpRequestParams.setProjectInfo(
                "母亲肺癌化疗筹款", "50000", "母亲确诊肺癌，需要化疗。", "王五", owner, "北京某医院", "母子", "[]", "2", "3",
                "王五", "6222000000000003", "工商银行", ""));
        waitUntil(() -> got[0] != null);
        // A user who has just created a project has only that one, so the first entry is the new
        // project.
        return myProject(0);
    }

    private static void fillConfirmation(Activity a) {
        type(a, R.id.et_name, "赵医生");
        type(a, R.id.et_id, "110101198001011234");
        type(a, R.id.et_hs_name, "王五的母亲");
        type(a, R.id.et_hs, "肺癌");
        type(a, R.id.et_hs_money, "200");
        type(a, R.id.et_hs_content, "患者在我院治疗，情况属实。");
    }

    private static void fillWithdrawal(Activity a, String amount, String use) {
        type(a, R.id.et_name, "张明");
        type(a, R.id.et_crash_bank, "工商银行海淀支行");
        type(a, R.id.et_crash_bank_username, "6222000000000001");
        type(a, R.id.et_crash_bank_username_confirm, "6222000000000001");
        type(a, R.id.et_crash_money, amount);
        type(a, R.id.et_crash_contact_person, "孙医生");
        type(a, R.id.et_crash_contact_phone, "010-62345678");
        type(a, R.id.et_crash_money_use, use);
    }

    /** Taps the grid's add slot, picks 从相册选择 and answers the gallery with a small PNG; waits for the upload. */
    private static void pickPhoto(Activity a, RecyclerView grid) throws Exception {
        // The add slot is always the grid's last item, so position before-1 is tapped.
        int before = grid.getAdapter().getItemCount();
        layout(grid);
        click(grid.findViewHolderForAdapterPosition(before - 1).itemView.findViewById(R.id.iv_add_photo));
        AlertDialog chooser = (AlertDialog) ShadowDialog.getLatestDialog();
        // List position 1 is the second chooser entry, the gallery choice.
        chooser.getListView().performItemClick(null, 1, 1);
        // Gives the main looper a moment to run the click before the started intent is read.
        ServerSupport.idleFor(10);
        Intent pick = shadowOf(a).getNextStartedActivity();
        assertEquals(Intent.ACTION_PICK, pick.getAction());
        // The gallery answer points at a real temporary file holding the PNG bytes.
        File png = File.createTempFile("proof", ".png");
        Files.write(png.toPath(), PNG);
        boolean[] changed = {false};
        // The observer is registered before the result is delivered, so the change made when the
        // upload finishes is not missed.
        grid.getAdapter().registerAdapterDataObserver(new RecyclerView.AdapterDataObserver() {
            @Override
            public void onChanged() {
                changed[0] = true;
            }
        });
        shadowOf(a).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(png)));
        // Returns only after the adapter reports a change, so callers can count items right away.
        waitUntil(() -> changed[0]);
    }

    private static Intent peek(Activity a) {
        // Peeking leaves the intent in the queue, so a later getNextStartedActivity still returns
        // it.
        return shadowOf(a).peekNextStartedActivity();
    }

    private static void type(Activity a, int id, String text) {
        ((EditText) a.findViewById(id)).setText(text);
    }

    private static String text(Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    private static String text(View row, int id) {
        return ((TextView) row.findViewById(id)).getText().toString();
    }

    private static boolean shown(View row, int id) {
        return row.findViewById(id).getVisibility() == View.VISIBLE;
    }

    private static void layout(RecyclerView rv) {
        // A fixed 1080 by 20000 area is tall enough to bind every row in these lists, so children
        // can be read by index.
        rv.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(20000, View.MeasureSpec.EXACTLY));
        rv.layout(0, 0, 1080, 20000);
    }

    /** Every row of the list, laid out on a tall screen so that all of them are bound. */
    private static List<View> rows(RecyclerView rv) {
        layout(rv);
        List<View> out = new ArrayList<>();
        for (int i = 0; i < rv.getChildCount(); i++) {
            out.add(rv.getChildAt(i));
        }
        return out;
    }

    private static List<String> texts(RecyclerView rv, int id) {
        List<String> out = new ArrayList<>();
        for (View row : rows(rv)) {
            out.add(text(row, id));
        }
        return out;
    }

    /**
     * Returns the first row whose text at id equals the given text exactly, and fails the test if
     * none matches.
     */
    private static View row(RecyclerView rv, int id, String text) {
        for (View row : rows(rv)) {
            if (text(row, id).equals(text)) {
                return row;
            }
        }
        throw new AssertionError("no row with " + text);
    }

    private static RecyclerView grid(View row, int id) {
        RecyclerView grid = row.findViewById(id);
        // The adapter must be set before layout, or the grid would have no view holders to read.
        assertNotNull(grid.getAdapter());
        layout(grid);
        return grid;
    }
}
