/*
 * Shows a fragment-hosted dialog anchored to the bottom of the screen, full width. The subclass
 * supplies the layout and binds it, and hooks such as getHeight, getDimAmount and getCancelOutside
 * adjust the window. Skin support is attached in onAttach and detached in onDismiss. A night mode
 * can be forced through the fragment arguments before showing; onCreateView reads it and inflates
 * with an overridden configuration. Lifecycle callbacks are forwarded to the Sensors Data
 * auto-track helper, and checkIsShow plus OnDialogListener report show, dismiss and show failures.
 */
package com.veldato.maiduidui.common.dialog;

import android.content.Context;
import android.content.DialogInterface;
import android.content.MutableContextWrapper;
import android.content.res.Configuration;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;

import androidx.annotation.LayoutRes;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.sensorsdata.analytics.android.autotrack.aop.FragmentTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.veldato.maiduidui.common.R;
import com.veldato.maiduidui.common.util.MddDialogSkinCompat;

import theme.ColorResolver;

public abstract class BaseBottomDialog extends DialogFragment implements MddDialogSkinCompat.DialogViewProvider {

    private static final String TAG = "base_bottom_dialog";
    /**
     * Fraction of dimming behind the window, from 0 (none) to 1 (opaque); onStart copies it into
     * the window attributes.
     */
    private static final float DEFAULT_DIM = 0.2f;

    /**
     * Argument key holding a Configuration.UI_MODE_NIGHT_* value; 0 or a missing key means the
     * host's mode is kept.
     */
    public static final String KEY_FORCE_UI_MODE_NIGHT = "KEY_UI_MODE_NIGHT";

    /**
     * Created lazily on the first attach that supports skins, then reused on later attaches; null
     * when isSupportSkin returns false.
     */
    private MddDialogSkinCompat skinCompat;

    public boolean getCancelOutside() {
        return true;
    }

    public String getFragmentTag() {
        return TAG;
    }

    public boolean isSupportSkin() {
        return false;
    }

    public float getDimAmount() {
        return DEFAULT_DIM;
    }

    /**
     * Runs from onAttach, so isSupportSkin must already return its final value at attach time.
     */
    private void attachSkinCompat(@NonNull Context context) {
        if (!isSupportSkin()) {
            return;
        }
        if (skinCompat == null) {
            skinCompat = new MddDialogSkinCompat(this);
        }
        skinCompat.attachSkin(context);
    }

    /**
     * Null before onCreateView has returned and after the view is destroyed.
     */
    @Nullable
    @Override
    public View getDialogRootView() {
        return getView();
    }

    @LayoutRes
    public abstract int getLayoutRes();

    public abstract void bindView(View v);

    /**
     * Returning true skips the default BottomDialog style, so the subclass must call setStyle
     * itself.
     */
    public boolean beforeCreate() {
        return false;
    }

    /**
     * Returning true makes onStart leave the window size, gravity and dim untouched.
     */
    public boolean beforeOnStart() {
        return false;
    }

    /**
     * A value of 0 or less, including this default MATCH_PARENT (-1), makes onStart use
     * WRAP_CONTENT instead.
     */
    public int getHeight() {
        return ViewGroup.LayoutParams.MATCH_PARENT;
    }

    public interface OnDialogListener {
        void onShow(DialogInterface dialog);

        void onDismiss(DialogInterface dialog);

        void onShowError(Exception e);
    }

    /**
     * Receives show, dismiss and show-error callbacks; onDismiss clears it, so it must be set
     * again before each show.
     */
    public OnDialogListener mOnDialogListener;

    public void setOnDialogListener(OnDialogListener listener) {
        mOnDialogListener = listener;
    }

    /**
     * True after a show call has been issued without throwing, false after a failed show or a
     * dismiss.
     */
    public boolean checkIsShow;

