/*
 * Shows a row of square icon tiles, each with a title, built from a module's small-icon models.
 * Each tile shows either an SVGA animation or a static image. renderItems builds or reuses one
 * view per index through viewCache and sizes the tiles from the given width. It binds each model
 * and its click handling, and collects the SVGA views so setAnimationEnabled can step them and
 * post restartRunnable. applySkin recolors the titles of cached tiles, and onTrigger drops the
 * models, the listener and any pending restart and clears the SVGA images.
 */
package com.veldato.maiduidui.view

import android.content.Context
import android.graphics.drawable.Drawable
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import android.widget.LinearLayout
import android.widget.TextView
import app.listener.ActionListener
import com.opensource.svgaplayer.SVGAImageView
import com.veldato.maiduidui.R
import com.veldato.maiduidui.core.modules.image_loader.ImageLoaderHelper
import com.veldato.maiduidui.core.modules.image_loader.ImageLoaderOption
import com.veldato.maiduidui.databinding.ViewSmallIconBinding
import com.veldato.maiduidui.http.model.SmallIconModuleModel
import com.veldato.maiduidui.libs.skin_loader.loader.SkinPage
import com.veldato.maiduidui.model.ModuleDataWrapper
import app.common2.DensityUtils
import app.util5.SvgaImageCache
import imageutil.ShapedPlaceholderDrawable
import app.skin3.PrimaryTextBlock
import com.veldato.maiduidui.skin.SkinUtils
import app.skin3.SkinAware

class ModuleSmallIconView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr), ActionListener, SkinAware {

    /**
     * Last list rendered, compared by equality in renderItems to skip repeat calls; onTrigger
     * resets it to null so the same list renders again.
     */
    private var models: List<SmallIconModuleModel>? = null
    /**
     * SVGA views from the latest render only; it is cleared at the start of each render and read
     * by restartRunnable, setAnimationEnabled and onTrigger.
     */
    private val svgaViews = mutableListOf<SVGAImageView>()

    /**
     * Item views keyed by position; entries are never removed, so a position keeps its view across
     * renders even when the row is rebuilt.
     */
    private val viewCache = HashMap<Int, View>()

    var tagSkinUuid = 1

    /**
     * The binding root is the container that renderItems fills with item views.
     */
    private var binding = ViewSmallIconBinding.inflate(LayoutInflater.from(context), this, true)

    override fun applySkin() {
        if (viewCache.size == 0) {
            return
        }
        // A null skin lookup ends the call, leaving title colors as they are.
        val labelSkin = SkinUtils.findBlockSkinByView(this) as PrimaryTextBlock? ?: return
        // Looks up keys 0 to size-1, which matches the contiguous indices that getItemView stores.
        for (i in 0 until viewCache.size) {
            val itemView = viewCache[i]
            val titleTextView = itemView?.findViewById<TextView>(R.id.text_small_icon)
            SkinPage.setTextColor(titleTextView, labelSkin.primaryTextColor)

        }

    }

    override fun getSkinBlockUuid(): Int {
        return 116
    }

    override fun getSkinUuid(): Int {
        return tagSkinUuid
    }

    interface OnItemClickListener {
        fun onItemClick(
            position: Int,
            model: SmallIconModuleModel?,
            moduleDataWrapper: ModuleDataWrapper
        )
    }

    private var listener: OnItemClickListener? = null

    /**
     * Inflated with a null parent, so renderItems must set the layout params itself afterwards.
     */
    fun getItemView(index: Int): View {
        if (viewCache[index] == null) {
            val view =
                LayoutInflater.from(context).inflate(R.layout.small_icon_item_layout, null)
            viewCache[index] = view
            return view
        } else {
            return viewCache[index]!!
        }
    }

