/*
 * Holds the state of one third-party login flow: host activity, login type, source category, first
 * page and the third-party profile. It also reports analytics for login, register and popup
 * events. loginWeixin and loginQq set the type and request profile info through the UMeng share
 * API; authListener copies the returned map into thirdUserInfo and hands it to loginListener.
 * loginDouyin sets type 8 and sends an authorize request through the Douyin SDK instead of
 * authListener. After the server login, onLoginSuccess logs the user in, posts events, saves or
 * clears the local login history and resumes pending navigation.
 */
package app.account;

import android.content.Context;
import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.veldato.maiduidui.R;
import com.veldato.maiduidui.base.BaseActivity;
import com.veldato.maiduidui.base.MddApplication;
import com.veldato.maiduidui.model.AppInfoModel;
import com.veldato.maiduidui.model.LocalLoginHistoryModel;
import com.veldato.maiduidui.model.ThirdUserInfo;
import com.veldato.maiduidui.model.User;
import com.veldato.maiduidui.util.UserSession;
import com.umeng.socialize.UMAuthListener;
import com.umeng.socialize.UMShareAPI;
import com.umeng.socialize.bean.SHARE_MEDIA;

import app.analytics3.AnalyticsManager;
import app.common.ShareAppChecker;
import app.event.EmptyEvent;
import event.LoginSuccessEvent;
import app.event.ShownStateEvent;
import app.network.Resource;
import plugins.PluginRegistry;
import app.navigation.MddRouter;
import app.analytics2.SafeJsonObject;
import app.analytics2.SensorsTracker;
import app.analytics.AccountLogger;
import app.util5.JsonUtils2;
import app.util5.LegacySpUtil;
import app.util5.IoExecutor;

import java.util.Map;

import org.jetbrains.annotations.NotNull;

import org.greenrobot.eventbus.EventBus;

/**
 * 三方登录时的帮助类，封装登录
 * <p>
 * 1.登录的基本操作，是否是新用户
 * 2.登录成功后保存本次的登录方式
 */
public final class ThirdPartyLoginHelper {

    // <editor-fold defaultstate="collapsed" desc="定义">

    public static final String KEY_TITLE = "INTENT_KEY_IN_TITLE";
    public static final String KEY_CATEGORY = "INTENT_KEY_IN_CATEGORY";
    public static final String KEY_PHONE_NUMBER = "INTENT_KEY_IN_PHONE_NUMBER";
    /**
     * 切换到一键登录
     */
    public final static String KEY_AUTO_CHANGE_QUICK_LOGIN = "INTENT_KEY_AUTO_CHANGE_QUICK_LOGIN";
    public static final String KEY_DEFAULT_TYPE = "INTENT_KEY_IN_DEFAULT_TYPE";
    /**
     * 三方登录  来源平台(1=微信，2=QQ)
     */
    public static final String KEY_LOGIN_THIRD_PLATFORM = "INTENT_KEY_IN_LOGIN_THIRD_PLATFORM";

    public static final String KEY_NICK_NAME = "INTENT_KEY_IN_NICK_NAME";
    public static final String KEY_AVATAR_URL = "INTENT_KEY_IN_AVATAR_URL";
    public static final String KEY_LOCAL_HISTORY = "INTENT_KEY_IN_LOCAL_HISTORY";

    /**
     * 第三方登录返回的信息
     */
    public static final String KEY_THIRD_USER_INFO = "INTENT_KEY_IN_THIRD_USER_INFO";

    /**
     * 需要跳转的页面
     */
    public static final String KEY_FIRST_PAGE = "INTENT_KEY_IN_FIRST_PAGE";

    public static final String KEY_THIRD_USER_REGISTER_CODE = "INTENT_KEY_IN_THIRD_USER_REGISTER_CODE";

    public static final String KEY_THIRD_USER_BINDING_PHONE_MODE = "INTENT_KEY_IN_THIRD_USER_BINDING_PHONE_MODE";

    public static final String KEY_SOURCE_CATEGORY = "INTENT_KEY_IN_SOURCE_CATEGORY";

    //default category is setting page
    public static final String DEFAULT_CATEGORY = "setting_page";

