package service;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import com.veldato.maiduidui.R;
import com.veldato.maiduidui.activity.HelpChatWebActivity;
import com.veldato.maiduidui.activity.MineMsgActivity;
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
 * The customer-service job as far as the host reaches: a logged-in user opens 我的消息; the
 * interact tab shows the customer-service session (堆仔) with the server's last message; tapping it
 * opens the help chat, a web page at the address the server's configuration gives
 * (CUSTOMER_SERVICE_URL), which the page's web view loads. The chat itself is that web page's.
 */
@RunWith(RobolectricTestRunner.class)
public class CustomerServiceJobTest {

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
    public void theCustomerServiceSessionOpensTheHelpChat() throws Exception {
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
        assertEquals(MineMsgActivity.class.getName(), intent.getComponent().getClassName());
        Activity page = Robolectric.buildActivity(MineMsgActivity.class, intent).setup().get();
        AppFlow.run(3);
        List<String> shown = AppFlow.texts(page.getWindow().getDecorView());
        assertTrue(shown.toString(), shown.contains("堆仔") && shown.contains("您好，我是堆仔，有问题随时找我。"));

        AppFlow.clickable(page.getWindow().getDecorView(), "堆仔").performClick();
        AppFlow.run(1);
        Intent chat = AppFlow.nextStarted();
        assertEquals(HelpChatWebActivity.class.getName(), chat.getComponent().getClassName());
        String address = server.url() + "/kefu/chat.html";
        assertEquals(address, chat.getStringExtra("WEB_URL"));
        Activity help = Robolectric.buildActivity(HelpChatWebActivity.class, chat).setup().get();
        AppFlow.run(2);
        assertEquals(address, ((X5WebView) help.findViewById(R.id.webView)).getUrl());
    }
}
