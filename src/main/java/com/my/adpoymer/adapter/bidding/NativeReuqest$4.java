/*
 * Handles the outcome of ad SDK initialisation. On failure it marks the config as not loaded and
 * reports the error code. On success it builds a request and takes one of three load paths: feed
 * ads when the platform id is "toutiao", otherwise draw feed ads when isCsjdraw() is true and feed
 * ads when it is false. Each load callback writes price, title, description and image into the
 * shared Config, wraps each wrapped ad in a MyAdView inside an AdConfigModel list, then calls
 * keepListener.onAdReceived() and spreadConutListener.onHasResult(). Display callbacks later
 * reprice the shown ad, so tasksDTO changes both at load time and at display time.
 */
package com.my.adpoymer.adapter.bidding;

import android.content.Context;
import android.view.View;

import com.bytedance.sdk.openadsdk.AdSlot;
import com.bytedance.sdk.openadsdk.TTAdLoadType;
import com.bytedance.sdk.openadsdk.TTAdManager;
import com.bytedance.sdk.openadsdk.TTAdNative;
import com.bytedance.sdk.openadsdk.TTDrawFeedAd;
import com.bytedance.sdk.openadsdk.TTFeedAd;
import com.bytedance.sdk.openadsdk.mediation.ad.MediationAdSlot;
import com.my.adpoymer.adapter.controller.TTAdManagerHolder;
import com.my.adpoymer.interfaces.INativeListener;
import com.my.adpoymer.interfaces.NativeKeepListener;
import com.my.adpoymer.interfaces.SpreadConutListener;
import com.my.adpoymer.interfaces.SwicthAdDisplayListener;
import com.my.adpoymer.model.AdConfigModel;
import com.my.adpoymer.model.TTPriceEntry;
import com.my.adpoymer.provider.MyLoadLibrary;
import com.my.adpoymer.util.CsjPriceUtil;
import com.my.adpoymer.util.DeviceUtils;
import com.my.adpoymer.util.LogUtil;
import com.my.adpoymer.util.ProjectUtil;
import com.my.adpoymer.view.MyAdView;
import com.my.adpoymer.view.ViewUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * Loads CSJ native / draw feed ads once the SDK has been initialised.
 */
class NativeReuqest$4 implements TTAdManagerHolder.TTAdInitListener {
    /**
     * Owning request; this class reads and writes its mapofshow, mTTAdNative, isTcStatus and
     * mContext fields.
     */
    public final NativeReuqest reuqest;
    public final Context context;
    /**
     * Ad space config shared by every callback below; load and display results are written into it
     * rather than returned.
     */
    public final com.my.adpoymer.model.ConfigResponseModel.Config tasksDTO;
    /**
     * Number of ads asked for on the two feed paths; the draw path ignores it and requests one ad.
     */
    public final int nativecount;
    public final NativeKeepListener keepListener;
    /**
     * May be null; display reporting is skipped when it is.
     */
    public final SwicthAdDisplayListener swicthAdDisplayListener;
    /**
     * Each failure and success branch below ends with one onHasResult call, passing code "0" on
     * success and a code string otherwise.
     */
    public final SpreadConutListener spreadConutListener;

    /**
     * Initialisation failed, so no ad request is made; the SDK code is stored on the config and
     * also passed as text to onHasResult.
     */
    @Override
    public void onFailed(int code, String message) {
        tasksDTO.setLoaded(false);
        tasksDTO.onFailMessage(code,message);
        LogUtil.i("csj load onFailed code :" + code + "," + "messages: " + message);
        spreadConutListener.onHasResult(tasksDTO, tasksDTO.getPrice(), 1, code+"");
    }

