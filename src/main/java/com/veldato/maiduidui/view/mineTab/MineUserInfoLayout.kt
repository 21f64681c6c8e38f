/*
 * Binds a user's profile to the header of the mine tab: names, avatar, follow, fan and post
 * counts, the VIP card, the platform level badge, the mission gift entry and an activity button. A
 * host wires clicks through setClickCb and supplies mineUserInfoCb and optionally mineTextRender.
 * It then pushes a User through setInfo or calls showLoggedOutState, while applyVipTheme and
 * applyMineTheme restyle the same views. setInfo fans out to setVipInfo, which calls
 * updateMineGiftIcon, updateVipButtonText and updateActivityButton in that order, so later steps
 * overwrite text and images chosen earlier. Membership tier is read both from the passed User and
 * from UserSession.
 */
package com.veldato.maiduidui.view.mineTab

import android.content.Context
import android.graphics.Color
import android.graphics.drawable.BitmapDrawable
import android.graphics.drawable.GradientDrawable
import android.text.TextUtils
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import androidx.core.content.res.ResourcesCompat

import com.opensource.svgaplayer.SVGAImageView
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented
import com.veldato.maiduidui.R
import com.veldato.maiduidui.common.view.VipCircleImageView
import com.veldato.maiduidui.core.modules.image_loader.ImageLoaderHelper
import com.veldato.maiduidui.core.modules.image_loader.ImageLoaderOption
import com.veldato.maiduidui.http.model.AppGuideItemModel
import com.veldato.maiduidui.model.AppInfoModel
import com.veldato.maiduidui.model.ThemeConfigModel
import com.veldato.maiduidui.model.User
import com.veldato.maiduidui.util.UserSession

import app.common.LiveUtils
import app.common.MemberMissionManager
import app.common.TabManager
import app.util5.DisplayUtils
import app.util5.DrawableUtils
import app.util5.LegacySpUtil
import app.util5.StringUtils2
import app.util5.SvgaImageCache
import app.util5.ViewStyleUtils

import theme.ColorResolver

import render.VodStrategy

import java.io.File

/**
 * Header view of the mine tab that inflates its own layout and dispatches clicks on its children
 * to one UserEventListener through onClick.
 */
class MineUserInfoLayout : FrameLayout, View.OnClickListener {
    // 基础视图
    private val vBg: ImageView by lazy { findViewById(R.id.v_bg) }
    /**
     * Container of the top section; setupLayoutListener reads its measured height once to size
     * vBg.
     */
    private val lpMineTop: LinearLayout by lazy { findViewById(R.id.lp_mine_top) }
    /**
     * Spacer whose height is set to the status bar height in initView, pushing the content below
     * the system bar.
     */
    private val viewSysStatus: View by lazy { findViewById(R.id.view_sys_status) }

    // 用户信息
    private val layoutMineGift: View by lazy { findViewById(R.id.layout_mine_gift) }
    /**
     * Avatar view; setCover marks a pending avatar review and setVip is cleared on logout.
     */
    private val avatarView: VipCircleImageView by lazy { findViewById(R.id.iv_avatar) }
    private val tvName: TextView by lazy { findViewById(R.id.tv_title_bar_name) }
    /**
     * Review status label shown beside tvName while the nickname review entry in
     * memberInfoApproves has status 0; tvNameStatusCenter mirrors it for the centred layout.
     */
    private val tvNameStatus: TextView by lazy { findViewById(R.id.tv_name_status) }
    private val tvNameCenter: TextView by lazy { findViewById(R.id.tv_name_center) }
    private val tvNameStatusCenter: TextView by lazy { findViewById(R.id.tv_name_status_center) }
    /**
     * Shows the visitor account's own nickname, only while a visitor login is active, since the
     * main name views then show a login prompt.
     */
    private val tvVisitorName: TextView by lazy { findViewById(R.id.tv_visitor_name) }
    private val textMineGiftInfo: TextView by lazy { findViewById(R.id.text_mine_gift_info) }

    // 社交数据
    private val toMyFollowLayout: LinearLayout by lazy { findViewById(R.id.to_my_follow_layout) }
    private val followSumView: TextView by lazy { findViewById(R.id.tv_follow_num) }
    private val tvFansNum: TextView by lazy { findViewById(R.id.tv_cp_fans_num) }
    private val tvCommentNum: TextView by lazy { findViewById(R.id.tv_cp_num) }

    // VIP功能
    private val imgTopHeadBg: ImageView by lazy { findViewById(R.id.img_top_head_bg) }
    private val tvTopMenuVipOpenVipBtn: TextView by lazy { findViewById(R.id.tv_top_menu_vip_open_vip_btn) }
    private val imgMineGiftInfo: ImageView by lazy { findViewById(R.id.img_mine_gift_info) }
    /**
     * Animated gift entry shown instead of layoutMineGift when a mission animation plays;
     * updateMineGiftIcon switches between the two.
     */
    private val ivMineSvga: SVGAImageView by lazy { findViewById(R.id.iv_mine_svga) }

    // 其他元素
    private val fansRedDotView: View by lazy { findViewById(R.id.fansRedDot) }
    private val itemFans: View by lazy { findViewById(R.id.item_fans) }
    /**
     * Centred name layout used when the user has no VOD VIP and no platform badge; topNameLayout
     * is used otherwise, and exactly one of the two is visible after setInfo.
     */
    private val topNameLayoutCenter: LinearLayout by lazy { findViewById(R.id.topNameLayoutCenter) }
    private val topNameLayout: LinearLayout by lazy { findViewById(R.id.topNameLayout) }
    private val vMemberInfo: View by lazy { findViewById(R.id.v_member_info) }

    // VIP 会员信息
    private val btnOpenVip: View by lazy { findViewById(R.id.btn_open_vip) }
    private val ivUserVip: ImageView by lazy { findViewById(R.id.iv_user_vip) }
    private val llVip: LinearLayout by lazy { findViewById(R.id.ll_vip) }
    private val ivVip: ImageView by lazy { findViewById(R.id.iv_vip) }
    /**
     * Platform level badge; its tag_data tag holds the URL last shown so setPlatformLevelInfo can
     * skip reloading the same image.
     */
    private val ivPlatform: SVGAImageView by lazy { findViewById(R.id.iv_platform) }
    private val ivYearCardVip: ImageView by lazy { findViewById(R.id.iv_year_card_vip) }
    private val tvBtnOpenVip: TextView by lazy { findViewById(R.id.tv_btn_open_vip) }
    private val tvVipStatus: TextView by lazy { findViewById(R.id.tv_vip_status) }
    private val tvVipLongDes: TextView by lazy { findViewById(R.id.tv_vip_long_des) }
    /**
     * The three count views recoloured together by updateNumTextColor; findViewsByIds drops any id
     * missing from the layout, so the list can hold fewer than three.
     */
    private val numTextView: ArrayList<TextView> by lazy {
        findViewsByIds<TextView>(intArrayOf(R.id.tv_follow_num, R.id.tv_cp_fans_num, R.id.tv_cp_num))
    }
    /**
     * Titles under the three counts, recoloured together by updateNumTitleColor.
     */
    private val numTitleView: ArrayList<TextView> by lazy {
        findViewsByIds<TextView>(intArrayOf(R.id.tv_follow_title, R.id.tv_fans_title, R.id.tv_comment_title))
    }

