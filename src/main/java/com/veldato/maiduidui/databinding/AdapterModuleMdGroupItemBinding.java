/*
 * Binds the adapter_module_md_group_item layout, a RelativeLayout root with a plain View, a
 * LinearLayout, two text views and a FastRatioImageView2, to public final fields. Both inflate
 * overloads end in bind, which resolves the five ids in order. bind returns the holder only when
 * all five resolve, and otherwise throws a NullPointerException naming the first id it could not
 * find.
 */
package com.veldato.maiduidui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.veldato.maiduidui.R;
import com.veldato.maiduidui.common.view.FastRatioImageView2;

public final class AdapterModuleMdGroupItemBinding implements ViewBinding {
    @NonNull
    private final RelativeLayout rootView;

    /**
     * Typed only as View, so any view class under R.id.line_view satisfies its lookup.
     */
    @NonNull
    public final View lineView;

    @NonNull
    public final LinearLayout llServiceNo;

    @NonNull
    public final TextView serviceNoFollowView;

    @NonNull
    public final TextView serviceNoNameView;

    @NonNull
    public final FastRatioImageView2 serviceNoPhotoView;

    /**
     * Reached only from bind once every lookup succeeded, so all five fields are non-null.
     */
    private AdapterModuleMdGroupItemBinding(@NonNull RelativeLayout rootView,
            @NonNull View lineView, @NonNull LinearLayout llServiceNo,
            @NonNull TextView serviceNoFollowView, @NonNull TextView serviceNoNameView,
            @NonNull FastRatioImageView2 serviceNoPhotoView) {
        this.rootView = rootView;
        this.lineView = lineView;
        this.llServiceNo = llServiceNo;
        this.serviceNoFollowView = serviceNoFollowView;
        this.serviceNoNameView = serviceNoNameView;
        this.serviceNoPhotoView = serviceNoPhotoView;
    }

    @Override
    @NonNull
    public RelativeLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static AdapterModuleMdGroupItemBinding inflate(@NonNull LayoutInflater inflater) {
        // Delegates with a null parent and attach false, leaving placement to the caller.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static AdapterModuleMdGroupItemBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // attach is false for the inflater in every case; the parent is passed so layout params
        // fit it, and adding is done below.
        View root = inflater.inflate(R.layout.adapter_module_md_group_item, parent, false);
        if (attachToParent) {
            // Only runs when attachToParent is true, and needs a non-null parent then.
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static AdapterModuleMdGroupItemBinding bind(@NonNull View rootView) {
        // Leaves the block with id set to the first required view that is missing.
        int id;
        missingId: {
            // Checks go in this order, so with line_view present and both text views missing, the
            // search stops at service_no_follow_view and that id is reported.
            id = R.id.line_view;
            View lineView = ViewBindings.findChildViewById(rootView, id);
            if (lineView == null) {
                break missingId;
            }

            id = R.id.ll_service_no;
            LinearLayout llServiceNo = ViewBindings.findChildViewById(rootView, id);
            if (llServiceNo == null) {
                break missingId;
            }

            id = R.id.service_no_follow_view;
            TextView serviceNoFollowView = ViewBindings.findChildViewById(rootView, id);
            if (serviceNoFollowView == null) {
                break missingId;
            }

            id = R.id.service_no_name_view;
            TextView serviceNoNameView = ViewBindings.findChildViewById(rootView, id);
            if (serviceNoNameView == null) {
                break missingId;
            }

            id = R.id.service_no_photo_view;
            // Typed as FastRatioImageView2, so a plain ImageView under this id would fail the
            // assignment with ClassCastException.
            FastRatioImageView2 serviceNoPhotoView = ViewBindings.findChildViewById(rootView, id);
            if (serviceNoPhotoView == null) {
                break missingId;
            }

            // The root must be a RelativeLayout; any other class makes this cast throw
            // ClassCastException.
            return new AdapterModuleMdGroupItemBinding((RelativeLayout) rootView, lineView,
                    llServiceNo, serviceNoFollowView, serviceNoNameView, serviceNoPhotoView);
        }
        // id was set just before the failing check, so the resource name shows which required view
        // is missing.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
