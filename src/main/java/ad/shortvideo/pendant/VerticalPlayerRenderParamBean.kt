/*
 * Sizes a vertical player's video view and animates its height, width and top margin between a
 * starting layout and a smaller end layout as a fraction goes from 0 to 1. applyLayout fills an
 * MddMarginLayoutParams with a render size, a resting top margin, a fit type and an end height. It
 * then passes that object to one of two animation functions, which write width, height and
 * topMargin. The animation functions can be called again with new fractions, reading only what
 * applyLayout stored. The outer bean separately keeps source and render sizes for a video, and
 * calculateHeight picks an end height from them.
 */
package ad.shortvideo.pendant

import android.app.Activity
import android.content.Context
import app.common.DeviceProfile
import app.util5.DisplayUtils

/**
 * Every constructor value is private mutable state reached only through the accessors below;
 * renderType is compared against the two TYPE constants in calculateHeight.
 */
data class VerticalPlayerRenderParamBean(
    private var videoSrcW: Int = 0,
    private var videoSrcH: Int = 0,
    private var renderW: Int = 0,
    private var renderH: Int = 0,
    private var topMargin: Int = 0,
    private var itemViewHeight: Int =0,
//支持宽铺满 还是高铺满, 未设置时为 -1
    private var renderType:Int = -1,
    private var scrollTopAnimValue: Float = 0f,
    private var outSideTopAnimValue: Float = 0f,
    private var lastSeekBarMarginBottom:Int = 0
) {
    companion object {
        /**
         * Chosen by applyLayout for a video wider than tall: the render takes the full width and
         * its height follows the aspect ratio.
         */
        const val TYPE_FIT_WIDTH = 0

        /**
         * Chosen for a video at least as tall as wide: the height is limited to the room left
         * below topMargin and the seek bar.
         */
        const val TYPE_FIT_HEIGHT = 1

        /**
         * Returns false only when params or context is null or videoW is 0. Otherwise it writes every render
         * field and applies the animation for fraction. A non-null context must be an Activity,
         * because computeRenderHeight casts it.
         */
        fun applyLayout(
            params: MddMarginLayoutParams?, context: Context?,
            w: Int, h: Int,
            videoW: Int, videoH: Int,
            topMargin: Int, fraction: Float
        ): Boolean {
            if (null == params) return false
            if (null == context) return false
            if (0 == videoW) return false

            // A 44dp seek bar height in pixels; the portrait branch reserves this room, and it is
            // also the smallest top margin that branch sets.
            val seekBarHeight = DisplayUtils.dpToPx(context, 44f)
            params.setRenderW(w)
            // Worked example with w=1080, h=1920 and a 1920x1080 video: renderH is 1080*1080/1920
            // + 1 = 608, and if 63dp is 189px, verPadding is 1920 - 608 - 378 = 934, so
            // defTopMargin is 467.
            if (videoW > videoH) {
                val videoTopBottomMargin = DisplayUtils.dpToPx(context, 63f)
                params.setRenderH(w * videoH / videoW + 1)
                var verPadding = h - params.readRenderH() - videoTopBottomMargin * 2
                params.setDefTopMargin(verPadding / 2)
                params.setRenderType(TYPE_FIT_WIDTH)
            } else {
                // Example with h=1920, topMargin 0 and a 132px seek bar: verHeight is 1788.
                val verHeight = h - topMargin - seekBarHeight
                var renderH  = w * videoH / videoW
                val renderW =  h * videoW / w
                // A 1080x1920 video at w=1080 wants 1920, which exceeds 1788, so renderH is
                // clamped to 1788 and the next branch narrows renderW to 1080*1788/1920 = 1005 to
                // keep the aspect ratio.
                params.setRenderH(if(renderH <= verHeight )renderH else verHeight )
                if (renderH > verHeight) {
                    params.setRenderW(videoW * params.readRenderH() / videoH )
                    params.setDefTopMargin(seekBarHeight)
                } else {
                    // When the clamp did not apply, the spare vertical space is split evenly and
                    // the seek bar height is added; when the space exactly fits, the margin is the
                    // seek bar height alone, which is the same result.
                    if (verHeight > params.readRenderH()) {
                        params.setDefTopMargin(
                            (verHeight - params.readRenderH()) / 2 + seekBarHeight
                        )
                    } else {
                        params.setDefTopMargin(seekBarHeight)
                    }
                }
                params.setRenderType(TYPE_FIT_HEIGHT)
            }
            // endHeight has to be stored before the animation call, because both animations
            // interpolate toward it.
            params.setEndHeight(computeRenderHeight(context, params))

            if (params.readRenderType() == TYPE_FIT_HEIGHT) {
                return applyOutSideTopAnim(params, context, fraction)
            }
            return applyScrollTopAnim(params, context, fraction)
        }

        /**
         * 这里获取显示结束时的高度
         */
        fun computeRenderHeight(
            context: Context, params: MddMarginLayoutParams
        ): Int {
            // On narrow screens the end height is a third of the window height, whatever the fit
            // type.
            if (DeviceProfile.getInstance().isNarrowScreen(context)) {
                return DisplayUtils.getWindowHeight(context as Activity) / 3
            }
            // FIT_HEIGHT ends in a 16:9 box across the window width, so 1080 wide gives 607;
            // FIT_WIDTH ends at its own renderH, so only its top margin moves.
            return when (params.readRenderType()) {
                TYPE_FIT_HEIGHT -> {
                    DisplayUtils.getWindowWidth(context as Activity) * 9 / 16
                }
                TYPE_FIT_WIDTH -> {
                    params.readRenderH()
                }
                else -> {
                    DisplayUtils.getWindowHeight(context as Activity) / 3
                }
            }
        }

        /**
         * 如果 VideoView为宽铺满
         * 则在此处应用新的 LayoutParams
         */
        fun applyScrollTopAnim(
            params: MddMarginLayoutParams?, context: Context?, animValue :Float
        ): Boolean {
            if (null == params) return false
            if (null == context) return false

            // Linear interpolation: animValue 0 gives defTopMargin and renderH, and 1 gives a top
            // margin of 0 and endHeight. For example, defTopMargin 467 at 0.5 gives 233. animValue
            // is not clamped, so values outside 0..1 extrapolate.
            var tmpVal = 1 - animValue
            params.setTopMargin((params.readDefTopMargin() * tmpVal).toInt())
            params.setHeight(params.readEndHeight() + ((params.readRenderH() - params.readEndHeight()) * tmpVal).toInt())
            // Width stays at renderW for the whole animation.
            params.setWidth(params.readRenderW())
            return true
        }

        /**
         * 如果 VideoView为高铺满
         * 则在此处应用新的 LayoutParams
         */
        fun applyOutSideTopAnim(
            params: MddMarginLayoutParams?, context: Context?, animValue: Float
        ): Boolean {
            if (null == params) return false
            if (null == context) return false
            val endHeight = params.readEndHeight()
            val tmpVal = 1 - animValue
            // Example: renderH 1788, renderW 1005, endHeight 607 and animValue 1 give height 607,
            // width 1005*607/1788 = 341 and top margin 0.
            val height = endHeight + ((params.readRenderH() - endHeight) * tmpVal).toInt()
            params.setHeight(height)
            // Unlike the scroll animation, the width also shrinks here, in proportion to the
            // height, so the ratio of renderW to renderH is kept.
            params.setWidth(if (params.readRenderH() > 0) params.readRenderW() * height / params.readRenderH() else params.readRenderW())
            params.setTopMargin((params.readDefTopMargin()  * tmpVal).toInt())
            return true
        }
    }

    /**
     * renderW, renderH, defTopMargin, renderType and endHeight are inputs written by applyLayout,
     * while width, height and topMargin are outputs rewritten by each animation call. Animating
     * before applyLayout interpolates from zeros.
     */
    data class MddMarginLayoutParams(
        private var width: Int = 0,
        private var height: Int = 0,
        private var topMargin: Int = 0,
        private var renderW: Int = 0,
        private var renderH: Int = 0,
        private var defTopMargin: Int = 0,
        private var renderType: Int = 0,
        private var endHeight :Int =0
    ) {
         fun setEndHeight(endHeight: Int) {
            this.endHeight = endHeight
        }

        fun readDefTopMargin(): Int {
            return defTopMargin
        }

        fun readEndHeight(): Int {
            return endHeight
        }

        fun setDefTopMargin(defTopMargin: Int) {
            this.defTopMargin = defTopMargin
        }

        fun readRenderType(): Int {
            return renderType
        }

        fun setRenderType(renderType: Int) {
            this.renderType = renderType
        }

        fun readRenderW(): Int {
            return renderW
        }

        fun setRenderW(renderW: Int) {
            this.renderW = renderW
        }

        fun readRenderH(): Int {
            return renderH
        }

        fun setRenderH(renderH: Int) {
            this.renderH = renderH
        }

        fun readTopMargin(): Int {
            return topMargin
        }

        fun setTopMargin(tempTopMargin: Int) {
            this.topMargin = tempTopMargin
        }

        fun readHeight(): Int {
            return height
        }

        fun setHeight(mVideoHeight: Int) {
            this.height = mVideoHeight
        }

        fun readWidth(): Int {
            return width
        }

        fun setWidth(mVideoWidth: Int) {
            this.width = mVideoWidth
        }
    }

    fun setItemViewHeight(videoH: Int) {
        this.itemViewHeight = videoH
    }

    fun setLastSeekBarMarginBottom(lastSeekBarMarginBottom: Int) {
        this.lastSeekBarMarginBottom = lastSeekBarMarginBottom
    }

    fun setOutSideTopAnimValue(outSideTopAnimValue: Float) {
        this.outSideTopAnimValue = outSideTopAnimValue
    }

    fun setRenderH(renderH: Int) {
        this.renderH = renderH
    }

    fun setRenderType(renderType: Int) {
        this.renderType = renderType
    }

    fun setRenderW(renderW: Int) {
        this.renderW = renderW
    }

    fun setScrollTopAnimValue(scrollTopAnimValue: Float) {
        this.scrollTopAnimValue = scrollTopAnimValue
    }

    fun setTopMargin(topMargin: Int) {
        this.topMargin = topMargin
    }

    fun setVideoSrcH(videoSrcH: Int) {
        this.videoSrcH = videoSrcH
    }

    fun setVideoSrcW(videoSrcW: Int) {
        this.videoSrcW = videoSrcW
    }

    fun getVideoSrcW():Int{
        return videoSrcW
    }
    fun getLastSeekBarMarginBottom():Int{
        return lastSeekBarMarginBottom
    }

    fun getVideoSrcH():Int{
        return videoSrcH
    }
    fun getRenderW():Int{
        return renderW
    }
    fun getRenderH():Int{
        return renderH
    }

    fun getTopMargin():Int{
        return topMargin
    }

    fun getItemViewHeight():Int{
        return itemViewHeight
    }
    fun getRenderType():Int{
        return renderType
    }

    fun getScrollTopAnimValue():Float{
        return scrollTopAnimValue
    }

    fun getOutSideTopAnimValue():Float{
        return outSideTopAnimValue
    }


    /**
     * calculateHeight uses this check to reject a bean whose sizes were never set or were cleared
     * by reset.
     */
    fun isSizeValid():Boolean{
        return videoSrcW>0 && videoSrcH>0 && renderW >0 && renderH>0
    }


    /**
     * Only the size, margin and type fields are cleared; itemViewHeight, both animation values and
     * lastSeekBarMarginBottom keep their values.
     */
    fun reset() {
        videoSrcW = 0
        videoSrcH = 0
        renderW = 0
        renderH = 0
        topMargin = 0
        renderType = -1
    }

    /**
     * Follows the same rules as computeRenderHeight but reads this bean's own fields. An invalid
     * size falls back to the 16:9 width height, so a third of the window height is reached only on
     * narrow screens or with a valid size and renderType -1. Every path except a valid-size
     * FIT_WIDTH casts context to Activity.
     */
    fun calculateHeight(context: Context): Int {
        if(DeviceProfile.getInstance().isNarrowScreen(context)){
            return (DisplayUtils.getWindowHeight(context as Activity)/3)
        }
        if(!isSizeValid()){
            return (DisplayUtils.getWindowWidth(context as Activity)*9/16)
        }
        when(renderType ){
            TYPE_FIT_WIDTH -> return renderH
            TYPE_FIT_HEIGHT ->{
                return DisplayUtils.getWindowWidth(context as Activity)*9/16
            }
        }
        return DisplayUtils.getWindowHeight(context as Activity)/3
    }

    /**
     * Exact float comparison: true only when the stored value is exactly 0f, as with the
     * constructor default or a setter given 0f.
     */
    fun isScrollTopAnimZero(): Boolean {
        return scrollTopAnimValue == 0f
    }

}
