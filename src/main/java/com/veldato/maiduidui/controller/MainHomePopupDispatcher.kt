/*
 * Orders the home-screen popups so that each one appears only after the popups it depends on are
 * done. Each popup key has a status in statusMap. changeToEnableStatus stores a Runnable for a key
 * and asks for an immediate pass. A main-looper Handler message then runs handleShowPopup, which
 * walks the keys in a fixed priority order and runs the stored Runnable of each ENABLE key whose
 * prerequisite keys are all FINISH or WITHOUT_SHOW. Callers must then report RUNNING and later
 * FINISH or WITHOUT_SHOW, and those calls trigger further passes. While any key is ENABLE or
 * RUNNING, a pass is repeated every 500 ms; otherwise the loop stops and the stored runnables are
 * dropped.
 */
package com.veldato.maiduidui.controller

import android.os.Handler
import android.os.Looper
import android.os.Message

import androidx.lifecycle.LifecycleObserver

/**
 * 首页和部分 Fragment 内部的弹窗轮询器，用于控制各个时机的弹窗调起顺序
 */
class MainHomePopupDispatcher : LifecycleObserver{

    /** 弹窗状态回调 */
    var popupStatusChangeCallback: PopupStatusListener? = null

    /** 是否忽略首页插屏广告的启动条件判断 */
    var isIgnoreHomeInterstitialAdCheckCondition = false

    /** 是否暂停轮询 */
    private var isPauseLoop = false

    /**
     * 销毁轮询器：移除待执行的轮询消息并清空展示任务
     */
    fun destroy() {
        // Clears the queued pass and the runnables but leaves statusMap untouched, so a later
        // changeToEnableStatus or resumeLoop restarts the loop with the old statuses.
        handle.removeMessages(MESSAGE_WHAT_SHOW_POPUP)
        removeAllRunnable()
    }

    /**
     * 暂停弹窗轮询
     */
    fun pauseLoop(){
        // The flag also covers messages posted later by status changes: loopRunnable skips
        // handleShowPopup while the flag is set, so no nextLoop(false) is scheduled and the loop
        // stays stopped until resumeLoop.
        if (handle.hasMessages(MESSAGE_WHAT_SHOW_POPUP)) handle.removeMessages(MESSAGE_WHAT_SHOW_POPUP)
        isPauseLoop = true
    }

    /**
     * 恢复弹窗轮询
     */
    fun resumeLoop(){
        // The flag must be cleared before posting, or loopRunnable would swallow the immediate
        // message.
        isPauseLoop = false
        postShowPopup()
    }

    /**
     * 版本更新引导弹窗状态
     */
    fun fetchUpdateVersionDialogStatus(): Int {
        // Every key these getters read is preset in statusMap, so STATUS_NONE only appears if an
        // entry is missing.
        return fetchStatus(KEY_UPDATE_VERSION_DIALOG) ?: STATUS_NONE
    }

    /**
     * 地区-切换提示弹窗显示状态
     */
    fun fetchAreaChangeTipStatus(): Int {
        return fetchStatus(KEY_AREA_CHANGE_TIP) ?: STATUS_NONE
    }

    /**
     * 青少年模式引导弹窗状态
     */
    fun fetchChildModeDialogStatus(): Int{
        return fetchStatus(KEY_CHILD_MODE_DIALOG) ?: STATUS_NONE
    }

    /**
     * 异形广告展示状态
     */
    fun fetchXFloatAdStatus() : Int{
        return fetchStatus(KEY_X_FLOAT_AD) ?: STATUS_NONE
    }

    /**
     * 执行变更弹窗状态为 [STATUS_ENABLE]
     */
    fun changeToEnableStatus(key: String, runnable: Runnable) {
        // Empty keys are ignored, and keys absent from statusMap make fetchStatus return null, so
        // only the 13 preset keys can ever be enabled.
        key.takeIf { it.isNotEmpty() }?.let {

            fetchStatus(it)?.let { currentStatus ->
                when (currentStatus) {
                    // Already enabled: the first registered runnable is kept and no pass is
                    // posted; the next loop tick picks it up.
                    STATUS_ENABLE -> {
                        if (showRunnableMap[it] == null)  showRunnableMap[it] = runnable
                    }
                    // RUNNING is not handled, so an enable request for a popup that is currently
                    // showing is dropped. From these states the status always changes, so
                    // changeToStatus returns true. For example, a FINISH popup is re-armed with a
                    // new runnable and checked at once.
                    STATUS_WAITING, STATUS_FINISH, STATUS_WITHOUT_SHOW -> {
                        if (changeToStatus(it, STATUS_ENABLE)) {
                            if (showRunnableMap[it] == null)  showRunnableMap[it] = runnable
                            postShowPopup()
                        }
                    }
                }
            }
        }
    }

