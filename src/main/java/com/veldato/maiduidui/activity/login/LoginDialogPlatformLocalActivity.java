/*
 * Shows a dialog-style login page for one-tap login through a single third-party platform chosen
 * by the caller. It shows the user's masked nickname and avatar, and login needs a ticked
 * agreement checkbox. The static start methods pack the title, category, login type, nickname and
 * avatar URL into the intent and pick the concrete activity class. initView binds and wires the
 * views, then initData reads the extras back into them. Every click goes through onClick, which
 * closes the page, switches to code login, or starts the platform login. Login results arrive
 * through the view model's LiveData and are handled by a ThirdLoginObserver holding this activity.
 */
package com.veldato.maiduidui.activity.login;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.res.ColorStateList;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.StateListDrawable;
import android.os.Build;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.method.LinkMovementMethod;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;
import androidx.core.graphics.drawable.DrawableCompat;

import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.veldato.maiduidui.R;
import com.veldato.maiduidui.activity.WebActivity;
import com.veldato.maiduidui.model.AppInfoModel;
import com.veldato.maiduidui.view.LoginAgreementTipsView;

import app.event.ExitEvent;
import app.event.FloatWindowEvent;

import app.util.HkKeysKt;

import app.util5.ClickBlockSpan;
import app.util5.ClickThrottle;
import app.util5.DisplayUtils;
import app.util5.SvgaImageCache;

import app.util6.BackStackManager;

import kotlin.Unit;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import ui.dialog.SystemBarUtils;

public class LoginDialogPlatformLocalActivity extends LoginBaseActivity implements CompoundButton.OnCheckedChangeListener {

    /**
     * 进入页面时，需要预先登录的类型，0 无意义，1 微信登录，2 QQ登录，8 抖音登录
     */
    public static final String INTENT_KEY_IN_LOGIN_TYPE = "INTENT_KEY_IN_LOGIN_TYPE";
    public static final String INTENT_KEY_IN_NICK_NAME = "INTENT_KEY_IN_NICK_NAME";
    /**
     * Created with the activity and registered in initData against this activity's lifecycle, so
     * results stop arriving once it is destroyed.
     */
    private final LoginObserver mLoginObserver = new ThirdLoginObserver(this);
    private View mRootLayout;
    private View mContentLayout;
    private TextView mTitleView;
    private ImageView mAvatarView;
    private TextView mNameView;
    private View mCloseView;
    private CheckBox mCheckBox;
    private LoginAgreementTipsView mTipsView;
    private TextView tvLoginDialogCodeAgreement;
    private Button btnCommit;
    private TextView tvCommit;
    private ProgressBar pbLoading;
    private View mOtherView;
    private View vLoadingModal;

    @Override
    public int getLayoutId() {
        return R.layout.activity_login_dialog_platform_local;
    }

    @Override
    public boolean shouldMakeNavigationBarTransparent() {
        return true;
    }

    /**
     * Convenience overload that starts the page with null title and category extras.
     */
    public static void start(Context context, int intent_key_in_login_type, @Nullable String nickName, @Nullable String avatarUrl) {
        start(context, null, null, intent_key_in_login_type, nickName, avatarUrl);
    }

    public static void start(Context context, @Nullable String title, @Nullable String category, int loginType, @Nullable String nickName, @Nullable String avatarUrl) {
        Class<? extends LoginDialogPlatformLocalActivity> cls;
        // On Android 8.0 (API 26) the base class is always used. Elsewhere the current orientation
        // picks the portrait or landscape subclass, and both share this class's behaviour.
        if (Build.VERSION.SDK_INT == Build.VERSION_CODES.O) {
            cls = LoginDialogPlatformLocalActivity.class;
        } else if (DisplayUtils.isPortrait(context)) {
            cls = LoginDialogPlatformLocalPortraitActivity.class;
        } else {
            cls = LoginDialogPlatformLocalLandscapeActivity.class;
        }
        Intent intent = new Intent(context, cls);
        intent.putExtra("INTENT_KEY_IN_TITLE", title);
        intent.putExtra("INTENT_KEY_IN_CATEGORY", category);
        intent.putExtra(INTENT_KEY_IN_LOGIN_TYPE, loginType);
        intent.putExtra(INTENT_KEY_IN_NICK_NAME, nickName);
        intent.putExtra("INTENT_KEY_IN_AVATAR_URL", avatarUrl);
        // Android requires FLAG_ACTIVITY_NEW_TASK when an activity is started from a context that
        // is not an activity, such as an application context.
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }

