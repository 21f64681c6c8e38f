package cast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.ComponentName;
import android.content.Intent;
import android.os.IBinder;
import androidx.fragment.app.Fragment;
import com.android.cast.dlna.dmc.DLNACastService;
import com.veldato.maiduidui.R;
import com.veldato.maiduidui.activity.DLNAInfoActivity;
import com.veldato.maiduidui.activity.VideoPlayActivity;
import com.veldato.maiduidui.dialog.ShareScreenDialog;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import server.AppServer;
import start.AppFlow;

/**
 * The cast help: on a video's page the cast button opens the device search panel, whose 投屏说明
 * opens the cast help page (DLNAInfoActivity) with its web view (the help page's address is the
 * maker's, which the stand-in's web white list does not name, so nothing is loaded here).
 */
@RunWith(RobolectricTestRunner.class)
public class CastHelpJobTest {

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
    public void theCastPanelsHelpOpensTheHelpPage() throws Exception {
        Activity home = AppFlow.openHome();
        AppFlow.clickable(home.getWindow().getDecorView(), "城市之光").performClick();
        AppFlow.run(1);
        Intent intent = AppFlow.nextStarted();
        assertEquals(VideoPlayActivity.class.getName(), intent.getComponent().getClassName());
        VideoPlayActivity page = Robolectric.buildActivity(VideoPlayActivity.class, intent).setup().get();
        AppFlow.run(3);

        // As a device's system does, the cast service the app binds to is created and handed over.
        Application app = RuntimeEnvironment.getApplication();
        Intent bind = new Intent(app, DLNACastService.class);
        IBinder binder = Robolectric.buildService(DLNACastService.class, bind).create().get().onBind(bind);
        shadowOf(app).setComponentNameAndServiceForBindServiceForIntent(bind, new ComponentName(app, DLNACastService.class), binder);

        page.findViewById(R.id.to_share_screen_button).performClick();
        AppFlow.run(2);
        Fragment panel = page.getSupportFragmentManager().findFragmentByTag("base_bottom_dialog");
        assertTrue(String.valueOf(panel), panel instanceof ShareScreenDialog);
        AppFlow.clickable(panel.getView(), "投屏说明").performClick();
        AppFlow.run(1);
        Intent help = AppFlow.nextStarted();
        assertEquals(DLNAInfoActivity.class.getName(), help.getComponent().getClassName());
        Activity info = Robolectric.buildActivity(DLNAInfoActivity.class, help).setup().get();
        AppFlow.run(1);
        assertTrue(info.findViewById(R.id.webView).isShown());
    }
}
