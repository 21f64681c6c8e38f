/*
 * Shows a fragment-hosted dialog docked to the end edge at full height, sized by getWidth and
 * styled with RightDialog. The subclass provides and binds the layout. onStart applies width,
 * height, gravity and dim to the window each time the dialog starts unless beforeOnStart opts out.
 * Skin support follows attach and dismiss. Show state is tracked in checkIsShow and reported
 * through OnDialogListener, which onDismiss clears. Lifecycle events are forwarded to the
 * analytics helper.
 */
package com.veldato.maiduidui.common.dialog;

import android.content.Context;
import android.content.DialogInterface;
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

public abstract class BaseRightDialog extends DialogFragment implements MddDialogSkinCompat.DialogViewProvider {

    private static final String TAG = "base_bottom_dialog";
    private static final float DEFAULT_DIM = 0.2f;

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

    private void attachSkinCompat(@NonNull Context context) {
        if (!isSupportSkin()) {
            return;
        }
        if (skinCompat == null) {
            skinCompat = new MddDialogSkinCompat(this);
        }
        skinCompat.attachSkin(context);
    }

    @Nullable
    @Override
    public View getDialogRootView() {
        return getView();
    }

    @LayoutRes
    public abstract int getLayoutRes();

    public abstract void bindView(View v);

    public boolean beforeCreate() {
        return false;
    }

    /**
     * Returning true leaves the window attributes as the style defines them.
     */
    public boolean beforeOnStart() {
        return false;
    }

    /**
     * Values of 0 or less fall back to WRAP_CONTENT in onStart; this default MATCH_PARENT is -1,
     * so the default width is WRAP_CONTENT.
     */
    public int getWidth() {
        return ViewGroup.LayoutParams.MATCH_PARENT;
    }

    public interface OnDialogListener {
        void onShow(DialogInterface dialog);

        void onDismiss(DialogInterface dialog);

        void onShowError(Exception e);
    }

    public OnDialogListener mOnDialogListener;

    public void setOnDialogListener(OnDialogListener listener) {
        mOnDialogListener = listener;
    }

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
            setStyle(STYLE_NO_TITLE, R.style.RightDialog);
        }
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Requested before the dialog receives its content, which happens after this view is
        // returned.
        getDialog().getWindow().requestFeature(Window.FEATURE_NO_TITLE);
        getDialog().setCanceledOnTouchOutside(getCancelOutside());
        View view = inflater.inflate(getLayoutRes(), container, false);
        bindView(view);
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
        super.onDismiss(dialog);
        if (skinCompat != null) {
            skinCompat.detachSkin();
        }
        checkIsShow = false;
        if (mOnDialogListener != null) {
            mOnDialogListener.onDismiss(dialog);
            // Cleared after the first dismiss, so a reshow needs a new setOnDialogListener call.
            mOnDialogListener = null;
        }
    }

    @Override
    public void onStart() {
        super.onStart();
        // Skips layout when there is no dialog, as with setShowsDialog(false), or when the
        // subclass opts out.
        if (getDialog() == null || beforeOnStart()) {
            return;
        }
        Window window = getDialog().getWindow();
        WindowManager.LayoutParams params = window.getAttributes();
        params.dimAmount = getDimAmount();
        params.height = ViewGroup.LayoutParams.MATCH_PARENT;
        // Example: getWidth returning 800 gives an 800-pixel window; the default -1 gives
        // WRAP_CONTENT.
        if (getWidth() > 0) {
            params.width = getWidth();
        } else {
            params.width = ViewGroup.LayoutParams.WRAP_CONTENT;
        }
        // END follows layout direction, so the dialog docks on the left in right-to-left locales.
        params.gravity = Gravity.END;
        window.setAttributes(params);
    }

    public void show(FragmentManager manager) {
        try {
            show(manager, getFragmentTag());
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

    /**
     * Remove then add in a single transaction lets this instance be re-added under its tag; the
     * commit tolerates a saved host state and runs asynchronously.
     */
    public void showAllowingStateLoss(FragmentManager manager) {
        try {
            FragmentTransaction ft = manager.beginTransaction();
            ft.remove(this);
            ft.add(this, getFragmentTag());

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
