/*
 * Drives a one-button third-party login panel inside the tablet login dialog. initData copies the
 * arguments into fields. initView then binds the views, labels the commit button for the platform
 * code, masks the nickname, observes the view model's login results and registers
 * thirdLoginListener with the login controller. Tapping commit with the agreement box ticked
 * starts the platform's authorization, and thirdLoginListener toggles the loading overlay and
 * sends a ThirdLoginParam to the view model on completion. The server's answer returns through
 * loginObserver, which finishes the host activity on success or shows a toast and clears the
 * overlay on failure.
 */
package com.veldato.maiduidui.fragment.login;

import android.app.Activity;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.LiveData;

import com.veldato.maiduidui.R;
import com.veldato.maiduidui.activity.WebActivity;
import com.veldato.maiduidui.activity.login.TabletLoginDialogActivity;
import com.veldato.maiduidui.http.params.ThirdLoginParam;
import com.veldato.maiduidui.model.LocalLoginHistoryModel;
import com.veldato.maiduidui.model.ThirdUserInfo;
import com.veldato.maiduidui.model.User;
import com.veldato.maiduidui.view.LoginAgreementTipsView;
import com.veldato.maiduidui.viewmodel.LoginViewModel;
import com.umeng.socialize.bean.SHARE_MEDIA;

import app.util5.ClickThrottle;
import app.util5.SvgaImageCache;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

import app.network.Resource;

import app.account.ThirdPartyLoginHelper;

public final class TabletLoginDialogLocalPlatformFragment extends TabletLoginDialogBaseFragment {
    /**
     * Argument strings start empty and initData turns null into empty, so initView can call
     * length() on them without null checks.
     */
    private String title = "";
    private String category = "";
    private String nickName = "";
    private String avatarUrl = "";

    /**
     * Platform code from the arguments: initView handles 1, 2 and 8 and sends any other value down
     * the other-login-methods path.
     */
    private int loginThirdPlatform;

    private ImageView ivAvatar;
    private TextView tvNickName;
    private CheckBox cbCheckBox;
    private View vUserAgreement;
    private View vPrivacyAgreement;
    private Button btnCommit;
    private TextView tvCommit;
    private ProgressBar pbLoading;
    private LoginAgreementTipsView vAgreementTips;
    private View vLoadingModal;
    private TextView tvLoginByOther;

    /**
     * One listener is shared by every clickable view; handleClickListener tells them apart by id,
     * or by identity for vLoadingModal.
     */
    private final View.OnClickListener clickListener = view -> handleClickListener(view);

    /**
     * Only hides the agreement tip when the box becomes checked; unchecking leaves the tip alone,
     * and it is shown again only when commit is tapped while unchecked.
     */
    private final CompoundButton.OnCheckedChangeListener checkedChangeListener = (compoundButton, isChecked) -> {
        // 勾选协议的时候消失
        if (isChecked) {
            if (vAgreementTips != null) {
                vAgreementTips.hideTips();
            }
        }
    };

    private void handleClickListener(View view) {
        // Taps refused by the throttle are dropped before any view is matched, so a quick double
        // tap cannot start two logins or open two pages.
        if (!ClickThrottle.isFastClickAllowed()) {
            return;
        }
        if (view.getId() == R.id.vUserAgreement) {
            FragmentActivity activity = getActivity();
            if (activity != null) {
                WebActivity.startIntent(context, getLoginController().getUserAgreementUrl(activity));
            }
        } else if (view.getId() == R.id.vPrivacyAgreement) {
            FragmentActivity activity = getActivity();
            if (activity != null) {
                WebActivity.startIntent(context, getLoginController().getPrivacyUrl(activity));
            }
        } else if (view.getId() == R.id.tvLoginByOther) {
            // 换个方式登录
            FragmentActivity activity = getActivity();
            // The switch only happens when the host is a TabletLoginDialogActivity; under any
            // other host the tap does nothing.
            TabletLoginDialogActivity dialogActivity = activity instanceof TabletLoginDialogActivity ? (TabletLoginDialogActivity) activity : null;
            if (dialogActivity != null) {
                dialogActivity.changeToLoginType(3);
            }
        } else if (view.getId() == R.id.btnCommit) {
            // 三方登录
            if (cbCheckBox != null ? !cbCheckBox.isChecked() : false) {
                if (vAgreementTips != null) {
                    vAgreementTips.showTips();
                }
                return;
            }

            // The login type was set from loginThirdPlatform in initView, so it matches the button
            // label; codes other than 1, 2 and 8 start nothing here.
            int loginType = getLoginType();
            if (loginType == 1) {
                // 微信登录
                getLoginController().loginWeixin();
            } else if (loginType == 2) {
                // QQ登录
                getLoginController().loginQq();
            } else if (loginType == 8) {
                // 抖音登录
                getLoginController().loginDouyin();
            }
        } else if (view == vLoadingModal) {
            // toast遮罩
            toastShort("正在获取信息，请稍后");
        }
    }

