/*
 * Shows a fragment-hosted dialog using the CornerDialog style. The window position comes from that
 * style, since no gravity or size is set here. The subclass supplies and binds the layout, and may
 * give a window background drawable. It follows the same show, dismiss, skin and analytics flow as
 * the other base dialogs in this package. The differences are that the listener is kept after
 * dismissal and that a failed showAllowingStateLoss prints its stack trace.
 */
package com.veldato.maiduidui.common.dialog;

import android.content.Context;
import android.content.DialogInterface;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;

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

public abstract class BaseCenterDialog extends DialogFragment implements MddDialogSkinCompat.DialogViewProvider {

    private static final String TAG = "base_bottom_dialog";
    private static final float DEFAULT_DIM = 0.2f;
    /**
     * Created on the first skin-enabled attach and detached on each dismiss.
     */
    private MddDialogSkinCompat skinCompat;


    public boolean getCancelOutside() {
        return true;
    }

    @Nullable
    @Override
    public View getDialogRootView() {
        return getView();
    }

    /**
     * 是否支持skin动态换肤
     */
    public boolean isSupportSkin() {
        return false;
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

    public String getFragmentTag() {
        return TAG;
    }

    public float getDimAmount() {
        return DEFAULT_DIM;
    }

    /**
     * Null keeps the style's background and requests no title; a non-null drawable replaces the
     * window background.
     */
    public Drawable getWindowBg() {
        return null;
    }

    @LayoutRes
    public abstract int getLayoutRes();

    public abstract void bindView(View v);

    public boolean beforeCreate() {
        return false;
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

    @Override
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);
        attachSkinCompat(context);
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        // The style is set before super.onCreate here; returning true from beforeCreate leaves
        // style selection to the subclass.
        if (!beforeCreate()) {
            setStyle(STYLE_NO_TITLE, R.style.CornerDialog);
        }
        super.onCreate(savedInstanceState);
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Must be called while the dialog exists, which getDialog guarantees only once this
        // fragment is showing as a dialog.
        getDialog().setCanceledOnTouchOutside(getCancelOutside());
        Drawable windowBg = getWindowBg();
        if (windowBg == null) {
            getDialog().requestWindowFeature(Window.FEATURE_NO_TITLE);
        } else {
            // On this branch no title feature is requested here, so title suppression relies on
            // the STYLE_NO_TITLE chosen in onCreate.
            getDialog().getWindow().setBackgroundDrawable(windowBg);
        }
        View view = inflater.inflate(getLayoutRes(), container, false);
        bindView(view);
        // The listener field is read when the event fires, so one set after onCreateView still
        // receives onShow.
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
    public void onDismiss(@NonNull DialogInterface dialog) {
        super.onDismiss(dialog);
        if (skinCompat != null) {
            skinCompat.detachSkin();
        }
        checkIsShow = false;
        // The listener is not cleared, so a dialog shown again reports to the same listener
        // without re-registering.
        if (mOnDialogListener != null) {
            mOnDialogListener.onDismiss(dialog);
        }
    }

    /**
     * True once a show call returns without throwing, reset to false by dismissal or a failed
     * show.
     */
    public boolean checkIsShow;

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

    /**
     * Remove then add in one transaction so an already-added instance can be shown again;
     * commitAllowingStateLoss tolerates a saved host state and commits asynchronously.
     */
    public void showAllowingStateLoss(FragmentManager manager) {
        try {
            FragmentTransaction ft = manager.beginTransaction();
            ft.remove(this);
            ft.add(this, getFragmentTag());

            ft.commitAllowingStateLoss();
            checkIsShow = true;
        } catch (Exception e) {
            e.printStackTrace();
            checkIsShow = false;
            if (mOnDialogListener != null) {
                mOnDialogListener.onShowError(e);
            }
        }
    }

    public boolean isCheckIsShow() {
        return checkIsShow;
    }
}
