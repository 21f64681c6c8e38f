/*
 * Adapts a rewarded video ad from the channel SDK to the mediation base class. loadAd reads
 * placementId from serverExtra, builds an AdSlot with the user id and the serialized local extras,
 * and asks the SDK for a rewarded video. The load callback stores the ad in ptgRewardVideoAd and
 * attaches a listener that forwards show, click, close, completion, reward and playback errors to
 * the base class's call* methods. It then reports an eCPM bid when bidding and signals load
 * success. showAd, isReady, getChannelObject and notifyBiddingResult all read that stored ad, so
 * they only act on a real ad after a successful load and before destroyAd clears it.
 */
package com.velrilio.fanwei;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;

import com.czhj.sdk.common.json.JSONSerializer;
import com.ptg.adsdk.lib.PtgAdSdk;
import com.ptg.adsdk.lib.interf.PtgRewardVideoAd;
import com.ptg.adsdk.lib.model.AdError;
import com.ptg.adsdk.lib.model.AdSlot;
import com.ptg.adsdk.lib.provider.PtgAdNative;
import com.velrilio.sdk.base.TBError;
import com.velrilio.sdk.base.WMAdapterError;
import com.velrilio.sdk.common.logger.LogFactory;
import com.velrilio.sdk.common.util.JsonUtil;
import com.velrilio.sdk.custom.WMCustomRewardAdapter;
import com.velrilio.sdk.models.BidPrice;
import com.velrilio.sdk.models.WMBidResult;

import java.util.HashMap;
import java.util.Map;

/**
 * 激励视频广告适配器
 */
public class RewardAdAdapter extends WMCustomRewardAdapter {
    private static final String TAG = "fanwei.RewardAdAdapter";

    /**
     * Set only in onRewardVideoAdLoad with a non-null ad and cleared in destroyAd; while it is
     * null, isReady returns false and showAd reports a not-ready play error.
     */
    private PtgRewardVideoAd ptgRewardVideoAd;
    /**
     * Kept after loadAd only so showAd can log which placement it is showing.
     */
    private String placementId;

    @Override
    public void destroyAd() {
        // The base class is released first; nulling the field afterwards makes isReady false and
        // getChannelObject return null for any later call.
        super.destroyAd();
        if (ptgRewardVideoAd != null) {
            ptgRewardVideoAd.destroy();
            ptgRewardVideoAd = null;
        }
    }


