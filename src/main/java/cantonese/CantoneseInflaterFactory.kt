/*
 * Swaps the app's player controller and error views for Cantonese subclasses during layout
 * inflation, and checks whether a view belongs to a Cantonese player. install registers the
 * factory on an activity's LayoutInflater. Each inflated tag goes first to createCantoneseView,
 * and only when that returns null does it go to the activity's AppCompat delegate. Replaced
 * controllers are tagged under R.id.cantonese_video_player, and hasCantoneseTag and isCantonese
 * read that tag back later.
 */
package cantonese

import android.content.Context
import android.text.TextUtils
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.ViewParent
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.app.AppCompatDelegate
import androidx.core.view.LayoutInflaterCompat
import com.veldato.maiduidui.R
import com.veldato.maiduidui.videoplayer.view.VideoControllerView
import com.veldato.maiduidui.videoplayer.view.VideoErrorView
import com.veldato.maiduidui.view.cantonesetalk.CantoneseVideoControllerView
import com.veldato.maiduidui.view.cantonesetalk.CantoneseVideoErrorView
import com.veldato.maiduidui.view.cantonesetalk.MddCantoneseTalkVideoView

class CantoneseInflaterFactory(var activity: AppCompatActivity? = null) : LayoutInflater.Factory2 {

    companion object {


        /**
         * Matched by simple name, not by type, so a class with the same simple name in another
         * package also counts.
         */
        val CONTROLLER_CLASS_NAMES: Array<String> = arrayOf(
            CantoneseVideoControllerView::class.java.simpleName,
        )

        /**
         * 判断是否是粤语的播放器（或位于其中）
         */
        fun isCantoneseView(view: View?): Boolean {
            if (view == null) {
                return false
            }
            var v1 = view is MddCantoneseTalkVideoView
            if (v1) {
                return true
            }
            CONTROLLER_CLASS_NAMES.forEach {
                v1 = (view.javaClass.simpleName == it)
                if (v1) {
                    return true
                }
            }

            // Climbs one parent per call until a match or a non-ViewGroup parent. For example, a
            // child inside a MddCantoneseTalkVideoView returns true once the climb reaches that
            // parent.
            val viewParent: ViewParent? = view.parent
            if (viewParent != null && viewParent is ViewGroup) {
                return isCantoneseView(viewParent)
            }
            return false
        }

        /**
         * 判断是否有特殊的id资源
         */
        fun hasIdAttribute(attrs: AttributeSet, resId: Int): Boolean {
            // Only attributes literally named "id" count. A value that is not a resource reference
            // reads as 0, so a resId of 0 matches it.
            val number = attrs.attributeCount
            for (i in 0 until number) {
                if (TextUtils.equals("id", attrs.getAttributeName(i))) {
                    if (attrs.getAttributeResourceValue(i, 0) == resId) {
                        return true
                    }
                }
            }
            return false
        }

        const val LOG_TAG: String = "CantoneseInflaterFactory"

        const val VOD_TAG: String = "CANTONESE_VOD_TAG"

        fun install(activity: AppCompatActivity): CantoneseInflaterFactory {
            val factory = CantoneseInflaterFactory(activity)
            // LayoutInflater.Factory2/LayoutInflater.Factory
            LayoutInflaterCompat.setFactory2(activity.layoutInflater, factory)
            return factory
        }


        fun createCantoneseView(
            parent: View?,
            name: String?,
            context: Context?,
            attrs: AttributeSet?
        ): View? {

            if (context == null) {
                return null
            }


            var view: View? = null
            // Compared with the fully qualified class name, so only layout tags written with the
            // full package path are replaced.
            if (TextUtils.equals(VideoControllerView::class.java.name, name)) {
                view = CantoneseVideoControllerView(context, attrs)
                // Only the controller gets this tag; the error view is swapped without one, so
                // hasCantoneseTag is false for it.
                view.setTag(R.id.cantonese_video_player, VOD_TAG)
            }

            if (TextUtils.equals(VideoErrorView::class.java.name, name)) {
                view = CantoneseVideoErrorView(context, attrs)

            }
            return view
        }

        // view.setTag
        fun hasCantoneseTag(view: View?): Boolean {
            if (view == null) {
                return false
            }
            return view.getTag(R.id.cantonese_video_player) != null
        }

        /**
         * The tag check looks only at the view itself, while isCantoneseView also walks up through
         * parents.
         */
        fun isCantonese(view: View?): Boolean {
            return isCantoneseView(view) || hasCantoneseTag(view)
        }
    }

    override fun onCreateView(parent: View?, name: String, context: Context, attrs: AttributeSet): View? {
        val view = createCantoneseView(parent, name, context, attrs)
        // The delegate fallback keeps AppCompat's widget substitution for every other tag. With a
        // null activity the result is null, and LayoutInflater then creates the view itself.
        return view ?: activity?.delegate?.createView(parent, name, context, attrs)
    }

    /**
     * The single-Factory form has no parent, so null is passed on to both steps.
     */
    override fun onCreateView(name: String, context: Context, attrs: AttributeSet): View? {
        val view = createCantoneseView(null, name, context, attrs)
        return view ?: activity?.delegate?.createView(null, name, context, attrs)
    }
}
