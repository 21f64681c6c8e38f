/*
 * Base for login screens: it runs third-party sign-in through QQ, WeChat and Douyin and hands the
 * results to LoginViewModel. QQ and WeChat go through the UMShareAPI callbacks onStart,
 * onComplete, onError and onCancel. Douyin returns an authorization code through an EventBus
 * KeyValueEvent, and that code fetches the Douyin user info. Both paths fill the single
 * ThirdUserInfo held by ThirdPartyLoginHelper and then request a third-party login. Subclasses
 * supply the layout and init steps, and they observe login results through LoginObserver, which
 * sends error index 201 to phone-binding screens. directRegisterByThirdLogin turns the stored
 * identity plus a phone-number token into a temporary member registration, which finishes the
 * activity on success.
 */
package com.veldato.maiduidui.activity.login;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;

import androidx.annotation.CallSuper;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProviders;

import app.account.ThirdPartyLoginHelper;
import com.veldato.maiduidui.log.LogManager;
import app.common.ShareAppChecker;
import app.event.KeyValueEvent;
import app.login.LoginRouter;
import app.navigation.MddRouter;
import app.network.Resource;
import plugins.PluginRegistry;
import app.util5.KeyboardUtil;

import com.veldato.maiduidui.R;
import com.veldato.maiduidui.base.BaseActivity;
import com.veldato.maiduidui.http.model.GetDouYinUserInfoModel;
import com.veldato.maiduidui.http.params.GetDouYinUserInfoParam;
import com.veldato.maiduidui.http.params.ThirdLoginParam;
import com.veldato.maiduidui.http.params.ThirdTempMemberRegParam;
import com.veldato.maiduidui.libs.repository.remote.Status;
import com.veldato.maiduidui.model.LocalLoginHistoryModel;
import com.veldato.maiduidui.model.ThirdUserInfo;
import com.veldato.maiduidui.model.User;
import com.veldato.maiduidui.viewmodel.LoginViewModel;
import com.umeng.socialize.UMAuthListener;
import com.umeng.socialize.UMShareAPI;
import com.umeng.socialize.bean.SHARE_MEDIA;

import com.bytedance.sdk.open.douyin.DouYinOpenApiFactory;
import com.bytedance.sdk.open.aweme.authorize.model.Authorization;
import com.bytedance.sdk.open.douyin.api.DouYinOpenApi;

import java.util.Map;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**登陆抽象子类
 */
public abstract class LoginBaseActivity extends BaseActivity implements UMAuthListener {

    public static final int CAPTCHA_REQUEST_CODE = 10086;

    /**
     * Created in onCreate and null until then, which is why douYinLoginResult checks it before
     * use.
     */
    private LoginViewModel mLoginViewModel;

