/*
 * Shows one live-room chat message at a time by alternating between two inflated message rows and
 * animating the swap with a slide and fade. The caller first calls switchHolder to put a new bean
 * in the slot that is not showing and make that slot current. It then has the adapter bind that
 * slot through dispatchBeanToAdapter and calls switchMessage to slide the current row up into
 * place while the other row slides down and fades out. currentHolder, the two beans and the two
 * animators are state shared by these calls. reset cancels both animations, releases SVGA and
 * fan-badge resources, hides both rows and clears that state, so the next switchHolder starts
 * again from the before slot.
 */
package com.veldato.maiduidui.view.live

import android.animation.Animator
import android.content.Context
import android.content.res.Configuration
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.ViewPropertyAnimator
import android.widget.FrameLayout
import android.widget.TextView
import app.common2.DensityUtils
import com.opensource.svgaplayer.SVGAImageView
import com.veldato.maiduidui.R
import com.veldato.maiduidui.adapter.LiveRoomMessageAdapter
import com.veldato.maiduidui.common.adapter.BaseHolder
import com.veldato.maiduidui.http.model.LiveChatBean
import com.veldato.maiduidui.view.LiveFansNumView

class LiveBottomMsgView : FrameLayout {

    var layoutMsgBefore: View? = null
    var layoutMsgNext: View? = null

    var baseHolderBefore: BaseHolder? = null
    var baseHolderNext: BaseHolder? = null

    private var chatBeanBefore: LiveChatBean? = null
    private var chatBeanNext: LiveChatBean? = null

    /**
     * Points at whichever of the two holders shows the latest message. It is null until the first
     * switchHolder and after reset.
     */
    private var currentHolder: BaseHolder? = null

    /**
     * 每项的 高度
     */
    var itemHeight: Int = 0


    var clickMsgListener: OnMessageClickListener? = null

    constructor(context: Context) : super(context) {
        initViews()
    }

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {
        initViews()
    }

    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(
        context,
        attrs,
        defStyleAttr
    ) {
        initViews()
    }

    private var showAnimator: ViewPropertyAnimator? = null
    private var hideAnimator: ViewPropertyAnimator? = null
    /**
     * Duration in milliseconds shared by the show and hide animations.
     */
    val animTime: Long = 250L

    /**
     * Slide distance. Before the first layout itemHeight is 0, so a 24dp fallback converted to
     * pixels is used instead of the measured height.
     */
    private fun getAnimHeight(): Int {
        return if (itemHeight > 0) itemHeight else DensityUtils.dp2px(context, 24f)
    }

    /**
     * Cancels the animators before clearing the beans and holder, so a running animation is not
     * left tracked after the state is cleared.
     */
    fun reset() {
        showAnimator?.cancel()
        hideAnimator?.cancel()

        recycleHolder(baseHolderNext)
        recycleHolder(baseHolderBefore)

        showAnimator = null
        hideAnimator = null

        layoutMsgBefore?.visibility = View.INVISIBLE
        layoutMsgNext?.visibility = View.INVISIBLE

        chatBeanBefore = null
        chatBeanNext = null

        currentHolder = null
    }

    /**
     * 将当前消息交给 adapter 绑定显示
     */
    fun dispatchBeanToAdapter(
        newConfig: Configuration?,
        adapter: LiveRoomMessageAdapter?,
        isPkView: Boolean
    ) {
        // Nothing is bound before the first switchHolder, because currentHolder is still null
        // then.
        if (newConfig == null || adapter == null) return
        if (currentHolder == null) return

        // In the PK view the whole bar is GONE, but the message is still bound so it is ready if
        // the bar is shown again.
        visibility = if (isPkView) View.GONE else View.VISIBLE

        var holder: BaseHolder? = null
        var bean: LiveChatBean? = null

        // Pairs the current holder with the bean that switchHolder stored for the same slot.
        if (currentHolder == baseHolderBefore) {
            holder = baseHolderBefore
            bean = chatBeanBefore
        } else if (currentHolder == baseHolderNext) {
            holder = baseHolderNext
            bean = chatBeanNext
        }

        if (bean == null || holder == null) return

        // bean.type chooses the adapter method, for example type 4 goes to showSendHeart. Any
        // other type leaves the holder showing whatever was bound before.
        when (bean.type) {
            1 -> {
                adapter.showFollowAnchor(holder, bean)
            }
            4 -> {
                adapter.showSendHeart(holder, bean)

            }
            0 -> {
                adapter.showEnterLiveRoom(holder, bean)
            }
            19 -> {
                adapter.showJoinFanGroup(holder, bean)
            }
        }
    }

