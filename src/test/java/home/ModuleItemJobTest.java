/*
 * Checks, end to end against an AppServer set up per test, that each kind of home module on the
 * 片單, 粵語 and 發現 channels opens the page it should, filled with the server's data. Each test opens
 * a channel through ChannelKindJobTest.channel, finds the module, scrolling with scrollTo and
 * climbing parents up to the module's own view where needed, taps an entry, then asserts the next
 * started intent's target and builds that activity with Robolectric to read its texts. Helpers
 * cover a log-in that a visitor may be asked for, the waterfall's cards, and a calendar provider
 * that records what a booking writes. The last test checks one colour parse directly.
 */
package home;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.ContentProvider;
import android.content.ContentUris;
import android.content.ContentValues;
import android.content.Intent;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.graphics.Color;
import android.net.Uri;
import android.view.View;
import app.common.ColorUtil;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;
import com.veldato.maiduidui.R;
import com.veldato.maiduidui.activity.CantoneseTalkVideoActivity;
import com.veldato.maiduidui.activity.StaggerModuleActivity;
import com.veldato.maiduidui.activity.VideoPlayActivity;
import com.veldato.maiduidui.activity.VipHalfPayActivity;
import com.veldato.maiduidui.activity.login.LoginDialogCodeActivity;
import com.veldato.maiduidui.activity.VipRightsListActivity;
import com.veldato.maiduidui.activity.fentaRaList.FentaRaListAllActivity;
import com.veldato.maiduidui.view.collectionVod.CollectionModuleView;
import com.veldato.maiduidui.view.pulltorefresh.PullToRefreshRecyclerView;
import com.veldato.maiduidui.view.collectionVod.CollectionVodAllActivity;
import java.util.ArrayList;
import java.util.List;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import com.veldato.maiduidui.view.vodModule.TheaterModuleSimpleListView;
import com.veldato.maiduidui.view.collectionVod.CollectionVodAllActivity;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import server.AppServer;
import start.AppFlow;
import start.FreshAppRunner;

/**
 * Home's module item kinds on the 片单 channel: each module's entry opens its page.
 */
@RunWith(FreshAppRunner.class)
public class ModuleItemJobTest {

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
    public void aRankingModuleOpensItsFullRanking() throws Exception {
        // Opens the 片單 channel, whose page holds the ranking, collection, rights and VIP card
        // modules these tests use.
        Fragment page = ChannelKindJobTest.channel("片單");
        List<String> texts = AppFlow.texts(page.getView());
        assertTrue(texts.toString(), texts.contains("熱播榜"));
        assertTrue(texts.toString(), texts.contains("綜藝榜"));
        // The ranking module's link to its full list.
        AppFlow.clickable(page.getView(), "查看完整榜单").performClick();
        AppFlow.run(1);

        // Robolectric records a started activity without launching it, so the test reads the
        // intent and builds the target itself; setup() runs create, start and resume.
        Intent next = AppFlow.nextStarted();
        assertEquals(FentaRaListAllActivity.class.getName(), next.getComponent().getClassName());
        Activity ranking = Robolectric.buildActivity(FentaRaListAllActivity.class, next).setup().get();
        AppFlow.run(3);
        texts = AppFlow.texts(ranking.getWindow().getDecorView());
        assertTrue(texts.toString(), texts.contains("重返十八岁"));
        assertTrue(texts.toString(), texts.contains("城市之光"));
        // the third row below them, scrolled to
        PullToRefreshRecyclerView list = ranking.findViewById(R.id.rv_top_vod_list_view);
        // Scrolls the inner RecyclerView by one full height of the pull-to-refresh wrapper, enough
        // for the row below the first two to be bound.
        list.getRefreshableView().scrollBy(0, list.getHeight());
        AppFlow.run(1);
        texts = AppFlow.texts(ranking.getWindow().getDecorView());
        assertTrue(texts.toString(), texts.contains("海港往事"));
    }

