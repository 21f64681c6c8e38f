/*
 * Adds a custom state, GUIDE_STATE, to the base adapter. createView inflates the no-data layout
 * for that state, and onBindView fills in its icon and a fixed tip itself, because the base
 * binding has no branch for it. Every view this class returns also has its top guide line moved to
 * 0.15 of its parent.
 */
package ui.state

import android.content.Context
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView

import androidx.constraintlayout.widget.ConstraintLayout

import com.veldato.maiduidui.R

class GuideLineStateAdapter : StateAdapter() {
    companion object {
        const val GUIDE_STATE = -10
    }
    override fun createView(context: Context?, container: ViewGroup?, state: Int): View? {
        var rootView = super.createView(context, container, state)
        when(state) {
            GUIDE_STATE -> rootView = LayoutInflater.from(context!!).inflate(R.layout.view_state_default_page_data_empty, container, false)
        } 
        // This runs for every state. It changes only views that have a top_guide_line whose params
        // are ConstraintLayout ones; other views stay as inflated.
        val guideLine = rootView?.findViewById<View>(R.id.top_guide_line)
        (guideLine?.layoutParams as? ConstraintLayout.LayoutParams)?.guidePercent = 0.15f
        return rootView
    }

    override fun onBindView(view: View?, state: Int) {
        when(state) {
            GUIDE_STATE -> {
                iconRes = R.drawable.icon_state_no_data_new_10
                tipText = "该账号已注销，主页无法访问"
            }
            // network bad
            2 -> {
                tipText = view?.context?.getString(R.string.mdd_network_error_tips)
            }
            // no data
            4 -> {
                iconRes = R.drawable.icon_state_no_data_new_9
                tipText = "这里一片空白"
            }
        }

        // The fields are applied here because the base onBindView skips this state, though it
        // still clears tipText afterwards.
        if (state == GUIDE_STATE) {
            val ivIcon = view?.findViewById<ImageView>(R.id.iv_icon)
            if (iconRes != -1) {
                ivIcon?.setImageResource(iconRes)
            }
            val tvTips = view?.findViewById<TextView>(R.id.tv_tips)
            if (!TextUtils.isEmpty(tipText)) {
                tvTips?.text = tipText
            }
        }
        super.onBindView(view, state)
    }

}
