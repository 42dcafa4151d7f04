/*
 * Robolectric tests for the detail screen of a published project, and for the tips page, report,
 * donation, create form, follow-up lists, enlarged photos and sharing it leads to, all against the
 * test server. Most tests reach project 104 the way a user does, through open104: log in as the
 * seeded owner, open the list and tap that row. opens() checks both the target screen and that any
 * "bean" extra is project 104. Other tests start the detail directly with only a "tag" id or with
 * an unknown project.
 */
package com.telvinix.chronic.disease.ui.activity.second;

import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.TextView;

import com.telvinix.chronic.disease.R;
import com.telvinix.chronic.disease.ServerSupport;
import com.telvinix.chronic.disease.base.WebViewActivity;
import com.telvinix.chronic.disease.http.httphelper.HttpHelperUser;
import com.telvinix.chronic.disease.http.httphelper.HttpRequestParams;
import com.telvinix.chronic.disease.ui.bean.DetailBean;
import com.telvinix.chronic.disease.ui.bean.ProjectBean;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import static com.telvinix.chronic.disease.ServerSupport.click;
import static com.telvinix.chronic.disease.ServerSupport.waitUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** A published project's detail and what it leads to: tips, report, donating, the create form, photos and sharing. */
@RunWith(RobolectricTestRunner.class)
public class RaiseDetailTest {

    private Application app;

    @Before
    public void setUp() {
        ServerSupport.freshApp();
        app = RuntimeEnvironment.getApplication();
    }

    private Intent started() {
        Intent[] got = new Intent[1];
        waitUntil(() -> (got[0] = shadowOf(app).getNextStartedActivity()) != null);
        return got[0];
    }

    private static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    /**
     * Returns the visibility constant (VISIBLE, INVISIBLE or GONE) of the view with that id.
     */
    private static int shown(View root, int id) {
        return root.findViewById(id).getVisibility();
    }

