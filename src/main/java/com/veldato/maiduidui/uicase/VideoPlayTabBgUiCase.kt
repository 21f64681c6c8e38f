/*
 * Drives the header background of the video play screen from the page style held by
 * AppVideoPlayDataModel. Each time the observed style emits, the tab colors are recomputed. The
 * style's background image file is then decoded, sized to the screen width and shown both in
 * ivBackground and in the head view's top background, while imgConfigBgView carries the page
 * background color. Vertical scrolling moves ivBackground through translationY, and
 * updateTopBgAlpha fades the head's top background in from that offset. Pager scrolling slides the
 * backgrounds left together through translationX, and scrollOffset is the vertical position that
 * resetBgPosition returns to.
 */
package com.veldato.maiduidui.uicase

import android.graphics.BitmapFactory
import android.graphics.Color
import android.graphics.drawable.Drawable
import android.view.View
import android.view.animation.AlphaAnimation
import android.widget.ImageView
import androidx.recyclerview.widget.RecyclerView
import com.veldato.maiduidui.R
import com.veldato.maiduidui.activity.VideoPlayActivity
import com.veldato.maiduidui.core.modules.image_loader.ImageLoaderHelper
import com.veldato.maiduidui.core.modules.image_loader.ImageLoaderOption
import com.veldato.maiduidui.libs.skin_loader.loader.SkinPage
import com.veldato.maiduidui.model.bean.VodPageStyleBean
import com.veldato.maiduidui.view.VideoPlayHeadView
import com.veldato.maiduidui.viewmodel.AppVideoPlayDataModel
import app.util5.DisplayUtils
import app.util5.ScreenUtil
import theme.ColorResolver
import java.io.File

