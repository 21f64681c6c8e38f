package youth;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.widget.EditText;
import com.veldato.maiduidui.R;
import com.veldato.maiduidui.activity.ChildModelLimitActivity;
import com.veldato.maiduidui.activity.SwitchChildModelActivity;
import com.veldato.maiduidui.view.BottomTabBar;
import java.time.Duration;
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
 * Youth mode's time limit: a member whose youth mode is on at the server logs in (see
 * YouthModeJobTest) and opens the youth-mode page from home's youth bar; while a page is in front,
 * the app counts his use every 30 s. After 40 minutes of use (or at once between 22:00 and 06:00,
 * Beijing time, as the server's clock says) the limit page (ChildModelLimitActivity) comes over it
 * and asks for the guardian's password: a wrong one is refused by the server
 * (api/youthModel/checkPassword), the right one closes the page for another 40 minutes.
 */
@RunWith(RobolectricTestRunner.class)
public class YouthTimeLimitJobTest {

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
    public void theLimitPageComesAfterFortyMinutesAndTheGuardiansPasswordLiftsIt() throws Exception {
        Activity home = AppFlow.openHome();
        BottomTabBar tabs = home.findViewById(R.id.bottom_tab_bar);
        tabs.findTabView("mine").findViewById(R.id.v_click_range).performClick();
        AppFlow.run(2);
        home.findViewById(R.id.tx_name).performClick();
        AppFlow.run(1);
        AppFlow.logInWithCode(AppFlow.nextStarted(), server, "13800000013");
        AppFlow.run(2);
        while (AppFlow.nextStarted() != null) {
            // what home started before
        }
        home.findViewById(R.id.tv_child_model_exit).performClick();
        AppFlow.run(1);
        Intent youthPage = AppFlow.nextStarted();
        assertEquals(SwitchChildModelActivity.class.getName(), youthPage.getComponent().getClassName());
        Robolectric.buildActivity(SwitchChildModelActivity.class, youthPage).setup();

        Intent limit = null;
        for (int minute = 0; minute <= 41 && limit == null; minute++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMinutes(1));
            Thread.sleep(20);
            for (Intent next = AppFlow.nextStarted(); next != null; next = AppFlow.nextStarted()) {
                if (next.getComponent().getClassName().equals(ChildModelLimitActivity.class.getName())) limit = next;
            }
        }
        assertNotNull(limit);
        Activity page = Robolectric.buildActivity(ChildModelLimitActivity.class, limit).setup().get();
        AppFlow.run(1);
        List<String> texts = AppFlow.texts(page.getWindow().getDecorView());
        assertTrue(texts.toString(), texts.stream().anyMatch(t -> t.endsWith("或由监护人输入密码后继续使用")));

        ((EditText) page.findViewById(R.id.spvcet_code)).setText("1111");
        AppFlow.run(2);
        assertTrue(AppFlow.texts(ShadowToast.getLatestToast().getView()).contains("密码错误，请重新输入"));
        assertFalse(page.isFinishing());
        ((EditText) page.findViewById(R.id.spvcet_code)).setText("2580");
        AppFlow.run(2);
        assertTrue(page.isFinishing());
        assertTrue(AppFlow.texts(ShadowToast.getLatestToast().getView()).contains("可继续使用40min，青少年模式可在设置中关闭"));
    }
}
