/*
 * Robolectric tests drive the main screen's third tab and check what it shows and which screens
 * its clicks start. setUp builds MainActivity, switches to the tab, waits until the tab's data is
 * on screen, then empties the queue of started activities. Each test therefore sees only intents
 * its own clicks produce. The helpers read labels, pop the next started Intent and check its
 * target, and lay views out at a fixed size. Tests click views, wait with waitUntil or idleFor,
 * and build the opened activity from the captured Intent to check its title or list.
 */
package com.telvinix.chronic.disease.ui.fragment;

import android.app.Dialog;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.telvinix.chronic.disease.R;
import com.telvinix.chronic.disease.ServerSupport;
import com.telvinix.chronic.disease.base.WebViewActivity;
import com.telvinix.chronic.disease.ui.activity.MainActivity;
import com.telvinix.chronic.disease.ui.activity.VideoPlayerActivity;
import com.telvinix.chronic.disease.ui.activity.home.RecordsActivity;
import com.telvinix.chronic.disease.ui.activity.second.JiuDetailActivity;
import com.telvinix.chronic.disease.ui.activity.second.JiuProjectActivity;
import com.telvinix.chronic.disease.ui.activity.second.RaiseInfoActivity;
import com.telvinix.chronic.disease.ui.bean.JiuProjectBean;
import com.telvinix.chronic.disease.ui.bean.VideoBean;
import com.telvinix.chronic.disease.util.ViewPagerAdapter;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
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

/** The third tab (family aid) and the screens it opens: records, projects, video, figures, donate, finished projects. */
@RunWith(RobolectricTestRunner.class)
public class ThirdTabTest {

    /**
     * Root view of the third page's fragment, taken in setUp and read by every test.
     */
    private View page;

    @Before
    public void setUp() {
        // Both calls run before MainActivity is built, so the activity starts from the state they
        // leave.
        ServerSupport.freshApp();
        ServerSupport.login("13900001001");
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        click(main.findViewById(R.id.home_third));
        ViewPager pager = main.findViewById(R.id.vp_main_container);
        // Index 2 is the third pager page, the one home_third selects; getView is that fragment's
        // root.
        page = ((ViewPagerAdapter) pager.getAdapter()).getItem(2).getView();
        // Tests assume loaded data: both counters, the description and at least one ticker row
        // must be filled before any assertion runs.
        waitUntil(() -> text(page, R.id.tv_had_num).length() > 0 && text(page, R.id.tv_jiu_num).length() > 0
                && text(page, R.id.tv_content).length() > 0 && ((RecyclerView) page.findViewById(R.id.recyclerView_record)).getChildCount() > 0);
        // Each call removes the intent it returns, so the loop ends on null with the queue empty.
        // Without it, opened() could read an intent from start-up and fail its class check.
        while (next() != null) {
            // forget what the start-up opened
        }
    }

    private static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    /**
     * Returns and removes the oldest started-activity intent not yet read, or null when there is
     * none.
     */
    private static Intent next() {
        return shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
    }

    /**
     * A null intent here throws NullPointerException rather than failing the assertion, so call it
     * only after something was started.
     */
    private static Intent opened(Class<?> screen) {
        Intent intent = next();
        assertEquals(screen.getName(), intent.getComponent().getClassName());
        return intent;
    }

