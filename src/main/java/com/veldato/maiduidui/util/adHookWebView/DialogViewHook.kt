/*
 * Scans every window root view the process holds and passes each one that is not a base
 * application window to the listener. The scan reads WindowManagerGlobal's view list through
 * reflection. If any step fails, it falls back to the activity's decor view.
 */
package com.veldato.maiduidui.util.adHookWebView

import android.app.Activity
import android.view.View
import android.view.WindowManager

/**
 * 弹窗视图处理模块
 *
 * 通过反射读取 WindowManagerGlobal.mViews,对每个 windowType != 1(非 TYPE_BASE_APPLICATION) 的窗口
 * 根视图抛 onDialogView,由调用者自行处理。
 */
object DialogViewHook {

    private const val TAG = "MddWebViewHook-Dialog"

    /** 是否启用扫描 */
    var enabled: Boolean = true

    /** 弹窗监听 */
    var listener: DialogViewListener? = null

    /** 检查一个 View 是否为非 TYPE_BASE_APPLICATION 类型窗口 */
    fun isDialogWindow(view: View): Boolean {
        val lp = view.layoutParams
        // A view whose layout params are not WindowManager.LayoutParams is never treated as a
        // dialog, whatever its type.
        return lp is WindowManager.LayoutParams && lp.type != WindowManager.LayoutParams.TYPE_BASE_APPLICATION
    }

    /**
     * 扫描所有已加载 window 的 rootView,通知监听者。
     *
     * @param activity 用于回退时获取 window.decorView
     */
    fun hookWindowViews(activity: Activity) {
        if (!enabled) return
        try {
            // Any failure here, such as a missing class, method or field or a failed cast, is
            // caught below.
            val wmg = Class.forName("android.view.WindowManagerGlobal")
            val instance = wmg.getMethod("getInstance").invoke(null)
            val viewsField = wmg.getDeclaredField("mViews")
            viewsField.isAccessible = true
            @Suppress("UNCHECKED_CAST")
            val views = viewsField.get(instance) as List<View>
            for (dialogView in views) {
                // Each entry's root view goes through the same dialog check, so a non-root entry
                // is judged by its window's root.
                val root = dialogView.rootView ?: continue
                handleView(root)
            }
        } catch (e: Throwable) {
            // The fallback checks only this activity's own decor view.
            activity.window?.decorView?.let { handleView(it) }
        }
    }

    private fun handleView(view: View) {
        if (isDialogWindow(view)) {
            notifyListener(view)
        }
    }

    private fun notifyListener(view: View) {
        listener?.onDialogView(view)
    }

    /** 弹窗监听 */
    interface DialogViewListener {
        fun onDialogView(view: View)
    }
}
