/*
 * Runnable that shares the open-live result's share info from the given activity through the
 * ShareManager singleton, and routes the outcome to a ShareCallback.
 */
package com.veldato.maiduidui.fragment;

import com.veldato.maiduidui.activity.LiveRoomActivity;
import com.veldato.maiduidui.http.model.OpenLiveResultModel;

import app.common.ShareManager;

public class ShareTask implements Runnable {
    public final PreLiveFragment fragment;
    public final LiveRoomActivity activity;
    public final OpenLiveResultModel result;

    public ShareTask(PreLiveFragment fragment, LiveRoomActivity activity, OpenLiveResultModel result) {
        this.fragment = fragment;
        this.activity = activity;
        this.result = result;
    }

    @Override
    public void run() {
        // Each run creates a new callback that refers back to this task, so it can reach the same
        // fragment, activity and result.
        ShareManager.getInstance().share(activity, result.getShareInfo(), new ShareCallback(this));
    }


}
