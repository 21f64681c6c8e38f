/*
 * Shows one item of a vertical short-drama feed: a cover, owner and title text, like and follow
 * controls, a seek bar, and a slot that a shared video view is moved into and wired to. A host
 * calls bind with the item data and render parameters. It then calls attachVideoView and
 * bindVideoView to place the player and register this item's callbacks on it, and unbindVideoView
 * to clear them again. Player callbacks drive the seek bar, hide the cover, relayout the video and
 * forward events to ShortDramaListener, while onPlayStateChange inflates a pay guide or network
 * error overlay on demand. applyVideoSizeOnBind computes the video slot's full size once and
 * stores it in RenderParams. Every later applyLayout blends between that size and a smaller height
 * by an offset from 0 to 1 reported by a bottom sheet.
 */
package com.veldato.maiduidui.view.shortDrama

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.animation.ValueAnimator
import android.annotation.SuppressLint
import android.content.Context
import android.graphics.Color
import android.graphics.drawable.GradientDrawable
import android.os.Build
import android.os.Bundle
import android.text.TextUtils
import android.util.AttributeSet
import android.view.GestureDetector
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.view.ViewParent
import android.view.ViewStub
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.SeekBar
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.res.ResourcesCompat
import androidx.core.view.forEach
import com.opensource.svgaplayer.SVGAImageView
import com.veldato.maiduidui.R
import com.veldato.maiduidui.common.util.systembar.NavigationBarUtil
import com.veldato.maiduidui.common.view.VipCircleImageView
import com.veldato.maiduidui.core.modules.image_loader.ImageLoader
import com.veldato.maiduidui.core.modules.image_loader.ImageLoaderOption
import com.veldato.maiduidui.libs.repository.model.VideoEpisode
import com.veldato.maiduidui.model.AppInfoModel
import com.veldato.maiduidui.model.bean.ShortDramaItemWrapperBean
import com.veldato.maiduidui.util.UserSession
import com.veldato.maiduidui.videoplayer.bean.MddBitrateModel
import com.veldato.maiduidui.videoplayer.view.SeekBarHolder
import com.veldato.maiduidui.videoplayer.view.VodPlayerSeekBar
import com.veldato.maiduidui.view.vod.VodCenterTopToastTipsView
import app.playback.TimeFormatter
import app.util5.ClickThrottle
import app.common2.DensityUtils
import app.util5.DrawableUtils
import app.util5.SvgaImageCache
import app.login.LoginRouter
import app.lifecycle.PageLifecycleListener
import app.callback2.PlayerEventAdapter
import app.callback2.StateListener2
import app.callback2.VideoLogCallback
import app.callback2.VideoPlayerCallbackAdapter
import ad.shortvideo.pendant.RenderParams
import ad.reward.BottomSheetSlideListener
import app.image.placeholder.Toaster
import kotlin.math.abs

/**
 * Implements BottomSheetSlideListener to follow a sliding bottom sheet. Of the
 * PageLifecycleListener hooks, only detach does anything: it forwards to onDetachedCleanup.
 */
class ShortDramaItemView : FrameLayout, BottomSheetSlideListener, PageLifecycleListener {

    /**
     * Dp amount by which landscape video is raised above the vertical centre. updateLoadingLayout
     * and updateNetErrorLayout shift their overlays up by the same amount at offset 0, tapering to
     * no shift at offset 1.
     */
    private val coverOffsetDp = 63f

    /**
     * Views are looked up lazily, so none may be read before initView has inflated the layout into
     * this view; each constructor calls initView first.
     */
    private val imgCover by lazy { findViewById<ImageView>(R.id.img_cover) }

    private val tvTitleView by lazy { findViewById<TextView>(R.id.tv_video_user_name) }

    private val tvDescView by lazy { findViewById<TextView>(R.id.tv_video_user_desc) }

    private val videoLayout by lazy { findViewById<FrameLayout>(R.id.fl_video_parent) }

    private val shortVideoLayout by lazy { findViewById<ViewGroup>(R.id.short_video_layout) }

    private val seekBar by lazy { findViewById<VodPlayerSeekBar>(R.id.seekbar_short_drama_progress) }

    private val viewSeekBarHolder by lazy { findViewById<SeekBarHolder>(R.id.view_seek_bar_holder) }

    private val dragContainerView by lazy { findViewById<View>(R.id.fl_short_drama_drag_container) }

    private val dragProgressView by lazy { findViewById<TextView>(R.id.tv_drag_progress_view) }

    private val dragDurationView by lazy { findViewById<TextView>(R.id.tv_drag_duration_time) }

    private val shortDramaItemLoadingView by lazy { findViewById<ShortDramaVodLoadingView>(R.id.short_drama_item_loading_view) }

    private val tvVideoContentName by lazy { findViewById<TextView>(R.id.tv_video_content_name) }

    private val tvVideoEpisodeCount by lazy { findViewById<TextView>(R.id.tv_video_episode_count) }

    private val vVideoUserImageView by lazy { findViewById<VipCircleImageView>(R.id.v_video_user_image_view) }

    private val vLogoVipView by lazy { findViewById<ImageView>(R.id.v_video_logo_vip_view) }

    private val btnFollowOwner by lazy { findViewById<ImageView>(R.id.btn_follow_owner) }

    private val episodeList by lazy { findViewById<View>(R.id.tv_episode_info_container) }

    private val vLikeStatus by lazy { findViewById<SVGAImageView>(R.id.v_like_status) }

    private val tvLikeSumView by lazy { findViewById<TextView>(R.id.tv_like_sum_view) }

    private val viewCenterLine by lazy { findViewById<View>(R.id.view_center_line) }

    private val endTouchView by lazy { findViewById<View>(R.id.vw_end_blank_touch) }

    private val shareIconView by lazy { findViewById<View>(R.id.v_forward_status) }

    private val shareSumView by lazy { findViewById<View>(R.id.tv_forward_sum_view) }

    private val buttonGroupLayout by lazy { findViewById<View>(R.id.c_other_layout) }

    /**
     * Inflated from its ViewStub on the first showToastTips call and null until then, so the hide
     * call in bindVideoView does nothing before that.
     */
    private var toastTips: VodCenterTopToastTipsView? = null

    /**
     * True between onStartTrackingTouch and onStopTrackingTouch; while it is set, onProgressUpdate
     * leaves the bar alone so player ticks don't fight the finger.
     */
    private var dragging: Boolean = false

    /**
     * Drag target in the same unit as the duration from onProgressUpdate, which is also what
     * seekToSecond receives; e.g. tagDuration 120 and bar progress 250 give 120*250/1000 = 30.
     */
    var mDraggingProgress = 0

    /**
     * Last duration reported by onProgressUpdate; resetSeekState sets it to zero, and while it is
     * zero any drag maps to position 0.
     */
    var tagDuration = 0

