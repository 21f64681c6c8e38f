/*
 * Switches a tab icon between two views using frame animations built from numbered drawable
 * resources. applyState sizes both views to 32dp. When checked, the selected view plays the full
 * sequence once, or jumps to its last frame if isAnimating is set. When unchecked, the unselected
 * view holds frame 0. loadFrames builds the sequence by looking up resource names, and
 * showLastFrame is the end-of-play callback that freezes the final frame only if that drawable is
 * still on the selected view.
 */
package ui.tabbar

import android.content.Context
import android.graphics.drawable.AnimationDrawable
import android.text.TextUtils
import android.view.View
import android.widget.ImageView
import app.common2.DensityUtils
import app.image.placeholder.FrameAnimationDrawable
import com.opensource.svgaplayer.SVGAImageView

/**
 * describe:帧动画的图标切换
 */
class FrameAnimTabIcon(
    context: Context,
    provider: TabIconController.TabIconProvider,
    ivTabIconSelected: ImageView,
    ivTabIconUnSelected: SVGAImageView
) : TabIconController(context, provider, ivTabIconSelected, ivTabIconUnSelected) {

    override fun applyState(checked: Boolean) {
        // Both views must be non-null; otherwise the call leaves everything as it is.
        if (ivTabIconSelected == null || ivTabIconUnSelected == null) {
            return
        }
        val selectedParams = ivTabIconSelected.layoutParams
        selectedParams.height = DensityUtils.dp2px(context, 32f)
        selectedParams.width = DensityUtils.dp2px(context, 32f)

        val unSelectedParams = ivTabIconUnSelected.layoutParams
        unSelectedParams.height = DensityUtils.dp2px(context, 32f)
        unSelectedParams.width = DensityUtils.dp2px(context, 32f)
        // When isAnimating is already set, no sequence is played: all frames are loaded only so
        // the last one can be shown as a still image.
        if (checked && isAnimating) {
            stopAnimations()
            ivTabIconUnSelected.C()
            ivTabIconUnSelected.setImageDrawable(null)
            ivTabIconUnSelected.visibility = View.GONE
            ivTabIconSelected.visibility = View.VISIBLE
            resetIconScale(ivTabIconSelected)
            val mAnimationDrawable = loadAllFrames()
            ivTabIconSelected.setImageDrawable(mAnimationDrawable.getFrame(mAnimationDrawable.numberOfFrames - 1))
        } else if (checked) {
            stopAnimations()
            ivTabIconUnSelected.C()
            ivTabIconUnSelected.setImageDrawable(null)
            ivTabIconUnSelected.visibility = View.GONE
            ivTabIconSelected.visibility = View.VISIBLE
            resetIconScale(ivTabIconSelected)
            val mAnimationDrawable = loadAllFrames()
            ivTabIconSelected.setImageDrawable(mAnimationDrawable)
            // One-shot play stops on the last frame, and the listener then swaps in that frame as
            // a plain drawable.
            mAnimationDrawable.setOneShot(true)
            mAnimationDrawable.setAnimationListener {
                showLastFrame(mAnimationDrawable) // 最后一帧动画回调
            }
            mAnimationDrawable.start()
            stopAnimation()
        } else {
            ivTabIconSelected.visibility = View.GONE
            if (!isVisibleTab()) {
                ivTabIconUnSelected.C()
                ivTabIconUnSelected.visibility = View.GONE
            } else {
                ivTabIconUnSelected.visibility = View.VISIBLE
            }
            resetIconScale(ivTabIconUnSelected)
            // Any sequence still running on the selected view is stopped before that view's
            // drawable is cleared.
            if (ivTabIconSelected.drawable is AnimationDrawable) {
                val animationDrawable = ivTabIconSelected.drawable as AnimationDrawable
                animationDrawable.stop()
            }
            ivTabIconSelected.setImageDrawable(null)

            stopAnimations()

            //非选中态显示的是第0帧动画
            val aniDrawable = loadFrames(0)
            // loadFrames(0) yields at most one frame, so only the first resource is decoded for
            // the idle icon.
            ivTabIconUnSelected.setImageDrawable(aniDrawable.getFrame(0))
            startAnimation()
            resetIconScale(ivTabIconSelected)
        }
    }

    /**
     * 显示最后一帧动画
     * @param animationDrawable AnimationDrawable
     */
    private fun showLastFrame(animationDrawable: FrameAnimationDrawable) {
        // Identity check: if a later applyState has replaced the selected drawable, this stale
        // callback does nothing.
        if (ivTabIconSelected.drawable !== animationDrawable) {
            return
        }
        val lastFrame = animationDrawable.getFrame(animationDrawable.numberOfFrames - 1)
        ivTabIconSelected.setImageDrawable(lastFrame)
    }

    /**
     * 加载全部帧
     * @return AnimationDrawable
     */
    private fun loadAllFrames(): FrameAnimationDrawable {
        return loadFrames(-1)
    }

    /**
     * 从 drawable 资源加载帧动画，加载到第 frame 帧为止
     * 如果需要全部，frame 参数给 -1
     * @return AnimationDrawable
     */
    private fun loadFrames(frame: Int): FrameAnimationDrawable {
        // Names are built per index: with iconPath p they are p0, p1, p2 and so on, prefixed by
        // iconUrl when the tab is VIP or selected and iconUrl is non-empty. The loop stops at the
        // first name with no drawable resource (identifier 0). A null decoded drawable is skipped,
        // but the index still advances. frame = 0 stops after index 0, giving one frame; frame =
        // -1 never equals an index, so every consecutive resource is loaded. Each frame lasts 28
        // ms.
        val animationDrawable = FrameAnimationDrawable()
        var index = 0
        do {
            val assetName: String = if ((isVipTab || isTabSelected)
                && !TextUtils.isEmpty(iconUrl)
            ) {
                iconUrl + iconPath + index
            } else {
                iconPath + index
            }
            val resources = context.applicationContext.resources
            val identifier =
                resources.getIdentifier(assetName, "drawable", context.packageName)
            if (identifier == 0) {
                break
            } else {
                val drawable = getAnimDrawable(context.applicationContext, identifier)
                if (drawable != null) {
                    animationDrawable.addFrame(drawable, 28)
                }
            }
            if (frame == index) {
                break
            }
            index += 1
        } while (true)
        return animationDrawable
    }

}
