package history;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import com.veldato.maiduidui.R;
import com.veldato.maiduidui.activity.NewAutoPlayActivity;
import com.veldato.maiduidui.activity.PlayHistoryActivity;
import com.veldato.maiduidui.activity.VerticalVideoPlayActivity;
import com.veldato.maiduidui.activity.VideoPlayActivity;
import com.veldato.maiduidui.videoplayer.vertical.VerticalMddVideoView;
import com.veldato.maiduidui.view.BottomTabBar;
import java.util.List;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import server.AppServer;
import start.AppFlow;
import start.FreshAppRunner;

/**
 * The watch-history job: a logged-in user opens a video from home and lets it play a few seconds;
 * leaving the page posts the watch history, and mine's 觀看歷史 lists the video; mine's history strip
 * plays it on the vertical page.
 */
@RunWith(FreshAppRunner.class)
public class WatchHistoryJobTest {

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

    /** A logged-in member plays 城市之光 a few seconds and leaves its page; returns home (on mine). */
    private Activity watchCityOfLight() throws Exception {
        Activity home = AppFlow.openHome();
        BottomTabBar tabs = home.findViewById(R.id.bottom_tab_bar);
        tabs.findTabView("mine").findViewById(R.id.v_click_range).performClick();
        AppFlow.run(2);
        home.findViewById(R.id.tx_name).performClick();
        AppFlow.run(1);
        AppFlow.logInWithCode(AppFlow.nextStarted(), server, "13800000001");

        tabs.findTabView("entrance-home").findViewById(R.id.v_click_range).performClick();
        AppFlow.run(2);
        AppFlow.clickable(home.getWindow().getDecorView(), "城市之光").performClick();
        AppFlow.run(1);
        Intent intent = AppFlow.nextStarted();
        assertEquals(VideoPlayActivity.class.getName(), intent.getComponent().getClassName());
        ActivityController<VideoPlayActivity> page = Robolectric.buildActivity(VideoPlayActivity.class, intent).setup();
        // The player reads the episode's playlist, prepares and plays for a few seconds.
        AppFlow.run(5);
        assertTrue(page.get().getVideoView().isPlaying());
        // The user leaves the page; its stop posts the watch history.
        page.pause().stop();
        AppFlow.run(2);

        tabs.findTabView("mine").findViewById(R.id.v_click_range).performClick();
        AppFlow.run(2);
        return home;
    }

    @Test
    public void aWatchedVideoIsListedInMyHistory() throws Exception {
        Activity home = watchCityOfLight();
        AppFlow.clickable(home.findViewById(R.id.recycle_menu), "觀看歷史").performClick();
        AppFlow.run(1);
        Intent intent = AppFlow.nextStarted();
        assertEquals(PlayHistoryActivity.class.getName(), intent.getComponent().getClassName());
        Activity history = Robolectric.buildActivity(PlayHistoryActivity.class, intent).setup().get();
        AppFlow.run(3);
        List<String> listed = AppFlow.texts(history.findViewById(R.id.vp_play_history));
        assertTrue(listed.toString(), listed.contains("城市之光"));
    }

    /** Mine's history strip opens the video on the vertical page, which plays its stream (api/vod/videoVodList.action's videoUrl). */
    @Test
    public void theHistoryStripPlaysTheVideoOnTheVerticalPage() throws Exception {
        Activity home = watchCityOfLight();
        AppFlow.clickable(home.findViewById(R.id.recycle_history), "城市之光").performClick();
        AppFlow.run(1);
        Activity vertical = AppFlow.openStarted(VerticalVideoPlayActivity.class);
        AppFlow.run(5);
        VerticalMddVideoView player = AppFlow.firstOf(vertical.getWindow().getDecorView(), VerticalMddVideoView.class);
        assertTrue(player.getVideoPlayUrl(), player.getVideoPlayUrl().endsWith("/media/hls/v1-e1/index.m3u8"));
        assertTrue(player.isPlaying());
    }

    @Test
    public void aShortVideoFromHistoryResumesAtItsSavedPosition() throws Exception {
        Activity home = AppFlow.openHome();
        // as the history list opens a short video (vodType 3) with the position it stopped at
        NewAutoPlayActivity.startVodAutoPlay(home, "v3", 95, null);
        Intent intent = AppFlow.nextStarted();
        assertEquals(VerticalVideoPlayActivity.class.getName(), intent.getComponent().getClassName());
        assertEquals(95, intent.getIntExtra("historyVodPlayTime", -1));
    }
}
