/*
 * Runs after the kwad SDK reports the outcome of its initialisation and, on success, loads native
 * ads for one slot. The request is made only once per nativeRequest (guarded by hasrequestKs) and
 * asks for nativecount ads on the ad space id parsed as a long. On load, the first ad's eCPM can
 * set a bidding price, and the first ad supplies the title, description and image. Every ad is
 * wrapped in a MyAdView whose display callback reports a price and is stored as an AdConfigModel
 * with its own eCPM. Init failures and load errors mark the slot not loaded and report the error
 * code through onHasResult.
 */
package com.my.adpoymer.adapter.bidding;

import android.content.Context;
import android.view.View;

import androidx.annotation.Nullable;

import com.kwad.sdk.api.KsAdSDK;
import com.kwad.sdk.api.KsLoadManager;
import com.kwad.sdk.api.KsNativeAd;
import com.kwad.sdk.api.KsScene;
import com.kwad.sdk.api.model.NativeAdExtraData;
import com.my.adpoymer.adapter.controller.KSTInitHolder;
import com.my.adpoymer.interfaces.INativeListener;
import com.my.adpoymer.interfaces.NativeKeepListener;
import com.my.adpoymer.interfaces.SpreadConutListener;
import com.my.adpoymer.interfaces.SwicthAdDisplayListener;
import com.my.adpoymer.model.AdConfigModel;
import com.my.adpoymer.model.ConfigResponseModel;
import com.my.adpoymer.view.MyAdView;

import java.util.ArrayList;
import java.util.List;

/**
 * Receives init callbacks and carries everything the later load needs, since onSuccess has no
 * arguments.
 */
class KsSdkInitListener implements KSTInitHolder.KSInitListener {
    final private NativeReuqest nativeRequest;
    final private ConfigResponseModel.Config tasksDTO;
    /**
     * Number of ads asked for in the load request.
     */
    final private int nativecount;
    final private SpreadConutListener spreadConutListener;
    final private Context context;
    final private NativeKeepListener keepListener;
    /**
     * May be null; display reporting is skipped in that case.
     */
    final private SwicthAdDisplayListener swicthAdDisplayListener;
    KsSdkInitListener(NativeReuqest nativeRequest, ConfigResponseModel.Config tasksDTO, int nativecount, SpreadConutListener spreadConutListener, Context context, NativeKeepListener keepListener, SwicthAdDisplayListener swicthAdDisplayListener){
        this.nativeRequest = nativeRequest;
        this.tasksDTO = tasksDTO;
        this.nativecount = nativecount;
        this.spreadConutListener = spreadConutListener;
        this.context = context;
        this.keepListener = keepListener;
        this.swicthAdDisplayListener = swicthAdDisplayListener;
    }
    @Override
    public void onFailed(int i,String s) {
        tasksDTO.setLoaded(false);
        tasksDTO.onFailMessage(i, s);
        spreadConutListener.onHasResult(tasksDTO, tasksDTO.getPrice(), 1,i+"");
    }

