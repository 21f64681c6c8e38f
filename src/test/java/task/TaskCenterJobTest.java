/*
 * Drives the task center through its real pages against a local server. Most tests log the sample
 * member in from mine with the SMS code, open the task center from the menu, and then read or tap
 * the rows of its list. The helpers build each page from the intent the app fired, then run the
 * main looper so the server's answers can arrive. The header starts at 120 points, and the tests
 * trace how sign-in, a claimed award and an exchange change that number, reopening pages to see
 * that the server kept it. FreshAppRunner gives each test its own sandbox, so one test's log-in
 * and points do not carry into the next.
 */
package task;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;
import androidx.recyclerview.widget.RecyclerView;
import com.veldato.maiduidui.R;
import com.veldato.maiduidui.activity.TaskCenterActivity;
import com.veldato.maiduidui.activity.VideoPlayActivity;
import com.veldato.maiduidui.adapter.TaskCenterSignAdapter;
import com.veldato.maiduidui.http.model.TaskSignItemModel;
import com.veldato.maiduidui.http.model.TaskSignModel;
import com.veldato.maiduidui.module.pointsmall.ExchangeRecordsActivity;
import com.veldato.maiduidui.module.pointsmall.MyPrizeExchangeActivity;
import com.veldato.maiduidui.module.pointsmall.PointsMallActivity;
import com.veldato.maiduidui.module.pointsmall.PointsRecordActivity;
import com.veldato.maiduidui.module.pointsmall.ProductDetailsActivity;
import com.veldato.maiduidui.pages.activity_pool_info.TorveTiaInfoActivity;
import com.veldato.maiduidui.pages.activity_product_detail.ActivityProductDetailActivity;
import com.veldato.maiduidui.view.BottomTabBar;
import com.veldato.maiduidui.view.TaskGroupListItemView;
import com.veldato.maiduidui.view.pulltorefresh.PullToRefreshRecyclerView;
import java.util.ArrayList;
import java.util.List;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;
import server.AppServer;
import start.AppFlow;
import start.FreshAppRunner;

/**
 * The task center jobs: a logged-in user taps 任务中心 in the menu of "mine"; the page shows the
 * server's sign-in streak, points and daily tasks. Signing in is posted, shows its award and the
 * points after it, and the page opened again shows today signed (no sign button). A task's 去完成
 * opens its route, a done task's award is claimed, and the reward-video task meets the ad SDK's
 * "no ad".
 */
@RunWith(FreshAppRunner.class)
public class TaskCenterJobTest {

    /**
     * The server of the running test, started before it and stopped after it.
     */
    private AppServer server;

    @Before
    public void startServer() throws Exception {
        server = AppServer.start(0);
        // Set before any page is built, so the app's requests in this test go to this test's
        // server.
        System.setProperty(AppServer.PROPERTY, server.url());
    }

    @After
    public void stopServer() {
        // JUnit runs this even when the test fails, so no server is left running into the next
        // test.
        server.stop();
    }

    @Test
    public void theTasksAreListedAndTheSignInIsPostedAndShownDone() throws Exception {
        Activity home = logIn();
        Activity page = openTaskCenter(home);
        List<String> shown = AppFlow.texts(page.getWindow().getDecorView());
        // 120 is the member's points before signing in, shown in the header, which is row 0 of the
        // list.
        assertTrue(shown.toString(), shown.contains("连续签到领好礼") && shown.contains("120"));
        RecyclerView list = ((PullToRefreshRecyclerView) page.findViewById(R.id.main_recyclerview)).getRefreshableView();
        // The daily tasks are the list's second row; the recycler binds that row only once it is
        // scrolled into view and the looper has run.
        list.scrollToPosition(1);
        AppFlow.run(1);
        shown = AppFlow.texts(page.getWindow().getDecorView());
        assertTrue(shown.toString(), shown.contains("每日任务") && shown.contains("观看视频10分钟") && shown.contains("发表一条评论"));
        // Back to the header, where the sign button lives, before it is looked up by id.
        list.scrollToPosition(0);
        AppFlow.run(1);

        View sign = page.findViewById(R.id.sign_button);
        assertEquals(View.VISIBLE, sign.getVisibility());
        sign.performClick();
        // Three seconds let the posted sign-in come back and the award dialog show.
        AppFlow.run(3);
        List<String> award = AppFlow.texts(ShadowDialog.getLatestDialog().getWindow().getDecorView());
        assertTrue(award.toString(), award.contains("签到成功") && award.contains("20堆豆"));
        // Worked numbers: 120 before plus the 20 of the award gives the 140 the header must now
        // show, and the sign button is gone once today is signed.
        assertEquals(View.GONE, sign.getVisibility());
        assertTrue(AppFlow.texts(page.getWindow().getDecorView()).contains("140"));

        ShadowDialog.getLatestDialog().dismiss();
        page.finish();
        AppFlow.run(1);
        // The page is built again from home, so its values come from the server afresh: the button
        // still hidden and 140 points show that the sign-in was kept, not only drawn.
        Activity again = openTaskCenter(home);
        assertEquals(View.GONE, again.findViewById(R.id.sign_button).getVisibility());
        assertTrue(AppFlow.texts(again.getWindow().getDecorView()).contains("140"));
    }

