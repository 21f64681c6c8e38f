/*
 * Sizes a vertical video render area and animates it as it collapses toward a smaller end height.
 * applyLayout fills a RenderLayoutParams from the parent and source sizes and picks a render type
 * by orientation. It then sets endHeight through computeHeight and hands off to applyScrollTopFade
 * or applyScrollTopSlide, which interpolate by an animation fraction. VerticalRenderParam stores
 * source and render sizes and animation values, and computeRenderHeight applies similar end-height
 * rules to its own fields. Several branches cast the context to Activity.
 */
package ad.bean

import android.app.Activity
import android.content.Context
import app.common.DeviceProfile
import app.common2.DensityUtils

/**
 * renderType starts at -1, which matches neither constant, so with valid sizes computeRenderHeight
 * takes its third-of-screen-height branch until the type is set.
 */
data class VerticalRenderParam(
    var videoSrcWidth: Int = 0,
    var videoSrcHeight: Int = 0,
    var renderWidth: Int = 0,
    var renderHeight: Int = 0,
    var topMargin: Int = 0,
    var itemViewHeight: Int = 0,
    var renderType: Int = -1,
    var scrollTopAnimValue: Float = 0f,
    var outSideTopAnimValue: Float = 0f,
    var lastSeekBarMarginBottom: Int = 0
) {
    /**
     * Clears the sizes, margin and type but leaves itemViewHeight, both animation values and
     * lastSeekBarMarginBottom untouched.
     */
    fun reset() {
        videoSrcWidth = 0
        videoSrcHeight = 0
        renderWidth = 0
        renderHeight = 0
        topMargin = 0
        renderType = -1
    }

    /**
     * 按渲染类型计算收起后的高度
     */
    fun computeRenderHeight(context: Context): Int {
        var endHeight: Int

        // On a narrow (tablet-like) screen the result is always a third of the screen height. A context that is not
        // an Activity makes the cast throw.
        if (DeviceProfile.getInstance().isNarrowScreen(context)) {
            val itemViewHeight = DensityUtils.getScreenHeight(context as Activity) / 3
            endHeight = itemViewHeight
        } else {
            // If any of the four sizes is zero or negative, renderType is ignored and the 16:9
            // height of the screen width is used, so 1080px wide gives 9*1080/16 = 607.
            if (!isSizeValid()) {
                endHeight = 9 * DensityUtils.getScreenWidth(context as Activity)  / 16
            } else {
                when (renderType) {
                    RENDER_TYPE_FIXED_HEIGHT -> endHeight = this.renderHeight

                    RENDER_TYPE_FIXED_WIDTH -> endHeight = 9 * DensityUtils.getScreenWidth(context as Activity)  / 16

                    else -> {
                        val itemViewHeight2 = DensityUtils.getScreenHeight(context as Activity) / 3
                        endHeight = itemViewHeight2
                    }
                }
            }
        }
        return endHeight
    }

    /**
     * True only when the value is exactly 0f.
     */
    fun isScrollTopAnimStart() = scrollTopAnimValue == 0f

    fun isSizeValid() = videoSrcWidth > 0 && videoSrcHeight > 0
            && renderWidth > 0 && renderHeight > 0

    override fun toString(): String = "VerticalPlayerRenderParamBean(videoSrcW=$videoSrcWidth" +
            ", videoSrcH=$videoSrcHeight, renderW=$renderWidth, renderH=$renderHeight" +
            ", topMargin=$topMargin, itemViewHeight=$itemViewHeight, renderType=$renderType" +
            ", scrollTopAnimValue=$scrollTopAnimValue," +
            " outSideTopAnimValue=$outSideTopAnimValue, lastSeekBarMarginBottom=$lastSeekBarMarginBottom)"

    /**
     * renderType defaults to 0 here, which equals RENDER_TYPE_FIXED_HEIGHT, unlike the -1 default
     * of the outer class.
     */
    data class RenderLayoutParams(
        var width: Int = 0, var height: Int = 0,
        var topMargin: Int = 0, var renderWidth: Int = 0,
        var renderHeight: Int = 0, var defTopMargin: Int = 0,
        var renderType: Int = 0, var endHeight: Int = 0
    ) {
        override fun toString(): String = "MddMarginLayoutParams(width=$width," +
                " height=$height, topMargin=$topMargin, renderW=$renderWidth," +
                " renderH=$renderHeight, defTopMargin=$defTopMargin," +
                " renderType=$renderType, endHeight=$endHeight)"
    }

    companion object {
        const val RENDER_TYPE_FIXED_HEIGHT = 0
        const val RENDER_TYPE_FIXED_WIDTH = 1

        /**
         * 根据视频宽高计算渲染区域和默认上边距，再按动画进度更新布局
         */
        fun applyLayout(
            params: RenderLayoutParams?,
            context: Context?,
            parentViewWidth: Int,
            parentViewHeight: Int,
            sourceWidth: Int,
            sourceHeight: Int,
            marginBottom: Int,
            scrollTopAnimValue: Float
        ): Boolean {
            // A null params or context, or a zero sourceWidth, returns false before any field of
            // params is written.
            if (params == null) {
                return false
            }
            if (context == null) {
                return false
            }
            if (sourceWidth == 0) {
                return false
            }

            // 44dp is reserved above a portrait render area and is also its smallest top margin.
            val toolbarHeight2: Int = DensityUtils.dp2px(context, 44F)
            //容器的定位

            params.renderWidth = parentViewWidth
            // Only strictly wider sources take the fixed-height path; a square source goes to the
            // portrait branch.
            if (sourceWidth > sourceHeight) {
                // With a parent 1080px wide and a 1920x1080 source, 1080*1080/1920 = 607, plus 1
                // gives 608.
                val wantH = parentViewWidth * sourceHeight / sourceWidth + 1
                // Centers the area after removing 63dp twice; with a 2000px parent, 608px height
                // and 63dp = 189px, the margin is (2000-608-378)/2 = 507.
                val wantMargin = (parentViewHeight - wantH - DensityUtils.dp2px(context, 63F) * 2) / 2
                params.renderHeight = wantH
                params.defTopMargin = wantMargin
                params.renderType = RENDER_TYPE_FIXED_HEIGHT
            } else {
                // With a 2000px parent, marginBottom 100 and a 132px toolbar, the cap is 1768.
                val maxRenderH = parentViewHeight - marginBottom - toolbarHeight2
                // Requires a non-zero sourceWidth, which the early return above guarantees.
                val wantH = parentViewWidth * sourceHeight / sourceWidth
                val wantW = parentViewHeight * sourceWidth / parentViewWidth

                params.renderHeight = minOf(wantH, maxRenderH)
                // For a 1080x1920 source, wantH 1920 exceeds 1768, so the height is capped at 1768
                // and the width becomes 1768*1080/1920 = 994, keeping the source ratio.
                if (wantH > maxRenderH) {
                    params.renderWidth = params.renderHeight * sourceWidth / sourceHeight
                    params.defTopMargin = toolbarHeight2
                } else {
                    // A 1080x1080 source gives wantH 1080, centered below the toolbar at 132 +
                    // (1768-1080)/2 = 476; the second arm only applies when the heights are equal.
                    val margin = when {
                        maxRenderH > params.renderHeight -> toolbarHeight2 + (maxRenderH - params.renderHeight) / 2
                        else -> toolbarHeight2
                    }
                    params.defTopMargin = margin
                }
                params.renderType = RENDER_TYPE_FIXED_WIDTH
            }

            // endHeight must be set before the animation step, because both helpers interpolate
            // between renderHeight and it.
            params.endHeight = computeHeight(context, params)


            // Both branches above set one of the two constants, so the else arm is not reached
            // from this method.
            val succ = when (params.renderType) {
                RENDER_TYPE_FIXED_HEIGHT -> {
                    applyScrollTopFade(params, context, scrollTopAnimValue)
                }

                RENDER_TYPE_FIXED_WIDTH -> applyScrollTopSlide(params, context, scrollTopAnimValue)

                else -> {
                    applyScrollTopFade(params, context, scrollTopAnimValue)
                }
            }


            return succ
        }

        /**
         * 按渲染类型计算收起后的高度
         */
        fun computeHeight(context: Context, params: RenderLayoutParams): Int {
            var endHeight: Int

            // Follows computeRenderHeight's rules but has no size-validity check and reads the
            // type from params.
            if (DeviceProfile.getInstance().isNarrowScreen(context)) {
                endHeight = DensityUtils.getScreenHeight(context as Activity) / 3
            } else {
                when (params.renderType) {
                    RENDER_TYPE_FIXED_HEIGHT ->
                        endHeight = params.renderHeight


                    RENDER_TYPE_FIXED_WIDTH -> {
                        endHeight = 9 * DensityUtils.getScreenWidth(context as Activity) / 16
                    }

                    else -> {
                        endHeight = DensityUtils.getScreenHeight(context as Activity) / 3
                    }
                }
            }
            return endHeight
        }


        /**
         * 按动画进度收起上边距和高度，宽度保持渲染宽度
         */
        fun applyScrollTopFade(params: RenderLayoutParams?,
                                 context: Context?,
                                 animatedFraction: Float): Boolean {
            if (params == null) {
                return false
            }
            if (context == null) {
                return false
            }

            // Fraction 0 keeps the full margin and renderHeight, and 1 gives margin 0 and
            // endHeight. For fixed height on a wide screen endHeight equals renderHeight, so only
            // the margin moves: defTopMargin 507 at 0.5 gives 253.
            params.topMargin = ((1 - animatedFraction) * params.defTopMargin).toInt()
            params.height = params.endHeight + ((1 - animatedFraction) * (params.renderHeight - params.endHeight)).toInt()
            params.width = params.renderWidth
            return true
        }

        /**
         * 按动画进度同时收起高度、宽度和上边距
         */
        fun applyScrollTopSlide(params: RenderLayoutParams?,
                             context: Context?,
                             animatedFraction: Float): Boolean {
            if (params == null) {
                return false
            }
            if (context == null) {
                return false
            }

            // With renderHeight 1768, endHeight 607 and fraction 0.5, height is 607 + 580 = 1187,
            // and width is 994*1187/1768 = 667.
            params.height = params.endHeight + ((1f - animatedFraction) * (params.renderHeight - params.endHeight)).toInt()
            // Unlike applyScrollTopFade, the width shrinks with the height, so the ratio of
            // renderWidth to renderHeight is kept.
            params.width = if (params.renderHeight > 0) params.renderWidth * params.height / params.renderHeight else params.renderWidth

            // Same margin interpolation as applyScrollTopFade, truncated toward zero by toInt.
            params.topMargin = ((1f -  animatedFraction) * params.defTopMargin).toInt()

            return true
        }

    }
}
