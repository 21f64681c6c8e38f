/*
 * Base for the player's left-side tip banners. Each constructor inflates one shared layout into
 * this frame, keeps its title, action button and clickable group, and paints a half-transparent
 * background. Taps on the group go to the subclass's onActionClick, which may forward to
 * actionListener or viewListener. Subclasses supply a type number, which getTipsLevel also
 * returns, and their own show and dismiss built on fadeIn and fadeOut.
 */
package com.veldato.maiduidui.videoplayer.view.leftTips

import android.content.Context
import android.graphics.Color
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.view.animation.AlphaAnimation
import android.widget.FrameLayout
import android.widget.TextView

import com.veldato.maiduidui.videoplayer.R

import app.common2.DensityUtils
import app.common2.DrawableUtil

import app.callback2.BitrateListener

abstract class VodLeftItemTipsBaseView : FrameLayout {    
    interface ViewListener {
        fun onTipsClick(view: VodLeftItemTipsBaseView)
    }
    var textTitleTipsView: TextView? = null
    var textTipsActionButton: TextView? = null
    var layoutBaseTipGroup: View? = null
    var actionListener: BitrateListener? = null
    var viewListener: ViewListener? = null

    abstract fun onActionClick()
    
    constructor(context: Context?) : super(context!!) {
        initViews()
    }
    constructor(context: Context?, attrs: AttributeSet?) : super(context!!, attrs) {
        initViews()
    }
    constructor(
        context: Context?,
        attrs: AttributeSet?,
        defStyleAttr: Int
    ) : super(context!!, attrs, defStyleAttr) {
        initViews()
    }

    /**
     * Runs from every constructor, before any subclass property initializers. A view field stays
     * null if the layout lacks its id, which is why callers use safe calls.
     */
    fun initViews() {
        val inflate = LayoutInflater.from(context).inflate(R.layout.vod_left_button_base_tips_view, this)
        textTitleTipsView = inflate.findViewById(R.id.text_title_tips_view)
        textTipsActionButton = inflate.findViewById(R.id.text_tips_action_button)
        layoutBaseTipGroup = inflate.findViewById(R.id.layout_base_tip_group)
        setupBackground()
        layoutBaseTipGroup?.setOnClickListener {
            onActionClick()
        }
    }

    open fun setupBackground() {
        val radius = DensityUtils.dp2px(context, 20.0f).toFloat()
        // Fill and stroke share one color, and the stroke width is zero. The 20dp radius goes only
        // into the third through sixth of the eight radii entries; the first two and last two are
        // zero.
        DrawableUtil.setBackground(this, DrawableUtil.createStrokedSolidRadii(context, Color.parseColor("#80000000"), Color.parseColor("#80000000"), 0.0f, floatArrayOf(0.0f, 0.0f, radius, radius, radius, radius, 0.0F, 0.0F)))
    }

    /**
     * Clears any running fade first so a quick show/dismiss swap does not stack animations.
     * Visibility changes at once, not when the animation ends.
     */
    fun fadeOut() {
        clearAnimation()
        val anim = AlphaAnimation(1.0f, 0.0f)
        anim.duration = 500
        startAnimation(anim)
        visibility = View.GONE
    }

    fun fadeIn() {
        clearAnimation()
        val anim = AlphaAnimation(0.0f, 1.0f)
        anim.duration = 500
        startAnimation(anim)
        visibility = View.VISIBLE
    }

    abstract fun getTipsType(): Int

    fun getTipsLevel(): Int {
        return getTipsType()
    }

    abstract fun show(animate: Boolean)

    abstract fun dismiss(animate: Boolean)
}