    /**
     * Fixed scale of the seek bar: player position and buffer are mapped onto 0..1000 instead of
     * using the raw duration as the bar's max.
     */
    private val seekMax = 1000

    /**
     * Wall-clock time of the last drag release, the start of the six-second hold window in
     * onProgressUpdate.
     */
    private var lastSeekTime = 0L

    var listener: ShortDramaListener? = null

    /**
     * Last bar progress the user dragged to, in 0..1000 units, or -1 when there is none. A
     * non-negative progress is never below -1, so the hold in onProgressUpdate can't trigger.
     * bindVideoView, onPrepared, playNext and resetSeekState set it back to -1.
     */
    private var lastActionTime = -1L

    /**
     * Item data from the last bind; click handlers read it and return early while it is null.
     */
    private var bean: ShortDramaItemWrapperBean? = null

    /**
     * The player currently wired to this item by bindVideoView, or null after unbindVideoView;
     * every player call in this class is null-safe.
     */
    private var videoView: MddShortDramaVideoView? = null

    /**
     * Shared render geometry. applyVideoSizeOnBind writes the source and render sizes, render type
     * and top margin into it, and the layout methods read them back. Nothing is laid out while it
     * is null.
     */
    var vodRenderSize: RenderParams? = null

    var onInnerOpenEpisodeListLister: EpisodeListListener? = null

    var onShortDramaVideoSizeChangeListener: VideoSizeChangeListener? = null

    /**
     * Handles taps that reach the item itself through onTouchEvent: a single tap toggles the
     * controller and a double tap likes.
     */
    private var gestureDetector: GestureDetector? = null

    /**
     * Set by bind; when true, the end of an episode replays the same episode instead of handing
     * playNext to the listener.
     */
    private var shortDramaActive = false

    /**
     * Inflated from its ViewStub on first need in onPlayStateChange; hideErrorViews and the layout
     * updates skip it while it is null.
     */
    private var netErrorView: ShortDramaNetErrorView? = null

    /**
     * Inflated lazily in onPlayStateChange like netErrorView, and wired to payGuideListener at
     * that moment.
     */
    private var payGuideView: ShortDramaPayGuideView? = null

    private var screenWidth = 0

    /**
     * Set once the shared player is attached; onPlayStateChange takes it to pick the pay guide state.
     */
    var isFullScreen = false
        private set

    /**
     * Each constructor inflates and wires the layout at once, so the lazy view lookups are valid
     * from construction on.
     */
    constructor(context: Context) : super(context) {
        this.initView()
    }
    constructor(context: Context, attr: AttributeSet?) : super(context, attr) {
        this.initView()
    }
    constructor(context: Context, attr: AttributeSet?, defStyleAttr: Int) : super(context, attr, defStyleAttr) {
        this.initView()
    }

    /**
     * Turns a seek bar drag into a single seek on release. Moves update the preview labels, the
     * start of a drag hides the overlay views, and the release seeks the player and restores those
     * views.
     */
    private val seekListener = object : SeekBar.OnSeekBarChangeListener {

        override fun onProgressChanged(bar: SeekBar, progress: Int, fromUser: Boolean) {
            // Programmatic updates made by onProgressUpdate also arrive here; only changes made by
            // the user show the drag preview.
            if (!fromUser) {
                return
            }
            dragContainerView.visibility = View.VISIBLE
            mDraggingProgress = tagDuration * progress / seekMax
            dragProgressView.text = TimeFormatter.formatClock(mDraggingProgress)
            dragDurationView.text = TimeFormatter.formatClock(tagDuration)
            // Kept in bar units (0..1000) so onProgressUpdate can compare it with the player's
            // mapped progress after the release.
            lastActionTime = progress.toLong()
        }

        override fun onStartTrackingTouch(bar: SeekBar) {
            dragging = true
            // Computed here as well, so a press that is released without moving still seeks to the
            // bar's current position.
            mDraggingProgress = tagDuration * bar.progress / seekMax
            hideOtherViewsForSeek()
        }

        override fun onStopTrackingTouch(bar: SeekBar) {
            // Recorded before seeking so the hold window in onProgressUpdate counts from this
            // release.
            lastSeekTime = System.currentTimeMillis()

            videoView?.seekToSecond(mDraggingProgress)

            dragContainerView.visibility = View.GONE
            dragging = false
            // Cleared after the seek call; the next drag recomputes it in onStartTrackingTouch.
            mDraggingProgress = 0

            // Brings back the views hidden when the drag started, fading them in when the bar
            // reports that it was moved.
            restoreShortVideoViews()
        }
    }

    /**
     * Passes speed values from the player's log callback on to the listener.
     */
    private val videoLogCallback = object : VideoLogCallback() {
        override fun onSpeedChange(value: Float) {
            super.onSpeedChange(value)
            listener?.onVideoLogValue(value)
        }
    }

    /**
     * Receives progress ticks, play begin, raw player events and state changes from the bound
     * player.
     */
    private val playerEventListener = object : PlayerEventAdapter() {

        override fun onProgressUpdate(position: Int, duration: Int, buffered: Int) {
            super.onProgressUpdate(position, duration, buffered)

            if (dragging) {
                return
            }

            // Maps position and buffer onto the 0..1000 scale; e.g. position 30 of duration 120
            // gives 1000*0.25 = 250.
            val progressPercent = seekMax * (position.toFloat() / duration.toFloat())
            val bufferPercent = seekMax * (buffered.toFloat() / duration.toFloat())

            tagDuration = duration

            // Set on every tick so the bar's range matches the seekMax scale used in the mapping
            // above.
            seekBar.max = seekMax
            // Shortly after a seek, don't let the progress jump back behind the dragged position
            if (abs(System.currentTimeMillis() - lastSeekTime) < 6000
                && progressPercent < lastActionTime) {
                // E.g. the user released at 600 and the player still reports 400 within 6000 ms:
                // the bar stays at 600, and secondary progress becomes the larger of the buffer
                // and 600.
                seekBar.progress = lastActionTime.toInt()
                seekBar.secondaryProgress = maxOf(bufferPercent.toInt(), lastActionTime.toInt())
            } else {
                seekBar.progress = progressPercent.toInt()
                seekBar.secondaryProgress = bufferPercent.toInt()
            }
        }

        override fun onPlayBegin() {
            super.onPlayBegin()
            imgCover.visibility = GONE
        }

        override fun onPlayEvent(event: Int, bundle: Bundle?) {
            super.onPlayEvent(event, bundle)
            when (event) {
                // Event 2009 triggers a relayout; posting it lets resetLayout run on a later
                // main-loop pass, outside this player callback.
                2009 -> post {
                    this@ShortDramaItemView.resetLayout()
                }
                else -> {}
            }
        }

        override fun onStateChanged(playState: Int) {
            super.onStateChanged(playState)

            // For play states -1 and 7 the slot is sized as 16:9 across this view's width, e.g.
            // width 1080 gives height 607 by integer division, unless the player's own size
            // parameters are positive.
            when(playState) {
                -1 -> applyVideoSizeOnBind(this@ShortDramaItemView.width, this@ShortDramaItemView.width * 9 / 16)
                7 -> applyVideoSizeOnBind(this@ShortDramaItemView.width, this@ShortDramaItemView.width * 9 / 16)
                else -> {}
            }
        }
    }