    // 顶部菜单VIP卡片
    private val ivTopMenuVipCardBg: ImageView by lazy { findViewById(R.id.iv_top_menu_vip_card_bg) }
    private val ivTopMenuVipCardVipIcon: ImageView by lazy { findViewById(R.id.iv_top_menu_vip_card_vip_icon) }
    private val ivLimitedTimeOffer: ImageView by lazy { findViewById(R.id.iv_limited_time_offer) }

    // 顶部活动按钮
    private val ivTopActivityIcon: ImageView by lazy { findViewById(R.id.iv_top_activity_icon) }
    private val clTopActivityBtn: ConstraintLayout by lazy { findViewById(R.id.cl_top_activity_btn) }
    private val tvTopActivityContent: TextView by lazy { findViewById(R.id.tv_top_activity_content) }
    private val tvTopActivityDes: TextView by lazy { findViewById(R.id.tv_top_activity_des) }

    /**
     * Menu block below the top section; half its height is subtracted when sizing vBg.
     */
    private val layoutMineMenu: View by lazy { findViewById(R.id.layout_mine_menu) }

    // 主题相关常量
    private val vipShadowColor = Color.parseColor("#80F1B988")
    private val normalShadowColor = Color.parseColor("#60ff1a00")
    private val vipTextColor = Color.parseColor("#FF8B572A")
    private val defaultGiftTextColor = Color.WHITE

    /**
     * Optional renderer for the name views; every call on it is null-safe, so while it is unset
     * the names keep their current styling.
     */
    var mineTextRender: VodStrategy? = null
    var userEventListener: UserEventListener? = null
    /**
     * Source of user, theme config and guide items; when null, updateActivityButton hides the
     * activity button and updateVipButtonText falls back to UserSession data.
     */
    var mineUserInfoCb: MineUserInfoCallback? = null

    /**
     * Receiver of user actions from this header; onTrack is called by setInfo with the event name
     * vip_buy_btn_show.
     */
    interface UserEventListener {
        fun onAvatarClick()          // 头像点击
        fun onNameClick()            // 昵称点击
        fun onVipClick()             // VIP点击
        fun onActivityClick()        // 活动按钮点击
        fun onFollowClick()          // 关注点击
        fun onOpenVipClick()         // 开通VIP点击
        fun onGiftClick()            // 礼物点击
        fun onTrack(event: String)   // 埋点
        fun onCommentClick()         // 评论点击
        fun onFansClick()            // 粉丝点击
    }

    /**
     * Stores the listener and registers this view as click handler on every tappable child; until
     * this runs, taps on those children reach no listener, and passing null keeps the handlers but
     * drops the dispatch.
     */
    fun setClickCb(listener: UserEventListener?) {
        userEventListener = listener
        toMyFollowLayout.setOnClickListener(this)
        tvNameCenter.setOnClickListener(this)
        layoutMineGift.setOnClickListener(this)
        ivMineSvga.setOnClickListener(this)
        avatarView.setOnClickListener(this)
        btnOpenVip.setOnClickListener(this)
        llVip.setOnClickListener(this)
        tvName.setOnClickListener(this)
        clTopActivityBtn.setOnClickListener(this)
        // item_fans and item_comment are looked up directly rather than through the lazy fields,
        // which resolves the same views.
        findViewById<View>(R.id.item_fans).setOnClickListener(this)
        findViewById<View>(R.id.item_comment).setOnClickListener(this)
        ivVip.setOnClickListener(this)
        ivYearCardVip.setOnClickListener(this)
    }

    /**
     * Routes a click by view id to the matching listener method, then reports the click to the
     * analytics helper even when the view is null or the id matches no branch.
     */
    @SensorsDataInstrumented
    override fun onClick(view: View?) {
        view?.let {
            when (it.id) {
                R.id.iv_avatar -> userEventListener?.onAvatarClick()
                // Name views and the VIP row all open the same name action.
                R.id.tv_title_bar_name,
                R.id.ll_vip,
                R.id.tv_name,
                R.id.tv_name_center -> userEventListener?.onNameClick()

                R.id.item_fans -> userEventListener?.onFansClick()
                R.id.item_comment -> userEventListener?.onCommentClick()
                R.id.to_my_follow_layout -> userEventListener?.onFollowClick()
                R.id.btn_open_vip -> userEventListener?.onOpenVipClick()
                R.id.layout_mine_gift, R.id.siv_mine_gift, R.id.iv_mine_svga -> userEventListener?.onGiftClick()
                R.id.iv_vip, R.id.iv_year_card_vip -> userEventListener?.onVipClick()
                R.id.cl_top_activity_btn -> userEventListener?.onActivityClick()
            }
        }
        SensorsDataAutoTrackHelper.trackViewOnClick(view)
    }

    /**
     * Pull interface the header uses to fetch state on demand; getGuideItem is asked for type 1 by
     * updateVipButtonText and type 4 by updateActivityButton.
     */
    interface MineUserInfoCallback {
        fun onTopHeightChanged(height: Int)
        fun getUserInfo(): User?
        fun getMineConfig(): ThemeConfigModel.MineConfig?
        fun isActivityVisible(): Boolean
        fun getGuideItem(type: Int): AppGuideItemModel?
    }

    /**
     * Both constructors inflate the layout in initView, which must happen before any lazy view
     * field is first read, or findViewById would return null and the non-null cast would throw.
     */
    constructor(context: Context) : super(context) {
        initView(context)
    }

    constructor(context: Context, attrs: AttributeSet) : super(context, attrs) {
        initView(context)
    }

    /**
     * Exposes the background image so a host can load or resize it directly.
     */
    fun getBgImageView(): ImageView {
        return vBg
    }

    /**
     * For a logged-in visitor account, replaces both name views with a login prompt whose wording
     * depends on the stored REGISTER_MODE_ENABLE flag (1 means the login-or-register text,
     * anything else including the default 0 means the login text) and shows the visitor nickname
     * in its own label; otherwise hides that label.
     */
    private fun setGuestInfo(user: User) {
        if (UserSession.isLoggedIn() && UserSession.isVisitorLogin()) {
            if (LegacySpUtil.getInt("REGISTER_MODE_ENABLE", 0) == 1) {
                tvName.setText(R.string.mine_login_or_register)
                tvNameCenter.setText(R.string.mine_login_or_register)
            } else {
                tvName.setText(R.string.mine_login_account)
                tvNameCenter.setText(R.string.mine_login_account)
            }
            tvVisitorName.text = user.getNickName()
            tvVisitorName.visibility = VISIBLE
        } else {
            tvVisitorName.visibility = GONE
        }
    }

