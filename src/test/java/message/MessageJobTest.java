package message;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;
import com.veldato.maiduidui.R;
import com.veldato.maiduidui.activity.MineMsgActivity;
import com.veldato.maiduidui.view.BottomTabBar;
import java.util.List;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import server.AppServer;
import start.AppFlow;

/**
 * The messages job: a logged-in user taps 我的消息 in the menu of "mine"; the messages page opens,
 * asks the server for the member's messages and shows the sample message with its unread count,
 * which goes away after "read all" in the message's long-press menu.
 */
@RunWith(RobolectricTestRunner.class)
public class MessageJobTest {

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
    public void theMessagesPageShowsTheSampleMessage() throws Exception {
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
        assertTrue(shown.toString(), shown.contains("第3集什么时候更新？"));
        View row = AppFlow.clickable(page.getWindow().getDecorView(), "第3集什么时候更新？");
        TextView unread = row.findViewById(R.id.new_msg_num_view);
        assertEquals(View.VISIBLE, unread.getVisibility());
        assertEquals("1", unread.getText().toString());

        row.performLongClick();
        AppFlow.run(1);
        shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView()
                .findViewById(R.id.read_all_button_layout).performClick();
        AppFlow.run(1);
        ShadowDialog.getLatestDialog().findViewById(R.id.confirm_button).performClick();
        AppFlow.run(2);
        assertEquals(View.GONE, unread.getVisibility());
    }
}
