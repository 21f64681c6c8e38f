/*
 * Runs a vertical short-video feed whose items are plain videos, topic posts or comments, selected
 * by vodData.progress being 1, 2 or 3. observeViewModels must run first: it fetches view models
 * from the activity and attaches observers that turn server results into AutoVideoItem pages, like
 * counts, share counts and follow states for PlayPageListener. loadNextPage sets the paging state
 * (hasMore, isLoading) and the list observers clear it. Pendant ads go through a one-at-a-time
 * queue whose results are cached in vodData.vodDetailMap. Like, share, report and history requests
 * come back through the same observers and are logged.
 */
package com.veldato.maiduidui.controller

import com.veldato.maiduidui.log.LogManager
import android.content.res.Configuration
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProviders
import com.veldato.maiduidui.R
import com.veldato.maiduidui.constant.ReportReasonType
import com.veldato.maiduidui.db.entity.PelneVia
import com.veldato.maiduidui.dialog.report.BaseReportDialog
import com.veldato.maiduidui.dialog.report.CommonReportDialog
import com.veldato.maiduidui.http.model.AutoVideoItem
import com.veldato.maiduidui.http.model.AutoVodItem
import com.veldato.maiduidui.http.model.FollowStatusModel
import com.veldato.maiduidui.http.model.LikeCommentModel
import com.veldato.maiduidui.http.model.LikeModel
import com.veldato.maiduidui.http.model.LikeVodResultModel
import com.veldato.maiduidui.http.model.ShareTopicModel
import com.veldato.maiduidui.http.model.ShareVodResultModel
import com.veldato.maiduidui.http.params.AccusationParam
import com.veldato.maiduidui.http.params.AddPlayHistoryParam
import com.veldato.maiduidui.http.params.AutoVodParam
import com.veldato.maiduidui.http.params.FollowMemberParam
import com.veldato.maiduidui.http.params.GetFirstPartAdListParam
import com.veldato.maiduidui.http.params.GetPostCommentParam
import com.veldato.maiduidui.http.params.LikeCommentParam
import com.veldato.maiduidui.http.params.LikeParam
import com.veldato.maiduidui.http.params.LikeVodParam
import com.veldato.maiduidui.http.params.PostAccusationParam
import com.veldato.maiduidui.http.params.PostVideoParam
import com.veldato.maiduidui.http.params.ShareTopicParam
import com.veldato.maiduidui.http.params.ShareVodParam
import com.veldato.maiduidui.http.params.VodPlayNumParam
import com.veldato.maiduidui.libs.repository.model.CommentModel
import com.veldato.maiduidui.libs.repository.model.NoneModel
import com.veldato.maiduidui.libs.repository.model.PostModel
import com.veldato.maiduidui.libs.repository.remote.Status
import com.veldato.maiduidui.libs.repository.remote.param.RemoteParam
import com.veldato.maiduidui.log.LogFormatter
import com.veldato.maiduidui.log.VerticalVideoPlayActivityLog
import com.veldato.maiduidui.model.AppInfoModel
import com.veldato.maiduidui.model.ShareInfo
import com.veldato.maiduidui.model.ShareResult
import com.veldato.maiduidui.util.UserSession
import com.veldato.maiduidui.videoplayer.bean.ListRelaVideoModel
import com.veldato.maiduidui.viewmodel.CommonViewModel
import com.veldato.maiduidui.viewmodel.MemberPageViewModel
import com.veldato.maiduidui.viewmodel.PostDetailViewModel
import com.veldato.maiduidui.viewmodel.PostViewModel
import com.veldato.maiduidui.viewmodel.VideoPlayViewModel
import app.common.PlayHistoryManager
import app.common.ShareManager
import app.event.FollowEvent
import app.event.FollowEvent2
import app.bus.EventDispatcher
import app.login.LoginRouter
import app.navigation.MddRouter
import app.network.Resource
import ad.shortvideo.pendant.AutoVideoState
import ad.shortvideo.pendant.ShortVideoPendant
import app.playback.PlaybackStats
import app.common.toast.ToastUtils
import app.util5.ClickThrottle
import app.common.ListUtils

/**
 * 短视频播放页面控制器
 *
 * 职责：
 * - 管理ViewModel实例
 * - 加载视频列表（支持分页）
 * - 分发点赞/分享/关注操作事件
 * - 回调数据更新
 * - 日志上报
 */
