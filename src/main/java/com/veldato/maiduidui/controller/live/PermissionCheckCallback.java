/*
 * Bridges the permission check to the link-mic controller for one invite. When permission is
 * granted, it sends the accept request and chains AcceptInviteCallback to handle the result. A
 * "forbidPermissions" denial rejects the invite with loading shown and the state reset; any other
 * denial is only logged.
 */
package com.veldato.maiduidui.controller.live;

import app.common.DebugLog2;
import check.PermissionCallback;

import com.veldato.maiduidui.libs.im.model.content.LinkMicMsgCt;

public class PermissionCheckCallback extends PermissionCallback {
    public final LiveLinkMicController controller;
    public final LinkMicMsgCt linkMsg;

    public PermissionCheckCallback(LiveLinkMicController controller, LinkMicMsgCt linkMsg) {
        this.controller = controller;
        this.linkMsg = linkMsg;
    }

    @Override
    public void onGranted() {
        controller.acceptLinkMicInvite(
                linkMsg.getLinkInfo().getLinkUuid(),
                linkMsg.getPkType(),
                new AcceptInviteCallback(this)
        );
    }

    @Override
    public void onDenied(String message) {
        DebugLog2.printMessage("LiveLinkMicController", message);

        // 拒绝了权限
        if ("forbidPermissions".equals(message)) {
            controller.rejectLinkMicInvite(
                    true,
                    true,
                    linkMsg.getLinkInfo().getLinkUuid(),
                    null
            );
        }
    }
}