    /**
     * RecyclerView creates child rows only during layout, so without this getChildAt returns null.
     * The width is exactly 1080; the height sets how many rows fit (400 for the ticker, 1800 for
     * the lists).
     */
    private static void layout(View view, int height) {
        view.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(height, View.MeasureSpec.EXACTLY));
        view.layout(0, 0, 1080, height);
    }

    @Test
    public void theDonationTickerScrollsByItselfAndOpensAllRecords() {
        RecyclerView ticker = page.findViewById(R.id.recyclerView_record);
        layout(ticker, 400);
        assertEquals("138****2201", text(ticker.getChildAt(0), R.id.tv_name));
        assertEquals("100元", text(ticker.getChildAt(0), R.id.tv_value));
        // The offset must grow after 1000 ms of idling with no touch, which shows the ticker
        // scrolls by itself.
        int before = ticker.computeVerticalScrollOffset();
        idleFor(1000);
        assertTrue(ticker.computeVerticalScrollOffset() > before);

        click(ticker.getChildAt(0).findViewById(R.id.tv_name));
        // This pops the intent from the row click, so the title click's intent is the next one
        // read.
        opened(RecordsActivity.class);
        click(page.findViewById(R.id.tv_love_title));
        RecordsActivity records = Robolectric.buildActivity(RecordsActivity.class, opened(RecordsActivity.class)).setup().get();
        RecyclerView all = records.findViewById(R.id.recyclerView_right);
        // The full records list loads after setup, so the test waits for all 6 rows.
        waitUntil(() -> all.getAdapter().getItemCount() == 6);
        assertEquals("更多捐助", text(records.getWindow().getDecorView(), R.id.toolbar_title));
    }

    @Test
    public void theProjectsNeedingHelpShowTheirCardsAndALongPressCopiesTheText() {
        assertEquals("求助中的顶梁柱2个", text(page, R.id.tv_jiu_num));
        RecyclerView goods = page.findViewById(R.id.recyclerView_goods);
        layout(goods, 1800);
        View card = goods.getChildAt(0);
        assertEquals("儿子尿毒症透析筹款", text(card, R.id.tv_tile));
        assertEquals("儿子患尿毒症，每周需要透析三次，家里已无力承担。", text(card, R.id.tv_content));
        int heads = ((RecyclerView) card.findViewById(R.id.recyclerView_formal_head)).getAdapter().getItemCount();
        // The card shows at least three heads, and the total label embeds that same count; for
        // example, 3 heads gives "已有3证明情况属实".
        assertTrue(heads >= 3);
        assertEquals("已有" + heads + "证明情况属实", text(card, R.id.tv_total));
        // Only the shape is checked: two whole numbers. The exact counts are not fixed here.
        assertTrue(text(card, R.id.tv_formal_num).matches("亲属朋友\\d+人/医护人员\\d+人"));
        assertEquals(4, ((RecyclerView) card.findViewById(R.id.recyclerView_photo)).getAdapter().getItemCount());
        assertEquals("弟弟淋巴瘤化疗筹款", text(goods.getChildAt(1), R.id.tv_tile));

        // A long press on the whole card copies its description text, not its title, and shows a
        // toast.
        card.performLongClick();
        assertEquals("复制成功", ShadowToast.getTextOfLatestToast());
        ClipboardManager clip = (ClipboardManager) RuntimeEnvironment.getApplication().getSystemService(Context.CLIPBOARD_SERVICE);
        assertEquals("儿子患尿毒症，每周需要透析三次，家里已无力承担。", clip.getPrimaryClip().getItemAt(0).getText().toString());
    }

    @Test
    public void theHeadVideoShowsItsPictureAndPlays() {
        ImageView picture = page.findViewById(R.id.iv_image);
        // The picture loads after the page is shown, so the test waits for a drawable before going
        // on.
        waitUntil(() -> picture.getDrawable() != null);

        click(page.findViewById(R.id.iv_play));
        Intent intent = opened(VideoPlayerActivity.class);
        // The player gets the video as a serialized VideoBean under the "bean" extra.
        VideoBean bean = (VideoBean) intent.getSerializableExtra("bean");
        assertEquals(1, bean.getId());
        assertTrue(bean.getUrl().endsWith("v1.mp4"));
        VideoPlayerActivity player = Robolectric.buildActivity(VideoPlayerActivity.class, intent).setup().get();
        assertTrue(text(player.getWindow().getDecorView(), R.id.tv_title).startsWith("慢病管理入门"));
    }

    @Test
    public void theDescriptionShowsCollapsed() {
        assertTrue(text(page, R.id.tv_content).contains("家庭救助计划为因病致困的家庭提供资助。"));
        assertEquals(View.VISIBLE, page.findViewById(R.id.tv_content).getVisibility());
        assertEquals(View.GONE, page.findViewById(R.id.tv_content1).getVisibility());
        assertEquals("展开全部", text(page, R.id.tv_expand_all));
    }

    @Test
    public void theExpandToggleOpensAndClosesTheDescription() {
        View expand = page.findViewById(R.id.ll_expand);
        click(expand);
        assertEquals("收起", text(page, R.id.tv_expand_all));
        assertEquals(View.GONE, page.findViewById(R.id.tv_content).getVisibility());
        assertEquals(View.VISIBLE, page.findViewById(R.id.tv_content1).getVisibility());
        // The expanded view carries the same text as the collapsed one; only which of the two is
        // visible changes.
        assertEquals(text(page, R.id.tv_content), text(page, R.id.tv_content1));
        assertEquals(R.mipmap.ic_up, shadowOf(((ImageView) page.findViewById(R.id.iv_up)).getDrawable()).getCreatedFromResId());
        // The toggle row moves up with a top margin of -100 when expanded and goes back to 20 when
        // collapsed. Checking both confirms a second click fully restores the layout.
        assertEquals(-100, ((LinearLayout.LayoutParams) expand.getLayoutParams()).topMargin);

        click(expand);
        assertEquals("展开全部", text(page, R.id.tv_expand_all));
        assertEquals(View.VISIBLE, page.findViewById(R.id.tv_content).getVisibility());
        assertEquals(View.GONE, page.findViewById(R.id.tv_content1).getVisibility());
        assertEquals(R.mipmap.ic_down, shadowOf(((ImageView) page.findViewById(R.id.iv_up)).getDrawable()).getCreatedFromResId());
        assertEquals(20, ((LinearLayout.LayoutParams) expand.getLayoutParams()).topMargin);
    }

    @Test
    public void theProgressFiguresCountTheProjects() {
        assertEquals("3", text(page, R.id.tv_cost_fee));
        assertEquals("3个", text(page, R.id.tv_had_num));
        // The amount is shown with a thousands comma and the yuan unit; the two counts above show
        // 3 in two formats.
        assertEquals("204,000元", text(page, R.id.tv_cost_fee1));
    }

    @Test
    public void donatingOpensThePayDialogWhosePayButtonsAreNotOpenYet() {
        ((EditText) page.findViewById(R.id.et_money)).setText("50");
        // Each of the three buttons closes the dialog, so it is reopened every round. Only the two
        // pay buttons toast that donations are not open; the close button closes silently.
        for (int id : new int[]{R.id.weixinpay, R.id.ali_pay, R.id.iv_close}) {
            click(page.findViewById(R.id.btn_exit_login));
            Dialog dialog = ShadowDialog.getLatestDialog();
            assertTrue(dialog.isShowing());
            click(dialog.findViewById(id));
            assertFalse(dialog.isShowing());
            if (id != R.id.iv_close) {
                assertEquals("公益捐款暂未开通，敬请期待", ShadowToast.getTextOfLatestToast());
            }
        }
        click(page.findViewById(R.id.btn_exit_login));
        click(ShadowDialog.getLatestDialog().findViewById(R.id.tv_agreement));
        // The agreement screen starts later, so the test waits with peek, which leaves the intent
        // queued for opened() to pop.
        waitUntil(() -> shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedActivity() != null);
        Intent intent = opened(WebViewActivity.class);
        assertTrue(intent.getBundleExtra("data").getString("url").endsWith("page/welfare_xieyi"));
        WebViewActivity web = Robolectric.buildActivity(WebViewActivity.class, intent).setup().get();
        assertEquals("捐款协议", text(web.getWindow().getDecorView(), R.id.toolbar_title));
    }

    @Test
    public void anEmptyAmountAsksForTheAmountAndOpensNoDialog() {
        click(page.findViewById(R.id.btn_exit_login));
        assertEquals("请输入捐款金额", ShadowToast.getTextOfLatestToast());
        Dialog dialog = ShadowDialog.getLatestDialog();
        // Either no dialog was shown in this test, or the latest one has no pay buttons; both
        // count as no pay dialog.
        assertTrue(dialog == null || dialog.findViewById(R.id.weixinpay) == null);
    }

    @Test
    public void theMenuOpensTheCreateForm() {
        click(page.findViewById(R.id.toolbar_menu));
        Intent intent = opened(RaiseInfoActivity.class);
        // The menu starts the form with no extras at all, so it opens empty.
        assertNull(intent.getExtras());
        RaiseInfoActivity form = Robolectric.buildActivity(RaiseInfoActivity.class, intent).setup().get();
        assertEquals("筹款信息", text(form.getWindow().getDecorView(), R.id.toolbar_title));
    }

    @Test
    public void finishedProjectsAreGroupedByDateAndOpenTheirDetail() {
        click(page.findViewById(R.id.btn_history_project));
        JiuProjectActivity groups = Robolectric.buildActivity(JiuProjectActivity.class, opened(JiuProjectActivity.class)).setup().get();
        RecyclerView list = groups.findViewById(R.id.recyclerView);
        // Two date groups load, newest first.
        waitUntil(() -> list.getAdapter().getItemCount() == 2);
        layout(list, 1800);
        assertEquals("2024-05-20", text(list.getChildAt(0), R.id.tv_year));
        assertEquals("2024-04-10", text(list.getChildAt(1), R.id.tv_year));
        // Groups start collapsed, with their inner list gone.
        assertEquals(View.GONE, list.getChildAt(0).findViewById(R.id.item_recyclerView).getVisibility());

        // Clicking a group loads its projects. The layout is repeated so the inner rows get
        // created.
        click(list.getChildAt(0));
        waitUntil(() -> ((RecyclerView) list.getChildAt(0).findViewById(R.id.item_recyclerView)).getAdapter().getItemCount() == 2);
        layout(list, 1800);
        RecyclerView children = list.getChildAt(0).findViewById(R.id.item_recyclerView);
        assertEquals(1, children.getItemDecorationCount());
        assertEquals(View.VISIBLE, children.getVisibility());
        assertEquals("爷爷脑梗康复筹款", text(children.getChildAt(0), R.id.tv_name));
        assertEquals("丈夫肝移植筹款", text(children.getChildAt(1), R.id.tv_name));

        click(children.getChildAt(0));
        Intent intent = opened(JiuDetailActivity.class);
        // The intent carries the clicked project as a serialized JiuProjectBean; 105 is the first
        // child's id.
        assertEquals(105, ((JiuProjectBean) intent.getSerializableExtra("bean")).getId());
        View detail = Robolectric.buildActivity(JiuDetailActivity.class, intent).setup().get().getWindow().getDecorView();
        // The detail screen fills its title after it loads, so the test waits for the exact title.
        waitUntil(() -> text(detail, R.id.tv_title).equals("爷爷脑梗康复筹款"));
        assertEquals("爷爷脑梗后需要康复治疗。", text(detail, R.id.tv_content));
        // The exact text, including line breaks and trailing spaces, is compared; 20000 plus 3000
        // gives the 23000 total.
        assertEquals("大病筹筹款金额：20000\n公益捐助金额：3000 \n筹款总金额：23000 ", text(detail, R.id.tv_rdesc));
        assertEquals(4, ((RecyclerView) detail.findViewById(R.id.recyclerView_photo)).getAdapter().getItemCount());
    }
}