    /**
     * Shows the platform level badge from user.platformLevelImg: hides it when the URL is null or
     * empty, returns early when the same URL is already shown, and otherwise loads it as SVGA or
     * as a bitmap.
     */
    private fun setPlatformLevelInfo(user: User) {
        val platformLevelImg = user.platformLevelImg

        if (TextUtils.isEmpty(platformLevelImg)) {
            ivPlatform.visibility = GONE
            return
        }
        // isPlatformIconTagged returned false for empty URLs, but the empty case already returned
        // above, so the non-null assertion holds here.
        if (isPlatformIconTagged(ivPlatform, platformLevelImg!!)) return

        ivPlatform.visibility = VISIBLE
        // The badge sits inside llVip, so the row is made visible before loading.
        llVip.visibility = VISIBLE
        // Clears the previous image so a stale badge is not shown while the new one loads.
        ivPlatform.setImageResource(0)

        if (StringUtils2.isSvgaFile(platformLevelImg)) {
            // SVGA 格式的等级图标
            ivPlatform.setTag(R.id.tag_data, platformLevelImg)
            SvgaImageCache.getInstance().loadSvgaDefault(context, ivPlatform, platformLevelImg)
        } else {
            ImageLoaderHelper.getInstance()
                .loadBitmapCallback(context, platformLevelImg, ImageLoaderOption()) {
                    // A null bitmap means the load failed: a default image is shown and no tag is
                    // set, so the next call retries the URL.
                    if (it == null) {
                        ivPlatform.setImageResource(R.drawable.default_image)
                        ivPlatform.visibility = VISIBLE
                    } else {
                        // Scales the width to keep the bitmap's aspect ratio at a fixed 17dp
                        // height; for example a 60 by 20 bitmap gives a ratio of 3, and at 3 px
                        // per dp the height is 51px, so the width becomes 153px.
                        val r = 1f * it.width / it.height
                        val dp = DisplayUtils.dpToPxCompat(context, 17f)
                        ivPlatform.layoutParams.width = (r * dp.toFloat()).toInt()
                        ivPlatform.setImageBitmap(it)
                        ivPlatform.visibility = VISIBLE
                        ivPlatform.setTag(R.id.tag_data, platformLevelImg)
                    }
                }
        }
    }

    /**
     * Picks VIP card texts, colours and the corner image from the user's membership, checked in
     * priority order year card, then VOD VIP, then experience member, then none, and then lets the
     * guide-driven helpers overwrite parts of the result.
     */
    private fun setVipInfo(user: User) {
        val isVod = user.isVodVip
        val isYearly = user.isYearCardVip

        // This local String shadows the Int field vipTextColor for the rest of the method; its
        // value is parsed with Color.parseColor, so it must be a valid colour string.
        var vipTextColor: String
        var vipDesTextColor: String
        var vipBtnTextColor_: String
        var vipBtnText: String
        var vipTipText: String
        // Default text of the top menu button; only the experience branch changes it here, and
        // updateVipButtonText may replace it again.
        var topMenuBtnText = "立即开通"
        var limitedTimeOfferImg: Int = R.drawable.ic_vip_card_icon

        if (isYearly > 0) {
            // 年费
            vipTextColor = "#2B007B"
            vipBtnTextColor_ = "#cc847AD6"
            vipBtnText = "星辉续费"
            vipDesTextColor = vipBtnTextColor_
            limitedTimeOfferImg = R.drawable.ic_vip_year_card_defalue
            vipTipText = String.format("%s到期", user.yearCardVipEndDate)
        } else if (isVod > 0) {
            // VIP 会员
            vipTextColor = "#8B572A"
            vipBtnTextColor_ = "#cc8B572A"
            vipBtnText = "VIP续费"
            vipDesTextColor = vipBtnTextColor_
            limitedTimeOfferImg = R.drawable.ic_vip_card_defalue
            vipTipText = String.format("%s到期", user.vipEffectiveDate)
        } else if (user.isExperience == 1) {
            // 体验会员
            vipBtnText = "体验会员"
            topMenuBtnText = "开通VIP会员"
            vipTextColor = "#B30D4464"
            vipBtnTextColor_ = "#cc4A8DA0"
            vipDesTextColor = vipBtnTextColor_
            // The experience tip shows the remaining days, for example 5 days gives the text with
            // 5 inserted by the %d format.
            vipTipText = String.format("剩余%d天", user.experienceEndDays)
            limitedTimeOfferImg = R.drawable.ic_experience_vip_card_icon
        } else {
            // 非会员
            vipTextColor = "#CC4A4A4A"
            vipDesTextColor = "#cc4A4A4A"
            // A non-member with a stored VIP effective date has held VIP before, so the renew
            // wording and per-day price are shown instead of the first-purchase wording.
            if (!TextUtils.isEmpty(user.vipEffectiveDate)) {
                vipBtnText = "立即续费VIP"
                vipTipText = "0.26元/天"
            } else {
                vipTipText = "最低8元"
                vipBtnText = "立即开通VIP"
            }
            vipBtnTextColor_ = "#cc4A4A4A"
        }

        // vipLevel 3 switches the badge to the artist icon; any level above 0 shows the badge and
        // 0 or below hides it.
        val level = user.vipLevel
        if (level == 3) {
            ivUserVip.setImageResource(R.drawable.ic_artist_auth)
        } else {
            ivUserVip.setImageResource(R.drawable.ic_vip_people)
        }
        ivUserVip.visibility = if (level > 0) VISIBLE else GONE
        llVip.visibility = VISIBLE
        // VOD and year-card icons are shown independently from their own flags, so both can be
        // visible at once.
        ivVip.visibility = if (isVod > 0) VISIBLE else GONE
        ivYearCardVip.visibility = if (isYearly > 0) VISIBLE else GONE
        tvBtnOpenVip.text = vipBtnText
        tvBtnOpenVip.setTextColor(Color.parseColor(vipTextColor))
        tvTopMenuVipOpenVipBtn.text = topMenuBtnText
        tvVipLongDes.setTextColor(Color.parseColor(vipDesTextColor))
        ivLimitedTimeOffer.setImageResource(limitedTimeOfferImg)

        btnOpenVip.visibility = VISIBLE
        // The status text uses the button colour, not the description colour.
        setVipStatus(vipTipText, vipBtnTextColor_)

        // These three run last so that mission state, guide-item copy and the activity button
        // override the defaults set above; updateVipButtonText replaces tvBtnOpenVip text and the
        // corner image set earlier in this method.
        updateMineGiftIcon()
        updateVipButtonText()
        updateActivityButton()
    }

    /**
     * Sets the VIP status text and its colour; vipBtnTextColor must be a colour string
     * Color.parseColor accepts.
     */
    fun setVipStatus(vipTipText: String, vipBtnTextColor: String){
        tvVipStatus.text = vipTipText
        tvVipStatus.setTextColor(Color.parseColor(vipBtnTextColor))
    }

