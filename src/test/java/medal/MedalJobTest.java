package medal;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.widget.TextView;
import com.veldato.maiduidui.R;
import com.veldato.maiduidui.activity.MedalDetailActivity;
import com.veldato.maiduidui.activity.MineMedalListActivity;
import com.veldato.maiduidui.view.BottomTabBar;
import java.text.SimpleDateFormat;
import java.util.Date;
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
 * The my-medals job: a logged-in member taps 我的勳章 in the menu of "mine"; the page lists the
 * server's community medals with the one he holds (its date) and the one he doesn't (its
 * condition). Tapping the held one opens its detail; wearing it is posted, shows 佩戴中 and puts it
 * at the head of the list, and the detail opened again from the list still shows it worn.
 */
@RunWith(RobolectricTestRunner.class)
public class MedalJobTest {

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
    public void theMedalsAreListedAndAHeldOneIsWornAndStaysWorn() throws Exception {
        Activity home = AppFlow.openHome();
        BottomTabBar tabs = home.findViewById(R.id.bottom_tab_bar);
        tabs.findTabView("mine").findViewById(R.id.v_click_range).performClick();
        AppFlow.run(2);
        home.findViewById(R.id.tx_name).performClick();
        AppFlow.run(1);
        AppFlow.logInWithCode(AppFlow.nextStarted(), server, "13800000001");

        AppFlow.clickable(home.findViewById(R.id.recycle_menu), "我的勳章").performClick();
        AppFlow.run(1);
        Intent intent = AppFlow.nextStarted();
        assertEquals(MineMedalListActivity.class.getName(), intent.getComponent().getClassName());
        Activity list = Robolectric.buildActivity(MineMedalListActivity.class, intent).setup().get();
        AppFlow.run(3);
        List<String> shown = AppFlow.texts(list.getWindow().getDecorView());
        // the sample's 初来乍到 was obtained at 1711900800000 (2024-04-01 00:00 GMT+8), shown in the device's zone
        String obtained = new SimpleDateFormat("yyyy.MM.dd").format(new Date(1711900800000L));
        assertTrue(shown.toString(), shown.containsAll(List.of("社区达人", "初来乍到", obtained, "评论之星", "发表10条评论")));

        Activity detail = openDetail(list, "初来乍到");
        shown = AppFlow.texts(detail.getWindow().getDecorView());
        assertTrue(shown.toString(), shown.contains("初来乍到") && shown.contains("立即佩戴"));
        detail.findViewById(R.id.text_medal_status).performClick();
        AppFlow.run(2);
        assertTrue(AppFlow.texts(detail.getWindow().getDecorView()).contains("佩戴中"));
        assertEquals("初来乍到", ((TextView) list.findViewById(R.id.text_medal_top_name)).getText().toString());
        detail.finish();
        AppFlow.run(1);
        Activity again = openDetail(list, "初来乍到");
        assertTrue(AppFlow.texts(again.getWindow().getDecorView()).contains("佩戴中"));
    }

    private static Activity openDetail(Activity list, String medal) throws InterruptedException {
        AppFlow.clickable(list.findViewById(R.id.view_pager), medal).performClick();
        AppFlow.run(1);
        Intent intent = AppFlow.nextStarted();
        assertEquals(MedalDetailActivity.class.getName(), intent.getComponent().getClassName());
        Activity page = Robolectric.buildActivity(MedalDetailActivity.class, intent).setup().get();
        AppFlow.run(3);
        return page;
    }
}
