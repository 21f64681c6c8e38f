/*
 * Shows a floating ad on the home screen for whichever page slot is current. Ads arrive through
 * the CommonViewModel observer registered in onCreate. Ads the user closed for good are filtered
 * out, and the popup queue is told whether FLOAT_AD can run. When the queue runs showRunnable,
 * showAd picks the first ad whose pageType matches adPosition. The first successful call shows the
 * long image, and delayTask crossfades it to the short image after eight seconds. Later calls show
 * the short image directly. Drag callbacks post expand or collapse tasks on the main handler, and
 * these share the two animator fields. isFinishStatus records whether FLOAT_AD holds a running
 * popup slot.
 */
package com.veldato.maiduidui.controller

import android.animation.ValueAnimator
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.text.TextUtils
import android.view.View
import android.widget.ImageView
import androidx.activity.viewModels
import app.account.LifecycleListener
import com.veldato.maiduidui.log.LogManager
import app.config12.ConfigKeys
import app.navigation.MddRouter
import app.util.HkKeysKt.isRemapEnabled
import app.util5.ClickThrottle
import app.util5.LegacySpUtil
import app.util5.SvgaImageCache
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper
import com.veldato.maiduidui.MainHomeActivity
import com.veldato.maiduidui.common.view.ListGifImageView
import com.veldato.maiduidui.core.modules.image_loader.ImageLoaderHelper
import com.veldato.maiduidui.libs.repository.remote.Status
import com.veldato.maiduidui.log.LogFormatter
import com.veldato.maiduidui.util.UserSession
import com.veldato.maiduidui.view.PlaceholderDrawable2
import com.veldato.maiduidui.viewmodel.CommonViewModel
import com.veldato.maiduidui.viewmodel.MainHomeViewModel
import ad.bean.FloatAdBean as FloatAd

/**
 * 悬浮广告（长图/短图）控制器，负责：
 * - 展示/隐藏长图和短图浮层
 * - 拖动时短图的收起与展开
 * - 关闭类型1的本地持久化与列表移除
 * - 自动切换短图、打点、弹窗状态同步
 */
