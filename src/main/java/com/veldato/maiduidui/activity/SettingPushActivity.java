/*
 * Shows and edits push-notification settings: a master switch tied to the system notification
 * permission, plus per-category toggles that only logged-in users see and that are hidden in the
 * HK area. Values are read from LegacySpUtil, so the screen fills at once and fills again after
 * the server's setting list has been applied through PushSettingsManager. Each server-backed
 * toggle sends a SettingParam through SettingViewModel, and only a successful reply writes the
 * value back to the view and to local storage. Shared flags link the steps: isFetchedFromServer
 * gates rebinding in onResume, isSkipHandleSwitch swallows an offline revert, and isLogResume
 * pairs the permission-row click log with one log on return.
 */
package com.veldato.maiduidui.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.Html;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProviders;

import com.veldato.maiduidui.log.LogManager;
import app.common.PushNotificationHelper;
import app.common.PushSettingsManager;
import app.common.LiveUtils;
import app.common.toast.ToastUtils;
import app.network.Resource;
import playback.NetworkUtils;
import app.util.HkKeysKt;
import app.util5.LegacySpUtil;

import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;
import com.veldato.maiduidui.R;
import com.veldato.maiduidui.base.BaseActivity;
import com.veldato.maiduidui.base.MddApplication;
import com.veldato.maiduidui.http.model.SettingInfoModel;
import com.veldato.maiduidui.http.model.SettingModel;
import com.veldato.maiduidui.http.model.SettingResultModel;
import com.veldato.maiduidui.http.params.SettingInfoParam;
import com.veldato.maiduidui.http.params.SettingParam;
import com.veldato.maiduidui.libs.repository.remote.Status;
import com.veldato.maiduidui.log.LogFormatter;
import com.veldato.maiduidui.model.AppInfoModel;
import com.veldato.maiduidui.util.UserSession;
import com.veldato.maiduidui.view.SettingToggleView;
import com.suke.widget.SwitchButton;
import com.veldato.maiduidui.viewmodel.ConfigViewModel;
import com.veldato.maiduidui.viewmodel.SettingViewModel;

/**
 * One listener instance serves all eight toggle rows, and onCheckedChanged tells them apart by the
 * id of the toggle's parent view.
 */
public class SettingPushActivity extends BaseActivity implements SettingToggleView.OnCheckedChangeListener {
    /**
     * Set only when the permission row is tapped while system notifications are off; the next
     * bindSettingData logs "push_setting" once and clears it, so the event records the permission
     * state on return from system settings.
     */
    private boolean isLogResume = false;
    /**
     * Becomes true as soon as the setting-info request reports any status other than LOADING,
     * failures included; until then onResume skips rebinding for logged-in users.
     */
    private boolean isFetchedFromServer = false;

    private SwitchButton sbNoticeSwitch;
    private SettingToggleView vVodNoticeSwitch;
    private SettingToggleView vChatMsgNoticeSwitch;
    private SettingToggleView vCommentReplyNoticeSwitch;
    private SettingToggleView vNewFansNoticeSwitch;
    private SettingToggleView vActivityNoticeSwitch;
    private SettingToggleView vSignInNoticeSwitch;
    private SettingToggleView vLiveStartNoticeSwitch;
    /**
     * Unlike the other toggles, this one is kept only as a local boolean and is never sent to the
     * server.
     */
    private SettingToggleView vEnablePopupActivity;

    private TextView tvNoticeDesc;
    private View vContentUpdateNoticeTitle;
    private View vCommunityNoticeTitle;
    private View vActivityNoticeTitle;
    private View vActivityTopLine;
    private View vCommunityTopLine1;
    private View vLiveStartLine;
    private View vLiveStartNoticeTitle;
    private View vEnablePopupActivityLayout;

    private SettingViewModel viewModel;
    private ConfigViewModel configViewModel;
    /**
     * One-shot flag: when true, the next onCheckedChanged call clears it and returns without
     * acting.
     */
    private boolean isSkipHandleSwitch;

