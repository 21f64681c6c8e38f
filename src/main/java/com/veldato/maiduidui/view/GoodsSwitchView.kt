/*
 * Shows one product (a cover, a corner badge and a description) on one of two stacked panels. To
 * switch products, it either rewrites the visible panel or cross-fades to the other panel.
 * initView inflates the layout and calls activateGroup, which sets currentGroup and hiddenGroup
 * before showGoods can act. showGoods fills a panel through bindGroup; when animating, it swaps
 * the two groups in the animator's end callback. The shortStyle flag is shared: setShortMode
 * restyles both description views, and bindGroup reads the flag at bind time to decide whether to
 * cut and split the text.
 */
package com.veldato.maiduidui.view

import android.animation.Animator
import android.animation.ObjectAnimator
import android.content.Context
import android.os.Build
import android.util.AttributeSet
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView
import androidx.annotation.AttrRes
import androidx.annotation.RequiresApi
import androidx.annotation.StyleRes
import app.util5.DisplayUtils
import app.util5.SvgaImageCache
import com.veldato.maiduidui.R
import com.veldato.maiduidui.core.modules.image_loader.ImageLoaderHelper
import com.veldato.maiduidui.core.modules.image_loader.ImageLoaderOption

/**
 * 商品切换双面板视图。
 *
 * 核心能力：
 * - 内置两套商品 UI 面板，始终只有一个“激活面板”对外显示。
 * - 切商品时给“非激活面板”绑定新数据，再通过透明度做平滑交叉淡入。
 * - 支持短文案/长文案两种排版（`shortStyle`）。
 *
 * 调用建议：
 * - 通过 `showGoods` 进行切换；避免直接操作面板可见性。
 */
class GoodsSwitchView : FrameLayout {

    companion object {

        private val TAG = GoodsSwitchView::class.java.simpleName

        /**
         * 获取日志标签。
         *
         * 输入：无。
         * 输出：当前类对应的日志标签。
         * 数据流：读取类名静态常量并返回调用方。
         */
        fun getLogTag(): String {
            return TAG
        }
    }

    // 当前与隐藏面板需要轮流绑定，才能保证外部始终看到完整的一块。
    private var currentGroup: GoodsUiGroup? = null
    /**
     * Both stay null until initView's first activateGroup call, and showGoods does nothing while
     * either is null; after that only activateGroup swaps them.
     */
    private var hiddenGroup: GoodsUiGroup? = null
    // 保存切换动画，以便再次切换时取消上一轮动画。
    private var switchAnimator: ObjectAnimator? = null
    // 顶部与底部两套面板的控件。
    private val flTopPanel by lazy { findViewById<FrameLayout>(R.id.flTopPanel) }
    private val ivTopGoodsCover by lazy { findViewById<ImageView>(R.id.ivTopGoodsCover) }
    private val ivTopSubscript by lazy { findViewById<ImageView>(R.id.ivTopSubscript) }
    private val tvTopGoodsDesc by lazy { findViewById<TextView>(R.id.tvTopGoodsDesc) }
    private val flBottomPanel by lazy { findViewById<FrameLayout>(R.id.flBottomPanel) }
    private val ivBottomGoodsCover by lazy { findViewById<ImageView>(R.id.ivBottomGoodsCover) }
    private val ivBottomSubscript by lazy { findViewById<ImageView>(R.id.ivBottomSubscript) }
    private val tvBottomGoodsDesc by lazy { findViewById<TextView>(R.id.tvBottomGoodsDesc) }

    // 决定 textview 的 style，详见 setShortMode 和 setShortStyleForGoodsDesc 方法
    private var shortStyle = true

    /**
     * 单个商品面板对应的 UI 集（面板、封面、角标和文案）。
     */
    private data class GoodsUiGroup(
        val vPanel: View,
        val ivGoodsCover: ImageView,
        val ivSubscript: ImageView,
        val tvGoodsDesc: TextView,
    )

    // 把 layout 里的控件聚成 group，避免动画逻辑散落在索引访问里。
    private val topUiGroup by lazy { GoodsUiGroup(flTopPanel, ivTopGoodsCover, ivTopSubscript, tvTopGoodsDesc) }
    private val bottomUiGroup by lazy { GoodsUiGroup(flBottomPanel, ivBottomGoodsCover, ivBottomSubscript, tvBottomGoodsDesc) }

