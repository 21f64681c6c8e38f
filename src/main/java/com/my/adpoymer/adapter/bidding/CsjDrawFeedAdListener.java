/*
 * Handles the result of a draw-feed ad load from the openadsdk library and writes every outcome
 * into the shared holder, mainly holder.tasksDTO. On a non-empty list, only the first ad sets the
 * slot price (when getCb() is 1) and supplies the title, description and image. Each ad is then
 * wrapped in a MyAdView whose display callback re-prices the shown ad and reports it. The views
 * are collected as AdConfigModel entries, and finally the code marks the slot loaded and notifies
 * keepListener and spreadConutListener. Empty results and SDK errors mark the slot not loaded and
 * report a failure code through onHasResult.
 */
package com.my.adpoymer.adapter.bidding;

import android.view.View;

import com.bytedance.sdk.openadsdk.TTAdNative;
import com.bytedance.sdk.openadsdk.TTDrawFeedAd;
import com.bytedance.sdk.openadsdk.TTNativeAd;
import com.my.adpoymer.interfaces.INativeListener;
import com.my.adpoymer.model.AdConfigModel;
import com.my.adpoymer.model.TTPriceEntry;
import com.my.adpoymer.util.CsjPriceUtil;
import com.my.adpoymer.util.DeviceUtils;
import com.my.adpoymer.util.LogUtil;
import com.my.adpoymer.util.ProjectUtil;
import com.my.adpoymer.view.MyAdView;

import java.util.ArrayList;
import java.util.List;

/**
 * Holds no result of its own: price, metadata and views all go into the config object reached
 * through holder, so later writes such as those in onAdDisplay replace earlier ones.
 */
class CsjDrawFeedAdListener implements TTAdNative.DrawFeedAdListener {
    private final CsjSdkInitListener holder;
    /**
     * Cached price list used as the third fallback when neither the SDK price nor the mediation
     * show eCPM gives a positive value.
     */
    private final TTPriceEntry ttPriceEntry;

