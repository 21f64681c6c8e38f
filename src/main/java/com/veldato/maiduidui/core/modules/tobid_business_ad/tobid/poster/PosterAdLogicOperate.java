/*
 * Builds an ordered list of poster video ads that fills a configured total duration.
 * initPosterAdLogic runs first: it resets the list, stores the config and ad map, and adds
 * in-house ads from map key 1. Through the listener it then says whether third-party ads should be
 * loaded and how many. recombineThirdPosterAd caches any third-party results, appends at most one
 * cached third-party ad and tops up with key 0 ads. release returns third-party ads in the list to
 * the shared PosterAdCachePool, keyed by ad pid, before clearing it.
 */
package com.veldato.maiduidui.core.modules.tobid_business_ad.tobid.poster;

import com.veldato.maiduidui.core.modules.third_business_ad_interface.cache.PosterAdCachePool;
import com.veldato.maiduidui.core.modules.third_business_ad_interface.poster_ad.CacheCustomPosterAd;
import com.veldato.maiduidui.core.modules.third_business_ad_interface.poster_ad.CustomPosterAd;
import com.veldato.maiduidui.core.modules.third_business_ad_interface.poster_ad.mdd.MddCustomAdBean;
import com.veldato.maiduidui.core.modules.third_business_ad_interface.poster_ad.mdd.MddCustomConfigBean;

