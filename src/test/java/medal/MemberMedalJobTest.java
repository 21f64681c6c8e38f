/*
 * Drives the app under Robolectric from home to another member's medal list, against a local
 * AppServer started before the test and stopped after it. Each hop clicks a view and lets the app
 * run. It then takes the intent the app started from AppFlow.nextStarted and builds that activity
 * by hand, since Robolectric does not launch started activities on its own. Each page's visible
 * texts are then read and checked.
 */
package medal;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import com.veldato.maiduidui.R;
import com.veldato.maiduidui.activity.MemberMedalListActivity;
import com.veldato.maiduidui.activity.MemberPageActivity;
import com.veldato.maiduidui.activity.TopicMainActivity;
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
 * Another member's medals: from home's topic a post's author (追剧达人) opens his member page, whose
 * medal row shows how many medals he holds (api/member/profile.action, its medalPage); tapping the
 * row opens his medal list (MemberMedalListActivity, missionApi/medal/personalMedals) with his name,
 * the count and the medals.
 */
@RunWith(RobolectricTestRunner.class)
public class MemberMedalJobTest {

    private AppServer server;

    @Before
    public void startServer() throws Exception {
        server = AppServer.start(0);
        // The server's URL goes into the system property before the test body opens home, so it is
        // in place before any activity is built.
        System.setProperty(AppServer.PROPERTY, server.url());
    }

    @After
    public void stopServer() {
        server.stop();
    }

    @Test
    public void anotherMembersMedalRowOpensHisMedals() throws Exception {
        Activity home = AppFlow.openHome();
        ((View) AppFlow.findText(home.getWindow().getDecorView(), "#城市之光討論區#").getParent()).performClick();
        AppFlow.run(1);
        Activity topic = Robolectric.buildActivity(TopicMainActivity.class, AppFlow.nextStarted()).setup().get();
        AppFlow.run(4);
        AppFlow.findText(topic.getWindow().getDecorView(), "追剧达人").performClick();
        AppFlow.run(1);
        Intent next = AppFlow.nextStarted();
        // Checking the started class before building the page means a wrong target fails here
        // rather than in a later lookup.
        assertEquals(MemberPageActivity.class.getName(), next.getComponent().getClassName());
        Activity page = Robolectric.buildActivity(MemberPageActivity.class, next).setup().get();
        AppFlow.run(4);
        List<String> texts = AppFlow.texts(page.getWindow().getDecorView());
        // The medal label and the count are checked as two separate texts, "TA的勋章 · " and "2枚".
        // The list page below shows the same count, 2, without the unit.
        assertTrue(texts.toString(), texts.contains("TA的勋章 · ") && texts.contains("2枚"));

        // The whole medal row takes the tap, not one of its children.
        page.findViewById(R.id.layout_medal_content).performClick();
        AppFlow.run(1);
        next = AppFlow.nextStarted();
        assertEquals(MemberMedalListActivity.class.getName(), next.getComponent().getClassName());
        Activity medals = Robolectric.buildActivity(MemberMedalListActivity.class, next).setup().get();
        AppFlow.run(3);
        texts = AppFlow.texts(medals.getWindow().getDecorView());
        assertTrue(texts.toString(), texts.contains("追剧达人") && texts.contains("2") && texts.contains("评论之星"));
    }
}
