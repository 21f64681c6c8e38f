/*
 * Checks that the mall entry in mine's menu, shown after login, starts YouzanMallActivity, and
 * that its Youzan browser loads the mall page from the local server. The test logs in the way the
 * other menu tests do, then builds the mall page from the recorded intent.
 */
package web;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.webkit.WebView;
import com.veldato.maiduidui.R;
import com.veldato.maiduidui.activity.YouzanMallActivity;
import com.veldato.maiduidui.view.BottomTabBar;
import com.youzan.androidsdkx5.YouzanBrowser;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;
import server.AppServer;
import start.AppFlow;

/**
 * The mall: a logged-in member taps 埋堆堆商城 in the menu of "mine" (the server's item of type 6,
 * with the mall enabled and its client id in the app's configuration); the mall page opens with its
 * fragment, whose Youzan web view loads the mall's address.
 */
@RunWith(RobolectricTestRunner.class)
public class YouzanMallJobTest {

    private AppServer server;

    @Before
    public void startServer() throws Exception {
        // Started with port 0 and published through AppServer.PROPERTY before home opens, so the
        // mall's address is expected under this server's url.
        server = AppServer.start(0);
        System.setProperty(AppServer.PROPERTY, server.url());
    }

    @After
    public void stopServer() {
        server.stop();
    }

    @Test
    public void theMallOpensFromMineWithItsWebView() throws Exception {
        Activity home = AppFlow.openHome();
        BottomTabBar tabs = home.findViewById(R.id.bottom_tab_bar);
        tabs.findTabView("mine").findViewById(R.id.v_click_range).performClick();
        AppFlow.run(2);
        home.findViewById(R.id.tx_name).performClick();
        AppFlow.run(1);
        AppFlow.logInWithCode(AppFlow.nextStarted(), server, "13800000001");

        AppFlow.clickable(home.findViewById(R.id.recycle_menu), "埋堆堆商城").performClick();
        AppFlow.run(1);
        Intent intent = AppFlow.nextStarted();
        // The latest toast's text is the failure message, so when the entry is refused the report
        // shows why no page was started.
        assertNotNull(String.valueOf(ShadowToast.getTextOfLatestToast()), intent);
        assertEquals(YouzanMallActivity.class.getName(), intent.getComponent().getClassName());
        Activity mall = Robolectric.buildActivity(YouzanMallActivity.class, intent).setup().get();
        AppFlow.run(2);
        assertTrue(AppFlow.texts(mall.getWindow().getDecorView()).contains("埋堆堆商城"));
        // The browser sits inside the fragment's container, so it is found by type under
        // flContainer. Its getView gives the system WebView whose url is compared.
        YouzanBrowser browser = AppFlow.firstOf(mall.findViewById(R.id.flContainer), YouzanBrowser.class);
        assertNotNull(browser);
        assertEquals(server.url() + "/youzan/mall.html", ((WebView) browser.getView()).getUrl());
    }
}
