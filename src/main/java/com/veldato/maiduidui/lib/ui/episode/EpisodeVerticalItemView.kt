/*
 * Builds a vertical episode card by inflating its layout binding into this FrameLayout on
 * construction, then offering setters for the title, subtitle, side icons, background, gradient
 * and a cover child. Nearly every setter returns the view itself so calls can be chained, and each
 * one reaches its child through the nullable binding with safe calls. Cover images, corner images,
 * texts, mask and animation are all forwarded to the cover child. The AnimStateListener pause and
 * resume callbacks route to stopCoverAnim and startCoverAnim, and subclasses extend the card
 * through initView, setTitleColor and setNumSize.
 */
package com.veldato.maiduidui.lib.ui.episode

import android.content.Context
import android.graphics.drawable.Drawable
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.FrameLayout
import android.widget.ImageView

import androidx.annotation.ColorRes
import androidx.annotation.DrawableRes
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.ConstraintSet

import com.veldato.maiduidui.common.view.ListGifImageView
import com.veldato.maiduidui.core.modules.image_loader.ImageLoaderHelper
import com.veldato.maiduidui.core.modules.image_loader.ImageLoaderOption
import com.veldato.maiduidui.lib.ui.R
import com.veldato.maiduidui.lib.ui.databinding.LayoutEpisodeVerticalItemBinding
import com.veldato.maiduidui.libs.skin_loader.loader.SkinPage

import animation.AnimStateListener

import theme.ColorResolver

open class EpisodeVerticalItemView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr), AnimStateListener {

    @JvmField
    var binding: LayoutEpisodeVerticalItemBinding? = null

    init {
        // Passing this with attachToParent true adds the inflated layout root as a child of this
        // FrameLayout.
        binding =
            LayoutEpisodeVerticalItemBinding.inflate(LayoutInflater.from(context), this, true)
        // initView runs after binding is assigned, so an override can use the binding. It runs
        // inside the base constructor, though, before a subclass's own property initializers have
        // executed.
        initView()
    }

    fun setSubTitle(subTitle: String?): EpisodeVerticalItemView {
        // The empty icon URL counts as blank, so this hides the sub icon and only sets the
        // subtitle.
        return setSubIconAndSubTitle("", subTitle)
    }

    fun setSubIconAndSubTitle(
        iconUrl: String?,
        subTitle: String?
    ): EpisodeVerticalItemView {
        binding?.tvSubTitle?.let {
            // Null, empty and whitespace-only text all hide the subtitle with GONE, so it takes no
            // layout space.
            if (subTitle == null || subTitle.isBlank()) {
                it.visibility = GONE
            } else {
                it.visibility = VISIBLE
                it.text = subTitle
            }
        }
        binding?.ivSubIcon?.let {
            // The same blank rule applies to the icon, and a hidden icon is not loaded at all.
            if (iconUrl == null || iconUrl.isBlank()) {
                it.visibility = GONE
            } else {
                it.visibility = VISIBLE
                ImageLoaderHelper.getInstance().loadImageWithOption(it.context,it,iconUrl,ImageLoaderOption.defaults().fitOutside())
            }
        }
        return this
    }

    fun setSubIconMarginAndSubTitlePadding(
        left: Int,
        top: Int,
        right: Int,
        bottom: Int
    ): EpisodeVerticalItemView {
        val iconView = binding?.ivSubIcon
        // The result depends on the icon's current visibility, so call this after
        // setSubIconAndSubTitle. For example, with the icon visible, (8, 2, 4, 2) gives the icon a
        // left margin of 8 and the subtitle padding (0, 2, 4, 2), so the left gap is applied only
        // once.
        if (iconView != null && iconView.visibility == VISIBLE) {
            (iconView.layoutParams as? MarginLayoutParams)?.let {
                it.leftMargin = left
            }
            binding?.tvSubTitle?.setPadding(0, top, right, bottom)
            return this
        }
        // With no visible icon, the left value becomes the subtitle's left padding instead.
        binding?.tvSubTitle?.setPadding(left, top, right, bottom)
        return this
    }

    fun setSubTitleColor(@ColorRes res: Int): EpisodeVerticalItemView {
        // The color is applied at once and then registered with the skin page found from this
        // view. If fromView returns null, only the direct color is applied.
        binding?.tvSubTitle?.setTextColor(ColorResolver.getColor(context, res))
        SkinPage.fromView(this)?.applyTextColorSkin(binding?.tvSubTitle, res)
        return this
    }

    fun setTitle(title: String?): EpisodeVerticalItemView {
        if (title == null || title.isBlank()) {
            binding?.tvTitle?.visibility = GONE
        } else {
            binding?.tvTitle?.visibility = VISIBLE
            binding?.tvTitle?.text = title
        }
        return this
    }

