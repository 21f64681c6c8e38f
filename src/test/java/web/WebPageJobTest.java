package web;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import com.veldato.maiduidui.R;
import com.veldato.maiduidui.activity.WebActivity;
import com.veldato.maiduidui.activity.YouzanMallActivity;
import com.youzan.androidsdkx5.YouzanBrowser;
import com.veldato.maiduidui.callback.JsBridge;
import com.veldato.maiduidui.common.view.X5WebView;
import com.veldato.maiduidui.view.BottomTabBar;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import server.AppServer;
import start.AppFlow;

/**
 * Web pages: a page opened from "mine" asks the app, through its bridge, for data that the server
 * names under a key (api/config/ipsecList); the app fetches it from the server and hands the answer
 * back to the page's callback.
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
    public void aPagesBridgeRequestIsAnsweredFromTheServer() throws Exception {
        Activity home = AppFlow.openHome();
        BottomTabBar tabs = home.findViewById(R.id.bottom_tab_bar);
        tabs.findTabView("mine").findViewById(R.id.v_click_range).performClick();
        AppFlow.run(2);
        System.out.println("MINE " + AppFlow.texts(home.findViewById(R.id.recycle_menu)));
        AppFlow.clickable(home.findViewById(R.id.recycle_menu), "福利活動").performClick();
        AppFlow.run(1);
        Intent intent = AppFlow.nextStarted();
        assertEquals(WebActivity.class.getName(), intent.getComponent().getClassName());
        Activity page = Robolectric.buildActivity(WebActivity.class, intent).setup().get();
        AppFlow.run(2);
        X5WebView web = findWeb(page.getWindow().getDecorView());
        assertNotNull(web);
        android.webkit.WebView system = (android.webkit.WebView) web.getView();
        System.out.println("URL " + system.getUrl());
        JsBridge bridge = (JsBridge) shadowOf(system).getJavascriptInterface("app");
        bridge.mddBridgeRequest("{\"key\":\"vodInfo\",\"params\":{\"vodUuid\":\"v1\"},\"h5_sessionId\":\"s1\"}");
        AppFlow.run(2);
        String js = shadowOf(system).getLastEvaluatedJavascript();
        System.out.println("JS " + js);
        assertTrue(js, js.startsWith("javascript:mddBridgeRequestCallback("));
        assertTrue(js, js.contains("城市之光") && js.contains("\"h5_sessionId\":\"s1\""));
    }

    private static <T> T findView(android.view.View view, Class<T> cls) {
        if (cls.isInstance(view)) return cls.cast(view);
        if (view instanceof android.view.ViewGroup) {
            for (int i = 0; i < ((android.view.ViewGroup) view).getChildCount(); i++) {
                T found = findView(((android.view.ViewGroup) view).getChildAt(i), cls);
                if (found != null) return found;
            }
        }
        return null;
    }

    private static X5WebView findWeb(android.view.View view) {
        if (view instanceof X5WebView) return (X5WebView) view;
        if (view instanceof android.view.ViewGroup) {
            for (int i = 0; i < ((android.view.ViewGroup) view).getChildCount(); i++) {
                X5WebView found = findWeb(((android.view.ViewGroup) view).getChildAt(i));
                if (found != null) return found;
            }
        }
        return null;
    }
}
