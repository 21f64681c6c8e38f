package live;

import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import com.veldato.maiduidui.R;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;
import server.AppServer;
import start.AppFlow;

/**
 * Going live refused: for a member who is not certified the server's live check answers 10001;
 * the app tells him to contact customer service (CertificationActivity.start shows only that) and
 * opens no room.
 */
@RunWith(RobolectricTestRunner.class)
public class GoLiveRefusedTest {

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
    public void aMemberWhoIsNotCertifiedIsToldSoAndNoRoomOpens() throws Exception {
        Activity home = GoLiveJobTest.logIn(server, "13800000022");
        AppFlow.clickable(home.findViewById(R.id.recycle_menu), "我要開播").performClick();
        AppFlow.run(2);
        assertNull(AppFlow.nextStarted());
        assertTrue(AppFlow.texts(ShadowToast.getLatestToast().getView()).contains("您还未实名认证，请先联系客服"));
        assertNull(server.openedLive("13800000022"));
    }
}