    /**
     * Starts the screen with no extras; everything it shows comes from local storage, the login
     * session and the server fetch.
     */
    public static void startIntent(Context context) {
        Intent intent = new Intent(context, SettingPushActivity.class);
        context.startActivity(intent);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_setting_push);
        initCommonTopBarView();
        setTopBarTitle(getResources().getString(R.string.settings_push_setting));

        // These two views are needed only during setup, so they stay local instead of being
        // fields.
        RelativeLayout rlNoticeLayout = findViewById(R.id.rlNoticeLayout);
        LinearLayout llNoticeItem = findViewById(R.id.llNoticeItem);
        sbNoticeSwitch = findViewById(R.id.sbNoticeSwitch);
        tvNoticeDesc = findViewById(R.id.tvNoticeDesc);
        vContentUpdateNoticeTitle = findViewById(R.id.vContentUpdateNoticeTitle);
        vVodNoticeSwitch = findViewById(R.id.vVodNoticeSwitch);
        vCommunityTopLine1 = findViewById(R.id.vCommunityTopLine);
        vCommunityNoticeTitle = findViewById(R.id.vCommunityNoticeTitle);
        vChatMsgNoticeSwitch = findViewById(R.id.vChatMsgNoticeSwitch);
        vCommentReplyNoticeSwitch = findViewById(R.id.vCommentReplyNoticeSwitch);
        vNewFansNoticeSwitch = findViewById(R.id.vNewFansNoticeSwitch);
        vActivityTopLine = findViewById(R.id.vActivityTopLine);
        vActivityNoticeTitle = findViewById(R.id.vActivityNoticeTitle);
        vActivityNoticeSwitch = findViewById(R.id.vActivityNoticeSwitch);
        vSignInNoticeSwitch = findViewById(R.id.vSignInNoticeSwitch);
        vLiveStartLine = findViewById(R.id.vLiveStartLine);
        vLiveStartNoticeTitle = findViewById(R.id.vLiveStartNoticeTitle);
        vLiveStartNoticeSwitch = findViewById(R.id.vLiveStartNoticeSwitch);

        vEnablePopupActivityLayout = findViewById(R.id.vEnablePopupActivityLayout);
        vEnablePopupActivity = findViewById(R.id.vEnablePopupActivity);

        // Every toggle reports to this activity; the popup toggle is handled locally and the rest
        // become server updates.
        vVodNoticeSwitch.setOnCheckedChangeListener(this);
        vChatMsgNoticeSwitch.setOnCheckedChangeListener(this);
        vCommentReplyNoticeSwitch.setOnCheckedChangeListener(this);
        vNewFansNoticeSwitch.setOnCheckedChangeListener(this);
        vActivityNoticeSwitch.setOnCheckedChangeListener(this);
        vSignInNoticeSwitch.setOnCheckedChangeListener(this);
        vLiveStartNoticeSwitch.setOnCheckedChangeListener(this);
        vEnablePopupActivity.setOnCheckedChangeListener(this);

        // The tap only acts while system notifications are off: it logs the click, arms the resume
        // log and opens the system settings page. While permission is on, the tap does nothing
        // beyond tracking.
        rlNoticeLayout.setOnClickListener(v -> {
            if (!isOpenSystemNotice()) {
                clickPushSettingLog();
                isLogResume = true;
                LiveUtils.openNotificationSettings(SettingPushActivity.this);
            }
            // Runs in both branches, so every tap is tracked whatever the permission state.
            SensorsDataAutoTrackHelper.trackViewOnClick(v);
        });

        // Stores the master value in two places and switches SDK push on or off before the server
        // is told. Example: switching off writes 0 under "PUSH_RECEIVE_SYSTEM", calls turnOffPush2
        // and, for a logged-in user, sends PUSH_RECEIVE_SYSTEM with isOpen 0. No network check
        // happens here.
        sbNoticeSwitch.setOnCheckedChangeListener((buttonView, isChecked) -> {
            LegacySpUtil.putInt("PUSH_RECEIVE_SYSTEM", isChecked ? 1 : 0);
            PushSettingsManager.getInstance().setPushReceiveStatus(isChecked ? 1 : 0);
            if (isChecked) {
                PushNotificationHelper.turnOnPush2(context);
            } else {
                PushNotificationHelper.turnOffPush2(context);
            }

            // bindSecondSettingEnable reads the stored master value through isOpenNotice, so it
            // must come after the putInt above for the category toggles to follow the new state.
            if (UserSession.isLoggedIn()) {
                bindSecondSettingEnable();
                SettingParam param = new SettingParam();
                param.setSettingEnum("PUSH_RECEIVE_SYSTEM");
                param.setIsOpen(isChecked ? 1 : 0);
                viewModel.updateSetting(param);
            }
        });


