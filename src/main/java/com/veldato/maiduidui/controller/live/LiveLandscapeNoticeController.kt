/*
 * Runs a landscape notice banner for a live room. Incoming notices are queued, and a main-looper
 * Handler with two message kinds takes them one at a time: it slides the banner in, fades the text
 * in, and after displayDelay moves on to the next one. When the queue is empty, the pinned notice
 * held in TopNoticeViewModel stays on screen; if there is none, the banner slides out. When
 * barrage is off, the banner sits at the top and the chat RecyclerView's top margin is animated to
 * make room below it. onCreate must run first so the views exist, and setViewModel must be called
 * before any path that reads the lateinit view model.
 */
package com.veldato.maiduidui.controller.live

import android.animation.Animator
import android.animation.ValueAnimator
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.os.Message
import android.view.Gravity
import android.view.View
import android.view.ViewPropertyAnimator
import android.view.animation.AccelerateInterpolator
import android.view.animation.Animation
import android.view.animation.TranslateAnimation
import android.widget.FrameLayout
import androidx.appcompat.widget.AppCompatTextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.RecyclerView
import app.account.LifecycleListener
import app.common.LiveSessionManager
import app.util5.DisplayUtils
import com.veldato.maiduidui.R
import com.veldato.maiduidui.adapter.LiveRoomMessageAdapter
import com.veldato.maiduidui.base.BaseActivity
import com.veldato.maiduidui.http.model.LiveChatBean
import com.veldato.maiduidui.libs.im.model.content.NoticeMsgCt
import com.veldato.maiduidui.viewmodel.TopNoticeViewModel

/**
 * 直播房间横屏通知（飘屏）
 */
class LiveLandscapeNoticeController(val root: View, val context: BaseActivity) : LifecycleListener {
    /**
     * Creation time; setActive adds the system tip only when it runs within displayDelay of this,
     * so within 5000 ms by default.
     */
    private val startTime = System.currentTimeMillis()
    /**
     * FIFO of notices waiting to be shown; addNotice and the handler touch it under the
     * class-object lock, and showNextNotice always takes index 0.
     */
    private val pendingQueue = mutableListOf<LiveChatBean>()
    private var noticeLayout: ConstraintLayout? = null
    private var messageView: AppCompatTextView? = null
    private var recyclerView: RecyclerView? = null
    private var animator: ViewPropertyAnimator? = null
    /**
     * Last top margin pushed onto the chat list, which is banner height plus 2dp; dismissNotice
     * animates from here back to 0.
     */
    private var offsetY = 0f
    /**
     * Start value for the next margin animation; captureTopMargin reads it from layout params, and
     * each adjust or dismiss overwrites it.
     */
    private var currentTopMargin = 0f
    private var anchorView: View? = null
    private var currentChat: LiveChatBean? = null
    /**
     * Optional gate: when it answers false, nothing new is shown and enabled is reset so a later
     * MSG_SHOW can retry.
     */
    var listener: VisibilityCondition? = null
    /**
     * How long each queued notice stays before MSG_NEXT fires.
     */
    private var displayDelay = 5000L
    /**
     * False while a queued notice is on screen, so MSG_SHOW does nothing until MSG_NEXT drains the
     * queue. It is set true when the pinned notice or nothing is left, on a gate refusal, or by
     * setActive(true).
     */
    private var enabled = true
    private val handler: Handler = object : Handler(Looper.getMainLooper()) {
        override fun handleMessage(msg: Message) {
            super.handleMessage(msg)
            when (msg.what) {
                MSG_SHOW -> {
                    // Collapses bursts: addNotice posts MSG_SHOW 500 ms after every add, so
                    // notices added at 0, 100 and 200 ms give one pass at 500 ms, and the passes
                    // pending for 600 and 700 ms are removed here.
                    removeMessages(MSG_SHOW)
                    synchronized(LiveLandscapeNoticeController::class.java) {
                        if (enabled) {
                            // The banner slides in only when hidden; when it is already visible,
                            // showNextNotice just swaps the text.
                            if (noticeLayout?.visibility == View.GONE) {
                                val condition = listener
                                if (condition != null) {
                                    if (condition.canShow()) showNotice()
                                } else {
                                    showNotice()
                                }
                            }
                            // Runs whether or not the slide-in started, so the new text fades in
                            // while the banner is still moving.
                            showNextNotice()
                        }
                    }
                }
                MSG_NEXT -> {
                    // Drops duplicate MSG_NEXT posts, for example one queued by scheduleNext next
                    // to the displayDelay timer.
                    removeMessages(MSG_NEXT)
                    synchronized(LiveLandscapeNoticeController::class.java) {
                        showNextNotice()
                    }
                }
            }
        }
    }
    private val mTopMargin2Dp by lazy { DisplayUtils.dpToPx(context, 2f) }
    private lateinit var topNoticeViewModel: TopNoticeViewModel