    /**
     * Shared state for the whole flow: login type, third-party user info and the page title and
     * category. Every accessor below delegates here, so subclasses and observers read and write
     * the same values.
     */
    private final ThirdPartyLoginHelper mLoginController = new ThirdPartyLoginHelper();
    //获取抖音用户信息
    private final Observer<Resource<GetDouYinUserInfoModel>> mGetDouYinUserInfoObserver = new Observer<Resource<GetDouYinUserInfoModel>>() {
        @Override
        public void onChanged(Resource<GetDouYinUserInfoModel> resource) {
            // The dialog shows only while LOADING; any other status hides it before the result is
            // handled.
            if (resource.status == Status.LOADING) {
                showLoadingDialog();
            } else {
                hideLoadingDialog();
            }
            if (resource.status == Status.SUCCESS) {
                if (resource.data != null) {
                    String openId = resource.data.getOpen_id();

                    // Fills the shared ThirdUserInfo in place, so later phone binding or direct
                    // registration see the Douyin identity; loginDy already set the login type to
                    // 8.
                    ThirdUserInfo thirdUserInfo = getThirdUserInfo();
                    thirdUserInfo.setLoginType(getLoginType());
                    thirdUserInfo.setUid(openId);
                    thirdUserInfo.setName(resource.data.getNickname());
                    thirdUserInfo.setIconurl(resource.data.getAvatar());

                    //gender 性别 0 未知 1 男 2 女
                    switch (resource.data.getGender()) {
                        case 0://未知
                            thirdUserInfo.setGender("");
                            break;
                        case 1:
                            thirdUserInfo.setGender("男");
                            break;
                        case 2:
                            thirdUserInfo.setGender("女");
                            break;
                        default:
                            thirdUserInfo.setGender("");
                            break;
                    }

                    ThirdLoginParam thirdLoginParam = new ThirdLoginParam();
                    // Type 3 marks Douyin here and as regType in directRegisterByThirdLogin;
                    // onComplete uses 0 for QQ and 1 for WeChat.
                    thirdLoginParam.setType(3);
                    thirdLoginParam.setDouyinOpenId(openId);
                    mLoginViewModel.setThirdLogin(thirdLoginParam);
                } else {
                    toastShort(LoginBaseActivity.this, "获取抖音用户信息失败");
                }
            } else if (resource.status == Status.ERROR) {//Error
                toastShort(LoginBaseActivity.this, resource.message);
            }

        }
    };
    //第三方临时会员注册结果
    private final Observer<Resource<User>> thirdTempMemberRegObserver = resource -> {
        // Any exception while handling the result is caught and shown as a generic busy toast
        // instead of crashing the observer.
        try {
            Status status = resource.status;
            User data = resource.data;

            if (status == Status.LOADING) {
                showLoadingDialog();
            } else {
                hideLoadingDialog();
            }
            if (status == Status.SUCCESS) {//成功
                if (data != null) {
                    // onRegisterResult runs before onLoginSuccess stores the user, and the activity
                    // finishes only after both.
                    getLoginController().onRegisterResult(LoginBaseActivity.this, data);
                    getLoginController().onLoginSuccess(data, buildLocalLoginHistory());
                    toastShort(LoginBaseActivity.this, getString(R.string.login_success_tips));
                    LoginBaseActivity.this.finish();
                } else {
                    // A SUCCESS status with no user is treated as a failure and shows the server
                    // message.
                    toastShort(LoginBaseActivity.this, resource.message);
                }

            } else if (status == Status.ERROR) {//Error
                toastShort(LoginBaseActivity.this, resource.message);
            }
        } catch (Exception e) {
            toastShort("堆仔很忙,请稍等再试");
        }
    };

    /**
     * Subclasses extend this to observe login results. It drives the loading dialog and sorts each
     * result into success, failure or the phone-binding case, while the two abstract callbacks
     * decide what the page does.
     */
    public abstract class LoginObserver implements Observer<Resource<User>> {