    /**
     * 执行变更弹窗状态为 [STATUS_WITHOUT_SHOW]
     */
    fun changeToWithoutShowStatus(key: String) {
        // The runnable is removed so it cannot run again. The immediate pass lets popups that wait
        // on this key as a prerequisite be checked without the 500 ms delay.
        key.takeIf { it.isNotEmpty() }?.let {
            changeToStatus(it, STATUS_WITHOUT_SHOW)
            removeShowRunnable(key)
            postShowPopup()
        }
    }

    /**
     * 执行变更弹窗状态为 [STATUS_FINISH]
     */
    fun changeToFinishStatus(key: String) {
        // Works like changeToWithoutShowStatus, but also reports the popup as hidden.
        key.takeIf { it.isNotEmpty() }?.let {
            changeToStatus(it, STATUS_FINISH)
            removeShowRunnable(key)
            postShowPopup()
            if(showingStatusPopupKeyMap.isNotEmpty()){
                // Only keys that changeToRunningStatus recorded as showing get the false callback,
                // so the listener sees one hide for each show.
                if(showingStatusPopupKeyMap[it] != null){
                    showingStatusPopupKeyMap.remove(it)
                    popupStatusChangeCallback?.onStatusChanged(false, it)
                }
            }
        }
    }

    /**
     * 执行变更弹窗状态为 [STATUS_RUNNING]
     */
    fun changeToRunningStatus(key: String) {
        key.takeIf { it.isNotEmpty() }?.let {
            // No pass is posted here; the RUNNING key keeps checkValidPopup true, so the 500 ms
            // loop keeps ticking while the popup shows.
            changeToStatus(it, STATUS_RUNNING)

            // Only keys for which isDialogStyle returns true are recorded and reported. Non-dialog
            // keys such as the live bubble become RUNNING without a callback.
            if(isDialogStyle(it)){
                showingStatusPopupKeyMap[it] = true
                popupStatusChangeCallback?.onStatusChanged(true, it)
            }
        }
    }

    /**
     * 将结束或无需展示状态的弹窗重置为 [STATUS_ENABLE]，等待状态 [STATUS_WAITING] 保持不变
     */
    fun changeToWaitingStatus(key: String) {
        // This method never sets WAITING. It moves FINISH or WITHOUT_SHOW back to ENABLE without
        // storing a runnable or posting a pass, so nothing shows until changeToEnableStatus
        // supplies a runnable. ENABLE and RUNNING keys are left as they are.
        key.takeIf { it.isNotEmpty() }?.let {
            fetchStatus(it)?.let { currentStatus ->
                when (currentStatus) {
                    STATUS_WAITING -> {
                    }
                    STATUS_FINISH, STATUS_WITHOUT_SHOW -> {
                        changeToStatus(it, STATUS_ENABLE)
                    }
                }
            }
        }
    }

