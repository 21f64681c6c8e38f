package channel;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import androidx.viewpager.widget.ViewPager;
import com.veldato.maiduidui.R;
import com.veldato.maiduidui.adapter.SysTabAdapter;
import java.util.List;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import server.AppServer;
import start.AppFlow;

/**
 * The channel job: on home the user taps the short-drama channel tab; its page loads that
 * channel's modules from the server and shows them (the stand-in's sample data for t300).
 */
@RunWith(RobolectricTestRunner.class)
public class ChannelTabJobTest {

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
    public void tappingAChannelTabShowsThatChannelsModules() throws Exception {
        Activity home = AppFlow.openHome();
        ViewGroup tabStrip = (ViewGroup) ((ViewGroup) home.findViewById(R.id.tabs)).getChildAt(0);
        View shortDrama = null;
        for (int i = 0; i < tabStrip.getChildCount(); i++) {
            TextView title = tabStrip.getChildAt(i).findViewById(R.id.tv_tab_title);
            if ("短劇".contentEquals(title.getText())) {
                shortDrama = tabStrip.getChildAt(i);
            }
        }
        shortDrama.performClick();
        AppFlow.run(5);

        ViewPager pager = home.findViewById(R.id.pager);
        assertEquals(2, pager.getCurrentItem());
        View page = ((SysTabAdapter) pager.getAdapter()).getItem(pager.getCurrentItem()).getView();
        List<String> texts = AppFlow.texts(page);
        assertTrue(texts.toString(), texts.contains("一口氣看完"));
        assertTrue(texts.toString(), texts.contains("重返十八歲"));
        assertFalse(texts.toString(), texts.contains("熱播好劇"));
    }
}
