/*
 * Runs carrier one-key login: launchInternal builds a helper, initSdk styles the SDK auth page and
 * requests a token, and onTokenResult either posts the token or falls back to SMS-code login. A
 * posted token goes through paramLiveData and switchMap into repository.oneKeyLogin, and
 * resultObserver turns the server result into login success or fallback. Activity lifecycle
 * callbacks filtered to GenLoginAuthActivity attach the page, bind its views on first resume, and
 * release the helper when it is destroyed. Static flags guard against a second concurrent launch
 * and keep the last request so restartQuickLogin can replay it.
 */
package quicklogin;

import com.veldato.maiduidui.log.LogManager;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.Observer;
import androidx.lifecycle.Transformations;

import com.cmic.gen.sdk.view.GenLoginAuthActivity;
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.veldato.maiduidui.R;
import com.veldato.maiduidui.activity.login.LoginBaseActivity;
import com.veldato.maiduidui.activity.login.LoginDialogCodeActivity;
import com.veldato.maiduidui.base.BaseActivity;
import com.veldato.maiduidui.base.MddApplication;
import com.veldato.maiduidui.common.util.systembar.NavigationBarUtil;
import com.veldato.maiduidui.http.AbsentLiveData;
import com.veldato.maiduidui.http.params.QuickLoginParam;
import com.veldato.maiduidui.libs.repository.remote.Status;
import com.veldato.maiduidui.log.LogFormatter;
import com.veldato.maiduidui.model.QuickLoginModel;
import com.veldato.maiduidui.model.User;
import com.veldato.maiduidui.util.UserSession;

import app.network.Resource;

import authui.AuthUiConfig;
import authui.BackPressListener;

import app.util5.ClickThrottle;
import app.common2.DensityUtils;

import app.login.PhoneLoginHelper;

import app.core.ActivityStack;

import dialog2.LoadingDialogHelper;

import app.event2.ActivityStateEvent;

import app.common2.JsonUtil;

import app.common.DeviceProfile;

import onekey.JsCallback;
import onekey.OneKeyLoginSdk;

import app.repository.AccountRepository;

import app.navigation.MddRouter;

import app.systembar.SystemBarUtil;

import ui.dialog2.LoadingDialog;

import app.image.placeholder.Toaster;

import java.lang.ref.WeakReference;

import org.json.JSONObject;

