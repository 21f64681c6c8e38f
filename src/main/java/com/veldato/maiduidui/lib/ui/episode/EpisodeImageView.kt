/*
 * A cover image with overlay slots: a top-left and a top-right badge, bottom-left and bottom-right
 * labels, and a mask view, all inflated from one layout into this FrameLayout. For the nullable
 * overlays, setters that take a value show the slot, and those that take null hide it with GONE.
 * The cover itself is a GIF-capable image view, so it can load from a URL, use a default drawable,
 * and start or stop its animation. The corner-drawing flags are forwarded to the layout's root
 * view.
 */
package com.veldato.maiduidui.lib.ui.episode

import android.content.Context
import android.graphics.drawable.Drawable
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import androidx.annotation.DrawableRes
import com.veldato.maiduidui.common.view.ListGifImageView
import com.veldato.maiduidui.core.modules.image_loader.ImageLoaderOption
import com.veldato.maiduidui.core.modules.image_loader.ImageLoader
import com.veldato.maiduidui.lib.ui.databinding.LayoutEpisodeImageBinding
import app.util5.SvgaImageCache

class EpisodeImageView @JvmOverloads constructor(context:Context,attrs: AttributeSet?=null, defStyleAttr: Int=0) :FrameLayout(context,attrs,defStyleAttr) {

    /**
     * A public var that is assigned in init; all methods use safe calls, so they do nothing while
     * it is null.
     */
    var binding: LayoutEpisodeImageBinding? = null

    init {
        this.binding = LayoutEpisodeImageBinding.inflate(LayoutInflater.from(context), this, true)
        // Runs after inflation so any setup in init() can already reach the bound child views.
        this.init()
    }

    /**
     * Loads the drawable through SvgaImageCache, sized to wid×hei, at prioritized loading. It does
     * not change the slot's visibility, so the caller must make it visible separately.
     */
    fun loadTopRightImage(@DrawableRes res:Int,wid:Int,hei:Int){
        binding?.ivRightTop?.let {
            SvgaImageCache.getInstance().loadDrawableResizeView(context, res, it, wid, hei, true, ImageLoaderOption.prioritize())
        }
    }

    fun loadTopRightUrl(url:String?,wid:Int,hei:Int){
        binding?.ivRightTop?.let {
            SvgaImageCache.getInstance().loadUrlResizeView(context, url, it, wid, hei, true, ImageLoaderOption.prioritize())
        }
    }

    /**
     * The layoutParams must be reassigned so the new size triggers a relayout. The loaders above
     * take their own size arguments and do not read this value.
     */
    fun setTopRightImgSize(width:Int,height: Int) {
        val params: ViewGroup.LayoutParams? = binding?.ivRightTop?.layoutParams
        params?.width = width
        params?.height = height
        binding?.ivRightTop?.layoutParams = params
    }

    /**
     * This method never hides the label; only the bottom-right setter treats null as a request to
     * hide.
     */
    fun setBottomLeftText(tbl: String) {
        binding?.let {
            it?.tvBottomLeft?.visibility = VISIBLE
            it?.tvBottomLeft?.text = tbl
        }
    }

    /**
     * Non-null text shows the label with that text, while null sets it to GONE; for example,
     * passing null removes it from layout entirely.
     */
    fun setBottomRightText(tbr: String?) {
        tbr?.run {
            binding?.let {
                it?.tvBottomRight?.visibility = VISIBLE
                it?.tvBottomRight?.text = tbr
            }
        } ?: run {
            binding?.tvBottomRight?.visibility = GONE
        }
    }

    /**
     * A null URL is passed through, and the result depends on how the cover view handles it.
     */
    fun setCoverImage(coverUrl: String?) {
        binding?.let {
            it?.ivImage?.loadUrl(coverUrl)
        }
    }

