/*
 * Extends LoadingDialog with its own dialog, dialog2, which holds an SVGAImageView resized to
 * 120dp square and a tip text. show resets the image and loads "cantonese_loading.svga" through
 * SvgaImageCache, applies the message, dims the window and shows the dialog. dismiss hides the
 * dialog and resets the image again, tagging the view so the two states can be told apart. The
 * default tip in tipInfo is written into the text once at creation, and after that it is used only
 * by showDefault.
 */
package app.dialog2

import android.app.Dialog
import android.content.Context
import android.graphics.Color
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.WindowManager
import android.widget.RelativeLayout
import android.widget.TextView
import app.dialog.LoadingDialog
import app.util5.DisplayUtils
import app.util5.SvgaImageCache
import com.opensource.svgaplayer.SVGAImageView
import com.veldato.maiduidui.R
import com.veldato.maiduidui.common.R as CommonR

// for SVGA
class SvgaLoadingDialog(context: Context?) : LoadingDialog(context) {
    /**
     * Every override in this class works on this dialog, which is assigned once by the init block.
     */
    private val dialog2: Dialog?
    private var loadingImage: SVGAImageView? = null
    private var tipText2: TextView? = null
    /**
     * This value must be set before createDialog runs, because the tip text is filled from it at
     * creation.
     */
    private var tipInfo = "批卷中..."

    override fun createDialog(): Dialog {
        // 加载自定义布局
        val view: View? =
            LayoutInflater.from(context).inflate(R.layout.dialog_mdd_loading, null)

        // 获取布局中的控件
        loadingImage = view!!.findViewById<SVGAImageView?>(CommonR.id.loading_imageview)
        if (loadingImage != null) {
            // The cast requires the image's parent in dialog_mdd_loading to be a RelativeLayout,
            // and any other parent throws ClassCastException.
            val layoutParams = loadingImage!!.getLayoutParams() as RelativeLayout.LayoutParams
            // Width and height are both set to 120dp, converted to pixels for the current display.
            layoutParams.width = DisplayUtils.dpToPxCompat(
                context, 120f
            )
            layoutParams.height = DisplayUtils.dpToPxCompat(
                context, 120f
            )
            loadingImage!!.setLayoutParams(layoutParams)
        }
        tipText2 = view.findViewById<TextView?>(CommonR.id.tipTextView)
        tipText2?.setText(tipInfo)
        tipText2?.setTextSize(14f)
        // The text is white at alpha e6 of ff, which is nearly opaque.
        tipText2?.setTextColor(Color.parseColor("#e6ffffff"))
        if (tipText2 != null) {
            val layoutParams = tipText2!!.getLayoutParams() as RelativeLayout.LayoutParams
            // This clears whatever top margin the layout gave the tip text.
            layoutParams.topMargin = 0
            tipText2!!.setLayoutParams(layoutParams)
        }

        // 创建 Dialog
        val dialog = Dialog(
            context!!,
            CommonR.style.LoadingTheme
        )
        dialog.setCancelable(false)
        dialog.setCanceledOnTouchOutside(false)
        dialog.setContentView(
            view, RelativeLayout.LayoutParams(
                RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT
            )
        )

        return dialog
    }

    override fun dismiss() {
        // The image is reset even when the dialog was not showing, so dismiss always leaves the
        // view empty.
        if (dialog2 != null && dialog2.isShowing()) {
            dialog2.dismiss()
        }
        if (loadingImage != null) {
            // The tag is set to true here and back to false in show, which marks whether the view
            // should be playing.
            loadingImage!!.setTag(CommonR.id.svg_stop_paly, true)
            loadingImage!!.D(true)
            loadingImage!!.m()
            loadingImage!!.setImageDrawable(null)
        }
    }

    override fun show(message: String) {
        // Because the reset and load run before the isShowing check, calling show on a visible
        // dialog reloads the animation from the start.
        if (loadingImage != null) {
            loadingImage!!.D(true)
            loadingImage!!.m()
            loadingImage!!.setImageDrawable(null)
            loadingImage!!.setTag(CommonR.id.svg_stop_paly, false)
            SvgaImageCache.getInstance()
                .loadSvgaNoCallback(context, loadingImage, "cantonese_loading.svga", true)
        }

        // An empty message keeps whatever text is currently shown.
        if (!TextUtils.isEmpty(message)) {
            tipText2?.setText(message)
        }
        // A dim amount of 0.6 is written into the window attributes just before the first show
        // while hidden.
        if (dialog2 != null && !dialog2.isShowing()) {
            val window = dialog2.getWindow()
            var attributes: WindowManager.LayoutParams? = null
            if (window != null) {
                attributes = window.getAttributes()
            }
            if (attributes != null) {
                attributes.dimAmount = 0.6f
            }
            dialog2.show()
        }
    }

    override fun setCancelable(cancelable: Boolean) {
        if (dialog2 != null) {
            dialog2.setCancelable(cancelable)
        }
    }

    /**
     * This only stores the text, so the visible tip changes at the next showDefault and not
     * immediately.
     */
    override fun setDefaultTip(defTipInfo: String) {
        tipInfo = defTipInfo
    }

    /**
     * The visible text changes at once, but tipInfo is left untouched, so showDefault later
     * restores the stored default.
     */
    override fun setTipText(defTipInfo: String) {
        tipText2?.setText(defTipInfo)
    }

    override fun showDefault() {
        show(tipInfo)
    }

    // 在默认提示文字初始化之后再创建对话框
    init {
        // Kotlin runs property initializers and init blocks in source order, so placing this block
        // last ensures tipInfo is no longer null when createDialog reads it.
        this.dialog2 = createDialog()
    }
}
