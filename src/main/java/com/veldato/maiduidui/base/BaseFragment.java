/*
 * Base class for app fragments that folds the resumed state, the user-visible hint and the hidden
 * flag into one "visible to user" flag. checkFragmentVisibleToUser recomputes that flag from
 * onResume, onStop, onHiddenChanged and setUserVisibleHint, fires the ShowCallback when it turns
 * true and then calls the overridable change hook. onAttach stores the context and host activity
 * and binds FragmentSkin, which watches the host BaseActivity's SkinPage and reskins the view when
 * the mode changes. Loading, toast, login, token and memory helpers forward to the host activity
 * or to overridable hooks, and the annotated lifecycle methods report to Sensors Data.
 */
package com.veldato.maiduidui.base;

import ad.reward.ShowCallback;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.LayoutRes;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.Observer;

import com.sensorsdata.analytics.android.autotrack.aop.FragmentTrackHelper;
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.veldato.maiduidui.libs.skin_loader.loader.SkinPage;
import com.veldato.maiduidui.util.UserSession;
import com.umeng.socialize.UMShareAPI;

import app.permission.PermissionHelper2;

import app.skin2.ThemeObserver;

import app.common.toast.ToastUtils;

import app.common.DebugLog2;

import app.login.LoginRouter;

import theme.ColorResolver;