    @Test
    public void aTwoWeekStreakSignedTodayScrollsToTheLastDayOfTheWeek() {
        // A check of the sign adapter alone, with no server: a week of seven empty days, a 14-day
        // streak and today signed must give scroll position 5.
        TaskSignModel model = new TaskSignModel();
        List<TaskSignItemModel> week = new ArrayList<>();
        for (int day = 0; day < 7; day++) {
            week.add(new TaskSignItemModel());
        }
        model.setSignInDayList(week);
        model.setContinueDays(14);
        model.setIsTodaySignIn(1);
        // The adapter only needs a context here, so a bare Activity is enough.
        TaskCenterSignAdapter adapter = new TaskCenterSignAdapter(Robolectric.buildActivity(Activity.class).setup().get());
        adapter.setTaskSignModel(model);
        assertEquals(5, adapter.getPositionToScroll());
    }

    @Test
    public void aTasksLinkOpensItsPage() throws Exception {
        Activity page = openTaskCenter(logIn());
        // The watch task's button opens its route; the intent the app fired is checked for a video
        // page of v1, without building that page.
        taskButton(page, "观看视频10分钟").performClick();
        AppFlow.run(1);
        Intent intent = AppFlow.nextStarted();
        assertEquals(VideoPlayActivity.class.getName(), intent.getComponent().getClassName());
        assertEquals("v1", intent.getStringExtra("vodUuid"));
    }

    @Test
    public void aDoneTasksAwardIsClaimedAndKept() throws Exception {
        Activity home = logIn();
        Activity page = openTaskCenter(home);
        // This task is already done on the server, so its button reads 领取 and not 去完成.
        TextView claim = taskButton(page, "观看一部短剧");
        assertEquals("领取", claim.getText().toString());
        claim.performClick();
        AppFlow.run(3);
        assertTrue(AppFlow.texts(ShadowToast.getLatestToast().getView()).contains("领取成功"));
        assertEquals("已完成", taskButton(page, "观看一部短剧").getText().toString());
        // Worked numbers: 120 before, 150 after, so the claimed award was 30.
        assertEquals("150", points(page));

        page.finish();
        AppFlow.run(1);
        // Reopened, the page reads both the done state and the points back from the server.
        Activity again = openTaskCenter(home);
        assertEquals("已完成", taskButton(again, "观看一部短剧").getText().toString());
        assertEquals("150", points(again));
    }

    @Test
    public void theRewardVideoTaskMeetsNoAd() throws Exception {
        Activity page = openTaskCenter(logIn());
        TextView watch = taskButton(page, "观看激励视频");
        assertEquals("去观看", watch.getText().toString());
        watch.performClick();
        AppFlow.run(3);
        // The ad SDK gives no ad here, so a toast asks the user to retry, and the button still
        // reads 去观看 because the task was not done.
        assertTrue(AppFlow.texts(ShadowToast.getLatestToast().getView()).contains("暂无可观看视频，请稍后重试"));
        assertEquals("去观看", taskButton(page, "观看激励视频").getText().toString());
    }

