/*
 * Checks the splash on a first run with no consent stored. The welcome page is built, and the main
 * looper is idled for five seconds of virtual time. The latest dialog must then be the privacy
 * agreement, still showing, with the splash not finishing.
 */
package start;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.os.Looper;
import app.dialog2.PrivacyAgreementDialog;
import com.veldato.maiduidui.WelcomeActivity;
import java.time.Duration;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import server.AppServer;

/** The start job: on a first run (no consent stored) the splash asks for the privacy consent and waits. */
@RunWith(RobolectricTestRunner.class)
public class SplashConsentTest {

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
    public void firstRunShowsPrivacyConsentAndStays() {
        WelcomeActivity splash = Robolectric.buildActivity(WelcomeActivity.class).setup().get();
        // Only the main looper is idled, in one call, with none of the real sleeps that
        // AppFlow.run adds; five virtual seconds are expected to be enough for the dialog to
        // appear.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(5));

        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog instanceof PrivacyAgreementDialog);
        assertTrue(dialog.isShowing());
        // The splash waits on the consent: it must not finish by itself before the user answers
        // the dialog.
        assertTrue(!splash.isFinishing());
    }
}