    /**
     * 获取当前切换后的ViewHolder
     */
    fun switchHolder(item: LiveChatBean): BaseHolder? {
        // Alternates the slots. The first call after reset uses the before slot, the second uses
        // the next slot, the third uses the before slot again. Only the newly current slot's bean
        // is replaced, so clicking the outgoing row still reports its own message.
        if (currentHolder == baseHolderBefore) {
            chatBeanNext = item
            baseHolderNext?.itemView?.visibility = View.VISIBLE
            baseHolderBefore?.itemView?.visibility = View.INVISIBLE
            currentHolder = baseHolderNext
        } else {
            chatBeanBefore = item
            baseHolderBefore?.itemView?.visibility = View.VISIBLE
            baseHolderNext?.itemView?.visibility = View.INVISIBLE
            currentHolder = baseHolderBefore
        }

        return currentHolder
    }

    /**
     * Called from every constructor. It inflates into this view with attachToRoot set to true, so
     * both rows become children here.
     */
    fun initViews() {
        LayoutInflater.from(context).inflate(R.layout.view_live_top_msg, this, true)

        layoutMsgBefore = findViewById(R.id.layout_msg_1)
        layoutMsgNext = findViewById(R.id.layout_msg_2)

        // 限制一行
        layoutMsgNext?.findViewById<TextView>(R.id.msg)?.maxLines = 1
        layoutMsgBefore?.findViewById<TextView>(R.id.msg)?.maxLines = 1

        baseHolderBefore = BaseHolder(context, layoutMsgBefore)
        baseHolderNext = BaseHolder(context, layoutMsgNext)

        layoutMsgBefore?.setOnClickListener {
            clickMsgListener?.onMessageClick(chatBeanBefore)
        }

        layoutMsgNext?.setOnClickListener {
            clickMsgListener?.onMessageClick(chatBeanNext)
        }

        // Hides right_view, shrinks lineButton to 1 px and wraps the parent layout, so each row is
        // only as wide as its single line of text.
        layoutMsgBefore?.findViewById<View>(R.id.right_view)?.visibility = View.GONE
        layoutMsgNext?.findViewById<View>(R.id.right_view)?.visibility = View.GONE

        layoutMsgBefore?.findViewById<View>(R.id.lineButton)?.let {
            val params = it.layoutParams
            params.width = 1
            it.layoutParams = params
        }

        layoutMsgNext?.findViewById<View>(R.id.lineButton)?.let {
            val params = it.layoutParams
            params.width = 1
            it.layoutParams = params
        }

        layoutMsgBefore?.findViewById<View>(R.id.msg_item_parent_layout)?.let {
            val params = it.layoutParams
            params.width = ViewGroup.LayoutParams.WRAP_CONTENT
            it.layoutParams = params
        }

        layoutMsgNext?.findViewById<View>(R.id.msg_item_parent_layout)?.let {
            val params = it.layoutParams
            params.width = ViewGroup.LayoutParams.WRAP_CONTENT
            it.layoutParams = params
        }
    }

