/*
 * Initialises the HwAds SDK for the mediation framework and keeps its request options in line with
 * the framework's personalised-ads switch. initializeADN stores the context, sets the
 * non-personalised flag, lets the framework adjust the options builder through callInitBefore,
 * applies the options and calls HwAds.init, reporting success or failure.
 * notifyPrivacyStatusChange reapplies the flag later, but only after initializeADN has stored a
 * context. createAdParamBuilder is a static helper that starts AdParam builders for ad requests
 * and adds bidding parameters only for bidding type 1.
 */
package com.velrilio.huaweilite;

import android.content.Context;

import com.huawei.hms.ads.AdParam;
import com.huawei.hms.ads.BiddingParam;
import com.huawei.hms.ads.HwAds;
import com.huawei.hms.ads.RequestOptions;
import com.velrilio.sdk.WMCustomController;
import com.velrilio.sdk.WindMillAd;
import com.velrilio.sdk.base.TBError;
import com.velrilio.sdk.common.logger.LogFactory;
import com.velrilio.sdk.custom.WMCustomAdapterProxy;

import java.util.Collections;
import java.util.List;
import java.util.Map;

/**
 *
 * Hw的适配器代理
 *
 */
public class AdapterProxy extends WMCustomAdapterProxy {

    private static final String TAG = "huaweilite.AdapterProxy";
    private WMCustomController controller;
    //用于存储初始化时的Context
    private Context context;

    @Override
    public void initializeADN(Context context, Map<String, Object> extra) {
        try {
            this.context = context;
            String appId = (String) extra.get("appId");
            String apiKey = (String) extra.get("apiKey");
            LogFactory.getDebugger().d(TAG, () -> "initializeADN Start ");
            //设置请求选项
            RequestOptions.Builder originOptionS = HwAds.getRequestOptions().toBuilder();
            LogFactory.getDebugger().d(TAG, () -> "setSupportPersonalized: " + WindMillAd.sharedAds().isPersonalizedAdvertisingOn());
            RequestOptions optionS;
            // Maps the framework switch to the SDK flag: personalised on gives
            // setNonPersonalizedAd(0), off gives 1.
            if (WindMillAd.sharedAds().isPersonalizedAdvertisingOn()) {
                originOptionS.setNonPersonalizedAd(0);
            } else {
                originOptionS.setNonPersonalizedAd(1);
            }
            // The hook receives the builder before optionS is built from it, so its changes are
            // kept. It runs before the options are applied and before the SDK is initialised.
            callInitBefore(originOptionS);
            optionS = originOptionS.build();
            HwAds.setRequestOptions(optionS);
            HwAds.init(context);
            callInitSuccess();
        } catch (Throwable e) {
            if (LogFactory.getLogger().isDebug()) {
                e.printStackTrace();
            }
            TBError error = TBError.ERROR_ADN_INIT.copy();
            error.setMessage(error.getMessage() + "; 渠道初始化崩溃异常");
            error.setInternalMsg(e.getMessage());
            callInitFail(error.getErrorCode(), error.getMessage());
        }

    }

    @Override
    public void notifyPrivacyStatusChange() {
        try {
            // A null context means initializeADN has not run, so nothing is applied here; init
            // sets the flag from the current switch instead.
            if (context != null) {
                LogFactory.getDebugger().d(TAG, () -> "notifyPrivacyStatusChange setSupportPersonalized: " + WindMillAd.sharedAds().isPersonalizedAdvertisingOn());
                RequestOptions requestOptions = HwAds.getRequestOptions();
                if (WindMillAd.sharedAds().isPersonalizedAdvertisingOn()) {
                    // Rebuilds from the options currently held by the SDK so other settings are
                    // kept and only the non-personalised flag changes.
                    requestOptions = requestOptions.toBuilder().setNonPersonalizedAd(0).build();
                } else {
                    requestOptions = requestOptions.toBuilder().setNonPersonalizedAd(1).build();
                }
                HwAds.setRequestOptions(requestOptions);
            }
        } catch (Exception e) {
            if (LogFactory.getLogger().isDebug()) {
                e.printStackTrace();
            }
        }
    }

    @Override
    public int baseOnToBidCustomAdapterVersion() {
        return 2;
    }


    @Override
    public int getAdapterSdkVersion() {
        return 50000;
    }

    /**
     * 渠道 sdk 版本号
     *
     * @return 渠道 sdk 版本号
     */
    @Override
    public String getNetworkSdkVersion() {
        return HwAds.getSDKVersion();
    }

    public static AdParam.Builder createAdParamBuilder(int biddingType, String placementId, int tmax, float floorPrice, String floorCurrency, String expectCur,List<String> bpkgNames) {
        AdParam.Builder builder = new AdParam.Builder();

        // For any bidding type other than 1 the builder is returned as created, with no floor,
        // currency or timeout.
        if (biddingType == 1) {

            BiddingParam.Builder bidBuilder = new BiddingParam.Builder();
            bidBuilder.setBidFloor(floorPrice);
            bidBuilder.setBidFloorCur(floorCurrency);
            bidBuilder.setBpkgName(bpkgNames);
            // The bidding parameters are keyed by placementId, so they apply to that placement
            // only.
            builder.addBiddingParamMap(placementId, bidBuilder.build());

            //期望出价币种
            builder.setCur(Collections.singletonList(expectCur));
            // A tmax of zero or less leaves the timeout unset.
            if (tmax > 0) {
                builder.setTMax(tmax);
            }
        }
        return builder;
    }

}
