/*
 * Drives home's channel tabs end to end against an AppServer that is started before each test,
 * published under AppServer.PROPERTY, and stopped after it. Every test goes through channel(),
 * which opens home, taps the titled tab in the tab strip and hands back the pager's current
 * fragment, then reads that page's texts through AppFlow to check what the server served for that
 * channel. The library and follow tests go on to drive the page: picking a year filter and pulling
 * to refresh, and logging in and following an author before refreshing.
 */
package home;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.veldato.maiduidui.R;
import com.veldato.maiduidui.adapter.SysTabAdapter;
import com.veldato.maiduidui.common.view.X5WebView;
import java.util.List;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import server.AppServer;
import start.AppFlow;
import start.FreshAppRunner;

/**
 * Home's channel kinds (a channel's tabType): the user taps the channel's tab and its page shows
 * what the server gives for it.
 */
@RunWith(FreshAppRunner.class)
public class ChannelKindJobTest {

    private AppServer server;

    @Before
    public void startServer() throws Exception {
        server = AppServer.start(0);
        // Set in @Before, so the property already holds this test's server URL when channel()
        // opens home.
        System.setProperty(AppServer.PROPERTY, server.url());
    }

    @After
    public void stopServer() {
        server.stop();
    }

    /** Opens home, taps the channel's tab and returns the channel's page (its fragment). */
    static Fragment channel(String title) throws InterruptedException {
        Activity home = AppFlow.openHome();
        // Consumes the next started intent and drops it, so a later nextStarted() in a test sees
        // only what the tab's actions start.
        AppFlow.nextStarted();
        AppFlow.clickable(home.findViewById(R.id.tabs), title).performClick();
        // Lets the tapped channel's page load and bind its server data before any texts are read.
        AppFlow.run(4);
        ViewPager pager = home.findViewById(R.id.pager);
        // The pager's current item is the tapped channel, so the adapter's fragment at that index
        // is its page; the method is static so ModuleItemJobTest reuses it.
        return ((SysTabAdapter) pager.getAdapter()).getItem(pager.getCurrentItem());
    }

    @Test
    public void anH5ChannelLoadsItsPage() throws Exception {
        Fragment page = channel("活動");
        X5WebView web = page.getView().findViewById(R.id.webView);
        // An H5 channel's page is a web view pointed at the server's /h5/activity.html.
        assertEquals(server.url() + "/h5/activity.html", web.getUrl());
    }

    @Test
    public void anEpisodeLibraryChannelListsTheLibrarysVideos() throws Exception {
        Fragment page = channel("劇庫");
        List<String> texts = AppFlow.texts(page.getView());
        assertTrue(texts.toString(), texts.contains("城市之光"));
        assertTrue(texts.toString(), texts.contains("海港往事"));
        // 周末厨房 belongs to the library's variety tab, opened further down, so the default tab must
        // not list it.
        assertFalse(texts.toString(), texts.contains("周末厨房"));
        // the year 2023 picked, then the page pulled down: it reloads with no filter picked
        AppFlow.clickable(page.getView().findViewById(R.id.appbarEpisodeSelectView), "2023").performClick();
        AppFlow.run(3);
        // The 2023 pick drops 城市之光, which shows the filter took effect before the pull.
        assertFalse(AppFlow.texts(page.getView()).contains("城市之光"));
        View refresh = page.getView().findViewById(R.id.vRefreshLayout);
        long down = SystemClock.uptimeMillis();
        // A hand-made pull-down: y runs 100, 130, … 400, so 11 events share one down time at x
        // 160, the first a DOWN, the nine between MOVEs and the last (400) an UP, a 300 px drag
        // with a short run after each event.
        for (int y = 100; y <= 400; y += 30) {
            int action = y == 100 ? MotionEvent.ACTION_DOWN : y < 400 ? MotionEvent.ACTION_MOVE : MotionEvent.ACTION_UP;
            refresh.dispatchTouchEvent(MotionEvent.obtain(down, SystemClock.uptimeMillis(), action, 160, y, 0));
            AppFlow.run(0.05);
        }
        AppFlow.run(4);
        texts = AppFlow.texts(page.getView());
        // Both videos are back after the pull, so the refresh reloaded without the 2023 filter.
        assertTrue(texts.toString(), texts.contains("城市之光") && texts.contains("海港往事"));
        // the library's variety page
        AppFlow.clickable(page.getView().findViewById(R.id.tabLayout), "综艺").performClick();
        AppFlow.run(3);
        texts = AppFlow.texts(page.getView());
        assertTrue(texts.toString(), texts.contains("周末厨房"));
    }

    @Test
    public void theRecommendFeedListsItsEntries() throws Exception {
        Fragment page = channel("推薦流");
        List<String> texts = AppFlow.texts(page.getView());
        assertTrue(texts.toString(), texts.contains("重返十八岁"));
        assertTrue(texts.toString(), texts.contains("第3集太好哭了"));
    }

    @Test
    public void theFollowFeedListsThePostsOfWhomTheMemberFollows() throws Exception {
        Fragment page = channel("關注");
        AppFlow.clickable(page.getView(), "立即登录").performClick();
        AppFlow.logInWithCode(AppFlow.nextStarted(), server, "13800000334");
        AppFlow.run(3);
        // he follows no one yet: authors to follow, each with his latest post
        List<String> texts = AppFlow.texts(page.getView());
        assertTrue(texts.toString(), texts.contains("热门作者"));
        assertTrue(texts.toString(), texts.contains("追剧达人"));
        assertTrue(texts.toString(), texts.contains("一起等第4集"));
        View author = AppFlow.findText(page.getView(), "追剧达人");
        // Climbs from the name's text view to the nearest ancestor that holds the follow button,
        // which is that author's row.
        while (author.findViewById(R.id.layout_follow_false) == null) {
            author = (View) author.getParent();
        }
        author.findViewById(R.id.layout_follow_false).performClick();
        AppFlow.run(2);
        ((SmartRefreshLayout) page.getView().findViewById(R.id.vRefreshLayout)).autoRefresh();
        AppFlow.run(3);
        texts = AppFlow.texts(page.getView());
        assertTrue(texts.toString(), texts.contains("第3集太好哭了"));
        // With someone followed, the 热门作者 suggestions give way to the followed author's posts.
        assertFalse(texts.toString(), texts.contains("热门作者"));
    }
}
