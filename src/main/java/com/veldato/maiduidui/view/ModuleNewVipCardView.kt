/*
 * Renders a membership card module. It picks one CardData from the server model based on login and
 * membership state, then draws a header (avatar, name, expiry lines, lead title), a bottom area
 * (optional two-button switcher, tab strip, tab image, purchase button) and an optional sign-in
 * subview. setData stores the chosen card in currentCardData and, for users who are not members,
 * also keeps the first two matching cards as a switchable pair. renderTopUI and renderBottomUI
 * read this shared state, and the switch buttons re-run both with a new current card. Clicks, tab
 * selection and sign events come back through onClick, the TabLayout callbacks and onSign, which
 * navigate and forward analytics to the optional callbacks.
 */
package com.veldato.maiduidui.view

import app.analytics2.SafeJsonObject
import app.analytics2.SensorsTracker
import android.animation.ObjectAnimator
import android.annotation.SuppressLint
import android.content.Context
import android.graphics.Color
import android.graphics.Paint
import android.graphics.Typeface
import android.graphics.drawable.Drawable
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import androidx.core.view.ViewCompat
import androidx.core.view.isVisible
import androidx.core.view.updateLayoutParams
import com.google.android.material.tabs.TabLayout
import com.veldato.maiduidui.R
import com.veldato.maiduidui.core.modules.image_loader.ImageLoaderHelper
import com.veldato.maiduidui.core.modules.image_loader.ImageLoaderOption
import com.veldato.maiduidui.databinding.ViewNewVipCardBinding
import com.veldato.maiduidui.http.model.CardData
import com.veldato.maiduidui.http.model.CardTab
import com.veldato.maiduidui.http.model.MissionInfo
import com.veldato.maiduidui.http.model.NewVipCardModuleModel
import com.veldato.maiduidui.lib.ui.drawable.MddBorderSolidDrawable
import com.veldato.maiduidui.model.ModuleDataWrapper
import com.veldato.maiduidui.util.UserSession
import app.util5.ClickThrottle
import app.util5.DisplayUtils
import app.util5.ScreenUtil
import app.util5.SvgaImageCache
import app.image2.DrawableLoadAdapter
import app.common.JumpRouter
import app.login.LoginRouter
import app.navigation.MddRouter

/**
 * Acts as its own click listener, tab-selected listener and sign callback, so setListeners
 * registers this same instance on the children. The renderers read fields assigned in setData, so
 * they are only called after it has chosen a card.
 */
