/*
 * Keeps a dialog in step with skin changes: attachSkin registers an observer on the context's
 * SkinPage that re-skins the dialog's root view, and detachSkin unregisters it.
 */
package com.veldato.maiduidui.common.util

import android.content.Context
import android.view.View
import androidx.lifecycle.Observer
import app.skin2.SkinPageProvider
import com.veldato.maiduidui.libs.skin_loader.loader.SkinPage

class MddDialogSkinCompat(dialog: DialogViewProvider) {

    private var skinPage: SkinPage? = null
    /**
     * A single lazily created instance, so detachSkin removes the same observer that attachSkin
     * registered.
     */
    private val skinObserver: Observer<Int> by lazy {
        Observer {
            skinPage?.refreshSkin(dialog.dialogRootView)
        }
    }

    /**
     * Returns true only for a SkinPageProvider context; for any other context nothing is
     * registered.
     */
    fun attachSkin(context: Context?): Boolean {
        if (context == null) {
            return false
        }
        if (context is SkinPageProvider) {
            skinPage = context.skinPage
            skinPage?.let { it.observeSkinChange(it.activity, skinObserver) }
            return true
        }
        return false
    }

    /**
     * Does nothing if attachSkin never found a SkinPage.
     */
    fun detachSkin() {
        skinPage?.removeSkinChangeObserver(skinObserver)
    }

    interface DialogViewProvider {
        val dialogRootView: View?
    }
}
