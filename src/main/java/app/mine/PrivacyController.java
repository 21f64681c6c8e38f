/*
 * Runs the privacy consent flow for an activity and starts deferred SDK setup once the user
 * agrees. checkPrivacy shows a first agreement dialog while the stored shown flag is false;
 * declining it opens a second PrivacyDialog, and declining that switches to
 * ExperienceModeActivity. Each agree path records consent in its own way, fires the one-shot
 * AgreeCallback and calls initSdks. showDeclineDialog is a separate path whose decline exits the
 * app.
 */
package app.mine;

import android.os.Handler;

import com.veldato.maiduidui.log.LogManager;

import app.common.DeviceIdProvider;
import app.common.LogUtil2;
import app.common2.DeviceInfo;
import app.common2.PreferenceUtils;

import app.callback.SimpleCallback;

import com.veldato.maiduidui.activity.ExperienceModeActivity;
import com.veldato.maiduidui.base.BaseActivity;
import com.veldato.maiduidui.base.MddApplication;
import com.veldato.maiduidui.log.LogFormatter;
import com.veldato.maiduidui.util.UserSession;

import dialog2.PrivacyAgreementDialog;
import dialog2.PrivacyDialog;

import util.PrivacyKeyMapper;

public class PrivacyController {

    public interface AgreeCallback {
        void onAgree();
    }

    public BaseActivity activity;
    public PrivacyAgreementDialog agreementDialog;
    public PrivacyDialog privacyDialog;
    public PrivacyAgreementDialog declineDialog;
    /**
     * Bound to the Looper of the thread that runs the constructor, so the delayed part of initSdks
     * runs on that thread.
     */
    public Handler handler;

    public PrivacyController(BaseActivity activity) {
        this.handler = new Handler();
        this.activity = activity;
    }

    /**
     * Written by checkPrivacy: true when the shown flag was false at the last check, false
     * otherwise. Static, so every controller shares it.
     */
    public static boolean privacyPending = false;
    public static boolean isPrivacyPending() {
        return privacyPending;
    }

    /**
     * One-shot listener: each agree path calls it and then sets it to null, so it fires at most
     * once per setCallback.
     */
    public AgreeCallback callback;
    public void setCallback(AgreeCallback callback) {
        this.callback = callback;
    }

    public boolean isPrivacyShown() {
        return PreferenceUtils.getBoolean("PRIVACY_AGREEMENT_DIALOG_SHOW", false);
    }

    /**
     * Built on the first call and reused. Agreeing sets up the Android ID, logs
     * privacy_agreement_status as 1 and fires the callback before initSdks; the shown flag is
     * written by PrivacyDialog's agree path, not here. Declining opens PrivacyDialog unless the
     * host is ExperienceModeActivity.
     */
    public final PrivacyAgreementDialog getAgreementDialog() {
        if (agreementDialog == null) {
            agreementDialog = new PrivacyAgreementDialog(activity);
            agreementDialog.setAgreementListener(new SimpleCallback() {
                @Override
                public void onSuccess() {
                    DeviceInfo.initAndroidId(MddApplication.getApp());
                    LogManager.addDefaultActionLog(activity,
                            "-1",
                            "privacy_agreement_status",
                            "1",
                            LogFormatter.emptyLogRecord());
                    if (callback != null) {
                        callback.onAgree();
                        callback = null;
                    }
                    initSdks();
                }

                @Override
                public void onFailure() {
                    if (!(activity instanceof ExperienceModeActivity)) {
                        showPrivacyDialog();
                    }
                }
            });
        }
        return agreementDialog;
    }

    /**
     * Starts the analytics SDK at once, then posts the rest of start-up (logging, app info with
     * the device ID, init service, sensors) to run 500 ms later.
     */
    public final void initSdks() {
        MddApplication.getApp().initTalkingData();
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                MddApplication.getApp().mddLogInit();
                MddApplication.getApp().initAppInfoModel(new DeviceIdProvider(MddApplication.getApp()).getDeviceId());
                MddApplication.getApp().startInitService(MddApplication.getApp());
                MddApplication.getApp().initSensors();
                LogUtil2.log("MddApplication", "其他sdk 和 网宿PCDN SDK 初始化 :" + System.currentTimeMillis());
            }
        }, 500);
    }

    /**
     * Clears the activity and the agreement and decline dialogs so the getters build new ones;
     * privacyDialog, callback and any posted initSdks work are left as they are.
     */
    public void release() {
        activity = null;
        declineDialog = null;
        agreementDialog = null;
    }

    /**
     * Built once, shown on each call. Agreeing stores the shown flag, copies the agreement version
     * read under the mapped key (default 0) into LOCAL_PRIVACY_AGREEMENT_VERSION and leaves
     * visitor mode; initSdks runs before the callback here. Declining starts
     * ExperienceModeActivity and finishes this activity.
     */
    public final void showPrivacyDialog() {
        if (privacyDialog == null) {
            privacyDialog = new PrivacyDialog(activity);
            privacyDialog.setAgreementListener(new SimpleCallback() {
                @Override
                public void onSuccess() {
                    DeviceInfo.initAndroidId(MddApplication.getApp());
                    PreferenceUtils.putBoolean("PRIVACY_AGREEMENT_DIALOG_SHOW", true);
                    PreferenceUtils.putInt("LOCAL_PRIVACY_AGREEMENT_VERSION",
                            PreferenceUtils.getInt(PrivacyKeyMapper.mapKey("PRIVACY_AGREEMENT_VERSION_CODE"), 0));
                    UserSession.setVisitorMode(false);
                    initSdks();
                    if (callback != null) {
                        callback.onAgree();
                        callback = null;
                    }
                }

                @Override
                public void onFailure() {
                    ExperienceModeActivity.Companion.start(activity);
                    activity.finish();
                }
            });
        }
        privacyDialog.show();
    }

    /**
     * Uses its own PrivacyAgreementDialog, apart from agreementDialog. Agree logs status 1, fires
     * the callback and runs initSdks without touching the shown flag or Android ID; decline logs
     * status 0 and exits through the dialog.
     */
    public final void showDeclineDialog() {
        if (declineDialog == null) {
            declineDialog = new PrivacyAgreementDialog(activity);
            declineDialog.setAgreementListener(new SimpleCallback() {
                @Override
                public void onSuccess() {
                    LogManager.addDefaultActionLog(activity,
                            "-1",
                            "privacy_agreement_status",
                            "1",
                            LogFormatter.emptyLogRecord());
                    if (callback != null) {
                        callback.onAgree();
                        callback = null;
                    }
                    initSdks();
                }

                @Override
                public void onFailure() {
                    LogManager.addDefaultActionLog(activity,
                            "-1",
                            "privacy_agreement_status",
                            "0",
                            LogFormatter.emptyLogRecord());
                    declineDialog.exitApp();
                }
            });
        }
        declineDialog.show();
        // Text is set after show(), the same order checkPrivacy uses.
        declineDialog.setupHardcodedText();
    }

    /**
     * The flag is read on every call, so the first dialog appears whenever it is still false.
     */
    public void checkPrivacy() {
        if (!isPrivacyShown()) {
            privacyPending = true;
            getAgreementDialog().show();
            getAgreementDialog().setupStandardContent();
        } else {
            privacyPending = false;
        }
    }
}