    /**
     * Restyles names, the top VIP card, the background and the gift entry from UserSession, with
     * the year card checked before VOD VIP; both VIP branches use the VIP gift styles and differ
     * only in card and background images.
     */
    fun applyVipTheme() {
        if (UserSession.isLoggedIn() && UserSession.isYearCardVip()) {
            mineTextRender?.renderGradientText(tvName)
            mineTextRender?.renderGradientText(tvNameCenter)
            mineTextRender?.renderGradientText(tvVisitorName)
            ivTopMenuVipCardBg.setBackgroundResource(R.drawable.tab_mine_year_card_vip_card_bg)
            ivTopMenuVipCardVipIcon.setImageResource(R.drawable.ic_post_top_year_card)
            tvTopMenuVipOpenVipBtn.visibility = GONE
            tvVipStatus.visibility = VISIBLE
            SvgaImageCache.getInstance().loadResourceImage(
                context,
                vBg,
                R.drawable.tab_mine_vip_year_card_bg,
                true
            )
            layoutMineGift.setBackgroundResource(R.drawable.btn_task_sign_shape_vip)
            imgMineGiftInfo.setImageResource(R.drawable.ic_mine_header_gift_vip)
            // Here vipTextColor is the Int field, since this method declares no local of that
            // name.
            textMineGiftInfo.setTextColor(vipTextColor)
            textMineGiftInfo.setShadowLayer(3.0f, 0f, 3f, vipShadowColor)
        } else if (UserSession.isLoggedIn() && UserSession.isVodVip()) {
            mineTextRender?.renderGradientText(tvName)
            mineTextRender?.renderGradientText(tvNameCenter)
            mineTextRender?.renderGradientText(tvVisitorName)
            ivTopMenuVipCardBg.setBackgroundResource(R.drawable.tab_mine_vip_card_bg)
            ivTopMenuVipCardVipIcon.setImageResource(R.drawable.ic_post_top_vip_card)
            tvTopMenuVipOpenVipBtn.visibility = GONE
            tvVipStatus.visibility = VISIBLE
            SvgaImageCache.getInstance().loadResourceImage(
                context,
                vBg,
                R.drawable.tab_mine_vip_bg,
                true
            )
            layoutMineGift.setBackgroundResource(R.drawable.btn_task_sign_shape_vip)
            imgMineGiftInfo.setImageResource(R.drawable.ic_mine_header_gift_vip)
            textMineGiftInfo.setTextColor(vipTextColor)
            textMineGiftInfo.setShadowLayer(3.0f, 0f, 3f, vipShadowColor)
        } else {
            // Logged-in users get the normal rendering first, and a visitor login then overrides
            // it with the fallback rendering; logged-out users get only the fallback.
            if (UserSession.isLoggedIn()) {
                mineTextRender?.renderText(tvName)
                mineTextRender?.renderText(tvNameCenter)
                if (UserSession.isVisitorLogin()) {
                    mineTextRender?.renderFallbackText(tvName)
                    mineTextRender?.renderFallbackText(tvNameCenter)
                }
            } else {
                mineTextRender?.renderFallbackText(tvName)
                mineTextRender?.renderFallbackText(tvNameCenter)
            }
            tvVisitorName.setTextColor(
                ResourcesCompat.getColor(
                    resources,
                    R.color.color_9D9FA8, context.theme
                )
            )
            tvTopMenuVipOpenVipBtn.visibility = VISIBLE
            // The status line stays visible for experience members so their remaining days show;
            // plain non-members have it hidden.
            if (UserSession.isExperienceVip()) {
                tvVipStatus.visibility = VISIBLE
                ivTopMenuVipCardBg.setBackgroundResource(R.drawable.tab_mine_experience_vip_card_bg)
                ivTopMenuVipCardVipIcon.setImageResource(R.drawable.ic_post_top_experience_vip)
            } else {
                tvVipStatus.visibility = GONE
                ivTopMenuVipCardBg.setBackgroundResource(R.drawable.tab_mine_no_vip_card_bg)
                ivTopMenuVipCardVipIcon.setImageResource(R.drawable.ic_post_top_no_vip)
            }

            SvgaImageCache.getInstance()
                .loadResourceImage(context, vBg, R.drawable.tab_mine_not_vip_bg, true)
            imgMineGiftInfo.setImageResource(R.drawable.ic_mine_header_gift)
            layoutMineGift.setBackgroundResource(R.drawable.btn_task_sign_shape)
            textMineGiftInfo.setTextColor(defaultGiftTextColor)
            textMineGiftInfo.setShadowLayer(3.0f, 0f, 3f, normalShadowColor)
        }
    }