        @Override
        public void onChanged(Resource<User> resource) {
            try {
                Status status = resource.status;
                User user = resource.data;
                if (status == Status.LOADING) {
                    showLoadingDialog();
                } else {
                    hideLoadingDialog();
                }
                if (status == Status.SUCCESS) {
                    if(user != null){
                        // The subclass callback runs first; the helper's register handling follows
                        // only when enableLogSuccess returns true.
                        onLoginSucceed(resource, user);
                        if (enableLogSuccess()){
                            mLoginController.onRegisterResult(LoginBaseActivity.this, user);
                        }
                    }else {
                        // A SUCCESS status without a user is reported through onLoginError like a
                        // failure.
                        onLoginError(resource);
                    }
                } else if (status == Status.ERROR) {
                    // Index 201 is not reported as an error. Instead it starts one-key phone
                    // number retrieval and opens the quick binding screen on success or the
                    // code-entry binding screen on failure. Both get the direct register code when
                    // the server returned one, otherwise an empty string.
                    if(resource.index == 201){
                        String registerCode = "";
                        if(user != null && user.getDirectRegisterCode() != null){
                            registerCode = user.getDirectRegisterCode();
                        }
                        // The lambda below needs an effectively final copy of the code.
                        final String finalRegisterCode = registerCode;
                        LoginRouter.startOneKeyLoginTimeout(LoginBaseActivity.this, (isSucceed, errCode) -> {
                            if(isSucceed){
                                // Only the "login_page" category passes the page category on to
                                // the binding screen; other pages use the overload without it.
                                if (TextUtils.equals(getPageCategory(), "login_page")) {
                                    PhoneBindingQuickActivity.start(LoginBaseActivity.this, getThirdUserInfo(), false, finalRegisterCode, getPageCategory());
                                }else {
                                    PhoneBindingQuickActivity.start(LoginBaseActivity.this, getThirdUserInfo(), false, finalRegisterCode);
                                }
                            }else {
                                // Codes other than "-9999999" are logged with the remark
                                // "getnumfail_" plus the code, for example code 1001 gives
                                // "getnumfail_1001".
                                if (!errCode.equals("-9999999")) {
                                    String remark = "getnumfail_" + errCode;
                                    LogManager.logEventType7(context, "bind_phone_num_page", "direct_login_fail", remark, "-1", null);
                                }
                                if (TextUtils.equals(getPageCategory(), "login_page")) {
                                    PhoneBindingCodeActivity.start(LoginBaseActivity.this, getThirdUserInfo(), false, finalRegisterCode, getPageCategory());
                                }else {
                                    PhoneBindingCodeActivity.start(LoginBaseActivity.this, getThirdUserInfo(), false, finalRegisterCode);
                                }
                            }
                        });
                    }else {
                        onLoginError(resource);
                        if(enableLogError()){
                            mLoginController.onLoginResultDefault(LoginBaseActivity.this, resource);
                        }
                    }
                }
            } catch (Exception e) {
                // Exceptions reach the subclass as onLoginError(null), which is why that parameter
                // is nullable.
                onLoginError(null);
            }
        }

        /**
         * Override to return false to skip the helper's register handling after a successful
         * login.
         */
        public boolean enableLogSuccess(){
            return true;
        }

        /**
         * Override to return false to skip the helper's default handling of login errors.
         */
        public boolean enableLogError(){
            return true;
        }

        public abstract void onLoginError(@Nullable Resource<User> resource);

        public abstract void onLoginSucceed(Resource<User> resource, @NonNull User model);
    }

    @CallSuper
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // A layout id of zero or less skips setContentView, leaving content setup to the subclass.
        int layoutId = getLayoutId();
        if (getLayoutId() > 0) {
            setContentView(layoutId);
        }

        // The observers are bound to this activity's lifecycle before initView and initData run,
        // so subclasses can use getLoginViewModel inside them.
        mLoginViewModel = ViewModelProviders.of(this).get(LoginViewModel.class);
        mLoginViewModel.getGetDouYinUserInfoResults().observe(this, mGetDouYinUserInfoObserver);
        mLoginViewModel.getThirdTempMemberRegResults().observe(this, thirdTempMemberRegObserver);

        //controller
        mLoginController.setTitle(getIntent().getStringExtra("INTENT_KEY_IN_TITLE"));
        // Missing extras leave these values null in the helper.
        mLoginController.setCategory(getIntent().getStringExtra("INTENT_KEY_IN_CATEGORY"));
        mLoginController.setFirstPage(getIntent().getStringExtra("INTENT_KEY_IN_SOURCE_CATEGORY"));

