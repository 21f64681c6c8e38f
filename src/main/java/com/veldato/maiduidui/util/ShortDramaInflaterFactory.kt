/*
 * A LayoutInflater.Factory2 that, once installed on an activity's inflater, swaps certain player
 * views and plain RelativeLayout/LinearLayout tags for short-drama versions, but only when the
 * parent being inflated into already counts as short-drama. Each created view is tagged under
 * R.id.short_drama_video_player, so its own children pass the same parent check and the swap
 * spreads down the whole subtree. When no swap applies, creation falls back to the activity's
 * AppCompat delegate. LayoutInflater accepts only one factory, so installFactory has to run before
 * any other factory is set on that inflater.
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
import com.veldato.maiduidui.videoplayer.view.PictureInPictureRelativeLayout
import com.veldato.maiduidui.videoplayer.view.VideoControllerView
import com.veldato.maiduidui.videoplayer.view.VideoLoadingAnimView
import com.veldato.maiduidui.videoplayer.view.VodLoadingView
import com.veldato.maiduidui.view.shortDrama.MddShortDramaVideoView
import com.veldato.maiduidui.view.shortDrama.ShortDramaLoadingAnimView
import com.veldato.maiduidui.view.shortDrama.ShortDramaVideoControllerView
import com.veldato.maiduidui.view.shortDrama.ShortDramaVodLoadingView

/**
 * When activity is null and no swap applies, both overrides return null, which leaves view
 * creation to LayoutInflater's default path.
 */
class ShortDramaInflaterFactory(var activity: AppCompatActivity? = null) : LayoutInflater.Factory2 {

    companion object {
        const val TAG = "SHORT_DRAMA_TAG"
        const val LOG_TAG = "ShortDramaInflaterFactory"

        /**
         * Matched by simple name only, so a class with the same simple name in any package also
         * counts as short-drama.
         */
        private val viewClassNames = arrayOf(
            MddShortDramaVideoView::class.java.simpleName,
            ShortDramaVideoControllerView::class.java.simpleName,
            ShortDramaRelativeLayout::class.java.simpleName,
            ShortDramaLinearLayout::class.java.simpleName,
            ShortDramaVodLoadingView::class.java.simpleName,
            ShortDramaLoadingAnimView::class.java.simpleName
        )

        // 检查视图或其父视图是否是短剧视图
        fun isShortDramaView(view: View?): Boolean {
            if (view == null) return false
            // The type check also accepts subclasses, while the name list below matches only exact
            // simple names.
            if (view is MddShortDramaVideoView) {
                return true
            }
            for (className in viewClassNames) {
                if (TextUtils.equals(view.javaClass.simpleName, className)) {
                    return true
                }
            }
            // 递归检查父视图
            if (view.parent != null && view.parent is ViewGroup) {
                return isShortDramaView(view.parent as ViewGroup)
            }
            return false
        }

        /**
         * Looks only at attribute names equal to "id", ignoring namespace, and compares their
         * resource value with the given id.
         */
        fun hasResourceId(attrs: AttributeSet, resourceId: Int): Boolean {
            for (i in 0 until attrs.attributeCount) {
                if (TextUtils.equals("id", attrs.getAttributeName(i))) {
                    val id = attrs.getAttributeResourceValue(i, 0)
                    if (id == resourceId) {
                        return true
                    }
                }
            }
            return false
        }

        fun hasShortDramaTag(view: View?): Boolean {
            if (view == null) return false
            // Any non-null tag under this key counts, not only TAG.
            return view.getTag(R.id.short_drama_video_player) != null
        }

        fun installFactory(activity: AppCompatActivity): ShortDramaInflaterFactory {
            val factory = ShortDramaInflaterFactory(activity)
            LayoutInflaterCompat.setFactory2(activity.layoutInflater, factory)
            return factory
        }

        // 父视图属于短剧时，创建对应的短剧 View 并打上标记
        fun createShortDramaView(parent: View?, name: String?, context: Context?, attrs: AttributeSet?): View? {

            if (context == null) {
                return null
            }

            // A null parent always fails this check, so a view with no parent is never swapped.
            if(!isShortDramaOrTagged(parent)){
                return null
            }

            // Custom views are matched by fully qualified name because XML names them that way,
            // while framework widgets are matched by simple name. The picture-in-picture layout
            // keeps its own class and is only tagged.
            if (TextUtils.equals(PictureInPictureRelativeLayout::class.java.name, name)) {
                val view = PictureInPictureRelativeLayout(context, attrs)
                view.setTag(R.id.short_drama_video_player, TAG)
                return view
            } else if (TextUtils.equals(VideoControllerView::class.java.name, name)) {
                val view = ShortDramaVideoControllerView(context, attrs)
                view.setTag(R.id.short_drama_video_player, TAG)
                return view
            } else if (TextUtils.equals(RelativeLayout::class.java.simpleName, name)) {
                val view = ShortDramaRelativeLayout(context, attrs)
                view.setTag(R.id.short_drama_video_player, TAG)
                return view
            } else if (TextUtils.equals(LinearLayout::class.java.simpleName, name)) {
                val view = ShortDramaLinearLayout(context, attrs)
                view.setTag(R.id.short_drama_video_player, TAG)
                return view
            } else if (TextUtils.equals(VodLoadingView::class.java.name, name)) {
                val view = ShortDramaVodLoadingView(context, attrs)
                view.setTag(R.id.short_drama_video_player, TAG)
                return view
            } else if (TextUtils.equals(VideoLoadingAnimView::class.java.name, name) && hasLoadFrameAnimAttr(
                    attrs
                )) {
                val view = ShortDramaLoadingAnimView(context, attrs)
                view.setTag(R.id.short_drama_video_player, TAG)
                return view
            }
            return null
        }

        fun hasLoadFrameAnimAttr(attrs: AttributeSet?): Boolean {
            attrs ?: return false
            return hasResourceId(attrs,
                com.veldato.maiduidui.videoplayer.R.id.load_frame_anim_view
            )
        }

        /**
         * The tag check covers views that are marked short-drama without being one of the listed
         * classes.
         */
        fun isShortDramaOrTagged(view: View?): Boolean {
            return isShortDramaView(view) || hasShortDramaTag(view)
        }
    }

    /**
     * This overload passes no parent, so the swap never applies here and the delegate always
     * creates the view.
     */
    override fun onCreateView(name: String, context: Context, attrs: AttributeSet): View? {
        return createShortDramaView(null, name, context, attrs)
            ?: activity?.delegate?.createView(null, name, context, attrs)
    }

    /**
     * LayoutInflater uses this overload for children, passing the parent they are inflated into.
     */
    override fun onCreateView(parent: View?, name: String, context: Context, attrs: AttributeSet): View? {
        return createShortDramaView(parent, name, context, attrs)
            ?: activity?.delegate?.createView(parent, name, context, attrs)
    }

    /**
     * Its simple name is in viewClassNames, so children of this layout count as short-drama even
     * without the tag.
     */
    class ShortDramaRelativeLayout(context: Context?, attrs: AttributeSet?) :
        RelativeLayout(context, attrs)

    class ShortDramaLinearLayout(context: Context?, attrs: AttributeSet?) :
        LinearLayout(context, attrs)

}