    /**
     * Callbacks from the player view itself: prepare, buffering, back, completion, bitrate switch
     * and the danmu query.
     */
    private val videoViewCallback = object: VideoPlayerCallbackAdapter() {

        override fun onPrepared() {
            // resetSeekState disables the bar on bind; it is enabled again only once a source is
            // prepared.
            seekBar.isEnabled = true

            lastActionTime = -1L

            super.onPrepared()

            hideErrorViews()

            // Posted so applyVideoSizeOnBind runs after this callback has returned.
            this@ShortDramaItemView.post {
                this@ShortDramaItemView.resetLayout()
            }

            shortDramaItemLoadingView.visibility = View.GONE

            // After prepare the controller is hidden and the loading proxy removed, so the player
            // no longer routes loading visibility through loadingProxy.
            videoView?.videoControllerView?.showController(false)
            videoView?.setLoadingProxy(null)

            listener?.onVideoReady()
        }

        override fun onBufferStart() {
            super.onBufferStart()

            listener?.onVideoEvent()
        }

        override fun onBack() {
            super.onBack()

            listener?.onBack()
        }

        override fun playNext() {
            // Cleared so a seek hold left over from the finished episode can't pin the bar when
            // playback starts again.
            lastActionTime = -1L

            super.playNext()

            listener?.onPlayFinished()

            // onPlayFinished is reported in both cases. An active item then loops the current
            // episode; otherwise the listener decides what plays next.
            if (shortDramaActive) {
                videoView?.replayPlayer()
            } else {
                listener?.playNext()
            }
        }


        override fun onBitrateSwitch(
            bitrateInfo: MddBitrateModel?,
            isFullScreen: Boolean
        ) {
            listener?.onBitrateChanged(bitrateInfo, isFullScreen)
        }

        override fun isDanmuEnabled(): Boolean {
            // Answers false when no listener is set.
            return listener?.shouldIntercept() ?: false
        }
    }

    /**
     * A double tap on the player surface takes the same like path as a double tap on the item.
     */
    private val doubleTapListener = object : ShortDramaVideoControllerView.DoubleTapListener {
        override fun onDoubleTap(): Boolean {
            onLikeClick()
            return true
        }
    }

    /**
     * Takes over the player's loading indicator while bound: shows or hides this item's loading
     * view, clears the error overlays when it appears, and returns true every time.
     */
    private val loadingProxy = object : ShortDramaVodLoadingView.LoadingVisibilityProxy {
        override fun setVisibility(visible: Int): Boolean {

            if (visible == View.VISIBLE) {
                hideErrorViews()
            }
            shortDramaItemLoadingView.visibility = visible

            return true
        }

        override fun onLoadingStart() {
            shortDramaItemLoadingView.showLoading()
        }

        override fun onLoadingEnd() {
            shortDramaItemLoadingView.stopLoading()
        }
    }

    /**
     * Only state 99 is acted on, showing the centre top toast; the boolean goes on as the second
     * parameter of showToastTips.
     */
    private val toastProxy = object : StateListener2 {
        override fun onStateUpdate(state: Int, isVip: Boolean) {
            when(state) {
                99 -> showToastTips(state, isVip)
                else -> {}
            }
        }
    }

    /**
     * A retry on the error overlay passes its code and the current bean, which may be null, to the
     * listener.
     */
    private val netErrorListener = object: ShortDramaNetErrorView.RetryListener {
        override fun onRetry(code: Int) {
            listener?.onNetErrorRetry(code, bean)
        }
    }

    /**
     * Maps the pay guide's three actions one-to-one onto listener calls, passing the vip level
     * through.
     */
    private val payGuideListener = object: ShortDramaPayGuideView.PayGuideListener {
        override fun onLoginClick() {
            listener?.onPayGuideClick()
        }

        override fun onActionClick(vipLevel: Int) {
            listener?.onPayGuideOptionClick(vipLevel)
        }

        override fun reportAction(vipLevel: Int) {
            listener?.onPayGuideExtraClick(vipLevel)
        }
    }

    fun onDetachedCleanup() {}

    /**
     * The cover stays over the video until onPlayBegin hides it.
     */
    fun showCoverImage() {
        imgCover.visibility = VISIBLE
    }

    fun setScreenWidth(width: Int) {
        screenWidth = width
    }

    fun setIsFullScreen(fullScreen: Boolean) {
        isFullScreen = fullScreen
    }

    fun clearState() {}

