/*
 * Opens the login dialog from the playback page when the user is not logged in. Visitor mode shows
 * a toast instead of the dialog.
 */
package com.veldato.maiduidui.viewcontroller;

import androidx.lifecycle.LifecycleObserver;

import com.veldato.maiduidui.R;
import com.veldato.maiduidui.activity.BaseVideoPlayActivity;
import com.veldato.maiduidui.util.UserSession;

import app.common.ScreenUtil;
import app.common.toast.ToastUtils;
import app.login.LoginRouter;

/**
 * 播放页登录交互的控制器
 */
public class VideoLoginController implements LifecycleObserver {

    private BaseVideoPlayActivity activity;

    public VideoLoginController(BaseVideoPlayActivity activity) {
        this.activity = activity;
    }

    /**
     * Checks run in order: visitor mode shows the message and stops, a logged-in user stops with
     * no action, and a null activity stops. Otherwise the orientation check is skipped, the
     * activity's vod uuid is passed to LoginRouter.setLoginPhone, and the dialog opens with the
     * given source and the fixed "drama_detail_page" page name.
     */
    public void toLogin(String dialogOpenSource) {
        if (UserSession.isVisitorMode()) {
            ToastUtils.showShortMessage(activity, activity.getResources().getString(R.string.visitor_model_enter_full_to_login));
            return;
        }
        if (UserSession.isLoggedIn()) return;
        if (activity == null) return;
        ScreenUtil.setSkipOrientationCheck(true);
        LoginRouter.setLoginPhone(activity.getVodUuid());
        LoginRouter.showLoginDialog(activity, dialogOpenSource, "drama_detail_page");
    }

}
