/*
 * Coordinates the home screen's popups through the view model's popup controller, which tracks
 * each popup by a string tag ("PUSH_DIALOG", "CHILD_MODE_DIALOG", "FLOAT_AD") and moves it between
 * waiting, enabled, running, finished and without-show states. Enabling a tag hands over a
 * Runnable that tries to show the popup and then reports running or without-show. The constructor
 * starts the notification-permission popup and registers a callback, so each status change is
 * forwarded to the current first-tab fragment. Tab changes drive the push popup, the float ad
 * position and the readiness of the xad float controller. initFloatController must run before
 * onTabEntranceChanged, because that method dereferences xadFloatController without a null check.
 */
package com.veldato.maiduidui.controller;

import android.content.DialogInterface;
import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;

import app.account.LifecycleListener;
import com.veldato.maiduidui.log.LogManager;
import app.navigation.MddRouter;
import app.util5.DateUtils2;
import app.util5.LegacySpUtil;
import router.navigation.NavigationOptions;

import com.veldato.maiduidui.MainHomeActivity;
import com.veldato.maiduidui.base.MddApplication;
import com.veldato.maiduidui.common.dialog.BaseCenterDialog;
import com.veldato.maiduidui.dialog.ChildModelGuideDialog;
import com.veldato.maiduidui.fragment.FragmentMainFirstTab;
import com.veldato.maiduidui.http.model.TabEntrance;
import com.veldato.maiduidui.log.LogFormatter;
import com.veldato.maiduidui.util.UserSession;
import com.veldato.maiduidui.viewmodel.MainHomeViewModel;

public class MainHomePopupController implements LifecycleListener {

    public final MainHomeActivity activity;
    public final MainHomeViewModel viewModel;

    /**
     * Stays null until initFloatController runs, so onDestroy checks it before use.
     */
    public XADFloatController xadFloatController;

    /**
     * Injected through setFloatAdController; when it is absent at a tab change, the FLOAT_AD tag
     * is marked finished instead.
     */
    public FloatAdController floatAdController;

    public RequestNotificationPermissionController notificationPermissionController ;

    public MainHomePopupController(@NonNull MainHomeActivity activity, @NonNull MainHomeViewModel viewModel){
        this.activity = activity;
        this.viewModel = viewModel;

        // The permission popup is requested as soon as the controller is built, and its results
        // come back through onRequestPermissionsResult.
        notificationPermissionController = new RequestNotificationPermissionController(activity);
        notificationPermissionController.showPermissionPopup();



        // Every popup show or hide reported by the popup controller is passed on to the fragment
        // that is current at that moment.
        viewModel.getPopupController().setPopupStatusChangeCallback((isShowing , tag)->{
            onPopupStatusChanged(isShowing, tag);
        });
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {

    }

    @Override
    public void onDestroy() {
        if(xadFloatController!=null){
            xadFloatController.onDestroy();
        }
        if(floatAdController!=null){
            floatAdController.onDestroy();
        }
    }

    /**
     * The first call (old tab null) uses source 0, which asks PushPopupController to decide. Later
     * changes use source 2, which enables the push popup directly. The float ad moves only on the
     * first call or when the tab uuid differs. tabInfo must be non-null.
     */
    public void onTabEntranceChanged(TabEntrance oldTabInfo, TabEntrance tabInfo){
        if(null == oldTabInfo){
            checkPopupForTab(0);
        }else {
            checkPopupForTab(2);
        }
        if (oldTabInfo == null || !oldTabInfo.getUuid().equals(tabInfo.getUuid())) {
            if(floatAdController != null){
                floatAdController.setAdPosition(tabInfo.getEntranceType());
            }else{
                viewModel.getPopupController().changeToFinishStatus("FLOAT_AD");
            }
        }
        // Entrance type -100 or 3 marks the xad float as not ready; every other type marks it
        // ready.
        if(tabInfo.getEntranceType()==-100|| tabInfo.getEntranceType()==3){
            xadFloatController.setReady(false);
        }else {
            xadFloatController.setReady(true);
        }
    }

    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults){
        if(notificationPermissionController!=null){
            notificationPermissionController.onRequestPermissionsResult(requestCode, permissions, grantResults);
        }

    }

    private void onPopupStatusChanged(boolean isShowing, String tag) {
        changeFragmentDialogVisibility(activity.getCurrentFragment(), isShowing, tag);

    }

    /**
     * Offers the child-mode guide at most once per calendar day, as a formatted date string
     * compared with the stored one, and only outside youth mode and not on the app's first run; in
     * every other case the tag is marked without-show.
     */
    public void checkChildModeGuide() {

        if (!UserSession.isYouthModeLoggedIn() && !MddApplication.isFirstRunApp) {
            String nowTime = DateUtils2.formatDateOnly(System.currentTimeMillis());
            String lastTime = LegacySpUtil.getString("GUIDE_CHILD_MODEL_LAST_TIME");
            if (!nowTime.equals(lastTime)) {
                viewModel.getPopupController().changeToEnableStatus("CHILD_MODE_DIALOG", childModeDialogRunnable);
                return;
            }
        }
        viewModel.getPopupController().changeToWithoutShowStatus("CHILD_MODE_DIALOG");
    }

