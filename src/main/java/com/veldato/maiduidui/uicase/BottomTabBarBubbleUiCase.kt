/*
 * Shows a one-time guide bubble above a bottom tab, driven by a tab bar config that the shared
 * CommonViewModel loads. requestConfig starts the fetch, and the observer registered in init
 * passes each result to onConfigResult, then showBubble and then bindAndShowBubble. Every step
 * reports to mainHomeViewModel.popupController under the same key: without-show when no bubble is
 * due, enable before binding, running once the show animation ends, and finish after hiding. The
 * bubble view's tags carry the tab and bubble uuids from binding to hiding, and SharedPreferences
 * remembers the last closed bubble so that it stays hidden.
 */
package com.veldato.maiduidui.uicase

import android.text.TextUtils
import android.view.Gravity
import android.view.View
import android.view.ViewStub
import android.widget.FrameLayout
import android.widget.TextView
import androidx.activity.viewModels
import androidx.lifecycle.Observer
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper
import com.veldato.maiduidui.MainHomeActivity
import com.veldato.maiduidui.R
import com.veldato.maiduidui.common.view.GradientBubbleFrameLayout
import com.veldato.maiduidui.http.model.BottomTabBarConfigModel
import com.veldato.maiduidui.http.model.BubbleConfig
import com.veldato.maiduidui.http.model.TabEntrance
import com.veldato.maiduidui.libs.repository.remote.Status
import com.veldato.maiduidui.view.BottomTabBar
import com.veldato.maiduidui.viewmodel.CommonViewModel
import com.veldato.maiduidui.viewmodel.MainHomeViewModel
import kotlin.math.roundToInt
import app.network.Resource
import app.util2.SpHelper
import app.common.TabManager
import app.util5.DisplayUtils
import app.util5.ScreenUtil

