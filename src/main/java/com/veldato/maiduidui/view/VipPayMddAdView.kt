/*
 * Shows a horizontal list of banner ads on the membership purchase page and reports an exposure
 * log the first time each list position scrolls into view within a visible range. Banners enter
 * through updateBannerAdList, which fills the list given to the adapter, resets the per-uuid show
 * counts and the logged range, and notifies the adapter. The adapter observer and the scroll
 * listener both call reportVisibleBanners, which reads the visible child positions and passes each
 * to logBannerExposure. That method skips positions inside the last logged range, bumps the
 * banner's count, and sends both an event log and an exposure log.
 */
package com.veldato.maiduidui.view

import ad.shortvideo.pendant.UnionVipBannerAd
import com.veldato.maiduidui.log.LogManager
import android.content.Context
import android.graphics.Color
import android.text.TextUtils
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import android.widget.LinearLayout
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.veldato.maiduidui.R
import com.veldato.maiduidui.adapter.VipPayAdAdapter
import com.veldato.maiduidui.log.LogFormatter
import com.veldato.maiduidui.log.model.dot.app.LogBannerData
import app.navigation.MddRouter
import app.util5.DisplayUtils

/**
 * 会员购买页面的广告展示组件
 * */
class VipPayMddAdView : FrameLayout {

    val layoutVipPayAd: View by lazy { findViewById<View>(R.id.layout_vip_pay_ad)!! }

    /**
     * Read from the styled attributes in initView before the adapter is first created, so the
     * adapter receives the final value.
     */
    var isPadStyle = false

    val adRecyclerView: RecyclerView by lazy { findViewById<RecyclerView>(R.id.ad_recycler_view)!! }

    /**
     * Lazy, so it is first built inside initAdRecyclerView, after isPadStyle has been set from
     * attributes.
     */
    val vipPayAdAdapter: VipPayAdAdapter by lazy { VipPayAdAdapter(bannerAdList, isPadStyle) }

    /**
     * Number of logged exposures per banner uuid since the last list update; a count of 1 marks a
     * first show.
     */
    val adBannerShowedCountMap = hashMapOf<String, Int>()

    val TAG = "VipPayMddAdView"

    /**
     * Filled in place by updateBannerAdList, so the instance handed to the adapter stays the same.
     */
    val bannerAdList = arrayListOf<UnionVipBannerAd>()

    val vipPayTitle: TextView by lazy { findViewById<TextView>(R.id.vip_pay_title)!! }

    constructor(context: Context) : super(context) {
        initView(context, null)
    }

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {
        initView(context, attrs)
    }

    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(
        context,
        attrs,
        defStyleAttr
    ) {
        initView(context, attrs)
    }

    private fun initView(context: Context, attrs: AttributeSet?) {
        attrs?.let {
            val ta = this.context.obtainStyledAttributes(
                it,
                R.styleable.VipPayMddAdView
            )
            // Style value 1 selects the pad style; any other value, or a missing attribute, leaves
            // the default.
            val vipPayMddAdStyle = ta.getInt(
                R.styleable.VipPayMddAdView_vip_pay_mdd_ad_style,
                0
            )
            if (vipPayMddAdStyle == 1) {
                isPadStyle = true
            }
            ta.recycle()
        }
        // Inflating with this view as parent must happen before any lazy findViewById property is
        // read.
        LayoutInflater.from(context).inflate(R.layout.layout_vip_pay_ad, this)
        initAdRecyclerView()
        if (isPadStyle) {
            // pad样式下调整标题和列表的布局
            applyPadStyleLayout()
        }
    }

    private fun applyPadStyleLayout() {
        vipPayTitle.setTextColor(Color.WHITE)
        // The casts require the title and list to sit directly inside a LinearLayout in the
        // inflated layout.
        val params = vipPayTitle.layoutParams as LinearLayout.LayoutParams
        params.leftMargin = DisplayUtils.dpToPx(context, 24f)
        vipPayTitle.layoutParams = params

        val params2 = adRecyclerView.layoutParams as LinearLayout.LayoutParams
        params2.topMargin = DisplayUtils.dpToPx(context, 12f)
        params2.leftMargin = DisplayUtils.dpToPx(context, 24f)
        adRecyclerView.layoutParams = params2
    }

    private fun initAdRecyclerView() {
        // Lets the adapter ask whether a banner uuid has been logged exactly once so far.
        vipPayAdAdapter.setBannerAdShowedCountCheckCallback { s ->
            // 检测是否只显示过一次
            return@setBannerAdShowedCountCheckCallback adBannerShowedCountMap[s] == 1
        }

        vipPayAdAdapter.registerAdapterDataObserver(object : RecyclerView.AdapterDataObserver() {
            override fun onChanged() {
                super.onChanged()
                // Deferred with post so the child views are read after they are bound to the new
                // data, not before.
                post {
                    reportVisibleBanners()
                }
            }
        })

        val layoutManager =
            LinearLayoutManager(context)
        layoutManager.orientation = LinearLayoutManager.HORIZONTAL
        adRecyclerView.layoutManager = layoutManager
        adRecyclerView.adapter = vipPayAdAdapter
        adRecyclerView.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                super.onScrolled(recyclerView, dx, dy)
                reportVisibleBanners()
            }