    /**
     * If a push request is already in flight, or the source is 2, the push popup is enabled at
     * once. Otherwise the tag is held in waiting while triggerPopup runs. Both the result and the
     * failure path enable it, because pushDialogRunnable's tryShowPopup makes the final decision
     * and needShown is not used.
     */
    public void checkPopupForTab(int source) {
        if (PushPopupController.getInstance().isRequesting()) {
            enablePushDialog();
            return;
        }
        if (source == 2) {
            enablePushDialog();
            return;
        }

        PushPopupController.PopupCallback callback = new PushPopupController.PopupCallback() {
            @Override
            public void onResult(boolean needShown) {
                enablePushDialog();
            }

            @Override
            public void onFailed() {
                enablePushDialog();
            }
        };
        waitPushDialog();

        PushPopupController.getInstance().triggerPopup(source, callback);
    }

    public final Runnable pushDialogRunnable = new Runnable() {
        @Override
        public void run() {
            // tryShowPopup decides whether the tag moves to running or to without-show.
            if (PushPopupController.getInstance().tryShowPopup()) {
                viewModel.getPopupController().changeToRunningStatus("PUSH_DIALOG");
            } else {
                viewModel.getPopupController().changeToWithoutShowStatus("PUSH_DIALOG");
            }
        }
    };

    public final Runnable childModeDialogRunnable = new Runnable() {
        @Override
        public void run() {
            // The date is saved when the dialog is about to show, not when it is enabled, so a day
            // on which the guide never reached the screen can still offer it later.
            LegacySpUtil.putString("GUIDE_CHILD_MODEL_LAST_TIME", DateUtils2.formatDateOnly(System.currentTimeMillis()));

            ChildModelGuideDialog guideDialog = new ChildModelGuideDialog();
            guideDialog.setOnDialogListener(new BaseCenterDialog.OnDialogListener() {
                @Override
                public void onShowError(Exception e) {
                    // A failure to show ends the tag, so the popup controller is not left in the
                    // running state.
                    viewModel.getPopupController().changeToFinishStatus("CHILD_MODE_DIALOG");
                }

                @Override
                public void onShow(DialogInterface dialog) {
                }

                @Override
                public void onDismiss(DialogInterface dialog) {
                    // Tapping open logs the event and switches to child mode with request code
                    // 1000; in that branch the tag is not marked finished here.
                    if (guideDialog.isClickOpenButton()) {
                        LogManager.logEvent(MddApplication.getApp(), "-1", "teenager_model_enter_click", "-1",
                                LogFormatter.tabInfoToLog(activity.getCurrentTabLogInfo()));
                        MddRouter.getServiceFromBuilder(new NavigationOptions().setRequestCode(1000)).switchChildMode(Boolean.TRUE);
                    } else {
                        viewModel.getPopupController().changeToFinishStatus("CHILD_MODE_DIALOG");
                    }
                }

            });
            guideDialog.showAllowingStateLoss(activity.getSupportFragmentManager());

            // The tag is marked running only after the show call, which uses state-loss-tolerant
            // commit so it does not throw after onSaveInstanceState.
            viewModel.getPopupController().changeToRunningStatus("CHILD_MODE_DIALOG");
        }
    };

    /**
     * Only FragmentMainFirstTab receives visibility changes; a null fragment or any other fragment
     * type is ignored.
     */
    public void changeFragmentDialogVisibility(Fragment fragment, boolean isShowing, String tag) {
        if (fragment == null) {
            return;
        }
        if (!(fragment instanceof FragmentMainFirstTab)) {
            return;
        }
        FragmentMainFirstTab firstTab = (FragmentMainFirstTab) fragment;
        firstTab.changeDialogVisibleStatus(isShowing, tag);
    }

    public void finishPushDialogStatus(){
        viewModel.getPopupController().changeToFinishStatus("PUSH_DIALOG");
    }
    public void enablePushDialog(){
        viewModel.getPopupController().changeToEnableStatus("PUSH_DIALOG",pushDialogRunnable);
    }
    public void waitPushDialog(){
        viewModel.getPopupController().changeToWaitingStatus("PUSH_DIALOG");
    }

    /**
     * Does the same as enablePushDialog, enabling the tag again with the same runnable.
     */
    public void reenablePushDialog(){
        viewModel.getPopupController().changeToEnableStatus("PUSH_DIALOG",pushDialogRunnable);
    }

    public void initFloatController() {
        // onCreate is called right away with a null bundle, since the new controller is not tied
        // to the activity's own lifecycle callbacks.
        xadFloatController = new XADFloatController(activity,viewModel);
        xadFloatController.onCreate(null);
    }
    public void setFloatAdController(FloatAdController floatAdController) {
        this.floatAdController = floatAdController;
    }

}