    /** Scrolls the channel page's list until a view shows the given text; returns that view. */
    static View scrollTo(Fragment page, String text) throws InterruptedException {
        RecyclerView list = page.getView().findViewById(R.id.recyclerview);
        // At most 20 scrolls of half the list's height, each followed by half a run so new rows
        // bind; it stops as soon as the text is found.
        for (int i = 0; i < 20 && AppFlow.findText(page.getView(), text) == null; i++) {
            list.scrollBy(0, list.getHeight() / 2);
            AppFlow.run(0.5);
        }
        View found = AppFlow.findText(page.getView(), text);
        // Fails with the text as its message if twenty scrolls never showed it.
        assertNotNull(text, found);
        return found;
    }

    @Test
    public void aCollectionModuleOpensItsCollections() throws Exception {
        Fragment page = ChannelKindJobTest.channel("片單");
        View module = scrollTo(page, "港劇合集");
        // Climbs from the found title to the CollectionModuleView holding it, so texts and the
        // banner are read within that one module.
        while (!(module instanceof CollectionModuleView)) {
            module = (View) module.getParent();
        }
        List<String> texts = AppFlow.texts(module);
        assertTrue(texts.toString(), texts.contains("下飯綜藝"));
        assertTrue(texts.toString(), texts.contains("海港往事"));
        // The module's top banner opens the full collections page.
        module.findViewById(R.id.vs_top_vod_banner).performClick();
        AppFlow.run(1);

        Intent next = AppFlow.nextStarted();
        assertEquals(CollectionVodAllActivity.class.getName(), next.getComponent().getClassName());
        Activity collections = Robolectric.buildActivity(CollectionVodAllActivity.class, next).setup().get();
        AppFlow.run(3);
        texts = AppFlow.texts(collections.getWindow().getDecorView());
        // The full page lists 城市之光 too, which the module's own texts were not checked for.
        assertTrue(texts.toString(), texts.contains("港劇合集"));
        assertTrue(texts.toString(), texts.contains("海港往事"));
        assertTrue(texts.toString(), texts.contains("城市之光"));
    }

    @Test
    public void aRightsModulesMoreListsAllItsRights() throws Exception {
        Fragment page = ChannelKindJobTest.channel("片單");
        View title = scrollTo(page, "會員專享權益");
        // The title's grandparent is taken as the whole rights module, so its texts cover only the
        // cards shown on the channel page.
        View module = (View) title.getParent().getParent();
        List<String> texts = AppFlow.texts(module);
        assertTrue(texts.toString(), texts.contains("视频会员月卡"));
        // The channel page shows part of the rights; 电影票优惠券 appears only on the full list opened
        // by 更多.
        assertFalse(texts.toString(), texts.contains("电影票优惠券"));
        AppFlow.clickable(module, "更多").performClick();
        AppFlow.run(1);

        Intent next = AppFlow.nextStarted();
        assertEquals(VipRightsListActivity.class.getName(), next.getComponent().getClassName());
        Activity rights = Robolectric.buildActivity(VipRightsListActivity.class, next).setup().get();
        AppFlow.run(3);
        texts = AppFlow.texts(rights.getWindow().getDecorView());
        assertTrue(texts.toString(), texts.contains("會員專享權益"));
        assertTrue(texts.toString(), texts.contains("外卖红包"));
        assertTrue(texts.toString(), texts.contains("电影票优惠券"));
    }

    @Test
    public void aVipCardOpensTheHalfPricePurchase() throws Exception {
        Fragment page = ChannelKindJobTest.channel("片單");
        // The list binds only rows near the screen, so the card must be scrolled to before it can
        // be found by text.
        scrollTo(page, "半价开通");
        AppFlow.clickable(page.getView(), "半价开通").performClick();
        AppFlow.run(1);
        Intent next = AppFlow.nextStarted();
        assertEquals(VipHalfPayActivity.class.getName(), next.getComponent().getClassName());
        // the non-member's card: the half-price offer without the year card picked
        assertFalse(next.getBooleanExtra("isSelectYearCard", true));
        Activity pay = Robolectric.buildActivity(VipHalfPayActivity.class, next).setup().get();
        // Waits, up to 5, for 年卡 to appear and returns the page's texts at that point.
        List<String> texts = AppFlow.runUntilShown(pay, "年卡", 5);
        assertTrue(texts.toString(), texts.contains("月卡"));
        assertTrue(texts.toString(), texts.contains("年卡"));
    }

