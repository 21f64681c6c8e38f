package post;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentActivity;
import com.veldato.maiduidui.R;
import com.veldato.maiduidui.activity.SendPostActivity;
import com.veldato.maiduidui.activity.TopicActivity;
import com.veldato.maiduidui.activity.TopicMainActivity;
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
 * The post editor's extras: a topic picked in the topic picker, someone mentioned with @, the
 * content statement, and the photo picker it opens; what they add is published with the post
 * and kept by the server.
 */
@RunWith(RobolectricTestRunner.class)
public class PostEditorJobTest {

    private AppServer server;
    private Activity home;

    @Before
    public void startServer() throws Exception {
        server = AppFlow.startServer();
    }

    @After
    public void stopServer() {
        AppFlow.endTest(server);
    }

    /** Logs in from mine and opens the home topic with the given title. */
    private FragmentActivity openTopic(String title) throws Exception {
        if (home == null) {
            home = AppFlow.openHome();
            BottomTabBar tabs = home.findViewById(R.id.bottom_tab_bar);
            tabs.findTabView("mine").findViewById(R.id.v_click_range).performClick();
            AppFlow.run(2);
            home.findViewById(R.id.tx_name).performClick();
            AppFlow.run(1);
            AppFlow.logInWithCode(AppFlow.nextStarted(), server, "13800000001");
            tabs.findTabView("entrance-home").findViewById(R.id.v_click_range).performClick();
            AppFlow.run(2);
        }
        ((View) AppFlow.findText(home.getWindow().getDecorView(), title).getParent()).performClick();
        AppFlow.run(1);
        FragmentActivity topic = (FragmentActivity) Robolectric.buildActivity(TopicMainActivity.class, AppFlow.nextStarted()).setup().get();
        AppFlow.run(5);
        return topic;
    }

    /** The topic page's publish button, the dialog's post entry: the editor. */
    private static Activity openEditor(FragmentActivity topic) throws Exception {
        topic.findViewById(R.id.toSendBtn).performClick();
        AppFlow.run(1);
        DialogFragment dialog = (DialogFragment) topic.getSupportFragmentManager().findFragmentByTag("base_bottom_dialog");
        dialog.getDialog().findViewById(R.id.layout_send_tab_1).performClick();
        AppFlow.run(1);
        Intent next = AppFlow.nextStarted();
        assertEquals(SendPostActivity.class.getName(), next.getComponent().getClassName());
        Activity editor = Robolectric.buildActivity(SendPostActivity.class, next).setup().get();
        AppFlow.run(2);
        return editor;
    }

    /** Publishes what the editor holds (the editor drops a tap within 1.5 s of the last one). */
    private static void publish(Activity editor) throws Exception {
        AppFlow.run(10);
        Thread.sleep(1600);
        AppFlow.clickable(editor.getWindow().getDecorView(), "发布").performClick();
        AppFlow.run(3);
        assertTrue(editor.isFinishing());
    }

    @Test
    public void aTopicPickedInTheEditorListsThePostInThatTopic() throws Exception {
        Activity editor = openEditor(openTopic("#城市之光討論區#"));
        ((EditText) editor.findViewById(R.id.et_content)).setText("周末做了红烧肉 ");
        Thread.sleep(600);
        editor.findViewById(R.id.ll_topic).performClick();
        AppFlow.run(1);
        Intent next = AppFlow.nextStarted();
        assertEquals(TopicActivity.class.getName(), next.getComponent().getClassName());
        Activity picker = Robolectric.buildActivity(TopicActivity.class, next).setup().get();
        List<String> texts = AppFlow.runUntilShown(picker, "#周末吃什么#", 10);
        assertTrue(texts.toString(), texts.contains("#城市之光讨论区#"));
        AppFlow.clickable(picker.getWindow().getDecorView(), "#周末吃什么#").performClick();
        AppFlow.run(1);
        assertTrue(picker.isFinishing());
        // The picked topic goes into the content at the cursor.
        String content = ((EditText) editor.findViewById(R.id.et_content)).getText().toString();
        assertEquals("#周末吃什么#周末做了红烧肉 ", content);
        publish(editor);

        FragmentActivity weekend = openTopic("#週末吃什麼#");
        texts = AppFlow.runUntilShown(weekend, content, 10);
        assertTrue(texts.toString(), texts.contains(content));
        assertTrue(texts.toString(), texts.contains("3讨论"));
    }
}