    constructor(context: Context) : super(context) {
        initView()
    }

    constructor(context: Context, attrs: AttributeSet) : super(context, attrs) {
        initView()
    }

    constructor(context: Context, attrs: AttributeSet, defStyleAttr: Int) : super(context, attrs, defStyleAttr) {
        initView()
    }

    /**
     * The four-argument FrameLayout constructor exists only from API 21.
     */
    @RequiresApi(Build.VERSION_CODES.LOLLIPOP)
    constructor(
        context: Context,
        attrs: AttributeSet?,
        @AttrRes defStyleAttr: Int,
        @StyleRes defStyleRes: Int
    ) : super(context, attrs, defStyleAttr, defStyleRes) {
        initView()
    }

    /**
     * 应用长文案样式
     * 左右边距、行数、换行方式让 ellipsize 生效
     */
    private fun setLongStyleForGoodsDesc(view: TextView) {
        (view.layoutParams as? FrameLayout.LayoutParams)?.apply {
            // Wrap-content size with END and center-vertical gravity places the two-line text 9dp
            // from the panel's end; relative and absolute margins get equal values, so either
            // resolution gives the same result.
            height = FrameLayout.LayoutParams.WRAP_CONTENT
            width = FrameLayout.LayoutParams.WRAP_CONTENT
            marginStart = 0
            marginEnd = DisplayUtils.dpToPxCompat(context, 9f)
            leftMargin = 0
            rightMargin = DisplayUtils.dpToPxCompat(context, 9f)
            bottomMargin = 0
            gravity = Gravity.CENTER_VERTICAL or Gravity.END
        }
        view.maxLines = 2
        view.ellipsize = android.text.TextUtils.TruncateAt.END
    }

    /**
     * 还原短文案样式
     * 靠底部、撑满宽度，单行显示，超出部分省略
     */
    private fun setShortStyleForGoodsDesc(view: TextView) {
        (view.layoutParams as? FrameLayout.LayoutParams)?.apply {
            // A fixed 17dp height with a single line pins the text to a bottom strip, 6dp from the
            // start and 3dp from the end and bottom.
            height = DisplayUtils.dpToPxCompat(context, 17f)
            width = FrameLayout.LayoutParams.MATCH_PARENT
            marginStart = DisplayUtils.dpToPxCompat(context, 6f)
            marginEnd = DisplayUtils.dpToPxCompat(context, 3f)
            leftMargin = DisplayUtils.dpToPxCompat(context, 6f)
            rightMargin = DisplayUtils.dpToPxCompat(context, 3f)
            bottomMargin = DisplayUtils.dpToPxCompat(context, 3f)
            gravity = Gravity.BOTTOM
        }
        view.maxLines = 1
        view.ellipsize = android.text.TextUtils.TruncateAt.END
    }