    /**
     * Inflates the item layout into this FrameLayout and wires the seek bar, drag areas,
     * backgrounds, click targets and gesture detector. It must run before any lazy view is read,
     * which the constructors ensure.
     */
    fun initView() {
        LayoutInflater.from(context).inflate(R.layout.short_drama_list_item_view, this)

        seekBar.isEnableTouchSeekEvent = true
        seekBar.setOnSeekBarChangeListener(seekListener)
        seekBar.changeDrawThumbSize(DensityUtils.dp2px(this.context, 6f))

        val flShortDramaName = findViewById<FrameLayout>(R.id.flShortDramaName)

        val seekBarLp = flShortDramaName.layoutParams as? ViewGroup.MarginLayoutParams
        if (seekBarLp != null) {
            // Above API O, the name bar's bottom margin waits for the navigation bar height
            // callback and is at least 14dp; e.g. a 126px bar on a 3x screen (14dp = 42px) gives
            // 126, and a height of 0 gives 42. Older versions use a fixed 14dp.
            if (Build.VERSION.SDK_INT > Build.VERSION_CODES.O) {
                NavigationBarUtil.getNavBarHeightCallback(context) {
                    val bottom = if (it <= 0) {
                        DensityUtils.dp2px(this.context, 14f)
                    } else {
                        maxOf(it, DensityUtils.dp2px(this.context, 14f))
                    }
                    seekBarLp.bottomMargin = bottom
                }
            } else {
                seekBarLp.bottomMargin = DensityUtils.dp2px(this.context, 14f)
            }
        }

        // Places the seek bar holder above the name bar: its bottom margin is the name bar's
        // height plus bottom margin plus 4dp, read at the moment initView runs.
        val seekBarHolderLp = viewSeekBarHolder.layoutParams as? ViewGroup.MarginLayoutParams
        if (seekBarHolderLp != null) {
            val seekBarLp = flShortDramaName.layoutParams as? ViewGroup.MarginLayoutParams
            seekBarHolderLp.bottomMargin = (seekBarLp?.height ?: 0) + (seekBarLp?.bottomMargin ?: 0) + DensityUtils.dp2px(this.context, 4f)
        }

        val videoNameTips = findViewById<View>(R.id.vShortDramaNameBottomBg)
        videoNameTips?.background = DrawableUtils.roundedSolid(context, Color.parseColor("#0F35BBFF"), 18f)

        // Both touch areas forward gestures to the seek bar, so a drag across them scrubs the
        // video. A confirmed single tap on the blank end area clicks the episode list; the
        // description has no tap target.
        endTouchView.isClickable = true
        endTouchView.setOnTouchListener(DragTouchListener(context, endTouchView, seekBar, parent, dragContainerView, episodeList))
        tvDescView.isClickable = true
        tvDescView.setOnTouchListener(DragTouchListener(context, tvDescView, seekBar, parent, dragContainerView, null))

        val videoNameTopTips = findViewById<View>(R.id.vShortDramaNameMiddleBg)
        videoNameTopTips?.background = DrawableUtils.roundedTriGradient(context, ResourcesCompat.getColor(context.resources, R.color.theme_color_alpha_10, context.theme), ResourcesCompat.getColor(context.resources, R.color.theme_color_green_alpha_10, context.theme), ResourcesCompat.getColor(context.resources, R.color.theme_color_red_alpha_10, context.theme), 18, GradientDrawable.Orientation.TL_BR)

        val episodeInfoMask = findViewById<View>(R.id.tv_episode_info_container_mask)
        episodeInfoMask?.background = DrawableUtils.orientedGradient(Color.parseColor("#00000000"), Color.parseColor("#FF000000"), GradientDrawable.Orientation.TOP_BOTTOM)

        // Opens the owner's page only when isHKAreaFromCache is false and the owner uuid is
        // non-empty.
        tvTitleView.setOnClickListener {
            if (AppInfoModel.isHKAreaFromCache()) {
                return@setOnClickListener
            }
            val uuidSafe = bean?.ownerMemberUuid
            val uuid = uuidSafe.takeIf { !it.isNullOrEmpty() }
            if (uuid != null) {
                listener?.openUserPage(uuid)
            }
        }

        findViewById<View>(R.id.layout_user_vip_main)?.setOnClickListener {
            onFollowOwnerClick()
        }
        btnFollowOwner?.setOnClickListener {
            onFollowOwnerClick()
        }

        // Needs render params, a bean and its episode; the list opens at the video's current
        // render height from computeRenderHeight.
        episodeList?.setOnClickListener {
            val epr = vodRenderSize ?: return@setOnClickListener
            val bean = this.bean ?: return@setOnClickListener
            val shortDramaEpisode = bean.videoEpisode ?: return@setOnClickListener
            onInnerOpenEpisodeListLister?.innerOpenEpisodeList(epr.computeRenderHeight(context), shortDramaEpisode)
        }

        findViewById<View>(R.id.like_status_view_container)?.setOnClickListener {
            toggleLike()
        }

        // onSingleTapConfirmed fires only when no second tap follows, so a double tap likes
        // without also toggling the controller. The toggle happens only when the controller
        // reports itself enabled.
        gestureDetector = GestureDetector(context, object: GestureDetector.SimpleOnGestureListener() {
            override fun onSingleTapConfirmed(e: MotionEvent): Boolean {

                if (videoView?.videoControllerView?.isControllerEnabled() == true) {
                    videoView?.videoControllerView?.toggleController()
                }

                return true
            }

            override fun onDoubleTap(e: MotionEvent): Boolean {
                onLikeClick()
                return true
            }
        }, null, true)

        // The like animation plays once and then stays on its last frame instead of clearing.
        vLikeStatus.loops = 1
        vLikeStatus.clearsAfterStop = false
        vLikeStatus.fillMode = SVGAImageView.FillMode.Forward

        // When isHKAreaFromCache is true, the share icon and count are removed and the button
        // group moves down to a 70dp top margin.
        if (AppInfoModel.isHKAreaFromCache()) {
            shareSumView.visibility = View.GONE
            shareIconView.visibility = View.GONE
            buttonGroupLayout.let {
                val lp = it.layoutParams as ConstraintLayout.LayoutParams
                lp.topMargin = DensityUtils.dp2px(context, 70f)
                it.layoutParams = lp
            }

        }
    }

    /**
     * True only when the error overlay is shown with errorType 4 and the render params report a
     * non-zero scroll offset; a null vodRenderSize gives false. While it holds, onBottomSheetSlide
     * skips the relayout.
     */
    fun isNetErrorBlocking(): Boolean {
        val error = netErrorView
        val isNetErrorForFree = error != null && error.isShown && error.errorType == 4
        if (isNetErrorForFree && vodRenderSize?.isScrollTopAnimZero() == false) {
            return true
        }
        return false
    }

    /**
     * Forwards raw touches from a label or blank area to the seek bar so the bar can be dragged
     * from outside its bounds. Its own detector turns a confirmed single tap into a click on
     * clickTarget.
     */
    class DragTouchListener(val context: Context, val tagView: View, val seekBar: SeekBar?,
                            val parentView: ViewParent?, val dragContainerView: View,
                            var clickTarget: View?): GestureDetector.SimpleOnGestureListener(), View.OnTouchListener {

        val gestureDetector = GestureDetector(context, this)

        override fun onTouch(view: View?, event: MotionEvent?): Boolean {
            if (event == null) {
                return false
            }

            // The detector sees every event first, so taps are recognised even though most events
            // also go on to the seek bar.
            gestureDetector.onTouchEvent(event)

            when (event.action) {
                // Whether this view keeps the gesture depends on the seek bar's answer to the down
                // event; without a seek bar it returns false.
                MotionEvent.ACTION_DOWN -> return seekBar?.onTouchEvent(event) ?: false
                MotionEvent.ACTION_MOVE -> {
                    // Once the finger moves, the parent chain is asked not to intercept, so a
                    // scrolling container can't take the drag away from the seek bar.
                    tagView.parent?.requestDisallowInterceptTouchEvent(true)
                    return seekBar?.onTouchEvent(event) ?: false
                }
                MotionEvent.ACTION_UP, MotionEvent.ACTION_CANCEL -> {

                    // Up or cancel reaches the seek bar only while the drag preview is visible;
                    // otherwise the event is consumed here without reaching the bar.
                    if (dragContainerView.visibility == View.VISIBLE) {
                        return seekBar?.onTouchEvent(event) ?: false
                    }
                    return true
                }
            }
            return seekBar?.onTouchEvent(event) ?: false
        }

        /**
         * A null clickTarget makes the tap a no-op that is still reported as handled.
         */
        override fun onSingleTapConfirmed(e: MotionEvent): Boolean {
            clickTarget?.performClick()
            return true
        }
    }