            override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
                super.onScrollStateChanged(recyclerView, newState)
            }
        })
    }

    /**
     * Inclusive position range logged by the last pass; -1 means nothing has been logged since the
     * last update.
     */
    var lastVisibleAdBannerStartPosition = -1
    var lastVisibleAdBannerEndPosition = -1

    private fun reportVisibleBanners() {
        val recyclerView = adRecyclerView
        // Returns without logging when no layout manager is attached or no children are laid out.
        val layoutManager = recyclerView.layoutManager ?: return

        val childCount = recyclerView.childCount
        if (childCount == 0) return

        // With a single child, its position is read from the layout manager.
        // Recording that position as the range makes later passes skip it.
        if (childCount == 1) {
            // 如果只显示了一个Banner，直接处理该Banner
            val position = layoutManager.getPosition(recyclerView.getChildAt(0))
            // A negative position means the child has no adapter position yet, so nothing is
            // logged.
            if (position < 0) return
            vipPayAdAdapter.data?.takeIf { position < it.size }?.let {
                val banner = it[position]!!
                logBannerExposure(position, banner)
                lastVisibleAdBannerStartPosition = position
                lastVisibleAdBannerEndPosition = position
            }
            return
        }

        // Children of this horizontal list run left to right, so the first and last child bound
        // the visible range.
        val start = layoutManager.getPosition(recyclerView.getChildAt(0))
        val end = layoutManager.getPosition(recyclerView.getChildAt(childCount - 1))

        if (start < 0 || end < 0) return

        // 依次处理当前可见范围内的Banner
        if (start <= end) {
            // Only indices outside the previous range are logged; e.g. previous 2..4 and now 3..6
            // logs 5 and 6, then stores 3..6.
            for (i in start..end) {
                vipPayAdAdapter.data?.let {
                    // Indices past the end of the data are skipped individually while the loop
                    // continues.
                    if (i >= it.size) return@let
                    val banner = it[i]!!
                    logBannerExposure(i, banner)
                }
            }
        }

        // The range is stored even when start > end, which then makes the next pass skip nothing.
        lastVisibleAdBannerStartPosition = start
        lastVisibleAdBannerEndPosition = end
    }

    /**
     * 记录banner最终曝光日志
     * */
    private fun logBannerExposure(index: Int, banner: UnionVipBannerAd) {
        // 当前位置已经处理过日志记录，则会被忽略
        if (lastVisibleAdBannerStartPosition != -1 && index in lastVisibleAdBannerStartPosition..lastVisibleAdBannerEndPosition) {
            return
        }
        var showCount = 0
        // The first exposure stores 1 and later ones add 1, so a banner seen three times holds 3.
        if (!adBannerShowedCountMap.containsKey(banner.uuid)) {
            adBannerShowedCountMap[banner.uuid] = 1
        } else {
            adBannerShowedCountMap[banner.uuid] = adBannerShowedCountMap[banner.uuid]!! + 1
        }
        adBannerShowedCountMap[banner.uuid]?.let {
            showCount = it
        }
        // "1" only on the banner's first exposure since the last list update; "0" on every later
        // one.
        val isFirstShow = if (showCount == 1) "1" else "0"

        val logInfo = MddRouter.buildLogInfo(banner.mddUrl, "-1", "-1")

        val bannerLog = LogFormatter.joinObjects8(
            banner.uuid,
            "5",
            logInfo.routeId,
            logInfo.logValue,
            isFirstShow,
            banner.requestLogId,
            banner.experimentalGroupUuid,
            banner.dataSourceType
        )
        val positionLog = LogFormatter.newLogRecordBuilder()
            .setLogValue3(banner.itemPosition.toString())
            .setLogValue10(banner.adResourceId)
            .toLogString()
        val extra = LogFormatter.newLogJsonBuilder()
        // The experimental group name goes into the extra JSON only when it is non-empty.
        if (!TextUtils.isEmpty(banner.experimentalGroupName)) {
            extra.putValue("experimental_group_name", banner.experimentalGroupName)
        }
        LogManager.reportEvent(
            context,
            "vip_buy_page",
            "banner_show",
            bannerLog,
            positionLog,
            extra.toString()
        )

        val bannerData = LogBannerData.createDef(context, logInfo)
            .setBannerId(banner.uuid)
            .setBannerType("5")
            .setIsFirstShow(isFirstShow)
            .setIsUniqueId(banner.requestLogId)
            .setExperimentalGroupId(banner.experimentalGroupUuid)
            .setExperimentalGroupName(banner.experimentalGroupName)
        // A second report of the same exposure in the structured format; a null dataSourceType is
        // sent as 0.
        LogManager.reportExposure(
            "vip_buy_page",
            "exposure",
            bannerData.setResourcePosition(banner.dataSourceType ?: 0),
            LogFormatter.createLogValue(context)
                .setSeq(banner.itemPosition)
                .setPositionId(banner.adResourceId),
            LogFormatter.createLogDetail(context)
        )

    }

    /**
     * 更新广告列表
     * */
    fun updateBannerAdList(bannerList: List<UnionVipBannerAd>?) {
        // A null list leaves the current banners and counters untouched; an empty list clears them
        // and hides the layout.
        if (bannerList == null) return
        bannerAdList.clear()
        bannerAdList.addAll(bannerList)
        // 如果数据不为空，那么就直接显示该广告布局
        layoutVipPayAd.visibility = if (bannerAdList.size > 0) VISIBLE else GONE
        // Counts and the logged range are reset so every banner in the new list is logged again as
        // a first show.
        adBannerShowedCountMap.clear()
        this.lastVisibleAdBannerStartPosition = -1
        this.lastVisibleAdBannerEndPosition = -1
        vipPayAdAdapter.notifyDataSetChanged()
    }

}
