/*
 * Receives the outcome of the GDT SDK initialisation and, on success, loads native ads for one
 * configured slot. When the platform id is "gdt" it loads ready-rendered express views; otherwise
 * it loads unified self-render data and wraps each item in a MyAdView. Each load callback fills
 * the shared ConfigResponseModel.Config with the loaded flag, price, text and AdConfigModel list,
 * then reports once through spreadConutListener.onHasResult, with "0" or an error code string.
 * Later exposure, click and close events update the same Config's price and forward to
 * keepListener and swicthAdDisplayListener. The NativeReuqest holds the created SDK loader, the
 * click flag isTcStatus and the context mContext used for statistics.
 */
package com.my.adpoymer.adapter.bidding;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import com.my.adpoymer.adapter.controller.GDTInitHolder;
import com.my.adpoymer.interfaces.INativeListener;
import com.my.adpoymer.interfaces.NativeKeepListener;
import com.my.adpoymer.interfaces.SpreadConutListener;
import com.my.adpoymer.interfaces.SwicthAdDisplayListener;
import com.my.adpoymer.model.AdConfigModel;
import com.my.adpoymer.model.ConfigResponseModel;
import com.my.adpoymer.provider.MyLoadLibrary;
import com.my.adpoymer.util.LogUtil;
import com.my.adpoymer.util.ProjectUtil;
import com.my.adpoymer.view.MyAdView;
import com.my.adpoymer.view.ViewUtils;
import com.qq.e.ads.nativ.ADSize;
import com.qq.e.ads.nativ.NativeADUnifiedListener;
import com.qq.e.ads.nativ.NativeExpressAD;
import com.qq.e.ads.nativ.NativeExpressADView;
import com.qq.e.ads.nativ.NativeUnifiedAD;
import com.qq.e.ads.nativ.NativeUnifiedADData;
import com.qq.e.comm.util.AdError;

import java.util.ArrayList;
import java.util.List;

/**
 * All callbacks created here read and write the single tasksDTO and NativeReuqest passed to the
 * constructor, so results from both SDK paths land on the objects the caller handed in.
 */
class GdtInitCallback implements GDTInitHolder.GDTInitListener {

    private final ConfigResponseModel.Config tasksDTO;
    private final Context context;
    private final NativeKeepListener keepListener;
    private final SpreadConutListener spreadConutListener;
    private final SwicthAdDisplayListener swicthAdDisplayListener;
    /**
     * Number of ads asked for, passed unchanged to loadAD or loadData.
     */
    private final int nativecount;
    private final NativeReuqest request;

    public GdtInitCallback(NativeReuqest request, ConfigResponseModel.Config tasksDTO, Context context, NativeKeepListener keepListener, SpreadConutListener spreadConutListener, SwicthAdDisplayListener swicthAdDisplayListener, int nativecount) {
        this.request = request;
        this.tasksDTO = tasksDTO;
        this.context = context;
        this.keepListener = keepListener;
        this.spreadConutListener = spreadConutListener;
        this.swicthAdDisplayListener = swicthAdDisplayListener;
        this.nativecount = nativecount;
    }