    /**
     * Registers this item's callbacks, loading proxy and toast proxy on the player, clears the
     * seek hold and hides any toast already shown; unbindVideoView clears the same set.
     */
    fun bindVideoView(view: MddShortDramaVideoView?) {
        lastActionTime = -1L

        videoView = view

        videoView?.setOnVideoLogCallback(videoLogCallback)

        videoView?.setOnPlayerEventListener(playerEventListener)

        videoView?.setOnVideoViewCallback(videoViewCallback)

        videoView?.setLoadingProxy(loadingProxy)

        videoView?.setOnDoubleTapListener(doubleTapListener)
        videoView?.setToastTipsShowProxyListener(toastProxy)
        toastTips?.hide()
    }

    /**
     * Empties the video slot and clears each callback set by bindVideoView, then drops the
     * reference so later player calls here do nothing.
     */
    fun unbindVideoView() {
        videoLayout.removeAllViews()

        videoView?.setLoadingProxy(null)

        videoView?.setOnPlayerEventListener(null)

        videoView?.setOnVideoViewCallback(null)

        videoView?.setOnDoubleTapListener(null)

        videoView?.setOnVideoLogCallback(null)
        videoView?.setToastTipsShowProxyListener(null)
        videoView = null

    }

    /**
     * Moves the player into this item's slot, filling it, and returns true; returns false for a
     * null view or one already in the slot. It is removed from its old parent first because an
     * Android view can have only one parent.
     */
    fun attachVideoView(view: MddShortDramaVideoView?): Boolean {
        if (view == null) {
            return false
        }

        if (view.parent == videoLayout) {
            return false
        }

        (view.parent as ViewGroup?)?.removeView(view)
        // Anything else left in the slot is cleared so the player is its only child.
        videoLayout.removeAllViews()
        videoLayout.addView(view, FrameLayout.LayoutParams(-1, -1))
        return true
    }

    /**
     * Computes the slot's full-size height and top margin from the video size and stores them,
     * with the render type, in vodRenderSize, then reapplies the current offset through
     * applyLayout. Positive sizes from the player's stream parameters win over the arguments,
     * which lets resetLayout pass 0, 0. Returns early until this view is measured and a size is
     * known.
     */
    fun applyVideoSizeOnBind(videoWidth: Int, videoHeight: Int) {
        val view = videoView ?: return
        val params = vodRenderSize ?: return

        val aspRatioH = videoView?.mediaPlayer?.getStreamSwitchParam1() ?: 0
        val aspRatioV = videoView?.mediaPlayer?.getStreamSwitchParam2() ?: 0

        val width = if (aspRatioH > 0) aspRatioH else videoWidth
        val height = if (aspRatioV > 0) aspRatioV else videoHeight

        val parentWidth = this.width
        val parentHeight = this.height
        if (width <= 0 || height <= 0 || parentWidth <= 0 || parentHeight <= 0) {
            return
        }

        val offset44 = DensityUtils.dp2px(this.context, 44f)

        params.setVideoSrcW(width)
        params.setVideoSrcH(height)
        params.setRenderW(parentWidth)

        val layoutParams = videoLayout.layoutParams ?: return
        val lp = layoutParams as ViewGroup.MarginLayoutParams

        // Landscape: full width, height by aspect ratio, centred and then raised by coverOffsetDp.
        // E.g. 1920x1080 in a 1080x2340 view with 63dp = 189px gives height 607 and top margin
        // (2340-607)/2-189 = 677.
        if (width > height) {
            val coverOffset = DensityUtils.dp2px(this.context, coverOffsetDp)
            lp.height = parentWidth * height / width
            lp.topMargin = (parentHeight - lp.height) / 2 - coverOffset

            params.setRenderType(0)

        } else {
            // Portrait or square: the video's width/height ratio is compared with that of the area
            // between a 44dp top band and the seek bar. E.g. 720x1280 (0.5625) in a 1080x2340 view
            // with a 150px seek bar margin and 44dp = 132px: 1080/2058 is about 0.525, so the
            // video is wider, keeps the 132px margin and gets height 2340-150-132 = 2058.
            val videoHRatio = width*1.0f/height
            val maxViewHRatio = parentWidth*1.0f/(parentHeight - seekBarMarginBottom - offset44)

            // A video wider than the free area keeps the top offset; otherwise it fills from the top
            val topMargin = if (!(videoHRatio > maxViewHRatio)) 0 else offset44

            lp.height = parentHeight - seekBarMarginBottom - topMargin
            lp.topMargin = topMargin


            params.setRenderType(1)
        }
        params.setRenderH(lp.height)
        params.setTopMargin(lp.topMargin)

        // The stored scroll offset is reapplied, so a relayout while the sheet is open keeps the
        // reduced height.
        val offset = params.getScrollTopAnimValue()
        val videoRealHeight = params.computeRenderHeight(context)

        applyLayout(videoRealHeight, offset)
        onShortDramaVideoSizeChangeListener?.onVideoSizeChange(videoRealHeight)
        // The player gets the full-size height as its maximum and becomes visible only after a
        // layout that passed every early return.
        view.maxRenderHeight = params.renderH
        view.visibility = View.VISIBLE
    }

    /**
     * Distance from the seek bar's top in window coordinates to this view's height; e.g. height
     * 2340 with the bar's top at 2190 gives 150. A difference of zero or less falls back to dp2px
     * of 0.
     */
    private val seekBarMarginBottom: Int
        get() {
            val points = IntArray(2)
            seekBar.getLocationInWindow(points)

            val deltaH = this.height - points[1]
            return when {
                deltaH > 0 -> deltaH
                else -> DensityUtils.dp2px(this.context, 0f)
            }
        }

    /**
     * Fades every direct child of the content layout except the video slot, so the video itself
     * stays opaque.
     */
    fun setOverlayAlpha(alpha: Float) {
        shortVideoLayout.forEach {
            if (it != videoLayout) {
                it.alpha = alpha
            }
        }
    }

    /**
     * Blends the loading view between the full item height at offset 0 and the video height h at
     * offset 1; e.g. h 600, item height 2340 and offset 0.5 give 600 + 1740*0.5 = 1470.
     */
    fun updateLoadingLayout(h: Int, offset: Float) {
        val layoutParams = shortDramaItemLoadingView.layoutParams ?: return

        val params = layoutParams as ConstraintLayout.LayoutParams
        params.height = h + ((this.height - h) * (1- offset)).toInt()
        params.topMargin = -(DensityUtils.dp2px(this.context, coverOffsetDp) * (1 - offset)).toInt()
        shortDramaItemLoadingView.layoutParams = params
    }

    /**
     * Same blend as updateLoadingLayout, applied to the error overlay; it does nothing until that
     * overlay has been inflated.
     */
    fun updateNetErrorLayout(h: Int, offset: Float) {
        val errorView = netErrorView ?: return
        val layoutParams = errorView.layoutParams ?: return

        val params = layoutParams as ConstraintLayout.LayoutParams
        params.height = h + ((this.height - h) * (1- offset)).toInt()
        params.topMargin = -(DensityUtils.dp2px(this.context, coverOffsetDp) * (1 - offset)).toInt()
        errorView.layoutParams = layoutParams
    }

