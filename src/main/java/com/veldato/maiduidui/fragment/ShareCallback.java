/*
 * Handles the outcome of one share through ShareManager. It clears the static LiveConfig selection
 * flag for the platform just used, then checks LiveConfig.hasAnyLiveFlag() to decide whether to
 * share again or to start the live animation. The LiveConfig flags are the state shared between
 * share rounds.
 */
package com.veldato.maiduidui.fragment;

import androidx.annotation.NonNull;

import com.veldato.maiduidui.model.ShareResult;

import app.common.Logger;
import app.common.ShareManager;

import ad.shortvideo.pendant.LiveConfig;

public class ShareCallback implements ShareManager.ShareCallback {
    /**
     * The task supplies the fragment, activity and open-live result, which are passed unchanged to
     * whichever PreLiveFragment step runs next.
     */
    public final ShareTask shareTask;

    public ShareCallback(ShareTask shareTask) {
        this.shareTask = shareTask;
    }

    @Override
    public void onShareResult(@NonNull ShareResult result) {
        // 重置分享状态
        if (result.getmSHARE_media() != null) {
            Logger.info(PreLiveFragment.TAG, "分享结果:" + result.getmSHARE_media());
            // Only WEIXIN, WEIXIN_CIRCLE and SINA clear a flag; any other media leaves every flag
            // as it was.
            switch (result.getmSHARE_media()) {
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
        // Type 2 clears shareChatSelected, independently of the media check above.
        if (2 == result.getSharePlatformType()) {
            LiveConfig.shareChatSelected = false;
            Logger.info(PreLiveFragment.TAG, "分享结果:" + result.getSharePlatformType());
        }
        // Checked after the flags are cleared. While hasAnyLiveFlag() stays true, another round is
        // posted; otherwise the start animation runs.
        if (!LiveConfig.hasAnyLiveFlag()) {
            PreLiveFragment.startLiveAnimFor(shareTask.fragment, shareTask.result);
        } else {
            // Reuses the same task fields, so every round shares the same result from the same
            // activity.
            PreLiveFragment.startShareFor(shareTask.fragment, shareTask.result, shareTask.activity);
        }
    }
}
