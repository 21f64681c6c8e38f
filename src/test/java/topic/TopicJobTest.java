/*
 * Runs two Robolectric tests of the topic page against an AppServer that is started before each
 * test and stopped after it. The first goes from home's topic entry to TopicMainActivity, built
 * from the intent home starts, and checks the texts the page shows. The second logs a member in
 * through the mine tab, opens the same topic and follows it. Both use AppFlow.run between steps so
 * that pending work and server replies can finish first.
 */
package topic;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import com.veldato.maiduidui.activity.TopicMainActivity;
import java.util.List;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import android.widget.TextView;
import com.veldato.maiduidui.R;
import com.veldato.maiduidui.view.BottomTabBar;
import server.AppServer;
import start.AppFlow;
import start.FreshAppRunner;

/**
 * The topic jobs: on home the user taps a topic of the topics module; the topic page opens and
 * shows the topic's title and its posts with their authors from the server (the stand-in's sample
 * data for tp1). A logged-in member follows the topic from its page, which then counts him.
 */
@RunWith(FreshAppRunner.class)
public class TopicJobTest {

    private AppServer server;

    @Before
    public void startServer() throws Exception {
        server = AppServer.start(0);
        // The server's url goes under AppServer.PROPERTY before any activity is built.
        System.setProperty(AppServer.PROPERTY, server.url());
    }

    @After
    public void stopServer() {
        server.stop();
    }

    @Test
    public void tappingATopicOpensItsPageWithItsPosts() throws Exception {
        Activity home = AppFlow.openHome();
        // This takes an intent home started while opening, so the nextStarted call after the click
        // returns the topic page's intent.
        AppFlow.nextStarted();
        // The click goes to the topic name's parent view, since the tap is handled there and not
        // by the text itself.
        View topicName = AppFlow.findText(home.getWindow().getDecorView(), "#城市之光討論區#");
        ((View) topicName.getParent()).performClick();
        AppFlow.run(1);

        Intent next = AppFlow.nextStarted();
        assertEquals(TopicMainActivity.class.getName(), next.getComponent().getClassName());
        Activity topic = Robolectric.buildActivity(TopicMainActivity.class, next).setup().get();
        AppFlow.run(5);

        List<String> texts = AppFlow.texts(topic.getWindow().getDecorView());
        assertTrue(texts.toString(), texts.contains("#城市之光討論區#"));
        assertTrue(texts.toString(), texts.contains("第3集太好哭了"));
        assertTrue(texts.toString(), texts.contains("追剧达人"));
        assertTrue(texts.toString(), texts.contains("求第4集更新"));
        // A title that does not belong to this topic must not show, so the page lists only this
        // topic's posts.
        assertFalse(texts.toString(), texts.contains("紅燒肉做法"));
    }

    /** The follow (api/topic/follow/followTopic.action) answers the topic's counts, shown at once. */
    @Test
    public void followingATopicCountsTheMember() throws Exception {
        Activity home = AppFlow.openHome();
        BottomTabBar tabs = home.findViewById(R.id.bottom_tab_bar);
        tabs.findTabView("mine").findViewById(R.id.v_click_range).performClick();
        AppFlow.run(2);
        home.findViewById(R.id.tx_name).performClick();
        AppFlow.run(1);
        AppFlow.logInWithCode(AppFlow.nextStarted(), server, "13800000001");
        // The topic entry sits on home, so the test returns to that tab after logging in.
        tabs.findTabView("entrance-home").findViewById(R.id.v_click_range).performClick();
        AppFlow.run(2);
        ((View) AppFlow.findText(home.getWindow().getDecorView(), "#城市之光討論區#").getParent()).performClick();
        AppFlow.run(1);
        Activity topic = AppFlow.openStarted(TopicMainActivity.class);
        AppFlow.run(5);
        TextView followers = topic.findViewById(R.id.text_follow_num);
        assertEquals("320关注", followers.getText().toString());

        topic.findViewById(R.id.layoutFollow).performClick();
        AppFlow.run(3);
        // Following raises the count by exactly one, from 320 to 321, with no reload of the page.
        assertEquals("321关注", followers.getText().toString());
        // The post count stays at 2, so the follow changed only the follower count.
        assertEquals("2讨论", ((TextView) topic.findViewById(R.id.text_post_num)).getText().toString());
    }
}
