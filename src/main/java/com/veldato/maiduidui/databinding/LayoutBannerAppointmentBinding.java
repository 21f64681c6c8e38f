/*
 * Binds a ConstraintLayout-rooted banner item that exposes an AppCompat image view and an
 * AppCompat text view. inflate builds the layout, optionally adds it to a parent, and passes the
 * root to bind. bind resolves both children by ID and throws a NullPointerException naming the
 * missing ID if either is absent.
 */
package com.veldato.maiduidui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.veldato.maiduidui.R;

public final class LayoutBannerAppointmentBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final AppCompatImageView ivImg;

    @NonNull
    public final AppCompatTextView tvName;

    private LayoutBannerAppointmentBinding( @NonNull ConstraintLayout rootView,
                                           @NonNull AppCompatImageView ivImg, @NonNull AppCompatTextView tvName) {
        this.rootView = rootView;
        this.ivImg = ivImg;
        this.tvName = tvName;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static LayoutBannerAppointmentBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static LayoutBannerAppointmentBinding inflate(@NonNull LayoutInflater inflater,
                                                         @Nullable ViewGroup parent, boolean attachToParent) {
        // The parent, if given, only supplies layout parameters here; attachToParent true with a
        // null parent would fail at addView, so the two must be passed together.
        View root = inflater.inflate(R.layout.layout_banner_appointment, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static LayoutBannerAppointmentBinding bind(@NonNull View rootView) {
        int id;
        // Worked case: if ivImg is missing, id stays R.id.ivImg, tvName is never searched, and the
        // message reports ivImg.
        missingId: {
            id = R.id.ivImg;
            AppCompatImageView ivImg = ViewBindings.findChildViewById(rootView, id);
            if (ivImg != null) {
                id = R.id.tvName;
                AppCompatTextView tvName = ViewBindings.findChildViewById(rootView, id);
                if (tvName != null) {
                    // The root must be a ConstraintLayout; another type throws ClassCastException
                    // here rather than the missing-ID message.
                    return new LayoutBannerAppointmentBinding((ConstraintLayout) rootView, ivImg, tvName);
                }
            }
            break missingId;
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
