package message;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;
import androidx.recyclerview.widget.RecyclerView;
import com.veldato.maiduidui.R;
import com.veldato.maiduidui.activity.ChatDetailActivity;
import com.veldato.maiduidui.activity.MineMsgActivity;
import com.veldato.maiduidui.activity.SelectMediaDataActivity;
import com.veldato.maiduidui.view.BottomTabBar;
import java.util.List;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import server.AppServer;
import settings.AccountJobTest;
import start.AppFlow;
import start.FreshAppRunner;

/**
 * The messages job: a logged-in user taps 我的消息 in the menu of "mine"; the messages page opens,
 * asks the server for the member's messages and shows the sample message with its unread count,
 * which goes away after "read all" in the message's long-press menu. In that chat he sends a text
 * and a picture of the phone's gallery (uploaded); the server keeps both and the chat opened again
 * shows them; the text deleted from its long-press menu is gone when the chat is opened again.
 */
@RunWith(FreshAppRunner.class)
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

    @Test
    public void aTextAndAPictureSentInAChatAreKept() throws Exception {
        Activity home = AppFlow.openHome();
        BottomTabBar tabs = home.findViewById(R.id.bottom_tab_bar);
        tabs.findTabView("mine").findViewById(R.id.v_click_range).performClick();
        AppFlow.run(2);
        home.findViewById(R.id.tx_name).performClick();
        AppFlow.run(1);
        AppFlow.logInWithCode(AppFlow.nextStarted(), server, "13800000001");
        // The phone's gallery holds one photo, and the app may read it.
        Robolectric.setupContentProvider(AccountJobTest.Gallery.class, "media");
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions("android.permission.READ_MEDIA_IMAGES",
                "android.permission.READ_MEDIA_VIDEO", "android.permission.READ_MEDIA_VISUAL_USER_SELECTED");
        AppFlow.clickable(home.findViewById(R.id.recycle_menu), "我的消息").performClick();
        AppFlow.run(1);
        Activity messages = AppFlow.openStarted(MineMsgActivity.class);
        AppFlow.run(2);
        View row = AppFlow.clickable(messages.getWindow().getDecorView(), "追剧达人");
        // A chat opens at most once a second of wall-clock time after the last tap (ClickThrottle).
        Thread.sleep(1100);
        row.performClick();
        AppFlow.run(1);
        Activity chat = AppFlow.openStarted(ChatDetailActivity.class);
        AppFlow.run(2);
        ((EditText) chat.findViewById(R.id.bar_edit_text)).setText("今晚一起追第4集嗎？");
        // The send shares that one-second window with the row's tap and the list's scroll-to-end.
        Thread.sleep(1100);
        chat.findViewById(R.id.btn_send_msg).performClick();
        AppFlow.run(2);

        chat.findViewById(R.id.btn_select_photo).performClick();
        AppFlow.run(1);
        Intent toPicker = AppFlow.nextStarted();
        Activity picker = Robolectric.buildActivity(SelectMediaDataActivity.class, toPicker).setup().get();
        AppFlow.run(2);
        RecyclerView grid = AppFlow.firstOf(picker.findViewById(R.id.container), RecyclerView.class);
        grid.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        grid.layout(0, 0, 1080, 1920);
        // The camera's cell comes first, then the photo.
        grid.getChildAt(1).performClick();
        AppFlow.run(1);
        picker.findViewById(R.id.ll_next_step).performClick();
        AppFlow.run(1);
        shadowOf(chat).receiveResult(toPicker, shadowOf(picker).getResultCode(), shadowOf(picker).getResultIntent());
        AppFlow.runUntil(8, () -> server.chat("13800000001", "m2002").size() == 3);
        List<String> kept = server.chat("13800000001", "m2002");
        assertEquals(kept.toString(), "今晚一起追第4集嗎？", kept.get(1));
        assertTrue(kept.toString(), kept.get(2).startsWith(server.url() + "/media/upload/"));

        chat.finish();
        AppFlow.run(1);
        Thread.sleep(1100);
        row.performClick();
        AppFlow.run(1);
        Activity again = AppFlow.openStarted(ChatDetailActivity.class);
        AppFlow.run(2);
        RecyclerView list = AppFlow.firstOf(again.findViewById(R.id.pull), RecyclerView.class);
        assertTrue(AppFlow.texts(list).toString(), AppFlow.texts(list).contains("今晚一起追第4集嗎？"));
        View picture = list.getChildAt(list.getChildCount() - 1).findViewById(R.id.img);
        assertEquals(kept.get(2), picture.getTag(R.id.tag_data));

        // The text, long pressed and deleted (confirmed), leaves the server's chat: gone when reopened.
        View bubble = AppFlow.findText(list, "今晚一起追第4集嗎？");
        while (bubble.getId() != R.id.msg_main) {
            bubble = (View) bubble.getParent();
        }
        bubble.performLongClick();
        AppFlow.run(1);
        shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView().findViewById(R.id.layout_del).performClick();
        AppFlow.run(1);
        ShadowDialog.getLatestDialog().findViewById(R.id.confirm_button).performClick();
        AppFlow.run(2);
        assertEquals(2, server.chat("13800000001", "m2002").size());
        again.finish();
        AppFlow.run(1);
        Thread.sleep(1100);
        row.performClick();
        AppFlow.run(1);
        list = AppFlow.firstOf(AppFlow.openStarted(ChatDetailActivity.class).findViewById(R.id.pull), RecyclerView.class);
        AppFlow.run(2);
        assertFalse(AppFlow.texts(list).toString(), AppFlow.texts(list).contains("今晚一起追第4集嗎？"));
        assertTrue(AppFlow.texts(list).toString(), AppFlow.texts(list).contains("第3集什么时候更新？"));
    }
}
