/*
 * Runs a carrier one-key login session on top of the SDK's own auth activity. A static entry point
 * marks a session as in progress and builds a manager; its setup registers lifecycle callbacks,
 * installs a UI config and initialises the SDK with a result callback. The callbacks detect the
 * SDK activity, bind its views, finish the launching login screen, and release the manager on stop
 * or destroy. The SDK result posts a token into a LiveData whose switchMap calls the account
 * repository, and an observer turns the response into success, an error toast or a fallback to
 * code login. Static flags and a pending session let another screen close the page and restart the
 * flow.
 */
package quicklogin;

import onekey.JsCallback;
import onekey.OneKeyLoginSdk;

import com.veldato.maiduidui.log.LogManager;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.Observer;
import androidx.lifecycle.Transformations;

import app.ui.widgets.PanelSlideAnimator;
import app.ui.widgets.TitleBarStyler;

import com.cmic.gen.sdk.view.GenLoginAuthActivity;
import com.veldato.maiduidui.R;
import com.veldato.maiduidui.activity.login.LoginBaseActivity;
import com.veldato.maiduidui.activity.login.LoginDialogCodeActivity;
import com.veldato.maiduidui.activity.login.LoginPageCodeActivity;
import com.veldato.maiduidui.base.BaseActivity;
import com.veldato.maiduidui.base.MddApplication;
import com.veldato.maiduidui.http.AbsentLiveData;
import com.veldato.maiduidui.http.params.QuickLoginParam;
import com.veldato.maiduidui.libs.repository.remote.Status;
import com.veldato.maiduidui.log.LogFormatter;
import com.veldato.maiduidui.model.QuickLoginModel;
import com.veldato.maiduidui.model.User;
import com.veldato.maiduidui.util.UserSession;

import app.network.Resource;

import app.common.DeviceProfile;

import app.util5.ClickThrottle;
import app.common2.DensityUtils;

import dialog2.LoadingDialogHelper;

import ui.dialog2.LoadingDialog;

import app.core.ActivityStack;

import app.repository.AccountRepository;

import authui.AuthUiConfig;
import authui.BackPressListener;

import app.common2.JsonUtil;

import app.login.LoginRouter;
import app.event2.ActivityStateEvent;

import app.navigation.MddRouter;

import app.login.PhoneLoginHelper;

import app.image.placeholder.Toaster;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

/**
 * Drives one carrier one-key login: opens the SDK auth page, watches its activity through
 * lifecycle callbacks, exchanges the returned token through AccountRepository and falls back to code
 * login on failure. Static state allows only one instance to run at a time; each instance is used
 * for a single session and is spent after release().
 */
public class QuickLoginManager {
    public static final String TAG = "z1";
    /**
     * Used for the SDK, dialogs, toasts and string lookups whenever the auth activity is not
     * attached. For a session started through startQuickLogin, this is the context that call
     * received.
     */
    @NonNull
    private Context context;

    /**
     * Set when the SDK auth activity is created and cleared in release(). Most UI work checks it
     * for null, or for a finishing or destroyed state, before touching it.
     */
    private GenLoginAuthActivity authActivity;
    /**
     * The login screen that launched this session. On a resume of the auth page it is finished and
     * cleared if it is still alive.
     */
    private LoginBaseActivity baseActivity;

    /**
     * These views are looked up from the custom auth layout by initViews(), so they stay null
     * until the auth page first resumes.
     */
    private View rootView;
    private TextView closeView;
    private View otherView;
    private LinearLayout panelLayout;

    private View titleBg;

    private TitleBarStyler titleHelper;
    private PanelSlideAnimator panelHelper;

    /**
     * Passed to the SDK init as the token result callback, and set to null in release().
     */
    private JsCallback authListener;
    private Application.ActivityLifecycleCallbacks lifecycleCallbacks;

    private final AccountRepository quickLoginRepository;
    /**
     * Derived from paramLiveData by switchMap. Each posted param replaces the previous repository
     * request, and a null param yields an absent source.
     */
    private final LiveData<Resource<User>> tokenLiveData;
    private ThirdPartyLogin loginTracker;

