/*
 * Drives the portrait multi-stream option bar on a live page. The bar is inflated lazily from a
 * ViewStub, and a touch panel lies over it, next to a default cover and a blurred live cover.
 * applyLiveState reads LiveSessionManager: when multi-stream is on, it shows or prepares the bar
 * and gives it the stream list; when off, it hides the bar and empties the list. Taps on the panel
 * reach the option view through a GestureDetector, while the raw events go to its list.
 * adjustForScroll and onConfigurationLayout put the bar below the render frame and size the live
 * cover to match the frame, or make it fill the parent.
 */
package live.controller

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
import ad.splash.GestureListenerWrapper
import app.common.LiveSessionManager
import app.common2.DensityUtils
import app.guide3.AnimationEndListener
import app.listener.OnItemLongClickListener
import com.veldato.maiduidui.R
import com.veldato.maiduidui.core.modules.image_loader.ImageLoader
import com.veldato.maiduidui.core.modules.image_loader.ImageLoaderOption
import com.veldato.maiduidui.http.model.live.LiveStreamInfoBean
import com.veldato.maiduidui.view.live.MultiLiveStreamPortraitOptionView

/**
 * 竖屏多直播控制器。
 * 负责竖屏 option view / 封面 / 手势逻辑。
 */
class LiveStreamPortraitController(private val rootView: View) {

    /**
     * Null until initViews inflates the stub. Every use goes through a safe call, so calls made
     * before that are no-ops.
     */
    private var optionView: MultiLiveStreamPortraitOptionView? = null
    private var optionPanelView: View? = null
    private var defaultCoverView: ImageView? = null
    private var liveCoverView: ImageView? = null
    private var gestureDetector: GestureDetector? = null
    private var itemClickListener: OnItemLongClickListener? = null
    private var liveEnabled: Boolean = false
    /**
     * Makes the touch panel as tall as the option view each time the option view lays out. It
     * writes into the panel's existing params object, so the height applies at the panel's next
     * layout pass.
     */
    private val optionLayoutListener = View.OnLayoutChangeListener { v, _, _, _, _, _, _, _, _ ->
        val layoutParams = optionPanelView?.layoutParams
        layoutParams?.height = v.height
    }

    /**
     * Only a confirmed single tap is handled, so checkItemClick runs after the detector has ruled
     * out a double tap.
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
     * Every base callback declines, so the only gesture this detector reports is the single tap
     * from doubleTapListener.
     */
    private val touchCallback = object : GestureListenerWrapper.GestureCallback {
        override fun onDown(e: MotionEvent): Boolean = false
        override fun onShowPress(e: MotionEvent) {}
        override fun onSingleTapUp(e: MotionEvent): Boolean = false
        override fun onScroll(e1: MotionEvent, e2: MotionEvent, distanceX: Float, distanceY: Float): Boolean = false
        override fun onLongPress(e: MotionEvent) {}
        override fun onFling(e1: MotionEvent?, e2: MotionEvent?, velocityX: Float, velocityY: Float): Boolean = false
    }

    /**
     * Stored so that an option view inflated later in initViews gets the same listener.
     */
    fun setItemClickListener(listener: OnItemLongClickListener?) {
        itemClickListener = listener
        optionView?.setItemClickListener(listener)
    }

    /**
     * With multi-stream on, showNow builds and shows the bar; otherwise the views are only
     * prepared, hidden. In both cases the list is set with no delay. With multi-stream off, the
     * list is replaced by an empty one, delayed 500 ms when animated and 0 otherwise, and then the
     * bar is hidden.
     */
    fun applyLiveState(showNow: Boolean, animated: Boolean): Boolean {
        val liveRoomManager = LiveSessionManager.getInstance()
        if (liveRoomManager.isMultiStreamEnabled) {
            liveEnabled = true
            if (showNow) showOptions(animated) else initViews(false)
            updateStreamList(liveRoomManager.streamInfoList, 0)
        } else {
            liveEnabled = false
            updateStreamList(null, if (animated) 500L else 0L)
            setOptionsVisible(animated)
        }
        return true
    }

    fun isOptionVisible(): Boolean = optionView?.visibility == View.VISIBLE

    /**
     * A fixed 60dp converted to pixels, for example 180 px at density 3.
     */
    fun getPortraitHeight(): Int = DensityUtils.dpToPx(rootView.context, 60f)