class BottomTabBarBubbleUiCase(
    val hostActivity: MainHomeActivity,
    val mainHomeViewModel: MainHomeViewModel,
) {
    companion object {
        const val TAG = "BottomTabBarBubbleUiCase"
        const val KEY_LAST_CLOSE_BUBBLE_UUID = "sp_key_last_close_bubble_uuid"
    }

    /**
     * The viewModels delegate is scoped to hostActivity, so this is the same CommonViewModel
     * instance the activity and its other helpers get.
     */
    private val commonViewModel: CommonViewModel by hostActivity.viewModels()

    private val bottomTabBar: BottomTabBar by lazy {
        hostActivity.findViewById(R.id.bottom_tab_bar)
    }

    private val bubbleStub: ViewStub by lazy {
        hostActivity.findViewById(R.id.bottomTabBubbleStub)
    }
    /**
     * The stub is inflated the first time anything reads this property, and that includes
     * onTabChecked, even if no bubble was ever shown.
     */
    private val bubbleLayout: GradientBubbleFrameLayout by lazy {
        bubbleStub.inflate() as GradientBubbleFrameLayout
    }


    private val autoHideRunnable = Runnable { hideBubble() }

    private var bottomTabBarConfigObserver =
        Observer<Resource<BottomTabBarConfigModel>> { onConfigResult(it) }

    init {
        // The observer is tied to hostActivity's lifecycle. If bottomTabBarConfigResult is null,
        // nothing is observed and no bubble can appear.
        commonViewModel.bottomTabBarConfigResult?.observe(hostActivity, bottomTabBarConfigObserver)
    }


    private fun onCloseBubbleClick(
        bubbleConfig: BubbleConfig,
        view: View,
    ) {
        // Only one uuid is kept, so closing a newer bubble overwrites the record of an older one,
        // and the older bubble could then pass the check in showBubble again.
        SpHelper.putString2(KEY_LAST_CLOSE_BUBBLE_UUID, bubbleConfig.uuid)
        hideBubble()
        SensorsDataAutoTrackHelper.trackViewOnClick(view)
    }

    /**
     * LOADING results are ignored. Any other non-success status, a missing tooltip, or empty copy
     * ends with without-show. Blank but non-empty copy still reaches showBubble, whose
     * isNullOrBlank check rejects it.
     */
    private fun onConfigResult(resource: Resource<BottomTabBarConfigModel>) {
        val status = resource.status
        if (status == Status.SUCCESS) {
            resource.data?.entranceTooltip?.let { bubbleConfig ->
                if (!TextUtils.isEmpty(bubbleConfig.tooltipCopywriting)) {
                    showBubble(bubbleConfig)
                } else {
                    mainHomeViewModel.popupController.changeToWithoutShowStatus("KEY_BOTTOM_TAB_BAR_BUBBLE")
                }
            } ?: kotlin.run {
                // 无数据
                mainHomeViewModel.popupController.changeToWithoutShowStatus("KEY_BOTTOM_TAB_BAR_BUBBLE")
            }
        } else if (status != Status.LOADING) {
            // 加载失败，无需显示
            mainHomeViewModel.popupController.changeToWithoutShowStatus("KEY_BOTTOM_TAB_BAR_BUBBLE")
        }
    }

    /**
     * The tab uuid tag set in bindAndShowBubble is read back here so that the tab that lent its
     * icon slot gets its bubble flag cleared.
     */
    private fun onHideAnimationEnd() {
        bubbleLayout.visibility = View.GONE
        mainHomeViewModel.popupController.changeToFinishStatus("KEY_BOTTOM_TAB_BAR_BUBBLE")

        // 更新 tab 状态
        val bubbleEntranceUuid = bubbleLayout.getTag(R.id.tag_data) as? String
        bottomTabBar.findEntrance(bubbleEntranceUuid)?.setBubbleShowing(false)
    }

    private fun startShowAnimation(animPivotX: Float) {
        prepareShowAnimation(animPivotX)
        bubbleLayout.animate()
            .withLayer()
            .scaleX(1f)
            .scaleY(1f)
            .alpha(1f)
            .setDuration(200)
            .withStartAction {
                // The start state is applied again when the animation actually begins, after the
                // post in bindAndShowBubble.
                prepareShowAnimation(animPivotX)
            }
            .withEndAction {
                onShowAnimationEnd()
            }
            .start()
    }

    private fun prepareShowAnimation(animPivotX: Float) {
        bubbleLayout.apply {
            alpha = 0f
            scaleX = 0.3f
            scaleY = 0.3f
            visibility = View.VISIBLE

            pivotX = animPivotX
            // Putting the pivot at the bottom edge makes the bubble grow up from its arrow instead
            // of from its centre.
            pivotY = measuredHeight.toFloat()
        }
    }

    private fun onShowAnimationEnd() {
        mainHomeViewModel.popupController.changeToRunningStatus("KEY_BOTTOM_TAB_BAR_BUBBLE")

        // Any pending hide is removed first, so a repeated show leaves exactly one hide pending,
        // 10 seconds after the latest show.
        bubbleLayout.removeCallbacks(autoHideRunnable)
        bubbleLayout.postDelayed(autoHideRunnable, 10000L)
    }

    fun hideBubble() {
        // A manual hide or a tab-driven hide cancels the timer, so onHideAnimationEnd runs once
        // per hide and not a second time from the timer.
        bubbleLayout.removeCallbacks(autoHideRunnable)
        bubbleLayout.animate()
            .withLayer()
            .scaleX(0.3f)
            .scaleY(0.3f)
            .alpha(0f)
            .setDuration(200)
            .withEndAction {
                onHideAnimationEnd()
            }
            .start()
    }

    fun onTabChecked(checkedTab: TabEntrance) {
        // 如果此时 bubble 正在显示，tab 切换后立即关闭当前 bubble
        val bubbleEntranceUuid = bubbleLayout.getTag(R.id.tag_data) as? String
        val bubbleUuid = (bubbleLayout.getTag(R.id.tag_data_1) as? String)
        // The bubble closes only while it is visible and the newly checked tab is the one it
        // points at. That close is then recorded like a tap on the bubble.
        if (bubbleLayout.visibility == View.VISIBLE && TextUtils.equals(bubbleEntranceUuid, checkedTab.uuid)) {
            SpHelper.putString2(KEY_LAST_CLOSE_BUBBLE_UUID, bubbleUuid)
            hideBubble()
        }
    }

    fun showBubble(config: BubbleConfig) {
        val isTextNull = config.tooltipCopywriting.isNullOrBlank()
        // All four reasons to skip lead to without-show. A tab with its own unselected icon blocks
        // the bubble just as an already selected tab does.
        val isTabAlreadyChecked = TextUtils.equals(bottomTabBar.currentTab, config.getEntranceUuid())

        val tabEntrance = bottomTabBar.findEntrance(config.getEntranceUuid())
        // 未选中图标不为空时，不显示气泡
        val hasIcon = tabEntrance != null && !tabEntrance.iconUnselected.isNullOrBlank()

        // 如果该气泡已经关闭过一次，则不再显示
        val uuid = SpHelper.getString(KEY_LAST_CLOSE_BUBBLE_UUID, null)
        val isClosedAlready = TextUtils.equals(uuid, config.uuid)

        if (isTextNull || isTabAlreadyChecked || hasIcon || isClosedAlready) {
            // 文案为空或者引导的 tab 已经选中，则不显示
            mainHomeViewModel.popupController.changeToWithoutShowStatus("KEY_BOTTOM_TAB_BAR_BUBBLE")
            return
        }

        bubbleLayout.requestLayout()

        // Binding runs inside the enable callback. When it fires depends on popupController.
        mainHomeViewModel.popupController.changeToEnableStatus("KEY_BOTTOM_TAB_BAR_BUBBLE") {
            bindAndShowBubble(config)
        }
    }

    private fun bindAndShowBubble(config: BubbleConfig) {
        // These checks repeat against the tab bar as it is when the callback runs. A failure here
        // reports finish, not without-show.
        val isTabAlreadyChecked = TextUtils.equals(bottomTabBar.currentTab, config.getEntranceUuid())
        val tabEntrance = bottomTabBar.findEntrance(config.getEntranceUuid())
        val tabIndex = bottomTabBar.indexOfUuid(config.getEntranceUuid())
        val tabCount = bottomTabBar.tabCount

        if (tabEntrance == null || tabIndex < 0 || tabCount <= 0 || isTabAlreadyChecked) {
            // tab 不存在或已选中，不显示气泡
            mainHomeViewModel.popupController.changeToFinishStatus("KEY_BOTTOM_TAB_BAR_BUBBLE")
            return
        }

        // Tabs are treated as equal slices of the screen width. For example, 1080 px and 5 tabs
        // give 216 px per tab.
        val tabWidth = (ScreenUtil.getScreenWidth(hostActivity) * 1f / tabCount).roundToInt()

        // 隐藏当前气泡 tab 的icon等，引导气泡浮在上面
        val bubbleEntranceView = bottomTabBar.findTabView(config.getEntranceUuid())
        bubbleEntranceView?.setTabIcon(null, false)
        tabEntrance.setBubbleShowing(true)

        // 设置文本
        val bubbleTextView = bubbleLayout.findViewById<TextView>(R.id.bottomTabBarBubbleText)
        val textPaint = bubbleTextView.paint
        // The bubble width comes from the text width plus horizontal padding, without a measure
        // pass. With 40 px padding on each side and 200 px of text, it is 280 px, and the default
        // pivot is 140.
        val textWidth = textPaint.measureText(config.tooltipCopywriting ?: "")

        val bubbleLayoutWidth =
            bubbleLayout.paddingLeft + bubbleLayout.paddingRight + textWidth

        var animPivotX = bubbleLayoutWidth / 2f

        bubbleTextView.text = config.tooltipCopywriting ?: ""

        val isFirstTab = tabEntrance.uuid == TabManager.getEntranceByIndex(0).uuid
        val isLastTab = tabEntrance.entranceType == -100
        val minMarginX = DisplayUtils.dpToPxCompat(hostActivity, 14f)
        // This local shadows the lazy bottomTabBar property and looks the view up again by id.
        val bottomTabBar =
            hostActivity.findViewById<BottomTabBar>(R.id.bottom_tab_bar)

        // This is the centre of the target tab. Tab index 2 with 216 px tabs gives 2*216+108 =
        // 540.
        val arrowPositionInParent = (tabIndex * tabWidth + tabWidth / 2f).roundToInt()

        // The half-width is kept here before the first-tab and last-tab branches overwrite
        // animPivotX.
        val arrowShiftFromCenter = animPivotX

        bubbleLayout.let {
            val lp = it.layoutParams as FrameLayout.LayoutParams
            // The bubble's bottom sits 24 dp below the top of the tab bar, so it overlaps the bar.
            lp.bottomMargin = bottomTabBar.measuredHeight - DisplayUtils.dpToPxCompat(hostActivity, 24f)
            it.layoutParams = lp
        }

        if (isFirstTab) {
            bubbleLayout.let {
                val lp = it.layoutParams as FrameLayout.LayoutParams
                lp.gravity = Gravity.START or Gravity.BOTTOM
                lp.marginStart = minMarginX
                it.layoutParams = lp
            }
            // If minMarginX comes to 42 px, the pivot is 108-42 = 66 px from the bubble's start.
            // The bubble starts at 42 px, which puts the pivot at 108 px, the first tab's centre.
            animPivotX = tabWidth / 2f - minMarginX
            bubbleLayout.setArrowOffset(
                0.0f,
                animPivotX.roundToInt(),
                1
            )
        } else if (isLastTab) {
            bubbleLayout.let {
                val lp = it.layoutParams as FrameLayout.LayoutParams
                lp.gravity = Gravity.END or Gravity.BOTTOM
                lp.marginEnd = minMarginX
                it.layoutParams = lp
            }

            val arrowShift = tabWidth / 2f - minMarginX
            // The mirror case of the first tab: the pivot lies arrowShift px in from the bubble's
            // end edge. A 280 px bubble with a 66 px shift gives 214.
            animPivotX = bubbleLayoutWidth - arrowShift
            bubbleLayout.setArrowOffset(
                1.0f,
                arrowShift.roundToInt(),
                0
            )
        } else {
            // This centres the bubble on the tab. With the numbers above, 540-140 = 400 px of
            // start margin places the bubble's middle at 540.
            val margin = (arrowPositionInParent - arrowShiftFromCenter).roundToInt()

            bubbleLayout.let {
                val lp = it.layoutParams as FrameLayout.LayoutParams
                lp.gravity = Gravity.START or Gravity.BOTTOM
                lp.marginStart = margin
                it.layoutParams = lp
            }

            bubbleLayout.setArrowOffset(
                0.5f,
                -1, // 箭头偏移不使用
                0
            )
        }

        // 保存该 tab 的 uuid，隐藏气泡时将其恢复
        bubbleLayout.setTag(R.id.tag_data, tabEntrance.uuid)
        // Both uuids are read back in onTabChecked and onHideAnimationEnd. The second one is what
        // gets stored when a tab switch closes the bubble.
        bubbleLayout.setTag(R.id.tag_data_1, config.uuid)

        // Tapping anywhere on the bubble closes it and records its uuid. There is no separate
        // close button.
        bubbleLayout.setOnClickListener {
            onCloseBubbleClick(config, it)
        }

        // The animation starts on a later message so that the layout parameter changes above are
        // applied first, and measuredHeight for the pivot reflects them.
        bubbleLayout.post {
            startShowAnimation(animPivotX)
        }
    }

    fun requestConfig() {
        // Nothing is returned. The result arrives through the observer registered in init.
        commonViewModel.fetchBottomTabBarConfig()
    }
}
