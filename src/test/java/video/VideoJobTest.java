package video;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import com.veldato.maiduidui.R;
import com.veldato.maiduidui.activity.VideoPlayActivity;
import java.util.List;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import server.AppServer;
import start.AppFlow;

/** The video job: a video tapped on home opens its page, with its title and its episodes from the server; a tapped episode plays. */
@RunWith(RobolectricTestRunner.class)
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

    @Test
    public void tappingAVideoOnHomeShowsItsTitleAndEpisodes() throws Exception {
        Activity home = AppFlow.openHome();
        // The video's item in the channel's video module (the banner shows it too, without a click).
        View item = AppFlow.clickable(home.getWindow().getDecorView(), "城市之光");
        assertNotNull(item);
        item.performClick();
        AppFlow.run(1);
        Intent intent = AppFlow.nextStarted();
        assertNotNull(intent);
        assertEquals(VideoPlayActivity.class.getName(), intent.getComponent().getClassName());

        Activity page = Robolectric.buildActivity(VideoPlayActivity.class, intent).setup().get();
        AppFlow.run(5);
        // The title in the summary row, and the video's three episodes in the episode row.
        List<String> title = AppFlow.texts(page.findViewById(R.id.text_vod_detail_title_view));
        assertTrue(title.toString(), title.contains("城市之光"));
        List<String> episodes = AppFlow.texts(page.findViewById(R.id.episodes_recyclerview));
        assertEquals(List.of("1", "2", "3"), episodes);

        // The user taps episode 2: the page asks the server for v1-e2 and the player opens its address.
        ViewGroup episodeList = page.findViewById(R.id.episodes_recyclerview);
        episodeList.getChildAt(1).performClick();
        AppFlow.run(5);
        VideoPlayActivity videoPage = (VideoPlayActivity) page;
        assertEquals(2, videoPage.getCurrentEpisodeNum());
        assertEquals("第2集", ((TextView) videoPage.getVideoView().findViewById(R.id.video_title)).getText().toString());
        assertTrue(videoPage.getVideoView().getVideoPlayUrl(), videoPage.getVideoView().getVideoPlayUrl().endsWith("/media/hls/v1-e2/index.m3u8"));
    }
}
