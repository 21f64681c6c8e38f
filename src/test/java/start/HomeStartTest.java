package start;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import app.common.TabManager;
import com.veldato.maiduidui.MainHomeActivity;
import com.veldato.maiduidui.R;
import com.veldato.maiduidui.WelcomeActivity;
import com.veldato.maiduidui.view.BottomTabBar;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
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
        Robolectric.buildActivity(WelcomeActivity.class).setup();
        run(5);
        ShadowDialog.getLatestDialog().findViewById(R.id.confirm_button).performClick();
        Intent next = null;
        for (int i = 0; i < 100 && next == null; i++) {
            run(0.1);
            next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        }
        assertNotNull(next);
        assertEquals(MainHomeActivity.class.getName(), next.getComponent().getClassName());

        // As on a device, the switch takes a moment, in which the server's layout comes in.
        for (int i = 0; i < 100 && TabManager.sReports == null; i++) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idle();
        }
        Activity home = Robolectric.buildActivity(MainHomeActivity.class, next).setup().get();
        run(5);
        BottomTabBar tabs = home.findViewById(R.id.bottom_tab_bar);
        assertNotNull(tabs.findEntrance("entrance-home"));
        assertNotNull(tabs.findEntrance("mine"));
        List<String> texts = new ArrayList<>();
        collectTexts(home.getWindow().getDecorView(), texts);
        assertTrue(texts.toString(), texts.contains("城市之光"));
    }

    /** The main looper for the given seconds, with real time for the app's own threads. */
    private static void run(double seconds) throws InterruptedException {
        for (int i = 0; i < seconds * 10; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            Thread.sleep(20);
        }
    }

    private static void collectTexts(View view, List<String> out) {
        if (view.getVisibility() != View.VISIBLE) return;
        if (view instanceof TextView) out.add(((TextView) view).getText().toString());
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                collectTexts(((ViewGroup) view).getChildAt(i), out);
            }
        }
    }
}
