/*
 * Opens a mall screen backed by the Youzan store SDK and relays activity events to the fragment
 * that renders it. Launcher, exposed as Companion, checks its preconditions in order: a non-empty
 * url, not visitor mode, Youzan enabled and a non-empty client id. At the first failure it shows a
 * toast and stops; otherwise it initializes the SDK, logs the SDK user out and starts this
 * activity with the url. The activity finds its fragment by tag after inflating the layout, then
 * forwards results, back presses and resume to it.
 */
package com.veldato.maiduidui.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;

import androidx.fragment.app.Fragment;

import com.veldato.maiduidui.R;
import com.veldato.maiduidui.base.BaseActivity;
import com.veldato.maiduidui.fragment.YouzanMallBaseFragment;
import com.veldato.maiduidui.fragment.YouzanMallFullFragment;
import com.veldato.maiduidui.model.AppInfoModel;
import com.veldato.maiduidui.util.UserSession;
import com.youzan.androidsdk.YouzanSDK;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

import app.common.toast.ToastUtils;

import app.common.DebugLog2;

/**
 * 有赞商城Activity
 */
public final class YouzanMallActivity extends BaseActivity {
    private static final String TAG = YouzanMallActivity.class.getSimpleName();
    @NotNull
    public static final String INTENT_KEY_URL = "IntentKey:Url";
    @NotNull
    public static final Launcher Companion = new Launcher();
    /**
     * Stays null when the layout has no fragment tagged "YouzanMallFullFragment"; every forwarding
     * method checks for that.
     */
    @Nullable
    private YouzanMallBaseFragment tagFragment;

    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        YouzanMallBaseFragment fragment = this.tagFragment;
        if (fragment != null) {
            fragment.onActivityResult(requestCode, resultCode, data);
        }
    }

    @Override
    public int getDefLocalNightModel() {
        // 1 is AppCompatDelegate.MODE_NIGHT_NO, so this screen is always shown in light mode.
        return 1;
    }

    @Override
    public void initStatusBar() {
        super.initStatusBar();
    }

    @Override
    public boolean isSupportedSkin() {
        return false;
    }

    @Override
    public void onBackPressed() {
        YouzanMallBaseFragment fragment = this.tagFragment;
        // The fragment consumes Back when it returns true, for example to step back in its own
        // page history; otherwise the default handling runs.
        if (fragment != null && fragment.onBackPressed()) {
            return;
        }
        super.onBackPressed();
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.setContentView(R.layout.activity_youzan_mall);

        // The lookup has to follow setContentView, since inflating the layout is what adds the
        // tagged fragment. The cast expects that fragment to be a YouzanMallFullFragment.
        Fragment tagFragment = this.getSupportFragmentManager().findFragmentByTag("YouzanMallFullFragment");
        if (tagFragment != null) {
            this.tagFragment = (YouzanMallFullFragment) tagFragment;
        }

    }

    @Override
    public void onResume() {
        super.onResume();
        YouzanMallBaseFragment fragment = this.tagFragment;
        if (fragment != null) {
            // Resume reaches the fragment only after the activity's own onResume has run.
            fragment.onResume();
        }

    }

    public static final class Launcher {
        public Launcher() {
        }

        public final void launch(@NotNull Context context, @Nullable String url) {
            // TextUtils.isEmpty is true for both null and "", so either one gets the error toast
            // and nothing is started.
            if (TextUtils.isEmpty(url)) {
                ToastUtils.showShortMessage(context, context.getString(R.string.web_redirect_error_url));
            } else {
                if (UserSession.isVisitorMode()) {
                    ToastUtils.showShortMessage(context, UserSession.getVisitorUnusableText());
                } else if (!AppInfoModel.getYouzanEnable()) {
                    ToastUtils.showShortMessage(context, "跳转失败");
                } else {
                    String youzanClientId = AppInfoModel.getYouzanClientId();
                    if (youzanClientId.length() == 0) {
                        ToastUtils.showShortMessage(context, "跳转失败");
                    } else {
                        DebugLog2.printMessage(YouzanMallActivity.TAG, "有赞SDK: CLIENT_ID=" + youzanClientId);
                        DebugLog2.printMessage(YouzanMallActivity.TAG, "有赞SDK: " + (YouzanSDK.isReady() ? "已初始化" : "未初始化"));
                        // The SDK is set up before userLogout and the activity start, so both
                        // calls run against an initialized SDK.
                        YouzanMallBaseFragment.Companion.initSdk(context);
                        YouzanSDK.userLogout(context);
                        // The url travels under the key named by INTENT_KEY_URL.
                        context.startActivity((new Intent(context, YouzanMallActivity.class)).putExtra("IntentKey:Url", url));
                    }
                }

            }
        }
    }
}
