/*
 * Drives the app through the privacy pages as a logged-in member and checks each result where it
 * lands: in the views, in stored preferences, or in what the local AppServer recorded. A new
 * server is started before each test and stopped after it, and its URL is set in the
 * AppServer.PROPERTY system property before the app is opened. Every test begins with
 * privacySettings, which walks home, mine, the code log-in and settings to the 隐私设置 page. The
 * other helpers open sub pages from there by the text of their rows and wait for their data.
 * Switches are flipped by the touch pair in toggle.
 */
package settings;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;
import app.util5.LegacySpUtil;
import com.suke.widget.SwitchButton;
import com.veldato.maiduidui.R;
import com.veldato.maiduidui.activity.AccountCancelActivity;
import com.veldato.maiduidui.activity.AccountCancelAuthActivity;
import com.veldato.maiduidui.activity.AccountSettingActivity;
import com.veldato.maiduidui.activity.ChatBlockListActivity;
import com.veldato.maiduidui.activity.ChooseUserInfoDownloadActivity;
import com.veldato.maiduidui.activity.ClipBoardPermissionDescActivity;
import com.veldato.maiduidui.activity.MemberInfoActivity;
import com.veldato.maiduidui.activity.MineInfoManagerActivity;
import com.veldato.maiduidui.activity.OtherPrivacySettingActivity;
import com.veldato.maiduidui.activity.PrivateMessageSettingActivity;
import com.veldato.maiduidui.activity.RecommendSwitchActivity;
import com.veldato.maiduidui.activity.SettingActivity;
import com.veldato.maiduidui.activity.SubmitUserInfoDownloadActivity;
import com.veldato.maiduidui.activity.SystemAdManagerActivity;
import com.veldato.maiduidui.util.UserSession;
import com.veldato.maiduidui.view.BottomTabBar;
import java.util.List;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;
import server.AppServer;
import start.AppFlow;
import start.FreshAppRunner;

/**
 * The privacy settings' jobs: a logged-in member opens mine's settings, 隐私设置, and from there
 * each page of his privacy: his information, personalised recommendation and ads, the clipboard,
 * who may message him and whom he blocked, a download of his data, the cancellation of his account.
 */
@RunWith(FreshAppRunner.class)
public class PrivacySettingsJobTest {

    /**
     * The log-in number, and also the key under which the tests read the server's stored settings,
     * recorded requests and sent code.
     */
    private static final String NUMBER = "13800000001";

    private AppServer server;

    @Before
    public void startServer() throws Exception {
        // A new server for each test, so what a test stores or requests is read back from its own
        // instance; stopServer stops it.
        server = AppServer.start(0);
        // Set before any test opens the app, so the address is in place whenever the app reads
        // this property.
        System.setProperty(AppServer.PROPERTY, server.url());
    }

    @After
    public void stopServer() {
        server.stop();
    }

    @Test
    public void myInformationLeadsToTheProfile() throws Exception {
        Activity privacy = privacySettings();
        // Rows are found by their visible text through AppFlow.clickable and clicked, and
        // AppFlow.run follows each click before the started page is looked for.
        AppFlow.clickable(privacy.getWindow().getDecorView(), "我的信息").performClick();
        AppFlow.run(1);
        // openStarted is handed the class that the click is expected to have started, and returns
        // that page.
        Activity mine = AppFlow.openStarted(MineInfoManagerActivity.class);
        assertTrue(texts(mine).contains("个人信息管理"));

        AppFlow.clickable(mine.getWindow().getDecorView(), "账号信息").performClick();
        AppFlow.run(1);
        Activity profile = AppFlow.openStarted(MemberInfoActivity.class);
        // A longer wait than after the other clicks, before the profile's texts are read for the
        // member's name.
        AppFlow.run(2);
        // The texts are also the failure message, so a failed check shows what the page held.
        assertTrue(texts(profile).toString(), texts(profile).contains("麦友1001"));
    }

