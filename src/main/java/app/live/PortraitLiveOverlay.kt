/*
 * Manages the portrait-only overlay of a live screen: a stream option list inflated from a stub, a
 * touch layer laid over it, and a cover image sized to the video area. ensureViews must run before
 * the overlay is used, because every view field stays null until then and calls made on the fields
 * before that do nothing. show, setOptionVisible and applyVideoParamsAt switch the option list and
 * touch layer together, and isSuppressed can block showing at any time. Touches on the touch layer
 * go to a gesture detector for confirmed single taps and are also passed on to the option list's
 * recycler.
 */
package app.live

import android.app.Activity
import android.view.GestureDetector
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.view.ViewStub
import android.view.animation.AlphaAnimation
import android.view.animation.Animation
import android.widget.FrameLayout
import android.widget.ImageView
import app.common.LiveSessionManager
import app.guide3.AnimationEndListener
import app.lifecycle.ItemLongClickListener
import app.util5.DisplayUtils
import com.veldato.maiduidui.R
import com.veldato.maiduidui.core.modules.image_loader.ImageLoaderHelper
import com.veldato.maiduidui.core.modules.image_loader.ImageLoaderOption
import com.veldato.maiduidui.core.modules.third_business_ad_interface.splash_ad.mdd.DefGestureDetector
import com.veldato.maiduidui.http.model.live.LiveStreamInfoBean
import com.veldato.maiduidui.view.live.MultiLiveStreamPortraitOptionView
import kotlin.math.max

/**
 * 竖屏直播覆盖（选项 + 封面）集中处理类
 * - 负责竖屏专属的覆盖 View 的布局、动画、手势转发与状态管理
 */