    /**
     * Frees per-row resources before the row is reused.
     */
    fun recycleHolder(holder: BaseHolder?) {
        if (holder == null) return

        // Returns early when the row has no img_noble view, and in that case the fan badge is not
        // cleared either. The SVGA animation is stopped only when a cache tag was set on the view.
        val vip = holder.getView<SVGAImageView>(R.id.img_noble) ?: return
        if (vip.getTag(R.id.tag_chat_svga_cache) != null) {
            vip.stopAnimation(true)
            vip.setImageDrawable(null)
        }

        val fansNumView = holder.getView<LiveFansNumView>(R.id.fans_num_view)
        fansNumView?.clearBg()
    }

    /**
     * 动画切换数据显示
     */
    fun switchMessage() {
        // Runs after switchHolder and the binding step, so currentHolder already names the row
        // that should appear.
        val view: View?
        var view2: View? = null

        if (currentHolder == baseHolderBefore) {
            view = layoutMsgBefore
        } else {
            view = layoutMsgNext
        }

        if (view == null) return

        showView(view)

        // chatBeanNext stays null until the second switchHolder after reset. For the first message
        // only the before row is shown and there is nothing to hide.
        if (chatBeanNext == null) return

        view2 = if (view == layoutMsgBefore) {
            layoutMsgNext
        } else {
            layoutMsgBefore
        }

        if (view2 == null) return

        hideView(view2)

    }

    /**
     * 隐藏动画
     */
    fun hideView(view: View) {
        hideAnimator?.cancel()
        hideAnimator = null

        // Puts the outgoing row back at rest and fully opaque first, so it slides down by one
        // animation height from a known start even if an earlier animation was cancelled partway.
        view.translationY = 0f
        view.alpha = 1f
        view.visibility = View.VISIBLE

        val animator = view.animate()
            .setDuration(animTime)

        animator.alpha(0f)
            .translationY(getAnimHeight() * 1.0f)
            .setListener(HideAnimatorListener(view, this))

        hideAnimator = animator
    }

    /**
     * Cancels any earlier show first, so only one show animator is tracked at a time.
     */
    fun showView(view: View) {
        showAnimator?.cancel()
        showAnimator = null

        // Starts one slide height below its rest position and fully transparent, then animates up
        // to 0 while fading in.
        view.visibility = View.VISIBLE
        view.translationY = getAnimHeight() * 1.0f
        view.alpha = 0f

        val animator = view.animate()
            .setDuration(animTime)

        animator.alpha(1.0f)
            .translationY(0f)
            .setListener(object : Animator.AnimatorListener {
                override fun onAnimationRepeat(animation: Animator) {

                }

                // Sets the final values again at the end, so the row settles at rest and fully
                // visible.
                override fun onAnimationEnd(animation: Animator) {
                    showAnimator = null
                    view.visibility = View.VISIBLE
                    view.translationY = 0f
                    view.alpha = 1.0f
                }

                override fun onAnimationCancel(animation: Animator) {

                }

                override fun onAnimationStart(animation: Animator) {

                }
            })

        showAnimator = animator
    }

    override fun onLayout(changed: Boolean, left: Int, top: Int, right: Int, bottom: Int) {
        super.onLayout(changed, left, top, right, bottom)
        // Updates the slide distance from this view's height on every layout.
        itemHeight = height
    }

    /**
     * At the end of a hide it makes the row INVISIBLE and clears the owner's hideAnimator.
     */
    class HideAnimatorListener(
        private val view: View,
        private val msgView: LiveBottomMsgView
    ) : Animator.AnimatorListener {
        override fun onAnimationRepeat(animation: Animator) {

        }

        override fun onAnimationEnd(animation: Animator) {
            view.visibility = View.INVISIBLE
            msgView.hideAnimator = null
        }

        override fun onAnimationCancel(animation: Animator) {

        }

        override fun onAnimationStart(animation: Animator) {

        }
    }

    /**
     * Receives the bean of the clicked row. The bean is null if that slot has not held a message
     * since reset.
     */
    interface OnMessageClickListener {
        fun onMessageClick(bean: LiveChatBean?)
    }
}
