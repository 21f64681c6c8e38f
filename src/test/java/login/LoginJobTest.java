package login;

import static org.junit.Assert.assertTrue;

import android.app.Activity;
import com.veldato.maiduidui.R;
import com.veldato.maiduidui.util.UserSession;
import com.veldato.maiduidui.view.BottomTabBar;
import java.util.List;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import server.AppServer;
import start.AppFlow;

/**
 * The log-in job: on home the user opens "mine", taps log in, gets the SMS code dialog, asks for a
 * code for a phone number, enters the code the server sent and is logged in; the mine page then
 * shows the sample user's nickname.
 */
@RunWith(RobolectricTestRunner.class)
public class LoginJobTest {

    private static final String PHONE = "13800000001";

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
    public void loggingInWithTheSentCodeShowsTheNicknameOnMine() throws Exception {
        Activity home = AppFlow.openHome();
        BottomTabBar tabs = home.findViewById(R.id.bottom_tab_bar);
        tabs.findTabView("mine").findViewById(R.id.v_click_range).performClick();
        AppFlow.run(2);
        home.findViewById(R.id.tx_name).performClick();
        AppFlow.run(1);
        Activity login = AppFlow.logInWithCode(AppFlow.nextStarted(), server, PHONE);

        assertTrue(login.isFinishing());
        assertTrue(UserSession.isLoggedIn());
        List<String> texts = AppFlow.texts(home.getWindow().getDecorView());
        assertTrue(texts.toString(), texts.contains("麦友1001"));
    }
}
