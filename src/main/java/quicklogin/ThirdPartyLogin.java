/*
 * Holds the state of a login screen (activity, login type, title, entry source and third-party
 * profile). It starts WeChat or QQ authorization through the Umeng share API, or Douyin
 * authorization through its open SDK. For WeChat and QQ, authListener copies the returned profile
 * map into thirdUserInfo and hands it to the ThirdLoginListener. onLoginSuccess records the user
 * session, posts login events, saves a login history record as JSON in preferences and resumes
 * pending routing. The navigate and open methods only send tracking events. setActivity must come
 * before any start call, and setListener before the platform answers.
 */
package quicklogin;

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

import app.network.Resource;

import java.util.Map;

import app.analytics.LoginTracker;
import app.analytics2.AnalyticsReporter;
import analytics2.EventProperties;
import analytics2.SensorsTracker;
import app.common.ShareAppChecker;
import app.common2.PreferenceUtils;
import app.common2.JsonUtil;
import app.common2.ThreadPoolManager;
import plugins.PluginRegistry;
import app.event2.AckEvent;
import app.event2.ConnectedEvent;
import app.event2.ResetEvent;
import app.navigation.MddRouter;

import org.jetbrains.annotations.NotNull;

public final class ThirdPartyLogin {

    public static final String KEY_TITLE = "INTENT_KEY_IN_TITLE";

    public static final String KEY_CATEGORY = "INTENT_KEY_IN_CATEGORY";

    public static final String KEY_PHONE_NUMBER = "INTENT_KEY_IN_PHONE_NUMBER";

    public static final String KEY_AUTO_CHANGE_QUICK_LOGIN = "INTENT_KEY_AUTO_CHANGE_QUICK_LOGIN";

    public static final String KEY_DEFAULT_TYPE = "INTENT_KEY_IN_DEFAULT_TYPE";

    public static final String KEY_LOGIN_THIRD_PLATFORM = "INTENT_KEY_IN_LOGIN_THIRD_PLATFORM";

    public static final String KEY_NICK_NAME = "INTENT_KEY_IN_NICK_NAME";

    public static final String KEY_AVATAR_URL = "INTENT_KEY_IN_AVATAR_URL";

    public static final String KEY_LOCAL_HISTORY = "INTENT_KEY_IN_LOCAL_HISTORY";

    public static final String KEY_THIRD_USER_INFO = "INTENT_KEY_IN_THIRD_USER_INFO";

    public static final String KEY_FIRST_PAGE = "INTENT_KEY_IN_FIRST_PAGE";

    public static final String KEY_THIRD_USER_REGISTER_CODE = "INTENT_KEY_IN_THIRD_USER_REGISTER_CODE";

    public static final String KEY_THIRD_USER_BINDING_PHONE_MODE = "INTENT_KEY_IN_THIRD_USER_BINDING_PHONE_MODE";

    public static final String KEY_SOURCE_CATEGORY = "INTENT_KEY_IN_SOURCE_CATEGORY";

    public static final String SETTING_PAGE_SOURCE = "setting_page";

    /**
     * Empty titles are ignored, so getTitle keeps falling back to the login_title string until a
     * non-empty title is set.
     */
    public void setTitle(String title) {
        if (TextUtils.isEmpty(title))
            return;
        this.title = title;
    }

    public void setSourceCategory(String category) {
        if (TextUtils.isEmpty(category))
            return;
        this.sourceCategory = category;
    }

    /**
     * Null is replaced by a fresh ThirdUserInfo so the field stays non-null and authListener
     * always has an object to write into.
     */
    public void setThirdUserInfo(ThirdUserInfo thirdUserInfo) {
        this.thirdUserInfo = thirdUserInfo == null ? new ThirdUserInfo() : thirdUserInfo;
    }

    public BaseActivity activity = null;
    /**
     * Set to 1 for WeChat, 2 for QQ and 8 for Douyin by the start methods; any other value takes
     * the server-profile branch in onLoginSuccess.
     */
    public int loginType;
    public String title = null;
    /**
     * Both source fields start as SETTING_PAGE_SOURCE, which is what lets setCurrentSource move
     * them together at first.
     */
    public String currentSource = SETTING_PAGE_SOURCE;

    public String sourceCategory = SETTING_PAGE_SOURCE;
    //第三方平台获取的用户信息
    @NotNull
    public ThirdUserInfo thirdUserInfo = new ThirdUserInfo();
    public ThirdLoginListener listener = null;

    public String getTitle() {
        return title == null ? MddApplication.getApp().getString(R.string.login_title) : title;
    }

    public void setActivity(BaseActivity activity) {
        this.activity = activity;
    }

    public BaseActivity getActivity() {
        return activity;
    }

    public void setLoginType(int loginType) {
        this.loginType = loginType;
    }

    public int getLoginType() {
        return loginType;
    }

