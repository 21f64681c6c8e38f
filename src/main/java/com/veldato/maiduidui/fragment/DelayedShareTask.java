/*
 * Runnable that PreLiveFragment.startShare posts with a 1000 ms delay. When it runs, it passes the
 * share info from the open-live result to ShareManager, with a ShareResultListener that holds this
 * task so the chain can continue.
 */
package com.veldato.maiduidui.fragment;

import com.veldato.maiduidui.activity.LiveRoomActivity;
import com.veldato.maiduidui.http.model.OpenLiveResultModel;

import app.common.ShareManager;

/**
 * 延时分享任务
 */
public class DelayedShareTask implements Runnable {

    /**
     * All three fields are read back by ShareResultListener after each share finishes.
     */
    final PreLiveFragment    fragment;
    final LiveRoomActivity   activity;
    final OpenLiveResultModel model;

    /**
     * 创建延迟任务
     * */
    DelayedShareTask(PreLiveFragment f, LiveRoomActivity a, OpenLiveResultModel m) {
        this.fragment = f;
        this.activity = a;
        this.model    = m;
    }

    @Override
    public void run() {
        ShareManager.getInstance().share(activity, model.getShareInfo(), new ShareResultListener(this));
    }
}
