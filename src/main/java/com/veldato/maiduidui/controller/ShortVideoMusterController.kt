/*
 * Connects an activity to its VideoPlayViewModel and MemberPageViewModel for a short-video
 * collection screen and turns their LiveData results into DataListener callbacks. The init block
 * gets both view models and attaches observers bound to the activity's lifecycle. The public load
 * and follow methods only send requests; every answer comes back later through those observers.
 * The list observer also updates loadState and the up and down refresh states. Set the listener
 * before results arrive, because each callback is skipped while it is null.
 */
package com.veldato.maiduidui.controller

import android.annotation.SuppressLint

import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProviders

import app.login.LoginRouter
import plugins.PluginRegistry
import app.util5.NumberUtils2

import com.veldato.maiduidui.base.BaseActivity
import com.veldato.maiduidui.http.model.ShortVideoCollectMusterWrapBean
import com.veldato.maiduidui.http.params.CancelFollowMemberParam
import com.veldato.maiduidui.http.params.FollowMemberParam
import com.veldato.maiduidui.http.params.GetEpisodeInfoParam
import com.veldato.maiduidui.http.params.GetVodInfoParam
import com.veldato.maiduidui.libs.repository.model.VideoContentModel
import com.veldato.maiduidui.libs.repository.model.VideoEpisode
import com.veldato.maiduidui.libs.repository.remote.Status
import com.veldato.maiduidui.viewmodel.MemberPageViewModel
import com.veldato.maiduidui.viewmodel.VideoPlayViewModel

@SuppressLint("VisibleForTests")
class ShortVideoMusterController(val context: BaseActivity) {

    companion object {
        const val TAG = "ShortVideoMusterController"

        /**
         * Compared against the slideType carried by a list-section result to choose which refresh
         * state to update.
         */
        const val SLIDE_UP = 0
        const val SLIDE_DOWN = 1
        /**
         * Tags that ride on a VodInfoRequestParam and come back unchanged in onVodInfoLoaded.
         */
        const val TYPE_DEFAULT = 0
        const val TYPE_PREV = 1
        const val TYPE_NEXT = 2
        const val TYPE_FIRST = 3

        /**
         * Sent as the page size with every list-section request.
         */
        const val PAGE_SIZE = 100
    }

    /**
     * Set to LOADING by loadShortVideoList and to LOADED when a list result succeeds or fails;
     * only reset() returns it to IDLE.
     */
    enum class CollectListLoadState {IDLE, LOADING, LOADED}
    /**
     * At start and after reset(), up is HAVE_MORE and down is NO_MORE.
     */
    enum class CollectListRefreshState {NO_MORE, HAVE_MORE}

    /**
     * The view model hands this object back as the result's param, so the vod-info observer can
     * read vodInfoType from it.
     */
    class VodInfoRequestParam(vodUuid: String) : GetVodInfoParam(vodUuid) {
        // Not serialized into the request; tells the listener which load this result belongs to
        @Transient
        var vodInfoType = TYPE_NEXT
    }

    interface DataListener {
        fun onFollowStateChanged(memberUuid: String, followed: Boolean)
        fun onVodInfoLoaded(vodInfo: VideoContentModel, type: Int)
        fun onVodInfoError(type: Int?, tips: String?)
        fun onCollectMusterLoaded(collectMusterList: List<ShortVideoCollectMusterWrapBean.CollectMusterBean>, type: Int)
        fun onCollectMusterEmpty(type: Int)
        fun onCollectMusterError(type: Int?, tips: String?)
        fun onEpisodeLoaded(episodeInfo: VideoEpisode, uuid: String?)
        fun onEpisodeError(type: Int?, tips: String?)
    }

    var loadState: CollectListLoadState = CollectListLoadState.IDLE
    var upRefreshState: CollectListRefreshState = CollectListRefreshState.HAVE_MORE
    var downRefreshState: CollectListRefreshState = CollectListRefreshState.NO_MORE
    /**
     * Cached from the last successful vod-info load; used as the message for episode error 412.
     */
    private var experienceTips: String? = null
    /**
     * This class never adds to the list. It only reads it in getCollectMuster and empties it in
     * reset() and clearCollectMusters(), so the caller fills it.
     */
    val collectMusterList = mutableListOf<ShortVideoCollectMusterWrapBean.CollectMusterBean>()

    private var vodInfoViewModel: VideoPlayViewModel? = null
    private var memberPageViewModel: MemberPageViewModel? = null
    private var dataListener: DataListener? = null