    /**
     * sourceCategory follows only while it still equals currentSource. Example: both are
     * setting_page; setCurrentSource("a") sets both to "a". After setSourceCategory("b"),
     * setCurrentSource("c") changes only currentSource, and the category stays "b".
     */
    public void setCurrentSource(String currentSource) {
        if (TextUtils.isEmpty(currentSource))
            return;
        if (TextUtils.equals(this.currentSource, this.sourceCategory)) {
            //只在入口相同时更新source_category
            this.sourceCategory = currentSource;
        }
        this.currentSource = currentSource;
    }

    public String getCurrentSource() {
        return currentSource;
    }

    @NonNull
    public String getPrivacyAgreementUrl(Context context) {
        return AppInfoModel.getPrivacyAgreementUrl(context);
    }

    @NonNull
    public String getUserAgreementUrl(Context context) {
        return AppInfoModel.getUserAgreementUrl(context);
    }

    @NonNull
    public String getChildrenPrivacyUrl(Context context) {
        return AppInfoModel.getRulesOnPersonalInformationOfChildren();
    }

    public String getSourceCategory() {
        return sourceCategory;
    }

    public void setListener(ThirdLoginListener listener) {
        this.listener = listener;
    }

    public ThirdLoginListener getListener() {
        return listener;
    }

    @NotNull
    public ThirdUserInfo getThirdUserInfo() {
        return thirdUserInfo;
    }

    /**
     * Every callback is dropped when no listener is set; in that case onComplete does not fill
     * thirdUserInfo either.
     */
    public final UMAuthListener authListener = new UMAuthListener() {
        @Override
        public void onStart(SHARE_MEDIA share_media) {
            if (null != listener) {
                listener.onAuthStart();
            }
        }

        @Override
        public void onComplete(SHARE_MEDIA share_media, int i, Map<String, String> map) {
            if (null != listener) {

                // Writes into the shared thirdUserInfo object, so getThirdUserInfo returns the
                // same filled instance afterwards; keys missing from the map leave null fields.
                ThirdUserInfo userInfo = getThirdUserInfo();
                userInfo.setLoginType(getLoginType());
                userInfo.setUid(map.get("openid"));
                userInfo.setName(map.get("name"));
                userInfo.setGender(map.get("gender"));
                userInfo.setIconurl(map.get("iconurl"));
                userInfo.setUnionId(map.get("unionid"));

                listener.onAuthComplete(share_media, userInfo);
            }
        }

        @Override
        public void onError(SHARE_MEDIA share_media, int i, Throwable throwable) {
            if (null != listener) {
                listener.onError();
            }
        }

        @Override
        public void onCancel(SHARE_MEDIA share_media, int i) {
            if (null != listener) {
                listener.onAuthCancel();
            }
        }
    };

    /**
     * Returns with no callback when there is no activity or WeChat is not installed. The type is
     * set before the request so onComplete stamps it onto the user info.
     */
    public void startWechatLogin() {
        if (activity == null) {
            return;
        }
        if (ShareAppChecker.isShareAppInstalled(activity, SHARE_MEDIA.WEIXIN)) {
            // The Umeng SDK plugin is loaded before UMShareAPI is first used for this request.
            PluginRegistry.Companion.loadUmengSdk();
            setLoginType(1);
            UMShareAPI.get(activity).getPlatformInfo(activity, SHARE_MEDIA.WEIXIN, authListener);
        }

    }

    /**
     * Marks the user logged in, posts AckEvent and ConnectedEvent(true), overwrites the
     * LOCAL_LOGIN_HISTORY preference, then resumes pending router navigation.
     */
    public void onLoginSuccess(@NonNull User user, @Nullable LocalLoginHistoryModel localLoginHistoryModel) {
        UserSession.loginWithUser(user);
        org.greenrobot.eventbus.EventBus.getDefault().post(new AckEvent());
        org.greenrobot.eventbus.EventBus.getDefault().post(new ConnectedEvent(true));
        String data;
        if (localLoginHistoryModel != null) {
            localLoginHistoryModel.setLoginType(loginType);
            // 1 微信，2 QQ，8 抖音
            switch (loginType) {
                case 1:
                    localLoginHistoryModel.setWechatOpenId(thirdUserInfo.getUid());
                    localLoginHistoryModel.setWechatUnionId(thirdUserInfo.getUnionId());
                    break;
                case 2:
                    localLoginHistoryModel.setQqOpenId(thirdUserInfo.getUid());
                    break;
                case 8:
                    localLoginHistoryModel.setDouyinOpenId(thirdUserInfo.getUid());
                    break;
                default:
                    break;
            }

            // For the three third-party types the phone is cleared and the name and icon come from
            // the platform profile; other types take them from the server User. Example: loginType
            // 2 stores the QQ uid as qqOpenId, plus thirdUserInfo's name and icon.
            if (loginType != 1
                    && loginType != 2
                    && loginType != 8) {
                localLoginHistoryModel.setName(user.getNickName());
                localLoginHistoryModel.setIconurl(user.getHeadimgurl());
            } else {
                localLoginHistoryModel.setPhone(null);
                localLoginHistoryModel.setName(thirdUserInfo.getName());
                localLoginHistoryModel.setIconurl(thirdUserInfo.getIconurl());
            }

            data = JsonUtil.toJson4(localLoginHistoryModel);
        } else {
            // Without a history model the preference is still written, with an empty string, which
            // replaces any earlier history.
            data = "";
        }
        PreferenceUtils.putString("LOCAL_LOGIN_HISTORY", data);
        MddRouter.getInstance().resumePending();

        // When visitorRegularStatus is 1, a ResetEvent is posted on the main thread 300 ms later.
        if (user.getVisitorRegularStatus() == 1) {
            ThreadPoolManager.getInstance().postToMainDelayed(() -> postResetEvent(), 300L);
        }
    }