    interface VisibilityCondition {
        fun canShow(): Boolean
    }

    fun setViewModel(viewModel: TopNoticeViewModel) {
        this.topNoticeViewModel = viewModel
    }

    /**
     * Moves the banner left by its own width over 200 ms and sets it GONE at the end; fillAfter
     * keeps it off-screen until then. Requires onCreate to have found the layout, because
     * noticeLayout is dereferenced with !!.
     */
    fun slideOutNotice() = noticeLayout!!.run {
        val animation: Animation = TranslateAnimation(0f, -width.toFloat(), 0f, 0f).apply {
            duration = 200
            fillAfter = true
            interpolator = AccelerateInterpolator()
            setAnimationListener(object : Animation.AnimationListener {
                override fun onAnimationStart(animation: Animation?) = Unit
                // The trailing () invokes the lambda, so the visibility change really runs when
                // the animation ends.
                override fun onAnimationEnd(animation: Animation?) = { noticeLayout?.visibility = View.GONE }()
                override fun onAnimationRepeat(animation: Animation?) = Unit
            })
        }
        this.clearAnimation()
        this.startAnimation(animation)
    }

    private fun slideInNotice() {
        // Slide distance is 60% of the window width minus 10dp; for example, a 2000 px window at
        // density 3 gives 1200 − 30 = 1170 px, entering from the left.
        val toX = DisplayUtils.getWindowWidth(context) * 0.6 - DisplayUtils.dpToPx(context, 10f)
        val animation: Animation = TranslateAnimation(-toX.toFloat(), 0f, 0f, 0f).apply {
            duration = 200
            fillAfter = true
            interpolator = AccelerateInterpolator()
            setAnimationListener(object : Animation.AnimationListener {
                override fun onAnimationStart(animation: Animation?) = { noticeLayout?.alpha = 0f }()
                // Makes the banner opaque and visible at the end. In top mode, the margin adjust
                // is posted so it reads the banner height after layout.
                override fun onAnimationEnd(animation: Animation?) {
                    noticeLayout?.alpha = 1f
                    noticeLayout?.visibility = View.VISIBLE
                    if (!LiveSessionManager.getInstance().shouldShowBarrage()) {
                        noticeLayout?.post { this@LiveLandscapeNoticeController.adjustOffsetAfterLayout() }
                    }
                }
                override fun onAnimationRepeat(animation: Animation?) = Unit
            })
        }
        noticeLayout?.clearAnimation()
        noticeLayout?.startAnimation(animation)
    }

    /**
     * Pushes the chat list below the banner. For example, a 90 px banner at density 3 animates the
     * margin from currentTopMargin to 96, and both fields then record 96.
     */
    private fun adjustOffsetAfterLayout() = noticeLayout!!.run {
        val newOffset = this.height.toFloat() + mTopMargin2Dp
        animateTopMargin(currentTopMargin, newOffset)
        offsetY = newOffset
        currentTopMargin = offsetY
    }

    private fun captureTopMargin() {
        // The cast assumes the chat list's parent is a FrameLayout.
        currentTopMargin = (recyclerView?.layoutParams as FrameLayout.LayoutParams).topMargin.toFloat()
    }

    private fun showNotice() {
        // Posted so the margin is read after any pending layout pass, before slideInNotice's end
        // callback animates from it.
        recyclerView?.post { captureTopMargin() }
        slideInNotice()
    }

    private fun fadeInText(message: String?) {
        // A blank message leaves the previous text and animation state untouched.
        if (message.isNullOrBlank()) return
        messageView?.visibility = View.VISIBLE
        messageView?.translationY = DisplayUtils.dpToPx(context, 24f).toFloat()
        messageView?.alpha = 0f
        // Text starts 24dp lower and transparent, then rises and fades in over 500 ms; the text
        // itself is set when the animation starts, not before.
        animator = messageView?.animate()?.setDuration(500)
        animator?.alpha(1f)?.translationY(0f)?.setListener(object : Animator.AnimatorListener {
            override fun onAnimationStart(animation: Animator) = { messageView?.text = message }()
            override fun onAnimationEnd(animation: Animator) {
                messageView?.visibility = View.VISIBLE
                messageView?.translationY = 0f
                messageView?.alpha = 1f
                if (!LiveSessionManager.getInstance().shouldShowBarrage()) {
                    // New text can change the banner height, so in top mode the margin is
                    // recomputed from the laid-out height.
                    noticeLayout?.post {
                        if (offsetY != noticeLayout!!.height.toFloat()) adjustOffsetAfterLayout()
                    }
                }
            }
            override fun onAnimationCancel(animation: Animator) = Unit
            override fun onAnimationRepeat(animation: Animator) = Unit
        })
    }

