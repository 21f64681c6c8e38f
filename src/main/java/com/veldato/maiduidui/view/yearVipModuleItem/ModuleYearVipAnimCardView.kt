/*
 * Shows a year-VIP module: a horizontally paged card banner, a row of tab items that rotate like a
 * wheel around the item at preview index 4, a buy button with a pulsing snapshot animation, and a
 * login or membership status card. bindData copies and sorts the cards into cardList, which the
 * banner adapter is created with, diffs them into the adapter, binds the tabs, and after short
 * delays selects startPosition and logs exposure. The page-change callback and the tab animation
 * listener both read and update currentPosition, the banner's virtual index, and use it to rotate
 * or rebuild the tabs so they follow the banner. Exposure logging is de-duplicated through
 * shownKeys, lastShownIndex and lastTabIndex. Page, attach and recycle callbacks stop or restart
 * the buy-button animation so its pooled bitmap is released.
 */
package com.veldato.maiduidui.view.yearVipModuleItem

import android.animation.ValueAnimator
import android.app.Activity
import android.content.Context
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Rect
import android.graphics.drawable.GradientDrawable
import android.text.TextUtils
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.lifecycle.ViewModelProviders
import androidx.recyclerview.widget.DiffUtil
import androidx.viewpager2.widget.ViewPager2

import common.ContextUtils
import app.common.JumpRouter
import app.lifecycle.PageLifecycleListener
import app.lifecycle.Recyclable
import app.lifecycle.ScreenChangeListener
import app.login.LoginRouter
import app.module.log.ModuleLogReporter
import app.navigation.MddRouter
import app.util5.ClickThrottle
import app.common.ListUtils
import app.util5.DisplayUtils
import app.util5.NumberUtils2
import app.util5.DrawableUtils

import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper
import com.veldato.maiduidui.R
import com.veldato.maiduidui.activity.VipPayActivity
import com.veldato.maiduidui.common.adapter.BaseHolder
import com.veldato.maiduidui.core.modules.image_loader.ImageLoaderHelper
import com.veldato.maiduidui.core.modules.image_loader.ImageLoaderOption
import com.veldato.maiduidui.http.model.YearVipAnimCardModuleModel
import com.veldato.maiduidui.http.model.YearVipAnimCardModuleModel.YearVipPageCardBean
import com.veldato.maiduidui.lib.ui.drawable.MddGradientBorderDrawable
import com.veldato.maiduidui.model.ModuleDataWrapper
import com.veldato.maiduidui.model.PushModel
import com.veldato.maiduidui.util.UserSession
import com.veldato.maiduidui.view.pager2banner.Banner2BaseAdapter
import com.veldato.maiduidui.view.pager2banner.ScaleInTransformer
import com.veldato.maiduidui.view.pager2banner.ViewPager2Banner
import com.veldato.maiduidui.viewmodel.RecycleViewPoolViewModel

import kotlin.math.abs