    /**
     * 调试构建当前弹窗队列状态文案
     */
    fun debugBuildKongMeCoachMarkStatusText(): String {
        // Holds the first key, in array order, that is neither FINISH nor WITHOUT_SHOW, which is
        // the same test KeyArrayPredicate uses. It stays null when the coach mark is not blocked.
        var blockKey: String? = null
        // 需要判断前置状态
        val arr = arrayOf(
            KEY_CONFIRM_PRIVACY_DIALOG, KEY_UPDATE_VERSION_DIALOG, KEY_CHILD_MODE_DIALOG,
            KEY_PUSH_DIALOG, KEY_LIVE_BUBBLE, KEY_HOME_INTERSTITIAL_AD, KEY_AREA_CHANGE_TIP,
            KEY_REQUEST_NOTIFICATION_PERMISSION, KEY_SENSORS_POPUP
        )
        for (item in arr) {
            val st = statusMap[item]
            if (st != STATUS_FINISH && st != STATUS_WITHOUT_SHOW) {
                blockKey = item
                break
            }
        }
        val sb = StringBuilder()
        // For example, with the update-version dialog RUNNING, the block-reason line reads "更新引导弹窗
        // 未完成展示（正在显示）".
        sb.append("弹窗队列状态：\n")
            .append("地区切换提示弹窗：").append(toStatusDesc(statusMap[KEY_AREA_CHANGE_TIP] ?: STATUS_NONE)).append('\n')
            .append("讲咩引导：").append(toStatusDesc(statusMap[KEY_KONG_ME_COMMUNITY_COACH_MARK] ?: STATUS_NONE)).append('\n')
            .append("讲咩引导阻塞原因：")
            .append(
                blockKey?.let { key ->
                    "${toKeyDesc(key)} 未完成展示（${toStatusDesc(statusMap[key] ?: STATUS_NONE)}）"
                }  ?: "无"
            ).append('\n')
            .append("讲咩引导前置项：")
            .append(
                arr.joinToString("；") { key ->
                    "${toKeyDesc(key)}=${toStatusDesc(statusMap[key] ?: STATUS_NONE)}"
                }
            )
        return sb.toString()
    }

    /**
     * The area-change tip waits on six keys. It does not wait on the live bubble or either float
     * ad, so it can appear alongside them.
     */
    private fun handleAreaChangeTip() {
        handlePopup(
            KEY_AREA_CHANGE_TIP, arrayOf(
                KEY_CONFIRM_PRIVACY_DIALOG,
                KEY_UPDATE_VERSION_DIALOG,
                KEY_CHILD_MODE_DIALOG,
                KEY_PUSH_DIALOG,
                KEY_HOME_INTERSTITIAL_AD,
                KEY_REQUEST_NOTIFICATION_PERMISSION
            )
        )
    }

    /**
     * The bottom tab bubble waits on ten keys, which include both float ads and the area-change
     * tip.
     */
    private fun handleBottomTabBarBubble() {
        handlePopup(
            KEY_BOTTOM_TAB_BAR_BUBBLE, arrayOf(
                KEY_CONFIRM_PRIVACY_DIALOG,
                KEY_UPDATE_VERSION_DIALOG,
                KEY_CHILD_MODE_DIALOG,
                KEY_PUSH_DIALOG,
                KEY_LIVE_BUBBLE,
                KEY_FLOAT_AD,
                KEY_X_FLOAT_AD,
                KEY_HOME_INTERSTITIAL_AD,
                KEY_AREA_CHANGE_TIP,
                KEY_REQUEST_NOTIFICATION_PERMISSION
            )
        )
    }

    /**
     * The child-mode dialog waits only on the privacy and update-version dialogs.
     */
    private fun handleChildModeDialog() {
        handlePopup(
            KEY_CHILD_MODE_DIALOG, arrayOf(
                KEY_CONFIRM_PRIVACY_DIALOG, KEY_UPDATE_VERSION_DIALOG
            )
        )
    }

    /**
     * The privacy dialog is checked first in each pass but waits on the update-version dialog. The
     * update-version dialog has no prerequisites, so it is effectively first in line.
     */
    private fun handleConfirmPrivacyDialog() {
        handlePopup(
            KEY_CONFIRM_PRIVACY_DIALOG, arrayOf(
                KEY_UPDATE_VERSION_DIALOG
            )
        )
    }

    private fun handleFloatAd() {
        handlePopup(
            KEY_FLOAT_AD, arrayOf(
                KEY_CONFIRM_PRIVACY_DIALOG,
                KEY_UPDATE_VERSION_DIALOG,
                KEY_CHILD_MODE_DIALOG,
                KEY_PUSH_DIALOG,
                KEY_HOME_INTERSTITIAL_AD,
                KEY_LIVE_BUBBLE
            )
        )
    }

    /**
     * The X float ad uses the same prerequisite list as the float ad, so both can be eligible in
     * the same pass.
     */
    private fun handleXFloatAd(){
        handlePopup(
            KEY_X_FLOAT_AD, arrayOf(
                KEY_CONFIRM_PRIVACY_DIALOG,
                KEY_UPDATE_VERSION_DIALOG,
                KEY_CHILD_MODE_DIALOG,
                KEY_PUSH_DIALOG,
                KEY_HOME_INTERSTITIAL_AD,
                KEY_LIVE_BUBBLE
            )
        )
    }

