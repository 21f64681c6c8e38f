/*
 * Drives home's module title rows through their "more" action and checks the list page each one
 * opens. Each test opens home, or a channel through TopBarJobTest.homeOnChannel, clicks the row
 * that moreOf returns, and reads the intent home started with AppFlow.nextStarted. It then builds
 * that activity from the intent with Robolectric and reads its on-screen texts. Where a module
 * shows fewer items than its full list, the test scrolls the list by one screen height to bring
 * the left-out row into view. A new AppServer is started before each test and stopped after it.
 */
package home;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import com.veldato.maiduidui.R;
import androidx.recyclerview.widget.RecyclerView;
import com.veldato.maiduidui.activity.MemberLiveListActivity;
import com.veldato.maiduidui.activity.MoreHotTopicListActivity;
import com.veldato.maiduidui.activity.TopicHotRecommendActivity;
import com.veldato.maiduidui.activity.VideoListInModuleActivity;
import com.veldato.maiduidui.view.pulltorefresh.PullToRefreshRecyclerView;
import java.util.List;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import server.AppServer;
import start.AppFlow;
import start.FreshAppRunner;

/**
 * The "more" lists of home's modules: a module title row with "more" opens the module's full list.
 */
@RunWith(FreshAppRunner.class)
public class ModuleMoreJobTest {

    private AppServer server;

    @Before
    public void startServer() throws Exception {
        server = AppServer.start(0);
        // The property is set here only, so it must precede AppFlow.openHome in the tests.
        System.setProperty(AppServer.PROPERTY, server.url());
    }

    @After
    public void stopServer() {
        server.stop();
    }

    /** The title row of the module with the given title (its clickable title layout). */
    static View moreOf(Activity home, String title) {
        // Searches home's whole window for the title text, so the title must be unique on screen.
        View titleView = AppFlow.findText(home.getWindow().getDecorView(), title);
        // The title text must sit directly under the title layout; the two assertions below fail
        // early if it sits deeper, or if the module has no visible more view.
        View row = (View) titleView.getParent();
        View more = row.findViewById(R.id.module_title_more_view);
        assertEquals(View.VISIBLE, more.getVisibility());
        assertEquals(R.id.module_title_layout, row.getId());
        return row;
    }

    @Test
    public void aVideoModulesMoreListsAllItsVideos() throws Exception {
        Activity home = AppFlow.openHome();
        // Takes the intent home started while opening off the queue, so the nextStarted after the
        // click returns the one the more row starts.
        AppFlow.nextStarted();
        moreOf(home, "熱播好劇").performClick();
        // Lets the click's work finish before the started intent is read.
        AppFlow.run(1);

        Intent next = AppFlow.nextStarted();
        assertEquals(VideoListInModuleActivity.class.getName(), next.getComponent().getClassName());
        // Started activities are not run on their own here; building from the very intent hands
        // the page whatever extras the click put in it.
        Activity more = Robolectric.buildActivity(VideoListInModuleActivity.class, next).setup().get();
        // Gives the list page's requests time to answer before its texts are collected.
        AppFlow.run(3);
        List<String> texts = AppFlow.texts(more.getWindow().getDecorView());
        assertTrue(texts.toString(), texts.contains("城市之光"));
        // the user scrolls to the list's second row: the video that home's module left out
        RecyclerView list = ((PullToRefreshRecyclerView) more.findViewById(R.id.refreshable_recyclerview)).getRefreshableView();
        // Scrolling by the list's own height brings the next screenful in, and run(1) lets the new
        // rows bind and lay out before the texts are read again.
        list.scrollBy(0, list.getHeight());
        AppFlow.run(1);
        texts = AppFlow.texts(more.getWindow().getDecorView());
        assertTrue(texts.toString(), texts.contains("週末廚房"));
    }

    @Test
    public void aTopicModulesMoreListsItsTopics() throws Exception {
        Activity home = AppFlow.openHome();
        AppFlow.nextStarted();
        moreOf(home, "熱門話題").performClick();
        AppFlow.run(1);

        Intent next = AppFlow.nextStarted();
        assertEquals(TopicHotRecommendActivity.class.getName(), next.getComponent().getClassName());
        Activity more = Robolectric.buildActivity(TopicHotRecommendActivity.class, next).setup().get();
        AppFlow.run(3);
        List<String> texts = AppFlow.texts(more.getWindow().getDecorView());
        assertTrue(texts.toString(), texts.contains("#城市之光讨论区#"));
        assertTrue(texts.toString(), texts.contains("#周末吃什么#"));
    }

    @Test
    public void aLiveModulesMoreListsItsRooms() throws Exception {
        Activity home = AppFlow.openHome();
        AppFlow.nextStarted();
        moreOf(home, "正在直播").performClick();
        AppFlow.run(1);

        Intent next = AppFlow.nextStarted();
        assertEquals(MemberLiveListActivity.class.getName(), next.getComponent().getClassName());
        Activity more = Robolectric.buildActivity(MemberLiveListActivity.class, next).setup().get();
        AppFlow.run(3);
        List<String> texts = AppFlow.texts(more.getWindow().getDecorView());
        assertTrue(texts.toString(), texts.contains("正在直播"));
        assertTrue(texts.toString(), texts.contains("今晚一起追剧"));
    }

    @Test
    public void aHotPostModulesMoreListsTheHotPosts() throws Exception {
        Activity home = TopBarJobTest.homeOnChannel("發現");
        List<String> texts = AppFlow.texts(home.getWindow().getDecorView());
        assertTrue(texts.toString(), texts.contains("红烧肉做法"));
        // 求第4集更新 must be absent on home, so that finding it later shows the more list holds more
        // posts than the module.
        assertFalse(texts.toString(), texts.contains("求第4集更新"));
        moreOf(home, "熱門帖子").performClick();
        AppFlow.run(1);

        Intent next = AppFlow.nextStarted();
        assertEquals(MoreHotTopicListActivity.class.getName(), next.getComponent().getClassName());
        Activity more = Robolectric.buildActivity(MoreHotTopicListActivity.class, next).setup().get();
        AppFlow.run(3);
        texts = AppFlow.texts(more.getWindow().getDecorView());
        // The list page repeats the module's title.
        assertTrue(texts.toString(), texts.contains("熱門帖子"));
        assertTrue(texts.toString(), texts.contains("红烧肉做法"));
        // scrolled: the post that home's module left out
        RecyclerView list = ((PullToRefreshRecyclerView) more.findViewById(R.id.refreshable_recyclerview)).getRefreshableView();
        list.scrollBy(0, list.getHeight());
        AppFlow.run(1);
        texts = AppFlow.texts(more.getWindow().getDecorView());
        assertTrue(texts.toString(), texts.contains("求第4集更新"));
    }
}
