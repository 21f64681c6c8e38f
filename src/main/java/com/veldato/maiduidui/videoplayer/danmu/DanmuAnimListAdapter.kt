/*
 * Binds a RecyclerView list of animated danmu items. Each row shows a GIF loaded through
 * DanmuAnimManager, or a placeholder when none is available, plus emoji text, and passes taps to
 * OnAnimClickListener. Partial binds driven by payloads clear, reload or swap the image without
 * touching the text. GIF playback follows window attach and detach, and recycling hands the model
 * held in the tag_four tag back to the manager for release.
 */
package com.veldato.maiduidui.videoplayer.danmu

import android.widget.ImageView

import com.veldato.maiduidui.common.adapter.BaseAdapter
import com.veldato.maiduidui.common.adapter.BaseHolder
import com.veldato.maiduidui.videoplayer.R
import com.veldato.maiduidui.videoplayer.bean.DanmuAnimCacheModel

import danmu.render.DanmuAnimManager

import pl.droidsonroids.gif.GifDrawable

import java.util.Collections

class DanmuAnimListAdapter(private val gifDrawableCacheController: DanmuAnimManager,
                           private val danmuAnimClickListener: OnAnimClickListener) : BaseAdapter<DanmuAnimCacheModel>(R.layout.item_danmu_anim_view, Collections.emptyList()) {

    /**
     * The loaded drawable is shown only when the model has a cache file and loadDrawable returns
     * non-null; otherwise the placeholder is shown. requestLayout has the row measured again for
     * the new drawable.
     */
    private fun setDanmuAnimImage(it: ImageView?, model: DanmuAnimCacheModel) {
        if (model.getCacheFile() != null) {
            gifDrawableCacheController.loadDrawable(model)?.let {
                it
            }?.also { loadedDrawable ->
                it?.also { view ->
                    view.setImageDrawable(loadedDrawable)
                    view.requestLayout()
                }
            } ?: run {
                it?.setImageResource(R.drawable.ic_image_loading_place_holder)
            }
        } else {
            it?.setImageResource(R.drawable.ic_image_loading_place_holder)
        }
    }

    override fun convert(helper: BaseHolder, item: DanmuAnimCacheModel) {
        helper.getView<ImageView>(R.id.anim_danmu_view)?.also {
            // Records which model this view shows, so onViewRecycled can release that model's
            // animation.
            it.setTag(R.id.tag_four, item)
            setDanmuAnimImage(it, item)
        }
        helper.setText(R.id.anim_danmu_text, item.getEmojiText())
        helper.itemView.setOnClickListener {
            danmuAnimClickListener.onAnimClick(item)
        }
    }

    override fun onBindViewHolder(holder: BaseHolder, position: Int, payloads: MutableList<Any>) {
        // An empty payload list means a full bind through convert; otherwise only the first
        // payload is acted on.
        if (payloads.isEmpty()) {
            super.onBindViewHolder(holder, position)
        } else {
            val pl = payloads.first()
            when (pl) {
                // 10086 clears the image, and 10087 reloads it from the model at this position.
                10086 -> {
                    holder.getView<ImageView>(R.id.anim_danmu_view)?.also {
                        it.setImageDrawable(null)
                    }
                }
                10087 -> {
                    holder.getView<ImageView>(R.id.anim_danmu_view)?.also {
                        data[position]?.also { model ->
                            setDanmuAnimImage(it, model)
                        }
                    }
                }
                is DanmuAnimCacheModel -> {
                    // Rebinds the image, click and tag_four tag to the payload model. The text is
                    // left as it was.
                    holder.getView<ImageView>(R.id.anim_danmu_view)?.also {
                        it.setTag(R.id.tag_four, pl)
                        setDanmuAnimImage(it, pl)
                        holder.itemView.setOnClickListener {
                            danmuAnimClickListener.onAnimClick(pl)
                        }
                    }
                }
                else -> {
                }
            }
        }
    }

    /**
     * Playback runs only while the row is attached, and it restarts when the row returns to the
     * window.
     */
    override fun onViewAttachedToWindow(holder: BaseHolder) {
        val drawable = holder.getView<ImageView>(R.id.anim_danmu_view)?.drawable
        if (drawable is GifDrawable) {
            drawable.start()
        }
    }

    override fun onViewDetachedFromWindow(holder: BaseHolder) {
        val drawable = holder.getView<ImageView>(R.id.anim_danmu_view)?.drawable
        if (drawable is GifDrawable) {
            drawable.stop()
        }
    }

    interface OnAnimClickListener {
        fun onAnimClick(item: DanmuAnimCacheModel)
    }

    /**
     * Clears the click listener and shows the placeholder. It then releases the animation of the
     * model recorded in tag_four and clears the tag, so a later recycle does not release that
     * model again.
     */
    override fun onViewRecycled(holder: BaseHolder) {
        super.onViewRecycled(holder)
        holder.itemView.setOnClickListener(null)
        holder.getView<ImageView>(R.id.anim_danmu_view).also { view ->
            view.setImageResource(R.drawable.ic_image_loading_place_holder)
            (view.getTag(R.id.tag_four) as? DanmuAnimCacheModel)?.also {
                gifDrawableCacheController.releaseAnim(it)
            }
            holder.getView<ImageView>(R.id.anim_danmu_view)?.setTag(R.id.tag_four, null)
        }
    }

}