    /**
     * All four statuses are read before any check, so the checks below see the state from the
     * start of this call.
     */
    private fun handleHomeInterstitialAd() {
        val pushStatus = fetchStatus(KEY_PUSH_DIALOG)
        val childModeStatus = fetchStatus(KEY_CHILD_MODE_DIALOG)
        val updateVersionStatus = fetchStatus(KEY_UPDATE_VERSION_DIALOG)
        val status = fetchStatus(KEY_HOME_INTERSTITIAL_AD)

        // 未忽略启动条件且首页插屏广告尚未结束时，若版本更新、推送或青少年模式弹窗
        // 正在展示或已结束，则直接结束首页插屏广告的展示流程。
        if (!isIgnoreHomeInterstitialAdCheckCondition && status != STATUS_FINISH) {
            if (updateVersionStatus == STATUS_RUNNING || updateVersionStatus == STATUS_FINISH) {
                // changeToFinishStatus removes the ad's runnable and posts a new pass. For
                // example, with the update-version dialog RUNNING and the ad WAITING, the ad
                // becomes FINISH and is skipped until it is re-enabled.
                changeToFinishStatus(KEY_HOME_INTERSTITIAL_AD)
                return
            }
            if (pushStatus == STATUS_RUNNING || pushStatus == STATUS_FINISH) {
                changeToFinishStatus(KEY_HOME_INTERSTITIAL_AD)
                return
            }
            if (childModeStatus == STATUS_RUNNING || childModeStatus == STATUS_FINISH) {
                changeToFinishStatus(KEY_HOME_INTERSTITIAL_AD)
                return
            }
        }
        // Reached when the ignore flag is set, when the ad is already FINISH, or when none of the
        // three dialogs is RUNNING or FINISH, for example when all three are WITHOUT_SHOW.
        handlePopup(
            KEY_HOME_INTERSTITIAL_AD, arrayOf(
                KEY_CONFIRM_PRIVACY_DIALOG,
                KEY_UPDATE_VERSION_DIALOG,
                KEY_CHILD_MODE_DIALOG,
                KEY_PUSH_DIALOG
            )
        )
    }

    /**
     * Uses the same nine prerequisite keys as debugBuildKongMeCoachMarkStatusText. The sensors key
     * starts as WITHOUT_SHOW, so it only blocks if its status changes.
     */
    private fun handleKongMeCommunityCoachMark() {
        handlePopup(
            KEY_KONG_ME_COMMUNITY_COACH_MARK, arrayOf(
                KEY_CONFIRM_PRIVACY_DIALOG, KEY_UPDATE_VERSION_DIALOG, KEY_CHILD_MODE_DIALOG,
                KEY_PUSH_DIALOG, KEY_LIVE_BUBBLE, KEY_HOME_INTERSTITIAL_AD, KEY_AREA_CHANGE_TIP,
                KEY_REQUEST_NOTIFICATION_PERMISSION, KEY_SENSORS_POPUP
            )
        )
    }

    private fun handleLiveBubble() {
        // An empty prerequisite array always passes, so the live bubble shows as soon as it is
        // enabled.
        handlePopup(KEY_LIVE_BUBBLE, arrayOf())
    }

    private fun handlePushDialog() {
        handlePopup(
            KEY_PUSH_DIALOG, arrayOf(
                KEY_CONFIRM_PRIVACY_DIALOG,
                KEY_UPDATE_VERSION_DIALOG,
                KEY_CHILD_MODE_DIALOG
            )
        )
    }

    private fun handleRequestNotificationTip() {
        handlePopup(
            KEY_REQUEST_NOTIFICATION_PERMISSION, arrayOf(
                KEY_CONFIRM_PRIVACY_DIALOG,
                KEY_UPDATE_VERSION_DIALOG,
                KEY_CHILD_MODE_DIALOG,
                KEY_PUSH_DIALOG,
                KEY_HOME_INTERSTITIAL_AD
            )
        )
    }

    private fun handleUpdateVersionDialog() {
        // The update-version dialog has no prerequisites and shows as soon as it is enabled.
        handlePopup(KEY_UPDATE_VERSION_DIALOG, arrayOf())
    }

    private fun handlePopup(popupKey: String, conditionPopupKeys: Array<String>) {
        // A new predicate is built on every pass. Its popupDesc is stored but check does not read
        // it.
        handlePopup(popupKey,
            KeyArrayPredicate(toKeyDesc(popupKey), conditionPopupKeys)
        )
    }

