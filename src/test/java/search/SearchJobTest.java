package search;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import com.veldato.maiduidui.R;
import com.veldato.maiduidui.activity.SearchActivity;
import com.veldato.maiduidui.adapter.SearchVideoEpisodesAdapter;
import java.util.List;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import server.AppServer;
import start.AppFlow;
import start.FreshAppRunner;

/**
 * The search job: on home the user taps the search bar, the search page opens, the user types a
 * query and presses the keyboard's search key; the results are the server's sample videos that
 * match the query. The search history: the queries searched are listed when the input is cleared;
 * a history keyword searches it again, one is deleted, then all are, and the page opened again
 * lists none.
 */
@RunWith(FreshAppRunner.class)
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

    @Test
    public void aTitleWithSixEpisodesInSixCellsShowsThemAllUnfolded() {
        assertEquals(-1, SearchVideoEpisodesAdapter.handlerTitleEllipsisIndex(false, 6, 6));
    }

    @Test
    public void theSearchHistoryIsKeptAndCleared() throws Exception {
        Activity home = AppFlow.openHome();
        home.findViewById(R.id.search_layout).performClick();
        SearchActivity search = AppFlow.openStarted(SearchActivity.class);
        AppFlow.run(2);
        EditText input = search.findViewById(R.id.et_input);
        for (String query : new String[] {"城市", "海港"}) {
            input.setText(query);
            input.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
            AppFlow.run(4);
        }
        View root = search.getWindow().getDecorView();
        search.findViewById(R.id.iv_clear_content).performClick();
        List<String> texts = AppFlow.runUntilShown(search, "搜索历史", 3);
        assertTrue(texts.toString(), texts.containsAll(List.of("海港", "城市")));

        AppFlow.clickable(root, "城市").performClick();
        texts = AppFlow.runUntilShown(search, "城市之光", 5);
        assertEquals("城市", input.getText().toString());
        assertTrue(texts.toString(), texts.contains("城市之光"));

        search.findViewById(R.id.iv_clear_content).performClick();
        AppFlow.runUntilShown(search, "搜索历史", 3);
        AppFlow.findText(root, "海港").performLongClick();
        AppFlow.run(1);
        ((View) AppFlow.findText(root, "海港").getParent().getParent()).findViewById(R.id.iv_delete).performClick();
        AppFlow.run(1);
        texts = AppFlow.texts(root);
        assertFalse(texts.toString(), texts.contains("海港"));
        assertTrue(texts.toString(), texts.contains("城市"));

        // The wipe and the list's reload run side by side (SearchRepository), so the cleared history
        // is checked where the app promises it: on the page opened again.
        AppFlow.clickable(root, "删除").performClick();
        AppFlow.run(1);
        search.finish();
        home.findViewById(R.id.search_layout).performClick();
        search = AppFlow.openStarted(SearchActivity.class);
        AppFlow.run(2);
        texts = AppFlow.texts(search.getWindow().getDecorView());
        assertFalse(texts.toString(), texts.contains("搜索历史") || texts.contains("城市"));
    }
}
