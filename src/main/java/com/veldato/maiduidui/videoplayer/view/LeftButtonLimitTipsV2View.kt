/*
 * Shows one prompt at a time in the player's lower-left corner, picking among a fixed set of child
 * tip views by priority. The show methods only add a LimitTipsBean to the queue and schedule an
 * expiry check; nothing appears until refreshVisibility runs, which takes the highest-level entry
 * and shows the child view whose tip type matches. One main-thread runnable re-checks the current
 * tip, drops it once its elapsed-realtime end has passed, and lets refreshVisibility promote the
 * next entry. The companion separately keeps a per-type timestamp in ClickThrottle under a shared
 * key prefix.
 */
package com.veldato.maiduidui.videoplayer.view

import android.content.Context
import android.os.Handler
import android.os.Looper
import android.os.SystemClock
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import app.callback2.BitrateListener
import app.util5.ClickThrottle
import app.util5.DisplayUtils
import com.veldato.maiduidui.libs.repository.model.VideoEpisode
import com.veldato.maiduidui.player.MddBitrateItem
import com.veldato.maiduidui.videoplayer.R
import com.veldato.maiduidui.videoplayer.bean.VideoInfo
import com.veldato.maiduidui.videoplayer.utils.VodIconControllerStyle
import com.veldato.maiduidui.videoplayer.view.leftTips.VodLeftItemTipsBaseView
import com.veldato.maiduidui.videoplayer.view.leftTips.VodLowNetTipsView
import com.veldato.maiduidui.videoplayer.view.leftTips.VodNetChangeTipsView
import com.veldato.maiduidui.videoplayer.view.leftTips.VodVipLimitTipsView

class LeftButtonLimitTipsV2View : FrameLayout {

    companion object {
        const val TYPE_MAIN = 100
        const val TYPE_LEVEL_HIGH = 99
        const val TYPE_LEVEL_MID = 50
        const val TYPE_VIP_LIMIT = 0
        const val END_TIME_UNLIMITED = -1
        /**
         * Window of 180000 ms (three minutes) handed to ClickThrottle when isDismissed checks a
         * type's saved timestamp.
         */
        private val tipLifetime = 180000L

        /**
         * 清除所有类型缓存
         */
        fun clearAll() {
            clear(TYPE_MAIN)
            clear(TYPE_LEVEL_HIGH)
            clear(TYPE_LEVEL_MID)
            clear(TYPE_VIP_LIMIT)
        }

        /**
         * 是否被dismiss
         */
        fun isDismissed(type: Int, checkTime: Boolean): Boolean {
            // With checkTime false the stored timestamp is not consulted and the tip counts as
            // dismissed.
            if (!checkTime) {
                return true
            }
            return ClickThrottle.isActionAllowed(
                getKey(type),
                tipLifetime
            )
        }

        /**
         * Every companion method builds its ClickThrottle key here, so saveTime, getSavedTime,
         * clear and isDismissed for the same type share one entry.
         */
        fun getKey(type: Int): String {
            return "vod_left_bottom_tips_" + type
        }

        /**
         * 当前存储的dismiss状态时间
         */
        fun getSavedTime(type: Int): Long? {
            return ClickThrottle.getTimestamp(getKey(type))
        }

        /**
         * 清除指定类型缓存
         */
        fun clear(type: Int) {
            ClickThrottle.removeTimestamp(getKey(type))
        }

        /**
         * 存储当前type dismiss时间
         */
        fun saveTime(type: Int) {
            ClickThrottle.putTimestamp(getKey(type), System.currentTimeMillis())
        }
    }

    /**
     * startTime and endTime hold SystemClock.elapsedRealtime values, and a negative endTime means
     * no automatic expiry. Each show method sets level equal to type, so priority runs MAIN 100,
     * HIGH 99, MID 50, VIP 0.
     */
    data class LimitTipsBean(
        var type: Int = 0,
        var level: Int = 0,
        var startTime: Long = 0L,
        var endTime: Long = 0L
    )

