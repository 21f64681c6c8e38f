/*
 * Binds the double-screen top banner layout: a ConstraintLayout root with two AppCompat image
 * flags, an AppCompat title text and three plain background views. inflate inflates with
 * attachToRoot false, optionally adds the root to the parent, then calls bind. bind resolves the
 * six IDs in declaration order and either returns the binding or throws, naming the first ID not
 * found. All fields are final, so a binding always refers to the views found at bind time.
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

/**
 * 1.功能描述: {@link R.layout#layout_top_banner_double_screen}视图绑定
 */
public final class LayoutTopBannerDoubleScreenBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final AppCompatImageView ivFlag;

    @NonNull
    public final AppCompatImageView ivFlagLiving;

    @NonNull
    public final AppCompatTextView tvTitle;

    /**
     * The three background views are held as plain View, so any view type at vBg1, vBg2 and vBg3
     * binds without a cast failure.
     */
    @NonNull
    public final View vBg1;

    @NonNull
    public final View vBg2;

    @NonNull
    public final View vBg3;

    private LayoutTopBannerDoubleScreenBinding(
            @NonNull ConstraintLayout rootView,
            @NonNull AppCompatImageView ivFlag,
            @NonNull AppCompatImageView ivFlagLiving,
            @NonNull AppCompatTextView tvTitle, @NonNull View vBg1, @NonNull View vBg2,
            @NonNull View vBg3) {
        this.rootView = rootView;
        this.ivFlag = ivFlag;
        this.ivFlagLiving = ivFlagLiving;
        this.tvTitle = tvTitle;
        this.vBg1 = vBg1;
        this.vBg2 = vBg2;
        this.vBg3 = vBg3;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static LayoutTopBannerDoubleScreenBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * parent supplies layout params during inflation even when attachToParent is false; when it is
     * true, parent must be non-null because addView is called on it directly.
     */
    @NonNull
    public static LayoutTopBannerDoubleScreenBinding inflate(
            @NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent,
            boolean attachToParent
    ) {
        View root = inflater.inflate(R.layout.layout_top_banner_double_screen, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        // bind runs after addView, so if a child is missing the exception propagates while the
        // root stays attached to parent.
        return bind(root);
    }

    @NonNull
    public static LayoutTopBannerDoubleScreenBinding bind(@NonNull View rootView) {
        // Each required child is looked up in turn; the first missing one breaks out to the error below.
        int id;
        missingId:
        {
            // Lookups start with the image flags; if ivFlag and vBg3 are both absent, the block
            // breaks here and only ivFlag is reported.
            id = R.id.ivFlag;
            AppCompatImageView ivFlag = ViewBindings.findChildViewById(rootView, id);
            if (ivFlag == null) {
                break missingId;
            }

            id = R.id.ivFlagLiving;
            AppCompatImageView ivFlagLiving = ViewBindings.findChildViewById(rootView, id);
            if (ivFlagLiving == null) {
                break missingId;
            }

            id = R.id.tvTitle;
            AppCompatTextView tvTitle = ViewBindings.findChildViewById(rootView, id);
            if (tvTitle == null) {
                break missingId;
            }

            id = R.id.vBg1;
            View vBg1 = ViewBindings.findChildViewById(rootView, id);
            if (vBg1 == null) {
                break missingId;
            }

            id = R.id.vBg2;
            View vBg2 = ViewBindings.findChildViewById(rootView, id);
            if (vBg2 == null) {
                break missingId;
            }

            id = R.id.vBg3;
            View vBg3 = ViewBindings.findChildViewById(rootView, id);
            if (vBg3 == null) {
                break missingId;
            }

            // The ConstraintLayout cast happens only after all six lookups succeed; a root of
            // another ViewGroup type that holds all six children fails here with
            // ClassCastException instead of the missing-view error.
            return new LayoutTopBannerDoubleScreenBinding((ConstraintLayout) rootView, ivFlag,
                    ivFlagLiving, tvTitle, vBg1, vBg2, vBg3);
        }
        // getResourceName maps the int left in id back to its package:id/entry name, so a missing
        // vBg2 yields a message ending in id/vBg2.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
