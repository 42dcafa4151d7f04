/*
 * Exercises the home tab of MainActivity against the server prepared by ServerSupport.freshApp.
 * home() logs a phone in, builds MainActivity, takes the first pager page's view and waits until
 * its category grid has items. Each test follows a user path by tapping a view and rebuilding the
 * screen from the Intent that tap started: grid to category to player, banner to category or web
 * page, message icon to messages, search box to results, friend icon to the recommend screen and
 * head icon to personal info. row() lays a list out so its view holders exist, and bannerPage()
 * finds the banner page on screen by matching its left edge to the pager's scroll offset.
 */
package com.telvinix.chronic.disease.ui.activity.home;

import android.app.Activity;
import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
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
import com.telvinix.chronic.disease.ui.activity.mine.PersonInfoActivity;
import com.telvinix.chronic.disease.ui.activity.mine.RecommendActivity;
import com.telvinix.chronic.disease.ui.bean.LoginBean;
import com.telvinix.chronic.disease.ui.bean.VideoBean;
import com.telvinix.chronic.disease.ui.bean.VideoCategoryBean;
import com.telvinix.chronic.disease.util.ViewPagerAdapter;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

import static com.telvinix.chronic.disease.ServerSupport.click;
import static com.telvinix.chronic.disease.ServerSupport.started;
import static com.telvinix.chronic.disease.ServerSupport.waitUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The home tab: categories, banner, messages, search, recommend and the head icon. */
@RunWith(RobolectricTestRunner.class)
public class HomeTabTest {

    /**
     * Kept so tests can reach its tab buttons and use it as the context for child screens.
     */
    private MainActivity main;
    /**
     * The login the last home() made, used to check the recommend code.
     */
    private LoginBean me;

    @Before
    public void setUp() {
        ServerSupport.freshApp();
    }

    /** Logs the phone in and returns the home page's view once its grid is filled. */
    private View home(String phone) {
        me = ServerSupport.login(phone);
        main = Robolectric.buildActivity(MainActivity.class).setup().get();
        ViewPager tabs = main.findViewById(R.id.vp_main_container);
        // Page 0 of the main pager is the home tab.
        View page = ((ViewPagerAdapter) tabs.getAdapter()).getItem(0).getView();
        RecyclerView grid = page.findViewById(R.id.recyclerView);
        // The adapter can be set only after the server answers, so null is checked before the
        // count.
        waitUntil(() -> grid.getAdapter() != null && grid.getAdapter().getItemCount() > 0);
        return page;
    }

    private static View row(RecyclerView list, int position) {
        // Measured and laid out at a fixed size so findViewHolderForAdapterPosition finds a
        // holder; it returns null for an unlaid list.
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 1920);
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    private static String text(View parent, int id) {
        return ((TextView) parent.findViewById(id)).getText().toString();
    }

    private static String text(Activity screen, int id) {
        return text(screen.getWindow().getDecorView(), id);
    }