    @Test
    public void turningOffRecommendationIsKeptByTheServer() throws Exception {
        Activity privacy = privacySettings();
        // openRecommendation only returns once the switches are bound, so the state read here is
        // the member's, and it starts on.
        SwitchButton content = openRecommendation(privacy).findViewById(R.id.vRecommendContentToggle);
        assertTrue(content.isChecked());
        toggle(content);
        AppFlow.run(2);
        assertFalse(content.isChecked());

        ((Activity) content.getContext()).finish();
        AppFlow.run(1);
        Activity again = openRecommendation(privacy);
        assertFalse(((SwitchButton) again.findViewById(R.id.vRecommendContentToggle)).isChecked());
        // With content recommendation off, the play recommendation switch on the new page is
        // disabled as well.
        assertFalse(again.findViewById(R.id.vPlayRecommendationSwitch).isEnabled());
    }

    @Test
    public void aProtectionTheServerDidNotTakeTurnsBackOff() throws Exception {
        Activity other = otherPrivacySettings(privacySettings());
        SwitchButton comment = other.findViewById(R.id.only_my_follow_can_comment_me_toggle);
        assertFalse(comment.isChecked());
        // With the server stopped before the tap, the change cannot reach it, so the switch, off
        // before the tap, must show off again after the wait.
        server.stop();
        toggle(comment);
        AppFlow.run(3);
        assertFalse(comment.isChecked());
    }

    @Test
    public void turningOffPersonalisedAdsIsStored() throws Exception {
        Activity privacy = privacySettings();
        AppFlow.clickable(privacy.getWindow().getDecorView(), "广告管理").performClick();
        AppFlow.run(1);
        Activity ads = AppFlow.openStarted(SystemAdManagerActivity.class);
        SwitchButton recommend = ads.findViewById(R.id.vRecommendAdToggle);
        assertTrue(recommend.isChecked());
        toggle(recommend);
        AppFlow.run(1);
        // Read with a default of true, so false here means the tap wrote false under
        // RECOMMEND_SWITCH.
        assertFalse(LegacySpUtil.getBooleanOrDefault("RECOMMEND_SWITCH", true));
    }

    @Test
    public void clipboardReadingIsTurnedOffAfterConfirming() throws Exception {
        Activity privacy = privacySettings();
        // The state text is the text_next_title view inside the clipboard row, and it is also what
        // the test taps.
        TextView state = privacy.findViewById(R.id.tvClipBoardPermissionSwitch).findViewById(R.id.text_next_title);
        assertEquals("已开启", state.getText().toString());
        // The tap only opens a dialog; the state changes only after its confirm_button is clicked.
        state.performClick();
        AppFlow.run(1);
        ShadowDialog.getLatestDialog().findViewById(R.id.confirm_button).performClick();
        AppFlow.run(1);
        assertEquals("已关闭", state.getText().toString());
        // As with RECOMMEND_SWITCH, the default of true makes false proof that the confirmed
        // choice was written.
        assertFalse(LegacySpUtil.getBooleanOrDefault("ALLOW_ACCESS_CLIP_BOARD", true));

        privacy.findViewById(R.id.tvClipBoardLink).performClick();
        AppFlow.run(1);
        Activity desc = AppFlow.openStarted(ClipBoardPermissionDescActivity.class);
        assertTrue(texts(desc).toString(), texts(desc).contains("剪贴板权限"));
        assertTrue(texts(desc).get(texts(desc).size() - 1).startsWith("开启后，打开应用时会读取剪贴板"));
    }

    @Test
    public void whoMayMessageMeIsKeptAndShown() throws Exception {
        Activity privacy = privacySettings();
        Activity other = otherPrivacySettings(privacy);
        AppFlow.clickable(other.getWindow().getDecorView(), "谁可以私信我").performClick();
        AppFlow.run(1);
        Activity pm = AppFlow.openStarted(PrivateMessageSettingActivity.class);
        AppFlow.clickable(pm.getWindow().getDecorView(), "互相关注的人").performClick();
        AppFlow.run(2);
        // The chosen option's selector is selected, the default one is cleared, and the server
        // holds MUTUAL_FOLLOW for the number.
        assertTrue(pm.findViewById(R.id.mutual_follow_selector).isSelected());
        assertFalse(pm.findViewById(R.id.default_selector).isSelected());
        assertEquals("MUTUAL_FOLLOW", server.setting(NUMBER, "PROTECTION_PRIVATE_MESSAGE"));

        // Both pages are finished and 其他隐私设置 is opened anew, so the row label must come back from
        // the stored choice.
        pm.finish();
        other.finish();
        AppFlow.run(1);
        Activity again = otherPrivacySettings(privacy);
        assertEquals("互相关注的人", ((TextView) again.findViewById(R.id.tv_who_can_send_me_private_message)).getText().toString());
    }