class ModuleNewVipCardView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0, defStyleRes: Int = 0,
) : ConstraintLayout(context, attrs, defStyleAttr, defStyleRes), View.OnClickListener,
    TabLayout.OnTabSelectedListener, ModuleNewVipCardInnerSignView.NewVipCardSignCallback {
    /**
     * The two-argument inflate attaches the bound layout's children to this ConstraintLayout as
     * their parent.
     */
    private val viewBinding: ViewNewVipCardBinding =
        ViewNewVipCardBinding.inflate(LayoutInflater.from(context), this)
    /**
     * Card currently shown. The renderers, the confirm click and every log callback read it, and
     * the switch buttons replace it.
     */
    private var currentCardData: CardData? = null
    /**
     * Assigned only in the non-member branch of setData: the first and second cards of type 0 or
     * 1, in server order. Their titles label btnVip and btnYearCard, and the switch buttons render
     * them.
     */
    private var vipTabCardData: CardData? = null
    private var yearCardTabCardData: CardData? = null
    /**
     * Optional receiver of exposure, tab and confirm events. While it is null, every log call is
     * skipped.
     */
    var newVipCardLogCallback: NewVipCardLogCallback? = null
    /**
     * Created on first use. Its 14sp size is the text size at which calcTabWidthAndMode estimates
     * tab widths.
     */
    private val measureTextPaint by lazy {
        Paint().apply { textSize = DisplayUtils.spToPx(context, 14f).toFloat() }
    }//用于计算标题宽度
    /**
     * Receives the sign event after onSign has sent its own tracking and notified logListener.
     */
    var singleVipSignCallback: ModuleNewVipCardInnerSignView.NewVipCardSignCallback? = null
    /**
     * Assigned at the top of setData, even when setData then returns early. It feeds both the sign
     * log and the exposure key.
     */
    private var dataWrapper: ModuleDataWrapper? = null
    /**
     * Called with dataWrapper on every onSign.
     */
    var logListener: VipModuleSignTaskView.LogListener? = null//日志监听
    /**
     * Keys of exposures already reported. Nothing removes entries, so each key is reported at most
     * once for the life of this view.
     */
    private val uuidLogList = ArrayList<String>()

    /**
     * Analytics hooks. Each call passes the card current at that moment, and tab events also pass
     * the CardTab.
     */
    interface NewVipCardLogCallback {
        fun logCardExposure(cardData: CardData)
        fun logTabExposure(cardData: CardData, tab: CardTab)
        fun logTabSelected(cardData: CardData, tab: CardTab)
        fun logTabClick(cardData: CardData, tab: CardTab)
        fun logConfirmClick(cardData: CardData)
    }

    /**
     * A logged-in member without a year card gets the first type 2 card, and one with a year card
     * gets the first type 3 card. Anyone else needs at least two cards of type 0 or 1 and gets the
     * first. Example: types [2,0,3,1] for a non-member filter to [0,1], so the type 0 card is
     * shown and the pair is (0,1). When no card qualifies, rendering is skipped and the previous
     * UI stays.
     */
    fun setData(newVipCardModuleModel: NewVipCardModuleModel, dataWrapper: ModuleDataWrapper?) {
        this.dataWrapper = dataWrapper
        // A null list and an empty list both return before any state other than dataWrapper
        // changes.
        val cardDatas = newVipCardModuleModel.cardDatas ?: return
        if (cardDatas.isEmpty()) return
        // Only logged-in members take this branch. A logged-out session always goes to the tab
        // pair.
        val cardData: CardData? = if (UserSession.isLoggedIn() && UserSession.isVodVip()) {
            when {
                UserSession.isVodVip() && !UserSession.isYearCardVip() ->
                    //普通vip
                    cardDatas.firstOrNull { it.cardType == CARD_TYPE_NORMAL_VIP }
                UserSession.isVodVip() && UserSession.isYearCardVip() ->
                    //年卡
                    cardDatas.firstOrNull { it.cardType == CARD_TYPE_YEAR_CARD }

                else -> null
            }
        } else {
            val cardDataList =
                cardDatas.filter { it.cardType == CARD_TYPE_NO_VIP || it.cardType == CARD_TYPE_YEAR_CARD_TAB }
            // Fewer than two tab cards aborts the whole render, since both switch buttons need a
            // card.
            if (cardDataList.isEmpty() || cardDataList.size < 2) return
            // Assignment follows list order, not cardType: whichever of type 0 or 1 comes first
            // becomes the card behind btnVip.
            vipTabCardData = cardDataList[0]
            yearCardTabCardData = cardDataList[1]
            cardDataList[0]
        }
        // Null here means a member has no card of the matching type.
        cardData ?: return
        currentCardData = cardData
        // Listeners are attached before rendering, so the first tab added in renderBottomUI
        // already reaches onTabSelected.
        setListeners()
        renderTopUI(cardData)
        renderBottomUI(cardData)
        // Sign section depends only on the model's mission info and the session, not on the chosen
        // card.
        renderSignUI(newVipCardModuleModel.missionInfo)
    }

    /**
     * @MissionInfo
     * 新版vip卡的签到信息
     */
    private fun renderSignUI(missionInfo: MissionInfo?) {
        // Hidden when mission info or its continueSignInMission is null, or when the session is
        // not a member.
        if (missionInfo == null || !UserSession.isVodVip() || missionInfo.continueSignInMission == null) {
            viewBinding.singleVipSignView.visibility = View.GONE
        } else {
            viewBinding.singleVipSignView.visibility = View.VISIBLE
            viewBinding.singleVipSignView.setData(missionInfo)
        }
    }

    /**
     * @CardData
     * 顶部UI渲染
     */
    @SuppressLint("SetTextI18n")
    private fun renderTopUI(cardData: CardData) {
        // Four branches, tested in order: logged out, logged in without membership, member without
        // a year card, year-card member. Each branch sets the visibility of both date lines and of
        // the lead-title view. Only leadTitle comes from cardData, and the rest comes from
        // UserSession. Switching between the tab pair therefore changes only the lead title here.
        if (!UserSession.isLoggedIn()) {
            viewBinding.ivAvator.setImageResource(R.drawable.ic_default_logo)
            // Users who are not members get a 12dp avatar top margin. Members, who also show date
            // lines, get 32dp.
            viewBinding.ivAvator.updateLayoutParams<ConstraintLayout.LayoutParams> {
                topMargin = DisplayUtils.dpToPxCompat(context, 12f)
            }
            viewBinding.tvName.text = context.getString(R.string.not_logged_in)
            viewBinding.tvName.setTextColor(ContextCompat.getColor(context, R.color.color_fff_alpha_95))
            viewBinding.tvVipDate.visibility = View.GONE
            viewBinding.tvYearCardDate.visibility = View.GONE
            // Hidden when leadTitle is null or empty. The text is still assigned either way.
            viewBinding.tvGetYearCard.visibility = if (cardData.leadTitle.isNullOrEmpty()) View.GONE else View.VISIBLE
            viewBinding.tvGetYearCard.text = cardData.leadTitle
            viewBinding.tvGetYearCard.setTextColor(
                ContextCompat.getColor(
                    context, R.color.biz_alpha_80_ffffff
                )
            )
            // 0.5dp translucent white border with 8dp radius. The member branches build the same
            // shape with gradient border colours instead.
            viewBinding.tvGetYearCard.background = MddBorderSolidDrawable.Builder()
                .withBorderColors(ContextCompat.getColor(context, R.color.biz_alpha_50_ffffff))
                .withBorderOrientation(MddBorderSolidDrawable.Orientation.LEFT_RIGHT)
                .withBorderWidth(DisplayUtils.dpToPx(context, 0.5f).toFloat())
                .withRadius(DisplayUtils.dpToPx(context, 8f).toFloat())
                .withPositionMode(MddBorderSolidDrawable.BorderPositionMode.UP).build()
            viewBinding.newVipCardTopBg.setImageResource(R.drawable.module_new_vip_card_top_no_vip_bg)
            //未登录
        } else if (!UserSession.isVodVip()) {
            //登录未vip
            SvgaImageCache.getInstance()
                .loadDefaultLogo(context, viewBinding.ivAvator, UserSession.getHeadUrl())
            viewBinding.ivAvator.updateLayoutParams<ConstraintLayout.LayoutParams> {
                topMargin = DisplayUtils.dpToPxCompat(context, 12f)
            }
            viewBinding.tvName.text = UserSession.getNickName()
            viewBinding.tvName.setTextColor(ContextCompat.getColor(context, R.color.color_fff_alpha_95))
            viewBinding.tvVipDate.visibility = View.GONE
            viewBinding.tvYearCardDate.visibility = View.GONE
            viewBinding.tvGetYearCard.visibility = if (cardData.leadTitle.isNullOrEmpty()) View.GONE else View.VISIBLE
            viewBinding.tvGetYearCard.text = cardData.leadTitle
            viewBinding.tvGetYearCard.setTextColor(
                ContextCompat.getColor(
                    context, R.color.biz_alpha_80_ffffff
                )
            )
            viewBinding.tvGetYearCard.background = MddBorderSolidDrawable.Builder()
                .withBorderColors(ContextCompat.getColor(context, R.color.biz_alpha_50_ffffff))
                .withBorderOrientation(MddBorderSolidDrawable.Orientation.LEFT_RIGHT)
                .withBorderWidth(DisplayUtils.dpToPx(context, 0.5f).toFloat())
                .withRadius(DisplayUtils.dpToPx(context, 8f).toFloat())
                .withPositionMode(MddBorderSolidDrawable.BorderPositionMode.UP).build()
            viewBinding.newVipCardTopBg.setImageResource(R.drawable.module_new_vip_card_top_no_vip_bg)
        } else if (UserSession.isVodVip() && !UserSession.isYearCardVip()) {
            //普通vip
            SvgaImageCache.getInstance()
                .loadDefaultLogo(context, viewBinding.ivAvator, UserSession.getHeadUrl())
            viewBinding.ivAvator.updateLayoutParams<ConstraintLayout.LayoutParams> {
                topMargin = DisplayUtils.dpToPxCompat(context, 32f)
            }
            viewBinding.tvName.text = UserSession.getNickName()
            viewBinding.tvName.setTextColor(ContextCompat.getColor(context, R.color.color_ffe0b1))
            viewBinding.tvVipDate.visibility = View.VISIBLE
            viewBinding.tvVipDate.text = getVipExpiredDate()
            viewBinding.tvVipDate.setTextColor(ContextCompat.getColor(context, R.color.color_60_ffe0b1))
            viewBinding.tvYearCardDate.visibility = View.GONE
            viewBinding.tvGetYearCard.visibility = if (cardData.leadTitle.isNullOrEmpty()) View.GONE else View.VISIBLE
            viewBinding.tvGetYearCard.text = cardData.leadTitle
            viewBinding.tvGetYearCard.setTextColor(Color.parseColor("#DAB479"))
            viewBinding.tvGetYearCard.background = MddBorderSolidDrawable.Builder()
                .withBorderColors(
                    Color.parseColor("#F7E2BC"),
                    Color.parseColor("#FFECCC"),
                    Color.parseColor("#D8B173"),
                    Color.parseColor("#D8B173")
                )
                .withBorderOrientation(MddBorderSolidDrawable.Orientation.LEFT_RIGHT)
                .withBorderWidth(DisplayUtils.dpToPx(context, 0.5f).toFloat())
                .withRadius(DisplayUtils.dpToPx(context, 8f).toFloat())
                .withPositionMode(MddBorderSolidDrawable.BorderPositionMode.UP).build()
            viewBinding.newVipCardTopBg.setImageResource(R.drawable.module_new_vip_card_top_vip_bg)
        } else if (UserSession.isVodVip() && UserSession.isYearCardVip()) {
            //年卡
            SvgaImageCache.getInstance()
                .loadDefaultLogo(context, viewBinding.ivAvator, UserSession.getHeadUrl())
            viewBinding.ivAvator.updateLayoutParams<ConstraintLayout.LayoutParams> {
                topMargin = DisplayUtils.dpToPxCompat(context, 32f)
            }
            viewBinding.tvName.text = UserSession.getNickName()
            viewBinding.tvName.setTextColor(ContextCompat.getColor(context, R.color.color_d0c1ff))
            val vipExpiredDate = getVipExpiredDate()//vip时间
            val yearCardExpiredDate = getYearCardExpiredDate()//年卡时间
            // When the membership effective date equals the year-card end date, only the year-card
            // line and the lead title show. Otherwise both date lines show and the lead title is
            // hidden. In the equal case the lead title is made visible even if leadTitle is empty.
            if (UserSession.getVipEffectiveDate() == UserSession.getYearCardVipEndDate()) {
                //到期时间重合
                viewBinding.tvYearCardDate.visibility = View.VISIBLE
                viewBinding.tvVipDate.visibility = View.GONE
                viewBinding.tvGetYearCard.visibility = View.VISIBLE
                viewBinding.tvGetYearCard.text = cardData.leadTitle
                viewBinding.tvGetYearCard.setTextColor(Color.parseColor("#D0C1FF"))
                viewBinding.tvGetYearCard.background = MddBorderSolidDrawable.Builder()
                    .withBorderColors(
                        Color.parseColor("#E9F2FF"),
                        Color.parseColor("#C5DEFF"),
                        Color.parseColor("#D0C0FF"),
                        Color.parseColor("#EAAFFF")
                    )
                    .withBorderOrientation(MddBorderSolidDrawable.Orientation.LEFT_RIGHT)
                    .withBorderWidth(DisplayUtils.dpToPx(context, 0.5f).toFloat())
                    .withRadius(DisplayUtils.dpToPx(context, 8f).toFloat())
                    .withPositionMode(MddBorderSolidDrawable.BorderPositionMode.UP).build()
            } else {
                viewBinding.tvYearCardDate.visibility = View.VISIBLE
                viewBinding.tvVipDate.visibility = View.VISIBLE
                viewBinding.tvGetYearCard.visibility = View.GONE
                viewBinding.tvVipDate.text = vipExpiredDate
                viewBinding.tvVipDate.setTextColor(
                    ContextCompat.getColor(
                        context, R.color.color_60_d0c1ff
                    )
                )
            }
            // Placed after the if so both sub-branches share the year-card text and colour.
            viewBinding.tvYearCardDate.text = yearCardExpiredDate
            viewBinding.tvYearCardDate.setTextColor(ContextCompat.getColor(context, R.color.color_60_d0c1ff))
            viewBinding.newVipCardTopBg.setImageResource(R.drawable.module_new_vip_card_top_year_card_bg)
        }
    }

    /**
     * @CardData
     * 底部UI渲染
     */
    private fun renderBottomUI(cardData: CardData, reLog: Boolean = false) {
        // reLog is true only when a switch button re-renders. It then reports tab exposure for a
        // card without a tab strip, because multi-tab cards report it from onTabSelected.
        val cardType = cardData.cardType

        //背景
        val bgRes = when (cardType) {
            CARD_TYPE_NO_VIP -> R.drawable.module_new_vip_card_bottom_vip_tab_bg
            CARD_TYPE_YEAR_CARD_TAB -> R.drawable.module_new_vip_card_bottom_year_card_tab_bg
            CARD_TYPE_NORMAL_VIP -> R.drawable.module_new_vip_card_bottom_vip_bg
            CARD_TYPE_YEAR_CARD -> R.drawable.module_new_vip_card_bottom_year_card_bg
            else -> R.drawable.module_new_vip_card_bottom_vip_tab_bg
        }
        viewBinding.newVipCardBottomBg.setBackgroundResource(bgRes)
        //vip、年卡、标题位置
        var showTabAndButton = false
        // Only types 0 and 1 show the button pair. Both labels come from the stored pair rather
        // than cardData, so they stay fixed while the highlight follows cardType.
        if (cardType == CARD_TYPE_NO_VIP || cardType == CARD_TYPE_YEAR_CARD_TAB) {
            viewBinding.btnVip.visibility = View.VISIBLE
            viewBinding.btnYearCard.visibility = View.VISIBLE
            viewBinding.btnVip.text = vipTabCardData?.title
            viewBinding.btnYearCard.text = yearCardTabCardData?.title
            //高亮
            if (cardType == CARD_TYPE_NO_VIP) {
                viewBinding.btnVip.setTextColor(ContextCompat.getColor(context, R.color.color_ffe0b1))
                viewBinding.btnVip.setTypeface(null, Typeface.BOLD)
                viewBinding.btnVip.setShadowLayer(
                    DisplayUtils.dpToPxCompat(context, 4f).toFloat(),
                    0f,
                    DisplayUtils.dpToPxCompat(context, 2f).toFloat(),
                    ContextCompat.getColor(context, R.color.biz_alpha_50_000000),
                )
                viewBinding.btnYearCard.setTextColor(ContextCompat.getColor(context, R.color.biz_alpha_45_ffffff))
                viewBinding.btnYearCard.setTypeface(null, Typeface.NORMAL)
                viewBinding.btnYearCard.setShadowLayer(0f, 0f, 0f, 0)
            } else {
                viewBinding.btnVip.setTextColor(ContextCompat.getColor(context, R.color.biz_alpha_45_ffffff))
                viewBinding.btnVip.setTypeface(null, Typeface.NORMAL)
                viewBinding.btnVip.setShadowLayer(0f, 0f, 0f, 0)
                viewBinding.btnYearCard.setTextColor(ContextCompat.getColor(context, R.color.color_d0c1ff))
                viewBinding.btnYearCard.setTypeface(null, Typeface.BOLD)
                viewBinding.btnYearCard.setShadowLayer(
                    DisplayUtils.dpToPxCompat(context, 4f).toFloat(),
                    0f,
                    DisplayUtils.dpToPxCompat(context, 2f).toFloat(),
                    ContextCompat.getColor(context, R.color.biz_alpha_50_000000),
                )
            }
            //位置偏差
            viewBinding.topBiasGuideLine.updateLayoutParams<ConstraintLayout.LayoutParams> {
                // Guideline bias is 0.65 with the button pair and 0.72 without it.
                verticalBias = 0.65f
            }
            showTabAndButton = true
            //其他权益类型
        } else {
            viewBinding.btnVip.visibility = View.GONE
            viewBinding.btnYearCard.visibility = View.GONE
            //位置偏差
            viewBinding.topBiasGuideLine.updateLayoutParams<ConstraintLayout.LayoutParams> {
                verticalBias = 0.72f
            }
        }
        // Clearing first lets the switch buttons re-render the same view with another card's tabs.
        viewBinding.slidingTabLayout.removeAllTabs()//先清空
        // Null entries are dropped before counting. The strip is only visible (not GONE) for two
        // or more tabs.
        val cardTabs = cardData.cardTabs?.filterNotNull()
        val isMultiTab = (cardTabs?.size ?: 0) > 1
        viewBinding.slidingTabLayout.isVisible = isMultiTab
        //renderImageUI
        viewBinding.ivTabContent.updateLayoutParams<ConstraintLayout.LayoutParams> {
            topToBottom = viewBinding.slidingTabLayout.id
            topToTop = ConstraintLayout.LayoutParams.UNSET
            topMargin = 0
            goneTopMargin = (DisplayUtils.dpToPxCompat(context, 8f))
        }
        //renderButtonUI
        viewBinding.btnConfirm.updateLayoutParams<ConstraintLayout.LayoutParams> {
            topMargin = DisplayUtils.dpToPxCompat(context, 12f)
        }
        //标题渲染
        if (isMultiTab) {
            //如果有不少于2个tabs即渲染tabs
            val color4tvNonSelected = ContextCompat.getColor(context, R.color.biz_alpha_45_ffffff)
            // Year-card types 1 and 3 select with color_d0c1ff, and other types with color_ffe0b1.
            val color4tvSelected = if (cardType == CARD_TYPE_YEAR_CARD || cardType == CARD_TYPE_YEAR_CARD_TAB) {
                ContextCompat.getColor(context, R.color.color_d0c1ff)
            } else {
                ContextCompat.getColor(context, R.color.color_ffe0b1)
            }
            viewBinding.slidingTabLayout.setTabTextColors(color4tvNonSelected, color4tvSelected)
            //tab样式
            val tabPadding: Int = DisplayUtils.dpToPxCompat(context, 13f)//tab 左右padding
            // Width available to the strip: screen width minus 24dp. calcTabWidthAndMode compares
            // tab widths, each with 13dp padding added, against this value.
            val tabLayoutWidth = ScreenUtil.getScreenWidth(context) - DisplayUtils.dpToPxCompat(context, 24f)
            val (isScroll, isEqual, adjustTagPadding) = calcTabWidthAndMode(cardTabs, tabLayoutWidth, tabPadding)
            viewBinding.slidingTabLayout.tabMode = if (isEqual) TabLayout.MODE_FIXED else TabLayout.MODE_SCROLLABLE
            //tab创建
            cardTabs?.forEachIndexed { index, cardTab ->
                val tab = viewBinding.slidingTabLayout.newTab()
                tab.text = cardTab.name
                tab.tag = cardTab
                viewBinding.slidingTabLayout.addTab(tab)
                //tabStyle
                if (isScroll) {
                    val finalPadding = tabPadding + adjustTagPadding
                    val paddingRight = if (index == cardTabs.size - 1) finalPadding else 0
                    ViewCompat.setPaddingRelative(tab.view, finalPadding, 0, paddingRight, 0)
                } else if (!isEqual) {
                    val finalPadding = tabPadding
                    val paddingRight = if (index == cardTabs.size - 1) finalPadding else 0
                    ViewCompat.setPaddingRelative(tab.view, finalPadding, 0, paddingRight, 0)
                } else {
                    ViewCompat.setPaddingRelative(tab.view, 0, 0, 0, 0)//reset
                }
            }

            //select
            viewBinding.slidingTabLayout.getTabAt(0)?.select()

            // Final mode: fixed only when the tabs split evenly and there are at most four;
            // otherwise scrollable.
            if ((cardTabs?.size ?: 0) <= 4 && isEqual) {
                viewBinding.slidingTabLayout.tabMode = TabLayout.MODE_FIXED
            } else {
                viewBinding.slidingTabLayout.tabMode = TabLayout.MODE_SCROLLABLE
            }

        } else {
            //没有标题就让marginTopMargin居中
            if (!showTabAndButton) {
                // No strip and no button pair: the image sits 22dp below the GONE strip.
                viewBinding.ivTabContent.updateLayoutParams<ConstraintLayout.LayoutParams> {
                    goneTopMargin = (DisplayUtils.dpToPxCompat(context, 22f))
                }
            } else {
                // Button pair with at most one tab: the strip is INVISIBLE, so it keeps its space.
                // The image and confirm button are pinned 26dp from its top instead of below it.
                viewBinding.slidingTabLayout.visibility = View.INVISIBLE
                //renderImageUI
                viewBinding.ivTabContent.updateLayoutParams<ConstraintLayout.LayoutParams> {
                    topToBottom = ConstraintLayout.LayoutParams.UNSET
                    topToTop = viewBinding.slidingTabLayout.id
                    topMargin = DisplayUtils.dpToPxCompat(context, 26f)
                }
                //renderButtonUI
                viewBinding.btnConfirm.updateLayoutParams<ConstraintLayout.LayoutParams> {
                    topMargin = DisplayUtils.dpToPxCompat(context, 26f)
                }
            }
        }

        //加载首个tab的图片（无论有没有标题）
        val firstTab = cardTabs?.firstOrNull()
        // For a single tab, this is the only image load, because such tabs are never added to the
        // strip. For multi-tab cards onTabSelected has already loaded this image, and the
        // tag_img_cache check prevents a second fade.
        firstTab?.apply {
            viewBinding.ivTabContent.visibility = View.VISIBLE
            loadImgWithFadeInAnim(this)
            //没有标题的卡片曝光上报
            if (reLog && !isMultiTab) {
                currentCardData?.let { cardData ->
                    newVipCardLogCallback?.logTabExposure(cardData, this)
                }
            }
        } ?: run {
            // With no tabs, the stored tab is cleared so image clicks and exposure logs find
            // nothing. The image stays INVISIBLE, keeping its space.
            viewBinding.ivTabContent.setTag(R.id.tag_data, null)
            viewBinding.ivTabContent.visibility = View.INVISIBLE
        }

        //渲染购买按钮
        viewBinding.btnConfirm.text = cardData.buttonText
        // Year-card types 1 and 3 get dark text on a four-stop gradient, and others a three-stop
        // gradient spread into withSolidColors.
        val vipButtonColor = if (cardType == CARD_TYPE_YEAR_CARD || cardType == CARD_TYPE_YEAR_CARD_TAB) {
            Color.parseColor("#451F95")
        } else ContextCompat.getColor(context, R.color.color_8B572A)
        //背景
        val vipButtonBgColors =
            if (cardType == CARD_TYPE_YEAR_CARD || cardType == CARD_TYPE_YEAR_CARD_TAB) intArrayOf(
                Color.parseColor("#E9F2FF"), Color.parseColor("#C5DEFF"), Color.parseColor("#D0C0FF"), Color.parseColor("#EAAFFF")
            ) else intArrayOf(
                Color.parseColor("#F6E2BE"), Color.parseColor("#FFE0B1"), Color.parseColor("#D5AD6E")
            )
        viewBinding.btnConfirm.setTextColor(vipButtonColor)
        viewBinding.btnConfirm.background = MddBorderSolidDrawable.Builder()
            .withSolidColors(*vipButtonBgColors)
            .withSolidOrientation(MddBorderSolidDrawable.Orientation.LEFT_RIGHT)
            .withRadius(DisplayUtils.dpToPx(context, 16f).toFloat()).build()

    }

    /**
     * @return <Boolean, Boolean, Int> 是否能横向滚动,是否能平分,tab左右的padding（px）
     * 最多计算前5个tab,第5个tab按一半长度计算
     */
    private fun calcTabWidthAndMode(
        cardTabs: List<CardTab>?, tabLayoutWidth: Int, tabPadding: Int
    ): Triple<Boolean, Boolean, Int> {
        // Estimates the strip width from at most the first five titles. The first four count at
        // measured width plus tabPadding, and a fifth counts at half its characters. A null or
        // empty list is treated as evenly splittable with no extra padding. Empty titles are
        // skipped and add no width.
        if (cardTabs.isNullOrEmpty()) return Triple(false, true, 0)
        val tabCounts: Int = 5.coerceAtMost(cardTabs.size)
        val subCardTabs = cardTabs.subList(0, tabCounts)
        var totalWidth = 0
        var isEqual = true//是否平均分
        subCardTabs.forEachIndexed { index, cardTab ->
            val title = cardTab.name
            if (title.isNullOrEmpty()) return@forEachIndexed
            if (index <= 3) {
                var tabWidth = measureTextPaint.measureText(title).toInt() + tabPadding
                totalWidth += tabWidth
                // Compared with the layout width divided by the full list size, not by the
                // measured count.
                if (tabWidth > tabLayoutWidth / cardTabs.size) {
                    isEqual = false
                }
                // More than four tabs never split evenly.
                if (cardTabs.size > 4) isEqual = false
                if (totalWidth > tabLayoutWidth) isEqual = false
            } else {
                //不到5个tab全部计算,第五个tab直接按对半的长度计算
                totalWidth += measureTextPaint.measureText(title.substring(0, title.length / 2)).toInt() + tabPadding
            }
        }
        // Example with width 1000 and padding 39: three titles measuring 150, 200 and 250 give
        // 189, 239 and 289. Each is below 333 and the total of 717 fits, so the result is (false,
        // true, 0). Six titles of 100 give four widths of 139 (556) plus a fifth at 50+39, for
        // 645. isScroll is true, and the padding is (1000-645)/5 = 71.
        val isScroll = totalWidth <= tabLayoutWidth && cardTabs.size > 4
        //剩余宽度平分到每个tab的padding
        val adaptationPadding = if (isScroll) {
            // Spare width is divided by 5 whatever the tab count is, matching the five measured
            // tabs.
            val avgProvidePadding = (tabLayoutWidth - totalWidth) / 5
            avgProvidePadding
        } else 0
        return Triple(isScroll, isEqual, adaptationPadding)
    }

    /**
     * Stores the tab on the image and sets the click listener before the canLoadInto check. Clicks
     * and exposure logs therefore use this tab even when loading is skipped.
     */
    private fun loadImgWithFadeInAnim(tab: CardTab) {
        viewBinding.ivTabContent.setTag(R.id.tag_data, tab)
        viewBinding.ivTabContent.setOnClickListener(this@ModuleNewVipCardView)
        if (!ImageLoaderHelper.getInstance().canLoadInto(context, viewBinding.ivTabContent)) return
        val option = ImageLoaderOption()
            .withPlaceholder(PlaceholderDrawable2.createDarkWithRadiusDp(context,true,6f))
            .asBitmap()
            .noAnimate()
            .downloadOnly()
            .roundedCornersWithType(
                DisplayUtils.dpToPxCompat(context, 6f),
                0,
                ImageLoaderOption.CornerType.ALL
            )
            .withDrawableListener(object : DrawableLoadAdapter() {
                override fun onLoadSuccess(resource: Drawable): Boolean {
                    // Fades only when the URL differs from the last one faded in. Re-rendering or
                    // reselecting the same image shows it without another 600ms fade.
                    if (viewBinding.ivTabContent.getTag(R.id.tag_img_cache) != tab.img) {
                        viewBinding.ivTabContent.setTag(R.id.tag_img_cache, tab.img)
                        viewBinding.ivTabContent.alpha = 0f
                        val objectAnimator =
                            ObjectAnimator.ofFloat(viewBinding.ivTabContent, View.ALPHA, 0f, 1f)
                        objectAnimator.duration = 600L
                        objectAnimator.start()
                    }
                    return false
                }
            })
        ImageLoaderHelper.getInstance().loadImageWithOption(context, viewBinding.ivTabContent, tab.img, option)
    }

    /**
     * The tab image's click listener is set in loadImgWithFadeInAnim rather than here.
     */
    private fun setListeners() {
        viewBinding.ivAvator.setOnClickListener(this)
        viewBinding.tvName.setOnClickListener(this)
        viewBinding.btnConfirm.setOnClickListener(this)
        viewBinding.btnConfirm.setOnClickListener(this)
        viewBinding.btnVip.setOnClickListener(this)
        viewBinding.btnYearCard.setOnClickListener(this)
        viewBinding.tvGetYearCard.setOnClickListener(this)
        viewBinding.slidingTabLayout.addOnTabSelectedListener(this)
        viewBinding.singleVipSignView.newVipCardSignCallback = this
    }

    override fun onClick(v: View?) {
        // One 500ms ClickThrottle check gates every branch below.
        if (!ClickThrottle.isClickAllowed(500)) return
        when {
            // When logged out, the login dialog opens. A logged-in click on the avatar or name
            // does nothing.
            v == viewBinding.ivAvator || v == viewBinding.tvName -> {
                if (!UserSession.isLoggedIn()) {
                    LoginRouter.showDefaultLoginDialog(this@ModuleNewVipCardView.context)
                    return
                }
            }
            //切换vip
            v == viewBinding.btnVip -> {
                val vipCardData = vipTabCardData ?: return
                // Already on type 0: no re-render and no log. Otherwise both renderers run with
                // reLog true, and then card exposure is reported. The year-card branch below
                // mirrors this for type 1.
                if (currentCardData?.cardType == CARD_TYPE_NO_VIP) return
                currentCardData = vipCardData
                renderTopUI(vipCardData)
                renderBottomUI(vipCardData, true)
                newVipCardLogCallback?.logCardExposure(vipCardData)
            }
            //切换年卡
            v == viewBinding.btnYearCard -> {
                val yearCardTabCardData = yearCardTabCardData ?: return
                if (currentCardData?.cardType == CARD_TYPE_YEAR_CARD_TAB) return
                currentCardData = yearCardTabCardData
                renderTopUI(yearCardTabCardData)
                renderBottomUI(yearCardTabCardData, true)
                newVipCardLogCallback?.logCardExposure(yearCardTabCardData)
            }
            //tab跳转
            v == viewBinding.ivTabContent -> {
                // Uses the tab stored by loadImgWithFadeInAnim. A missing redirectType becomes -1.
                val tab = (viewBinding.ivTabContent.getTag(R.id.tag_data) as? CardTab)
                    ?: return
                JumpRouter.openContentByFields(context, tab.redirectType ?: -1, tab.redirectValue, tab.mddUrl)
                //tab点击上报
                currentCardData?.let { cardData -> newVipCardLogCallback?.logTabClick(cardData, tab) }
            }
            //打开收银台
            v == viewBinding.btnConfirm -> {
                val cardData = currentCardData ?: return
                val redirectType = cardData.buttonRedirectType ?: -1
                val redirectValue = cardData.buttonRedirectValue
                val mddUrl = cardData.buttonRouteUrl
                // routeId comes from MddRouter.buildLogInfo for the button's route fields.
                val buildLogInfo = MddRouter.buildLogInfo(mddUrl, redirectType, redirectValue)
                //相关特殊判定
                run {
                    val cardType = cardData.cardType
                    //全面年卡或半价年卡直接跳转收银台
                    if ((buildLogInfo.routeId == "1019" || buildLogInfo.routeId == "1053") &&
                                (cardType == CARD_TYPE_YEAR_CARD_TAB || cardType == CARD_TYPE_YEAR_CARD)
                    ) {
                        when (buildLogInfo.routeId) {
                            "1019" -> {
                                MddRouter.getService().vipPay(0, 1)
                            }
                            "1053" -> {
                                MddRouter.getService().vipHalfPay(0, 1, null, null)
                            }
                        }
                        return@run
                    }
                    JumpRouter.openContentByFields(context, redirectType, redirectValue, mddUrl)
                }
                //上报
                newVipCardLogCallback?.logConfirmClick(cardData)
            }
        }
    }

    /**
     * Reached because setListeners made this view the sign view's callback. It tracks the task
     * uuid with source type 0, notifies logListener with the stored wrapper, then forwards the
     * uuid to singleVipSignCallback.
     */
    override fun onSign(uuid: Long) {
        val sensorsJson = SafeJsonObject().put("task_uuid", uuid).put("task_source_type", "0")
        SensorsTracker.trackWithProperties("get_prize_click_to_sc", sensorsJson)
        logListener?.onSignLogged(dataWrapper)
        singleVipSignCallback?.onSign(uuid)
    }

    //================================适配库回调===============================

    override fun onTabSelected(tab: TabLayout.Tab?) {
        // The CardTab travels in the tab's tag. Selection loads its image and reports both
        // selection and exposure for the current card.
        val cardTab = tab?.tag as? CardTab
        cardTab?.let {
            loadImgWithFadeInAnim(it)
            currentCardData?.let { cardData ->
                newVipCardLogCallback?.logTabSelected(cardData, it)
                newVipCardLogCallback?.logTabExposure(cardData, it)
            }
        }
        if (tab?.view != null) {
            // Bolds every TextView child of the tab view. onTabUnselected sets them back to
            // normal.
            for (i in 0 until tab.view.childCount) {
                val view = tab.view.getChildAt(i)
                if (view is TextView) {
                    view.setTypeface(null, Typeface.BOLD)
                }
            }
        }
    }

    override fun onTabUnselected(tab: TabLayout.Tab?) {
        if (tab?.view != null) {
            for (i in 0 until tab.view.childCount) {
                val view = tab.view.getChildAt(i)
                if (view is TextView) {
                    view.setTypeface(null, Typeface.NORMAL)
                }
            }
        }
    }

    override fun onTabReselected(tab: TabLayout.Tab?) {
        //ignore
    }

    //========================================================================

    /**
     * 记录卡片的曝光上报
     */
    fun saveItemShowLogForScroll() {
        // The key combines the wrapper's hashCode with both uuids. Without a wrapper it becomes 0
        // with null parts.
        val hashCode = dataWrapper?.hashCode() ?: 0
        val uuid = dataWrapper?.uuid
        val uuuid = dataWrapper?.newVipCardModuleModel?.uuid
        val uuidKey = "vip_card_${hashCode}_${uuid}_${uuuid}"
        // The key is recorded before currentCardData is checked, so a later call with the same key
        // returns here whether or not this call logged anything.
        if (uuidLogList.contains(uuidKey)) return
        uuidLogList.add(uuidKey)
        val curCardData = currentCardData ?: return
        newVipCardLogCallback?.logCardExposure(curCardData)
        // Tab exposure is reported only when a CardTab is stored on the image.
        val curTab = (viewBinding.ivTabContent.getTag(R.id.tag_data) as? CardTab) ?: return
        newVipCardLogCallback?.logTabExposure(curCardData, curTab)

    }

    /**
     * Joins the label string, the date as UserSession returns it and the expiry suffix.
     * getYearCardExpiredDate builds the same shape from the year-card end date.
     */
    private fun getVipExpiredDate(): String {
        val vipEffectiveDate = UserSession.getVipEffectiveDate()
        return "${context.getString(R.string.vod_normal_vip)}$vipEffectiveDate${context.getString(R.string.expired)}"
    }

    private fun getYearCardExpiredDate(): String {
        val yearCardVipEndDate = UserSession.getYearCardVipEndDate()
        return "${context.getString(R.string.vod_year_vip)}$yearCardVipEndDate${context.getString(R.string.expired)}"
    }
    //========================================================================

    companion object {
        /**
         * Type codes read from CardData.cardType: 0 and 1 form the switchable pair for users who
         * are not members, and 2 and 3 are single cards for members without and with a year card.
         */
        private const val CARD_TYPE_NO_VIP = 0
        private const val CARD_TYPE_YEAR_CARD_TAB = 1
        private const val CARD_TYPE_NORMAL_VIP = 2
        private const val CARD_TYPE_YEAR_CARD = 3
    }
}