        initView();
        initData();
    }

    public abstract int getLayoutId();
    public abstract void initView();
    public abstract void initData();

    /**eventbus 获取授权code*/
    @CallSuper
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void douYinLoginResult(KeyValueEvent event){
        // Events that arrive before onCreate has created the view model are ignored; the event key
        // is passed on as the authorization code.
        if(mLoginViewModel == null) return;
        mLoginViewModel.getGetDouYinUserInfo(new GetDouYinUserInfoParam(event.getKey()));
    }

    /**
     * 退出登录
     */
    @CallSuper
    public void exitLogin(){
        // Finishes with the slide animation, then clears queued router requests and replaces the
        // transition with a fade.
        finish();
        executeExitRunnable();
    }

    @CallSuper
    @Override
    public void finish() {
        super.finish();
        // The keyboard is hidden after super.finish, and the slide-right transition is applied to
        // every finish.
        KeyboardUtil.hideKeyboard(this);
        overridePendingTransition(R.anim.right_in_activity, R.anim.right_out_activity);
    }

    @CallSuper
    public void loginDy() {
        // Unlike loginQQ and loginWx, a missing app gives the user a toast here.
        if (!ShareAppChecker.isDouyinInstalled(this)) {
            toastShort(this, "未安装抖音");
            return;
        }

        // The Douyin SDK is loaded before the factory creates the API, and login type 8 is
        // recorded before authorize so the user-info observer can copy it.
        PluginRegistry.Companion.loadDouyinSdk();
        setLoginType(8);

        DouYinOpenApi douyin = DouYinOpenApiFactory.create(this);
        Authorization.Request request = new Authorization.Request();
        request.scope = "user_info";
        request.state = "mdd";
        douyin.authorize(request);
    }

    @CallSuper
    @Override
    public void onComplete(SHARE_MEDIA platform, int action, Map<String, String> data) {
        // Reads the UMShare result keys openid, name, gender, iconurl and unionid into the shared
        // user info.
        ThirdUserInfo thirdUserInfo = getThirdUserInfo();
        thirdUserInfo.setLoginType(getLoginType());
        thirdUserInfo.setUid(data.get("openid"));
        thirdUserInfo.setName(data.get("name"));
        thirdUserInfo.setGender(data.get("gender"));
        thirdUserInfo.setIconurl(data.get("iconurl"));
        thirdUserInfo.setUnionId(data.get("unionid"));

        ThirdLoginParam thirdLoginParam = new ThirdLoginParam();
        // QQ sends type 0 with its open id; WeChat sends type 1 with both its open id and union
        // id.
        if (platform == SHARE_MEDIA.QQ) {
            thirdLoginParam.setType(0);
            thirdLoginParam.setQqOpenId(thirdUserInfo.getUid());
        } else if (platform == SHARE_MEDIA.WEIXIN) {
            thirdLoginParam.setType(1);
            thirdLoginParam.setWechatOpenId(thirdUserInfo.getUid());
            thirdLoginParam.setWechatUnionId(thirdUserInfo.getUnionId());
        }
        mLoginViewModel.setThirdLogin(thirdLoginParam);
        // Hides the dialog shown in onStart; the view model's login observers take over from here.
        hideLoadingDialog();
    }

    /**用户点击登录QQ*/
    @CallSuper
    public void loginQQ() {
        // Returns silently when QQ is not installed.
        if (!ShareAppChecker.isShareAppInstalled(this, SHARE_MEDIA.QQ)) return;

        PluginRegistry.Companion.loadUmengSdk();

        // Login types set here and in the other login methods are 2 for QQ, 1 for WeChat and 8 for
        // Douyin; directRegisterByThirdLogin maps them back to registration types.
        setLoginType(2);//保存登陆类型
        UMShareAPI.get(this).getPlatformInfo(this, SHARE_MEDIA.QQ, this);
    }

    /**用户点击登录微信*/
    @CallSuper
    public void loginWx() {
        if (!ShareAppChecker.isShareAppInstalled(this, SHARE_MEDIA.WEIXIN)) return;

        PluginRegistry.Companion.loadUmengSdk();

        setLoginType(1);//保存登陆类型
        UMShareAPI.get(this).getPlatformInfo(this, SHARE_MEDIA.WEIXIN, this);
    }

    @CallSuper
    @Override
    public void onBackPressed() {
        super.onBackPressed();
        // Backing out also clears queued router requests and applies the fade transition.
        executeExitRunnable();
    }

    @Override
    public void onError(SHARE_MEDIA share_media, int platform, Throwable throwable) {
        toastLong(this, "抱歉授权失败啦，请稍后再试试");
        hideLoadingDialog();
    }

    @Override
    public void onCancel(SHARE_MEDIA share_media, int platform) {
        hideLoadingDialog();
    }

    @Override
    public void onStart(SHARE_MEDIA platform) {
        showLoadingDialog();
    }

    public void setThirdUserInfo(ThirdUserInfo thirdUserInfo){
        // Null is ignored. Otherwise the login type is copied from the info so the helper's type
        // and the info's type match.
        if(thirdUserInfo == null) return;
        mLoginController.setThirdUserInfo(thirdUserInfo);
        setLoginType(thirdUserInfo.getLoginType());
    }

    public ThirdUserInfo getThirdUserInfo() {
        return mLoginController.getThirdUserInfo();
    }

    public ThirdPartyLoginHelper getLoginController() {
        return mLoginController;
    }

    public void setLoginType(int loginType){
       mLoginController.setLoginType(loginType);
    }

    public int getLoginType(){
        return mLoginController.getLoginType();
    }

    public LoginViewModel getLoginViewModel() {
        return mLoginViewModel;
    }

    public String getPageTitle() {
        return mLoginController.getTitle();
    }

    public String getPageCategory() {
        return mLoginController.getCategory();
    }

    public String getSourceCategory() {
        return mLoginController.getFirstPage();
    }

    private void executeExitRunnable(){
        // Drops navigation requests queued on MddRouter, so they do not run after leaving the
        // login screen.
        MddRouter.getInstance().clearQueuedRequest();
        overridePendingTransition(R.anim.window_alpha_in, R.anim.window_alpha_out);
    }

    @Nullable
    public LocalLoginHistoryModel buildLocalLoginHistory(){
        return null;
    }

    public void directRegisterByThirdLogin(String pnToken) {
        // An empty or null token sends no request.
        if (TextUtils.isEmpty(pnToken)) return;

        ThirdUserInfo thirdUserInfo = getLoginController().getThirdUserInfo();
        int regType = -1;//注册类型:0-qq;1-wechat;3-douyin

        String qqOpenId = null;
        String wechatOpenId = null;
        String wechatUnionId = null;
        String douyinOpenId = null;

        // Maps the stored login type to a registration type: 2 gives 0 with the QQ id, 1 gives 1
        // with the WeChat open and union ids, and 8 gives 3 with the Douyin id. Any other type
        // leaves regType at -1 and every id null.
        switch (thirdUserInfo.getLoginType()) {
            case 2:
                regType = 0;
                qqOpenId = thirdUserInfo.getUid();
                break;
            case 1:// 微信openID
                regType = 1;
                wechatOpenId = thirdUserInfo.getUid();
                wechatUnionId = thirdUserInfo.getUnionId();
                break;
            case 8:// 抖音openID
                regType = 3;
                douyinOpenId = thirdUserInfo.getUid();
                break;
        }

        ThirdTempMemberRegParam registerParam = new ThirdTempMemberRegParam(regType, qqOpenId, wechatOpenId, wechatUnionId, douyinOpenId, pnToken);
        // The result arrives in thirdTempMemberRegObserver, which stores the user and finishes the
        // activity.
        mLoginViewModel.setThirdTempMemberRegParam(registerParam);//注册并登陆
    }

    //直接startActivityForResult 底层使用这个
    @CallSuper
    @Override
    public void startActivityForResult(Intent intent, int requestCode, @Nullable Bundle options) {
        // Applies the slide-left transition after every launch that goes through this overload.
        super.startActivityForResult(intent, requestCode, options);
        overridePendingTransition(R.anim.left_in_activity, R.anim.left_out_activity);
    }

}
