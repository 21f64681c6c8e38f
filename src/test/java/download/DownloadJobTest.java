package download;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.media.MediaCodecInfo;
import android.media.MediaCodecInfo.CodecProfileLevel;
import android.media.MediaFormat;
import android.net.ConnectivityManager;
import android.net.NetworkCapabilities;
import android.os.Environment;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import androidx.recyclerview.widget.RecyclerView;
import com.veldato.maiduidui.R;
import com.veldato.maiduidui.activity.DownloadVodActivity;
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
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.MediaCodecInfoBuilder;
import org.robolectric.shadows.ShadowMediaCodecList;
import org.robolectric.shadows.ShadowNetworkCapabilities;
import org.robolectric.shadows.ShadowStatFs;
import server.AppServer;
import start.AppFlow;

/**
 * The download job: a VIP member logs in, opens a video from home, taps download on its page,
 * picks episode 1 on the episode selection; the app fetches the episode's playlist and segments
 * from the server and stores them, and the download list shows the video as downloaded.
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
        // The device: online on Wi-Fi, free storage, and an HEVC decoder (the app downloads HLS
        // only where the device decodes it).
        ConnectivityManager cm = (ConnectivityManager) RuntimeEnvironment.getApplication()
                .getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkCapabilities caps = ShadowNetworkCapabilities.newInstance();
        shadowOf(caps).addTransportType(NetworkCapabilities.TRANSPORT_WIFI);
        shadowOf(caps).addCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET);
        shadowOf(cm).setNetworkCapabilities(cm.getActiveNetwork(), caps);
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
    public void downloadingEpisodeOneStoresItAndListsItDone() throws Exception {
        Activity home = AppFlow.openHome();
        BottomTabBar tabs = home.findViewById(R.id.bottom_tab_bar);
        tabs.findTabView("mine").findViewById(R.id.v_click_range).performClick();
        AppFlow.run(2);
        home.findViewById(R.id.tx_name).performClick();
        AppFlow.run(1);
        AppFlow.logInWithCode(AppFlow.nextStarted(), server, PHONE);
        tabs.findTabView("entrance-home").findViewById(R.id.v_click_range).performClick();
        AppFlow.run(2);

        findClickable(home.getWindow().getDecorView(), "城市之光").performClick();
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

        // The episode's playlist and both segments, stored in the app's files.
        List<String> stored;
        try (Stream<java.nio.file.Path> files = Files.walk(selection.getFilesDir().toPath())) {
            stored = files.filter(p -> p.toString().contains("v1-e1")).map(p -> p.getFileName().toString())
                    .collect(Collectors.toList());
        }
        assertTrue(stored.toString(), stored.containsAll(List.of("index.m3u8", "seg0.ts", "seg1.ts")));

        selection.findViewById(R.id.to_download_list_button).performClick();
        AppFlow.run(1);
        Intent listIntent = AppFlow.nextStarted();
        assertEquals(DownloadVodActivity.class.getName(), listIntent.getComponent().getClassName());
        Activity list = Robolectric.buildActivity(DownloadVodActivity.class, listIntent).setup().get();
        AppFlow.run(3);
        // The finished group: the video with its one downloaded episode, nothing still downloading.
        List<String> texts = AppFlow.texts(list.findViewById(R.id.rv_all_download_list));
        assertTrue(texts.toString(), texts.contains("城市之光") && texts.contains("共1个视频"));
        assertTrue(texts.toString(), !texts.contains("下载中"));
    }

    /** The clickable view around the first visible text view with the given text. */
    private static View findClickable(View view, String text) {
        if (view.getVisibility() != View.VISIBLE) return null;
        if (view instanceof TextView && text.contentEquals(((TextView) view).getText())) {
            for (Object p = view; p instanceof View; p = ((View) p).getParent()) {
                if (((View) p).isClickable()) return (View) p;
            }
            return null;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                View found = findClickable(((ViewGroup) view).getChildAt(i), text);
                if (found != null) return found;
            }
        }
        return null;
    }
}