    private static View item(View root, int list, int i) {
        RecyclerView rv = root.findViewById(list);
        // Lays the list out tall enough that every row is bound and has a view holder.
        rv.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(20000, View.MeasureSpec.EXACTLY));
        rv.layout(0, 0, 1080, 20000);
        return rv.findViewHolderForAdapterPosition(i).itemView;
    }

    private static int count(View root, int list) {
        return ((RecyclerView) root.findViewById(list)).getAdapter().getItemCount();
    }

    /**
     * Fails unless the intent targets the given class; when a "bean" extra is present, it must be
     * project 104.
     */
    private static Intent opens(Class<?> screen, Intent intent) {
        assertEquals(screen.getName(), intent.getComponent().getClassName());
        if (intent.hasExtra("bean")) {
            assertEquals(104, ((ProjectBean) intent.getSerializableExtra("bean")).getId());
        }
        return intent;
    }

    /** The seeded owner opens project 104 (published) from his project list. */
    private View open104() {
        ServerSupport.login("13800000001");
        View list = Robolectric.buildActivity(ReiseProjectActivity.class).setup().get().getWindow().getDecorView();
        waitUntil(() -> count(list, R.id.recyclerView) == 6);
        int i = 0;
        // Walks the rows until the title matches; the row order follows the server's response.
        while (!text(item(list, R.id.recyclerView, i), R.id.tv_title).equals("儿子尿毒症透析筹款")) {
            i++;
        }
        click(item(list, R.id.recyclerView, i));
        // The detail is built from the intent the row tap launched, and a non-empty title marks
        // its data as loaded.
        View d = Robolectric.buildActivity(RaiseDetailActivity.class, started()).setup().get().getWindow().getDecorView();
        waitUntil(() -> !text(d, R.id.tv_title).isEmpty());
        return d;
    }

    @Test
    public void theDetailShowsTheProjectFromTheServer() {
        View d = open104();
        Object[] got = new Object[1];
        // Fetches the same detail directly, so that server-dependent parts (progress updates,
        // confirmations) can be compared rather than hard-coded.
        HttpHelperUser.getInstance(app).projectDetail(new ServerSupport.Result<DetailBean>(got), HttpRequestParams.projectInfo("104"));
        waitUntil(() -> got[0] != null);
        DetailBean now = (DetailBean) got[0];

        assertEquals("【示例医护大病筹】儿子尿毒症透析筹款", text(d, R.id.tv_title));
        assertEquals("筹款目标：100000", text(d, R.id.tv_target_money));
        assertEquals("已筹款：7700", text(d, R.id.tv_had_money));
        assertTrue(text(d, R.id.tv_forward_person).matches("转发人数：\\d+"));
        assertTrue(text(d, R.id.tv_content).startsWith("儿子患尿毒症，每周需要透析三次，家里已无力承担。"));
        assertEquals(4, count(d, R.id.recyclerView_photo));
        assertEquals(4, count(d, R.id.recyclerView_love_order));
        assertEquals("姓名：张明\n家庭地址：北京市海淀区学院路1号\n具体工作单位：北京某科技公司\n与患者关系：父子\n", text(d, R.id.tv_info));
        assertEquals(4, count(d, R.id.recyclerView_formal1));
        View gift = item(d, R.id.recyclerView_formal1, 0);
        assertEquals("爱心帮助了200元", text(gift, R.id.tv_money));
        assertEquals("祝早日康复", text(gift, R.id.tv_content1));

        DetailBean.StatusBean update = now.getStatus().get(0);
        assertEquals(1, count(d, R.id.recyclerView_progress));
        View progress = item(d, R.id.recyclerView_progress, 0);
        assertEquals(update.getTitle(), text(progress, R.id.tv_title));
        // ll_detail shows only for type 2 updates, and those also show the withdrawal amount in
        // yuan.
        assertEquals(update.getType() == 2, shown(progress, R.id.ll_detail) == View.VISIBLE);
        if (update.getType() == 2) {
            assertEquals("提现金额：" + update.getPrice() + "元", text(progress, R.id.tv_content3));
        }
        int confirmed = now.getRelatives().size();
        // Both the confirmation count and the two confirmation lists must match the number of
        // relatives the server returns.
        assertTrue(confirmed >= 3);
        assertEquals("已有" + confirmed + "人证明情况属实", text(d, R.id.tv_total));
        assertEquals("亲属朋友证实" + now.getAllfriend().getFriendcount() + "人/医护人员证实" + now.getAllfriend().getStaffcount() + "人",
                text(d, R.id.tv_formal_num));
        assertEquals(confirmed, count(d, R.id.recyclerView_formal_head));
        assertEquals(confirmed, count(d, R.id.recyclerView_formal0));
    }

    @Test
    public void aDetailOpenedWithOnlyTheIdKeepsTheLoadedCause() {
        ServerSupport.login("13800000001");
        // Only the id is passed under "tag", with no bean, yet the content must still load.
        View d = Robolectric.buildActivity(RaiseDetailActivity.class, new Intent(app, RaiseDetailActivity.class).putExtra("tag", "104"))
                .setup().get().getWindow().getDecorView();
        waitUntil(() -> !text(d, R.id.tv_title).isEmpty());
        assertTrue(text(d, R.id.tv_content).startsWith("儿子患尿毒症，每周需要透析三次"));
    }

    @Test
    public void anUnknownProjectShowsTheNoDataView() {
        ServerSupport.login("13800000001");
        ProjectBean gone = new ProjectBean();
        // An id the server does not know; the screen must switch to its no-data view and hide the
        // body and the bottom bar.
        gone.setId(999999);
        View d = Robolectric.buildActivity(RaiseDetailActivity.class, new Intent(app, RaiseDetailActivity.class).putExtra("bean", gone))
                .setup().get().getWindow().getDecorView();
        waitUntil(() -> shown(d, R.id.tv_no_data) == View.VISIBLE);
        assertEquals(View.GONE, shown(d, R.id.sl_center));
        assertEquals(View.GONE, shown(d, R.id.ll_bottom));
    }

    @Test
    public void theDetailOpensTheTipsTheFormTheFollowUpScreensAndEnlargedPhotos() {
        View d = open104();
        click(d.findViewById(R.id.tv_note));
        Bundle tips = opens(WebViewActivity.class, started()).getBundleExtra("data");
        assertEquals("筹款秘籍", tips.getString("title"));
        assertTrue(tips.getString("url").endsWith("/page/secret"));
        assertEquals("我也要筹款", text(d, R.id.toolbar_right_menu));
        click(d.findViewById(R.id.toolbar_right_menu));
        // No extras on the launch means the create form opens empty rather than for this project.
        assertNull(opens(RaiseInfoActivity.class, started()).getExtras());

        // The taps and screens arrays run in parallel. Each tap must open its screen carrying
        // project 104.
        View[] taps = {d.findViewById(R.id.ll_love_order), item(d, R.id.recyclerView_love_order, 0), d.findViewById(R.id.tv_formal),
                item(d, R.id.recyclerView_formal0, 0), d.findViewById(R.id.tv_progress_more)};
        Class<?>[] screens = {ListOfContributionsActivity.class, ListOfContributionsActivity.class, RealFormalActivity.class,
                RealFormalActivity.class, TreatmentProgressActivity.class};
        for (int i = 0; i < taps.length; i++) {
            click(taps[i]);
            assertTrue(opens(screens[i], started()).hasExtra("bean"));
        }

        ImageView big = d.findViewById(R.id.enlargeImageview);
        click(d.findViewById(R.id.iv_id_image1));
        // Tapping an ID image shows the enlarged view with a bitmap over a background; tapping the
        // background hides both.
        waitUntil(() -> big.isShown() && big.getDrawable() instanceof BitmapDrawable);
        assertEquals(View.VISIBLE, shown(d, R.id.bg));
        click(d.findViewById(R.id.bg));
        assertEquals(View.GONE, shown(d, R.id.bg));
        assertEquals(View.GONE, big.getVisibility());
        // A project photo opens the same enlarged view, and tapping that view itself closes it
        // again.
        click(item(d, R.id.recyclerView_photo, 0).findViewById(R.id.iv_add_photo));
        assertEquals(View.VISIBLE, big.getVisibility());
        click(big);
        assertEquals(View.GONE, shown(d, R.id.bg));
        assertEquals(View.GONE, big.getVisibility());
    }

    @Test
    public void aReportNeedsContentContactAndPhoneThenIsSentAndCloses() {
        click(open104().findViewById(R.id.tv_report));
        Intent intent = opens(ReportActivity.class, started());
        assertEquals("104", intent.getStringExtra("tag"));
        ReportActivity report = Robolectric.buildActivity(ReportActivity.class, intent).setup().get();
        String[] messages = {"请输入举报的内容", "请输入联系人名称", "请输入联系人电话"};
        int[] fields = {R.id.et_desc, R.id.et_money_other, R.id.et_contact_phone};
        String[] values = {"照片与病情不符", "李先生", "13900000811"};
        // Each commit with an empty field toasts the message for the first missing one and keeps
        // the screen open; the fields are then filled in that same order.
        for (int i = 0; i < 3; i++) {
            click(report.findViewById(R.id.btn_commit));
            assertEquals(messages[i], ShadowToast.getTextOfLatestToast());
            assertFalse(report.isFinishing());
            ((EditText) report.findViewById(fields[i])).setText(values[i]);
        }
        click(report.findViewById(R.id.btn_commit));
        // With all three fields filled, the report is sent; the screen finishing marks success.
        waitUntil(report::isFinishing);
        assertEquals("举报成功，我们会尽快核实", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void donatingTakesAPresetOrTypedAmountAndNeedsADescription() {
        click(open104().findViewById(R.id.tv_raise));
        View f = Robolectric.buildActivity(RaiseFondActivity.class, opens(RaiseFondActivity.class, started())).setup().get()
                .getWindow().getDecorView();
        assertEquals("儿子尿毒症透析筹款", text(f, R.id.toolbar_title));
        // ￥10 is the default amount before any choice is made.
        assertEquals("￥10", text(f, R.id.tv_price));
        int[] presets = {R.id.rb_thirty, R.id.rb_fifty, R.id.rb_money_hundred, R.id.rb_hundred_thirty, R.id.rb_fifty_hundred, R.id.rb_ten};
        String[] prices = {"￥30", "￥50", "￥100", "￥300", "￥500", "￥10"};
        for (int i = 0; i < presets.length; i++) {
            f.findViewById(presets[i]).performClick();
            assertEquals(prices[i], text(f, R.id.tv_price));
        }
        EditText other = f.findViewById(R.id.et_money_other);
        other.setText("88");
        // A typed amount overrides the presets and unchecks the radio button, while choosing a
        // preset again clears the typed text.
        assertEquals("￥88", text(f, R.id.tv_price));
        assertFalse(((RadioButton) f.findViewById(R.id.rb_ten)).isChecked());
        f.findViewById(R.id.rb_fifty).performClick();
        assertEquals("￥50", text(f, R.id.tv_price));
        assertEquals("", other.getText().toString());

        click(f.findViewById(R.id.tv_confirm_pay));
        // Paying without a description is refused with a toast.
        assertEquals("请输入描述内容", ShadowToast.getTextOfLatestToast());
        click(f.findViewById(R.id.tv_agreement));
        assertEquals("平台协议", opens(WebViewActivity.class, started()).getBundleExtra("data").getString("title"));
    }

    @Test
    public void sharingAsksForTheLinkAndShowsThePlatformsAnswer() {
        click(open104().findViewById(R.id.tv_share));
        Dialog share = ShadowDialog.getLatestDialog();
        // Each share target must answer through its onError callback, with the platform's message
        // shown as a toast.
        click(share.findViewById(R.id.tv_wx_friend));
        waitUntil(() -> "WEIXIN share onError:未安装微信客户端".equals(ShadowToast.getTextOfLatestToast()));
        click(share.findViewById(R.id.tv_web));
        waitUntil(() -> "SINA_WB share onError:未安装微博客户端".equals(ShadowToast.getTextOfLatestToast()));
    }
}
