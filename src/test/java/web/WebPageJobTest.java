package web;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.util.Base64;
import android.webkit.WebView;
import com.veldato.maiduidui.R;
import com.veldato.maiduidui.activity.ModuleListActivity;
import com.veldato.maiduidui.activity.WebActivity;
import com.veldato.maiduidui.activity.YouzanMallActivity;
import com.youzan.androidsdkx5.YouzanBrowser;
import com.veldato.maiduidui.callback.JsBridge;
import com.veldato.maiduidui.common.view.X5WebView;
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
 * A web page's bridge: a page opened from the menu of "mine" asks the app, through its bridge, for
 * data that the server names under a key (api/config/ipsecList); the app fetches it from the server
 * and hands the answer to the page's callback. The page's jump to the drama list (mddGoto type 6)
 * opens the module list page with the server's modules.
 */
@RunWith(RobolectricTestRunner.class)
public class WebPageJobTest {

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
    public void aPagesBridgeRequestIsAnsweredFromTheServerAndItsJumpOpensTheDramaList() throws Exception {
        Activity home = AppFlow.openHome();
        BottomTabBar tabs = home.findViewById(R.id.bottom_tab_bar);
        tabs.findTabView("mine").findViewById(R.id.v_click_range).performClick();
        AppFlow.run(2);
        AppFlow.clickable(home.findViewById(R.id.recycle_menu), "福利活動").performClick();
        AppFlow.run(1);
        Intent intent = AppFlow.nextStarted();
        assertEquals(WebActivity.class.getName(), intent.getComponent().getClassName());
        Activity page = Robolectric.buildActivity(WebActivity.class, intent).setup().get();
        AppFlow.run(2);
        WebView system = (WebView) ((X5WebView) page.findViewById(R.id.webView)).getView();
        assertEquals(server.url() + "/h5/welfare.html", system.getUrl());
        // The page asks for the data under its key, as its script does through the bridge.
        JsBridge bridge = (JsBridge) shadowOf(system).getJavascriptInterface("app");
        bridge.mddBridgeRequest("{\"key\":\"vodInfo\",\"params\":{\"vodUuid\":\"v1\"},\"h5_sessionId\":\"s1\"}");
        AppFlow.run(2);
        String js = shadowOf(system).getLastEvaluatedJavascript();
        assertTrue(js, js.startsWith("javascript:mddBridgeRequestCallback("));
        assertTrue(js, js.contains("城市之光") && js.contains("\"h5_sessionId\":\"s1\""));
        // The same request through the base64 method is answered base64-encoded to its callback.
        bridge.mddBridgeRequestForBase64("{\"key\":\"vodInfo\",\"params\":{\"vodUuid\":\"v1\"},\"h5_sessionId\":\"s2\"}");
        AppFlow.run(2);
        js = shadowOf(system).getLastEvaluatedJavascript();
        assertTrue(js, js.startsWith("javascript:mddBridgeRequestCallbackForBase64('"));
        String answer = new String(Base64.decode(js.substring(js.indexOf('\'') + 1, js.lastIndexOf('\'')), Base64.DEFAULT), "UTF-8");
        assertTrue(answer, answer.contains("城市之光") && answer.contains("\"h5_sessionId\":\"s2\""));

        // The page's jump to the drama list (type 6).
        bridge.mddGoto("{\"type\":6}");
        AppFlow.run(1);
        Intent list = AppFlow.nextStarted();
        assertEquals(ModuleListActivity.class.getName(), list.getComponent().getClassName());
        Activity modules = Robolectric.buildActivity(ModuleListActivity.class, list).setup().get();
        AppFlow.run(3);
        List<String> shown = AppFlow.texts(modules.getWindow().getDecorView());
        assertTrue(shown.toString(), shown.contains("追剧") && shown.contains("城市之光"));
    }
}
