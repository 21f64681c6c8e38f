/*
 * Supplies the views a StateLayout shows for its five built-in states. createView inflates one
 * layout per state, and onBindView fills that layout in. Subclasses set tipText and iconRes in
 * their own onBindView and then call this one, which applies the values and clears tipText. Retry
 * and login taps are passed on to callback.
 */
package ui.state

import android.content.Context
import android.graphics.Color
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.animation.Animation
import android.view.animation.LinearInterpolator
import android.view.animation.RotateAnimation
import android.widget.ImageView
import android.widget.TextView

import com.veldato.maiduidui.R
import com.veldato.maiduidui.libs.skin_loader.loader.SkinPage
import com.veldato.maiduidui.view.LoadingStateLayout
import com.veldato.maiduidui.view.StateLayout

open class StateAdapter : StateLayout.StateAdapter() {

    /**
     * Holds the tip for the next bind only, so set it before calling onBindView.
     */
    var tipText: String? = null
    /**
     * No-data text from StateLayout.setEmptyText. Unlike tipText it is kept between binds; state 4
     * shows it when no tipText is set.
     */
    var emptyTip: String? = null
    /**
     * Drawable id for the no-data icon, where -1 keeps the layout's own icon. It is never reset,
     * so it stays across binds.
     */
    var iconRes = -1
    /**
     * Chooses the loading text: when true, the bad-network string is shown instead of the loading
     * one.
     */
    var networkBad = false

    override fun createView(context: Context?, container: ViewGroup?, state: Int): View? {
        // States: 1 loading, 2 network bad, 3 server bad, 4 no data, 5 not logged in
        val layoutId: Int = when (state) {
            1 -> R.layout.view_state_default_loading
            2 -> R.layout.view_state_default_network_bad
            3 -> R.layout.view_state_default_server_bad
            4 -> R.layout.view_state_default_page_data_empty
            5 -> R.layout.view_state_default_no_login
            else -> -1
        }

        // Any other state, such as a custom one, gets null here, so a subclass must inflate it in
        // its own createView.
        return if (layoutId != -1) {
            LayoutInflater.from(context!!).inflate(layoutId, container, false)
        } else null
    }

    override fun onBindView(view: View?, state: Int) {
        when(state) {
            1  -> view?.findViewById<LoadingStateLayout>(R.id.vLoadingStateLayout)?.changeTipText(
                view.context.getString(if (networkBad) {
                R.string.mdd_player_network_bad
            } else {
                R.string.mdd_loadig
            })
            )
            // tipText is cleared after each bind, so a value set for one state does not show
            // when another state is bound later. Here only null is skipped, so an empty string is
            // still applied.
            2, 3 ->  {
                view?.findViewById<ImageView>(R.id.iv_refresh)?.setColorFilter(Color.parseColor("#FF00A9FF"))
                // The listener is set again on every bind and replaces the previous one.
                view?.findViewById<View>(R.id.retry_layout)?.setOnClickListener{
                    // Spin the refresh icon while retrying
                    val rotateAnimation = RotateAnimation(
                        0f, 360f,
                        Animation.RELATIVE_TO_SELF, 0.5f,
                        Animation.RELATIVE_TO_SELF, 0.5f
                    )
                    rotateAnimation.interpolator = LinearInterpolator()
                    rotateAnimation.duration = 300
                    // With repeatCount 1, the 300 ms turn plays twice, so the spin lasts about 600
                    // ms.
                    rotateAnimation.repeatCount = 1
                    view.findViewById<ImageView>(R.id.iv_refresh)?.startAnimation(rotateAnimation)
                    // onRetry is called at once, while the spin is still playing.
                    callback?.onRetry()
                }

                val tvTips = view?.findViewById<TextView>(R.id.tv_tips)
                tipText?.let {
                    tvTips?.text = it
                }
            }
            4 -> {
                val ivIcon = view?.findViewById<ImageView>(R.id.iv_icon)
                if (iconRes != -1) {
                    SkinPage.fromView(ivIcon)?.applySrcSkin(ivIcon, iconRes)
                    ivIcon?.setImageResource(iconRes)
                }

                val tvTips = view?.findViewById<TextView>(R.id.tv_tips)
                // An empty tipText falls back to emptyTip. For example, a null tipText with
                // emptyTip set shows emptyTip, and if both are empty the layout's text stays.
                val text = if (TextUtils.isEmpty(tipText)) emptyTip else tipText
                if (!TextUtils.isEmpty(text)) {
                    tvTips?.text = text
                }
            }
            5 -> {
                val tvTips = view?.findViewById<TextView>(R.id.tv_tips)
                if (!TextUtils.isEmpty(tipText)) {
                    tvTips?.text = tipText
                }
                // A tap on the login button is reported through callback's onEmptyClick.
                view?.findViewById<View>(R.id.tv_login)
                    ?.setOnClickListener {
                        callback?.onEmptyClick()
                    }
            }
        }
        // This runs for every state, unhandled ones included, so a subclass's tipText never lasts
        // past one bind.
        tipText = null

    }
}
