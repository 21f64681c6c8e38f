package live;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import com.veldato.maiduidui.R;
import com.veldato.maiduidui.activity.LivePlayBackActivity;
import com.veldato.maiduidui.activity.LivePlaybackPlayerActivity;
import com.veldato.maiduidui.activity.LiveStarLightActivity;
import com.veldato.maiduidui.activity.MemberPageActivity;
import com.veldato.maiduidui.view.pulltorefresh.PullToRefreshRecyclerView;
import java.util.List;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;
import server.AppServer;
import start.AppFlow;
import start.FreshAppRunner;

/**
 * The anchor's playbacks, from the sample room: the viewer opens the anchor's card, his member page
 * (主页) lists his playbacks; a playback opens its page, which plays it and shows the anchor; an
 * older playback (of his service) opens the older playback page, whose star light opens the list
 * of the stars given.
 */
@RunWith(FreshAppRunner.class)
public class LivePlaybackJobTest {

    private static AppServer server;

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
    public void aPlaybackOnTheAnchorsPagePlays() throws Exception {
        Activity anchor = openAnchorPage();
        scrollTo(anchor, "今晚一起追剧 回放");
        List<String> shown = AppFlow.texts(anchor.getWindow().getDecorView());
        assertTrue(shown.toString(), shown.containsAll(List.of("发布的直播", "今晚一起追剧 回放", "860")));
        AppFlow.clickable(anchor.getWindow().getDecorView(), "今晚一起追剧 回放").performClick();
        AppFlow.run(1);
        Intent next = AppFlow.nextStarted();
        assertEquals(LivePlaybackPlayerActivity.class.getName(), next.getComponent().getClassName());
        Activity playback = Robolectric.buildActivity(LivePlaybackPlayerActivity.class, next).setup().get();
        AppFlow.run(4);
        // The anchor, the stars given in his room, and the playback's length read from its stream.
        shown = AppFlow.texts(playback.getWindow().getDecorView());
        assertTrue(shown.toString(), shown.containsAll(List.of("影视小编", "00:04")));
    }

    @Test
    public void anOlderPlaybacksStarLightListsTheStarsGiven() throws Exception {
        Activity anchor = openAnchorPage();
        scrollTo(anchor, "周末厨房直播 回看");
        AppFlow.clickable(anchor.getWindow().getDecorView(), "周末厨房直播 回看").performClick();
        AppFlow.run(1);
        Intent next = AppFlow.nextStarted();
        assertEquals(LivePlayBackActivity.class.getName(), next.getComponent().getClassName());
        Activity playback = Robolectric.buildActivity(LivePlayBackActivity.class, next).setup().get();
        AppFlow.run(4);
        List<String> shown = AppFlow.texts(playback.getWindow().getDecorView());
        assertTrue(shown.toString(), shown.containsAll(List.of("420人看过", "影视小编", "2600 >")));

        playback.findViewById(R.id.layoutLightNum).performClick();
        AppFlow.run(1);
        next = AppFlow.nextStarted();
        assertEquals(LiveStarLightActivity.class.getName(), next.getComponent().getClassName());
        Activity stars = Robolectric.buildActivity(LiveStarLightActivity.class, next).setup().get();
        AppFlow.run(3);
        shown = AppFlow.texts(stars.getWindow().getDecorView());
        assertTrue(shown.toString(), shown.containsAll(List.of("本场榜", "总榜", "追剧达人", "1314")));
    }

    /** His page's list (his posts and playbacks, newest first) scrolled on until a row shows the text. */
    private static void scrollTo(Activity anchor, String text) throws InterruptedException {
        PullToRefreshRecyclerView list = anchor.findViewById(R.id.refreshable_recyclerview);
        for (int i = 0; i < 10 && !AppFlow.texts(anchor.getWindow().getDecorView()).contains(text); i++) {
            list.getRefreshableView().scrollToPosition(i);
            AppFlow.run(1);
        }
    }

    /** The sample room's anchor card -> 主页: his member page. */
    private static Activity openAnchorPage() throws InterruptedException {
        Activity room = LiveRoomViewerJobTest.openRoom(server);
        room.findViewById(R.id.layoutRoomHead).performClick();
        AppFlow.run(2);
        View card = ShadowDialog.getLatestDialog().getWindow().getDecorView();
        AppFlow.clickable(card, "主页").performClick();
        AppFlow.run(1);
        Intent next = AppFlow.nextStarted();
        assertEquals(MemberPageActivity.class.getName(), next.getComponent().getClassName());
        Activity anchor = Robolectric.buildActivity(MemberPageActivity.class, next).setup().get();
        AppFlow.run(4);
        return anchor;
    }
}
