/*
 * Renders a benefits module from one ModuleDataWrapper as a promotion card, a row of check-in
 * missions, a lottery prize strip, or a promotion card beside one of the latter two, with a title
 * icon and an end-time countdown. bindData picks the layout and heights, then calls
 * showPromotionBenefit, updateSignInMissions or bindLotteryDraw. Each of those first resets the
 * section visibilities, so bindData re-shows views after the calls. Click handlers read the bound
 * models from view tags or from benefitsModel and forward them to the BenefitActionListener. One
 * Runnable ticks the countdown each second between attach or resume and detach or pause.
 */
package com.veldato.maiduidui.view

import android.annotation.SuppressLint
import android.content.Context
import android.graphics.Color
import android.graphics.drawable.Drawable
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.HorizontalScrollView
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.Space
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.res.ResourcesCompat
import theme.ColorResolver
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented
import com.veldato.maiduidui.R
import com.veldato.maiduidui.core.modules.image_loader.ImageLoaderHelper
import com.veldato.maiduidui.core.modules.image_loader.ImageLoaderOption
import com.veldato.maiduidui.dialog.ExclusiveBenefitsActivityInstructionsDialog
import com.veldato.maiduidui.http.model.ExclusiveBenefitsModuleModel
import com.veldato.maiduidui.http.model.ExclusiveBenefitsModuleModel.ActiveBenefitLotteryPoolInfoModel
import com.veldato.maiduidui.http.model.ExclusiveBenefitsModuleModel.ActivityBenefitLotteryDrawPrizeModel
import com.veldato.maiduidui.http.model.TaskItemModel
import com.veldato.maiduidui.libs.repository.model.LotteryAwardRecordModel
import com.veldato.maiduidui.model.ModuleDataWrapper
import com.veldato.maiduidui.util.UserSession
import common.ContextUtils
import app.lifecycle.PageLifecycleListener
import app.skin3.SkinAware
import app.skin2.ThemeChangeListener
import app.util5.DateUtils2
import app.util5.DisplayUtils
import app.util5.DrawableUtils.DrawableBuilder
import java.util.Locale