public class QuickLoginHelper {
  public static final String TAG = "r1";
  /**
   * True from launchInternal until release() clears it; while true, any further launch request is
   * ignored.
   */
  public static boolean sStarted;
  /**
   * Set whenever the auth page is asked to quit, and reset to false by each new launch.
   */
  public static boolean sLoginFinished;
  /**
   * Parameters of the running launch, kept so restartQuickLogin can start it again; release()
   * clears it.
   */
  public static LoginRequest sPendingRequest;
  public GenLoginAuthActivity authActivity;
  public View quickRootView;
  public View loginPanel;
  public TextView titleView;
  public View closeView;
  public View otherLoginView;
  public LoadingDialog loadingView;
  public LoginBaseActivity loginActivity;
  /**
   * Chooses the auth page transition in attachAuthActivity: fade when true, right slide when
   * false.
   */
  public boolean windowAlphaAnim = false;
  /**
   * Makes handleResume run findViews and bindViewData only on the first resume of the auth page.
   */
  public boolean viewsInitialized = false;
  /**
   * Once true, the helper is torn down: token callbacks only close the page, results are ignored
   * and toasts are dropped.
   */
  public boolean released = false;
  /**
   * Each posted QuickLoginParam triggers a new server login through the switchMap in the
   * constructor.
   */
  public final MutableLiveData<QuickLoginParam> paramLiveData = new MutableLiveData<>();
  public View.OnClickListener clickListener = new View.OnClickListener() {
    @Override
    @SensorsDataInstrumented
    public void onClick(View v) {
      // Tapping the close icon or the dimmed root area opens the login page via authManager, then
      // quits the auth page.
      if (v == closeView || v == quickRootView) {
        ThirdPartyLogin authManager = getAuthManager(QuickLoginHelper.this);
        authManager.openLoginPage(getContext(QuickLoginHelper.this));
        resetAuthState(QuickLoginHelper.this);
      } else if (v == otherLoginView) {
        // "Other login" switches to code login and slides the auth page out to the right.
        fallbackLogin();

        if (authActivity != null) {
          authActivity.overridePendingTransition(R.anim.right_in_activity, R.anim.right_out_activity);
        }
      }
      SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }
  };
  /**
   * Handles the server's one-key login result for the token posted in postToken.
   */
  public final Observer<Resource<User>> resultObserver = (resource -> {
    if (isReleased(this)) {
      return;
    }
    // A result arriving after the auth page began finishing is dropped, so no dialog or toast is
    // shown on a dead window.
    if (getAuthActivity(this) != null && (getAuthActivity(this).isFinishing() || getAuthActivity(
        this).isDestroyed())) {
      return;
    }

    Status status = resource.status;
    User user = resource.data;

    // 设置loading状态
    if (status == Status.LOADING) {
      // LOADING shows the dialog; SUCCESS and ERROR both hide it before being handled below.
      showLoading();
    } else {
      hideLoading();
    }

    if (status == Status.SUCCESS) {
      if (user != null) {
        getAuthManager(this).navigateAfterRegister(getContext(this), user);
        getAuthManager(this).onLoginSuccess(user, null);
        showToast(getContext(this).getString(R.string.login_success_tips));
      } else {
        // A success without user data is treated like a failure: the server message is shown and
        // SMS-code login opens.
        showToast(resource.message);
        LoginDialogCodeActivity.start(getContext(this), getAuthManager(this).getTitle(),
            getAuthManager(this).getCurrentSource());
      }

      resetAuthState(this);
    } else if (status == Status.ERROR) {
      getAuthManager(this).navigateAfterLogin(getAuthActivity(this), resource,
          "verifytokenfail_" + resource.code);
      showToast(resource.message);
      LoginDialogCodeActivity.start(getContext(this), getAuthManager(this).getTitle(),
          getAuthManager(this).getCurrentSource());
      resetAuthState(this);
    }
  });
  /**
   * SDK token callback, released in release() by nulling this field.
   */
  public JsCallback jsCallback = (code, object) -> onTokenResult(code, object);
  public Application.ActivityLifecycleCallbacks lifecycleCallbacks;
  @NonNull
  public Context appContext;
  public final AccountRepository repository;
  public final LiveData<Resource<User>> resultLiveData;
  public ThirdPartyLogin authManager;

  public QuickLoginHelper(@NonNull Context context) {
    // Observes every activity in the app but acts only on the SDK's GenLoginAuthActivity, tying
    // the helper's lifecycle to that page.
    lifecycleCallbacks = new Application.ActivityLifecycleCallbacks() {
      @Override
      public void onActivityCreated(@NonNull Activity activity, @Nullable Bundle bundle) {
        if (!(activity instanceof GenLoginAuthActivity)) {
          return;
        }
        // Android 10 以下在创建后记录授权页
        if (Build.VERSION.SDK_INT < 29) {
          ActivityStack.getInstance().push(activity.toString(), activity);
        }
        attachAuth(QuickLoginHelper.this, (GenLoginAuthActivity) activity);
      }

      // Destruction of the auth page quits the SDK page and releases this helper.
      @Override
      public void onActivityDestroyed(@NonNull Activity activity) {
        if (!(activity instanceof GenLoginAuthActivity)) {
          return;
        }
        destroyAuth(QuickLoginHelper.this);
      }

      // onActivityPreCreated is only dispatched on Android 10 and later, so older versions record
      // the page in onActivityCreated instead.
      @Override
      public void onActivityPreCreated(@NonNull Activity activity, @Nullable Bundle bundle) {
        if (!(activity instanceof GenLoginAuthActivity)) {
          return;
        }
        // Android 10 及以上在创建前记录授权页
        if (Build.VERSION.SDK_INT >= 29) {
          ActivityStack.getInstance().push(activity.toString(), activity);
        }
      }

      @Override
      public void onActivityResumed(@NonNull Activity activity) {
        if (!(activity instanceof GenLoginAuthActivity)) {
          return;
        }
        resumeAuth(QuickLoginHelper.this);
      }

      // Stop releases the helper only if the page is finishing, not when it is merely
      // backgrounded.
      @Override
      public void onActivityStopped(@NonNull Activity activity) {
        if (!(activity instanceof GenLoginAuthActivity)) {
          return;
        }
        stopAuth(QuickLoginHelper.this);
      }

      @Override
      public void onActivityPaused(@NonNull Activity activity) {}

      @Override
      public void onActivitySaveInstanceState(@NonNull Activity activity, @NonNull Bundle bundle) {}

      @Override
      public void onActivityStarted(@NonNull Activity activity) {}
    };
    this.appContext = context;
    repository = new AccountRepository();
    // switchMap drops the previous request's LiveData when a new param arrives, so only the latest
    // token's result reaches the observer.
    resultLiveData = Transformations.switchMap(paramLiveData, this::requestToken);
    // observeForever needs no lifecycle owner and stays attached until release() removes it.
    resultLiveData.observeForever(resultObserver);
    authManager = new ThirdPartyLogin();
  }

