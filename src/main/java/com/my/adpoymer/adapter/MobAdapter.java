/*
 * Requests one ad from the "my" platform for the space named by adspaceid and relays its events to
 * the base-class listeners. The constructor first asks NomalUtil.requestfrequency whether a
 * request may go out. If not, it switches to another platform config or fails at once. If so, it
 * dispatches to one of five request paths: splash, native, video, insert or banner. Each path
 * builds its platform manager with a listener that pushes statistics, passes the ecpm to
 * calOutPrice, and stores this adapter on the matching manager before forwarding events. When
 * mFetchAdOnly is non-zero, the later showBannerAd, showSplashAd or showMyAd call does the
 * rendering. Shared state is isTcStatus, one click latch used by every path, and splashObjectList,
 * which holds the splash views built on receipt.
 */
package com.my.adpoymer.adapter;

import android.app.Application;
import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import com.my.adpoymer.edimob.interfaces.MyBannerListener;
import com.my.adpoymer.edimob.interfaces.MyInsertListener;
import com.my.adpoymer.edimob.interfaces.MyNativeListener;
import com.my.adpoymer.edimob.interfaces.MySplashListener;
import com.my.adpoymer.edimob.interfaces.MyVideoListener;
import com.my.adpoymer.edimob.manager.MobAdEntrance;
import com.my.adpoymer.edimob.manager.MyBannerManager;
import com.my.adpoymer.edimob.manager.MyInsertManager;
import com.my.adpoymer.edimob.manager.MyNativeManger;
import com.my.adpoymer.edimob.manager.MySplashManager;
import com.my.adpoymer.edimob.manager.MyVideoManger;
import com.my.adpoymer.edimob.model.MobNativeADInfo;
import com.my.adpoymer.edimob.model.MobNativeInfo;
import com.my.adpoymer.edimob.model.edimob.BidObject;
import com.my.adpoymer.edimob.model.edimob.OptimizeObject;
import com.my.adpoymer.edimob.view.MobAdView;
import com.my.adpoymer.edimob.view.MobApi.MobSplashApiGdtOpenView;
import com.my.adpoymer.edimob.view.MobApi.MobSplashApiOneImageView;
import com.my.adpoymer.edimob.view.MobApi.MobSplashApiOpenView;
import com.my.adpoymer.edimob.view.MobApi.MobSplashChangeView;
import com.my.adpoymer.manager.AdManager;
import com.my.adpoymer.manager.BannerManager;
import com.my.adpoymer.manager.InsertManager;
import com.my.adpoymer.manager.NativeManager;
import com.my.adpoymer.manager.SpreadAd;
import com.my.adpoymer.manager.VideoManager;
import com.my.adpoymer.model.ClientParam;
import com.my.adpoymer.model.ConfigResponseModel;
import com.my.adpoymer.provider.MyLoadLibrary;
import com.my.adpoymer.util.LogUtil;
import com.my.adpoymer.util.refutil.NomalUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * Only one of the five platform managers is created per instance, chosen by adspaceid in the
 * constructor. The show methods null-check each manager, so calls for a type that was never
 * requested do nothing.
 */
public class MobAdapter extends AdBaseAdapter {
    private MyBannerManager myBannerManager;
    private MyNativeManger myNativeManger;
    private MyInsertManager myInsertManager;
    private MySplashManager mySplashManager;
    private MyVideoManger myVideoManger;
    /**
     * Set to true by the first click that reaches a guarded branch and never reset in this class.
     * Banner, native and video forward only one click per adapter. Insert and splash run the tc
     * callback only once but forward every click.
     */
    private boolean isTcStatus = false;
    /**
     * Created lazily on the first typed splash receipt and only appended to. Because it is public,
     * other code can read it or add to it.
     */
    public List<Object> splashObjectList;

