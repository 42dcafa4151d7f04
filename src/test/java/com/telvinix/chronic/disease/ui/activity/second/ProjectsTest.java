/*
 * Robolectric tests for the second main tab, the user's list of fundraising projects and the
 * create and edit form, all run against the test server that ServerSupport provides. Each test
 * starts from ServerSupport.freshApp and logs in with a phone number; the server data for that
 * number decides what the list holds. Asynchronous results are awaited with waitUntil. started()
 * takes the next activity launch, and item() lays out a RecyclerView so that its rows exist. pick,
 * proof and threeProofs feed pictures in through the gallery result, and mend satisfies one CHECKS
 * entry. The form tests walk CHECKS in its given order.
 */
package com.telvinix.chronic.disease.ui.activity.second;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.telvinix.chronic.disease.R;
import com.telvinix.chronic.disease.ServerSupport;
import com.telvinix.chronic.disease.base.WebViewActivity;
import com.telvinix.chronic.disease.http.base.BaseResult;
import com.telvinix.chronic.disease.http.httphelper.HttpHelperUser;
import com.telvinix.chronic.disease.http.httphelper.HttpRequestParams;
import com.telvinix.chronic.disease.ui.activity.MainActivity;
import com.telvinix.chronic.disease.ui.activity.home.VideoClssfiyActivtiy;
import com.telvinix.chronic.disease.ui.bean.DetailBean;
import com.telvinix.chronic.disease.ui.bean.ProjectBean;
import com.telvinix.chronic.disease.ui.bean.VideoCategoryBean;
import com.telvinix.chronic.disease.util.ViewPagerAdapter;
import com.telvinix.chronic.disease.util.shares.PreferencesHelper;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.net.URL;
import java.nio.file.Files;
import java.util.Base64;
import java.util.List;
import java.util.Scanner;

import static com.telvinix.chronic.disease.ServerSupport.click;
import static com.telvinix.chronic.disease.ServerSupport.servedPicture;
import static com.telvinix.chronic.disease.ServerSupport.waitUntil;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The second tab and my fundraising projects: the list, the create and edit form and its checks. */
@RunWith(RobolectricTestRunner.class)
public class ProjectsTest {

    /** A 1x1 PNG, the picture the tests pick from the gallery. */
    private static final String PNG = "iVBORw0KGgoAAAANSUhEUgAAAAEAAAABCAYAAAAfFcSJAAAADUlEQVR42mP8z8BQDwAEhQGAhKmMIQAAAABJRU5ErkJggg==";

    /** The form's checks in order: the message, then the view that satisfies it and the text typed there. */
    private static final Object[][] CHECKS = {
            {"请输入筹款标题", R.id.et_title, "母亲手术筹款"},
            {"请输入筹款价格", R.id.et_raise_money, "80000"},
            {"请输入筹款内容", R.id.et_raise_reason, "母亲需要手术。"},
            {"请至少上传4张图片证明", R.id.jc_add_photo, null},
            {"请输入真实名字", R.id.et_person_name, "赵六"},
            {"请输入手机号码", R.id.et_person_phone, "13900000802"},
            {"请输入家庭地址", R.id.et_address, "南京市鼓楼区"},
            {"请输入亲属关系", R.id.et_connect_person, "母子"},
            {"请输入开户行联系人", R.id.et_name, "钱七"},
            {"请输入银行账号", R.id.et_crash_bank_username, "6222000000000802"},
            {"请再次输入银行账号", R.id.et_crash_bank_username_confirm, "6222000000000803"},
            {"银行账号两次输入不一致", R.id.et_crash_bank_username_confirm, "6222000000000802"},
            {"发起人和账户名不一致", R.id.et_name, "赵六"},
            {"请输入开户行", R.id.et_crash_bank, "中国银行"},
            {"请输入单位地址", R.id.et_work_address, "南京某工厂"},
            {"请输入身份证正面图片", R.id.ll_photo1, null},
            {"请输入身份证反面图片", R.id.ll_photo2, null},
            {"请选择商业重疾保险", R.id.rb_yes, null},
            {"请选择医保", R.id.rb_no1, null},
            {"请同意维护权益信息", R.id.cb_agree1, null},
            {"请承诺缺少金钱信息", R.id.cb_agree2, null},
            {"请同意资料信息", R.id.cb_agree3, null},
    };

