/*
 * Drives the home-screen banner and top-left entrance for a rewarded-ad task that grants
 * free-viewing time. loadTicketInfo reads the experiment config and starts a chain of up to three
 * LiveData results: mission info, then mission progress for logged-in users, then the member
 * ticket when the first award has type 10. Each branch that stops the chain calls markTaskLoaded,
 * which reruns refreshEntrance to pick between banner and default icon. While a ticket is active,
 * a self-reposting runnable refreshes the remaining time each second. Closing the banner hides it
 * for this instance, and dismissing the limit dialog hides it until the date changes, via
 * SharedPreferences.
 */
package com.veldato.maiduidui.pages.main_home.uicase

import android.content.DialogInterface
import android.graphics.Color
import android.net.Uri
import android.view.View
import android.view.ViewGroup
import android.view.ViewStub
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView
import androidx.lifecycle.LiveData
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProviders
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented
import com.veldato.maiduidui.MainHomeActivity
import com.veldato.maiduidui.R
import com.veldato.maiduidui.abtest.AbTestStrategy
import com.veldato.maiduidui.common.dialog.BaseCenterDialog
import com.veldato.maiduidui.dialog.VodTicketAdTaskLimitDialog
import com.veldato.maiduidui.fragment.FragmentMainFirstTab
import com.veldato.maiduidui.http.model.GetMemberVodTicketModel
import com.veldato.maiduidui.http.model.SensorsData
import com.veldato.maiduidui.http.model.TaskItemModel
import com.veldato.maiduidui.http.params.GetMemberVodTicketParam
import com.veldato.maiduidui.http.params.TaskCenterIncentiveVodInfoParam
import com.veldato.maiduidui.http.params.TaskCenterMissionProgressParam
import com.veldato.maiduidui.lib.ui.drawable.MddBorderSolidDrawable
import com.veldato.maiduidui.libs.repository.remote.Status
import com.veldato.maiduidui.log.model.dot.LogDetailJsonData
import com.veldato.maiduidui.log.model.dot.LogLabelJsonData
import com.veldato.maiduidui.log.model.dot.LogValueJsonData
import com.veldato.maiduidui.model.AppInfoModel
import com.veldato.maiduidui.model.AppUrlConfig
import com.veldato.maiduidui.pages.main_home.widget.VodTicketCloseAnimatorProxyView
import com.veldato.maiduidui.util.UserSession
import com.veldato.maiduidui.viewmodel.TaskCenterViewModel
import com.veldato.maiduidui.viewmodel.UserCenterViewModel
import com.veldato.maiduidui.log.LogManager
import app.common.ServerTimeHolder
import app.common.TabManager
import app.login.LoginRouter
import app.navigation.MddRouter
import app.network.Resource
import app.util2.SpHelper
import app.util5.ClickThrottle
import app.util5.DateUtils2
import app.util5.DisplayUtils
import app.util5.DrawableUtils
import theme.ColorResolver

/**
 * Holds no views of its own; every view is passed in by the host, and the ViewStub is inflated
 * only when the close animation first plays. initViews must run first so that the click listeners
 * exist.
 */