    fun setTitleGoneBottomMargin(distance: Int): EpisodeVerticalItemView {
        (binding?.tvTitle?.layoutParams as ConstraintLayout.LayoutParams).goneBottomMargin = distance
        return this
    }

    fun setTitleMaxLines(max: Int): EpisodeVerticalItemView {
        // Values of zero or below fall back to one line. For example, 0 gives 1, and 3 stays 3.
        if(max>0){
            binding?.tvTitle?.maxLines = max
        } else{
            binding?.tvTitle?.maxLines = 1
        }

        return this
    }

    /**
     * This is open so subclasses can override it, and it returns nothing. setTitleColorRes wraps
     * it for chaining.
     */
    open fun setTitleColor(res: Int) {
        binding?.tvTitle?.setTextColor(ColorResolver.getColor(context, res))
        SkinPage.fromView(this)?.applyTextColorSkin(binding?.tvTitle, res)
    }

    fun setCoverBottomRightTextAndMask(
        text: String?,
        maskBg: Drawable
    ): EpisodeVerticalItemView {
        binding?.ivCover?.setBottomRightText(text)
        // Whitespace such as " " counts as no text here, so the mask is cleared even though that
        // text is still passed to setBottomRightText.
        if (!text.isNullOrBlank()) { // 有右下角文字时显示蒙版，反之不显示蒙版
            binding?.ivCover?.setMaskBackground(maskBg)
        } else {
            binding?.ivCover?.setMaskBackground(null)


        }
        return this
    }


    fun setCoverDimensionRatio(ratio: String): EpisodeVerticalItemView {
        val constraintSet = ConstraintSet()
        // This clones the root's current constraints, changes only the cover's ratio, and writes
        // the result back, leaving other constraints as they were. The ratio uses
        // ConstraintLayout's format, such as "16:9" or "H,3:4".
        constraintSet.clone(binding?.root)
        constraintSet.setDimensionRatio(R.id.ivCover, ratio)
        constraintSet.applyTo(binding?.root)
        return this
    }


    /** Size of the rank number badge; a card without one ignores it. */
    open fun setNumSize(width: Int, height: Int): EpisodeVerticalItemView {
        return this
    }

    fun setCoverSize(width: Int, height: Int): EpisodeVerticalItemView {

        // If the cover is absent, lp is null and nothing changes. Reassigning layoutParams makes
        // the new size take effect on the next layout pass.
        val lp = binding?.ivCover?.layoutParams
        lp?.width = width
        lp?.height = height
        binding?.ivCover?.layoutParams = lp
        return this
    }

    fun setInnerTitle(text: String?): EpisodeVerticalItemView {
        if (text == null || text.isBlank()) {
            binding?.tvInnnerTitle?.visibility = GONE
        } else {
            binding?.tvInnnerTitle?.visibility = VISIBLE
            binding?.tvInnnerTitle?.text = text
        }
        return this
    }

    fun setRightSubIcon(iconUrl: String?): EpisodeVerticalItemView {
        binding?.ivRightSubIcon?.let {
            if (iconUrl == null || iconUrl.isBlank()) {
                it.visibility = GONE
            } else {
                it.visibility = VISIBLE
                ImageLoaderHelper.getInstance().loadImageWithOption(it.context,it,iconUrl,ImageLoaderOption.defaults().centerCrop())
            }
        }
        return this
    }

    fun setRightSubIconSize(w: Int, h: Int): EpisodeVerticalItemView {
        // This returns early, unchanged, when the right sub icon is missing.
        val lp = binding?.ivRightSubIcon?.layoutParams ?: return this
        lp.width = w
        lp.height = h
        binding?.ivRightSubIcon?.layoutParams = lp
        return this
    }

    fun setTitleColorRes(@ColorRes res :Int): EpisodeVerticalItemView {
        setTitleColor(res)
        return this
    }

    fun setTitleMinHeight(h: Int): EpisodeVerticalItemView {
        binding?.tvTitle?.minHeight = h
        return this
    }

    fun setTitlePadding(
        left: Int,
        top: Int,
        right: Int,
        bottom: Int
    ): EpisodeVerticalItemView {
        binding?.tvTitle?.setPadding(left, top, right, bottom)
        return this
    }

    fun setCoverTopLeftImgRes(res: Int): EpisodeVerticalItemView {
        binding?.ivCover?.setTopLeftImg(res)
        return this
    }

    fun setCoverTopLeftImg(url: String?): EpisodeVerticalItemView {
        binding?.ivCover?.setTopLeftImg(url)
        return this
    }
    fun setCoverTopRightImgRes(res: Int): EpisodeVerticalItemView {
        binding?.ivCover?.setTopRightImg(res)
        return this
    }

    fun setCoverTopRightImg(res: String?): EpisodeVerticalItemView {
        binding?.ivCover?.setTopRightImg(res)
        return this
    }


