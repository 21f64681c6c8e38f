package service;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import com.veldato.maiduidui.R;
import com.veldato.maiduidui.activity.ClinkCustomerActivity;
import com.veldato.maiduidui.view.BottomTabBar;
import com.veldato.maiduidui.common.view.X5WebView;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import server.AppServer;
import start.AppFlow;

/**
 * The online customer service (Clink web chat): mine's 在线客服 menu entry (the server's
 * clinkCustomer route with the chat's address) opens ClinkCustomerActivity, whose web view loads
 * that address with the app's user agent tagged native_android for the chat page. The chat itself
 * is that web page's.
 */
@RunWith(RobolectricTestRunner.class)
public class ClinkCustomerJobTest {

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
    public void theMenuEntryOpensTheWebChat() throws Exception {
        Activity home = AppFlow.openHome();
        BottomTabBar tabs = home.findViewById(R.id.bottom_tab_bar);
        tabs.findTabView("mine").findViewById(R.id.v_click_range).performClick();
        AppFlow.run(2);
        AppFlow.clickable(home.findViewById(R.id.recycle_menu), "在線客服").performClick();
        AppFlow.run(1);
        Intent intent = AppFlow.nextStarted();
        assertEquals(ClinkCustomerActivity.class.getName(), intent.getComponent().getClassName());
        String address = server.url() + "/clink/chat.html";
        assertEquals(address, intent.getStringExtra("WEB_URL"));
        Activity chat = Robolectric.buildActivity(ClinkCustomerActivity.class, intent).setup().get();
        AppFlow.run(2);
        X5WebView web = chat.findViewById(R.id.webView);
        assertEquals(address, web.getUrl());
        assertTrue(web.getSettings().getUserAgentString(), web.getSettings().getUserAgentString().endsWith(" native_android"));
    }
}
