package post;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentActivity;
import com.veldato.maiduidui.R;
import com.veldato.maiduidui.activity.ContentStatementActivity;
import com.veldato.maiduidui.activity.NewPostDetailActivity;
import com.veldato.maiduidui.activity.SendVotePostActivity;
import com.veldato.maiduidui.activity.TopicMainActivity;
import com.veldato.maiduidui.activity.VoteListActivity;
import com.veldato.maiduidui.activity.VotePhotoPagerActivity;
import com.veldato.maiduidui.view.BottomTabBar;
import java.util.ArrayList;
import java.util.List;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowActivity;
import server.AppServer;
import start.AppFlow;
import start.FreshAppRunner;

/**
 * The vote jobs: a logged-in user publishes a vote from a topic's publish dialog (投票), its page
 * opens with the question and options, and his vote is posted and shown in the results; a content
 * statement chosen in the editor is kept and shown on the vote's page; an image vote's option
 * picture opens the vote's photo pager.
 */
@RunWith(FreshAppRunner.class)
public class VoteJobTest {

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

    /** Logs in from mine and opens the home topic with the given title. */
    private FragmentActivity openTopic(String title) throws Exception {
        Activity home = AppFlow.openHome();
        BottomTabBar tabs = home.findViewById(R.id.bottom_tab_bar);
        tabs.findTabView("mine").findViewById(R.id.v_click_range).performClick();
        AppFlow.run(2);
        home.findViewById(R.id.tx_name).performClick();
        AppFlow.run(1);
        AppFlow.logInWithCode(AppFlow.nextStarted(), server, "13800000001");
        tabs.findTabView("entrance-home").findViewById(R.id.v_click_range).performClick();
        AppFlow.run(2);
        ((View) AppFlow.findText(home.getWindow().getDecorView(), title).getParent()).performClick();
        AppFlow.run(1);
        FragmentActivity topic = (FragmentActivity) Robolectric.buildActivity(TopicMainActivity.class, AppFlow.nextStarted()).setup().get();
        AppFlow.run(5);
        return topic;
    }

    /** The topic's publish dialog, its 投票 entry: the vote editor. */
    private static Activity openVoteEditor(FragmentActivity topic) throws Exception {
        topic.findViewById(R.id.toSendBtn).performClick();
        AppFlow.run(1);
        DialogFragment dialog = (DialogFragment) topic.getSupportFragmentManager().findFragmentByTag("base_bottom_dialog");
        dialog.getDialog().findViewById(R.id.layout_send_tab_2).performClick();
        AppFlow.run(1);
        Intent next = AppFlow.nextStarted();
        assertEquals(SendVotePostActivity.class.getName(), next.getComponent().getClassName());
        Activity editor = Robolectric.buildActivity(SendVotePostActivity.class, next).setup().get();
        AppFlow.run(2);
        return editor;
    }

    /**
     * Writes the question and the two options the editor starts with and publishes (publishing
     * is enabled a moment later: the editor checks its fields every 500 ms); returns the page of
     * the vote, which the editor opens.
     */
    private static Activity publishVote(Activity editor, String question, String first, String second) throws Exception {
        ((EditText) editor.findViewById(R.id.vote_title_and_description).findViewById(R.id.tv_vote_topic)).setText(question);
        List<View> options = new ArrayList<>();
        optionFields(editor.findViewById(R.id.vote_option_list), options);
        ((EditText) options.get(0)).setText(first);
        ((EditText) options.get(1)).setText(second);
        AppFlow.run(2);
        editor.findViewById(R.id.vote_ptb).findViewById(R.id.topbar_right_textview).performClick();
        AppFlow.run(3);
        assertTrue(editor.isFinishing());
        Intent next = AppFlow.nextStarted();
        assertEquals(NewPostDetailActivity.class.getName(), next.getComponent().getClassName());
        return Robolectric.buildActivity(NewPostDetailActivity.class, next).setup().get();
    }

    @Test
    public void aPublishedVoteOpensAndTakesAVote() throws Exception {
        Activity vote = publishVote(openVoteEditor(openTopic("#城市之光討論區#")), "今晚看哪部？", "城市之光", "海港往事");
        List<String> texts = AppFlow.runUntilShown(vote, "城市之光", 10);
        assertTrue(texts.toString(), texts.contains("投票 | 今晚看哪部？"));
        assertTrue(texts.toString(), texts.contains("海港往事"));

        vote.findViewById(R.id.view_select_left).performClick();
        AppFlow.run(0.5);
        vote.findViewById(R.id.text_vote_submit).performClick();
        texts = AppFlow.runUntilShown(vote, "100% 1票(已投)", 10);
        assertTrue(texts.toString(), texts.contains("100% 1票(已投)"));
        assertTrue(texts.toString(), texts.contains("0% 0票"));
    }