    @Override
    public void onDrawFeedAdLoad(final List<TTDrawFeedAd> ads) {
        LogUtil.i("csj load Drwaw Feed ad onDrawFeedAdLoad ");

        if (ads != null && !ads.isEmpty()) {

            LogUtil.i("csj load Drwaw Feed ad onDrawFeedAdLoad list " + ads.size());

            TTNativeAd ttNativeAd = ads.get(0);
            // Price is resolved only for slots with getCb() == 1; for any other value tasksDTO
            // keeps whatever price it already had.
            if (holder.tasksDTO.getCb() == 1) {
                // A positive best eCPM is taken as a bidding price and skips every fallback below.
                int price1 = ProjectUtil.getCsjBestEcpm(ttNativeAd);
                if (price1 > 0) {
                    holder.tasksDTO.setBidding(true);
                    holder.tasksDTO.setPrice(price1);
                    holder.tasksDTO.setCurrentPirce(price1);
                } else {
                    // Fallback chain: for example, if getPrices gives 0 and the show eCPM converts
                    // to 0, a non-empty cached price list decides the price through getTTPrice.
                    int price = (int) CsjPriceUtil.getPrices(ads.get(0), holder.tasksDTO.getAdSpaceId());

                    if (price==0) {

                        if (ttNativeAd.getMediationManager() != null && ttNativeAd.getMediationManager().getShowEcpm() != null) {
                            price = ProjectUtil.convertStringToInt(ttNativeAd.getMediationManager().getShowEcpm().getEcpm());
                        }

                        // The price list is consulted only when the mediation step left the price
                        // at zero or below and the list has entries.
                        if(price<=0){
                            if(ttPriceEntry.getTtPriceLis()!=null&&!ttPriceEntry.getTtPriceLis().isEmpty()){
                                price=ProjectUtil.getTTPrice(ttPriceEntry);
                            }
                        }
                    }

                    // If every source gave 0, the existing configured price is kept, so writing it
                    // back below changes nothing.
                    if (price == 0) {
                        price = holder.tasksDTO.getPrice();
                    }

                    holder.tasksDTO.setPrice(price );
                    holder.tasksDTO.setCurrentPirce(price);

                }

            }
            // Metadata always comes from the first ad, even when several ads were returned; the
            // image URL is set only when the first ad has at least one image.
            holder.tasksDTO.setAdtitle(ads.get(0).getTitle());
            holder.tasksDTO.setAddesc(ads.get(0).getDescription());
            if (ads.get(0).getImageList() != null && !ads.get(0).getImageList().isEmpty()) {

                holder.tasksDTO.setAdimageurl(ads.get(0).getImageList().get(0).getImageUrl());
            }

            List<AdConfigModel> adViews = new ArrayList<>();
            for (int i = 0, len = ads.size(); i < len; i++) {
                TTDrawFeedAd ad = ads.get(i);
                // Each view is created while currentPirce equals the resolved price, which
                // onAdDisplay may have changed for an earlier view.
                holder.tasksDTO.setCurrentPirce(holder.tasksDTO.getPrice());
                View adView=new MyAdView(false, holder.context, holder.tasksDTO, "toutiaozxr", ad, new INativeListener() {


                    @Override
                    public void OnAdViewReceived(List<? extends View> view) {

                    }

                    @Override
                    public void onAdFailed(String s) {

                    }

                    @Override
                    public void onADClosed(View adView) {
                        holder.keepListener.onAdClose(adView);
                    }

                    @Override
                    public void onAdDisplay(View view) {
                        try {

                            // Starts from the standby price; it is replaced only if the shown
                            // view's object is one of the loaded ads (matched by identity) and
                            // that ad yields a non-zero price.
                            int price = holder.tasksDTO.getStandbyPirce();
                            // find the ad shown in this view and report its own price
                            if(view instanceof MyAdView){
                                for(int p=0;p<ads.size();p++){
                                    if(((MyAdView) view).getObject()!=null&&((MyAdView) view).getObject()==ads.get(p)) {
                                        price = (int) CsjPriceUtil.getPrices(ads.get(p), holder.tasksDTO.getAdSpaceId());
                                        // The mediation show eCPM is tried only when getPrices
                                        // returned exactly 0 for the matched ad.
                                        if (price == 0&&ads.get(p).getMediationManager()!=null&&ads.get(p).getMediationManager().getShowEcpm()!=null) {
                                            price = ProjectUtil.convertStringToInt(ads.get(p).getMediationManager().getShowEcpm().getEcpm());

                                        }
                                        break;
                                    }
                                }

                            }
                            if(price==0){
                                price=holder.tasksDTO.getStandbyPirce();
                            }
                            // Overwrites the slot-wide price with the shown ad's price, so after
                            // display tasksDTO.getPrice() reflects the last ad shown, not the
                            // load-time price.
                            holder.tasksDTO.setPrice(price);
                            holder.tasksDTO.setCurrentPirce(price);

                            // The exposure view is stored on tasksDTO before onAdReport so the
                            // receiver can read it; without a display listener nothing is
                            // reported.
                            if(holder.swicthAdDisplayListener!=null){
                                holder.tasksDTO.setADExposureView(view);
                                holder.swicthAdDisplayListener.onAdReport(holder.tasksDTO,view,price);
                            }
                        }catch (Exception e){
                            e.printStackTrace();
                        }

                    }
                    @Override
                    public void onAdClick() {
                        holder.keepListener.onAdClick();
                    }


                    @Override
                    public void onAdReceived(List mNativeLists) {

                    }
                });
                adView.setTag("csj");

                // The first entry carries the resolved slot price; the others use their own
                // getPrices value with only the show eCPM as fallback, so they can end up at 0.
                if (i == 0) {
                    adViews.add(new AdConfigModel(holder.tasksDTO.getPlatformId(), holder.tasksDTO.getPrice(), adView));
                }else {

                    int p = (int) CsjPriceUtil.getPrices(ad, holder.tasksDTO.getAdSpaceId());
                    if (p==0) {

                        if (ad.getMediationManager() != null && ad.getMediationManager().getShowEcpm() != null) {
                            p= ProjectUtil.convertStringToInt(ad.getMediationManager().getShowEcpm().getEcpm());

                            }

                    }

                    adViews.add(new AdConfigModel(holder.tasksDTO.getPlatformId(), p, adView));
                }

            }
            holder.tasksDTO.setAdConfigModelList(adViews);
            // The media extra info cached here comes from the first ad only.
            DeviceUtils.setCsjGromoreMediaExtraInfoCache(holder.context, ttNativeAd.getMediaExtraInfo());
            // Loaded is set before onAdReceived and onHasResult, so both callbacks see the slot as
            // loaded.
            holder.tasksDTO.setLoaded(true);
            holder.keepListener.onAdReceived();
            holder.spreadConutListener.onHasResult(holder.tasksDTO, holder.tasksDTO.getPrice(), 1, "0");
        } else {
            // A null or empty list counts as a failure even though the SDK called the load
            // callback.
            LogUtil.i("csj load Drwaw Feed ad onDrawFeedAdLoad size null");
            holder.tasksDTO.setLoaded(false);
            holder.tasksDTO.onFailMessage(-9999, "8504");
            holder.spreadConutListener.onHasResult(holder.tasksDTO, holder.tasksDTO.getPrice(), 1, "20001");
        }
    }


    @Override
    public void onError(int i, String s) {
        holder.tasksDTO.setLoaded(false);
        holder.tasksDTO.onFailMessage(i, s);
        LogUtil.i("csj load Drwaw Feed ad FailMessage code :" + i + ",messages: " + s);
        holder.spreadConutListener.onHasResult(holder.tasksDTO, holder.tasksDTO.getPrice(), 1, i + "");
    }

    public CsjDrawFeedAdListener(CsjSdkInitListener holder, TTPriceEntry ttPriceEntry) {
        this.holder = holder;
        this.ttPriceEntry = ttPriceEntry;
    }
}