    /**
     * Receives the server's answer to the request sent through setThirdLogin; initView attaches it
     * to the view model's third-login live data.
     */
    private final LoginObserver loginObserver = new LoginObserver() {
        @Override
        public void onLoginSucceed(@Nullable Resource<User> resource, @NotNull User user) {
            LocalLoginHistoryModel model = new LocalLoginHistoryModel();
            getLoginController().onLoginSuccess(user, model);
            // Success does not hide the loading overlay; the host activity is finished instead,
            // which takes this fragment down with it.
            Activity activity = getActivity();
            if (activity != null) {
                toastShort(activity, getString(R.string.login_success_tips));
                activity.finish();
            }
        }

        @Override
        public void onLoginError(@Nullable Resource<User> resource) {
            FragmentActivity activity = getActivity();
            if (activity != null) {
                // The generic failure text is used only when the resource itself is null;
                // otherwise the resource's own message is shown.
                toastShort(activity, resource != null ? resource.message : "登录失败");
            }
            hideLoadingDialog();
        }
    };

    /**
     * Callbacks from the authorization started by the commit button: onStart2 shows the overlay,
     * onCancel2 and onError clear it, and onComplete2 turns the platform user into a login
     * request.
     */
    private final ThirdPartyLoginHelper.LoginListener thirdLoginListener = new ThirdPartyLoginHelper.LoginListener() {
        @Override
        public void onComplete2(@NotNull SHARE_MEDIA platform, @NotNull ThirdUserInfo thirdUserInfo) {
            // 三方登录
            ThirdLoginParam thirdLoginParam = new ThirdLoginParam();
            // QQ sends type 0 with the open id, and WeChat sends type 1 with the open id and union
            // id; any other platform leaves the param as constructed.
            if (platform == SHARE_MEDIA.QQ) {
                thirdLoginParam.setType(0);
                thirdLoginParam.setQqOpenId(thirdUserInfo.getUid());
            } else if (platform == SHARE_MEDIA.WEIXIN) {
                thirdLoginParam.setType(1);
                thirdLoginParam.setWechatOpenId(thirdUserInfo.getUid());
                thirdLoginParam.setWechatUnionId(thirdUserInfo.getUnionId());
            }
            LoginViewModel viewModel = getLoginViewModel();
            if (viewModel != null) {
                viewModel.setThirdLogin(thirdLoginParam);
            } else {
                // Without a view model no request can be sent, so the overlay is cleared here
                // rather than waiting for loginObserver.
                hideLoadingDialog();
            }
            // The loading state stays while the request is pending; the server result arrives
            // later through loginObserver.
        }

        @Override
        public void onError() {
            FragmentActivity activity = getActivity();
            if (activity != null) {
                toastShort(activity, "抱歉授权失败啦，请稍后再试试");
            }
            hideLoadingDialog();
        }

        @Override
        public void onStart2() {
            showLoadingDialog();
        }

        @Override
        public void onCancel2() {
            hideLoadingDialog();
        }
    };