    /** The page started, past the log-in that a visitor is asked for. */
    static Intent startedPastLogIn(AppServer server, String phone) throws InterruptedException {
        AppFlow.run(1);
        Intent next = AppFlow.nextStarted();
        assertNotNull(next);
        // A visitor's tap first starts the code log-in page; logging in with the given phone lets
        // the tapped action go on, and the page it starts is the next started intent.
        if (next.getComponent().getClassName().equals(LoginDialogCodeActivity.class.getName())) {
            AppFlow.logInWithCode(next, server, phone);
            next = AppFlow.nextStarted();
        }
        // Null here means the wanted page was not started, with or without the log-in.
        assertNotNull(next);
        return next;
    }

    @Test
    public void aTheatreModulesGoldenPhraseOpensItsPractice() throws Exception {
        Fragment page = ChannelKindJobTest.channel("粵語");
        List<String> texts = AppFlow.texts(page.getView());
        assertTrue(texts.toString(), texts.contains("粵語劇場"));
        assertTrue(texts.toString(), texts.contains("粵語金句"));
        assertTrue(texts.toString(), texts.contains("飲茶先"));
        // 唔該曬 is a phrase in the 粵語金句 module; for a visitor it goes through log-in first.
        AppFlow.clickable(page.getView(), "唔該曬").performClick();

        Intent next = startedPastLogIn(server, "13800000331");
        assertEquals(CantoneseTalkVideoActivity.class.getName(), next.getComponent().getClassName());
        Activity practice = Robolectric.buildActivity(CantoneseTalkVideoActivity.class, next).setup().get();
        // Waits up to 10 for 唔该晒你呀 to show, since the practice page fills in after it is built.
        AppFlow.runUntil(10, () -> AppFlow.texts(practice.getWindow().getDecorView()).contains("唔该晒你呀"));
        texts = AppFlow.texts(practice.getWindow().getDecorView());
        assertTrue(texts.toString(), texts.contains("唔该晒"));
        assertTrue(texts.toString(), texts.contains("唔该晒你呀"));
    }

    @Test
    public void aTheatreModulesVideoOpensTheVideoPage() throws Exception {
        Fragment page = ChannelKindJobTest.channel("粵語");
        scrollTo(page, "港劇劇場");
        AppFlow.clickable(page.getView(), "海港往事").performClick();
        AppFlow.run(1);
        Intent next = AppFlow.nextStarted();
        assertEquals(VideoPlayActivity.class.getName(), next.getComponent().getClassName());
        // The intent carries the tapped video's uuid, which for the server's 海港往事 is v2.
        assertEquals("v2", next.getStringExtra("vodUuid"));
    }

    @Test
    public void aTheatreTabsMoreListsItsCollection() throws Exception {
        Fragment page = ChannelKindJobTest.channel("粵語");
        View theatre = scrollTo(page, "海港往事");
        // Climbs to the theatre's horizontal list view, so the 左滑查看更多 match comes from this
        // theatre and not another module on the page.
        while (!(theatre instanceof TheaterModuleSimpleListView)) {
            theatre = (View) theatre.getParent();
        }
        // at rest the list's end offers 左滑查看更多, which opens the tab's collection (703)
        AppFlow.clickable(theatre, "左滑查看更多").performClick();
        AppFlow.run(1);
        // Builds the activity the tap started and checks its class.
        Activity more = AppFlow.openStarted(CollectionVodAllActivity.class);
        List<String> texts = AppFlow.runUntilShown(more, "重返十八岁", 10);
        assertTrue(texts.toString(), texts.contains("重返十八岁"));
    }