    @Test
    public void aBlockedMemberIsUnblocked() throws Exception {
        Activity other = otherPrivacySettings(privacySettings());
        Activity list = openBlockList(other);
        // The unblock button is found before the click, on a list that still shows the blocked
        // member.
        View button = AppFlow.clickable(list.getWindow().getDecorView(), "解除屏蔽");
        assertTrue(texts(list).contains("追剧达人"));
        button.performClick();
        AppFlow.run(1);
        // Unblocking asks for confirmation, and the click on confirm_button carries it out.
        ShadowDialog.getLatestDialog().findViewById(R.id.confirm_button).performClick();
        AppFlow.run(2);
        // The row's button now reads 屏蔽, an exact item of the texts, while the member is still
        // listed on this open page.
        assertTrue(texts(list).toString(), texts(list).contains("屏蔽"));

        list.finish();
        AppFlow.run(1);
        // On a new list page the member is gone and the empty view is shown, which is one of the
        // two conditions openBlockList waits for.
        Activity again = openBlockList(other);
        assertFalse(texts(again).contains("追剧达人"));
        assertEquals(View.VISIBLE, again.findViewById(R.id.content_empty_view).getVisibility());
    }

    @Test
    public void aDownloadOfMyWatchHistoryIsRequested() throws Exception {
        Activity privacy = privacySettings();
        AppFlow.clickable(privacy.getWindow().getDecorView(), "保存个人信息").performClick();
        AppFlow.run(1);
        Activity choose = AppFlow.openStarted(ChooseUserInfoDownloadActivity.class);
        AppFlow.clickable(choose.getWindow().getDecorView(), "观看记录下载").performClick();
        AppFlow.run(1);
        Activity submit = AppFlow.openStarted(SubmitUserInfoDownloadActivity.class);
        assertTrue(texts(submit).contains("观看记录下载"));
        ((EditText) submit.findViewById(R.id.email_edit)).setText("me@example.com");
        // The address is typed into email_edit before submit_btn is clicked.
        submit.findViewById(R.id.submit_btn).performClick();
        AppFlow.run(2);

        assertEquals("提交成功", ShadowToast.getTextOfLatestToast());
        // The server recorded exactly one request for the number, naming the download together
        // with the typed address.
        assertEquals(List.of("下载个人信息 2 me@example.com"), server.requests(NUMBER));
    }

    @Test
    public void theAccountCancellationIsRequestedWithTheSmsCode() throws Exception {
        Activity privacy = privacySettings();
        AppFlow.clickable(privacy.getWindow().getDecorView(), "注销账号").performClick();
        AppFlow.run(1);
        Activity cancel = AppFlow.openStarted(AccountCancelActivity.class);
        // tv_sure is clicked before tv_apply with no wait between them, and the auth page is
        // expected only after both.
        cancel.findViewById(R.id.tv_sure).performClick();
        cancel.findViewById(R.id.tv_apply).performClick();
        AppFlow.run(2);
        Activity auth = AppFlow.openStarted(AccountCancelAuthActivity.class);
        // The number is shown masked, with its middle four digits replaced by stars.
        assertEquals("+86 138****0001", ((TextView) auth.findViewById(R.id.tv_phone)).getText().toString());

        auth.findViewById(R.id.tv_fetch_code).performClick();
        AppFlow.run(2);
        ((EditText) auth.findViewById(R.id.edit_code)).setText(server.sentCode(NUMBER));
        auth.findViewById(R.id.tv_apply).performClick();
        AppFlow.run(2);
        View dialog = ShadowDialog.getLatestDialog().getWindow().getDecorView();
        assertTrue(AppFlow.texts(dialog).contains("注销申请已提交"));
        // Exactly one request, the cancellation, is recorded for the number.
        assertEquals(List.of("注销账号"), server.requests(NUMBER));

        dialog.findViewById(R.id.confirm_button).performClick();
        AppFlow.run(2);
        // Confirming the submitted dialog leaves the member logged out.
        assertFalse(UserSession.isLoggedIn());
    }

