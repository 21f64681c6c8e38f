package flutter;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import com.veldato.flutter.MddBoostFlutterActivity;
import com.veldato.maiduidui.R;
import com.veldato.maiduidui.activity.ChatDetailActivity;
import com.veldato.maiduidui.activity.MineMsgActivity;
import com.veldato.maiduidui.view.BottomTabBar;
import java.util.HashMap;
import java.util.Map;
import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import server.AppServer;
import start.AppFlow;

/**
 * Reporting a chat message: a logged-in member opens a chat from 我的消息, long-presses the other
 * member's message and taps 举报; the Flutter report page "chatAccusationPage" opens with the member
 * and the message (its engine's Dart code, played here as no Dart runs, first asks for the app's
 * data), and the page's request to sign its report is answered with the member's signed request.
 */
@RunWith(RobolectricTestRunner.class)
public class ChatReportJobTest {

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
    public void reportingAChatMessageOpensTheReportPage() throws Exception {
        Activity home = AppFlow.openHome();
        BottomTabBar tabs = home.findViewById(R.id.bottom_tab_bar);
        tabs.findTabView("mine").findViewById(R.id.v_click_range).performClick();
        AppFlow.run(2);
        home.findViewById(R.id.tx_name).performClick();
        AppFlow.run(1);
        AppFlow.logInWithCode(AppFlow.nextStarted(), server, "13800000001");

        AppFlow.clickable(home.findViewById(R.id.recycle_menu), "我的消息").performClick();
        AppFlow.run(1);
        Activity messages = Robolectric.buildActivity(MineMsgActivity.class, AppFlow.nextStarted()).setup().get();
        AppFlow.run(3);
        // A chat opens at most once a second of wall-clock time after the last tap (ClickThrottle).
        Thread.sleep(1100);
        AppFlow.clickable(messages.getWindow().getDecorView(), "追剧达人").performClick();
        AppFlow.run(1);
        Intent intent = AppFlow.nextStarted();
        assertEquals(ChatDetailActivity.class.getName(), intent.getComponent().getClassName());
        Activity chat = Robolectric.buildActivity(ChatDetailActivity.class, intent).setup().get();
        AppFlow.run(3);
        View bubble = AppFlow.findText(chat.findViewById(R.id.pull), "第3集什么时候更新？");
        assertNotNull(bubble);
        // The message's bubble, long pressed, offers the report.
        View main = bubble;
        while (main.getId() != R.id.msg_main) {
            main = (View) main.getParent();
        }
        main.performLongClick();
        AppFlow.run(1);
        AppFlow.clickable(shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView(), "举报").performClick();
        // The engine that the tap set up starts its Dart code, whose first call asks for the app's data.
        DartSide.start();
        AppFlow.run(1);
        Intent page = AppFlow.nextStarted();
        assertNotNull(page);
        assertEquals(MddBoostFlutterActivity.class.getName(), page.getComponent().getClassName());
        assertEquals("chatAccusationPage", page.getStringExtra("url"));
        Map<?, ?> reported = (Map<?, ?>) page.getSerializableExtra("url_param");
        assertEquals("m2002", reported.get("toAccusationMemberUuid"));
        assertEquals("cm1", reported.get("toAccusationChatMessageUuid"));
        Robolectric.buildActivity(MddBoostFlutterActivity.class, page).setup();
        AppFlow.run(1);
        // The page signs its report request through the channel before sending it.
        HashMap<String, Object> request = new HashMap<>();
        HashMap<String, Object> param = new HashMap<>();
        HashMap<String, Object> data = new HashMap<>();
        data.put("toAccusationMemberUuid", "m2002");
        param.put("action", "api/member/accusation.action");
        param.put("data", data);
        request.put("requestParam", param);
        Object answer = DartSide.call("application/requestSign", request);
        // The member's request, with the report's data, signed for the page to send.
        JSONObject signed = new JSONObject((String) answer).getJSONObject("requestParam");
        assertEquals("m2002", signed.getJSONObject("data").getString("toAccusationMemberUuid"));
        assertTrue(signed.getString("appToken").length() > 0);
    }
}