    @Test
    public void theCollectionsPageOpensAgainWhenItIsRecreated() throws Exception {
        Fragment page = ChannelKindJobTest.channel("粵語");
        View theatre = scrollTo(page, "海港往事");
        while (!(theatre instanceof TheaterModuleSimpleListView)) {
            theatre = (View) theatre.getParent();
        }
        AppFlow.clickable(theatre, "左滑查看更多").performClick();
        AppFlow.run(1);
        // The controller is kept, unlike in other tests, so the page can be recreated afterwards.
        ActivityController<CollectionVodAllActivity> more = Robolectric.buildActivity(CollectionVodAllActivity.class, AppFlow.nextStarted()).setup();
        AppFlow.run(1);
        // a rotation recreates the page after its hand-off list was emptied
        more.recreate();
        AppFlow.run(1);
        // Still not finishing means the recreated page stayed open instead of closing itself.
        assertFalse(more.get().isFinishing());
    }

    /**
     * The device's calendar (its provider, com.android.calendar), which Robolectric lacks: the rows
     * inserted into each table (calendars, events, reminders), listed back by a query.
     */
    public static class DeviceCalendar extends ContentProvider {
        final java.util.Map<String, List<ContentValues>> tables = new java.util.HashMap<>();

        @Override
        public boolean onCreate() {
            return true;
        }

        @Override
        public Cursor query(Uri uri, String[] projection, String selection, String[] args, String order) {
            // An unknown table reads as empty; the cursor has only an _id column with one row per
            // inserted row, so a reader sees which rows exist but none of their fields.
            List<ContentValues> rows = tables.getOrDefault(uri.getPathSegments().get(0), new ArrayList<>());
            MatrixCursor cursor = new MatrixCursor(new String[]{"_id"});
            for (ContentValues row : rows) {
                cursor.addRow(new Object[]{row.getAsLong("_id")});
            }
            return cursor;
        }

        @Override
        public Uri insert(Uri uri, ContentValues values) {
            List<ContentValues> rows = tables.computeIfAbsent(uri.getPathSegments().get(0), k -> new ArrayList<>());
            // A copy, so the caller's values are not changed by the _id added next.
            ContentValues row = new ContentValues(values);
            // _id is the row's 1-based position in its table: the first event gets 1, the second
            // 2.
            row.put("_id", rows.size() + 1L);
            rows.add(row);
            // Returns the table URI without its query and with that same id appended, e.g.
            // events/1, which is how an insert reports the new row's id.
            return ContentUris.withAppendedId(uri.buildUpon().clearQuery().build(), rows.size());
        }

        @Override
        public int update(Uri uri, ContentValues values, String selection, String[] args) {
            // Updates and deletes change nothing and report zero rows.
            return 0;
        }

        @Override
        public int delete(Uri uri, String selection, String[] args) {
            return 0;
        }

        @Override
        public String getType(Uri uri) {
            return null;
        }
    }

    @Test
    public void aBookingModulesBookingAddsACalendarReminder() throws Exception {
        // the user allowed the app his calendar when the system asked (on an earlier booking)
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.WRITE_CALENDAR,
                Manifest.permission.READ_CALENDAR);
        // Registers the provider under the calendar authority, so the app's calendar reads and
        // writes through the content resolver reach this instance.
        DeviceCalendar calendar = Robolectric.setupContentProvider(DeviceCalendar.class, "com.android.calendar");
        Fragment page = ChannelKindJobTest.channel("發現");
        scrollTo(page, "《海港往事2》下週首播");
        // The first tap, as a visitor, starts log-in; the test then scrolls back and taps 預約 again
        // to book.
        AppFlow.clickable(page.getView(), "預約").performClick();
        AppFlow.logInWithCode(AppFlow.nextStarted(), server, "13800000332");
        AppFlow.run(2);
        scrollTo(page, "《海港往事2》下週首播");
        AppFlow.clickable(page.getView(), "預約").performClick();
        AppFlow.run(3);

