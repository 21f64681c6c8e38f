/*
 * Finishes accepting a link-mic invite once the accept request returns, as the next node chained
 * after the controller's own logging node. It resets to idle with a dialog in one hook and moves
 * into linking and joins the stream in the other.
 */
package com.veldato.maiduidui.controller.live;

import ad.reward.BindingNode;

import app.network.Resource;

import com.veldato.maiduidui.libs.im.model.content.LinkMicMsgCt;

public class AcceptInviteCallback extends BindingNode<LinkMicMsgCt> {
    public final PermissionCheckCallback permissionCallback;

    public AcceptInviteCallback(PermissionCheckCallback permissionCallback) {
        this.permissionCallback = permissionCallback;
    }

    @Override
    public void bindContent(Resource<LinkMicMsgCt> resource) {
        // Error codes 60010 to 60012 show the rejected dialog for the inviting member; any other
        // outcome here shows the type-12 dialog. Both reset the state to IDEL.
        if (permissionCallback.controller.isLinkMicBusyError(resource)) {
            permissionCallback.controller.linkMicDialogs.showRejectedDialog(
                    permissionCallback.linkMsg == null ? null : permissionCallback.linkMsg.getLinkMember()
            );
        } else {
            permissionCallback.controller.linkMicDialogs.showAcceptDialog(permissionCallback.linkMsg);
        }
    }

    @Override
    public void enableContent(Resource<LinkMicMsgCt> resource) {
        // LINKING is set before joining, so a later event-3 message finds the state already
        // LINKING and does not start a second join.
        permissionCallback.controller.setLinkMicState2(LiveLinkMicController.LinkMicState.LINKING);
        permissionCallback.controller.joinLinkMic(
                resource.data,
                resource.data == null ? null : resource.data.getPkInfo()
        );
        permissionCallback.controller.dismissStateDialog();
    }
}
