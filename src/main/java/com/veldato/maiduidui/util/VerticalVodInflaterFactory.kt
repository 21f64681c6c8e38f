/*
 * Swaps certain views for vertical-player versions while a layout is inflated inside a vertical
 * video subtree, and passes every other view to the AppCompat delegate. Both onCreateView
 * overloads call createVideoView first. It decides from the parent whether the new view belongs to
 * the video subtree, then maps the requested name to a replacement view and marks it with the
 * vertical_video_player tag. A replaced view either carries that tag or has a class name listed in
 * VIEW_NAMES, so its own children are recognised in turn during the same inflation. installFactory
 * must run before any other factory is set on the activity's inflater, because an inflater accepts
 * only one factory.
 */
package com.veldato.maiduidui.util

import android.content.Context
import android.text.TextUtils
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.RelativeLayout

import androidx.appcompat.app.AppCompatActivity
import androidx.core.view.LayoutInflaterCompat

import com.veldato.maiduidui.R
import com.veldato.maiduidui.videoplayer.vertical.VerticalMddVideoView
import com.veldato.maiduidui.videoplayer.vertical.VerticalVideoControllerView
import com.veldato.maiduidui.videoplayer.vertical.VerticalVideoLoadingAnimView
import com.veldato.maiduidui.videoplayer.vertical.VerticalVideoLoadingView
import com.veldato.maiduidui.videoplayer.view.PictureInPictureRelativeLayout
import com.veldato.maiduidui.videoplayer.view.VideoControllerView
import com.veldato.maiduidui.videoplayer.view.VideoLoadingAnimView
import com.veldato.maiduidui.videoplayer.view.VodLoadingView

/**
 * When activity is null the fallback also yields null, so LayoutInflater creates the view itself
 * without AppCompat substitution.
 */