    /**
     * Applies a downloaded theme: loads c.backgroundImage as a local file path into vBg, sets
     * nickname gradients and the gift label colours, shadow, background and icon from c.mission,
     * and falls back to session-based styling wherever the config value is missing or cannot be
     * used.
     */
    fun applyMineTheme(c: ThemeConfigModel.MineConfig) {
        val op = ImageLoaderOption.Companion.asBitmap().downloadOnly().animate()
        ImageLoaderHelper.getInstance().loadFileToView(context, vBg, File(c.backgroundImage), op)

        // Mission styling is optional; with no mission every value stays null and each later step
        // takes its default.
        val m = c.mission
        var icon: String? = null
        var text: String? = null
        var textShadow: String? = null
        var bg: Array<String>? = null

        if (m != null) {
            icon = m.icon
            text = m.textColor
            textShadow = m.textShadowColor
            bg = m.backgroundColor
        }

        ViewStyleUtils.setTextGradientFromStrings(tvNameCenter, c.nicknameTextColor)
        ViewStyleUtils.setTextGradientFromStrings(tvVisitorName, c.nicknameTextColor)

        // Only the result for tvName decides the fallback; tvNameCenter and tvVisitorName have
        // already been given the gradient attempt above, and the fallback then renders over them.
        val applied = ViewStyleUtils.setTextGradientFromStrings(tvName, c.nicknameTextColor)
        if (!applied) {
            // Unlike applyVipTheme, this fallback checks VOD VIP only, with no separate year-card
            // case.
            if (UserSession.isLoggedIn() && UserSession.isVodVip()) {
                mineTextRender?.renderGradientText(tvName)
                mineTextRender?.renderGradientText(tvNameCenter)
                mineTextRender?.renderGradientText(tvVisitorName)
            } else {
                if (UserSession.isLoggedIn()) {
                    mineTextRender?.renderText(tvName)
                    mineTextRender?.renderText(tvNameCenter)
                    if (UserSession.isVisitorLogin()) {
                        mineTextRender?.renderFallbackText(tvName)
                        mineTextRender?.renderFallbackText(tvNameCenter)
                    }
                } else {
                    mineTextRender?.renderFallbackText(tvName)
                    mineTextRender?.renderFallbackText(tvNameCenter)
                }
                tvVisitorName.setTextColor(
                    ResourcesCompat.getColor(
                        resources,
                        R.color.color_9D9FA8, context.theme
                    )
                )
            }
        }

        var shadowColor = 0

        // Gift label colours come from the theme when they parse, otherwise from the VIP or normal
        // defaults; the shadow is collected here and applied after the background is set.
        if (UserSession.isLoggedIn() && UserSession.isYearCardVip()) {
            textMineGiftInfo.setTextColor(ViewStyleUtils.parseColorOrDefault(text, vipTextColor))
            shadowColor = ViewStyleUtils.parseColorOrDefault(textShadow, vipShadowColor)
            ivTopMenuVipCardBg.setBackgroundResource(R.drawable.tab_mine_year_card_vip_card_bg)
            ivTopMenuVipCardVipIcon.setImageResource(R.drawable.ic_post_top_year_card)
            tvVipStatus.visibility = VISIBLE
            tvTopMenuVipOpenVipBtn.visibility = GONE
        } else if (UserSession.isLoggedIn() && UserSession.isVodVip()) {
            textMineGiftInfo.setTextColor(ViewStyleUtils.parseColorOrDefault(text, vipTextColor))
            shadowColor = ViewStyleUtils.parseColorOrDefault(textShadow, vipShadowColor)
            ivTopMenuVipCardBg.setBackgroundResource(R.drawable.tab_mine_vip_card_bg)
            ivTopMenuVipCardVipIcon.setImageResource(R.drawable.ic_post_top_vip_card)
            tvVipStatus.visibility = VISIBLE
            tvTopMenuVipOpenVipBtn.visibility = GONE
        } else {
            textMineGiftInfo.setTextColor(
                ViewStyleUtils.parseColorOrDefault(
                    text,
                    defaultGiftTextColor
                )
            )
            shadowColor = ViewStyleUtils.parseColorOrDefault(textShadow, normalShadowColor)

            // Experience members keep both the status line and the open button visible, unlike VIP
            // members, who have the button hidden.
            if (UserSession.isLoggedIn() && UserSession.isExperienceVip()) {
                ivTopMenuVipCardBg.setBackgroundResource(R.drawable.tab_mine_experience_vip_card_bg)
                ivTopMenuVipCardVipIcon.setImageResource(R.drawable.ic_post_top_experience_vip)
                tvVipStatus.visibility = VISIBLE
                tvTopMenuVipOpenVipBtn.visibility = VISIBLE
            } else {
                ivTopMenuVipCardBg.setBackgroundResource(R.drawable.tab_mine_no_vip_card_bg)
                ivTopMenuVipCardVipIcon.setImageResource(R.drawable.ic_post_top_no_vip)
                tvVipStatus.visibility = GONE
                tvTopMenuVipOpenVipBtn.visibility = VISIBLE
            }
        }

        // applyGradientBackground returns false for a missing, empty or unparsable colour list,
        // and only then is a drawable resource used; that call also sets the gift entry's
        // visibility.
        if (!this.applyGradientBackground(layoutMineGift, bg)) {
            if (UserSession.isLoggedIn() && UserSession.isVodVip()) {
                layoutMineGift.setBackgroundResource(R.drawable.btn_task_sign_shape_vip)
            } else layoutMineGift.setBackgroundResource(R.drawable.btn_task_sign_shape)
        }
        textMineGiftInfo.setShadowLayer(3.0f, 0f, 3f, shadowColor)
        if (TextUtils.isEmpty(icon)) {
            if (UserSession.isLoggedIn() && UserSession.isVodVip()) {
                imgMineGiftInfo.setImageResource(R.drawable.ic_mine_header_gift_vip)
            } else imgMineGiftInfo.setImageResource(R.drawable.ic_mine_header_gift)
        } else {
            // A non-empty icon is treated as a local image file path and decoded through
            // BitmapDrawable.
            val mDrawable = BitmapDrawable(context.resources, c.mission.icon)
            imgMineGiftInfo.setImageDrawable(mDrawable)
        }
    }

    /**
     * Collects the views for the given ids in the order given, skipping ids that resolve to no
     * view, so the result can be shorter than ids.
     */
    fun <T : View> findViewsByIds(ids: IntArray): ArrayList<T> {
        val list = ArrayList<T>()
        for (id in ids) {
            val view: T? = findViewById(id)
            if (view != null) list.add(view)
        }
        return list
    }

    /**
     * Reads the shared new-fan message count; any positive value shows the dot and zero or below
     * hides it.
     */
    fun updateFansRedDot() {
        if (AppInfoModel.NEWFANS_MSG_COUNT > 0)
            fansRedDotView.visibility = VISIBLE
        else fansRedDotView.visibility = GONE
    }

    /**
     * Inflates the header layout into this view, sizes the status bar spacer and keeps the fans
     * red dot aligned with itemFans whenever that item moves.
     */
    fun initView(context: Context) {
        LayoutInflater.from(context).inflate(R.layout.layout_mine_tab_user_info, this)
        //修改状态栏高度
        val params = viewSysStatus.layoutParams
            ?: throw NullPointerException("null cannot be cast to non-null type android.view.ViewGroup.LayoutParams")
        params.height = DisplayUtils.getStatusBarHeight(context)
        viewSysStatus.layoutParams = params
        // 添加布局监听
        itemFans.addOnLayoutChangeListener { _, left, top, right, bottom, oldLeft, oldTop, oldRight, oldBottom ->
            // 过滤重复布局事件
            if (left == oldLeft && right == oldRight && top == oldTop && bottom == oldBottom) return@addOnLayoutChangeListener
            updateRedDotPosition()
        }
    }

    /**
     * Returns true only when the badge is visible and its tag_data tag equals url, which tells
     * setPlatformLevelInfo the same image is already loaded; an empty url always returns false.
     */
    fun isPlatformIconTagged(platformIcon: SVGAImageView, url: String): Boolean {
        if (TextUtils.isEmpty(url))
            return false
        else
            return (platformIcon.visibility == View.VISIBLE) && platformIcon.getTag(R.id.tag_data) != null && TextUtils.equals(url, platformIcon.getTag(R.id.tag_data).toString())
    }

    /**
     * Resets the header to the logged-out look: login prompt names, default avatar without cover
     * or VIP frame, zero counts, no VIP badges or head pendant, and the centred name layout.
     */
    fun showLoggedOutState() {
        tvVipStatus.visibility = VISIBLE
        imgTopHeadBg.visibility = GONE
        llVip.visibility = GONE
        ivUserVip.visibility = GONE
        tvName.setText("点击登录")
        tvNameCenter.setText(R.string.mine_login_or_register)
        mineTextRender?.renderFallbackText(tvNameCenter)
        avatarView.setVip(false)
        avatarView.setImageResource(R.drawable.ic_default_logo)
        avatarView.setCover(false)
        followSumView.text = "0"
        tvCommentNum.text = "0"
        tvFansNum.text = "0"

        tvBtnOpenVip.setTextColor(Color.parseColor("#cc4A4A4A"))
        // updateVipButtonText returns false when no type-1 guide item exists, and only then is the
        // fixed open-VIP text written over the session-based text that call set.
        if(!updateVipButtonText()) tvBtnOpenVip.text = "开通VIP"
        updateActivityButton()
        topNameLayout.visibility = GONE
        topNameLayoutCenter.visibility = VISIBLE
        tvNameStatus.visibility = GONE
        tvNameStatusCenter.visibility = GONE
        vMemberInfo.visibility = VISIBLE
    }