    private LoadingDialog loadingDialog;

    /**
     * Blocks a second concurrent session. It is set in startQuickLogin and cleared only by a
     * release() that finds it still true.
     */
    public static boolean inProgress;
    public static boolean pageClosed;
    /**
     * Copy of the last start arguments, kept so resumeQuickLogin can launch the same login again
     * after closing the page.
     */
    public static LoginSession pendingSession;

    /**
     * initialized makes initViews run once per instance. released makes the teardown in release()
     * one-shot, and silences SDK results, toasts and observer updates that arrive afterwards.
     */
    private boolean initialized = false;
    private boolean released = false;

    private final MutableLiveData<QuickLoginParam> paramLiveData = new MutableLiveData<>();

    /**
     * Holds the arguments of a started session. The launching activity is held weakly, so a
     * pending session does not keep a finished screen reachable.
     */
    public static class LoginSession {
        public String key;
        public String source;
        public boolean flag;
        public WeakReference<LoginBaseActivity> activityRef;

        public LoginSession(@Nullable String key, @Nullable String source, boolean flag,
                            @Nullable LoginBaseActivity activity) {
            this.key = key;
            this.source = source;
            this.flag = flag;
            if (activity != null) {
                this.activityRef = new WeakReference<>(activity);
            }
        }

        /**
         * Drops the key, source and activity reference; flag is left unchanged.
         */
        public void clear() {
            this.key = null;
            this.source = null;
            if (activityRef != null) {
                activityRef.clear();
                activityRef = null;
            }
        }

        /**
         * Returns null both when no activity was given and when the referent has already been
         * collected.
         */
        public LoginBaseActivity getActivity() {
            if (activityRef != null && activityRef.get() != null) {
                return activityRef.get();
            }
            return null;
        }
    }