    @Nullable
    @Override
    public View onCreateView(@NotNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_tablet_login_dialog_local_platform, container, false);
    }

    @Override
    public void onViewCreated(@NotNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // initData must run first because initView reads every field it fills.
        initData();
        initView(view);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();

        // Detaches each listener set in initView so the destroyed views no longer hold this
        // fragment's listeners.
        if (btnCommit != null) {
            btnCommit.setOnClickListener(null);
        }
        if (vUserAgreement != null) {
            vUserAgreement.setOnClickListener(null);
        }
        if (vPrivacyAgreement != null) {
            vPrivacyAgreement.setOnClickListener(null);
        }
        if (tvLoginByOther != null) {
            tvLoginByOther.setOnClickListener(null);
        }
        if (vLoadingModal != null) {
            vLoadingModal.setOnClickListener(null);
        }
        if (cbCheckBox != null) {
            cbCheckBox.setOnCheckedChangeListener(null);
        }
    }

    private void initData() {
        Bundle argumentsBundle = getArguments();
        // Each string falls back to empty when there are no arguments or the key holds no value.
        title = argumentsBundle != null ? argumentsBundle.getString("INTENT_KEY_IN_TITLE") : "";
        if (title == null) {
            title = "";
        }
        category = argumentsBundle != null ? argumentsBundle.getString("INTENT_KEY_IN_CATEGORY") : "";
        if (category == null) {
            category = "";
        }
        nickName = argumentsBundle != null ? argumentsBundle.getString("INTENT_KEY_IN_NICK_NAME") : "";
        if (nickName == null) {
            nickName = "";
        }
        avatarUrl = argumentsBundle != null ? argumentsBundle.getString("INTENT_KEY_IN_AVATAR_URL") : "";
        if (avatarUrl == null) {
            avatarUrl = "";
        }
        // Without arguments the code defaults to 1, but with arguments and no such key
        // Bundle.getInt returns 0, which initView routes to the other-login-methods path.
        loginThirdPlatform = argumentsBundle != null ? argumentsBundle.getInt("INTENT_KEY_IN_LOGIN_THIRD_PLATFORM") : 1;
    }

    private void initView(View view) {
        // An empty title leaves tvTitle untouched, and tvTitle is looked up only when a title
        // exists.
        String title = this.title.length() > 0 ? this.title : null;
        if (title != null) {
            TextView tvTitle = view.findViewById(R.id.tvTitle);
            tvTitle.setText(title);
        }
        ivAvatar = view.findViewById(R.id.ivAvatar);
        tvNickName = view.findViewById(R.id.tvNickName);
        cbCheckBox = view.findViewById(R.id.cbCheckBox);
        vUserAgreement = view.findViewById(R.id.vUserAgreement);
        vPrivacyAgreement = view.findViewById(R.id.vPrivacyAgreement);
        btnCommit = view.findViewById(R.id.btnCommit);
        tvCommit = view.findViewById(R.id.tvCommit);
        pbLoading = view.findViewById(R.id.pbLoading);
        vAgreementTips = view.findViewById(R.id.vAgreementTips);
        vLoadingModal = view.findViewById(R.id.vLoadingModal);
        tvLoginByOther = view.findViewById(R.id.tvLoginByOther);

        if (btnCommit != null) {
            btnCommit.setOnClickListener(clickListener);
        }
        if (vUserAgreement != null) {
            vUserAgreement.setOnClickListener(clickListener);
        }
        if (vPrivacyAgreement != null) {
            vPrivacyAgreement.setOnClickListener(clickListener);
        }
        if (tvLoginByOther != null) {
            tvLoginByOther.setOnClickListener(clickListener);
        }
        if (vLoadingModal != null) {
            vLoadingModal.setOnClickListener(clickListener);
        }
        if (cbCheckBox != null) {
            cbCheckBox.setOnCheckedChangeListener(checkedChangeListener);
        }

        FragmentActivity activity = getActivity();
        // Listeners are already bound at this point, but without an activity nothing is loaded,
        // labelled or observed.
        if (activity == null) {
            return;
        }

        // The avatar is loaded only for a non-empty URL and an existing image view.
        String avatarUrl = this.avatarUrl.length() > 0 ? this.avatarUrl : null;
        if (avatarUrl != null && ivAvatar != null) {
            SvgaImageCache.getInstance().loadDefaultLogo(activity, ivAvatar, avatarUrl);
        }
        // Records the code so getLoginType later sends the commit tap to the same platform the
        // label names.
        setLoginType(loginThirdPlatform);
        if (loginThirdPlatform == 1) {
            if (tvCommit != null) {
                tvCommit.setText("微信登录");
            }
        } else if (loginThirdPlatform == 2) {
            if (tvCommit != null) {
                tvCommit.setText("QQ 登录");
            }
        } else if (loginThirdPlatform == 8) {
            if (tvCommit != null) {
                tvCommit.setText("抖音登录");
            }
        } else {
            // 未匹配直接触发跳转所有登录方式
            onClick(tvLoginByOther);
            // Returning here skips the nickname, the result observer and the controller listener,
            // which are set up only for a recognised platform.
            return;
        }

        String nickName = this.nickName.length() > 0 ? this.nickName : null;

        // Masks the nickname by char count: one char is shown as is, two become the first char
        // plus one star, and longer names lose their last two chars to two stars, e.g. "abcde"
        // gives "abc**" and "abc" gives "a**".
        if (nickName != null) {
            // 昵称脱敏显示
            StringBuilder shortNameBuilder = new StringBuilder();
            char[] names = nickName.toCharArray();
            if (names.length == 1) {
                shortNameBuilder.append(names[0]);
            } else if (names.length == 2) {
                shortNameBuilder.append(names[0]);
                shortNameBuilder.append("*");
            } else {
                for (int i = 0; i < names.length - 2; i++) {
                    char name = names[i];
                    shortNameBuilder.append(name);
                }
                shortNameBuilder.append("**");
            }
            if (tvNickName != null) {
                tvNickName.setText(shortNameBuilder.toString());
            }
        }

        LoginViewModel viewModel = getLoginViewModel();
        if (viewModel != null) {
            LiveData<Resource<User>> liveData = viewModel.getThirdLoginResults();
            if (liveData != null) {
                // Bound to the view lifecycle owner, so the observer stops with the view and a
                // re-created view registers afresh without duplicates.
                liveData.observe(getViewLifecycleOwner(), loginObserver);
            }
        }
        // Routes the controller's authorization callbacks (start, complete, error, cancel) to
        // thirdLoginListener in this fragment.
        getLoginController().setLoginListener(thirdLoginListener);
        getLoginController().openSettingPage(activity);
    }

    @Override
    public void showLoadingDialog() {
        if (pbLoading != null) {
            pbLoading.setVisibility(View.VISIBLE);
        }
        if (vLoadingModal != null) {
            vLoadingModal.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void hideLoadingDialog() {
        if (pbLoading != null) {
            pbLoading.setVisibility(View.GONE);
        }
        if (vLoadingModal != null) {
            vLoadingModal.setVisibility(View.GONE);
        }
    }
}
