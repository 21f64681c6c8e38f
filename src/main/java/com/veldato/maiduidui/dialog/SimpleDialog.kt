/*
 * Shows a centred confirm dialog with a title, a message, confirm and cancel buttons and an
 * optional close icon, all configured through the nested Builder. Builder.build() passes the
 * builder to the private constructor, whose init block copies every setting into the dialog's own
 * fields. When the base class calls bindView, those fields are pushed into the inflated views and
 * the click handlers are wired. Each button runs its listener before dismissing, and the close
 * icon only dismisses.
 */
package com.veldato.maiduidui.dialog

import android.text.TextUtils
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.fragment.app.DialogFragment
import com.veldato.maiduidui.R
import com.veldato.maiduidui.base.MddApplication
import com.veldato.maiduidui.common.dialog.BaseCenterDialog

class SimpleDialog private constructor(builder: Builder) : BaseCenterDialog() {

    /**
     * Filled once from the builder in init and read again only in bindView, so changing the
     * builder after build() has no effect on this dialog.
     */
    private var title: String
    private var message: String
    private var okText: String
    private var noText: String
    private var isCancelOutside: Boolean
    private var isShowCloseButton: Boolean
    private var okClickListener: OnDialogClickListener?
    private var noClickListener: OnDialogClickListener?
    private var titleView: TextView? = null
    private var messageView: TextView? = null
    private var cancelButton: TextView? = null
    private var confirmButton: TextView? = null
    private var closeView: ImageView? = null

    /**
     * Copies the builder's values rather than keeping a reference to it, so one builder can be
     * reused or changed to build further dialogs.
     */
    init {
        this.title = builder.getTitle()
        this.message = builder.getMessage()
        this.okText = builder.getOkText()
        this.noText = builder.getNoText()
        this.isShowCloseButton = builder.isShowCloseButton()
        this.isCancelOutside = builder.isCancelOutside()
        this.okClickListener = builder.getOkClickListener()
        this.noClickListener = builder.getNoClickListener()
    }

    /**
     * Required by the fragment framework to recreate the dialog.
     */
    constructor() : this(Builder())

    /**
     * Opts this dialog into the base class's skin handling.
     */
    override fun isSupportSkin(): Boolean = true

    override fun getLayoutRes(): Int = R.layout.layout_simple_dialog

    /**
     * Looks up each view by id with a nullable result, so a layout missing one of these ids makes
     * that view's later setup do nothing instead of throwing.
     */
    override fun bindView(v: View) {
        titleView = v.findViewById(R.id.title_view)
        messageView = v.findViewById(R.id.message_view)
        cancelButton = v.findViewById(R.id.cancel_button)
        // Runs the cancel listener before dismissing, so the callback gets the dialog while it is
        // still showing.
        cancelButton?.setOnClickListener {
            noClickListener?.onClick(this)
            dismiss()
        }
        confirmButton = v.findViewById(R.id.confirm_button)
        confirmButton?.setOnClickListener {
            okClickListener?.onClick(this)
            dismiss()
        }
        closeView = v.findViewById(R.id.close_view)
        // The close icon has no listener of its own, so closing this way triggers neither
        // callback.
        closeView?.setOnClickListener{
            dismiss()
        }
        titleView?.text = title
        // An empty title hides the whole title view, while an empty message is still set and the
        // message view stays visible.
        titleView?.visibility = if (TextUtils.isEmpty(title)) View.GONE else View.VISIBLE
        messageView?.text = message
        confirmButton?.text = okText
        cancelButton?.text = noText
        // The close icon is hidden unless the builder enabled it, which it does not by default.
        closeView?.visibility = if (isShowCloseButton) View.VISIBLE else View.GONE
    }

    override fun getCancelOutside(): Boolean = isCancelOutside

    /**
     * Appends this instance's hash code to the base tag, so two SimpleDialogs shown at once
     * normally get different tags.
     */
    override fun getFragmentTag(): String = super.getFragmentTag() + this.hashCode()

    /**
     * Setters return Unit, so calls cannot be chained; set each option in its own statement and
     * then call build().
     */
    class Builder {
        private var title: String = ""
        private var message: String = ""
        private var okText: String = ""
        private var noText: String = ""
        private var isShowCloseButton: Boolean = false
        private var isCancelOutside: Boolean = true
        private var okClickListener: OnDialogClickListener? = null
        private var noClickListener: OnDialogClickListener? = null

        // Reads the default button labels from the application's string resources, so
        // MddApplication.app must already be set up before any Builder is created, including the
        // one the no-argument constructor makes.
        init {
            this.okText = MddApplication.app.getString(R.string.ok)
            this.noText = MddApplication.app.getString(R.string.cancel)
            this.isCancelOutside = true
        }

        fun build(): SimpleDialog {
            return SimpleDialog(this)
        }

        fun getMessage(): String {
            return message
        }

        fun getNoClickListener(): OnDialogClickListener? {
            return noClickListener
        }

        fun getNoText(): String {
            return noText
        }

        fun getOkClickListener(): OnDialogClickListener? {
            return okClickListener
        }

        fun getOkText(): String {
            return okText
        }

        fun getTitle(): String {
            return title
        }

        fun isCancelOutside(): Boolean {
            return isCancelOutside
        }

        fun setCancelOutside(cancelOutside: Boolean) {
            isCancelOutside = cancelOutside
        }

        fun setMessage(message: String) {
            this.message = message
        }

        fun setNoClickListener(noClickListener: OnDialogClickListener?) {
            this.noClickListener = noClickListener
        }

        fun setNoText(noText: String) {
            this.noText = noText
        }

        fun setOkClickListener(okClickListener: OnDialogClickListener?) {
            this.okClickListener = okClickListener
        }

        fun setOkText(okText: String) {
            this.okText = okText
        }

        fun setTitle(title: String) {
            this.title = title
        }

        fun isShowCloseButton():Boolean {
            return isShowCloseButton
        }

        fun setShowCloseButton(showCloseButton: Boolean) {
            this.isShowCloseButton = showCloseButton
        }
    }

    /**
     * The dialog passes itself to onClick and then dismisses itself once the callback returns.
     */
    interface OnDialogClickListener {
        fun onClick(dialog: DialogFragment)
    }
}
