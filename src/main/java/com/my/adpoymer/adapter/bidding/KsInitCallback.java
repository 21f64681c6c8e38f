/*
 * Runs after the Kuaishou SDK initialises and loads feed ads for one configured slot, rendering
 * each returned ad into a view before reporting. Renders finish asynchronously, so a shared
 * countdown decides when the last one is done. Only then are the rendered views' models stored on
 * the Config and a single result sent through spreadConutListener.onHasResult. Click and show
 * events on each rendered ad update price and forward to keepListener and swicthAdDisplayListener.
 * The NativeReuqest supplies the once-only request flag, the click flag and the context for
 * statistics.
 */
package com.my.adpoymer.adapter.bidding;

import android.view.View;

import androidx.annotation.Nullable;

import com.kwad.sdk.api.KsAdSDK;
import com.kwad.sdk.api.KsFeedAd;
import com.kwad.sdk.api.KsLoadManager;
import com.kwad.sdk.api.KsScene;
import com.my.adpoymer.adapter.controller.KSTInitHolder;
import com.my.adpoymer.interfaces.NativeKeepListener;
import com.my.adpoymer.interfaces.SpreadConutListener;
import com.my.adpoymer.interfaces.SwicthAdDisplayListener;
import com.my.adpoymer.model.AdConfigModel;
import com.my.adpoymer.model.ConfigResponseModel;
import com.my.adpoymer.provider.MyLoadLibrary;
import com.my.adpoymer.util.ProjectUtil;
import com.my.adpoymer.view.ViewUtils;

import java.util.ArrayList;
import java.util.List;

class KsInitCallback implements KSTInitHolder.KSInitListener {

    private final ConfigResponseModel.Config tasksDTO;
    private final int nativecount;
    private final SpreadConutListener spreadConutListener;
    private final NativeKeepListener keepListener;
    private final SwicthAdDisplayListener swicthAdDisplayListener;
    private final NativeReuqest request;

    public KsInitCallback(NativeReuqest request, ConfigResponseModel.Config tasksDTO, int nativecount, SpreadConutListener spreadConutListener, NativeKeepListener keepListener, SwicthAdDisplayListener swicthAdDisplayListener) {
        this.request = request;
        this.tasksDTO = tasksDTO;
        this.nativecount = nativecount;
        this.spreadConutListener = spreadConutListener;
        this.keepListener = keepListener;
        this.swicthAdDisplayListener = swicthAdDisplayListener;
    }