    /**
     * A null drawable hides the mask, and a non-null one shows it as that view's background.
     */
    fun setMaskBackground(maskBackground: Drawable?) {
        maskBackground?.run {
            binding?.let {
                it?.vMask?.visibility = VISIBLE
                it?.vMask?.background = maskBackground
            }
        } ?: run {
            binding?.vMask?.visibility = GONE
        }
    }

    /**
     * Only the height is changed; the width keeps its layout value.
     */
    fun setMaskHeight(maskHeight: Int) {
        val layoutParams = binding?.vMask?.layoutParams
        layoutParams?.height = maskHeight
        binding?.vMask?.layoutParams = layoutParams
    }

    /**
     * The resource is set as a background, so it stretches to the view bounds, unlike
     * setTopRightImg(resId), which sets the image content.
     */
    fun setTopLeftImg(resId: Int) {
        binding?.let {
            it.ivLeftTop.visibility = VISIBLE
            it.ivLeftTop.setBackgroundResource(resId)
        }
    }

    /**
     * As image content, this respects the scale type set by setTopRightImgScaleType.
     */
    fun setTopRightImg(resId: Int) {
        binding?.let {
            it.ivRightTop.visibility = VISIBLE
            it.ivRightTop.setImageResource(resId)
        }

    }

    /**
     * This sets the cover's background, not its image content, so an image loaded by URL is drawn
     * over it.
     */
    public fun setCoverImage(resId: Int) {
        binding?.let {
            it?.ivImage?.setBackgroundResource(resId)
        }
    }


    /**
     * A null URL hides the badge, while a non-null one shows it and loads it with ImageLoader.
     */
    fun setTopLeftImg(strImg: String?) {
        strImg?.run {
            binding?.let {
                it.ivLeftTop.visibility = VISIBLE
                ImageLoader.getInstance().loadSimple(context, it.ivLeftTop, strImg)
            }
        } ?: run {
            binding?.ivLeftTop?.visibility = GONE
        }
    }

    fun setTopRightImg(strImg: String?) {
        strImg?.run {
            binding?.let {
                it.ivRightTop.visibility = VISIBLE
                ImageLoader.getInstance().loadSimple(context, it.ivRightTop, strImg)
            }
        } ?: run {
            binding?.ivRightTop?.visibility = GONE
        }
    }




    // Hook for extra setup after the layout is inflated.
    public fun init() {

    }

    /**
     * Starting and stopping only affect the cover's GIF playback; other overlays are untouched.
     */
    public fun startCoverAnim() {
        binding?.ivImage?.startGif()
    }

    public fun stopCoverAnim() {
        binding?.ivImage?.stopGif()
    }

    /**
     * The drawable is handed to the cover view, which decides when to display it.
     */
    public fun setDefaultCoverImage(drawable: Drawable?) {
        binding?.ivImage?.setDefaultDrawable(drawable)
    }

    fun setOnShowListener(listener: ListGifImageView.ShowInterceptor) {
        binding?.ivImage?.setOnShowListener(listener)
    }

    /**
     * Each of the four corner flags is forwarded to the root view independently; this class stores
     * no copy of them.
     */
    fun setToDrawLeftDown(toDrawLeftDown: Boolean) {
        binding?.root?.setToDrawLeftDown(toDrawLeftDown)
    }

    fun setToDrawLeftUp(toDrawLeftUp: Boolean) {
        binding?.root?.setToDrawLeftUp(toDrawLeftUp)
    }

    fun setToDrawRightDown(toDrawRightDown: Boolean) {
        binding?.root?.setToDrawRightDown(toDrawRightDown)
    }

    fun setToDrawRightUp(toDrawRightUp: Boolean) {
        binding?.root?.setToDrawRightUp(toDrawRightUp)
    }

    /**
     * The color fills the area behind the badge image.
     */
    fun setTopRightImgBackgroundColor(color:Int) {
        binding?.ivRightTop?.setBackgroundColor(color)
    }

    fun setTopRightImgScaleType(scaleType: ImageView.ScaleType) {
        binding?.ivRightTop?.scaleType = scaleType
    }

}
