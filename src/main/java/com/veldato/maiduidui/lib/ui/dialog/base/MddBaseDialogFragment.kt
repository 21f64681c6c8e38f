/*
 * Base for dialogs shown through the builder. It reads the style and content infos from its
 * arguments in onCreate. It then lets a subclass inflate the content through contentView, using an
 * inflater that may be switched into a forced night mode. In onViewCreated it applies size,
 * gravity, dim, background, animation and cancelability to the window. A callback set before
 * showing hears of cancels made through hideDialog and is dropped when the view is destroyed.
 */
package com.veldato.maiduidui.lib.ui.dialog.base

import android.content.Context
import android.content.MutableContextWrapper
import android.content.res.Configuration
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentManager
import dialog.DialogCallbacks
import com.veldato.maiduidui.lib.ui.R
import com.veldato.maiduidui.lib.ui.dialog.DialogBaseInfo
import com.veldato.maiduidui.lib.ui.dialog.DialogExtrasInfo
import util.isOpenNightMode

abstract class MddBaseDialogFragment : DialogFragment() {

    /**
     * 设置Dialog外观
     */
    val window get() = dialog?.window
    /**
     * Both infos come from the arguments in onCreate and stay null when the key is missing or
     * holds another type. In that case initParams changes nothing.
     */
    var baseInfo: DialogBaseInfo? = null
    var dataInfo: DialogExtrasInfo? = null
    var mDialogCallback: DialogCallbacks? = null


    /**
     * Dialog隐藏
     */
    fun hideDialog() {
        // Inside apply the receiver is the Dialog, so dismiss() is the Dialog's. The isShowing
        // check means a second call reports no further cancel.
        dialog?.apply {
            if (isShowing) {
                dismiss()
                mDialogCallback?.onDialogCancel(this@MddBaseDialogFragment)
            }
        }
    }


    override fun onCreate(savedInstanceState: Bundle?) {
        //去掉默认样式
        setStyle(STYLE_NO_TITLE, R.style.MddBaseDialog)
        // setStyle runs first so the no-title style and theme are in place before the dialog is
        // built.
        super.onCreate(savedInstanceState)
        baseInfo = arguments?.getSerializable("BASE_DATA") as? DialogBaseInfo
        dataInfo = arguments?.getSerializable("EXTRA_DATA") as? DialogExtrasInfo
    }


    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return contentView(wrapNightModeInflater(inflater), container, savedInstanceState)
    }

    /**
     * 包装inflater
     */
    private fun wrapNightModeInflater(inflater: LayoutInflater): LayoutInflater {
        // A null forceNightMode becomes 0, which matches neither case below, so the inflater comes
        // back unchanged. A missing context also returns it unchanged.
        val nightMode = baseInfo?.forceNightMode ?: 0
        val themedContext = context ?: return inflater
        // YES and MASK equals YES, so this holds only when night is forced while the host is not
        // in night mode, as isOpenNightMode reports. noModeCanIn is the mirror case for forced day
        // mode.
        val yesModeCanIn = nightMode != 0 && nightMode == Configuration.UI_MODE_NIGHT_YES and Configuration.UI_MODE_NIGHT_MASK && !themedContext.isOpenNightMode()
        val noModeCanIn = nightMode != 0 && nightMode == Configuration.UI_MODE_NIGHT_NO and Configuration.UI_MODE_NIGHT_MASK && themedContext.isOpenNightMode()
        return if (yesModeCanIn || noModeCanIn) {
            val modeWrapContext = MutableContextWrapper(themedContext)
            val nightModeConfiguration = Configuration(themedContext.resources.configuration).apply {
                // Only the night bits are replaced. For example, a host uiMode of 0x11 (normal
                // type, night no) with night forced gives 0x20 or 0x01 = 0x21.
                uiMode = nightMode or (uiMode and Configuration.UI_MODE_NIGHT_MASK.inv())
            }
            // A configuration context has its own Resources, so the host's shared Resources keep
            // their mode; the host theme is copied so the layout's theme attributes still resolve.
            val configurationContext = themedContext.createConfigurationContext(nightModeConfiguration)
            configurationContext.theme.setTo(themedContext.theme)
            modeWrapContext.setBaseContext(configurationContext)
            // The wrapper's base is now the configuration context, and the cloned inflater
            // inflates through it while the original inflater stays as it was.
            inflater.cloneInContext(modeWrapContext)
        } else inflater
    }


    /**
     * 初始化UI
     */
    abstract fun contentView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View

    override fun onDestroyView() {
        super.onDestroyView()
        // A reused instance loses its callback here, so it must be set again before the next show.
        // showIn does this when its builder has one.
        mDialogCallback = null
    }


    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Runs after the dialog exists, so the window is available.
        initParams()
    }

    /**
     * 初始化dialog的样式
     */
    private fun initParams() {
        baseInfo?.let { params ->
            if (params.isBgTransparent) {
                // A transparent background wins over drawableResource. A drawableResource of -1
                // keeps the style's background.
                window?.setBackgroundDrawableResource(android.R.color.transparent)
            } else if (params.drawableResource != -1) {
                window?.setBackgroundDrawableResource(params.drawableResource)
            }
            window?.decorView?.setPadding(0, 0, 0, 0)

            window?.attributes?.apply {
                width = params.width
                height = params.height
                gravity = params.gravity
                dimAmount = params.dimAmount
            }?.let {
                // The edited params are assigned back because changes to the attributes object
                // take effect only through Window.setAttributes.
                window?.attributes = it
            }
            // 配置动画
            if (params.animationsResId != -1) {
                window?.setWindowAnimations(params.animationsResId)
            }
            // 配置遮罩层
            isCancelable = params.isDismissOnTouchOutside
        }
    }


    override fun onAttach(context: Context) {
        super.onAttach(context)
    }

    override fun onStart() {
        super.onStart()
    }

    /**
     * @param dialogCallback dialog返回处理事件
     */
    fun setCallback(dialogCallback: DialogCallbacks) {
        mDialogCallback = dialogCallback
    }

    /**
     * @param tag Fragment 的 tag
     */
    fun showDialog(fragmentManager: FragmentManager?, tag: String? = "") {
        // A null manager shows nothing and gives no error. The tag defaults to an empty string.
        if (fragmentManager != null) {
            super.show(fragmentManager, tag)
        }
    }
}
