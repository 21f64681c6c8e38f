/*
 * Shows the privacy consent dialogs for one activity and starts analytics and service SDKs once
 * the user agrees. showPrivacyDialogIfNeeded checks a stored flag and opens the policy dialog.
 * Declining that dialog leads to the experience dialog: declining there moves to experience mode,
 * and accepting there saves the consent. Every accept path runs initSdks and fires the optional
 * agreed listener once, then clears it. Dialogs are built lazily and keep their listeners, and the
 * static accessors let those listeners reach the controller's fields.
 */
package app.dlna2;

import android.os.Handler;

import com.veldato.maiduidui.activity.ExperienceModeActivity;
import com.veldato.maiduidui.base.BaseActivity;
import com.veldato.maiduidui.base.MddApplication;
import com.veldato.maiduidui.log.LogFormatter;
import com.veldato.maiduidui.util.UserSession;

import com.veldato.maiduidui.log.LogManager;
import app.callback.ActionListener;
import app.common.DebugLog2;
import app.common.DeviceIdProvider;
import app.dialog2.AgreementDialog;
import app.dialog2.PrivacyAgreementDialog;
import app.util.HkKeysKt;
import app.util5.DeviceInfo;
import app.util5.LegacySpUtil;

/**
 * 隐私弹窗管理协调类
 */
public class PrivacyDialogController {

    public PrivacyAgreementDialog privacyPolicyDialog;
    public PrivacyAgreementDialog agreementDialog;
    public AgreementDialog experienceDialog;
    public BaseActivity activity;

    /**
     * Static, so all instances share it. It is written only by showPrivacyDialogIfNeeded and is
     * not reset here when a dialog closes.
     */
    public static boolean privacyDialogShowing;
    /**
     * Bound to the looper of the thread that constructs the controller, which is where the delayed
     * SDK start runs.
     */
    public Handler handler = new Handler();

    public PrivacyDialogController.OnAgreedListener agreedListener;

    public PrivacyDialogController(BaseActivity activity) {
        this.activity = activity;
    }

    public final PrivacyAgreementDialog getPrivacyPolicyDialog() {
        // Built once; later calls return the same dialog with the same listener.
        if (privacyPolicyDialog == null) {
            privacyPolicyDialog = new PrivacyAgreementDialog(activity);
            privacyPolicyDialog.setOnDialogCommonListener(new ActionListener() {
                @Override
                public void onCancel() {
                    // In experience mode, declining does nothing further.
                    if (getActivity(PrivacyDialogController.this) instanceof ExperienceModeActivity) {
                        return;
                    }
                    showExperienceDialogOf(PrivacyDialogController.this);
                }

                @Override
                public void onConfirm() {
                    // Starts the SDKs, reads the Android ID and logs status 1; this path stores no
                    // consent flag itself.
                    initSdksOf(PrivacyDialogController.this);
                    DeviceInfo.initAndroidId(MddApplication.getApp());
                    //统计同意按钮
                    LogManager.logEvent(getActivity(PrivacyDialogController.this),
                            "-1",
                            "privacy_agreement_status",
                            "1",
                            LogFormatter.emptyLogRecord());

                    // One-shot: cleared after firing, so a later accept calls nothing unless a new
                    // listener is set.
                    if (getAgreedListener(PrivacyDialogController.this) != null) {
                        getAgreedListener(PrivacyDialogController.this).onAgreed();
                        assignAgreedListener(PrivacyDialogController.this, null);
                    }
                }

            });

        }
        return privacyPolicyDialog;
    }