  /**
   * A null param maps to AbsentLiveData, so the observer receives nothing for it.
   */
  private LiveData requestToken(QuickLoginParam quickLoginParam) {
    if (quickLoginParam == null) {
      return AbsentLiveData.create();
    }

    return repository.oneKeyLogin(quickLoginParam);
  }

  /**
   * Receives the SDK's token result, logs it, and decides between server login, closing the page,
   * or fallback.
   */
  private void onTokenResult(int code, JSONObject object) {
    // A null JSONObject becomes the string "null", which Gson parses to null, leaving the defaults
    // below: empty token, empty code, not succeeded.
    QuickLoginModel quickLoginModel = JsonUtil.getGson().fromJson(String.valueOf(object), QuickLoginModel.class);
    String source = authManager != null ? authManager.getCurrentSource() : "";

    String token = "";
    String resultCode =  "";
    boolean isSucceed = false;
    if (quickLoginModel != null) {
      token = quickLoginModel.getToken();
      resultCode = quickLoginModel.getResultCode();
      isSucceed = quickLoginModel.isSucceed();
    }

    // Logs token, result code and "1"/"0" for success under the current source.
    String log = LogFormatter.joinObjects3(token, resultCode, isSucceed ? "1" : "0");
    LogManager.trackEvent(appContext, source, "get_quick_login_token",
        log, LogFormatter.emptyLogRecord());
    // A token that arrives after release only closes the auth page.
    if (released) {
      finishAuth();
      return;
    }

    // 如果获取token成功，则开始请求服务端获取用户信息
    if (isSucceed) {
      postToken(token);
    } else if (quickLoginModel != null && quickLoginModel.isPageClose()) {
      // The SDK reported the page was closed by the user, so no fallback is opened.
      finishAuth();
    } else {
      // Any other failure reports "gettokenfail_" plus the result code, toasts, and opens code
      // login.
      if (authManager != null && authActivity != null) {
        authManager.navigateToRegister(authActivity, "gettokenfail_" + resultCode);
      }

      showToast("一键登录失败");
      fallbackLogin();
      // With no auth page attached, no destroy callback will release the helper, so it is released
      // here.
      if (authActivity == null) {
        release();
      }
    }
  }

  /**
   * Callbacks are registered before loginAuth so the auth activity the SDK opens is caught from
   * its creation.
   */
  public void initSdk(@Nullable String bizCode, @Nullable String serverCode, boolean windowAlphaAnim, @Nullable LoginBaseActivity currentActivity) {
    loginActivity = currentActivity;
    authManager.setTitle(bizCode);
    authManager.setLoginType(4);
    authManager.setCurrentSource(serverCode);
    this.windowAlphaAnim = windowAlphaAnim;
    // 注册全局activity生命周期回调监听
    MddApplication.getApp().registerActivityLifecycleCallbacks(lifecycleCallbacks);
    // The custom layout is used when DeviceProfile reports a narrow screen, otherwise the default
    // portrait layout.
    boolean isNetWorkOk = DeviceProfile.getInstance().isNarrowScreen(appContext);

    AuthUiConfig authUiConfig;
    if (isNetWorkOk) {
      authUiConfig = buildCustomUiConfig();
    } else {
      authUiConfig = buildDefaultUiConfig();
    }

    OneKeyLoginSdk.getInstance(appContext).setAuthUiConfig(authUiConfig);
    OneKeyLoginSdk.getInstance(appContext).loginAuth(PhoneLoginHelper.appId, PhoneLoginHelper.appKey, jsCallback);
  }

