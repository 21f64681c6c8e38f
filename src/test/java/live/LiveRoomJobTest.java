package live;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import app.dialog2.LoadingDialogWrapper;
import com.veldato.maiduidui.R;
import com.veldato.maiduidui.activity.LiveRoomActivity;
import com.veldato.maiduidui.view.BottomTabBar;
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
 * The live room job: a member logs in (mine -> log in), back on home taps the live module's card
 * (the stand-in's sample room) -> the live room, which enters the room at the server and shows its
 * anchor and heat; there the member taps the chat bar, types a message and sends it, and it shows
 * in the room's message list under the member's nickname, once.
 */
@RunWith(RobolectricTestRunner.class)
public class LiveRoomJobTest {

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
    public void memberOpensTheRoomAndHisChatMessageShowsInIt() throws Exception {
        Activity home = AppFlow.openHome();
        BottomTabBar tabs = home.findViewById(R.id.bottom_tab_bar);
        tabs.findTabView("mine").findViewById(R.id.v_click_range).performClick();
        AppFlow.run(2);
        home.findViewById(R.id.tx_name).performClick();
        AppFlow.run(1);
        AppFlow.logInWithCode(AppFlow.nextStarted(), server, "13800000001");
        tabs.findTabView("entrance-home").findViewById(R.id.v_click_range).performClick();
        AppFlow.run(2);
        View card = visible(home.getWindow().getDecorView(), R.id.layout_member_live);
        assertNotNull(card);
        while (AppFlow.nextStarted() != null) {
            // what home started before (its permission request)
        }
        card.performClick();
        Intent next = AppFlow.nextStarted();
        assertNotNull(next);
        assertEquals(LiveRoomActivity.class.getName(), next.getComponent().getClassName());
        Activity room = Robolectric.buildActivity(LiveRoomActivity.class, next).setup().get();
        AppFlow.run(5);
        List<String> texts = AppFlow.texts(room.getWindow().getDecorView());
        assertTrue(texts.toString(), texts.contains("影视小编"));
        assertTrue(texts.toString(), texts.contains("热度:4500"));

        visible(room.getWindow().getDecorView(), R.id.layout_send).performClick();
        AppFlow.run(2);
        ((EditText) ShadowDialog.getLatestDialog().findViewById(R.id.etInput)).setText("大家好");
        ShadowDialog.getLatestDialog().findViewById(R.id.sendInput).performClick();
        AppFlow.run(3);
        List<String> messages = AppFlow.texts(room.findViewById(R.id.messageRecycleView));
        // once: the app adds it on send; the IM group hands it to the others only
        assertEquals(messages.toString(), 1, java.util.Collections.frequency(messages, "_麦友1001  大家好"));
    }

    @Test
    public void theLiveLoadingDialogShowsTheLoadingText() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        LoadingDialogWrapper loading = new LoadingDialogWrapper(activity);
        loading.showDefault();
        assertEquals(activity.getString(R.string.mdd_loadig), loading.tipTextView.getText().toString());
    }

    private static View visible(View view, int id) {
        if (view.getVisibility() != View.VISIBLE) return null;
        if (view.getId() == id) return view;
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                View found = visible(((ViewGroup) view).getChildAt(i), id);
                if (found != null) return found;
            }
        }
        return null;
    }
}