    /** Home, mine, log-in with a code, settings, 隐私设置: the privacy settings page. */
    private Activity privacySettings() throws Exception {
        Activity home = AppFlow.openHome();
        BottomTabBar tabs = home.findViewById(R.id.bottom_tab_bar);
        // The mine tab is opened through its v_click_range view, and the name row then leads to
        // the log-in.
        tabs.findTabView("mine").findViewById(R.id.v_click_range).performClick();
        AppFlow.run(2);
        home.findViewById(R.id.tx_name).performClick();
        AppFlow.run(1);
        // logInWithCode is given the intent that the name click started, the server and the
        // number, and runs the code log-in.
        AppFlow.logInWithCode(AppFlow.nextStarted(), server, NUMBER);
        home.findViewById(R.id.layout_setting).performClick();
        AppFlow.run(1);
        Activity settings = AppFlow.openStarted(SettingActivity.class);
        AppFlow.clickable(settings.getWindow().getDecorView(), "隐私设置").performClick();
        AppFlow.run(1);
        // The 隐私设置 row starts AccountSettingActivity, the page that the other helpers work from.
        return AppFlow.openStarted(AccountSettingActivity.class);
    }

    private static Activity otherPrivacySettings(Activity privacy) throws Exception {
        AppFlow.clickable(privacy.getWindow().getDecorView(), "其他隐私设置").performClick();
        AppFlow.run(1);
        Activity other = AppFlow.openStarted(OtherPrivacySettingActivity.class);
        AppFlow.run(1);
        return other;
    }

    private static Activity openRecommendation(Activity privacy) throws Exception {
        AppFlow.clickable(privacy.getWindow().getDecorView(), "个性化推荐").performClick();
        AppFlow.run(1);
        Activity page = AppFlow.openStarted(RecommendSwitchActivity.class);
        // the switches are bound when the member's switches come from the server
        AppFlow.runUntil(5, () -> page.findViewById(R.id.vSearchRecommendationSwitch).isEnabled()
                || ((SwitchButton) page.findViewById(R.id.vRecommendContentToggle)).isChecked());
        // Either condition ends the wait, so it also ends on a reopened page whose content toggle
        // is off, once the search switch is enabled; a further half second follows before the page
        // is returned.
        AppFlow.run(0.5);
        return page;
    }

    private static Activity openBlockList(Activity other) throws Exception {
        AppFlow.clickable(other.getWindow().getDecorView(), "用户屏蔽列表").performClick();
        AppFlow.run(1);
        Activity list = AppFlow.openStarted(ChatBlockListActivity.class);
        // Waits up to the same limit until the blocked member is listed or the empty view is
        // shown, so it serves both the first open and the reopen after unblocking.
        AppFlow.runUntil(5, () -> texts(list).contains("追剧达人")
                || list.findViewById(R.id.content_empty_view).getVisibility() == View.VISIBLE);
        return list;
    }

    /** A tap on a switch, as a finger gives it (down, up). */
    private static void toggle(SwitchButton button) {
        // Down and up at the same point, 10 by 10 inside the button and 50 ms apart, so the switch
        // gets a short tap and not a drag.
        long now = SystemClock.uptimeMillis();
        button.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, 10, 10, 0));
        button.dispatchTouchEvent(MotionEvent.obtain(now, now + 50, MotionEvent.ACTION_UP, 10, 10, 0));
    }

    private static List<String> texts(Activity page) {
        // All texts under the page's decor view, used both for the checks and as failure messages.
        return AppFlow.texts(page.getWindow().getDecorView());
    }
}
