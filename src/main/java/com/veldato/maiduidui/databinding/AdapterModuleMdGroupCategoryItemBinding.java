/*
 * Gives typed access to the adapter_module_md_group_category_item layout: a FrameLayout root
 * holding an image, a RecyclerView and a FastRatioRelativeLayout2. The inflate overloads create
 * the view tree and pass it to bind. bind looks up the three children by id in a fixed order and
 * returns the holder only when all three exist. The first absent one ends the search and is
 * reported by resource name in a NullPointerException.
 */
package com.veldato.maiduidui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.veldato.maiduidui.R;
import com.veldato.maiduidui.common.view.FastRatioRelativeLayout2;

public final class AdapterModuleMdGroupCategoryItemBinding implements ViewBinding {
    @NonNull
    private final FrameLayout rootView;

    @NonNull
    public final ImageView mdGroupImageview;

    /**
     * Only found and stored here; its adapter and layout manager are left to the caller.
     */
    @NonNull
    public final RecyclerView mdGroupRecyclerview;

    @NonNull
    public final FastRatioRelativeLayout2 toCategoryLayout;

    /**
     * Private, so a holder is only built by bind with all three views already found.
     */
    private AdapterModuleMdGroupCategoryItemBinding(@NonNull FrameLayout rootView,
            @NonNull ImageView mdGroupImageview, @NonNull RecyclerView mdGroupRecyclerview,
            @NonNull FastRatioRelativeLayout2 toCategoryLayout) {
        this.rootView = rootView;
        this.mdGroupImageview = mdGroupImageview;
        this.mdGroupRecyclerview = mdGroupRecyclerview;
        this.toCategoryLayout = toCategoryLayout;
    }

    @Override
    @NonNull
    public FrameLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static AdapterModuleMdGroupCategoryItemBinding inflate(
            @NonNull LayoutInflater inflater) {
        // Same as the three-argument form with a null parent and attach false.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static AdapterModuleMdGroupCategoryItemBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // attach is always false for the inflater itself; the parent only shapes the layout
        // params, and attachToParent is applied by the addView below.
        View root = inflater.inflate(R.layout.adapter_module_md_group_category_item, parent, false);
        if (attachToParent) {
            // Throws if attachToParent is true and parent is null.
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static AdapterModuleMdGroupCategoryItemBinding bind(@NonNull View rootView) {
        // Leaves the block with id set to the first required view that is missing.
        int id;
        missingId: {
            // Order matters for the error only: with the image present and the RecyclerView
            // missing, id is R.id.md_group_recyclerview when the block is left.
            id = R.id.md_group_imageview;
            ImageView mdGroupImageview = ViewBindings.findChildViewById(rootView, id);
            if (mdGroupImageview == null) {
                break missingId;
            }

            id = R.id.md_group_recyclerview;
            RecyclerView mdGroupRecyclerview = ViewBindings.findChildViewById(rootView, id);
            if (mdGroupRecyclerview == null) {
                break missingId;
            }

            id = R.id.to_category_layout;
            // The assignment types the lookup, so a view of another class under to_category_layout
            // fails with ClassCastException.
            FastRatioRelativeLayout2 toCategoryLayout = ViewBindings.findChildViewById(rootView, id);
            if (toCategoryLayout == null) {
                break missingId;
            }

            // The root must be a FrameLayout, or the cast throws ClassCastException.
            return new AdapterModuleMdGroupCategoryItemBinding((FrameLayout) rootView,
                    mdGroupImageview, mdGroupRecyclerview, toCategoryLayout);
        }
        // getResourceName gives the full name of the id left by the failing check for the
        // exception message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