    /**
     * Wires the pipeline before setup(). The token LiveData is observed forever with no lifecycle
     * owner, so the observer stays attached until release() removes it. The lifecycle callbacks
     * are built here, but they are only registered in setup().
     */
    public QuickLoginManager(@NonNull Context context) {
        this.context = context;
        quickLoginRepository = new AccountRepository();
        tokenLiveData = Transformations.switchMap(paramLiveData, this::fetchLoginData);
        tokenLiveData.observeForever(loginObserver);

        authListener = this::onAuthResult;
        lifecycleCallbacks = new Application.ActivityLifecycleCallbacks() {
            @Override
            public void onActivityCreated(@NonNull Activity activity, @Nullable Bundle savedInstanceState) {
                // The callbacks are registered on the whole application, so each one ignores every
                // activity other than the SDK auth activity.
                if (!(activity instanceof GenLoginAuthActivity)) {
                    return;
                }
                // Below Android 10 there is no pre-created callback, so register here
                if (Build.VERSION.SDK_INT < Build.VERSION_CODES.Q) {
                    // Together with onActivityPreCreated, this pushes the auth activity onto
                    // ActivityStack once per creation on any API level.
                    ActivityStack.getInstance().push(activity.toString(),activity);
                }
                attachActivity((GenLoginAuthActivity) activity);
            }

            @Override
            public void onActivityStarted(@NonNull Activity activity) {

            }

            @Override
            public void onActivityResumed(@NonNull Activity activity) {
                if (!(activity instanceof GenLoginAuthActivity)) {
                    return;
                }
                onActivityResumed2();
            }

            @Override
            public void onActivityPaused(@NonNull Activity activity) {

            }

            @Override
            public void onActivityStopped(@NonNull Activity activity) {
                if (!(activity instanceof GenLoginAuthActivity)) {
                    return;
                }
                // A stop by itself does not end the session; only a stop while the activity is
                // finishing releases it. An auth page sent to the background therefore keeps its
                // state.
                releaseIfFinishing();
            }

            @Override
            public void onActivitySaveInstanceState(@NonNull Activity activity,
                                                    @NonNull Bundle outState) {

            }

            @Override
            public void onActivityDestroyed(@NonNull Activity activity) {
                if (!(activity instanceof GenLoginAuthActivity)) {
                    return;
                }
                // Closes the SDK page and releases the manager, whichever of the stop or destroy
                // callbacks comes first.
                closeAndRelease();
            }

            @Override
            public void onActivityPreCreated(@NonNull Activity activity,
                                             @Nullable Bundle savedInstanceState) {
                if (!(activity instanceof GenLoginAuthActivity)) {
                    return;
                }
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                    ActivityStack.getInstance().push(activity.toString(),activity);
                }
            }
        };
        loginTracker = new ThirdPartyLogin();
    }

    /**
     * The switchMap function. A null param maps to an absent LiveData, so nothing is requested;
     * any other param starts the one-key login request.
     */
    private LiveData fetchLoginData(QuickLoginParam param) {
        if (param == null) {
            return AbsentLiveData.create();
        }
        return quickLoginRepository.oneKeyLogin(param);
    }

    /**
     * Handles the SDK token callback. The JSON is parsed and logged as token, result code and a 1
     * or 0 success flag before any other check, so a callback is recorded even after release.
     * After release, the page is only closed. On success, the token is submitted. On a failure
     * that reports a page close, the page is just closed. Any other failure reports a register
     * navigation tagged with the result code, shows a toast and falls back to code login.
     */
    private void onAuthResult(int eventCode, JSONObject result) {
        QuickLoginModel QuickLoginModel =
                JsonUtil.getGson().fromJson(String.valueOf(result), QuickLoginModel.class);

        // These defaults stay in place when parsing yields null. A null model is therefore logged
        // with an empty token and code and treated as a failure.
        String source = loginTracker != null ? loginTracker.getCurrentSource() : "";
        String token = "";
        String resultCode = "";
        boolean isResultSucceed = false;

        if (QuickLoginModel != null) {
            token = QuickLoginModel.getToken();
            resultCode = QuickLoginModel.getResultCode();
            isResultSucceed = QuickLoginModel.isSucceed();
        }

        String logMessage = LogFormatter.joinObjects3(token, resultCode,
                                                    isResultSucceed ? "1" : "0");
        LogManager.addDefaultActionLog(context, source, "get_quick_login_token", logMessage,
                                       LogFormatter.emptyLogRecord());

        if (released) {
            closePage();
            return;
        }

        if (isResultSucceed) {
            submitToken(token);
            return;
        }

        if (QuickLoginModel != null && QuickLoginModel.isPageClose()) {
            closePage();
        } else {
            if (loginTracker != null && authActivity != null) {
                loginTracker.navigateToRegister(authActivity,
                                                "gettokenfail_" + resultCode);
            }
            showToast("一键登录失败");
            fallbackToCodeLogin();
        }

    }

    /**
     * Stores the auth activity as soon as it is created and overrides its enter transition. Views
     * are not looked up until the first resume.
     */
    private void attachActivity(GenLoginAuthActivity activity) {
        authActivity = activity;
        authActivity.overridePendingTransition(R.anim.login_page_window_alpha_in,
                                               R.anim.login_page_window_no_anim);
    }

    /**
     * On the first resume only, views are bound and the transfer tip runs. On every resume, the
     * launching login screen is finished if it is still alive.
     */
    private void onActivityResumed2() {
        if (!initialized) {
            initialized = true;
            initViews();
            showAccountTransferTip();
        }
        if (baseActivity != null && !baseActivity.isFinishing()) {
            baseActivity.finish();
            baseActivity = null;
        }
    }

    private void releaseIfFinishing() {
        if (authActivity != null && authActivity.isFinishing()) {
            release();
        }
    }

    private void closeAndRelease() {
        closePage();
        release();
    }

    /**
     * Collects the siblings of the root view inside its parent, so the panel animator can hide
     * them with the panel. Returns an empty list when the root is detached. It reads rootView's
     * parent, so initViews() must have run first.
     */
    private List<View> getOtherViews() {
        List<View> others = new ArrayList<>();
        ViewGroup parent = (ViewGroup) rootView.getParent();
        if (parent == null) {
            return others;
        }
        for (int i = 0; i < parent.getChildCount(); i++) {
            View child = parent.getChildAt(i);
            if (child != rootView) {
                others.add(child);
            }
        }
        return others;
    }

    /**
     * Runs after the delay in fallbackToCodeLogin, so the top of ActivityStack is read when the
     * delay ends, not when the fallback began.
     */
    private void startLoginPage() {
        LoginPageCodeActivity.start(ActivityStack.getInstance().getTop(),loginTracker.getTitle());
    }

    /**
     * Sets the static flag and clears the UI config installed in setup() before asking the SDK to
     * close its page. The instance is not released here; release follows from the destroy
     * callback.
     */
    private void closePage() {
        pageClosed = true;
        OneKeyLoginSdk.getInstance(context).setUiConfig(null);
        OneKeyLoginSdk.getInstance(context).closeAuthPage();
    }

    /**
     * Runs once per instance, from the first resume. The transfer tip is shown only for a
     * logged-in visitor, and only while the auth activity is attached.
     */
    private void showAccountTransferTip() {
        loginTracker.navigateToBindPhone(context);
        if (authActivity != null && UserSession.isLoggedIn() && UserSession.isVisitorLogin()) {
            Toaster.showShortToast(authActivity, "新注册账号登录后，本设备相关权益将自动转移至该账号");
        }
    }

    /**
     * On a pad the code page opens at once. Otherwise the navigator is notified first and the page
     * opens 1000 ms later, posted on the main thread.
     */
    private void fallbackToCodeLogin() {
        if (DensityUtils.isPad(context)) {
            LoginPageCodeActivity.start(context,loginTracker.getTitle());
        } else {
            ActivityStateEvent.postOpen();
            new Handler(Looper.getMainLooper()).postDelayed(this::startLoginPage, 1000L);
        }
        // While the page is open, closing it leads to release through the destroy callback. With
        // no auth activity, nothing would trigger that callback, so release runs directly.
        if (authActivity != null) {
            closePage();
        } else {
            release();
        }
    }

    /**
     * Binds views from the custom layout set in buildConfig() and wires the close and other
     * buttons to the shared click listener. The panel animator's finish callback closes the page,
     * so a completed hide animation ends the page.
     */
    private void initViews() {
        titleHelper = new TitleBarStyler(authActivity);
        panelHelper = new PanelSlideAnimator(new PanelSlideAnimator.AnimationListener() {
            @Override
            public void onFinished() {
                closePage();
            }
        });
        rootView = authActivity.findViewById(R.id.fl_login_dialog_quick_root);
        closeView = authActivity.findViewById(R.id.tv_login_dialog_quick_close);
        titleBg = authActivity.findViewById(R.id.vTitleBg);
        otherView = authActivity.findViewById(R.id.tv_login_dialog_quick_other);
        panelLayout = authActivity.findViewById(R.id.llLoginPanel);
        closeView.setOnClickListener(clickListener);
        otherView.setOnClickListener(clickListener);
        titleHelper.applyStyleWithMode(closeView, titleBg, false);
    }

    /**
     * Builds the request from the static app id, one-key type 0 and the SDK token. postValue
     * accepts the SDK callback on any thread; the value is then delivered on the main thread,
     * where the switchMap starts the repository call.
     */
    private void submitToken(String token) {
        QuickLoginParam param = new QuickLoginParam();
        param.setAppId(PhoneLoginHelper.appId);
        param.setOneKeyType(0);
        param.setToken(token);
        paramLiveData.postValue(param);
    }

    /**
     * Reacts to each state of the repository request. Updates that arrive after release, or once
     * the auth page is finishing or destroyed, are dropped. LOADING shows the dialog and every
     * other status hides it. SUCCESS with a user records the login, shows a toast and starts the
     * panel hide animation, which closes the page when it ends. SUCCESS without data, or ERROR,
     * shows the message, opens the dialog code login and closes the page.
     */
    private final Observer<Resource<User>> loginObserver = new Observer<Resource<User>>() {
        @Override
        public void onChanged(Resource<User> response) {
            if (released) {
                return;
            }
            if (authActivity != null && (authActivity.isFinishing() ||
                                         authActivity.isDestroyed())) {
                return;
            }
            Status status = response.status;
            User loginResponse = response.data;
            if (status == Status.LOADING) {
                showLoading();
            } else {
                hideLoading();
            }
            if (status == Status.SUCCESS) {
                if (loginResponse != null) {
                    loginTracker.navigateAfterRegister(context, loginResponse);
                    loginTracker.onLoginSuccess(loginResponse, null);
                    showToast(context.getString(R.string.login_success_tips));
                    showDialogPanel();
                } else {
                    showToast(response.message);
                    LoginDialogCodeActivity.start(context, loginTracker.getTitle(),
                                                  loginTracker.getCurrentSource());
                    closePage();
                }
            } else if (status == Status.ERROR) {
                // The tag joins the literal prefix with the response code, so a failure with code
                // 500 is reported as verifytokenfail_500.
                loginTracker.navigateAfterLogin(authActivity, response,
                                                "verifytokenfail_" + response.code);
                showToast(response.message);
                LoginDialogCodeActivity.start(context, loginTracker.getTitle(),
                                              loginTracker.getCurrentSource());
                closePage();
            }
        }
    };

    /**
     * Animates the panel away together with its sibling views and the close button. Before
     * initViews() has run there is no animator, so the page is closed at once.
     */
    private void showDialogPanel() {
        if (panelHelper != null) {
            List<View> panels = getOtherViews();
            panelHelper.startHide(panelLayout, panels, closeView);
        } else {
            closePage();
        }
    }

    /**
     * The dialog is created lazily and shown only while the auth activity is alive. Any exception
     * from show() is printed and then ignored. This method reads the auth activity's state, so it
     * expects that activity to be attached.
     */
    public void showLoading() {
        ensureLoadingDialog();
        if (loadingDialog != null && !authActivity.isFinishing() &&
            !authActivity.isDestroyed()) {
            try {
                loadingDialog.show();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * May create the dialog just to dismiss it, so a first non-LOADING update still goes through
     * the same lazy path.
     */
    public void hideLoading() {
        ensureLoadingDialog();
        if (loadingDialog != null) {
            loadingDialog.dismiss();
        }
    }

    /**
     * Toasts are suppressed after release and while the auth page is finishing or destroyed. They
     * are shown on the auth activity when it is attached, otherwise on the manager's context.
     */
    public void showToast(String message) {
        if (released) {
            return;
        }
        if (authActivity != null && (authActivity.isFinishing() ||
                                     authActivity.isDestroyed())) {
            return;
        }
        if (authActivity != null) {
            Toaster.showShortToast(authActivity, message);
        } else {
            Toaster.showShortToast(context, message);
        }
    }

    /**
     * The dialog binds to the auth activity if one is attached at first use, otherwise to the
     * manager's context. It is not rebuilt afterwards, even if the activity changes.
     */
    public void ensureLoadingDialog() {
        if (loadingDialog == null) {
            if (authActivity != null) {
                loadingDialog = new LoadingDialogHelper(authActivity);
            } else {
                loadingDialog = new LoadingDialogHelper(context);
            }
            loadingDialog.setCancelable(true);
        }
    }

    /**
     * The first call unregisters the lifecycle callbacks, drops the activity, listeners and
     * observer, and clears inProgress. If inProgress is already false, it returns before touching
     * any shared state. Any call that gets past that point, including a repeated one, clears the
     * pending session, cancels panel animations, resets the title styler and clears the router's
     * queued request.
     */
    private void release() {
        if (!released) {
            released = true;
            MddApplication.getApp().unregisterActivityLifecycleCallbacks(lifecycleCallbacks);
            lifecycleCallbacks = null;
            authActivity = null;
            if (closeView != null) {
                closeView.setOnClickListener(null);
            }
            if (otherView != null) {
                otherView.setOnClickListener(null);
            }
            clickListener = null;
            authListener = null;
            tokenLiveData.removeObserver(loginObserver);
            // Shared state belongs to a newer session if another login already started
            if (!inProgress) {
                return;
            }
            inProgress = false;
        }
        if (pendingSession != null) {
            pendingSession.clear();
            pendingSession = null;
        }
        if (panelHelper != null) {
            panelHelper.cancelAnimations();
        }
        if (titleHelper != null) {
            titleHelper.reset();
        }
        MddRouter.getInstance().clearQueuedRequest();
    }

    /**
     * Must be called once, right after construction. It stores the launching screen, sets the
     * tracker title, login type 4 and the source, and registers the lifecycle callbacks before the
     * SDK is initialised. It then installs the chosen UI config and initialises the SDK with the
     * result callback.
     */
    public void setup(@Nullable String key, @Nullable String source, boolean flag,
                      @Nullable LoginBaseActivity activity) {
        baseActivity = activity;
        loginTracker.setTitle(key);
        loginTracker.setLoginType(4);
        loginTracker.setCurrentSource(source);
        MddApplication.getApp().registerActivityLifecycleCallbacks(lifecycleCallbacks);

        // On a narrow screen, the cached portrait config is used, or a
        // landscape one is built if none is cached; otherwise a fresh portrait config is built.
        AuthUiConfig authUiConfig = DeviceProfile.getInstance().isNarrowScreen(context) ?
                buildCachedConfig() : buildSdkConfig();
        OneKeyLoginSdk.getInstance(context).setUiConfig(authUiConfig);
        OneKeyLoginSdk.getInstance(context).init(PhoneLoginHelper.appId, PhoneLoginHelper.appKey,
                                                 authListener);
    }

    /**
     * Prefers the cached portrait config and builds a landscape one only when none is cached.
     * Either way, the number colour is applied before the config is mapped.
     */
    private AuthUiConfig buildCachedConfig() {
        QuickLoginLayoutManager.DialogConfig config =
                QuickLoginLayoutManager.getInstance().getPortraitConfig();
        if (config == null) {
            config = QuickLoginLayoutManager.getInstance().createLandscapeConfig(context);
        }
        config.applyNumberColor(context, false);
        return buildConfig(config);
    }

    private AuthUiConfig buildSdkConfig() {
        QuickLoginLayoutManager.DialogConfig config =
                QuickLoginLayoutManager.getInstance().createPortraitConfig(context);
        config.applyNumberColor(context, false);
        return buildConfig(config);
    }

    /**
     * Maps the layout values of a DialogConfig onto the SDK builder. The custom layout set here
     * supplies the root, close, other, title background and panel views that initViews() looks up.
     * The privacy box starts unchecked.
     */
    private AuthUiConfig buildConfig(QuickLoginLayoutManager.DialogConfig config) {
        AuthUiConfig.AuthUiConfigBuilder builder = new AuthUiConfig.AuthUiConfigBuilder();
        builder.setNavColor(ContextCompat.getColor(context, R.color.translucent), true);
        builder.setNavHidden(false);
        builder.setNumberY(config.getNumberY());
        builder.setNumberColor(config.getNumberColor());
        builder.setNumberTextSize(config.getNumberTextSize(), true);
        builder.setPrivacyY(config.getPrivacyY());
        builder.setPrivacyChecked(false);
        builder.setLogoOffsetY(0);
        builder.setCheckBoxImages(
                context.getResources().getResourceEntryName(R.drawable.checkbox_checked_quick_ic),
                context.getResources().getResourceEntryName(R.drawable.checkbox_default_quick_ic),
                config.getIconWidth(), config.getIconHeight());
        // The clause names are joined into the agreement text and then repeated as name and URL
        // pairs, taking each URL from the tracker. The last pair is passed as null.
        builder.setAgreementText("同意" + context.getString(R.string.agreement_user_service_agreement2)
                                 + context.getString(R.string.agreement_privacy_policy2)
                                 + context.getString(R.string.agreement_personal_information_of_children_2)
                                 + "$$运营商条款$$",
                                 context.getString(R.string.agreement_user_service_agreement2),
                                 loginTracker.getUserAgreementUrl(context),
                                 context.getString(R.string.agreement_privacy_policy2),
                                 loginTracker.getPrivacyAgreementUrl(context),
                                 context.getString(
                                         R.string.agreement_personal_information_of_children_2),
                                 loginTracker.getChildrenPrivacyUrl(context), null, null);
        builder.setNumberAndOffsetX(config.getNumberX(), config.getOffsetX());
        builder.setPrivacyStyle(config.getPrivacyTextSize(), config.getPrivacyBaseColor(),
                                config.getPrivacyClauseColor(), false, false);
        builder.setButtonTop(config.getButtonTop());
        builder.setButtonText(config.getText(), config.getButtonTextColor(),
                              config.getButtonTextSize(), true);
        builder.setButtonBackground(
                context.getResources().getResourceEntryName(R.drawable.selector_bg_solid_button));
        builder.setButtonSize(config.getButtonWidth(), config.getButtonHeight());
        builder.setButtonPosition(config.getButtonX(), config.getButtonX());
        builder.setLayoutResId(R.layout.activity_login_page_quick_2);
        builder.setAgreementTipText(context.getString(R.string.login_choose_user_agreement_tips));
        builder.setNavImages(null, null);
        builder.setWindowAnim("window_alpha_in", "window_alpha_out");
        // A system back press on the auth page only records opening the login page; it does not
        // close the page or release anything here.
        builder.setBackPressListener(new BackPressListener() {
            @Override
            public void onBackPressed() {
                loginTracker.openLoginPage(context);
            }
        });
        return builder.build();
    }

    public static void startQuickLoginNoActivity(@NonNull Context context, @Nullable String key,
                                                 boolean flag) {
        startQuickLogin(context, key, flag, null);
    }

    /**
     * Ignored while another session is in progress. Otherwise it marks a session as started,
     * resets pageClosed, and builds and sets up a new manager with source login_page. No field
     * keeps that manager; the callbacks and forever observer registered for it keep it reachable.
     * The pending session is recorded after setup, with the same arguments.
     */
    public static void startQuickLogin(@NonNull Context context, @Nullable String key, boolean flag,
                                       @Nullable LoginBaseActivity activity) {
        if (inProgress) {
            return;
        }
        inProgress = true;
        pageClosed = false;
        new QuickLoginManager(context).setup(key, "login_page", flag, activity);
        pendingSession = new LoginSession(key, "login_page", flag, activity);
    }

    /**
     * Restarts a running session, throttled to once per 1000 ms under its own key. The pending
     * session is copied before the SDK page is closed, because releasing the closed session can
     * clear the original. The copy is started 500 ms later on the given activity, and that start
     * only proceeds if inProgress has been cleared by then.
     */
    public static void resumeQuickLogin(BaseActivity activity) {
        if (!isInProgress()) {
            return;
        }
        if (!ClickThrottle.isAllowed("quick_login_restart", 1000L)) {
            return;
        }
        LoginSession session = null;
        if (pendingSession != null) {
            session = new LoginSession(pendingSession.key, pendingSession.source,
                                       pendingSession.flag, pendingSession.getActivity());
        }
        closeAuthSdk(activity);
        if (session == null) {
            return;
        }
        LoginSession safeSession = session;
        activity.postUiTask(() -> restoreSession(activity, safeSession), 500L);
    }

    /**
     * Uses the given activity as the context. The session's weakly held activity becomes the
     * launching screen, which is null if it has been collected.
     */
    public static void restoreSession(BaseActivity activity, LoginSession session) {
        startQuickLogin(activity, session.key, session.flag, session.getActivity());
    }

    /**
     * Unlike closePage(), this leaves the SDK UI config in place and needs no instance.
     */
    public static void closeAuthSdk(Context context) {
        pageClosed = true;
        OneKeyLoginSdk.getInstance(context).closeAuthPage();
    }

    public static boolean isPageClosed() {
        return pageClosed;
    }

    /**
     * The close button records opening the login page, then hides the panel, which closes the page
     * when the animation ends. The other button falls back to code login. The listener is set to
     * null in release().
     */
    private View.OnClickListener clickListener = new View.OnClickListener() {
        @Override
        public void onClick(View click) {
            if (click == closeView) {
                loginTracker.openLoginPage(context);
                showDialogPanel();
            } else if (click == otherView) {
                fallbackToCodeLogin();
            }
        }
    };

    public static boolean isInProgress() {
        return inProgress;
    }
}