    @Override
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);
        attachSkinCompat(context);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (!beforeCreate()) {
            setStyle(STYLE_NO_TITLE, R.style.BottomDialog);
        }
    }

    /**
     * Reuses any existing arguments bundle so other arguments survive; call this before showing,
     * because the value is read only in onCreateView.
     */
    public void setForceUiModeNight(int uiMode) {
        Bundle bundle = getArguments();
        if (bundle == null) {
            bundle = new Bundle();
        }
        bundle.putInt(KEY_FORCE_UI_MODE_NIGHT, uiMode);
        setArguments(bundle);
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // requestFeature must run before the dialog receives its content, which the fragment does
        // only after this view is returned.
        Window mWindow = getDialog().getWindow();
        mWindow.requestFeature(Window.FEATURE_NO_TITLE);
        getDialog().setCanceledOnTouchOutside(getCancelOutside());
        // 0 means no mode is forced.
        int uiMode = 0;
        if (getArguments() != null) {
            uiMode = getArguments().getInt(KEY_FORCE_UI_MODE_NIGHT, 0);
        }
        Context context = getContext();
        // Only override the configuration when the forced mode differs from the current one
        boolean requestUiMode = uiMode != 0 && context != null && (ColorResolver.isNightMode(context) && uiMode == Configuration.UI_MODE_NIGHT_NO || !ColorResolver.isNightMode(context) && uiMode == Configuration.UI_MODE_NIGHT_YES);
        View view;
        // Example: host in day mode and uiMode UI_MODE_NIGHT_YES gives true; host already in night
        // mode with the same value gives false, so the plain inflater is used.
        if (requestUiMode) {
            context = new MutableContextWrapper(context);
            Configuration overrideConfiguration = new Configuration(context.getResources().getConfiguration());
            // Replaces only the night bits and keeps the UI type bits, e.g. 0x20 | (0x11 & ~0x30)
            // = 0x21 for forcing night on a normal-type day configuration.
            overrideConfiguration.uiMode = uiMode | (overrideConfiguration.uiMode & ~Configuration.UI_MODE_NIGHT_MASK);
            // A configuration context has its own Resources, so the host's shared Resources keep
            // their mode; the host theme is copied so the layout's theme attributes still resolve.
            Context configurationContext = context.createConfigurationContext(overrideConfiguration);
            configurationContext.getTheme().setTo(context.getTheme());
            ((MutableContextWrapper) context).setBaseContext(configurationContext);
            // Inflating through a clone bound to the wrapper makes this layout alone resolve
            // resources in the forced mode.
            view = inflater.cloneInContext(context).inflate(getLayoutRes(), container, false);
        } else {
            view = inflater.inflate(getLayoutRes(), container, false);
        }
        bindView(view);
        // Set here because the dialog exists by now; the listener field is read when the show
        // event fires, so a listener set later still receives it.
        getDialog().setOnShowListener(new DialogInterface.OnShowListener() {
            @Override
            public void onShow(DialogInterface dialog) {
                if (mOnDialogListener != null) {
                    mOnDialogListener.onShow(dialog);
                }
            }
        });
        return view;
    }

    @SensorsDataInstrumented
    @Override
    public void onPause() {
        super.onPause();
        // Each tracked callback reports to the analytics helper after the framework's own
        // handling.
        FragmentTrackHelper.trackFragmentPause(this);
    }

    @SensorsDataInstrumented
    @Override
    public void onResume() {
        super.onResume();
        FragmentTrackHelper.trackFragmentResume(this);
    }

    @SensorsDataInstrumented
    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        FragmentTrackHelper.trackFragmentSetUserVisibleHint(this, isVisibleToUser);
    }

    @SensorsDataInstrumented
    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        FragmentTrackHelper.trackOnHiddenChanged(this, hidden);
    }

    @SensorsDataInstrumented
    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        FragmentTrackHelper.onFragmentViewCreated(this, view, savedInstanceState);
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        // Detaches the skin before notifying the listener, and resets the flag so isCheckIsShow
        // reports false.
        super.onDismiss(dialog);
        if (skinCompat != null) {
            skinCompat.detachSkin();
        }
        checkIsShow = false;
        if (mOnDialogListener != null) {
            mOnDialogListener.onDismiss(dialog);
            // Cleared so the callback fires once per listener registration.
            mOnDialogListener = null;
        }
    }

    @Override
    public void onStart() {
        super.onStart();
        // getDialog is null when the fragment is not shown as a dialog, e.g. with
        // setShowsDialog(false).
        if (getDialog() == null || beforeOnStart()) {
            return;
        }
        Window window = getDialog().getWindow();
        WindowManager.LayoutParams params = window.getAttributes();
        params.dimAmount = getDimAmount();
        params.width = ViewGroup.LayoutParams.MATCH_PARENT;
        // Example: a subclass returning 600 gets a 600-pixel window; the default -1 gives
        // WRAP_CONTENT.
        if (getHeight() > 0) {
            params.height = getHeight();
        } else {
            params.height = ViewGroup.LayoutParams.WRAP_CONTENT;
        }
        params.gravity = Gravity.BOTTOM;
        window.setAttributes(params);
    }

    public void show(FragmentManager fm) {
        try {
            show(fm, getFragmentTag());
            // Only reached when show did not throw, e.g. it throws IllegalStateException after the
            // host's state is saved.
            checkIsShow = true;
        } catch (Exception e) {
            checkIsShow = false;
            if (mOnDialogListener != null) {
                mOnDialogListener.onShowError(e);
            }
        }
    }

    public boolean isCheckIsShow() {
        return checkIsShow;
    }

    public void showAllowingStateLoss(FragmentManager manager) {
        try {
            FragmentTransaction ft = manager.beginTransaction();
            // Removing and re-adding in one transaction lets an instance that is already added be
            // shown again under the tag.
            ft.remove(this);
            ft.add(this, getFragmentTag());

            // Unlike show, this commit does not throw after the host's state is saved; it runs
            // asynchronously, so the flag is set before the dialog actually appears.
            ft.commitAllowingStateLoss();
            checkIsShow = true;
        } catch (Exception e) {
            checkIsShow = false;
            if (mOnDialogListener != null) {
                mOnDialogListener.onShowError(e);
            }
        }
    }
}
