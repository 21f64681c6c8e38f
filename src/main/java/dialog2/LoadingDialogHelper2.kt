/*
 * Wraps a non-cancelable loading Dialog that is built once, when the helper is constructed. The
 * tip text sits on a translucent rounded background above an image whose drawable may animate.
 * show and dismiss first check whether the dialog is showing, so a repeated call does nothing, and
 * they start or stop the animation along with the dialog.
 */
package dialog2

import android.app.Dialog
import android.content.Context
import android.graphics.Color
import android.graphics.drawable.AnimationDrawable
import android.view.LayoutInflater
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView
import app.common2.DrawableUtil
import com.veldato.maiduidui.R

class LoadingDialogHelper2(context: Context) {

    private var loadingImage: ImageView? = null
    private var tipText: TextView? = null
    private var dialog: Dialog? = null
    val context: Context = context

    /**
     * context is declared above this block, so it is already set when createDialog reads it.
     * createDialog also fills loadingImage and tipText as a side effect.
     */
    init {
        dialog = createDialog()
    }

    fun createDialog(): Dialog {
        val inflater = LayoutInflater.from(context)
        val view =
            inflater.inflate(R.layout.dialog_loading_reward_video, null)

        // Initialize loading image
        loadingImage = view.findViewById<ImageView>(R.id.ivLoading)

        // Initialize tip text
        tipText = view.findViewById<TextView>(R.id.tipTextView)
        tipText?.text = context.getString(R.string.mdd_loading1)

        // ARGB black with alpha 0x99, about 60% opaque, used as both stroke and fill so the border
        // matches the fill.
        val backgroundColor = Color.parseColor("#99000000");
        val backgroundShape = DrawableUtil.createStrokedRoundedSolidColors(
            tipText?.context,
            backgroundColor,
            backgroundColor,
            1f, 30f
        );
        DrawableUtil.setBackground(tipText, backgroundShape)

        val dialog = Dialog(context, R.style.LoadingTheme)

        // Set dialog properties
        dialog.setCancelable(false)
        dialog.setCanceledOnTouchOutside(false)
        // -1 for both width and height is MATCH_PARENT, so the inflated view fills the dialog
        // window.
        dialog.setContentView(view, RelativeLayout.LayoutParams(-1, -1))

        return dialog
    }

    fun dismiss() {
        if (dialog != null && dialog!!.isShowing()) {
            if (loadingImage?.getDrawable() is AnimationDrawable) {
                (loadingImage?.getDrawable() as AnimationDrawable).stop()
            }
            dialog!!.dismiss()
        }
    }

    fun show() {
        if ((dialog != null) && !dialog!!.isShowing()) {
            if (loadingImage?.getDrawable() is AnimationDrawable) {
                (loadingImage?.getDrawable() as AnimationDrawable).start()
            }
            dialog!!.show()
        }
    }

    /**
     * This does not turn on cancel-by-touching-outside, which createDialog left off.
     */
    fun setCancelable(cancelable: Boolean) {
        dialog?.setCancelable(cancelable)
    }
}