    public static void postResetEvent() {
        org.greenrobot.eventbus.EventBus.getDefault().post(new ResetEvent());
    }

    /**
     * Same flow as startWechatLogin, but for QQ with login type 2.
     */
    public void startQqLogin() {
        if (activity == null) {
            return;
        }
        if (ShareAppChecker.isShareAppInstalled(activity, SHARE_MEDIA.QQ)) {
            PluginRegistry.Companion.loadUmengSdk();
            setLoginType(2);
            UMShareAPI.get(activity).getPlatformInfo(activity, SHARE_MEDIA.QQ, authListener);
        }
    }

    /**
     * Receives authListener's callbacks for WeChat and QQ; onAuthComplete gets the same object
     * that getThirdUserInfo returns.
     */
    public interface ThirdLoginListener {

        void onAuthStart();

        void onAuthCancel();

        void onAuthComplete(SHARE_MEDIA media, ThirdUserInfo userInfo);

        void onError();
    }

    /**
     * Unlike WeChat and QQ, a missing Douyin app shows a toast. authListener plays no part here:
     * the request goes through the Douyin open API with the user_info scope, and no code in this
     * class receives its result.
     */
    public void startDouyinLogin() {

        if (activity == null) {
            return;
        }

        boolean acquiredDouyin = ShareAppChecker.isDouyinInstalled(activity);
        if (!acquiredDouyin) {
            activity.toastShort("未安装抖音");
            return;
        }

        PluginRegistry.Companion.loadDouyinSdk();

        setLoginType(8);

        com.bytedance.sdk.open.douyin.api.DouYinOpenApi pageNavigator = com.bytedance.sdk.open.douyin.DouYinOpenApiFactory.create(activity);
        com.bytedance.sdk.open.aweme.authorize.model.Authorization.Request request = new com.bytedance.sdk.open.aweme.authorize.model.Authorization.Request();
        request.scope = "user_info";
        request.state = "mdd";
        pageNavigator.authorize(request);
    }

    /**
     * Only reports a failed login to LoginTracker with the current source, category and phone; it
     * opens no page.
     */
    public void navigateToRegister(Context context, String phone) {
        LoginTracker.trackLogin(context,
                loginType,
                getCurrentSource(),
                getSourceCategory(),
                false,
                phone);
    }

    /**
     * Only reports the login popup to LoginTracker with the login type and current source.
     */
    public void navigateToBindPhone(Context context) {
        LoginTracker.trackLoginPopup(context, this.loginType, getCurrentSource());
    }

    /**
     * Reports a successful sign-in. isNew 0 counts as an existing user and sends reportLogin plus
     * trackLogin. Any other value sends the register_sc event with the user's uuid and then
     * trackRegister. The phone argument is "-1" in both cases.
     */
    public void navigateAfterRegister(Context context, @NonNull User user) {
        String uuid = user.getUuid();
        //已注册用户
        if (user.getIsNew() == 0) {
            AnalyticsReporter.INSTANCE.reportLogin(context, uuid);
            LoginTracker.trackLogin(context, loginType, currentSource, sourceCategory, true, "-1");
        } else {
            SensorsTracker.trackEventWithProps("register_sc", new EventProperties().put("userid", uuid));
            LoginTracker.trackRegister(context, loginType, currentSource, sourceCategory, true, "-1");
        }
    }

    /**
     * Reports a failed attempt: null data is tracked as a login; otherwise isNew picks login or
     * register tracking, each with success false.
     */
    public void navigateAfterLogin(Context context, Resource<User> registerResource, String phone) {
        User user = registerResource.data;
        if (user == null) {
            LoginTracker.trackLogin(context, loginType, getCurrentSource(), getSourceCategory(), false, phone);
            return;
        }
        if (user.getIsNew() == 0) {
            LoginTracker.trackLogin(context, loginType, currentSource, sourceCategory, false, phone);
        } else {
            LoginTracker.trackRegister(context, loginType, currentSource, sourceCategory, false, phone);
        }
    }

    /**
     * Same as navigateAfterLogin with "-1" as the phone.
     */
    public void handleLoginResult(Context context, Resource<User> registerResource) {
        navigateAfterLogin(context, registerResource, "-1");
    }

    /**
     * Only reports the popup close with currentSource.
     */
    public void openLoginPage(Context context) {
        LoginTracker.trackLoginPopupClose(context, currentSource);
    }
}