    /**
     * Places the red dot near the right edge of itemFans: leftMargin is the item's window x plus
     * its width minus 14dp, for example 300 + 120 - 42 = 378px at 3 px per dp; the window x is
     * used directly as a margin in this layout.
     */
    fun updateRedDotPosition() {
        val location = IntArray(2)
        itemFans.getLocationInWindow(location)
        // 获取布局参数
        val params = fansRedDotView.layoutParams as FrameLayout.LayoutParams
        // 设置水平位置到文本控件的右侧
        params.leftMargin =
            location[0] + itemFans.width - DisplayUtils.dpToPxCompat(context, 14f)
        params.topMargin = DisplayUtils.dpToPxCompat(context, 0f)
        fansRedDotView.layoutParams = params
    }

    /**
     * 更新顶部活动按钮
     */
    fun updateActivityButton() {
        // Guide item type 4 drives the activity button; without a callback or item, the button is
        // hidden.
        val guideItem = mineUserInfoCb?.getGuideItem(4)

        guideItem?.let {
            clTopActivityBtn.visibility = VISIBLE
            ImageLoaderHelper.getInstance()
                .loadBitmapCallback(context, it.backgroundImg, ImageLoaderOption().withPlaceholderRes(
                    com.veldato.maiduidui.R.drawable.ic_activity_card)) { bitmap ->
                    if (mineUserInfoCb?.isActivityVisible() == true) {
                        val bg = BitmapDrawable(resources, bitmap)
                        clTopActivityBtn.background = bg
                    }
                }
            ImageLoaderHelper.getInstance().loadImageWithOption(
                context,
                ivTopActivityIcon,
                it.descriptionIcon,
                ImageLoaderOption().withPlaceholderRes(com.veldato.maiduidui.R.drawable.ic_mine_shop)
            )
            tvTopActivityContent.text = it.copywriting
            tvTopActivityDes.text = it.bottomDescription
        } ?: run {
            clTopActivityBtn.visibility = GONE
        }
    }


    /**
     * Registers a one-time listener that, once lpMineTop has a positive measured height, sets
     * vBg's height to that height minus half the menu height and reports it; for example 900px
     * minus 200 / 2 gives 800px.
     */
    fun setupLayoutListener() {
        lpMineTop.addOnLayoutChangeListener(object : OnLayoutChangeListener {
            override fun onLayoutChange(
                v: View, left: Int, top: Int, right: Int, bottom: Int,
                oldLeft: Int, oldTop: Int, oldRight: Int, oldBottom: Int
            ) {
                // Early passes with no measured height are skipped and the listener stays
                // registered until a real height arrives.
                if (lpMineTop.measuredHeight <= 0) return

                val h = lpMineTop.measuredHeight - layoutMineMenu.measuredHeight / 2
                val params = vBg.layoutParams
                params.height = h
                vBg.layoutParams = params

                mineUserInfoCb?.onTopHeightChanged(h)
                // Removed after the first useful pass, so later size changes of the top section do
                // not resize vBg.
                lpMineTop.removeOnLayoutChangeListener(this)
            }
        })
    }

    /**
     * Binds a logged-in user: picks the name layout, name, avatar, counts, review markers and head
     * pendant, then delegates to the VIP, platform badge, guest and gift helpers.
     */
    fun setInfo(info: User) {
        // The gift entry's visibility follows TabManager.isSearchVisible here, and
        // updateMineGiftIcon below may change it again.
        layoutMineGift.visibility = if (TabManager.isSearchVisible()) VISIBLE else GONE
        val platformLevelImg = info.platformLevelImg
        if (info.isVodVip <= 0 && TextUtils.isEmpty(platformLevelImg)) {
            topNameLayoutCenter.visibility = VISIBLE
            topNameLayout.visibility = GONE
        } else {
            topNameLayoutCenter.visibility = GONE
            topNameLayout.visibility = VISIBLE
        }

        // Falls back to realName when nickName is null or empty.
        if (TextUtils.isEmpty(info.nickName)) {
            tvName.text = info.realName
            tvNameCenter.text = info.realName
        } else {
            tvName.text = info.nickName
            tvNameCenter.text = info.nickName
        }

        ImageLoaderHelper.getInstance().loadImageWithOption(
            context, avatarView, info.headimgurl,
            ImageLoaderOption().withPlaceholderRes(R.drawable.ic_default_logo)
        )

        followSumView.text = LiveUtils.formatCountWShort(info.followQty.toLong())
        // The third count shows posts plus post comments; for example 12 posts and 30 comments
        // show 42 before short formatting.
        tvCommentNum.text =
            LiveUtils.formatCountWShort((info.postQty + info.postCommentQty).toLong())
        tvFansNum.text = LiveUtils.formatCountWShort(info.fansQty.toLong())

        var hasAvatar = false
        var hasName = false
        val memberInfoApproves = info.memberInfoApproves
        // Review entries of type 0 concern the avatar and type 1 the nickname; status 0 marks a
        // pending review. When several entries share a type, the last one decides, and a type with
        // no entry clears its marker.
        if (!memberInfoApproves.isNullOrEmpty()) {
            for (e in memberInfoApproves!!) {
                if (e.type == 0) {
                    hasAvatar = true
                    if (e.status == 0) avatarView.setCover(true) else avatarView.setCover(false)
                }
                if (e.type == 1) {
                    hasName = true
                    if (e.status == 0) {
                        tvNameStatus.visibility = VISIBLE
                        tvNameStatusCenter.visibility = VISIBLE
                    } else {
                        tvNameStatus.visibility = GONE
                        tvNameStatusCenter.visibility = GONE
                    }
                }
            }
            if (!hasAvatar) avatarView.setCover(false)
            if (!hasName) {
                tvNameStatus.visibility = GONE
                tvNameStatusCenter.visibility = GONE
            }
        } else {
            avatarView.setCover(false)
            tvNameStatus.visibility = GONE
            tvNameStatusCenter.visibility = GONE
        }

        val headPendantUrl = info.headPendantUrl
        if (TextUtils.isEmpty(headPendantUrl)) {
            imgTopHeadBg.visibility = GONE
        } else {
            imgTopHeadBg.visibility = VISIBLE
            SvgaImageCache.getInstance()
                .loadImageWithResId(context, imgTopHeadBg, headPendantUrl, -1)
        }

        // setVipInfo and setPlatformLevelInfo run before setGuestInfo, so for a visitor login the
        // name views end with the login prompt rather than the nickname set above.
        vMemberInfo.visibility = VISIBLE

        setVipInfo(info)
        setPlatformLevelInfo(info)

        // 埋点：Vip展示
        userEventListener?.onTrack("vip_buy_btn_show")

        // 游客
        setGuestInfo(info)
        // Runs again after setVipInfo already called it, so the gift entry reflects the visibility
        // set at the top of this method and the final guest state.
        updateMineGiftIcon()
    }