        // Guests see only the master switch; the whole category block is removed from layout.
        if (UserSession.isLoggedIn()) {
            llNoticeItem.setVisibility(View.VISIBLE);
        } else {
            llNoticeItem.setVisibility(View.GONE);
        }

        // Both observers are bound to this activity's lifecycle, so their results arrive only
        // while the screen is active and stop once it is destroyed.
        viewModel = ViewModelProviders.of(this).get(SettingViewModel.class);
        viewModel.updateSettingResults().observe(this, updateSettingObserver);

        configViewModel = ViewModelProviders.of(this).get(ConfigViewModel.class);
        configViewModel.getSettingInfoResults().observe(this, getSettingInfoObserver);

        // The last argument records the system permission as "1" or "0" when the page opens.
        LogManager.logEvent(MddApplication.getApp(), getLogPageName(), "more_setting_page_show",
                isOpenSystemNotice() ? "1" : "0", LogFormatter.emptyLogRecord());

        // Visibility is settled before any values are bound, so hidden HK rows are still bound but
        // never seen.
        showCurrentAreaSetting();

        // Local values are bound at once so the screen is not blank while the server request is in
        // flight; the fetch result binds again later.
        bindSettingData();
        // Guests never start the fetch, so isFetchedFromServer stays false for them; onResume
        // still rebinds because its first condition covers guests.
        if (UserSession.isLoggedIn()) {
            configViewModel.getSettingInfo(new SettingInfoParam());
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // When logged in, rebinding waits until the server fetch has finished once, so local
        // values are not bound again before the fetch started in onCreate finishes. After that,
        // every return to this screen rebinds. This includes coming back from the system
        // notification settings, which is how a changed permission shows up.
        if (!UserSession.isLoggedIn() || isFetchedFromServer) {
            bindSettingData();
        }
    }

    /**
     * Rebuilds every switch from permission state and stored values. Animation is turned off first
     * so programmatic changes jump straight to their state, then turned back on at the end.
     */
    private void bindSettingData() {

        enableSwitchButtonAnimEffect(false);

        // Runs before anything else so the resume event is logged at most once per trip to system
        // settings.
        pushSettingLog();

        boolean isOpen = isOpenSystemNotice();
        // A missing value counts as 1, so a master switch that was never stored is treated as on.
        int isPushOpen = LegacySpUtil.getInt("PUSH_RECEIVE_SYSTEM", 1);

        // With permission off the switch is disabled and shown off, but the stored value is left
        // alone. Example: permission off, stored 1 gives a disabled, unchecked switch; once
        // permission returns it shows on again.
        sbNoticeSwitch.setEnabled(isOpen);
        sbNoticeSwitch.setChecked((isOpen && isPushOpen == 1));
        // The SDK push state is synced to the stored value only while permission is granted; with
        // permission off neither call is made.
        if (isOpen) {
            if (isPushOpen == 1) {
                PushNotificationHelper.turnOnPush2(context);
            } else {
                PushNotificationHelper.turnOffPush2(context);
            }
        }

        if (isOpen) {
            tvNoticeDesc.setText(getResources().getString(R.string.settings_push_permissions_open_tips1));
        } else {
            // The two spans are coloured separately so the trailing prompt stands out. The escaped
            // "&gt;&gt;" renders as ">>".
            tvNoticeDesc.setText(Html.fromHtml("<font color='#C5CAD2'>" + getResources().getString(R.string.settings_push_permissions_close_tips1) + "</font><font color='#00A9FF'>" + getResources().getString(R.string.settings_push_permissions_close_go) + "&gt;&gt;</font>"));
        }

        // The popup toggle defaults to on when nothing has been stored.
        vEnablePopupActivity.setChecked(LegacySpUtil.getBooleanOrDefault("ENABLE_PUSH_POPUP_OR_SENSOR_POPUP", true));

        // Category toggles exist only for logged-in users, so guests skip their binding.
        if (UserSession.isLoggedIn()) {
            bindSecondSettingData();
        }

        enableSwitchButtonAnimEffect(true);
    }