    fun renderItems(moduleDataWrapper: ModuleDataWrapper, width: Int) {
        val itemModels = moduleDataWrapper.smallIconModuleModels
        // With fewer than four models the previously shown tiles stay unchanged.
        if (itemModels.isEmpty() || itemModels.size < 4) {
            return
        }

        if (itemModels == models) {
            return
        }
        models = itemModels
        svgaViews.clear()
        // Existing child views are reused when the item count is unchanged
        var reuseItems = (binding?.root?.childCount ?: 0) == itemModels.size
        if (!reuseItems) {
            binding?.root?.removeAllViews()
        }
        val margin: Int
        // Four items get wider gaps, and any other count is sized as five per row. For example,
        // with width 1080 and a margin of 66, each side is (1080 - 3 * 66) / 4 = 220.
        val ssize = if (itemModels.size == 4) {
            margin = DensityUtils.d(context, 33f)
            (width - 3 * margin) / 4
        } else {
            margin = DensityUtils.d(context, 9f)
            (width - 4 * margin) / 5
        }
        itemModels.forEachIndexed { index, it ->
            val view: View = getItemView(index)
            val iconLayoutParams =
                LinearLayout.LayoutParams(ssize, ssize)
            view.layoutParams = iconLayoutParams
            // Only gaps between tiles get a margin, so n tiles and n-1 gaps make up the width used
            // above.
            if (index != 0) {
                iconLayoutParams.marginStart = margin
            }
            view.setOnClickListener {
                // The model is read from the tag at click time, while index and moduleDataWrapper
                // are those captured by the latest render of this view.
                listener?.onItemClick(index, view.getTag(R.id.tag_data) as? SmallIconModuleModel, moduleDataWrapper)
            }
            view.setTag(R.id.tag_data, it)

            val text = view.findViewById<TextView>(R.id.text_small_icon)!!
            text.text = it.title.toString()

            val svgaImageView = view.findViewById<SVGAImageView>(R.id.svga_small_icon)!!
            // Only SVGA tiles join svgaViews; static images show a rounded placeholder while
            // loading.
            if (SvgaImageCache.isSvgaUrl(it.imgUrl)) {
                svgaImageView.D(true)
                SvgaImageCache.getInstance().loadSvgaWithListener(
                    svgaImageView.context,
                    svgaImageView,
                    it.imgUrl,
                    true,
                    SvgaCallback(svgaImageView)
                )
                svgaViews.add(svgaImageView)
            } else {
                ImageLoaderHelper.getInstance().loadImageWithOption(
                    svgaImageView.context, svgaImageView, it.imgUrl,
                    ImageLoaderOption.prioritize().enableCrossFade().withPlaceholderDrawable(
                        ShapedPlaceholderDrawable.createWithRadius(
                            svgaImageView.context,
                            8f,
                        )
                    )
                )
            }
            // Reused views are already children of the root.
            if(!reuseItems) {
                binding?.root?.addView(view)
            }

        }

    }

    /**
     * Posted 1500 ms after setAnimationEnabled(true) and cancelled by setAnimationEnabled(false)
     * and onTrigger.
     */
    private val restartRunnable = Runnable {
        svgaViews.forEach {
            it.w()
        }
    }

    fun setAnimationEnabled(enable: Boolean) {
        if (svgaViews.isEmpty()) {
            return
        }
        if (enable) {
            // Removing first keeps at most one restart pending however often this is called.
            removeCallbacks(restartRunnable)
            postDelayed(restartRunnable, 1500)
            svgaViews.forEach {
                it.stepToPercentage(1.0, false)
            }
        } else {

            removeCallbacks(restartRunnable)
            svgaViews.forEach {
                it.stepToPercentage(1.0, false)
                it.D(false)
            }
        }
    }

    /**
     * Load result handler. On failure it shows the rounded placeholder, and on success it steps
     * the view to the end of the animation, as setAnimationEnabled does.
     */
    class SvgaCallback(private val view: SVGAImageView) : SvgaImageCache.SvgaLoadListener {

        override fun onFailure() {
            view.setImageDrawable(
                ShapedPlaceholderDrawable.createWithRadius(
                    view.context,
                    8f,
                )
            )
        }

        override fun onSuccess(
            drawable: Drawable?,
            widthPixel: Double,
            heightPixel: Double
        ) {
            view.stepToPercentage(1.0, false)
        }
    }

    override fun onTrigger() {
        // Views stay in viewCache and in the layout, so a later render reuses them.
        models = null
        listener = null
        removeCallbacks(restartRunnable)
        svgaViews.forEach {
            it.D(false)
            it.setImageDrawable(null)
        }
    }

    /**
     * Holds one listener, and each call replaces the previous one.
     */
    fun setModuleSmallIconViewListener(listener: OnItemClickListener) {
        this.listener = listener
    }

}