    /**
     * In top mode the margin animates from offsetY to 0, and currentTopMargin is set to 0 through
     * also before the animator starts.
     */
    fun dismissNotice() {
        slideOutNotice()
        if (!LiveSessionManager.getInstance().shouldShowBarrage()) {
            animateTopMargin(offsetY, 0f.also { currentTopMargin = it })
        }
    }

    /**
     * Finds the views and places the banner: pinned 30dp above the bottom when barrage is shown,
     * otherwise at the top, where the chat list margin is shifted to make room.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        messageView = root.findViewById(R.id.tvMsg)
        noticeLayout = root.findViewById(R.id.layout_landscape_notice)
        recyclerView = root.findViewById(R.id.messageRecycleView)
        // 横屏通知位置
        noticeLayout?.let {
            (it.layoutParams as FrameLayout.LayoutParams).apply {
                if (LiveSessionManager.getInstance().shouldShowBarrage()) {
                    gravity = Gravity.BOTTOM
                    bottomMargin = DisplayUtils.dpToPx(context, 30f)
                } else {
                    gravity = Gravity.TOP
                    bottomMargin = 0
                }
            }
        }
    }

    /**
     * Stops both animations and every pending handler message. enabled stays false until
     * setActive(true) sets it again.
     */
    override fun onDestroy() {
        enabled = false
        animator?.cancel()
        noticeLayout?.clearAnimation()
        handler.removeMessages(MSG_NEXT)
        handler.removeMessages(MSG_SHOW)
        handler.removeCallbacksAndMessages(null)
    }

    /**
     * Hides the banner at once without sliding and cancels pending show/next passes; the queue,
     * the pinned notice and enabled are left as they are.
     */
    fun clearNotice() {
        noticeLayout?.visibility = View.GONE
        noticeLayout?.clearAnimation()
        handler.removeMessages(MSG_NEXT)
        handler.removeMessages(MSG_SHOW)
    }

    /**
     * Starts an immediate MSG_NEXT pass when there is queued work or a pinned notice; the
     * hasMessages check stops a second pass from being stacked.
     */
    fun scheduleNext() {
        when {
            pendingQueue.isNotEmpty() -> if (!handler.hasMessages(MSG_NEXT)) handler.sendEmptyMessage(MSG_NEXT)
            topNoticeViewModel.topNoticeMsg.value != null -> if (!handler.hasMessages(MSG_NEXT)) handler.sendEmptyMessage(MSG_NEXT)
            else -> Unit
        }
    }

    fun addNotice(ct: NoticeMsgCt) {
        when {
            // A pinned notice is both stored in the view model and queued, so it shows once in
            // turn and then remains as the idle fallback.
            ct.isTop == 1 -> {
                if (ct.content.isNullOrBlank()) return
                topNoticeViewModel.topNoticeMsg.value = ct
                synchronized(LiveLandscapeNoticeController::class.java) {
                    val chat = LiveChatBean(ct)
                    pendingQueue.add(chat)
                }
            }
            topNoticeViewModel.topNoticeMsg.value != null -> {
                // A non-pinned notice carrying the pinned notice's uuid acts as an unpin: it
                // clears the pinned value and removes the newest queued copy, searching from the
                // end. For example, queue [A5, B7, A5] with uuid 5 becomes [A5, B7].
                if (topNoticeViewModel.topNoticeMsg.value?.uuid == ct.uuid) {
                    topNoticeViewModel.topNoticeMsg.value = null
                    synchronized(LiveLandscapeNoticeController::class.java) {
                        if (pendingQueue.size > 0) {
                            var chat: LiveChatBean? = null
                            val listIt = pendingQueue.listIterator(pendingQueue.size)
                            while (listIt.hasPrevious()) {
                                val prev = listIt.previous()
                                if (prev.notice.uuid == ct.uuid) {
                                    chat = prev
                                    break
                                }
                            }
                            chat?.also { pendingQueue.remove(it) }
                        }
                    }
                } else {
                    if (ct.content.isNullOrBlank()) return
                    synchronized(LiveLandscapeNoticeController::class.java) {
                        val chat = LiveChatBean(ct)
                        pendingQueue.add(chat)
                    }
                }
            }
            else -> {
                if (ct.content.isNullOrBlank()) return
                synchronized(LiveLandscapeNoticeController::class.java) {
                    val chat = LiveChatBean(ct)
                    pendingQueue.add(chat)
                }
            }
        }
        // Every path that does not return early posts MSG_SHOW, including an unpin, so the banner
        // can refresh or dismiss.
        handler.sendEmptyMessageDelayed(MSG_SHOW, 500)
    }