    /**
     * Keys that return true get the RUNNING and FINISH listener callbacks. The live bubble, bottom
     * tab bubble, coach mark and sensors popup do not.
     */
    private fun isDialogStyle(key: String) : Boolean{
        return when(key){
            KEY_AREA_CHANGE_TIP -> true
            KEY_HOME_INTERSTITIAL_AD -> true
            KEY_UPDATE_VERSION_DIALOG -> true
            KEY_PUSH_DIALOG -> true
            KEY_REQUEST_NOTIFICATION_PERMISSION -> true
            KEY_CHILD_MODE_DIALOG -> true
            KEY_CONFIRM_PRIVACY_DIALOG -> true
            KEY_FLOAT_AD -> true
            KEY_X_FLOAT_AD -> true
            else -> false
        }
    }

    /**
     * @param popupKey 弹窗 [KEY_*]
     * @param predicate 参考判断逻辑
     */
    private fun handlePopup(popupKey: String, predicate: PopupPredicate) {
        // The runnable is neither removed nor followed by a status change here, so it runs on
        // every pass, every 500 ms, until the caller moves the key out of ENABLE.
        if (!predicate.check(popupKey)) return
        fetchStatus(popupKey)?.let { status ->
            when (status) {
                STATUS_ENABLE -> {
                    // An ENABLE key without a runnable, such as one reset by
                    // changeToWaitingStatus, is skipped silently.
                    showRunnableMap[popupKey]?.run()
                }
                else -> {}
            }
        }
    }

    private fun fetchStatus(key: String): Int? {
        return statusMap[key]
    }

    /**
     * Returns false for an empty key, an unknown key, or an unchanged status, and true only when
     * the map was actually written.
     */
    private fun changeToStatus(key: String, status: Int): Boolean {
        if (key.isEmpty()) return false
        return when (fetchStatus(key)) {
            null, status -> false
            else -> {
                statusMap[key] = status
                true
            }
        }
    }

    private fun postShowPopup() {
        nextLoop(true)
    }

    private fun checkValidPopup(): Boolean {
        // True when at least one key is ENABLE or RUNNING. In the initial state, where every key
        // is WAITING or WITHOUT_SHOW, it is false and no loop starts.
        return !statusMap.values.all { it != STATUS_ENABLE && it != STATUS_RUNNING }
    }

    private fun nextLoop(isImmediately: Boolean) {
        // With nothing enabled or running, the loop ends here and every stored runnable is
        // discarded.
        if (!checkValidPopup()) {
            removeAllRunnable()
            return
        }
        // An immediate request replaces any queued pass, so at most one pass is pending. A delayed
        // request keeps an existing message instead.
        if (isImmediately) {
            handle.removeMessages(MESSAGE_WHAT_SHOW_POPUP)
            // The message carries loopRunnable as its callback. Setting what lets removeMessages
            // and hasMessages find it by MESSAGE_WHAT_SHOW_POPUP.
            val message = Message.obtain(handle, loopRunnable)
            message.what = MESSAGE_WHAT_SHOW_POPUP
            handle.sendMessage(message)
        } else {
            if (handle.hasMessages(MESSAGE_WHAT_SHOW_POPUP)) return
            val message = Message.obtain(handle, loopRunnable)
            message.what = MESSAGE_WHAT_SHOW_POPUP
            // The next tick runs after DEFAULT_DELAY, which is 500 ms.
            handle.sendMessageDelayed(message, DEFAULT_DELAY)
        }
    }

    private fun handleShowPopup() {
        // Any pass queued in the meantime is dropped, because this pass reschedules itself at the
        // end.
        handle.removeMessages(MESSAGE_WHAT_SHOW_POPUP)
        if (!checkValidPopup()) {
            removeAllRunnable()
            return
        }

        // 弹窗优先级与调用顺序一致，需要逐项调用，前后项之间的依赖通过 predicate 来约束。
        handleConfirmPrivacyDialog()
        handleUpdateVersionDialog()
        handleChildModeDialog()
        handlePushDialog()
        handleHomeInterstitialAd()
        handleAreaChangeTip()
        handleLiveBubble()
        handleFloatAd()
        handleXFloatAd()
        handleRequestNotificationTip()
        handleBottomTabBarBubble()
        handleKongMeCommunityCoachMark()

        // Schedules the next tick. nextLoop checks validity first, so the loop ends by itself once
        // no key is ENABLE or RUNNING.
        nextLoop(false)
    }

