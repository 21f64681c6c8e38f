package login;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.widget.EditText;
import com.veldato.maiduidui.R;
import com.veldato.maiduidui.activity.login.LoginDialogCodeActivity;
import com.veldato.maiduidui.util.UserSession;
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
        Intent started = AppFlow.nextStarted();
        // Home asks for the notification permission on its start; the log-in page comes after.
        while (started != null && started.getComponent() == null) {
            started = AppFlow.nextStarted();
        }
        assertNotNull(started);
        assertEquals(LoginDialogCodeActivity.class.getName(), started.getComponent().getClassName());
        Activity login = Robolectric.buildActivity(LoginDialogCodeActivity.class, started).setup().get();
        AppFlow.run(1);

        ((EditText) login.findViewById(R.id.et_login_dialog_code_phone)).setText(PHONE);
        login.findViewById(R.id.cb_login_dialog_code_check).performClick();
        login.findViewById(R.id.cv_login_dialog_code_countdown).performClick();
        AppFlow.run(4);
        String code = server.sentCode(PHONE);
        assertNotNull(code);
        // Six digits with the agreement checked submit the log-in.
        ((EditText) login.findViewById(R.id.et_login_dialog_code_code)).setText(code);
        AppFlow.run(3);

        assertTrue(login.isFinishing());
        assertTrue(UserSession.isLoggedIn());
        List<String> texts = AppFlow.texts(home.getWindow().getDecorView());
        assertTrue(texts.toString(), texts.contains("麦友1001"));
    }
}