    /**
     * Reads each category from local storage and checks its toggle. The HK area uses keys ending
     * in "_HK", with defaults of 0 except the activity key, which defaults to 1; other areas
     * default every key to 1. Example: a fresh HK install shows only the activity toggle on.
     */
    private void bindSecondSettingData() {
        int vodUpdater;
        int chatMsgEnable;
        int commentReplyEnable;
        int newFansEnable;
        int activityEnable;
        int signInEnable;
        int liveStartEnable;
        if (AppInfoModel.isHKArea(this)) {
            chatMsgEnable = LegacySpUtil.getInt("PUSH_RECEIVE_CHAT_HK", 0);
            commentReplyEnable = LegacySpUtil.getInt("PUSH_POST_REPLY_HK", 0);
            newFansEnable = LegacySpUtil.getInt("PUSH_NEW_FANS_HK", 0);

            vodUpdater = LegacySpUtil.getInt("PUSH_VOD_UPDATE_HK", 0);

            signInEnable = LegacySpUtil.getInt("MISSION_SINGIN_REMAND_HK", 0);
            activityEnable = LegacySpUtil.getInt("PUSH_OPERATION_ACTIVITY_HK", 1);
            liveStartEnable = LegacySpUtil.getInt("PUSH_FOLLOW_MEMBER_LIVE_HK", 0);

        } else {
            chatMsgEnable = LegacySpUtil.getInt("PUSH_RECEIVE_CHAT", 1);
            commentReplyEnable = LegacySpUtil.getInt("PUSH_POST_REPLY", 1);
            newFansEnable = LegacySpUtil.getInt("PUSH_NEW_FANS", 1);

            vodUpdater = LegacySpUtil.getInt("PUSH_VOD_UPDATE", 1);

            signInEnable = LegacySpUtil.getInt("MISSION_SINGIN_REMAND", 1);
            activityEnable = LegacySpUtil.getInt("PUSH_OPERATION_ACTIVITY", 1);
            liveStartEnable = LegacySpUtil.getInt("PUSH_FOLLOW_MEMBER_LIVE", 1);
        }




        vChatMsgNoticeSwitch.setChecked(chatMsgEnable == 1);
        vCommentReplyNoticeSwitch.setChecked(commentReplyEnable == 1);
        vNewFansNoticeSwitch.setChecked(newFansEnable == 1);
        vVodNoticeSwitch.setChecked(vodUpdater == 1);
        vSignInNoticeSwitch.setChecked(signInEnable == 1);
        vActivityNoticeSwitch.setChecked(activityEnable == 1);
        vLiveStartNoticeSwitch.setChecked(liveStartEnable == 1);

        // Enabled state is settled after the checked states, from permission and the stored master
        // value together.
        bindSecondSettingEnable();

    }

    /**
     * 延迟100ms，根据系统通知权限和推送总开关刷新二级开关的可用状态
     */
    private void bindSecondSettingEnable() {
        // The task is posted on this view's queue and reads isOpenNotice when it runs rather than
        // when it is posted, so it sees whatever master value is stored by then.
        vVodNoticeSwitch.postDelayed(() -> {
            boolean isOpen = isOpenNotice();
            vVodNoticeSwitch.setEnabled(isOpen);
            vChatMsgNoticeSwitch.setEnabled(isOpen);
            vNewFansNoticeSwitch.setEnabled(isOpen);
            vCommentReplyNoticeSwitch.setEnabled(isOpen);
            vActivityNoticeSwitch.setEnabled(isOpen);
            vSignInNoticeSwitch.setEnabled(isOpen);
            vLiveStartNoticeSwitch.setEnabled(isOpen);
        }, 100);
    }