    /**
     * 把商品数据绑定到指定 UI 组。
     *
     * 输入：目标组、封面/角标 URL、描述文本、占位图样式开关。
     * 输出：无返回值。
     * 核心流程：按样式类型处理文案，并加载角标与封面图片。
     * 业务作用：统一单个面板在静态态和动画过渡态下的数据填充逻辑。
     * 数据流：调用参数 -> 更新文本/图标 -> 驱动图片加载写入目标控件。
     */
    private fun bindGroup(
        group: GoodsUiGroup,
        coverUrl: String,
        subscriptUrl: String,
        desc: String,
        dark: Boolean
    ) {
        val ivCover = group.ivGoodsCover
        val ivSub = group.ivSubscript
        val tvDesc = group.tvGoodsDesc
        // 先隐藏，有文案时再显示。
        tvDesc.visibility = View.GONE

        // 商品描述：短样式直接显示，长样式截断并分两行
        desc.takeIf { it.isNotEmpty() }?.let {
            tvDesc.visibility = View.VISIBLE
            // Only the style in effect now applies; changing the mode later restyles the view but
            // does not re-split text already set.
            if (shortStyle) {
                tvDesc.text = it
            } else {
                // 长文案最多 8 字，且最多分两行展示，超过 4 字（半段）时强插换行并把尾段压到第二行。
                val maxLen = 8
                // Length counts UTF-16 chars. For example, "ABCDEFGHIJ" is cut to "ABCDEFGH" and
                // becomes "ABCD\nEFGH", "ABCDE" becomes "ABCD\nE", and "ABCD" stays on one line.
                val builder = if (it.length > maxLen) {
                    StringBuilder(it.subSequence(0, maxLen))
                } else {
                    StringBuilder(it)
                }
                if (builder.length > 4) {
                    builder.insert(4, "\n")
                }
                tvDesc.text = builder.toString()
            }
        }

        // Like the description, the badge is reset so that an empty subscriptUrl hides a badge
        // from the previous bind.
        ivSub.visibility = View.GONE
        // 角标 URL 为空时保持隐藏。
        subscriptUrl.takeIf { it.isNotEmpty() }?.let {
            ivSub.visibility = View.VISIBLE
            val ctx = ivSub.context
            // Width goes in as 0 and height as 70dp; the badge loads as a bitmap with the memory
            // cache disabled.
            val w = 0
            val h = DisplayUtils.dpToPxCompat(ctx, 70f)
            SvgaImageCache.getInstance()
                .loadUrlResizeView(ctx, it, ivSub, w, h, true, ImageLoaderOption.Companion.asBitmap().memoryCacheDisabled().downloadOnly())
        }

        // 原图缩放裁剪到商品封面区域
        ivCover.scaleType = ImageView.ScaleType.CENTER_CROP

        // The cover loads whatever coverUrl holds as a grayscale bitmap with all corners rounded
        // by 6dp; the dark flag selects the placeholder.
        val corner = DisplayUtils.dpToPxCompat(ivCover.context, 6f)
        val option = ImageLoaderOption().asBitmap().grayscale().noAnimate().downloadOnly().roundedCornersWithType(
            corner, 0, ImageLoaderOption.CornerType.ALL
        ).withPlaceholder(
            // 图片加载出来之前显示的占位图
            PlaceholderDrawable2.createDark(ivCover.context, dark)
        )
        ImageLoaderHelper.getInstance().loadImageWithOption(ivCover.context, ivCover, coverUrl, option)
    }

    /**
     * 切换到新商品展示内容。
     *
     * 输入：商品封面 URL、角标 URL、描述文本、是否动画切换、占位图样式开关。
     * 输出：无返回值。
     * 核心流程：不动画时直接写入当前面板；动画时把新数据写入隐藏面板，再让隐藏面板淡入、当前面板淡出。
     * 业务作用：实现商品面板的无闪烁切换过渡。
     * 数据流：新商品参数 -> 隐藏组绑定 -> 停止旧动画 -> 播放淡入淡出动画 -> 结束后激活新组。
     */
    fun showGoods(coverUrl: String, subscriptUrl: String, desc: String, animate: Boolean, dark: Boolean) {
        val active = currentGroup ?: return
        val hidden = hiddenGroup ?: return
        // 切换动画：隐藏组先绑定新数据，再用当前组淡出方式让“数据”无闪烁换人。

        if (!animate) {
            // 不使用动画时直接绑定到当前面板
            // A running fade is cancelled first, so its swap is done and the panel bound here is
            // the one that stays current.
            switchAnimator?.cancel()
            // Reads currentGroup again instead of using active, because cancelling a running fade
            // fires onAnimationCancel and then onAnimationEnd, whose activateGroup call swaps the
            // groups.
            bindGroup(currentGroup ?: active, coverUrl, subscriptUrl, desc, dark)
        } else {
            // 使用动画执行形态切换
            bindGroup(hidden, coverUrl, subscriptUrl, desc, dark)

            // Cancelling fires the old fade's end callback, so its swap is finished before the new
            // animator starts.
            switchAnimator?.cancel()

            // Only the visible panel's alpha is animated, over 450ms; the hidden panel's alpha is
            // set in the update listener.
            val anim = ObjectAnimator.ofFloat(active.vPanel, "alpha", 1f, 0f)
            anim.duration = 450

            anim.addListener(object : Animator.AnimatorListener {
                override fun onAnimationStart(animation: Animator) {
                    // 动画开始时显示隐藏面板
                    hidden.vPanel.visibility = View.VISIBLE
                }

                override fun onAnimationEnd(animation: Animator) {
                    // 切换激活组：隐藏面板成为当前面板。
                    activateGroup(hidden, active)
                }

                override fun onAnimationCancel(animation: Animator) {
                    // onAnimationEnd still follows a cancel, so activateGroup then makes this
                    // panel visible again as the current one.
                    hidden.vPanel.visibility = View.INVISIBLE
                }

                override fun onAnimationRepeat(animation: Animator) {
                }
            })

            anim.addUpdateListener {
                // Falls back to 1 if the value is not a Float, which keeps the hidden panel
                // transparent. At a frame of 0.3, the current panel has alpha 0.3 and the hidden
                // one 0.7.
                val frame = it.animatedValue as? Float ?: 1f
                // 当前面板淡出的同时，隐藏面板按相反进度淡入。
                hidden.vPanel.alpha = 1f - frame
            }
            switchAnimator = anim
            anim.start()
        }
    }