    fun setCoverImageResWithSize(
        @DrawableRes res: Int,
        width: Int,
        height: Int
    ): EpisodeVerticalItemView {
        // The drawable and the given width and height go to the cover's top-right image, not its
        // main image.
        binding?.ivCover?.loadTopRightImage(res, width, height)
        return this
    }

    fun setCoverImageWithSize(
        url: String?,
        width: Int,
        height: Int
    ): EpisodeVerticalItemView {
        // The URL counterpart of the method above, also applied to the cover's top-right image.
        binding?.ivCover?.loadTopRightUrl(url, width, height)
        return this
    }

    fun setCoverTopRightBgColor(color:Int):EpisodeVerticalItemView{
        binding?.ivCover?.setTopRightImgBackgroundColor(color)
        return this
    }

    fun setCoverTopRightScaleType (scaleType: ImageView.ScaleType):EpisodeVerticalItemView{
        binding?.ivCover?.setTopRightImgScaleType(scaleType)
        return this
    }

    fun setTopRightImageSize(width: Int, height: Int):EpisodeVerticalItemView{
        binding?.ivCover?.setTopRightImgSize(width,height)
        return this
    }

    /**
     * 布局加载完成后调用，供子类扩展
     */
    open fun initView() {}

    fun setBgColor(color: Int): EpisodeVerticalItemView {
        binding?.vBg?.setBackgroundColor(color)
        return this
    }

    fun setBottomGradientVisible(visible: Boolean): EpisodeVerticalItemView {
        // GONE rather than INVISIBLE, so a hidden gradient frees its space.
        binding?.bottomGradientView?.visibility = if (visible) VISIBLE else GONE
        return this
    }

    fun setCoverBottomLeftText(text: String): EpisodeVerticalItemView {
        binding?.ivCover?.setBottomLeftText(text)
        return this
    }

    fun setCoverBottomRightText(text: String?): EpisodeVerticalItemView {
        binding?.ivCover?.setBottomRightText(text)
        return this
    }

    fun setCoverImageRes(res: Int): EpisodeVerticalItemView {
        binding?.ivCover?.setCoverImage(res)
        return this
    }

    fun setCoverImageUrl(url: String?): EpisodeVerticalItemView {
        binding?.ivCover?.setCoverImage(url)
        return this
    }

    fun setCoverDrawLeftDown(draw: Boolean): EpisodeVerticalItemView {
        // Each of these four setters forwards one flag to the cover, one per corner, through the
        // matching setToDraw method.
        binding?.ivCover?.setToDrawLeftDown(draw)
        return this
    }

    fun setCoverDrawLeftUp(draw: Boolean): EpisodeVerticalItemView {
        binding?.ivCover?.setToDrawLeftUp(draw)
        return this
    }

    fun setCoverDrawRightDown(draw: Boolean): EpisodeVerticalItemView {
        binding?.ivCover?.setToDrawRightDown(draw)
        return this
    }

    fun setCoverDrawRightUp(draw: Boolean): EpisodeVerticalItemView {
        binding?.ivCover?.setToDrawRightUp(draw)
        return this
    }


    override fun onPauseAnim() {
        // Host animation state drives the cover, so pausing here stops the cover's animation.
        pauseCoverAnim()
    }

    override fun onResumeAnim() {
        resumeCoverAnim()
    }


    /**
     * The drawable is passed to the cover as its default image. Null is forwarded unchanged.
     */
    fun setCoverDefaultImage(drawable: Drawable?): EpisodeVerticalItemView {
        binding?.ivCover?.setDefaultCoverImage(drawable)
        return this
    }

    fun setCoverMaskDrawable(drawable: Drawable): EpisodeVerticalItemView {
        binding?.ivCover?.setMaskBackground(drawable)
        return this
    }

    fun setCoverMaskHeight(height: Int): EpisodeVerticalItemView {
        binding?.ivCover?.setMaskHeight(height)
        return this
    }


    /**
     * The interceptor is handed to the cover's setOnShowListener unchanged.
     */
    fun setCoverOnShowListener(listener: ListGifImageView.ShowInterceptor): EpisodeVerticalItemView {
        binding?.ivCover?.setOnShowListener(listener)
        return this
    }


    fun setRightSubIconScaleType(scaleType: ImageView.ScaleType): EpisodeVerticalItemView {
        binding?.ivRightSubIcon?.scaleType = scaleType
        return this
    }


    /**
     * Unlike pauseCoverAnim, this returns Unit, so it cannot be chained.
     */
    fun resumeCoverAnim() {
        binding?.ivCover?.startCoverAnim()
    }

    fun pauseCoverAnim(): EpisodeVerticalItemView {
        binding?.ivCover?.stopCoverAnim()
        return this
    }

}