    /**
     * Picks what the banner shows next: the queue head, then the pinned notice, otherwise a
     * slide-out.
     */
    private fun showNextNotice() {
        if (listener?.canShow() == false) {
            enabled = true
            return
        }
        when {
            pendingQueue.size > 0 -> {
                // Blocks MSG_SHOW until the displayDelay timer below fires MSG_NEXT.
                enabled = false
                currentChat = pendingQueue[0]
                pendingQueue.remove(currentChat)
                if (currentChat?.notice?.content.isNullOrBlank()) return
                var txt = "置顶公告:"
                if (currentChat?.notice?.isTop != 1) {
                    // uuid 为 -10 的是系统提示公告
                    val isSys = currentChat?.notice?.uuid == -10L
                    txt = if (isSys) "系统公告:" else "公告:"
                }
                noticeLayout?.visibility = View.VISIBLE
                fadeInText(txt + currentChat?.notice?.content)
                handler.sendEmptyMessageDelayed(MSG_NEXT, displayDelay)
            }
            topNoticeViewModel.topNoticeMsg.value != null -> {
                // enabled is true here, so a newly added notice can replace the pinned text on the
                // next MSG_SHOW.
                enabled = true
                if (topNoticeViewModel.topNoticeMsg.value?.content.isNullOrBlank()) return
                val topMsg = "置顶公告:${topNoticeViewModel.topNoticeMsg.value?.content}"
                // When the text on screen already matches, only visibility is restored, which
                // avoids replaying the fade on every pass.
                if (messageView?.text != topMsg) {
                    if (noticeLayout?.visibility == View.GONE) showNotice()
                    noticeLayout?.visibility = View.VISIBLE
                    fadeInText(topMsg)
                } else {
                    noticeLayout?.visibility = View.VISIBLE
                }
            }
            else -> {
                enabled = true
                // Nothing queued or pinned, so the banner slides out if it is showing.
                if (noticeLayout?.visibility == View.VISIBLE) dismissNotice()
            }
        }
    }

    /**
     * Uses ValueAnimator's default duration and writes each frame's value into the chat list's top
     * margin.
     */
    private fun animateTopMargin(from: Float, to: Float) = ValueAnimator.ofFloat(from, to).apply {
        addUpdateListener { applyAnimatedTopMargin(it) }
    }.start()

    private fun applyAnimatedTopMargin(animation: ValueAnimator) {
        val params = recyclerView?.layoutParams as FrameLayout.LayoutParams
        // The animated float is truncated, so 95.7 becomes a 95 px margin.
        params.topMargin = (animation.animatedValue as Float).toInt()
        recyclerView?.layoutParams = params
    }

    /**
     * On activate, re-queues the pinned notice, adds the system tip (uuid −10) only within
     * displayDelay of construction, and hides the adapter's inline system notice. On deactivate,
     * it hands that notice back to the adapter, stops all work, empties the queue and hides the
     * banner.
     */
    fun setActive(active: Boolean) {
        val chatAdapter = recyclerView?.adapter as? LiveRoomMessageAdapter
        if (active) {
            enabled = true
            topNoticeViewModel.topNoticeMsg.value?.let { addNotice(it) }
            if (System.currentTimeMillis() - startTime < displayDelay)
                NoticeMsgCt().run {
                    this.uuid = -10L
                    this.content = context.getString(R.string.living_room_sys_tips)
                    this.isTop = 0
                    addNotice(this)
                }
            chatAdapter?.showSysNotice = false
            chatAdapter?.notifyDataSetChanged()
        } else {
            // Notifies only when the flag actually changes, which avoids a full rebind.
            if (chatAdapter?.showSysNotice != true) {
                chatAdapter?.showSysNotice = true
                chatAdapter?.notifyDataSetChanged()
            }
            onDestroy()
            pendingQueue.clear()
            noticeLayout?.clearAnimation()
            noticeLayout?.visibility = View.GONE
        }
    }

    companion object {
        /**
         * What codes this handler's messages are identified by; they only need to differ from each
         * other.
         */
        const val MSG_SHOW = 0x1234
        const val MSG_NEXT = 0x12345
    }
}
