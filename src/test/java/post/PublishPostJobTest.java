package post;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentActivity;
import com.veldato.maiduidui.R;
import com.veldato.maiduidui.activity.SendPostActivity;
import com.veldato.maiduidui.activity.TopicMainActivity;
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
 * The publish job: a logged-in user opens a topic from home, taps the topic page's publish button,
 * picks a post in the publish dialog, writes the text in the editor and publishes it; the editor
 * closes with the topic's success note, the topic's list shows the post as just published,
 * and the topic opened again lists it from the server with one post more.
 */
@RunWith(RobolectricTestRunner.class)
public class PublishPostJobTest {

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
    public void aPublishedPostShowsInTheTopicsList() throws Exception {
        Activity home = AppFlow.openHome();
        BottomTabBar tabs = home.findViewById(R.id.bottom_tab_bar);
        tabs.findTabView("mine").findViewById(R.id.v_click_range).performClick();
        AppFlow.run(2);
        home.findViewById(R.id.tx_name).performClick();
        AppFlow.run(1);
        AppFlow.logInWithCode(AppFlow.nextStarted(), server, "13800000001");
        tabs.findTabView("entrance-home").findViewById(R.id.v_click_range).performClick();
        AppFlow.run(2);

        View topicEntry = (View) AppFlow.findText(home.getWindow().getDecorView(), "#城市之光討論區#").getParent();
        topicEntry.performClick();
        AppFlow.run(1);
        FragmentActivity topic = (FragmentActivity) Robolectric.buildActivity(TopicMainActivity.class, AppFlow.nextStarted()).setup().get();
        AppFlow.run(5);

        // The publish button opens the publish dialog; its first entry opens the post editor.
        topic.findViewById(R.id.toSendBtn).performClick();
        AppFlow.run(1);
        DialogFragment dialog = (DialogFragment) topic.getSupportFragmentManager().findFragmentByTag("base_bottom_dialog");
        dialog.getDialog().findViewById(R.id.layout_send_tab_1).performClick();
        AppFlow.run(1);
        Intent next = AppFlow.nextStarted();
        assertEquals(SendPostActivity.class.getName(), next.getComponent().getClassName());
        Activity editor = Robolectric.buildActivity(SendPostActivity.class, next).setup().get();
        AppFlow.run(2);

        // Writing takes a moment (the editor drops a publish tap within 1.5 s of the last tap).
        ((EditText) editor.findViewById(R.id.et_content)).setText("今晚一起追城市之光");
        AppFlow.run(10);
        AppFlow.clickable(editor.getWindow().getDecorView(), "发布").performClick();
        AppFlow.run(3);

        assertTrue(editor.isFinishing());
        assertTrue(AppFlow.texts(ShadowToast.getLatestToast().getView()).contains("成功参与话题"));
        List<String> texts = AppFlow.texts(topic.getWindow().getDecorView());
        assertTrue(texts.toString(), texts.contains("今晚一起追城市之光"));
        assertTrue(texts.toString(), texts.contains("刚刚发布"));

        // The server kept it: the topic opened again lists it.
        topicEntry.performClick();
        AppFlow.run(1);
        Activity again = Robolectric.buildActivity(TopicMainActivity.class, AppFlow.nextStarted()).setup().get();
        AppFlow.run(5);
        texts = AppFlow.texts(again.getWindow().getDecorView());
        assertTrue(texts.toString(), texts.contains("今晚一起追城市之光"));
        assertTrue(texts.toString(), texts.contains("3讨论"));
    }
}