    /**
     * Applies to the master switch, the seven category toggles and the popup toggle together, so
     * none of them animates during a bulk bind.
     */
    private void enableSwitchButtonAnimEffect(boolean enable) {
        sbNoticeSwitch.setEnableEffect(enable);
        vVodNoticeSwitch.setEnableEffect(enable);
        vChatMsgNoticeSwitch.setEnableEffect(enable);
        vCommentReplyNoticeSwitch.setEnableEffect(enable);
        vNewFansNoticeSwitch.setEnableEffect(enable);
        vActivityNoticeSwitch.setEnableEffect(enable);
        vSignInNoticeSwitch.setEnableEffect(enable);
        vLiveStartNoticeSwitch.setEnableEffect(enable);

        vEnablePopupActivity.setEnableEffect(enable);
    }

    /**
     * True only when system permission is granted and the stored master value is 1, with a missing
     * value counting as 1. Example: permission on, stored 0 gives false, which disables all
     * category toggles.
     */
    private boolean isOpenNotice() {
        boolean isOpen = LiveUtils.isNotificationEnabled(this);
        int isPushOpen = LegacySpUtil.getInt("PUSH_RECEIVE_SYSTEM", 1);
        return isOpen && (isPushOpen == 1);
    }

    /**
     * Reflects only the system permission, ignoring the in-app master switch.
     */
    private boolean isOpenSystemNotice() {
        return LiveUtils.isNotificationEnabled(this);
    }

    /**
     * The offline check comes before the parent-id dispatch, so even the local-only popup toggle
     * is flipped back when there is no network.
     */
    @Override
    public void onCheckedChanged(SwitchButton buttonView, boolean isChecked) {
        // Consumes the flag set by the offline revert below, so the callback fired by that revert
        // is not treated as a user change.
        if (isSkipHandleSwitch) {
            isSkipHandleSwitch = false;
            return;
        }

        if (!NetworkUtils.isNetworkAvailable(this)) {
            ToastUtils.showShortMessage(this, getResources().getString(R.string.mdd_network_error_toast));
            // The revert is posted to run after this callback returns; the flag is set in the same
            // task just before setChecked so that only the revert's own callback is swallowed.
            buttonView.post(() -> {
                isSkipHandleSwitch = true;
                buttonView.setChecked(!isChecked);
            });

            return;
        }

        // buttonView is the inner SwitchButton and the layout ids belong to the SettingToggleView
        // around it, so dispatch goes through the parent; a switch outside a toggle row is
        // ignored.
        if (!(buttonView.getParent() instanceof SettingToggleView)) {
            return;
        }

        SettingToggleView parent = (SettingToggleView) buttonView.getParent();

        // Each server-backed toggle sends its setting name with 1 or 0; neither local storage nor
        // the view is written here, since updateSettingObserver writes both once the server
        // confirms.
        if (parent.getId() == R.id.vVodNoticeSwitch) {
            SettingParam param = new SettingParam();
            param.setSettingEnum("PUSH_VOD_UPDATE");
            param.setIsOpen(isChecked ? 1 : 0);
            viewModel.updateSetting(param);
        } else if (parent.getId() == R.id.vCommentReplyNoticeSwitch) {
            SettingParam param = new SettingParam();
            param.setSettingEnum("PUSH_POST_REPLY");
            param.setIsOpen(isChecked ? 1 : 0);
            viewModel.updateSetting(param);
        } else if (parent.getId() == R.id.vNewFansNoticeSwitch) {
            SettingParam param = new SettingParam();
            param.setSettingEnum("PUSH_NEW_FANS");
            param.setIsOpen(isChecked ? 1 : 0);
            viewModel.updateSetting(param);
        } else if (parent.getId() == R.id.vChatMsgNoticeSwitch) {
            SettingParam param = new SettingParam();
            param.setSettingEnum("PUSH_RECEIVE_CHAT");
            param.setIsOpen(isChecked ? 1 : 0);
            viewModel.updateSetting(param);
        } else if (parent.getId() == R.id.vSignInNoticeSwitch) {
            SettingParam param = new SettingParam();
            param.setSettingEnum("MISSION_SINGIN_REMAND");
            param.setIsOpen(isChecked ? 1 : 0);
            viewModel.updateSetting(param);
        } else if (parent.getId() == R.id.vActivityNoticeSwitch) {
            SettingParam param = new SettingParam();
            param.setSettingEnum("PUSH_OPERATION_ACTIVITY");
            param.setIsOpen(isChecked ? 1 : 0);
            viewModel.updateSetting(param);
        }else if (parent.getId() == R.id.vLiveStartNoticeSwitch) {
            SettingParam param = new SettingParam();
            param.setSettingEnum("PUSH_FOLLOW_MEMBER_LIVE");
            param.setIsOpen(isChecked ? 1 : 0);
            viewModel.updateSetting(param);
        } else if (parent.getId() == R.id.vEnablePopupActivity) {
            LegacySpUtil.putBoolean("ENABLE_PUSH_POPUP_OR_SENSOR_POPUP", isChecked);
        }
    }

