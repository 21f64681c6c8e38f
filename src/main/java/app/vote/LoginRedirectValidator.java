/*
 * Lets the chain proceed only for a logged-in UserSession; otherwise it opens the default login
 * dialog and interrupts with an empty reason.
 */
package app.vote;

import app.login.LoginRouter;

import com.veldato.maiduidui.util.UserSession;

import check.CheckChain;
import check.PublishValidator;

/**
 * 登录检查
 *
 */
public class LoginRedirectValidator extends PublishValidator {


    @Override
    public void check(CheckChain checkChain) {
        // 未登录则弹登录框
        if (!UserSession.isLoggedIn()) {
            LoginRouter.showDefaultLoginDialog(checkChain.getContext());
            interrupt(checkChain, "");
        } else {
            proceed(checkChain);
        }
    }
}
