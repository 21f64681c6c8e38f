/*
 * Builds one non-cancelable, full-screen loading dialog in the constructor from an inflated layout
 * that holds an image and a tip text on a rounded translucent background. show and dismiss both
 * act on that one stored dialog. Each one also starts or stops the image's drawable when it is an
 * AnimationDrawable, so the animation only runs while the dialog is visible. Both calls do nothing
 * when the dialog is already in the requested state.
 */
package app.dialog2

import android.app.Dialog
import android.content.Context
import android.graphics.Color
import android.graphics.drawable.AnimationDrawable
import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView
import app.util5.DrawableUtils
import com.veldato.maiduidui.R

class LoadingDialogHelper2(val context: Context) {
    private var dialog: Dialog? = null
    private var loadingImage: ImageView? = null
    private var tipText: TextView? = null

    init {
        // Building the dialog here ensures loadingImage and tipText are assigned before any show
        // or dismiss call reads them.
        this.dialog = createDialog()
    }

    fun createDialog(): Dialog {
        // 加载自定义布局
        val view: View =
            LayoutInflater.from(context).inflate(R.layout.dialog_loading_reward_video, null)

        // 获取布局中的控件
        loadingImage = view.findViewById(R.id.ivLoading)
        tipText = view.findViewById(R.id.tipTextView)
        tipText?.text = context.getString(R.string.mdd_loading1)
        val backgroundCol = Color.parseColor("#99000000") // 半透明黑色背景
        // The same colour is passed for both colour arguments, so the text background is one
        // translucent black tone.
        DrawableUtils.applyBackground(tipText, DrawableUtils.strokedRoundedColored(tipText?.context, backgroundCol, backgroundCol, 1f, 30f))

        // 创建 Dialog
        val dialog = Dialog(context, R.style.LoadingTheme)
        // With both flags false, neither the back key nor an outside touch closes the dialog, and
        // only dismiss hides it.
        dialog.setCancelable(false)
        dialog.setCanceledOnTouchOutside(false)
        dialog.setContentView(view, RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT))

        return dialog
    }

    fun dismiss() {
        // The check makes repeated dismiss calls harmless, and the animation is only stopped when
        // the dialog was actually showing.
        if (dialog != null && dialog!!.isShowing) {
            if (loadingImage != null && loadingImage!!.drawable != null) {
                val drawable = loadingImage!!.drawable
                // Only frame animations are started or stopped, and any other drawable type is
                // left as it is.
                if (drawable is AnimationDrawable) {
                    drawable.stop()
                }
            }
            dialog!!.dismiss()
        }
    }

    fun show() {
        // Because of this check, calling show while the dialog is visible neither restarts the
        // animation nor shows it again.
        if (dialog != null && !dialog!!.isShowing) {
            // 启动加载动画
            if (loadingImage != null && loadingImage!!.drawable != null) {
                val drawable = loadingImage!!.drawable
                if (drawable is AnimationDrawable) {
                    drawable.start()
                }
            }
            dialog!!.show()
        }
    }

    /**
     * Only the back-key behaviour changes, and outside touches stay disabled as set in
     * createDialog.
     */
    fun setCancelable(cancelable: Boolean) {
        if (this.dialog != null) {
            dialog!!.setCancelable(cancelable)
        }
    }
}
