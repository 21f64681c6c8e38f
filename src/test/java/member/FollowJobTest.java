/*
 * Runs the follow job end to end under Robolectric against a local AppServer started for the test.
 * The path is: log in from mine, switch back to the home tab, open the topic, open the author's
 * member page, and follow. Each started activity is read from AppFlow.nextStarted and built with
 * Robolectric.buildActivity, since started activities are not launched on their own. The member
 * page's texts are checked once before and once after the tap on the follow control.
 */
package member;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import com.veldato.maiduidui.R;
import com.veldato.maiduidui.activity.MemberPageActivity;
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
 * The follow job: a logged-in user opens a topic from home, taps a post's author (追剧达人), the
 * member page shows the author's nickname and fans from the server and his post, the user taps follow and the
 * page shows the followed state with one fan more.
 */
@RunWith(RobolectricTestRunner.class)
public class FollowJobTest {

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
    public void followingATopicPostsAuthorShowsFollowedOnTheMemberPage() throws Exception {
        Activity home = AppFlow.openHome();
        BottomTabBar tabs = home.findViewById(R.id.bottom_tab_bar);
        tabs.findTabView("mine").findViewById(R.id.v_click_range).performClick();
        AppFlow.run(2);
        home.findViewById(R.id.tx_name).performClick();
        AppFlow.run(1);
        // Logging in comes first because the follow is made as the logged-in member, and the fan
        // count it changes comes from the server.
        AppFlow.logInWithCode(AppFlow.nextStarted(), server, "13800000001");
        // Logging in leaves home on the mine tab. The topic link is only found after returning to
        // the home tab.
        tabs.findTabView("entrance-home").findViewById(R.id.v_click_range).performClick();
        AppFlow.run(2);

        ((View) AppFlow.findText(home.getWindow().getDecorView(), "#城市之光討論區#").getParent()).performClick();
        AppFlow.run(1);
        Activity topic = Robolectric.buildActivity(TopicMainActivity.class, AppFlow.nextStarted()).setup().get();
        AppFlow.run(5);
        AppFlow.findText(topic.getWindow().getDecorView(), "追剧达人").performClick();
        AppFlow.run(1);

        // The author's name in the topic started this intent. Its class is asserted before the
        // page is built from it.
        Intent next = AppFlow.nextStarted();
        assertEquals(MemberPageActivity.class.getName(), next.getComponent().getClassName());
        Activity page = Robolectric.buildActivity(MemberPageActivity.class, next).setup().get();
        AppFlow.run(5);
        List<String> texts = AppFlow.texts(page.getWindow().getDecorView());
        assertTrue(texts.toString(), texts.contains("追剧达人"));
        // 356 is the author's fan count before the follow. After the tap it must read 357, one fan
        // more (356 + 1).
        assertTrue(texts.toString(), texts.contains("356"));
        assertTrue(texts.toString(), texts.contains("关注"));
        // his post of the topic is listed on his page (api/member/listDynamicContent.action)
        assertTrue(texts.toString(), texts.contains("第3集太好哭了"));

        // The follow control's container takes the tap. Its text goes from 关注 to 已关注.
        page.findViewById(R.id.ll_follow_member).performClick();
        AppFlow.run(3);
        texts = AppFlow.texts(page.getWindow().getDecorView());
        assertTrue(texts.toString(), texts.contains("已关注"));
        assertTrue(texts.toString(), texts.contains("357"));
    }
}