    private fun removeAllRunnable() {
        // Only the runnables are cleared; the statuses are kept.
        showRunnableMap.clear()
    }

    private fun removeShowRunnable(popupKey: String) {
        showRunnableMap.remove(popupKey)
    }

    /**
     * Every key starts as WAITING except the sensors popup, which starts as WITHOUT_SHOW so it
     * does not block the coach mark. Keys missing from this map can never get a status.
     */
    private val statusMap: MutableMap<String, Int> = mutableMapOf(
        KEY_CONFIRM_PRIVACY_DIALOG to STATUS_WAITING,
        KEY_UPDATE_VERSION_DIALOG to STATUS_WAITING,
        KEY_CHILD_MODE_DIALOG to STATUS_WAITING,
        KEY_PUSH_DIALOG to STATUS_WAITING,
        KEY_LIVE_BUBBLE to STATUS_WAITING, // 无关联，直接展示
        KEY_FLOAT_AD to STATUS_WAITING,
        KEY_X_FLOAT_AD to STATUS_WAITING,
        KEY_HOME_INTERSTITIAL_AD to STATUS_WAITING, // 依赖项检查

        KEY_AREA_CHANGE_TIP to STATUS_WAITING,

        KEY_REQUEST_NOTIFICATION_PERMISSION to STATUS_WAITING, // 依赖项检查

        KEY_BOTTOM_TAB_BAR_BUBBLE to STATUS_WAITING, // 依赖项检查

        KEY_KONG_ME_COMMUNITY_COACH_MARK to STATUS_WAITING, // 依赖项检查，按顺序

        KEY_SENSORS_POPUP to STATUS_WITHOUT_SHOW, // 不参与队列检测
    )

    // 正在展示的弹窗
    private var showingStatusPopupKeyMap: MutableMap<String, Boolean> = HashMap()

    /**
     * Insertion order is kept, but runnables are looked up by key, so the order in which popups
     * show comes from the calls in handleShowPopup, not from this map.
     */
    private val showRunnableMap = LinkedHashMap<String, Runnable>()

    /**
     * Bound to the main looper, so every pass, and every popup runnable it triggers, runs on the
     * main thread.
     */
    private val handle: Handler by lazy {
        Handler(Looper.getMainLooper())
    }

    /**
     * The pause flag is read when the message is dispatched, so a message posted before pauseLoop
     * still does nothing if it runs while paused.
     */
    private val loopRunnable = Runnable {
        if (!isPauseLoop){
            handleShowPopup()
        }
    }

    /**
     * Produces the descriptions used in the debug text and in KeyArrayPredicate. Unknown keys map
     * to "未知".
     */
    private fun toKeyDesc(key: String): String {
        return when (key) {
            KEY_FLOAT_AD -> {
                "悬浮"
            }
            KEY_HOME_INTERSTITIAL_AD -> "首页插屏广告"
            KEY_UPDATE_VERSION_DIALOG -> "更新引导弹窗"
            KEY_PUSH_DIALOG -> "推送弹窗"
            KEY_REQUEST_NOTIFICATION_PERMISSION -> "通知权限申请"
            KEY_CHILD_MODE_DIALOG -> "青少年模式引导"
            KEY_CONFIRM_PRIVACY_DIALOG -> "用户协议与隐私保护更新后的确认弹窗"
            KEY_LIVE_BUBBLE -> "推荐直播气泡"
            KEY_AREA_CHANGE_TIP -> "地区切换提示弹窗"
            KEY_BOTTOM_TAB_BAR_BUBBLE -> "首页底部菜单气泡"
            KEY_KONG_ME_COMMUNITY_COACH_MARK -> "首页讲咩社区顶部Tab新手引导"
            KEY_SENSORS_POPUP -> "神策活动弹窗"
            KEY_X_FLOAT_AD -> "异形广告"
            else -> {
                "未知"
            }
        }
    }

