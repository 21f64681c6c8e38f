/*
 * Receives each share result and clears the LiveConfig flag for the platform just used: WEIXIN,
 * WEIXIN_CIRCLE or SINA by media, or chat by platform type 2. It then starts the push animation if
 * no flag remains, or posts the next delayed share through the fragment, so the chain repeats once
 * per remaining flag.
 */
package com.veldato.maiduidui.fragment;

import androidx.annotation.NonNull;

import com.veldato.maiduidui.model.ShareResult;

import ad.shortvideo.pendant.LiveConfig;

import app.common2.DebugLog;
import app.common.ShareManager;

/**
 *  分享回调结果
 * */
public class ShareResultListener implements ShareManager.ShareCallback {
    /**
     * 创建回调
     */
    ShareResultListener(DelayedShareTask t) {
        this.task = t;
    }

    /**
     * Supplies the fragment, activity and open-live result needed to continue the chain.
     */
    private final DelayedShareTask task;

    @Override
    public void onShareResult(@NonNull ShareResult _shareResult) {
        // A null media value skips the switch, and only the platform type check below can clear a
        // flag.
        if (_shareResult.getmSHARE_media() != null) {
            DebugLog.logVerbose(PreLiveFragment.TAG, "分享结果:" + _shareResult.getmSHARE_media());
            switch (_shareResult.getmSHARE_media()) {
                case WEIXIN:
                    LiveConfig.shareWeixinSelected = false;
                    break;
                case WEIXIN_CIRCLE:
                    LiveConfig.shareWeixinFriendSelected = false;
                    break;
                case SINA:
                    LiveConfig.shareWeiboSelected = false;
                    break;
                default:
                    break;
            }
        }

        // Type 2 clears shareChatSelected.
        if (2 == _shareResult.getSharePlatformType()) {
            LiveConfig.shareChatSelected = false;
            DebugLog.logVerbose(PreLiveFragment.TAG, "分享结果:" + _shareResult.getSharePlatformType());
        }
        // 没有分享
        if (!LiveConfig.hasAnyLiveFlag()) {
            PreLiveFragment.startLiveAnimFor(task.fragment, task.model);
        } else {
            //还有待分享的平台，继续分享
            PreLiveFragment.startShareFor(task.fragment, task.model, task.activity);
        }
    }
}
