package task;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import androidx.recyclerview.widget.RecyclerView;
import com.veldato.maiduidui.R;
import com.veldato.maiduidui.activity.TaskCenterActivity;
import com.veldato.maiduidui.view.BottomTabBar;
import com.veldato.maiduidui.view.pulltorefresh.PullToRefreshRecyclerView;
import java.util.List;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import server.AppServer;
import start.AppFlow;

/**
 * The task center job: a logged-in user taps 任务中心 in the menu of "mine"; the page shows the
 * server's sign-in streak, points and daily tasks. Signing in is posted, shows its award and the
 * points after it, and the page opened again shows today signed (no sign button).
 */
@RunWith(RobolectricTestRunner.class)
public class TaskCenterJobTest {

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
    public void theTasksAreListedAndTheSignInIsPostedAndShownDone() throws Exception {
        Activity home = AppFlow.openHome();
        BottomTabBar tabs = home.findViewById(R.id.bottom_tab_bar);
        tabs.findTabView("mine").findViewById(R.id.v_click_range).performClick();
        AppFlow.run(2);
        home.findViewById(R.id.tx_name).performClick();
        AppFlow.run(1);
        AppFlow.logInWithCode(AppFlow.nextStarted(), server, "13800000001");

        Activity page = openTaskCenter(home);
        List<String> shown = AppFlow.texts(page.getWindow().getDecorView());
        assertTrue(shown.toString(), shown.contains("连续签到领好礼") && shown.contains("120"));
        RecyclerView list = ((PullToRefreshRecyclerView) page.findViewById(R.id.main_recyclerview)).getRefreshableView();
        list.scrollToPosition(1);
        AppFlow.run(1);
        shown = AppFlow.texts(page.getWindow().getDecorView());
        assertTrue(shown.toString(), shown.contains("每日任务") && shown.contains("观看视频10分钟") && shown.contains("发表一条评论"));
        list.scrollToPosition(0);
        AppFlow.run(1);

        View sign = page.findViewById(R.id.sign_button);
        assertEquals(View.VISIBLE, sign.getVisibility());
        sign.performClick();
        AppFlow.run(3);
        List<String> award = AppFlow.texts(ShadowDialog.getLatestDialog().getWindow().getDecorView());
        assertTrue(award.toString(), award.contains("签到成功") && award.contains("20堆豆"));
        assertEquals(View.GONE, sign.getVisibility());
        assertTrue(AppFlow.texts(page.getWindow().getDecorView()).contains("140"));

        ShadowDialog.getLatestDialog().dismiss();
        page.finish();
        AppFlow.run(1);
        Activity again = openTaskCenter(home);
        assertEquals(View.GONE, again.findViewById(R.id.sign_button).getVisibility());
        assertTrue(AppFlow.texts(again.getWindow().getDecorView()).contains("140"));
    }

    private static Activity openTaskCenter(Activity home) throws InterruptedException {
        AppFlow.clickable(home.findViewById(R.id.recycle_menu), "任務中心").performClick();
        AppFlow.run(1);
        Intent intent = AppFlow.nextStarted();
        assertEquals(TaskCenterActivity.class.getName(), intent.getComponent().getClassName());
        Activity page = Robolectric.buildActivity(TaskCenterActivity.class, intent).setup().get();
        AppFlow.run(3);
        return page;
    }
}
