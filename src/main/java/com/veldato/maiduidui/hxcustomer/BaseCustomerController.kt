/*
 * Runs the login steps needed before a customer-service chat can open. When the token repository
 * emits a successful resource, the SDK connection opens first. The token's username and access
 * token then log in. Only after that is the resource data filled with the caller's arguments and
 * passed to startChat. Implementers supply startChat, onProgress and onError. Failures during
 * token fetch, connect or login all go to onError, while only the login step forwards progress.
 */
package com.veldato.maiduidui.hxcustomer

import android.content.Context
import com.hyphenate.helpdesk.callback.Callback
import com.veldato.maiduidui.http.model.HxCustomerTokenModel
import com.veldato.maiduidui.libs.repository.remote.Status
import com.veldato.maiduidui.util.UserSession
import dm.HxManager
import app.repository.HxTokenRepository

/**
 * 联系客服需要登录环信
 */
interface BaseCustomerController {

    companion object {
        const val ZERO = "0"
        const val ONE = "1"
    }

    fun startChat(context: Context?, model: HxCustomerTokenModel?) //启动客服聊天页面

    fun onProgress(code: Int, message: String?) //登录环信进度

    fun onError(code: Int, message: String?) //登录环信发生错误

    fun loginToHx(repository: HxTokenRepository, context: Context?, skillGroup: String?, yhUuid: String?) {
        // Runs on every emitted resource; a status other than SUCCESS or ERROR does nothing.
        repository.hxToken.observeForever { resource ->
            val status = resource.status
            if (status === Status.SUCCESS) {
                HxManager.connect(object : Callback {
                    override fun onSuccess() {
                        // Login must wait for a successful connect, so it is nested in the connect
                        // callback.
                        HxManager.loginWithToken(resource.data?.username, resource.data?.accessToken, object : Callback {
                            override fun onError(code: Int, message: String?) {
                                this@BaseCustomerController.onError(code, message)
                            }

                            override fun onSuccess() {
                                // The token model is changed in place, so startChat gets token
                                // data, skill group, user id and nickname in one object.
                                resource.data?.skillGroup = skillGroup
                                resource.data?.yhUuid = yhUuid
                                // Falls back to an empty string when there is no logged-in user or
                                // no nickname.
                                resource.data?.mddNickName = UserSession.getInstance().user?.nickName ?: ""
                                startChat(context, resource.data)
                            }

                            override fun onProgress(progress: Int, status: String?) {
                                this@BaseCustomerController.onProgress(progress, status)
                            }
                        })
                    }

                    override fun onError(code: Int, message: String?) {
                        this@BaseCustomerController.onError(code, message)
                    }

                    // Connection progress is discarded; only login progress reaches onProgress.
                    override fun onProgress(progress: Int, status: String?) {}
                })
            } else if (status === Status.ERROR) {
                // A failed token fetch reports code -1 with a fixed message rather than the
                // repository's own error.
                onError(-1, "堆在很忙")
            }
        }
    }
}
