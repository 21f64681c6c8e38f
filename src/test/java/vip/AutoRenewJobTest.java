package vip;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import com.veldato.maiduidui.R;
import com.veldato.maiduidui.activity.VipSubscribeManagerActivity;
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
 * Auto-renew management: a logged-in member taps mine's 自动续费 menu entry (the server's
 * vip/autoRenew route); VipSubscribeManagerActivity shows his name and masked number and asks the
 * server for his auto-renew subscriptions (payBizApi/subscribe/info). Nothing is paid here, so he
 * has none and the page shows its empty state. (The VIP page's own 管理 entry shows only to a
 * member who has a subscription.)
 */
@RunWith(RobolectricTestRunner.class)
public class AutoRenewJobTest {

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
    public void aMemberWithoutSubscriptionsSeesNone() throws Exception {
        Activity home = AppFlow.openHome();
        BottomTabBar tabs = home.findViewById(R.id.bottom_tab_bar);
        tabs.findTabView("mine").findViewById(R.id.v_click_range).performClick();
        AppFlow.run(2);
        home.findViewById(R.id.tx_name).performClick();
        AppFlow.run(1);
        AppFlow.logInWithCode(AppFlow.nextStarted(), server, "13800000001");
        AppFlow.run(2);
        while (AppFlow.nextStarted() != null) {
            // what home started before
        }

        AppFlow.clickable(home.findViewById(R.id.recycle_menu), "自動續費").performClick();
        AppFlow.run(1);
        Intent intent = AppFlow.nextStarted();
        assertEquals(VipSubscribeManagerActivity.class.getName(), intent.getComponent().getClassName());
        Activity page = Robolectric.buildActivity(VipSubscribeManagerActivity.class, intent).setup().get();
        AppFlow.run(2);
        List<String> texts = AppFlow.texts(page.getWindow().getDecorView());
        assertTrue(texts.toString(), texts.contains("麦友1001") && texts.contains("(138****0001)") && texts.contains("暂无自动续费"));
        assertEquals(0, ((android.view.ViewGroup) page.findViewById(R.id.item_container_view)).getChildCount());
        assertEquals(View.VISIBLE, page.findViewById(R.id.empty_layout).getVisibility());
    }
}
