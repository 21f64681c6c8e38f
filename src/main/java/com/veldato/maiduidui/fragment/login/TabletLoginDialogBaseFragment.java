/*
 * Runs the third-party login step of a tablet login dialog. An auth code passed to
 * notifyFetchDyAuthCode asks LoginViewModel for the user's profile, and mGetDouYinUserInfoObserver
 * copies that profile into the helper's ThirdUserInfo. That observer then starts a type 3 third
 * login keyed by the open id. Subclasses handle login results through LoginObserver, which toggles
 * the loading dialog, calls their hooks and sends code 201 to phone binding. loginController holds
 * the shared title, category, login type and ThirdUserInfo, and loginViewModel exists only after
 * onViewCreated.
 */
package com.veldato.maiduidui.fragment.login;

import android.os.Bundle;
import android.view.View;

import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProviders;

import com.veldato.maiduidui.activity.login.TabletLoginDialogActivity;
import com.veldato.maiduidui.base.BaseFragment;
import com.veldato.maiduidui.http.model.GetDouYinUserInfoModel;
import com.veldato.maiduidui.http.params.GetDouYinUserInfoParam;
import com.veldato.maiduidui.http.params.ThirdLoginParam;
import com.veldato.maiduidui.libs.repository.remote.Status;
import com.veldato.maiduidui.model.ThirdUserInfo;
import com.veldato.maiduidui.model.User;
import com.veldato.maiduidui.viewmodel.LoginViewModel;

