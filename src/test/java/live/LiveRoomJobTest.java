package live;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import com.veldato.maiduidui.R;
import com.veldato.maiduidui.activity.LiveRoomActivity;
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
 * The live room job: home's live module (the stand-in's sample room) -> tap the live card -> the
 * live room, which enters the room at the server and shows its anchor and heat.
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
    public void liveCardOpensTheRoomWithItsAnchor() throws Exception {
        Activity home = AppFlow.openHome();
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