    @Test
    public void goodsAreExchangedForPointsAndTheRecordsListThem() throws Exception {
        // The mall, opened from the task center's header, shows the same 120 points.
        Activity mall = openMall(openTaskCenter(logIn()));
        List<String> shown = AppFlow.texts(mall.getWindow().getDecorView());
        assertTrue(shown.toString(), shown.containsAll(List.of("120", "爆米花兑换券", "麦堆堆定制抱枕")));

        Activity product = openProduct(mall, "爆米花兑换券");
        shown = AppFlow.texts(product.getWindow().getDecorView());
        assertTrue(shown.toString(), shown.containsAll(List.of("爆米花兑换券", "影院爆米花一份", "余额：120堆豆")));
        product.findViewById(R.id.tv_exchange).performClick();
        AppFlow.run(1);
        Dialog confirm = ShadowDialog.getLatestDialog();
        // An exchange takes two dialogs: first a confirm that names the price, then a success
        // dialog that names what was spent.
        assertTrue(AppFlow.texts(confirm.getWindow().getDecorView()).contains("将以100堆豆兑换爆米花兑换券，确认后无法撤销操作。是否确认兑换该商品？"));
        confirm.findViewById(R.id.tv_ok).performClick();
        AppFlow.run(2);
        Dialog success = ShadowDialog.getLatestDialog();
        assertTrue(AppFlow.texts(success.getWindow().getDecorView()).contains("消耗100堆豆"));

        success.findViewById(R.id.tv_detail_big).performClick();
        AppFlow.run(1);
        // Leaving the success dialog returns to the mall, whose points have refreshed: 120 less
        // the 100 of the coupon leaves 20.
        assertEquals("20", ((TextView) mall.findViewById(R.id.tv_points)).getText().toString());
        Activity records = open(ExchangeRecordsActivity.class);
        shown = AppFlow.texts(records.getWindow().getDecorView());
        assertTrue(shown.toString(), shown.contains("爆米花兑换券") && shown.contains("100"));
        // The product page, still alive, now shows the limit reached after this single exchange.
        assertTrue(AppFlow.texts(product.getWindow().getDecorView()).contains("已达兑换上限"));

        mall.findViewById(R.id.tv_my_points).performClick();
        AppFlow.run(1);
        Activity points = open(PointsRecordActivity.class);
        // The points records open on another tab; 使用记录 lists spending, here the exchange at -100
        // and the balance of 20.
        AppFlow.clickable(points.findViewById(R.id.sliding_tab_layout), "使用记录").performClick();
        AppFlow.run(2);
        shown = AppFlow.texts(points.getWindow().getDecorView());
        assertTrue(shown.toString(), shown.contains("20") && shown.contains("兑换爆米花兑换券") && shown.contains("-100"));
    }

    @Test
    public void goodsDearerThanThePointsAreRefused() throws Exception {
        Activity product = openProduct(openMall(openTaskCenter(logIn())), "麦堆堆定制抱枕");
        // This product is dearer than the member's points, so the exchange button is hidden and
        // the bottom button sends the user to earn more.
        assertEquals(View.GONE, product.findViewById(R.id.layout_exchange_on).getVisibility());
        assertEquals("堆豆不足，快去挣堆豆", ((TextView) product.findViewById(R.id.tv_btn_bottom)).getText().toString());
        product.findViewById(R.id.layout_exchange_off).performClick();
        AppFlow.run(1);
        assertEquals(TaskCenterActivity.class.getName(), AppFlow.nextStarted().getComponent().getClassName());
    }