    /**
     * Only SUCCESS is handled; on failure the toggle stays where the user put it and local storage
     * keeps the old value. The setting name and value written back come from the server's reply,
     * not from the request.
     */
    private final Observer<Resource<SettingResultModel>> updateSettingObserver = result -> {
        if (result.status == Status.SUCCESS) {
            SettingResultModel model = result.data;
            if (model == null) return;
            SettingModel push = model.getSetting();
            if (push == null) return;

            updateSettingView(push.getSettingEnum(), push.getIsOpen());
        }
    };

    /**
     * The loading dialog shows on LOADING and hides on any other status, and the fetched flag is
     * set then too, so a failed fetch still lets onResume rebind from local values.
     */
    private final Observer<Resource<SettingInfoModel>> getSettingInfoObserver = result -> {
        if (result == null) {
            return;
        }

        if (result.status == Status.LOADING) {
            showLoadingDialog();
        } else {
            hideLoadingDialog();
            isFetchedFromServer = true;
        }

        if (result.status == Status.SUCCESS) {
            SettingInfoModel model = result.data;
            // A success with no data leaves the screen as bound from local values; the fetched
            // flag is already set above.
            if (model == null) {
                return;
            }

            // The server list is applied before the view rebinds, so the rebind reads the values
            // the server just sent.
            PushSettingsManager.getInstance().applySettings(model.getMemberSettingList());

            isFetchedFromServer = true;
            bindSettingData();
        }
    };

