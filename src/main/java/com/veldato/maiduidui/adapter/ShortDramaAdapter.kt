/*
 * Binds short drama pages, each one a ShortDramaItemView filled from a ShortDramaItemWrapperBean
 * plus the shared RenderParams. Every item view created is kept in cacheItemView, so
 * detachAllVodPlayView can unbind video from all of them at once. The adapter stands between item
 * views and the host: episode-list and video-size events go to the adapter and are relayed to
 * listeners set by setters, while player and UI events go through itemViewListener to
 * itemVideoListener. An "update_follow_status" payload refreshes only the follow button instead of
 * rebinding the whole page.
 */
package com.veldato.maiduidui.adapter

import android.content.Context
import android.view.ViewGroup
import app.util5.NumberUtils2
import ad.shortvideo.pendant.RenderParams
import com.veldato.maiduidui.R
import com.veldato.maiduidui.common.adapter.BaseAdapter
import com.veldato.maiduidui.common.adapter.BaseHolder
import com.veldato.maiduidui.http.model.ShortVideoCollectMusterWrapBean
import com.veldato.maiduidui.libs.repository.model.VideoEpisode
import com.veldato.maiduidui.model.bean.ShortDramaItemWrapperBean
import com.veldato.maiduidui.videoplayer.bean.MddBitrateModel
import com.veldato.maiduidui.view.shortDrama.ShortDramaItemView

/**
 * Implementing both item-view listener interfaces lets the adapter register itself on every bound
 * view.
 */
