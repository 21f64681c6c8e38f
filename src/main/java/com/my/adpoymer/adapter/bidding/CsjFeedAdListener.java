/*
 * Handles the result of a plain feed ad load from the openadsdk library, using the shared holder
 * in the same way as the draw-feed listener. The first ad sets the title and description and, when
 * getCb() is 1, the slot price through the same chain of fallbacks. Each ad is bound and rendered
 * through holder.nativeRequest, and its SDK-built view becomes an AdConfigModel entry. After the
 * list is stored, the slot is tagged with adstyle 1 and the listeners are notified. Errors and
 * empty lists mark the slot not loaded and report a failure.
 */
package com.my.adpoymer.adapter.bidding;

import android.view.View;

import com.bytedance.sdk.openadsdk.TTAdNative;
import com.bytedance.sdk.openadsdk.TTFeedAd;
import com.bytedance.sdk.openadsdk.TTNativeAd;
import com.my.adpoymer.model.AdConfigModel;
import com.my.adpoymer.model.TTPriceEntry;
import com.my.adpoymer.util.CsjPriceUtil;
import com.my.adpoymer.util.DeviceUtils;
import com.my.adpoymer.util.LogUtil;
import com.my.adpoymer.util.ProjectUtil;

import java.util.ArrayList;
import java.util.List;

class CsjFeedAdListener implements TTAdNative.FeedAdListener{
    /**
     * Shared state owner: the callbacks write into its config object and nativeRequest instead of
     * returning anything.
     */
    final private CsjSdkInitListener holder;
    final private TTPriceEntry ttPriceEntry;

    @Override
    public void onError(int i, String s) {

        holder.tasksDTO.setLoaded(false);
        holder.tasksDTO.onFailMessage(i, s);
        holder.spreadConutListener.onHasResult(holder.tasksDTO, holder.tasksDTO.getPrice(), 1, i + "");
    }

    @Override
    public void onFeedAdLoad(List<TTFeedAd> ads) {
        if (ads != null && !ads.isEmpty()) {
            TTNativeAd ttNativeAd = ads.get(0);

            // Unlike the draw-feed path, loaded and the ad count (sc) are set before pricing, so
            // they hold even if pricing below throws.
            holder.tasksDTO.setLoaded(true);
            holder.tasksDTO.setSc(ads.size());
            // Stays 0 when getCb() is not 1, so the log line below prints 0 for non-bidding slots.
            int price =0;


            holder.tasksDTO.setAdtitle(ttNativeAd.getTitle());
            holder.tasksDTO.setAddesc(ttNativeAd.getDescription());
            if (holder.tasksDTO.getCb() == 1) {
                price = ProjectUtil.getCsjBestEcpm(ttNativeAd);
                if (price > 0) {
                    holder.tasksDTO.setBidding(true);
                    holder.tasksDTO.setPrice(price);
                    holder.tasksDTO.setCurrentPirce(price);
                } else {
                    // fall back to SDK price, then mediation eCPM, then cached price list, then configured price
                    price = (int) CsjPriceUtil.getPrices(ttNativeAd, holder.tasksDTO.getAdSpaceId());
                    if (price == 0) {
                        if (ttNativeAd.getMediationManager() != null && ttNativeAd.getMediationManager().getShowEcpm() != null) {
                            price = ProjectUtil.convertStringToInt(ttNativeAd.getMediationManager().getShowEcpm().getEcpm());
                        }

                        if(price<=0){
                            if(ttPriceEntry.getTtPriceLis()!=null&&!ttPriceEntry.getTtPriceLis().isEmpty()){
                                price=ProjectUtil.getTTPrice(ttPriceEntry);
                            }
                        }
                    }
                    // A zero from every source keeps the configured price, which is then written
                    // back unchanged.
                    if (price == 0) {
                        price = holder.tasksDTO.getPrice();
                    }

                    holder.tasksDTO.setPrice(price);
                    holder.tasksDTO.setCurrentPirce(price);
                }

            }
            LogUtil.i("NativeReuqest PlatformId 请求 穿山甲:price:" + price);


            List<AdConfigModel> adViews = new ArrayList<>();
            for (int i = 0; i < ads.size(); i++) {
                // nativeRequest.mTTAd is reassigned on every pass, so after the loop it refers to
                // the last ad in the list.
                holder.nativeRequest.mTTAd = ads.get(i);

                // Every ad is entered in mapofshow with false before it is bound and rendered.
                holder.nativeRequest.mapofshow.put(holder.nativeRequest.mTTAd,false);
                holder.nativeRequest.bindAdNativeListener(holder.nativeRequest.mTTAd, holder.keepListener, holder.tasksDTO);
                // The listener is bound before render(), and the view is read only after render().
                holder.nativeRequest.mTTAd.render();

                View adView=holder.nativeRequest.mTTAd.getAdView();

                adView.setTag("csj");
                // Only the first entry gets the resolved slot price; later ads use getPrices, then
                // the mediation show eCPM, and may be 0.
                if (i == 0) {
                    adViews.add(new AdConfigModel(holder.tasksDTO.getPlatformId(), holder.tasksDTO.getPrice(), adView));
                } else {

                    int p = (int) CsjPriceUtil.getPrices(holder.nativeRequest.mTTAd, holder.tasksDTO.getAdSpaceId());
                    if (p == 0) {

                        if (holder.nativeRequest.mTTAd.getMediationManager() != null && holder.nativeRequest.mTTAd.getMediationManager().getShowEcpm() != null) {
                            p = ProjectUtil.convertStringToInt(holder.nativeRequest.mTTAd.getMediationManager().getShowEcpm().getEcpm());
                        }
                    }

                    adViews.add(new AdConfigModel(holder.tasksDTO.getPlatformId(), p, adView));
                }

            }
            holder.tasksDTO.setAdConfigModelList(adViews);
            DeviceUtils.setCsjGromoreMediaExtraInfoCache(holder.context, ttNativeAd.getMediaExtraInfo());
            // adstyle is set to 1 only on this successful feed path.
            holder.tasksDTO.setAdstyle(1);
            holder.keepListener.onAdReceived();

            // Result code "0" on success, after the view list and loaded flag are in place.
            holder.spreadConutListener.onHasResult(holder.tasksDTO, holder.tasksDTO.getPrice(), 1, "0");

        } else {
            holder.tasksDTO.setLoaded(false);
            // Empty or null lists are reported with code 20001 and a fixed message.
            holder.tasksDTO.onFailMessage(20001, "array List null");
            holder.spreadConutListener.onHasResult(holder.tasksDTO, holder.tasksDTO.getPrice(), 1, "20001");
        }

    }

    CsjFeedAdListener(CsjSdkInitListener holder, TTPriceEntry ttPriceEntry) {
        this.holder = holder;
        this.ttPriceEntry = ttPriceEntry;
    }
}