    /**
     * Maps a setting name to its switch and its storage key. The master key has no HK variant; for
     * the others the "_HK" key is chosen by HkKeysKt.isRemapEnabled(), while bindSecondSettingData
     * chooses by AppInfoModel.isHKArea, so the two choices are made by separate checks. Names not
     * listed are ignored.
     */
    private void updateSettingView(String setting, int isOpen) {
        switch (setting) {
            case "PUSH_RECEIVE_SYSTEM":
                sbNoticeSwitch.setChecked(isOpen == 1);
                LegacySpUtil.putInt("PUSH_RECEIVE_SYSTEM", isOpen); //总开关
                break;
            case "PUSH_RECEIVE_CHAT":
                // 私信开关
                vChatMsgNoticeSwitch.setChecked(isOpen == 1);
                if (HkKeysKt.isRemapEnabled()) {
                    LegacySpUtil.putInt("PUSH_RECEIVE_CHAT_HK", isOpen);
                } else {
                    LegacySpUtil.putInt("PUSH_RECEIVE_CHAT", isOpen);
                }
                break;
            case "PUSH_POST_REPLY":
                // 评论回复开关
                vCommentReplyNoticeSwitch.setChecked(isOpen == 1);
                if (HkKeysKt.isRemapEnabled()) {
                    LegacySpUtil.putInt("PUSH_POST_REPLY_HK", isOpen);
                } else {
                    LegacySpUtil.putInt("PUSH_POST_REPLY", isOpen);
                }
                break;
            case "PUSH_NEW_FANS":
                // 新粉丝开关
                vNewFansNoticeSwitch.setChecked(isOpen == 1);
                if (HkKeysKt.isRemapEnabled()) {
                    LegacySpUtil.putInt("PUSH_NEW_FANS_HK", isOpen);
                } else {
                    LegacySpUtil.putInt("PUSH_NEW_FANS", isOpen);
                }
                break;
            case "PUSH_VOD_UPDATE":
                // 视频开关
                vVodNoticeSwitch.setChecked(isOpen == 1);
                if (HkKeysKt.isRemapEnabled()) {
                    LegacySpUtil.putInt("PUSH_VOD_UPDATE_HK", isOpen);
                } else {
                    LegacySpUtil.putInt("PUSH_VOD_UPDATE", isOpen);
                }
                break;
            case "MISSION_SINGIN_REMAND":
                // 签到提醒
                vSignInNoticeSwitch.setChecked(isOpen == 1);
                if (HkKeysKt.isRemapEnabled()) {
                    LegacySpUtil.putInt("MISSION_SINGIN_REMAND_HK", isOpen);
                } else {
                    LegacySpUtil.putInt("MISSION_SINGIN_REMAND", isOpen);
                }
                break;
            case "PUSH_OPERATION_ACTIVITY":
                // 活动通知
                vActivityNoticeSwitch.setChecked(isOpen == 1);
                if (HkKeysKt.isRemapEnabled()) {
                    LegacySpUtil.putInt("PUSH_OPERATION_ACTIVITY_HK", isOpen);
                } else {
                    LegacySpUtil.putInt("PUSH_OPERATION_ACTIVITY", isOpen);
                }
                break;
            case "PUSH_FOLLOW_MEMBER_LIVE":
                // 关注主播开播通知开关
                vLiveStartNoticeSwitch.setChecked(isOpen == 1);
                if (HkKeysKt.isRemapEnabled()) {
                    LegacySpUtil.putInt("PUSH_FOLLOW_MEMBER_LIVE_HK", isOpen);
                } else {
                    LegacySpUtil.putInt("PUSH_FOLLOW_MEMBER_LIVE", isOpen);
                }
                break;
        }
    }

    /**
     * One-shot: returns unless the permission row was tapped, and clears the flag before logging
     * so that later binds do not log again.
     */
    private void pushSettingLog() {
        if (!isLogResume) {
            return;
        }
        isLogResume = false;
        LogManager.logEvent(MddApplication.getApp(), getLogPageName(), "push_setting",
                isOpenSystemNotice() ? "1" : "0", LogFormatter.emptyLogRecord());
    }

    /**
     * Called only while system notifications are off, so the logged value is "0" unless the
     * permission changed between the check and this call.
     */
    private void clickPushSettingLog() {
        LogManager.logEvent(MddApplication.getApp(), getLogPageName(), "push_setting_click",
                isOpenSystemNotice() ? "1" : "0", LogFormatter.emptyLogRecord());
    }

    @Override
    public String getLogPageName() {
        // All three events on this screen share this page name.
        return "more_setting_page";
    }

