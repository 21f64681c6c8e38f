/*
 * Renders a bottom-tab icon from numbered drawable frames. Selecting plays the frames once on the
 * selected ImageView and then holds the last frame. Reselecting a tab that is already checked
 * shows the last frame without animating. Deselecting hides the selected icon and puts frame 0 on
 * the SVGA view. Frames are looked up by resource name and loaded through the base class's shared
 * cache, so repeated switches reuse drawables that are already loaded.
 */
package com.veldato.maiduidui.view.bottomTabRender

import android.content.Context
import android.graphics.drawable.AnimationDrawable
import android.graphics.drawable.Drawable
import android.text.TextUtils
import android.view.View
import android.widget.ImageView
import app.common.toast.FrameAnimationDrawable
import com.opensource.svgaplayer.SVGAImageView
import app.util5.DisplayUtils

class AnimationTabRender : BaseTabRender {

    constructor(
        context: Context,
        provider: BaseTabRender.TabProvider,
        selectedIcon: ImageView,
        unselectedIcon: SVGAImageView
    ) : super(context, provider, selectedIcon, unselectedIcon)

    override fun onBeforeSwitch(checked: Boolean) {
        super.onBeforeSwitch(checked)
        // The frame set is discarded here, so the call only fills the shared drawable cache before
        // applySelectedState loads the frames again.
        loadAllFrames()
    }

    override fun applySelectedState(checked: Boolean) {
        // Both icons are forced to 32 dp by editing their existing layout params in place.
        var layoutParams = getSelectedIcon().getLayoutParams()
        layoutParams.height = DisplayUtils.dpToPx(this.context, 32f)
        layoutParams.width = DisplayUtils.dpToPx(this.context, 32f)

        var layoutParams2 = getUnselectedIcon().getLayoutParams()
        layoutParams2.height = DisplayUtils.dpToPx(this.context, 32f)
        layoutParams2.width = DisplayUtils.dpToPx(this.context, 32f)

        // isChecked is the stored flag set through setChecked. This branch covers a tab selected
        // again while already checked: it shows the final frame statically instead of replaying
        // the sequence.
        if (checked && this.isChecked()) {
            stopAnimations()
            getUnselectedIcon().C()
            getUnselectedIcon().setImageDrawable(null as Drawable?)
            getUnselectedIcon().setVisibility(View.GONE)
            getSelectedIcon().setVisibility(View.VISIBLE)
            resetViewTransform(getSelectedIcon())

            val animationDrawable = loadAllFrames()
            getSelectedIcon().setImageDrawable(animationDrawable.getFrame(animationDrawable.getNumberOfFrames() - 1))
        } else if (checked) {
            stopAnimations()
            getUnselectedIcon().C()
            getUnselectedIcon().setImageDrawable(null as Drawable?)
            getUnselectedIcon().setVisibility(View.GONE)
            getSelectedIcon().setVisibility(View.VISIBLE)
            resetViewTransform(getSelectedIcon())

            val animationDrawable = loadAllFrames()
            getSelectedIcon().setImageDrawable(animationDrawable)
            animationDrawable.setOneShot(true)
            // Runs when the one-shot animation ends; showLastFrame then pins the final frame on
            // the icon.
            animationDrawable.setOnAnimationListener {
                showLastFrame(animationDrawable)
            }
            animationDrawable.start()
            playSelectAnimation()
        } else {
            getSelectedIcon().setVisibility(View.GONE)
            // When the provider reports the tab as not shown, the SVGA view is hidden too, so
            // neither icon is visible.
            if (!this.isTabShown()) {
                getUnselectedIcon().C()
                getUnselectedIcon().setVisibility(View.GONE)
            } else {
                getUnselectedIcon().setVisibility(View.VISIBLE)
            }
            resetViewTransform(getUnselectedIcon())

            val selectedIconDrawable = getSelectedIcon().getDrawable()
            if (selectedIconDrawable is AnimationDrawable) {
                selectedIconDrawable.stop()
            }

            getSelectedIcon().setImageDrawable(null as Drawable?)

            stopAnimations()
            // Passing 0 loads only the first frame, which is enough for the static idle icon.
            val unselectedFrame = loadFrameAnimation(0)
            getUnselectedIcon().setImageDrawable(unselectedFrame.getFrame(0))

            playUnselectAnimation()
            resetViewTransform(getSelectedIcon())
        }
    }

    /** Loads frames up to [maxIndex]; a negative index loads every available frame. */
    fun loadFrameAnimation(maxIndex: Int): FrameAnimationDrawable {
        val result = FrameAnimationDrawable()
        val themeName = getThemeName()
        val resourceName = getResourceName()

        var i = 0
        while (true) {
            var drawableName: String? = null
            // The theme prefix applies only in SVGA or animated mode with a non-empty theme name.
            // For example, theme "night_" and resource "tab_home_" give "night_tab_home_0",
            // "night_tab_home_1" and so on; otherwise the names are "tab_home_0", "tab_home_1".
            drawableName = if ((isSvgaMode() || isAnimatedTab()) && !TextUtils.isEmpty(themeName)) {
                themeName + resourceName + i
            } else {
                resourceName + i
            }
            val resId = context.getApplicationContext().getResources().getIdentifier(drawableName, "drawable", context.getPackageName())
            // getIdentifier returns 0 for a missing name, so the first gap in the numbering ends
            // the sequence. If frame 0 is missing, the result has no frames.
            if (resId == 0) {
                break
            }
            val drawable = loadCachedDrawable(context.getApplicationContext(), resId)
            if (drawable != null) {
                result.addFrame(drawable, 28)
            }

            // With maxIndex 2 the loop adds indices 0, 1 and 2, then stops. A negative maxIndex
            // never equals i, so only a missing resource ends the loop. A drawable that fails to
            // load is skipped but still uses up its index.
            if (i == maxIndex) {
                break
            }
            i++
        }

        return result
    }

    fun loadAllFrames(): FrameAnimationDrawable {
        return loadFrameAnimation(-1)
    }

    private fun showLastFrame(animation: FrameAnimationDrawable?) {
        // Identity check: if a later switch has replaced the icon's drawable since this animation
        // started, the stale callback leaves the newer image alone.
        if (getSelectedIcon().getDrawable() !== animation) {
            return
        }
        val lastFrame = animation!!.getFrame(animation.getNumberOfFrames() - 1)
        getSelectedIcon().setImageDrawable(lastFrame)
    }
}
