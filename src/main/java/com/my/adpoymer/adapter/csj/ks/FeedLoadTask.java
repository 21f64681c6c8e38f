/*
 * Loads Kuaishou ads through KsAdSDK for a mediation slot and reports the result back to its
 * KsCustomFeedLoader. run parses the slot id and builds one KsScene. It then starts KSTInitHolder,
 * whose onSuccess issues the request: config feed ads for express type 1, native ads wrapped in
 * KsNativeAdView for express type 2, or native ads wrapped in KsFeedNativeAd for self-render.
 * Every outcome goes to loader.callLoadSuccess or callLoadFail, optionally after a similarity
 * check. The task writes into the loader's shared fields (mContext, hasinit, ksFeedAd,
 * ksNativeAd), so it relies on the loader's configuration being set before it runs.
 */
package com.my.adpoymer.adapter.csj.ks;

import android.content.Context;

import com.bytedance.sdk.openadsdk.AdSlot;
import com.bytedance.sdk.openadsdk.mediation.custom.MediationCustomServiceConfig;
import com.kwad.sdk.api.KsAdSDK;
import com.kwad.sdk.api.KsFeedAd;
import com.kwad.sdk.api.KsLoadManager;
import com.kwad.sdk.api.KsNativeAd;
import com.kwad.sdk.api.KsScene;
import com.kwad.sdk.api.model.NativeAdExtraData;
import com.my.adpoymer.adapter.controller.KSTInitHolder;
import com.my.adpoymer.util.LogUtil;
import com.my.adpoymer.util.ProjectUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * Holds the loader and request inputs captured at construction; the SDK callbacks created in run
 * read them later, after run itself has returned.
 */
class FeedLoadTask implements Runnable {

    private final KsCustomFeedLoader loader;
    private final Context context;

    private final MediationCustomServiceConfig serviceConfig;
    private final AdSlot adSlot;
    FeedLoadTask(KsCustomFeedLoader loader, Context context,
                 MediationCustomServiceConfig mServiceConfig, AdSlot mAdSlot) {
        super();
        this.loader = loader;
        this.context = context;
        serviceConfig = mServiceConfig;
        adSlot = mAdSlot;
    }