class FloatAdController(
    private val hostActivity: MainHomeActivity,
    private val floatRootLayout: View,
    private val shortLayout: View,
    private val longLayout: View,
    private val longImage: ImageView,
    private val longCloseButton: ImageView,
    private val shortImage: ListGifImageView,
    private val shortCloseButton: ImageView
) : LifecycleListener {

    companion object {
        const val TAG = "FloatAdController"
        /**
         * Delay in milliseconds before delayTask replaces the long image with the short one: 8000
         * ms is 8 seconds.
         */
        const val FORCE_SHOW_AD_DELY = 8000L
    }

    /**
     * All delayed tasks post to this main-looper handler, so their view work runs on the UI
     * thread, and onDestroy can remove them.
     */
    private val handler = Handler(Looper.getMainLooper())

    /**
     * Changed only by setAdPosition. The initial 0 maps to pageType 1 in findAdForCurrentPosition.
     */
    private var adPosition: Int = 0

    /**
     * 从列表中找到当前 adPosition 对应的第一个广告
     */
    private fun findAdForCurrentPosition(): FloatAd? {
        if (adList.isEmpty()) return null
        // Each adPosition maps to one pageType. Any other position has no ad and returns
        // null.
        val targetType = when (adPosition) {
            -100 -> 14
            0 -> 1
            1 -> 13
            2 -> 12
            3 -> 11
            else -> return null
        }
        // Only the first ad with that pageType is used. A later ad of the same pageType is reached
        // only after adCloseTask removes the earlier one.
        return adList.firstOrNull { it.pageType == targetType }
    }

    /**
     * Replaced by each successful load in onCreate. Closed ads are removed from the observed list
     * itself, in place.
     */
    private var adList: MutableList<FloatAd> = mutableListOf()


    /**
     * Set by showAd, and set to null only when no ad fits the position. Clicks, logging and
     * setRootAlpha all read it at event time.
     */
    private var currentAd: FloatAd? = null

    /**
     * Only one assignment flips this to false, so the long image appears at most once per
     * controller.
     */
    private var firstShow = true
    /**
     * True only after showRunnable got true from showAd, that is, the long image is on screen. It
     * marks FLOAT_AD as running in the popup queue.
     */
    private var isFinishStatus = false

    // 已曝光的 key，用于曝光去重
    private var showingKeys = mutableListOf<String>()

    /**
     * 长图展示 8 秒后自动切换为短图的 Runnable
     */
    private val delayTask = Runnable {
        // Skips the switch once SvgaImageCache reports the host context destroyed, so no view work
        // runs after teardown.
        if(SvgaImageCache.getInstance().isContextDestroyed(hostActivity))return@Runnable

        // Passes true so the short image's exposure is logged. The long-image click path passes
        // false instead.
        showShortLayout(true)
    }

    /**
     * 短图展开的 Runnable
     */
    private val expandTask = Runnable {
        // Cancels both drag animators before any early return, so an older collapse never keeps
        // writing translationX or alpha.
        mAnimator?.cancel()
        fiAnimator?.cancel()
        if(SvgaImageCache.getInstance().isContextDestroyed(hostActivity))return@Runnable
        // Already fully expanded.
        if (shortLayout.translationX == 0f) return@Runnable

        shortLayout.visibility = View.VISIBLE
        // The collapsed state shifts the short layout right by 70% of its width, so 30% stays on
        // screen. Expanding animates from the current offset back to 0.
        val target = shortLayout.translationX
        mAnimator = ValueAnimator.ofFloat(target, 0f).apply {
            duration = 300
            addUpdateListener { a -> shortLayout.translationX = a.animatedValue as Float }
        }
        // Restores full opacity from whatever alpha a collapse left behind (collapse aims at 0.5).
        fiAnimator = ValueAnimator.ofFloat(shortLayout.alpha, 1f).apply {
            duration = 300
            addUpdateListener { a -> shortLayout.alpha = a.animatedValue as Float }
        }
        mAnimator?.start()
        fiAnimator?.start()
    }

    /**
     * 短图收起的 Runnable
     */
    private val collapseTask = Runnable {
        mAnimator?.cancel()
        fiAnimator?.cancel()
        if(SvgaImageCache.getInstance().isContextDestroyed(hostActivity))return@Runnable

        // Already fully collapsed, with 70% of the width shifted off screen.
        if (shortLayout.translationX == shortLayout.width * 0.7f) return@Runnable

        val from = shortLayout.translationX
        val to = shortLayout.width * 0.7f
        // Duration scales with the distance left, so speed stays constant. Width 200 gives to =
        // 140; from 70 gives 300 × 70/140 = 150 ms, and from 0 gives 300 ms.
        val dur = (300 * ((to - from) / to)).toLong()

        mAnimator = ValueAnimator.ofFloat(from, to).apply {
            duration = dur
            addUpdateListener { a -> shortLayout.translationX = a.animatedValue as Float }
        }
        fiAnimator = ValueAnimator.ofFloat(shortLayout.alpha, 0.5f).apply {
            duration = dur
            addUpdateListener { a -> shortLayout.alpha = a.animatedValue as Float }
        }
        mAnimator?.start()
        fiAnimator?.start()
    }

    /**
     * 拖动切换的动画
     */
    private var mAnimator: ValueAnimator? = null
    /**
     * Paired with mAnimator. Both runnables cancel both animators before creating new ones, so
     * only the latest drag state animates.
     */
    private var fiAnimator: ValueAnimator? = null

    // ==================== 生命周期 ====================

    override fun onCreate(savedInstanceState: Bundle?) {
        // 订阅悬浮广告数据
        commonViewModel.getFloatAdResult()
            .observe(hostActivity) { resource ->
                if (resource == null) return@observe
                // Loading and error emissions are ignored, so adList keeps its last successful
                // contents.
                if (resource.status != Status.SUCCESS) return@observe
                val data = resource.data ?: return@observe
                // The observed list object itself becomes adList and is filtered in place by the
                // loop below.
                adList = data as MutableList<FloatAd>
                val iterator = adList.iterator()
                while (iterator.hasNext()) {
                    val ad = iterator.next()
                    // 过滤关闭类型1且已持久化关闭的广告
                    val persistedKey = "${ad.uuid}${ad.resourceId}"
                    // The stored value is written by adCloseTask as uuid plus resourceId under a
                    // key built from pageType. An ad whose uuid or resourceId has changed no
                    // longer matches and is shown again.
                    if (ad.closeType == 1 && TextUtils.equals(LegacySpUtil.getString(buildAdKey(ad.pageType)), persistedKey)) {
                        iterator.remove()
                        continue
                    }
                    // 预加载图片
                    val url = if (!TextUtils.isEmpty(ad.longImageUrl)) ad.longImageUrl else ad.shortImageUrl
                    ImageLoaderHelper.getInstance().preloadFileWithDefaults(hostActivity, url)
                }

                // Runs after every successful load, so the popup queue learns again whether
                // FLOAT_AD may show.
                updatePopupStatus()
            }
    }

    override fun onDestroy() {
        // Removes pending tasks so none fires after the activity is destroyed.
        handler.removeCallbacks(delayTask)
        handler.removeCallbacks(expandTask)
        handler.removeCallbacks(collapseTask)
    }

    // ==================== 公开方法 ====================

    /**
     * 设置广告位置
     */
    fun setAdPosition(position: Int) {
        // 位置变化时重置弹窗状态
        if(adPosition!=position){
            isFinishStatus = false
        }
        //位置变换需要先隐藏悬浮
        adPosition = position
        // Hides the ad and reports FLOAT_AD finished before the new position is checked. Showing
        // happens later, through showRunnable.
        hideFloatAd()

        // 只有当前位置有广告时才更新弹窗状态，避免无广告位置抢占弹窗队列
        if (findAdForCurrentPosition() != null) {
            updatePopupStatus()
        } else {
            mainHomeViewModel.popupController.changeToFinishStatus("FLOAT_AD")
        }
    }

    /**
     * 显示悬浮广告
     *
     * 首次：展示长图，8 秒后自动切换为短图
     * 后续：直接展示短图
     *
     * @return 是否展示了长图
     */
    fun showAd():Boolean {
        if(SvgaImageCache.getInstance().isContextDestroyed(hostActivity))return false

        // In youth mode the ad is hidden and the popup slot is released by hideFloatAd.
        if (UserSession.isYouthModeLoggedIn()) {
            hideFloatAd()
            return false
        }

        // 从列表中找到当前 adPosition 对应的广告
        val ad = findAdForCurrentPosition() ?: run {
            // Clearing currentAd makes setRootAlpha, the click listeners and adCloseTask do
            // nothing until an ad is found again.
            currentAd = null
            hideFloatAd()
            return false
        }

        val uuid = ad.uuid
        val longUrl = ad.longImageUrl
        val shortUrl = ad.shortImageUrl
        val closeType = ad.closeType
        val resourceId = ad.resourceId

        currentAd = ad

        // 第一次展示长图
        if (firstShow) {
            // Flipped first, so every later call takes the short-image path below.
            firstShow = false
            showingKeys.clear()

            // INVISIBLE rather than GONE keeps the laid-out width that showShortLayout uses as the
            // slide-in start.
            shortLayout.visibility = View.INVISIBLE
            longImage.visibility = View.VISIBLE

            if (!TextUtils.isEmpty(longUrl)) {
                ImageLoaderHelper.getInstance().loadImage(hostActivity, longImage, longUrl)
            } else {
                longImage.setImageDrawable(PlaceholderDrawable2.createDefault(hostActivity))
            }

            // 预先加载短图防闪屏
            shortImage.setDefaultDrawable(PlaceholderDrawable2.createDefault(hostActivity))
            if (!TextUtils.isEmpty(shortUrl)) {
                shortImage.imageView.setScaleType(ImageView.ScaleType.FIT_XY)
                shortImage.loadUrl(shortUrl)
            } else {
                shortImage.showDefault()
            }

            // 长图点击：跳转后切换为短图
            val longClickListener = View.OnClickListener { v ->
                val clickTarget = currentAd?.mddUrl
                if (clickTarget != null) {
                    // The listeners read currentAd at click time, so they follow later showAd
                    // calls even though they are installed only once.
                    trackAdLog("float_click", v === longImage, currentAd?.requestLogId, currentAd?.experimentalGroupUuid, currentAd?.experimentalGroupName)
                    MddRouter.getInstance().createRequest(clickTarget).navigate()
                    // Cancels the eight-second switch and switches at once. It passes false
                    // because the click, not an exposure, is logged here.
                    handler.removeCallbacks(delayTask)
                    showShortLayout(false)
                }
                SensorsDataAutoTrackHelper.trackViewOnClick(v)
            }
            // 短图点击：只跳转
            val shortClickListener = View.OnClickListener { v ->
                val clickTarget = currentAd?.mddUrl
                if (clickTarget != null) {
                    // This listener is set only on shortImage, so the flag is false and the click
                    // is logged as a short-image click.
                    trackAdLog("float_click", v === longImage, currentAd?.requestLogId, currentAd?.experimentalGroupUuid, currentAd?.experimentalGroupName)
                    MddRouter.getInstance().createRequest(clickTarget).navigate()
                }
                SensorsDataAutoTrackHelper.trackViewOnClick(v)
            }

            longImage.setOnClickListener(longClickListener)
            shortImage.setOnClickListener(shortClickListener)
            longCloseButton.setOnClickListener(adCloseTask)
            shortCloseButton.setOnClickListener(adCloseTask)

            // closeType 0 hides both close buttons; any other value shows both.
            if (closeType != 0) {
                longCloseButton.visibility = View.VISIBLE
                shortCloseButton.visibility = View.VISIBLE
            } else {
                longCloseButton.visibility = View.GONE
                shortCloseButton.visibility = View.GONE
            }

            longLayout.visibility = View.VISIBLE
            longLayout.translationX = 0f
            // Fades the long layout in from 0.2 to 1 over 350 ms.
            ValueAnimator.ofFloat(0.2f, 1f).apply {
                duration = 350
                addUpdateListener { a -> updateLongLayoutAlpha(a) }
            }.start()

            showRootLayout()
            handler.removeCallbacks(delayTask)
            // Restarts the timer, so only one pending switch exists.
            handler.postDelayed(delayTask, FORCE_SHOW_AD_DELY)
            trackAdLog("float_show", true, currentAd?.requestLogId, currentAd?.experimentalGroupUuid, currentAd?.experimentalGroupName)
            // Returning true makes showRunnable hold FLOAT_AD in running state until
            // showShortLayout releases it.
            return true
        }

        // 非第一次：直接展示短图
        if (!TextUtils.isEmpty(shortUrl)) {
            shortImage.imageView.setScaleType(ImageView.ScaleType.FIT_XY)
            shortImage.loadUrl(shortUrl)
        } else {
            shortImage.showDefault()
        }
        longLayout.visibility = View.INVISIBLE
        shortLayout.visibility = View.VISIBLE
        // Resets any drag offset and half-transparency left by an earlier collapse.
        shortLayout.translationX = 0f
        shortLayout.alpha = 1f

        if (closeType != 0) {
            longCloseButton.visibility = View.VISIBLE
            shortCloseButton.visibility = View.VISIBLE
        } else {
            longCloseButton.visibility = View.GONE
            shortCloseButton.visibility = View.GONE
        }

        // Cancels any pending long-to-short switch.
        handler.removeCallbacks(delayTask)
        trackAdLog("float_show", false, currentAd?.requestLogId, currentAd?.experimentalGroupUuid, currentAd?.experimentalGroupName)
        showRootLayout()
        // Returning false makes showRunnable report FLOAT_AD finished at once, since no long image
        // occupies the screen.
        return false

    }

    /**
     * 更新弹窗队列中悬浮广告的状态（可展示/不展示）
     */
    private fun updatePopupStatus() {
        // When isRemapEnabled is true, the slot is marked as not showing. Otherwise it is enabled,
        // with showRunnable as the action the queue runs.
        if(isRemapEnabled()) mainHomeViewModel.popupController.changeToWithoutShowStatus("FLOAT_AD")
        else mainHomeViewModel.popupController.changeToEnableStatus("FLOAT_AD", showRunnable)
    }

    /**
     * 拖动状态回调
     *
     * @param state 0=回到默认，1=被拖动
     */
    fun onDragState(state: Int) {
        // Ignored while hidden or while the long layout is visible. The long layout becomes
        // INVISIBLE only when the crossfade ends.
        if (floatRootLayout.visibility != View.VISIBLE || longLayout.visibility == View.VISIBLE) return
        if (state == 0) {
            handler.removeCallbacks(collapseTask)
            handler.removeCallbacks(expandTask)
            // Both tasks are removed first, so only the latest state runs. Expansion waits 50 ms,
            // while collapse runs on the next loop pass.
            handler.postDelayed(expandTask, 50)
        } else if (state == 1) {
            handler.removeCallbacks(expandTask)
            handler.removeCallbacks(collapseTask)
            handler.post(collapseTask)
        }
    }

    /**
     * 悬浮广告打点
     * */
    private fun trackAdLog(
        action: String,
        isLongImage: Boolean,
        uniqueIdC: String?,
        expId: String?,
        expName: String?
    ) {
        // Callers pass request and experiment fields from currentAd. Nothing is logged without a
        // current ad.
        val ad = this.currentAd ?: return

        val advertId = ad.uuid
        val level = ad.mddUrl
        val posId = ad.resourceId

        // 曝光去重
        if (action == "float_show") {
            // Only exposures are de-duplicated; clicks and closes are logged every time.
            val key = hostActivity.getCurrentLogCategory() + "_" + advertId + "_" + isLongImage
            if (showingKeys.contains(key)) return
            showingKeys.add(key)
        }

        // Target type and id are derived from the ad's mddUrl route.
        val routeInfo = MddRouter.buildLogInfo(level, "-1", "-1")

        // float_picture_type: 1=长图 2=短图
        val targetType = routeInfo.routeId
        val targetId = routeInfo.logValue
        val pictureType = if (isLongImage) "1" else "2"
        val floatType = "2"
        val uniqueId = uniqueIdC ?: "-1"
        val expUuid = expId
        val expName1 = expName
        // uidText carries the picture type as the number 1 or 2, while the label below uses the
        // string pictureType.
        val uidText = LogFormatter.joinObjects7(
            advertId, targetType, targetId, if (isLongImage) 1 else 2, floatType, uniqueId, expUuid
        )
        val json = LogFormatter.newLogJsonBuilder()

        // The experiment name is added only when it is non-empty.
        if(!TextUtils.isEmpty(expName1)){
            json.putText(
                "experimental_group_name",
                expName1
            )
        }

        // Missing tab info falls back to "-1" for each id.
        val mapText = hostActivity.currentTabLogInfo?.sysTabUuid ?: "-1"
        val virtualId = hostActivity.currentTabLogInfo?.virtualTabUuid ?: "-1"
        val aid = hostActivity.currentTabLogInfo?.actualTabUuid ?: "-1"
        val mapText3 = LogFormatter.joinStrings10(
            "-1", mapText, "-1", "-1",
            "-1", "-1", "-1", virtualId, aid, posId
        )
        LogManager.recordActionLog(
            hostActivity,
            hostActivity.getCurrentLogCategory(),
            action,
            uidText,
            mapText3,
            json.toString()
        )

        val label = LogFormatter.createLogLabel(
            hostActivity,
            7
        )
            .putParam0("advert_id", advertId)
            .putParam1("target_type", targetType)
            .putParam2("target_id", targetId)
            .putParam3("float_picture_type", pictureType)
            .putParam4("float_type", floatType)
            .putParam5("is_unique_id", uniqueId)
            .putParam6("experimental_group_id", expUuid)
            .putData(
                "experimental_group_name",
                expName
            )

            .setTargetMediaIdToV2(LogFormatter.resolveRouteLog(null, routeInfo))
            .setFirstActionTypeToV2(0)

        label.setSecondActionTypeToV2(13)

        val value = LogFormatter.createLogValue(hostActivity)
            .setTabId(mapText)
            .setVirtualTabId(virtualId)
            .setActualTabId(aid)
            .setPositionId(posId)

        val detail = LogFormatter.createLogDetail(hostActivity)

        // Only show and click produce a base log. float_close gets only the action log above.
        when (action) {
            "float_show" -> LogManager.recordBaseLog(
                hostActivity.getCurrentLogCategory(),
                "exposure",
                label,
                value,
                detail
            )

            "float_click" -> LogManager.recordBaseLog(
                hostActivity.getCurrentLogCategory(),
                "click",
                label,
                value,
                detail
            )
        }
    }

    /**
     * 关闭长图并显示短图
     */
    private fun showShortLayout(showStatistics: Boolean) {
        // 先结束弹窗状态并打点，再动画显示短图
        canPopusNowDeal()
        if (showStatistics) {
            trackAdLog("float_show", false, currentAd?.requestLogId, currentAd?.experimentalGroupUuid, currentAd?.experimentalGroupName)
        }
        shortLayout.visibility = View.VISIBLE
        // Both layouts stay visible during the crossfade. updateCrossfadeAlpha hides the long one
        // when it ends.
        longLayout.visibility = View.VISIBLE
        val duration = 500L
        // The short layout slides in from one full width to the right, ending at 0.
        ValueAnimator.ofFloat(shortLayout.width.toFloat(), 0f).apply {
            this.duration = duration
            addUpdateListener { a -> updateShortTranslation(a) }
            start()
        }
        // The long layout moves right by its left offset plus its width: left 20 and width 300
        // give 320 px.
        ValueAnimator.ofFloat(0f, (longLayout.left + longLayout.width).toFloat()).apply {
            this.duration = duration
            addUpdateListener { a -> updateLongTranslation(a) }
            start()
        }
        ValueAnimator.ofFloat(0f, 1f).apply {
            this.duration = duration
            addUpdateListener { a -> updateCrossfadeAlpha(a) }
            start()
        }
    }


    /**
     * 构建关闭记录的存储 key
     */
    fun buildAdKey(resourceId: Int?): String{
        // Callers pass the ad's pageType, so each page slot keeps one closed-ad record.
        return ConfigKeys.homeFloatCloseUuidKey + resourceId
    }


    // ==================== 内部逻辑 ====================

    private fun showRootLayout() {
        floatRootLayout.visibility = View.VISIBLE
    }

    fun hideFloatAd() {
        // Reports FLOAT_AD finished, cancels the pending switch and clears the running flag before
        // hiding.
        mainHomeViewModel.popupController.changeToFinishStatus("FLOAT_AD")
        handler.removeCallbacks(delayTask)
        isFinishStatus = false
        floatRootLayout.visibility = View.GONE
    }

    fun setRootAlpha(alpha: Float) {
        // Ignored while no ad is current, so a hidden ad's alpha is left unchanged.
        if (currentAd != null) floatRootLayout.alpha = alpha
    }

    private fun canPopusNowDeal() {
        // Reports finish only if showRunnable marked FLOAT_AD running, then clears the flag so the
        // report happens once.
        if (isFinishStatus) {
            mainHomeViewModel.popupController.changeToFinishStatus("FLOAT_AD")
            isFinishStatus = false
        }
    }

    private val adCloseTask = View.OnClickListener { v ->
        val ad = currentAd ?: run {
            // The click is still reported to SensorsData with no ad.
            val detectTimer = v
            SensorsDataAutoTrackHelper.trackViewOnClick(detectTimer)
            return@OnClickListener
        }

        val advertId = ad.uuid
        val closeType = ad.closeType
        val resourceId = ad.resourceId
        val position = ad.pageType
        val isLong = v === longCloseButton

        // 上报关闭
        trackAdLog("float_close", isLong, ad.requestLogId, ad.experimentalGroupUuid, ad.experimentalGroupName)

        // 关闭类型1持久化关闭
        if (closeType == 1) LegacySpUtil.putString(buildAdKey(position), advertId + resourceId)

        // Removal from the in-memory list lets findAdForCurrentPosition return the next ad of the
        // same pageType, if any, before a reload.
        adList.remove(ad)

        handler.removeCallbacks(delayTask)
        hideFloatAd()

        val detectTimer = v
        SensorsDataAutoTrackHelper.trackViewOnClick(detectTimer)
    }

    private fun updateCrossfadeAlpha(animation: ValueAnimator) {
        val value = animation.animatedValue as Float
        shortLayout.alpha = value
        longLayout.alpha = 1f - value
        // Hiding the long layout when the crossfade finishes is what lets onDragState react.
        if (value == 1f && longLayout.visibility == View.VISIBLE) {
            longLayout.visibility = View.INVISIBLE
        }
    }

    private fun updateShortTranslation(animation: ValueAnimator) {
        val value = animation.animatedValue as Float
        shortLayout.translationX = value
    }

    private fun updateLongTranslation(animation: ValueAnimator) {
        val value = animation.animatedValue as Float
        longLayout.translationX = value
    }

    private fun updateLongLayoutAlpha(animation: ValueAnimator) {
        val value = animation.animatedValue as Float
        longLayout.alpha = value
    }

    private val commonViewModel: CommonViewModel by hostActivity.viewModels()
    /**
     * Activity-scoped view models, resolved on first access.
     */
    private val mainHomeViewModel: MainHomeViewModel by hostActivity.viewModels()

    /**
     * 弹窗队列轮到悬浮广告时执行
     */
    private val showRunnable = Runnable {
        // The throttle key is per position and is passed 500 to ClickThrottle. When the throttle
        // refuses, or FLOAT_AD already holds running state, nothing happens.
        val key = String.format("showRunnable_%d", adPosition)
        val supply = ClickThrottle.isActionAllowed(key, 500)
        if (!supply || isFinishStatus) {
            // nothing
        } else {
            isFinishStatus = false
            // In youth mode showAd is skipped and the flag stays false, so finish is reported.
            if(!UserSession.isYouthModeLoggedIn())isFinishStatus=showAd()

            if (isFinishStatus) {
                // Running is reported only when the long image was shown. A short-only show
                // finishes at once.
                mainHomeViewModel.popupController.changeToRunningStatus("FLOAT_AD")
            } else {
                mainHomeViewModel.popupController.changeToFinishStatus("FLOAT_AD")
            }
        }
    }

    fun requestFloatAd(type: Int) {
        if (UserSession.isYouthModeLoggedIn()) return
        // The result arrives through the getFloatAdResult observer registered in onCreate.
        commonViewModel.getFloatAd(type)
    }

}
