// Stand-in for the ad SDK's platform adapter base (com.my.adpoymer, the embedded ad SDK; its classes are not in the first commit and no registry serves them): holds what an adapter is built with and
// the caller's listeners (taken from the managers). It has no adapters for other platforms to
// fall back to, runs no bidding and sends statistics nowhere (it logs them).
package com.my.adpoymer.adapter;

import android.content.Context;
import android.view.ViewGroup;

import com.my.adpoymer.edimob.interfaces.MyBannerListener;
import com.my.adpoymer.edimob.interfaces.MyInsertListener;
import com.my.adpoymer.edimob.interfaces.MyNativeListener;
import com.my.adpoymer.edimob.interfaces.MyVideoListener;
import com.my.adpoymer.interfaces.SpreadListener;
import com.my.adpoymer.manager.BannerManager;
import com.my.adpoymer.manager.InsertManager;
import com.my.adpoymer.manager.NativeManager;
import com.my.adpoymer.manager.SpreadAd;
import com.my.adpoymer.manager.VideoManager;
import com.my.adpoymer.model.ClientParam;
import com.my.adpoymer.model.ConfigResponseModel;
import com.my.adpoymer.util.LogUtil;

import java.util.ArrayList;
import java.util.List;

public abstract class AdBaseAdapter {
    public Context context;
    public String appid;
    /** The ad space type ("_open", "_insert", "_banner", "_natives", "_video"). */
    public String adid;
    public ConfigResponseModel.Config mBaseConfig;
    public ViewGroup viewGroup;
    public ViewGroup bannerLayout;
    public InsertManager insertManager;
    public VideoManager videoManager;
    public BannerManager bannerManager;
    public SpreadAd spreadManager;
    public NativeManager nativeManager;
    public int mFetchAdOnly;
    public int mFetchDelay;
    public int mNativeCount;
    public int requestTimeout;
    public int mOutPirce;
    public Object mBaseSplashObject;
    public SpreadListener mBaseSplashListener;
    public MyInsertListener mBaseInListener;
    public MyBannerListener mBaseBanListener;
    public MyNativeListener mBaseNatListener;
    public MyVideoListener mBaseVidListener;

    public AdBaseAdapter(Context context, String appId, String adspaceid, ConfigResponseModel.Config config, double outPrice,
                         long startRequestTime, int fetchDelay, String platform, Object customEvent,
                         List<ConfigResponseModel.Config> configList, ViewGroup viewGroup, InsertManager insertManager,
                         VideoManager videoManager, BannerManager bannerManager, SpreadAd spreadManager,
                         NativeManager nativeManager, ViewGroup bannerLayout) {
        this.context = context;
        this.appid = appId;
        this.adid = adspaceid;
        this.mBaseConfig = config;
        this.mFetchDelay = fetchDelay;
        this.viewGroup = viewGroup;
        this.bannerLayout = bannerLayout;
        this.insertManager = insertManager;
        this.videoManager = videoManager;
        this.bannerManager = bannerManager;
        this.spreadManager = spreadManager;
        this.nativeManager = nativeManager;
        mBaseInListener = insertManager == null ? null : insertManager.listener;
        mBaseVidListener = videoManager == null ? null : videoManager.listener;
        mBaseBanListener = bannerManager == null ? null : bannerManager.listener;
        mBaseSplashListener = spreadManager == null ? null : spreadManager.listener;
        mBaseNatListener = nativeManager == null ? null : nativeManager.listener;
    }

    /** The display options of a space; the stand-in stores none, so the defaults stay. */
    public void Stayvige(Context context, String spaceId) {
    }

    /** The next platform to try; the stand-in has adapters for no other platform. */
    public ConfigResponseModel.Config getOtherPlatform() {
        return null;
    }

    /** Hands the request to another platform's adapter; with none in the stand-in, the space gets "no ad". */
    public void goToOtherPlatform(Context context, ConfigResponseModel.Config config) {
        String msg = "no ad";
        if ("_open".equals(adid)) {
            mBaseSplashListener.onAdFailed(msg);
        } else if ("_insert".equals(adid)) {
            mBaseInListener.onAdFailed(msg);
        } else if ("_banner".equals(adid)) {
            mBaseBanListener.onAdFailed(msg);
        } else if ("_natives".equals(adid)) {
            mBaseNatListener.onAdFailed(msg);
        } else if ("_video".equals(adid)) {
            mBaseVidListener.onAdFailed(msg);
        }
    }

    /** The platforms to bid against first; the stand-in runs no bidding. */
    public List<ConfigResponseModel.Config> needBidding(ConfigResponseModel.Config config) {
        return new ArrayList<>();
    }

    /** Never reached: needBidding lists no platform. */
    public void requestSplashBid(List<ConfigResponseModel.Config> configs, int timeout) {
        mBaseSplashListener.onAdFailed("no ad");
    }

    public void pushStatistics(ClientParam.StatisticsType type, ConfigResponseModel.Config config, String code, ViewGroup view) {
        LogUtil.i("statistics " + type + " " + config.getPlatformId() + " " + config.getAdSpaceId() + " " + code);
    }

    public void calOutPrice(int price) {
        mOutPirce = price;
    }

    /** No splash object is ever loaded in the stand-in, so there is nothing to show. */
    public void baseShowSplash(Object splashObject, ViewGroup container) {
    }

    public abstract void showBannerAd(ViewGroup container);

    public abstract void showSplashAd(ViewGroup container);

    public abstract void destroyMyAd();

    public abstract void showMyAd();

    public abstract int getAdPrice();
}
