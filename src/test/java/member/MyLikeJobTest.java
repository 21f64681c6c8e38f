/*
 * Likes a topic post as the logged-in member and checks that mine's likes page lists it. The path
 * runs from home to mine and login, back to the home tab, then the topic and the post page, where
 * imgLike is tapped. From there it goes to mine's 我的點贊 menu and on to MemberLikeActivity. Each
 * started activity is taken from AppFlow.nextStarted and built with Robolectric. The finished post
 * and topic pages hand the later taps back to home.
 */
package member;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import com.veldato.maiduidui.R;
import com.veldato.maiduidui.activity.MemberLikeActivity;
import com.veldato.maiduidui.activity.NewPostDetailActivity;
import com.veldato.maiduidui.activity.TopicMainActivity;
import com.veldato.maiduidui.view.BottomTabBar;
import java.util.List;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import server.AppServer;
import start.AppFlow;

/**
 * The my-likes job: a logged-in member likes a topic post on its page; mine's 我的點贊 menu opens
 * his likes page (我的点赞), whose post list shows the liked post (title, author, one like more)
 * under its "liked" time row.
 */
@RunWith(RobolectricTestRunner.class)
public class MyLikeJobTest {

    private AppServer server;

    @Before
    public void startServer() throws Exception {
        server = AppServer.start(0);
        System.setProperty(AppServer.PROPERTY, server.url());
    }

    @After
    public void stopServer() {
        server.stop();
    }

    @Test
    public void aLikedPostIsListedOnMyLikes() throws Exception {
        Activity home = AppFlow.openHome();
        BottomTabBar tabs = home.findViewById(R.id.bottom_tab_bar);
        tabs.findTabView("mine").findViewById(R.id.v_click_range).performClick();
        AppFlow.run(2);
        home.findViewById(R.id.tx_name).performClick();
        AppFlow.run(1);
        AppFlow.logInWithCode(AppFlow.nextStarted(), server, "13800000001");
        tabs.findTabView("entrance-home").findViewById(R.id.v_click_range).performClick();
        AppFlow.run(2);
        ((View) AppFlow.findText(home.getWindow().getDecorView(), "#城市之光討論區#").getParent()).performClick();
        AppFlow.run(1);
        Activity topic = Robolectric.buildActivity(TopicMainActivity.class, AppFlow.nextStarted()).setup().get();
        AppFlow.run(5);
        // The post is opened by its title in the topic's list, the same title the likes page must
        // show later.
        AppFlow.clickable(topic.getWindow().getDecorView(), "第3集太好哭了").performClick();
        AppFlow.run(1);
        Activity post = Robolectric.buildActivity(NewPostDetailActivity.class, AppFlow.nextStarted()).setup().get();
        AppFlow.run(5);
        // The like is posted from the post page. The list checked later must show it as 已赞, with
        // its count raised.
        post.findViewById(R.id.imgLike).performClick();
        AppFlow.run(3);
        post.finish();
        topic.finish();

        tabs.findTabView("mine").findViewById(R.id.v_click_range).performClick();
        AppFlow.run(2);
        // The menu label is 我的點贊, while the page title checked below is 我的点赞. Each string is
        // matched exactly as written.
        AppFlow.clickable(home.findViewById(R.id.recycle_menu), "我的點贊").performClick();
        AppFlow.run(1);
        Intent intent = AppFlow.nextStarted();
        assertEquals(MemberLikeActivity.class.getName(), intent.getComponent().getClassName());
        Activity page = Robolectric.buildActivity(MemberLikeActivity.class, intent).setup().get();
        AppFlow.run(3);
        // The title is looked up only inside the top bar, so a matching text elsewhere on the page
        // does not count.
        assertTrue(AppFlow.texts(page.findViewById(R.id.topbar_container)).contains("我的点赞"));
        // Texts are read from the refreshable list only, so the title, author, state and count
        // must all come from its rows.
        List<String> texts = AppFlow.texts(page.findViewById(R.id.refreshable_recyclerview));
        assertTrue(texts.toString(), texts.contains("第3集太好哭了"));
        assertTrue(texts.toString(), texts.contains("追剧达人"));
        assertTrue(texts.toString(), texts.contains("已赞"));
        // 26 is the like count after this member's like, one more than the post had before (25 +
        // 1).
        assertTrue(texts.toString(), texts.contains("26"));
    }
}
