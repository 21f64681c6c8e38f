/*
 * Follows a post from its topic to the page of its city, against a local AppServer and without
 * logging in. It waits for each page's texts before tapping. It then checks that the city page
 * lists this city's posts and leaves out a post of another city.
 */
package post;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.view.View;
import com.veldato.maiduidui.activity.CityPostListActivity;
import com.veldato.maiduidui.activity.NewPostDetailActivity;
import com.veldato.maiduidui.activity.TopicMainActivity;
import java.util.List;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import server.AppServer;
import start.AppFlow;

/**
 * The city posts job: a user opens a topic's post written in 香港; its page shows the city, and
 * tapping it opens the city's page (CityPostListActivity), which lists the posts written there
 * (api/post/getPostListByCity.action) and not those of another city.
 */
@RunWith(RobolectricTestRunner.class)
public class CityPostJobTest {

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
    public void aPostsCityOpensThePostsOfThatCity() throws Exception {
        Activity home = AppFlow.openHome();
        // Takes the first started intent after home opens and drops it, before the topic entry is
        // tapped.
        AppFlow.nextStarted();
        ((View) AppFlow.findText(home.getWindow().getDecorView(), "#城市之光討論區#").getParent()).performClick();
        AppFlow.run(1);
        Activity topic = AppFlow.openStarted(TopicMainActivity.class);
        // The post is tapped only once it shows, waiting at most 5 seconds.
        AppFlow.runUntilShown(topic, "第3集太好哭了", 5);
        AppFlow.clickable(topic.getWindow().getDecorView(), "第3集太好哭了").performClick();
        AppFlow.run(1);

        Activity page = AppFlow.openStarted(NewPostDetailActivity.class);
        List<String> texts = AppFlow.runUntilShown(page, "香港", 5);
        assertTrue(texts.toString(), texts.contains("香港"));
        AppFlow.clickable(page.getWindow().getDecorView(), "香港").performClick();
        AppFlow.run(1);

        Activity city = AppFlow.openStarted(CityPostListActivity.class);
        // Waits for one of the city's posts before checking the rest. The absent post is then
        // checked on a list that has loaded, not on an empty one.
        texts = AppFlow.runUntilShown(city, "红烧肉做法", 5);
        assertTrue(texts.toString(), texts.contains("来自香港的内容"));
        assertTrue(texts.toString(), texts.contains("第3集太好哭了"));
        assertTrue(texts.toString(), texts.contains("红烧肉做法"));
        assertFalse(texts.toString(), texts.contains("求第4集更新"));
    }
}
