/*
 * Collects dialog settings through a chained builder and shows them in a DialogFragment. Window
 * choices such as size, gravity, dim, animation, cancel and night mode go into a DialogBaseInfo,
 * and texts and button labels go into a DialogExtrasInfo. An optional Serializable payload is kept
 * apart. showIn packs all three into the fragment's arguments under BASE_DATA, EXTRA_DATA and
 * EXTRA_ORDER before showing it, so the fragment can read them in onCreate. When no custom
 * fragment was given, a TextCustomDialog is used and kept, so a later showIn on the same builder
 * targets that same instance.
 */
package com.veldato.maiduidui.lib.ui.dialog

import android.content.Context
import android.content.res.Configuration
import android.os.Bundle
import android.view.Gravity
import androidx.fragment.app.FragmentActivity
import androidx.fragment.app.FragmentManager
import dialog.DialogCallbacks
import com.veldato.maiduidui.lib.ui.dialog.base.MddBaseDialogFragment
import com.veldato.maiduidui.lib.ui.dialog.custom.TextCustomDialog
import java.io.Serializable

object MddDialog {

    @JvmStatic
    fun builder(context: Context?): Builder {
        return Builder(context)
    }

    class Builder(val context: Context?) {
        /**
         * Created on first use. showIn always reads both infos, so both are always in the bundle,
         * holding defaults if no setter ran.
         */
        val dialogBaseInfo: DialogBaseInfo by lazy { DialogBaseInfo() }
        val dialogExtrasInfo: DialogExtrasInfo by lazy { DialogExtrasInfo() }
        private var callback: DialogCallbacks? = null
        private var extraOrder: Serializable? = null

        /**
         * 自定义dialog UI场景
         */
        private var dialogFragment: MddBaseDialogFragment? = null

        /**
         * common dialog UI
         * 使用此 [MddDialog] 默认自带的UI
         * 使用此CommonDialog 需通过 [Builder.callback] 接收回调处理业务逻辑
         */
        fun show(): MddBaseDialogFragment? {
            // Only a FragmentActivity has a support FragmentManager. Any other context, or a null
            // one, shows nothing and returns null.
            return if (context is FragmentActivity) showIn(context.supportFragmentManager) else null
        }

        /**
         * 自定义UI
         * 使用此 [MddDialog] 需得继承 [MddBaseDialogFragment]
         * 实现 [MddBaseDialogFragment.contentView] 提供自定义的UI
         * 实现 [MddBaseDialogFragment.onViewCreated] 处理View逻辑
         */
        fun showIn(manager: FragmentManager): MddBaseDialogFragment? {
            val bundle = Bundle().apply {
                putSerializable("BASE_DATA", dialogBaseInfo)
                putSerializable("EXTRA_DATA", dialogExtrasInfo)
                if (extraOrder != null) {
                    putSerializable("EXTRA_ORDER", extraOrder)
                }
            }
            // A custom fragment set through dialogFragment(...) is kept. Otherwise the default is
            // created once and then remembered in this builder.
            if (dialogFragment == null) {
                dialogFragment = TextCustomDialog()
            }
            // A null builder callback leaves whatever callback the fragment already holds. The
            // arguments must be set before showDialog so the fragment's onCreate finds them.
            callback?.let { dialogFragment?.setCallback(it) }
            dialogFragment?.arguments = bundle
            dialogFragment?.showDialog(manager)
            return dialogFragment
        }

        /**
         * 指定自定义的dialog UI
         */
        fun dialogFragment(dialogFragment: MddBaseDialogFragment?): Builder {
            this.dialogFragment = dialogFragment
            return this
        }

        /**
         * dialog 回调
         */
        fun callback(callback: DialogCallbacks): Builder {
            this.callback = callback
            return this
        }

        fun setCallback(callback: DialogCallbacks?): Builder {
            this.callback = callback
            return this
        }

        /**
         * The chained set* form some callers use: the custom fragment, its size, dim and data (read
         * by the fragment as EXTRA_ORDER); cancelable is the base info's dismiss-on-touch-outside,
         * which the base fragment applies as isCancelable.
         */
        fun setContent(dialogFragment: MddBaseDialogFragment?): Builder = dialogFragment(dialogFragment)