    /**
     * 显示的源Activity
     */
    public BaseActivity activity = null;

    /**
     * 顶部标题
     */
    public String title = null;
    /**
     * 打开注册页面来源
     */
    public String category = DEFAULT_CATEGORY;

    /**
     * Starts equal to category; setCategory keeps the two in step until firstPage is changed on
     * its own.
     */
    public String firstPage = DEFAULT_CATEGORY;

    /**
     * Never null, because setThirdUserInfo replaces null with an empty instance. authListener
     * fills this same object in place, and onLoginSuccess later reads it.
     */
    @NotNull
    public ThirdUserInfo thirdUserInfo = new ThirdUserInfo();

    /**
     * 登录监听
     */
    public LoginListener loginListener = null;

    /**
     * 当前登录类型
     */
    public int loginType;

    /**
     * All state is supplied afterwards through the setters.
     */
    public ThirdPartyLoginHelper() {


    }

    /**
     * A null or empty title is ignored and the previous one kept.
     */
    public void setTitle(String title) {
        if (TextUtils.isEmpty(title)) {
            return;
        }
        this.title = title;
    }

    public void setFirstPage(String firstPage) {
        if (TextUtils.isEmpty(firstPage)) {
            return;
        }
        this.firstPage = firstPage;
    }

    /**
     * 设置第三方登录的实体
     *
     * @param thirdUserInfo
     */
    public void setThirdUserInfo(@Nullable ThirdUserInfo thirdUserInfo) {
        if (thirdUserInfo == null) {
            this.thirdUserInfo = new ThirdUserInfo();
        } else {
            this.thirdUserInfo = thirdUserInfo;
        }
    }

    public String getTitle() {
        // With no title ever set, the login_title string resource is returned instead.
        return this.title == null ? MddApplication.getApp().getString(R.string.login_title) : this.title;
    }

    // </editor-fold>

    public void onLoginResult(Context context, Resource<User> it, String login_method) {

        // A non-zero isNew logs a register, and anything else logs a login. That includes the case
        // where no user data came back. The false flag and login_method are passed through.
        User account = it.data;

        if (account != null) {

            // 新用户
            if (account.getIsNew() != 0) {
                AccountLogger.logRegister(context, this.loginType, this.category, this.firstPage, false, login_method);
            } else {
                AccountLogger.logLogin(context, this.loginType, this.category, this.firstPage, false, login_method);
            }
        } else {
            AccountLogger.logLogin(context, this.loginType, this.category, this.firstPage, false, login_method);
        }

    }

    /**
     * A new user produces a register_sc Sensors event with the userid, followed by a register log.
     * An existing user is first bound to analytics by userid and then logged as a login. Both
     * paths pass true and "-1".
     */
    public void onRegisterResult(Context context, @NonNull User it) {

        String userId = it.getUuid();

        // 新用户
        if (it.getIsNew() != 0) {

            SensorsTracker.trackWithProperties("register_sc", new SafeJsonObject().put("userid", userId));
            AccountLogger.logRegister(context, this.loginType, this.category, this.firstPage, true, "-1");

        } else {

            // 建立基础 userId 绑定
            AnalyticsManager.INSTANCE.setUser(context, userId);
            AccountLogger.logLogin(context, this.loginType, this.category, this.firstPage, true, "-1");
        }

    }

    // <editor-fold defaultstate="collapsed" desc="登录响应">