    /**
     * The test application, used with shadowOf to read which activities were started and as the
     * context for direct HttpHelperUser calls.
     */
    private Application app;

    @Before
    public void setUp() {
        ServerSupport.freshApp();
        app = RuntimeEnvironment.getApplication();
    }

    /**
     * Polls until a launch has been recorded, then returns it. Each call removes that intent from
     * the queue, so a second call waits for a newer launch.
     */
    private Intent started() {
        Intent[] got = new Intent[1];
        // The one-element array lets the lambda hand the found intent out, since a lambda cannot
        // assign a local variable.
        waitUntil(() -> (got[0] = shadowOf(app).getNextStartedActivity()) != null);
        return got[0];
    }

    /**
     * Fails unless the intent targets WebViewActivity, then returns the "data" bundle that holds
     * the page's title and url.
     */
    private static Bundle web(Intent intent) {
        assertEquals(WebViewActivity.class.getName(), intent.getComponent().getClassName());
        return intent.getBundleExtra("data");
    }

    private static View screen(Activity activity) {
        return activity.getWindow().getDecorView();
    }

    private static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    /**
     * The page on screen is the child whose left edge equals the pager's scroll offset. The method
     * returns null while no child is laid out there, for example before the banner has loaded, so
     * callers wait for a non-null result.
     */
    private static View page(ViewPager pager) {
        for (int i = 0; i < pager.getChildCount(); i++) {
            if (pager.getChildAt(i).getLeft() == pager.getScrollX()) {
                return pager.getChildAt(i);
            }
        }
        return null;
    }

