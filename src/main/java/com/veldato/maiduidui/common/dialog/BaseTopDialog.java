/*
 * Shows a non-cancelable fragment-hosted dialog docked to the top at full width, styled with
 * SendPostDialog. The subclass supplies and binds the layout, and getHeight and getDimAmount size
 * and dim the window in onStart. Unlike the other base dialogs here, it has no skin support,
 * listener or beforeCreate hook. It keeps only a private checkIsShow flag and analytics
 * forwarding.
 */
package com.veldato.maiduidui.common.dialog;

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

import com.sensorsdata.analytics.android.autotrack.aop.FragmentTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.veldato.maiduidui.common.R;

public abstract class BaseTopDialog extends DialogFragment {

    private static final String TAG = "top_bottom_dialog";
    private static final float DEFAULT_DIM = 0.2f;

    public boolean getCancelOutside() {
        return true;
    }

    public String getFragmentTag() {
        return TAG;
    }

    public float getDimAmount() {
        return DEFAULT_DIM;
    }

    @LayoutRes
    public abstract int getLayoutRes();

    public abstract void bindView(View v);

    public int getHeight() {
        return ViewGroup.LayoutParams.MATCH_PARENT;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setStyle(STYLE_NO_TITLE, R.style.SendPostDialog);
        // Set after the style, so back presses do not cancel the dialog; the outside-touch setting
        // is applied separately in onCreateView.
        setCancelable(false);
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Must precede the dialog receiving its content, which the fragment does after this view
        // is returned.
        getDialog().getWindow().requestFeature(Window.FEATURE_NO_TITLE);
        getDialog().setCanceledOnTouchOutside(getCancelOutside());
        View view = inflater.inflate(getLayoutRes(), container, false);
        bindView(view);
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
        // Only the flag is reset on dismiss; there is no listener to notify.
        checkIsShow = false;
    }

    @Override
    public void onStart() {
        super.onStart();
        // Reads getDialog without a null check, so this runs only while the fragment is shown as a
        // dialog.
        Window window = getDialog().getWindow();
        WindowManager.LayoutParams params = window.getAttributes();
        params.dimAmount = getDimAmount();
        params.width = ViewGroup.LayoutParams.MATCH_PARENT;
        // Values of 0 or less, including the default MATCH_PARENT (-1), become WRAP_CONTENT; a
        // positive value is taken as pixels.
        if (getHeight() > 0) {
            params.height = getHeight();
        } else {
            params.height = ViewGroup.LayoutParams.WRAP_CONTENT;
        }
        // Docks to the top, with the width always matching the parent.
        params.gravity = Gravity.TOP;
        window.setAttributes(params);
    }

    /**
     * Private here, readable only through isCheckIsShow.
     */
    private boolean checkIsShow;

    public void show(FragmentManager fm) {
        try {
            show(fm, getFragmentTag());
        } catch (Exception e) {
        }
        // Set after the try block, so the flag becomes true whether or not show threw.
        checkIsShow = true;
    }

    public boolean isCheckIsShow() {
        return checkIsShow;
    }
}
