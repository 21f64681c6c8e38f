/*
 * A bottom action bar for the video-on-demand detail page with five buttons: collection, comment,
 * TV share, download and share video. bind stores a page style and a content model, then
 * applyStyle recolors the bar, loads its icons and decides whether download is shown;
 * onThemeUpdate reruns the same pass. Scrolling is handled separately: onScrolled and expand go
 * through animateExpand, which animates the view's own scrollY to slide the bar out below or back
 * in, while applyHeadOffset moves translationY. Button taps are forwarded to the ActionListener,
 * and collection taps are throttled first.
 */
package com.veldato.maiduidui.view.vod

import android.animation.ValueAnimator
import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.view.animation.DecelerateInterpolator
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView
import androidx.annotation.ColorRes
import androidx.recyclerview.widget.RecyclerView
import theme.ColorResolver
import com.veldato.maiduidui.R
import com.veldato.maiduidui.common.view.FastRatioFrameLayout2
import com.veldato.maiduidui.core.modules.image_loader.ImageLoaderHelper
import com.veldato.maiduidui.core.modules.image_loader.ImageLoaderOption
import com.veldato.maiduidui.libs.repository.model.VideoContentModel
import com.veldato.maiduidui.libs.skin_loader.loader.SkinPage
import com.veldato.maiduidui.model.bean.VodPageStyleBean
import com.veldato.maiduidui.util.UserSession
import com.veldato.maiduidui.view.VideoPlayHeadView
import app.download5.FileSizeFormatter
import kotlin.jvm.JvmOverloads
import app.skin2.ThemeChangeListener
import app.util5.ClickThrottle
import app.util5.DisplayUtils
import app.util5.DrawableUtils
import app.util5.LegacySpUtil