    class TipsHandler(looper: Looper) : Handler(looper)


    private val displayDuration = 5000L
    private val marginDp: Float = 56F
    /**
     * Kept in insertion order, not priority order; findTipByType and hasTipOfType stop at the
     * first entry of a type.
     */
    private val tipsQueue: ArrayList<LimitTipsBean> = arrayListOf()
    var videoOrientation: Int = 0
    var canShowButtonView: Boolean = false
    private var tipsParentLayout: View? = null
    private val tipsViews: ArrayList<VodLeftItemTipsBaseView> = arrayListOf()
    private var currentTipsView: VodLeftItemTipsBaseView? = null
    var screenRate: VodIconControllerStyle.PhoneRate? = VodIconControllerStyle.PhoneRate(true, false)
    private val handler: TipsHandler = TipsHandler(Looper.getMainLooper())
    /**
     * A null context throws here because of the non-null assertion; all three constructors inflate
     * the same children.
     */
    constructor(context: Context?) : super(context!!) {
        initViews()
    }

    constructor(context: Context?, attrs: AttributeSet?) : super(context!!, attrs) {
        initViews()
    }

    constructor(
        context: Context?,
        attrs: AttributeSet?,
        defStyleAttr: Int
    ) : super(context!!, attrs, defStyleAttr) {
        initViews()
    }

    private fun hideExpiredTips() {
        // Runs only while visible, so an entry that expires while the view is hidden stays queued
        // until the next check after it is shown.
        if (this.visibility != View.VISIBLE) {
            return
        }
        val curView = currentTipsView ?: return
        val existData = findTipByType(curView.getTipsType())
        if (existData == null) {
            // 本身已经不在数组中 直接隐藏
            curView.dismiss(false)
            currentTipsView = null
            hideTips()
        } else {
            // 无限制不处理
            if (existData.endTime < 0) {
                return
            }
            if (existData.endTime > SystemClock.elapsedRealtime()) {
                // 当前仍在展示中
                return
            }
            // After removal refreshVisibility promotes the next-highest entry. For example, with
            // VIP and MID queued, MID expiring makes VIP current, and its endTime of -1 skips the
            // reschedule below.
            tipsQueue.remove(existData)
            refreshVisibility()
            val nextData = currentTipsView?.let { findTipByType(it.getTipsType()) }
            if (nextData != null && nextData.endTime >= 0) {
                handler.removeCallbacks(hideRunnable)
                // The delay is the time left on the new current tip, clamped at zero, plus the
                // same 10 ms margin the show methods use.
                handler.postDelayed(hideRunnable, maxOf(nextData.endTime - SystemClock.elapsedRealtime(), 0L) + 10)
            }
        }
    }

    /**
     * 添加中级提示，已有高级或中级提示时不添加
     */
    fun showMidLevelTip():Boolean {
        // Only HIGH or MID entries block this; a queued MAIN or VIP entry does not.
        if (hasTipOfType(TYPE_LEVEL_HIGH)) {
            return false
        } else if (hasTipOfType(TYPE_LEVEL_MID)) {
            return false
        } else {
            tipsQueue.add(LimitTipsBean(
                TYPE_LEVEL_MID,
                TYPE_LEVEL_MID,
                SystemClock.elapsedRealtime(),
                SystemClock.elapsedRealtime() + displayDuration))
            handler.removeCallbacks(hideRunnable)
            // The extra 10 ms puts the check just past endTime, so the endTime > now test fails.
            // Example: added at 1000 ms, ends at 6000 ms, checked at 6010 ms. The caller still has
            // to call refreshVisibility for the tip to appear.
            handler.postDelayed(hideRunnable, displayDuration + 10)
            return true
        }
    }

