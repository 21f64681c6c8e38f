/*
 * Builds a queue of PosterAds whose summed durations reach the configured totalDuration. init
 * picks a strategy by adSource and tells the PosterInitListener whether more ads must be preloaded
 * and how many. loadAds later passes the loaded ads to PosterCache under the configured adPid and
 * moves a cached ad into the queue. cacheReadyAds hands selected queued ads back to the cache and
 * empties the queue. config and adListsByIndex are set only by init and are read by loadAds and
 * cacheReadyAds, so init must run first.
 */
package ad.poster

import ad.cache.PosterCache
import com.veldato.maiduidui.core.modules.third_business_ad_interface.poster_ad.mdd.MddCustomAdBean
import app.customad.MddCustomConfigBean
import poster.ad.PosterAd
import java.util.LinkedList

class PosterAdLoader {
    /**
     * Play order is insertion order. The queue is public and is read by index in loadAds and
     * cacheReadyAds.
     */
    val adQueue = LinkedList<PosterAd>()

    private var config: MddCustomConfigBean? = null

    /**
     * Material lists keyed by index. List 1 holds the items loaded up front for adSources 4 and 5,
     * and list 0 holds the items used to top up the queue. A key may be absent or may map to null.
     */
    private var adListsByIndex: Map<Int, List<MddCustomAdBean>?>? = null


    /**
     * 从列表中依次取视频填充到待播队列中，直到达到目标总时长
     *
     * @param curTotalDuration 当前总时长
     * @param needTotalDuration   目标总时长
     * @param list  素材列表
     */
    private fun fillQueue(
        curTotalDuration: Double, needTotalDuration: Double,
        list: List<MddCustomAdBean>?
    ) {

        // Nothing is added when the target is already met, including a target of 0.
        if (curTotalDuration >= needTotalDuration) {
            //当前的总时长大于等于预期的时候直接返回
            return
        }

        if (list == null || list.isEmpty()) {
            return
        }

        val operateSize = list.size
        var updateTotalDuration = curTotalDuration


        // Items are appended in list order until the running total reaches the target, so the last
        // item may overshoot. For example, current 10, target 30 and durations 8, 8, 8, 8 give
        // totals 18, 26 and 34, so three items are added. If the list runs out first, the queue
        // stays below the target.
        for (i in 0 until operateSize) {
            // 视频集合
            adQueue.add(MddCustomPosterAd(list[i]))


            updateTotalDuration += list[i].duration.toDouble()
            if (updateTotalDuration >= needTotalDuration) {
                //已填充的总时长大于等于预期时长则直接返回
                return
            }
        }

    }



    /**
     * Clears the queue, stores the config and lists, then fills the queue by adSource. Every path
     * calls listener.onInit exactly once per call.
     */
    fun init(
        adConfig: MddCustomConfigBean?,
        paramAdListsByIndex: Map<Int, List<MddCustomAdBean>?>?,
        listener: PosterInitListener
    ) {
        //防止意外情况 再清空一次待播队列
        adQueue.clear()

        // 当前视频列表
        adListsByIndex = paramAdListsByIndex

        config = adConfig
        val totalTime = config?.totalDuration

        // A null config, a null totalDuration or a totalDuration of 0 skips ads entirely: the
        // queue stays empty and the listener gets (false, 0).
        if (adConfig == null || totalTime == null || totalTime == 0) {
            //无广告配置 直接播主视频
            listener.onInit(false, 0)
            return
        }

        // 是否已处理素材列表
        var handled = false


        //素材区域
        when (config?.adSource) {
            // Source 5 takes up to loadAdCount items from list 1, then tops up from list 0.
            // It never asks for a preload. Without list 1, the listener still gets (false, 0) with
            // an empty queue.
            5 -> {
                adListsByIndex?.let {lists->
                    val listIndex0Ads = lists[0] // 主视频素材
                    val listIndex1Ads = lists[1] // 主视频 填充素材

                    if (listIndex1Ads != null) {
                        var curTotalDuration = 0.0
                        // If loadAdCount is 3 and list 1 has 5 items, 3 are added. If list 1
                        // has 2 items, both are added.
                        var maxIndex1AdsSize: Int = if (listIndex1Ads.size >= adConfig.loadAdCount) {
                            adConfig.loadAdCount
                        } else {
                            listIndex1Ads.size
                        }

                        //一次性加载 直接预加载对应数目
                        for (index in 0 until maxIndex1AdsSize) {
                            adQueue.add(MddCustomPosterAd(listIndex1Ads[index]))
                            curTotalDuration += listIndex1Ads[index].duration.toDouble()
                        }

                        if (curTotalDuration >= (config?.totalDuration?: 0).toDouble()){
                            // 一次性加载的素材已满足规定总时长 无需填充
                        }else{
                            fillQueue(
                                curTotalDuration,
                                config?.totalDuration?.toDouble() ?: 0.0,
                                listIndex0Ads
                            )
                        }

                        listener.onInit(false, 0)
                        handled = true
                    }
                }
                if (!handled) {
                    listener.onInit(false, 0)
                }
            }
            // Source 4 loads up to loadAdCount items from list 1 as source 5 does. If they fall
            // short of totalDuration, it draws on PosterCache or asks the listener to preload more
            // ads, which later arrive through loadAds.
            4 -> {
                adListsByIndex?.let {lists->
                    val listIndex0Ads = lists[0] // 主视频素材
                    val listIndex1Ads = lists[1] // 主视频 填充素材

                    if (listIndex1Ads != null) {

                        var curTotalDuration = 0.0
                        var maxIndex1AdsSize: Int = if (listIndex1Ads.size >= adConfig.loadAdCount) {
                            adConfig.loadAdCount
                        } else {
                            listIndex1Ads.size
                        }

                        //一次性加载 直接预加载对应数目
                        for (index in 0 until maxIndex1AdsSize) {
                            adQueue.add(MddCustomPosterAd(listIndex1Ads[index]))
                            curTotalDuration += listIndex1Ads[index].duration.toDouble()
                        }

                        if (curTotalDuration >= (config?.totalDuration?: 0).toDouble()){
                            // 一次性加载的素材已满足规定总时长 无需加载新素材
                            listener.onInit(false, 0)
                            return
                        }



                        /*填充待播队列*/
                        val needC = config?.cacheTime ?: 0
                        val needAdsPid = config?.adPid ?: ""

                        // needCount is the result of PosterCache.countMissingPosters for 1, the
                        // configured cacheTime (0 if null) and adPid. A value of 0 or less lets
                        // the cached deque be used below.
                        val needCount =  PosterCache.countMissingPosters(1,needC, needAdsPid)

                        val deque = PosterCache.posterCaches[config?.adPid ?: ""]

                        // 如果无需再加载 且 存储队列不为空 则读取存储中的广告
                        if (needCount <= 0 && deque != null && !deque.isEmpty()) {
                            val queueSize = deque.size
                            repeat(queueSize) {
                                // Only the first non-null item polled from the deque is queued;
                                // list 0 then tops up toward totalDuration and init returns with
                                // (false, 0). Null polls are skipped, and if every poll is null
                                // the loop ends and falls through to (true, needCount).
                                val iCacheAd = deque.poll() ?: return@repeat
                                // 存储类 转换成广告用作播放
                                adQueue.add(iCacheAd.customPosterAd)

                                curTotalDuration += iCacheAd.customPosterAd.getDuration()
                                PosterCache.posterCaches[config?.adPid ?: ""] = deque
                                fillQueue(
                                    curTotalDuration,
                                    config?.totalDuration?.toDouble() ?: 0.0,
                                    listIndex0Ads
                                )
                                listener.onInit(false, 0)
                                return
                            }
                        }
                        // Reached when the cache cannot serve the request, so a preload of
                        // needCount ads is requested.
                        listener.onInit(true, needCount)
                        handled = true
                    }
                }
                // With no list 1, or no lists at all, source 4 still asks for one ad to be
                // preloaded and leaves the queue empty.
                if (!handled) {
                    listener.onInit(true, 1)
                }
            }
            else -> {
                // Any other adSource, including null, queues nothing and asks for no preload.
                listener.onInit(false, 0)
            }
        }
    }