    /**
     * Recolours the count numbers and titles from the current theme config; call after the config
     * or membership changes.
     */
    fun refreshTextColors() {
        updateNumTextColor()
        updateNumTitleColor()
    }

    /**
     * Number colour comes from config.number.numberColor when present and parsable, otherwise from
     * the default text colour; the same colour is applied to every view in numTextView.
     */
    fun updateNumTextColor() {
        // 1. 获取外部传入的配置（Theme配置）
        val config = mineUserInfoCb?.getMineConfig()

        // 2. 先获取 Context 中默认的颜色 (res/values/color.xml)
        val defaultColor = ColorResolver.resolveColor(context, R.color.def_t2_text_color)

        // 3. 使用 ?.let，如果 config 不为空，则尝试解析，否则使用默认值
        val color = config?.number?.let { config ->
            ViewStyleUtils.parseColorOrDefault(config.numberColor, defaultColor)
        } ?: defaultColor

        numTextView.forEach { tv ->
            tv.setTextColor(color)
        }
    }

    /**
     * Title colour comes from config.number.textColor when present and parsable; the default is
     * the secondary colour for logged-in VOD VIP users and the primary colour otherwise.
     */
    fun updateNumTitleColor() {
        // 1. 获取外部传入的配置（Theme配置）
        val config = mineUserInfoCb?.getMineConfig()

        // 2. 先获取 Context 中默认的颜色 (res/values/color.xml)
        val defaultColor =
            if (UserSession.isLoggedIn() && UserSession.isVodVip()) ContextCompat.getColor(
                context,
                R.color.def_t3_text_color
            )
            else ContextCompat.getColor(context, R.color.def_t2_text_color)

        // 3. 使用 ?.let，如果 config 不为空，则尝试解析，否则使用默认值
        val color = config?.number?.let { config ->
            ViewStyleUtils.parseColorOrDefault(config.textColor, defaultColor)
        } ?: defaultColor

        numTitleView.forEach { tv ->
            tv.setTextColor(color)
        }
    }

    /**
     * Chooses the gift entry content from the shared mission state, checked in priority order:
     * reward ready to claim, newbie guide, mission-centre guide, logged in and already signed in,
     * then everything else. Visitor logins hide the entry entirely.
     */
    fun updateMineGiftIcon() {
        if (UserSession.isVisitorLogin()) {
            layoutMineGift.visibility = GONE
            ivMineSvga.visibility = GONE
            return
        }
        var shouldFallback = false
        val missionInfo = MemberMissionManager.getInstance().missionInfo

        // Each flag is false when missionInfo is null; hasBig is false too because the safe call
        // yields null, which counts as empty.
        val canAccept = missionInfo != null && missionInfo.hasAwardAccept == 1
        val hasNewbie = missionInfo != null && missionInfo.hasNewbieMission == 1
        val hasBig = !TextUtils.isEmpty(missionInfo?.missionCentreGuide?.bigIconUrl)
        val noSigned = missionInfo != null && missionInfo.hasSignIn == 0
        val hasMission = missionInfo != null && missionInfo.hasMission == 1
        val newBieGuide = missionInfo?.newbieMissionGuide

        // 动画
        if (canAccept) {
            layoutMineGift.visibility = INVISIBLE
            if (TabManager.isSearchVisible()) {
                ivMineSvga.visibility = VISIBLE
                SvgaImageCache.getInstance()
                    .loadSvgaNoCallback(context, ivMineSvga, "mine_mission_unget_anim.svga", true)
            } else {
                ivMineSvga.setTag(R.id.svg_stop_paly, true)
                ivMineSvga.D(true)
                ivMineSvga.m()
                ivMineSvga.visibility = GONE
            }
            shouldFallback = true
        } else if (hasNewbie && newBieGuide != null) {
            layoutMineGift.visibility = if (TabManager.isSearchVisible()) VISIBLE else GONE
            ivMineSvga.visibility = INVISIBLE
            ivMineSvga.setTag(R.id.svg_stop_paly, true)
            ivMineSvga.D(true)
            ivMineSvga.m()
            textMineGiftInfo.text = newBieGuide.copywriting
            SvgaImageCache.getInstance()
                .loadImageCircle(context, imgMineGiftInfo, newBieGuide.smallIconUrl)
            shouldFallback = false
        } else if (hasBig && missionInfo!!.missionCentreGuide != null) {
            layoutMineGift.visibility = if (TabManager.isSearchVisible()) VISIBLE else GONE
            ivMineSvga.visibility = INVISIBLE
            ivMineSvga.setTag(R.id.svg_stop_paly, true)
            ivMineSvga.D(true)
            ivMineSvga.m()
            val missionCentreGuide = missionInfo.missionCentreGuide
            textMineGiftInfo.text = missionCentreGuide.copywriting
            SvgaImageCache.getInstance()
                .loadImageCircle(context, imgMineGiftInfo, missionCentreGuide.smallIconUrl)
            // Returns early, so the fallback below never replaces the guide icon just loaded.
            return
        } else if (UserSession.isLoggedIn() && !noSigned) {
            if (hasMission) {
                layoutMineGift.visibility = if (TabManager.isSearchVisible()) VISIBLE else GONE
                ivMineSvga.visibility = INVISIBLE
                ivMineSvga.setTag(R.id.svg_stop_paly, true)
                textMineGiftInfo.text = "做任务领奖励"
            } else {
                layoutMineGift.visibility = if (TabManager.isSearchVisible()) VISIBLE else GONE
                ivMineSvga.visibility = INVISIBLE
                ivMineSvga.setTag(R.id.svg_stop_paly, true)
                textMineGiftInfo.text = if (UserSession.isLoggedIn()) "任务中心" else "签到有奖"
            }
            shouldFallback = true
        } else {
            textMineGiftInfo.text = "签到有奖"
            layoutMineGift.visibility = INVISIBLE
            if (TabManager.isSearchVisible()) {
                ivMineSvga.visibility = VISIBLE
                SvgaImageCache.getInstance()
                    .loadSvgaNoCallback(context, ivMineSvga, "mine_mission_unsign_anim.svga", true)
            } else {
                ivMineSvga.setTag(R.id.svg_stop_paly, true)
                ivMineSvga.D(true)
                ivMineSvga.m()
                ivMineSvga.visibility = GONE
            }
            shouldFallback = true
        }

        // Branches that did not load a guide icon use the theme mission icon, decoded as a local
        // file path, or the VIP or normal default gift drawable.
        if (shouldFallback) {
            val config = mineUserInfoCb?.getMineConfig()

            if (config?.mission != null && !TextUtils.isEmpty(config.mission.icon)) {
                val mDrawable = BitmapDrawable(context.resources, config.mission.icon)
                imgMineGiftInfo.setImageDrawable(mDrawable)
            } else {
                if (UserSession.isLoggedIn() && UserSession.isVodVip()) {
                    imgMineGiftInfo.setImageResource(R.drawable.ic_mine_header_gift_vip)
                } else imgMineGiftInfo.setImageResource(R.drawable.ic_mine_header_gift)
            }
        }
    }