        assertNotNull(AppFlow.findText(page.getView(), "已预约"));
        List<ContentValues> events = calendar.tables.get("events");
        assertNotNull(events);
        // Exactly one event after two taps, so the tap that led to log-in wrote none.
        assertEquals(1, events.size());
        assertEquals("《海港往事2》首播", events.get(0).getAsString("title"));
        // The premiere must start more than six days from now; 6 × 86,400,000 ms is six days.
        assertTrue(events.get(0).getAsLong("dtstart") > System.currentTimeMillis() + 6 * 86_400_000L);
        List<ContentValues> reminders = calendar.tables.get("reminders");
        assertEquals(1, reminders.size());
        // One reminder, one minute before the event, as the calendar's minutes column counts it.
        assertEquals(1, (int) reminders.get(0).getAsInteger("minutes"));
    }

    /** The waterfall's card (its item view) that shows the given text, the page scrolled to it. */
    private static View waterfallCard(Fragment page, String text) throws InterruptedException {
        // Scrolls the outer consecutive scroller 2000 px down so the waterfall below the modules
        // comes into view and binds its cards.
        page.getView().findViewById(R.id.consecutive_scroller_layout).scrollBy(0, 2000);
        AppFlow.run(1);
        RecyclerView waterfall = page.getView().findViewById(R.id.vWaterfallStream);
        // Only children already laid out are searched, so a card that has not been bound fails the
        // test with the texts that were shown.
        for (int i = 0; i < waterfall.getChildCount(); i++) {
            if (AppFlow.texts(waterfall.getChildAt(i)).contains(text)) {
                return waterfall.getChildAt(i);
            }
        }
        throw new AssertionError(text + " not in " + AppFlow.texts(waterfall));
    }

    @Test
    public void aWaterfallModulesCardsOpenTheirLists() throws Exception {
        Fragment page = ChannelKindJobTest.channel("發現");
        // Matched with the leading space that the card's text carries; the opened page's title is
        // matched without it.
        waterfallCard(page, " 粵語好劇").performClick();
        AppFlow.run(1);
        Intent next = AppFlow.nextStarted();
        assertEquals(StaggerModuleActivity.class.getName(), next.getComponent().getClassName());
        Activity collection = Robolectric.buildActivity(StaggerModuleActivity.class, next).setup().get();
        // Stops as soon as 海港往事 shows, up to 10, since the list loads after the page is built.
        AppFlow.runUntil(10, () -> AppFlow.findText(collection.getWindow().getDecorView(), "海港往事") != null);
        List<String> texts = AppFlow.texts(collection.getWindow().getDecorView());
        assertTrue(texts.toString(), texts.contains("粵語好劇"));
        assertTrue(texts.toString(), texts.contains("海港往事"));

        // The channel page is still scrolled, so the ranking card is found among the same bound
        // cards; it opens the same activity with the ranking's list.
        waterfallCard(page, "熱播榜").performClick();
        AppFlow.run(1);
        next = AppFlow.nextStarted();
        assertEquals(StaggerModuleActivity.class.getName(), next.getComponent().getClassName());
        Activity ranking = Robolectric.buildActivity(StaggerModuleActivity.class, next).setup().get();
        AppFlow.runUntil(10, () -> AppFlow.findText(ranking.getWindow().getDecorView(), "重返十八岁") != null);
        texts = AppFlow.texts(ranking.getWindow().getDecorView());
        assertTrue(texts.toString(), texts.contains("熱播榜"));
        assertTrue(texts.toString(), texts.contains("重返十八岁"));
    }

    @Test
    public void aGoodsModulesWhiteTitleColourStaysWhite() {
        // A fully opaque white string parses to Color.WHITE instead of the black resource given as
        // the fallback.
        assertEquals(Color.WHITE, ColorUtil.getColorOrDefault("#FFFFFFFF", R.color.black));
    }
}
