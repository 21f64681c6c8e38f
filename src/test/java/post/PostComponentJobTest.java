package post;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;
import com.veldato.maiduidui.R;
import com.veldato.maiduidui.activity.NewPostDetailActivity;
import com.veldato.maiduidui.activity.TopicHotRecommendActivity;
import com.veldato.maiduidui.activity.TopicMainActivity;
import com.veldato.maiduidui.view.BottomTabBar;
import com.veldato.maiduidui.view.VoteProgressBar;
import java.util.List;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import server.AppServer;
import start.AppFlow;
import app.util5.ClickThrottle;

/**
 * A post's component: a logged-in user opens home's 熱門話題 更多 and the topic 角色人气榜, whose
 * list shows the post's vote component (its title and options); the component opens the post's
 * page, which shows it too. The user picks an option and votes (api/post/component/commitOptions.action);
 * the component shows the vote done and each option's share and count, kept by the server.
 */
@RunWith(RobolectricTestRunner.class)
public class PostComponentJobTest {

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
    public void aPostsVoteComponentShowsInTheListAndTakesAVoteOnItsPage() throws Exception {
        Activity home = AppFlow.openHome();
        BottomTabBar tabs = home.findViewById(R.id.bottom_tab_bar);
        tabs.findTabView("mine").findViewById(R.id.v_click_range).performClick();
        AppFlow.run(2);
        home.findViewById(R.id.tx_name).performClick();
        AppFlow.run(1);
        AppFlow.logInWithCode(AppFlow.nextStarted(), server, "13800000001");
        tabs.findTabView("entrance-home").findViewById(R.id.v_click_range).performClick();
        AppFlow.run(2);

        // home's hot topics, 更多: the topic of the more list (below the list's first screen)
        AppFlow.clickable((View) AppFlow.findText(home.getWindow().getDecorView(), "熱門話題").getParent(), "更多").performClick();
        AppFlow.run(1);
        Activity hot = AppFlow.openStarted(TopicHotRecommendActivity.class);
        AppFlow.runUntilShown(hot, "#城市之光讨论区#", 10);
        RecyclerView topics = AppFlow.firstOf(hot.getWindow().getDecorView(), RecyclerView.class);
        topics.scrollToPosition(topics.getAdapter().getItemCount() - 1);
        AppFlow.run(1);
        AppFlow.clickable(hot.getWindow().getDecorView(), "#角色人气榜#").performClick();
        AppFlow.run(1);

        // the topic's list shows the post's component: its title and options
        Activity topic = AppFlow.openStarted(TopicMainActivity.class);
        List<String> texts = AppFlow.runUntilShown(topic, "你最期待哪个角色？", 10);
        assertTrue(texts.toString(), texts.contains("阿杰"));
        assertTrue(texts.toString(), texts.contains("李明"));
        topic.findViewById(R.id.vPostVoteComponent).performClick();
        AppFlow.run(1);
        Intent next = AppFlow.nextStarted();
        assertEquals(NewPostDetailActivity.class.getName(), next.getComponent().getClassName());
        Activity page = Robolectric.buildActivity(NewPostDetailActivity.class, next).setup().get();

        // the post's page shows it with its submit button
        texts = AppFlow.runUntilShown(page, "你最期待哪个角色？", 10);
        assertTrue(texts.toString(), texts.contains("城市之光角色投票"));
        assertTrue(texts.toString(), texts.contains("阿杰"));
        assertTrue(texts.toString(), texts.contains("提交"));

        View component = page.findViewById(R.id.vPostVoteComponentView);
        ViewGroup options = component.findViewById(R.id.vOptionList);
        options.getChildAt(0).findViewById(R.id.layout_select_text).performClick();
        AppFlow.run(0.5);
        // an option not picked keeps the default background, not the picked one's
        VoteProgressBar other = options.getChildAt(1).findViewById(R.id.pb_vote);
        assertEquals(ContextCompat.getColor(page, R.color.biz_component_option_default_bg), other.backgroundColor);
        Thread.sleep(ClickThrottle.MIN_CLICK_INTERVAL + 100);
        component.findViewById(R.id.tvVoteSubmit).performClick();
        // voted: each option's share and count, with the sample member's vote for 李明
        texts = AppFlow.runUntilShown(page, "已投票", 10);
        assertTrue(texts.toString(), texts.contains("已投票"));
        assertEquals(2, texts.stream().filter("50%  (1票)"::equals).count());
    }
}
