/*
 * Five playback events from a poster ad: impression, click, start, progress as a long, and end
 * with an error flag.
 */
package com.veldato.maiduidui.core.modules.third_business_ad_interface.poster_ad;

/**
 * 功能描述：第三方私有广告回调接口
 */
public interface OnPosterAdPlayEventListener {

    void onAdImpressed();

    void onAdClicked();

    void onAdPlayStart();

    void onAdProgress(long pro);

    void onAdPlayEnd(boolean isError);
}
