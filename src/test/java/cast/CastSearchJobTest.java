package cast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.ComponentName;
import android.content.Intent;
import android.os.IBinder;
import android.view.View;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;
import com.android.cast.dlna.dmc.DLNACastService;
import com.veldato.maiduidui.R;
import com.veldato.maiduidui.activity.VideoPlayActivity;
import com.veldato.maiduidui.dialog.ShareScreenDialog;
import java.util.List;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;
import server.AppServer;
import start.AppFlow;

/**
 * The cast job: on a video's page the cast button opens the device search panel; the app binds its
 * DLNA cast service and searches, finds no renderer (nor does the Lebo stand-in it falls back to),
 * shows that no device was found, and closing the panel leaves the video playing.
 */
@RunWith(RobolectricTestRunner.class)
public class CastSearchJobTest {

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
    public void theCastButtonSearchesForDevicesAndShowsNoneFound() throws Exception {
        Activity home = AppFlow.openHome();
        AppFlow.clickable(home.getWindow().getDecorView(), "城市之光").performClick();
        AppFlow.run(1);
        Intent intent = AppFlow.nextStarted();
        assertEquals(VideoPlayActivity.class.getName(), intent.getComponent().getClassName());
        VideoPlayActivity page = Robolectric.buildActivity(VideoPlayActivity.class, intent).setup().get();
        AppFlow.run(5);
        assertTrue(page.getVideoView().isPlaying());

        // As a device's system does, the cast service the app binds to is created and handed over.
        Application app = RuntimeEnvironment.getApplication();
        Intent bind = new Intent(app, DLNACastService.class);
        IBinder binder = Robolectric.buildService(DLNACastService.class, bind).create().get().onBind(bind);
        shadowOf(app).setComponentNameAndServiceForBindServiceForIntent(bind, new ComponentName(app, DLNACastService.class), binder);

        page.findViewById(R.id.to_share_screen_button).performClick();
        AppFlow.run(2);
        Fragment panel = page.getSupportFragmentManager().findFragmentByTag("base_bottom_dialog");
        assertTrue(String.valueOf(panel), panel instanceof ShareScreenDialog);
        // The app bound its cast service and started the DLNA discovery on it.
        assertEquals(1, shadowOf(app).getBoundServiceConnections().size());
        assertTrue(castLog().toString(), castLog().stream().anyMatch(line -> line.contains("[SERVICE_CONNECTED]")));
        assertTrue(castLog().toString(), castLog().stream().anyMatch(line -> line.contains("[DISCOVERY_ATTEMPT_STARTED]")));

        // The search ends (the panel then tries the Lebo SDK, which finds none either): no device.
        AppFlow.run(12);
        View root = panel.getView();
        assertEquals(0, ((RecyclerView) root.findViewById(R.id.recycleView)).getAdapter().getItemCount());
        View noDevice = root.findViewById(R.id.textNoDevice);
        assertTrue(noDevice.isShown());
        List<String> texts = AppFlow.texts(root);
        assertTrue(texts.toString(), texts.contains("未找到可用设备"));
        assertTrue(texts.toString(), texts.contains("投屏说明"));

        // Back closes the panel; the video plays on.
        ((ShareScreenDialog) panel).getDialog().onBackPressed();
        AppFlow.run(1);
        assertNull(page.getSupportFragmentManager().findFragmentByTag("base_bottom_dialog"));
        assertTrue(page.getVideoView().isPlaying());
    }

    private static List<String> castLog() {
        return ShadowLog.getLogsForTag("CastManager").stream().map(item -> item.msg).toList();
    }
}