    /**
     * Used for render type 0. The slot height goes from renderH at offset 0 to videoHeight at
     * offset 1, and the top margin from the stored value to 0. E.g. renderH 607, top margin 677,
     * video height 400 and offset 0.5 give height 503 and top margin 338. The player view and both
     * overlays follow.
     */
    fun applyVideoOffset(videoHeight: Int, offset: Float) {
        val params = vodRenderSize ?: return


        val layoutParams = videoLayout.layoutParams ?: return

        val lp = layoutParams as ViewGroup.MarginLayoutParams
        lp.topMargin = (params.topMargin * (1 - offset)).toInt()
        lp.height = videoHeight + ((params.renderH - videoHeight)* (1 - offset)).toInt()
        videoLayout.layoutParams = lp

        val viewLayoutParams = videoView?.layoutParams
        viewLayoutParams?.height = lp.height
        videoView?.maxRenderHeight = params.renderH
        videoView?.renderHeight = lp.height
        videoView?.layoutParams = viewLayoutParams

        updateNetErrorLayout(videoHeight, offset)
        updateLoadingLayout(videoHeight, offset)
    }

    /**
     * Every item records the sheet offset as its outside value. Only the item whose bean uuid
     * equals vodUuid relays out, and not while isNetErrorBlocking holds; TextUtils.equals also
     * counts two null uuids as equal.
     */
    override fun onBottomSheetSlide(videoHeight: Int, vodUuid: String?, slideOffset: Float) {

        vodRenderSize?.setOutSideTopAnimValue(slideOffset)
        if (TextUtils.equals(bean?.uuid, vodUuid) && !isNetErrorBlocking()) {
            applyLayout(videoHeight, slideOffset)
        }
    }


    fun setVideoLocked(locked: Boolean) {
        videoView?.setLocked(locked)
    }

    /**
     * Loads one item's data into the views and resets the seek bar. It does not touch the player,
     * which is attached and bound separately. The owner views are hidden when the item has no
     * owner.
     */
    fun bind(data: ShortDramaItemWrapperBean, shortDramaActive: Boolean, renderParams: RenderParams?) {
        this.bean = data
        this.shortDramaActive = shortDramaActive
        this.vodRenderSize = renderParams

        resetSeekState()

        ImageLoader.getInstance().loadSimple(context, imgCover, data.coverImg)
        tvTitleView.text = data.ownerMemberNickName
        tvDescView.text = data.title

        var shortDramaName = this.context.getString(R.string.short_drama)
        tvVideoContentName.text = shortDramaName + " | " + data.shortDramaName
        tvVideoEpisodeCount.text = "共${data.shortDramaTotalNum}集"

        val userInfo = data.ownerMember
        if (userInfo == null) {
            btnFollowOwner.visibility = View.INVISIBLE
            vVideoUserImageView.visibility = View.INVISIBLE
            vVideoUserImageView.setBorderWidth(0)
            vLogoVipView.visibility = View.INVISIBLE
        } else {
            updateFollowButton(data)

            // The vip ring and badge show only for a positive isVodVip while isHKAreaFromCache is
            // false.
            if (userInfo.isVodVip > 0 && !AppInfoModel.isHKAreaFromCache()) {
                vVideoUserImageView.setBorderWidth(DensityUtils.dp2pxRound(context, 1f))
                vLogoVipView.visibility = View.VISIBLE
            } else {
                vVideoUserImageView.setBorderWidth(0)
                vLogoVipView.visibility = View.GONE
            }

            ImageLoader.getInstance().loadUrl(context, vVideoUserImageView, userInfo.headimgurl, ImageLoaderOption().placeholder(R.drawable.ic_default_logo).circleCrop().dontAnimate())

        }

        // A count of zero or less shows the 点赞 label instead of a number; e.g. 0 shows 点赞 and 12
        // shows 12.
        val likeSum = data.shortDramaLikedSum.takeIf { it.toInt() > 0 }
        tvLikeSumView.text = likeSum?.toInt()?.toString() ?: "点赞"
        if (data.isShortDramaLiked) {
            vLikeStatus.setImageResource(R.drawable.icon_like_selected_vertical_player)
        } else {
            vLikeStatus.setImageResource(R.drawable.icon_like_normal_vertical_player)
        }
    }

    /**
     * Passes the item's vodUuid to setLoginPhone before opening the login dialog with the
     * short_drama_page tag.
     */
    fun goLogin() {
        val bean = this.bean
        LoginRouter.setLoginPhone(bean?.vodUuid)
        LoginRouter.showLoginDialog(context, null, "short_drama_page")
    }

    /**
     * Flips the like state optimistically: the icon, the bean and the count change first, then the
     * listener is asked to like or unlike. It returns early when ClickThrottle.isClickAllowed(500)
     * is false, shows the login dialog when logged out, and shows a toast in restricted mode.
     */
    fun toggleLike() {

        if (!ClickThrottle.isClickAllowed(500)) {
            return
        }

        if (!UserSession.isLoggedIn()) {
            goLogin()
            return
        }

        if (UserSession.isRestrictedMode()) {
            Toaster.showShortToast(
                context,
                UserSession.getVisitorUnusableText()
            )
            return
        }

        val bean = this.bean ?: return

        // it is the state before the click; it picks both the new icon and which listener call
        // follows.
        bean.isShortDramaLiked.let {
            if (it) {
                vLikeStatus.setImageResource(R.drawable.icon_like_normal_vertical_player)
                bean.changeLikeState(false)
            } else {
                SvgaImageCache.getInstance().loadSvgaSimple(context, vLikeStatus, "anim_like_vertical_video.svga")
                bean.changeLikeState(true)
            }

            // The count is read back after changeLikeState, so the label shows the bean's value
            // after the change.
            val likeSum = bean.shortDramaLikedSum.takeIf { sum -> sum.toInt() > 0 }
            tvLikeSumView.text = likeSum?.toInt()?.toString() ?: "点赞"
            // A null vodUuid is sent to the listener as an empty string.
            val vodUuid = bean.vodUuid.orEmpty()
            if (it) {
                listener?.unlikeVideo(vodUuid)
            } else {
                listener?.likeVideo(vodUuid)
            }
        }
    }

    /**
     * Double-tap like: when the item is already liked it only replays the animation and never
     * unlikes. Otherwise it goes through toggleLike, including that method's throttle.
     */
    fun onLikeClick() {
        if (!UserSession.isLoggedIn()) {
            goLogin()
            return
        }

        if (UserSession.isRestrictedMode()) {
            Toaster.showShortToast(
                context,
                UserSession.getVisitorUnusableText()
            )
            return
        }

        val bean = this.bean ?: return

        if (bean.isShortDramaLiked) {
            SvgaImageCache.getInstance().loadSvgaSimple(context, vLikeStatus, "anim_like_vertical_video.svga")
        } else {
            toggleLike()
        }
    }