  /**
   * Shows the dialog only while the auth activity is alive; any exception from show() is caught
   * and printed.
   */
  public void showLoading() {
    ensureLoadingDialog();
    if (loadingView != null && !authActivity.isFinishing() && !authActivity.isDestroyed()) {
      try {
        loadingView.show();
      } catch (Exception e) {
        e.printStackTrace();
      }
    }
  }

  /**
   * Also creates the dialog if none exists, so that dismiss always has a target.
   */
  public void hideLoading() {
    ensureLoadingDialog();
    if (loadingView != null) {
      loadingView.dismiss();
    }
  }

  /**
   * 绑定数据
   *
   */
  public final void bindViewData() {
    // Runs after findViews, since titleView comes from it.
    titleView.setText(authManager.getTitle());
    authManager.navigateToBindPhone(appContext);
    // The benefit-transfer notice is shown only to logged-in visitor accounts.
    if (authActivity != null && UserSession.isLoggedIn() && UserSession.isVisitorLogin()) {
      Toaster.showShortToast(authActivity, "新注册账号登录后，本设备相关权益将自动转移至该账号");
    }
  }

  /**
   * 处理确保加载对话框
   *
   */
  public void ensureLoadingDialog() {
    // The dialog is created once and cached; if the auth page is not attached yet it is built on
    // the application context.
    if (loadingView == null) {
      if (authActivity != null) {
        loadingView = new LoadingDialogHelper(authActivity);
      } else {
        loadingView = new LoadingDialogHelper(appContext);
      }

      loadingView.setCancelable(true);
    }
  }

  /**
   * 查找视图
   *
   */
  public final void findViews() {
    // These IDs come from the custom layout set in buildUiConfig, so they exist only inside the
    // SDK auth activity.
    quickRootView = authActivity.findViewById(R.id.fl_login_dialog_quick_root);
    loginPanel = authActivity.findViewById(R.id.llLoginPanel);
    closeView = authActivity.findViewById(R.id.iv_login_dialog_quick_close);
    titleView = authActivity.findViewById(R.id.tv_login_dialog_quick_title);
    otherLoginView = authActivity.findViewById(R.id.tv_login_dialog_quick_other);

    SystemBarUtil.INSTANCE.applyKeyboardInsetsTo(authActivity, false, loginPanel);

    quickRootView.setOnClickListener(clickListener);
    closeView.setOnClickListener(clickListener);
    otherLoginView.setOnClickListener(clickListener);
  }

  /**
   * The teardown block runs once; later calls only clear the pending request and the router's
   * queued request.
   */
  public final void release() {
    if (!released) {
      released = true;
      MddApplication.getApp().unregisterActivityLifecycleCallbacks(lifecycleCallbacks);
      lifecycleCallbacks = null;
      authActivity = null;
      if (quickRootView != null) {
        quickRootView.setOnClickListener(null);
        closeView.setOnClickListener(null);
        otherLoginView.setOnClickListener(null);
      }
      clickListener = null;
      jsCallback = null;
      resultLiveData.removeObserver(resultObserver);

      // When no launch is active, sStarted is already false and the pending request is left
      // untouched.
      if (!sStarted) {
        return;
      }

      sStarted = false;
    }

    if (sPendingRequest != null) {
      sPendingRequest.clear();
      sPendingRequest = null;
    }

    MddRouter.getInstance().clearQueuedRequest();
  }

  /**
   * Tablets open code login at once; other devices post an open event and start it after 1000 ms
   * on the top activity.
   */
  public final void fallbackLogin() {
    boolean isTablet = DensityUtils.isTablet(appContext);
    if (isTablet) {
      LoginDialogCodeActivity.start(appContext, authManager.getTitle(),
          authManager.getCurrentSource());
    } else {
      ActivityStateEvent.postOpen();
      new Handler(Looper.getMainLooper()).postDelayed(this::openCodeLogin, 1000L);
    }

    // The auth page is quit afterwards so code login replaces it.
    if (authActivity != null) {
      finishAuth();
    }
  }

  /**
   * Uses whatever activity is top of ActivityStack after the delay, so the dialog attaches to the
   * current screen.
   */
  private void openCodeLogin() {
    LoginDialogCodeActivity.start(ActivityStack.getInstance().getTop(), authManager.getTitle(),
        authManager.getCurrentSource());
  }

