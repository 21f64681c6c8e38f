package content;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.view.ViewParent;
import android.widget.TextView;
import androidx.recyclerview.widget.RecyclerView;
import com.veldato.maiduidui.R;
import com.veldato.maiduidui.activity.NewArticleDetailActivity;
import com.veldato.maiduidui.activity.NewAutoPlayActivity;
import com.veldato.maiduidui.activity.PeopleHomeActivity;
import com.veldato.maiduidui.activity.ShortVideoMusterActivity;
import com.veldato.maiduidui.activity.VerticalVideoPlayActivity;
import com.veldato.maiduidui.view.BottomTabBar;
import com.veldato.maiduidui.videoplayer.MddVideoView;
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
 * The other content kinds, from home's 資訊 channel (a custom list channel): a short video (vodType
 * 3) plays on the vertical page; an article opens its page.
 */
@RunWith(FreshAppRunner.class)
public class ContentKindsJobTest {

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

    /** Home, logged in from mine, on the 資訊 channel; returns home. */
    private Activity openContentChannel() throws Exception {
        Activity home = openChannel("資訊");
        AppFlow.runUntilShown(home, "三分钟学会煲汤", 10);
        return home;
    }

    /** Home, logged in from mine, on the channel of the given title; returns home. */
    private Activity openChannel(String title) throws Exception {
        Activity home = AppFlow.openHome();
        BottomTabBar tabs = home.findViewById(R.id.bottom_tab_bar);
        tabs.findTabView("mine").findViewById(R.id.v_click_range).performClick();
        AppFlow.run(2);
        home.findViewById(R.id.tx_name).performClick();
        AppFlow.run(1);
        AppFlow.logInWithCode(AppFlow.nextStarted(), server, "13800000001");
        tabs.findTabView("entrance-home").findViewById(R.id.v_click_range).performClick();
        AppFlow.run(2);
        AppFlow.clickable(home.getWindow().getDecorView(), title).performClick();
        return home;
    }

    /** The channel's list (under its first entry) scrolled on, as a user does, until the entry shows. */
    private static Activity scrolledTo(Activity home, String entry) throws Exception {
        ViewParent list = AppFlow.findText(home.getWindow().getDecorView(), "三分钟学会煲汤").getParent();
        while (!(list instanceof RecyclerView)) {
            list = list.getParent();
        }
        for (int i = 1; i < 8 && !AppFlow.texts(home.getWindow().getDecorView()).contains(entry); i++) {
            ((RecyclerView) list).scrollToPosition(i);
            AppFlow.run(1);
        }
        return home;
    }

    /** Taps the entry with the given text and opens the page it starts, asserted of the class. */
    private static <T extends Activity> Activity open(Activity from, String entry, Class<T> page) throws Exception {
        AppFlow.clickable(from.getWindow().getDecorView(), entry).performClick();
        AppFlow.run(1);
        Intent next = AppFlow.nextStarted();
        assertEquals(page.getName(), next.getComponent().getClassName());
        return Robolectric.buildActivity(page, next).setup().get();
    }

    @Test
    public void aShortVideoPlaysOnTheVerticalPageAndTakesALike() throws Exception {
        Activity home = openContentChannel();
        Activity video = open(home, "三分钟学会煲汤", VerticalVideoPlayActivity.class);
        List<String> texts = AppFlow.runUntilShown(video, "三分鍾學會煲湯", 10);
        assertTrue(texts.toString(), texts.contains("三分鍾學會煲湯"));
        assertEquals("300", ((TextView) video.findViewById(R.id.like_sum_view)).getText().toString());

        // The like is posted (api/vod/likeVod.action) and kept: the page opened again counts it.
        Thread.sleep(600);
        video.findViewById(R.id.like_status_view_container).performClick();
        AppFlow.run(3);
        video.finish();
        Thread.sleep(1100);
        Activity again = open(home, "三分钟学会煲汤", VerticalVideoPlayActivity.class);
        AppFlow.runUntilShown(again, "301", 10);
        assertEquals("301", ((TextView) again.findViewById(R.id.like_sum_view)).getText().toString());
    }

    @Test
    public void anArticleOpensItsPage() throws Exception {
        Activity article = open(openContentChannel(), "城市之光幕后花絮", NewArticleDetailActivity.class);
        List<String> texts = AppFlow.runUntilShown(article, "12人喜欢", 10);
        assertTrue(texts.toString(), texts.contains("12人喜欢"));
    }

    @Test
    public void aVideoArticleShowsItsVideoAndComments() throws Exception {
        // The page loads the article (api/article/getInfo.action) and plays its video in the list's player.
        Activity page = open(scrolledTo(openContentChannel(), "城市之光MV"), "城市之光MV", NewAutoPlayActivity.class);
        AppFlow.runUntilShown(page, "城市之光MV", 10);
        AppFlow.run(3);
        MddVideoView player = ((NewAutoPlayActivity) page).autoVideoPlayUtil.getVideoView(page, true);
        assertTrue(player.isAttachedToWindow());
        assertTrue(player.getMediaPlayer().getOpenUrl(), player.getMediaPlayer().getOpenUrl().endsWith("/media/hls/a2/index.m3u8"));
        // Its comment button opens the comments (api/reply/listContentFirstReply.action).
        page.findViewById(R.id.ll_comment).performClick();
        List<String> texts = AppFlow.runUntilShown(page, "这首歌好听", 10);
        assertTrue(texts.toString(), texts.contains("这首歌好听"));
    }

    @Test
    public void aCollectionShowsItsShortVideos() throws Exception {
        // A vodType-6 video opens the collection page (route vodCollection) with its sections
        // (api/vod/listVodSactionsByPage.action).
        // the channel's list scrolled to the collection, as a user does
        Activity page = open(scrolledTo(openContentChannel(), "城市之光合集"), "城市之光合集", ShortVideoMusterActivity.class);
        List<String> texts = AppFlow.runUntilShown(page, "天台重逢", 10);
        assertTrue(texts.toString(), texts.contains("天台重逢"));
    }

    @Test
    public void theVideoArticlesServiceAccountOpensItsPage() throws Exception {
        // The video article's source name opens its service account's page (api/service/getInfo.action).
        Activity article = open(scrolledTo(openContentChannel(), "城市之光MV"), "城市之光MV", NewAutoPlayActivity.class);
        AppFlow.runUntilShown(article, "影视资讯站", 10);
        Activity page = open(article, "影视资讯站", PeopleHomeActivity.class);
        List<String> texts = AppFlow.runUntilShown(page, "每日影視新聞與幕後花絮", 10);
        assertTrue(texts.toString(), texts.contains("每日影視新聞與幕後花絮"));
    }
}
