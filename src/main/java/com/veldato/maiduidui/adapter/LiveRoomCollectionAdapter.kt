/*
 * Shows the items of a collection as rows with a cover, title and formatted duration, updated
 * through ListAdapter's background list diffing. submitCollection stores the collection-level
 * cover first and then submits the list, so rows bound after the diff can fall back to that cover
 * when an item has none. Row identity for both diffing and stable ids is the uuid when present,
 * and otherwise other fields of the item. Each ViewHolder forwards clicks, with the row's current
 * position, to the constructor's onItemClick.
 */
package com.veldato.maiduidui.adapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView

import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView

import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper
import com.veldato.maiduidui.R
import com.veldato.maiduidui.core.modules.image_loader.ImageLoaderOption

import app.util5.DisplayUtils
import app.util5.SvgaImageCache

import app.playback.TimeFormatter
import collection.CollectionItem

class LiveRoomCollectionAdapter(
    private val onItemClick: (CollectionItem, Int) -> Unit = { _, _ -> }
) : ListAdapter<CollectionItem, LiveRoomCollectionAdapter.ViewHolder>(ITEM_DIFF) {

    companion object {
        private const val COVER_WIDTH_DP = 134f
        const val COVER_RADIUS_DP = 6f

        private val ITEM_DIFF = object : DiffUtil.ItemCallback<CollectionItem>() {
            override fun areItemsTheSame(oldItem: CollectionItem, newItem: CollectionItem): Boolean {
                return when {
                    // Items match by uuid only when both uuids are non-blank; otherwise itemNumber
                    // and title must both match, so an item that gains a uuid is still compared by
                    // those fields.
                    !oldItem.uuid.isBlank() && !newItem.uuid.isBlank() -> oldItem.uuid == newItem.uuid
                    else -> oldItem.itemNumber == newItem.itemNumber && oldItem.title == newItem.title
                }
            }

            override fun areContentsTheSame(oldItem: CollectionItem, newItem: CollectionItem): Boolean {
                // Uses CollectionItem equality to decide whether a matched row rebinds.
                return oldItem == newItem
            }
        }

        fun pickCoverImage(itemCoverUrl: String?, collectionCoverImage: String?): String? {
            // Blank counts as absent: pickCoverImage(" ", "b.png") gives "b.png", and two blank or
            // null inputs give null.
            return itemCoverUrl?.takeIf { !it.isBlank() } ?: collectionCoverImage?.takeIf { !it.isBlank() }
        }

        /**
         * Clamps the duration into 0..Int.MAX_VALUE before the Int conversion, so -5 formats as 0
         * and 3_000_000_000 as 2147483647 instead of wrapping negative.
         */
        fun formatTime(duration: Long): String =
            TimeFormatter.formatClock(duration.coerceIn(0, Int.MAX_VALUE.toLong()).toInt())
    }

    init {
        // Stable ids depend on getItemId, which is overridden below to use stableId.
        setHasStableIds(true)
    }

    private var collectionCoverImage: String? = null

    /**
     * 以官方异步列表差分更新集合内容。
     */
    fun submitCollection(
        items: List<CollectionItem>,
        collectionCoverImage: String?,
        onCommitted: (() -> Unit)? = null
    ) {
        // Set before submitList, so rows bound for this list see the new collection cover.
        this.collectionCoverImage = collectionCoverImage
        submitList(items) {
            // Runs once the diff result has been committed to currentList.
            onCommitted?.invoke()
        }
    }

    override fun getItemId(position: Int): Long = stableId(getItem(position))

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val view = LayoutInflater.from(parent.context)
            .inflate(R.layout.item_live_room_collection, parent, false)
        return ViewHolder(view, onItemClick)
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        holder.bind(getItem(position), collectionCoverImage)
    }

    internal fun itemAt(position: Int): CollectionItem? {
        // Returns null instead of throwing for positions outside currentList.
        return currentList.getOrNull(position)
    }

    private fun stableId(item: CollectionItem): Long {
        return if (!item.uuid.isBlank()) {
            item.uuid.hashCode().toLong()
        } else {
            // Without a uuid, the id hashes title, duration and itemNumber together, so editing
            // any of them gives the row a new id.
            listOf(item.title, item.durationSeconds, item.itemNumber).hashCode().toLong()
        }
    }

    class ViewHolder(
        itemView: View,
        private val onItemClick: (CollectionItem, Int) -> Unit = { _, _ -> }
    ) : RecyclerView.ViewHolder(itemView) {
        private val coverView: ImageView = itemView.findViewById(R.id.ivLiveRoomCollectionCover)
        private val titleView: TextView = itemView.findViewById(R.id.tvLiveRoomCollectionTitle)
        private val durationView: TextView = itemView.findViewById(R.id.tvLiveRoomCollectionDuration)

        fun bind(item: CollectionItem, collectionCoverImage: String?) {
            // The listener is replaced on every bind and reads bindingAdapterPosition at click
            // time, skipping the callback while the holder has no position; tracking runs either
            // way.
            itemView.setOnClickListener { v ->
                bindingAdapterPosition.takeIf { it != RecyclerView.NO_POSITION }
                    ?.let { onItemClick(item, it) }
                SensorsDataAutoTrackHelper.trackViewOnClick(v)
            }
            titleView.text = item.title
            durationView.text = formatTime(item.durationSeconds)

            val coverUrl = pickCoverImage(item.coverImage, collectionCoverImage)
            // With no usable cover, the loading drawable is shown and no image request is made.
            if (coverUrl == null) {
                coverView.setImageResource(R.drawable.ic_loading_dark)
                return
            }

            // Passes the 6dp radius and the 134dp cover width, both converted to pixels, with the
            // loading drawable as placeholder.
            SvgaImageCache.getInstance().loadRoundedImage(
                itemView.context,
                coverView,
                coverUrl,
                R.drawable.ic_loading_dark,
                DisplayUtils.dpToPxCompat(itemView.context, COVER_RADIUS_DP), 0,
                ImageLoaderOption.CornerType.ALL,
                DisplayUtils.dpToPxCompat(itemView.context, COVER_WIDTH_DP)
            )
        }
    }
}
