package vip;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import app.pay.PayManager;
import com.veldato.maiduidui.R;
import com.veldato.maiduidui.activity.VipPayActivity;
import com.veldato.maiduidui.activity.WebActivity;
import com.veldato.maiduidui.dialog.VipMissInfoDialog;
import com.veldato.maiduidui.util.UserSession;
import com.veldato.maiduidui.view.BottomTabBar;
import com.veldato.maiduidui.view.VipPayView;
import java.time.Duration;
import java.util.List;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowBuild;
import server.AppServer;
import start.AppFlow;
import start.FreshAppRunner;
import ui.dialog2.LoadingDialog;

/**
 * The VIP purchase job, which stays unpaid: a member logs in, opens 開通會員 in mine's menu (the
 * server's vip/pay entry), the purchase page lists the server's VIP packages; the member picks
 * 季卡 and 华为支付 and taps pay. The server creates the order unpaid, the pay SDK's stand-in
 * answers "not available", and the page takes its failure path: it checks the order (unpaid) and
 * shows the retention dialog, stays open, and the member is still not VIP. The page's agreement
 * links and its benefits entry open the stand-in's pages.
 */
@RunWith(FreshAppRunner.class)
public class VipPurchaseJobTest {

    private AppServer server;

    @Before
    public void startServer() throws Exception {
        server = AppServer.start(0);
        System.setProperty(AppServer.PROPERTY, server.url());
        // A Huawei phone: the page lists Huawei pay (type 14) only there.
        ShadowBuild.setManufacturer("HUAWEI");
    }

    @After
    public void stopServer() {
        server.stop();
    }

    /** A logged-in member's 開通會員 in mine's menu: the purchase page. */
    private Activity openVipPage() throws Exception {
        Activity home = AppFlow.openHome();
        BottomTabBar tabs = home.findViewById(R.id.bottom_tab_bar);
        tabs.findTabView("mine").findViewById(R.id.v_click_range).performClick();
        AppFlow.run(2);
        home.findViewById(R.id.tx_name).performClick();
        AppFlow.run(1);
        AppFlow.logInWithCode(AppFlow.nextStarted(), server, "13800000001");
        AppFlow.run(2);

        AppFlow.clickable(home.findViewById(R.id.recycle_menu), "開通會員").performClick();
        AppFlow.run(1);
        Intent intent = AppFlow.nextStarted();
        assertEquals(VipPayActivity.class.getName(), intent.getComponent().getClassName());
        Activity page = Robolectric.buildActivity(VipPayActivity.class, intent).setup().get();
        AppFlow.run(5);
        return page;
    }

    @Test
    public void theAgreementsAndTheBenefitsOpenTheirPages() throws Exception {
        Activity page = openVipPage();
        // the agreements (payBizApi/memberAgreement/getAll.action) and the benefits (the
        // configuration's URL_CONFIG) are the stand-in's pages
        int[] links = {R.id.text_user_agreement, R.id.text_user_question, R.id.text_auto_pay_rule_page_end, R.id.tvVipBenefitsH5};
        String[] pages = {"vip-agreement", "vip-questions", "vip-auto-renew", "vip-benefits"};
        for (int i = 0; i < links.length; i++) {
            page.findViewById(links[i]).performClick();
            AppFlow.run(1);
            Intent web = AppFlow.nextStarted();
            assertEquals(WebActivity.class.getName(), web.getComponent().getClassName());
            assertEquals(server.url() + "/page/" + pages[i] + ".html", web.getStringExtra("WEB_URL"));
        }
    }

    @Test
    public void aPaymentThatDoesNotGoThroughLeavesTheMemberWithoutVip() throws Exception {
        Activity page = openVipPage();
        View screen = page.getWindow().getDecorView();
        List<String> shown = AppFlow.texts(screen);
        assertTrue(shown.toString(), shown.containsAll(List.of("月卡", "季卡", "年卡", "华为支付")));

        AppFlow.clickable(screen, "季卡").performClick();
        AppFlow.run(1);
        AppFlow.clickable(screen, "华为支付").performClick();
        AppFlow.run(1);
        AppFlow.clickable(screen, "确认协议并支付40元").performClick();
        // The page's steps after the pay SDK's answer are throttled on the wall clock, so the
        // main looper keeps pace with real time here.
        for (int i = 0; i < 40; i++) {
            Thread.sleep(100);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        }

        // The order was created, and the page's check of it found it unpaid.
        PayManager payment = ((VipPayView) page.findViewById(R.id.vip_pay_view)).payController;
        assertNotNull(payment.huaweiOrder.getOrderUuid());
        assertEquals(0, payment.getCheckOrder().getOrderStatus());
        // The failure path: the retention dialog, on the purchase page, which stays open.
        VipMissInfoDialog retention = null;
        for (Fragment f : ((FragmentActivity) page).getSupportFragmentManager().getFragments()) {
            if (f instanceof VipMissInfoDialog) retention = (VipMissInfoDialog) f;
        }
        assertNotNull(retention);
        assertTrue(AppFlow.texts(retention.getDialog().getWindow().getDecorView()).contains("开通会员，全站剧集免广告畅看"));
        assertFalse(page.isFinishing());
        assertNull(AppFlow.nextStarted());
        assertFalse(UserSession.isVodVip());
    }

    @Test
    public void thePayLoadingDialogShowsTheLoadingText() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        LoadingDialog loading = new LoadingDialog(activity);
        loading.show();
        assertEquals(activity.getString(R.string.mdd_loading1), loading.tipView.getText().toString());
    }
}