    @Override
    public void onSuccess() {


        // The flag is set before loading, so a second onSuccess on the same nativeRequest sends no
        // second request.
        if (!nativeRequest.hasrequestKs) {
            nativeRequest.hasrequestKs = true;
            NativeAdExtraData nativeAdExtraData=new NativeAdExtraData();
            nativeAdExtraData.setEnableShake(true);
            KsScene scene;
            // Long.parseLong throws NumberFormatException for a non-numeric ad space id, before
            // any request is made.
            scene = new KsScene.Builder(Long.parseLong(tasksDTO.getAdSpaceId())).setNativeAdExtraData(nativeAdExtraData).adNum(nativecount).build();
            KsAdSDK.getLoadManager().loadNativeAd(scene, new KsLoadManager.NativeAdListener() {
                @Override
                public void onNativeAdLoad(@Nullable List<KsNativeAd> list) {
                    if (list != null && !list.isEmpty()) {
                        tasksDTO.setLoaded(true);
                        if(list.get(0)!=null) {
                            // The price changes only when the first ad's eCPM is positive and
                            // getCb() is 1, e.g. eCPM 150 gives price 150 and bidding true;
                            // otherwise the configured price stays.
                            if (list.get(0).getECPM() > 0) {
                                if (tasksDTO.getCb() == 1) {
                                    tasksDTO.setPrice(list.get(0).getECPM());
                                    tasksDTO.setCurrentPirce(list.get(0).getECPM());
                                    tasksDTO.setBidding(true);
                                }
                            }
                        }
                        // The first ad's app name is used as the title; when it has no images, its
                        // app icon URL stands in as the image.
                        tasksDTO.setAdtitle(list.get(0).getAppName());
                        tasksDTO.setAddesc(list.get(0).getAdDescription());
                        if (list.get(0).getImageList() != null && list.get(0).getImageList().size() > 0) {
                            tasksDTO.setAdimageurl(list.get(0).getImageList().get(0).getImageUrl());
                        } else {
                            tasksDTO.setAdimageurl(list.get(0).getAppIconUrl());
                        }


                        List<AdConfigModel> adConfigModels=new ArrayList<>();
                        for (int i = 0; i < list.size(); i++) {
                            KsNativeAd ad =list.get(i);
                            // Each view is built while currentPirce equals the slot price, which
                            // onAdDisplay may already have changed.
                            tasksDTO.setCurrentPirce(tasksDTO.getPrice());
                            View adView=new MyAdView(false,context,tasksDTO, "kuaishouzxr", ad, new INativeListener() {

                                @Override
                                public void onAdReceived(List mNativeLists) {

                                }

                                @Override
                                public void OnAdViewReceived(List<? extends View> adViews) {

                                }

                                @Override
                                public void onAdFailed(String s) {

                                }

                                @Override
                                public void onADClosed(View adView) {
                                    keepListener.onAdClose(adView);
                                }

                                @Override
                                public void onAdDisplay(View view) {
                                    // For slots where getCb() is not 1, the standby price is
                                    // reported and tasksDTO's price is left as it is.
                                    int price=tasksDTO.getStandbyPirce();
                                    if (tasksDTO.getCb()==1) {
                                        // bidding slot: report the ad's own eCPM, falling back to the standby price
                                        int price1 = ad.getECPM();
                                        if (price1 <= 0) {
                                            price=tasksDTO.getStandbyPirce();
                                        }else{
                                            price=price1;
                                        }
                                        // On bidding slots the shown ad's price overwrites the
                                        // slot-wide price, so the last displayed ad decides
                                        // getPrice().
                                        tasksDTO.setPrice(price);
                                        tasksDTO.setCurrentPirce(price);
                                    }


                                    if(swicthAdDisplayListener!=null){
                                        tasksDTO.setADExposureView(view);
                                        swicthAdDisplayListener.onAdReport(tasksDTO,view,price);

                                    }
                                }

                                @Override
                                public void onAdClick() {
                                    keepListener.onAdClick();
                                }
                            });
                            adView.setTag("ks");
                            // Every entry, including the first, carries that ad's own eCPM rather
                            // than the slot price.
                            adConfigModels.add(new AdConfigModel(tasksDTO.getPlatformId(),ad.getECPM(),adView));
                        }
                        tasksDTO.setAdConfigModelList(adConfigModels);



                        // onAdReceived runs before onHasResult; loaded was already set at the top
                        // of this branch.
                        keepListener.onAdReceived();
                        spreadConutListener.onHasResult(tasksDTO, tasksDTO.getPrice(), 1,"0");
                    } else {
                        // An empty or null list reports 20001 only; the loaded flag and fail
                        // message are left untouched.
                        spreadConutListener.onHasResult(tasksDTO, tasksDTO.getPrice(), 1,"20001");
                    }

                }

                @Override
                public void onError(int i,String s) {
                    tasksDTO.setLoaded(false);
                    tasksDTO.onFailMessage(i, s);
                    spreadConutListener.onHasResult(tasksDTO, tasksDTO.getPrice(), 1,i+"");

                }
            });


        }
    }
}