    @Override
    public void loadAd(Context context, Map<String, Object> localExtra, Map<String, Object> serverExtra) {
        try {
            // 渠道所需广告位等参数
            placementId = (String) serverExtra.get("placementId");
            LogFactory.getLogger().i(TAG, () -> "loadAd: "+placementId);
            // TextUtils.isEmpty treats both null and "" as missing, so the failure is reported
            // with internal code 141 and no SDK request is made.
            if (TextUtils.isEmpty(placementId)) {
                TBError tbError = TBError.ERROR_ADN_LOAD.copy();
                tbError.setInternalCode(141);
                tbError.setMessage(tbError.getMessage() + ": 传入的渠道代码位等参数为空");
                callLoadFail(new WMAdapterError(tbError.getErrorCode(), tbError.getExtraErrorCode(), tbError.getMessage()));
                return;
            }
            AdSlot.Builder builder = new AdSlot.Builder()
                    .setPtgSlotId(placementId)
                    .setUserID(getUserId());
            // The local extras are sent as the slot's media extra only when present; a null map
            // leaves the media extra unset.
            if (localExtra != null){
                JsonUtil.mapToJson(localExtra);
                builder.setMediaExtra(JSONSerializer.Serialize(localExtra));
            }
            AdSlot adSlot = builder.build();
            // The result comes back through this listener rather than a return value, and exactly
            // one of onError or onRewardVideoAdLoad drives the base class's load outcome.
            PtgAdSdk.get().loadRewardVideoAd(context, adSlot, new PtgAdNative.RewardVideoAdListener() {
                @Override
                public void onError(AdError adError) {

                    LogFactory.getLogger().i(TAG, () -> "onError: " + (adError == null ? "null" : adError.getErrorCode() + ":" + adError.getMessage()));
                    // The channel's own error code and message are passed through unchanged, with
                    // no internal code added.
                    callLoadFail(new WMAdapterError(adError.getErrorCode(), adError.getMessage()));
                }

                // This callback only logs; load success is reported from onRewardVideoAdLoad
                // instead.
                @Override
                public void onRewardVideoCached(PtgRewardVideoAd rewardVideoAd) {
                    //视频缓存在手机本地的回调
                    LogFactory.getLogger().i(TAG, () -> "onRewardVideoCached" );
                }

                @Override
                public void onRewardVideoAdLoad(PtgRewardVideoAd rewardVideoAd) {
                    //视频广告加载回调
                    LogFactory.getLogger().i(TAG, () -> "onRewardVideoAdLoad" );
                    // A null ad object is reported as a load failure with internal code 143, so
                    // the field is never set to null by a load.
                    if (rewardVideoAd == null) {
                        TBError tbError = TBError.ERROR_ADN_LOAD.copy();
                        tbError.setInternalCode(143);
                        tbError.setMessage(tbError.getMessage() + ": 加载回调的参数广告对象/列表为空");
                        callLoadFail(new WMAdapterError(tbError.getErrorCode(), tbError.getExtraErrorCode(), tbError.getMessage()));
                        return;
                    }
                    // The ad is stored before the listener and the bid are set up, so isReady and
                    // getChannelObject see it as soon as success is reported.
                    ptgRewardVideoAd = rewardVideoAd;
                    ptgRewardVideoAd.setRewardAdInteractionListener(new PtgRewardVideoAd.RewardAdInteractionListener() {
                        @Override
                        public void onAdShow() {
                            LogFactory.getLogger().i(TAG, () -> "onAdShow" );
                            // 广告曝光
                            callVideoAdShow();
                        }

                        @Override
                        public void onAdVideoBarClick() {
                            LogFactory.getLogger().i(TAG, () -> "onAdVideoBarClick" );
                            // 广告点击
                            callVideoAdClick();
                        }

                        @Override
                        public void onAdClose() {
                            LogFactory.getLogger().i(TAG, () -> "onAdClose" );
                            //广告关闭
                            callVideoAdClosed();
                        }

                        @Override
                        public void onSkippedVideo() {
                            LogFactory.getLogger().i(TAG, () -> "onSkippedVideo" );
                            // 视频跳过
                        }

                        @Override
                        public void onVideoComplete() {
                            LogFactory.getLogger().i(TAG, () -> "onVideoComplete" );
                            //视频播放完毕
                            callVideoAdPlayComplete();
                        }

                        @Override
                        public void onVideoError(int i, String s) {
                            LogFactory.getLogger().i(TAG, () -> "onVideoError: " + i +":"+ s);
                            //视频播放失败
                            TBError tbError = TBError.ERROR_ADN_SHOW.copy();
                            tbError.setMessage(tbError.getMessage() + "; 渠道播放错误: " + i + "; " + s);
                            callVideoAdPlayError(new WMAdapterError(tbError.getErrorCode(), tbError.getMessage()));
                        }

                        @Override
                        public void onRewardVerify(boolean ifReward, Bundle bundle) {
                            LogFactory.getLogger().i(TAG, () -> "onRewardVerify: "+ifReward+", extra: " + (bundle == null ? "null" : bundle.toString()));
                            // 奖励结果回调
                            if (bundle != null) {
                                Map<String, Object> extra = new HashMap<>();
                                for(String key : bundle.keySet()){
                                    Object value = bundle.get(key);
                                    if (value != null) {
                                        extra.put(key, value);
                                    }
                                }
                                callVideoAdRewardWithData(ifReward, extra);
                            } else {
                                callVideoAdReward(ifReward);
                            }
                        }

                        @Override
                        public void onVideoStart() {
                            //视频开始播放
                            LogFactory.getLogger().i(TAG, () -> "onVideoStart" );
                        }

                        @Override
                        public void onVideoProgressUpdate(long l, long l1) {
                            //视频播放进度
                        }

                        @Override
                        public void onVideoPause() {
                            //视频暂停
                            LogFactory.getLogger().i(TAG, () -> "onVideoPause" );
                        }

                        @Override
                        public void onVideoResume() {
                            //视频恢复
                            LogFactory.getLogger().i(TAG, () -> "onVideoResume" );
                        }

                        @Override
                        public void onRenderError(AdError adError) {
                            LogFactory.getLogger().i(TAG, () -> "onRenderError: " + (adError == null ? "null" : adError.getErrorCode() + ":" + adError.getMessage()));
                            //视频渲染失败
                            TBError tbError = TBError.ERROR_ADN_SHOW.copy();
                            tbError.setMessage(tbError.getMessage() + "; 渠道渲染失败");
                            callVideoAdPlayError(new WMAdapterError(tbError.getErrorCode(), tbError.getMessage()));
                        }
                    });
                    // 判断是否为竞价广告
                    if (getBiddingType() == 1) {
                        // The long eCPM is passed to BidPrice as its decimal string; for example
                        // 1500 becomes "1500".
                        long price = ptgRewardVideoAd.getEcpm();
                        // 竞价价格
                        callLoadBiddingSuccess(new BidPrice(String.valueOf(price)));
                    }
                    // 告知SDK广告加载成功
                    callLoadSuccess();
                }
            });
        } catch (Throwable e) {
            if (LogFactory.getLogger().isDebug()) {
                e.printStackTrace();
            }
            TBError tbError = TBError.ERROR_ADN_LOAD.copy();
            tbError.setInternalCode(142);
            tbError.setMessage(tbError.getMessage() + ": 调用三方 load 方法异常崩溃: " + e.getMessage());
            callLoadFail(new WMAdapterError(tbError.getErrorCode(), tbError.getExtraErrorCode(), tbError.getMessage()));
        }
    }