class ShortDramaAdapter(context: Context,
                        data: MutableList<ShortDramaItemWrapperBean>,
                        val vodRenderSize: RenderParams) : BaseAdapter<ShortDramaItemWrapperBean>(R.layout.short_drama_item_layout, data), ShortDramaItemView.EpisodeListListener, ShortDramaItemView.VideoSizeChangeListener {

    private var onInnerOpenEpisodeListLister: ShortDramaItemView.EpisodeListListener? = null
    private var onShortDramaVideoSizeChangeListener: ShortDramaItemView.VideoSizeChangeListener? = null

    /**
     * Filled in onCreateViewHolder with every created view, including recycled or offscreen ones.
     * Nothing in this adapter removes entries.
     */
    val cacheItemView: MutableList<ShortDramaItemView> = ArrayList<ShortDramaItemView>()

    /**
     * Calls unbindVideoView on every cached view, whether or not it is on screen.
     */
    fun detachAllVodPlayView() {
        cacheItemView.forEach { it.unbindVideoView() }
    }

    /**
     * Returns null instead of reading data when NumberUtils2.isValidIndex rejects the index.
     */
    fun getItemDataByIndex(index: Int): ShortDramaItemWrapperBean? {
        return if (NumberUtils2.isValidIndex(index, data)) {
            data[index]
        } else {
            null
        }
    }

    /**
     * Listeners are reassigned on every bind because holders are reused across positions.
     */
    override fun convert(helper: BaseHolder, item: ShortDramaItemWrapperBean) {
        val itemView = helper.itemView as ShortDramaItemView
        itemView.onInnerOpenEpisodeListLister = this
        itemView.onShortDramaVideoSizeChangeListener = this
        itemView.bind(item, item.isLastItem, vodRenderSize)
    }

    override fun onBindViewHolder(holder: BaseHolder, position: Int, payloads: List<Any>) {
        // Handle the update follow status payload
        if (payloads.contains("update_follow_status")) {
            val itemView = holder.itemView as ShortDramaItemView
            val item = data[position]
            itemView.updateFollowButton(item)
        } else {
            super.onBindViewHolder(holder, position, payloads)
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): BaseHolder {
        val baseHolder = super.onCreateViewHolder(parent, viewType)
        // The safe cast skips caching for a non-ShortDramaItemView root, but convert casts
        // unconditionally, so the layout root must be a ShortDramaItemView.
        val itemView = baseHolder.itemView as? ShortDramaItemView
        itemView?.let {
            cacheItemView.add(it)
            it.listener = itemViewListener
        }

        return baseHolder
    }

    /**
     * Null by default, and every forward below uses a safe call, so events are dropped while it is
     * unset.
     */
    var itemVideoListener: ItemVideoListener? = null

    /**
     * Each ShortDramaListener callback forwards to a differently named ItemVideoListener method.
     * For example, onPayGuideClick calls onPlayStart and onVideoReady calls onShareClick, so a
     * change here must preserve each pairing.
     */
    val itemViewListener = object : ShortDramaItemView.ShortDramaListener {
        override fun onPayGuideClick() {
            itemVideoListener?.onPlayStart()
        }

        override fun shouldIntercept(): Boolean {
            // With no itemVideoListener set, nothing is intercepted.
            return itemVideoListener?.canPlay() ?: false
        }

        override fun onPlayFinished() {
            itemVideoListener?.onPlayPause()
        }

        override fun onPayGuideOptionClick(progress: Int) {
            itemVideoListener?.onProgressChanged(progress)
        }

        override fun onPayGuideExtraClick(volume: Int) {
            itemVideoListener?.onVolumeChanged(volume)
        }

        // Item events are not forwarded to itemVideoListener.
        override fun onItemEvent() {
        }

        // The retry passes the page's position and item on as an item selection.
        override fun onNetErrorRetry(position: Int, item: ShortDramaItemWrapperBean?) {
            itemVideoListener?.onItemSelected(position, item)
        }

        override fun onVideoReady() {
            itemVideoListener?.onShareClick()
        }

        override fun openUserPage(avatarUuid: String) {
            itemVideoListener?.onAvatarClick(avatarUuid)
        }

        override fun followUser(userUuid: String) {
            itemVideoListener?.onUserClick(userUuid)
        }

        override fun likeVideo(vodUuid: String) {
            itemVideoListener?.onVodClick(vodUuid)
        }

        override fun onVideoEvent() {
            itemVideoListener?.onFullscreenToggle()
        }

        override fun onBitrateChanged(model: MddBitrateModel?, isDialog: Boolean) {
            itemVideoListener?.onBitrateChanged(model, isDialog)
        }

        override fun onVideoLogValue(speed: Float) {
            itemVideoListener?.onSpeedChanged(speed)
        }

        override fun unlikeVideo(vodUuid: String) {
            itemVideoListener?.onCollectClick(vodUuid)
        }

        override fun playNext() {
            itemVideoListener?.playNext()
        }

        // Back events stop here, and nothing is forwarded.
        override fun onBack() {

        }
    }

    /**
     * Returns null until setOnInnerOpenEpisodeListLister is called.
     */
    fun getOnInnerOpenEpisodeListLister(): ShortDramaItemView.EpisodeListListener? {
        return onInnerOpenEpisodeListLister
    }

    fun getOnShortDramaVideoSizeChangeListener(): ShortDramaItemView.VideoSizeChangeListener? {
        return onShortDramaVideoSizeChangeListener
    }

    /**
     * Item views report to the adapter, which relays to whichever listener is set at that moment.
     * Swapping the listener through its setter therefore takes effect without rebinding any view.
     */
    override fun innerCloseEpisodeList() {
        onInnerOpenEpisodeListLister?.innerCloseEpisodeList()
    }

    override fun innerOpenEpisodeList(position: Int, episode: VideoEpisode?) {
        onInnerOpenEpisodeListLister?.innerOpenEpisodeList(position, episode)
    }

    /**
     * Relays the size value unchanged and does nothing while no listener is set.
     */
    override fun onVideoSizeChange(videoSize: Int) {
        onShortDramaVideoSizeChangeListener?.onVideoSizeChange(videoSize)
    }

    fun setOnInnerOpenEpisodeListLister(innerOpenEpisodeListLister: ShortDramaItemView.EpisodeListListener?) {
        this.onInnerOpenEpisodeListLister = innerOpenEpisodeListLister
    }

    fun setOnShortDramaVideoSizeChangeListener(onShortDramaVideoSizeChangeListener: ShortDramaItemView.VideoSizeChangeListener?) {
        this.onShortDramaVideoSizeChangeListener = onShortDramaVideoSizeChangeListener
    }

    /**
     * The host implements this interface to receive the events that itemViewListener forwards from
     * every page.
     */
    interface ItemVideoListener {
        fun onPlayStart()
        fun canPlay():Boolean
        fun onPlayPause()
        fun onProgressChanged(progress: Int)
        fun onVolumeChanged(volume: Int)
        fun onUserClick(userName: String)
        fun onItemSelected(position: Int, item: ShortDramaItemWrapperBean?)
        fun onShareClick()
        fun onRelationVodClick(dialog: ShortVideoCollectMusterWrapBean.RelationVodInfoBean)
        fun onTagClick(tagName: String)
        fun onEpisodeSelected(index: Int)
        fun onFullscreenToggle()
        fun onBitrateChanged(model: MddBitrateModel?, isDialog: Boolean)
        fun onSpeedChanged(speed: Float)
        fun onAvatarClick(userAvatar: String)
        fun onVodClick(vodUuid: String)
        fun onCollectClick(vodUuid: String)
        fun playNext()
    }
}