class NewVerticalVideoPlayController(
    val activity: FragmentActivity?,
    val activityLog: VerticalVideoPlayActivityLog,
    val vodData: AutoVideoState
) {
    private val tag = NewVerticalVideoPlayController::class.java.simpleName


    /**
     * 播放页数据回调
     */
    interface PlayPageListener {
        /**
         * Receives each page already mapped to AutoVideoItem; a page may be shorter than the raw
         * response because null entries are dropped.
         */
        fun onVideoListLoaded(items: List<AutoVideoItem>?)
        /**
         * Called only when a list request ends with ERROR, after a toast if vodData.videoCount is
         * above zero.
         */
        fun onLoadFailed()
        /**
         * newStatus is the value of getFollowType; a FollowEvent whose flag means newStatus above
         * zero is posted just before this call.
         */
        fun onFollowChanged(targetUuid: String?, newStatus: Int)
        /**
         * For videos newStatus is 1 or 0 from isLikeStatus; for posts and comments it is the
         * server's likeStatus. targetUuid may be a video, post or comment uuid.
         */
        fun onLikeChanged(targetUuid: String?, newStatus: Int, likeNum: Int)
        /**
         * For videos newShareNum is the server's count; for topics it is the count sent with the
         * request plus one.
         */
        fun onShareCountChanged(targetUuid: String?, newShareNum: Int)
        /**
         * Fired only when the ad data was non-null and has already been stored in
         * vodData.vodDetailMap under videoUuid.
         */
        fun onPendantAdLoaded(videoUuid: String)
    }

    /**
     * Null until observeViewModels runs with a non-null activity; every use goes through ?., so
     * calls made earlier send nothing.
     */
    private var memberPageViewModel: MemberPageViewModel? = null
    /**
     * Created only when progress is 1, so play counts, play history and video likes do nothing on
     * post or comment pages.
     */
    private var videoPlayViewModel: VideoPlayViewModel? = null
    private var commonViewModel: CommonViewModel? = null
    /**
     * Created only when progress is 2.
     */
    private var postViewModel: PostViewModel? = null
    /**
     * Created only when progress is 3.
     */
    private var postDetailViewModel: PostDetailViewModel? = null

    // 分页相关
    private val pageSize = 20
    /**
     * Set false once a page returns fewer than pageSize items; from then on loadNextPage returns
     * at once until resetPlayState.
     */
    private var hasMore = true
    /**
     * Stops overlapping list requests: loadNextPage sets it, and a list observer clears it on any
     * non-LOADING status or a SUCCESS without data.
     */
    private var isLoading = false

    /**
     * Decides the flag in reportPlayNum: only the first report made by this controller carries 1.
     */
    private var playNumReported = false
    private var pageIndex = 0
    /**
     * Holds "uuid_progress" strings appended by recordPlayedProgress; duplicates are kept and
     * nothing in this class clears the list.
     */
    val progressRecords = mutableListOf<String>()

    /**
     * Written only through setPlayPageListener; observers call it with ?., so results that arrive
     * with no listener are dropped.
     */
    var listener: PlayPageListener? = null
        private set

    /**
     * 设置播放进度提供者
     */
    var progressProvider: PlayerProgressProvider? = null

    /**
     * Supplies player figures. savePlayProgress needs getProgressTimestamp above zero and a
     * non-null getPlayerInfo before it logs, and calls resetProgress only after a log has been
     * written.
     */
    interface PlayerProgressProvider {
        fun getProgressTimestamp(): Long
        fun resetProgress()
        fun getVideoProgress(): Int
        fun getVideoDuration(): Int
        fun getPlayerInfo(): PlaybackStats?
    }


    /**
     * Reopens paging and empties the video list and the pending pendant queue, so the next
     * loadVideoList(false) starts from offset 0 again. playNumReported and the cached vodDetailMap
     * entries stay as they are.
     */
    fun resetPlayState() {
        hasMore = true
        isLoading = false
        vodData.videoList.clear()
        // 清空章广告
        pendingVodUuids.clear()

    }

    /**
     * 初始化ViewModel
     */
    fun observeViewModels() {
        // Must run before any load, like, share or follow call. commonViewModel is fetched before
        // the content branch because the video branch also attaches report and pendant-ad
        // observers to it. Observers are bound to the activity's lifecycle.
        activity?.let { activity ->
            memberPageViewModel = ViewModelProviders.of(activity)[MemberPageViewModel::class.java]
            memberPageViewModel?.followMemberResult()?.observe(activity, followObserver)

            commonViewModel = ViewModelProviders.of(activity)[CommonViewModel::class.java]

            // A progress other than 1, 2 or 3 attaches no content observers and leaves no view
            // model for list loading.
            when (vodData.progress) {
                1 -> {
                    observeVideoPlayViewModel()
                }
                2 -> {
                    observePostViewModel()
                }
                3 -> {
                    observeCommentViewModel()
                }

            }

        }
    }

    /**
     *
     * 初始化供视频播放使用的ViewModel
     */
    private fun observeVideoPlayViewModel() {

        // Besides the list, this wires likes, play counts, play history and shares, plus video
        // reports and pendant ads through commonViewModel, which must already be set.
        activity?.let { activity ->
            videoPlayViewModel = ViewModelProviders.of(activity).get(VideoPlayViewModel::class.java)

            videoPlayViewModel?.autoVideoVodListResult()?.observe(activity,
                autoVodListObserver)

            //视频点赞
            videoPlayViewModel?.likeVodresults?.observe(activity, likeVodObserver)
            //视频播放次数上报
            videoPlayViewModel?.vodPlayNumResult()?.observe(activity,
                vodPlayNumObserver)
            //播放历史上报
            videoPlayViewModel?.addPlayHistoryResults()
                ?.observe(activity, addPlayHistoryObserver)

            //分享
            videoPlayViewModel?.shareVodResults?.observe(activity, shareVodObserver)
            //举报
            commonViewModel?.accusationVodResults()?.observe(activity,
                accusationVodObserver)

            //章广告
            commonViewModel?.shortVideoPendantAdResult?.observe(activity, pendantAdObserver)
        }
    }

    /**
     * 初始化供话题使用的ViewModel
     */
    private fun observePostViewModel() {
        // Wires the topic feed with its share, like and report results.
        activity?.let { activity ->
            postViewModel = ViewModelProviders.of(activity).get(PostViewModel::class.java)
            // 话题分享结果观察
            postViewModel?.shareTopicResult()?.observe(activity, shareTopicObserver)
            // 纯视频话题流结果观察
            postViewModel?.videoPostListResult()?.observe(activity, videoPostListObserver)
            // 话题点赞结果观察
            postViewModel?.likePostActionResult()?.observe(activity, likePostObserver)
            // 帖子举报结果观察
            postViewModel?.postAccusationResult()?.observe(activity, postAccusationObserver)
        }

    }

    /**
     * 初始化供评论使用的ViewModel
     */
    private fun observeCommentViewModel() {
        // Comment pages get only like and list observers; submitAccusation and shareItem send
        // nothing for progress 3.
        activity?.let { activity ->
            postDetailViewModel = ViewModelProviders.of(activity).get<PostDetailViewModel>(PostDetailViewModel::class.java)

            // 评论点赞结果观察
            postDetailViewModel?.likeCommentResult()?.observe(activity, likeCommentObserver)

            // 评论列表结果观察
            postDetailViewModel?.postCommentListResult?.observe(activity, commentListObserver)
        }
    }

    /**
     * 加载列表：加载更多时从当前列表长度开始，否则从头加载
     */
    fun loadVideoList(isLoadMore: Boolean) {
        // The offset passed on is the current list length: with 40 items loaded, loadNextPage(40)
        // asks for items from position 40, while a fresh load passes 0.
        if (isLoadMore) {
            loadNextPage(vodData.videoList.size)
        } else {
            loadNextPage(0)
        }
    }

    /**
     * 加载下一页数据（支持初始加载）
     */
    fun loadNextPage(interestScore: Int) {
        // interestScore carries the start position given by loadVideoList and is forwarded
        // unchanged to the request builder for the current content type.
        if (!hasMore) {
            return
        }
        if (isLoading) {
            return
        }

        // The page's content (vod or post) is held as nextVideoId, a comment video's comment as
        // previousVideoId (VerticalVideoPlayFragment.readParam).
        val vodUuid = vodData.nextVideoId
        val topicUuid = vodData.previousVideoId
        val loadProgress = vodData.progress
        // Set before the request so a second call during loading returns early; only a list
        // observer clears it.
        isLoading = true
        when (loadProgress) {
            1 -> loadAutoVodList(vodUuid, interestScore)//加载视频列表
            2 -> loadPostVideoList(vodUuid, interestScore)//加载话题列表
            // For comments, both vodUuid and topicUuid go into the request with the offset and
            // pageSize.
            3 -> loadPostComments(vodUuid, topicUuid, interestScore)//加载评论列表

        }
    }

    //评论列表
    private fun loadPostComments(vodUuid: String?, topicUuid: String?, interestScore: Int) {
        // The fixed 1 between pageSize and topicUuid is sent unchanged for every page.
        postDetailViewModel?.getPostCommentList(GetPostCommentParam(
            vodUuid, interestScore, pageSize,
            1, topicUuid
        ))
    }

    //稿件列表
    private fun loadAutoVodList(vodUuid: String?, interestScore: Int) {
        val param = AutoVodParam(vodUuid, pageSize, interestScore)
        // The HK-area flag is read from the activity on each request rather than cached.
        param.isTransformHKText = AppInfoModel.isHKArea(activity)
        videoPlayViewModel?.autoVideoVodList(param)
    }

    //纯视频话题流
    private fun loadPostVideoList(vodUuid: String?, interestScore: Int) {
        postViewModel?.videoPostList(PostVideoParam(vodUuid, interestScore, pageSize))
    }

    /**
     * 按当前内容类型上报点赞结果
     */
    private fun reportLoadResult(result: Int, param: RemoteParam?) {
        // Only video and topic likes are logged, so comment-like results write nothing. result is
        // 1 for SUCCESS and 0 for any other status that is not LOADING.
        when (vodData.progress) {
            1 -> activityLog.logVodLike(result, param)
            2 -> activityLog.logLike(result, param)
        }
    }

    //视频列表
    private val autoVodListObserver =
        Observer<Resource<List<AutoVodItem?>?>> { listResource ->
            when (listResource.status) {
                Status.SUCCESS -> {
                    // A SUCCESS without data ends the load without calling the listener, so
                    // neither onVideoListLoaded nor onLoadFailed fires and hasMore is unchanged.
                    val data = listResource.data ?: run {
                        isLoading = false
                        return@Observer
                    }
                    // A short page marks the end. With pageSize 20, a page of 13 sets hasMore
                    // false, while exactly 20 allows one more request, even if that one comes back
                    // empty.
                    if (data.size < pageSize) {
                        hasMore = false
                    }

                    val copied = ArrayList<AutoVideoItem>()
                    // logValueSeq is the 1-based position in the raw page, counted before nulls
                    // are skipped: for [a, null, b], a gets "1" and b gets "3". Numbering restarts
                    // at 1 on every page.
                    for (i in data.indices) {
                        val item = data[i]
                        if (item == null) continue
                        val copy = item.copy()
                        copy.logValueSeq = (i + 1).toString()
                        copied.add(copy)
                    }

                    listener?.onVideoListLoaded(copied)
                }
                Status.ERROR -> {
                    // The toast appears only when some items are already shown; for an empty feed
                    // the failure is left to the listener.
                    if (vodData.videoCount > 0) {
                        ToastUtils.showShortMessage(activity, listResource.message)
                    }

                    listener?.onLoadFailed()
                }
                else -> {}
            }
            // This sits after the when so that ERROR and any other final status also reopen
            // loading, while LOADING updates keep the guard set.
            if (listResource.status != Status.LOADING) {
                isLoading = false
            }
        }

    //话题视频列表
    private val videoPostListObserver =
        Observer<Resource<List<PostModel?>?>> { listResource ->
            when (listResource.status) {
                Status.SUCCESS -> {
                    val data = listResource.data ?: run {
                        isLoading = false
                        return@Observer
                    }
                    // Same end-of-data rule as the video list: fewer than pageSize posts sets
                    // hasMore false.
                    if (data.size < pageSize) {
                        hasMore = false
                    }

                    // Posts become AutoVideoItem through parse and keep the raw 1-based index, so
                    // a null at index 0 makes the first kept item "2".
                    val copied = ArrayList<AutoVideoItem>()
                    for (i in data.indices) {
                        val model = data[i] ?: continue
                        val autoItem = AutoVideoItem.parse(model)
                        autoItem.logValueSeq = (i + 1).toString()
                        copied.add(autoItem)
                    }

                    listener?.onVideoListLoaded(copied)
                }
                Status.ERROR -> {
                    if (vodData.videoCount > 0) {
                        ToastUtils.showShortMessage(activity, listResource.message)
                    }
                    listener?.onLoadFailed()
                }

                else -> {}
            }
            if (listResource.status != Status.LOADING) {
                isLoading = false
            }
        }


    /**
     * 评论结果观察
     */
    private val commentListObserver =
        Observer<Resource<List<CommentModel?>?>> { listResource ->
            when (listResource.status) {
                Status.SUCCESS -> {
                    val data = listResource.data ?: run {
                        isLoading = false
                        return@Observer
                    }
                    // Comments follow the same paging rule: fewer than 20 ends loading.
                    if (data.size < pageSize) {
                        hasMore = false
                    }

                    // Each non-null comment is parsed into an AutoVideoItem, so comment pages
                    // reach the listener in the same shape as videos and posts.
                    val copied = ArrayList<AutoVideoItem>()
                    for (i in data.indices) {
                        val model = data[i] ?: continue
                        val autoItem = AutoVideoItem.parse(model)
                        autoItem.logValueSeq = (i + 1).toString()
                        copied.add(autoItem)
                    }

                    listener?.onVideoListLoaded(copied)
                }
                Status.ERROR -> {
                    if (vodData.videoCount > 0) {
                        ToastUtils.showShortMessage(activity, listResource.message)
                    }
                    listener?.onLoadFailed()
                }

                else -> {}
            }
            if (listResource.status != Status.LOADING) {
                isLoading = false
            }
        }

    /**
     * 关注结果观察
     */
    private val followObserver =
        Observer<Resource<FollowStatusModel?>> { resource ->
            when {
                // FollowEvent2 is posted before the data null check, so it is sent even when a
                // success has no data. It carries the activity hash code, or 0 when activity is
                // null.
                resource?.status == Status.SUCCESS -> {
                    val activity = activity
                    FollowEvent2.postFollowResult(activity?.hashCode()?:0, resource)
                    val data = resource.data ?: return@Observer
                    val followMemberUuid = data.followMemberUuid
                    val followType = data.getFollowType()
                    // followType above zero becomes the FollowEvent flag; for example, a type of 0
                    // posts false and then reports 0 to the listener.
                    EventDispatcher.getDefault().post(FollowEvent(followType > 0, resource))
                    listener?.onFollowChanged(followMemberUuid, followType)
                }
                resource.status == Status.ERROR -> {
                    ToastUtils.showShortMessage(activity, resource.message)
                }
                // An expired token opens the login dialog instead of showing a toast.
                resource.status == Status.TOKEN_EXPIRED -> {
                    LoginRouter.showDefaultLoginDialog(activity)
                }
            }
        }


    /**
     * 视频点赞
     */
    val likeVodObserver =
        Observer<Resource<LikeVodResultModel?>> { resource ->
            when {
                // A success without data returns before the logging step below, so that like is
                // neither shown nor logged.
                resource.status === Status.SUCCESS -> {
                    val data = resource.data ?: return@Observer
                    val vodUuid = data.vodUuid
                    // The server's boolean becomes 1 or 0 for the listener.
                    val likeStatus = if (data.isLikeStatus) 1 else 0
                    val likeNum = data.likeNum
                    listener?.onLikeChanged(vodUuid, likeStatus, likeNum)
                }
                resource.status === Status.ERROR -> {
                }
            }
            // Logging runs after the when for every final status: 1 on SUCCESS, 0 on ERROR,
            // TOKEN_EXPIRED or others, and nothing while LOADING.
            if (resource.status === Status.SUCCESS) {
                reportLoadResult(1, resource.param)
            } else if (resource.status !== Status.LOADING) {
                reportLoadResult(0, resource.param)
            }
        }

    /**
     * 帖子点赞（子帖/话题）
     */
    val likePostObserver =
        Observer<Resource<LikeModel?>> { resource ->
            when {
                resource.status === Status.SUCCESS -> {
                    val data = resource.data ?: return@Observer
                    val postUuid = data.postUuid
                    val likeStatus = data.likeStatus
                    val likeNum = data.likeNum
                    listener?.onLikeChanged(postUuid, likeStatus, likeNum)
                }

                resource.status === Status.ERROR -> {
                    // 点赞失败，静默处理
                }
            }
            // Unlike video likes, post like results are not logged when the activity reference is
            // null.
            if (activity == null) {
                return@Observer
            }
            if (resource.status === Status.SUCCESS) {
                reportLoadResult(1, resource.param)
            } else if (resource.status !== Status.LOADING) {
                reportLoadResult(0, resource.param)
            }
        }

    /**
     * 评论点赞
     */
    val likeCommentObserver =
        Observer<Resource<LikeCommentModel?>> { resource ->
            when {
                resource.status === Status.SUCCESS -> {
                    val data = resource.data ?: return@Observer
                    val commentUuid = data.commentUuid
                    val likeStatus = data.likeStatus
                    val likeNum = data.likeNum
                    listener?.onLikeChanged(commentUuid, likeStatus, likeNum)
                }

                resource.status === Status.ERROR -> {
                    // 点赞失败，静默处理
                }
            }
            // Logging below goes through reportLoadResult, which writes nothing on a comment page.
            if (activity == null) {
                return@Observer
            }
            if (resource.status === Status.SUCCESS) {
                reportLoadResult(1, resource.param)
            } else if (resource.status !== Status.LOADING) {
                reportLoadResult(0, resource.param)
            }
        }

    /**
     * 点击点赞按钮
     */
    fun toggleLike(item: AutoVideoItem?) {
        // Null items are ignored. The request type follows the page's content type, not the item.
        if (item == null) return

        when (vodData.progress) {
            1 -> likeVod(item)
            2 -> likePost(item)
            3 -> likeComment(item)
        }
    }

    /**
     * 视频点赞
     */
    private fun likeVod(item: AutoVideoItem) {
        // No target state is chosen here: the current status goes in originLikeStatus and
        // setLikeVodParam receives the whole param.
        val param = LikeVodParam(item.uuid)
        param.originLikeStatus = item.postLikeStatus
        param.logValueSeq = item.logValueSeq
        param.metaData = item.metaData

        videoPlayViewModel?.setLikeVodParam(param)
    }

    /**
     * 话题点赞
     */
    private fun likePost(item: AutoVideoItem) {
        // Toggles the like: a current status of 1 sends 0, and any other status, including 0,
        // sends 1.
        val likeType = if (item.postLikeStatus === 1) 0 else 1
        val param = LikeParam()
        param.postUuid = item.uuid
        param.isLike = likeType
        param.originLikeStatus = item.postLikeStatus
        param.logValueSeq = item.logValueSeq
        param.metaData = item.metaData
        postViewModel?.likePostAction(param)
    }

    /**
     * 评论点赞
     */
    private fun likeComment(item: AutoVideoItem) {
        val param = LikeCommentParam()
        param.commentUuid = item.uuid
        // Same toggle as posts: status 1 sends operationType 0, and anything else sends 1.
        param.operationType = if (item.postLikeStatus === 1) 0 else 1
        param.logValueSeq = item.logValueSeq
        param.metaData = item.metaData
        postDetailViewModel?.likeComment(param)
    }


    //视频播放次数上报
    private val vodPlayNumObserver =
        Observer<Resource<NoneModel?>> { resource ->
            if (resource.status === Status.SUCCESS) {
            }
        }

    /**
     * Play-count and play-history results are both observed, but a SUCCESS triggers no action and
     * failures are ignored.
     */
    private val addPlayHistoryObserver =
        Observer<Resource<NoneModel?>> { resource ->
            if (resource.status === Status.SUCCESS) {
            }
        }

    /**
     * 视频分享
     */
    val shareVodObserver =
        Observer<Resource<ShareVodResultModel?>> { resource ->
            if (resource.status === Status.SUCCESS) {
                // The share count changes only on a SUCCESS with data and a non-null activity;
                // other statuses are ignored.
                val data = resource.data ?: return@Observer
                if (activity == null) {
                    return@Observer
                }
                val vodUuid = data.vodUuid
                // The count shown is the server's shareNum, not the local value plus one.
                val shareNum = data.shareNum
                listener?.onShareCountChanged(vodUuid, shareNum)
            }
        }

    /**
     * 话题分享
     */
    val shareTopicObserver =
        Observer<Resource<ShareTopicModel?>> { resource ->
            if (resource.status === Status.SUCCESS) {
                // The new count comes from the request, not the response: originShareNum 7 in the
                // ShareTopicParam gives onShareCountChanged(postUuid, 8), and a param of another
                // type gives 1.
                val param = resource.param

                var shareNun = 0
                if (param != null && param is ShareTopicParam) {
                    shareNun = param.originShareNum
                }
                val data = resource.data ?: return@Observer
                if (activity == null) {
                    return@Observer
                }
                val postUuid = data.postUuid
                listener?.onShareCountChanged(postUuid, shareNun + 1)
            }
        }

    /**
     * 帖子举报结果观察
     */
    private val postAccusationObserver =
        Observer<Resource<NoneModel?>> { result ->
            if (result.status === Status.SUCCESS) {
                // The casts need the request to be a PostAccusationParam whose extraData is the
                // AutoVideoItem set in submitAccusation.
                if (result.param != null) {
                    activityLog.logAbuseReason(
                        (result.param as PostAccusationParam).extraData as AutoVideoItem,
                        (result.param as PostAccusationParam).accusationType, true
                    )
                }
                // The success toast is shown even when param is null and nothing is logged.
                ToastUtils.showResString(activity, R.string.vod_report_success_tips)
            } else if (result.status === Status.ERROR) {
                // On ERROR the server message is shown first, then the report reason is logged
                // with false.
                ToastUtils.showShortMessage(activity, result.message)
                if (result.param != null) {
                    activityLog.logAbuseReason(
                        (result.param as PostAccusationParam).extraData as AutoVideoItem,
                        (result.param as PostAccusationParam).accusationType, false
                    )
                }
            }
        }

    /**
     * Pendant requests that are waiting. The uuid being requested is not in this list. New entries
     * go to the front, so the most recently queued video is served next.
     */
    private val pendingVodUuids = mutableListOf<String>()
    /**
     * True while a pendant request is running; only requestNextPendant clears it, when it finds
     * the queue empty.
     */
    private var isRequestingPendant = false

    /**
     * 请求章广告
     *
     * @param vodUuid 视频唯一标识
     */
    private fun requestPendantAd(vodUuid: String) {
        commonViewModel?.getShortVideoPendantAd(17, vodUuid)
    }

    /**
     * The ad observer calls this after each finished request. It keeps isRequestingPendant true
     * while handing over to the next uuid.
     */
    private fun requestNextPendant() {
        if (pendingVodUuids.isEmpty()) {
            isRequestingPendant = false
            return
        }
        // Takes index 0, the newest entry: if A is running and B then C are queued, the queue is
        // [C, B], so C is requested after A.
        val next = pendingVodUuids.removeAt(0)
        requestPendantAd(next)
    }

    fun requestPendantAdIfAbsent(vodUuid: String) {
        // Videos that already have an entry in vodDetailMap, which the ad observer fills, are not
        // requested again.
        if (vodData.vodDetailMap.containsKey(vodUuid)) {
            return
        }
        enqueuePendantAd(vodUuid)
    }

    /**
     * Same cache check for each uuid. Each miss goes through enqueuePendantAd, so if no request is
     * running, only the first miss starts one and the rest wait.
     */
    fun requestPendantAdsIfAbsent(vodUuidList: List<String>) {
        for (vodUuid in vodUuidList) {
            if (vodData.vodDetailMap.containsKey(vodUuid)) {
                continue
            }
            enqueuePendantAd(vodUuid)
        }
    }

    private fun enqueuePendantAd(vodUuid: String) {
        // A uuid that is already waiting is not added twice.
        if (pendingVodUuids.contains(vodUuid)) {
            return
        }

        if (isRequestingPendant) {
            pendingVodUuids.add(0, vodUuid)
            return
        }

        // The flag is set before the request so that calls made while it runs are queued rather
        // than sent.
        isRequestingPendant = true
        requestPendantAd(vodUuid)
    }

    //定义章广告回调
    private var pendantAdObserver =
        Observer<Resource<ShortVideoPendant?>> { listResource ->
            when (listResource.status) {
                Status.SUCCESS -> {
                    val param = listResource.param
                    // The video uuid is read back from the request's tagData, which must be a
                    // String; anything else gives an empty uuid.
                    val vodUuid = if (param is GetFirstPartAdListParam) {
                        val tagData = param.tagData
                        if (tagData is String) {
                            tagData
                        } else ""
                    } else ""
                    if (vodUuid.isEmpty()) {
                        return@Observer
                    }
                    // A null ad is not cached, so requestPendantAdIfAbsent will ask for that video
                    // again later.
                    val data = listResource.data
                    if (data != null) {
                        vodData.vodDetailMap[vodUuid] = data
                        listener?.onPendantAdLoaded(vodUuid)
                    }
                    // Whether or not data came back, the queue moves on to the next waiting uuid.
                    requestNextPendant()
                }

                // Errors and expired tokens also advance the queue; the failed uuid is not
                // retried.
                Status.ERROR -> {
                    requestNextPendant()
                }
                Status.TOKEN_EXPIRED -> {
                    requestNextPendant()
                }
                else -> {}
            }
        }


    /**
     * 举报视频结果观察
     */
    private var accusationVodObserver =
        Observer<Resource<String?>> { result ->
            if (result.status === Status.SUCCESS) {
                // The casts expect an AccusationParam carrying the AutoVideoItem set in
                // submitAccusation. The logged flag is true here and false on ERROR.
                if (result.param != null) {
                    activityLog.logAbuseReason(
                        (result.param as AccusationParam).extraData as AutoVideoItem,
                        (result.param as AccusationParam).accusationType, true
                    )
                }
                ToastUtils.showResString(activity, R.string.vod_report_success_tips)
            } else if (result.status === Status.ERROR) {
                // The error message is shown before the failed reason is logged.
                ToastUtils.showShortMessage(activity, result.message)
                if (result.param != null) {
                    activityLog.logAbuseReason(
                        (result.param as AccusationParam).extraData as AutoVideoItem,
                        (result.param as AccusationParam).accusationType, false
                    )
                }
            }
        }

    /**
     * 视频分享使用的举报功能点击事件
     */

    private fun showReportDialog(item: AutoVideoItem) {
        // Uses the "onClickOtherAction" throttle key: a second call within 1000 ms of an allowed
        // one is dropped.
        if (!ClickThrottle.isActionAllowed("onClickOtherAction", 1000)) {
            return
        }
        // Guests get the login dialog, and no report click is logged.
        if (!UserSession.isLoggedIn()) {
            LoginRouter.showDefaultLoginDialog(activity)
            return
        }
        activityLog.logAbuseClick(item)
        // The dialog opens only when the activity is present; the chosen reason's type is passed
        // to submitAccusation.
        activity?.supportFragmentManager?.let { fm ->
            // vodList is the reason list that holds COPYRIGHT, which submitAccusation handles.
            CommonReportDialog.create(ReportReasonType.vodList, 3, 0, object : BaseReportDialog.ReportCallback {
                override fun onReport(reportReasonType: ReportReasonType) {
                    submitAccusation(item, reportReasonType.type)
                }
            }).show(fm)
        }

    }

    /**
     * 提交举报信息
     */

    fun submitAccusation(item: AutoVideoItem, accusationType: Int) {
        //版权举报
        if (accusationType == ReportReasonType.COPYRIGHT.type) {
            MddRouter.getService().web(AppInfoModel.getCopyrightReportDescH5Url())
            return
        }

        // Videos are reported through commonViewModel and posts through postViewModel, both with
        // the item in extraData for the result observers to log. Nothing is sent on comment pages.
        when (vodData.progress) {
            1
            -> {
                val param = AccusationParam()
                param.setVodUuid(item.uuid)
                param.setAccusationType(accusationType)
                param.setType(4)
                param.extraData = item
                commonViewModel?.accusation(param)
            }
            2
            -> {
                val param = PostAccusationParam()
                param.setAccusationType(accusationType)
                param.setPostUuid(item.uuid)
                param.extraData = item
                postViewModel?.postAccusation(param)
            }
        }


    }

    /**
     * 记录播放进度
     */
    fun recordPlayedProgress() {
        // Nothing is recorded without a current video, with a negative progress, or with a
        // duration of 0 or less. A missing provider gives duration 0 and so records nothing.
        val vodListEntity: ListRelaVideoModel = vodData.currentVideo ?: return
        val seekTime =
            progressProvider?.getVideoProgress() ?: 0
        val duration = progressProvider?.getVideoDuration() ?: 0
        if (seekTime < 0 || duration <= 0) {
            return
        }
        // For example, uuid "v1" at progress 42 adds "v1_42"; a progress of 0 is still recorded.
        progressRecords.add(vodListEntity.uuid + "_" + seekTime)
    }


    /**
     * 上报当前视频的播放日志
     */
    fun savePlayProgress() {
        // Each check returns quietly: with no current video, no provider, a timestamp of 0 or
        // below, or no player info, nothing is logged or reset.
        val entity = vodData.currentVideo ?: return
        val progressProvider = progressProvider ?: return
        if (progressProvider.getProgressTimestamp() <= 0) {
            return
        }
        val playerInfo = progressProvider.getPlayerInfo() ?: return

        // The log carries the content type, the play index and the timestamp, read a second time
        // from the provider.
        activityLog.logVodPlay(
            vodData.progress, entity, vodData.playIndex,
            progressProvider.getProgressTimestamp(), playerInfo
        )

        // The reset happens only after the log has been written.
        progressProvider.resetProgress()
    }

    /**
     * 设置播放页面监听器
     */
    fun setPlayPageListener(listener: PlayPageListener?) {
        this.listener = listener
    }

    /**
     * 添加播放历史记录
     */
    fun addPlayHistoryRecord() {
        // Play history is kept for plain video pages only.
        if (vodData.progress != 1) {
            return
        }
        val videoList = vodData.videoList
        val selectedIndex = vodData.selectedIndex
        // selectedIndex must fall within videoList; a null item at that index also ends the call.
        if (!ListUtils.isValidIndex(selectedIndex, videoList)) {
            return
        }
        val model: AutoVideoItem = videoList[selectedIndex] ?: return
        val playTime = progressProvider?.getVideoProgress() ?: 0
        val duration = progressProvider?.getVideoDuration() ?: 0
        // History is saved only when both position and duration are above zero. The throttle keyed
        // by sactionUuid drops a second save for the same uuid within 1000 ms.
        if (playTime > 0 && duration > 0) {
            // 防抖：1秒内不重复记录
            if (!ClickThrottle.isActionAllowed(model.sactionUuid, 1000)) {
                return
            }

            // Logged-in users send the record to the server and skip local storage; guests fall
            // through to the local save.
            if (UserSession.isLoggedIn()) {
                // 登录用户：上报服务器
                val addPlayHistoryParam = AddPlayHistoryParam()
                addPlayHistoryParam.duration = duration
                addPlayHistoryParam.time = playTime
                addPlayHistoryParam.sactionUuid = model.sactionUuid
                addPlayHistoryParam.setVodUuid(model.uuid)
                videoPlayViewModel?.addPlayHistory(addPlayHistoryParam)
                return
            }

            // 游客用户：本地存储
            val ext = model.extendVertVideoInfoModel ?: return
            // A guest record needs extendVertVideoInfoModel; without it nothing is saved. The
            // record is filled from the item and that model and stamped with the current time.
            val history = PelneVia()
            history.vodUuid = model.uuid
            history.sactionUuid = model.sactionUuid
            history.isThird = ext.isThird
            history.time = playTime
            history.duration = duration
            history.name = model.title
            history.sideImage = ext.sideImage
            history.vodType = ext.vodType
            history.updateTime = System.currentTimeMillis()
            history.num = ext.playNum
            history.isVip = ext.isVip
            // The percent uses integer division: 50 of 180 gives 5000 / 180 = 27, stored as "27%".
            history.percent = "${playTime * 100 / duration}%"
            PlayHistoryManager.getInstance().saveHistory(history)
        }
    }

    /**
     * 上报播放次数，首次上报标记为1
     */
    fun reportPlayNum(vodUuid: String?) {
        // The flag lasts as long as the controller: the first call sends 1, and every later call,
        // for any video, sends 0; resetPlayState does not change it.
        if (playNumReported) {
            videoPlayViewModel?.addPlayNum(VodPlayNumParam(vodUuid, 0))
        } else {
            playNumReported = true
            videoPlayViewModel?.addPlayNum(VodPlayNumParam(vodUuid, 1))
        }
    }

    /**
     * 关注用户
     */

    fun followMember(memberUuid: String?) {
        // The result arrives in followObserver.
        val param = FollowMemberParam()
        param.setMemberUuid(memberUuid)
        memberPageViewModel?.followMember(param)
    }

    /**
     * 分享分发（根据 progress 分别调用不同 VM）
     */
    fun shareItem(item: AutoVideoItem?) {
        // Null items are ignored, and comment pages (progress 3) have no share path.
        if (item == null) return
        when (vodData.progress) {
            1 -> shareVodItem(item)
            2 -> shareTopic(item)
        }
    }

    /**
     * 视频分享（分享弹窗 + 回调处理）
     */
    fun shareVodItem(item: AutoVideoItem) {
        // The share sheet is built from the item's share fields, shows the report action and
        // forces night mode. Its content type 0 differs from the 10 used for topics.
        val shareInfo = ShareInfo()
        shareInfo.innerShareContentType = 0
        shareInfo.innerShareContentUuid = item.uuid
        shareInfo.icon = item.shareImage
        shareInfo.setSubTitle(item.shareSubTitle)
        shareInfo.setDescription(item.shareTitle)
        shareInfo.setTitle(item.shareTitle)
        shareInfo.setName(item.shareTitle)
        shareInfo.shareURL = item.shareUrl
        shareInfo.setVideoShareTitle(item.title)
        shareInfo.miniShareInfo = item.miniShareInfo
        shareInfo.isShowReportAction = true
        shareInfo.forceUiModeNight = Configuration.UI_MODE_NIGHT_YES

        // The last callback opens showReportDialog for the same item, which is throttled and needs
        // login.
        ShareManager.getInstance().shareWithAllListeners(
            activity, shareInfo,
            { shareResult: ShareResult ->
                when (shareResult.resultCode) {
                    // Result code 0 sends the share to the server, whose reply reaches
                    // shareVodObserver; code 1 only logs, and other codes do nothing.
                    0 -> {
                        // 分享成功，调后端接口
                        videoPlayViewModel!!
                            .setShareVodParam(ShareVodParam(item.uuid, "0"))
                        // Events are logged only when sharePlatformType is 0. logArgs is the uuid,
                        // the platform prefix, a flag that is 1 here and 0 for code 1, and a fixed
                        // 1.
                        if (shareResult.sharePlatformType === 0) {
                            val logArgs = item.uuid +
                                    "," + ShareManager.getPlatformPrefix(shareResult.getmSHARE_media()) +
                                    "," + 1 + "," + 1
                            // The log data begins with the fixed values shown and carries the
                            // item's logValueSeq and metaData.
                            val logData = LogFormatter.joinStrings7Padded(
                                "6", "-1", item.logValueSeq,
                                "-1", "-1", "-1", item.metaData
                            )
                            LogManager.logEvent(activity, "vertical_play_page", "vod_share", logArgs, logData)
                        }
                    }
                    1 -> {
                        if (shareResult.sharePlatformType === 0) {
                            val logArgs = item.uuid +
                                    "," + ShareManager.getPlatformPrefix(shareResult.getmSHARE_media()) +
                                    "," + 0 + "," + 1
                            val logData = LogFormatter.joinStrings7Padded(
                                "6", "-1", item.logValueSeq,
                                "-1", "-1", "-1", item.metaData
                            )
                            LogManager.logEvent(activity, "vertical_play_page", "vod_share", logArgs, logData)
                        }
                    }
                }
            },
            null,
            null,
            { shareItem -> showReportDialog(item) }
        )
    }

    /**
     * 话题分享（分享弹窗 + 回调处理）
     */
    fun shareTopic(item: AutoVideoItem) {
        val shareInfo = ShareInfo()
        shareInfo.innerShareContentType = 10
        shareInfo.innerShareContentUuid = item.uuid
        shareInfo.icon = item.shareImage
        shareInfo.setSubTitle(item.shareSubTitle)
        shareInfo.setDescription(item.shareTitle)
        shareInfo.setTitle(item.shareTitle)
        shareInfo.setName(item.shareTitle)
        shareInfo.shareURL = item.shareUrl
        shareInfo.setVideoShareTitle(item.title)
        shareInfo.miniShareInfo = item.miniShareInfo
        shareInfo.isShowReportAction = true
        shareInfo.forceUiModeNight = Configuration.UI_MODE_NIGHT_YES

        ShareManager.getInstance().shareWithAllListeners(
            activity, shareInfo,
            { shareResult: ShareResult ->
                when (shareResult.resultCode) {
                    // Code 0 sends a ShareTopicParam holding the current shareNum, which
                    // shareTopicObserver turns into shareNum + 1.
                    0 -> {
                        // 分享成功，调后端接口
                        val param = ShareTopicParam(item.uuid)
                        param.originShareNum = item.shareNum
                        postViewModel!!.shareTopic(param)
                        // Same logging rule as video shares, but the fourth field is the item's
                        // sourceUuid and the event is "topic_share".
                        if (shareResult.sharePlatformType === 0) {
                            val logArgs = item.uuid +
                                    "," + ShareManager.getPlatformPrefix(shareResult.getmSHARE_media()) +
                                    "," + 1 + "," + item.sourceUuid
                            val logData = LogFormatter.joinStrings7Padded(
                                "6", "-1", item.logValueSeq,
                                "-1", "-1", "-1", item.metaData
                            )
                            LogManager.logEvent(activity, "vertical_play_page", "topic_share", logArgs, logData)
                        }
                    }
                    1 -> {
                        if (shareResult.sharePlatformType === 0) {
                            val logArgs = item.uuid +
                                    "," + ShareManager.getPlatformPrefix(shareResult.getmSHARE_media()) +
                                    "," + 0 + "," + item.sourceUuid
                            val logData = LogFormatter.joinStrings7Padded(
                                "6", "-1", item.logValueSeq,
                                "-1", "-1", "-1", item.metaData
                            )
                            LogManager.logEvent(activity, "vertical_play_page", "topic_share", logArgs, logData)
                        }
                    }
                }
            },
            null,
            null,
            { shareItem -> showReportDialog(item) }
        )
    }

}
