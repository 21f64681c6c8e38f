/*
 * Runs one customer-service session tied to a host lifecycle. onCreate reads the skill group and
 * user id from the payload, shows a loading dialog and starts the inherited login flow. The
 * session ends in onDestroy, which runs from the host, after startChat opens the chat, or after
 * onError shows a toast. It dismisses the dialog and clears both the context and dialog
 * references.
 */
package com.veldato.maiduidui.hxcustomer

import app.dialog.LoadingDialog
import android.content.Context
import android.os.Bundle
import com.veldato.maiduidui.base.BaseActivity
import com.veldato.maiduidui.http.model.HxCustomerTokenModel
import dm.HxManager
import app.repository.HxTokenRepository
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.launch
import app.common.Logger
import app.common.toast.ToastUtils
import app.account.LifecycleListener

/**
 *
 * 联系客服-环信
 */
class CustomerController(
        var context: Context?
) : BaseCustomerController, LifecycleListener {

    private var loadingDialog: LoadingDialog? = null

    val repository by lazy { HxTokenRepository() }

    override fun startChat(context: Context?, model: HxCustomerTokenModel?) {
        // A missing model or field becomes an empty nickname and non-VIP.
        HxManager.startChat(context, model?.mddNickName ?: "", model?.isYearVip ?: false, model?.skillGroup, model?.yhUuid)
        // The chat screen is open by now, so the loading dialog and the context reference are
        // released.
        onDestroy()
    }

    override fun onCreate(payload: Bundle?) {
        val skillGroup = payload?.getString("skill_group")
        val yhUuid = payload?.getString("yh_uuid")
        //登陆Dialog
        context?.let {
            //context为BaseActivity时使用其Dialog
            if (it is BaseActivity) {
                // An activity's own dialog is shared, so releaseDialog later dismisses that
                // activity's dialog.
                loadingDialog = it.loadingDialog
            } else if (loadingDialog == null) {
                //否则使用自己创建的Dialog
                loadingDialog = LoadingDialog(it)
                loadingDialog?.setCancelable(true)
            }
            // A failure to show the dialog is only printed, so login still goes ahead.
            try {
                loadingDialog?.showDefault()
            } catch (t: Throwable) {
                t.printStackTrace()
            }
        }
        //登录环信账号
        loginToHx(repository, context, skillGroup, yhUuid)
    }

    override fun onDestroy() {
        releaseDialog()
        context = null
        loadingDialog = null
    }

    override fun onProgress(code: Int, message: String?) {
        Logger.e(TAG, "进度： $code ， 状态：$message")
    }

    override fun onError(code: Int, message: String?) {
        // Runs on the main dispatcher so the toast and dialog dismissal happen on the main thread,
        // whatever thread the SDK callback used.
        MainScope().launch(Dispatchers.Main) {
            ToastUtils.showShortMessage(context, "网络错误，请稍后重试")
            onDestroy()
        }
    }

    fun releaseDialog() {
        try {
            // Errors from dismissing are printed, so cleanup continues to clear the references.
            loadingDialog?.dismiss()
        } catch (t: Throwable) {
            t.printStackTrace()
        }
    }

    companion object {
        const val TAG = "HxCustomerController"
    }
}
