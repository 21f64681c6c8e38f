/*
 * Renders the VIP tab icon from the "ic_tab_year_vip_" numbered drawables. Selecting plays the
 * whole sequence once on the selected ImageView, reselecting a tab that is already checked shows a
 * fixed drawable, and deselecting shows another fixed drawable on the SVGA view. Every switch
 * first sizes both icons to 32 dp, stops running animations and resets their transforms. The
 * companion's isVipGoldEntrance decides, from a tab entrance and the user session, whether the VIP
 * gold style applies.
 */
package com.veldato.maiduidui.view.bottomTabRender

import android.content.Context
import android.graphics.drawable.Drawable
import android.view.View
import android.widget.ImageView
import app.common.toast.FrameAnimationDrawable
import com.opensource.svgaplayer.SVGAImageView
import com.veldato.maiduidui.R
import com.veldato.maiduidui.http.model.TabEntrance
import com.veldato.maiduidui.util.UserSession
import app.util5.DisplayUtils

/**
 * VIP tab renderer using drawable frame animations.
 */
class VipTabRender : BaseTabRender {

    constructor(
        context: Context,
        provider: BaseTabRender.TabProvider,
        selectedIcon: ImageView,
        unselectedIcon: SVGAImageView
    ) : super(context, provider, selectedIcon, unselectedIcon)

    override fun applySelectedState(checked: Boolean) {
        var selectedIconParams = getSelectedIcon().getLayoutParams()
        selectedIconParams.height = DisplayUtils.dpToPx(this.context, 32f)
        selectedIconParams.width = DisplayUtils.dpToPx(this.context, 32f)
        // Setting the params back makes the view request a new layout at the 32 dp size.
        getSelectedIcon().setLayoutParams(selectedIconParams)

        var unselectedIconParams = getUnselectedIcon().getLayoutParams()
        unselectedIconParams.height = DisplayUtils.dpToPx(this.context, 32f)
        unselectedIconParams.width = DisplayUtils.dpToPx(this.context, 32f)
        getUnselectedIcon().setLayoutParams(unselectedIconParams)

        stopAnimations()
        getUnselectedIcon().C()
        resetViewTransform(getUnselectedIcon())
        resetViewTransform(getSelectedIcon())

        // The stored checked flag is already true and the tab is checked again, so no animation
        // runs; the icon just gets a fixed resource.
        if (checked && this.isChecked()) {
            getUnselectedIcon().C()
            getUnselectedIcon().setImageDrawable(null as Drawable?)
            getUnselectedIcon().setVisibility(View.GONE)
            getSelectedIcon().setVisibility(View.VISIBLE)
            resetViewTransform(getSelectedIcon())
            getSelectedIcon().setImageResource(R.drawable.ic_tab_year_vip_19)
        } else if (checked) {
            getUnselectedIcon().setImageDrawable(null as Drawable?)
            getUnselectedIcon().setVisibility(View.GONE)
            getSelectedIcon().setVisibility(View.VISIBLE)
            val animationDrawable = loadVipFrames()
            getSelectedIcon().setImageDrawable(animationDrawable)
            animationDrawable.setOneShot(true)
            // When the one-shot run ends, the listener may swap in the final frame; see
            // showLastFrameIfActive.
            animationDrawable.setOnAnimationListener {
                showLastFrameIfActive(animationDrawable)
            }
            animationDrawable.start()
            playSelectAnimation()
        } else {
            getSelectedIcon().setVisibility(View.GONE)
            getSelectedIcon().setImageDrawable(null as Drawable?)
            getUnselectedIcon().setVisibility(View.VISIBLE)
            getUnselectedIcon().setImageResource(R.drawable.ic_tab_year_vip_0)
            playUnselectAnimation()
        }
    }

    fun loadVipFrames(): FrameAnimationDrawable {
        val animation = FrameAnimationDrawable()
        var i = 0

        while (true) {
            val drawableName = "ic_tab_year_vip_" + i
            val resId = context.getApplicationContext().getResources().getIdentifier(drawableName, "drawable", context.getPackageName())
            // Numbering starts at 0 and stops at the first missing name, with no upper limit. If
            // ic_tab_year_vip_0 is missing, the animation has no frames.
            if (resId == 0) {
                break
            }

            val drawable = loadCachedDrawable(context.getApplicationContext(), resId)
            if (drawable != null) {
                animation.addFrame(drawable, 28)
            }

            i += 1
        }

        return animation
    }

    private fun showLastFrameIfActive(animation: FrameAnimationDrawable?) {
        // Ignores the callback when the icon has since been given another drawable.
        if (getSelectedIcon().getDrawable() !== animation) {
            return
        }

        // The final frame is set explicitly only while switching, with animation allowed for this
        // tab, and in night mode. In any other case the icon keeps the drawable as the animation
        // left it.
        if (this.isSwitching() && this.shouldAnimate() && this.isNightMode()) {
            getSelectedIcon().setImageDrawable(animation!!.getFrame(animation.getNumberOfFrames() - 1))
        }
    }

    companion object VipChecker {
        /**
         * Returns true only for a non-null entrance flagged both as a VIP entrance and as
         * black-gold color, and then only when the session user holds a year-card VIP; otherwise
         * it returns false.
         */
        fun isVipGoldEntrance(isForceNightMode: Boolean, entrance: TabEntrance?): Boolean {
            if (entrance == null) {
                return false
            }
            if (!entrance.isVipEntrance || !entrance.isBlackGoldColor) {
                return false
            }

            return UserSession.isYearCardVip()
        }
    }
}