    @Test
    public void anImageVotesPictureOpensThePhotoPager() throws Exception {
        Activity topic = openTopic("#週末吃什麼#");
        AppFlow.clickable(topic.getWindow().getDecorView(), "投票 | 周末吃红烧肉还是白切鸡？").performClick();
        AppFlow.run(1);
        Activity vote = Robolectric.buildActivity(NewPostDetailActivity.class, AppFlow.nextStarted()).setup().get();
        List<String> texts = AppFlow.runUntilShown(vote, "红烧肉", 10);
        assertTrue(texts.toString(), texts.contains("白切鸡"));

        // The picture drops a tap within 500 ms (wall clock) of the last one: the user looks first.
        Thread.sleep(600);
        vote.findViewById(R.id.img_select).performClick();
        AppFlow.run(1);
        Intent next = AppFlow.nextStarted();
        assertEquals(VotePhotoPagerActivity.class.getName(), next.getComponent().getClassName());
        Activity photos = Robolectric.buildActivity(VotePhotoPagerActivity.class, next).setup().get();
        texts = AppFlow.runUntilShown(photos, "红烧肉", 10);
        assertTrue(texts.toString(), texts.contains("红烧肉"));
    }

    @Test
    public void aContentStatementShowsOnThePublishedVote() throws Exception {
        Activity editor = openVoteEditor(openTopic("#城市之光討論區#"));
        editor.findViewById(R.id.topbar_settings_imageview).performClick();
        AppFlow.run(1);
        ShadowActivity.IntentForResult started = shadowOf(editor).getNextStartedActivityForResult();
        assertEquals(ContentStatementActivity.class.getName(), started.intent.getComponent().getClassName());
        Activity statement = Robolectric.buildActivity(ContentStatementActivity.class, started.intent).setup().get();
        AppFlow.run(1);
        assertTrue(AppFlow.texts(statement.getWindow().getDecorView()).contains("无需声明"));
        statement.findViewById(R.id.statement_content_layout).performClick();
        AppFlow.run(1);
        AppFlow.clickable(statement.getWindow().getDecorView(), "剧情演绎，仅供娱乐").performClick();
        AppFlow.run(1);
        assertTrue(AppFlow.texts(statement.getWindow().getDecorView()).contains("剧情演绎，仅供娱乐"));
        statement.onBackPressed();
        AppFlow.run(1);
        shadowOf(editor).receiveResult(started.intent, shadowOf(statement).getResultCode(), shadowOf(statement).getResultIntent());

        Activity vote = publishVote(editor, "第3集好看吗？", "好看", "一般");
        List<String> texts = AppFlow.runUntilShown(vote, "剧情演绎，仅供娱乐", 10);
        assertTrue(texts.toString(), texts.contains("剧情演绎，仅供娱乐"));
    }

    /** The option text fields of the vote editor's option list, in order. */
    private static void optionFields(View view, List<View> out) {
        if (view.getId() == R.id.et_vote_description && ((View) view.getParent()).getId() == R.id.container) {
            out.add(view);
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                optionFields(((ViewGroup) view).getChildAt(i), out);
            }
        }
    }

    @Test
    public void theVoteRankingOpensItsList() throws Exception {
        // The 精選 channel's vote ranking (api/tab/listScrollContent.action) heads its list; its
        // detail button opens the ranking's list (VoteListActivity) of the vote posts, the most voted first.
        Activity home = AppFlow.openHome();
        AppFlow.clickable(home.getWindow().getDecorView(), "精選").performClick();
        AppFlow.run(5);
        detailButtonShown(home.getWindow().getDecorView()).performClick();
        AppFlow.run(1);
        Intent next = AppFlow.nextStarted();
        assertEquals(VoteListActivity.class.getName(), next.getComponent().getClassName());
        Activity list = Robolectric.buildActivity(VoteListActivity.class, next).setup().get();
        List<String> texts = AppFlow.runUntilShown(list, "投票 | 周末吃红烧肉还是白切鸡？", 10);
        assertTrue(texts.toString(), texts.contains("投票 | 周末吃红烧肉还是白切鸡？"));
    }

    /** The ranking header's detail button that is on screen (the list may hold a header it no longer shows). */
    private static View detailButtonShown(View view) {
        if (view.getId() == R.id.text_to_detail && view.isShown()) {
            return view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                View found = detailButtonShown(((ViewGroup) view).getChildAt(i));
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }
}
