package login;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;
import app.account.QuickLoginDialog;
import com.veldato.maiduidui.R;
import com.veldato.maiduidui.activity.login.LoginDialogCodeActivity;
import com.veldato.maiduidui.activity.login.LoginPageCodeActivity;
import com.veldato.maiduidui.util.UserSession;
import com.veldato.maiduidui.view.BottomTabBar;
import java.util.List;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RuntimeEnvironment;
import server.AppServer;
import start.AppFlow;
import start.FreshAppRunner;

/**
 * The log-in job: on home the user opens "mine", taps log in, gets the SMS code dialog, asks for a
 * code for a phone number, enters the code the server sent and is logged in; the mine page then
 * shows the sample user's nickname. With the first-install guide on, the first run opens the
 * full-screen log-in page over home, where a code logs the member in. In both the region is picked
 * in the popup that the region label opens, by the words of its rows.
 */
@RunWith(FreshAppRunner.class)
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
        Activity login = AppFlow.openStarted(LoginDialogCodeActivity.class);
        // The dialog starts at +86: the user switches to +852 and back, then enters a mainland number.
        pickRegion(login, "+852");
        pickRegion(login, "+86");
        logIn(login);

        assertTrue(login.isFinishing());
        assertTrue(UserSession.isLoggedIn());
        List<String> texts = AppFlow.texts(home.getWindow().getDecorView());
        assertTrue(texts.toString(), texts.contains("麦友1001"));
    }

    @Test
    public void theFirstRunWithTheGuideOpensTheLogInPageWhereACodeLogsIn() throws Exception {
        // The stand-in with the guide's type 1 (its setting, read when it starts).
        server.stop();
        System.setProperty(AppServer.LOGIN_GUIDE, "1");
        server = AppServer.start(0);
        System.clearProperty(AppServer.LOGIN_GUIDE);
        System.setProperty(AppServer.PROPERTY, server.url());

        AppFlow.openHome();
        Activity page = AppFlow.openStarted(LoginPageCodeActivity.class);
        // The app's HK mode starts the page at +852; the member's number is a mainland one.
        assertEquals("+852", ((TextView) page.findViewById(R.id.region_code)).getText().toString());
        pickRegion(page, "+86");
        logIn(page);

        assertTrue(page.isFinishing());
        assertTrue(UserSession.isLoggedIn());
    }

    @Test
    public void theOneTapLayoutsWorkedOutWithoutMeasuringTellTheirOrientation() {
        QuickLoginDialog dialog = QuickLoginDialog.getInstance();
        assertFalse(dialog.createPortraitParams(RuntimeEnvironment.getApplication()).isLandscape());
        assertTrue(dialog.createLandscapeParams(RuntimeEnvironment.getApplication()).isLandscape());
    }

    /**
     * The mainland number (all 11 digits kept under +86), the agreement checked, a code asked for and
     * the one the server sent entered: the dialog and the page share these views.
     */
    private void logIn(Activity login) throws InterruptedException {
        ((EditText) login.findViewById(R.id.et_login_dialog_code_phone)).setText(PHONE);
        assertEquals(PHONE, ((EditText) login.findViewById(R.id.et_login_dialog_code_phone)).getText().toString());
        login.findViewById(R.id.cb_login_dialog_code_check).performClick();
        // A user's next tap comes later than the page's throttle of fast repeats (real time).
        Thread.sleep(app.util5.ClickThrottle.MIN_CLICK_INTERVAL + 100);
        login.findViewById(R.id.cv_login_dialog_code_countdown).performClick();
        AppFlow.run(4);
        ((EditText) login.findViewById(R.id.et_login_dialog_code_code)).setText(server.sentCode(PHONE));
        AppFlow.run(3);
    }

    /**
     * The user taps the region label and, in the popup it opens, the row that reads the region (a
     * row laid out with a size, as a finger finds it); the label then reads that region.
     */
    private static void pickRegion(Activity login, String region) throws InterruptedException {
        login.findViewById(R.id.region_code).performClick();
        AppFlow.run(1);
        View popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView();
        View row = AppFlow.clickable(popup, region);
        assertTrue(row.getWidth() > 0 && row.getHeight() > 0);
        row.performClick();
        AppFlow.run(1);
        assertEquals(region, ((TextView) login.findViewById(R.id.region_code)).getText().toString());
    }
}