import app.account.ThirdPartyLoginHelper;
import app.network.Resource;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public abstract class TabletLoginDialogBaseFragment extends BaseFragment {
    /**
     * Created with the fragment and never replaced, so both observers and onViewCreated read and
     * write the same ThirdUserInfo, title, category and login type.
     */
    private final ThirdPartyLoginHelper loginController = new ThirdPartyLoginHelper();
    /**
     * Stays null until onViewCreated assigns it, and setLoginViewModel may replace it.
     */
    @Nullable
    private LoginViewModel loginViewModel;

    /**
     * An empty or null code is ignored, as is any call made before onViewCreated. The result
     * arrives asynchronously in mGetDouYinUserInfoObserver, not as a return value.
     */
    public final void notifyFetchDyAuthCode(@Nullable String str) {
        if (str == null || str.length() == 0) {
            return;
        }
        LoginViewModel loginViewModel2 = this.loginViewModel;
        if (loginViewModel2 != null) {
            loginViewModel2.getGetDouYinUserInfo(new GetDouYinUserInfoParam(str));
        }
    }

    /**
     * Maps each Resource<User> update to the loading dialog, the two abstract hooks and the
     * helper's result handlers.
     */
    public abstract class LoginObserver implements Observer<Resource<User>> {

        @Override // androidx.lifecycle.Observer
        public void onChanged(@Nullable Resource<User> resource) {
            if (resource == null) {
                return;
            }
            try {
                FragmentActivity activity = TabletLoginDialogBaseFragment.this.getActivity();
                // Updates that arrive while the fragment has no activity are dropped without
                // touching the loading dialog or the hooks.
                if (activity != null) {
                    Status status = resource.status;
                    User user = resource.data;
                    // Every status other than LOADING hides the dialog, so both SUCCESS and ERROR
                    // clear it before branching.
                    if (status == Status.LOADING) {
                        TabletLoginDialogBaseFragment.this.showLoadingDialog();
                    } else {
                        TabletLoginDialogBaseFragment.this.hideLoadingDialog();
                    }
                    if (status == Status.SUCCESS) {
                        // A SUCCESS carrying no user is reported as an error.
                        if (user != null) {
                            // The subclass hook runs before the helper's onRegisterResult, so the
                            // hook sees the user first.
                            onLoginSucceed(resource, user);
                            TabletLoginDialogBaseFragment.this.getLoginController().onRegisterResult(activity, user);
                        } else {
                            onLoginError(resource);
                        }
                    } else if (status == Status.ERROR) {
                        // 201: the third-party account still has to be bound to a phone number
                        if (resource.index == 201) {
                            // For code 201 neither onLoginError nor onLoginResultDefault runs. If
                            // the host is not a TabletLoginDialogActivity, the update is dropped
                            // silently.
                            FragmentActivity activity2 = TabletLoginDialogBaseFragment.this.getActivity();
                            TabletLoginDialogActivity tabletLoginDialogActivity = null;
                            if (activity2 instanceof TabletLoginDialogActivity) {
                                tabletLoginDialogActivity = (TabletLoginDialogActivity) activity2;
                            }
                            if (tabletLoginDialogActivity != null) {
                                ThirdUserInfo thirdUserInfo = TabletLoginDialogBaseFragment.this.getLoginController().getThirdUserInfo();
                                // Passes the same ThirdUserInfo that mGetDouYinUserInfoObserver
                                // filled, so the binding screen gets the open id, name and avatar.
                                tabletLoginDialogActivity.changeToBindingPhone(thirdUserInfo);
                                return;
                            }
                            return;
                        }
                        // Any other error code goes to the subclass hook first and then to the
                        // helper's default handling.
                        onLoginError(resource);
                        TabletLoginDialogBaseFragment.this.getLoginController().onLoginResultDefault(activity, resource);
                    }
                }
            } catch (Exception e) {
                // Any exception in the block, including one thrown by a subclass hook, becomes
                // onLoginError(null). Implementations must therefore accept a null resource.
                onLoginError(null);
            }
        }

        public abstract void onLoginError(@Nullable Resource<User> resource);

        public abstract void onLoginSucceed(@Nullable Resource<User> resource, @NotNull User user);
    }

    /**
     * Handles the user-info result and, on success, chains straight into the third login request.
     */
    @NotNull
    private final Observer<Resource<GetDouYinUserInfoModel>> mGetDouYinUserInfoObserver = new Observer<Resource<GetDouYinUserInfoModel>>() {

        @Override
        public void onChanged(@Nullable Resource<GetDouYinUserInfoModel> resData) {
            if (resData != null) {
                Status status = resData.status;
                if (status == Status.LOADING) {
                    TabletLoginDialogBaseFragment.this.showLoadingDialog();
                } else {
                    TabletLoginDialogBaseFragment.this.hideLoadingDialog();
                }
                if (resData.status == Status.SUCCESS) {
                    if (resData.data != null) {
                        String openId = resData.data.getOpen_id();
                        ThirdUserInfo thirdUserInfo = TabletLoginDialogBaseFragment.this.getLoginController().getThirdUserInfo();
                        // The login type comes from getLoginType, which subclasses may override
                        // and which otherwise reads the helper's value.
                        thirdUserInfo.setLoginType(TabletLoginDialogBaseFragment.this.getLoginType());
                        thirdUserInfo.setUid(openId);
                        thirdUserInfo.setName(resData.data.getNickname());
                        thirdUserInfo.setIconurl(resData.data.getAvatar());
                        int gender = resData.data.getGender();
                        // Gender codes map 1 to "男" and 2 to "女"; any other value, such as 0,
                        // stores an empty string.
                        if (gender != 1) {
                            if (gender != 2) {
                                thirdUserInfo.setGender("");
                            } else {
                                thirdUserInfo.setGender("女");
                            }
                        } else {
                            thirdUserInfo.setGender("男");
                        }
                        ThirdLoginParam thirdLoginParam = new ThirdLoginParam();
                        // The result of setThirdLogin is not observed here. It reaches whichever
                        // LoginObserver a subclass registers.
                        thirdLoginParam.setType(3);
                        thirdLoginParam.setDouyinOpenId(openId);
                        LoginViewModel loginViewModel = TabletLoginDialogBaseFragment.this.getLoginViewModel();
                        if (loginViewModel != null) {
                            loginViewModel.setThirdLogin(thirdLoginParam);
                        }
                    } else {
                        // A SUCCESS with null data shows a fixed failure toast and starts no
                        // login.
                        FragmentActivity activity = TabletLoginDialogBaseFragment.this.getActivity();
                        if (activity != null) {
                            TabletLoginDialogBaseFragment.this.toastShort(activity, "获取抖音用户信息失败");
                        }
                    }
                } else {
                    // Every status other than SUCCESS reaches this branch, LOADING included, and
                    // toasts resData.message.
                    FragmentActivity activity2 = TabletLoginDialogBaseFragment.this.getActivity();
                    if (activity2 != null) {
                        TabletLoginDialogBaseFragment.this.toastShort(activity2, resData.message);
                    }
                }
            }
        }
    };

    @Nullable
    public final LoginViewModel getLoginViewModel() {
        return this.loginViewModel;
    }

    public final void setLoginViewModel(@Nullable LoginViewModel loginViewModel2) {
        this.loginViewModel = loginViewModel2;
    }

    @NotNull
    public final ThirdPartyLoginHelper getLoginController() {
        return this.loginController;
    }

    @Override
    public void onViewCreated(@NotNull View view, @Nullable Bundle bundle) {
        super.onViewCreated(view, bundle);
        // The ViewModel is scoped to this fragment. The observer is tied to the view lifecycle, so
        // it stops when the view is destroyed and re-registers on recreation.
        LoginViewModel loginViewModel2 = ViewModelProviders.of(this).get(LoginViewModel.class);
        LiveData<Resource<GetDouYinUserInfoModel>> getDouYinUserInfoResults = loginViewModel2.getGetDouYinUserInfoResults();
        if (getDouYinUserInfoResults != null) {
            getDouYinUserInfoResults.observe(getViewLifecycleOwner(), this.mGetDouYinUserInfoObserver);
        }
        // Assigned only after the observer is attached, so notifyFetchDyAuthCode has no effect
        // until this point.
        this.loginViewModel = loginViewModel2;
        ThirdPartyLoginHelper thirdPartyLoginHelper = this.loginController;
        Bundle arguments = getArguments();
        String str = "";
        String string;
        // If there are no arguments or no INTENT_KEY_IN_TITLE entry, the helper gets an empty
        // title instead of null.
        if (arguments == null || (string = arguments.getString("INTENT_KEY_IN_TITLE")) == null) {
            string = str;
        }
        thirdPartyLoginHelper.setTitle(string);
        ThirdPartyLoginHelper thirdPartyLoginHelper2 = this.loginController;
        Bundle arguments2 = getArguments();
        // str is still "" here because the title went into string, so a missing category also
        // defaults to an empty string.
        if (arguments2 != null) {
            String category = arguments2.getString("INTENT_KEY_IN_CATEGORY");
            if (category != null) {
                str = category;
            }
        }
        thirdPartyLoginHelper2.setCategory(str);
    }

    @Override // com.veldato.maiduidui.base.BaseFragment
    public void onCreate(@Nullable Bundle bundle) {
        super.onCreate(bundle);
    }

    /**
     * Returns false by default; subclasses can override it to report that they handled the close.
     */
    public boolean handleCloseClick() {
        return false;
    }

    /**
     * Reads the helper's value, so setLoginType and getLoginType act on the same stored type.
     */
    public int getLoginType() {
        return this.loginController.getLoginType();
    }

    public void setLoginType(int i) {
        this.loginController.setLoginType(i);
    }
}
