/*
 * Starts phone binding for a member who is logged in through a third-party account. call builds a
 * ThirdUserInfo from the session user and asks LoginRouter for one-key login. The callback from
 * that login goes to openPhoneBinding, which opens the quick binding page when isQuickLogin is
 * true and the code-entry page otherwise.
 */
package app.route3;

import android.content.Context;

import com.veldato.maiduidui.activity.login.PhoneBindingCodeActivity;
import com.veldato.maiduidui.activity.login.PhoneBindingQuickActivity;
import com.veldato.maiduidui.libs.router.model.RouteInfo;
import com.veldato.maiduidui.model.ThirdUserInfo;
import com.veldato.maiduidui.model.User;
import com.veldato.maiduidui.util.UserSession;

import com.veldato.maiduidui.log.LogManager;
import app.login.LoginRouter;
import org.jetbrains.annotations.Nullable;
import router.navigation.NavigationRequest;
import routing.RouteHandler;

public final class PhoneBindingCallAdapter extends RouteHandler {

    public static void openPhoneBinding(Context context, ThirdUserInfo thirdUserInfo, boolean isQuickLogin, String resultCode) {
        if (isQuickLogin) {
            PhoneBindingQuickActivity.start(context, thirdUserInfo, true, "");
            return;
        }
        // Any result code other than "-9999999" is logged as a direct-login failure before the
        // code page opens.
        if (!"-9999999".equals(resultCode)) {
            LogManager.logEventType7(context, "bind_phone_num_page", "direct_login_fail", "getnumfail_" + resultCode, "-1", null);
        }
        PhoneBindingCodeActivity.start(context, thirdUserInfo, true, "");
    }

    @Override
    public boolean call(@Nullable Context context, @Nullable RouteInfo routeInfo, @Nullable NavigationRequest request) {
        // Each guard returns false, leaving the route unhandled: any null argument, a logged-out
        // session, an absent user or a thirdStatus of 0.
        if (context == null) {
            return false;
        }
        if (routeInfo == null) {
            return false;
        }
        if (request == null) {
            return false;
        }
        if (!UserSession.isLoggedIn()) {
            return false;
        }
        User user = UserSession.getInstance().getUser();
        if (user == null) {
            return false;
        }
        if (user.getThirdStatus() == 0) {
            return false;
        }
        ThirdUserInfo thirdUserInfo = new ThirdUserInfo();
        int openType = user.getOpenType();
        // openType selects the third-party id. 0 uses the QQ open id with login type 2; 1 uses the
        // WeChat open id and union id with type 1; 3 uses the Douyin open id with type 8. Any
        // other value returns false.
        if (openType == 0) {
            thirdUserInfo.setLoginType(2);
            thirdUserInfo.setUid(user.getQqOpenId());
        } else if (openType != 1) {
            if (openType != 3) {
                return false;
            }
            thirdUserInfo.setLoginType(8);
            thirdUserInfo.setUid(user.getDouyinOpenId());
        } else {
            thirdUserInfo.setLoginType(1);
            thirdUserInfo.setUid(user.getWechatOpenId());
            thirdUserInfo.setUnionId(user.getWechatUnionId());
        }
        thirdUserInfo.setName(user.getNickName());
        thirdUserInfo.setIconurl(user.getHeadimgurl());
        // A sexEnum of 1 maps to "男", and every other value maps to "女".
        thirdUserInfo.setGender(user.getSexEnum() == 1 ? "男" : "女");
        // 2000L is passed unchanged to startOneKeyLoginWithId. The lambda captures context and
        // thirdUserInfo so the later callback can open the binding page.
        LoginRouter.startOneKeyLoginWithId(context, (isQuickLogin, resultCode) -> PhoneBindingCallAdapter.openPhoneBinding(context, thirdUserInfo, isQuickLogin, resultCode), 2000L);
        return true;
    }
}