public class BaseFragment extends Fragment implements View.OnClickListener
        , ThemeObserver {
    /**
     * 当前可见
     */
    private boolean isFragmentVisible;
    /**
     * 用户是否可见
     */
    private boolean isFragmentVisibleToUser;
    /**
     * Set true in onResume and false only in onStop, so a paused but not yet stopped fragment
     * still counts as visible.
     */
    private boolean isResumed;
    public final FragmentSkin fragmentSkin = new FragmentSkin();
    /**
     * Receives onShow only on a hidden-to-visible transition that happens while a view exists.
     */
    private ShowCallback mOnLogFragmentListener;
    /**
     * getClass() returns the runtime subclass, so log lines name the concrete fragment.
     */
    private final String TAG = getClass().getSimpleName();

    public BaseFragment() {
    }

    /**
     * Fragment's default onCreateView inflates this layout id, which is what onCreateView below
     * relies on through super.
     */
    public BaseFragment(@LayoutRes int contentLayoutId) {
        super(contentLayoutId);
    }

    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    @SensorsDataInstrumented
    public void onClick(View v) {
        // Subclasses that override onClick must call super, or click tracking is lost.
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }

    /**
     * 清除之前的数据
     */
    public void clearData() {
    }

    public boolean isFragmentVisible() {
        return isFragmentVisible;
    }

    public boolean isFragmentVisibleToUser() {
        return isFragmentVisibleToUser;
    }

    /**
     * Called after every visibility check, even when nothing changed. oldValue actually receives
     * whether the flag changed and newValue the current flag, so overrides should test the first
     * argument before reacting.
     */
    public void onFragmentVisibleToUserChange(boolean oldValue, boolean newValue) {
    }

    /**
     * Both are null until onAttach sets them; toLoginActivity and the toast and token helpers read
     * them.
     */
    public Context context;
    public Activity tagActivity;


    public void onAttach(Context context) {
        super.onAttach(context);
        this.context = context;
        if (context instanceof Activity) {
            tagActivity = (Activity) context;
        }
        // Registers the skin observer only when the host is a BaseActivity with a SkinPage;
        // otherwise theme changes never reach this fragment.
        fragmentSkin.bindSkin(context);
    }

    /**
     * @param isFragmentVisible 当前Fragment是否可见
     */
    public void setFragmentVisible(boolean isFragmentVisible) {
        this.isFragmentVisible = isFragmentVisible;
    }

    /**
     * Returns false and opens the login dialog when nobody is logged in, so callers should stop
     * their action on false.
     */
    public boolean checkLogin() {
        if (!UserSession.isLoggedIn()) {
            toLoginActivity();
            return false;
        }
        return true;
    }

    public void toLoginActivity() {
        LoginRouter.showDefaultLoginDialog(context);
    }

    /**
     * Returns null unless the host is a BaseActivity; the skin observer treats null as nothing to
     * refresh.
     */
    public SkinPage getSkinPage() {
        if (tagActivity == null) {
            return null;
        }
        if (tagActivity instanceof BaseActivity) {
            return ((BaseActivity) tagActivity).getSkinPage();
        }
        return null;
    }

    @Override
    public void onThemeUpdate() {

    }

    /**
     * 每次切换皮肤后检查，避免更新不必要的皮肤
     */
    public class FragmentSkin {
        /**
         * Last mode applied, synced in bindSkin so that only real mode changes trigger work. If
         * bindSkin recorded MODE_DAY and the page then reports another mode, onChanged stores it
         * and refreshes once, and a repeat notice with the same mode returns early.
         */
        public int skinType = ColorResolver.MODE_DAY;
        public Observer skinObserver = new Observer<Integer>() {
            @Override
            public void onChanged(Integer i) {
                // The emitted Integer is ignored; the mode is read again from the SkinPage.
                SkinPage currentSkin = getSkinPage();
                if (currentSkin == null) {
                    return;
                }
                if (skinType == currentSkin.getCurrentMode()) {
                    return;
                }
                skinType = currentSkin.getCurrentMode();
                // onThemeUpdate runs before refreshSkin, so subclass changes are in place before
                // the view tree is reskinned.
                onThemeUpdate();
                currentSkin.refreshSkin(getView());
            }
        };

        public void bindSkin(Context context) {
            if (context instanceof BaseActivity) {
                SkinPage currentSkin = ((BaseActivity) context).getSkinPage();
                if (currentSkin == null) {
                    return;
                }
                skinType = currentSkin.getCurrentMode();
                currentSkin.observeSkinChange(BaseFragment.this, skinObserver);
            }
        }
    }

    /**
     * 显示Loading
     */
    public void showLoadingDialog() {
        BaseActivity ba = null;
        if (getActivity() instanceof BaseActivity) {
            ba = (BaseActivity) getActivity();
        }
        // Skips the call when the host is not a BaseActivity or is finishing or destroyed, so no
        // dialog is shown on a dying window.
        if (ba == null || ba.isFinishing() || ba.isDestroyed()) {
            return;
        }
        ba.showLoadingDialog();
    }

    /**
     * 隐藏 loading
     */
    public void hideLoadingDialog() {
        BaseActivity ba = null;
        if (getActivity() instanceof BaseActivity) {
            ba = (BaseActivity) getActivity();
        }
        if (ba == null || ba.isFinishing() || ba.isDestroyed()) {
            return;
        }
        ba.hideLoadingDialog();
    }

    @Override
    @SensorsDataInstrumented
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        checkFragmentVisibleToUser();
        DebugLog2.printMessage(TAG, String.format("%s ==> isVisibleToUser:%s  isHidden:%s", "onHiddenChanged", getUserVisibleHint(), isHidden()));
        FragmentTrackHelper.trackOnHiddenChanged(this, hidden);
    }

    @Override
    @SensorsDataInstrumented
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        checkFragmentVisibleToUser();
        DebugLog2.printMessage(TAG, String.format("%s ==> isVisibleToUser:%s  isHidden:%s", "setUserVisibleHint", getUserVisibleHint(), isHidden()));
        FragmentTrackHelper.trackFragmentSetUserVisibleHint(this, isVisibleToUser);
    }

    @Override
    @SensorsDataInstrumented
    public void onResume() {
        super.onResume();
        isResumed = true;
        checkFragmentVisibleToUser();
        DebugLog2.printMessage(TAG, String.format("%s ==> isVisibleToUser:%s  isHidden:%s", "onResume", getUserVisibleHint(), isHidden()));
        FragmentTrackHelper.trackFragmentResume(this);
    }

    @Override
    @SensorsDataInstrumented
    public void onPause() {
        super.onPause();
        FragmentTrackHelper.trackFragmentPause(this);
    }

    @Override
    public void onStop() {
        super.onStop();
        isResumed = false;
        checkFragmentVisibleToUser();
        DebugLog2.printMessage(TAG, String.format("%s ==> isVisibleToUser:%s  isHidden:%s", "onStop", getUserVisibleHint(), isHidden()));
    }

    @SensorsDataInstrumented
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        FragmentTrackHelper.onFragmentViewCreated(this, view, savedInstanceState);
    }

    private void checkFragmentVisibleToUser() {
        // For example, resumed with hint true and not hidden gives true; after onStop, isResumed
        // is false, so the flag drops to false and sendAction is true, but onShow is not fired.
        boolean visible = isResumed && getUserVisibleHint() && !isHidden();
        boolean sendAction = isFragmentVisibleToUser != visible;
        isFragmentVisibleToUser = visible;
        // The flag is already updated above, so a transition that happens while getView() is null
        // is consumed without firing onShow.
        if (mOnLogFragmentListener != null && getView() != null && sendAction && isFragmentVisibleToUser) {
            mOnLogFragmentListener.onShow();
        }
        onFragmentVisibleToUserChange(sendAction, visible);
    }

    public void setOnLogFragmentListener(ShowCallback onLogFragmentListener) {
        mOnLogFragmentListener = onLogFragmentListener;
    }


    public void toastShort(Activity activity, String msg) {
        ToastUtils.showShortMessage(activity, msg);
    }

    /**
     * Prefers the activity stored in onAttach and falls back to getActivity(); with neither,
     * nothing is shown.
     */
    public void toastShort(String msg) {
        if (tagActivity != null) {
            toastShort(tagActivity, msg);
        } else if (getActivity() != null) {
            toastShort(getActivity(), msg);
        }
    }

    /**
     * The int is passed to showResString, so it must be a string resource id.
     */
    public void toastShort(Activity activity, int method) {
        ToastUtils.showResString(activity, method);

    }

    public void toastShort(int method) {
        if (tagActivity != null) {
            toastShort(tagActivity, method);
        } else if (getActivity() != null) {
            toastShort(getActivity(), method);
        }
    }

    /**
     * 收到内存紧张通知 开始清理内存
     */
    public void handleLowMemory() {

    }

    /**
     * Routes trim levels that MddApplication.isLowMemory accepts to the same handleLowMemory hook
     * that onLowMemory uses.
     */
    public void onTrimMemory(int level) {
        if (MddApplication.isLowMemory(level)) {
            handleLowMemory();
        }
    }

    @Override
    public void onLowMemory() {
        super.onLowMemory();
        DebugLog2.logErrorTag("Mdd-Memory", "fragment onLowMemory");
        handleLowMemory();
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Forwards to the shared PermissionHelper2 instance so that requests it issued for this
        // fragment get their results.
        PermissionHelper2.instance.onRequestPermissionsResult(this, requestCode, permissions, grantResults);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return super.onCreateView(inflater, container, savedInstanceState);
    }

    public void handleTokenExpired() {
        // Same fallback as the toasts: the attached activity first, then getActivity(); hosts that
        // are not BaseActivity ignore the call.
        Activity activity = tagActivity == null? getActivity():tagActivity;
        if(activity instanceof BaseActivity){
            ((BaseActivity)activity).handleTokenExpired();
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Results arriving after the fragment is removed are dropped. Otherwise they go to
        // UMShareAPI so that the share SDK can finish its flows.
        if (! isAdded()) {
            return;
        }
        if (context != null) {
            UMShareAPI.get(context).onActivityResult(requestCode, resultCode, data);
        }
    }
}