    /**
     * Each view is inflated or looked up only once. A ViewStub can inflate only a single time, so
     * the null check guards it, and showOption sets visibility only on that first inflation. Each
     * call replaces the panel's touch listener.
     */
    private fun initViews(showOption: Boolean) {
        if (optionView == null) {
            optionView = (rootView.findViewById<View>(R.id.subMultiStreamPortraitView) as ViewStub)
                .inflate() as MultiLiveStreamPortraitOptionView
            optionView?.id = R.id.view_multi_live_stream_live_option_for_portrait
            optionView?.setItemClickListener(itemClickListener)
            optionView?.visibility = if (showOption) View.VISIBLE else View.GONE
        }
        if (defaultCoverView == null) {
            defaultCoverView = rootView.findViewById<ImageView>(R.id.img_def_live_cover)
        }
        if (optionPanelView == null) {
            optionPanelView = rootView.findViewById<View>(R.id.multiStreamPortraitTouchView)
        }
        // Removing the listener before adding it keeps a single registration however often
        // initViews runs.
        optionView?.removeOnLayoutChangeListener(optionLayoutListener)
        optionView?.addOnLayoutChangeListener(optionLayoutListener)
        optionPanelView?.setOnTouchListener(object : View.OnTouchListener {
            override fun onTouch(v: View?, event: MotionEvent?): Boolean {
                event ?: return false
                // While the default cover shows, touches are not consumed and the detector sees
                // none of them.
                if (defaultCoverView?.visibility == View.VISIBLE) return false
                // The detector sees each event for tap detection. The return value comes only from
                // the list dispatch, and is false when there is no option view.
                gestureDetector?.onTouchEvent(event)
                return optionView?.dispatchTouchToRv(event) ?: false
            }
        })
        if (gestureDetector == null) {
            gestureDetector = GestureDetector(
                rootView.context,
                GestureListenerWrapper(touchCallback),
            ).apply { setOnDoubleTapListener(doubleTapListener) }
        }
        if (liveCoverView == null) {
            liveCoverView = rootView.findViewById<ImageView>(R.id.multi_live_cover_img)
        }
    }

    private fun showOptions(animated: Boolean) {
        // Returning early here keeps a visible bar from restarting its show animation.
        if (optionView?.visibility == View.VISIBLE) return
        initViews(true)
        if (animated) optionView?.showWithAnimation() else optionView?.resetAnimation()
        optionView?.visibility = View.VISIBLE
        optionView?.postDelayed({ optionView?.requestLayout() }, 100)
        optionPanelView?.visibility = View.VISIBLE
    }

    /**
     * Hides the bar. When animated, the option view's visibility is left to hideWithAnimation;
     * otherwise the animation is reset and the view goes GONE at once. The touch panel always goes
     * GONE immediately.
     */
    fun setOptionsVisible(animated: Boolean) {
        if (animated) optionView?.hideWithAnimation() else {
            optionView?.resetAnimation()
            optionView?.visibility = View.GONE
        }
        optionPanelView?.visibility = View.GONE
    }

    fun updateStreamList(data: List<LiveStreamInfoBean>?, delay: Long) {
        // Null becomes an empty list, so clearing the list and updating it take the same path.
        optionView?.setDataDelayed(data ?: ArrayList(), delay)
    }

    fun loadLiveCover() {
        // Does nothing until initViews has found the cover view.
        val coverImg = liveCoverView ?: return
        val url = LiveSessionManager.getInstance().coverImage2
        ImageLoader.getInstance().loadUrl(
            rootView.context,
            coverImg,
            url,
            ImageLoaderOption.obtain()
                .enableFade()
                .withPlaceholderId(R.drawable.bg_live_def_cover)
                .blurWithSampling(20, 3),
        )
        // The view is made visible right away, so the placeholder shows while the image loads.
        coverImg.visibility = View.VISIBLE
    }

    fun clearCover(showAnimation: Boolean) {
        setOptionsVisible(false)
        liveCoverView?.apply {
            setImageBitmap(null)
            visibility = View.GONE
        }
    }

    fun fadeOutCover() {
        // Skips a cover that is missing or already hidden. clearAnimation cancels any earlier fade
        // before the new one starts.
        val coverView = liveCoverView ?: return
        if (coverView.visibility != View.VISIBLE) return
        val anim = AlphaAnimation(1f, 0f).apply { duration = 500 }
        coverView.clearAnimation()
        coverView.startAnimation(anim)
        anim.setAnimationListener(object : AnimationEndListener() {
            override fun onAnimationEnd(animation: Animation) {
                super.onAnimationEnd(animation)
                // The cover goes GONE only when the 500 ms fade ends, so it keeps its space until
                // then.
                liveCoverView?.visibility = View.GONE
            }
        })
    }