    /**
     * In the HK area every category title, divider and toggle plus the popup row is hidden,
     * leaving only the master switch; llNoticeItem's login-based visibility is set separately in
     * onCreate.
     */
    private void showCurrentAreaSetting() {
        vContentUpdateNoticeTitle.setVisibility(AppInfoModel.isHKArea(this) ? View.GONE : View.VISIBLE);
        vVodNoticeSwitch.setVisibility(AppInfoModel.isHKArea(this) ? View.GONE : View.VISIBLE);
        vCommunityTopLine1.setVisibility(AppInfoModel.isHKArea(this) ? View.GONE : View.VISIBLE);
        vCommunityNoticeTitle.setVisibility(AppInfoModel.isHKArea(this) ? View.GONE : View.VISIBLE);
        vChatMsgNoticeSwitch.setVisibility(AppInfoModel.isHKArea(this) ? View.GONE : View.VISIBLE);
        vCommentReplyNoticeSwitch.setVisibility(AppInfoModel.isHKArea(this) ? View.GONE : View.VISIBLE);
        vNewFansNoticeSwitch.setVisibility(AppInfoModel.isHKArea(this) ? View.GONE : View.VISIBLE);

        vActivityTopLine.setVisibility(AppInfoModel.isHKArea(this) ? View.GONE : View.VISIBLE);
        vActivityNoticeTitle.setVisibility(AppInfoModel.isHKArea(this) ? View.GONE : View.VISIBLE);
        vActivityNoticeSwitch.setVisibility(AppInfoModel.isHKArea(this) ? View.GONE : View.VISIBLE);

        vSignInNoticeSwitch.setVisibility(AppInfoModel.isHKArea(this) ? View.GONE : View.VISIBLE);

        vLiveStartLine.setVisibility(AppInfoModel.isHKArea(this) ? View.GONE : View.VISIBLE);
        vLiveStartNoticeTitle.setVisibility(AppInfoModel.isHKArea(this) ? View.GONE : View.VISIBLE);
        vLiveStartNoticeSwitch.setVisibility(AppInfoModel.isHKArea(this) ? View.GONE : View.VISIBLE);

        vEnablePopupActivityLayout.setVisibility(AppInfoModel.isHKArea(this) ? View.GONE : View.VISIBLE);
        vEnablePopupActivity.setVisibility(AppInfoModel.isHKArea(this) ? View.GONE : View.VISIBLE);
    }

    /**
     * Reads the same keys with the same area choice and defaults as bindSecondSettingData, except
     * that the master value defaults to 0 here rather than 1, then shows them all in one long
     * toast.
     */
    private void showDebugSettings(View view) {
        String debugInfo = "";

        int totalSettings = LegacySpUtil.getInt("PUSH_RECEIVE_SYSTEM", 0);
        int chatBoxSettings;
        int replySettings;
        int newFansSettings;
        int videoUpdateSettings;
        int signInSettings;
        int campaignSettings;
        int liveStartSettings;
        if (AppInfoModel.isHKArea(this)) {
            chatBoxSettings = LegacySpUtil.getInt("PUSH_RECEIVE_CHAT_HK", 0);
            replySettings = LegacySpUtil.getInt("PUSH_POST_REPLY_HK", 0);
            newFansSettings = LegacySpUtil.getInt("PUSH_NEW_FANS_HK", 0);

            videoUpdateSettings = LegacySpUtil.getInt("PUSH_VOD_UPDATE_HK", 0);

            signInSettings = LegacySpUtil.getInt("MISSION_SINGIN_REMAND_HK", 0);
            campaignSettings = LegacySpUtil.getInt("PUSH_OPERATION_ACTIVITY_HK", 1);
            liveStartSettings = LegacySpUtil.getInt("PUSH_FOLLOW_MEMBER_LIVE_HK", 0);
        } else {
            chatBoxSettings = LegacySpUtil.getInt("PUSH_RECEIVE_CHAT", 1);
            replySettings = LegacySpUtil.getInt("PUSH_POST_REPLY", 1);
            newFansSettings = LegacySpUtil.getInt("PUSH_NEW_FANS", 1);

            videoUpdateSettings = LegacySpUtil.getInt("PUSH_VOD_UPDATE", 1);

            signInSettings = LegacySpUtil.getInt("MISSION_SINGIN_REMAND", 1);
            campaignSettings = LegacySpUtil.getInt("PUSH_OPERATION_ACTIVITY", 1);
            liveStartSettings = LegacySpUtil.getInt("PUSH_FOLLOW_MEMBER_LIVE", 1);
        }

        // Labels and values are joined with no separators, giving text like "总开关:1私信:1评论回复:0…".
        debugInfo = "总开关:" + totalSettings + "私信:" + chatBoxSettings +
                "评论回复:" + replySettings + "新粉丝:" + newFansSettings +  "剧集更新:" + videoUpdateSettings +
            "签到提醒:" + signInSettings + "活动通知:" + campaignSettings + "关注主播开播:" + liveStartSettings;

        ToastUtils.showToast(this, debugInfo, Toast.LENGTH_LONG);
    }
}