import java.util.ArrayList;
import java.util.Collection;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public final class PosterAdLogicOperate {

    public PosterAdLogicOperate() {
    }

    @NotNull
    private final LinkedList<CustomPosterAd> adList=new LinkedList<>();
    @Nullable
    private MddCustomConfigBean mddCustomConfigBean;


    @Nullable
    private Map<Integer, ? extends List<MddCustomAdBean>> mddVideoPreAdMap;

    /**
     * Appends pre ads in order until the running duration reaches posterAdTime. The check runs
     * after each add, so the last ad may overshoot. Example: with a target of 30 and a start of
     * 20, pre ads of 5 and 8 seconds are both added and the total stops at 33. A start of 30 adds
     * nothing.
     */
    private void addBusinessAdData(double duration, double posterAdTime, List<MddCustomAdBean> preAds) {
        if (duration >= posterAdTime) {//广告时间已够，则不需要新增
            return;
        }

        if (preAds == null || preAds.isEmpty()) {
            return;
        }

        for (int i = 0, size = preAds.size(); i < size; i++) {
            MddCustomPosterAd preAd = new MddCustomPosterAd(preAds.get(i));
            adList.add(preAd);
            preAd.getVideoDuration();
            String videoUrl = preAd.getVideoUrl();

            //广告累计时间片超过了总时间
            duration += preAds.get(i).getDuration();
            if (duration >= posterAdTime) {
                return;
            }
        }


    }

    /**
     * Each path through this method calls the listener exactly once.
     */
    public final void initPosterAdLogic(@Nullable MddCustomConfigBean mddCustomConfigBean, @Nullable Map<Integer, ? extends List<MddCustomAdBean>> mddVideoPreAdMap, @NotNull OnInitPosterAdLogicListener onInitPosterAdLogicListener) {
        // Clearing first means a repeated init never keeps ads from an earlier setup.
        adList.clear();
        this.mddCustomConfigBean = mddCustomConfigBean;
        this.mddVideoPreAdMap = mddVideoPreAdMap;
        Integer totalDuration = (mddCustomConfigBean != null ? mddCustomConfigBean.getTotalDuration() : null);
        int posterAdDuration = totalDuration != null ? totalDuration : 0;
        // A missing or zero total duration means no poster time is wanted, so no ads are added and
        // no third-party load is requested. Past this check the config is known to be non-null,
        // which the unguarded config calls below rely on.
        if (posterAdDuration == 0) {
            Integer adSourceInt = (mddCustomConfigBean != null ? mddCustomConfigBean.getAdSource() : null);
            onInitPosterAdLogicListener.onNeedInitThirdPosterAd(false, 0);
            return;
        }

        // 是否已按视频广告数据回调过
        boolean handled = false;
        Integer adSourceInt = (mddCustomConfigBean != null ? mddCustomConfigBean.getAdSource() : null);
        double duration = 0.0; // 新增的广告时间片累加

        // Ad source 5 is served only from the in-house map. Source 7 adds in-house ads first and
        // may ask for third-party ads. Any other value adds no ads and declines third-party
        // loading.
        if (adSourceInt == null || adSourceInt != 5) {
            if (adSourceInt == null || adSourceInt != 7) {
                Integer adSourceInt2 = (mddCustomConfigBean != null ? mddCustomConfigBean.getAdSource() : null);
                onInitPosterAdLogicListener.onNeedInitThirdPosterAd(false, 0);

            } else {
                if (mddVideoPreAdMap != null) {
                    List<MddCustomAdBean> preAds = mddVideoPreAdMap.get(0);
                    List<MddCustomAdBean> videoAds = mddVideoPreAdMap.get(1);
                    if (videoAds != null) {
                        int adCount = videoAds.size();
                        int i = 0;
                        int loadAdCount = mddCustomConfigBean.getLoadAdCount();
                        // Takes min(video ad count, loadAdCount) video ads. For example, 3
                        // available ads with a load count of 2 takes the first 2. A load count of
                        // zero or less takes none.
                        if (adCount >= loadAdCount) {
                            int preAdSizeInt = videoAds.size();
                            int preAdSizeInt2 = mddCustomConfigBean.getLoadAdCount();
                            i = mddCustomConfigBean.getLoadAdCount();
                        } else {
                            int videoAdSize = videoAds.size();
                            int configLoadAdCount = mddCustomConfigBean.getLoadAdCount();
                            i = videoAds.size();
                        }

                        // Durations here come from each bean's getDuration and are summed for the
                        // time check below.
                        for (int j = 0; j < i; ++j) {
                            MddCustomPosterAd preAd = new MddCustomPosterAd(videoAds.get(j));
                            adList.add(preAd);
                            preAd.getVideoDuration();
                            String videoUrl = preAd.getVideoUrl();
                            duration += videoAds.get(j).getDuration();
                        }

                        Integer totalDuration2 = mddCustomConfigBean.getTotalDuration();
                        // In-house time already covers the target, so third-party ads are declined
                        // and pre ads are not added either.
                        if (duration >= (totalDuration2 != null ? totalDuration2 : 0)) {
                            onInitPosterAdLogicListener.onNeedInitThirdPosterAd(false, 0);
                            return;
                        } else {
                            Integer cacheTime = mddCustomConfigBean.getCacheTime();
                            int cacheTimeInt = cacheTime != null ? cacheTime : 0;
                            String adPid = mddCustomConfigBean.getAdPid();
                            // The pool decides how many third-party ads still need loading for
                            // this pid. A result of zero or less, together with a non-empty cache,
                            // lets a cached ad be used instead of a new request.
                            int needPosterLoadAdCount = PosterAdCachePool.getNeedPosterLoadAdCount(1, cacheTimeInt, adPid != null ? adPid : "");

                            Map<String, LinkedList<CacheCustomPosterAd>> posterAdCacheMap = PosterAdCachePool.getPosterAdCacheMap();
                            String adPid2 = mddCustomConfigBean.getAdPid();
                            if (adPid2 == null) {
                                adPid2 = "";
                            }
                            LinkedList<CacheCustomPosterAd> cacheData = posterAdCacheMap.get(adPid2);
                            //如果不需要再请求第三方广告,则把第三方数据进行整合返回
                            if (needPosterLoadAdCount <= 0 && !(cacheData == null || cacheData.isEmpty())) {
                                //使用缓存数据进行拼接
                                for (int index = 0, adSize = cacheData.size(); index < adSize; index++) {
                                    // Only the first non-null polled entry is used, because the
                                    // body returns; null entries are skipped. poll removes the
                                    // entry from the cached list.
                                    CacheCustomPosterAd thirdVideoPosterAd = cacheData.poll();
                                    if (thirdVideoPosterAd == null) {
                                        continue;
                                    }
                                    this.adList.add(thirdVideoPosterAd.getCustomPosterAd());
                                    thirdVideoPosterAd.getCustomPosterAd().getVideoDuration();
                                    String videoUrl = thirdVideoPosterAd.getCustomPosterAd().getVideoUrl();
                                    // The cached ad's own video duration counts toward the target
                                    // before pre ads fill the rest.
                                    double cacheDuration = duration + thirdVideoPosterAd.getCustomPosterAd().getVideoDuration();

                                    Map<String, LinkedList<CacheCustomPosterAd>> posterAdCacheMap2 = PosterAdCachePool.getPosterAdCacheMap();
                                    String adPid3 = mddCustomConfigBean.getAdPid();
                                    if (adPid3 == null) {
                                        adPid3 = "";
                                    }
                                    // The same polled list is stored back under the pid, with an
                                    // empty string when the pid is unset.
                                    posterAdCacheMap2.put(adPid3, cacheData);

                                    Integer totalDuration3 = mddCustomConfigBean.getTotalDuration();
                                    double posterAdDuration2 = totalDuration3 != null ? (double) totalDuration3.intValue() : 0.0;
                                    addBusinessAdData(cacheDuration, posterAdDuration2, preAds);

                                    //则去掉第三方请求
                                    onInitPosterAdLogicListener.onNeedInitThirdPosterAd(false, 0);
                                    return;
                                }


                            }

                            // The cache cannot cover the gap, so third-party ads are requested.
                            // Filling with pre ads is left to recombineThirdPosterAd.
                            onInitPosterAdLogicListener.onNeedInitThirdPosterAd(true, needPosterLoadAdCount);
                            handled = true;
                        }


                    }
                }

                // Reached when the map or its key 1 list is missing; a single third-party ad is
                // requested.
                if (!handled) {
                    onInitPosterAdLogicListener.onNeedInitThirdPosterAd(true, 1);
                }
            }
        } else {
            // Uses the same video ad selection as the source 7 path, but any shortfall is filled
            // only with pre ads and third-party loading is declined.
            if (mddVideoPreAdMap != null) {
                List<MddCustomAdBean> preAds = mddVideoPreAdMap.get(0);
                List<MddCustomAdBean> videoAds = mddVideoPreAdMap.get(1);
                if (videoAds != null) {

                    int adCount = videoAds.size();
                    int i = 0;
                    int loadAdCount = mddCustomConfigBean.getLoadAdCount();
                    if (adCount >= loadAdCount) {
                        int preAdSizeInt = videoAds.size();
                        int preAdSizeInt2 = mddCustomConfigBean.getLoadAdCount();
                        i = mddCustomConfigBean.getLoadAdCount();
                    } else {
                        int videoAdSize = videoAds.size();
                        int configLoadAdCount = mddCustomConfigBean.getLoadAdCount();
                        i = videoAds.size();
                    }

                    for (int j = 0; j < i; ++j) {
                        MddCustomPosterAd preAd = new MddCustomPosterAd(videoAds.get(j));
                        adList.add(preAd);
                        preAd.getVideoDuration();
                        String videoUrl = preAd.getVideoUrl();
                        duration += videoAds.get(j).getDuration();
                    }
                    Integer totalDuration4 = mddCustomConfigBean.getTotalDuration();
                    if (duration >= (totalDuration4 != null ? totalDuration4 : 0)) {
                        onInitPosterAdLogicListener.onNeedInitThirdPosterAd(false, 0);
                    } else {
                        Integer totalDuration5 = mddCustomConfigBean.getTotalDuration();
                        double posterAdDuration3 = totalDuration5 != null ? (double) totalDuration5.intValue() : 0.0;
                        addBusinessAdData(duration, posterAdDuration3, preAds);
                        onInitPosterAdLogicListener.onNeedInitThirdPosterAd(false, 0);

                    }
                    handled = true;
                }
            }
            // The map or its key 1 list is missing, so nothing is added and no third-party load is
            // requested.
            if (!handled) {
                onInitPosterAdLogicListener.onNeedInitThirdPosterAd(false, 0);
            }
        }
    }

    /**
     * Relies on the list and config stored by initPosterAdLogic. With no config the pid is empty
     * and the target is zero, so no pre ads are added.
     */
    public final void recombineThirdPosterAd(@Nullable List<? extends CustomPosterAd> posterAd) {
        double duration = 0.0;
        // The running time is taken from each listed ad's getVideoDuration, not from the bean
        // durations used in initPosterAdLogic.
        for (int i = 0, size = adList.size(); i < size; i++) {
            duration += adList.get(i).getVideoDuration();
        }
        if (posterAd != null && !posterAd.isEmpty()) {
            String adPid = "";
            MddCustomConfigBean mddCustomConfigBean = this.mddCustomConfigBean;
            if (mddCustomConfigBean != null) {
                String adPid2 = mddCustomConfigBean.getAdPid();
                if (adPid2 != null) {
                    adPid = adPid2;
                }
            }

            // New third-party results go into the pool first, so the cache read below can take one
            // of them out again.
            PosterAdCachePool.putPosterAdToCache(adPid, posterAd);
        }

        List<MddCustomAdBean> preAds = null;
        if (mddVideoPreAdMap != null) {
            preAds = mddVideoPreAdMap.get(0);
        }

        //使用缓存数据进行拼接
        Map<String, LinkedList<CacheCustomPosterAd>> posterAdCacheMap = PosterAdCachePool.getPosterAdCacheMap();
        String adPid2 = "";
        MddCustomConfigBean mddCustomConfigBean = this.mddCustomConfigBean;
        if (mddCustomConfigBean != null) {
            String adPid3 = mddCustomConfigBean.getAdPid();
            if (adPid3 != null) {
                adPid2 = adPid3;
            }
        }
        LinkedList<CacheCustomPosterAd> cacheData = posterAdCacheMap.get(adPid2);
        if (cacheData != null && !cacheData.isEmpty()) {
            //使用缓存数据进行拼接
            for (int index = 0, adSize = cacheData.size(); index < adSize; index++) {
                // As in initPosterAdLogic, the first non-null entry is consumed and added. Pre ads
                // then fill up from the combined time, and the method returns.
                CacheCustomPosterAd thirdVideoPosterAd = cacheData.poll();
                if (thirdVideoPosterAd == null) {
                    continue;
                }
                this.adList.add(thirdVideoPosterAd.getCustomPosterAd());
                thirdVideoPosterAd.getCustomPosterAd().getVideoDuration();
                String videoUrl = thirdVideoPosterAd.getCustomPosterAd().getVideoUrl();
                double cacheDuration = duration + thirdVideoPosterAd.getCustomPosterAd().getVideoDuration();

                Map<String, LinkedList<CacheCustomPosterAd>> posterAdCacheMap2 = PosterAdCachePool.getPosterAdCacheMap();
                String adPid3 = "";
                MddCustomConfigBean mddCustomConfigBean5 = this.mddCustomConfigBean;
                if (mddCustomConfigBean5 != null) {
                    String adPid6 = mddCustomConfigBean5.getAdPid();
                    if (adPid6 != null) {
                        adPid3 = adPid6;
                    }
                }
                posterAdCacheMap2.put(adPid3, cacheData);
                double posterAdDuration2 = 0.0;
                MddCustomConfigBean mddCustomConfigBean6 = this.mddCustomConfigBean;
                if (mddCustomConfigBean6 != null) {
                    Integer totalDuration3 = mddCustomConfigBean6.getTotalDuration();
                    if (totalDuration3 != null) {
                        posterAdDuration2 = totalDuration3.intValue();
                    }
                }

                addBusinessAdData(cacheDuration, posterAdDuration2, preAds);
                return;
            }
        }

        // Nothing usable is in the cache, so the list, if present, is stored back unchanged and
        // pre ads fill from the current total.
        if (cacheData != null) {
            Map<String, LinkedList<CacheCustomPosterAd>> posterAdCacheMap3 = PosterAdCachePool.getPosterAdCacheMap();
            String adPid4 = "";
            MddCustomConfigBean mddCustomConfigBean2 = this.mddCustomConfigBean;
            if (mddCustomConfigBean2 != null) {
                String adPid5 = mddCustomConfigBean2.getAdPid();
                if (adPid5 != null) {
                    adPid4 = adPid5;
                }
            }
            posterAdCacheMap3.put(adPid4, cacheData);
        }
        double posterAdDuration = 0.0;
        MddCustomConfigBean mddCustomConfigBean3 = this.mddCustomConfigBean;
        if (mddCustomConfigBean3 != null) {
            Integer totalDuration = mddCustomConfigBean3.getTotalDuration();
            if (totalDuration != null) {
                posterAdDuration = totalDuration.intValue();
            }
        }
        addBusinessAdData(duration, posterAdDuration, preAds);
    }

    /**
     * Third-party ads still in the list go back to the pool under the same pid so later calls can
     * reuse them; in-house ads are dropped when the list is cleared. An empty list returns early
     * without touching the pool.
     */
    public final void release() {
        Collection collection = adList;
        if (collection == null || collection.isEmpty()) {
            return;
        }

        List<CustomPosterAd> cacheList = new ArrayList<>();
        for (int index = 0, size = adList.size(); index < size; index++) {
            CustomPosterAd posterAd = adList.get(index);
            if (posterAd.isThirdAd()) {
                cacheList.add(posterAd);
            }
        }
        String adPid="";
        MddCustomConfigBean mddCustomConfigBean=this.mddCustomConfigBean;
        if(mddCustomConfigBean!=null){
            String cacheAdPid=mddCustomConfigBean.getAdPid();
            if(cacheAdPid!=null){
                adPid=cacheAdPid;
            }
        }

        PosterAdCachePool.putPosterAdToCache(adPid, cacheList);
        adList.clear();
    }

    /**
     * Returns the internal list itself, so callers see later clears and additions, and their
     * changes affect this object.
     */
    @NotNull
    public final LinkedList<CustomPosterAd> getAdList() {
        return this.adList;
    }

}