    /**
     * The checks run in order: throttle, the isHKAreaFromCache gate, bean and owner present,
     * login, restricted mode. Tapping one's own entry, or an owner with a non-zero followType,
     * opens the profile; only followType 0 sends a follow.
     */
    fun onFollowOwnerClick() {
        if (!ClickThrottle.isClickAllowed(500)) {
            return
        }

        if (AppInfoModel.isHKAreaFromCache()) {
            return
        }

        val bean = this.bean ?: return

        val userInfo = bean.ownerMember ?: return

        if (!UserSession.isLoggedIn()) {
            goLogin()
            return
        }

        if (UserSession.isRestrictedMode()) {
            Toaster.showShortToast(
                context,
                UserSession.getVisitorUnusableText()
            )
            return
        }

        if (userInfo.uuid == UserSession.getUuid()) {
            listener?.openUserPage(userInfo.uuid)
            return
        }


        if (userInfo.followType == 0) {
            listener?.followUser(userInfo.uuid)
        } else {
            listener?.openUserPage(userInfo.uuid)
        }
    }

    /**
     * Zero sizes make applyVideoSizeOnBind rely on the player's stream size parameters; if those
     * are not positive it returns before changing anything.
     */
    fun resetLayout() {
        applyVideoSizeOnBind(0, 0)
    }

    /**
     * Puts the bar into an empty, disabled state until onPrepared enables it again.
     */
    fun resetSeekState() {
        lastActionTime = -1L
        seekBar.isEnabled = false
        seekBar.progress = 0
        seekBar.secondaryProgress = 0
        tagDuration = 0
        dragContainerView.visibility = View.INVISIBLE
    }


    /**
     * Records the offset as this item's scroll value and then dispatches by render type; type 0, a
     * null type and unknown types use applyVideoOffset. The player's overlays are refreshed
     * afterwards.
     */
    fun applyLayout(h: Int, offset: Float) {
        vodRenderSize?.setScrollTopAnimValue(offset)
        when (vodRenderSize?.renderType) {
            0 -> applyVideoOffset(h, offset)
            1 -> applyVideoHeight(h, offset)
            else -> applyVideoOffset(h, offset)
        }
        videoView?.updateOverlays()
    }

    /**
     * Used for render type 1; it computes the same height and top margin blend as
     * applyVideoOffset.
     */
    fun applyVideoHeight(videoHeight: Int, offset: Float) {
        val params = this.vodRenderSize ?: return

        val layoutParams = videoLayout.layoutParams ?: return

        val lp = layoutParams as ViewGroup.MarginLayoutParams

        lp.height = videoHeight + ((params.renderH - videoHeight)* (1 - offset)).toInt()
        lp.topMargin = (params.topMargin * (1- offset)).toInt()
        videoLayout.layoutParams = lp

        val viewLayoutParams = videoView?.layoutParams
        viewLayoutParams?.height = lp.height
        videoView?.maxRenderHeight = params.renderH
        videoView?.renderHeight = lp.height
        videoView?.layoutParams = viewLayoutParams

        updateNetErrorLayout(videoHeight, offset)
        updateLoadingLayout(videoHeight, offset)
    }

    /**
     * States 5, 8, 9 and 11 lead to the pay guide in onPlayStateChange; every other state leads to
     * the network error overlay.
     */
    fun isPayState(playState: Int): Boolean {
        return playState == 5 || playState == 8 || playState == 9 || playState == 11
    }


    /**
     * Hides the controller, then shows one of two lazily inflated overlays. A pay state blurs a
     * player snapshot behind the guide, closes the episode list and picks a guide state: 5 gives
     * 0, 11 gives 4, and 8 or 9 give 3 when logged in and full screen, 2 when logged in otherwise,
     * and 1 when logged out. Any other state shows the error overlay and relays out with the
     * item's own scroll offset.
     */
    fun onPlayStateChange(playState: Int, isFullScreen: Boolean) {
        videoView?.videoControllerView?.showController(false)
        if (isPayState(playState)) {
            if (payGuideView == null) {
                // A ViewStub can be inflated only once, so the result is kept in payGuideView and
                // the stub is not looked up again.
                payGuideView = findViewById<ViewStub>(R.id.short_drama_item_pay_guide_view_stub).inflate() as ShortDramaPayGuideView?
                payGuideView?.setOnViewClickListener(payGuideListener)
            }

            videoView?.mediaPlayer?.snapshot(context) { bitmap ->
                payGuideView?.setBlurBackground(bitmap)
            }

            onInnerOpenEpisodeListLister?.innerCloseEpisodeList()

            when(playState) {
                5 -> {
                    payGuideView?.updateState(0)
                }
                11 -> {
                    payGuideView?.updateState(4)
                }
                8, 9 -> {
                    if (UserSession.isLoggedIn()) {
                        if (isFullScreen) {
                            payGuideView?.updateState(3)
                        } else {
                            payGuideView?.updateState(2)
                        }
                    } else {
                        payGuideView?.updateState(1)
                    }
                }
            }
        } else {
            if (netErrorView == null) {
                netErrorView = findViewById<ViewStub>(R.id.short_drama_item_net_error_view_stub).inflate() as ShortDramaNetErrorView?
                netErrorView?.listener = netErrorListener
            }
            if (playState == 4) {
                netErrorView?.showError(playState)
            } else {
                netErrorView?.showError(playState)
            }
            updateLayoutForState(false)
        }
    }

    /**
     * Inflates the toast view on the first call; only state 99 shows anything, the network change
     * tip.
     */
    fun showToastTips(playState: Int, isFullScreen: Boolean) {

        if (toastTips == null) {
            toastTips = findViewById<ViewStub>(R.id.stub_vod_center_top_toast_tips).inflate() as VodCenterTopToastTipsView
        }

        when(playState) {
            99 -> {
                toastTips?.showNetChangeTip()
                toastTips?.updateVisibility()
            }
            else -> {}
        }
    }

    /**
     * Hides every content child except the seek holder, video slot, loading view and blank touch
     * area, saving each child's previous visibility under tag_data so restoreShortVideoViews can
     * put it back.
     */
    fun hideOtherViewsForSeek() {

        shortVideoLayout.forEach {
            if (it == viewSeekBarHolder) {
                return@forEach
            }
            if (it == videoLayout) {
                return@forEach
            }
            if (it == shortDramaItemLoadingView) {
                return@forEach
            }
            if (it == endTouchView) {
                return@forEach
            }
            it.setTag(R.id.tag_data, it.visibility)
            it.visibility = View.GONE
        }
    }