    init {
        // ViewModelProviders.of(context) scopes the instance to the activity, so this controller
        // shares it with other code in the same activity.
        vodInfoViewModel = ViewModelProviders.of(context)[VideoPlayViewModel::class.java]
        vodInfoViewModel?.vodInfoResults?.observe(context, Observer {
            it?.apply {
                val msg = message
                // The safe cast gives null for any other param type, and the type then falls back
                // to TYPE_NEXT.
                val requestParam = param as? VodInfoRequestParam
                when(status) {
                    Status.SUCCESS -> {
                        data?.let {
                            experienceTips = it.experienceTips
                            dataListener?.onVodInfoLoaded(it, requestParam?.vodInfoType ?: TYPE_NEXT)
                        } ?: run {
                            // A success with null data is reported as an error, passing the
                            // result's index as the type.
                            dataListener?.onVodInfoError(index, "数据异常")
                        }
                    }
                    Status.ERROR -> {
                        dataListener?.onVodInfoError(index, msg ?: "网络异常")
                    }
                    else -> {

                    }
                }
            }
        })

        vodInfoViewModel?.shortVideoListSections?.observe(context, Observer {
            it?.apply {
                val msg = message
                when(status) {
                    Status.SUCCESS -> {
                        // Set before the data is checked, so a null payload or an unmatched
                        // slideType still ends the loading state.
                        loadState = CollectListLoadState.LOADED
                        data?.let { collectMusterWrapBean ->
                            val slideType = collectMusterWrapBean.slideType
                            val collectMusterList = collectMusterWrapBean.collectMusterBeanList
                            // A slideType outside 0 to 3 updates no refresh state and fires no
                            // callback.
                            when(slideType) {
                                SLIDE_UP -> {
                                    if (collectMusterList.isNullOrEmpty()) {
                                        upRefreshState = CollectListRefreshState.NO_MORE
                                        dataListener?.onCollectMusterEmpty(slideType)
                                    } else {
                                        upRefreshState = CollectListRefreshState.HAVE_MORE
                                        dataListener?.onCollectMusterLoaded(collectMusterList, slideType)
                                    }
                                }
                                SLIDE_DOWN -> {
                                    if (collectMusterList.isNullOrEmpty()) {
                                        downRefreshState = CollectListRefreshState.NO_MORE
                                        dataListener?.onCollectMusterEmpty(slideType)
                                    } else {
                                        // The first item's pageNum decides the state: 0 gives
                                        // NO_MORE and any other value, for example 3, gives
                                        // HAVE_MORE.
                                        downRefreshState = if (collectMusterList[0].pageNum == 0) CollectListRefreshState.NO_MORE else CollectListRefreshState.HAVE_MORE
                                        dataListener?.onCollectMusterLoaded(collectMusterList, slideType)
                                    }
                                }
                                // Slide types 2 and 3 reset both directions. When empty, type 2 is
                                // reported as an error and type 3 as empty.
                                2, 3-> {
                                    if (collectMusterList.isEmpty()) {
                                        downRefreshState = CollectListRefreshState.NO_MORE
                                        upRefreshState = CollectListRefreshState.NO_MORE
                                        if (slideType == 2) {
                                            dataListener?.onCollectMusterError(index, "数据异常")
                                        } else {
                                            dataListener?.onCollectMusterEmpty(slideType)
                                        }
                                    } else {
                                        downRefreshState = if (collectMusterList[0].pageNum == 0) CollectListRefreshState.NO_MORE else CollectListRefreshState.HAVE_MORE
                                        // Upward paging is always reopened here, whatever pageNum
                                        // says.
                                        upRefreshState = CollectListRefreshState.HAVE_MORE
                                        dataListener?.onCollectMusterLoaded(collectMusterList, slideType)
                                    }
                                }
                            }
                        } ?: run {
                            // Null data on success goes to the error callback, not the empty one.
                            dataListener?.onCollectMusterError(index, "数据异常")
                        }
                    }
                    Status.ERROR -> {
                        // A failed request also ends loading, so the caller can retry.
                        loadState = CollectListLoadState.LOADED
                        dataListener?.onCollectMusterError(index, msg ?: "网络异常")
                    }
                    else -> {

                    }
                }
            }
        })
        vodInfoViewModel?.newEpisodeInfoLiveData?.observe(context, Observer {
            it?.apply {
                val msg = message
                // The cast assumes every param on this LiveData is a GetEpisodeInfoParam and
                // throws for any other type. The uuid is passed on so the listener can match the
                // episode to its section.
                val sactionUuid = (param as GetEpisodeInfoParam).sactionUuid
                when(status) {
                    Status.SUCCESS -> {
                        data?.let {
                            dataListener?.onEpisodeLoaded(it, sactionUuid)
                        } ?: run {
                            dataListener?.onEpisodeError(index, "数据异常")
                        }
                    }
                    Status.ERROR -> {
                        val defMsg = "内容仅对VIP用户开放"
                        // The index serves as an error code. 410 and 411 get the fixed VIP text,
                        // 412 prefers the cached experienceTips, and any other code uses the
                        // server message or the network text.
                        when(index) {
                            410, 411-> {
                                dataListener?.onEpisodeError(index, defMsg)
                            }
                            412 -> {
                                dataListener?.onEpisodeError(index, if (!experienceTips.isNullOrEmpty()) experienceTips else defMsg)
                            }
                            else -> {
                                dataListener?.onEpisodeError(index, msg ?: "网络异常")
                            }
                        }
                    }
                    else -> {

                    }
                }
            }
        })

        memberPageViewModel = ViewModelProviders.of(context)[MemberPageViewModel::class.java]
        memberPageViewModel?.followMemberResult()?.observe(context, Observer {
            when(it.status) {
                Status.SUCCESS -> {
                    // A success without data is ignored, and no callback fires.
                    val data = it.data ?: return@Observer
                    dataListener?.onFollowStateChanged(data.followMemberUuid, true)
                }
                Status.ERROR -> {
                    val msg = it.message
                    // Errors are shown as a toast and never reach the listener; without a message,
                    // the toast shows the fallback text plus the code.
                    context.toastShort(msg ?: "数据异常${it.index}")
                }
                Status.TOKEN_EXPIRED -> {
                    // An expired token opens the login dialog, and the follow is not retried.
                    LoginRouter.showDefaultLoginDialog(context)
                }
                else -> {

                }
            }
        })
        // Works like the follow observer but reports followed as false.
        memberPageViewModel?.cancelFollowMemberResult()?.observe(context, Observer {
            when(it.status) {
                Status.SUCCESS -> {
                    val data = it.data ?: return@Observer
                    dataListener?.onFollowStateChanged(data.followMemberUuid, false)
                }
                Status.ERROR -> {
                    val msg = it.message
                    context.toastShort(msg ?: "数据异常${it.index}")
                }
                Status.TOKEN_EXPIRED -> {
                    LoginRouter.showDefaultLoginDialog(context)
                }
                else -> {

                }
            }
        })
    }

