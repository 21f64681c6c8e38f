package search;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import com.veldato.maiduidui.R;
import com.veldato.maiduidui.activity.SearchActivity;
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
 * The search job: on home the user taps the search bar, the search page opens, the user types a
 * query and presses the keyboard's search key; the results are the server's sample videos that
 * match the query.
 */
@RunWith(RobolectricTestRunner.class)
public class SearchJobTest {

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
    public void typingAQueryShowsTheMatchingVideos() throws Exception {
        Activity home = AppFlow.openHome();
        home.findViewById(R.id.search_layout).performClick();
        Intent next = AppFlow.nextStarted();
        assertNotNull(next);
        assertEquals(SearchActivity.class.getName(), next.getComponent().getClassName());
        Activity search = Robolectric.buildActivity(SearchActivity.class, next).setup().get();
        AppFlow.run(2);

        EditText input = search.findViewById(R.id.et_input);
        input.setText("城市");
        input.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        AppFlow.run(5);

        List<String> texts = AppFlow.texts(search.getWindow().getDecorView());
        assertTrue(texts.toString(), texts.contains("城市之光"));
        assertFalse(texts.toString(), texts.contains("海港往事"));
    }
}
