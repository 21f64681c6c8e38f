/*
 * Shows a one-line tip in a layout that is inflated only when first needed, and can match the
 * widths of its text and right-side views to other views' measured widths. The child references
 * stay null until showTips or ensureInflated runs, so a width sync run before that changes
 * nothing. The width sync is posted so it reads the reference widths on a later main-thread turn.
 */
package com.veldato.maiduidui.videoplayer.view

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.TextView
import com.veldato.maiduidui.videoplayer.R

class TryWatchTicketLimitTipsView : FrameLayout {
    /**
     * Non-null only after ensureInflated has run, which is what makes inflation happen once.
     */
    private var rootView: View? = null
    private var tipsText: TextView? = null
    private var rightNoneView: View? = null

    constructor(context: Context?) : super(context!!)

    constructor(context: Context?, attrs: AttributeSet?) : super(context!!, attrs)
    constructor(
        context: Context?, attrs: AttributeSet?, defStyleAttr: Int
    ) : super(context!!, attrs, defStyleAttr)

    fun showTips(msg: String?) {
        ensureInflated()
        tipsText?.text = msg
        // Hiding only changes visibility, so the last message stays in the text view for the next
        // showTips.
        visibility = VISIBLE
    }

    fun hideTips() {
        visibility = GONE
    }
    fun postWidthSync(tipsWidthReference: View?, rightWidthReference: View?) {
        // A reference view not yet measured reports 0, and that 0 would be applied as the width.
        post { applyMeasuredWidths(tipsWidthReference, rightWidthReference) }
    }

    // A missing reference view stops the whole sync, including the right-side view
    private fun applyMeasuredWidths(tipsWidthReference: View?, rightWidthReference: View?) {
        tipsText?.let {
            val params = it.layoutParams as ViewGroup.LayoutParams
            // This return leaves applyMeasuredWidths entirely, not just the let block.
            val targetWidth = tipsWidthReference?.measuredWidth ?: return
            params.width = targetWidth
            it.layoutParams = params
        }
        rightNoneView?.let {
            val params = it.layoutParams as ViewGroup.LayoutParams
            val targetWidth = rightWidthReference?.measuredWidth ?: return
            params.width = targetWidth
            it.layoutParams = params
        }
    }

    fun ensureInflated() {
        if (rootView == null) {
            // Inflating with this as parent attaches the layout and returns this view, so the
            // findViewById calls below search this view's children.
            rootView = LayoutInflater.from(context).inflate(
                R.layout.ticket_ad_limit_tips, this
            )
            tipsText = rootView?.findViewById(R.id.text_ticket_ad_limit_tips)
            rightNoneView = rootView?.findViewById(R.id.view_ticket_ad_limit_right_none)
        }
    }

}
