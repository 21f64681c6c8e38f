/*
 * Handles the result of a Qumeng native ad load. On success it copies price, title, description
 * and image into the shared Config, wraps the ad in a QMExpressAdView and reports a single
 * AdConfigModel; on failure it reports an error code. The ad object is bound to the view lazily,
 * on the view's first attach to a window, guarded by the request's qmexhasbinded flag. After
 * binding, exposure reprices the config from the ad's eCPM and notifies the display listener, and
 * clicks pass through the request's one-time isTcStatus check before reaching keepListener.
 */
package com.my.adpoymer.adapter.bidding;

import android.content.Context;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.my.adpoymer.interfaces.NativeKeepListener;
import com.my.adpoymer.interfaces.SpreadConutListener;
import com.my.adpoymer.interfaces.SwicthAdDisplayListener;
import com.my.adpoymer.model.AdConfigModel;
import com.my.adpoymer.provider.MyLoadLibrary;
import com.my.adpoymer.util.ProjectUtil;
import com.my.adpoymer.view.ViewUtils;
import com.my.adpoymer.view.qumeng.QMExpressAdView;
import com.qumeng.advlib.core.AdRequestParam;
import com.qumeng.advlib.core.IMultiAdObject;

import java.util.ArrayList;
import java.util.List;

/**
 * Handles the Qumeng native ad load result and binds it to an express view.
 */
class NativeReuqest$6 implements AdRequestParam.ADLoadListener {
    public final NativeReuqest reuqest;
    public final com.my.adpoymer.model.ConfigResponseModel.Config tasksDTO;
    public final Context context;
    public final NativeKeepListener keepListener;
    public final SwicthAdDisplayListener swicthAdDisplayListener;
    public final SpreadConutListener spreadConutListener;

    @Override
    public void onADLoaded(final IMultiAdObject object) {
        // A null object counts as a failed load with code "20001" and sets no failure message.
        if (object != null) {
            tasksDTO.setLoaded(true);
            // The load price comes from eCPM only when it is positive and getCb() is 1; otherwise
            // the config price stays as it was.
            if (object.getECPM() > 0 && tasksDTO.getCb() == 1) {
                tasksDTO.setPrice(object.getECPM());
                tasksDTO.setCurrentPirce(object.getECPM());
                tasksDTO.setBidding(true);
            }

            tasksDTO.setAdtitle(object.getTitle());
            tasksDTO.setAddesc(object.getDesc());
            // The first image URL is preferred, with the app logo URL as fallback; exposure saves
            // the same choice.
            if (object.getImageUrls() != null && !object.getImageUrls().isEmpty()) {
                tasksDTO.setAdimageurl(object.getImageUrls().get(0));
            } else {
                tasksDTO.setAdimageurl(object.getAppLogoUrl());
            }

            QMExpressAdView view;
            view = new QMExpressAdView(context);
            view.setLayoutParams(new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));

            view.setViewListener(new QMExpressAdView.ViewListener() {

                @Override
                public void onAttachedToWindow() {
                    // The flag is on the request, not on the view, so once any view of this
                    // request is bound, later attaches bind nothing.
                    if (!reuqest.qmexhasbinded) {
                        reuqest.qmexhasbinded = true;
                        object.bindView(view, new IMultiAdObject.ADEventListener() {
                            @Override
                            public void onADExposed() {
                                // When getCb() is not 1, the standby price is reported and the
                                // config price is left unchanged. When it is 1, a non-positive
                                // eCPM falls back to standby, so an eCPM of 0 reports the standby
                                // price.
                                int pirce = tasksDTO.getStandbyPirce();

                                if (tasksDTO.getCb() == 1) {
                                    pirce = object.getECPM();
                                    if (pirce <= 0) {
                                        pirce = tasksDTO.getStandbyPirce();
                                    }
                                    tasksDTO.setPrice(pirce);
                                    tasksDTO.setCurrentPirce(pirce);
                                }
                                if (swicthAdDisplayListener != null) {
                                    tasksDTO.setADExposureView(view);
                                    swicthAdDisplayListener.onAdReport(tasksDTO, view, pirce);
                                }
                                if (object.getImageUrls() != null && !object.getImageUrls().isEmpty()) {
                                    ProjectUtil.savaLatestInfo(reuqest.mContext, tasksDTO.getSpaceId(), "qumeng", null, object.getTitle(), object.getDesc(), object.getImageUrls().get(0), 1);
                                } else {
                                    ProjectUtil.savaLatestInfo(reuqest.mContext, tasksDTO.getSpaceId(), "qumeng", null, object.getTitle(), object.getDesc(), object.getAppLogoUrl(), 1);
                                }
                            }

                            @Override
                            public void onAdClick() {
                                // Only the first click of this request runs the tc handling,
                                // because the flag is set before the call and never cleared here.
                                if (!reuqest.isTcStatus) {
                                    reuqest.isTcStatus = true;
                                    MyLoadLibrary.tcAdvertisementClick(tasksDTO.getTc(), (isTc -> {
                                        if (!isTc) {
                                            ViewUtils.pushCacheStatics(reuqest.mContext, tasksDTO, 3, "0");
                                        } else {
                                            ViewUtils.pushCacheStatics(reuqest.mContext, tasksDTO, 3, "300");
                                        }
                                    }));
                                }
                                keepListener.onAdClick();
                            }

                            @Override
                            public void onAdFailed(String s) {
                            }
                        });

                    }
                }
            });

            List<AdConfigModel> qmNativeAdConfigModelList = new ArrayList<>();
            // A single entry priced at the config price set above.
            qmNativeAdConfigModelList.add(new AdConfigModel(tasksDTO.getPlatformId(), tasksDTO.getPrice(), view));
            tasksDTO.setADExposureView(view);
            tasksDTO.setAdConfigModelList(qmNativeAdConfigModelList);
            tasksDTO.setAdstyle(1);
            keepListener.onAdReceived();
            // keepListener hears of the ad before the result is reported, and binding waits until
            // the view is attached.
            spreadConutListener.onHasResult(tasksDTO, tasksDTO.getPrice(), 1, "0");
        } else {
            tasksDTO.setLoaded(false);
            spreadConutListener.onHasResult(tasksDTO, tasksDTO.getPrice(), 1, "20001");
        }
    }

    @Override
    public void onAdFailed(String s) {
        tasksDTO.setLoaded(false);
        // The failure has no numeric code, so -9999 is stored, and the message is mapped by
        // changeQmMsg for onHasResult.
        tasksDTO.onFailMessage(-9999, s);
        spreadConutListener.onHasResult(tasksDTO, tasksDTO.getPrice(), 1, ProjectUtil.changeQmMsg(s)+"");

    }

    public NativeReuqest$6(NativeReuqest nativeReuqest, com.my.adpoymer.model.ConfigResponseModel.Config tasksDTO, Context context, NativeKeepListener keepListener, SwicthAdDisplayListener swicthAdDisplayListener, SpreadConutListener spreadConutListener) {
        this.reuqest = nativeReuqest;
        this.tasksDTO = tasksDTO;
        this.context = context;
        this.keepListener = keepListener;
        this.swicthAdDisplayListener = swicthAdDisplayListener;
        this.spreadConutListener = spreadConutListener;
    }
}
