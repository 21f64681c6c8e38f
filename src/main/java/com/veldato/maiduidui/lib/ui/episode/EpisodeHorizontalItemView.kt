/*
 * A reusable list item that shows an episode cover with a title, an optional subtitle, a
 * description and a small image, all inflated from one layout into this FrameLayout. Each setter
 * returns this, so callers can chain calls to configure the item. Text and small-image setters
 * make their view visible as they fill it. Cover-related calls are forwarded unchanged to the
 * same-named methods on the cover view, which owns the overlays and image loading.
 */
package com.veldato.maiduidui.lib.ui.episode

import android.content.Context
import android.graphics.drawable.Drawable
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.FrameLayout
import com.veldato.maiduidui.core.modules.image_loader.ImageLoader
import com.veldato.maiduidui.lib.ui.databinding.LayoutEpisodeHorizontalItemBinding

class EpisodeHorizontalItemView @JvmOverloads constructor(context:Context, attrs: AttributeSet?=null, defStyleAttr:Int=0) :FrameLayout(context,attrs,defStyleAttr) {



    /**
     * Set once in init, but it is a public var, so every setter uses safe calls and silently does
     * nothing if it is later set to null.
     */
    var binding: LayoutEpisodeHorizontalItemBinding? = null

    init {
        // Passing this with attachToParent true adds the inflated views as children of this
        // FrameLayout rather than returning a detached tree.
        this.binding = LayoutEpisodeHorizontalItemBinding.inflate(LayoutInflater.from(context), this, true)
    }

    /**
     * Assigning layoutParams back is what makes the view request a new layout; only mutating the
     * fields would not. Values may be pixel sizes or the LayoutParams MATCH_PARENT/WRAP_CONTENT
     * constants.
     */
    fun setCoverSize(width: Int, height: Int): EpisodeHorizontalItemView {
        val params: ViewGroup.LayoutParams? = this.binding?.ivCover?.layoutParams
        params?.width = width
        params?.height = height
        this.binding?.ivCover?.layoutParams = params
        return this
    }

    /**
     * Nothing in this class hides the description again, so a reused item stays visible with its
     * old text until it is overwritten.
     */
    fun setDesc(desc: String): EpisodeHorizontalItemView{
        binding?.tvDesc?.visibility = VISIBLE
        binding?.tvDesc?.text = desc
        return this
    }

    fun setSmallImage(resId: Int): EpisodeHorizontalItemView{
        binding?.ivSmall?.visibility = VISIBLE
       binding?.ivSmall?.setImageResource(resId)
        return this
    }

    fun setSmallImageUrl(strImg: String): EpisodeHorizontalItemView{
        binding?.ivSmall?.visibility = VISIBLE
        binding?.let {
            ImageLoader.getInstance().loadSimple(context, it.ivSmall, strImg)
        }
        return this
    }

    /**
     * Showing a subtitle caps the title at one line, and nothing here restores the earlier
     * maxLines.
     */
    fun setSubTitle(subTitle: String): EpisodeHorizontalItemView {
        binding?.tvSubTitle?.visibility = VISIBLE
         binding?.tvSubTitle?.text = subTitle
        binding?.tvTitle?.maxLines = 1
        return this
    }

    fun setTitle(title: String): EpisodeHorizontalItemView {
        binding?.tvTitle?.visibility = VISIBLE
        binding?.tvTitle?.text = title
        return this
    }

    /**
     * Only delegates; visibility and layout of the label are handled by the cover view.
     */
    fun setBottomLeftText(tbl: String): EpisodeHorizontalItemView {
        binding?.ivCover?.setBottomLeftText(tbl)
        return this
    }

    /**
     * A null argument is passed straight through, and the cover view decides what that means.
     */
    fun setBottomRightText(tbr: String?): EpisodeHorizontalItemView {
        binding?.ivCover?.setBottomRightText(tbr)
        return this
    }


    fun setCoverImage(resId: Int): EpisodeHorizontalItemView {
        binding?.ivCover?.setCoverImage(resId)
        return this
    }

    fun setCoverImage(coverUrl: String?): EpisodeHorizontalItemView {
        binding?.ivCover?.setCoverImage(coverUrl)
        return this
    }

    fun setDefaultCoverImage(drawable: Drawable?): EpisodeHorizontalItemView {
        binding?.ivCover?.setDefaultCoverImage(drawable)
        return this
    }


    fun setTopLeftImg(resId: Int): EpisodeHorizontalItemView {
        binding?.ivCover?.setTopLeftImg(resId)
        return this
    }

    fun setTopLeftImg(strImg: String?): EpisodeHorizontalItemView {
        binding?.ivCover?.setTopLeftImg(strImg)
        return this
    }

    fun setTopRightImg(resId: Int): EpisodeHorizontalItemView {
        binding?.ivCover?.setTopRightImg(resId)
        return this
    }

    fun setTopRightImg(strImg: String?): EpisodeHorizontalItemView {
        binding?.ivCover?.setTopRightImg(strImg)
        return this
    }

}
