package youth;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import app.util5.LegacySpUtil;
import com.veldato.maiduidui.R;
import com.veldato.maiduidui.common.view.tablayout.SlidingTabLayout;
import com.veldato.maiduidui.activity.SwitchChildModelActivity;
import com.veldato.maiduidui.util.UserSession;
import com.veldato.maiduidui.view.BottomTabBar;
import java.util.List;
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
 * The youth-mode job. In the app's HK mode the settings row and the daily youth prompt are not
 * offered, so youth mode comes from the account: a member whose youth mode is on (sample
 * youthModels, guardian password 2580) logs in, and the app switches to it (stored, home's youth
 * bar, home's channels cut to the server's youth channel, the youth "mine" page). The bar's 退出
 * opens the youth-mode page; turning off there needs the guardian password: a wrong one is refused,
 * the right one is posted, and the app leaves youth mode and lists all channels again.
 */
@RunWith(RobolectricTestRunner.class)
public class YouthModeJobTest {

    private static final String PHONE = "13800000013";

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
    public void youthModeOfTheAccountIsShownAndTurnedOffWithThePassword() throws Exception {
        Activity home = AppFlow.openHome();
        BottomTabBar tabs = home.findViewById(R.id.bottom_tab_bar);
        tabs.findTabView("mine").findViewById(R.id.v_click_range).performClick();
        AppFlow.run(2);
        home.findViewById(R.id.tx_name).performClick();
        AppFlow.run(1);
        AppFlow.logInWithCode(AppFlow.nextStarted(), server, PHONE);
        AppFlow.run(2);

        assertTrue(UserSession.isYouthModeLoggedIn());
        assertEquals(1, LegacySpUtil.getInt("YOUTH_MODEL", 0));
        assertTrue(AppFlow.texts(ShadowToast.getLatestToast().getView()).contains("当前账号已开启青少年模式"));
        View bar = home.findViewById(R.id.child_model_title_bar);
        assertTrue(bar.isShown());
        assertTrue(AppFlow.texts(bar).contains("青少年模式"));
        tabs.findTabView("mine").findViewById(R.id.v_click_range).performClick();
        AppFlow.run(2);
        List<String> mine = AppFlow.texts(home.getWindow().getDecorView());
        assertTrue(mine.toString(), mine.contains("退出青少年模式") && !mine.contains("我的收藏"));
        tabs.findTabView("entrance-home").findViewById(R.id.v_click_range).performClick();
        AppFlow.run(2);
        // home lists the server's youth channel only (one channel: the strip of tabs is hidden)
        SlidingTabLayout channels = home.findViewById(R.id.tabs);
        assertEquals(1, channels.getTabCount());
        assertEquals("推薦", channels.getTitleView(0).getText().toString());
        assertFalse(home.findViewById(R.id.rl_tab).isShown());

        home.findViewById(R.id.tv_child_model_exit).performClick();
        AppFlow.run(1);
        Activity page = Robolectric.buildActivity(SwitchChildModelActivity.class, started(SwitchChildModelActivity.class))
                .setup().get();
        AppFlow.run(2);
        List<String> texts = AppFlow.texts(page.getWindow().getDecorView());
        assertTrue(texts.toString(), texts.contains("青少年模式已开启") && texts.contains("关闭青少年模式"));
        assertFalse(texts.contains("开启青少年模式"));

        turnOff(page, "1111");
        assertTrue(AppFlow.texts(ShadowToast.getLatestToast().getView()).contains("密码错误，请重新输入"));
        assertTrue(server.youthMode(PHONE));
        assertTrue(UserSession.isYouthModeLoggedIn());
        assertFalse(page.isFinishing());

        turnOff(page, "2580");
        assertFalse(server.youthMode(PHONE));
        assertFalse(UserSession.isYouthModeLoggedIn());
        assertEquals(0, LegacySpUtil.getInt("YOUTH_MODEL", 0));
        assertTrue(AppFlow.texts(ShadowToast.getLatestToast().getView()).contains("已关闭青少年模式"));
        assertTrue(page.isFinishing());
        assertFalse(home.findViewById(R.id.child_model_title_bar).isShown());
        List<String> all = AppFlow.texts(home.getWindow().getDecorView());
        assertTrue(all.toString(), all.contains("電視劇") && all.contains("短劇"));
    }

    /** 关闭青少年模式, the page asks for the guardian password, which is typed in. */
    private static void turnOff(Activity page, String password) throws InterruptedException {
        page.findViewById(R.id.tv_turn_off).performClick();
        AppFlow.run(1);
        assertTrue(AppFlow.texts(page.getWindow().getDecorView()).contains("关闭青少年模式，请输入监护密码"));
        ((EditText) page.findViewById(R.id.spvcet_code)).setText(password);
        AppFlow.run(3);
    }

    /** The intent the app started for the given activity (youth mode's limit page may come first at night). */
    private static Intent started(Class<?> activity) {
        Intent intent;
        do {
            intent = AppFlow.nextStarted();
        } while (intent != null && !activity.getName().equals(intent.getComponent().getClassName()));
        assertNotNull(intent);
        return intent;
    }
}