    /**
     * 添加高级提示，已存在时不添加
     */
    fun showHighLevelTip():Boolean {
        if (hasTipOfType(TYPE_LEVEL_HIGH)) {
            return false
        }
        tipsQueue.add(LimitTipsBean(
            TYPE_LEVEL_HIGH,
            TYPE_LEVEL_HIGH,
            SystemClock.elapsedRealtime(),
            SystemClock.elapsedRealtime() + displayDuration))
        handler.removeCallbacks(hideRunnable)
        handler.postDelayed(hideRunnable, displayDuration + 10)
        return true
    }

    /**
     * 添加VIP限制提示，不会自动过期
     */
    fun showVipLimitTip(limitMsg: String?, vipLevel: Int, tryTime: Int, tryMode: Int):Boolean {
        if (hasTipOfType(TYPE_VIP_LIMIT)) {
            return false
        }
        // The limit details go into every VodVipLimitTipsView child before the entry is queued, so
        // the view is ready when it is chosen.
        for (tipView in tipsViews) {
            if (tipView is VodVipLimitTipsView) {
                tipView.setLimitInfo(limitMsg, vipLevel, tryTime, tryMode)
            }
        }
        tipsQueue.add(LimitTipsBean(
            TYPE_VIP_LIMIT,
            TYPE_VIP_LIMIT,
            SystemClock.elapsedRealtime(),
            END_TIME_UNLIMITED.toLong()))
        return true
    }

    /**
     * 添加最高级提示
     */
    fun showMainTip():Boolean {
        // There is no duplicate check, so repeated calls queue several MAIN entries; expiry
        // handling finds only the first.
        tipsQueue.add(LimitTipsBean(
            TYPE_MAIN,
            TYPE_MAIN,
            SystemClock.elapsedRealtime(),
            SystemClock.elapsedRealtime() + displayDuration))
        handler.removeCallbacks(hideRunnable)
        handler.postDelayed(hideRunnable, displayDuration + 10)
        return true
    }

    /**
     * 移除所有气泡展示
     */
    fun hideTips() {
        // Returning early when GONE means the queue is not cleared, so refreshVisibility on a GONE
        // view leaves queued entries in place.
        if (this.visibility == View.GONE) {
            return
        }
        // 定时隐藏runnable 移除掉
        handler.removeCallbacks(hideRunnable)
        currentTipsView?.dismiss(false)
        currentTipsView = null

        for (tipViews in tipsViews) {
            if (tipViews.visibility == View.VISIBLE) {
                tipViews.dismiss(false)
            }
        }
        tipsQueue.clear()
        this.visibility = View.GONE
    }

    private fun updateCurrentTip() {
        if (tipsQueue.isEmpty()) {
            return
        }
        // 这里是取level最大的data
        val showDate = tipsQueue.maxByOrNull { it.level }
        showDate ?: return
        // If no child reports this type, the current view is left unchanged.
        val showView = findViewByType(showDate.type) ?: return

        if (showView == currentTipsView) {
            // 已经是当前提示 仅在不可见时重新展示
            if (showView.visibility != View.VISIBLE) {
                showView.show(false)
            }
        } else {
            // 切换
            currentTipsView?.dismiss(true)
            showView.show(true)
            currentTipsView = showView
        }
    }

    private fun findTipByType(type: Int): LimitTipsBean? {
        if (tipsQueue.isEmpty()) {
            return null
        }
        for (data in tipsQueue) {
            if (data.type == type) {
                return data
            }
        }
        return null
    }

    private fun findViewByType(type: Int): VodLeftItemTipsBaseView? {
        if (tipsViews.isEmpty()) {
            return null
        }
        for (view in tipsViews) {
            if (view.getTipsType() == type) {
                return view
            }
        }
        return null
    }

