/*
 * A debug screen that picks one of up to five top tabs from the home entrance TabManager has
 * already loaded. It writes that tab's tabUuid into the stored APP_OPTION_CONFIG JSON, clears the
 * one-shot consumed flag and returns to MainHomeActivity, so the home screen's own logic decides
 * where the guide appears. refreshPage rebuilds candidateTabs and the two selected-tab snapshots;
 * the status text, tab list and button labels all read those fields, so it runs after every config
 * or flag change. Live home state is reached through BackStackManager's mainHomeActivity, and each
 * such path skips or shows a placeholder when that activity is missing, finishing or destroyed.
 */
package com.veldato.maiduidui.activity

import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.text.TextUtils
import android.view.View
import android.widget.TextView

import androidx.lifecycle.ViewModelProviders

import com.veldato.maiduidui.MainHomeActivity
import com.veldato.maiduidui.R
import com.veldato.maiduidui.base.BaseActivity
import com.veldato.maiduidui.fragment.FragmentMainFirstTab
import com.veldato.maiduidui.http.model.TabEntrance
import com.veldato.maiduidui.http.model.TabModel
import com.veldato.maiduidui.model.AppOptionConfig
import com.veldato.maiduidui.viewmodel.MainHomeViewModel

import app.event.MainTabSwitchEvent

import app.util2.SpHelper
import app.util5.EventBusHelper
import app.util6.BackStackManager
import app.common.CoachMarkDebug
import app.common.TabManager
import app.common.toast.ToastUtils

import org.json.JSONArray
import org.json.JSONObject

/**
 * 5.8.40 讲哩引导 - App 内“使用第 N 个 Tab 重测”。
 *
 * <p>测试目标：
 * 1. 自动从真实首页接口/真实首页 Tab 渲染结果中读取前 5 个 TabModel。
 * 2. 点“使用第 N 个 Tab”时，先把这个真实 Tab 的 tabUuid 写入 APP_OPTION_CONFIG 的
 *    kongMeCoachTabUuidList，模拟线上 APP_OPTION_CONFIG 已返回该 Tab。
 * 3. 再清除 MAIN_TOP_BAR_KONG_ME_COMMUNITY_GUIDE_5840，保证讲哩引导可再次消费。
 * 4. 返回真实首页，让主工程按服务端顺序在当前已渲染的前 5 个 Tab 里匹配目标。
 */
class TestKongMeCommunityCoachMarkActivity : BaseActivity() {

    /**
     * Views are looked up lazily on first access, so none of them may be touched before
     * setContentView runs in onCreate.
     */
    private val tvStatus: TextView by lazy { findViewById(R.id.tvStatus) }
    private val tvTabList: TextView by lazy { findViewById(R.id.tvTabList) }

    /**
     * The five buttons map to candidateTabs indexes 0 to 4; updateCandidateButton hides any button
     * whose index has no candidate.
     */
    private val btnUseFirstTab: TextView by lazy { findViewById(R.id.btnUseFirstTab) }
    private val btnUseSecondTab: TextView by lazy { findViewById(R.id.btnUseSecondTab) }
    private val btnUseThirdTab: TextView by lazy { findViewById(R.id.btnUseThirdTab) }
    private val btnUseFourthTab: TextView by lazy { findViewById(R.id.btnUseFourthTab) }
    private val btnUseFifthTab: TextView by lazy { findViewById(R.id.btnUseFifthTab) }

    private val btnResetConsumed: TextView by lazy { findViewById(R.id.btnResetConsumed) }
    private val btnClearConfig: TextView by lazy { findViewById(R.id.btnClearConfig) }
    private val btnCopyStatus: TextView by lazy { findViewById(R.id.btnCopyStatus) }
    private val btnRefresh: TextView by lazy { findViewById(R.id.btnRefresh) }

    /** 按首页入口 systemSetTopTabList 的原始顺序保存最多 5 个 tabUuid 非空的 Tab。 */
    private val candidateTabs: MutableList<TabModel> = mutableListOf()

