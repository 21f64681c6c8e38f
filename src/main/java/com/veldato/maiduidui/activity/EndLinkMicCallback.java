/*
 * Handles the reply to a forced end-of-link-mic request made by the click listener that created
 * it. Both result callbacks either end the local link mic for the captured role and dismiss the
 * listener's dialog, or show a toast. onRelease shows the room's loading dialog and onBound hides
 * it.
 */
package com.veldato.maiduidui.activity;

import android.app.Activity;

import ad.reward.BindingNode;
import app.common.toast.ToastUtils;
import app.network.Resource;

import com.veldato.maiduidui.controller.live.LiveLinkMicController;
import com.veldato.maiduidui.http.model.EndLinkMicResult;

public class EndLinkMicCallback extends BindingNode<EndLinkMicResult> {

	public final LinkMicClickListener linkMicClickListener;
	public final LiveLinkMicController.LinkMicRole role;

	@Override
	public void onBound() {
		super.onBound();
		this.linkMicClickListener.pushOrPullEventHandler.liveRoomActivity.hideLoadingDialog();
	}

	@Override
	public void bindContent(Resource<EndLinkMicResult> resource) {

		// A reply the controller classes as a link-mic busy error takes the same path as success:
		// the local link is ended for the role and the dialog is closed.
		if (LiveLinkMicController.getInstance().isLinkMicBusyError(resource)) {
			this.linkMicClickListener.pushOrPullEventHandler.liveRoomActivity.endLocalLinkMic(role);
			this.linkMicClickListener.dialog.dismiss();
		} else {
			Activity activity = this.linkMicClickListener.pushOrPullEventHandler.liveRoomActivity.context;
			// When the reply carries no message, a fixed fallback text is shown, so the toast
			// never receives a null string.
			ToastUtils.showPlaceholder(activity, resource.message == null ? "退出连麦失败" : resource.message);
		}

	}

	@Override
	public void onRelease() {
		super.onRelease();
		this.linkMicClickListener.pushOrPullEventHandler.liveRoomActivity.showLoadingDialog();
	}

	@Override
	public void enableContent(Resource<EndLinkMicResult> resource) {

		// Success needs both a non-null payload and a result code of exactly 1. A null payload or
		// any other code, such as 0, falls through to the toast.
		if (resource.data!=null && resource.data.getResult() == 1) {
			//退出连麦成功
			this.linkMicClickListener.pushOrPullEventHandler.liveRoomActivity.endLocalLinkMic(role);
			this.linkMicClickListener.dialog.dismiss();
		} else {
			Activity activity = this.linkMicClickListener.pushOrPullEventHandler.liveRoomActivity.context;
			ToastUtils.showPlaceholder(activity, resource.message == null ? "退出连麦失败" : resource.message);
		}
	}

	public EndLinkMicCallback(LinkMicClickListener linkMicClickListener, LiveLinkMicController.LinkMicRole role) {
		this.linkMicClickListener = linkMicClickListener;
		this.role = role;
	}

}