    @Override
    public void onSuccess() {
        // This is an exact, case-sensitive match, so any other platform id, including null, takes
        // the unified self-render branch.
        if ("gdt".equals(tasksDTO.getPlatformId())) {

            float width = 0;
            float height = 0;
            // Express dimensions are used unless both are zero; for example, express 0x0 with
            // width 300 and height 0 yields width 300 and height 0.
            if (tasksDTO.getExpressWidth() == 0 && tasksDTO.getExpressHigh() == 0) {
                width = tasksDTO.getWidth();
                height = tasksDTO.getHeight();
            } else {
                width = tasksDTO.getExpressWidth();
                height = tasksDTO.getExpressHigh();
            }
            ADSize adSize;
            // With both sizes non-positive the result is MATCH_PARENT by WRAP_CONTENT; 300 by 0
            // gives 300 by WRAP_CONTENT; 300 by 200 is used as is. The int cast truncates, so
            // 320.7 becomes 320.
            if (width <= 0 && height <= 0) {
                adSize = new ADSize(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            } else {
                if (height == 0) {
                    adSize = new ADSize((int) width, ViewGroup.LayoutParams.WRAP_CONTENT);
                } else {
                    adSize = new ADSize((int) width, (int) height);
                }
            }

            request.nativeExpressAD = new NativeExpressAD(context, adSize, tasksDTO.getAdSpaceId(), new NativeExpressAD.NativeExpressADListener() {
                @Override
                public void onADLoaded(List<NativeExpressADView> adList) {

                    // A null or empty list still produces exactly one onHasResult, with code
                    // "20001" and the unchanged price, so this slot still reports a result.
                    if (null == adList || adList.isEmpty()) {
                        spreadConutListener.onHasResult(tasksDTO, tasksDTO.getPrice(), 1, "20001");
                    } else {

                        tasksDTO.setLoaded(true);

                        // The slot price is set from the first ad's eCPM, and only when that eCPM
                        // is positive and getCb() returns 1. Otherwise the configured price and
                        // the bidding flag stay as they were.
                        if (adList.get(0).getECPM() > 0 && tasksDTO.getCb() == 1) {
                            tasksDTO.setPrice(adList.get(0).getECPM());
                            tasksDTO.setCurrentPirce(adList.get(0).getECPM());
                            tasksDTO.setBidding(true);
                        }

                        List<AdConfigModel> adConfigModels = new ArrayList<>();

                        // Null entries are skipped, so the model list can be shorter than adList,
                        // and each model carries its own view's eCPM.
                        for (NativeExpressADView adView : adList) {

                            if (adView == null) {
                                continue;
                            }

                            AdConfigModel adConfigModel = new AdConfigModel(tasksDTO.getPlatformId(), adView.getECPM(), adView);
                            adConfigModels.add(adConfigModel);

                            adView.setTag("gdt");
                        }
                        tasksDTO.setAdConfigModelList(adConfigModels);

                        // The stored object, title and description all come from the first ad's
                        // bound data.
                        tasksDTO.setAdstyle(1);
                        tasksDTO.setObject(adList.get(0).getBoundData());
                        tasksDTO.setAdtitle(adList.get(0).getBoundData().getTitle());
                        tasksDTO.setAddesc(adList.get(0).getBoundData().getDesc());

                        // keepListener learns of the received ads before the spread listener gets
                        // the result and price.
                        keepListener.onAdReceived();
                        LogUtil.i("[ " + "gdt" + " onADLoaded: sucesscu ][ prices: " + adList.get(0).getECPM() + "]");
                        spreadConutListener.onHasResult(tasksDTO, tasksDTO.getPrice(), 1, "0");
                    }
                }

                @Override
                public void onRenderSuccess(NativeExpressADView nativeExpressADView) {

                }

                @Override
                public void onRenderFail(NativeExpressADView nativeExpressADView) {

                }

                @Override
                public void onNoAD(AdError adError) {
                    // Clears the loaded flag, records the SDK error on the Config and reports the
                    // numeric error code as a string.
                    tasksDTO.setLoaded(false);
                    tasksDTO.onFailMessage(adError.getErrorCode(), adError.getErrorMsg());
                    LogUtil.i("[ " + "gdt" + " code: " + adError.getErrorCode() + ", adErrorMsg: " + adError.getErrorMsg() + " ]");
                    spreadConutListener.onHasResult(tasksDTO, tasksDTO.getPrice(), 1, adError.getErrorCode() + "");
                }

                @Override
                public void onADClicked(NativeExpressADView nativeExpressADView) {

                    // isTcStatus lives on the shared request, so only the first click across all
                    // of its ads calls tcAdvertisementClick. Its callback pushes statistics type 3
                    // with "0" when it reports false and "300" when it reports true. Every click,
                    // first or not, is still forwarded to keepListener.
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
                public void onADExposure(NativeExpressADView nativeExpressADView) {

                    // When getCb() is 1, the shown view's eCPM is used if positive, else the
                    // standby price, and the result overwrites price and current price. For
                    // example, eCPM 0 with standby 50 gives 50, and eCPM 120 gives 120. With any
                    // other getCb() the standby price is reported and the Config is left
                    // unchanged.
                    int price = tasksDTO.getStandbyPirce();
                    if (null != nativeExpressADView && tasksDTO.getCb() == 1) {
                        int currentPrice = nativeExpressADView.getECPM();
                        if (currentPrice <= 0) {
                            price = tasksDTO.getStandbyPirce();
                        } else {
                            price = currentPrice;
                        }


                        tasksDTO.setPrice(price);
                        tasksDTO.setCurrentPirce(price);
                        tasksDTO.setBidding(true);
                    }

                    if (null != swicthAdDisplayListener) {
                        swicthAdDisplayListener.onAdReport(tasksDTO, nativeExpressADView, price);
                    }

                    // Stores the shown ad's bound data, title and description under the Config's
                    // space id as the latest-info record for "gdt".
                    ProjectUtil.savaLatestInfo(request.mContext, tasksDTO.getSpaceId(), "gdt", nativeExpressADView.getBoundData(),
                            nativeExpressADView.getBoundData().getTitle(), nativeExpressADView.getBoundData().getDesc(), "", 1);
                }

                @Override
                public void onADClosed(NativeExpressADView nativeExpressADView) {

                    keepListener.onAdClose(nativeExpressADView);
                }

                @Override
                public void onADLeftApplication(NativeExpressADView nativeExpressADView) {

                }
            });

            // Starts the load; every result arrives through the listener above.
            request.nativeExpressAD.loadAD(nativecount);

        } else {

            // The unified SDK returns raw ad data rather than views, so each item is wrapped in a
            // MyAdView built below.
            request.nativeAD = new NativeUnifiedAD(context, tasksDTO.getAdSpaceId(), new NativeADUnifiedListener() {
                // Set to the first loaded item and read by every wrapped view's exposure callback,
                // so every view prices its exposure from that first item's eCPM.
                NativeUnifiedADData nativeUnifiedADData;

                @Override
                public void onADLoaded(List<NativeUnifiedADData> list) {

                    if (null == list || list.isEmpty()) {
                        spreadConutListener.onHasResult(tasksDTO, tasksDTO.getPrice(), 1, "20001");
                    } else {
                        tasksDTO.setLoaded(true);
                        nativeUnifiedADData = list.get(0);

                        // Same first-item price rule as the express path: it applies only to a
                        // positive eCPM and when getCb() is 1.
                        if (nativeUnifiedADData.getECPM() > 0 && tasksDTO.getCb() == 1) {
                            tasksDTO.setPrice(nativeUnifiedADData.getECPM());
                            tasksDTO.setCurrentPirce(nativeUnifiedADData.getECPM());
                            tasksDTO.setBidding(true);
                        }
                        // Title, description and image URL are taken from the first item only.
                        tasksDTO.setAdtitle(nativeUnifiedADData.getTitle());
                        tasksDTO.setAddesc(nativeUnifiedADData.getDesc());
                        tasksDTO.setAdimageurl(nativeUnifiedADData.getImgUrl());
                        List<AdConfigModel> adConfigModels = new ArrayList<>();

                        // Builds one MyAdView and one AdConfigModel per item, in list order, and
                        // each model carries that item's own eCPM.
                        for (int i = 0; i < list.size(); i++) {

                            // Copies the same value on every pass, so current price ends equal to
                            // the slot price chosen above.
                            tasksDTO.setCurrentPirce(tasksDTO.getPrice());

                            // 初始化自渲染控件
                            View adRootView = new MyAdView(false, context, tasksDTO, "zxr", list.get(i), new INativeListener() {

                                @Override
                                public void onAdDisplay(View exposureView) {
                                    // Uses the same price rule as the express exposure, with
                                    // nativeUnifiedADData's eCPM. The exposure view is stored on
                                    // the Config only when a display listener is present.
                                    int price = tasksDTO.getStandbyPirce();
                                    if (tasksDTO.getCb() == 1) {
                                        int currentPrice = nativeUnifiedADData.getECPM();
                                        if (currentPrice <= 0) {
                                            price = tasksDTO.getStandbyPirce();
                                        } else {
                                            price = currentPrice;
                                        }

                                        tasksDTO.setPrice(price);
                                        tasksDTO.setCurrentPirce(price);
                                    }

                                    if (null != swicthAdDisplayListener) {
                                        tasksDTO.setADExposureView(exposureView);
                                        swicthAdDisplayListener.onAdReport(tasksDTO, exposureView, price);
                                    }
                                }

                                @Override
                                public void onAdClick() {
                                    keepListener.onAdClick();
                                }

                                @Override
                                public void OnAdViewReceived(List<? extends View> list) {

                                }

                                @Override
                                public void onAdFailed(String adErrorMsg) {
                                    // A render failure only records a message with code -9999; it
                                    // sends no onHasResult.
                                    tasksDTO.onFailMessage(-9999, adErrorMsg);
                                }

                                @Override
                                public void onAdReceived(List list) {

                                }

                                @Override
                                public void onADClosed(View exposureView) {
                                    keepListener.onAdClose(exposureView);
                                }
                            });

                            // Uses the same "gdt" tag as the express views, so both paths mark
                            // their views alike.
                            adRootView.setTag("gdt");

                            AdConfigModel adConfigModel = new AdConfigModel(tasksDTO.getPlatformId(), list.get(i).getECPM(), adRootView);
                            adConfigModels.add(adConfigModel);
                        }

                        tasksDTO.setAdConfigModelList(adConfigModels);
                        keepListener.onAdReceived();
                        spreadConutListener.onHasResult(tasksDTO, tasksDTO.getPrice(), 1, "0");
                    }
                }

                @Override
                public void onNoAD(AdError adError) {

                    // Records the SDK error and reports its code as a string.
                    tasksDTO.onFailMessage(adError.getErrorCode(), adError.getErrorMsg());
                    LogUtil.i("[ " + "gdt" + " onNoAD code: " + adError.getErrorCode() + ", adErrorMsg: " + adError.getErrorMsg() + " ]");
                    spreadConutListener.onHasResult(tasksDTO, tasksDTO.getPrice(), 1, adError.getErrorCode() + "");
                }
            });

            // Requests nativecount items; results arrive through the unified listener above.
            request.nativeAD.loadData(nativecount);
        }
    }

    @Override
    public void onFailed(Exception e) {
        // Initialisation failed, so no load is attempted, and the fixed code -100198 is reported
        // together with the exception's message.
        tasksDTO.setLoaded(false);
        tasksDTO.onFailMessage(-100198, e.getMessage());
        LogUtil.i("[ " + "gdt" + " onFailed sdk code: " + "-100198" + ", ErrorMsg: " + e.getMessage() + " ]");
        spreadConutListener.onHasResult(tasksDTO, tasksDTO.getPrice(), 1, "-100198");
    }
}