    /**
     * @param posterAds 在初始化时通过需要加载的广告返回加载好的广告集合填充广告待播队列
     */
    fun loadAds(posterAds: List<PosterAd>?) {
        // 待播队列中待播广告的播放总时长
        var adLeftTime = 0.0
        // Sums the durations still queued, so a later top-up covers only what is missing. For
        // example, queued ads of 5 and 10 give adLeftTime 15.
        for (i in 0 until adQueue.size) {
            adLeftTime += adQueue[i].getDuration()
        }


        // Incoming ads are stored in PosterCache under adPid rather than queued directly, then
        // drawn back out of the deque below.
        if (!posterAds.isNullOrEmpty()) {
            //缓存还没播放完成的广告
            PosterCache.putPosters(config?.adPid ?: "", posterAds)
        }
        // Reads list 0, the same top-up list that init uses.
        val listIndex1Ads = adListsByIndex?.get(0) // 填充素材


        val deque = PosterCache.posterCaches[config?.adPid ?: ""]


        if (deque != null && !deque.isEmpty()) {
            val dequeSize = deque.size
            for (index in 0 until dequeSize) {
                // As in init, only the first non-null ad polled from the cache is queued. Its
                // duration is added before list 0 tops up, and the method returns with any
                // remaining cached ads left in the deque.
                val willAd = deque.poll() ?: continue
                adQueue.add(willAd.customPosterAd)
                val updateLeftTime = adLeftTime + willAd.customPosterAd.getDuration()
                PosterCache.posterCaches[config?.adPid ?: ""] = deque
                fillQueue(updateLeftTime, config?.totalDuration?.toDouble() ?: 0.0, listIndex1Ads)
                return
            }
        }


        if (deque != null)
            PosterCache.posterCaches[config?.adPid ?: ""] = deque
        // When no cached ad was queued, list 0 alone tops up from the currently queued time.
        fillQueue(adLeftTime, config?.totalDuration?.toDouble() ?: 0.0, listIndex1Ads)

    }



    /**
     * 缓存准备 剩余的播放的广告
     */
    fun cacheReadyAds() {
        if (adQueue.isEmpty()) {
            return
        }
        // Only queued ads whose isShowing() is true are passed to PosterCache under adPid. The
        // queue is then cleared whether or not any ad was cached.
        val willCachedAdList: MutableList<PosterAd> = ArrayList<PosterAd>()
        repeat(adQueue.size) {
            val posterAd = adQueue[it]
            if (posterAd.isShowing()) {
                willCachedAdList.add(posterAd)
            }
        }

        PosterCache.putPosters(config?.adPid ?: "", willCachedAdList)
        adQueue.clear()
    }

}