    @Override
    public void onSuccess() {

        // hasrequestKs on the shared request allows one feed request per request object, so
        // repeated onSuccess calls do nothing.
        if (!request.hasrequestKs) {
            request.hasrequestKs = true;
            // getAdSpaceId() must parse as a long; Long.parseLong throws NumberFormatException
            // otherwise.
            KsScene scene = new KsScene.Builder(Long.parseLong(tasksDTO.getAdSpaceId()))
                    .adNum(nativecount)
                    .build();
            KsAdSDK.getLoadManager().loadConfigFeedAd(scene, new KsLoadManager.FeedAdListener() {
                @Override
                public void onError(int code, String msg) {
                    // A load error clears the loaded flag, records the code and message, and
                    // reports the code as a string.
                    tasksDTO.setLoaded(false);
                    tasksDTO.onFailMessage(code, msg);
                    spreadConutListener.onHasResult(tasksDTO, tasksDTO.getPrice(), 1, code + "");
                }

                @Override
                public void onFeedAdLoad(@Nullable List<KsFeedAd> list) {

                    if (null != list && list.size() > 0) {
                        tasksDTO.setLoaded(true);
                        ArrayList<View> list1 = new ArrayList<>();
                        // The slot price is taken from the first ad's eCPM only when it is
                        // positive and getCb() is 1.
                        if (list.get(0).getECPM() > 0 && tasksDTO.getCb() == 1) {
                            tasksDTO.setPrice(list.get(0).getECPM());
                            tasksDTO.setCurrentPirce(list.get(0).getECPM());
                            tasksDTO.setBidding(true);
                        }
                        tasksDTO.setAdstyle(1);

                        List<AdConfigModel> adConfigModels = new ArrayList<>();

                        int listSize = list.size();
                        // A single-element array lets the anonymous render listeners decrement one
                        // shared count. It starts at the list size, and null entries and failed
                        // renders count down too. For example, 3 ads with one failed render go 3,
                        // 2, 1, 0 and end with two models.
                        int[] remaining = {listSize};
                        for (int i = 0; i < listSize; i++) {
                            KsFeedAd ad = list.get(i);
                            if (ad != null) {

                                ad.render(new KsFeedAd.AdRenderListener() {
                                    @Override
                                    public void onAdRenderSuccess(View view) {

                                        view.setTag("ks");

                                        list1.add(view);

                                        // The interaction listener is attached only after a
                                        // successful render, so an ad whose render fails gets no
                                        // click or show handling here.
                                        ad.setAdInteractionListener(new KsFeedAd.AdInteractionListener() {
                                            @Override
                                            public void onAdClicked() {

                                                // Only the first click across this request's ads
                                                // calls tcAdvertisementClick, pushing type 3 with
                                                // "0" or "300". Every click still reaches
                                                // keepListener.
                                                if (!request.isTcStatus) {
                                                    request.isTcStatus = true;
                                                    MyLoadLibrary.tcAdvertisementClick(tasksDTO.getTc(), isTc -> {
                                                        if (!isTc) {
                                                            ViewUtils.pushCacheStatics(request.mContext, tasksDTO, 3, "0");
                                                        } else {
                                                            ViewUtils.pushCacheStatics(request.mContext, tasksDTO, 3, "300");
                                                        }
                                                    });
                                                }
                                                keepListener.onAdClick();
                                            }

                                            @Override
                                            public void onAdShow() {

                                                // The show price uses the first ad's eCPM, whichever
                                                // ad was shown; for example, eCPM 0 with standby 40
                                                // reports 40. The Config changes only when getCb()
                                                // is 1.
                                                int price = tasksDTO.getStandbyPirce();

                                                if (tasksDTO.getCb() == 1) {
                                                    int currentPrice = list.get(0).getECPM();
                                                    if (currentPrice <= 0) {
                                                        price = tasksDTO.getStandbyPirce();
                                                    } else {
                                                        price = currentPrice;
                                                    }

                                                    tasksDTO.setPrice(price);
                                                    tasksDTO.setCurrentPirce(price);
                                                }

                                                if (null != swicthAdDisplayListener) {
                                                    tasksDTO.setADExposureView(view);
                                                    swicthAdDisplayListener.onAdReport(tasksDTO, view, price);
                                                }

                                                // This latest-info record for "kuaishou" carries no
                                                // ad object and empty text.
                                                ProjectUtil.savaLatestInfo(request.mContext, tasksDTO.getSpaceId(), "kuaishou", null, "", "", "", 1);
                                            }

                                            @Override
                                            public void onDislikeClicked() {
                                                // A dislike is reported to keepListener as a close
                                                // of this rendered view.
                                                keepListener.onAdClose(view);
                                            }

                                            @Override
                                            public void onDownloadTipsDialogShow() {

                                            }

                                            @Override
                                            public void onDownloadTipsDialogDismiss() {

                                            }

                                        });
                                        // Models are added in the order renders succeed, not in
                                        // list order.
                                        AdConfigModel adConfigModel = new AdConfigModel(tasksDTO.getPlatformId(), ad.getECPM(), view);
                                        adConfigModels.add(adConfigModel);
                                        onRenderDone(remaining, adConfigModels);
                                    }

                                    @Override
                                    public void onAdRenderFailed(int i, String s) {
                                        onRenderDone(remaining, adConfigModels);
                                    }
                                });
                            } else {
                                onRenderDone(remaining, adConfigModels);
                            }
                        }
                    } else {
                        // A null or empty list fails the slot at once with code "20001", without
                        // starting any render.
                        tasksDTO.setLoaded(false);
                        tasksDTO.onFailMessage(-9999, "KsFeedAd array size 0");
                        spreadConutListener.onHasResult(tasksDTO, tasksDTO.getPrice(), 1, "20001");
                    }
                }
            });
        }
    }

    /**
     * Called once per ad whatever its outcome, and only the call that brings the count to zero
     * goes on. If no render succeeded, it reports failure with "20001". Otherwise it stores the
     * models and notifies keepListener, then the spread listener with code "0" and the slot price.
     */
    private void onRenderDone(int[] remaining, List<AdConfigModel> adConfigModels) {
        if (--remaining[0] > 0) {
            return;
        }
        if (adConfigModels.isEmpty()) {
            tasksDTO.setLoaded(false);
            tasksDTO.onFailMessage(-9999, "KsFeedAd render failed");
            spreadConutListener.onHasResult(tasksDTO, tasksDTO.getPrice(), 1, "20001");
            return;
        }
        tasksDTO.setAdConfigModelList(adConfigModels);
        keepListener.onAdReceived();
        spreadConutListener.onHasResult(tasksDTO, tasksDTO.getPrice(), 1, "0");
    }

    @Override
    public void onFailed(int code, String msg) {

        // Initialisation failed, so the SDK's code and message are reported without any load.
        tasksDTO.setLoaded(false);
        tasksDTO.onFailMessage(code, msg);
        spreadConutListener.onHasResult(tasksDTO, tasksDTO.getPrice(), 1, code + "");
    }
}
