/*
 * Shows a horizontal row of animated or still danmu images built from cached models, and reports
 * taps to a listener. setModels keeps only the models whose cache is ready and rebuilds the
 * ordered list when the set or the compact mode changes. populateViews then lays out the first
 * three or five models as ImageViews. Views move between activeViews (on screen) and the
 * recycledViews stack, and their drawables are released whenever they leave the screen. Each
 * view's tag holds its model, which the shared click listener reads back.
 */
package com.veldato.maiduidui.videoplayer.danmu

import android.content.Context
import android.graphics.Rect
import android.graphics.drawable.BitmapDrawable
import android.graphics.drawable.Drawable
import android.util.AttributeSet
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import app.util5.DisplayUtils
import com.veldato.maiduidui.videoplayer.bean.DanmuAnimCacheModel
import app.common.ListUtils
import pl.droidsonroids.gif.GifDrawable
import java.util.Stack
import kotlin.jvm.JvmOverloads

class DanmuAnimGuideView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : LinearLayout(context, attrs) {

    companion object {
        const val TAG = "DanmuAnimGuideView"
    }

    /**
     * Ordered list currently shown, with appointed VOD models first; only the first three or five
     * are displayed.
     */
    var models = mutableListOf<DanmuAnimCacheModel>()

    var recycledViews = Stack<ImageView>()
    var activeViews = mutableListOf<ImageView>()

    /**
     * Null until the first setModels call, so the first call always counts as a change.
     */
    private var isCompact: Boolean? = null

    init {
        orientation = HORIZONTAL
    }

    private fun createDrawable(
        model: DanmuAnimCacheModel,
        width: Int,
        height: Int
    ): Drawable {
        // Gif frames play at half speed; both kinds get bounds equal to the computed row size.
        val drawable = if (model.isGif) {
            (GifDrawable(model.cacheFile).apply {
                bounds = Rect(0, 0, width, height)
                setSpeed(.5f)
                start()
            })
        } else {
            BitmapDrawable(resources, model.cacheFile).also {
                it.bounds = Rect(0, 0, width, height)
            }
        }
        return drawable
    }


    /**
     * 回收所有即将移除的视图
     */
    fun recycleAllViews() {
        // Drawables are released before the views go back into the pool, so a pooled view keeps no
        // playing Gif or bitmap.
        activeViews.forEach {
            releaseDrawable(it)
        }
        recycledViews.addAll(activeViews)
        removeAllViews()
        activeViews.clear()
    }

    /**
     * 释放掉底部的Gif或者Bitmap
     */
    private fun releaseDrawable(view: ImageView) {
        // A view holding any other drawable type is only cleared.
        when {
            view.drawable is GifDrawable -> {
                (view.drawable as GifDrawable).recycle()
            }
            view.drawable is BitmapDrawable -> {
                (view.drawable as BitmapDrawable).bitmap?.recycle()
            }
        }
        view.setImageDrawable(null)
    }

    private fun populateViews() {
        removeAllViews()
        activeViews.forEach {
            releaseDrawable(it)
        }
        recycledViews.addAll(activeViews)
        activeViews.clear()

        // The end index is capped by models.size, so with 4 models outside compact mode all 4 are
        // shown, and an empty list shows nothing.
        models.subList(0, minOf(if (isCompact == true) 3 else 5, models.size)).forEachIndexed { index, model ->
            val view = when {
                recycledViews.isEmpty() -> ImageView(context)
                else -> {
                    recycledViews.pop().apply {
                        // Any drawable still left on a pooled view is released before reuse.
                        releaseDrawable(this)
                    }
                }
            }

            val height = DisplayUtils.dpToPx(context, 25f)
            // Width keeps the model's aspect ratio against the fixed row height: if 25dp comes to
            // 75px, a 100x50 model gets width 150.
            val width = (model.intrinsicWidth * 1f / model.intrinsicHeight * height).toInt()
            view.setImageDrawable(createDrawable(model, width, height))
            view.scaleType = ImageView.ScaleType.CENTER_INSIDE
            view.tag = model
            view.setOnClickListener(itemClickListener)
            val params = LayoutParams(width, ViewGroup.LayoutParams.MATCH_PARENT).apply {
                if (index != 0) {
                    marginStart = DisplayUtils.dpToPx(context, 22f)
                }
            }
            addView(view, params)
            activeViews.add(view)
        }
    }

    fun setModels(models: List<DanmuAnimCacheModel>, isCompact: Boolean) {
        val cacheReadyModels = models.filter { it.checkCacheReady() }
        // An unchanged set of models in the same mode keeps the earlier order, so the reordering
        // below does not run again; a change of order alone does not trigger a rebuild.
        val isReproduce = this.models.size != cacheReadyModels.size || !this.models.containsAll(cacheReadyModels) || isCompact != this.isCompact
        if (isReproduce) {
            this.models.clear()
            // Appointed VOD items come first, the rest follow
            val vods = cacheReadyModels.filter { it.isAppointVod == 1 }
            val lives = cacheReadyModels.filter { it.isAppointVod != 1 }
            this.models.addAll(vods)
            this.models.addAll(ListUtils.reorder(lives))
            this.isCompact = isCompact
        }
        // Views are rebuilt on every call, even when the list is kept.
        populateViews()
    }

    private var danmuClickListener: OnDanmuClickListener? = null

    interface OnDanmuClickListener {
        fun onDanmuClick(model: DanmuAnimCacheModel)
    }

    fun setDanmuClickListener(danmuClickListener: OnDanmuClickListener) {
        this.danmuClickListener = danmuClickListener
    }

    private val itemClickListener = OnClickListener { v ->
        val model = v?.tag as DanmuAnimCacheModel
        danmuClickListener?.onDanmuClick(model)
    }
}