    @Override
    public void onSuccess() {
        // A new map replaces the request's show map on every successful init, so any earlier
        // entries are dropped.
        reuqest.mapofshow = new HashMap<>();
        TTAdManager ttAdManager = TTAdManagerHolder.get();
        // The loader is stored on the request so it outlives this callback; the non-toutiao branch
        // replaces it with another instance.
        reuqest.mTTAdNative = ttAdManager.createAdNative(context);
        // Starts as an empty list and is handed to the SDK as a mediation extra object; this code
        // never adds to it, and it is read as a price fallback only when it is non-empty after a
        // load.
        TTPriceEntry tTPriceEntry = new TTPriceEntry();
        tTPriceEntry.setTtPriceLis(new ArrayList<>());
        // Mediation slot shared by all three paths: bid notification on, the config and price
        // entry attached as extras, and sound muted.
        MediationAdSlot mediationAdSlot = new MediationAdSlot.Builder()
                .setBidNotify(true)
                .setExtraObject("config", tasksDTO)
                .setExtraObject("prices", tTPriceEntry)
                .setMuted(true)
                .build();
        // Exact string match; a null platform id goes to the else branch without throwing.
        if ("toutiao".equals(tasksDTO.getPlatformId())) {
            float expressViewWidth;
            float expressViewHeight;
            // Express size is used unless both values are 0. If only one is 0, the express pair is
            // still taken; for example, express 300 x 0 gives a 300 x 0 view size.
            if (tasksDTO.getExpressWidth() == 0 && tasksDTO.getExpressHigh() == 0) {
                expressViewWidth = tasksDTO.getWidth();
                expressViewHeight = tasksDTO.getHeight();
            } else {
                expressViewWidth = tasksDTO.getExpressWidth();
                expressViewHeight = tasksDTO.getExpressHigh();
            }
            // Requests nativecount feed ads with deep links allowed, sized by the view size chosen
            // above.
            AdSlot adSlot = new AdSlot.Builder()
                    .setCodeId(tasksDTO.getAdSpaceId())
                    .setSupportDeepLink(true)
                    .setAdLoadType(TTAdLoadType.LOAD)
                    .setAdCount(nativecount)
                    .setExpressViewAcceptedSize(expressViewWidth, expressViewHeight)
                    .setMediationAdSlot(mediationAdSlot)
                    .build();

            // The load is asynchronous, and its result arrives through onError or onFeedAdLoad.
            reuqest.mTTAdNative.loadFeedAd(adSlot, new TTAdNative.FeedAdListener() {

                @Override
                public void onError(int code, String message) {
                    tasksDTO.setLoaded(false);
                    tasksDTO.onFailMessage(code, message);
                    spreadConutListener.onHasResult(tasksDTO, tasksDTO.getPrice(), 1, code+"");
                }

                @Override
                public void onFeedAdLoad(List<TTFeedAd> ads) {
                    // An empty or null list reports "20001" but leaves the loaded flag untouched
                    // and stores no failure message, unlike onError.
                    if (ads == null || ads.isEmpty()) {
                        spreadConutListener.onHasResult(tasksDTO, tasksDTO.getPrice(), 1, "20001");
                        return;
                    }
                    tasksDTO.setLoaded(true);
                    // Only the first ad is used for pricing and for the config's title,
                    // description and image.
                    TTFeedAd ttFeedAd = ads.get(0);
                    // Pricing runs only when getCb() is 1; otherwise the price already on the
                    // config stays. The fallback order is best eCPM, then the CsjPriceUtil price,
                    // then the mediation show eCPM, then the price entry list, then the existing
                    // config price.
                    if (tasksDTO.getCb() == 1) {
                        int ecpmp = ProjectUtil.getCsjBestEcpm(ttFeedAd);
                        // Only a positive best eCPM marks the config as bidding; the fallback
                        // branch never sets it.
                        if (ecpmp > 0) {
                            tasksDTO.setBidding(true);
                            tasksDTO.setPrice(ecpmp);
                            tasksDTO.setCurrentPirce(ecpmp);
                        } else {
                            // For example, with no best eCPM, a util price of 0, a show eCPM that
                            // converts to 0 and an empty price list, pr ends at 0 and is replaced
                            // by the config's current price.
                            double prices = CsjPriceUtil.getPrices(ttFeedAd, tasksDTO.getAdSpaceId());
                            int pr;
                            if (prices == 0) {
                                if (ttFeedAd.getMediationManager() != null && ttFeedAd.getMediationManager().getShowEcpm() != null) {
                                    pr = ProjectUtil.convertStringToInt(ttFeedAd.getMediationManager().getShowEcpm().getEcpm());
                                } else {
                                    pr = 0;
                                }

                                if (pr <= 0) {
                                    if (tTPriceEntry != null && tTPriceEntry.getTtPriceLis() != null && !tTPriceEntry.getTtPriceLis().isEmpty()) {
                                        pr = ProjectUtil.getTTPrice(tTPriceEntry);
                                    }
                                }
                            } else {
                                // A fractional price is truncated; 12.9 becomes 12.
                                pr = (int) prices;
                            }
                            if (pr == 0) {
                                pr = tasksDTO.getPrice();
                            }
                            tasksDTO.setPrice(pr);
                            tasksDTO.setCurrentPirce(pr);
                        }
                    }
                    tasksDTO.setAdtitle(ads.get(0).getTitle());
                    tasksDTO.setAddesc(ads.get(0).getDescription());
                    if (ads.get(0).getImageList() != null && !ads.get(0).getImageList().isEmpty()) {
                        tasksDTO.setAdimageurl(ads.get(0).getImageList().get(0).getImageUrl());
                    }
                    List<AdConfigModel> mlist = new ArrayList<>();
                    int size = ads.size();
                    for (int i = 0; i < size; i++) {
                        // Every view is built with the same tasksDTO, so its current price is
                        // reset to the load price before each construction.
                        tasksDTO.setCurrentPirce(tasksDTO.getPrice());
                        // Each ad gets its own view and listener. The listener's onAdReceived,
                        // OnAdViewReceived and onAdFailed methods do nothing.
                        MyAdView myAdView = new MyAdView(false, context, tasksDTO, "toutiaozxr", ads.get(i), new INativeListener() {

                            @Override
                            public void onAdReceived(List listData) {

                            }

                            @Override
                            public void OnAdViewReceived(List<? extends View> listData) {

                            }


                            @Override
                            public void onAdFailed(String error) {

                            }

                            @Override
                            public void onAdDisplay(View view) {
                                // Starts from the standby price. The loop replaces it only when
                                // the shown view wraps one of the loaded ads, matched by
                                // reference.
                                int pirce = tasksDTO.getStandbyPirce();
                                try {
                                    if (view instanceof MyAdView) {
                                        for (int i = 0; i < ads.size(); i++) {
                                            if (((MyAdView) view).getObject() != null && ((MyAdView) view).getObject() == ads.get(i)) {
                                                // The shown ad is priced from the util first and
                                                // from its mediation show eCPM when that gives 0;
                                                // the best-eCPM and price-list steps used at load
                                                // time are not repeated here.
                                                double prices = CsjPriceUtil.getPrices(ads.get(i), tasksDTO.getAdSpaceId());
                                                pirce = (int) prices;
                                                if (pirce == 0) {
                                                    if (ads.get(i).getMediationManager() != null && ads.get(i).getMediationManager().getShowEcpm() != null) {
                                                        pirce = ProjectUtil.convertStringToInt(ads.get(i).getMediationManager().getShowEcpm().getEcpm());
                                                    }
                                                }
                                                break;
                                            }
                                        }
                                    }
                                } catch (Exception exception) {
                                    // Exceptions are printed and swallowed, so display reporting
                                    // still goes ahead with whatever price had been reached.
                                    exception.printStackTrace();
                                }
                                // A zero result falls back to standby. For example, a util price
                                // of 0 and no show eCPM reports the standby price.
                                if (pirce == 0) {
                                    pirce = tasksDTO.getStandbyPirce();
                                }
                                // The shown ad's price overwrites the load price on the shared
                                // config.
                                tasksDTO.setPrice(pirce);
                                tasksDTO.setCurrentPirce(pirce);
                                if (swicthAdDisplayListener != null) {
                                    tasksDTO.setADExposureView(view);
                                    swicthAdDisplayListener.onAdReport(tasksDTO, view, pirce);
                                }
                            }

                            @Override
                            public void onADClosed(View view) {
                                keepListener.onAdClose(view);
                            }

                            @Override
                            public void onAdClick() {
                                keepListener.onAdClick();
                            }
                        });
                        // All three paths give their views the same tag.
                        myAdView.setTag("csj");
                        // The first entry takes the config price set above. Later entries are
                        // priced from their own ad and can be 0, because no config or standby
                        // fallback applies to them.
                        if (i == 0) {
                            mlist.add(new AdConfigModel(tasksDTO.getPlatformId(), tasksDTO.getPrice(), myAdView));
                        } else {
                            double prices = CsjPriceUtil.getPrices(ads.get(i), tasksDTO.getAdSpaceId());
                            int price = (int) prices;
                            if (price == 0) {
                                if (ads.get(i).getMediationManager() != null && ads.get(i).getMediationManager().getShowEcpm() != null) {
                                    price = ProjectUtil.convertStringToInt(ads.get(i).getMediationManager().getShowEcpm().getEcpm());
                                }
                            }

                            mlist.add(new AdConfigModel(tasksDTO.getPlatformId(), price, myAdView));
                        }

                    }
                    tasksDTO.setAdConfigModelList(mlist);
                    // Media extra info is cached from the first ad only.
                    DeviceUtils.setCsjGromoreMediaExtraInfoCache(context, ttFeedAd.getMediaExtraInfo());
                    // keepListener is told before the result is reported, and both come after the
                    // config and its AdConfigModel list are filled.
                    keepListener.onAdReceived();
                    spreadConutListener.onHasResult(tasksDTO, tasksDTO.getPrice(), 1, "0");
                }
            });
        } else {
            float expressViewWidth;
            float expressViewHeight;
            // Same express-size rule as the toutiao branch; the draw path ignores this result and
            // uses its own rule.
            if (tasksDTO.getExpressWidth() == 0 && tasksDTO.getExpressHigh() == 0) {
                expressViewWidth = tasksDTO.getWidth();
                expressViewHeight = tasksDTO.getHeight();
            } else {
                expressViewWidth = tasksDTO.getExpressWidth();
                expressViewHeight = tasksDTO.getExpressHigh();
            }
            // Replaces the loader created before the branch.
            reuqest.mTTAdNative = ttAdManager.createAdNative(context);

            if (tasksDTO.isCsjdraw()){
                float imgURLWidth;
                float imgURLHeight;
                // Draw image size uses the express size only when both values are non-zero, unlike
                // the rule above. Express 300 x 0 therefore falls back to the plain width and
                // height. The float values are truncated to ints.
                if (tasksDTO.getExpressWidth()!=0&&tasksDTO.getExpressHigh()!=0){
                    imgURLWidth = tasksDTO.getExpressWidth();
                    imgURLHeight = tasksDTO.getExpressHigh();
                }else {
                    imgURLWidth = tasksDTO.getWidth();
                    imgURLHeight = tasksDTO.getHeight();
                }
                // Draw requests ask for a single ad and set no load type or deep-link option.
                AdSlot adSlot = new AdSlot.Builder()
                        .setCodeId(tasksDTO.getAdSpaceId())
                        .setImageAcceptedSize((int) imgURLWidth, (int) imgURLHeight)
                        .setAdCount(1)
                        .setMediationAdSlot(mediationAdSlot)
                        .build();
                reuqest.mTTAdNative.loadDrawFeedAd(adSlot, new TTAdNative.DrawFeedAdListener() {
                    @Override
                    public void onError(int i, String message) {
                        LogUtil.i(message);
                        tasksDTO.setLoaded(false);
                        tasksDTO.onFailMessage(i, message);
                        // The draw error and empty results pass 0 as the third onHasResult
                        // argument, where the feed paths pass 1; draw success still passes 1.
                        spreadConutListener.onHasResult(tasksDTO, tasksDTO.getPrice(), 0, i+"");
                    }

                    @Override
                    public void onDrawFeedAdLoad(List<TTDrawFeedAd> list) {
                        if (list == null || list.isEmpty()) {
                            // Empty result uses code "20002", and the loaded flag and failure
                            // message are left unchanged.
                            spreadConutListener.onHasResult(tasksDTO, tasksDTO.getPrice(), 0, "20002");
                            return;
                        }
                        TTDrawFeedAd ttFeedAd = list.get(0);
                        tasksDTO.setLoaded(true);
                        if (tasksDTO.getCb() == 1) {
                            int ecpmp = ProjectUtil.getCsjBestEcpm(ttFeedAd);
                            if (ecpmp > 0) {
                                tasksDTO.setBidding(true);
                                tasksDTO.setPrice(ecpmp);
                                tasksDTO.setCurrentPirce(ecpmp);
                            } else {
                                // Same pricing fallback chain as the feed path.
                                double prices = CsjPriceUtil.getPrices(list.get(0), tasksDTO.getAdSpaceId());
                                int pr;
                                if (prices == 0) {
                                    if (ttFeedAd.getMediationManager() != null && ttFeedAd.getMediationManager().getShowEcpm() != null) {
                                        pr = ProjectUtil.convertStringToInt(ttFeedAd.getMediationManager().getShowEcpm().getEcpm());
                                    } else {
                                        pr = 0;
                                    }

                                    if (pr <= 0) {
                                        if (tTPriceEntry != null && tTPriceEntry.getTtPriceLis() != null && !tTPriceEntry.getTtPriceLis().isEmpty()) {
                                            pr = ProjectUtil.getTTPrice(tTPriceEntry);
                                        }
                                    }
                                } else {
                                    pr = (int) prices;
                                }
                                if (pr == 0) {
                                    pr = tasksDTO.getPrice();
                                }
                                tasksDTO.setPrice(pr);
                                tasksDTO.setCurrentPirce(pr);
                            }
                        }

                        tasksDTO.setAdtitle(list.get(0).getTitle());
                        tasksDTO.setAddesc(list.get(0).getDescription());
                        if (list.get(0).getImageList() != null && !list.get(0).getImageList().isEmpty()) {
                            tasksDTO.setAdimageurl(list.get(0).getImageList().get(0).getImageUrl());
                        }

                        // First image URL of each wrapped ad; stored on the config after the loop.
                        ArrayList<String> urls = new ArrayList<>();
                        // At most three draw ads are wrapped, so five returned ads yield three
                        // views. This local shadows the field of the same name.
                        int nativecount = list.size();
                        if (nativecount > 3) {
                            nativecount = 3;
                        }
                        List<AdConfigModel> nativeAdConfigModelList = new ArrayList<>();
                        for (int i = 0; i < nativecount; i++) {
                            tasksDTO.setCurrentPirce(tasksDTO.getPrice());
                            // Title and description are overwritten for each ad, so after the loop
                            // they hold the last wrapped ad's values rather than the first ad's
                            // values set above.
                            tasksDTO.setAdtitle(list.get(i).getTitle());
                            tasksDTO.setAddesc(list.get(i).getDescription());
                            if (list.get(i) != null) {
                                if (list.get(i).getImageList() != null && !list.get(i).getImageList().isEmpty()) {
                                    urls.add(list.get(i).getImageList().get(0).getImageUrl());
                                }
                                // Image mode 5 or 15 sets style 1 and mode 16 sets style 3. Other
                                // modes leave the style unchanged, and because the config is
                                // shared, the last matching ad decides.
                                if (list.get(i).getImageMode() == 5 || list.get(i).getImageMode() == 15) {
                                    tasksDTO.setAdstyle(1);
                                } else if (list.get(i).getImageMode() == 16) {
                                    tasksDTO.setAdstyle(3);
                                }
                            }


                            MyAdView myAdView = new MyAdView(false, context, tasksDTO, "csjZXR", list.get(i), new INativeListener() {

                                @Override
                                public void onAdReceived(List listData) {

                                }

                                @Override
                                public void OnAdViewReceived(List<? extends View> listData) {

                                }

                                @Override
                                public void onAdFailed(String error) {

                                }

                                @Override
                                public void onAdDisplay(View view) {
                                    // Same display repricing as the toutiao path, searched over
                                    // the full draw list.
                                    int pirce = tasksDTO.getStandbyPirce();
                                    try {
                                        if (view instanceof MyAdView) {
                                            for (int i = 0; i < list.size(); i++) {
                                                if (((MyAdView) view).getObject() != null && ((MyAdView) view).getObject() == list.get(i)) {
                                                    double prices = CsjPriceUtil.getPrices(list.get(i), tasksDTO.getAdSpaceId());
                                                    pirce = (int) prices;
                                                    if (pirce == 0) {
                                                        if (list.get(i).getMediationManager() != null && list.get(i).getMediationManager().getShowEcpm() != null) {
                                                            pirce = ProjectUtil.convertStringToInt(list.get(i).getMediationManager().getShowEcpm().getEcpm());
                                                        }
                                                    }
                                                    break;
                                                }
                                            }
                                        }

                                    } catch (Exception exception) {
                                        exception.printStackTrace();
                                    }
                                    if (pirce == 0) {
                                        pirce = tasksDTO.getStandbyPirce();
                                    }
                                    tasksDTO.setPrice(pirce);
                                    tasksDTO.setCurrentPirce(pirce);
                                    if (swicthAdDisplayListener != null) {
                                        tasksDTO.setADExposureView(view);
                                        swicthAdDisplayListener.onAdReport(tasksDTO, view, pirce);
                                    }

                                }

                                @Override
                                public void onADClosed(View view) {
                                    keepListener.onAdClose(view);
                                }

                                @Override
                                public void onAdClick() {
                                    // isTcStatus lives on the request and is set before the call
                                    // and never cleared here, so only the first click of this
                                    // request runs the tc handling. Every click still reaches
                                    // keepListener.
                                    if (!reuqest.isTcStatus) {
                                        reuqest.isTcStatus = true;
                                        // The result callback pushes statistic type 3, with "0"
                                        // when isTc is false and "300" when it is true.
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

                            });
                            myAdView.setTag("csj");

                            // Every draw entry carries the config price, unlike the feed paths,
                            // which price entries after the first from their own ad.
                            nativeAdConfigModelList.add(new AdConfigModel(tasksDTO.getPlatformId(), tasksDTO.getPrice(), myAdView));

                        }
                        tasksDTO.setAdConfigModelList(nativeAdConfigModelList);
                        // onAdReceived runs before the image URLs are stored, so at that moment
                        // the config does not yet hold them.
                        keepListener.onAdReceived();
                        tasksDTO.setImageurl(urls);
                        spreadConutListener.onHasResult(tasksDTO, tasksDTO.getPrice(), 1, "0");

                    }
                });
            }else {
                // Same request as the toutiao feed, plus an image size of screen width by the
                // express height.
                AdSlot adSlot = new AdSlot.Builder()
                        .setCodeId(tasksDTO.getAdSpaceId())
                        .setSupportDeepLink(true)
                        .setAdLoadType(TTAdLoadType.LOAD)
                        .setAdCount(nativecount)
                        .setExpressViewAcceptedSize(expressViewWidth, expressViewHeight)
                        .setImageAcceptedSize(ProjectUtil.getScreenWidthInPx(context), (int) expressViewHeight)
                        .setMediationAdSlot(mediationAdSlot)
                        .build();

                reuqest.mTTAdNative.loadFeedAd(adSlot, new TTAdNative.FeedAdListener() {

                    @Override
                    public void onError(int code, String message) {
                        tasksDTO.setLoaded(false);
                        tasksDTO.onFailMessage(code, message);
                        spreadConutListener.onHasResult(tasksDTO, tasksDTO.getPrice(), 1, code+"");
                    }

                    @Override
                    public void onFeedAdLoad(List<TTFeedAd> ads) {
                        if (ads == null || ads.isEmpty()) {
                            spreadConutListener.onHasResult(tasksDTO, tasksDTO.getPrice(), 1, "20001");
                            return;
                        }
                        tasksDTO.setLoaded(true);
                        TTFeedAd ttFeedAd = ads.get(0);
                        if (tasksDTO.getCb() == 1) {
                            int ecpmp = ProjectUtil.getCsjBestEcpm(ttFeedAd);
                            if (ecpmp > 0) {
                                tasksDTO.setBidding(true);
                                tasksDTO.setPrice(ecpmp);
                                tasksDTO.setCurrentPirce(ecpmp);
                            } else {
                                double prices = CsjPriceUtil.getPrices(ads.get(0), tasksDTO.getAdSpaceId());
                                int pr;
                                // The zero test casts to int first, so a util price below 1, such
                                // as 0.6, counts as zero and moves on to the fallbacks.
                                if ((int) prices == 0) {
                                    if (ttFeedAd.getMediationManager() != null && ttFeedAd.getMediationManager().getShowEcpm() != null) {
                                        pr = ProjectUtil.convertStringToInt(ttFeedAd.getMediationManager().getShowEcpm().getEcpm());
                                    } else {
                                        pr = 0;
                                    }

                                    if (pr <= 0) {
                                        // The list fallback applies only when the mediation show
                                        // eCPM gave 0 or less.
                                        if (tTPriceEntry.getTtPriceLis() != null && !tTPriceEntry.getTtPriceLis().isEmpty()) {
                                            pr = ProjectUtil.getTTPrice(tTPriceEntry);
                                        }
                                    }
                                } else {
                                    pr = (int) prices;
                                }
                                if (pr == 0) {
                                    pr = tasksDTO.getPrice();
                                }
                                tasksDTO.setPrice(pr);
                                tasksDTO.setCurrentPirce(pr);
                            }
                        }
                        tasksDTO.setAdtitle(ads.get(0).getTitle());
                        tasksDTO.setAddesc(ads.get(0).getDescription());
                        if (ads.get(0).getImageList() != null && !ads.get(0).getImageList().isEmpty()) {
                            tasksDTO.setAdimageurl(ads.get(0).getImageList().get(0).getImageUrl());
                        }
                        List<AdConfigModel> mlist = new ArrayList<>();
                        int size = ads.size();
                        for (int i = 0; i < size; i++) {
                            tasksDTO.setCurrentPirce(tasksDTO.getPrice());
                            // Views on this path are built the same way as on the toutiao path,
                            // and their listeners repeat its display pricing.
                            MyAdView myAdView = new MyAdView(false, context, tasksDTO, "toutiaozxr", ads.get(i), new INativeListener() {

                                @Override
                                public void onAdReceived(List listData) {

                                }

                                @Override
                                public void OnAdViewReceived(List<? extends View> listData) {

                                }

                                @Override
                                public void onAdFailed(String error) {

                                }

                                @Override
                                public void onAdDisplay(View view) {
                                    // Starts from the standby price, and only a reference match
                                    // against a loaded ad can change it.
                                    int pirce = tasksDTO.getStandbyPirce();
                                    try {
                                        if (view instanceof MyAdView) {
                                            for (int i = 0; i < ads.size(); i++) {
                                                if (((MyAdView) view).getObject() != null && ((MyAdView) view).getObject() == ads.get(i)) {
                                                    double prices = CsjPriceUtil.getPrices(ads.get(i), tasksDTO.getAdSpaceId());
                                                    pirce = (int) prices;
                                                    if (pirce == 0) {
                                                        if (ads.get(i).getMediationManager() != null && ads.get(i).getMediationManager().getShowEcpm() != null) {
                                                            pirce = ProjectUtil.convertStringToInt(ads.get(i).getMediationManager().getShowEcpm().getEcpm());
                                                        }
                                                    }
                                                    break;
                                                }
                                            }
                                        }
                                    } catch (Exception exception) {
                                        exception.printStackTrace();
                                    }
                                    // Zero falls back to standby before the price overwrites the
                                    // config and is reported.
                                    if (pirce == 0) {
                                        pirce = tasksDTO.getStandbyPirce();
                                    }
                                    tasksDTO.setPrice(pirce);
                                    tasksDTO.setCurrentPirce(pirce);
                                    if (swicthAdDisplayListener != null) {
                                        tasksDTO.setADExposureView(view);
                                        swicthAdDisplayListener.onAdReport(tasksDTO, view, pirce);
                                    }
                                }

                                @Override
                                public void onADClosed(View view) {
                                    keepListener.onAdClose(view);
                                }

                                @Override
                                public void onAdClick() {
                                    keepListener.onAdClick();
                                }
                            });
                            myAdView.setTag("csj");
                            // The first entry uses the config price; later entries use per-ad
                            // prices that can be 0.
                            if (i == 0) {
                                mlist.add(new AdConfigModel(tasksDTO.getPlatformId(), tasksDTO.getPrice(), myAdView));
                            } else {
                                double prices = CsjPriceUtil.getPrices(ads.get(i), tasksDTO.getAdSpaceId());
                                int price = (int) prices;
                                if (price == 0) {
                                    if (ads.get(i).getMediationManager() != null && ads.get(i).getMediationManager().getShowEcpm() != null) {
                                        price = ProjectUtil.convertStringToInt(ads.get(i).getMediationManager().getShowEcpm().getEcpm());
                                    }
                                }
                                mlist.add(new AdConfigModel(tasksDTO.getPlatformId(), price, myAdView));
                            }

                        }
                        tasksDTO.setAdConfigModelList(mlist);
                        // As on the toutiao path, the extra info comes from the first ad and is
                        // cached before the holder is notified.
                        DeviceUtils.setCsjGromoreMediaExtraInfoCache(context, ttFeedAd.getMediaExtraInfo());
                        keepListener.onAdReceived();
                        spreadConutListener.onHasResult(tasksDTO, tasksDTO.getPrice(), 1, "0");
                    }
                });
            }

        }
    }

    public NativeReuqest$4(NativeReuqest nativeReuqest, Context context, com.my.adpoymer.model.ConfigResponseModel.Config tasksDTO, int nativecount, SpreadConutListener spreadConutListener, NativeKeepListener keepListener, SwicthAdDisplayListener swicthAdDisplayListener) {
        this.reuqest = nativeReuqest;
        this.context = context;
        this.tasksDTO = tasksDTO;
        this.nativecount = nativecount;
        this.spreadConutListener = spreadConutListener;
        this.keepListener = keepListener;
        this.swicthAdDisplayListener = swicthAdDisplayListener;
    }
}