    public MobAdapter(Context context, String appId, double outPrice, Object custom_Event, String adspaceid, ConfigResponseModel.Config config,
                      ViewGroup viewGroup, List<ConfigResponseModel.Config> configList, InsertManager insertManager, VideoManager videoManager, BannerManager bannerManager,
                      SpreadAd spreadManager, NativeManager nativeManager, ViewGroup bannerLayout,
                      int mNativeCount, int mFetchAdOnly, long mStartRequestTime, int mFetchDelay) {
        super(context, appId, adspaceid, config, outPrice, mStartRequestTime, mFetchDelay, "my", custom_Event, configList,
                viewGroup, insertManager, videoManager, bannerManager, spreadManager, nativeManager, bannerLayout);
        // The entrance is initialised with the application context before any manager below is
        // built.
        MobAdEntrance.getInstance().init((Application) context.getApplicationContext());
        this.mFetchAdOnly = mFetchAdOnly;
        this.mFetchDelay = mFetchDelay;
        this.mNativeCount = mNativeCount;
        // Remaining time budget for the request. For example, with mFetchDelay 5000 and a start
        // 1200 ms ago, the result is 3800. It goes negative once the delay has already passed.
        requestTimeout = (int) (mFetchDelay - (System.currentTimeMillis() - mStartRequestTime));
        Stayvige(context, mBaseConfig.getSpaceId());
        // The request time and fetch delay are stamped on the shared config before any request
        // path runs.
        mBaseConfig.setAdqingqiuTime(System.currentTimeMillis());
        mBaseConfig.setFetchDelay(mFetchDelay);
        // When the frequency check returns false, no platform request is made. Another configured
        // platform is tried first. Only when none is left is the failure code reported.
        if (!NomalUtil.requestfrequency(context, appid, adspaceid, config.getRqps())) {
            ConfigResponseModel.Config otherConfig = getOtherPlatform();
            if (otherConfig != null) {
                goToOtherPlatform(context, otherConfig);
            } else {
                // adspaceid must be non-null here and in the switch below. A value outside the
                // five names notifies no listener, but the fl statistic on the following line is
                // still pushed.
                if (adspaceid.equals("_open")) {
                    mBaseSplashListener.onAdFailed("8303");
                } else if (adspaceid.equals("_insert")) {
                    mBaseInListener.onAdFailed("8303");
                } else if (adspaceid.equals("_banner")) {
                    mBaseBanListener.onAdFailed("8303");
                } else if (adspaceid.equals("_natives")) {
                    mBaseNatListener.onAdFailed("8303");
                } else if (adspaceid.equals("_video")) {
                    mBaseVidListener.onAdFailed("8303");
                }
                pushStatistics(ClientParam.StatisticsType.fl, mBaseConfig, "8303", null);
            }
        } else {
            // Any adspaceid other than the five listed cases starts no request and produces no
            // callback.
            switch (adspaceid) {
                case "_open":
                    try {
                        // needBidding returns the configs that take part in bidding. If that list
                        // is non-empty, the bid path runs with the remaining timeout instead of
                        // the direct splash request. Any exception is caught and printed, and the
                        // constructor returns normally.
                        List<ConfigResponseModel.Config> configs = needBidding(mBaseConfig);//先竞价在开屏
                        if (!configs.isEmpty()) {
                            requestSplashBid(configs, requestTimeout);
                        } else {
                            requestSplash();
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    break;
                case "_natives":
                    requestNativeExpressAd();
                    break;
                case "_video":
                    requestVideo();
                    break;
                case "_insert":
                    requestInsert();
                    break;
                case "_banner":
                    requestBanner();
                    break;
            }
        }

    }

    private void requestBanner() {
        // Every event is relayed to mBaseBanListener. loadAd starts the request only after the
        // listener is in place.
        myBannerManager = new MyBannerManager(context, mBaseConfig.getAppKey(), mBaseConfig.getAppId(), mBaseConfig.getAdSpaceId(), mBaseConfig.getUid(), 0, new MyBannerListener() {
            @Override
            public void onAdClick(String billingNo) {
                // The static AdManager.isNotRequestBanner flag is raised on click, on display and
                // on a failure that has no fallback.
                AdManager.isNotRequestBanner = true;
                // The click is reported only after the tc callback answers. True pushes ck with
                // "0" and forwards the click once, through the isTcStatus latch. False pushes ck
                // with "300" and forwards nothing.
                MyLoadLibrary.tcAdvertisementClick(mBaseConfig.getTc(), isDataClick -> {
                    if (isDataClick) {
                        pushStatistics(ClientParam.StatisticsType.ck, mBaseConfig, "0", viewGroup);
                        if (!isTcStatus) {
                            isTcStatus = true;
                            mBaseBanListener.onAdClick("");
                        }
                    } else {
                        pushStatistics(ClientParam.StatisticsType.ck, mBaseConfig, "300", viewGroup);
                    }
                });
            }

            @Override
            public void onAdDisplay(String billingNo) {
                pushStatistics(ClientParam.StatisticsType.im, mBaseConfig, "0", bannerLayout);
                AdManager.isNotRequestBanner = true;
                mBaseBanListener.onAdDisplay("");
            }

            @Override
            public void onAdFailed(String msg) {
                pushStatistics(ClientParam.StatisticsType.fl, mBaseConfig, msg, null);
                ConfigResponseModel.Config otherConfig = getOtherPlatform();
                if (otherConfig != null) {
                    goToOtherPlatform(context, otherConfig);
                } else {
                    AdManager.isNotRequestBanner = true;
                    mBaseBanListener.onAdFailed(msg);
                }
            }

            @Override
            public void onAdReady(String msg) {
                // When getCb() is 0 and the manager reports no positive ecpm, the configured price
                // is used instead. For example, ecpm 0 with cb 0 and price 150 gives 150. With cb
                // 1 the value stays 0.
                int econm = myBannerManager.getEcpm();
                if (mBaseConfig.getCb() == 0 && econm <= 0) {
                    econm = mBaseConfig.getPrice();
                }
                calOutPrice(econm);
                pushStatistics(ClientParam.StatisticsType.ar, mBaseConfig, "0", null);
                // This adapter is stored on the banner manager before onAdReady is forwarded.
                bannerManager.adapter = MobAdapter.this;
                mBaseBanListener.onAdReady(msg);
                // With mFetchAdOnly 0 the banner goes straight into the layout given at
                // construction. Otherwise the caller must call showBannerAd.
                if (mFetchAdOnly == 0) {
                    showBannerAd(bannerLayout);
                }
            }

            @Override
            public void onAdClose(String msg) {
                mBaseBanListener.onAdClose("");
            }
        });
        myBannerManager.loadAd();
        // The request statistic is pushed after loadAd has been started, not before.
        pushStatistics(ClientParam.StatisticsType.request, mBaseConfig, "0", null);
    }

    @Override
    public void showBannerAd(ViewGroup bannerLayout) {
        // The given layout replaces the one passed at construction. Without a banner manager, only
        // this assignment takes effect.
        this.bannerLayout = bannerLayout;
        if (myBannerManager != null) {
            myBannerManager.showBanner(bannerLayout);
        }
    }

    private void requestInsert() {
        // Insert events are relayed to mBaseInListener. Each callback first resets the config's
        // space id to adid, except onAdReceived and onAdDismiss.
        myInsertManager = new MyInsertManager(context, mBaseConfig.getAppKey(), mBaseConfig.getAppId(), mBaseConfig.getAdSpaceId(), mBaseConfig.getUid(), new MyInsertListener() {
            @Override
            public void onAdReceived(String s) {
                pushStatistics(ClientParam.StatisticsType.ar, mBaseConfig, "0", null);
                calOutPrice(myInsertManager.getEcpm());
                insertManager.adapter = MobAdapter.this;
                mBaseInListener.onAdReceived("");
                mBaseInListener.onRenderSuccess();
            }

            @Override
            public void onRenderSuccess() {

            }

            @Override
            public void onAdClick(String s) {
                mBaseConfig.setAdSpaceId(adid);
                // The latch limits the tc call to the first click, while onAdClick is forwarded on
                // every click. In this callback a false result pushes ck with "0" and a true
                // result pushes "300".
                if (!isTcStatus) {
                    isTcStatus = true;
                    MyLoadLibrary.tcAdvertisementClick(mBaseConfig.getTc(), isDataClick -> {
                        if (!isDataClick) {
                            pushStatistics(ClientParam.StatisticsType.ck, mBaseConfig, "0", viewGroup);
                        } else {
                            pushStatistics(ClientParam.StatisticsType.ck, mBaseConfig, "300", viewGroup);
                        }
                    });
                }
                mBaseInListener.onAdClick("");
            }

            @Override
            public void onAdDismiss(String s) {
                mBaseInListener.onAdDismiss("");
            }

            @Override
            public void onAdDisplay(String s) {
                mBaseConfig.setAdSpaceId(adid);
                pushStatistics(ClientParam.StatisticsType.im, mBaseConfig, "0", null);
                mBaseInListener.onAdDisplay("");
            }

            @Override
            public void onAdFailed(String msg) {
                mBaseConfig.setAdSpaceId(adid);
                pushStatistics(ClientParam.StatisticsType.fl, mBaseConfig, msg, null);
                ConfigResponseModel.Config otherConfig = getOtherPlatform();
                if (otherConfig != null) {
                    goToOtherPlatform(context, otherConfig);
                } else {
                    // The static insert flag is raised only when no other platform remains to try.
                    AdManager.isNotRequestInsert = true;
                    mBaseInListener.onAdFailed(msg);
                }
            }
        });
        myInsertManager.loadAd();
        pushStatistics(ClientParam.StatisticsType.request, mBaseConfig, "0", null);
    }

    private void requestNativeExpressAd() {
        // Width and height come from the config. Events are relayed to mBaseNatListener.
        myNativeManger = new MyNativeManger(context, mBaseConfig.getAppKey(), mBaseConfig.getAppId(), mBaseConfig.getAdSpaceId(), mBaseConfig.getUid(), mBaseConfig.getWidth(), mBaseConfig.getHeight(), new MyNativeListener() {
            @Override
            public void onADClosed(View view) {
                mBaseNatListener.onADClosed(view);
            }

            @Override
            public void OnAdViewReceived(List<MobAdView> list) {
                calOutPrice(myNativeManger.getEcpm());
                pushStatistics(ClientParam.StatisticsType.ar, mBaseConfig, "0", null);
                nativeManager.adapter = MobAdapter.this;
                mBaseNatListener.OnAdViewReceived(list);
            }

            @Override
            public void onAdReceived(List<MobNativeADInfo> list) {
                calOutPrice(myNativeManger.getEcpm());
                pushStatistics(ClientParam.StatisticsType.ar, mBaseConfig, "0", null);
                nativeManager.adapter = MobAdapter.this;
                mBaseNatListener.onAdReceived(list);
            }

            @Override
            public void onAdFailed(String msg) {
                pushStatistics(ClientParam.StatisticsType.fl, mBaseConfig, msg, null);
                ConfigResponseModel.Config otherConfig = getOtherPlatform();
                if (otherConfig != null) {
                    goToOtherPlatform(context, otherConfig);
                } else {
                    mBaseNatListener.onAdFailed(msg);
                }
            }

            @Override
            public void onAdClick() {
                mBaseConfig.setAdSpaceId(adid);
                // Handled like the banner click. The statistic is pushed on every answer, but the
                // click is forwarded only when the answer is true and the latch is still open.
                MyLoadLibrary.tcAdvertisementClick(mBaseConfig.getTc(), isDataClick -> {
                    if (isDataClick) {
                        pushStatistics(ClientParam.StatisticsType.ck, mBaseConfig, "0", viewGroup);
                        if (!isTcStatus) {
                            isTcStatus = true;
                            mBaseNatListener.onAdClick();
                        }
                    } else {
                        pushStatistics(ClientParam.StatisticsType.ck, mBaseConfig, "300", viewGroup);
                    }
                });
            }

            @Override
            public void onAdDisplay() {
                mBaseConfig.setAdSpaceId(adid);
                // Both price fields are set to getAdPrice() before the im statistic is pushed with
                // the same config.
                mBaseConfig.setPrice(getAdPrice());
                mBaseConfig.setCurrentPirce(getAdPrice());
                pushStatistics(ClientParam.StatisticsType.im, mBaseConfig, "0", null);
                mBaseNatListener.onAdDisplay();
            }
        });
        myNativeManger.loadAd();
        pushStatistics(ClientParam.StatisticsType.request, mBaseConfig, "0", null);
    }

    private void requestSplash() {
        // Uses loadAdOnly. The splash views are built in the typed onAdReceived below, and events
        // are relayed to mBaseSplashListener.
        mySplashManager = new MySplashManager(context, mBaseConfig.getAppKey(), mBaseConfig.getAppId(), mBaseConfig.getAdSpaceId(), mBaseConfig.getUid(), viewGroup, new MySplashListener() {

            @Override
            public void onAdReceived(String msg) {

            }

            @Override
            public void onAdReceived(int type, Object info, BidObject bidObject, OptimizeObject optimizeObject, MySplashListener listener, ViewGroup container) {
                LogUtil.i("===== MobAdapter onAdReceived =====");
                // The adapter is registered before pricing and view building.
                spreadManager.adapter = MobAdapter.this;
                int seconPrice = mySplashManager.getEcpm();
                if (mBaseConfig.getCb() == 0 && seconPrice <= 0) {
                    seconPrice = mBaseConfig.getPrice();
                }
                calOutPrice(seconPrice);
                // When only this method adds to the list, every entry is one of the four known
                // view classes. The loop below then loads the first entry and stops, which is the
                // earliest view added rather than necessarily the one just built.
                if (splashObjectList == null) {
                    splashObjectList = new ArrayList<>();
                }
                if (type == 1) {
                    MobSplashApiGdtOpenView mobSplashApiGdtOpenView = new MobSplashApiGdtOpenView(context, container,
                            (MobNativeInfo) info, bidObject, optimizeObject, listener);
                    splashObjectList.add(mobSplashApiGdtOpenView);
                } else if (type == 2) {
                    MobSplashApiOneImageView mobSplashApiOneImageView = new MobSplashApiOneImageView(context, container,
                            (MobNativeInfo) info, bidObject, optimizeObject, listener);
                    splashObjectList.add(mobSplashApiOneImageView);
                } else if (type >= 21 && type <= 33) {
                    MobSplashChangeView mobSplashChangeView = new MobSplashChangeView(type, context, container,
                            (MobNativeInfo) info, bidObject, optimizeObject, listener);
                    splashObjectList.add(mobSplashChangeView);
                } else {
                    MobSplashApiOpenView mobSplashApiOpenView = new MobSplashApiOpenView(context, container,
                            (MobNativeInfo) info, bidObject, optimizeObject, listener);
                    splashObjectList.add(mobSplashApiOpenView);
                }
                // With mFetchAdOnly 0 the view renders into the container supplied by the manager.
                // Otherwise rendering waits for showSplashAd.
                if (mFetchAdOnly == 0) {
                    boolean flag = true;
                    if (splashObjectList != null) {
                        // stops after a known view while no unknown entry has been met
                        for (Object o : splashObjectList) {
                            if (o instanceof MobSplashApiGdtOpenView) {
                                ((MobSplashApiGdtOpenView) o).loadBitmap(container);
                            } else if (o instanceof MobSplashApiOneImageView) {
                                ((MobSplashApiOneImageView) o).loadBitmap(container);
                            } else if (o instanceof MobSplashChangeView) {
                                ((MobSplashChangeView) o).loadBitmap(container);
                            } else if (o instanceof MobSplashApiOpenView) {
                                ((MobSplashApiOpenView) o).loadBitmap(container);
                            } else {
                                flag = false;
                            }
                            if (flag) {
                                break;
                            }
                        }
                    }

                }
                LogUtil.i("===== MobAdapter onAdReceived mFetchAdOnly " + mFetchAdOnly + "=====");
                // Received and render-success are forwarded only after the view is built. The ar
                // statistic is pushed last, with the container.
                mBaseSplashListener.onAdReceived("");
                mBaseSplashListener.onRenderSuccess();
                pushStatistics(ClientParam.StatisticsType.ar, mBaseConfig, "0", container);

            }

            @Override
            public void onAdFailed(String msg) {
                // Unlike the other paths, the fl statistic is pushed after the fallback or failure
                // has been handled, and it carries viewGroup.
                ConfigResponseModel.Config otherConfig = getOtherPlatform();
                if (otherConfig != null) {
                    goToOtherPlatform(context, otherConfig);
                } else {
                    mBaseSplashListener.onAdFailed(msg);
                }
                pushStatistics(ClientParam.StatisticsType.fl, mBaseConfig, msg, viewGroup);
            }

            @Override
            public void onAdDisplay(String msg) {
                pushStatistics(ClientParam.StatisticsType.im, mBaseConfig, "0", viewGroup);
                mBaseSplashListener.onAdDisplay("");
            }

            @Override
            public void onAdClick() {
                // Same pattern as the insert click. The tc call runs once, a false answer pushes
                // "0" and a true answer pushes "300", and onAdClick is forwarded on every click.
                if (!isTcStatus) {
                    isTcStatus = true;
                    MyLoadLibrary.tcAdvertisementClick(mBaseConfig.getTc(), isDataClick -> {

                        if (!isDataClick) {
                            pushStatistics(ClientParam.StatisticsType.ck, mBaseConfig, "0", viewGroup);
                        } else {
                            pushStatistics(ClientParam.StatisticsType.ck, mBaseConfig, "300", viewGroup);
                        }

                    });
                }
                mBaseSplashListener.onAdClick();
            }

            @Override
            public void onAdClose(String msg) {
                mBaseSplashListener.onAdClose(msg);
            }

            @Override
            public void onADTick(long millisUntilFinished) {
                mBaseSplashListener.onADTick(millisUntilFinished);
            }
        });
        mySplashManager.loadAdOnly();
        // As in the other paths, the request statistic follows the load call.
        pushStatistics(ClientParam.StatisticsType.request, mBaseConfig, "0", null);
    }

    @Override
    public void showSplashAd(ViewGroup bannerLayout) {
        // The parameter is the splash container. It shadows the bannerLayout field and, unlike in
        // showBannerAd, is not stored.
        if (mySplashManager != null) {
            mySplashManager.showSplash(bannerLayout);
        }
        if (myNativeManger != null) {
            // A native manager left by a natives request is rendered into the same container.
            myNativeManger.NativeRender(bannerLayout);
        }
        if (splashObjectList != null) {
            boolean flag = true;
            // stops after a known view while no unknown entry has been met
            for (Object o : splashObjectList) {
                if (o instanceof MobSplashApiGdtOpenView) {
                    ((MobSplashApiGdtOpenView) o).loadBitmap(bannerLayout);
                } else if (o instanceof MobSplashApiOneImageView) {
                    ((MobSplashApiOneImageView) o).loadBitmap(bannerLayout);
                } else if (o instanceof MobSplashChangeView) {
                    ((MobSplashChangeView) o).loadBitmap(bannerLayout);
                } else if (o instanceof MobSplashApiOpenView) {
                    ((MobSplashApiOpenView) o).loadBitmap(bannerLayout);
                } else {
                    flag = false;
                }
                if (flag) {
                    break;
                }
            }
        }

        // mBaseSplashObject belongs to the base class. When it is set, it is shown through
        // baseShowSplash after the views above.
        if (mBaseSplashObject != null) {
            baseShowSplash(mBaseSplashObject, bannerLayout);
        }
    }

    @Override
    public void destroyMyAd() {

    }

    private void requestVideo() {
        // Reward name, user id, video type and reward amount are passed from the config. Events
        // are relayed to mBaseVidListener.
        myVideoManger = new MyVideoManger(context, mBaseConfig.getAppKey(), mBaseConfig.getAppId(), mBaseConfig.getAdSpaceId(), mBaseConfig.getUid(), mBaseConfig.getVideoRewardName(), mBaseConfig.getVideoUserId(), mBaseConfig.getVideoType(), mBaseConfig.getVideoRewardAmount(), new MyVideoListener() {
            @Override
            public void onRewardVideoCached() {
                // The ar statistic is pushed before pricing, and the raw ecpm is used with no
                // fallback.
                pushStatistics(ClientParam.StatisticsType.ar, mBaseConfig, "0", null);
                calOutPrice(myVideoManger.getEcpm());
                videoManager.adapter = MobAdapter.this;
                mBaseVidListener.onRewardVideoCached();
            }

            @Override
            public void onVideoComplete() {
                mBaseVidListener.onVideoComplete();
            }

            @Override
            public void onRewardVerify(boolean rewardVerify, int rewardAmount, String rewardName) {
                // Always forwards true with the configured amount and name. The three values the
                // platform supplies are not used.
                mBaseVidListener.onRewardVerify(true, mBaseConfig.getVideoRewardAmount(), mBaseConfig.getVideoRewardName());
            }

            @Override
            public void onAdFailed(String msg) {
                pushStatistics(ClientParam.StatisticsType.fl, mBaseConfig, msg, null);
                ConfigResponseModel.Config otherConfig = getOtherPlatform();
                if (otherConfig != null) {
                    goToOtherPlatform(context, otherConfig);
                } else {
                    mBaseVidListener.onAdFailed(msg);
                }
            }

            @Override
            public void onAdShow() {
                pushStatistics(ClientParam.StatisticsType.im, mBaseConfig, "0", null);
                mBaseVidListener.onAdShow();
            }

            @Override
            public void onAdClick() {
                // Same scheme as the banner click. The click is forwarded once, and only after a
                // true tc answer.
                MyLoadLibrary.tcAdvertisementClick(mBaseConfig.getTc(), isDataClick -> {
                    if (isDataClick) {
                        pushStatistics(ClientParam.StatisticsType.ck, mBaseConfig, "0", viewGroup);
                        if (!isTcStatus) {
                            isTcStatus = true;
                            mBaseVidListener.onAdClick();
                        }
                    } else {
                        pushStatistics(ClientParam.StatisticsType.ck, mBaseConfig, "300", viewGroup);
                    }
                });

            }

            @Override
            public void onAdClose() {
                mBaseVidListener.onAdClose();
            }

            @Override
            public void onAdVideoBarClick() {

            }
        });
        myVideoManger.loadAd();
        pushStatistics(ClientParam.StatisticsType.request, mBaseConfig, "0", null);
    }

    @Override
    public void showMyAd() {
        // Shows whichever of the insert or video managers exists. For the other ad types this call
        // does nothing.
        if (myInsertManager != null) {
            myInsertManager.showAd();
        }
        if (myVideoManger != null) {
            myVideoManger.showAd();
        }
    }

    @Override
    public int getAdPrice() {
        // Returns the base-class mOutPirce. Each ready path passes its ecpm to calOutPrice before
        // forwarding.
        return mOutPirce;
    }
}
