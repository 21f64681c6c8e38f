/*
 * Drives a fresh app per test through the entries of mine's menu against a local AppServer, and
 * reads the texts of each page that was opened. Before each test the server is started with port 0
 * and its url is put into AppServer.PROPERTY, before any page of the app is opened. The server is
 * stopped after the test. logIn, openFromMine and open form the path: under Robolectric a click
 * that starts a page only records the intent. open checks that intent's class and then builds the
 * activity itself, so every page is created by the test. AppFlow.run is called between steps
 * before the next view is read or clicked.
 */
package wallet;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;
import androidx.recyclerview.widget.RecyclerView;
import com.veldato.maiduidui.R;
import com.veldato.maiduidui.activity.InterestTagActivity;
import com.veldato.maiduidui.activity.MyBillActivity;
import com.veldato.maiduidui.activity.MyVodActivity;
import com.veldato.maiduidui.activity.MyWalletActivity;
import com.veldato.maiduidui.activity.PlatformLevelActivity;
import com.veldato.maiduidui.activity.TopUpActivity;
import com.veldato.maiduidui.activity.TransactionRecordActivity;
import com.veldato.maiduidui.activity.VipPayActivity;
import com.veldato.maiduidui.adapter.InterestTagAdapter;
import com.veldato.maiduidui.view.BottomTabBar;
import java.time.Duration;
import java.util.List;
import java.util.Set;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowBuild;
import org.robolectric.shadows.ShadowToast;
import server.AppServer;
import start.AppFlow;
import start.FreshAppRunner;

/**
 * The wallet and the other routes of mine's menu (the server's entries user/wallet,
 * user/orderRecord, user/vod, user/setting/interest, user/platform/level): a logged-in member opens
 * each from mine and sees what the server keeps for him.
 */
@RunWith(FreshAppRunner.class)
public class MineRoutesJobTest {

    /**
     * Set anew for each test in startServer and stopped in stopServer. Its url is also what the
     * app finds under the system property.
     */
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
    public void theWalletShowsTheBalanceAndOpensTheBill() throws Exception {
        // Expects the balance 100 and the two labels from the server's wallet data. The bill page
        // is built from the intent the button recorded, and its own title and list label are
        // checked.
        Activity wallet = openFromMine(logIn(), "我的錢包", MyWalletActivity.class);
        List<String> shown = AppFlow.texts(wallet.getWindow().getDecorView());
        assertTrue(shown.toString(), shown.contains("100") && shown.contains("充值记录") && shown.contains("送出礼物"));
        wallet.findViewById(R.id.to_bill_history_btn).performClick();
        AppFlow.run(1);
        Activity bill = open(MyBillActivity.class);
        shown = AppFlow.texts(bill.getWindow().getDecorView());
        assertTrue(shown.toString(), shown.contains("我的账单") && shown.contains("全部充值记录"));
    }

    @Test
    public void aTopUpOrderIsCreatedAndStaysUnpaid() throws Exception {
        // A Huawei phone: the page lists Huawei pay (type 14) only there.
        ShadowBuild.setManufacturer("HUAWEI");
        Activity wallet = openFromMine(logIn(), "我的錢包", MyWalletActivity.class);
        wallet.findViewById(R.id.to_top_up_btn).performClick();
        AppFlow.run(1);
        TopUpActivity topUp = (TopUpActivity) open(TopUpActivity.class);
        View screen = topUp.getWindow().getDecorView();
        List<String> shown = AppFlow.texts(screen);
        assertTrue(shown.toString(), shown.containsAll(List.of("100", "60", "6.00元", "300", "华为支付")));

        // The search for 60 is limited to the amount list, so no other text on the screen is
        // picked.
        AppFlow.clickable(topUp.findViewById(R.id.amount_recyclerview), "60").performClick();
        AppFlow.run(1);
        AppFlow.clickable(screen, "华为支付").performClick();
        AppFlow.run(1);
        topUp.findViewById(R.id.confirm_button).performClick();
        // The page's steps after the pay SDK's answer are throttled on the wall clock, so the
        // main looper keeps pace with real time here.
        for (int i = 0; i < 40; i++) {
            // Forty rounds of a 100 ms sleep and 100 ms of looper time give about four seconds of
            // both real and looper time.
            Thread.sleep(100);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        }
        // The order was created and found unpaid; the balance stays.
        assertNotNull(topUp.getPayController().huaweiOrder.getOrderUuid());
        // Order status 0, the toast and the unchanged balance of 100 together show the order was
        // not paid and nothing was credited.
        assertEquals(0, topUp.getPayController().getCheckOrder().getOrderStatus());
        assertTrue(AppFlow.texts(ShadowToast.getLatestToast().getView()).contains("未支付成功，请重试"));
        assertEquals("100", ((TextView) topUp.findViewById(R.id.balance_view)).getText().toString());
    }