    /**
     * Fills the VIP card button, description and corner image. With a type-1 guide item, its copy
     * and icon win and the method returns true; otherwise texts and images come from UserSession
     * membership, the description is cleared, and it returns false.
     */
    fun updateVipButtonText(): Boolean {
        val userInfo = mineUserInfoCb?.getUserInfo()
        val guideItem = mineUserInfoCb?.getGuideItem(1)

        if (guideItem != null) {
            tvBtnOpenVip.text = guideItem.copywriting
            tvVipLongDes.text = guideItem.bottomDescription

            var limitedTimeOfferImg = R.drawable.ic_vip_card_icon
            var vipTextColor = "#cc4A4A4A" // 默认颜色
            var vipBtnText = "立即开通"

            // 处理VIP状态相关UI
            userInfo?.let { user ->
                when {
                    user.isYearCardVip > 0 -> {
                        limitedTimeOfferImg = R.drawable.ic_vip_year_card_defalue
                        vipTextColor = "#cc847AD6"
                    }

                    user.isVodVip > 0 -> {
                        limitedTimeOfferImg = R.drawable.ic_vip_card_defalue
                        vipTextColor = "#cc8B572A"
                    }

                    user.isExperience == 1 -> {
                        limitedTimeOfferImg = R.drawable.ic_experience_vip_card_icon
                        vipBtnText = "开通VIP会员"
                        vipTextColor = "#cc4A8DA0"
                    }
                }
            }
            // 去掉首尾空白后判断按钮文案是否为空
            val text = guideItem.buttonTest
            // Trims characters at or below a space from both ends by index to test whether
            // buttonTest has visible text. For example two leading spaces, two letters and one
            // trailing space end with startIndex 2 and endIndex 3, which is non-empty; an empty or
            // all-space text yields an empty range, and the state text vipBtnText is used instead.
            var startIndex = 0
            var endIndex = text.length - 1
            var foundNonSpace = false
            while (startIndex <= endIndex) {
                val char = if (!foundNonSpace) text[startIndex] else text[endIndex]
                val isSpace = char.compareTo(' ') <= 0

                if (!foundNonSpace) {
                    if (isSpace) startIndex++ else foundNonSpace = true
                } else {
                    if (isSpace) endIndex-- else break
                }
            }
            tvTopMenuVipOpenVipBtn.text =
                if (text.subSequence(startIndex, endIndex + 1).toString() != "") guideItem.buttonTest else vipBtnText
            tvVipLongDes.setTextColor(Color.parseColor(vipTextColor))
            // Loads the guide's corner icon and passes along the membership drawable chosen above.
            SvgaImageCache.getInstance()
                .loadImageWithSize(
                    context,
                    ivLimitedTimeOffer,
                    guideItem.lowerLeftIcon,
                    limitedTimeOfferImg
                )
            return true
        } else {
            // 获取用户VIP状态
            val isYearCardVip = UserSession.isYearCardVip()
            val isVodVip = UserSession.isVodVip()
            val isExperienceVip = UserSession.isExperienceVip()

            var limitedTimeOfferImg = R.drawable.ic_vip_card_icon
            // Default wording for users who have held VIP before; it becomes the open wording only
            // when no VIP effective date is stored.
            var vipBtnText = "立即续费VIP"

            // 处理VIP状态相关UI
            if (isYearCardVip) {
                limitedTimeOfferImg = R.drawable.ic_vip_year_card_defalue
                vipBtnText = "星辉续费"
            } else if (isVodVip) {
                limitedTimeOfferImg = R.drawable.ic_vip_card_defalue
            } else if (isExperienceVip) {
                limitedTimeOfferImg = R.drawable.ic_experience_vip_card_icon
                vipBtnText = "体验会员"
            } else if (TextUtils.isEmpty(UserSession.getVipEffectiveDate())) {
                vipBtnText = "立即开通VIP"
            }

            tvVipLongDes.text = ""
            tvBtnOpenVip.text = vipBtnText
            ivLimitedTimeOffer.setImageResource(limitedTimeOfferImg)
            return false
        }
    }

    /**
     * Sets view visibility from TabManager.isSearchVisible, then tries to set a background from bg
     * colour strings with 10dp radii on the left corners only. Returns false for a null or empty
     * list or any unparsable colour, leaving the background unchanged for the caller to replace.
     */
    fun applyGradientBackground(view: View, bg: Array<String>?): Boolean {
        view.visibility = if (TabManager.isSearchVisible()) VISIBLE else GONE
        if (bg == null || bg.size <= 0) {
            return false
        } else {
            return try {
                val size = bg.size
                val colors = IntArray(size)
                // Color.parseColor throws on a malformed string, which the catch below turns into
                // false.
                for (i in 0..<size) {
                    colors[i] = Color.parseColor(bg[i])
                }

                // 10dp becomes 30px at 3 px per dp, used for both axes of each rounded corner.
                val r = DisplayUtils.dpToPx(view.context, 10f)
                // 1. 使用 FloatArray 适配 Kotlin，要求长度为 8
                // [左上x, 左上y, 右上x, 右上y, 右下x, 右下y, 左下x, 左下y]
                // 左上和左下设为半径值，右上右下设为 0
                val cornerRadii = floatArrayOf(
                    r.toFloat(), r.toFloat(), // top-left
                    0f, 0f,                                         // top-right
                    0f, 0f,                                         // bottom-right
                    r.toFloat(), r.toFloat()  // bottom-left
                )
                // 2. 创建 GradientDrawable
                val gradientDrawable = if (size >= 2) {
                    val orientation =
                        GradientDrawable.Orientation.LEFT_RIGHT // 从左到右的渐变
                    GradientDrawable(orientation, colors)
                } else {
                    // 纯色模式（兼容只有一种颜色的情况）
                    GradientDrawable().apply {
                        setColor(colors[0])
                    }
                }

                // 3. 设置圆角
                gradientDrawable.cornerRadii = cornerRadii
                // 4. 应用背景
                DrawableUtils.applyBackground(view, gradientDrawable)
                true
            } catch (e: Exception) {
                e.printStackTrace()
                false
            }
        }
    }

}