    /**
     * 屏幕横/竖以及位置变化都要重新同步封面布局。
     */
    fun onConfigurationLayout(activity: Activity?, renderFrameParam: ViewGroup.MarginLayoutParams?) {
        // If either argument is null, the cover layout is left as it is.
        activity ?: return
        renderFrameParam ?: return
        if (DensityUtils.isPortrait(activity)) {
            copyCoverLayout(renderFrameParam)
        } else {
            resetCoverLayout()
        }
    }

    /**
     * 隐藏选项栏并恢复封面布局。
     */
    fun dismiss() {
        if (isOptionVisible()) {
            setOptionsVisible(false)
        }
        resetCoverLayout()
    }

    /**
     * 列表滚动时，只有竖屏直播区需要同步选项栏和封面高度。
     */
    fun adjustForScroll(renderFrameParam: ViewGroup.MarginLayoutParams, isScrollTop: Boolean): Int {
        // Returns the height the bar takes below the render frame. It returns 0 when multi-stream
        // is off (without hiding anything), at the top of the scroll (bar hidden with animation)
        // and in landscape (hidden at once).
        if (!LiveSessionManager.getInstance().isMultiStreamEnabled) return 0
        return if (DensityUtils.isPortrait(rootView.context)) {
            if (isScrollTop) {
                setOptionsVisible(true)
                0
            } else {
                showOptions(true)
                applyPortraitLayout(renderFrameParam, isScrollTop)
            }
        } else {
            setOptionsVisible(false)
            0
        }
    }

    /**
     * 把选项栏移到渲染区下方，并返回选项栏占用的高度。
     */
    private fun applyPortraitLayout(renderFrameParam: ViewGroup.MarginLayoutParams, isScrollTop: Boolean): Int {
        // Returns 0 when the bar is not visible or has no layout params.
        if (!isOptionVisible()) return 0
        val layoutParams = optionView?.layoutParams ?: return 0
        val panelLayoutParams = optionPanelView?.layoutParams as FrameLayout.LayoutParams
        val optionLayoutParams = layoutParams as FrameLayout.LayoutParams
        // For example, a frame height of 600, a top margin of 100 and a dimension of 12 px give a
        // topMargin of 712 for both the bar and the panel; toInt drops any fraction of the
        // dimension.
        val topMargin = renderFrameParam.height + renderFrameParam.topMargin +
            rootView.context.resources.getDimension(R.dimen.multi_live_option_view_top).toInt()
        optionLayoutParams.topMargin = topMargin
        panelLayoutParams.topMargin = topMargin
        // Setting the params again makes each view lay out with the new margin.
        optionView?.layoutParams = optionLayoutParams
        optionPanelView?.layoutParams = panelLayoutParams
        copyCoverLayout(renderFrameParam)
        // The returned height is the fixed 60dp value, not the measured height of the bar.
        return getPortraitHeight()
    }

    /**
     * 封面恢复为占满父布局。
     */
    fun resetCoverLayout() {
        // Returns when the cover view or its params are null.
        val coverLayoutParams = liveCoverView?.layoutParams as FrameLayout.LayoutParams?
            ?: return
        coverLayoutParams.topMargin = 0
        coverLayoutParams.height = ViewGroup.LayoutParams.MATCH_PARENT
        coverLayoutParams.width = ViewGroup.LayoutParams.MATCH_PARENT
        liveCoverView?.layoutParams = coverLayoutParams
    }

    /**
     * 封面跟随 renderFrame 的实际布局。
     */
    private fun copyCoverLayout(renderFrameParam: ViewGroup.MarginLayoutParams) {
        val coverLayoutParams = liveCoverView?.layoutParams as FrameLayout.LayoutParams?
            ?: return
        // Copies only the frame's top margin, height and width; the other margins of the cover are
        // kept.
        coverLayoutParams.topMargin = renderFrameParam.topMargin
        coverLayoutParams.height = renderFrameParam.height
        coverLayoutParams.width = renderFrameParam.width
        liveCoverView?.layoutParams = coverLayoutParams
    }

    fun refreshLayout() {
        // Only a visible bar is refreshed: it lays out immediately, and then the option view's own
        // refresh runs 50 ms later.
        if (isOptionVisible()) {
            optionView?.requestLayout()
            optionView?.postRefresh(50)
        }
    }

    fun relayoutDelayed(delay: Long) {
        if (isOptionVisible()) optionView?.postRefresh(delay)
    }
}