class ExclusiveBenefitsModuleView : FrameLayout, PageLifecycleListener, SkinAware,
    ThemeChangeListener {
    /**
     * Shares one LayoutParams instance with container in every bindData branch, so its height
     * always follows container's.
     */
    private var backgroundView: View? = null
    private var container: LinearLayout? = null
    /**
     * Horizontal row holding signMissionLayout. scrollToPendingMission moves its scrollX so the
     * next actionable mission is in view.
     */
    private var checkInScroll: HorizontalScrollView? = null

    /**
     * Gets blockTouchListener in initViews, so scrolling the prize strip can be switched off while
     * a promotion card shares the row.
     */
    private var lotteryDrawScroll: HorizontalScrollView? = null
    private var lotteryDrawLayout: FrameLayout? = null

    private var promotionLayout: ConstraintLayout? = null
    private var dividerSpace: Space? = null
    /**
     * Holds the mission item views. updateSignInMissions reuses its existing children and only
     * inflates more when the mission list is longer.
     */
    private var signMissionLayout: LinearLayout? = null
    private var iconView: ImageView? = null
    private var countdownLayout: LinearLayout? = null
    private var countdownClock: View? = null
    private var countdownText: TextView? = null
    private var promotionImage: ImageView? = null
    private var promotionTipsLayout: LinearLayout? = null
    /**
     * Draws the price as per-character images supplied by charToDrawableRes, a provider registered
     * in initViews.
     */
    private var promotionPriceView: MddNumView? = null
    private var promotionTitleView: TextView? = null
    private var promotionDescView: TextView? = null
    private var promotionActionView: TextView? = null

    private var lotteryDrawButton: ImageView? = null
    /**
     * Holds prize item views, reused and extended by bindLotteryDraw in the same way that
     * signMissionLayout is for missions.
     */
    private var prizeLayout: LinearLayout? = null

    private var helpIcon: ImageView? = null
    /**
     * Created on first help click and reused afterwards, with its instructions text replaced
     * before each show.
     */
    private var instructionsDialog: ExclusiveBenefitsActivityInstructionsDialog? = null

    /**
     * Stays null until bindData runs. Click handlers skip the listener callbacks while it is null.
     */
    private var moduleData: ModuleDataWrapper? = null
    /**
     * Derived from moduleData in bindData and read by every later binder, click handler and
     * countdown method instead of going back to moduleData.
     */
    private var benefitsModel: ExclusiveBenefitsModuleModel? = null
    /**
     * Set from outside. Callbacks fire only when this is non-null, so clicks before it is set only
     * record the analytics event.
     */
    var listener: BenefitActionListener? = null

    /**
     * Kept as one instance so removeCallbacks in cancelCountdown matches exactly the Runnable that
     * scheduleCountdown posted.
     */
    private val countdownTask = Runnable { refreshCountdown() }

    @SuppressLint("ClickableViewAccessibility") private
    /**
     * Returning true from this listener consumes the touch, which stops the HorizontalScrollView
     * from scrolling. Returning false lets scrolling behave normally.
     */
    val blockTouchListener = OnTouchListener { v, event -> shouldBlockTouch(v, event) }

    /**
     * Shared by all mission views. bindMissionItem attaches or clears it per view, depending on
     * whether that mission can be acted on.
     */
    private val missionClickListener = OnClickListener { v -> onMissionClick(v) }

    private val lotteryClickListener = OnClickListener { v -> onLotteryClick(v) }

    /**
     * Attached to promotionActionView in initViews and routes the tap to onPromotionClick.
     */
    private val instructionsClickListener = OnClickListener { v -> onPromotionClick(v) }

    /**
     * Implemented by the host. Each method receives models that this view read from its bound data
     * or view tags, and the view does no network or navigation work itself.
     */
    interface BenefitActionListener {
        fun onMissionClaim(moduleData: ModuleDataWrapper, task: TaskItemModel)

        fun onLotteryDraw(
            moduleData: ModuleDataWrapper,
            poolUuid: Long,
            pool: ActiveBenefitLotteryPoolInfoModel
        )

        fun onLotteryResult(record: LotteryAwardRecordModel)

        /**
         * poolUuid is the promotion module's provideUuid, or -1 when it is missing.
         */
        fun onPromotionJump(moduleData: ModuleDataWrapper, poolUuid: Long, routeUrl: String)
    }

    constructor(context: Context) : super(context) {
        // All three constructors end in initViews, so every field is looked up right after
        // construction, whichever constructor inflation uses.
        initViews()
    }

    constructor(
        context: Context,
        attrs: AttributeSet
    ) : super(context, attrs) {
        initViews()
    }

    constructor(
        context: Context,
        attrs: AttributeSet,
        defStyleAttr: Int
    ) : super(context, attrs, defStyleAttr) {
        initViews()
    }

    private fun initViews() {
        // Inflates a merge layout straight into this FrameLayout. The findViewById calls below
        // therefore search this view's own children.
        inflate(context, R.layout.merge_exclusive_benefits_module_view, this)
        backgroundView = findViewById(R.id.vBackgroundView)
        container = findViewById(R.id.llContainer)
        checkInScroll = findViewById(R.id.hsvCheckIn)
        lotteryDrawScroll = findViewById(R.id.hsvLotteryDraw)
        lotteryDrawLayout = findViewById(R.id.flLotteryDraw)
        promotionLayout = findViewById(R.id.clPromotion)
        dividerSpace = findViewById(R.id.vDividerSpace)
        signMissionLayout = findViewById(R.id.llSignMission)
        iconView = findViewById(R.id.ivIcon)
        countdownLayout = findViewById(R.id.llCountdown)
        countdownClock = findViewById(R.id.vCountdownClock)
        countdownText = findViewById(R.id.tvCountdown)
        promotionImage = findViewById(R.id.ivPromotionImage)
        promotionTipsLayout = findViewById(R.id.llPromotionTips)
        promotionPriceView = findViewById(R.id.vPromotionPrice)
        promotionTitleView = findViewById(R.id.tvPromotionTitle)
        promotionDescView = findViewById(R.id.tvPromotionDesc)
        promotionActionView = findViewById(R.id.tvPromotionAction)
        lotteryDrawButton = findViewById(R.id.ivLotteryDrawAction)
        prizeLayout = findViewById(R.id.llPrize)
        helpIcon = findViewById(R.id.ivHelp)

        // Same countdown styling as the second half of onThemeUpdate. Both places must change
        // together or the look will differ between first display and a theme switch.
        if (ColorResolver.isDarkTheme(context)) {
            val tipsBackground = DrawableBuilder(context).setColors(
                ResourcesCompat.getColor(
                    context.resources,
                    R.color.biz_alpha_15_ffffff,
                    context.theme
                )
            ).setCornerRadiusDp(10f).build()

            countdownLayout?.background = tipsBackground
            countdownText?.setTextColor(resources.getColor(R.color.biz_alpha_80_ffffff, context.theme))
            countdownClock?.setBackgroundResource(R.drawable.ic_countdown_white)
        } else {
            val tipsBackground = DrawableBuilder(context).setColors(Color.parseColor("#1AFF4A64")).setCornerRadiusDp(10f).build()

            countdownLayout?.background = tipsBackground
            countdownText?.setTextColor(Color.parseColor("#FF4A64"))
            countdownClock?.setBackgroundResource(R.drawable.ic_countdown_red)
        }

        helpIcon?.setOnClickListener { v -> onHelpClick(v) }
        promotionActionView?.setOnClickListener(instructionsClickListener)
        // See shouldBlockTouch for the conditions under which this listener swallows touches.
        lotteryDrawScroll?.setOnTouchListener(blockTouchListener)
        promotionPriceView?.setNumResourceProvider { char -> charToDrawableRes(char) }
    }

    override fun getSkinUuid(): Int {
        // Returns -1 until bindData has stored a module.
        return if (moduleData != null) moduleData!!.getSkinUuid() else -1
    }

    override fun getSkinBlockUuid(): Int {
        return -1
    }

    override fun applySkin() {}

    override fun onViewAttachedToWindow() {
        // Attaching and resuming both try to start the ticker, and detaching and pausing both stop
        // it. This keeps the per-second post from running while the view is off screen.
        startCountdownIfDue()
    }

    override fun onViewDetachedFromWindow() {
        cancelCountdown()
    }

    override fun onPageResume() {
        startCountdownIfDue()
    }

    override fun onPagePause() {
        cancelCountdown()
    }

    /**
     * Chooses a layout from which modules are present. Promotion only gives the card at 128dp.
     * Both with gameplayType 0 gives check-in plus card at 128dp. Both with any other type gives a
     * one-prize lottery plus card at 156dp. Active only gives full check-in at 128dp or full
     * lottery at 156dp. With neither module, no branch runs: the countdown and icon are hidden and
     * other sections keep their previous visibility.
     */
    fun bindData(moduleData: ModuleDataWrapper) {
        this.moduleData = moduleData
        this.benefitsModel = moduleData.getExclusiveBenefitsModuleModel()

        val paddingDefault = DisplayUtils.dpToPx(context, 5f)
        val paddingLess = DisplayUtils.dpToPx(context, 10f)

        // Either module can be null, and each null combination leads to a different branch below.
        val activeBenefit = benefitsModel?.activeBenefitModule
        val promotionBenefit = benefitsModel?.promotionBenefitModule
        var isSignIn = false
        var iconUrl = ""

        if (promotionBenefit != null) {
            if (activeBenefit == null) {
                // showPromotionBenefit hides the check-in, lottery, countdown and help views, so a
                // view rebound from another layout does not keep the old sections.
                showPromotionBenefit()

                val containerLayoutParams = container?.layoutParams
                if (containerLayoutParams != null) {
                    containerLayoutParams.height = DisplayUtils.dpToPx(context, 128f)
                    // The same params object goes to both views, so the background always gets the
                    // container's new height.
                    backgroundView?.setLayoutParams(containerLayoutParams)
                    container?.setLayoutParams(containerLayoutParams)
                }
                iconUrl = promotionBenefit.titleBannerImage ?: ""
                isSignIn = false
            } else {
                // The active module's banner wins. The promotion banner is used only when the
                // active one is null or empty.
                val activeBannerImage = activeBenefit.materialInfo?.titleBannerImage ?: ""
                iconUrl = if (activeBannerImage
                        .isEmpty()
                ) promotionBenefit.titleBannerImage ?: "" else activeBannerImage
                when (activeBenefit.gameplayType) {
                    0 -> {
                        showPromotionBenefit()
                        // updateSignInMissions hides promotionLayout and dividerSpace, so the next
                        // lines show them again. Reversing this order would leave only the mission
                        // row.
                        updateSignInMissions()

                        checkInScroll?.visibility = VISIBLE
                        promotionLayout?.visibility = VISIBLE
                        dividerSpace?.visibility = VISIBLE
                        // showPromotionBenefit made the promotion image visible, and it is hidden
                        // again here to leave room for the mission row.
                        promotionImage?.visibility = GONE

                        val containerLayoutParams = container?.layoutParams
                        if (containerLayoutParams != null) {
                            containerLayoutParams.height = DisplayUtils.dpToPx(context, 128f)
                            container?.setLayoutParams(containerLayoutParams)
                            backgroundView?.setLayoutParams(containerLayoutParams)
                        }

                        // This padding is set on every bind of this branch. The active-only
                        // check-in branch does not set it, so a view reused across layouts keeps
                        // whatever padding was set last.
                        signMissionLayout?.setPadding(paddingLess, 0, 0, 0)

                        val lp = promotionLayout?.layoutParams

                        // The margin is only adjusted when the params support margins. Other
                        // params types are left alone.
                        val promotionLayoutParams = if (lp is ViewGroup.MarginLayoutParams) lp else null
                        if (promotionLayoutParams != null) {
                            promotionLayoutParams.setMarginStart(0)
                            promotionLayoutParams.setMarginEnd(paddingLess)
                        }
                        isSignIn = true
                    }

                    else -> {
                        showPromotionBenefit()
                        // Passing true limits the strip to at most one prize, so it fits beside
                        // the promotion card.
                        bindLotteryDraw(true)

                        // bindLotteryDraw hides promotionLayout and dividerSpace, and these lines
                        // undo that after the call.
                        lotteryDrawLayout?.visibility = VISIBLE
                        promotionLayout?.visibility = VISIBLE
                        dividerSpace?.visibility = VISIBLE
                        promotionImage?.visibility = GONE


                        val containerLayoutParams = container?.layoutParams
                        if (containerLayoutParams != null) {
                            containerLayoutParams.height = DisplayUtils.dpToPx(context, 156f)
                            backgroundView?.setLayoutParams(containerLayoutParams)
                            container?.setLayoutParams(containerLayoutParams)
                        }

                        lotteryDrawLayout?.setPadding(paddingDefault, 0, 0, 0)

                        val lp = promotionLayout?.layoutParams

                        val promotionLayoutParams = if (lp is ViewGroup.MarginLayoutParams) lp else null
                        if (promotionLayoutParams != null) {
                            promotionLayoutParams.setMarginStart(0)
                            promotionLayoutParams.setMarginEnd(paddingLess)
                            // Fixes the card at 78dp, which matches the prize item height used in
                            // createPrizeView.
                            promotionLayoutParams.height = DisplayUtils.dpToPx(context, 78f)

                            promotionLayout?.setLayoutParams(promotionLayoutParams)
                        }
                        isSignIn = false
                    }
                }
            }
        } else if (activeBenefit != null) {
            // Without a promotion module there is no fallback image, so an empty active banner
            // hides the icon.
            iconUrl = activeBenefit.materialInfo?.titleBannerImage ?: ""
            when (activeBenefit.gameplayType) {
                0 -> {
                    updateSignInMissions()

                    val containerLayoutParams = container?.layoutParams
                    if (containerLayoutParams != null) {
                        containerLayoutParams.height = DisplayUtils.dpToPx(context, 128f)
                        backgroundView?.setLayoutParams(containerLayoutParams)
                        container?.setLayoutParams(containerLayoutParams)
                    }

                    isSignIn = true
                }

                else -> {
                    // Passing false shows every prize from the pool.
                    bindLotteryDraw(false)

                    val containerLayoutParams = container?.layoutParams
                    if (containerLayoutParams != null) {
                        containerLayoutParams.height = DisplayUtils.dpToPx(context, 156f)
                        backgroundView?.setLayoutParams(containerLayoutParams)
                        container?.setLayoutParams(containerLayoutParams)
                    }

                    isSignIn = false
                }
            }
        }

        // Only check-in layouts show the countdown. updateCountdown can still hide it when there
        // is no deadline.
        if (isSignIn) {
            countdownLayout?.visibility = VISIBLE
            // Sets the text once for the current time. Per-second ticking starts only through
            // startCountdownIfDue on attach or resume.
            updateCountdown()
        } else {
            countdownLayout?.visibility = GONE
        }

        // An empty URL hides the icon right away. Otherwise the icon is made visible and its final
        // size and visibility are set asynchronously in applyIconDrawable.
        if (iconUrl.isEmpty()) {
            iconView?.visibility = GONE
        } else {
            iconView?.setVisibility(VISIBLE)
            ImageLoaderHelper.getInstance().loadUrlCallback(
                context,
                iconUrl,
                ImageLoaderOption.newOption().withPlaceholder(PlaceholderDrawable2.createDefault(context)).fitCenter()
            ) { drawable -> applyIconDrawable(drawable) }
        }
    }

    /**
     * Shows the check-in row for the first mission group only. It reuses existing item views,
     * inflates any missing ones, hides the extras, hides the arrow on the last visible item, and
     * then queues a scroll to the next actionable mission.
     */
    private fun updateSignInMissions() {
        checkInScroll?.visibility = VISIBLE
        lotteryDrawLayout?.visibility = GONE
        promotionLayout?.visibility = GONE
        // Hidden here, so callers that also want the promotion card must show these again
        // afterwards.
        dividerSpace?.visibility = GONE

        val activeBenefit = benefitsModel?.activeBenefitModule
        if (activeBenefit == null) {
            return
        }

        val instructions = activeBenefit.materialInfo?.activityInstructions
        val hasInstructions = if (instructions != null) instructions.length > 0 else false
        // The help icon appears only when the instructions text is non-empty.
        helpIcon?.visibility = if (hasInstructions) VISIBLE else GONE

        val missionGroups = activeBenefit.signInMissionGroup?.missionGroupList
        if (missionGroups == null) {
            return
        }

        val missionGroup = missionGroups.firstOrNull()
        if (missionGroup == null) {
            return
        }
        val missionList = missionGroup.getNormalMissionList()
        if (missionList == null) {
            return
        }

        val missionLayout = signMissionLayout
        if (missionLayout == null) {
            return
        }

        // Example: 7 missions and 5 existing children bind children 0 to 4 here, then inflate 2
        // more below. 3 missions and 5 children bind 3 and hide the remaining 2.
        val updateTaskCount = missionList.size.coerceAtMost(missionLayout.childCount)
        for (i in 0 until updateTaskCount) {
            val childView = missionLayout.getChildAt(i)
            // Only ViewGroup children are bound, but every child still counts toward childCount
            // and toward the hide and add ranges below.
            if (childView is ViewGroup) {
                bindMissionItem(childView, missionGroup.getGroupUuid(), missionList.get(i))
                childView.visibility = VISIBLE
                // Every bound item gets its arrow back, because a reused view may have had it
                // hidden as the previous last item.
                childView.findViewById<View?>(R.id.vNextArrow)?.visibility = VISIBLE
            }
        }

        // Extra children are hidden rather than removed, so they can be reused when a later bind
        // brings more missions.
        if (missionLayout.childCount >= missionList.size) {
            for (i in missionList.size until missionLayout.childCount) {
                val childView = missionLayout.getChildAt(i)
                childView?.visibility = GONE
            }
        } else {
            for (i in missionLayout.childCount until missionList.size) {
                val missionTask = missionList.get(i)
                val missionView = createMissionView()
                bindMissionItem(missionView, missionGroup.getGroupUuid(), missionTask)
                missionLayout.addView(missionView)
            }
        }

        // 最后一个可见任务不显示指向下一项的箭头
        var lastVisibleChildView: ViewGroup? = null
        // Scans all children, including newly added ones, so the arrow rule also covers items that
        // were just inflated.
        for (i in 0 until missionLayout.childCount) {
            val childView = missionLayout.getChildAt(i)
            if (childView is ViewGroup && childView.visibility == VISIBLE) {
                lastVisibleChildView = childView
            }
        }

        val lastArrowView = lastVisibleChildView?.findViewById<View?>(R.id.vNextArrow)
        lastArrowView?.visibility = GONE

        // Posted to the view's message queue, so the scroll happens after this binding pass
        // returns rather than during it.
        missionLayout.post(Runnable { scrollToPendingMission(missionList) })
    }

    /**
     * 滚动到第一个可领取的任务，没有则滚动到第一个未完成的任务
     */
    private fun scrollToPendingMission(missions: MutableList<TaskItemModel?>) {
        // Stays -1 when no mission matches either search. In that case the scroll position is left
        // as it was.
        var targetIndex = -1

        for (i in missions.indices) {
            val mission = missions.get(i)
            // First pass: the earliest status-2 mission, the only status that shows the claim
            // button for a logged-in user.
            if (mission!!.getMissionStatus() == 2) {
                targetIndex = i
                break
            }
        }

        if (targetIndex == -1) {
            for (i in missions.indices) {
                val mission = missions.get(i)
                // Second pass: the earliest mission with status 3 or 0, both of which show the
                // waiting hint from getClaimHint.
                if (mission!!.getMissionStatus() == 3 || mission.getMissionStatus() == 0) {
                    targetIndex = i
                    break
                }
            }
        }

        if (targetIndex != -1) {
            val missionItemWidth = DisplayUtils.dpToPx(context, 61f)
            // Assumes every item is 61dp wide. Index 3 scrolls to 183dp converted to pixels.
            // createMissionView uses WRAP_CONTENT, so the real item width comes from the item
            // layout.
            val scrollToX = targetIndex * missionItemWidth
            checkInScroll?.scrollX = scrollToX
        }
    }

    /**
     * camRandom set to true caps the prize count at one. Otherwise every prize in the pool is
     * shown. View reuse follows the same pattern as updateSignInMissions.
     */
    private fun bindLotteryDraw(camRandom: Boolean) {
        checkInScroll?.visibility = GONE
        lotteryDrawLayout?.visibility = VISIBLE
        promotionLayout?.visibility = GONE
        dividerSpace?.visibility = GONE

        val activeBenefit = benefitsModel?.activeBenefitModule
        if (activeBenefit == null) {
            return
        }

        val instructions = activeBenefit.materialInfo?.activityInstructions
        val hasInstructions = if (instructions != null) instructions.length > 0 else false
        helpIcon?.visibility = if (hasInstructions) VISIBLE else GONE

        val lotteryPoolInfo = activeBenefit.lotteryPoolInfo
        if (lotteryPoolInfo == null) {
            return
        }

        val prizes = lotteryPoolInfo.lotteryDrawPrizeList
        if (prizes == null) {
            return
        }

        // Example: 4 prizes give 1 when camRandom is true and 4 when it is false. An empty list
        // gives 0 in both cases, which hides every existing prize view.
        val updatePrizeCount = if (camRandom) 1.coerceAtMost(prizes.size) else prizes.size
        // A null lotteryStatus counts as not done, the same test that onLotteryClick uses when
        // choosing between result and draw.
        val isDone = (lotteryPoolInfo.lotteryStatus == 1)

        if (isDone) {
            lotteryDrawButton?.setImageResource(R.drawable.ic_exclusive_benefits_lottery_draw_done)
        } else {
            lotteryDrawButton?.setImageResource(R.drawable.ic_exclusive_benefits_lottery_draw)
        }
        lotteryDrawButton?.setOnClickListener(lotteryClickListener)
        // onLotteryClick reads the pool back from this tag, so the button always acts on the pool
        // from the latest bind.
        lotteryDrawButton?.setTag(R.id.tag_data, activeBenefit.lotteryPoolInfo)

        val prizeLayout = this.prizeLayout
        if (prizeLayout == null) {
            return
        }

        // Binds at most as many prizes as there are existing children. Any remaining prizes get
        // newly inflated views in the loop below.
        for (i in 0 until updatePrizeCount.coerceAtMost(prizeLayout.childCount)) {
            val childView = prizeLayout.getChildAt(i)
            if (childView is ViewGroup) {
                bindPrizeItem(i, childView, prizes.get(i))
                childView.visibility = VISIBLE
            }
        }

        // Extra prize views are hidden rather than removed, to be reused on a later bind.
        if (prizeLayout.childCount >= updatePrizeCount) {
            for (i in updatePrizeCount until prizeLayout.childCount) {
                val childView = prizeLayout.getChildAt(i)
                childView?.visibility = GONE
            }
        } else {
            for (i in prizeLayout.childCount until updatePrizeCount) {
                val prize = prizes.get(i)
                val prizeView = createPrizeView()
                bindPrizeItem(i, prizeView, prize)
                prizeLayout.addView(prizeView)
            }
        }
    }

    private fun bindMissionItem(
        vMissionView: ViewGroup,
        moduleUuid: Long,
        missionTask: TaskItemModel
    ) {
        // The !! asserts that the item layout contains these ids. If one is missing, binding
        // throws instead of skipping the item.
        val imageView = vMissionView.findViewById<ImageView>(R.id.ivImage)!!
        val actionView = vMissionView.findViewById<TextView>(R.id.tvAction)!!
        val nameView = vMissionView.findViewById<TextView>(R.id.tvName)!!

        // With no award, the method returns before the tag and click listener are set, so the view
        // keeps whatever a previous bind gave it.
        val missionAward = missionTask.getAwards().firstOrNull()
        if (missionAward == null) {
            return
        }

        val awardValue = missionAward.getValue()
        // Award types other than 1, 10 and 11 leave the image and name untouched. On a reused view
        // that means the values from the last bind.
        when (missionAward.getType()) {
            1 -> {
                imageView.setBackgroundResource(R.drawable.ic_sign_mission_award_duidou)
                // Types 1 and 11 put the award value in front of a fixed suffix. Type 10 shows a
                // fixed label with no value.
                nameView.text = awardValue.toString() + "堆豆"
            }

            10 -> {
                imageView.setBackgroundResource(R.drawable.ic_sign_mission_award_vod_ticket)
                nameView.text = "观影券"
            }

            11 -> {
                imageView.setBackgroundResource(R.drawable.ic_sign_mission_award_experience_vip)
                nameView.text = awardValue.toString() + "天体验VIP"
            }

            else -> {}
        }

        vMissionView.setOnClickListener(missionClickListener)
        // onMissionClick recovers the task from this tag, so the tag must be set on every view
        // that can keep missionClickListener.
        vMissionView.setTag(R.id.tag_data, missionTask)

        // The listener set above is kept only for status 2 when logged in, or for target 1 when
        // logged out. Every other handled case clears it, so those items cannot be tapped. A
        // logged-in status not in 0 to 3 keeps the listener.
        if (UserSession.isLoggedIn()) {
            when (missionTask.getMissionStatus()) {
                0, 3 -> {
                    actionView.setText(getClaimHint(missionTask.getCurrentValue(), missionTask.getTargetValue()))
                    actionView.setTextColor(Color.parseColor("#FFD5D9"))
                    actionView.setBackground(null)
                    vMissionView.setOnClickListener(null)
                }

                1 -> {
                    actionView.setText("已领取")
                    actionView.setTextColor(Color.parseColor("#FFD5D9"))
                    val b = DrawableBuilder(context).setCornerRadiusDp(8f)
                        .setStrokeWidth(1f).setStrokeColor(Color.parseColor("#ffffd5d9"))
                        .setColors(Color.parseColor("#1affd3d3"))
                        .build()
                    actionView.setBackground(b)
                    vMissionView.setOnClickListener(null)
                }

                2 -> {
                    actionView.setText("立即领取")
                    actionView.setTextColor(Color.parseColor("#FFFFFF"))
                    actionView.setBackgroundResource(R.drawable.ic_sign_mission_claim_now)
                    vMissionView.setOnClickListener(missionClickListener)
                }
            }
        } else {
            // A logged-out user gets a tappable button only on the mission whose target value is
            // 1. All other missions show the days-left hint.
            if (missionTask.getTargetValue() == 1L) {
                actionView.setText("登录领取")
                actionView.setTextColor(Color.parseColor("#FFFFFF"))
                actionView.setBackgroundResource(R.drawable.ic_sign_mission_claim_now)
                vMissionView.setOnClickListener(missionClickListener)
            } else {
                actionView.setText(getClaimHint(missionTask.getCurrentValue(), missionTask.getTargetValue()))
                actionView.setTextColor(Color.parseColor("#FFD5D9"))
                actionView.setBackground(null)
                vMissionView.setOnClickListener(null)
            }
        }
    }

    private fun bindPrizeItem(
        index: Int,
        vMissionView: ViewGroup,
        prize: ActivityBenefitLotteryDrawPrizeModel
    ) {
        // Same !! contract as bindMissionItem: the prize item layout must contain both ids.
        val nameView = vMissionView.findViewById<TextView>(R.id.tvAwardName)!!
        val imageView = vMissionView.findViewById<ImageView>(R.id.ivAwardImage)!!

        // A null prize name becomes an empty string, so a reused view never keeps the previous
        // prize's text.
        nameView.text = prize.prizeName ?: ""

        ImageLoaderHelper.getInstance().loadImageWithOption(
            context,
            imageView,
            prize.prizeImg ?: "",
            ImageLoaderOption.newOption()
                .withPlaceholder(PlaceholderDrawable2.createDefault(context))
                .centerCrop()
        )
    }

    /**
     * Cancels first, so repeated calls from attach, resume and each tick leave at most one pending
     * post of countdownTask.
     */
    fun scheduleCountdown() {
        cancelCountdown()
        postDelayed(countdownTask, 1000)
    }

    fun cancelCountdown() {
        removeCallbacks(countdownTask)
    }

    /**
     * Starts ticking only when the first mission group's deadline is in the future and less than
     * two days away. Further out, the text shows whole days and needs no per-second update.
     */
    private fun startCountdownIfDue() {
        val activeBenefit = this.benefitsModel?.activeBenefitModule
        if (activeBenefit == null) {
            return
        }

        val signInMissionGroup = activeBenefit.signInMissionGroup
        if (signInMissionGroup == null) {
            return
        }

        val missionGroups = signInMissionGroup.missionGroupList
        // The chain stops at the first missing level: module, mission group container, empty list,
        // null first group, or null deadline.
        if (missionGroups == null || missionGroups.isEmpty()) {
            return
        }

        val missionGroup = missionGroups.get(0)
        if (missionGroup == null) {
            return
        }
        val deadLine = missionGroup.getDeadLine()
        if (deadLine == null) {
            return
        }
        val endTime = DateUtils2.parseDateTime(deadLine)
        val now = System.currentTimeMillis()
        // 距离结束不足两天时按秒刷新倒计时
        if (endTime > now && endTime - now < 2 * 24 * 3600 * 1000L) {
            scheduleCountdown()
        }
    }

    /**
     * Rewrites the countdown text from the first mission group's deadline and sets the layout's
     * visibility. With no deadline the layout is hidden. With a deadline it is visible, even after
     * the end time has passed.
     */
    private fun updateCountdown() {
        val endDate = this.benefitsModel?.activeBenefitModule?.signInMissionGroup
            ?.missionGroupList?.takeIf { it.isNotEmpty() }?.get(0)?.getDeadLine()
        if (endDate == null || endDate.isEmpty()) {
            countdownLayout?.visibility = GONE
            return
        }
        val endTime = DateUtils2.parseDateTime(endDate)
        val now = System.currentTimeMillis()
        if (endTime > System.currentTimeMillis()) {
            countdownLayout?.visibility = VISIBLE
            val remainingTime = endTime - now
            // At 2 days or more, shows whole days rounded down. For example, 200,000,000 ms
            // divided by 86,400,000 gives 2.
            if (remainingTime >= 86400 * 2 * 1000) {
                countdownText?.text = (remainingTime / (24 * 3600 * 1000)).toString() + "天后结束"
            } else {
                // Hours are not wrapped at 24, so anything under two days reads up to 47 hours.
                // For example, 90,061,000 ms gives 25 h, 1 min and 1 s, shown as "25:01:01".
                val remainingHours = remainingTime / (3600 * 1000)
                val remainingMinutes = (remainingTime - remainingHours * 60 * 60 * 1000) / (60 * 1000)
                val remainingSeconds = (remainingTime - remainingHours * 60 * 60 * 1000 - remainingMinutes * 60 * 1000) / 1000
                countdownText?.text = String.format(Locale.CHINA, "%02d:%02d:%02d", remainingHours, remainingMinutes, remainingSeconds)
            }
        } else {
            // A past deadline keeps the layout visible with zeros instead of hiding it.
            countdownLayout?.visibility = VISIBLE
            countdownText?.text = String.format(Locale.CHINA, "%02d:%02d:%02d", 0, 0, 0)
        }
    }

    /**
     * Runs on each tick: it updates the text and queues the next tick, so the loop runs until
     * cancelCountdown removes the pending post. Once the deadline passes it keeps showing the zero
     * time.
     */
    private fun refreshCountdown() {
        updateCountdown()
        scheduleCountdown()
    }

    /**
     * 抽奖与推广同时展示时，拦截奖品列表的滑动
     */
    private fun shouldBlockTouch(v: View?, event: MotionEvent?): Boolean {
        // Without a promotion module the strip is full width and scrolls normally.
        if (benefitsModel?.promotionBenefitModule == null) {
            return false
        }
        val activeBenefit = benefitsModel?.activeBenefitModule
        if (activeBenefit == null) {
            return false
        }
        // Blocks only when gameplayType is exactly 1. bindData shows the one-prize strip for any
        // non-zero type, and other types are not blocked.
        return activeBenefit.gameplayType != null && activeBenefit.gameplayType == 1
    }

    @SensorsDataInstrumented
    private fun onPromotionClick(view: View?) {
        // A missing routeUrl is passed as an empty string and a missing provideUuid as -1. Filling
        // in these defaults is left to the listener.
        val routeUrl = benefitsModel?.promotionBenefitModule?.routeUrl ?: ""
        if (moduleData != null) {
            if (listener != null) {
                val uuid = benefitsModel?.promotionBenefitModule?.provideUuid ?: -1L
                listener!!.onPromotionJump(moduleData!!, uuid, routeUrl)
            }
        }
        // Runs on every path, whether or not a listener was called.
        SensorsDataAutoTrackHelper.trackViewOnClick(view)
    }

    @SensorsDataInstrumented
    fun onLotteryClick(view: View?) {
        // The pool comes from the tag set in bindLotteryDraw, but the uuid passed below is re-read
        // from the current benefitsModel.
        val tagObject = view!!.getTag(R.id.tag_data)
        if (tagObject is ActiveBenefitLotteryPoolInfoModel) {
            val pool = tagObject as ActiveBenefitLotteryPoolInfoModel
            val lotteryStatus = pool.lotteryStatus
            // A finished draw reports its stored record and does not ask for a new draw. Without a
            // record, the tap calls no callback.
            if (lotteryStatus != null && lotteryStatus == 1) {
                val lotteryResultModel = pool.drawPrizeRecord
                if (lotteryResultModel != null) {
                    if (listener != null) {
                        listener!!.onLotteryResult(lotteryResultModel)
                    }
                }
            } else {
                if (moduleData != null) {
                    if (listener != null) {
                        val uuid = benefitsModel?.activeBenefitModule?.provideUuid ?: -1L
                        listener!!.onLotteryDraw(moduleData!!, uuid, pool)
                    }
                }
            }
        }
        SensorsDataAutoTrackHelper.trackViewOnClick(view)
    }

    @SensorsDataInstrumented
    fun onMissionClick(view: View?) {
        // The task comes from the tag written in bindMissionItem. Views without a TaskItemModel
        // tag only record the analytics event.
        val tagObject = view!!.getTag(R.id.tag_data)
        if (tagObject is TaskItemModel) {
            val task = tagObject as TaskItemModel?
            if (moduleData != null) {
                if (listener != null) {
                    listener!!.onMissionClaim(this.moduleData!!, task!!)
                }
            }
        }
        SensorsDataAutoTrackHelper.trackViewOnClick(view)
    }

    /**
     * Passes prizeLayout as the parent without attaching, then replaces the params with a fixed 65
     * × 78dp size and a 2dp start margin. The cast requires the layout's root to be a FrameLayout.
     */
    private fun createPrizeView(): ViewGroup {
        val missionView =
            LayoutInflater.from(this.context)
                .inflate(R.layout.layout_item_lottery_draw_award_view, this.prizeLayout, false) as FrameLayout
        val layoutParams =
            LinearLayout.LayoutParams(
                DisplayUtils.dpToPx(context, 65f),
                DisplayUtils.dpToPx(context, 78f)
            )
        layoutParams.setMarginStart(DisplayUtils.dpToPx(context, 2f))
        missionView.setLayoutParams(layoutParams)
        return missionView
    }

    /**
     * Items use WRAP_CONTENT, so their width comes from the item layout, not from the 61dp step
     * that scrollToPendingMission assumes.
     */
    private fun createMissionView(): ViewGroup {
        val missionView =
            LayoutInflater.from(this.context)
                .inflate(R.layout.layout_item_sign_mission_view, signMissionLayout, false) as ViewGroup
        missionView.setLayoutParams(
            LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT
            )
        )
        return missionView
    }

    /**
     * Logged in, current 3 and target 5 gives "2日后可领", and a gap of 0 or 1 gives "明天可领". Logged
     * out, only the target counts: 1 or 2 gives "明天可领", and 4 gives "3日后可领". A current value above
     * the target gives an empty string.
     */
    private fun getClaimHint(currentValue: Long, targetValue: Long): String {
        return if (currentValue > targetValue) {
            ""
        } else if (UserSession.isLoggedIn()) {
            if (targetValue - currentValue > 1) (targetValue - currentValue).toString() + "日后可领" else "明天可领"
        } else if (targetValue == 1L || targetValue == 2L) {
            "明天可领"
        } else (targetValue - 1).toString() + "日后可领"
    }

    /**
     * Resets every section to the promotion-only state, including hiding the countdown and help
     * icon, and then fills the card. Callers that combine the card with another section re-show
     * that section afterwards.
     */
    private fun showPromotionBenefit() {
        checkInScroll?.visibility = GONE
        lotteryDrawLayout?.visibility = GONE
        promotionLayout?.visibility = VISIBLE
        dividerSpace?.visibility = GONE
        countdownLayout?.visibility = GONE
        helpIcon?.visibility = GONE

        val promotionBenefit = benefitsModel?.promotionBenefitModule
        if (promotionBenefit == null) {
            return
        }

        promotionTitleView?.text = promotionBenefit.title
        promotionDescView?.text = promotionBenefit.subTitle
        // The formatted price is drawn by MddNumView through charToDrawableRes, so it can only
        // show the characters that function maps.
        promotionPriceView?.setText(VipPayView.formatPrice(promotionBenefit.promotionPrice ?: ""))
        promotionPriceView?.setGradientStyle(true)
        ImageLoaderHelper.getInstance().loadImageWithOption(
            context,
            promotionImage,
            promotionBenefit.promotionBannerImage,
            ImageLoaderOption.newOption()
                .withPlaceholder(PlaceholderDrawable2.createDefault(context))
                .fitCenter()
        )
        promotionImage?.visibility = VISIBLE
        // Same promotion card background as onThemeUpdate. Keep the two in step when changing
        // colors.
        if (ColorResolver.isDarkTheme(context)) {
            val bg = DrawableBuilder(context).setColors(Color.parseColor("#F3F2F6"))
                .setStrokeColor(Color.parseColor("#E40E14")).setStrokeWidth(1.5f).setCornerRadiusDp(8f).build()

            promotionLayout?.background = bg
        } else {
            val bg = DrawableBuilder(context).setColors(Color.parseColor("#FDF2F2"))
                .setStrokeColor(Color.parseColor("#E40E14")).setStrokeWidth(1.5f).setCornerRadiusDp(8f).build()

            promotionLayout?.background = bg
        }
        // A null or empty buttonText falls back to a fixed label.
        promotionActionView?.setText(if (promotionBenefit.buttonText
                .isNullOrEmpty()
        ) "立即购买" else promotionBenefit.buttonText)

        val bg = DrawableBuilder(context).setColors(Color.parseColor("#FFFFFF"))
            .setStrokeColor(Color.parseColor("#FFDADD"))
            .setStrokeWidth(1f).setCornerRadiusDp(22f).build()

        promotionActionView?.background = bg
    }

    /**
     * Re-applies only the promotion card background and the countdown styling. Other colors set in
     * the binders keep the values from their last bind.
     */
    override fun onThemeUpdate() {
        if (ColorResolver.isDarkTheme(context)) {
            val bg = DrawableBuilder(context).setColors(Color.parseColor("#F3F2F6"))
                .setStrokeColor(Color.parseColor("#E40E14")).setStrokeWidth(1.5f).setCornerRadiusDp(8f).build()

            promotionLayout?.background = bg
        } else {
            val bg = DrawableBuilder(context).setColors(Color.parseColor("#FDF2F2"))
                .setStrokeColor(Color.parseColor("#E40E14")).setStrokeWidth(1.5f).setCornerRadiusDp(8f).build()

            promotionLayout?.background = bg
        }
        if (ColorResolver.isDarkTheme(context)) {
            val tipsBackground = DrawableBuilder(context).setColors(
                ResourcesCompat.getColor(
                    context.resources,
                    R.color.biz_alpha_15_ffffff,
                    context.theme
                )
            ).setCornerRadiusDp(10f).build()

            countdownLayout?.background = tipsBackground
            countdownText?.setTextColor(
                ResourcesCompat.getColor(
                    context.resources,
                    R.color.biz_alpha_80_ffffff,
                    context.theme
                )
            )
            countdownClock?.setBackgroundResource(R.drawable.ic_countdown_white)
        } else {
            val tipsBackground = DrawableBuilder(context).setColors(Color.parseColor("#1AFF4A64")).setCornerRadiusDp(10f).build()

            countdownLayout?.background = tipsBackground
            countdownText?.setTextColor(Color.parseColor("#FF4A64"))
            countdownClock?.setBackgroundResource(R.drawable.ic_countdown_red)
        }
    }

    /**
     * 显示活动说明弹窗
     */
    @SensorsDataInstrumented
    fun onHelpClick(view: View?) {
        val activeBenefit = this.benefitsModel?.activeBenefitModule
        var instructions = ""
        // Reads the same instructions field that the binders check before showing helpIcon.
        if (activeBenefit != null) {
            instructions = activeBenefit.materialInfo?.activityInstructions ?: ""
        }

        if (instructions.length > 0) {
            if (instructionsDialog == null) {
                instructionsDialog = ExclusiveBenefitsActivityInstructionsDialog()
            }

            instructionsDialog?.setActivityInstructions(instructions)
            val activity = ContextUtils.findActivity(context)
            // Without a host Activity there is no fragment manager to show the dialog, so the
            // method tracks the click and returns early.
            if (activity == null) {
                SensorsDataAutoTrackHelper.trackViewOnClick(view)
                return
            }
            // Reuses the same dialog object for each show, after updating its text above.
            instructionsDialog?.show(activity.supportFragmentManager)
        }
        SensorsDataAutoTrackHelper.trackViewOnClick(view)
    }

    /**
     * 显示icon
     *
     * @param drawable drawable
     */
    private fun applyIconDrawable(drawable: Drawable?) {
        // A null drawable from the loader callback hides the icon that bindData made visible.
        if (drawable != null) {
            iconView?.visibility = VISIBLE

            val heightPx = DisplayUtils.dpToPx(context, 28f)
            val maxWidthPx = DisplayUtils.dpToPx(context, 150f)

            // The width follows the image's aspect ratio at a fixed 28dp height. For example, a
            // 300×100 image gives 84dp, and the result is capped with coerceAtMost at the
            // 150dp bound.
            val ratio = 1.0f * drawable.intrinsicWidth / drawable.intrinsicHeight
            val widthPx = (heightPx * ratio).toInt()
            val limitWidthPx = widthPx.coerceAtMost(maxWidthPx)

            // Only the width is changed here, and the height stays whatever the layout gives the
            // view.
            iconView?.layoutParams?.width = limitWidthPx
            iconView?.setImageDrawable(drawable)
            iconView?.scaleType = ImageView.ScaleType.CENTER_CROP
        } else {
            iconView?.visibility = GONE
        }
    }

    private fun charToDrawableRes(c: Char): Int {
        if (c == '0') return R.drawable.ic_num_0_gradient_2
        if (c == '1') return R.drawable.ic_num_1_gradient_2
        if (c == '2') return R.drawable.ic_num_2_gradient_2
        if (c == '3') return R.drawable.ic_num_3_gradient_2
        if (c == '4') return R.drawable.ic_num_4_gradient_2
        if (c == '5') return R.drawable.ic_num_5_gradient_2
        if (c == '6') return R.drawable.ic_num_6_gradient_2
        if (c == '7') return R.drawable.ic_num_7_gradient_2
        if (c == '8') return R.drawable.ic_num_8_gradient_2
        if (c == '9') return R.drawable.ic_num_9_gradient_2
        if (c == '.') return R.drawable.ic_num_point_gradient_2
        if (c == 'k' || c == 'K') return R.drawable.ic_num_k_gradient_2
        if (c == 'w' || c == 'W') return R.drawable.ic_num_w_gradient_2
        if (c == '\uFFE5') return R.drawable.ic_num_money_gradient_2
        return 0
    }
}