    @Override
    public void run() {
        // Must come first, because KSTInitHolder and KsNativeAdView are both given loader.mContext
        // rather than the context field.
        loader.mContext = context;
        long long_slot;
        try{
            // The network slot id must be a decimal number, for example "12345" gives 12345L. A
            // null or non-numeric id throws, reports code -1 and returns before any SDK call.
            long_slot = Long.parseLong(serviceConfig.getADNNetworkSlotId());
        }catch (Exception e){
            loader.callLoadFail(-1, "error");
            return;
        }

        final NativeAdExtraData extraData = new NativeAdExtraData();
        // Shake interaction is enabled for every scene this task builds, in all branches.
        extraData.setEnableShake(true);
        // One scene serves all branches; the requested ad count comes straight from the mediation
        // AdSlot, and the scene is final so the anonymous listeners can capture it.
        final KsScene scene = new KsScene.Builder(long_slot)
                .adNum(adSlot.getAdCount())
                .setNativeAdExtraData(extraData)
                .build();
        if(loader.isExpressRender()){
            // Express rendering picks its request by loader.type: 1 loads config feed ads, 2 loads
            // native ads, and any other value fails with 9003.
            if(loader.type==1){
                new KSTInitHolder(loader.mContext, loader.ksappid, new KSTInitHolder.KSInitListener() {

                    @Override
                    public void onSuccess() {
                        // The flag is checked and set before the request, so a later onSuccess on
                        // the same loader sends no second load.
                        if(!loader.hasinit){
                            loader.hasinit=true;
                            KsAdSDK.getLoadManager().loadConfigFeedAd(scene, new KsLoadManager.FeedAdListener() {
                                @Override
                                public void onError(int i, String s) {
                                    loader.callLoadFail(i, s);
                                }

                                @Override
                                public void onFeedAdLoad(List<KsFeedAd> list) {
                                    // A null or empty result is reported as failure 30001 rather
                                    // than as a success with no ads.
                                    if(list==null||list.isEmpty()){
                                        loader.callLoadFail(30001, "数据为空");
                                        return;
                                    }
                                    List ttFeedAd=new ArrayList<>();
                                    for(KsFeedAd ad :list){
                                        // Each ad overwrites loader.ksFeedAd, so after the loop it
                                        // holds the last ad in the list.
                                        loader.ksFeedAd = ad;
                                        ttFeedAd.add(new KsFeedExpressAd(context,ad,loader.pd,loader.ttPriceEntry));
                                    }
                                    if(loader.mConfig.isDedupe()){
                                        // For express feed ads the similarity check gets only the
                                        // space id, a network tag and empty texts with mode 1. A
                                        // true result means similar, and the load fails with
                                        // 30006.
                                        boolean res= ProjectUtil.CompareNativeInfo(context,loader.mConfig.getSpaceId(),"kuaishou",null,"","","",1);
                                        if(!res){
                                            loader.callLoadSuccess(ttFeedAd);
                                        }else{
                                            loader.callLoadFail(30006, "数据相似");
                                        }
                                    }else {
                                        loader.callLoadSuccess(ttFeedAd);
                                    }
                                }
                            });
                        }
                    }

                    @Override
                    public void onFailed(int i, String s) {
                        loader.callLoadFail(i, s);
                    }
                });

            }else if(loader.type==2){
                new KSTInitHolder(loader.mContext, loader.ksappid, new KSTInitHolder.KSInitListener() {

                    @Override
                    public void onSuccess() {
                        if(!loader.hasinit){
                            loader.hasinit=true;
                            KsAdSDK.getLoadManager().loadNativeAd(scene, new KsLoadManager.NativeAdListener() {
                                @Override
                                public void onError(int i, String s) {
                                    loader.callLoadFail(i, s);
                                }

                                @Override
                                public void onNativeAdLoad(List<KsNativeAd> list) {
                                    if(list==null||list.isEmpty()){
                                        loader.callLoadFail(30001, "数据为空");
                                        return;
                                    }
                                    List ttFeedAd=new ArrayList<>();
                                    for(KsNativeAd ad :list){
                                        // After the loop loader.ksNativeAd is the last ad
                                        // returned, and the dedupe block below reads its fields.
                                        loader.ksNativeAd = ad;
                                        ttFeedAd.add(new KsNativeAdView(loader.mContext, ad, loader.mConfig, loader.drawtype, loader.pd ,loader.ttPriceEntry));
                                    }
                                    if(loader.mConfig.isDedupe()){
                                        String coverimage;
                                        // The cover image is the first image's URL, falling back
                                        // to the app icon URL when the image list is null or
                                        // empty.
                                        if(loader.ksNativeAd.getImageList()!=null&&loader.ksNativeAd.getImageList().size()>0){
                                            coverimage=loader.ksNativeAd.getImageList().get(0).getImageUrl();
                                        }else{
                                            coverimage=loader.ksNativeAd.getAppIconUrl();
                                        }
                                        // Mode 2 compares app name, description and cover image of
                                        // that last ad. A true result means the batch is treated
                                        // as similar and fails with 30006.
                                        boolean res= ProjectUtil.CompareNativeInfo(context,loader.mConfig.getSpaceId(),"kuaishouzxr",null,loader.ksNativeAd.getAppName(),loader.ksNativeAd.getAdDescription(),coverimage,2);
                                        if(!res){
                                            loader.callLoadSuccess(ttFeedAd);
                                        }else{
                                            loader.callLoadFail(30006, "数据相似");
                                        }
                                    }else {
                                        loader.callLoadSuccess(ttFeedAd);
                                    }
                                }


                            });
                        }
                    }

                    @Override
                    public void onFailed(int i, String s) {
                        // An init failure is forwarded with the holder's own code and message, and
                        // no load is attempted.
                        loader.callLoadFail(i, s);
                    }
                });
            }else {
                loader.callLoadFail(9003, "context is not Activity");
            }
        }else if(loader.isNativeAd()){
            // The self-render path ignores loader.type and always requests native ads.
            LogUtil.e("自渲染");
            new KSTInitHolder(loader.mContext, loader.ksappid, new KSTInitHolder.KSInitListener() {

                @Override
                public void onSuccess() {
                    if(!loader.hasinit){
                        loader.hasinit=true;
                        KsAdSDK.getLoadManager().loadNativeAd(scene, new KsLoadManager.NativeAdListener() {
                            @Override
                            public void onError(int code, String msg) {
                                loader.callLoadFail(code, msg);
                            }

                            @Override
                            public void onNativeAdLoad(List<KsNativeAd> list) {
                                // Here an empty or null list fails with 9999 instead of the 30001
                                // used by the express branches.
                                if(list==null||list.size()==0){
                                    loader.callLoadFail(9999, "没有返回数据");
                                    return;
                                }
                                List ttFeedAd=new ArrayList<>();
                                for(KsNativeAd ad :list){
                                    loader.ksNativeAd = ad;
                                    // These wrappers receive only the context, the ad and
                                    // loader.pd, unlike KsNativeAdView, which also gets mConfig,
                                    // drawtype and ttPriceEntry.
                                    ttFeedAd.add(new KsFeedNativeAd(loader.mContext, ad, loader.pd));
                                }

                                if(loader.mConfig.isDedupe()){
                                    String coverimage;
                                    if(loader.ksNativeAd.getImageList()!=null&&loader.ksNativeAd.getImageList().size()>0){
                                        coverimage=loader.ksNativeAd.getImageList().get(0).getImageUrl();
                                    }else{
                                        coverimage=loader.ksNativeAd.getAppIconUrl();
                                    }
                                    // Same similarity check as the express native branch,
                                    // comparing against the last ad stored in loader.ksNativeAd.
                                    boolean res= ProjectUtil.CompareNativeInfo(context,loader.mConfig.getSpaceId(),"kuaishouzxr",null,loader.ksNativeAd.getAppName(),loader.ksNativeAd.getAdDescription(),coverimage,2);
                                    if(!res){
                                        loader.callLoadSuccess(ttFeedAd);
                                    }else{
                                        loader.callLoadFail(30006, "数据相似");
                                    }
                                }else{
                                    loader.callLoadSuccess(ttFeedAd);
                                }
                            }
                        });
                    }
                }

                @Override
                public void onFailed(int i, String s) {
                    loader.callLoadFail(i, s);
                }
            });
        }

    }
}
