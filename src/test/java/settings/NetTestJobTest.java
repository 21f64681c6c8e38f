package settings;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import com.veldato.maiduidui.R;
import com.veldato.maiduidui.activity.MddNetTestActivity;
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
 * The network test, behind its server flag: the server's configuration
 * (ANDROID_NET_CHECK_LOG_CONFIG) names the logged-in member in its white list, so settings' 其他设置
 * shows the 网络检测 row; tapping it opens the network test page (MddNetTestActivity) with its
 * 开始检查 button. The check itself (DNS, ping and trace of the CDN hosts that the code names) is not
 * run here.
 */
@RunWith(RobolectricTestRunner.class)
public class NetTestJobTest {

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
    public void theFlaggedMemberOpensTheNetworkTestFromOtherSettings() throws Exception {
        Activity home = AppFlow.openHome();
        BottomTabBar tabs = home.findViewById(R.id.bottom_tab_bar);
        tabs.findTabView("mine").findViewById(R.id.v_click_range).performClick();
        AppFlow.run(2);
        home.findViewById(R.id.tx_name).performClick();
        AppFlow.run(1);
        AppFlow.logInWithCode(AppFlow.nextStarted(), server, "13800000001");
        while (AppFlow.nextStarted() != null) {
            // what home started before
        }

        home.findViewById(R.id.layout_setting).performClick();
        AppFlow.run(1);
        Activity settings = Robolectric.buildActivity(SettingActivity.class, AppFlow.nextStarted()).setup().get();
        AppFlow.run(1);
        settings.findViewById(R.id.other_setting_layout).performClick();
        AppFlow.run(1);
        Intent intent = AppFlow.nextStarted();
        assertEquals(OtherSettingActivity.class.getName(), intent.getComponent().getClassName());
        Activity other = Robolectric.buildActivity(OtherSettingActivity.class, intent).setup().get();
        AppFlow.run(1);

        AppFlow.clickable(other.getWindow().getDecorView(), "网络检测").performClick();
        AppFlow.run(1);
        intent = AppFlow.nextStarted();
        assertEquals(MddNetTestActivity.class.getName(), intent.getComponent().getClassName());
        Activity test = Robolectric.buildActivity(MddNetTestActivity.class, intent).setup().get();
        AppFlow.run(1);
        List<String> texts = AppFlow.texts(test.getWindow().getDecorView());
        assertTrue(texts.toString(), texts.contains("开始检查"));
    }
}
