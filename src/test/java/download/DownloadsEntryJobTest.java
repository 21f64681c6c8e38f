package download;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import com.veldato.maiduidui.R;
import com.veldato.maiduidui.activity.DownloadVodActivity;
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
 * The downloads' entry: home's top bar shows the download button where the channel names it (the
 * first channel's function button 1); it opens the downloads page (the code's own call of the
 * downloads route, which is not exported to links), with no download stored.
 */
@RunWith(RobolectricTestRunner.class)
public class DownloadsEntryJobTest {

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
    public void homesDownloadButtonOpensTheDownloadsPage() throws Exception {
        Activity home = AppFlow.openHome();
        View button = home.findViewById(R.id.iv_top_download);
        assertTrue(button.isShown());
        button.performClick();
        AppFlow.run(1);
        Intent intent = AppFlow.nextStarted();
        assertEquals(DownloadVodActivity.class.getName(), intent.getComponent().getClassName());
        Activity page = Robolectric.buildActivity(DownloadVodActivity.class, intent).setup().get();
        AppFlow.run(2);
        List<String> shown = AppFlow.texts(page.getWindow().getDecorView());
        // No download is stored (downloads are for VIP members, and the server makes none VIP).
        assertTrue(shown.toString(), shown.contains("暂无缓存记录"));
    }
}
