package start;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import com.veldato.maiduidui.R;
import com.veldato.maiduidui.view.BottomTabBar;
import java.util.List;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import server.AppServer;

/**
 * The start job, on from the consent: agreeing opens home, with the bottom tabs of the server's
 * layout and the channel page's modules (the stand-in server's sample data).
 */
@RunWith(RobolectricTestRunner.class)
public class HomeStartTest {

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
    public void agreeingOpensHomeWithTabsAndModules() throws Exception {
        Activity home = AppFlow.openHome();
        BottomTabBar tabs = home.findViewById(R.id.bottom_tab_bar);
        assertNotNull(tabs.findEntrance("entrance-home"));
        assertNotNull(tabs.findEntrance("mine"));
        List<String> texts = AppFlow.texts(home.getWindow().getDecorView());
        assertTrue(texts.toString(), texts.contains("城市之光"));
    }
}