class VerticalVodInflaterFactory(var activity: AppCompatActivity? = null) :
    LayoutInflater.Factory2 {
    companion object {

        const val VIDEO_TAG = "VERTICAL_VIDEO_TAG"

        private const val TAG = "VerticalVodInflaterFactory"

        /**
         * Simple class names that mark a vertical video subtree; matching on simple names lets the
         * two private layout classes below be recognised too.
         */
        private val VIEW_NAMES = arrayOf(
            VerticalMddVideoView::class.java.simpleName,
            VerticalVideoControllerView::class.java.simpleName,
            VerticalVideoRelativeLayout::class.java.simpleName,
            VerticalVideoLinearLayout::class.java.simpleName,
            VerticalVideoLoadingView::class.java.simpleName,
            VerticalVideoLoadingAnimView::class.java.simpleName
        )

        fun installFactory(activity: AppCompatActivity): VerticalVodInflaterFactory {
            val factory = VerticalVodInflaterFactory(activity)
            LayoutInflaterCompat.setFactory2(activity.layoutInflater, factory)
            return factory
        }

        private fun hasVideoTag(view: View?): Boolean {
            if (view == null) {
                return false
            }
            // Only the view's own tag is read here; ancestors are not searched, unlike the
            // class-name walk in isVerticalVideoView.
            return view.getTag(R.id.vertical_video_player) != null
        }

        private fun isLoadFrameAnimView(attrs: AttributeSet?): Boolean {
            if (attrs == null) {
                return false
            }
            // Limits the loading-animation swap to the one view declared with the
            // load_frame_anim_view id.
            return hasResourceId(attrs, com.veldato.maiduidui.videoplayer.R.id.load_frame_anim_view)
        }

        private fun hasResourceId(attrs: AttributeSet, id: Int): Boolean {
            // Scans the raw XML attributes for one named "id" whose resource value equals id;
            // getAttributeResourceValue returns the default 0 when the value is not a resource
            // reference, so such an attribute never matches.
            for (i in 0 until attrs.attributeCount) {
                if (TextUtils.equals(
                        "id",
                        attrs.getAttributeName(i)
                    ) && attrs.getAttributeResourceValue(i, 0) == id
                ) {
                    return true
                }
            }
            return false
        }

        private fun isVideoView(view: View?): Boolean {
            return isVerticalVideoView(view) || hasVideoTag(view)
        }

        /**
         * Returns null when the parent is not in a video subtree or the name matches no case,
         * which tells the caller to fall back. Custom views are matched on their fully qualified
         * name, as written in XML, while RelativeLayout and LinearLayout are matched on the short
         * name the inflater passes for framework widgets. For example, a LinearLayout inflated
         * under a VerticalVideoControllerView becomes a tagged VerticalVideoLinearLayout.
         */
        fun createVideoView(
            view: View?,
            name: String?,
            context: Context?,
            attrs: AttributeSet?
        ): View? {
            if (context == null) {
                return null
            }
            if (isVideoView(view)) {
                // PictureInPictureRelativeLayout keeps its own class and is only tagged, so its
                // direct children are recognised through the tag.
                if (TextUtils.equals(PictureInPictureRelativeLayout::class.java.name, name)) {
                    return PictureInPictureRelativeLayout(context, attrs).apply {
                        setTag(R.id.vertical_video_player, VIDEO_TAG)
                    }
                }
                if (TextUtils.equals(VideoControllerView::class.java.name, name)) {
                    return VerticalVideoControllerView(context, attrs).apply {
                        setTag(R.id.vertical_video_player, VIDEO_TAG)
                    }
                }
                if (TextUtils.equals(RelativeLayout::class.java.simpleName, name)) {
                    return VerticalVideoRelativeLayout(context, attrs).apply {
                        setTag(R.id.vertical_video_player, VIDEO_TAG)
                    }
                }
                if (TextUtils.equals(LinearLayout::class.java.simpleName, name)) {
                    return VerticalVideoLinearLayout(context, attrs).apply {
                        setTag(R.id.vertical_video_player, VIDEO_TAG)
                    }
                }
                if (TextUtils.equals(VodLoadingView::class.java.name, name)) {
                    return VerticalVideoLoadingView(context, attrs).apply {
                        setTag(R.id.vertical_video_player, VIDEO_TAG)
                    }
                }
                // Other VideoLoadingAnimView instances in the subtree are not replaced and go to
                // the delegate.
                if (TextUtils.equals(VideoLoadingAnimView::class.java.name, name)
                    && isLoadFrameAnimView(attrs)
                ) {
                    return VerticalVideoLoadingAnimView(context, attrs).apply {
                        setTag(R.id.vertical_video_player, VIDEO_TAG)
                    }
                }
            }
            return null
        }

        /**
         * 是否是竖直方向的视频View
         */
        private fun isVerticalVideoView(view: View?): Boolean {
            if (view == null) {
                return false
            }
            if (view is VerticalMddVideoView) {
                return true
            }
            // Each level is checked against the list, and the recursion climbs parent by parent
            // until it finds a match or reaches a parent that is null or not a ViewGroup.
            for (name in VIEW_NAMES) {
                if (TextUtils.equals(view.javaClass.simpleName, name)) {
                    return true
                }
            }
            if (view.parent != null && view.parent is ViewGroup) {
                return isVerticalVideoView(view.parent as ViewGroup)
            }
            return false
        }
    }

    /**
     * These subclasses add no behaviour; their simple names in VIEW_NAMES mark their descendants
     * as part of the video subtree.
     */
    private class VerticalVideoLinearLayout(context: Context?, attrs: AttributeSet?) :
        LinearLayout(context, attrs)

    private class VerticalVideoRelativeLayout(context: Context?, attrs: AttributeSet?) :
        RelativeLayout(context, attrs)

    override fun onCreateView(
        parent: View?,
        name: String,
        context: Context,
        attrs: AttributeSet
    ): View? {
        /**
         * parent is the view being inflated into, and it is what createVideoView inspects.
         */
        return (createVideoView(parent, name, context, attrs))
            ?: activity?.delegate?.createView(parent, name, context, attrs)
    }

    /**
     * With no parent, createVideoView always returns null here, so this overload always defers to
     * the delegate.
     */
    override fun onCreateView(name: String, context: Context, attrs: AttributeSet): View? {
        return createVideoView(null, name, context, attrs)
            ?: activity?.delegate?.createView(null, name, context, attrs)
    }
}