/**
* 点播详情页滚动操作栏视图
* 包含评论、分享、下载、收藏等按钮
*/
class VodDetailScrollMenuBarView
    @JvmOverloads
    constructor(
        context: Context,
        attrs: AttributeSet? = null,
    ) : FrameLayout(context, attrs),
        ThemeChangeListener {
    // Set by bind and read by applyStyle and refreshCollectionState; null means default colors and
    // drawables are used.
    private var pageStyle: VodPageStyleBean? = null
    private var videoContent: VideoContentModel? = null

    // =================== Listeners ===================
    interface ActionListener {
        fun onCollectionClick()

        fun onCommentClick(view: View?)

        fun onTvShareClick()

        fun onDownClick()

        fun onShareVideoClick()
    }

    // Receives every button tap; while it is null, taps do nothing.
    var listener: ActionListener? = null

    private val imgMenuBarBg by lazy { findViewById<ImageView>(R.id.img_menu_bar_bg) }
    private val layoutVodDetailActionBar by lazy { findViewById<FastRatioFrameLayout2>(R.id.layout_vod_detail_action_bar) }

    private val imgCollection by lazy { findViewById<ImageView>(R.id.img_vod_detail_action_collection) }
    private val textCollection by lazy { findViewById<TextView>(R.id.text_vod_detail_action_collection) }

    private val imgComment by lazy { findViewById<ImageView>(R.id.img_vod_detail_action_comment) }
    private val textComment by lazy { findViewById<TextView>(R.id.text_vod_detail_action_comment) }

    private val imgTvShare by lazy { findViewById<ImageView>(R.id.img_vod_detail_action_tv_share) }
    private val textTvShare by lazy { findViewById<TextView>(R.id.text_vod_detail_action_tv_share) }

    private val imgDown by lazy { findViewById<ImageView>(R.id.img_vod_detail_action_down) }
    private val textDown by lazy { findViewById<TextView>(R.id.text_vod_detail_action_down) }

    private val imgShareVideo by lazy { findViewById<ImageView>(R.id.img_vod_detail_action_share_video) }
    private val textShareVideo by lazy { findViewById<TextView>(R.id.text_vod_detail_action_share_video) }

    private val layoutCollection by lazy { findViewById<View>(R.id.layout_vod_detail_action_collection) }
    private val layoutComment by lazy { findViewById<View>(R.id.layout_vod_detail_action_comment) }
    private val layoutTvShare by lazy { findViewById<View>(R.id.layout_vod_detail_action_tv_share) }
    private val layoutDown by lazy { findViewById<View>(R.id.layout_vod_detail_action_down) }
    private val layoutShareVideo by lazy { findViewById<View>(R.id.layout_vod_detail_action_share_video) }

    // VIP提示图标(下载按钮根据缓存类型显示不同VIP图标)
    private val toVodDownloadVipTips by lazy { findViewById<ImageView>(R.id.to_vod_download_btn_vip) }

    // The running slide animation, if any; it is cancelled and replaced on each change of
    // direction.
    private var scrollAnimator: ValueAnimator? = null
    private val animationDuration = 300L
    // The action bar's bottom margin from the layout, captured once in init; it is used to compute
    // how far the bar must scroll to leave the view.
    private var actionBarBottomMargin = 0
    // The last head offset written into translationY; 0 means none has been applied yet.
    private var headOffset = 0

    // The layout must be inflated first, because every lazy view property calls findViewById on
    // the inflated children. The cast requires the action bar's layout params to be FrameLayout
    // params. Corners start disabled; applyStyle enables them only when a background image is
    // ready.
    init {
        LayoutInflater.from(context).inflate(R.layout.view_vod_detail_episode_action_bar, this, true)
        val lp = layoutVodDetailActionBar.layoutParams
        actionBarBottomMargin = (lp as FrameLayout.LayoutParams).bottomMargin

        layoutCollection.setOnClickListener { onCollectionClick() }
        layoutComment.setOnClickListener { onCommentClick(it) }
        layoutTvShare.setOnClickListener { onTvShareClick() }
        layoutDown.setOnClickListener { onDownClick() }
        layoutShareVideo.setOnClickListener { onShareVideoClick() }
        layoutVodDetailActionBar.roundRadius = DisplayUtils.dpToPx(context, 30f).toFloat()
        layoutVodDetailActionBar.disableAllCorners()
    }

    fun bind(
        pageStyle: VodPageStyleBean?,
        videoContent: VideoContentModel?
    ) {
        this.pageStyle = pageStyle
        this.videoContent = videoContent
        applyStyle()
    }

    override fun onThemeUpdate() {
        applyStyle()
    }

    // Runs on every bind and theme change, so each branch sets all the state it needs rather than
    // relying on earlier calls.
    private fun applyStyle() {
        val defaultBgColor =
            ColorResolver.resolveColor(
                context,
                R.color.biz_vod_detail_action_bar_bg,
            )
        val defaultTextColor =
            ColorResolver.resolveColor(
                context,
                R.color.biz_vod_detail_action_bar_text,
            )
        // This is evaluated once and shared by all icons, so the styled icons are used together or
        // not at all.
        val iconStyleAvailable = hasReadyIcons()
        val bgImage = pageStyle?.menuBarBgImage
        // With a ready background image, the bar's rounded corners clip the image and the solid
        // color is cleared. Otherwise a 30dp rounded solid drawable is painted with the style's
        // color, or the skin default when there is no style.
        if (bgImage?.isReady() == true) {
            layoutVodDetailActionBar.enableAllCorners()
            imgMenuBarBg.setBackgroundColor(android.graphics.Color.TRANSPARENT)
            ImageLoaderHelper.getInstance().loadFileToView(
                context,
                imgMenuBarBg,
                bgImage.file,
                ImageLoaderOption.Companion.asBitmap().fitCenter(),
            )
        } else {
            layoutVodDetailActionBar.disableAllCorners()
            DrawableUtils.applyBackground(
                imgMenuBarBg,
                DrawableUtils.strokedRoundedSolid(
                    context,
                    pageStyle?.calculateCopywritingColor(1f, defaultBgColor) ?: defaultBgColor,
                    0f,
                    DisplayUtils.dpToPx(context, 30f).toFloat(),
                ),
            )
        }
        // The same color goes to all five labels, taken from pageStyle.getBgColor with the skin
        // text color as its default.
        val finalTextColor = pageStyle?.getBgColor(defaultTextColor) ?: defaultTextColor
        textCollection.setTextColor(finalTextColor)
        textComment.setTextColor(finalTextColor)
        textTvShare.setTextColor(finalTextColor)
        textDown.setTextColor(finalTextColor)
        textShareVideo.setTextColor(finalTextColor)
        // 设置评论数
        videoContent?.let { item ->
            textComment?.text = FileSizeFormatter.formatTime(item.commentNum.toLong())
        }
        // 设置收藏状态
        refreshCollectionState()
        // 设置图标资源
        bindIcon(imgComment, iconStyleAvailable, pageStyle?.commentIcon, R.drawable.ic_vod_detail_comment_video, R.color.biz_vod_detail_action_bar_tint)
        bindIcon(imgTvShare, iconStyleAvailable, pageStyle?.tvShareImage, R.drawable.ic_vod_detail_tv_share, R.color.biz_vod_detail_action_bar_tint)
        bindIcon(imgDown, iconStyleAvailable, pageStyle?.downloadIcon, R.drawable.ic_vod_detail_down_video, R.color.biz_vod_detail_action_bar_tint)
        bindIcon(imgShareVideo, iconStyleAvailable, pageStyle?.shareIcon, R.drawable.ic_vod_detail_share_video, R.color.biz_vod_detail_action_bar_tint)

        // 设置下载按钮和vip图标
        val sceneDes = videoContent?.cacheType ?: 0
        // 默认VIP图标
        toVodDownloadVipTips.setImageResource(R.drawable.icon_episode_vip)
        // 根据缓存类型控制显示/隐藏下载按钮
        if (UserSession.isLoggedIn() && sceneDes == 3) { // 展示下载按钮，并将VIP图标替换为年费VIP图标
            layoutDown.visibility = View.VISIBLE
            toVodDownloadVipTips.setImageResource(R.drawable.icon_episode_year_vip)
        } else if (UserSession.isLoggedIn() && sceneDes == 2) { // 展示下载按钮
            layoutDown.visibility = View.VISIBLE
        } else if (UserSession.isLoggedIn() && sceneDes == 1) { // 展示下载按钮
            layoutDown.visibility = View.VISIBLE
        } else {
            // 隐藏下载按钮
            layoutDown.visibility = View.GONE
        }
    }

    // True only when collection background data exists and all four other icons are ready; if one
    // is missing, every icon falls back.
    private fun hasReadyIcons(): Boolean =
        pageStyle?.hasCollectionBgData() == true &&
            pageStyle?.commentIcon?.isReady() == true &&
            pageStyle?.tvShareImage?.isReady() == true &&
            pageStyle?.downloadIcon?.isReady() == true &&
            pageStyle?.shareIcon?.isReady() == true

    // Picks one of three looks. With styling and a ready config, the remote file is loaded with
    // the fallback drawable as placeholder and the filters and skin tint are cleared. With no page
    // style, the plain fallback drawable is used with the skin tint resource. With a style whose
    // icons are not all ready, the fallback is tinted with the style's color.
    private fun bindIcon(
        imageView: ImageView?,
        hasStyling: Boolean,
        config: VodPageStyleBean.ConfigItem?,
        fallbackRes: Int,
        @ColorRes skinTintRes: Int,
    ) {
        if (hasStyling && config?.isReady() == true) {
            imageView?.clearColorFilter()
            imageView?.alpha = 1f
            ImageLoaderHelper.getInstance().loadFileToView(
                context,
                imageView,
                config.file,
                ImageLoaderOption.Companion.asBitmap().placeholderRes(fallbackRes),
            )
            SkinPage.applyImageSkin(imageView, 0)
            SkinPage.fromView(imageView)?.applyTintSkin(imageView, 0)
        } else {
            // Each branch resets the color filter and alpha itself, because the same ImageView may
            // have been bound through another branch earlier.
            if (pageStyle == null) {
                imageView?.setImageResource(fallbackRes)
                imageView?.clearColorFilter()
                imageView?.alpha = 1f
                SkinPage.applyImageSkin(imageView, fallbackRes)
                SkinPage.fromView(imageView)?.applyTintSkin(imageView, skinTintRes)
            } else {
                // The tint comes from pageStyle.getBgColor, with the resolved skin tint color as
                // its default.
                val fallbackColor =
                    pageStyle?.let {
                        it.getBgColor(ColorResolver.resolveColor(context, skinTintRes))
                    } ?: ColorResolver.resolveColor(context, skinTintRes)
                imageView?.setColorFilter(fallbackColor)
                imageView?.alpha = 1f
                SkinPage.applyImageSkin(imageView, fallbackRes)
                SkinPage.fromView(imageView)?.applyTintSkin(imageView, 0)
                // The same color is used for both pressed and normal states, so pressing does not
                // change the icon's tint.
                imageView?.imageTintList = DrawableUtils.pressedColorStateList(fallbackColor, fallbackColor)
            }
        }
    }

    // Shifts the bar up by the scroll offset plus the height of the head's like area, or the VIP
    // ad area if the like area is 0. For example, a like height of 120 and offsetPx -40 give
    // headOffset 80 and translationY -80.
    fun applyHeadOffset(
        headView: VideoPlayHeadView?,
        offsetPx: Int,
    ) {
        val likeLayoutHeight = headView?.likeLayoutHeight ?: 0
        val vipAdLayoutHeight = headView?.vipAdLayoutHeight ?: 0
        val scrollDistance = if (likeLayoutHeight > 0) likeLayoutHeight else vipAdLayoutHeight
        // With neither area present, nothing is moved unless an earlier offset must be updated.
        if (likeLayoutHeight <= 0 && vipAdLayoutHeight <= 0 && headOffset == 0) return
        val newOffset = offsetPx + scrollDistance
        // Skips writing when the offset stays at zero.
        if (headOffset != 0 || newOffset != 0) {
            headOffset = newOffset
            translationY = -headOffset.toFloat()
        }
    }

    fun isMenuBarVisible() = visibility == View.VISIBLE

    private var menuExpanded = false

    // Reads the stored switch, which defaults to 1; the bar is visible only when it is 1 and the
    // session is not in youth or visitor mode.
    fun updateVisibility() {
        val vodFunctionButtonSwitch = LegacySpUtil.getInt("VOD_FUNCTION_BUTTON_SWITCH", 1)
        this.visibility =
            if (vodFunctionButtonSwitch == 1 && !UserSession.isYouthOrVisitorMode()) {
                View.VISIBLE
            } else {
                View.GONE
            }
    }

    // Positive dy collapses the bar and negative dy expands it; dy of 0 leaves it unchanged.
    fun onScrolled(
        recyclerView: RecyclerView,
        dx: Int,
        dy: Int,
    ) {
        if (dy > 0) {
            animateExpand(false)
        } else if (dy < 0) {
            animateExpand(true)
        }
    }

    fun expand() {
        animateExpand(true)
    }

    fun hide() {
        this.visibility = View.GONE
    }

    // Refreshes only the collection icon and label from the current videoContent, without
    // rerunning the rest of applyStyle.
    fun refreshCollection() {
        refreshCollectionState()
    }

    // The checked or unchecked styled icon is chosen only when collection style data and all icons
    // are ready; otherwise bindIcon receives null and uses the selected or unselected fallback
    // drawable.
    private fun refreshCollectionState() {
        val fallbackRes = R.color.biz_vod_detail_action_bar_tint
        val hasCollectionStyle = pageStyle?.hasCollectionBgData() == true
        val collectionVod = videoContent?.isCollectionVod == true
        val hasReadyIcons = hasReadyIcons()
        val collectionConfig =
            if (hasCollectionStyle && hasReadyIcons) {
                if (collectionVod) {
                    pageStyle?.collectIconChecked
                } else {
                    pageStyle?.collectIconUnChecked
                }
            } else {
                null
            }
        val fallbackIconRes = if (collectionVod) R.drawable.ic_collected_selected else R.drawable.ic_vod_detail_collection_video
        bindIcon(imgCollection, hasReadyIcons, collectionConfig, fallbackIconRes, fallbackRes)
        // 更新文字显示
        textCollection.setText(
            if (collectionVod) {
                R.string.collected
            } else {
                R.string.collect
            },
        )
    }

    // A call in the same direction as a running animation is ignored. Any other call cancels it
    // and starts from the current scrollY, so a reversal midway continues from where the bar is.
    private fun animateExpand(
        expand: Boolean,
    ) {
        if (expand == menuExpanded && scrollAnimator?.isRunning == true) {
            return
        }
        scrollAnimator?.cancel()
        scrollAnimator = null
        // While the view is not visible, the animation is still cancelled but menuExpanded is not
        // updated.
        if (visibility != View.VISIBLE) {
            return
        }
        val start = scrollY
        // 收起时将操作栏整体滚出底部
        val targetScrollY =
            if (expand) {
                // Collapsing scrolls by minus the bar's height plus its bottom margin. For
                // example, a height of 60 and margin of 20 give -80, which pushes the bar fully
                // below the view's bottom edge.
                0
            } else {
                -actionBarBottomMargin - layoutVodDetailActionBar.height
            }
        // The direction is recorded before the equal-position check, so it stays correct even when
        // no animation is needed.
        menuExpanded = expand
        if (targetScrollY == start) {
            return
        }

        scrollAnimator =
            ValueAnimator().apply {
                duration = animationDuration
                interpolator = DecelerateInterpolator()
                addUpdateListener(scrollUpdateListener)
                setIntValues(start, targetScrollY)
                start()
            }
    }

    // This is a property initializer, so it runs after the init block; animateExpand must not be
    // called before construction finishes.
    private val scrollUpdateListener =
        ValueAnimator.AnimatorUpdateListener {
            scrollY = (it.animatedValue ?: 0) as Int
        }

    // =================== Click Handlers ===================

    private fun onCollectionClick() {
        // A repeated tap inside the throttle window for this key is dropped before it reaches the
        // listener.
        if (!ClickThrottle.isActionAllowed("CLICK_SUBSCRIBE", 500)) {
            return
        }
        listener?.onCollectionClick()
    }

    // The tapped view is passed through unchanged.
    private fun onCommentClick(view: View?) {
        listener?.onCommentClick(view)
    }

    private fun onTvShareClick() {
        listener?.onTvShareClick()
    }

    private fun onDownClick() {
        listener?.onDownClick()
    }

    private fun onShareVideoClick() {
        listener?.onShareVideoClick()
    }
}
