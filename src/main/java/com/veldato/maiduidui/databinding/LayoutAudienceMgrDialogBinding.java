/*
 * Binds a layout that is only a LinearLayout root and exposes no child views, so bind does no
 * lookups and just wraps the cast root.
 */
package com.veldato.maiduidui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.veldato.maiduidui.R;

public final class LayoutAudienceMgrDialogBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    private LayoutAudienceMgrDialogBinding( @NonNull LinearLayout rootView) {
        this.rootView = rootView;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static LayoutAudienceMgrDialogBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static LayoutAudienceMgrDialogBinding inflate(@NonNull LayoutInflater inflater,
                                                         @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflated detached; when attachToParent is true the parent must not be null, because
        // addView is called on it.
        View root = inflater.inflate(R.layout.layout_audience_mgr_dialog, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static LayoutAudienceMgrDialogBinding bind(@NonNull View rootView) {
        // The explicit null check yields a NullPointerException with the message "rootView"; a
        // root that is not a LinearLayout fails the cast below with a ClassCastException.
        if (rootView == null) {
            throw new NullPointerException("rootView");
        }

        return new LayoutAudienceMgrDialogBinding((LinearLayout) rootView);
    }
}
