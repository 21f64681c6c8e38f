/*
 * Handles the third-party login route for a user who is logged in and has a linked third-party
 * account. It builds a ThirdUserInfo from the session user, then starts one-key login. The
 * callback then opens either the quick phone binding screen or the code-based binding screen.
 */
package app.route.adapter

import android.content.Context
import com.veldato.maiduidui.log.LogManager
import com.veldato.maiduidui.activity.login.PhoneBindingCodeActivity
import com.veldato.maiduidui.activity.login.PhoneBindingQuickActivity
import com.veldato.maiduidui.libs.router.model.RouteInfo
import com.veldato.maiduidui.model.ThirdUserInfo
import com.veldato.maiduidui.util.UserSession
import app.login.LoginRouter
import router.navigation.NavigationRequest
import routing.RouteHandler

class ThirdLoginCallAdapter : RouteHandler() {

    /**
     * A successful prefetch opens the quick binding screen; otherwise the code-based binding
     * screen opens, and a failure is logged first unless the result code is -9999999.
     */
    private fun handleBindResult(context: Context, thirdUserInfo: ThirdUserInfo, prefetchSuc: Boolean, resultCode: String) {
        if (prefetchSuc) {
            PhoneBindingQuickActivity.start(context, thirdUserInfo, true, "")
        } else {
            //预登陆失败
            if(resultCode != "-9999999"){
                LogManager.addActionLog7(
                    context, "bind_phone_num_page",
                    "direct_login_fail", "getnumfail_$resultCode",
                    "-1", null
                )
            }
            PhoneBindingCodeActivity.start(context, thirdUserInfo, true,"")
        }
    }

    /**
     * The route returns false when any input is missing, when the user is not logged in or has no
     * session user, or when thirdStatus is 0.
     */
    override fun call(context: Context?, routeInfo: RouteInfo?, navigation: NavigationRequest?): Boolean {
        if (context == null) return false
        if (routeInfo == null) return false
        if (navigation == null) return false
        if (!UserSession.isLoggedIn()) return false
        val bean = UserSession.getInstance().user ?: return false
        if (bean.thirdStatus == 0) return false
        val thirdUserInfo = ThirdUserInfo()
        // openType picks the login type and ids: 0 gives loginType 2 with the QQ open id, 1 gives
        // loginType 1 with the WeChat open id and union id, and 3 gives loginType 8 with the
        // Douyin open id. Any other value returns false.
        when (bean.openType) {
            // QQ
            0 -> {
                thirdUserInfo.loginType = 2
                thirdUserInfo.uid = bean.qqOpenId
            }

            // WeChat
            1 -> {
                thirdUserInfo.loginType = 1
                thirdUserInfo.uid = bean.wechatOpenId
                thirdUserInfo.unionId = bean.wechatUnionId
            }

            // Douyin
            3 -> {
                thirdUserInfo.loginType = 8
                thirdUserInfo.uid = bean.douyinOpenId
            }

            else -> {
                return false
            }
        }
        thirdUserInfo.name = bean.nickName
        thirdUserInfo.iconurl = bean.headimgurl
        // sexEnum 1 maps to the male label, and every other value, including unknown ones, maps to
        // the female label.
        thirdUserInfo.gender = if (bean.sexEnum == 1) "男" else "女"
        // The binding screen opens later in the callback, so returning true only means one-key
        // login has started, not that binding has succeeded. The value 2000L is passed to
        // startOneKeyLoginWithId as given.
        LoginRouter.startOneKeyLoginWithId(context, { quick, code ->
            handleBindResult(context, thirdUserInfo, quick, code)
        }, 2000L)
        return true
    }

}