  /**
   * Throttled to once per 1000 ms, this quits the current auth page and relaunches it 500 ms later
   * with the same parameters.
   */
  public static void restartQuickLogin(BaseActivity act) {
    if (!isInitialized()) {
      return;
    }

    if (!ClickThrottle.isAllowed("quick_login_restart", 1000L)) {
      return;
    }

    // The copy is taken first because release() clears sPendingRequest and its fields.
    LoginRequest pending = sPendingRequest;
    LoginRequest next = pending == null ? null : new LoginRequest(pending.sessionKey,
        pending.serverCode, pending.windowAlpha, pending.getActivity());
    releaseSdk(act);
    if (next == null) {
      return;
    }
    LoginRequest nextCopy = next;
    act.postUiTask(() -> startFromRequest(act, nextCopy), 500L);
  }

  /**
   * Quits the auth page without touching any helper instance.
   */
  public static void releaseSdk(Context context) {
    sLoginFinished = true;
    OneKeyLoginSdk.getInstance(context).quitAuthPage();
  }

  public static boolean isLoginFinished() {
    return sLoginFinished;
  }

  /**
   * Only one launch runs at a time; sStarted is set before initSdk so a nested call returns at
   * once.
   */
  public static void launchInternal(@NonNull Context context, @Nullable String sessionKey,
                                    @Nullable String serverCode,
                                    boolean windowAlpha, @Nullable LoginBaseActivity activity) {
    if (sStarted) {
      return;
    }

    sStarted = true;
    sLoginFinished = false;
    QuickLoginHelper helper = new QuickLoginHelper(context);
    helper.initSdk(sessionKey, serverCode, windowAlpha, activity);
    // The request is stored after initSdk, so restartQuickLogin can replay it.
    sPendingRequest = new LoginRequest(sessionKey, serverCode, windowAlpha, activity);
  }

  public static boolean isInitialized() {
    return sStarted;
  }

  /**
   * Same as launchWithCredentials with no session key, no server code and the slide transition.
   */
  public static void launch(@NonNull Context context) {
    launchWithCredentials(context, null, null);
  }

  public static void launchWithCredentials(@NonNull Context context, @Nullable String sessionKey,
                                           @Nullable String serverCode) {
    launchWithOptions(context, sessionKey, serverCode, false);
  }

  public static void launchWithOptions(@NonNull Context context, @Nullable String sessionKey,
                                       @Nullable String serverCode,
                                       boolean windowAlpha) {
    launchInternal(context, sessionKey, serverCode, windowAlpha, null);
  }

  /**
   * Used by restartQuickLogin to relaunch with a stored request's values.
   */
  public static void startFromRequest(BaseActivity activity, LoginRequest request) {
    launchInternal(activity, request.sessionKey, request.serverCode, request.windowAlpha, request.getActivity());
  }

  /**
   * Posting the value triggers the switchMap server login; postValue allows calling from a
   * non-main thread.
   */
  public final void postToken(String token) {
    QuickLoginParam param = new QuickLoginParam();
    param.setAppId(PhoneLoginHelper.appId);
    param.setOneKeyType(0);
    param.setToken(token);
    paramLiveData.postValue(param);
  }

  /**
   * Builds a fresh portrait config and resets its number color.
   */
  public final AuthUiConfig buildDefaultUiConfig() {
    QuickLoginLayoutManager.DialogConfig dialogConfig = QuickLoginLayoutManager.getInstance().createPortraitConfig(appContext);

    dialogConfig.resetNumberColor(appContext);

    AuthUiConfig authUiConfig = buildUiConfig(dialogConfig);
    return authUiConfig;
  }

  /**
   * Reuses the cached portrait config, creating a landscape config only if none is cached.
   */
  public final AuthUiConfig buildCustomUiConfig() {
    QuickLoginLayoutManager.DialogConfig dialogConfig = QuickLoginLayoutManager.getInstance().getPortraitConfig();

    if (dialogConfig == null) {
      dialogConfig = QuickLoginLayoutManager.getInstance().createLandscapeConfig(appContext);
    }

    dialogConfig.applyNumberColor(appContext, false);

    AuthUiConfig authUiConfig = buildUiConfig(dialogConfig);
    return authUiConfig;
  }