    @Override
    public boolean isStatusBarDarkFont() {
        return false;
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void initData() {
        // Uses views bound in initView, so initView must have run first or these fields are still
        // null.
        mTitleView.setText(getPageTitle());

        int textColor = ContextCompat.getColor(this, R.color.theme_color);
        // Agreement text is a plain prefix followed by tappable spans for the user agreement and
        // the privacy policy, each opening its URL in WebActivity.
        SpannableStringBuilder builder = new SpannableStringBuilder()
                .append(getString(R.string.agree))
                .append(getString(R.string.agreement_user_service_agreement1),
                        new ClickBlockSpan(textColor, false, () -> {
                            WebActivity.startIntent(context, getLoginController().getUserAgreementUrl(context));
                            return Unit.INSTANCE;
                        }), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
                .append(getString(R.string.agreement_privacy_policy1),
                        new ClickBlockSpan(textColor, false, () -> {
                            WebActivity.startIntent(context, getLoginController().getPrivacyUrl(context));
                            return Unit.INSTANCE;
                        }), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        // The link to the children's personal information rules is appended only when
        // isRemapEnabled returns false.
        if (!HkKeysKt.isRemapEnabled()) {
            builder.append(getString(R.string.agreement_personal_information_of_children),
                    new ClickBlockSpan(textColor, false, () -> {
                        WebActivity.startIntent(context, AppInfoModel.getRulesOnPersonalInformationOfChildren());
                        return Unit.INSTANCE;
                    }), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
        tvLoginDialogCodeAgreement.setText(builder);
        // Without LinkMovementMethod the TextView would not pass taps to the click spans.
        tvLoginDialogCodeAgreement.setMovementMethod(LinkMovementMethod.getInstance());

        // A missing extra yields 0, which falls to the default case below.
        int loginType = getIntent().getIntExtra(INTENT_KEY_IN_LOGIN_TYPE, 0);
        setLoginType(loginType);
        switch (loginType) {
            case 1:
                tvCommit.setText("微信登录");
                break;
            case 2:
                tvCommit.setText("QQ 登录");
                break;
            case 8:
                tvCommit.setText("抖音登录");
                break;
            // Any other type, including 0, behaves as a tap on the other-login option, which opens
            // code login and finishes if the throttle allows. The return then skips the nickname,
            // the avatar, the observer registration and the settings call.
            default:
                onClick(mOtherView);
                return;
        }

        String nickName = getIntent().getStringExtra(INTENT_KEY_IN_NICK_NAME);
        // Masks the nickname by its char count. One char is shown as is, and two chars keep the
        // first plus one star. Longer names drop their last two chars for two stars, so "abcde"
        // gives len 3 and "abc**", while "ab" gives "a*".
        if (nickName != null && !"".equals(nickName)) {
            StringBuilder stringBuilder = new StringBuilder();
            char[] chars = nickName.toCharArray();
            switch (chars.length) {
                case 1:
                    stringBuilder.append(chars[0]);
                    break;
                case 2:
                    stringBuilder.append(chars[0]).append("*");
                    break;
                default:
                    int len = chars.length - 2;
                    for (int i = 0; i < len; i++) {
                        stringBuilder.append(chars[i]);
                    }
                    stringBuilder.append("**");
            }
            mNameView.setText(stringBuilder.toString());
        }

        String url = getIntent().getStringExtra("INTENT_KEY_IN_AVATAR_URL");
        // With a null or empty URL the avatar view keeps whatever the layout gives it.
        if (url != null && !"".equals(url)) {
            SvgaImageCache.getInstance().loadImageWithSize(
                    this, mAvatarView, url, R.drawable.ic_default_logo);
        }

        // Reached only for the supported login types 1, 2 and 8, because the default case above
        // returned earlier.
        getLoginViewModel().getThirdLoginResults().observe(this, mLoginObserver);
        getLoginController().openSettingPage(this);
    }

    @Override
    public void initView() {
        mRootLayout = findViewById(R.id.fl_login_dialog_platform_local_root);
        mContentLayout = mRootLayout.findViewById(R.id.ll_login_dialog_platform_local_content);
        SystemBarUtils.INSTANCE.applyContentPadding(this, true, mContentLayout);

        mTitleView = (TextView) mContentLayout.findViewById(R.id.tv_login_dialog_platform_local_title);
        mCloseView = mContentLayout.findViewById(R.id.iv_login_dialog_platform_local_close);
        mAvatarView = (ImageView) mContentLayout.findViewById(R.id.iv_login_dialog_platform_local_avatar);
        mNameView = (TextView) mContentLayout.findViewById(R.id.tv_login_dialog_platform_local_name);
        mCheckBox = (CheckBox) mContentLayout.findViewById(R.id.cb_login_dialog_platform_local_check);

        // Custom checkbox icon: checkbox_checked_ic in the checked state, and a tinted
        // checkbox_default_ic in every other state.
        StateListDrawable stateListDrawable = new StateListDrawable();
        stateListDrawable.addState(new int[]{android.R.attr.state_checked},
                getResources().getDrawable(R.drawable.checkbox_checked_ic));
        // mutate gives this drawable its own state, so tinting it does not change other users of
        // the same resource.
        Drawable drawable = getResources().getDrawable(R.drawable.checkbox_default_ic).mutate();
        DrawableCompat.setTintList(DrawableCompat.wrap(drawable)
                , ColorStateList.valueOf(getResources().getColor(R.color.login_agree_text_color)));
        // An empty state set matches any state, and StateListDrawable uses the first matching
        // entry, so this entry must be added after the checked one.
        stateListDrawable.addState(new int[]{}, drawable);
        mCheckBox.setButtonDrawable(stateListDrawable);

        tvLoginDialogCodeAgreement = (TextView) mContentLayout.findViewById(R.id.tv_login_dialog_code_agreement);
        btnCommit = (Button) mContentLayout.findViewById(R.id.btnCommit);
        tvCommit = (TextView) mContentLayout.findViewById(R.id.tvCommit);
        pbLoading = (ProgressBar) mContentLayout.findViewById(R.id.pbLoading);
        mOtherView = mContentLayout.findViewById(R.id.tv_login_dialog_platform_local_other);
        mTipsView = (LoginAgreementTipsView) mContentLayout.findViewById(R.id.iv_login_dialog_platform_local_tips);
        vLoadingModal = mRootLayout.findViewById(R.id.vLoadingModal);

        // The root, close icon, commit button, other-login text and loading modal all route to
        // onClick, where the root counts as a close target.
        mRootLayout.setOnClickListener(this);
        mCloseView.setOnClickListener(this);
        btnCommit.setOnClickListener(this);
        mOtherView.setOnClickListener(this);
        // The clickable loading modal answers taps with a wait toast.
        vLoadingModal.setOnClickListener(this);

        mCheckBox.setOnCheckedChangeListener(this);

        // Posted so it runs after layout, when screen positions and the checkbox width are known,
        // letting the tip's arrow line up with the checkbox centre.
        mTipsView.post(() -> {
            ViewGroup.LayoutParams layoutParams = mTipsView.getLayoutParams();
            // Only margin-based parameters can carry a left margin, so with any other kind the tip
            // stays where the layout put it.
            if (!(layoutParams instanceof ViewGroup.MarginLayoutParams)) {
                return;
            }
            ViewGroup.MarginLayoutParams marginLayoutParams = (ViewGroup.MarginLayoutParams) layoutParams;
            //求出CheckBox相对屏幕左边的偏移位置
            int[] location = new int[2];
            mCheckBox.getLocationOnScreen(location);
            marginLayoutParams.leftMargin = location[0];
            //求出内容容器相对屏幕左边的偏移位置
            mContentLayout.getLocationOnScreen(location);
            // 减去偏移位置、减去箭头起始宽度、加上复选框的一半宽度
            marginLayoutParams.leftMargin = marginLayoutParams.leftMargin - location[0] -
                    mTipsView.getArrowStartWidth() + (mCheckBox.getWidth() / 2);
            // With the checkbox at screen x 100, the content at x 20, an arrow start width of 12
            // and a checkbox 40 wide, the margin is 100 - 20 - 12 + 20 = 88.
            mTipsView.setLayoutParams(marginLayoutParams);
        });
    }

    /**
     * Finishes this page when an ExitEvent is posted, and the handler runs on the main thread
     * whichever thread posts it.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onFinishLoginPageEvent(ExitEvent event) {
        finish();
    }

    @Override
    @SensorsDataInstrumented
    public void onClick(View v) {
        // The base class handles the click first. The branches below run only when ClickThrottle
        // allows, but the click is tracked either way.
        super.onClick(v);
        if (ClickThrottle.isFastClickAllowed()) {
            if (v == mCloseView || v == mRootLayout) {
                exitLogin();
            } else if (v == mOtherView) {
                // In portrait the code-login page opens at once. In landscape a float window show
                // event is posted, and the page opens one second later from the back stack's top
                // activity, or from this one if there is none. In both cases this page finishes
                // right away.
                if (DisplayUtils.isPortrait(this)) {
                    LoginDialogCodeActivity.start(this, getPageTitle(), getPageCategory());
                } else {
                    FloatWindowEvent.postShow();
                    mRootLayout.postDelayed(() -> {
                        Activity topActivity = BackStackManager.getInstance().getTopActivity();
                        LoginDialogCodeActivity.start(topActivity == null ? this : topActivity,
                                getPageTitle(), getPageCategory());
                    }, 1000);
                }
                finish();
            } else if (v == btnCommit) {
                // Login needs the agreement box ticked. Otherwise the tip is shown and the click
                // is tracked here, because the early return skips the trailing track call.
                if (!mCheckBox.isChecked()) {
                    mTipsView.showTips();
                    SensorsDataAutoTrackHelper.trackViewOnClick(v);
                    return;
                }
                // Uses the type stored by setLoginType in initData, and any other value does
                // nothing.
                switch (getLoginType()) {
                    case 1:
                        loginWx();
                        break;
                    case 2:
                        loginQQ();
                        break;
                    case 8:
                        loginDy();
                        break;
                    default:
                        break;
                }
            } else if (v == vLoadingModal) {
                toastShort(this, "正在获取信息，请稍后");
            }
        }
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }

    @Override
    public void onBackPressed() {
        // While loading, back hides the modal instead of leaving the page. It then reuses the
        // modal's click path to show the wait toast if the throttle allows.
        if (vLoadingModal.getVisibility() == View.VISIBLE) {
            vLoadingModal.setVisibility(View.GONE);
            onClick(vLoadingModal);
        } else {
            super.onBackPressed();
        }
    }

    @Override
    public void showLoadingDialog() {
        pbLoading.setVisibility(View.VISIBLE);
        // The visible modal is what onBackPressed checks to tell that loading is in progress.
        vLoadingModal.setVisibility(View.VISIBLE);
    }

    @Override
    public void hideLoadingDialog() {
        pbLoading.setVisibility(View.GONE);
        vLoadingModal.setVisibility(View.GONE);
    }

    @Override
    @SensorsDataInstrumented
    public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
        // Ticking the box hides a tip raised by an unticked commit, and unticking leaves the tip
        // as it is.
        if (b) {
            mTipsView.hideTips();
        }
        SensorsDataAutoTrackHelper.trackViewOnClick(compoundButton);
    }

}