    /**
     * Restores the saved visibility of the same set of children; a child with no saved tag is left
     * as it is.
     */
    fun restoreShortVideoViews() {

        val views = ArrayList<View>()

        shortVideoLayout.forEach {
            if (it == viewSeekBarHolder) {
                return@forEach
            }
            if (it == videoLayout) {
                return@forEach
            }
            if (it == shortDramaItemLoadingView) {
                return@forEach
            }
            if (it == endTouchView) {
                return@forEach
            }
            val backupVisible = it.getTag(R.id.tag_data) ?: return@forEach
            views.add(it)
            it.visibility = backupVisible as Int
        }

        // The restored children fade in over 200 ms only when the bar reports it was moved.
        if (seekBar.isMovedSeek) {
            animateViewsAlpha(shortVideoLayout, views)
        }

    }

    /**
     * Fades the given views from alpha 0 to 1 over 200 ms, first cancelling any fade stored on the
     * group. The animator is stored under tag_data_anim so the next call can cancel it. An empty
     * list returns before anything changes.
     */
    fun animateViewsAlpha(group: ViewGroup, alphaViews: List<View>) {

        alphaViews.ifEmpty {
            return
        }

        cancelGroupAnimator(group)

        val animator = ValueAnimator.ofFloat(0f, 1f)
        animator.duration = 200
        animator.addUpdateListener { anim1->
            alphaViews.forEach {
                it.alpha = anim1.animatedValue as? Float ?: 0f
            }
        }
        animator.addListener(object : AnimatorListenerAdapter() {
            override fun onAnimationEnd(animation: Animator) {
                // cancelGroupAnimator calls cancel() before removing listeners, and a cancelled
                // ValueAnimator still calls onAnimationEnd, so an interrupted fade also ends fully
                // opaque.
                alphaViews.forEach {
                    it.alpha = 1f
                }
            }
        })
        animator.start()
        group.setTag(R.id.tag_data_anim, animator)
    }


    /**
     * Stops and forgets the fade stored on the group; clearing the tag means a later call finds
     * nothing to cancel.
     */
    fun cancelGroupAnimator(view: ViewGroup) {
        val animator = view.getTag(R.id.tag_data_anim) as? ValueAnimator
        if (animator != null) {
            animator.cancel()
            animator.removeAllUpdateListeners()
            animator.removeAllListeners()
            view.setTag(R.id.tag_data_anim, null)
        }
    }

    /**
     * Recomputes the video height from the render params and reapplies it at the chosen offset; it
     * does nothing before render params exist.
     */
    fun updateLayoutForState(isFullScreen: Boolean) {
        val params = vodRenderSize ?: return
        // Full screen uses the offset the sheet last reported to every item (onBottomSheetSlide),
        // otherwise the offset last applied to this item (applyLayout).
        val offset = if (isFullScreen) params.getOutSideTopAnimValue() else params.getScrollTopAnimValue()
        val videoHeight = params.computeRenderHeight(context)
        applyLayout(videoHeight, offset)
    }

    /**
     * Lays the video out at full size (offset 0) without changing the stored scroll offset, unlike
     * applyLayout; unknown render types are left alone.
     */
    fun restoreVideoLayout() {
        val params = vodRenderSize ?: return
        val videoHeight = params.computeRenderHeight(context)
        when (vodRenderSize?.renderType) {
            0 -> applyVideoOffset(videoHeight, 0f)
            1 -> applyVideoHeight(videoHeight, 0f)
            else -> {}
        }
    }

    /**
     * Either overlay may still be uninflated, in which case that call does nothing.
     */
    fun hideErrorViews() {
        netErrorView?.reset()
        payGuideView?.hide()
    }

    /**
     * Touches that reach the item go to the tap detector, and returning true keeps the whole
     * gesture, so single-tap confirmation and double taps can be detected.
     */
    @SuppressLint("ClickableViewAccessibility")
    override fun onTouchEvent(event: MotionEvent): Boolean {
        gestureDetector?.onTouchEvent(event)
        return true
    }

    override fun onPagePause() {}

    override fun onPageResume() {}

    override fun onViewAttachedToWindow() {}

    override fun onViewDetachedFromWindow() {
        onDetachedCleanup()
    }

    fun isOwnerUuid(uuid: String?): Boolean {
        return bean?.uuid == uuid
    }

    /**
     * The follow button is visible only to a logged-in viewer who is not the owner and whose
     * followType for the owner is not above 0. It ends invisible when isHKAreaFromCache is true,
     * when there is no owner, when logged out or on one's own item, and when already followed.
     */
    fun updateFollowButton(data: ShortDramaItemWrapperBean) {
        if (AppInfoModel.isHKAreaFromCache()) {
            btnFollowOwner.visibility = View.INVISIBLE
            return
        } else {
            val userInfo = data.ownerMember ?: return

            val loggedInUserId = UserSession.getUuid()

            if (loggedInUserId != null && loggedInUserId != userInfo.uuid) {
                btnFollowOwner.visibility = View.VISIBLE
                if (userInfo.followType > 0) {
                    btnFollowOwner.setImageResource(R.drawable.bg_vertical_follow_button_selected)
                    btnFollowOwner.visibility = View.INVISIBLE
                } else {
                    btnFollowOwner.setImageResource(R.drawable.bg_vertical_follow_button)
                    btnFollowOwner.visibility = View.VISIBLE
                }
                return
            }

            btnFollowOwner.visibility = View.INVISIBLE
        }
    }

    /**
     * Schedules resetLayout on this view's handler after the delay.
     */
    fun postSeekReset(delayMs: Long) {
        postDelayed({ resetLayout() }, delayMs)
    }

    /**
     * Implemented by the host to open the episode sheet at the given height, and to close it when
     * a pay state appears.
     */
    interface EpisodeListListener {
        fun innerCloseEpisodeList()

        fun innerOpenEpisodeList(height: Int, episode: VideoEpisode?)
    }

    /**
     * Receives the video's real render height after each applyVideoSizeOnBind that reaches the
     * end.
     */
    interface VideoSizeChangeListener {
        fun onVideoSizeChange(height: Int)
    }

    /**
     * Host callbacks for what this item cannot handle itself: navigation, social actions, playback
     * flow, the pay guide and error retry.
     */
    interface ShortDramaListener {
        fun onPayGuideClick()

        fun shouldIntercept(): Boolean

        fun onPlayFinished()

        fun onPayGuideOptionClick(type: Int)

        fun onPayGuideExtraClick(type: Int)

        fun onVideoEvent()

        fun onNetErrorRetry(code: Int, bean: ShortDramaItemWrapperBean?)

        fun onVideoReady()

        fun openUserPage(uuid: String)

        fun followUser(uuid: String)

        fun likeVideo(vodUuid: String)

        fun onItemEvent()

        fun onBitrateChanged(model: MddBitrateModel?, isFullScreen: Boolean)

        fun onVideoLogValue(value: Float)

        fun unlikeVideo(vodUuid: String)

        fun onBack()

        fun playNext()
    }

}