class ModuleYearVipAnimCardView :
    FrameLayout,
    PageLifecycleListener,
    Recyclable,
    ScreenChangeListener {
    /**
     * Snapshot of layoutBuyAction taken from the image loader's bitmap pool in restartBuyAction;
     * stopBuyAnim returns it to the pool and nulls it.
     */
    var buyActionBitmap: Bitmap? = null
    var moduleWrapper: ModuleDataWrapper? = null
    var cardModel: YearVipAnimCardModuleModel? = null
    var logReporter: ModuleLogReporter? = null
    /**
     * Built in initViews with cardList, and re-set on the banner after a screen mode change.
     */
    var bannerAdapter: YearVipBannerAdapter? = null

    /**
     * Last state passed to onPageScrollStateChanged; onPageScrolled reads it to tell whether a
     * drag state is in progress.
     */
    private var scrollState = 0
    /**
     * The down point and the latest move point; their horizontal and vertical distances decide
     * whether the parent may intercept the gesture.
     */
    private var touchDownX = 0f
    private var touchDownY = 0f
    private var lastTouchY = 0f
    private var lastTouchX = 0f

    /**
     * Non-null only between starting the pulse in restartBuyAction and stopBuyAnim; stopBuyAnim
     * uses it as the sign that there is a bitmap and an alpha change to undo.
     */
    private var pulseAnimator: ValueAnimator? = null
    var bubbleView: TextView? = null
    var priceView: TextView? = null
    var buyActionView: TextView? = null
    var buyBtnShapeBg: View? = null
    var tabLayout: ModuleYearVipCardTabLayout? = null
    var banner: ViewPager2Banner? = null
    var layoutBuyAction: View? = null
    var imgBuyActionAnim: ImageView? = null
    var bannerLineTips: TextView? = null
    var imgBuyBg: View? = null
    var layoutNoLogin: View? = null
    var layoutUserLogin: View? = null
    var imgUserLogo: ImageView? = null
    var tvUserName: TextView? = null
    var tvUserTime: TextView? = null
    var imgChangeLeft: ImageView? = null
    var imgChangeRight: ImageView? = null
    /**
     * Data index that the banner selects after binding and after a screen mode change.
     */
    private var startPosition = 0

    private var touchActive = false
    private val simpleTag = ModuleYearVipAnimCardView::class.java.simpleName
    /**
     * In center mode the page width is (window width minus two side gaps) divided by (1 + 2 * 0.5)
     * = 2, and each side padding is that width times 0.5.
     */
    private val centerRatio = 0.5f
    private val sideGapDp = 14f
    private val heightRatio = 1.2f
    private val scrollDuration = 350L
    private val quickDuration = 200L
    /**
     * Used only in non-center mode; edgeTransformer is used only in center mode (see
     * updateBannerSize).
     */
    private val centerTransformer = ScaleInTransformer(0.5f)
    private val edgeTransformer = ScaleInTransformer(0.8f, 0.3f)
    /**
     * Stays -1 until onScreenChanged reports a different mode; the value 1 turns on center mode.
     */
    private var layoutMode = -1
    /**
     * Reused by reportBuyActionExposure so each visibility check does not allocate a Rect.
     */
    private val visibleRect = Rect()
    /**
     * Exposure keys already logged for the current module wrapper; a new key marks a first show,
     * and bindData clears the set when the wrapper changes.
     */
    private val shownKeys = arrayListOf<String>()
    /**
     * Banner index last logged as exposed, so the same page is not logged twice in a row; -1 means
     * none.
     */
    private var lastShownIndex = -1
    /**
     * Card index last logged by reportTagIndex; a repeat of the same index is skipped.
     */
    private var lastTabIndex = -1
    /**
     * Cards sorted by seq; indices from banner.currentItem and from the tab items' dataIndex point
     * into this list.
     */
    val cardList = arrayListOf<YearVipPageCardBean>()
    /**
     * Banner virtual position this view currently treats as selected, compared with the tab
     * center's virtualPosition; -1 means not known yet, for example right after bindData.
     */
    private var currentPosition = -1

    /**
     * Chains tab rotations: after each rotation ends, updateTabCenter compares the tab center with
     * currentPosition again and starts another step if they still differ, so the wheel catches up
     * one step at a time.
     */
    private val tabAnimListener = object : ModuleYearVipCardTabLayout.WheelTabAnimator.WheelAnimationListener {
        override fun onAnimationEnd(index: Int) {
            // When the view is not on screen no further rotation is started; the tabs are rebuilt
            // straight from banner.currentItem instead.
            if (!isShown) {
                refreshTabItems("animEnd", false)
                return
            }
            refreshTabItems("animEnd", true)
            // Fills in currentPosition from the banner when no scroll recorded one, so the
            // following updateTabCenter has a target.
            if (currentPosition == -1) {
                updateCurrentIndex(banner?.tempPosition ?: 0, "animEnd")
            }
            updateTabCenter(-1, false)
        }

        override fun onAnimationCancel(index: Int) {
            refreshTabItems("animCancel", true)
            updateTabCenter(-1, false)
        }

        override fun onAnimationStart(fromIndex: Int, toIndex: Int) {
        }
    }

    private val pageChangeCb = object : ViewPager2.OnPageChangeCallback() {
        // Banner currentItem when the current drag started, or -1 when no drag is being tracked.
        private var startDragDataIndex = -1
        override fun onPageScrollStateChanged(state: Int) {
            super.onPageScrollStateChanged(state)
            scrollState = state
            when (state) {
                // Only the first DRAGGING report of a gesture is stored, so repeated state reports
                // do not move the start index.
                ViewPager2.SCROLL_STATE_DRAGGING -> if (startDragDataIndex == -1) {
                    startDragDataIndex = banner?.currentItem ?: -1
                }

                ViewPager2.SCROLL_STATE_IDLE -> {
                    // When the drag settles on a different page, the card that was showing when
                    // the drag began is logged; reportTagIndex drops repeats.
                    if (startDragDataIndex != banner?.currentItem ?: -1) {
                        reportTagIndex(startDragDataIndex, "dragEng")
                    }
                    startDragDataIndex = -1
                }
            }
        }

        override fun onPageScrolled(
            position: Int,
            positionOffset: Float,
            positionOffsetPixels: Int,
        ) {
            super.onPageScrolled(position, positionOffset, positionOffsetPixels)
            // Acts only when the last reported state is DRAGGING while banner.isDragging() returns
            // false; every other scroll is left to onPageSelected.
            if (scrollState != ViewPager2.SCROLL_STATE_DRAGGING || banner?.isDragging() == true) return
            banner?.let {
                // Rounds the virtual position plus the fraction already scrolled, e.g.
                // virtualPosition 10 with offset 0.6 gives round(10.6) = 11, so the tabs switch
                // once the next page is more than half visible.
                val target = Math.round(it.virtualPosition + positionOffset.toDouble()).toInt()
                if (currentPosition == target) return@let
                updateCurrentIndex(target, "onPageScrolled")
                refreshTabItems("refresh", true)
                updateTabCenter(target, true)
            }
        }

        // Logs the new page's exposure, then moves the tabs to match: if a tab animation is
        // running it only records the index, for a jump of more than two pages it rebuilds the
        // tabs without animation, and otherwise it rotates the wheel one step unless the tab
        // layout reports scrollBySelf.
        override fun onPageSelected(position: Int) {
            super.onPageSelected(position)
            val bannerRef = banner ?: return
            val tabRef = tabLayout ?: return
            val bannerIndex = bannerRef.tempPosition
            reportBannerExposure("onPageSelected")
            // With currentPosition at -1, as after bindData, only the new index is recorded and
            // the tabs are left alone.
            if (currentPosition != -1 && bannerIndex != currentPosition) {
                // Logs the card being left; currentPosition is virtual, so the adapter maps it
                // back to a real card index first.
                reportTagIndex(bannerAdapter?.getRealPosition(currentPosition) ?: -1, "onPageSelected")
                if (tabRef.isAnimating()) {
                    updateCurrentIndex(bannerIndex)
                    return
                }
                if (abs(bannerIndex - currentPosition) > 2) {
                    // 起步位置和目标位置相距较大时,缺失中间的状态,直接全量更新
                    updateCurrentIndex(bannerIndex)
                    refreshTabItems("refresh", false)
                    updateTabCenter(currentPosition, false)
                    return
                }
                if (!tabRef.scrollBySelf) {
                    // A forward move (e.g. 10 to 11) rotates with rotateByFive and a backward move
                    // rotates with rotateByThree, the same pairing as scrollToNext and
                    // scrollToPre.
                    if (bannerIndex > currentPosition) {
                        tabRef.rotateByFive(false)
                    } else {
                        tabRef.rotateByThree(false)
                    }
                }
                updateCurrentIndex(bannerIndex)
            } else {
                updateCurrentIndex(bannerIndex)
            }
        }
    }

    /**
     * Runs 300 ms after bindData's delayed selection, once the page and the buy button have been
     * laid out, so both exposure checks see the final state.
     */
    private val initRunnable = Runnable {
        reportBannerExposure("init")
        reportBuyActionExposure()
    }

    /**
     * Every constructor ends in initViews, so the child views and tab items exist before any other
     * method runs.
     */
    constructor(context: Context) : super(context) {
        initViews()
    }

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {
        initViews()
    }

    constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0) : super(
        context,
        attrs,
        defStyleAttr
    ) {
        initViews()
    }

    /**
     * Sets the banner height, page padding and page transformer for the current layoutMode;
     * context must be an Activity because of the casts. Example in center mode: window 1080 px and
     * 14 dp = 42 px gives (1080 - 84) / 2 = 498, so each side gets 249 px of padding and the pages
     * are 42 px apart.
     */
    private fun updateBannerSize() {
        val banner = banner ?: return
        val params = banner.layoutParams ?: return
        params.height = computeHeightPx(isCenterMode())
        this.banner?.layoutParams = params
        if (isCenterMode()) {
            val sidePadding =
                (DisplayUtils.getWindowWidth(context as Activity) - DisplayUtils.dpToPx(context, 2 * sideGapDp)) / (1 + 2 * centerRatio)
            val pageMarginPx = DisplayUtils.dpToPx(context, sideGapDp)
            banner.applyPagePadding(
                (sidePadding * centerRatio).toInt(),
                (sidePadding * centerRatio).toInt(),
                pageMarginPx
            )
        } else {
            banner.applyPagePadding(0, 0, 0)
        }
        // Both transformers are removed before one is added, so repeated calls after mode changes
        // do not leave both transformers attached.
        banner.removePageTransformer(edgeTransformer)
        banner.removePageTransformer(centerTransformer)
        if (isCenterMode()) {
            banner.addPageTransformer(edgeTransformer)
        } else {
            banner.addPageTransformer(centerTransformer)
        }
    }

    /**
     * Forgets every exposure logged so far, so the next reports of a new module wrapper count as
     * first shows.
     */
    private fun clearShownState() {
        shownKeys.clear()
        lastShownIndex = -1
        lastTabIndex = -1
    }

    /**
     * Opens the card at banner.currentItem; an index outside cardList does nothing.
     */
    private fun openCurrentCard() {
        val bannerRef = banner ?: return
        val position = bannerRef.currentItem
        if (!ListUtils.isValidIndex(position, cardList)) return
        val bean = cardList[position]
        routeCardClick(bean.routeUrl, bean.redirectType, bean.redirectValue)
    }

    /**
     * Creates one tab item per percentTable entry, each with preview and tag index equal to its
     * slot, center slot 4 and no model yet; bindTabItems fills in the data later.
     */
    private fun initTabItems() {
        tabLayout?.clearTabs()
        ModuleYearVipCardTabLayout.percentTable().forEachIndexed { i, _ ->
            val item = ModuleYearVipTabItem(context)
            item.centerViewIndex = 4
            item.positionPercent = ModuleYearVipCardTabLayout.percentTable()[i]
            item.tagViewIndex = i
            item.preViewIndex = i
            item.tabItemModel = null
            item.applyStyle()
            tabLayout?.addTabItem(item)
        }
        // The normal and fast rotation durations (350 ms and 200 ms) are passed to the tab
        // animator here; scrollDuration is also used for banner scrolls so the tabs and pages move
        // together.
        tabLayout?.initAnimator(scrollDuration, quickDuration)
    }

    private fun initViews() {
        val view = View.inflate(context, R.layout.module_year_vip_anim_pager_view, this)
        tabLayout = view.findViewById(R.id.year_vip_tab_layout)
        tabLayout?.animCb = tabAnimListener
        // The adapter receives this view so its item clicks can check the tab animation,
        // currentPosition and center mode.
        bannerAdapter = YearVipBannerAdapter(context, this@ModuleYearVipAnimCardView, cardList)
        banner = view.findViewById<ViewPager2Banner?>(R.id.pager_banner)?.apply {
            setAdapter(bannerAdapter, 0)
            setAutoLoop(false)
            setOffscreenPageLimit(3)
            setPageChangeCallback(pageChangeCb)
            setUserInputEnabled(true)
            applyPagePadding(0, 0, 0)
        }

        // When an AppCompatActivity can be found, banner item views come from a pool kept in an
        // activity-scoped ViewModel and keyed by the adapter's class name; otherwise the
        // RecyclerView keeps its own pool.
        ContextUtils.findAppCompatActivity(context)?.let {
            val pool = ViewModelProviders.of(it)
                .get(RecycleViewPoolViewModel::class.java)
                .getViewPool(YearVipBannerAdapter::class.java.name)
            pool?.let {
                banner?.getRecyclerView()?.setRecycledViewPool(it)
            }
        }

        view.findViewById<View?>(R.id.layout_buy_action).also { layoutBuyAction = it }
        imgBuyActionAnim = view.findViewById(R.id.img_buy_action_anim)

        view.findViewById<TextView?>(R.id.text_buy_year_vip_tips).also { bubbleView = it }
        view.findViewById<TextView?>(R.id.text_buy_year_vip_price).also { priceView = it }
        view.findViewById<TextView?>(R.id.text_buy_action).also { buyActionView = it }
        view.findViewById<View?>(R.id.view_buy_btn_shape_bg).also { buyBtnShapeBg = it }
        view.findViewById<TextView?>(R.id.year_vip_banner_line_tips).also { bannerLineTips = it }
        view.findViewById<View?>(R.id.img_buy_bg).also { imgBuyBg = it }

        view.findViewById<View?>(R.id.layout_year_vip_card_no_login).also { layoutNoLogin = it }
        layoutNoLogin?.setOnClickListener { onNoLoginClick(it) }
        layoutUserLogin = view.findViewById(R.id.layout_year_vip_card_user_login)
        imgUserLogo = view.findViewById(R.id.img_user_logo)
        tvUserName = view.findViewById(R.id.tv_user_name)
        tvUserTime = view.findViewById(R.id.tv_user_time)
        imgChangeLeft = view.findViewById(R.id.img_change_left_action)
        imgChangeRight = view.findViewById(R.id.img_change_right_action)

        imgChangeLeft?.setOnClickListener { onLeftClick(it) }
        imgChangeRight?.setOnClickListener { onRightClick(it) }

        DrawableUtils.applyBackground(layoutNoLogin, MddGradientBorderDrawable(
            DisplayUtils.dpToPx(context, 0.5f).toFloat(),
            DisplayUtils.dpToPx(context, 30f).toFloat(),
            Color.parseColor("#FFC8C8C8"),
            0
        ))

        DrawableUtils.applyBackground(
            bubbleView,
            DrawableUtils.DrawableBuilder(context)
                .setColors(Color.parseColor("#FFFD5E03"))
                .setCornerRadiusDp(4f)
                .build()
        )

        DrawableUtils.applyBackground(
            buyBtnShapeBg,
            DrawableUtils.DrawableBuilder(context)
                .setColors(
                    Color.parseColor("#FF0F1115"),
                    Color.parseColor("#000F1115")
                )
                .setOrientation(GradientDrawable.Orientation.TOP_BOTTOM)
                .setCornerRadiusDp(0f)
                .build()
        )

        imgBuyBg?.setOnClickListener { onBuyBgClick(it) }
        // Needs tabLayout, which is looked up above, before the tab items can be added.
        initTabItems()
    }

    /**
     * Binds one module's data. A model that is not ready hides the view and leaves the previous
     * data and state untouched.
     */
    fun bindData(
        wrapper: ModuleDataWrapper?,
        model: YearVipAnimCardModuleModel,
        listener: ModuleLogReporter?,
    ) {
        if (!model.isReady()) {
            visibility = View.GONE
            return
        }
        visibility = View.VISIBLE
        // A different wrapper means a different module, so its exposures are logged as new ones.
        if (wrapper != moduleWrapper) clearShownState()
        moduleWrapper = wrapper
        logReporter = listener
        cardModel = model
        
        val banner = this.banner ?: return
        val adapter = this.bannerAdapter ?: return
        // Turns off animated tab rotation until the next touch, so updateTabCenter rebuilds the
        // tabs directly while the data is being replaced.
        tabLayout?.attachBanner = false
        val oldList = arrayListOf<YearVipPageCardBean>()
        if (cardList.isNotEmpty()) oldList.addAll(cardList)
        cardList.clear()
        model.cardList?.let { list -> list.forEach { cardList.add(it) } }
        // Cards are ordered by seq, so the order in the model does not matter.
        if (cardList.size > 1) {
            cardList.sortWith(compareBy { it.seq })
        }
        // First bind (nothing shown before) gets a full refresh; later binds dispatch only the
        // differences computed by YearVipCardDataDiffCb.
        if (oldList.isEmpty()) {
            lastShownIndex = -1
            adapter.notifyDataSetChanged()
        } else {
            val diffResult = DiffUtil.calculateDiff(YearVipCardDataDiffCb(cardList, oldList), false)
            diffResult.dispatchUpdatesTo(adapter)
        }

        priceView?.text = model.leftButtonText ?: ""

        buyActionView?.text = model.rightButtonText ?: ""
        val bubbleText = this.cardModel?.bubbleText ?: ""
        if (bubbleText.isNotEmpty()) {
            bubbleView?.text = this.cardModel?.bubbleText
            bubbleView?.visibility = View.VISIBLE
            (bubbleView?.layoutParams as ConstraintLayout.LayoutParams).run {
                // Text with a display length of 12 or less is aligned to the right edge of
                // img_buy_bg; longer text starts at view_center_buy instead. Setting a constraint
                // to -1 clears it.
                if (NumberUtils2.getDisplayLength(bubbleText) <= 12) {
                    rightToRight = R.id.img_buy_bg
                    leftToRight = -1
                } else {
                    rightToRight = -1
                    leftToRight = R.id.view_center_buy
                }
                bubbleView?.layoutParams = this
            }
        } else {
            bubbleView?.visibility = View.GONE
        }

        bannerLineTips?.text = model.describe ?: ""
        updateBannerSize()
        // Tabs are bound around the virtual position the banner reports for startPosition, before
        // the banner has selected it.
        bindTabItems(cardList, banner.getCenteredPosition(startPosition))
        restartBuyAction()
        updateUserLoginCard()
        // After 150 ms, currentPosition is cleared so the resulting onPageSelected only records
        // the index without rotating tabs, startPosition is selected without animation, and
        // exposure is logged 300 ms later.
        banner.postDelayed({
            updateCurrentIndex(-1)
            banner.selectItem(startPosition, false)
            banner.postDelayed(initRunnable, 300)
        }, 150)
    }

    /**
     * Rebuilds the tab models so the tab at preview index 4 shows the centre card and its
     * neighbours wrap around cardList. Returns false when there are fewer than 5 cards, a tab is
     * missing, the centre index is negative, or there is no banner.
     */
    private fun refreshTabItems(reason: String, fastRefresh: Boolean): Boolean {
        val tabLayout = tabLayout ?: return false
        if (cardList.size < 5) return false
        val centerIndex = 4
        val tabSize = tabLayout.tabCount
        val centerTabItem = tabLayout.findTabByPreViewIndex(centerIndex) ?: return false

        var centerTabIndex = centerTabItem.dataIndex
        val banner = banner
        if (banner != null) {
            val bannerIndex = banner.currentItem
            // A full refresh trusts banner.currentItem; a fast refresh keeps the centre tab's own
            // data index so an animation in progress is not undone.
            if (centerTabIndex != bannerIndex && !fastRefresh) {
                centerTabIndex = bannerIndex
            }
            if (centerTabIndex <= -1) return false

            // First tab's card index, wrapping around: with 6 cards and centre 1, (1 + 6 - 4) % 6
            // = 3, so the tabs show cards 3, 4, 5, 0, 1, … With at least 5 cards the sum is never
            // negative.
            val startDataIndex = (centerTabIndex + cardList.size - centerIndex) % cardList.size
            // Virtual positions run from four before the centre; a fast refresh or an unknown
            // currentPosition takes the base from the centre tab, otherwise from currentPosition.
            val startVFakeIndex = if (fastRefresh || currentPosition == -1) {
                centerTabItem.virtualPosition - centerIndex
            } else {
                currentPosition - centerIndex
            }
            for (childIndex in 0 until tabSize) {
                val item = tabLayout.findTabByPreViewIndex(childIndex) ?: return false
                val dataIndex = (startDataIndex + childIndex) % cardList.size
                val virtualIndex = startVFakeIndex + childIndex
                if (!fastRefresh) {
                    // 如果直接把数据反馈在在UI上,那么有时候在高速滚动的过程中中间的状态不连贯,会很生硬,所以可以不设置值让动画拿到中间值
                    item.applyStyle()
                }
                // Only tabs whose card or virtual position changed get a new model and rebind.
                if (item.dataIndex != dataIndex || item.virtualPosition != virtualIndex) {
                    item.tabItemModel = ModuleYearVipCardTabLayout.TabItemModel(
                        dataIndex,
                        virtualIndex,
                        cardList[dataIndex]
                    )
                    item.bindModel()
                }
            }
            return true
        }
        return false
    }

    /**
     * Gives every tab slot its card and virtual position around position: slot i shows card (i - 4
     * + size) % size, so with 6 cards slot 0 shows card 2 and slot 4 shows card 0. Does nothing
     * with fewer than 5 cards.
     */
    private fun bindTabItems(data: ArrayList<YearVipPageCardBean>, position: Int) {
        if (data.size < 5) return
        val size = data.size
        ModuleYearVipCardTabLayout.percentTable().forEachIndexed { i, _ ->
            val tabLayout = tabLayout ?: return
            val tabItem = tabLayout.getTabItemAt(i) ?: return
            val dataIndex = (i - 4 + size) % size
            tabItem.centerViewIndex = 4
            tabItem.positionPercent = ModuleYearVipCardTabLayout.percentTable()[i]
            tabItem.tagViewIndex = i
            tabItem.preViewIndex = i
            tabItem.tabItemModel =
                ModuleYearVipCardTabLayout.TabItemModel(dataIndex, position + i - 4, data[dataIndex])
            tabItem.applyStyle()
            tabItem.bindModel()
            tabItem.setOnClickListener { onTabClick(it) }
        }
        tabLayout?.toRectStyle()
    }

    /**
     * Shows the login prompt to logged-out users; logged-in users get their name and avatar,
     * styled in one of three ways: year-card members with their end date, VOD members, and
     * everyone else, the last two with the no-permission text.
     */
    private fun updateUserLoginCard() {
        if (UserSession.isLoggedIn()) {
            layoutNoLogin?.visibility = View.GONE
            layoutUserLogin?.visibility = View.VISIBLE
            tvUserName?.text = UserSession.getNickName()
            if (UserSession.isYearCardVip()) {
                tvUserTime?.text = String.format(
                    context.getString(R.string.module_year_vip_user_effective_date_format),
                    UserSession.getYearCardVipEndDate()
                )
                tvUserTime?.setTextColor(Color.parseColor("#80D0C1FF"))
                tvUserName?.setTextColor(Color.parseColor("#FFD0C1FF"))

                DrawableUtils.applyBackground(layoutUserLogin, MddGradientBorderDrawable(
                    DisplayUtils.dpToPx(context, 0.5f).toFloat(),
                    DisplayUtils.dpToPx(context, 30f).toFloat(),
                    Color.parseColor("#99D873CE"),
                    Color.parseColor("#1AE0BCF7")
                ))
            } else if (UserSession.isVodVip()) {
                tvUserTime?.text =
                    context.getString(R.string.module_year_vip_user_no_permission_tips)
                tvUserTime?.setTextColor(Color.parseColor("#80DAB479"))
                tvUserName?.setTextColor(Color.parseColor("#CCDAB479"))

                DrawableUtils.applyBackground(layoutUserLogin, MddGradientBorderDrawable(
                    DisplayUtils.dpToPx(context, 0.5f).toFloat(),
                    DisplayUtils.dpToPx(context, 30f).toFloat(),
                    Color.parseColor("#B3986B3D"),
                    Color.parseColor("#1AFFD5A8")
                ))
            } else {
                tvUserTime?.text = context.getString(R.string.module_year_vip_user_no_permission_tips)
                tvUserTime?.setTextColor(Color.parseColor("#F2FFFFFF"))
                tvUserName?.setTextColor(Color.parseColor("#80FFFFFF"))

                DrawableUtils.applyBackground(layoutUserLogin, MddGradientBorderDrawable(
                    DisplayUtils.dpToPx(context, 0.5f).toFloat(),
                    DisplayUtils.dpToPx(context, 30f).toFloat(),
                    Color.parseColor("#FFC8C8C8"),
                    Color.parseColor("#00979797")
                ))
            }

            ImageLoaderHelper.getInstance()
                .loadImageWithOption(
                    context, imgUserLogo, UserSession.getHeadUrl(),
                    ImageLoaderOption.create().withPlaceholderRes(R.drawable.ic_default_logo)
                )
        } else {
            layoutNoLogin?.visibility = View.VISIBLE
            layoutUserLogin?.visibility = View.GONE
        }
    }

    /**
     * Logs a card index with the tag-index flags; lastTabIndex is updated before the range check,
     * so an invalid index still blocks an immediate repeat.
     */
    private fun reportTagIndex(realIndex: Int, tag: String) {
        if (lastTabIndex == realIndex) return
        lastTabIndex = realIndex
        if (ListUtils.isValidIndex(realIndex, cardList)) {
            logReporter?.logYearVipCard(realIndex, cardList, moduleWrapper, true, false)
        }
    }

    /**
     * Logs the banner card at currentItem when it differs from the last one logged. The key joins
     * the wrapper's hash and uuid with the card's uuid, so the same card counts as a first show
     * only once until clearShownState runs.
     */
    private fun reportBannerExposure(tag: String) {
        val banner = banner ?: return
        val realIndex = banner.currentItem
        if (lastShownIndex == realIndex) return
        if (!ListUtils.isValidIndex(realIndex, cardList)) return
        val key =
            "banner_key_" + (moduleWrapper.hashCode()) + "_" + moduleWrapper?.uuid + "_" + cardList[realIndex].uuid
        var isFirstShow = false
        if (!shownKeys.contains(key)) {
            shownKeys += key
            isFirstShow = true
        }
        logReporter?.logYearVipCard(realIndex, cardList, moduleWrapper, false, isFirstShow)
        lastShownIndex = realIndex
    }

    /** 列表滚动时的曝光上报，与绑定后的 initRunnable 相同（两者各自去重） */
    fun saveItemShowLog() {
        reportBannerExposure("scroll")
        reportBuyActionExposure()
    }

    /**
     * Logs the buy button once per wrapper and model, and only when img_buy_bg is at least partly
     * visible on screen.
     */
    private fun reportBuyActionExposure() {
        if (imgBuyBg?.getLocalVisibleRect(visibleRect) != true) return
        val key =
            "buy_action_" + (moduleWrapper.hashCode()) + "_" + moduleWrapper?.uuid + "_" + cardModel?.uuid
        if (shownKeys.contains(key)) return
        shownKeys += key
        logReporter?.logYearVipCardEvent(moduleWrapper, false)
    }

    /**
     * Any touch turns on animated tab rotation. The parent may not intercept while a gesture is
     * mostly horizontal, so the banner keeps it, and gets it back for mostly vertical moves and
     * when the gesture ends. The event is always passed on.
     */
    override fun dispatchTouchEvent(ev: MotionEvent): Boolean {
        touchActive = true
        tabLayout?.attachBanner = true
        when (ev.action) {
            MotionEvent.ACTION_DOWN -> {
                touchDownX = ev.x
                touchDownY = ev.y
                parent.requestDisallowInterceptTouchEvent(true)
                onTouchDrag()
            }

            MotionEvent.ACTION_MOVE -> {
                lastTouchX = ev.x
                lastTouchY = ev.y
                if (abs(touchDownX - lastTouchX) > abs(touchDownY - lastTouchY)) {
                    parent.requestDisallowInterceptTouchEvent(true)
                } else {
                    parent.requestDisallowInterceptTouchEvent(false)
                }
                onTouchDrag()
            }

            MotionEvent.ACTION_UP -> {
                parent.requestDisallowInterceptTouchEvent(false)
                onTouchEnd()
            }

            MotionEvent.ACTION_CANCEL -> {
                parent.requestDisallowInterceptTouchEvent(false)
                onTouchEnd()
            }
        }
        return super.dispatchTouchEvent(ev)
    }

    private fun onTouchDrag() {
    }

    private fun onTouchEnd() {
        onTouchEndHook()
    }

    private fun onTouchEndHook() {
    }

    private fun onPageReset() {
    }

    /**
     * Moves the tab wheel toward a virtual index: the given one during scrolls, otherwise
     * currentPosition. While touch has turned on animated rotation and the view is shown, it turns
     * one step (fast when two or more steps away, e.g. 10 to 12); otherwise it rebuilds the tabs
     * at once.
     */
    private fun updateTabCenter(newCurrentIndex: Int, needScroll: Boolean) {
        val tabLayout = tabLayout ?: return
        val centerItem =
            tabLayout.findTabByPreViewIndex(4) ?: return
        val realIndex = centerItem.virtualPosition
        banner ?: return
        // 非滚动触发时使用记录的当前位置
        val index = if (needScroll) newCurrentIndex else currentPosition
        if (index == realIndex) return
        if (tabLayout.attachBanner && isShown) {
            val diff = abs(index - realIndex)
            if (index < realIndex) {
                tabLayout.rotateByThree(diff >= 2)
            } else {
                tabLayout.rotateByFive(diff >= 2)
            }
            return
        }
        refreshTabItems("toScrollTabToCenter", false)
    }

    /**
     * The old card is logged, the tabs start rotating and the banner scrolls one page forward over
     * 350 ms; the banner's tempPosition is then stored as currentPosition.
     */
    private fun scrollToNext(reportCurrentIndex: Boolean) {
        if (reportCurrentIndex) reportTagIndex(banner?.currentItem ?: -1, "scrollToNext")
        tabLayout?.rotateByFive(false)
        banner?.scrollBy(1, true, scrollDuration)
        updateCurrentIndex(banner?.tempPosition ?: 0)
    }

    private fun scrollToPre(reportCurrentIndex: Boolean) {
        if (reportCurrentIndex) reportTagIndex(banner?.currentItem ?: -1, "scrollToPre")
        tabLayout?.rotateByThree(false)
        banner?.scrollBy(-1, true, scrollDuration)
        updateCurrentIndex(banner?.tempPosition ?: 0)
    }

    /**
     * Only stores the index; every tab and logging decision reads currentPosition afterwards.
     */
    fun updateCurrentIndex(index: Int, call: String = "def") {
        currentPosition = index
    }

    /**
     * Moves one page toward itemIndex however far away it is; an equal index does nothing.
     */
    private fun scrollTowards(itemIndex: Int) {
        when {
            itemIndex > currentPosition -> scrollToNext(true)
            itemIndex < currentPosition -> scrollToPre(true)
        }
    }

    /**
     * Replaces the buy layout with a pulsing snapshot: after layout, the layout is drawn into a
     * pooled bitmap of its size, shown in imgBuyActionAnim, the real layout is hidden with alpha
     * 0, and the image scales 1 → 1.05 → 1 every 800 ms without end.
     */
    private fun restartBuyAction() {
        stopBuyAnim()
        layoutBuyAction?.let { layout ->
            layout.post {
                // Several restarts can queue several posts; stopping again here releases the
                // bitmap and animator of an earlier post so only one pulse runs.
                stopBuyAnim()
                buyActionBitmap = ImageLoaderHelper.getInstance()
                    .getBitmapFromPool(context, layout.width, layout.height, Bitmap.Config.ARGB_8888)
                // Without a bitmap the real layout stays visible and no animation starts.
                if (buyActionBitmap == null) return@post
                buyActionBitmap!!.let {
                    layout.draw(Canvas(it))
                    imgBuyActionAnim?.setImageBitmap(it)
                    layout.alpha = 0f
                }
                pulseAnimator = ValueAnimator.ofFloat(1f, 1.05f, 1f)
                pulseAnimator!!.duration = 800
                pulseAnimator!!.repeatCount = ValueAnimator.INFINITE
                pulseAnimator!!.addUpdateListener { animation ->
                    val scale = animation.animatedValue as Float
                    imgBuyActionAnim?.scaleX = scale
                    imgBuyActionAnim?.scaleY = scale
                }
                pulseAnimator!!.start()
            }
        }
    }

    /**
     * Undoes restartBuyAction: cancels the pulse, shows the real layout again, returns the bitmap
     * to the pool and clears the image. Does nothing when no pulse is running.
     */
    private fun stopBuyAnim() {
        pulseAnimator?.let {
            it.cancel()
            it.removeAllListeners()
            it.removeAllUpdateListeners()
            layoutBuyAction?.alpha = 1f
            pulseAnimator = null
            buyActionBitmap?.let { bitmap ->
                ImageLoaderHelper.getInstance().returnBitmapToPool(context, bitmap)
                buyActionBitmap = null
            }
            imgBuyActionAnim?.setImageBitmap(null)
        }
    }

    /**
     * Routes with the module-level link and then logs a buy-button click.
     */
    private fun openBuyCard() {
        val model = cardModel ?: return
        routeCardClick(model.routeUrl, model.redirectType, model.redirectValue)
        logReporter?.logYearVipCardEvent(moduleWrapper, true)
    }

    /**
     * A non-empty routeUrl wins: two route ids go to the VIP pay services and any other id
     * navigates through the router. Without a URL, redirect type 17 opens VipPayActivity, and
     * every other type is handed to JumpRouter as a push.
     */
    private fun routeCardClick(routeUrl: String?, redirectType: Int, redirectValue: String?) {
        if (!TextUtils.isEmpty(routeUrl)) {
            val logInfo = MddRouter.buildLogInfo(routeUrl, -1, null)
            if (logInfo.routeId == "1019") {
                MddRouter.getService().vipPay(1, 1)
            } else if (logInfo.routeId == "1053") {
                MddRouter.getService().vipHalfPay(1, 1, null, null)
            } else {
                MddRouter.getInstance().createRequest(routeUrl).navigate()
            }
        } else if (redirectType == 17) {
            VipPayActivity.start(context, true, true)
        } else {
            val push = PushModel<Any>()
            push.redirectType = redirectType
            push.dataUuid = redirectValue
            JumpRouter.openPush(context, push)
        }
    }

    /**
     * Tapping a tab rotates the wheel to it; the returned offset, zero for the centre tab, is the
     * number of steps, and the banner scrolls by the same count in the opposite direction. Taps
     * while animating are ignored; the click is always tracked.
     */
    private fun onTabClick(view: View) {
        if (tabLayout?.isAnimating() == true) {
            SensorsDataAutoTrackHelper.trackViewOnClick(view)
            return
        }
        val offset = tabLayout?.scrollTo((view as ModuleYearVipTabItem).tagViewIndex) ?: 0
        if (offset == 0) {
            SensorsDataAutoTrackHelper.trackViewOnClick(view)
            return
        }
        reportTagIndex(banner?.currentItem ?: -1, "tag")
        banner?.scrollBy(-offset, true, scrollDuration)
        updateCurrentIndex(banner?.tempPosition ?: 0)
        SensorsDataAutoTrackHelper.trackViewOnClick(view)
    }

    /**
     * Stores the new mode even with no cards. After 300 ms it resizes the banner, makes the
     * adapter read the window width again, re-sets the adapter, rebinds the tabs and selects
     * startPosition without animation.
     */
    override fun onScreenChanged(oldMode: Int, newMode: Int) {
        val changed = oldMode != newMode
        if (!changed) return
        layoutMode = newMode
        if (cardList.isEmpty()) return
        val banner = banner ?: return
        // Turns off tab animation so the rebuild below is not mixed with rotations started by page
        // callbacks.
        tabLayout?.attachBanner = false
        banner.postDelayed({
            updateBannerSize()
            bannerAdapter?.refreshLayout()
            banner.setAdapter(bannerAdapter, 0)
            bindTabItems(cardList, banner.getCenteredPosition(startPosition))
            banner.selectItem(startPosition, false)
            updateCurrentIndex(banner.tempPosition)
            tabLayout?.requestLayout()
        }, 300)
    }

    override fun clearListener() {
        stopBuyAnim()
    }

    override fun onPagePause() {
        stopBuyAnim()
    }

    override fun onPageResume() {
        restartBuyAction()
    }

    /**
     * Stopping on detach and restarting on attach keeps the pooled bitmap from being held by an
     * off-screen view.
     */
    override fun onViewDetachedFromWindow() {
        stopBuyAnim()
    }

    override fun onViewAttachedToWindow() {
        restartBuyAction()
    }

    /**
     * Private, yet the nested adapter calls it; Kotlin lets nested classes reach the enclosing
     * class's private members.
     */
    private fun isCenterMode(): Boolean = this.layoutMode == 1

    fun isTabAnimating(): Boolean = tabLayout?.isAnimating() ?: false

    private fun onLeftClick(view: View) {
        if (isTabAnimating()) {
            SensorsDataAutoTrackHelper.trackViewOnClick(view)
            return
        }
        scrollToPre(true)
        SensorsDataAutoTrackHelper.trackViewOnClick(view)
    }

    private fun onRightClick(view: View) {
        if (isTabAnimating()) {
            SensorsDataAutoTrackHelper.trackViewOnClick(view)
            return
        }
        scrollToNext(true)
        SensorsDataAutoTrackHelper.trackViewOnClick(view)
    }

    private fun onBuyBgClick(view: View) {
        openBuyCard()
        SensorsDataAutoTrackHelper.trackViewOnClick(view)
    }

    private fun onNoLoginClick(view: View) {
        LoginRouter.showDefaultLoginDialog(context)
        SensorsDataAutoTrackHelper.trackViewOnClick(view)
    }

    private fun onTabLongClick(view: View): Boolean {
        tabLayout?.toggleStyle()
        return true
    }

    /**
     * Banner height in pixels; context must be an Activity. Example with a 1080 px window and 14
     * dp = 42 px: center mode gives (1080 - 84) / 2 * 1.2 = 597, other modes give 1080 * 1.2 =
     * 1296.
     */
    private fun computeHeightPx(isCenterMode: Boolean): Int {
        return if (isCenterMode) {
            val pageWidth = (DisplayUtils.getWindowWidth(context as Activity) - DisplayUtils.dpToPx(
                context,
                2 * sideGapDp
            )) / (1 + 2 * centerRatio)
            (pageWidth * heightRatio).toInt()
        } else {
            (DisplayUtils.getWindowWidth(context as Activity) * heightRatio).toInt()
        }
    }

    /**
     * With areItemsTheSame always true, old and new cards are matched by position, so a size
     * change appears as insertions or removals and other differences as changes found by
     * isSameContent.
     */
    class YearVipCardDataDiffCb(
        private val newData: List<YearVipPageCardBean>,
        private val oldData: List<YearVipPageCardBean>,
    ) : DiffUtil.Callback() {
        override fun getOldListSize(): Int = oldData.size

        override fun getNewListSize(): Int = newData.size

        override fun areItemsTheSame(oldItemPosition: Int, newItemPosition: Int): Boolean {
            return true
        }

        override fun areContentsTheSame(oldItemPosition: Int, newItemPosition: Int): Boolean {
            return newData[newItemPosition].isSameContent(oldData[oldItemPosition])
        }
    }

    /**
     * Builds the banner pages; screenWidth is read from the window when created and again in
     * refreshLayout, so context must be an Activity.
     */
    class YearVipBannerAdapter(
        private val context: Context, private val cardView: ModuleYearVipAnimCardView,
        data: List<YearVipPageCardBean>,
    ) : Banner2BaseAdapter<YearVipPageCardBean>(data) {

        private var screenWidth = 0

        private fun refreshSize(context: Activity) {
            screenWidth = DisplayUtils.getWindowWidth(context)
        }

        init {
            refreshSize(context as Activity)
        }

        fun refreshLayout() {
            refreshSize(context as Activity)
            notifyDataSetChanged()
        }

        override fun onCreateViewHolder(parent: ViewGroup, layoutResId: Int): BaseHolder {
            val inflater = LayoutInflater.from(context)
            // The item is inflated with no parent, so the match-parent layout params are set here
            // by hand.
            val view = inflater.inflate(R.layout.item_module_year_vip_anim_banner, null)
            view.layoutParams = ViewGroup.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT
            )
            return BaseHolder(parent.context, view)
        }

        /**
         * Loads the card image cropped to the page size: center mode uses computeHeightPx and a
         * width of height / 1.2 (597 px gives 497), other modes use the full screen width and
         * width * 1.2.
         */
        override fun convert(helper: BaseHolder, item: YearVipPageCardBean) {
            val imageView = helper.getView<ImageView>(R.id.img_banner_item)

            if (cardView.isCenterMode()) {
                val banHeight = cardView.computeHeightPx(cardView.isCenterMode())
                val banWidth = (banHeight / cardView.heightRatio).toInt()
                ImageLoaderHelper.getInstance().loadImageWithOption(
                    context, imageView, item.bigImg,
                    ImageLoaderOption.create()
                        .urlFormat()
                        .centerCrop()
                        .replaceOriginParams()
                        .resize(banWidth, banHeight)
                )
            } else {
                val banHeight = (screenWidth * cardView.heightRatio).toInt()
                ImageLoaderHelper.getInstance().loadImageWithOption(
                    context, imageView, item.bigImg,
                    ImageLoaderOption.create()
                        .urlFormat()
                        .centerCrop()
                        .replaceOriginParams()
                        .resize(screenWidth, banHeight)
                )
            }

            // Stores the adapter position at bind time; the click handler compares it with
            // currentPosition.
            helper.itemView.setTag(R.id.tag_index, helper.bindingAdapterPosition)
            // Ignored while the tabs animate and throttled to one click per 600 ms. In center mode
            // a tap on a side page scrolls one step toward it; otherwise the current card opens.
            helper.itemView.setOnClickListener { view ->
                if (cardView.isTabAnimating()) {
                    SensorsDataAutoTrackHelper.trackViewOnClick(view)
                    return@setOnClickListener
                }
                if (ClickThrottle.isActionAllowed("click_year_banner", 600)) {
                    val currentIndex: Int = view.getTag(R.id.tag_index) as Int
                    if (currentIndex != cardView.currentPosition && cardView.isCenterMode()) {
                        cardView.scrollTowards(currentIndex)
                    } else {
                        cardView.openCurrentCard()
                    }
                }
                SensorsDataAutoTrackHelper.trackViewOnClick(view)
            }
        }
    }
}