class PortraitLiveOverlay(
    private val rootView: View
) {
    /**
     * Stays null until ensureViews inflates the stub, so every call made through it before that
     * does nothing.
     */
    private var optionView: MultiLiveStreamPortraitOptionView? = null
    private var touchView: View? = null
    /**
     * Kept here so that a listener set before inflation is still given to optionView when it is
     * created.
     */
    private var itemClickListener: ItemLongClickListener? = null
    private var coverImage: ImageView? = null
    private var defaultCoverView: ImageView? = null
    private var gestureDetector: GestureDetector? = null
    private var isSuppressed = false
	/**
	 * Set only by updateLiveState, and show reloads the stream list only while this is true.
	 */
	private var isLive = false

    /**
     * Only a confirmed single tap reaches the option list, so a tap that turns into a double tap
     * selects nothing.
     */
    private val doubleTapListener = object : GestureDetector.OnDoubleTapListener {
        override fun onDoubleTap(e: MotionEvent): Boolean = false
        override fun onDoubleTapEvent(e: MotionEvent): Boolean = false
        override fun onSingleTapConfirmed(e: MotionEvent): Boolean {
            optionView?.checkItemClick(e)
            return true
        }
    }

    /**
     * The detector needs a base listener, but only the double-tap listener's single-tap
     * confirmation is acted on.
     */
    private val gestureListener = NoOpGestureListener()

    /**
     * Keeps the touch layer as tall as the option list on every relayout, so it covers exactly the
     * list area.
     */
    private val optionLayoutListener = View.OnLayoutChangeListener { view, _, _, _, _, _, _, _, _ ->
        touchView?.layoutParams?.height = view.height
    }

    // -------------------- 公共对外 API --------------------

    /** 确保覆盖相关 View 已初始化并处于可用状态 */
    fun ensureViews(showOption: Boolean) {
        // A ViewStub can inflate only once and leaves the hierarchy afterwards, so the null check
        // stops a second lookup that would fail on the !! operator.
        if (optionView == null) {
            optionView = rootView.findViewById<ViewStub>(R.id.subMultiStreamPortraitView)!!
                .inflate() as MultiLiveStreamPortraitOptionView
            optionView?.id = R.id.view_multi_live_stream_live_option_for_portrait
            optionView?.setItemClickListener(itemClickListener)
            // showOption matters only on the first inflation; later calls leave the current
            // visibility alone.
            optionView?.visibility = if (showOption) View.VISIBLE else View.GONE
        }

        if (defaultCoverView == null) {
            defaultCoverView = rootView.findViewById(R.id.img_def_live_cover)
        }

        if (touchView == null) {
            touchView = rootView.findViewById(R.id.multiStreamPortraitTouchView)
        }

        // 跟随 option 高度调整触摸层
        optionView?.removeOnLayoutChangeListener(optionLayoutListener)
        optionView?.addOnLayoutChangeListener(optionLayoutListener)

        touchView?.setOnTouchListener(object : View.OnTouchListener {
            override fun onTouch(v: View?, event: MotionEvent?): Boolean {
                if (event == null) return false
                // While the default cover is visible, touches are not handled here and go to the
                // views underneath.
                if (defaultCoverView?.visibility == View.VISIBLE) return false
                // The detector's result is ignored; only the recycler's result decides whether the
                // event is consumed.
                gestureDetector?.onTouchEvent(event)
                return optionView?.dispatchRecyclerTouch(event) ?: false
            }
        })

        if (gestureDetector == null) {
            gestureDetector = GestureDetector(rootView.context, DefGestureDetector(gestureListener))
            gestureDetector?.setOnDoubleTapListener(doubleTapListener)
        }

        if (coverImage == null) {
            coverImage = rootView.findViewById(R.id.multi_live_cover_img)
        }
    }

    /** 设置 Item 监听 */
    fun setItemClickListener(listener: ItemLongClickListener?) {
        // If optionView is not yet inflated, the stored value is applied inside ensureViews.
        itemClickListener = listener
        optionView?.setItemClickListener(listener)
    }

    /** 设置是否抑制显示 */
    fun setSuppressed(suppressed: Boolean) {
        // Turning suppression off does not show the overlay again; a later show call is needed for
        // that.
        if (isSuppressed == suppressed) return
        isSuppressed = suppressed
        if (suppressed) {
            setOptionVisible(false)
        }
    }

    /** 初始化/更新 UI 状态 */
    fun updateLiveState(isLiveStream: Boolean, playingUi: Boolean): Boolean {
        if (LiveSessionManager.getInstance().isMultiStreamEnabled()) {
            isLive = true
            if (isLiveStream) {
                show(playingUi)
            } else {
                ensureViews(false)
            }
            // The delay argument is 0, so the multi-stream list is pushed at once, whether the
            // overlay was shown or only prepared.
            updateStreams(LiveSessionManager.getInstance().streamInfoList, 0)
        } else {
            isLive = false
            // With multi-stream off the list is cleared; a playing UI delays the clearing by 500
            // ms.
            updateStreams(null, if (playingUi) 500L else 0L)
            // Passing true hides with animation while playing; false hides at once.
            setOptionVisible(playingUi)
        }
		return true
    }

 
    /** 应用横竖屏切换：竖屏复制封面布局，横屏重置封面布局 */
    fun applyCoverForActivity(activity: Activity?, targetParams: ViewGroup.MarginLayoutParams?) {
        if (activity == null || targetParams == null) return
        if (DisplayUtils.isPortrait(activity)) {
            copyCoverLayout(targetParams)
        } else {
            resetCoverLayout()
        }
    }

    /** 刷新延迟 */
    fun refreshDelayed(delayMs: Long) {
        // A hidden option list skips the adapter refresh, and nothing is queued for later.
        if (isOptionVisible()) {
            optionView?.postNotifyAdapter(delayMs)
        }
    }

    /** 刷新竖屏 OptionView 布局 */
    fun refreshOptionView() {
        if (isOptionVisible()) {
            optionView?.requestLayout()
            optionView?.postNotifyAdapter(50)
        }
    }

    /** 根据视频容器布局放置选项层，返回所占用的高度 */
    fun applyVideoParams(
        videoParam: ViewGroup.MarginLayoutParams,
        deferShow: Boolean
    ): Int = applyVideoParamsAt(videoParam, deferShow, 0)

    /**
     * Checks run in a fixed order: suppression hides and returns 0, a disabled multi-stream
     * returns 0, landscape hides and returns 0, and only portrait without deferShow lays out and
     * reports a height.
     */
    fun applyVideoParamsAt(
        videoParam: ViewGroup.MarginLayoutParams,
        deferShow: Boolean,
        selectOffset: Int
    ): Int {
        if (isSuppressed) {
            setOptionVisible(false)
            return 0
        }
        if (!LiveSessionManager.getInstance().isMultiStreamEnabled()) return 0
        if (DisplayUtils.isPortrait(rootView.context)) {
            if (deferShow) {
                // 推迟展示时先以动画隐藏
                setOptionVisible(true)
                return 0
            }
			show(true)
            return applyCoverLayout(videoParam, selectOffset)
        } else {
            setOptionVisible(false)
            return 0
        }
	}

    /** 展示覆盖（可控动画） */
    fun show(animate: Boolean) {
        if (isSuppressed) {
            setOptionVisible(false)
            return
        }
        
        // An already visible list returns early, so it gets no data reload and no relayout.
        if (optionView?.visibility == View.VISIBLE) {
            return
        }
        
        ensureViews(true)
        if (isLive) {
			updateStreams(LiveSessionManager.getInstance().getStreamInfoList(), 0)
		}
        
        // Without animation any running animator is cancelled, so the list becomes visible at
        // once.
        if (animate) {
            optionView?.show()
        } else {
            optionView?.cancelAnimator()
        }
        optionView?.visibility = View.VISIBLE
        
        // 延迟 100ms 重新布局
        optionView?.postDelayed({
            optionView?.requestLayout()
        }, 100)
        
        touchView?.visibility = View.VISIBLE
    }

    /** 隐藏覆盖 */
    fun hideAll() {
        // The cover is reset to full size even when the option list was already hidden.
        if (isOptionVisible()) setOptionVisible(false)
        resetCoverLayout()
    }

    /** 封面淡出并隐藏 */
    fun fadeOutCover() {
        if (coverImage?.visibility == View.VISIBLE) {
            val animation = AlphaAnimation(1.0f, 0.0f)
            animation.duration = 500
            coverImage?.clearAnimation()
            coverImage?.startAnimation(animation)
            // fillAfter is not set, so without GONE the image would appear again at full opacity
            // when the fade ends.
            animation.setAnimationListener(object : AnimationEndListener() {
                override fun onAnimationEnd(animation: Animation) {
                    super.onAnimationEnd(animation)
                    coverImage?.visibility = View.GONE
                }
            })
        }
    }

    /** 加载封面图到覆盖层 */
    fun loadCover() {
        coverImage?.let { // 保持空安全写法
            val url = LiveSessionManager.getInstance().coverImage2
            ImageLoaderHelper.getInstance().loadImageWithOption(
                rootView.context,
                it,
                url,
                ImageLoaderOption.Companion.asBitmap()
                    .dontAnimate()
                    .withPlaceholderRes(R.drawable.bg_live_def_cover)
                    .withSize(20, 3))
            // The view is shown right away and does not wait for the image load to finish.
            it.visibility = View.VISIBLE
        }
    }

    /** 隐藏选项并清空封面 */
    fun clearCover(resetVisibility: Boolean) {
        // Hides at once without animation; resetVisibility does not change what happens.
        setOptionVisible(false)
        coverImage?.setImageBitmap(null)
        coverImage?.visibility = View.GONE
    }

    // -------------------- 竖屏覆盖内部实现 --------------------

    private fun setOptionVisible(animate: Boolean) {
        // true runs optionView's hide animation and false sets GONE at once; either way the touch
        // layer is hidden at once.
        if (animate) {
            optionView?.hide()
        } else {
            optionView?.cancelAnimator()
            optionView?.visibility = View.GONE
        }
        touchView?.visibility = View.GONE
    }

    /**
     * 更新竖屏流列表 Stream 数据
     */
    fun updateStreams(list: List<LiveStreamInfoBean>?, delayMs: Long) {
        // A null list is replaced by an empty one, so optionView always receives a list.
        optionView?.setDataDelayed(list ?: ArrayList(), delayMs)
    }

    private fun isOptionVisible(): Boolean = optionView?.visibility == View.VISIBLE

    // 返回布局所占用的高度（px）
    private fun applyCoverLayout(videoParam: ViewGroup.MarginLayoutParams, selectOffset: Int): Int {
        // A hidden list takes up no space, so no margins are moved.
        if (!isOptionVisible()) return 0
        val optionLayoutParams = optionView?.layoutParams ?: return 0
        val touchLayoutParams = touchView?.layoutParams
        val selectLayoutParams = touchLayoutParams as FrameLayout.LayoutParams
        val optionParams = optionLayoutParams as FrameLayout.LayoutParams
        val optionH = rootView.context.resources.getDimension(R.dimen.multi_live_option_view_top).toInt()
        // Example: video height 600, top margin 100 and a 30 px dimension give a topMargin of 730;
        // a negative selectOffset counts as 0.
        val newTopMargin = videoParam.height + videoParam.topMargin + optionH + selectOffset.coerceAtLeast(0)
        optionParams.topMargin = newTopMargin
        selectLayoutParams.topMargin = newTopMargin
        optionView?.layoutParams = optionParams
        touchView?.layoutParams = selectLayoutParams
        // The cover is also matched to the video bounds, so it lies over the video and above the
        // list.
        copyCoverLayout(videoParam)

        // Without an offset the result is the fixed total from the dimensions and does not depend
        // on measured size.
        if (selectOffset <= 0) {
            // 无偏移时占用顶部间距 + 选项高度
            return getOptionTotalHeight()
        }
        // Takes the larger of laid-out and measured height, because either one can still be 0
        // before a layout pass.
        val contentH = max(optionView?.height ?: 0, optionView?.measuredHeight ?: 0)
        val totalConsumed = optionH + contentH
        // 至少占用选项整体高度
        val safeMin = getOptionTotalHeight()
        // Example: gap 30 and content 200 give 230; if the dimensions add up to 210, the result is
        // 230, and it never falls below that total.
        return max(safeMin, totalConsumed)
    }

    private fun resetCoverLayout() {
        // With no cover view this returns without changing anything; otherwise the cover fills its
        // parent again.
        val coverLayoutParams = coverImage?.layoutParams ?: return
        val lp = coverLayoutParams as FrameLayout.LayoutParams
        lp.topMargin = 0
        lp.width = ViewGroup.LayoutParams.MATCH_PARENT
        lp.height = ViewGroup.LayoutParams.MATCH_PARENT
        coverImage?.layoutParams = coverLayoutParams
    }

    /**
     * Takes the top margin and size from the video params but not their left margin.
     */
    private fun copyCoverLayout(videoParam: ViewGroup.MarginLayoutParams) {
        val coverLayoutParams = coverImage?.layoutParams ?: return
        val lp = coverLayoutParams as FrameLayout.LayoutParams
        lp.topMargin = videoParam.topMargin
        lp.width = videoParam.width
        lp.height = videoParam.height
        coverImage?.layoutParams = coverLayoutParams
    }

    /** 获取选项整体高度（含上方间距） */
    fun getOptionTotalHeight(): Int {
        // Both dimensions are cut to whole pixels separately before they are added.
        val topGap = rootView.context.resources.getDimension(R.dimen.multi_live_option_view_top).toInt()
        val optionMinH = rootView.context.resources.getDimension(R.dimen.multi_live_option_view_height).toInt()
        return topGap + optionMinH
    }

    // 空实现的手势监听器，不消费任何手势
    class NoOpGestureListener : DefGestureDetector.OnGestureListener {
        override fun onSingleTapUp(e: MotionEvent): Boolean = false
        override fun onLongPress(e: MotionEvent) {}
        override fun onScroll(e1: MotionEvent, e2: MotionEvent, distanceX: Float, distanceY: Float): Boolean = false
        override fun onFling(e1: MotionEvent?, e2: MotionEvent?, velocityX: Float, velocityY: Float): Boolean = false
        override fun onShowPress(e: MotionEvent) {}
        override fun onDown(e: MotionEvent): Boolean = false
    }
}