    /**
     * STATUS_NONE and any other value map to "未知".
     */
    private fun toStatusDesc(status: Int): String {
        return when (status) {
            STATUS_FINISH -> {
                "结束状态"
            }
            STATUS_WITHOUT_SHOW -> {
                "无需展示状态"
            }
            STATUS_WAITING -> {
                "等待状态"
            }
            STATUS_ENABLE -> {
                "可开始"
            }
            STATUS_RUNNING -> {
                "正在显示"
            }
            else -> {
                "未知"
            }
        }
    }

    interface PopupPredicate {
        fun check(popupKey: String): Boolean
    }

    inner class KeyArrayPredicate(
        val popupDesc: String,
        val conditionPopupKeyArray: Array<String>
    ) : PopupPredicate {

        /**
         * Passes only if every prerequisite is FINISH or WITHOUT_SHOW. A WAITING, ENABLE or
         * RUNNING prerequisite, or one missing from the map, blocks. An empty array passes, and
         * popupKey itself is not read.
         */
        override fun check(popupKey: String): Boolean {
            for (item in conditionPopupKeyArray) {
                val status = statusMap[item]
                if (status == STATUS_FINISH || status == STATUS_WITHOUT_SHOW) continue
                return false
            }
            return true
        }
    }

    companion object {
        private val TAG = MainHomePopupDispatcher::class.java.simpleName

        /**
         * This is the message code used to post, find and remove the single pending loop message.
         */
        const val MESSAGE_WHAT_SHOW_POPUP = 100

        // 轮询间隔（毫秒）
        const val DEFAULT_DELAY: Long = 500

        /**
         * STATUS_NONE is never stored in statusMap; the public getters only return it when a key
         * has no entry.
         */
        const val STATUS_NONE = -1

        /** 等待条件达成，或者是无需检测的状态 */
        const val STATUS_WAITING = 0

        /** 条件已达成，可开始 */
        const val STATUS_ENABLE = 1

        /**
         * RUNNING is set by changeToRunningStatus and keeps the loop ticking until the key is
         * finished.
         */
        const val STATUS_RUNNING = 2

        /**
         * FINISH counts as done for every prerequisite check, but changeToEnableStatus can re-arm
         * a finished key.
         */
        const val STATUS_FINISH = 3

        /** 无需展示状态 */
        const val STATUS_WITHOUT_SHOW = 4

        /** 用户协议与隐私保护更新后的确认弹窗 */
        const val KEY_CONFIRM_PRIVACY_DIALOG = "CONFIRM_PRIVACY_DIALOG"

        /**
         * 版本更新引导弹窗
         */
        const val KEY_UPDATE_VERSION_DIALOG = "UPDATE_VERSION"

        /**
         * 青少年模式引导
         */
        const val KEY_CHILD_MODE_DIALOG = "CHILD_MODE_DIALOG"

        /**
         * 推送弹窗
         */
        const val KEY_PUSH_DIALOG = "PUSH_DIALOG"

        /**
         * 推荐直播气泡
         */
        const val KEY_LIVE_BUBBLE = "LIVE_BUBBLE"

        /**
         * 悬浮
         */
        const val KEY_FLOAT_AD = "FLOAT_AD"

        /**
         *异形
         */
        const val KEY_X_FLOAT_AD = "X_FLOAT_AD"

        /**
         * 首页插屏广告
         */
        const val KEY_HOME_INTERSTITIAL_AD = "KEY_HOME_INTERSTITIAL_AD"

        /**
         * 地区切换提示弹窗
         */
        const val KEY_AREA_CHANGE_TIP = "KEY_AREA_CHANGE_TIP"

        /**
         * 请求通知权限提示弹窗
         */
        const val KEY_REQUEST_NOTIFICATION_PERMISSION = "KEY_REQUEST_NOTIFICATION_PERMISSION"

        /** 首页底部tab菜单气泡 */
        const val KEY_BOTTOM_TAB_BAR_BUBBLE = "KEY_BOTTOM_TAB_BAR_BUBBLE"

        /** 首页讲咩社区顶部Tab新手引导 */
        const val KEY_KONG_ME_COMMUNITY_COACH_MARK = "KEY_KONG_ME_COMMUNITY_COACH_MARK"

        /** 神策活动弹窗 */
        const val KEY_SENSORS_POPUP = "KEY_SENSORS_POPUP"
    }

    /**
     * Called with true when a dialog-style key becomes RUNNING, and with false when a key reported
     * that way reaches FINISH.
     */
    interface PopupStatusListener{
        fun onStatusChanged(isShow: Boolean, key: String)
    }
}
