/*
 * Inflates the top bar layout into this FrameLayout, finds its back button, teach button and tip
 * bubble, gives the bubble a rounded dark background, and routes button clicks to two replaceable
 * callbacks.
 */
package com.veldato.maiduidui.view.cantonesetalk

import android.content.Context
import android.graphics.Color
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView

import com.veldato.maiduidui.R
import graphics.RoundedDrawable

class CantoneseTalkTopBarView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr) {

    private val backBtn: ImageView
    private val teachBtn: ImageView
    private val tipBubble: TextView // 引导气泡

    /**
     * Read only when a click happens, so it can be set or swapped after construction; while null,
     * the click does nothing.
     */
    var onBackClickListener: (() -> Unit)? = null
    var onTeachClickListener: (() -> Unit)? = null

    init {
        // Passing true attaches the inflated children here, which lets the lookups below find
        // them.
        LayoutInflater.from(context).inflate(R.layout.view_cantonese_talk_top_bar, this, true)
        backBtn = findViewById(R.id.btn_back)
        teachBtn = findViewById(R.id.btn_teach_action)
        tipBubble = findViewById(R.id.tv_tip_bubble)
        // 更新气泡背景色
        val bg = RoundedDrawable(Color.parseColor("#1D212A"), 24f)
        bg.setCornerRadius(10f)
        tipBubble.background = bg

        bindClickListeners()
    }

    /**
     * Calling this again replaces each button's listener rather than adding another.
     */
    fun bindClickListeners() {
        backBtn.setOnClickListener { onBackClickListener?.invoke() }
        teachBtn.setOnClickListener { onTeachClickListener?.invoke() }
    }

    @Deprecated("需求废弃")
    fun setTipBubble(msg: String?) {
    }

    fun setBubbleVisible(visible: Boolean) {
    }
}
