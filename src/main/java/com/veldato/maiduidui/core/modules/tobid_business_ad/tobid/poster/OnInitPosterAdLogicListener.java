/*
 * Callback that reports whether third-party poster ads should be initialized and how many to load.
 */
package com.veldato.maiduidui.core.modules.tobid_business_ad.tobid.poster;

public interface OnInitPosterAdLogicListener {
    /**
     * 初始化海报广告，是否要初始化第三方
     */
    void onNeedInitThirdPosterAd(boolean isInitThirdPosterAd,int needPosterLoadAdCount);
}
