package flutter;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import com.idlefish.flutterboost.FlutterBoost;
import com.veldato.flutter.MddBoostFlutterActivity;
import com.veldato.maiduidui.R;
import com.veldato.maiduidui.activity.MemberPageActivity;
import com.veldato.maiduidui.activity.PureWebActivity;
import com.veldato.maiduidui.activity.TopicMainActivity;
import java.util.HashMap;
import java.util.Map;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import server.AppServer;
import start.AppFlow;

/**
 * A member's videos: a topic post's author (追剧达人) opens his member page, whose videos entry opens
 * the Flutter page relationVideoPage; the page's first call, for whose videos it lists
 * (relationVideoPage/getMemberUuid), is answered with that member; a video's copyright report
 * opens the copyright description page that the configuration names.
 */
@RunWith(RobolectricTestRunner.class)
public class RelatedVideosJobTest {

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
    public void theRelatedVideosPageIsAnsweredWithTheMember() throws Exception {
        Activity home = AppFlow.openHome();
        ((View) AppFlow.findText(home.getWindow().getDecorView(), "#城市之光討論區#").getParent()).performClick();
        AppFlow.run(1);
        Activity topic = AppFlow.openStarted(TopicMainActivity.class);
        AppFlow.run(4);
        AppFlow.findText(topic.getWindow().getDecorView(), "追剧达人").performClick();
        AppFlow.run(1);
        Activity member = AppFlow.openStarted(MemberPageActivity.class);
        AppFlow.run(3);
        member.findViewById(R.id.ll_video).performClick();
        // The engine that the tap set up starts its Dart code, whose first call asks for the app's data.
        DartSide.start();
        AppFlow.run(1);
        Intent page = AppFlow.nextStarted();
        assertNotNull(page);
        assertEquals(MddBoostFlutterActivity.class.getName(), page.getComponent().getClassName());
        assertEquals("relationVideoPage", page.getStringExtra("url"));
        Robolectric.buildActivity(MddBoostFlutterActivity.class, page).setup();
        AppFlow.run(1);

        FlutterBoost.l().sendEventToNative("relationVideoPage/getMemberUuid", new HashMap<>());
        AppFlow.run(1);
        Map<String, Object> answer = FlutterBoost.l().lastEventToFlutter("relationVideoPage/getMemberUuid");
        assertNotNull(answer);
        assertEquals("m2002", answer.get("data"));

        // A video's report on the page: its copyright description (native route copyRightWebPage)
        // opens the page that the configuration names (COPYRIGHT_REPORT_DESC_H5_URL)
        FlutterBoost.l().pushNativeRoute("copyRightWebPage", new HashMap<>());
        AppFlow.run(1);
        Intent web = AppFlow.nextStarted();
        assertNotNull(web);
        assertEquals(PureWebActivity.class.getName(), web.getComponent().getClassName());
        assertEquals(server.url() + "/page/copyright.html", web.getStringExtra("WEB_URL"));
    }
}
