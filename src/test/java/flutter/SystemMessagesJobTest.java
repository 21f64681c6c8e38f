package flutter;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import com.idlefish.flutterboost.FlutterBoost;
import com.veldato.flutter.MddBoostFlutterActivity;
import com.veldato.maiduidui.R;
import com.veldato.maiduidui.activity.MineMsgActivity;
import com.veldato.maiduidui.activity.WebActivity;
import com.veldato.maiduidui.view.BottomTabBar;
import java.util.HashMap;
import java.util.Map;
import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import server.AppServer;
import start.AppFlow;

/**
 * System messages: a logged-in member opens 我的消息, its 通知 tab, and taps the system row (which
 * shows the latest system message); the Flutter page "sysMsgPage" opens (its engine's Dart code,
 * played here as no Dart runs, first asks for the app's data). The page's native side answers the
 * page's request for its messages with the server's, and the page's tap on a message opens the
 * message's native page, the web page with its content.
 */
@RunWith(RobolectricTestRunner.class)
public class SystemMessagesJobTest {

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
    public void theSystemRowOpensItsFlutterPageWhichListsTheMessagesAndOpensOne() throws Exception {
        Activity home = AppFlow.openHome();
        BottomTabBar tabs = home.findViewById(R.id.bottom_tab_bar);
        tabs.findTabView("mine").findViewById(R.id.v_click_range).performClick();
        AppFlow.run(2);
        home.findViewById(R.id.tx_name).performClick();
        AppFlow.run(1);
        AppFlow.logInWithCode(AppFlow.nextStarted(), server, "13800000001");

        AppFlow.clickable(home.findViewById(R.id.recycle_menu), "我的消息").performClick();
        AppFlow.run(1);
        Intent intent = AppFlow.nextStarted();
        Activity page = Robolectric.buildActivity(MineMsgActivity.class, intent).setup().get();
        AppFlow.run(2);
        AppFlow.clickable(page.getWindow().getDecorView(), "通知").performClick();
        AppFlow.run(3);
        // The notifications tab's system row shows the latest system message; it opens the Flutter page.
        AppFlow.clickable(page.getWindow().getDecorView(), "周五晚间系统维护").performClick();
        // The engine that the tap set up starts its Dart code, whose first call asks for the app's data.
        DartSide.start();
        AppFlow.run(1);
        Intent flutter = AppFlow.nextStarted();
        assertNotNull(flutter);
        assertEquals(MddBoostFlutterActivity.class.getName(), flutter.getComponent().getClassName());
        assertEquals("sysMsgPage", flutter.getStringExtra("url"));
        Robolectric.buildActivity(MddBoostFlutterActivity.class, flutter).setup();
        AppFlow.run(1);

        // The page asks for its messages; the server's come back to it.
        FlutterBoost.l().sendEventToNative("sysMsgPage/refreshSysMsg", new HashMap<>());
        AppFlow.run(2);
        Map<String, Object> refreshed = FlutterBoost.l().lastEventToFlutter("sysMsgPage/refreshSysMsg");
        assertNotNull(refreshed);
        JSONObject message = new JSONArray((String) refreshed.get("data")).getJSONObject(0);
        assertEquals("周五晚间系统维护", message.getString("title"));

        // Its message tapped: the page opens the message's native page, which shows its content.
        Map<String, Object> model = new HashMap<>();
        for (java.util.Iterator<String> keys = message.keys(); keys.hasNext(); ) {
            String key = keys.next();
            model.put(key, message.get(key));
        }
        Map<String, Object> args = new HashMap<>();
        args.put("modelMap", model);
        FlutterBoost.l().pushNativeRoute("sysMsgNativePage", args);
        AppFlow.run(1);
        Intent web = AppFlow.nextStarted();
        assertNotNull(web);
        assertEquals(WebActivity.class.getName(), web.getComponent().getClassName());
        assertTrue(web.getStringExtra("WEB_HTML_DATA"), web.getStringExtra("WEB_HTML_DATA").contains("周五 23:00 至 24:00 暂停服务。"));
    }
}
