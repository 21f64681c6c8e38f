/*
 * Base for tablet login dialog fragments that sign in with a Douyin authorization code. A subclass
 * passes the code to notifyFetchDyAuthCode, which asks LoginViewModel for the Douyin user info.
 * The observer copies that info into the shared ThirdPartyLoginHelper and then requests a
 * third-party login by open id. Subclasses handle the login result through LoginObserver.
 * onViewCreated must run first, because it creates the view model and registers the observer.
 */
package com.veldato.maiduidui.fragment.login

import android.os.Bundle
import android.view.View
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProviders
import com.veldato.maiduidui.activity.login.TabletLoginDialogActivity
import com.veldato.maiduidui.base.BaseFragment
import com.veldato.maiduidui.http.model.GetDouYinUserInfoModel
import com.veldato.maiduidui.http.params.GetDouYinUserInfoParam
import com.veldato.maiduidui.http.params.ThirdLoginParam
import com.veldato.maiduidui.libs.repository.remote.Status
import com.veldato.maiduidui.model.User
import com.veldato.maiduidui.viewmodel.LoginViewModel
import app.network.Resource
import app.account.ThirdPartyLoginHelper

abstract class TabletLoginDialogBaseFragment : BaseFragment() {

    /**
     * Stays null until onViewCreated, so earlier calls to notifyFetchDyAuthCode are silently
     * dropped.
     */
    var loginViewModel: LoginViewModel? = null

    val loginController = ThirdPartyLoginHelper()

    /**
     * A null or empty code sends no request; any result arrives in mGetDouYinUserInfoObserver.
     */
    fun notifyFetchDyAuthCode(code: String?) {
        if (code.isNullOrEmpty()) {
            return
        }
        loginViewModel?.getGetDouYinUserInfo(GetDouYinUserInfoParam(code))
    }

    /**
     * The loading dialog shows only for LOADING and is hidden for every other status. The
     * third-party user info is filled before login so that a later phone-binding step can reuse
     * it. This observer does not handle the login result itself.
     */
    private val mGetDouYinUserInfoObserver = Observer<Resource<GetDouYinUserInfoModel>> { listRes ->
        listRes?.let {
            if (it.status == Status.LOADING) {
                showLoadingDialog()
            } else {
                hideLoadingDialog()
            }
            if (it.status == Status.SUCCESS) {
                val data = it.data
                if (data != null) {
                    val openId = data.open_id
                    // 获取用户信息成功
                    loginController.getThirdUserInfo().apply {
                        loginType = this@TabletLoginDialogBaseFragment.getLoginType()
                        setUid(data.open_id)
                        name = data.nickname
                        iconurl = data.avatar
                        // Gender 1 maps to "男" and 2 to "女"; any other value, such as 0, becomes
                        // an empty string.
                        when (data.gender) {
                            1 -> {
                                gender = "男"
                            }
                            2 -> {
                                gender = "女"
                            }
                            else -> {
                                gender = ""
                            }
                        }
                    }

                    // 登录
                    ThirdLoginParam().apply {
                        type = 3
                        douyinOpenId = openId
                    }.run {
                        loginViewModel?.setThirdLogin(this)
                    }
                } else {
                    toastShort("获取抖音用户信息失败")
                }
            } else if (it.status == Status.ERROR) {
                toastShort(it.message)
            }
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // init douyin result
        loginViewModel = ViewModelProviders.of(this).get(LoginViewModel::class.java)
        // The observer is bound to the view lifecycle, so results stop arriving once the view is
        // destroyed.
        loginViewModel?.getGetDouYinUserInfoResults()?.observe(viewLifecycleOwner, mGetDouYinUserInfoObserver)

        val bundle = arguments
        // Missing arguments or missing keys become empty strings, never null.
        val string = bundle?.getString("INTENT_KEY_IN_TITLE") ?: ""
        loginController.setTitle(string)
        val string2 = bundle?.getString("INTENT_KEY_IN_CATEGORY") ?: ""
        loginController.setCategory(string2)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
    }

    /**
     * Open so that subclasses can supply their own type, which the Douyin observer copies into the
     * third-party user info.
     */
    open fun getLoginType(): Int {
        return loginController.getLoginType()
    }

    open fun setLoginType(loginType: Int) {
        loginController.setLoginType(loginType)
    }

    open fun handleCloseClick(): Boolean {
        return false
    }

    /**
     * Subclasses supply the success and error callbacks, while the loading dialog, helper
     * notifications and phone-binding switch are shared here.
     */
    abstract inner class LoginObserver : Observer<Resource<User>> {

        abstract fun onLoginError(userRes: Resource<User>?)
        abstract fun onLoginSucceed(userRes: Resource<User>?, data: User)
        override fun onChanged(userRes: Resource<User>?) {
            userRes?.let {
                try {
                    // If the fragment is detached, the method returns without touching the dialog
                    // or any callback.
                    val activity: FragmentActivity = activity ?: return
                    val status = it.status
                    val data = it.data
                    if (status == Status.LOADING) {
                        showLoadingDialog()
                    } else {
                        hideLoadingDialog()
                    }
                    if (status == Status.SUCCESS) {
                        if (data != null) {
                            // The subclass callback runs before the helper's onRegisterResult.
                            onLoginSucceed(it, data)
                            loginController.onRegisterResult(activity, data)
                        } else {
                            onLoginError(it)
                        }
                    } else if (status == Status.ERROR) {
                        // Code 201 passes the stored third-party info to the host activity so it
                        // switches to phone binding, and onLoginError is not called. Under any
                        // other host activity nothing happens.
                        if (it.code == 201) {
                            val dialog = activity
                            if (dialog is TabletLoginDialogActivity?) {
                                val tabletThirdLoginDialog: TabletLoginDialogActivity = dialog
                                tabletThirdLoginDialog.changeToBindingPhone(loginController.getThirdUserInfo())
                            }
                        } else {
                            onLoginError(it)
                            loginController.onLoginResultDefault(activity, it)
                        }
                    }
                } catch (e: java.lang.Exception) {
                    // Any exception, including one thrown by a subclass callback, is reported as
                    // onLoginError(null), so implementations must accept null.
                    onLoginError(null)
                }
            }
        }
    }
}