    public final void initSdks() {
        MddApplication.getApp().initTalkingData();
        MddApplication.getApp().mddLogInit();

        // The device id reaches the app info model right away, while the remaining services wait
        // 500 ms on the handler.
        MddApplication.getApp().initAppInfoModel(new DeviceIdProvider(MddApplication.getApp()).getDeviceId());
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                MddApplication.getApp().startInitService(MddApplication.getApp());
                MddApplication.getApp().initSensors();
                DebugLog2.printToConsole("MddApplication", "其他sdk 和 网宿PCDN SDK 初始化 :" + System.currentTimeMillis());
            }
        }, 500);

    }

    public void release() {
        // Drops the activity and two of the dialogs; from then on the static accessors return null
        // for those fields.
        activity = null;
        agreementDialog = null;
        privacyPolicyDialog = null;
    }

    private AgreementDialog getExperienceDialog() {
        if (experienceDialog == null) {
            experienceDialog = new AgreementDialog(activity);
            experienceDialog.setOnDialogCommonListener(new ActionListener() {
                @Override
                public void onCancel() {
                    // Declining here opens experience mode and finishes the host activity.
                    ExperienceModeActivity.Companion.start(getActivity(PrivacyDialogController.this));
                    (getActivity(PrivacyDialogController.this)).finish();
                }

                @Override
                public void onConfirm() {

                    DeviceInfo.initAndroidId(MddApplication.getApp());

                    // Marks consent, then copies the stored version code into the local version
                    // key, or 0 if it is missing; a stored 3 becomes local 3.
                    LegacySpUtil.putBoolean("PRIVACY_AGREEMENT_DIALOG_SHOW", true);
                    LegacySpUtil.putInt("LOCAL_PRIVACY_AGREEMENT_VERSION", LegacySpUtil.getInt(HkKeysKt.remapKey("PRIVACY_AGREEMENT_VERSION_CODE"), 0));
                    // Leaves visitor mode before the SDKs start.
                    UserSession.setVisitorMode(false);

                    initSdksOf(PrivacyDialogController.this);

                    if (getAgreedListener(PrivacyDialogController.this) != null) {
                        getAgreedListener(PrivacyDialogController.this).onAgreed();
                        assignAgreedListener(PrivacyDialogController.this, null);
                    }
                }

            });
        }
        return experienceDialog;

    }

    public final void showExperienceDialog() {
        AgreementDialog dialog = getExperienceDialog();
        dialog.show();
    }

    public final void showAgreementDialog() {
        // Built once; every call shows it again with the privacy content.
        if (agreementDialog == null) {
            agreementDialog = new PrivacyAgreementDialog(activity);
            agreementDialog.setOnDialogCommonListener(new ActionListener() {
                @Override
                public void onCancel() {
                    //统计不同意按钮
                    LogManager.logEvent(getActivity(PrivacyDialogController.this),
                            "-1",
                            "privacy_agreement_status",
                            "0",
                            LogFormatter.emptyLogRecord());

                    // Declining logs status 0 before the dialog exits the app.
                    getAgreementDialog(PrivacyDialogController.this).exitApp();
                }

                @Override
                public void onConfirm() {
                    initSdksOf(PrivacyDialogController.this);

                    //统计同意按钮
                    LogManager.logEvent(getActivity(PrivacyDialogController.this),
                            "-1",
                            "privacy_agreement_status",
                            "1",
                            LogFormatter.emptyLogRecord());

                    if (getAgreedListener(PrivacyDialogController.this) != null) {
                        getAgreedListener(PrivacyDialogController.this).onAgreed();
                        assignAgreedListener(PrivacyDialogController.this, null);
                    }
                }


            });
        }
        agreementDialog.show();
        agreementDialog.showPrivacyContent();
    }


    public void showPrivacyDialogIfNeeded() {
        // Reads the flag that the experience dialog's accept writes; a missing flag defaults to
        // false and the dialog is shown.
        if (!isPrivacyAgreed()) {
            privacyDialogShowing = true;
            getPrivacyPolicyDialog().show();
            // Called after show, on the same lazily built dialog.
            getPrivacyPolicyDialog().showAgreementContent();

        } else {
            privacyDialogShowing = false;
        }
    }

    /**
     * Static forwarders used by the anonymous listeners. They read fields at call time, so after
     * release() these return null.
     */
    public static BaseActivity getActivity(PrivacyDialogController mainHomePresenter) {
        return mainHomePresenter.activity;
    }

    public static PrivacyDialogController.OnAgreedListener getAgreedListener(PrivacyDialogController mainHomePresenter) {
        return mainHomePresenter.agreedListener;
    }

    public static void initSdksOf(PrivacyDialogController mainHomePresenter) {
        mainHomePresenter.initSdks();
    }

    public static PrivacyAgreementDialog getAgreementDialog(PrivacyDialogController mainHomePresenter) {
        return mainHomePresenter.agreementDialog;
    }

    public static void assignAgreedListener(PrivacyDialogController mainHomePresenter, PrivacyDialogController.OnAgreedListener onAgreedListener) {
        mainHomePresenter.agreedListener = onAgreedListener;
    }

    public static void showExperienceDialogOf(PrivacyDialogController mainHomePresenter) {
        mainHomePresenter.showExperienceDialog();
    }


    public static boolean isPrivacyDialogShowing() {
        return privacyDialogShowing;
    }

    /**
     * Backed by the same preference key the experience dialog's accept writes.
     */
    public boolean isPrivacyAgreed() {
        return LegacySpUtil.getBooleanOrDefault("PRIVACY_AGREEMENT_DIALOG_SHOW", false);
    }


    public void setOnAgreedListener(PrivacyDialogController.OnAgreedListener agreedListener) {

        // Replaces any pending listener; an accept fires it once and then clears it.
        this.agreedListener = agreedListener;
    }

    public interface OnAgreedListener {
        void onAgreed();
    }
}