  /**
   * All vertical offsets are shifted by the navigation bar height in dp, e.g. a 48 dp bar moves a
   * number Y of 200 to 152.
   */
  public final AuthUiConfig buildUiConfig(QuickLoginLayoutManager.DialogConfig dialogConfig) {
    int navSystemUiOffset = 0;

    // 处理导航栏高度
    if (appContext instanceof Activity) {
      // The offset is applied only when appContext is an Activity; with an application context it
      // stays 0.
      navSystemUiOffset = -DensityUtils.pxToDp(appContext, NavigationBarUtil.getNavBarHeight(appContext));
    }

    AuthUiConfig.AuthUiConfigBuilder builder = new AuthUiConfig.AuthUiConfigBuilder();
    builder.setStatusBar(ContextCompat.getColor(appContext,
        R.color.translucent), false);
    builder.setNavBarVisible(false);
    builder.setNumberOffsetY(dialogConfig.getNumberY() + navSystemUiOffset);
    builder.setNumberColor(dialogConfig.getNumberColor());
    builder.setNumberSize(dialogConfig.getNumberTextSize(), true);
    builder.setPrivacyOffsetY(dialogConfig.getPrivacyY() + navSystemUiOffset);
    builder.setPrivacyChecked(false);
    builder.setCheckBoxOffset(0);
    builder.setCheckBoxImages(appContext.getResources().getResourceEntryName(R.drawable.checkbox_checked_quick_ic),
        appContext.getResources().getResourceEntryName(R.drawable.checkbox_default_quick_ic),
        dialogConfig.getIconWidth(), dialogConfig.getIconHeight());
    builder.setPrivacyText("同意" + appContext.getString(R.string.agreement_user_service_agreement2)
        + appContext.getString(R.string.agreement_privacy_policy2)
        + appContext.getString(R.string.agreement_personal_information_of_children_2) + "$$运营商条款$$",
        appContext.getString(R.string.agreement_user_service_agreement2),
        authManager.getUserAgreementUrl(appContext),
        appContext.getString(R.string.agreement_privacy_policy2),
        authManager.getPrivacyAgreementUrl(appContext),
        appContext.getString(R.string.agreement_personal_information_of_children_2),
        authManager.getChildrenPrivacyUrl(appContext), null, null);
    builder.setPrivacyMargin(dialogConfig.getNumberX(), dialogConfig.getOffsetX());
    builder.setPrivacyTextStyle(dialogConfig.getPrivacyTextSize(),
        dialogConfig.getPrivacyBaseColor(),
        dialogConfig.getPrivacyClauseColor(),
        false, false);
    builder.setLoginButtonOffsetY(dialogConfig.getButtonTop() + navSystemUiOffset);
    builder.setLoginButtonText(dialogConfig.getText(),
        dialogConfig.getButtonTextColor(),
        dialogConfig.getButtonTextSize(), true);
    builder.setLoginButtonBackground(appContext.getResources().getResourceEntryName(R.drawable.selector_bg_solid_button));
    builder.setLoginButtonSize(dialogConfig.getButtonWidth(), dialogConfig.getButtonHeight());
    // The same buttonX is used for both side margins, so the button is centered by that inset.
    builder.setLoginButtonMargin(dialogConfig.getButtonX(), dialogConfig.getButtonX());
    builder.setContentLayout(R.layout.activity_login_dialog_quick_2);
    builder.setUncheckedTips(appContext.getString(R.string.login_choose_user_agreement_tips));
    builder.setActivityAnimation(null, null);
    builder.setWindowAnimation("window_alpha_in", "window_alpha_out");
    // Back on the auth page opens the login page but does not quit the auth page itself.
    builder.setBackPressedListener(new BackPressListener() {
      @Override
      public void onBackPressed() {
        ThirdPartyLogin authManager = getAuthManager(QuickLoginHelper.this);
        authManager.openLoginPage(getContext(QuickLoginHelper.this));
      }
    });

    return builder.build();
  }

  /**
   * Quits the page before releasing, so the SDK config is cleared while the context is still used.
   */
  public final void handleDestroy() {
    finishAuth();
    release();
  }

  /**
   * Clearing the UI config stops the SDK from reusing this helper's layout on its next page.
   */
  public final void finishAuth() {
    sLoginFinished = true;
    OneKeyLoginSdk.getInstance(appContext).setAuthUiConfig(null);
    OneKeyLoginSdk.getInstance(appContext).quitAuthPage();
  }