class VideoPlayTabBgUiCase(
    private val appVideoPlayDataModel: AppVideoPlayDataModel,
    private val ivBackground: ImageView,
    private val headLayout: VideoPlayHeadView,
    private val imgConfigBgView: View,
    private val activity: VideoPlayActivity
) {
    private val tag = "javaClass"
    /**
     * Last vertical offset computed by syncBgWithHead; resetBgPosition restores ivBackground to
     * it.
     */
    private var scrollOffset = 0
    /**
     * Scroll distance in pixels over which the top background goes from transparent to opaque, for
     * example 288px at density 3.
     */
    private val topBgThreshold = DisplayUtils.dpToPx(activity, 96f)
    /**
     * Becomes true only in applyBackground; clearBackground does not reset it.
     */
    var bgLoaded = false
        private set

    init {
        //配置Tab
        appVideoPlayDataModel.fetchEnableForVodPageStyle().observe(activity) { style ->
            updateTabColors()
            loadBackgroundImage()
        }
    }

    fun clearBackground() {
        // Resource id 0 removes the image background, and the page color falls back to the default
        // without a fade.
        ivBackground.setBackgroundResource(0)
        headLayout.showTopBg(null)
        applyPageBgColor(null, false)
    }

    fun applyBackground(
        style: VodPageStyleBean, drawable: Drawable?
    ) {
        ivBackground.background = drawable
        headLayout.showTopBg(drawable)
        applyPageBgColor(style, false)
        bgLoaded = true
    }

    fun loadBackgroundImage() {
        var file: File? = null
        val style = appVideoPlayDataModel.getVodPageStyle()
        if (style != null && style.backgroundImage != null) file =
            style.backgroundImage?.file
        // No style, no image, or a path that is not an existing regular file all lead to the
        // cleared state.
        if (file == null || !file.isFile || !file.exists()) {
            clearBackground()
            return
        }
        ivBackground.visibility = View.VISIBLE
        val viewWidth = ScreenUtil.getScreenWidth(activity)
        //根据图片尺寸计算View高度
        val options = BitmapFactory.Options()
        // Reads only the image dimensions into options, without decoding pixels.
        options.inJustDecodeBounds = true
        BitmapFactory.decodeFile(file.toString(), options)
        var outHeight = options.outHeight
        var outWidth = options.outWidth
        // An undecodable file keeps a 424:132 ratio, which gives a height of 336 on a 1080px
        // screen.
        if (outHeight <= 0 || outWidth <= 0) {
            outHeight = 132
            outWidth = 424
        }
        // The height follows the image's aspect ratio at full screen width and is capped at a
        // square: an 800x1200 image on a 1080px screen gives 1620, cut to 1080.
        var viewHeight = (viewWidth * 1f * outHeight / outWidth).toInt()
        if (viewHeight > viewWidth) {
            viewHeight = viewWidth
        }
        val layoutParams = ivBackground.layoutParams
        if (layoutParams != null) {
            layoutParams.width = viewWidth
            layoutParams.height = viewHeight
        }
        //加载图片
        ImageLoaderHelper.getInstance().loadFileCallback(
            activity,
            file,
            ImageLoaderOption.create().overrideWithCrop(
                viewWidth, viewHeight, ImageLoaderOption.CropType.BOTTOM
            )
        ) { drawable -> applyBackground(style!!, drawable) }
    }

    fun updateTabColors() {
        val skin = SkinPage.fromContext(activity)
        val style = appVideoPlayDataModel.getVodPageStyle()
        // Style colors apply only while the pager shows its first item; on other items the
        // defaults are used.
        val styleEnable = activity.viewPagerCurrentItem == 0
        //配置颜色
        val colorSelectDef: Int = ColorResolver.resolveColor(activity, R.color.biz_sliding_tab_select_color)
        var colorSelect: Int = colorSelectDef
        val colorUnselectDef: Int = ColorResolver.resolveColor(activity, R.color.biz_sliding_tab_unselect_color)
        var colorUnselect: Int = colorUnselectDef
        val colorTabDefCount: Int = ColorResolver.resolveColor(activity, R.color.biz_vod_detail_tab_num_color)
        var colorTabCount: Int = colorTabDefCount
        var colorIndicator: Int = Color.parseColor("#FF00A9FF")

        // Selected text and the indicator take the style's copywriting color at factor 1.0, and
        // unselected text and the comment count take it at 0.6, each starting from its resolved
        // default.
        if (styleEnable && style != null) {
            colorIndicator = style.calculateCopywritingColor(1.0f, colorSelect)
            colorSelect = style.calculateCopywritingColor(1.0f, colorSelect)
            colorUnselect = style.calculateCopywritingColor(0.6f, colorUnselect)
            colorTabCount = style.calculateCopywritingColor(0.6f, colorTabCount)
        }

        // On the styled first page the two text attributes are bound with 0 instead of the default
        // color resources used in the other case.
        if (style != null && styleEnable) {
            skin?.bindSkinAttr(headLayout.slidingTabLayout, "tl_textSelectColor", 0)
            skin?.bindSkinAttr(headLayout.slidingTabLayout, "tl_textUnselectColor", 0)

        } else {
            skin?.bindSkinAttr(headLayout.slidingTabLayout, "tl_textSelectColor", R.color.biz_sliding_tab_select_color)
            skin?.bindSkinAttr(headLayout.slidingTabLayout, "tl_textUnselectColor", R.color.biz_sliding_tab_unselect_color)

        }

        headLayout?.configTextSelectColor(colorSelect)
        headLayout?.configTextUnselectColor(colorUnselect)
        headLayout?.configIndicatorColor(colorIndicator)
        headLayout?.configCommentNumTextColor(colorTabCount, colorUnselect)

        //配置headLayout下方线条颜色
        if (style == null) {
            headLayout.setBottomLineColorRes(R.color.def_p1_n5)
        } else {
            // Unlike the tab colors, the bottom line follows the style on every pager item, at
            // factor 0.1 of the default line color.
            var bottomLineColor = ColorResolver.resolveColor(activity, R.color.def_p1_n5)
            bottomLineColor = style.calculateCopywritingColor(0.1f, bottomLineColor)
            headLayout.setBottomLineColor(bottomLineColor)
        }
    }

    fun onContentScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
        // Accumulates scroll: content moving by dy pixels moves the image the opposite way by the
        // same amount.
        ivBackground.translationY = ivBackground.translationY - dy
        updateTopBgAlpha()
    }

    fun updateTopBgAlpha() {
        // Only upward offsets fade the top background; a positive offset leaves the alpha
        // unchanged.
        if (ivBackground.translationY > 0) return
        if (-ivBackground.translationY > topBgThreshold) {
            headLayout.setTopBgAlpha(1.0f)
        } else {
            // Alpha is the fraction of the threshold scrolled: 144px up with a 288px threshold
            // gives 0.5.
            headLayout.setTopBgAlpha(-ivBackground.translationY / topBgThreshold)
        }
    }

    fun onPageScrolled(
        position: Int, positionOffset: Float, positionOffsetPixels: Int
    ) {
        // Before layout the width is 0, so no shift can be computed.
        if (ivBackground.width <= 0) return
        var offset = position + positionOffset
        // Past the first page the backgrounds stay one full width to the left. For example, width
        // 1080, position 0 and offset 0.25 give a translationX of -270.
        if (offset > 1) offset = 1f
        val translationX = -ivBackground.width * offset
        ivBackground.translationX = translationX
        headLayout.setTopBgTranslationX(translationX)
        if (imgConfigBgView.visibility == View.VISIBLE) imgConfigBgView.setTranslationX(translationX)
    }

    fun onLayoutChanged(left: Int, top: Int, right: Int, bottom: Int) {}

    fun syncBgWithHead(headView: VideoPlayHeadView?, offset: Int) {
        // Does nothing until the head view exists and its like layout has a positive height.
        if ((headView?.likeLayoutHeight ?: -1) <= 0) {
            return
        }
        // Sets an absolute translation that replaces what onContentScrolled accumulated; an offset
        // of -200 with a 150px like layout gives -50.
        val newScrollOffset: Int = offset + (headView?.likeLayoutHeight ?: 0)
        // Skips the write when the offset stays at zero.
        if (scrollOffset == 0 && newScrollOffset == 0) {
            return
        }
        scrollOffset = newScrollOffset
        ivBackground.translationY = newScrollOffset.toFloat()
    }

    fun applyPageBgColor(
        style: VodPageStyleBean?,
        alphaAnim: Boolean
    ) {
        // Int.MAX_VALUE is passed as the fallback and then tested, which marks the case with no
        // style color; in that case def_page_bg is used.
        val bgColor: Int = style?.getBgColor(Int.MAX_VALUE)?:Int.MAX_VALUE

        if (bgColor != Int.MAX_VALUE) {
            imgConfigBgView.setBackgroundColor(bgColor)
            // The skin binding uses 0 for the style color and def_page_bg for the default.
            SkinPage.fromContext(activity)?.applyBackgroundSkin(imgConfigBgView, 0)

        } else {
            val defBgColor: Int = ColorResolver.resolveColor(activity, R.color.def_page_bg)
            imgConfigBgView.setBackgroundColor(defBgColor)
            SkinPage.fromContext(activity)?.applyBackgroundSkin(imgConfigBgView, R.color.def_page_bg)

        }

        if (alphaAnim) {
            val alphaAnimation = AlphaAnimation(0.0f, 1.0f)
            alphaAnimation.setDuration(300)
            imgConfigBgView.startAnimation(alphaAnimation)
        }
        // The view is made visible in both cases, after the optional 300ms fade-in.
        imgConfigBgView.setVisibility(View.VISIBLE)
    }

    fun resetBgPosition() {
        var bgY = 0.0f
        // Returns to the vertical position last set by syncBgWithHead and undoes any horizontal
        // pager shift.
        bgY += scrollOffset
        ivBackground.translationY = bgY
        ivBackground.translationX = 0f
        // Alpha is zeroed first because updateTopBgAlpha leaves it untouched when the offset is
        // positive; otherwise it is recalculated from the restored offset.
        headLayout.setTopBgAlpha(0f)
        headLayout.setTopBgTranslationX(0f)
        updateTopBgAlpha()
    }

    fun slideConfigBgOut(){
        // When the view is not laid out yet its width is 0, so twice the screen width is used to
        // place it off screen.
        if (imgConfigBgView.width <= 0) {
            imgConfigBgView.translationX = -(ScreenUtil.getScreenWidth(activity) * 2).toFloat()

        } else {

                imgConfigBgView.translationX = -imgConfigBgView.width.toFloat()

        }
    }
}