    /**
     * 登陆成功后操作
     *
     * @param user
     * @param history
     */
    public void onLoginSuccess(@NonNull User user, @Nullable LocalLoginHistoryModel history) {
        // The session login runs before the two events are posted, so the session already holds
        // the user when they are dispatched.
        UserSession.loginWithUser(user);// 登录成功

        EventBus.getDefault().post(new LoginSuccessEvent());

        // 登录成功 通知显示
        EventBus.getDefault().post(new ShownStateEvent(true));

        // With no history, an empty string is stored under LOCAL_LOGIN_HISTORY, replacing any
        // saved entry.
        if (history != null) {

            // Type 1 stores both openId and unionId, types 2 and 8 store only the openId, and any
            // other type stores no third-party id.
            history.setLoginType(loginType);

            // 保存三方登录的openId
            switch (loginType) {
                case 1: //微信登录
                    history.setWechatOpenId(thirdUserInfo.getUid());
                    history.setWechatUnionId(thirdUserInfo.getUnionId());
                    break;
                case 2: //qq登录
                    history.setQqOpenId(thirdUserInfo.getUid());
                    break;
                case 8: //抖音登录
                    history.setDouyinOpenId(thirdUserInfo.getUid());
                default:
                    break;
            }


            // For types 1, 2 and 8 the phone is cleared and the third-party name and avatar are
            // saved. Other types save the server nickname and headimgurl and leave the phone as it
            // was.
            switch (loginType) {

                case 1:
                case 2:
                case 8: { //微信、qq或抖音登录 使用三方的昵称和头像

                    history.setPhone(null);
                    history.setName(thirdUserInfo.getName());
                    history.setIconurl(thirdUserInfo.getIconurl());
                    break;
                }
                default: {

                    history.setName(user.getNickName());
                    history.setIconurl(user.getHeadimgurl());

                    break;
                }
            }

            // 保存本次登录信息
            LegacySpUtil.putString("LOCAL_LOGIN_HISTORY", JsonUtils2.toJson4(history));

        } else {
            LegacySpUtil.putString("LOCAL_LOGIN_HISTORY", "");
        }

        // Pending navigation resumes only after the login history has been saved or cleared.
        MddRouter.getInstance().resumePending();

        // 登录成功 延迟通知刷新
        if (user.getVisitorRegularStatus() == 1) {
            // Only when the visitor regular status is 1 is an EmptyEvent posted on the main thread
            // 300 ms later.
            IoExecutor.getInstance().postToMainDelayed(ThirdPartyLoginHelper::postRefreshEvent, 300L);
        }

    }

    // </editor-fold>

    // <editor-fold defaultstate="collapsed" desc="statistic">

    public static void postRefreshEvent() {
        // Static so it can be scheduled as a method reference without holding this helper.
        EventBus.getDefault().post(new EmptyEvent());
    }

    /**
     * Logs a login with the false flag and the given method, the same call onLoginResult makes
     * when no user data came back.
     */
    public void openPage(Context context, String login_method) {
        AccountLogger.logLogin(context, this.loginType, this.category, this.firstPage, false, login_method);

    }

    /**
     * Logs closing the login popup for the current category.
     */
    public void openCategory(Context context) {
        AccountLogger.logLoginPopupClose(context, this.category);
    }

    // </editor-fold>

    //<editor-fold desc="登录事件">

    public void openSettingPage(Context activity) {
        // Logs the login popup with the current login type and category.
        AccountLogger.logLoginPopup(activity, this.loginType, this.category);
    }

    public void onLoginResultDefault(Context context, Resource<User> it) {
        // Uses "-1" as the login method.
        this.onLoginResult(context, it, "-1");
    }

    public void setLoginListener(LoginListener loginListener) {
        this.loginListener = loginListener;
    }

    /**
     * The four callbacks mirror authListener's onCancel, onComplete, onStart and onError one to
     * one.
     */
    public interface LoginListener {


        void onCancel2();

        void onComplete2(SHARE_MEDIA platform, ThirdUserInfo userInfo);

        void onStart2();

        void onError();

    }

    // </editor-fold>

    public BaseActivity getActivity() {
        return activity;
    }

    public int getLoginType() {
        return loginType;
    }

    public String getCategory() {
        return category;
    }

    public String getFirstPage() {
        return firstPage;
    }

    public LoginListener getLoginListener() {
        return loginListener;
    }

    public void setActivity(BaseActivity activity) {
        this.activity = activity;
    }

    public void setLoginType(int loginType) {

        this.loginType = loginType;
    }

    /**
     * A null or empty category is ignored. Example: both fields start as setting_page, so
     * setCategory("feed") moves firstPage to feed too. If setFirstPage("detail") ran first,
     * firstPage stays detail.
     */
    public void setCategory(String category) {
        if (TextUtils.isEmpty(category)) {
            return;
        }

        if (TextUtils.equals(this.category, this.firstPage)) {
            this.firstPage = category;
        }

        this.category = category;
    }