    @Override
    public Map<String, String> getBiddingToken(Context context, Map<String, Object> localExtra, Map<String, Object> serverExtra) {
        // Token building is delegated with the flag false and the value 5; the splash adapter
        // passes 1 in the same position.
        return AdapterProxy.getBiddingToken(serverExtra, false, 5);
    }

    @Override
    public void showAd(Activity activity, HashMap<String, String> localExtra, Map<String, Object> serverExtra) {
        try {
            LogFactory.getLogger().i(TAG, () -> "showAd: "+placementId);
            // isReady checks both that an ad was stored and that the channel ad reports itself
            // ready; otherwise a play error is sent instead of an exception.
            if (isReady()) {
                ptgRewardVideoAd.showRewardVideoAd(activity);
            } else {
                TBError tbError = TBError.ERROR_ADN_NOT_READY.copy();
                callVideoAdPlayError(new WMAdapterError(tbError.getErrorCode(), tbError.getMessage()));
            }
        } catch (Throwable e) {
            if (LogFactory.getLogger().isDebug()) {
                e.printStackTrace();
            }
            TBError tbError = TBError.ERROR_ADN_SHOW.copy();
            tbError.setInternalCode(163);
            tbError.setMessage(tbError.getMessage() + "; 渠道展示崩溃异常");
            tbError.setInternalMsg(e.getMessage());
            // Unlike the load failures, the internal code 163 is passed as a string in the second
            // argument, and the exception message is kept in the internal message.
            callVideoAdPlayError(new WMAdapterError(tbError.getErrorCode(), String.valueOf(tbError.getInternalCode()), tbError.getMessage()));
        }
    }

    @Override
    public Object getChannelObject() {
        return ptgRewardVideoAd;
    }

    @Override
    public boolean isReady() {
        return ptgRewardVideoAd != null && ptgRewardVideoAd.isReady();
    }


    @Override
    public void notifyBiddingResult(WMBidResult wmBidResult) {
        // The stored ad may be null here if loading failed or destroyAd already ran.
        AdapterProxy.handleBiddingResult(wmBidResult, ptgRewardVideoAd);
    }

}
