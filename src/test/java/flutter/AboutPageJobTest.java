package flutter;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import android.app.Activity;
import android.content.Intent;
import android.widget.TextView;
import app.common2.DeviceInfo;
import com.idlefish.flutterboost.FlutterBoost;
import com.veldato.flutter.MddBoostFlutterActivity;
import com.veldato.maiduidui.R;
import com.veldato.maiduidui.activity.SettingActivity;
import com.veldato.maiduidui.activity.SysHtmlActivity;
import com.veldato.maiduidui.view.BottomTabBar;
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
 * The about page: settings' 关于 opens the Flutter page "aboutPage" (the first page opened sets up
 * FlutterBoost; its engine's Dart code, played here as no Dart runs, first asks for the app's data,
 * after which the page opens). The page's native side answers its calls: the version asked for
 * goes back to the page, and its privacy event opens the privacy agreement page.
 */
@RunWith(RobolectricTestRunner.class)
public class AboutPageJobTest {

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
    public void aboutOpensItsFlutterPageWhoseEventsOpenTheAgreements() throws Exception {
        Activity home = AppFlow.openHome();
        BottomTabBar tabs = home.findViewById(R.id.bottom_tab_bar);
        tabs.findTabView("mine").findViewById(R.id.v_click_range).performClick();
        AppFlow.run(2);
        home.findViewById(R.id.layout_setting).performClick();
        AppFlow.run(1);
        Intent intent = AppFlow.nextStarted();
        assertEquals(SettingActivity.class.getName(), intent.getComponent().getClassName());
        Activity settings = Robolectric.buildActivity(SettingActivity.class, intent).setup().get();
        AppFlow.run(1);

        settings.findViewById(R.id.about_layout).performClick();
        // The engine that the tap set up starts its Dart code, whose first call asks for the app's data.
        assertEquals("Android", ((Map<?, ?>) DartSide.start()).get("os"));
        AppFlow.run(1);
        Intent page = AppFlow.nextStarted();
        assertNotNull(page);
        assertEquals(MddBoostFlutterActivity.class.getName(), page.getComponent().getClassName());
        assertEquals("aboutPage", page.getStringExtra("url"));
        Robolectric.buildActivity(MddBoostFlutterActivity.class, page).setup();
        AppFlow.run(1);

        // The page's events, as its Dart code sends them.
        FlutterBoost.l().sendEventToNative("aboutPage/getMddVersion", new HashMap<>());
        assertEquals("v" + DeviceInfo.getVersionName(), FlutterBoost.l().lastEventToFlutter("aboutPage/getMddVersion").get("data"));
        FlutterBoost.l().sendEventToNative("aboutPage/privacyInfoPage", new HashMap<>());
        AppFlow.run(1);
        Intent privacy = AppFlow.nextStarted();
        assertNotNull(privacy);
        assertEquals(SysHtmlActivity.class.getName(), privacy.getComponent().getClassName());
        assertEquals("PrivacyAgreement", privacy.getStringExtra("HTML_NUM"));
        Activity html = Robolectric.buildActivity(SysHtmlActivity.class, privacy).setup().get();
        assertEquals("隐私政策", ((TextView) html.findViewById(R.id.topbar_title_textview)).getText().toString());
    }
}