class VodTicketAdTaskUiCase(
    val hostActivity: MainHomeActivity,
    val vVodTicketBottomLayout: View,
    val vVodTicketBottomBorder: View,
    val tvVodTicketInfo: TextView,
    val flVodTicketBottomClose: FrameLayout,
    val ivVodTicketBottomClose: ImageView,
    val layoutLazyVodTicketBottomAnimatorView: ViewStub
) {
    /**
     * SharedPreferences keys: one boolean that makes the close animation play once per install,
     * and one date string for the hide-for-today rule.
     */
    companion object {
        const val TAG = "VodTicketAdTaskUiCase"
        const val PLAYED_CLOSE_ANIMATOR_KEY = "KEY:MAIN_HOME_PLAYED_CLOSE_ANIMATOR_KEY"
        const val NO_BOTTOM_LAYOUT_TODAY_KEY = "KEY:MAIN_HOME_NO_BOTTOM_LAYOUT_DISPLAY_FOR_TODAY"
    }
    /**
     * Stays null until the first close animation inflates the ViewStub, so callers must treat it
     * as optional.
     */
    var closeAnimatorView: VodTicketCloseAnimatorProxyView? = null
    /**
     * Passed as the first argument of every LogManager record made here, so it should be set
     * through setTabEntrance before any show or click is logged.
     */
    private var tabEntranceUuid: String = ""
    private var hasTabEntrance = false
    /**
     * Set only by markTaskLoaded and cleared by resetState; refreshEntrance keeps the banner
     * hidden while this is false, so it is never shown from half-loaded data.
     */
    private var taskLoaded = false
    /**
     * The lazy block runs on the first requestIncentiveVodInfo call, so both observers are added
     * once per instance and stay bound to the activity lifecycle.
     */
    private val taskCenterViewModel: TaskCenterViewModel by lazy {
        ViewModelProviders.of(hostActivity).get(TaskCenterViewModel::class.java)
            .apply {
                incentiveVodInfoResults().observe(hostActivity, Observer { resource ->
                    when (resource.status) {
                        Status.LOADING -> return@Observer
                        // Any status other than LOADING or ERROR, SUCCESS included, falls through
                        // to the progress request below.
                        Status.SUCCESS -> missionItem = resource.data
                        Status.ERROR -> {
                            // On error missionItem keeps the null that resetState gave it, so
                            // refreshEntrance hides the banner.
                            markTaskLoaded()
                            return@Observer
                        }
                        else -> {}
                    }
                    // Progress is only fetched for logged-in users; with no mission uuid, -1 is
                    // sent.
                    if (UserSession.isLoggedIn()) {
                            incentiveVodTaskProgress(
                                TaskCenterMissionProgressParam(
                                    missionItem?.missionUuid ?: -1L,
                                    0
                                )
                            )
                    } else {
                        markTaskLoaded()
                    }
                })
                incentiveVodTaskProgressResults().observe(hostActivity, Observer { resource ->
                    if (resource.status == Status.LOADING) {
                        // Clearing the item while a request is in flight makes openVipOrAd and
                        // openRewardPage take the limit or plain-URL path until a result arrives.
                        progressTaskItem = null
                        return@Observer
                    }
                    progressTaskItem = resource.data
                    (resource.param as? TaskCenterMissionProgressParam)?.tag
                    when (resource.status) {
                        Status.SUCCESS -> {
                            val redirectInfo = progressTaskItem?.redirectInfo
                            // Only redirect type 43 with a first award of type 10 goes on to the
                            // ticket request. Any other award type, or a missing redirect, ends
                            // the chain here. An empty award list calls nothing, so taskLoaded
                            // stays false.
                            if (redirectInfo != null && redirectInfo.redirectType == 43) {
                                progressTaskItem?.awards?.firstOrNull()?.let { award ->
                                    when (award.type) {
                                        10 -> userCenterViewModel.getMemberVodTicket(GetMemberVodTicketParam(award.awardValue))
                                        else -> markTaskLoaded()
                                    }
                                }
                            } else {
                                markTaskLoaded()
                            }
                        }
                        Status.ERROR -> {
                            // Errors carrying index 500 skip the toast, but the task is still
                            // marked loaded so the entrance can settle.
                            if (resource.index != 500) {
                                hostActivity.toastShort(resource.message)
                            }
                            markTaskLoaded()
                        }
                        else -> hostActivity.toastShort(resource.message)
                    }
                })
            }
    }
    /**
     * The observer is bound to the activity's lifecycle, so ticket results arrive once the activity
     * is started again. It is registered on first access, which is the first award fetch.
     */
    private val userCenterViewModel: UserCenterViewModel by lazy {
        // The lazy initializer runs after construction, so memberVodTicketObserver, declared
        // below, is already set when it is used here.
        ViewModelProviders.of(hostActivity).get(UserCenterViewModel::class.java).apply {
            memberVodTicketLiveData = memberVodTicketResults()
            memberVodTicketLiveData?.observe(hostActivity, memberVodTicketObserver)
        }
    }

    /**
     * Every non-loading result, error included, replaces the ticket. An error with no data
     * therefore resets the text to the ad prompt before the task is marked loaded.
     */
    private val memberVodTicketObserver = Observer<Resource<GetMemberVodTicketModel>> { resource ->
            if (resource.status == Status.LOADING) {
                return@Observer
            }
            memberVodTicket = resource.data
            updateTicketText()
            markTaskLoaded()
        }
    private var missionItem: TaskItemModel? = null
    private var progressTaskItem: TaskItemModel? = null
    private var memberVodTicket: GetMemberVodTicketModel? = null
    /**
     * Not cleared by resetState, so an expired or earlier end time still steers openRewardPage
     * until updateTicketText stores a new one.
     */
    private var ticketEndTimeMs: Long = 0L
    private var bottomEntranceShown = false
    private var sideEntranceShown = false
    /**
     * Store the user uuid at the last show log so that a change of account logs the entrance
     * again.
     */
    private var bottomEntranceUserId = ""
    private var sideEntranceUserId = ""
    /**
     * Non-zero only between a login prompt from a click and the next loadTicketInfo, which uses it
     * to toast when the now logged-in user has no eligible mission.
     */
    private var loginPromptTimeMs = 0L
    private var pendingLoginRetry = false
    /**
     * Set by the close button or the limit dialog and never reset here, so a dismissed banner
     * stays hidden across reloads for the life of this instance.
     */
    private var dismissed = false
    private var lastTimeMs = 0L
    private var missionGroupUuid = 0L
    private var provideUuid = 0
    private var sensorsData: SensorsData? = null
    private var adUuid = -1
    private var adMddId: String = "-1"
    private var memberVodTicketLiveData: LiveData<Resource<GetMemberVodTicketModel>>? = null

    /**
     * Reposts itself one second later while time remains. Example: with 2,500 ms left it shows the
     * time, reposts, shows it with 1,500 ms left and reposts again; once the time runs out it
     * stops.
     */
    private val countdownTask = Runnable {
        updateCountdownText()
        val now = ServerTimeHolder.getServerTime()
        if (ticketEndTimeMs - now > 0) {
            scheduleCountdown()
        }
    }

    /**
     * Read anew on each access, so it is null whenever the activity has no main fragment.
     */
    val mainFirstTab: FragmentMainFirstTab?
        get() = hostActivity.mainFragment

    fun initViews() {
        vVodTicketBottomBorder.background = MddBorderSolidDrawable.Builder()
            .withBorderWidth(DisplayUtils.dpToPx(hostActivity, 1f).toFloat())
            .withBorderColors(Color.parseColor("#8000CEFF"), Color.parseColor("#0000A0FF"))
            .withRadius(DisplayUtils.dpToPx(hostActivity, 8f).toFloat())
            .withBorderOrientation(MddBorderSolidDrawable.Orientation.TOP_BOTTOM)
            .withPositionMode(MddBorderSolidDrawable.BorderPositionMode.UP)
            .build()
        // Dark mode and the black-gold tab both give a black close background; only the light
        // default is white.
        val closeIconColor = when {
            ColorResolver.isDarkMode(hostActivity) -> Color.parseColor("#FF000000")
            mainFirstTab?.isVipBlackGoldTab() == true -> Color.parseColor("#FF000000")
            else -> Color.parseColor("#FFFFFFFF")
        }
        ivVodTicketBottomClose.background = DrawableUtils.DrawableBuilder(hostActivity)
            .setCornerRadiusDp(14f)
            .setColors(closeIconColor)
            .build()
        vVodTicketBottomLayout.setOnClickListener { onBottomLayoutClick(it) }
        flVodTicketBottomClose.setOnClickListener { onCloseClick(it) }
    }

    /**
     * Clears all task state and hides the banner first, so a reload never shows a stale mission
     * while the new requests run.
     */
    fun loadTicketInfo() {
        resetState()
        updateTopLeftIcon()
        hideBottomLayout()
        // Youth, visitor and the HK area skip all requests, leaving the banner hidden and
        // taskLoaded false.
        if (UserSession.isYouthOrVisitorMode() || UserSession.isYouthModeLoggedIn()) {
            return
        }
        if (AppInfoModel.isHKAreaFromCache()) {
            return
        }
        tvVodTicketInfo.text = "观看激励广告，免费解锁VIP时长，立即观看>>"
        lastTimeMs = 0
        // A missing experiment model gives a group uuid of -1, which ends in the early return
        // below.
        val vodTicketRewardModel = AbTestStrategy.getVodTicketRewardModel()
        missionGroupUuid = vodTicketRewardModel?.missionGroupUuid ?: -1L
        provideUuid = vodTicketRewardModel?.provideUuid ?: -1
        adUuid = vodTicketRewardModel?.mddAdUUid ?: -1
        adMddId = vodTicketRewardModel?.adMddId ?: ""
        sensorsData = vodTicketRewardModel?.sensorsData

        if (missionGroupUuid <= 0L) {
            // The ineligibility toast appears only after a login prompt from a click; the prompt
            // markers are cleared so it shows once.
            if (loginPromptTimeMs > 0) {
                hostActivity.toastShort("不符合活动参与条件")
                loginPromptTimeMs = 0
                pendingLoginRetry = false
            }
            updateTopLeftIcon()
            hideBottomLayout()
            resetState()
            return
        }
        // A valid group after a login prompt just clears the markers, since the requests below
        // redo the whole flow.
        if (pendingLoginRetry && loginPromptTimeMs > 0) {
            pendingLoginRetry = false
            loginPromptTimeMs = 0
        }
        requestIncentiveVodInfo(missionGroupUuid)
    }

    /**
     * Decision table: youth or visitor mode, not loaded, no tab entrance, or no mission all hide
     * the banner and restore the default icon. Only a loaded mission with a tab entrance shows
     * both the side entrance and the banner.
     */
    fun refreshEntrance() {
        if (!UserSession.isYouthOrVisitorMode() && !UserSession.isYouthModeLoggedIn()) {
            if (taskLoaded && hasTabEntrance) {
                if (missionItem == null) {
                    hideBottomLayout()
                    updateTopLeftIcon()
                } else {
                    updateSideEntrance()
                    showBottomLayout()
                }
            } else {
                hideBottomLayout()
                updateTopLeftIcon()
            }
        } else {
            hideBottomLayout()
            updateTopLeftIcon()
        }
    }

    fun setTabEntrance(tabEntranceUuid: String, hasEntrance: Boolean) {
        this.tabEntranceUuid = tabEntranceUuid
        hasTabEntrance = hasEntrance
        refreshEntrance()
    }

    fun stopCountdown() {
        cancelCountdown()
    }

    /**
     * Pairs with stopCountdown. It does nothing after a dismissal or before any ticket end time is
     * known, and it posts the task without delay so the text is refreshed and the one-second cycle
     * restarts.
     */
    fun resumeCountdown() {
        if (dismissed) return
        if (ticketEndTimeMs <= 0L) return
        updateCountdownText()
        val now = ServerTimeHolder.getServerTime()
        if (ticketEndTimeMs - now > 0L) {
            hostActivity.postUiTask(countdownTask)
        }
    }

    /**
     * Leaves dismissed, ticketEndTimeMs, the show-log markers and the tab entrance untouched, so
     * those outlive a reload.
     */
    fun resetState() {
        missionItem = null
        progressTaskItem = null
        memberVodTicket = null
        lastTimeMs = 0
        adUuid = 0
        adMddId = "-1"
        missionGroupUuid = 0
        provideUuid = 0
        taskLoaded = false
        cancelCountdown()
    }

    fun markTaskLoaded() {
        taskLoaded = true
        refreshEntrance()
    }

    fun refreshBackground() {
        updateBackground()
    }

    /**
     * Checks the fragment currently shown, whereas initViews checks mainFragment, so the two can
     * choose different colours.
     */
    fun updateBackground() {
        val isVipBlackGold = (hostActivity.currentFragment as? FragmentMainFirstTab)?.isVipBlackGoldTab() == true
        if (isVipBlackGold) {
            vVodTicketBottomLayout.setBackgroundColor(Color.parseColor("#FF0F1115"))
            ivVodTicketBottomClose.background = DrawableUtils.DrawableBuilder(hostActivity)
                .setCornerRadiusDp(14f)
                .setColors(Color.parseColor("#FF000000"))
                .build()
        } else {
            vVodTicketBottomLayout.setBackgroundResource(R.color.def_page_bg)
            val closeIconColor = if (ColorResolver.isDarkMode(hostActivity)) {
                Color.parseColor("#FF000000")
            } else {
                Color.parseColor("#FFFFFFFF")
            }
            ivVodTicketBottomClose.background = DrawableUtils.DrawableBuilder(hostActivity)
                .setCornerRadiusDp(14f)
                .setColors(closeIconColor)
                .build()
        }
    }

    /**
     * An expired ticket stores its end time but leaves the text and countdown as they were.
     * Cancelling before scheduling keeps a single chain of countdown posts.
     */
    fun updateTicketText() {
        if (memberVodTicket != null) {
            val now = ServerTimeHolder.getServerTime()
            ticketEndTimeMs = memberVodTicket!!.effectiveEndTimeMs
            val leftMs = ticketEndTimeMs - now
            if (leftMs > 0) {
                val time = DateUtils2.formatElapsed(leftMs)
                tvVodTicketInfo.text = "免费看剧权益剩余$time，获取更多时长>>"
                cancelCountdown()
                scheduleCountdown()
            }
        } else {
            tvVodTicketInfo.text = "观看激励广告，免费解锁VIP时长，立即观看>>"
        }
    }

    fun updateCountdownText() {
        val now = ServerTimeHolder.getServerTime()
        // Clamped so a passed end time shows zeros rather than a negative duration.
        val leftMs = (ticketEndTimeMs - now).coerceAtLeast(0L)
        if (leftMs > 0L) {
            val time = DateUtils2.formatElapsed(leftMs)
            tvVodTicketInfo.text = "免费看剧权益剩余$time，获取更多时长>>"
        } else {
            tvVodTicketInfo.text = "免费看剧权益剩余00:00:00，获取更多时长>>"
        }
    }

    fun scheduleCountdown() {
        hostActivity.postUiTask(countdownTask, 1000L)
    }

    private fun cancelCountdown() {
        hostActivity.removeUiTask(countdownTask)
    }

    /**
     * Returns quietly when the mode is youth or visitor, when the banner was dismissed, or when it
     * was hidden for today. Example: shown for user "A", later refreshed for user "B", the uuids
     * differ and the show is logged again.
     */
    fun showBottomLayout() {
        if (UserSession.isYouthOrVisitorMode() || UserSession.isYouthModeLoggedIn()) {
            return
        }
        if (dismissed) {
            return
        }
        if (!shouldShowBottom()) {
            return
        }
        vVodTicketBottomLayout.visibility = View.VISIBLE
        updateTicketText()
        if (!bottomEntranceShown || (UserSession.getUuid() ?: "") != bottomEntranceUserId) {
            logBottomShow()
        }
    }

    /**
     * Also stops any running close animation and the countdown, so nothing keeps ticking behind a
     * hidden banner.
     */
    fun hideBottomLayout() {
        vVodTicketBottomLayout.visibility = View.GONE
        closeAnimatorView?.cancelAnimators()
        cancelCountdown()
    }

    fun updateSideEntrance() {
        if (UserSession.isYouthOrVisitorMode() || UserSession.isYouthModeLoggedIn()) {
            return
        }
        // Switches the top-left icon to the task entrance; updateTopLeftIcon gives it back to the
        // mission-visibility setting.
        mainFirstTab?.configTopLeftIcon(false, true)
        if (!sideEntranceShown || (UserSession.getUuid() ?: "") != sideEntranceUserId) {
            logSideShow()
        }
    }

    /**
     * The four log helpers differ only in event name and the PARAM_3 value, 5 for the banner and 6
     * for the side entrance. The show helpers also record the current user for the once-per-user
     * check.
     */
    fun logBottomShow() {
        bottomEntranceShown = true
        bottomEntranceUserId = UserSession.getUuid() ?: ""
        LogManager.recordTyped2(
            tabEntranceUuid, "thirdpart_ad_entrance_show",
            LogLabelJsonData.create(7).apply {
                putParam0("PARAM_0", -1)
                putParam1("PARAM_1", -1)
                putParam2("PARAM_2", -1)
                putParam3("PARAM_3", 5)
                putParam4("PARAM_4", provideUuid)
                putParam5("PARAM_5", missionGroupUuid)
                putParam6("PARAM_6", missionItem?.missionUuid ?: -1L)
            },
            LogValueJsonData(),
            LogDetailJsonData()
        )
    }

    fun logBottomClick() {
        LogManager.recordTyped2(
            tabEntranceUuid, "thirdpart_ad_entrance_click",
            LogLabelJsonData.create(7).apply {
                putParam0("PARAM_0", -1)
                putParam1("PARAM_1", -1)
                putParam2("PARAM_2", -1)
                putParam3("PARAM_3", 5)
                putParam4("PARAM_4", provideUuid)
                putParam5("PARAM_5", missionGroupUuid)
                putParam6("PARAM_6", missionItem?.missionUuid ?: -1L)
            },
            LogValueJsonData(),
            LogDetailJsonData()
        )
    }

    fun logSideShow() {
        sideEntranceShown = true
        sideEntranceUserId = UserSession.getUuid() ?: ""
        LogManager.recordTyped2(
            tabEntranceUuid, "thirdpart_ad_entrance_show",
            LogLabelJsonData.create(7).apply {
                putParam0("PARAM_0", -1)
                putParam1("PARAM_1", -1)
                putParam2("PARAM_2", -1)
                putParam3("PARAM_3", 6)
                putParam4("PARAM_4", provideUuid)
                putParam5("PARAM_5", missionGroupUuid)
                putParam6("PARAM_6", missionItem?.missionUuid ?: -1L)
            },
            LogValueJsonData(),
            LogDetailJsonData()
        )
    }

    fun logSideClick() {
        LogManager.recordTyped2(
            tabEntranceUuid, "thirdpart_ad_entrance_click",
            LogLabelJsonData.create(7).apply {
                putParam0("PARAM_0", -1)
                putParam1("PARAM_1", -1)
                putParam2("PARAM_2", -1)
                putParam3("PARAM_3", 6)
                putParam4("PARAM_4", provideUuid)
                putParam5("PARAM_5", missionGroupUuid)
                putParam6("PARAM_6", missionItem?.missionUuid ?: -1L)
            },
            LogValueJsonData(),
            LogDetailJsonData()
        )
    }

    @SensorsDataInstrumented
    private fun onBottomLayoutClick(view: View) {
        // The 1-second throttle is keyed by name, so a double tap logs and navigates once, while
        // the auto-track call below still runs for every tap.
        if (ClickThrottle.isActionAllowed("onVodTicketBottomLayoutClick", 1000L)) {
            logBottomClick()
            openVipOrAd()
        }
        SensorsDataAutoTrackHelper.trackViewOnClick(view)
    }

    @SensorsDataInstrumented
    private fun onCloseClick(view: View) {
        // Dismissal is set before hiding so that a refreshEntrance racing with the click cannot
        // show the banner again.
        dismissed = true
        hideBottomLayout()
        cancelCountdown()
        if (shouldPlayCloseAnimator()) {
            // A ViewStub can be inflated only once, so the inflated view is kept and reused.
            if (closeAnimatorView == null) {
                closeAnimatorView = layoutLazyVodTicketBottomAnimatorView.inflate() as? VodTicketCloseAnimatorProxyView
            }
            // Copies the banner's bottom margin so that the animation starts where the banner
            // stood.
            val mainHomeLayoutParams = (vVodTicketBottomLayout.layoutParams as? ViewGroup.MarginLayoutParams)
            if (mainHomeLayoutParams != null) {
                (closeAnimatorView?.layoutParams as? ViewGroup.MarginLayoutParams)?.bottomMargin =
                    mainHomeLayoutParams.bottomMargin
            }
            closeAnimatorView?.apply {
                visibility = View.VISIBLE
                setInfoAndBorder(tvVodTicketInfo.text.toString(), vVodTicketBottomBorder.background)
                val location = intArrayOf(0, 0)
                // The animation flies toward the top-left icon; without a fragment or icon the
                // target stays at screen position (0, 0).
                mainFirstTab?.topLeftImageView?.getLocationOnScreen(location)
                playCloseAnimation(location[0], location[1])
            }
            // Stored after the first play, so later closes only hide the banner.
            saveCloseAnimatorPlayed(true)
        }
        SensorsDataAutoTrackHelper.trackViewOnClick(view)
    }

    fun openVipOrAd() {
        // Logged-out taps record when the prompt was shown so that the next loadTicketInfo can
        // finish the login round trip.
        if (!UserSession.isLoggedIn()) {
            loginPromptTimeMs = ServerTimeHolder.getServerTime()
            pendingLoginRetry = true
            LoginRouter.showDefaultLoginDialog(hostActivity)
            return
        }
        val redirectInfo = progressTaskItem
        // A missing progress item or any mission status other than 0 means no ad can be watched
        // now, so a limit dialog offering VIP purchase is shown in its place.
        if (redirectInfo == null || redirectInfo.missionStatus != 0) {
            val limitDialog = VodTicketAdTaskLimitDialog()
            limitDialog.setCallBack(object : VodTicketAdTaskLimitDialog.CallBack {
                override fun onCallBack() {
                    val logLabel = LogLabelJsonData.create(7)
                    logLabel.putParam3("TYPE", 43)
                    LogManager.recordTyped2(
                        tabEntranceUuid,
                        "vip_buy_btn_click",
                        logLabel,
                        LogValueJsonData(),
                        LogDetailJsonData()
                    )
                    MddRouter.getService().vipPay()
                }
            })
            limitDialog.setOnDialogListener(object : BaseCenterDialog.OnDialogListener {
                override fun onShow(dialog: DialogInterface?) {
                }

                // Dismissing the dialog in any way hides the banner both for this instance and for
                // the rest of today.
                override fun onDismiss(dialog: DialogInterface?) {
                    dismissed = true
                    hideBottomLayout()
                    cancelCountdown()
                    markBottomHiddenToday()
                }

                override fun onShowError(e: Exception?) {}
            })
            limitDialog.show(hostActivity.supportFragmentManager)
            val logLabel = LogLabelJsonData.create(7)
            logLabel.putParam3("TYPE", 43)
            LogManager.recordTyped2(
                tabEntranceUuid,
                "vip_buy_btn_show",
                logLabel,
                LogValueJsonData(),
                LogDetailJsonData()
            )
            return
        }
        // An available mission opens the reward page with autoStartRewardAd=1 added. If the URL is
        // empty, nothing opens.
        var rewardUrl = AppUrlConfig.getInstance().rewardMovieTicketH5Url
        if (rewardUrl.isNotEmpty()) {
            rewardUrl = Uri.parse(rewardUrl).buildUpon()
                .appendQueryParameter("autoStartRewardAd", "1")
                .toString()
        }
        if (rewardUrl.isNotEmpty()) {
            MddRouter.getService().web(rewardUrl)
        }
    }

    fun openRewardPage() {
        // The click is logged before the login check, so logged-out taps are counted too.
        logSideClick()
        if (!UserSession.isLoggedIn()) {
            loginPromptTimeMs = ServerTimeHolder.getServerTime()
            pendingLoginRetry = true
            LoginRouter.showDefaultLoginDialog(hostActivity)
            return
        }
        val now = ServerTimeHolder.getServerTime()
        val leftMs = ticketEndTimeMs - now
        // An active ticket or an unavailable mission opens the plain reward page; only an expired
        // ticket with an available mission adds autoStartRewardAd=1.
        var rewardUrl = if (leftMs > 0) {
            AppUrlConfig.getInstance().rewardMovieTicketH5Url
        } else {
            val redirectInfo = progressTaskItem
            if (redirectInfo == null || redirectInfo.missionStatus != 0) {
                AppUrlConfig.getInstance().rewardMovieTicketH5Url
            } else {
                AppUrlConfig.getInstance().rewardMovieTicketH5Url.let {
                    if (it.isNotEmpty()) {
                        Uri.parse(it).buildUpon()
                            .appendQueryParameter("autoStartRewardAd", "1")
                            .toString()
                    } else {
                        it
                    }
                }
            }
        }
        if (rewardUrl.isNotEmpty()) {
            MddRouter.getService().web(rewardUrl)
        }
    }

    fun markBottomHiddenToday() {
        // Stores today's date from the device clock, while the countdown uses server time.
        SpHelper.putString2(NO_BOTTOM_LAYOUT_TODAY_KEY, DateUtils2.formatDate(System.currentTimeMillis()))
    }

    fun saveCloseAnimatorPlayed(played: Boolean) {
        SpHelper.putBoolean2(PLAYED_CLOSE_ANIMATOR_KEY, played)
    }

    fun shouldPlayCloseAnimator(): Boolean {
        return !SpHelper.getBoolean(PLAYED_CLOSE_ANIMATOR_KEY, false)
    }

    /**
     * Shows the banner when nothing is stored or the stored date differs from today, so the next
     * calendar day shows it again.
     */
    fun shouldShowBottom(): Boolean {
        val value = SpHelper.getString(NO_BOTTOM_LAYOUT_TODAY_KEY, "")!!
        return value.isEmpty() || value != DateUtils2.formatDate(System.currentTimeMillis())
    }

    fun requestIncentiveVodInfo(missionGroupUuid: Long) {
        // The first call also triggers taskCenterViewModel's lazy block, which adds the observers
        // that carry the rest of the chain.
        taskCenterViewModel.incentiveVodInfo(TaskCenterIncentiveVodInfoParam(missionGroupUuid))
    }

    fun updateTopLeftIcon() {
        mainFirstTab?.configTopLeftIcon(TabManager.isMissionVisible(), false)
    }
}