    @Test
    public void aPrizeOfTheActivityIsExchangedAndListedInMyPrizes() throws Exception {
        Activity center = openTaskCenter(logIn());
        // This task leads to an activity's prize pool instead of a video.
        taskButton(center, "参与兑奖活动").performClick();
        AppFlow.run(1);
        Activity pool = open(TorveTiaInfoActivity.class);
        List<String> shown = AppFlow.texts(pool.getWindow().getDecorView());
        assertTrue(shown.toString(), shown.contains("周年限定奖品开兑啦") && shown.contains("周年限定徽章"));

        AppFlow.clickable(pool.findViewById(R.id.rvGoodsList), "周年限定徽章").performClick();
        AppFlow.run(1);
        Activity prize = open(ActivityProductDetailActivity.class);
        prize.findViewById(R.id.tv_exchange).performClick();
        AppFlow.run(1);
        // The same confirm and success dialogs as in the mall; the success dialog's detail button
        // then opens my prizes, where the badge must be listed.
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_ok).performClick();
        AppFlow.run(2);
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_detail_big).performClick();
        AppFlow.run(1);
        Activity mine = open(MyPrizeExchangeActivity.class);
        shown = AppFlow.texts(mine.getWindow().getDecorView());
        assertTrue(shown.toString(), shown.contains("周年限定徽章"));
    }

    private static Activity openMall(Activity center) throws InterruptedException {
        RecyclerView list = ((PullToRefreshRecyclerView) center.findViewById(R.id.main_recyclerview)).getRefreshableView();
        // The header holds the shop entry; an earlier taskButton call may have left the list
        // scrolled away from it, so it is scrolled back first.
        list.scrollToPosition(0);
        AppFlow.run(0.5);
        center.findViewById(R.id.task_center_shop_bg_view).performClick();
        AppFlow.run(1);
        return open(PointsMallActivity.class);
    }

    private static Activity openProduct(Activity mall, String name) throws InterruptedException {
        // The product row is found by the text of its name, and the clickable view around that
        // text is tapped.
        AppFlow.clickable(mall.findViewById(R.id.rvList), name).performClick();
        AppFlow.run(1);
        return open(ProductDetailsActivity.class);
    }

    /** The activity the app started next, of the given class, built and shown. */
    private static Activity open(Class<? extends Activity> page) throws InterruptedException {
        Intent intent = AppFlow.nextStarted();
        assertEquals(page.getName(), intent.getComponent().getClassName());
        Activity activity = Robolectric.buildActivity(page, intent).setup().get();
        // Unlike AppFlow.openStarted, which runs one second, this waits three, so that pages
        // loading lists from the server are filled before they are read.
        AppFlow.run(3);
        return activity;
    }

    /** Home with the sample member logged in from "mine". */
    static Activity logIn(AppServer server) throws InterruptedException {
        // With no one logged in, mine's name field opens the SMS log-in; the code is read from the
        // server, which keeps what it sent to the number.
        Activity home = AppFlow.openHome();
        BottomTabBar tabs = home.findViewById(R.id.bottom_tab_bar);
        tabs.findTabView("mine").findViewById(R.id.v_click_range).performClick();
        AppFlow.run(2);
        home.findViewById(R.id.tx_name).performClick();
        AppFlow.run(1);
        AppFlow.logInWithCode(AppFlow.nextStarted(), server, "13800000001");
        return home;
    }

    private Activity logIn() throws InterruptedException {
        // Binds the shared helper to this test's server.
        return logIn(server);
    }

    /** The button of a task of the daily tasks (the list scrolled to them). */
    static TextView taskButton(Activity page, String mission) throws InterruptedException {
        RecyclerView list = ((PullToRefreshRecyclerView) page.findViewById(R.id.main_recyclerview)).getRefreshableView();
        // Row 1 of the list holds the daily tasks; each task within it is a TaskGroupListItemView.
        list.scrollToPosition(1);
        AppFlow.run(0.5);
        View row = AppFlow.findText(list, mission);
        assertNotNull(mission, row);
        // Climbs from the title text to its row, so that the button found belongs to that task and
        // not to an earlier row, since all rows share the button's id.
        while (!(row instanceof TaskGroupListItemView)) {
            row = (View) row.getParent();
        }
        return row.findViewById(R.id.task_handle_button);
    }

    /** The member's points shown in the page's header (the list scrolled to it). */
    static String points(Activity page) throws InterruptedException {
        ((PullToRefreshRecyclerView) page.findViewById(R.id.main_recyclerview)).getRefreshableView().scrollToPosition(0);
        // Half a second lets the header bind after the scroll before its text is read.
        AppFlow.run(0.5);
        return ((TextView) page.findViewById(R.id.points_value_view)).getText().toString();
    }

    static Activity openTaskCenter(Activity home) throws InterruptedException {
        // The menu text is matched exactly as the menu shows it.
        AppFlow.clickable(home.findViewById(R.id.recycle_menu), "任務中心").performClick();
        AppFlow.run(1);
        Intent intent = AppFlow.nextStarted();
        assertEquals(TaskCenterActivity.class.getName(), intent.getComponent().getClassName());
        Activity page = Robolectric.buildActivity(TaskCenterActivity.class, intent).setup().get();
        // Three seconds let the page's requests return, so the header and the tasks are filled
        // before a test reads them.
        AppFlow.run(3);
        return page;
    }
}