  /**
   * Only a finishing page triggers release; a backgrounded page keeps the helper alive.
   */
  public final void handleStop() {
    if (authActivity != null && authActivity.isFinishing()) {
      release();
    }
  }

  /**
   * Views are looked up on first resume, after the SDK has inflated the custom layout.
   */
  public final void handleResume() {
    if (!viewsInitialized) {
      viewsInitialized = true;
      findViews();
      bindViewData();
    }

    // The launching login screen is closed once the auth page is visible, so it doesn't remain
    // underneath.
    if (loginActivity != null && !loginActivity.isFinishing()) {
      loginActivity.finish();
      loginActivity = null;
    }
  }

  /**
   * The transition must be set before the page is shown, so it runs from onActivityCreated.
   */
  public final void attachAuthActivity(GenLoginAuthActivity activity) {
    if (windowAlphaAnim) {
      activity.overridePendingTransition(R.anim.window_alpha_in, R.anim.window_alpha_out);
    } else {
      activity.overridePendingTransition(R.anim.right_in_activity, R.anim.right_out_activity);
    }

    authActivity = activity;
  }

  /**
   * Toasts are skipped after release or when the auth page is finishing; the auth page is
   * preferred as context.
   */
  public void showToast(String text) {
    if (!released && (authActivity == null || !(authActivity.isFinishing() || authActivity.isDestroyed()))) {
      if (authActivity != null) {
        Toaster.showShortToast(authActivity, text);
      } else {
        Toaster.showShortToast(appContext, text);
      }
    }
  }

  /**
   * Parameters of one launch, kept for restartQuickLogin.
   */
  public static class LoginRequest {
    public String sessionKey;
    public String serverCode;
    public boolean windowAlpha;
    /**
     * Held weakly so a stored request does not keep the launching screen alive.
     */
    public WeakReference<LoginBaseActivity> activityRef;

    public LoginRequest(@Nullable String sessionKey, @Nullable String serverCode, boolean windowAlpha,
                        @Nullable LoginBaseActivity activity) {
      this.sessionKey = sessionKey;
      this.serverCode = serverCode;
      this.windowAlpha = windowAlpha;
      if (activity != null) {
        activityRef = new WeakReference<>(activity);
      }
    }

    /**
     * Drops the strings and activity reference; windowAlpha keeps its value.
     */
    public void clear() {
      sessionKey = null;
      serverCode = null;
      if (activityRef != null) {
        activityRef.clear();
        activityRef = null;
      }
    }

    /**
     * Returns null if no activity was given or it has been collected.
     */
    public LoginBaseActivity getActivity() {
      return activityRef != null && activityRef.get() != null ? activityRef.get() : null;
    }
  }

  /**
   * Static accessors let the anonymous listeners and callbacks reach this instance's state and
   * actions.
   */
  public static Context getContext(QuickLoginHelper obj) {
    return obj.appContext;
  }

  public static boolean isReleased(QuickLoginHelper obj) {
    return obj.released;
  }

  public static GenLoginAuthActivity getAuthActivity(QuickLoginHelper obj) {
    return obj.authActivity;
  }

  public static ThirdPartyLogin getAuthManager(QuickLoginHelper obj) {
    return obj.authManager;
  }

  public static View getCloseView(QuickLoginHelper obj) {
    return obj.closeView;
  }

  public static View getOtherLoginView(QuickLoginHelper obj) {
    return obj.otherLoginView;
  }

  public static View getRootView(QuickLoginHelper obj) {
    return obj.quickRootView;
  }

  /**
   * Despite the name, this quits the auth page through finishAuth.
   */
  public static void resetAuthState(QuickLoginHelper obj) {
    obj.finishAuth();
  }

  public static void attachAuth(QuickLoginHelper obj, GenLoginAuthActivity activity) {
    obj.attachAuthActivity(activity);
  }

  public static void destroyAuth(QuickLoginHelper obj) {
    obj.handleDestroy();
  }

  public static void resumeAuth(QuickLoginHelper obj) {
    obj.handleResume();
  }

  public static void stopAuth(QuickLoginHelper obj) {
    obj.handleStop();
  }

  public static void triggerFallback(QuickLoginHelper obj) {
    obj.fallbackLogin();
  }
}
