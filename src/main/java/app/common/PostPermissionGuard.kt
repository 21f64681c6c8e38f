/*
 * Decides whether an intent may open either of the two post-composing screens, SendPostActivity or
 * SendVotePostActivity. Visitor sessions are refused with a toast. Third-party-login sessions get
 * a dialog offering phone binding, or a toast when no FragmentActivity can be reached from the
 * context. Any other intent, or any other session, returns true.
 */
package app.common

import android.content.Context
import android.content.Intent
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentActivity
import app.image.placeholder.Toaster
import com.veldato.maiduidui.R
import com.veldato.maiduidui.activity.SendPostActivity
import com.veldato.maiduidui.activity.SendVotePostActivity
import com.veldato.maiduidui.dialog.SimpleDialog
import com.veldato.maiduidui.util.UserSession
import app.navigation.MddRouter

class PostPermissionGuard {

    companion object Checker {
        /**
         * Matching is by the intent component's class name, so an intent without an explicit
         * component always passes. The visitor check returns before the third-party check is
         * reached.
         */
        fun checkPostPermission(context: Context, intent: Intent): Boolean {
            if (UserSession.isVisitorLogin()) {
                if (intent.component?.className == SendPostActivity::class.java.name) {
                    Toaster.showShortToast(context, "${UserSession.getVisitorDefaultNickname()}不可发帖")
                    return false
                } else if (intent.component?.className == SendVotePostActivity::class.java.name) {
                    Toaster.showShortToast(context, "${UserSession.getVisitorDefaultNickname()}不可发帖")
                    return false
                }
            }
            if (UserSession.isThirdLogin() && (intent.component?.className == SendPostActivity::class.java.name ||
                        intent.component?.className == SendVotePostActivity::class.java.name)
            ) {
                (context.findActivity() as? FragmentActivity)?.let {
                    val dialog = SimpleDialog.Builder().apply {
                        setTitle(it.getString(R.string.warm_tips))
                        setMessage(it.getString(R.string.bind_phone_tips_dialog_content))
                        setOkText(it.getString(R.string.bind_phone_tips_dialog_go_bind))
                        setNoText(it.getString(R.string.cancel))
                        setShowCloseButton(true)
                        setOkClickListener(object : SimpleDialog.OnDialogClickListener {
                            override fun onClick(dialog: DialogFragment) {
                                // Only the OK action starts the third-party phone-binding flow.
                                MddRouter.getService().thirdBindingPhone()
                            }
                        })
                    }.build()
                    dialog.show(it.supportFragmentManager)
                } ?: run {
                    Toaster.showShortToast(context, "未绑定手机号码，不允许发帖")
                }
                // Returns false in both the dialog and the toast branch, so the screen is never
                // opened from here for these sessions.
                return false
            }
            return true
        }
    }
}
