package video;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.res.Configuration;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import androidx.recyclerview.widget.RecyclerView;
import com.veldato.maiduidui.R;
import com.veldato.maiduidui.activity.VideoPlayActivity;
import com.veldato.maiduidui.player.MddVodPlayer;
import com.veldato.maiduidui.player.MddVodPlayerImpl;
import com.veldato.maiduidui.videoplayer.MddVideoView;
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
import tv.danmaku.ijk.media.player.misc.ITrackInfo;

/** The video page's jobs: a video tapped on home opens its page; its player's options, its synopsis and its related videos. */
@RunWith(FreshAppRunner.class)
public class VideoJobTest {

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

    /** Home, then 城市之光's page as the app starts it. */
    private static ActivityController<VideoPlayActivity> openVideoPage() throws Exception {
        Activity home = AppFlow.openHome();
        AppFlow.clickable(home.getWindow().getDecorView(), "城市之光").performClick();
        AppFlow.run(1);
        Intent intent = AppFlow.nextStarted();
        assertNotNull(intent);
        assertEquals(VideoPlayActivity.class.getName(), intent.getComponent().getClassName());
        ActivityController<VideoPlayActivity> controller = Robolectric.buildActivity(VideoPlayActivity.class, intent).setup();
        AppFlow.run(5);
        return controller;
    }

    /** The full-screen button asks for landscape, and the device turns. */
    private static void fullScreen(ActivityController<VideoPlayActivity> controller) throws InterruptedException {
        VideoPlayActivity page = controller.get();
        page.getVideoView().findViewById(R.id.video_full_screen).performClick();
        AppFlow.run(0.5);
        assertEquals(ActivityInfo.SCREEN_ORIENTATION_SENSOR_LANDSCAPE, page.getRequestedOrientation());
        Configuration portrait = page.getResources().getConfiguration();
        Configuration landscape = new Configuration(portrait);
        landscape.orientation = Configuration.ORIENTATION_LANDSCAPE;
        landscape.screenWidthDp = portrait.screenHeightDp;
        landscape.screenHeightDp = portrait.screenWidthDp;
        controller.configurationChange(landscape, page.getResources().getDisplayMetrics(),
                ActivityInfo.CONFIG_ORIENTATION | ActivityInfo.CONFIG_SCREEN_SIZE);
        AppFlow.run(1);
    }