    /** Shows the banner's page for that data position and returns its view. */
    private static View bannerPage(ViewPager pager, int position) {
        // The banner holds three pictures, so stepping back current % 3 reaches the start of the
        // current group of three and adding position picks the page; from item 7, position 0 gives
        // 6 and position 2 gives 8. Smooth scrolling is off so the move is immediate.
        pager.setCurrentItem(pager.getCurrentItem() - pager.getCurrentItem() % 3 + position, false);
        // Layout gives the pager's children their left edges and scroll offset.
        pager.measure(View.MeasureSpec.makeMeasureSpec(1000, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(400, View.MeasureSpec.EXACTLY));
        pager.layout(0, 0, 1000, 400);
        // The child whose left edge equals the scroll offset is the one on screen; if none matches
        // the test fails.
        for (int i = 0; i < pager.getChildCount(); i++) {
            if (pager.getChildAt(i).getLeft() == pager.getScrollX()) {
                return pager.getChildAt(i);
            }
        }
        throw new AssertionError("no page at " + position);
    }

    @Test
    public void aCategoryOpensItsVideosAndAVideoOpensThePlayer() {
        View page = home("13900000601");
        RecyclerView grid = page.findViewById(R.id.recyclerView);
        // The server sends nine categories.
        assertEquals(9, grid.getAdapter().getItemCount());
        View first = row(grid, 0);
        assertEquals("慢病防治", text(first, R.id.tv_name));
        assertEquals("常见慢病早知道", text(first, R.id.tv_sub_name));
        // Only the first category shows the hot marker.
        assertEquals(View.VISIBLE, first.findViewById(R.id.iv_hot).getVisibility());
        assertEquals(View.GONE, row(grid, 1).findViewById(R.id.iv_hot).getVisibility());
        assertEquals("领导院士话健康", text(row(grid, 8), R.id.tv_name));

        click(first);
        // The grid tap only starts an Intent, so the category screen is built from it here.
        VideoClssfiyActivtiy category = Robolectric.buildActivity(VideoClssfiyActivtiy.class, started(VideoClssfiyActivtiy.class)).setup().get();
        assertEquals("慢病防治", text(category, R.id.toolbar_title));
        RecyclerView videos = category.findViewById(R.id.recyclerView_right);
        // Both videos of the category must arrive before rows are read.
        waitUntil(() -> videos.getAdapter().getItemCount() == 2);
        assertEquals("慢病管理入门", text(row(videos, 0), R.id.tv_content));
        assertEquals("慢病用药误区", text(row(videos, 1), R.id.tv_content));

        click(row(videos, 0));
        VideoBean video = (VideoBean) started(VideoPlayerActivity.class).getSerializableExtra("bean");
        assertEquals(1, video.getId());
        assertEquals("慢病管理入门", video.getTitle());
        assertTrue(video.getUrl().endsWith("/upload/v1.mp4"));
    }

    @Test
    public void theBannerShowsTheServersPicturesAndItsFirstTwoPagesOpenTheirScreens() {
        View page = home("13900000602");
        View banner = page.findViewById(R.id.convenientBanner);
        ViewPager pager = banner.findViewById(R.id.view_cb_pager);
        waitUntil(() -> pager.getAdapter() != null);
        // One indicator dot per banner picture.
        assertEquals(3, ((LinearLayout) banner.findViewById(R.id.view_cb_indicator)).getChildCount());
        ImageView shown = (ImageView) bannerPage(pager, 0);
        // The picture loads asynchronously and is shown as a BitmapDrawable once done.
        waitUntil(() -> shown.getDrawable() instanceof BitmapDrawable);
        // The view's tag holds the image load request, and its model field is the URL it was
        // given, the server base URL plus the upload path.
        assertEquals(ServerSupport.server().url() + "upload/banner1.png", ReflectionHelpers.getField(shown.getTag(), "model"));

        // Page 0 opens category 9 with its bean; page 1 opens the member details web page.
        click(bannerPage(pager, 0));
        VideoCategoryBean category = (VideoCategoryBean) started(VideoClssfiyActivtiy.class).getSerializableExtra("bean");
        assertEquals(9, category.getId());
        assertEquals("领导院士话健康", category.getName());

        click(bannerPage(pager, 1));
        Intent detail = started(WebViewActivity.class);
        Bundle data = detail.getBundleExtra("data");
        assertTrue(data.getString("url").endsWith("/page/member_xieyi"));
        // Built from that Intent to check that the "data" bundle's title reaches the toolbar.
        WebViewActivity web = Robolectric.buildActivity(WebViewActivity.class, detail).setup().get();
        assertEquals("会员详情", text(web, R.id.toolbar_title));
    }

    @Test
    public void theBadgeCountsUnreadMessagesAndTheIconOpensThemAndHidesIt() {
        View page = home("13900000603");
        TextView badge = page.findViewById(R.id.tv_message);
        // The badge appears once the unread count arrives, here two.
        waitUntil(() -> badge.getVisibility() == View.VISIBLE);
        assertEquals("2", badge.getText().toString());

        click(page.findViewById(R.id.iv_message));
        // The tap hides the badge at once, before the messages screen is built.
        assertEquals(View.GONE, badge.getVisibility());
        MessageActivity messages = Robolectric.buildActivity(MessageActivity.class, started(MessageActivity.class)).setup().get();
        assertEquals("系统消息", text(messages, R.id.toolbar_title));
        RecyclerView list = messages.findViewById(R.id.recyclerView_right);
        waitUntil(() -> list.getAdapter().getItemCount() == 2);
        View newest = row(list, 0);
        assertEquals("会员优惠", text(newest, R.id.tv_title));
        // Newest message first; only the unread one shows the iv_msg marker.
        assertEquals("2024-06-01 09:00:00", text(newest, R.id.tv_date));
        assertEquals(View.VISIBLE, newest.findViewById(R.id.iv_msg).getVisibility());
        assertEquals("欢迎使用", text(row(list, 1), R.id.tv_title));
        assertEquals(View.GONE, row(list, 1).findViewById(R.id.iv_msg).getVisibility());
    }

    @Test
    public void theBadgeIsHiddenOnceNoMessageIsUnread() {
        View page = home("13900000604");
        TextView badge = page.findViewById(R.id.tv_message);
        waitUntil(() -> badge.getVisibility() == View.VISIBLE);
        // Opened directly rather than through the icon, so the icon tap does not hide the badge;
        // loading this list is what leaves no message unread.
        MessageActivity messages = Robolectric.buildActivity(MessageActivity.class,
                new Intent(main, MessageActivity.class)).setup().get();
        RecyclerView list = messages.findViewById(R.id.recyclerView_right);
        waitUntil(() -> list.getAdapter().getItemCount() == 2);
        // Back on the home tab it asks for the count again.
        click(main.findViewById(R.id.home_second));
        click(main.findViewById(R.id.home_first));
        waitUntil(() -> badge.getVisibility() == View.GONE);
    }

    @Test
    public void searchFindsVideosByTitleAndAResultOpensThePlayer() {
        View page = home("13900000605");
        click(page.findViewById(R.id.tv_search));
        SearchActivity search = Robolectric.buildActivity(SearchActivity.class, started(SearchActivity.class)).setup().get();
        ((EditText) search.findViewById(R.id.et_search)).setText("院士");
        click(search.findViewById(R.id.tv_search));
        RecyclerView list = search.findViewById(R.id.recyclerView_right);
        waitUntil(() -> list.getVisibility() == View.VISIBLE);
        assertEquals(2, list.getAdapter().getItemCount());
        assertEquals("院士谈慢病防控", text(row(list, 0), R.id.tv_content));
        assertEquals("院士谈健康生活方式", text(row(list, 1), R.id.tv_content));

        // The second result opens the player on video 8.
        click(row(list, 1));
        VideoBean video = (VideoBean) started(VideoPlayerActivity.class).getSerializableExtra("bean");
        assertEquals(8, video.getId());
        assertEquals("院士谈健康生活方式", video.getTitle());
    }

    @Test
    public void searchAsksForAWordAndHidesTheListWhenNothingMatches() {
        ServerSupport.login("13900000606");
        // Built without an Intent; an empty word only raises a toast.
        SearchActivity search = Robolectric.buildActivity(SearchActivity.class).setup().get();
        click(search.findViewById(R.id.tv_search));
        assertEquals("请输入搜索的东西", ShadowToast.getTextOfLatestToast());

        EditText word = search.findViewById(R.id.et_search);
        RecyclerView list = search.findViewById(R.id.recyclerView_right);
        word.setText("血压");
        click(search.findViewById(R.id.tv_search));
        waitUntil(() -> list.getVisibility() == View.VISIBLE);
        // A word that matches nothing makes the list INVISIBLE, not GONE.
        word.setText("骨折");
        click(search.findViewById(R.id.tv_search));
        waitUntil(() -> list.getVisibility() == View.INVISIBLE);
    }

    @Test
    public void theFriendIconShowsMyCodeAndSharesIt() {
        View page = home("13900000607");
        click(page.findViewById(R.id.iv_friend));
        RecommendActivity recommend = Robolectric.buildActivity(RecommendActivity.class, started(RecommendActivity.class)).setup().get();
        TextView code = recommend.findViewById(R.id.tv_code);
        // The code appears once the user id arrives, with the fixed DBC prefix before it.
        waitUntil(() -> code.getText().toString().endsWith(me.getUser_id()));
        assertEquals("我的推荐码：DBC" + me.getUser_id(), code.getText().toString());

        ((EditText) recommend.findViewById(R.id.et_phone)).setText("13900000699");
        // Sharing sends an invite to the number in the field, and the toast repeats that number.
        click(recommend.findViewById(R.id.btn_share));
        waitUntil(() -> "邀请短信已发送至13900000699".equals(ShadowToast.getTextOfLatestToast()));
    }

    @Test
    public void theHeadIconOpensPersonalInfo() {
        View page = home("13900000608");
        click(page.findViewById(R.id.iv_mine));
        PersonInfoActivity info = Robolectric.buildActivity(PersonInfoActivity.class, started(PersonInfoActivity.class)).setup().get();
        assertEquals("设置", text(info, R.id.toolbar_title));
        // The phone field is filled asynchronously with the logged-in phone.
        waitUntil(() -> "13900000608".equals(text(info, R.id.et_phone)));
    }
}