    /**
     * 更新本view的底部和左侧间距
     */
    fun updateBottomMargin(offset: Int, allowShow: Boolean) {
        val realView = tipsParentLayout ?: return
        val params = realView.layoutParams as LayoutParams
        if (!allowShow) {
            // 默认状态 底部稍微留点间距
            params.bottomMargin = DisplayUtils.dpToPx(context, 23F)
        } else {
            params.bottomMargin = offset
        }
        // Orientations 1 and 2 get a 56 dp left margin, except on small phones, where the existing
        // left margin is kept; every other orientation resets it to 0.
        if (videoOrientation == 1 || videoOrientation == 2) {
            screenRate?.let {
                // 非小屏手机
                if (!it.isSmallPhone) {
                    params.leftMargin = DisplayUtils.dpToPx(context, marginDp)
                }
            }
        } else {
            params.leftMargin = 0
        }
        realView.layoutParams = params
        // Schedules an extra expiry check 10 ms later without removing one already pending.
        handler.postDelayed(hideRunnable, 10)
    }

    fun hasTipOfType(type: Int): Boolean {
        if (tipsQueue.isEmpty()) {
            return false
        }
        for (data in tipsQueue) {
            if (data.type == type) {
                return true
            }
        }
        return false
    }

    fun setActionListener2(listener: BitrateListener?) {
        for (view in tipsViews) {
            view.actionListener = listener
        }
    }

    fun updateVideoInfo(vodInfo: VideoInfo?, bean: VideoEpisode?, displayList: List<MddBitrateItem>?) {
        for (view in tipsViews) {
            when (view) {
                is VodNetChangeTipsView -> {
                    view.setVideoData(vodInfo, bean, displayList)
                }
                is VodLowNetTipsView -> {
                    view.setVideoData(vodInfo, bean, displayList)
                }
            }
        }
    }

    fun updateNetworkState(tryNum: Int, maxNum: Int) {
        for (view in tipsViews) {
            when (view) {
                is VodNetChangeTipsView -> {
                    view.setTryCounts(tryNum, maxNum)
                }
                is VodLowNetTipsView -> {
                    view.setTryCounts(tryNum, maxNum)
                }
            }
        }
    }


    private val viewListener =  object : VodLeftItemTipsBaseView.ViewListener {
        override fun onTipsClick(view: VodLeftItemTipsBaseView) {
            val clickData = findTipByType(view.getTipsType())
            // 手动重置结束时间
            if (clickData != null) {
                // This overrides any endTime, including -1 on a VIP entry, so the check 110 ms
                // later removes the clicked tip.
                clickData.endTime = SystemClock.elapsedRealtime() + 100
            }
            // 手动隐藏当前
            handler.removeCallbacks(hideRunnable)
            handler.postDelayed(hideRunnable, 100 + 10)
        }
    }

    /**
     * 检查并移除已过期的当前提示
     */
    private val hideRunnable = Runnable {
        hideExpiredTips()
    }

    private fun initViews() {
        // The layout is inflated into this FrameLayout, and the four children are added in a fixed
        // order that findViewByType searches first to last.
        LayoutInflater.from(context).inflate(R.layout.vod_left_button_tips_layout_view, this)

        tipsParentLayout = findViewById(R.id.tips_parent_layout)
        tipsViews.add(findViewById(R.id.tips_vip_limit_change_view))
        tipsViews.add(findViewById(R.id.tips_net_change_view))
        tipsViews.add(findViewById(R.id.tips_low_net_view))
        tipsViews.add(findViewById(R.id.tips_vod_cache_view))
        for (tipView in tipsViews) {
            tipView.viewListener = viewListener
        }
    }

    fun release() {
        hideTips()
        // 定时隐藏runnable 移除掉
        handler.removeCallbacks(hideRunnable)
    }

    fun refreshVisibility() {
        // Tips show only while canShowButtonView is true; otherwise hideTips clears the queue,
        // provided the view is not already GONE.
        if (canShowButtonView && tipsQueue.isNotEmpty()) {
            updateCurrentTip()
            this.visibility = View.VISIBLE
        } else {
            hideTips()
        }
    }

    /**
     * Counts queued entries, including any repeated MAIN entries.
     */
    fun getTipsCount(): Int = tipsQueue.size
}
