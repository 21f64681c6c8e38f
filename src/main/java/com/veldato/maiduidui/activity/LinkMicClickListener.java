/*
 * Click handler that ends an active link mic. It acts only when both the room's event handler and
 * the shared LiveLinkMicController report an ongoing link. It may first restart the anchor's own
 * push, then asks the controller to force-end the link by its uuid. It passes an
 * EndLinkMicCallback, which reads this listener's handler and dialog back through its public
 * fields.
 */
package com.veldato.maiduidui.activity;

import android.view.View;

import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.veldato.maiduidui.controller.live.LiveLinkMicController;

import app.common.LiveSessionManager;
import app.dialog2.CommonDialog;
import app.util5.LogHelper;

public class LinkMicClickListener implements View.OnClickListener {
    public final LiveRoomActivity.PushOrPullEventHandler pushOrPullEventHandler;
    public final CommonDialog dialog;

    @Override
    @SensorsDataInstrumented
    public void onClick(View v) {
        // Push states 0 and 2 both count as failed here; any other value is treated as a normal
        // push.
        boolean isPushExceptionState = pushOrPullEventHandler.pushState == 0 || pushOrPullEventHandler.pushState == 2;
        // The role is read before the end request is sent, so the callback ends the local link for
        // the role held at click time.
        LiveLinkMicController.LinkMicRole role = LiveLinkMicController.getInstance().getLinkMicRole();
        if (pushOrPullEventHandler.isLinking() && LiveLinkMicController.getInstance().getLinkMicState() == LiveLinkMicController.LinkMicState.LINKING) {
            // 主播自己推流失败--》重试
            if (LiveSessionManager.getInstance().isAnchorSelf() && isPushExceptionState) {
                if (pushOrPullEventHandler.liveRoomActivity.pusherController != null) {
                    // Only state 2 is moved to 1 before restarting; state 0 is left as it is and
                    // startPush is called anyway.
                    if (pushOrPullEventHandler.pushState == 2) {
                        pushOrPullEventHandler.pushState = 1;
                    }
                    LogHelper.logDebug("PushOrPullEventHandler", "退出连麦，主播自己推流失败--》重试");
                    pushOrPullEventHandler.liveRoomActivity.pusherController.startPush();
                }
            }
            // 结束连麦
            if (pushOrPullEventHandler.linkMicMsg != null) {
                LiveLinkMicController.getInstance().endLinkMicForce(pushOrPullEventHandler.linkMicMsg.getLinkInfo().getLinkUuid(), new EndLinkMicCallback(this, role));
            }
        }
        // Tracking runs for every click, whether or not any branch above acted.
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }

    public LinkMicClickListener(LiveRoomActivity.PushOrPullEventHandler pushOrPullEventHandler, CommonDialog dialog) {
        this.pushOrPullEventHandler = pushOrPullEventHandler;
        this.dialog = dialog;
    }
}