        fun setWidth(width: Int): Builder = width(width)

        fun setHeight(height: Int): Builder = height(height)

        fun setDimAmount(dimAmount: Float): Builder = dimAmount(dimAmount)

        fun setCancelable(cancelable: Boolean): Builder = dismissOnTouchOutside(cancelable)

        fun setData(data: Serializable): Builder = extraOrder(data)

        /**
         * Unlike dialogFragment(...), this returns nothing, so it ends a chain.
         */
        fun setDialogFragment(dialogFragment: MddBaseDialogFragment?) {
            this.dialogFragment = dialogFragment
        }

        /**
         * ===== ===== ===== dialog base info ===== ===== =====
         */
        fun gravity(gravity: Int = Gravity.CENTER): Builder {
            dialogBaseInfo.gravity = gravity
            return this
        }

        fun bgTransparent(bgTransparent: Boolean): Builder {
            dialogBaseInfo.isBgTransparent = bgTransparent
            return this
        }

        /**
         * The value is copied as-is into the window layout params, so a pixel size or the
         * MATCH_PARENT/WRAP_CONTENT constants apply.
         */
        fun width(width: Int): Builder {
            dialogBaseInfo.width = width
            return this
        }

        fun height(height: Int): Builder {
            dialogBaseInfo.height = height
            return this
        }

        fun dimAmount(dimAmount: Float): Builder {
            dialogBaseInfo.dimAmount = dimAmount
            return this
        }

        /**
         * Because this ends up as DialogFragment.isCancelable, false also stops the back key from
         * closing the dialog.
         */
        fun dismissOnTouchOutside(dismissOnTouchOutside: Boolean = true): Builder {
            dialogBaseInfo.isDismissOnTouchOutside = dismissOnTouchOutside
            return this
        }

        fun animationsResId(resId: Int): Builder {
            dialogBaseInfo.animationsResId = resId
            return this
        }

        /**
         * Writes the same field as animationsResId, so whichever of the two runs last wins. The
         * base fragment skips the value -1.
         */
        fun animations(showEnterId: Int): Builder {
            dialogBaseInfo.animationsResId = showEnterId
            return this
        }

        fun forceNightMode(forceNightMode: Boolean): Builder {
            // true stores UI_MODE_NIGHT_YES. false stores null, which the base fragment reads as 0
            // and uses to leave the host's mode unchanged, so this method cannot force day mode.
            dialogBaseInfo.forceNightMode = (if (forceNightMode) Configuration.UI_MODE_NIGHT_YES else null)
            return this
        }

        /**
         * @param title 提示框标题
         */
        fun title(title: String): Builder {
            dialogExtrasInfo.title = title
            return this
        }

        /**
         * @param subTitle 内容文字
         */
        fun message(subTitle: String): Builder {
            dialogExtrasInfo.message = subTitle
            return this
        }

        /**
         * 内容文字对齐方式
         */
        fun contentGravity(gravity: Int): Builder {
            dialogExtrasInfo.contentGravity = (gravity)
            return this
        }

        /**
         * 左边按钮 文字
         */
        fun btnLeft(text: String): Builder {
            dialogExtrasInfo.btnLeft = text
            return this
        }

        /**
         * 中间按钮 文字
         */
        fun btnCenter(text: String): Builder {
            dialogExtrasInfo.btnCenter = text
            return this
        }

        /**
         * 右边按钮 文字
         */
        fun btnRight(text: String): Builder {
            dialogExtrasInfo.btnRight = text
            return this
        }

        /**
         * 额外数据传递
         */
        fun extraOrder(info: Serializable): Builder {
            // The payload goes into the arguments only when set, and a later call replaces it.
            this.extraOrder = info
            return this
        }

        fun getCallback(): DialogCallbacks? {
            return callback
        }

        /**
         * Null until dialogFragment(...) sets one or showIn creates the default TextCustomDialog.
         */
        fun getDialogFragment(): MddBaseDialogFragment? {
            return dialogFragment
        }
    }
}
