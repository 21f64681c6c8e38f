/*
 * Walks a logged-in user from home through mine to settings and 其他设置, taps the mobile-data
 * auto-play switch, and checks that it is stored and shown again on a new page. The test server is
 * started before the test with its URL in AppServer.PROPERTY, and stopped after it. Each started
 * page is taken with AppFlow.nextStarted, its target class is checked, and the test builds it with
 * Robolectric.
 */
package settings;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.os.SystemClock;
import android.view.MotionEvent;
import app.common2.PreferenceUtils;
import com.suke.widget.SwitchButton;
import com.veldato.maiduidui.R;
import com.veldato.maiduidui.activity.OtherSettingActivity;
import com.veldato.maiduidui.activity.SettingActivity;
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
 * The settings job: a logged-in user opens "mine", taps the settings row, opens 其他设置 and turns
 * on auto-play on mobile data; the app stores it (VIDEO_AUTO_PLAY) and posts it to the server, and
 * the page opened again shows the switch on.
 */
@RunWith(RobolectricTestRunner.class)
public class SettingsJobTest {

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
    public void turningOnAutoPlayOnMobileDataIsStoredAndShownAgain() throws Exception {
        Activity home = AppFlow.openHome();
        BottomTabBar tabs = home.findViewById(R.id.bottom_tab_bar);
        tabs.findTabView("mine").findViewById(R.id.v_click_range).performClick();
        AppFlow.run(2);
        home.findViewById(R.id.tx_name).performClick();
        AppFlow.run(1);
        AppFlow.logInWithCode(AppFlow.nextStarted(), server, "13800000001");

        home.findViewById(R.id.layout_setting).performClick();
        AppFlow.run(1);
        // The click only starts an intent, so the test checks its target and builds
        // SettingActivity from it itself.
        Intent intent = AppFlow.nextStarted();
        assertEquals(SettingActivity.class.getName(), intent.getComponent().getClassName());
        Activity settings = Robolectric.buildActivity(SettingActivity.class, intent).setup().get();
        AppFlow.run(1);
        List<String> rows = AppFlow.texts(settings.getWindow().getDecorView());
        assertTrue(rows.toString(), rows.contains("设置") && rows.contains("其他设置"));

        Activity other = openOtherSettings(settings);
        SwitchButton autoPlay = other.findViewById(R.id.cellular_play_toggle);
        assertFalse(autoPlay.isChecked());
        // A down and then an up 50 ms later at the same point inside the switch act as a tap.
        long now = SystemClock.uptimeMillis();
        autoPlay.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, 10, 10, 0));
        autoPlay.dispatchTouchEvent(MotionEvent.obtain(now, now + 50, MotionEvent.ACTION_UP, 10, 10, 0));
        AppFlow.run(2);

        assertTrue(autoPlay.isChecked());
        // Stored as 1 under VIDEO_AUTO_PLAY, and read with a default of 0, so 1 proves the write.
        assertEquals(1, PreferenceUtils.getInt("VIDEO_AUTO_PLAY", 0));
        // The page is finished and a new one is built from settings, so the last check reads the
        // stored state.
        other.finish();
        AppFlow.run(1);
        SwitchButton again = openOtherSettings(settings).findViewById(R.id.cellular_play_toggle);
        assertTrue(again.isChecked());
    }

    /**
     * Clicks the 其他设置 row, checks that the started intent targets OtherSettingActivity and builds
     * it; used for both the first and the second open.
     */
    private static Activity openOtherSettings(Activity settings) throws InterruptedException {
        settings.findViewById(R.id.other_setting_layout).performClick();
        AppFlow.run(1);
        Intent intent = AppFlow.nextStarted();
        assertEquals(OtherSettingActivity.class.getName(), intent.getComponent().getClassName());
        Activity other = Robolectric.buildActivity(OtherSettingActivity.class, intent).setup().get();
        AppFlow.run(1);
        return other;
    }
}
