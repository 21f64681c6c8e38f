/*
 * Binds the live_pk_history_popup_viewstub layout, whose root is itself a LivePKHistoryPopupView.
 * Unlike the other bindings, bind searches no children: it checks the argument for null and casts
 * it, so both fields point to the same object.
 */
package com.veldato.maiduidui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.veldato.maiduidui.R;
import com.veldato.maiduidui.view.LivePKHistoryPopupView;

public final class LivePkHistoryPopupViewstubBinding implements ViewBinding {
    @NonNull
    private final LivePKHistoryPopupView rootView;

    /**
     * Same instance as rootView; both are set from the one cast in bind.
     */
    @NonNull
    public final LivePKHistoryPopupView livePkHistoryPopupView;

    private LivePkHistoryPopupViewstubBinding(@NonNull LivePKHistoryPopupView rootView,
            @NonNull LivePKHistoryPopupView livePkHistoryPopupView) {
        this.rootView = rootView;
        this.livePkHistoryPopupView = livePkHistoryPopupView;
    }

    @Override
    @NonNull
    public LivePKHistoryPopupView getRoot() {
        return rootView;
    }

    @NonNull
    public static LivePkHistoryPopupViewstubBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static LivePkHistoryPopupViewstubBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.live_pk_history_popup_viewstub, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static LivePkHistoryPopupViewstubBinding bind(@NonNull View rootView) {
        // Explicit null check, since no child lookup follows that would otherwise fail; the
        // message names only the parameter.
        if (rootView == null) {
            throw new NullPointerException("rootView");
        }

        // Throws ClassCastException if the inflated root is any other view type.
        LivePKHistoryPopupView livePkHistoryPopupView = (LivePKHistoryPopupView) rootView;

        return new LivePkHistoryPopupViewstubBinding((LivePKHistoryPopupView) rootView,
                livePkHistoryPopupView);
    }
}