    /** A finger's tap on the video (the player's gesture detector takes it as a single tap). */
    private static void tapVideo(MddVideoView video) throws InterruptedException {
        long now = SystemClock.uptimeMillis();
        video.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, video.getWidth() / 2f, video.getHeight() / 2f, 0));
        video.dispatchTouchEvent(MotionEvent.obtain(now, now + 50, MotionEvent.ACTION_UP, video.getWidth() / 2f, video.getHeight() / 2f, 0));
        AppFlow.run(1);
    }

    @Test
    public void tappingAVideoOnHomeShowsItsTitleAndEpisodes() throws Exception {
        VideoPlayActivity page = openVideoPage().get();
        // The title in the summary row, and the video's three episodes in the episode row.
        List<String> title = AppFlow.texts(page.findViewById(R.id.text_vod_detail_title_view));
        assertTrue(title.toString(), title.contains("城市之光"));
        List<String> episodes = AppFlow.texts(page.findViewById(R.id.episodes_recyclerview));
        assertEquals(List.of("1", "2", "3"), episodes);

        // The user taps episode 2: the page asks the server for v1-e2 and the player opens its address.
        ViewGroup episodeList = page.findViewById(R.id.episodes_recyclerview);
        episodeList.getChildAt(1).performClick();
        AppFlow.run(5);
        assertEquals(2, page.getCurrentEpisodeNum());
        assertEquals("第2集", ((TextView) page.getVideoView().findViewById(R.id.video_title)).getText().toString());
        assertTrue(page.getVideoView().getVideoPlayUrl(), page.getVideoView().getVideoPlayUrl().endsWith("/media/hls/v1-e2/master.m3u8"));
    }

    /**
     * Full screen, a tap on the playing video shows the controls; 倍速 -> 1.5X plays at that speed,
     * 清晰度 lists the master playlist's bitrates and 480P switches to 标清: the 480P stream plays and
     * the 720P player is released.
     */
    @Test
    public void speedAndQualityArePickedFullScreen() throws Exception {
        ActivityController<VideoPlayActivity> controller = openVideoPage();
        MddVideoView video = controller.get().getVideoView();
        fullScreen(controller);
        tapVideo(video);
        TextView rate = video.findViewById(R.id.change_play_rate_button);
        assertEquals(View.VISIBLE, rate.getVisibility());
        rate.performClick();
        AppFlow.run(1);
        AppFlow.clickable(video.findViewById(R.id.play_rate_option_view), "1.5X").performClick();
        AppFlow.run(1);
        assertEquals("1.5X", rate.getText().toString());

        tapVideo(video);
        TextView quality = video.findViewById(R.id.to_muti_bitrate_button);
        assertEquals("高清", quality.getText().toString());
        quality.performClick();
        AppFlow.run(1);
        View panel = video.findViewById(R.id.muti_bitrate_option_view);
        assertEquals(List.of("720P", "480P"), AppFlow.texts(panel.findViewById(R.id.bitrate_recyclerview)));
        MddVodPlayerImpl player = (MddVodPlayerImpl) video.getMediaPlayer().getPlayer();
        MddVodPlayer old = player.getVodPlayer();
        long position = old.getCurrentPosition();
        AppFlow.clickable(panel, "480P").performClick();
        AppFlow.run(2);
        assertEquals("标清", quality.getText().toString());
        // The player loaded for 480P (at the position reached) took over once its stream was ready;
        // the 720P one is released.
        MddVodPlayer playing = player.getVodPlayer();
        assertNotSame(old, playing);
        assertTrue(playing.isPlaying());
        assertTrue(playing.getCurrentPosition() >= position);
        assertEquals(480, playing.getTrackInfo()[playing.getSelectedTrack(ITrackInfo.MEDIA_TRACK_TYPE_VIDEO)].getHeight());
        assertFalse(old.isPlaying());
        assertNull(old.getTrackInfo());
        // And back: the stream chosen plays, whatever its place in the master playlist.
        tapVideo(video);
        quality.performClick();
        AppFlow.run(1);
        AppFlow.clickable(video.findViewById(R.id.muti_bitrate_option_view), "720P").performClick();
        AppFlow.run(2);
        assertEquals("高清", quality.getText().toString());
        playing = player.getVodPlayer();
        assertEquals(720, playing.getTrackInfo()[playing.getSelectedTrack(ITrackInfo.MEDIA_TRACK_TYPE_VIDEO)].getHeight());
    }

    /** Full screen, the settings button opens the player's settings panel; its 1.25X sets the speed. */
    @Test
    public void thePlayerSettingsPanelSetsTheSpeed() throws Exception {
        ActivityController<VideoPlayActivity> controller = openVideoPage();
        MddVideoView video = controller.get().getVideoView();
        fullScreen(controller);
        tapVideo(video);
        video.findViewById(R.id.to_player_setting_button).performClick();
        AppFlow.run(1);
        View panel = video.findViewById(R.id.player_setting_view);
        assertEquals(View.VISIBLE, panel.getVisibility());
        List<String> shown = AppFlow.texts(panel);
        assertTrue(shown.toString(), shown.containsAll(List.of("跳过片头", "720P", "480P", "1.25X", "30分钟")));
        AppFlow.clickable(panel, "1.25X").performClick();
        AppFlow.run(1);
        assertEquals("1.25X", ((TextView) video.findViewById(R.id.change_play_rate_button)).getText().toString());
    }

    /** The summary row's 简介 opens the synopsis panel: the video, its introduction and its episodes. */
    @Test
    public void theSynopsisPanelListsTheEpisodes() throws Exception {
        VideoPlayActivity page = openVideoPage().get();
        page.findViewById(R.id.to_summary_detail_view).performClick();
        AppFlow.run(3);
        View list = page.findViewById(R.id.summary_all_recyclerview);
        assertTrue(list.getHeight() > 0);
        List<String> shown = AppFlow.texts(list);
        assertTrue(shown.toString(), shown.containsAll(List.of("城市之光", "三個年輕人在城市裏打拼的故事。", "第1集", "正在播放")));
    }

    /** A related video tapped opens its own page (api/vod/listRelationVods.action's relaVodUuid). */
    @Test
    public void aRelatedVideoOpensItsPage() throws Exception {
        VideoPlayActivity page = openVideoPage().get();
        RecyclerView detail = page.findViewById(R.id.detail_recyclerview);
        detail.scrollBy(0, 150);
        AppFlow.run(1);
        AppFlow.clickable(detail, "海港往事").performClick();
        AppFlow.run(1);
        VideoPlayActivity related = AppFlow.openStarted(VideoPlayActivity.class);
        AppFlow.run(5);
        List<String> title = AppFlow.texts(related.findViewById(R.id.text_vod_detail_title_view));
        assertTrue(title.toString(), title.contains("海港往事"));
    }
}
