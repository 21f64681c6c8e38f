/*
 * Gives a MddBaseDialogFragment an empty, overridable hook for each lifecycle stage, so subclasses
 * override only the stages they need.
 */
package ui.dialog

import com.veldato.maiduidui.lib.ui.dialog.base.MddBaseDialogFragment

open class DialogLifecycleCallback {

    open fun onCreate(dialog: MddBaseDialogFragment) {

    }

    open fun onStart(dialog: MddBaseDialogFragment) {

    }

    open fun onResume(dialog: MddBaseDialogFragment) {

    }

    open fun onPause(dialog: MddBaseDialogFragment) {

    }

    open fun onStop(dialog: MddBaseDialogFragment) {

    }

    open fun onDestroy(dialog: MddBaseDialogFragment) {

    }

}