    /**
     * Returns nothing; the result arrives later through onFollowStateChanged, or as a toast or
     * login dialog.
     */
    fun setMemberFollowed(memberUuid: String, followed: Boolean) {
        if (followed) {
            val followMemberParam = FollowMemberParam()
            followMemberParam.memberUuid = memberUuid
            memberPageViewModel?.followMember(followMemberParam)
        } else {
            val cancelFollowMemberParam = CancelFollowMemberParam()
            cancelFollowMemberParam.memberUuid = memberUuid
            memberPageViewModel?.cancelFollowMember(cancelFollowMemberParam)
        }
    }

    /**
     * Tagged TYPE_NEXT, while refreshVodInfo tags TYPE_FIRST. Both reach onVodInfoLoaded, and the
     * tag tells the caller which one loaded.
     */
    fun loadVodInfo(vodUuid: String) {
        val vodRequestParam = VodInfoRequestParam(vodUuid)
        vodRequestParam.vodInfoType = TYPE_NEXT
        vodInfoViewModel?.getVodInfo(vodRequestParam)
    }

    fun refreshVodInfo(vodUuid: String) {
        val vodRequestParam = VodInfoRequestParam(vodUuid)
        vodRequestParam.vodInfoType = TYPE_FIRST
        vodInfoViewModel?.getVodInfo(vodRequestParam)
    }

    fun getCollectMuster(index: Int): ShortVideoCollectMusterWrapBean.CollectMusterBean? {
        // Returns null for any index that NumberUtils2.isValidIndex rejects, so callers must
        // handle null.
        return if (NumberUtils2.isValidIndex(index, collectMusterList)) collectMusterList[index] else null
    }

    fun loadShortVideoList(vodUuid: String, sortValue: Int, type: Int, pageNo: Int) {
        // A negative page number is dropped before loadState changes, so no callback follows and
        // the state stays as it was.
        if (pageNo < 0) return
        loadState = CollectListLoadState.LOADING
        // The result comes back through the shortVideoListSections observer, which reads the slide
        // direction from the returned wrapper rather than from type.
        vodInfoViewModel?.getShortVideoListSections(vodUuid, sortValue, type, PAGE_SIZE, pageNo)
    }

    fun loadEpisodeInfo(collectMusterBean: ShortVideoCollectMusterWrapBean.CollectMusterBean) {
        val param = GetEpisodeInfoParam()
        // The action is fixed, the PCDN flag comes from PluginRegistry, and the request time is
        // the current wall-clock millis.
        param.action = "playUrl"
        param.changePcdnSupport(PluginRegistry.isPcdnEnabled())
        param.requestTime = System.currentTimeMillis()
        // The section uuid is echoed back in onEpisodeLoaded, and the free-limit and VIP flags are
        // copied from the same bean.
        param.sactionUuid = collectMusterBean.uuid
        param.isFreeLimit = collectMusterBean.isFreeLimit
        param.isVipSaction = collectMusterBean.isVipSection
        vodInfoViewModel?.getNewVodEpisodeInfo(param)
    }

    /**
     * Restores the same values as the field initializers and empties the list; experienceTips and
     * the listener are kept.
     */
    fun reset() {
        loadState = CollectListLoadState.IDLE
        upRefreshState = CollectListRefreshState.HAVE_MORE
        downRefreshState = CollectListRefreshState.NO_MORE
        collectMusterList.clear()
    }

    fun clearCollectMusters() {
        // Unlike reset(), this leaves loadState and both refresh states unchanged.
        collectMusterList.clear()
    }

    fun setOnShortVideoDataListener(shortVideoDataListener: DataListener) {
        // Only one listener is held, so a second call replaces the first.
        dataListener = shortVideoDataListener
    }
}