    @Test
    public void theOrderRecordsOfferVipWhenThereAreNone() throws Exception {
        // With no records the page offers the VIP button. Only the class of the page it starts is
        // checked, and that page is not built.
        Activity records = openFromMine(logIn(), "交易記錄", TransactionRecordActivity.class);
        List<String> shown = AppFlow.texts(records.getWindow().getDecorView());
        assertTrue(shown.toString(), shown.contains("我的交易记录"));
        records.findViewById(R.id.btn_open_vip).performClick();
        AppFlow.run(1);
        assertEquals(VipPayActivity.class.getName(), AppFlow.nextStarted().getComponent().getClassName());
    }

    @Test
    public void myVideosListTheTabs() throws Exception {
        Activity vods = openFromMine(logIn(), "我的劇集", MyVodActivity.class);
        List<String> shown = AppFlow.texts(vods.getWindow().getDecorView());
        assertTrue(shown.toString(), shown.contains("我的剧集") && shown.contains("单剧") && shown.contains("剧包"));
    }

    @Test
    public void theInterestsAreChosenAndKept() throws Exception {
        Activity home = logIn();
        Activity tags = openFromMine(home, "興趣標籤", InterestTagActivity.class);
        List<String> shown = AppFlow.texts(tags.getWindow().getDecorView());
        assertTrue(shown.toString(), shown.containsAll(List.of("港剧", "综艺", "美食", "悬疑")));
        InterestTagAdapter adapter = (InterestTagAdapter) ((RecyclerView) tags.findViewById(R.id.rv_list)).getAdapter();
        // it1 comes preselected. Clicking 悬疑 and submitting finishes the page, and a second page
        // instance then holds it1 and it4, so the choice outlives the first adapter.
        assertEquals(Set.of("it1"), adapter.getSelectUuid());

        AppFlow.clickable(tags.findViewById(R.id.rv_list), "悬疑").performClick();
        tags.findViewById(R.id.btn_submit).performClick();
        AppFlow.run(2);
        assertTrue(tags.isFinishing());
        Activity again = openFromMine(home, "興趣標籤", InterestTagActivity.class);
        adapter = (InterestTagAdapter) ((RecyclerView) again.findViewById(R.id.rv_list)).getAdapter();
        assertEquals(Set.of("it1", "it4"), adapter.getSelectUuid());
    }

    @Test
    public void thePlatformLevelShowsTheMembersExperience() throws Exception {
        Activity level = openFromMine(logIn(), "平台等級", PlatformLevelActivity.class);
        List<String> shown = AppFlow.texts(level.getWindow().getDecorView());
        // Experience is shown as current over needed, 320 of 500 for this member.
        assertTrue(shown.toString(), shown.contains("经验值 320/500"));
    }

    /**
     * Switches home to the mine tab, taps the name to reach login and logs in by code with a fixed
     * number. The intent passed to logInWithCode is the login page's. Home is returned because the
     * menu entries are clicked on it.
     */
    private Activity logIn() throws InterruptedException {
        Activity home = AppFlow.openHome();
        BottomTabBar tabs = home.findViewById(R.id.bottom_tab_bar);
        tabs.findTabView("mine").findViewById(R.id.v_click_range).performClick();
        AppFlow.run(2);
        home.findViewById(R.id.tx_name).performClick();
        AppFlow.run(1);
        AppFlow.logInWithCode(AppFlow.nextStarted(), server, "13800000001");
        AppFlow.run(1);
        return home;
    }

    /**
     * Clicks the entry with the given text in mine's menu list. It fails when the page it starts
     * is of another class.
     */
    private static Activity openFromMine(Activity home, String entry, Class<? extends Activity> page) throws InterruptedException {
        AppFlow.clickable(home.findViewById(R.id.recycle_menu), entry).performClick();
        AppFlow.run(1);
        return open(page);
    }

    /** The activity the app started next, of the given class, built and shown. */
    private static Activity open(Class<? extends Activity> page) throws InterruptedException {
        // The class check fails the test before anything is built when the entry led to another
        // page.
        Intent intent = AppFlow.nextStarted();
        assertEquals(page.getName(), intent.getComponent().getClassName());
        // setup drives create, start and resume, so the page's views exist before the test reads
        // them.
        Activity activity = Robolectric.buildActivity(page, intent).setup().get();
        AppFlow.run(3);
        return activity;
    }
}
