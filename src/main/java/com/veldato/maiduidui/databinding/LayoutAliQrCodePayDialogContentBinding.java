/*
 * Binds a FrameLayout-rooted dialog content layout holding a loading image and an X5WebView.
 * inflate builds the view tree and forwards its root to bind, which finds both children by ID and
 * creates the binding only when both exist.
 */
package com.veldato.maiduidui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.veldato.maiduidui.R;
import com.veldato.maiduidui.common.view.X5WebView;

public final class LayoutAliQrCodePayDialogContentBinding implements ViewBinding {
    @NonNull
    private final FrameLayout rootView;

    @NonNull
    public final ImageView ivLoading;

    @NonNull
    public final X5WebView wvAliQrCode;

    private LayoutAliQrCodePayDialogContentBinding( @NonNull FrameLayout rootView,
                                                   @NonNull ImageView ivLoading, @NonNull X5WebView wvAliQrCode) {
        this.rootView = rootView;
        this.ivLoading = ivLoading;
        this.wvAliQrCode = wvAliQrCode;
    }

    @Override
    @NonNull
    public FrameLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static LayoutAliQrCodePayDialogContentBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static LayoutAliQrCodePayDialogContentBinding inflate(@NonNull LayoutInflater inflater,
                                                                  @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflated with attachToRoot false, so the parent only informs layout parameters; if
        // attachToParent is true the parent must be non-null, since addView is called on it.
        View root = inflater.inflate(R.layout.layout_ali_qr_code_pay_dialog_content, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static LayoutAliQrCodePayDialogContentBinding bind(@NonNull View rootView) {
        int id;
        // Lookups run as ivLoading, then wvAliQrCode; a failure at either leaves id on that entry,
        // and the break sends control to the shared error path below.
        missingId: {
            id = R.id.ivLoading;
            ImageView ivLoading = ViewBindings.findChildViewById(rootView, id);
            if (ivLoading != null) {
                id = R.id.wvAliQrCode;
                X5WebView wvAliQrCode = ViewBindings.findChildViewById(rootView, id);
                if (wvAliQrCode != null) {
                    // The layout's root must be a FrameLayout; otherwise this cast throws
                    // ClassCastException instead of the missing-ID error.
                    return new LayoutAliQrCodePayDialogContentBinding((FrameLayout) rootView, ivLoading, wvAliQrCode);
                }
            }
            break missingId;
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
