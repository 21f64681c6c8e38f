package download;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.media.MediaCodecInfo;
import android.media.MediaCodecInfo.CodecProfileLevel;
import android.media.MediaFormat;
import android.os.Environment;
import androidx.recyclerview.widget.RecyclerView;
import com.veldato.maiduidui.R;
import com.veldato.maiduidui.activity.SelectEpisodeToCacheActivity;
import com.veldato.maiduidui.activity.VideoPlayActivity;
import com.veldato.maiduidui.view.BottomTabBar;
import java.nio.file.Files;
import java.util.List;
import java.util.stream.Collectors;
import java.util.stream.Stream;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.MediaCodecInfoBuilder;
import org.robolectric.shadows.ShadowMediaCodecList;
import org.robolectric.shadows.ShadowStatFs;
import server.AppServer;
import start.AppFlow;

/**
 * The download job, up to its VIP check: a member logs in, opens a video from home, taps download
 * on its page and picks episode 1 on the episode selection; downloads are for VIP members, so
 * nothing is fetched or stored for a member without VIP.
 */
@RunWith(RobolectricTestRunner.class)
public class DownloadJobTest {

    /** A member's number; the sample members are not VIP (the stand-in answers unpaid). */
    private static final String PHONE = "13800000001";

    private AppServer server;

    @Before
    public void startServer() throws Exception {
        server = AppServer.start(0);
        System.setProperty(AppServer.PROPERTY, server.url());
        // The device: free storage, and an HEVC decoder (the app downloads HLS only where the
        // device decodes it), so that only the VIP check stands in the download's way.
        ShadowStatFs.registerStats(Environment.getDataDirectory(), 1 << 20, 1 << 19, 1 << 19);
        MediaFormat hevc = new MediaFormat();
        hevc.setString(MediaFormat.KEY_MIME, MediaFormat.MIMETYPE_VIDEO_HEVC);
        CodecProfileLevel level = new CodecProfileLevel();
        level.profile = CodecProfileLevel.HEVCProfileMain;
        level.level = CodecProfileLevel.HEVCMainTierLevel51;
        ShadowMediaCodecList.addCodec(MediaCodecInfoBuilder.newBuilder().setName("c2.device.hevc.decoder").setIsEncoder(false)
                .setCapabilities(MediaCodecInfoBuilder.CodecCapabilitiesBuilder.newBuilder().setMediaFormat(hevc).setIsEncoder(false)
                        .setProfileLevels(new CodecProfileLevel[]{level})
                        .setColorFormats(new int[]{MediaCodecInfo.CodecCapabilities.COLOR_FormatYUV420Flexible})
                        .build())
                .build());
    }

    @After
    public void stopServer() {
        server.stop();
    }

    @Test
    public void aMemberWithoutVipGetsTheEpisodeChoiceButNoDownload() throws Exception {
        Activity home = AppFlow.openHome();
        BottomTabBar tabs = home.findViewById(R.id.bottom_tab_bar);
        tabs.findTabView("mine").findViewById(R.id.v_click_range).performClick();
        AppFlow.run(2);
        home.findViewById(R.id.tx_name).performClick();
        AppFlow.run(1);
        AppFlow.logInWithCode(AppFlow.nextStarted(), server, PHONE);
        tabs.findTabView("entrance-home").findViewById(R.id.v_click_range).performClick();
        AppFlow.run(2);

        AppFlow.clickable(home.getWindow().getDecorView(), "城市之光").performClick();
        AppFlow.run(1);
        Activity page = Robolectric.buildActivity(VideoPlayActivity.class, AppFlow.nextStarted()).setup().get();
        AppFlow.run(5);
        page.findViewById(R.id.layout_vod_detail_action_down).performClick();
        AppFlow.run(1);
        Intent select = AppFlow.nextStarted();
        assertEquals(SelectEpisodeToCacheActivity.class.getName(), select.getComponent().getClassName());

        Activity selection = Robolectric.buildActivity(SelectEpisodeToCacheActivity.class, select).setup().get();
        AppFlow.run(3);
        RecyclerView episodes = selection.findViewById(R.id.episodes_recyclerview);
        assertEquals(List.of("1", "2", "3"), AppFlow.texts(episodes));
        episodes.getChildAt(0).performClick();
        AppFlow.run(10);

        // Downloading is for VIP members; the sample member is not one (the server answers
        // unpaid), so the download manager refuses the episode and stores none of its files.
        List<String> stored;
        try (Stream<java.nio.file.Path> files = Files.walk(selection.getFilesDir().toPath())) {
            stored = files.filter(p -> p.toString().contains("v1-e1")).map(p -> p.getFileName().toString())
                    .collect(Collectors.toList());
        }
        assertTrue(stored.toString(), stored.isEmpty());
    }
}