    private static View item(View root, int list, int i) {
        RecyclerView rv = root.findViewById(list);
        // Laying the list out at 1080 by 20000 px binds every row; without layout,
        // findViewHolderForAdapterPosition returns null for rows that are not yet bound.
        rv.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(20000, View.MeasureSpec.EXACTLY));
        rv.layout(0, 0, 1080, 20000);
        return rv.findViewHolderForAdapterPosition(i).itemView;
    }

    private static int count(View root, int list) {
        return ((RecyclerView) root.findViewById(list)).getAdapter().getItemCount();
    }

    /**
     * Scans rows from position 0 until one has the title. If no row matches, the loop passes the
     * last position and item() fails on a null holder.
     */
    private static View row(View list, String title) {
        for (int i = 0; ; i++) {
            if (text(item(list, R.id.recyclerView, i), R.id.tv_title).equals(title)) {
                return item(list, R.id.recyclerView, i);
            }
        }
    }

    /** Taps a photo slot, chooses the gallery, answers it with a small PNG and waits for the upload. */
    private void pick(Activity form, View slot) {
        // The storage permission is granted before the tap, because the gallery choice reads
        // external storage.
        shadowOf(app).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE);
        click(slot);
        AlertDialog choose = (AlertDialog) ShadowDialog.getLatestDialog();
        ListView items = choose.getListView();
        // The chooser's second entry must be the gallery one; clicking position 1 launches the
        // gallery intent that started() then picks up.
        assertEquals("从相册选择", items.getAdapter().getItem(1));
        items.performItemClick(null, 1, 1);
        Intent gallery = started();
        try {
            File png = File.createTempFile("photo", ".png");
            Files.write(png.toPath(), Base64.getDecoder().decode(PNG));
            // Answers the gallery launch as if a file had been chosen: the decoded PNG is written
            // to a temp file, and its file URI goes back to the form with RESULT_OK.
            shadowOf(form).receiveResult(gallery, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(png)));
        } catch (java.io.IOException e) {
            throw new IllegalStateException(e);
        }
        // The upload counts as done once the latest dialog is no longer the chooser and is not
        // showing, meaning a later dialog appeared and then closed.
        waitUntil(() -> ShadowDialog.getLatestDialog() != choose && !ShadowDialog.getLatestDialog().isShowing());
    }

    private void proof(Activity form) {
        // Taps the last item of the proof list, so each call adds one picture through that
        // trailing slot.
        pick(form, item(screen(form), R.id.jc_add_photo, count(screen(form), R.id.jc_add_photo) - 1).findViewById(R.id.iv_add_photo));
    }

    private void threeProofs(Activity form) {
        // Four pictures are added and the first one is deleted. The count of 4 is three pictures
        // plus the trailing slot, so the four-picture check still fails until CHECKS' own photo
        // entry adds one more.
        for (int i = 0; i < 4; i++) {
            proof(form);
        }
        click(item(screen(form), R.id.jc_add_photo, 0).findViewById(R.id.iv_delete));
        assertEquals(4, count(screen(form), R.id.jc_add_photo));
    }

    /**
     * Satisfies one CHECKS entry according to its view. Given text is typed in. A null text means:
     * click a CompoundButton, add a proof when the view is the RecyclerView, or else treat the
     * view as a photo slot. For example {"请选择医保", rb_no1, null} clicks that radio button.
     */
    private void mend(Activity form, Object[] check) {
        View view = form.findViewById((Integer) check[1]);
        if (check[2] != null) {
            ((TextView) view).setText((String) check[2]);
        } else if (view instanceof CompoundButton) {
            view.performClick();
        } else if (view instanceof RecyclerView) {
            proof(form);
        } else {
            pick(form, view);
        }
    }

    /**
     * Waits for the success toast, dismisses the dialog through tv_know, then requires the form to
     * be finishing with RESULT_OK, which is what the list reacts to.
     */
    private static void confirm(RaiseInfoActivity form, String message) {
        waitUntil(() -> message.equals(ShadowToast.getTextOfLatestToast()));
        click(ShadowDialog.getLatestDialog().findViewById(R.id.tv_know));
        assertTrue(form.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(form).getResultCode());
    }

    /**
     * Asks the server directly for the logged-in user's projects, bypassing the UI, to check what
     * was actually stored.
     */
    private List<ProjectBean> myProjects() {
        Object[] got = new Object[1];
        HttpHelperUser.getInstance(app).projectList(new ServerSupport.Result<BaseResult<List<ProjectBean>>>(got), HttpRequestParams.includeToken());
        waitUntil(() -> got[0] != null);
        return ((BaseResult<List<ProjectBean>>) got[0]).getData();
    }

    @Test
    public void theSecondTabShowsTheBannerAndOpensItsLinks() {
        ServerSupport.login("13800000001");
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        ViewPager tabs = main.findViewById(R.id.vp_main_container);
        // Waits until the preference under that key holds a value before switching tabs.
        waitUntil(() -> !PreferencesHelper.getStringData("huajiankang").isEmpty());
        click(main.findViewById(R.id.home_second));
        View second = ((ViewPagerAdapter) tabs.getAdapter()).getItem(1).getView();
        ViewPager banner = second.findViewById(R.id.view_cb_pager);
        // The banner counts as loaded once its current page is an ImageView showing a bitmap; two
        // indicator children mean two pages.
        waitUntil(() -> page(banner) != null && ((ImageView) page(banner)).getDrawable() instanceof BitmapDrawable);
        assertEquals(2, ((ViewGroup) second.findViewById(R.id.view_cb_indicator)).getChildCount());

        click(page(banner));
        Intent category = started();
        assertEquals(VideoClssfiyActivtiy.class.getName(), category.getComponent().getClassName());
        assertEquals("领导院士话健康", ((VideoCategoryBean) category.getSerializableExtra("bean")).getName());
        // Moves on without animation so that page() finds the next page straight after layout.
        banner.setCurrentItem(banner.getCurrentItem() + 1, false);
        waitUntil(() -> page(banner) != null);
        click(page(banner));
        assertEquals(2, tabs.getCurrentItem());
        // Drains every queued launch, so that the later started() calls see only the note page and
        // the publish screen.
        while (shadowOf(app).getNextStartedActivity() != null) {
            // the third tab asks for its permissions
        }

        click(second.findViewById(R.id.tv_note));
        Intent note = started();
        assertEquals("无空寄语", web(note).getString("title"));
        click(second.findViewById(R.id.btn_publish));
        assertEquals(ReiseProjectActivity.class.getName(), started().getComponent().getClassName());
    }

    @Test
    public void myProjectsShowTheirAmountsAndOpenTheFormAndTheFailureReason() throws Exception {
        ServerSupport.login("13800000001");
        View list = screen(Robolectric.buildActivity(ReiseProjectActivity.class).setup().get());
        assertEquals("大病筹", text(list, R.id.toolbar_title));
        // This seeded account has six projects; the list fills asynchronously.
        waitUntil(() -> count(list, R.id.recyclerView) == 6);
        View first = row(list, "父亲肺癌治疗筹款");
        assertEquals("筹款目标：50000", text(first, R.id.tv_order_money));
        assertEquals("已筹款：300", text(first, R.id.tv_had_money));
        assertEquals("筹款发起时间：2024-06-10 10:00:00", text(first, R.id.tv_date));

        click(first.findViewById(R.id.tv_repeat_edit));
        Intent edit = started();
        assertEquals(RaiseInfoActivity.class.getName(), edit.getComponent().getClassName());
        assertEquals(101, ((ProjectBean) edit.getSerializableExtra("bean")).getId());
        click(row(list, "母亲心脏手术筹款").findViewById(R.id.tv_failed));
        Bundle reason = web(started());
        assertEquals("失败原因", reason.getString("title"));
        // The "\\A" delimiter makes next() return the whole page, which must contain the failure
        // reason.
        assertTrue(new Scanner(new URL(reason.getString("url")).openStream(), "UTF-8").useDelimiter("\\A").next().contains("证明材料不清晰"));
    }

    @Test
    public void projectRowsFollowTheirStatus() {
        ServerSupport.login("13800000001");
        View list = screen(Robolectric.buildActivity(ReiseProjectActivity.class).setup().get());
        waitUntil(() -> count(list, R.id.recyclerView) == 6);
        // The three arrays run in parallel by index. Only the fourth row gives no toast on a tap;
        // it is the row that opens a detail screen instead.
        String[] titles = {"父亲肺癌治疗筹款", "母亲心脏手术筹款", "女儿白血病筹款", "儿子尿毒症透析筹款", "爷爷脑梗康复筹款", "奶奶髋关节置换筹款"};
        String[] states = {"正在发布中", "审核失败", "项目暂停", "发布中", "已结束", "已结束"};
        String[] taps = {"项目未启动", "项目未启动", "项目未启动", null, "项目已结束", "项目已结束"};
        for (int i = 0; i < titles.length; i++) {
            View row = row(list, titles[i]);
            assertEquals(states[i], text(row, R.id.tv_state));
            // Only the first two rows show ll_failed, and every row except the second shows
            // ll_finish_load.
            assertEquals(titles[i], i < 2, row.findViewById(R.id.ll_failed).getVisibility() == View.VISIBLE);
            assertEquals(titles[i], i != 1, row.findViewById(R.id.ll_finish_load).getVisibility() == View.VISIBLE);
            // Clearing the toast first ensures a row that shows none reads as null rather than the
            // previous row's message.
            ShadowToast.reset();
            click(row);
            assertEquals(taps[i], ShadowToast.getTextOfLatestToast());
        }
        // Only the fourth row's tap launched anything, so exactly one start is queued: the detail
        // of project 104. The assertNull then proves there was no other.
        Intent detail = started();
        assertEquals(RaiseDetailActivity.class.getName(), detail.getComponent().getClassName());
        assertEquals(104, ((ProjectBean) detail.getSerializableExtra("bean")).getId());
        assertNull(shadowOf(app).getNextStartedActivity());
    }

    @Test
    public void aRecycledRowOfAFinishedProjectLeavesOutItsOtherButtons() {
        ServerSupport.login("13800000001");
        View list = screen(Robolectric.buildActivity(ReiseProjectActivity.class).setup().get());
        waitUntil(() -> count(list, R.id.recyclerView) == 6);
        RecyclerView rv = list.findViewById(R.id.recyclerView);
        // a short list view scrolled down and back: the two finished projects on top are bound
        // again in rows that showed the others
        for (int i = 0; i < 24; i++) {
            rv.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                    View.MeasureSpec.makeMeasureSpec(400, View.MeasureSpec.EXACTLY));
            rv.layout(0, 0, 1080, 400);
            rv.scrollBy(0, i < 12 ? 200 : -200);
        }
        for (int i = 0; i < 2; i++) {
            View finished = rv.findViewHolderForAdapterPosition(i).itemView;
            assertEquals("已结束", text(finished, R.id.tv_state));
            // Clicking edit and tv_bd on a finished row must launch nothing, which the final
            // assertNull checks.
            finished.findViewById(R.id.tv_repeat_edit).performClick();
            finished.findViewById(R.id.tv_bd).performClick();
        }
        assertNull(shadowOf(app).getNextStartedActivity());
    }

    @Test
    public void withNoProjectTheFormOpensAndItsProjectIsCreatedAndListed() throws Exception {
        ServerSupport.login("13900000801");
        ReiseProjectActivity list = Robolectric.buildActivity(ReiseProjectActivity.class).setup().get();
        // This account has no projects, so opening the list by itself launches the empty form.
        Intent create = started();
        assertEquals(RaiseInfoActivity.class.getName(), create.getComponent().getClassName());
        RaiseInfoActivity form = Robolectric.buildActivity(RaiseInfoActivity.class, create).setup().get();
        threeProofs(form);
        // Once threeProofs and every CHECKS entry are satisfied, the form holds four proof
        // pictures and both ID photos.
        for (Object[] check : CHECKS) {
            mend(form, check);
        }
        byte[] png = Base64.getDecoder().decode(PNG);
        for (int i = 0; i < 4; i++) {
            // Each displayed picture must be served back by the server as the exact uploaded
            // bytes.
            assertArrayEquals(png, servedPicture(item(screen(form), R.id.jc_add_photo, i).findViewById(R.id.iv_add_photo)));
        }
        assertArrayEquals(png, servedPicture(form.findViewById(R.id.iv_photo1)));
        assertArrayEquals(png, servedPicture(form.findViewById(R.id.iv_photo2)));
        click(form.findViewById(R.id.btn_commit));
        confirm(form, "提交成功，请等待审核");

        // Hands the form's RESULT_OK back to the list with the same intent, which makes the list
        // reload.
        shadowOf(list).receiveResult(create, Activity.RESULT_OK, null);
        waitUntil(() -> count(screen(list), R.id.recyclerView) == 1);
        View row = row(screen(list), "母亲手术筹款");
        assertEquals("审核中", text(row, R.id.tv_state));
        ShadowToast.reset();
        click(row);
        assertEquals("项目未启动", ShadowToast.getTextOfLatestToast());
        // stored: the two ID photos, then the four proof photos left after the removal
        Object[] got = new Object[1];
        // The stored detail holds six urls: two ID photos and four proof photos.
        HttpHelperUser.getInstance(app).projectDetail(new ServerSupport.Result<DetailBean>(got),
                HttpRequestParams.projectInfo(myProjects().get(0).getId() + ""));
        waitUntil(() -> got[0] != null);
        assertEquals(6, ((DetailBean) got[0]).getCause().getUrl().size());
    }

    @Test
    public void theFormChecksItsFieldsInOrder() {
        ServerSupport.login("13900000802");
        RaiseInfoActivity form = Robolectric.buildActivity(RaiseInfoActivity.class).setup().get();
        threeProofs(form);
        // Each commit must toast exactly the message of the first unmet check. Mending that check
        // moves the next commit on to the following one. No commit follows the last mend, so
        // nothing is stored.
        for (Object[] check : CHECKS) {
            ShadowToast.reset();
            click(form.findViewById(R.id.btn_commit));
            assertEquals(check[0], ShadowToast.getTextOfLatestToast());
            mend(form, check);
        }
        assertTrue(myProjects().isEmpty());
    }

    @Test
    public void editingFillsTheFormFromTheServerAndSendsTheChangeForThatProject() {
        ServerSupport.login("13900000803");
        Object[] got = new Object[1];
        // Creates a project directly through the API, with six picture names, so the form can be
        // opened in edit mode for a known project.
        HttpHelperUser.getInstance(app).setProjectInfo(new ServerSupport.Result<String>(got), HttpRequestParams.setProjectInfo(
                "妻子乳腺癌筹款", "70000", "妻子确诊乳腺癌。", "孙八", "13900000803", "苏州市姑苏区", "夫妻",
                "[\"a.png\",\"b.png\",\"c.png\",\"d.png\",\"e.png\",\"f.png\"]", "1", "0", "孙八", "6222000000000803", "招商银行", "苏州某商场"));
        waitUntil(() -> got[0] != null);
        ProjectBean mine = myProjects().get(0);

        RaiseInfoActivity form = Robolectric.buildActivity(RaiseInfoActivity.class,
                new Intent(app, RaiseInfoActivity.class).putExtra("bean", mine)).setup().get();
        View f = screen(form);
        // The title arriving is the sign that the form has been filled from the server.
        waitUntil(() -> text(f, R.id.et_title).equals("妻子乳腺癌筹款"));
        assertEquals("70000", text(f, R.id.et_raise_money));
        assertEquals("孙八", text(f, R.id.et_person_name));
        assertEquals("苏州某商场", text(f, R.id.et_work_address));
        assertEquals("6222000000000803", text(f, R.id.et_crash_bank_username_confirm));
        assertTrue(((CompoundButton) f.findViewById(R.id.rb_yes)).isChecked());
        assertTrue(((CompoundButton) f.findViewById(R.id.rb_no1)).isChecked());

        ((TextView) f.findViewById(R.id.et_title)).setText("妻子乳腺癌化疗筹款");
        threeProofs(form);
        // Text fields are already filled from the server, so only the entries without text
        // (pictures, radio buttons and boxes) are redone.
        for (Object[] check : CHECKS) {
            if (check[2] == null) {
                mend(form, check);
            }
        }
        click(f.findViewById(R.id.btn_commit));
        confirm(form, "修改成功1");
        List<ProjectBean> after = myProjects();
        // Still one project with the same id but the new title, so the edit updated it rather than
        // creating another.
        assertEquals(1, after.size());
        assertEquals(mine.getId(), after.get(0).getId());
        assertEquals("妻子乳腺癌化疗筹款", after.get(0).getTitle());
    }

    @Test
    public void theFormsAgreementAndTipsLinksOpenTheirPages() {
        ServerSupport.login("13800000001");
        RaiseInfoActivity form = Robolectric.buildActivity(RaiseInfoActivity.class).setup().get();
        click(form.findViewById(R.id.tv_agree));
        Bundle agreement = web(started());
        assertEquals("平台协议", agreement.getString("title"));
        // Only the url endings are checked, since the host part comes from the test server.
        assertTrue(agreement.getString("url").endsWith("/page/agreement"));
        click(form.findViewById(R.id.tv_raise_info_note));
        Bundle tips = web(started());
        assertEquals("筹款秘典", tips.getString("title"));
        assertTrue(tips.getString("url").endsWith("/page/secret"));
    }
}
