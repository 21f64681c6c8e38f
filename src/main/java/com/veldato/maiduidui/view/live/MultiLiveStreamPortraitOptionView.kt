/*
 * Shows a horizontal strip of live-stream cards and lets the host forward touches to it and slide
 * it in or out. Data passed to setData goes into one list that the adapter also holds, so every
 * update is that list being changed in place and then a notify. The card whose anchorUuid matches
 * the current session's anchor gets a gradient border and no click handler; other cards send taps
 * to the ItemLongClickListener. When that listener returns true, the list is redrawn 50 ms later.
 * show and hide each call cancelAnimator first, so the strip's alpha and translationY start from
 * rest.
 */
package com.veldato.maiduidui.view.live

import android.animation.Animator
import android.animation.ValueAnimator
import android.content.Context
import android.graphics.Color
import android.graphics.Rect
import android.text.TextUtils
import android.util.AttributeSet
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout

import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import app.lifecycle.ItemLongClickListener
import app.common.LiveSessionManager
import app.util5.DisplayUtils

import com.veldato.maiduidui.R
import com.veldato.maiduidui.common.adapter.BaseAdapter
import com.veldato.maiduidui.common.adapter.BaseHolder
import com.veldato.maiduidui.common.view.FastRatioImageView2
import com.veldato.maiduidui.core.modules.image_loader.ImageLoaderHelper
import com.veldato.maiduidui.core.modules.image_loader.ImageLoaderOption
import com.veldato.maiduidui.http.model.live.LiveStreamInfoBean
import com.veldato.maiduidui.lib.ui.drawable.MddGradientBorderDrawable
import com.veldato.maiduidui.view.MddLinearGradientTextView
import com.veldato.maiduidui.view.PlaceholderDrawable2