    /**
     * 切换商品文案显示模式。
     *
     * 输入：是否使用短文案样式。
     * 输出：无返回值。
     * 核心流程：更新内部样式标记，并给两组描述 TextView 应用对应布局。
     * 数据流：模式开关 -> 更新 `shortStyle` -> 调整描述控件样式参数。
     */
    fun setShortMode(short: Boolean) {
        // An unchanged mode returns early; otherwise both text views are restyled, since either
        // panel can become current.
        if (shortStyle == short) return
        shortStyle = short
        if (short) {
            setShortStyleForGoodsDesc(tvTopGoodsDesc)
            setShortStyleForGoodsDesc(tvBottomGoodsDesc)
        } else {
            setLongStyleForGoodsDesc(tvTopGoodsDesc)
            setLongStyleForGoodsDesc(tvBottomGoodsDesc)
        }
    }

    /**
     * 激活当前组并失活另一组。
     *
     * 输入：active 是将被设为可见的面板组；other 是另一个面板组。
     * 输出：无返回值。
     * 核心流程：显示并重置 active alpha、bringToFront；失活 other 到不可见。
     * 业务作用：维护切换动画中的“展示组/隐藏组”对调状态。
     * 数据流：当前面板引用 -> 视觉可见性更新 -> 重置两侧 alpha 与层级。
     */
    private fun activateGroup(active: GoodsUiGroup, other: GoodsUiGroup) {
        // Repeated calls do nothing; on initView's first call currentGroup is null, so the check
        // passes.
        if (currentGroup == active) return

        active.vPanel.visibility = View.VISIBLE
        // 重置两侧 alpha，避免残留动画中间值。
        active.vPanel.alpha = 1f
        // INVISIBLE keeps the panel's layout space, and resetting alpha to 1 clears the fade's
        // last value before the next fade.
        other.vPanel.visibility = View.INVISIBLE
        other.vPanel.alpha = 1f
        // Moves the panel last among this FrameLayout's children, so it is drawn above the other.
        active.vPanel.bringToFront()

        currentGroup = active
        hiddenGroup = other
    }

    /**
     * 初始化商品面板静态视图。
     *
     * 输入：当前 Context。
     * 输出：无返回值。
     * 核心流程：绑定 XML、补充编辑态预览、初始化面板组和默认激活状态。
     * 业务作用：创建商品双面板交叉切换所需的基础视图树与状态。
     * 数据流：LayoutInflater -> 查找 View -> 封装 GoodsUiGroup -> activateGroup 初始化。
     */
    private fun initView() {
        // Attached to this view, so the lazy findViewById fields find both panels as descendants.
        LayoutInflater.from(context).inflate(R.layout.layout_goods_switch_view, this, true)
        // In edit mode only, fixed resources and text fill the top panel.
        if (isInEditMode) {
            ivTopGoodsCover.setImageResource(R.color.theme_color_red)
            ivTopSubscript.setImageResource(R.color.yellow_v300)
            tvTopGoodsDesc.text = "测试模式"
        }
        // activate 初始化所有状态
        activateGroup(topUiGroup, bottomUiGroup)
    }

}