    @NotNull
    public ThirdUserInfo getThirdUserInfo() {
        return thirdUserInfo;
    }

    @NonNull
    public String getUserAgreementUrl(Context context) {
        return AppInfoModel.getUserAgreementUrl(context);
    }

    @NonNull
    public String getPrivacyUrl(Context context) {

        return AppInfoModel.getPrivacyAgreementUrl(context);
    }

    @NonNull
    public String getChildrenPrivacyUrl(Context context) {

        return AppInfoModel.getRulesOnPersonalInformationOfChildren();
    }


    /**
     * Returns silently with no activity or when WeChat is not installed. The UMeng SDK is loaded
     * before UMShareAPI is used. The type is set before the request so that authListener reads 1.
     */
    public void loginWeixin() {
        BaseActivity it = activity;
        if (it == null) {
            return;
        }
        if (!ShareAppChecker.isShareAppInstalled(it, SHARE_MEDIA.WEIXIN)) {
            return;
        }

        PluginRegistry.Companion.loadUmengSdk();

        // 微信登录
        this.setLoginType(1);
        UMShareAPI.get(it).getPlatformInfo(it, SHARE_MEDIA.WEIXIN, authListener);
    }

    /**
     * Follows the same steps as loginWeixin, with QQ and login type 2.
     */
    public void loginQq() {
        BaseActivity it = activity;
        if (it == null) {
            return;
        }
        if (!ShareAppChecker.isShareAppInstalled(it, SHARE_MEDIA.QQ)) {
            return;
        }

        PluginRegistry.Companion.loadUmengSdk();

        // qq登录
        this.setLoginType(2);

        UMShareAPI.get(it).getPlatformInfo(it, SHARE_MEDIA.QQ, authListener);

    }

    /**
     * Unlike the other two logins, a missing app shows a toast. The request asks for the user_info
     * scope with state mdd.
     */
    public void loginDouyin() {
        BaseActivity it = activity;
        if (it == null) {
            return;
        }

        if (!ShareAppChecker.isDouyinInstalled(it)) {
            it.toastShort("未安装抖音");
            return;
        }

        PluginRegistry.Companion.loadDouyinSdk();

        // 抖音登录
        this.setLoginType(8);
        com.bytedance.sdk.open.douyin.api.DouYinOpenApi authApi = com.bytedance.sdk.open.douyin.DouYinOpenApiFactory.create(it);
        com.bytedance.sdk.open.aweme.authorize.model.Authorization.Request params = new com.bytedance.sdk.open.aweme.authorize.model.Authorization.Request();
        params.scope = "user_info";
        params.state = "mdd";
        authApi.authorize(params);
    }

    /**
     * Every callback does nothing when loginListener is null; in that case thirdUserInfo is not
     * filled either.
     */
    public final UMAuthListener authListener = new UMAuthListener() {
        @Override
        public void onStart(SHARE_MEDIA share_media) {
            if (loginListener != null) {
                loginListener.onStart2();
            }
        }

        @Override
        public void onComplete(SHARE_MEDIA share_media, int i, Map<String, String> map) {
            if (loginListener != null) {
                // Fills the shared thirdUserInfo rather than a new object, so onLoginSuccess later
                // reads the same uid, unionId, name and avatar. A key absent from the map leaves
                // that field null.
                ThirdUserInfo userInfo = getThirdUserInfo();
                userInfo.setLoginType(getLoginType());
                userInfo.setUid(map.get("openid"));
                userInfo.setName(map.get("name"));
                userInfo.setGender(map.get("gender"));
                userInfo.setIconurl(map.get("iconurl"));
                userInfo.setUnionId(map.get("unionid"));
                loginListener.onComplete2(share_media, userInfo);
            }
        }

        @Override
        public void onError(SHARE_MEDIA share_media, int i, Throwable throwable) {
            if (loginListener != null) {
                loginListener.onError();
            }
        }

        @Override
        public void onCancel(SHARE_MEDIA share_media, int i) {
            if (loginListener != null) {
                loginListener.onCancel2();
            }
        }
    };
}