class MultiLiveStreamPortraitOptionView(
    context: Context,
    set: AttributeSet? = null
) : FrameLayout(context) {
    /**
     * Built on first access and laid out as one horizontal row; init attaches it to this layout.
     */
    private val rvMultiLive: RecyclerView by lazy {
        return@lazy RecyclerView(context).apply {
            layoutManager = LinearLayoutManager(context).apply { orientation = LinearLayoutManager.HORIZONTAL }
        }
    }
    /**
     * Holds the running show or hide animation, if there is one, so the next call can cancel it
     * before starting its own.
     */
    private var currentAnimator: ValueAnimator? = null
    private val animDuration = 150L//动画时长毫秒
    private val animOffset = 100//偏移量dp
    /**
     * The adapter keeps this same list, so setDataDelayed must change it in place instead of
     * replacing it.
     */
    private val dataList = ArrayList<LiveStreamInfoBean>()
    /**
     * Pixel gaps read by the item decoration: 14dp before the first card and 8dp between cards.
     * The end gap reuses the start value.
     */
    private var startSpacing = DisplayUtils.dpToPx(context, 14f)
    private var itemSpacing = DisplayUtils.dpToPx(context, 8f)
    private var endSpacing = startSpacing
    private val adapter = MultiLiveAdapter(dataList, this)

    class MultiLiveAdapter(
        data: List<LiveStreamInfoBean>,
        optionView: MultiLiveStreamPortraitOptionView
    ) : BaseAdapter<LiveStreamInfoBean>(data) {
        private val startColor = Color.parseColor("#49DAFA")
        private val endColor = Color.parseColor("#FCED58FF")
        private val cornerRadius = 6
        private val borderWidth = 2
        // Starts at -1, which as an ARGB int is opaque white. It is overwritten from a color
        // resource each time a holder is created.
        private var textColor = -1
        // Runs once per new holder, so the border drawable is built there rather than on every
        // bind. If the layout has no border view, the text color is left unset.
        override fun createBaseHolder(helper: BaseHolder, group: ViewGroup?, viewType: Int) {
            super.createBaseHolder(helper, group, viewType)
            val borderView = helper.getView<View>(R.id.v_live_cover_border) ?: return
            group?.context?.let {
                textColor = ContextCompat.getColor(
                    it, R.color.biz_alpha_90_ffffff
                )
            }
            borderView.background = MddGradientBorderDrawable(
                DisplayUtils.dpToPx(group?.context, borderWidth.toFloat()).toFloat(),
                DisplayUtils.dpToPx(group?.context, cornerRadius.toFloat()).toFloat(),
                startColor,
                endColor
            )
        }

        override fun getLayoutRes(viewType: Int): Int {
            return R.layout.item_multi_stream_live_option_for_portrait
        }

        override fun convert(helper: BaseHolder, bean: LiveStreamInfoBean?) {
            bean ?: return
            val ivCover = helper.getView<FastRatioImageView2>(R.id.iv_live_cover_img) ?: return
            val borderView = helper.getView<View>(R.id.v_live_cover_border) ?: return
            val tvLiveName =
                helper.getView<MddLinearGradientTextView>(R.id.tv_live_name) ?: return
            ImageLoaderHelper.getInstance().loadImageWithOption(
                ivCover.context, ivCover, bean.coverImage, ImageLoaderOption.Companion.asBitmap()
                    .withPlaceholder(
                        PlaceholderDrawable2.createDarkWithRadius(
                            ivCover.context, true, DisplayUtils.dpToPx(ivCover.context, 6f).toFloat()
                        )
                    )
            )
            tvLiveName.text = bean.name
            // Matches the room the current session is broadcasting.
            if (TextUtils.equals(bean.anchorUuid, LiveSessionManager.getInstance().getAnchorUuid2())) {
                //是我正在直播的房间
                borderView.visibility = View.VISIBLE
                tvLiveName.setChangeGradientColor(true)
                // borderWidth / 2 is integer division (2 / 2 = 1), so the cover radius becomes
                // 7dp. Without the border it is 6dp.
                ivCover.roundRadius = DisplayUtils.dpToPx(ivCover.context, cornerRadius.toFloat() + borderWidth / 2).toFloat()
                // The user's own room gets no click handler, so tapping it does nothing.
                helper.itemView.setOnClickListener(null)
            } else {
                borderView.visibility = View.GONE
                tvLiveName.setChangeGradientColor(false)
                tvLiveName.setTextColor(textColor)
                ivCover.roundRadius = DisplayUtils.dpToPx(ivCover.context, cornerRadius.toFloat()).toFloat()
                helper.itemView.setOnClickListener(itemClickHandler)
            }
            // Stores the binding position so itemClickHandler can read it back when the card is
            // tapped.
            helper.itemView.setTag(R.id.tag_index, helper.bindingAdapterPosition)
        }

        var itemClickListener: ItemLongClickListener? = null
        // Handles taps on cards outside the user's own room. It reads back the position stored at
        // bind time, and if the listener returns true it refreshes the whole list 50 ms later.
        val itemClickHandler = View.OnClickListener { v ->
            val position = v.getTag(R.id.tag_index) as Int
            itemClickListener?.onItemLongClick(v, position)?.let {
                if (it) optionView.postNotifyAdapter(delay = 50)
            }
        }
    }

    /**
     * The post runs on the list's message queue, so the refresh happens after the current click
     * has been handled.
     */
    fun postNotifyAdapter(delay: Long) {
        rvMultiLive.postDelayed({
            adapter.notifyDataSetChanged()
        }, delay)
    }


    init {
        rvMultiLive.adapter = adapter
        // Applies horizontal spacing by adapter position; no vertical offset is ever added.
        rvMultiLive.addItemDecoration(object : RecyclerView.ItemDecoration() {
            override fun getItemOffsets(
                outRect: Rect,
                view: View,
                parent: RecyclerView,
                state: RecyclerView.State
            ) {
                super.getItemOffsets(outRect, view, parent, state)
                val adapter = parent.adapter ?: return
                if (adapter.itemCount == 0) return
                @Suppress("KotlinConstantConditions")
                val pos = parent.getChildAdapterPosition(view)
                // With 3 items, position 0 gets 14dp on the left, position 1 gets 8dp, and
                // position 2 gets 8dp on the left and 14dp on the right. With a single item this
                // branch matches first, so it gets no end gap.
                if (pos == 0) {
                    outRect.set(startSpacing, 0, 0, 0)
                } else if (pos == adapter.itemCount - 1) {
                    outRect.set(itemSpacing, 0, endSpacing, 0)
                } else {
                    outRect.set(itemSpacing, 0, 0, 0)
                }
            }
        })
        addView(rvMultiLive, LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT))
    }

    //取消动画
    fun cancelAnimator() {
        currentAnimator?.let {
            it.cancel()
            currentAnimator = null
        }
        rvMultiLive.alpha = 1f
        rvMultiLive.translationY = 0f
    }

    fun isTouchInside(event: MotionEvent?, view: View?): Boolean {
        val v = view ?: return false
        val e = event ?: return false
        val x = e.rawX
        val y = e.rawY
        // A view with no visible part never counts as touched.
        if (!v.getLocalVisibleRect(Rect())) return false
        val l = intArrayOf(0, 0)
        // Compares the event's raw coordinates with the view's bounds, using its position from
        // getLocationInWindow.
        v.getLocationInWindow(l)
        return ((x >= l[0] && x <= l[0] + v.width)
                && (y >= l[1] && y <= l[1] + v.height))
    }

    /**
     * Checks the visible cards left to right and sends only the first one under the touch to the
     * listener. A true result refreshes the list after 50 ms, the same as a direct tap.
     */
    fun checkItemClick(event: MotionEvent?) {
        val layout = rvMultiLive.layoutManager ?: return
        val lm = layout as LinearLayoutManager
        val first = lm.findFirstVisibleItemPosition()
        // This is one less than the number of visible items. A negative value skips the loop, and
        // so does an empty list, where both positions are NO_POSITION (-1).
        val size = lm.findLastVisibleItemPosition() - first
        val rect = Rect()
        if (first >= 0 && size >= 0) for (i in 0..size) {
            val holder = rvMultiLive.findViewHolderForAdapterPosition(first + i) as BaseHolder
            if (holder.itemView.getLocalVisibleRect(rect) && isTouchInside(event, holder.itemView)) {
                val listener = adapter.itemClickListener
                val b = listener?.onItemLongClick(holder.itemView, holder.bindingAdapterPosition)
                b?.let {
                    if (it) {
                        postNotifyAdapter(50)
                    }
                }
                return
            }
        }
    }

    /**
     * The list is replaced at once, but the adapter is told only after the delay. A delay of zero
     * or less notifies right away.
     */
    fun setDataDelayed(newData: List<LiveStreamInfoBean>, delay: Long) {
        dataList.run {
            clear()
        }
        dataList.addAll(newData)
        if (delay <= 0) adapter.notifyDataSetChanged();
        else postDelayed({ adapter.notifyDataSetChanged() }, delay);
    }

    fun setData(newData: List<LiveStreamInfoBean>) {
        setDataDelayed(newData, 0);
    }

    /**
     * Lets the host feed touch events straight to the list, for example to scroll it while another
     * view owns the touch stream.
     */
    fun dispatchRecyclerTouch(event: MotionEvent?): Boolean {
        return rvMultiLive.onTouchEvent(event);
    }

    /**
     * 隐藏操作栏并带有动画
     */
    fun hide() {
        // Cancelling runs the running animator's onAnimationEnd. If a hide is cut short, that
        // callback sets the view to GONE before this check.
        cancelAnimator()
        if (visibility == GONE) return
        val rvY = 0f
        // Slides the strip up by 100dp while the alpha fades from 1 to 0 over 150 ms.
        val dpY = -DisplayUtils.dpToPx(context, animOffset.toFloat()).toFloat()
        currentAnimator = ValueAnimator.ofFloat(rvY, dpY).apply {
            duration = animDuration
            rvMultiLive.alpha = 1f
            rvMultiLive.translationY = rvY
            addUpdateListener {
                rvMultiLive.alpha = (1f - it.animatedFraction)
                rvMultiLive.translationY = (it.animatedValue as Float)
            }
            addListener(object : Animator.AnimatorListener {
                override fun onAnimationStart(animation: Animator) {
                }

                override fun onAnimationEnd(animation: Animator) {
                    // The field is cleared first, so the following cancelAnimator only resets
                    // alpha and offset. The alpha returns to 1 while the view is already GONE.
                    visibility = GONE
                    currentAnimator = null
                    cancelAnimator()
                }

                override fun onAnimationCancel(animation: Animator) {
                }

                override fun onAnimationRepeat(animation: Animator) {
                }
            })
        }
        currentAnimator?.start()
    }

    /**
     * 显示操作栏并带有动画
     */
    fun show() {
        cancelAnimator()
        // If a hide is still running, the cancel above will have set the view to GONE, so the show
        // goes ahead.
        if (visibility == VISIBLE) return;
        val dpY = -DisplayUtils.dpToPx(context, animOffset.toFloat()).toFloat()
        val rvY = 0f
        currentAnimator = ValueAnimator.ofFloat(dpY, rvY).apply {
            duration = animDuration
            // The start state is set before the view turns visible, so the first frame is already
            // transparent and 100dp up.
            rvMultiLive.alpha = 0f
            rvMultiLive.translationY = dpY
            addUpdateListener {
                rvMultiLive.alpha = (it.animatedFraction)
                rvMultiLive.translationY = (it.animatedValue as Float)
            }
            addListener(object : Animator.AnimatorListener {
                override fun onAnimationStart(animation: Animator) {
                }

                override fun onAnimationEnd(animation: Animator) {
                    // Clearing the field first means cancelAnimator only snaps the strip to the
                    // final alpha and offset.
                    currentAnimator = null
                    cancelAnimator()
                }

                override fun onAnimationCancel(animation: Animator) {
                }

                override fun onAnimationRepeat(animation: Animator) {
                }
            })
        }
        // Visibility is set before start, because hide leaves the view GONE and a GONE view shows
        // no animation frames.
        visibility = VISIBLE
        currentAnimator?.start()
    }

    fun setItemClickListener(listener: ItemLongClickListener?) {
        // The adapter uses this listener for direct taps, and checkItemClick uses it for forwarded
        // touches.
        adapter.itemClickListener = listener
    }

}
