/*
 * Mutable bag of live streaming settings with built-in defaults, read and written through plain
 * getters and setters that do no range checks. Two settings differ. The adaptive anchor quality
 * starts as null and, on its first read, copies the anchor push quality. The pre-link quality is a
 * nullable Integer with no default, so callers must handle null. A single instance is handed out
 * by ICommonRoom.getLiveCoreConfig.
 */
package com.veldato.maiduidui.videoplayer.live.mdd.model;

public class LiveCoreConfig {

    /**************直播相关配置参数list*************/
    private int videoEncodeGop = 5;
    private int autoAdjustCacheTime = 1;
    /**
     * Min and max are stored separately, and neither setter checks that min stays at or below max.
     */
    private int minAutoAdjustCacheTime = 1;  // 调整最小Cache
    private int maxAutoAdjustCacheTime = 5;  // 调整最大Cache
    /**
     * Preview defaults to 3 while both anchor and co-anchor pushes default to 4.
     */
    private int pushVideoQuality = 3;//预览分辨率
    private int anchorPushVideoQuality = 4;//主播自身推流分辨率
    private int audiencePushVideoQuality = 4;//连麦推流分辨率
    private int pushConnectRetryCount = 10;//推流重试次数
    private int pushConnectRetryInterval = 6;//推流重试间隔
    private int pullConnectRetryCount = 10;//拉流重试次数
    private int pullConnectRetryInterval = 6;//拉流重试间隔
    /**
     * Boxed so that null can mean no value has been saved yet.
     */
    private Integer beforeLinkMicPushVideoQuality;//连麦前分辨率
    /**
     * Null until first read or set. After that it holds its own value and stops following
     * anchorPushVideoQuality.
     */
    private Integer mAjudstAnchorPushVideoQuality = null; //主播自身推流自适应分辨率

    /**
     * Lazily seeds itself from anchorPushVideoQuality. With defaults, the first call stores and
     * returns 4. If setAnchorPushVideoQuality(2) runs before that first call, it returns 2
     * instead, but if it runs after, this keeps returning 4.
     */
    public int getAjudstAnchorPushVideoQuality() {
        if (mAjudstAnchorPushVideoQuality == null) {
            mAjudstAnchorPushVideoQuality = anchorPushVideoQuality;
        }
        // The field cannot be null here because the branch above fills it, so unboxing cannot
        // throw.
        return mAjudstAnchorPushVideoQuality;
    }

    /**
     * @param ajudstAnchorPushVideoQuality 自适应主播自身推流分辨率
     * */
    public void setAjudstAnchorPushVideoQuality(int ajudstAnchorPushVideoQuality) {
        // Overrides the lazy seed. Once set, the field cannot be put back to null, so later anchor
        // quality changes no longer reach the getter.
        this.mAjudstAnchorPushVideoQuality = ajudstAnchorPushVideoQuality;
    }

    public void setVideoEncodeGop(int videoEncodeGop) {
        this.videoEncodeGop = videoEncodeGop;
    }

    public void setAutoAdjustCacheTime(int autoAdjustCacheTime) {
        this.autoAdjustCacheTime = autoAdjustCacheTime;
    }

    public void setMinAutoAdjustCacheTime(int minAutoAdjustCacheTime) {
        this.minAutoAdjustCacheTime = minAutoAdjustCacheTime;
    }

    public void setMaxAutoAdjustCacheTime(int maxAutoAdjustCacheTime) {
        this.maxAutoAdjustCacheTime = maxAutoAdjustCacheTime;
    }

    public void setPushVideoQuality(int pushVideoQuality) {
        this.pushVideoQuality = pushVideoQuality;
    }

    public void setPushConnectRetryCount(int pushConnectRetryCount) {
        this.pushConnectRetryCount = pushConnectRetryCount;
    }

    public void setPushConnectRetryInterval(int pushConnectRetryInterval) {
        this.pushConnectRetryInterval = pushConnectRetryInterval;
    }

    public void setPullConnectRetryCount(int pullConnectRetryCount) {
        this.pullConnectRetryCount = pullConnectRetryCount;
    }

    public void setPullConnectRetryInterval(int pullConnectRetryInterval) {
        this.pullConnectRetryInterval = pullConnectRetryInterval;
    }

    /**
     * Changes only the base value. An adaptive quality that was already read or set keeps its own
     * value.
     */
    public void setAnchorPushVideoQuality(int anchorPushVideoQuality) {
        this.anchorPushVideoQuality = anchorPushVideoQuality;
    }

    public void setAudiencePushVideoQuality(int audiencePushVideoQuality) {
        this.audiencePushVideoQuality = audiencePushVideoQuality;
    }


    /**
     * Accepts null, which marks the value as unset again.
     */
    public void setBeforeLinkMicPushVideoQuality(Integer beforeLinkMicPushVideoQuality) {
        this.beforeLinkMicPushVideoQuality = beforeLinkMicPushVideoQuality;
    }

    public int getVideoEncodeGop() {
        return videoEncodeGop;
    }


    public int getAutoAdjustCacheTime() {
        return autoAdjustCacheTime;
    }

    public int getMinAutoAdjustCacheTime() {
        return minAutoAdjustCacheTime;
    }

    public int getMaxAutoAdjustCacheTime() {
        return maxAutoAdjustCacheTime;
    }

    public int getPushVideoQuality() {
        return pushVideoQuality;
    }

    public int getPushConnectRetryCount() {
        return pushConnectRetryCount;
    }

    public int getPushConnectRetryInterval() {
        return pushConnectRetryInterval;
    }

    public int getPullConnectRetryCount() {
        return pullConnectRetryCount;
    }

    public int getPullConnectRetryInterval() {
        return pullConnectRetryInterval;
    }

    public int getAnchorPushVideoQuality() {
        return anchorPushVideoQuality;
    }

    public int getAudiencePushVideoQuality() {
        return audiencePushVideoQuality;
    }


    /**
     * May return null; assigning it to an int without a check throws a NullPointerException.
     */
    public Integer getBeforeLinkMicPushVideoQuality() {
        return beforeLinkMicPushVideoQuality;
    }
}