    /** 真实首页实际选中的 Tab。 */
    private var realCurrentHomeTab: Pair<Int, TabModel>? = null

    /** TabModel 自身的 isSelectTab 只代表模型缓存，不一定等于当前 TabLayout 真实选中项。 */
    private var cachedSelectedHomeTab: Pair<Int, TabModel>? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_test_kongme_community_coach_mark)
        initCommonTopBarView()
        setTopBarTitle("讲哩引导测试")
        // bindActions must follow setContentView because it triggers the lazy lookups; refreshPage
        // runs last to fill the state and labels.
        bindActions()
        refreshPage()
    }

    private fun bindActions() {
        btnUseFirstTab.setOnClickListener {
            useCandidateAndBackHome(index = 0)
        }
        btnUseSecondTab.setOnClickListener {
            useCandidateAndBackHome(index = 1)
        }
        btnUseThirdTab.setOnClickListener {
            useCandidateAndBackHome(index = 2)
        }
        btnUseFourthTab.setOnClickListener {
            useCandidateAndBackHome(index = 3)
        }
        btnUseFifthTab.setOnClickListener {
            useCandidateAndBackHome(index = 4)
        }
        // Only the consumed flag is cleared here; the stored tabUuid config is left as it is.
        btnResetConsumed.setOnClickListener {
            resetConsumed()
            ToastUtils.showShortMessage(this, "已清除讲哩引导消费状态")
            refreshPage()
        }
        // An empty list removes the key from the stored JSON rather than writing an empty array.
        btnClearConfig.setOnClickListener {
            writeKongMeCoachConfig(emptyList())
            ToastUtils.showShortMessage(this, "已清空讲哩引导配置")
            refreshPage()
        }
        btnCopyStatus.setOnClickListener {
            copyStatusToClipboard()
        }
        btnRefresh.setOnClickListener {
            refreshPage()
        }
    }

    /**
     * 使用某个真实首页 Tab 重新测试。
     *
     * @param index 候选 Tab 下标，0 表示第一个，依次类推，最大为 4。
     */
    private fun useCandidateAndBackHome(index: Int) {
        // An index past the loaded candidates, e.g. 3 when only two tabs were read, shows a toast
        // and writes nothing.
        val tab = candidateTabs.getOrNull(index) ?: run {
            ToastUtils.showShortMessage(this, "没有可用的真实首页 Tab")
            return
        }
        // Candidates are already filtered for blank tabUuid in getHomeCandidateTabs; this check
        // also keeps a blank value out of the stored config.
        if (tab.tabUuid.isNullOrBlank()) {
            ToastUtils.showShortMessage(this, "没有可用的真实首页 Tab")
            return
        }
        debugLog("useCandidate index=$index, tab=${tab.debugName}/${tab.tabUuid}")
        // Config and flag are both written to storage before leaving, so the home screen reads the
        // new target and an unconsumed guide when it resumes.
        writeKongMeCoachConfig(listOf(tab.tabUuid))
        resetConsumed()
        completePopupPrerequisitesForDebugTest(reason = "beforeReturnHome")
        ToastUtils.showShortMessage(this, "已模拟线上配置：${tab.debugName}")
        // Posted as sticky, so a home-side subscriber that registers after this call can still
        // receive the switch to the home bottom tab.
        switchToHomeBottomTab()

        val intent = Intent(this, MainHomeActivity::class.java)
        // With CLEAR_TOP and SINGLE_TOP, an existing MainHomeActivity in the stack is brought
        // forward with the activities above it cleared, and it receives the intent instead of
        // being recreated.
        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP or Intent.FLAG_ACTIVITY_SINGLE_TOP)
        startActivity(intent)
        // Runs 200 ms later on the main thread, after this activity has finished, and looks up the
        // home instance again through BackStackManager, so the prerequisites are reapplied to
        // whichever home screen is alive by then.
        Handler(Looper.getMainLooper()).postDelayed(
            { completePopupPrerequisitesForDebugTest(reason = "afterReturnHome") },
            COMPLETE_PREREQUISITES_DELAY_MS
        )
        finish()
    }

    /**
     * 把首页弹窗队列中的前置弹窗都标记为已完成（不展示），再 resume 弹窗队列。
     * 首页实例不可用时跳过。
     */
    private fun completePopupPrerequisitesForDebugTest(reason: String) {
        val mainHomeActivity = BackStackManager.getInstance().mainHomeActivity
        // Without a live home instance there is no popup controller to update, so the call only
        // logs and returns.
        if (mainHomeActivity == null || mainHomeActivity.isFinishing || mainHomeActivity.isDestroyed) {
            debugLog("completePopupPrerequisites skip noMainHome reason=$reason")
            return
        }

        // ViewModelProviders.of on the home activity gives the ViewModel held in that activity's
        // scope, so the popup controller changed here is the one the home screen uses.
        val popupController = ViewModelProviders.of(mainHomeActivity).get(MainHomeViewModel::class.java)
            .popupController
        // Every id is marked done without being shown before resumeLoop, so the queue continues
        // past all of them in one pass.
        POPUP_PREREQUISITES.forEach { popupId ->
            popupController.changeToWithoutShowStatus(popupId)
        }
        popupController.resumeLoop()
        debugLog("completePopupPrerequisites done reason=$reason")
    }

    private fun switchToHomeBottomTab() {
        debugLog("switchToHomeBottomTab postSticky TAB_TYPE_HOME")
        val event = MainTabSwitchEvent().apply {
            tabType = MainTabSwitchEvent.TAB_TYPE_HOME
        }
        EventBusHelper.postStickyEvent(event)
    }

    /** 只清 5.8.40 讲哩引导一次性消费标识。 */
    private fun resetConsumed() {
        // Writes false rather than removing the key; refreshPage reads it with a default of false,
        // so the guide reads as not consumed either way.
        SpHelper.putBoolean2("MAIN_TOP_BAR_KONG_ME_COMMUNITY_GUIDE_5840", false)
        debugLog("resetConsumed false")
    }

    private fun refreshPage() {
        // Clearing and refilling keeps the same list object that the other methods read.
        candidateTabs.clear()
        candidateTabs.addAll(getHomeCandidateTabs())
        // Both snapshots are stored before buildTabListText and buildStatusText run, because those
        // methods read the fields instead of querying the fragment again.
        realCurrentHomeTab = getRealCurrentHomeTab()
        cachedSelectedHomeTab = getCachedSelectedHomeTab()
        val realCurrentText = realCurrentHomeTab?.let { "${it.first}:${it.second.debugName}/${it.second.tabUuid}" } ?: "null"
        val cachedSelectedText = cachedSelectedHomeTab?.let { "${it.first}:${it.second.debugName}/${it.second.tabUuid}" } ?: "null"
        val configTabList = AppOptionConfig.instance.kongMeCoachTabUuidList
        val consumed = SpHelper.getBoolean("MAIN_TOP_BAR_KONG_ME_COMMUNITY_GUIDE_5840", false)
        debugLog(
            "refreshPage candidateCount=${candidateTabs.size}, realCurrent=$realCurrentText, " +
                "cachedSelected=$cachedSelectedText, config=${configTabList}, consumed=$consumed"
        )
        tvTabList.text = buildTabListText()
        tvStatus.text = buildStatusText()

        updateCandidateButton(btnUseFirstTab, 0)
        updateCandidateButton(btnUseSecondTab, 1)
        updateCandidateButton(btnUseThirdTab, 2)
        updateCandidateButton(btnUseFourthTab, 3)
        updateCandidateButton(btnUseFifthTab, 4)
    }

    private fun buildStatusText(): String {
        // Config and flag are read fresh here, while the tab snapshots come from the last
        // refreshPage.
        val rawAppOptionConfig = SpHelper.getString("APP_OPTION_CONFIG")
        val configTabList = AppOptionConfig.instance.kongMeCoachTabUuidList
        val consumed = SpHelper.getBoolean("MAIN_TOP_BAR_KONG_ME_COMMUNITY_GUIDE_5840", false)
        val homeEntrance = getHomeEntrance()
        val realCurrent = realCurrentHomeTab
        val cachedSelected = cachedSelectedHomeTab
        // The expected target is searched within candidateTabs, so it reflects only the tabs
        // loaded by the last refresh.
        val targetPair = findExpectedTargetByConfigOrder(configTabList)
        return buildString {
            appendLine("测试说明：使用线上真实首页 Tab UUID 写入 APP_OPTION_CONFIG，再清除 5.8.40 一次性消费状态。返回首页后，真实首页逻辑会按服务端配置顺序，在前 5 个 Tab 内匹配第一个可展示目标。")
            appendLine()
            appendLine("首页入口：${homeEntrance?.name ?: "未获取"} / ${homeEntrance?.uuid ?: "-"}")
            appendLine(
                "首页真实当前 Tab：${realCurrent?.let { "${it.first + 1}. ${it.second.debugName} / ${it.second.tabUuid}" }
                    ?: "未读取"}"
            )
            append(
                "TabModel 缓存选中态：${cachedSelected?.let { "${it.first + 1}. ${it.second.debugName} / ${it.second.tabUuid}" }
                    ?: "未读取"}"
            )
            // The mismatch note appears only when both snapshots exist and their tabUuid values
            // differ.
            if (realCurrent != null && cachedSelected != null && realCurrent.second.tabUuid != cachedSelected.second.tabUuid) {
                appendLine()
                append("注意：真实当前 Tab 与缓存选中态不一致，请以“首页真实当前 Tab”为准。")
            }
            appendLine()
            appendLine("当前配置 kongMeCoachTabUuidList：${if (configTabList.isEmpty()) "[]" else configTabList.joinToString()}")
            appendLine("按服务端顺序匹配目标：${targetPair?.let { "${it.first + 1}. ${it.second.debugName} / ${it.second.tabUuid}" }
                ?: "未命中前 5 个 Tab"}")
            // Passes the candidate index of the target; shows "-" when there is no target or no
            // live home fragment.
            appendLine("目标 Anchor 可见性：${targetPair?.let { getMainFirstTabFragment()?.getKongMeCoachMarkAnchorDebugInfo(it.first) } ?: "-"}")
            appendLine("当前消费状态：$consumed")
            // Only the length of the stored string is shown, and a null value shows 0.
            appendLine("APP_OPTION_CONFIG 原始长度：${rawAppOptionConfig?.length ?: 0}")
            appendLine()
            append(buildPopupQueueStatusText())
        }
    }

    /** 读取首页 MainHomeViewModel 弹窗控制器中的讲哩引导队列状态文本。 */
    private fun buildPopupQueueStatusText(): String {
        val mainHomeActivity = BackStackManager.getInstance().mainHomeActivity
        if (mainHomeActivity == null || mainHomeActivity.isFinishing || mainHomeActivity.isDestroyed) {
            return "弹窗队列状态：未获取到首页实例，请先回到首页等待加载后再进入本页"
        }
        val popupController = ViewModelProviders.of(mainHomeActivity).get(MainHomeViewModel::class.java)
            .popupController
        return popupController.debugBuildKongMeCoachMarkStatusText()
    }

    /** 列出前 5 个候选 Tab，并标出真实当前 Tab 与 TabModel 缓存选中项。 */
    private fun buildTabListText(): String {
        if (candidateTabs.isEmpty()) {
            return "未读取到真实首页前 5 个 Tab。请先回到首页，等待首页接口和 Tab 渲染完成后再进入本页面。"
        }
        return candidateTabs.mapIndexed { index, tab ->
            val marker = when {
                isRealCurrentTab(tab) -> " [首页真实当前 Tab：点击会消费不展示]"
                isCachedSelectedTab(tab) -> " [TabModel 缓存显示已选中]"
                else -> ""
            }
            val dynamicTabInfo = tab.dynamicTabInfo
            "${index + 1}. ${tab.debugName}$marker\n   tabUuid=${tab.tabUuid}\n   sysType=${tab.sysType}, tabType=${if (dynamicTabInfo != null) dynamicTabInfo.tabType else tab.tabType}"
        }.joinToString(separator = "\n\n")
    }

    private fun updateCandidateButton(button: TextView, index: Int) {
        val tab = candidateTabs.getOrNull(index)
        // A button with no candidate is hidden and has its text cleared, so no stale label stays
        // from an earlier refresh.
        button.visibility = if (tab == null) View.GONE else View.VISIBLE
        if (tab == null) {
            button.text = ""
            return
        }
        val stateText = when {
            isRealCurrentTab(tab) -> "当前已选中，首启仍应展示"
            isCachedSelectedTab(tab) -> "缓存显示已选中，建议刷新后再测"
            else -> "使用第 ${index + 1} 个 Tab"
        }
        button.text = "$stateText：${tab.debugName}"
    }

    /**
     * Example: seven tabs where the second has a blank tabUuid are filtered to six, and take keeps
     * the first five of those in server order.
     */
    private fun getHomeCandidateTabs(): List<TabModel> {
        val homeEntrance = getHomeEntrance() ?: return emptyList()
        return homeEntrance.systemSetTopTabList
            .filter { !it.tabUuid.isNullOrBlank() }
            .take(MAX_MATCH_TAB_COUNT)
    }

    private fun getHomeEntrance(): TabEntrance? {
        // The home entrance is the first entry with entranceType 0; missing layout info or no
        // match gives null and therefore no candidates.
        return TabManager.getLayoutInfo2()?.entranceList?.firstOrNull { it.entranceType == 0 }
    }

    /** 读取首页 Fragment 的真实当前 Tab 下标，而不是读取可能过期的 TabModel.isSelectTab。 */
    private fun getRealCurrentHomeTab(): Pair<Int, TabModel>? {
        val firstTabFragment = getMainFirstTabFragment() ?: return null
        val candidates = firstTabFragment.kongMeCoachMarkTabModels ?: return null
        val currentIndex = firstTabFragment.kongMeCoachMarkCurrentTabIndex
        // An index outside the fragment's tab list, e.g. -1 before any tab is selected, yields
        // null instead of throwing.
        if (currentIndex !in candidates.indices) {
            return null
        }
        return currentIndex to candidates[currentIndex]
    }

    /** TabModel.isSelectTab 缓存的选中项，仅用于状态展示。 */
    private fun getCachedSelectedHomeTab(): Pair<Int, TabModel>? {
        // The index here counts over the full systemSetTopTabList, so it can differ from candidate
        // numbering when a blank-tabUuid tab comes earlier.
        return getHomeEntrance()?.systemSetTopTabList
            ?.mapIndexed { index, tab -> index to tab }
            ?.firstOrNull { it.second.isSelectTab }
    }

    private fun getMainFirstTabFragment(): FragmentMainFirstTab? {
        val mainHomeActivity = BackStackManager.getInstance().mainHomeActivity
        if (mainHomeActivity == null || mainHomeActivity.isFinishing || mainHomeActivity.isDestroyed) {
            return null
        }
        return mainHomeActivity.mainFragment
    }

    private fun isRealCurrentTab(tab: TabModel): Boolean {
        val realCurrentUuid = realCurrentHomeTab?.second?.tabUuid
        // A blank uuid never matches, so tabs with null tabUuid are not marked as current just
        // because both values are null.
        return !realCurrentUuid.isNullOrBlank() && realCurrentUuid == tab.tabUuid
    }

    private fun isCachedSelectedTab(tab: TabModel): Boolean {
        val cachedSelectedUuid = cachedSelectedHomeTab?.second?.tabUuid
        return !cachedSelectedUuid.isNullOrBlank() && cachedSelectedUuid == tab.tabUuid
    }

    /** 按配置顺序在候选 Tab 中找第一个命中的目标，供测试页展示。 */
    private fun findExpectedTargetByConfigOrder(configTabUuidList: List<String>): Pair<Int, TabModel>? {
        // Example: config ["b", "", "a", "b"] becomes ["b", "a"]; if the candidates hold a at 0
        // and b at 3, the result is 3 to b, because config order wins over tab order.
        val configUuid = configTabUuidList
            .filterNot { it.isBlank() }
            .distinct()
        for (tabUuid in configUuid) {
            val index = candidateTabs.indexOfFirst { it.tabUuid == tabUuid }
            if (index >= 0) {
                return index to candidateTabs[index]
            }
        }
        return null
    }

    /** 复制测试状态与 Tab 列表到剪贴板。 */
    private fun copyStatusToClipboard() {
        val content = "${tvStatus.text}\n\n${tvTabList.text}"
        // If the service does not cast to ClipboardManager, nothing is copied, but the toast is
        // still shown.
        val clipboardManager = getSystemService(Context.CLIPBOARD_SERVICE) as? ClipboardManager
        clipboardManager?.setPrimaryClip(ClipData.newPlainText("kongMeCoachMarkDebug", content))
        ToastUtils.showShortMessage(this, "已复制测试状态")
    }

    private fun writeKongMeCoachConfig(tabUuidList: List<String>) {
        val rawAppOptionConfig = SpHelper.getString("APP_OPTION_CONFIG")
        // Valid stored JSON keeps all its other keys, and only this key is replaced or removed; a
        // blank or unparseable string starts from an empty object.
        val json = try {
            if (rawAppOptionConfig.isNullOrBlank()) JSONObject() else JSONObject(rawAppOptionConfig)
        } catch (e: Exception) {
            JSONObject()
        }
        if (tabUuidList.isEmpty()) {
            json.remove(KONG_ME_COACH_TAB_UUID_LIST)
        } else {
            val array = JSONArray()
            tabUuidList.forEach { array.put(it) }
            json.put(KONG_ME_COACH_TAB_UUID_LIST, array)
        }
        SpHelper.putString2("APP_OPTION_CONFIG", json.toString())
        // refreshBean reloads the in-memory config from the new string, and the log line then
        // reads the list back to show the result.
        AppOptionConfig.instance.refreshBean()
        debugLog("writeConfig tabUuids=$tabUuidList, refreshed=${AppOptionConfig.instance.kongMeCoachTabUuidList}")
    }

    private fun debugLog(message: String) {
        CoachMarkDebug.trace("TestPage", message)
    }

    private val TabModel.debugName: String
        get() = if (TextUtils.isEmpty(tabName)) "未命名Tab" else tabName

    companion object {
        /** 首页候选 Tab 的最大数量。 */
        private const val MAX_MATCH_TAB_COUNT = 5
        private const val KONG_ME_COACH_TAB_UUID_LIST = "kongMeCoachTabUuidList"

        /** 返回首页前后需要标记为已完成的弹窗前置条件。 */
        private val POPUP_PREREQUISITES = arrayOf(
            "CONFIRM_PRIVACY_DIALOG",
            "UPDATE_VERSION",
            "CHILD_MODE_DIALOG",
            "PUSH_DIALOG",
            "LIVE_BUBBLE",
            "FLOAT_AD",
            "X_FLOAT_AD",
            "KEY_HOME_INTERSTITIAL_AD",
            "KEY_AREA_CHANGE_TIP",
            "KEY_REQUEST_NOTIFICATION_PERMISSION",
            "KEY_BOTTOM_TAB_BAR_BUBBLE"
        )

        /** 返回首页后再次补齐弹窗前置条件的延迟。 */
        private const val COMPLETE_PREREQUISITES_DELAY_MS = 200L

        /**
         * Launches the screen from any Context; a non-activity context may need its own task flag,
         * which this helper does not add.
         */
        fun start(context: Context) {
            context.startActivity(Intent(context, TestKongMeCommunityCoachMarkActivity::class.java))
        }
    }
}
