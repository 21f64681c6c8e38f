/*
 * Gives typed access to the at_indexable_item_content layout: a ConstraintLayout root holding a
 * FrameLayout, an ImageView, a VipCircleImageView and a TextView. The two inflate overloads create
 * the tree and pass its root to bind. bind resolves the four ids in a fixed order and returns the
 * holder only when all are present. It throws a NullPointerException naming the first id it could
 * not find.
 */
package com.veldato.maiduidui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.veldato.maiduidui.R;
import com.veldato.maiduidui.common.view.VipCircleImageView;

public final class AtIndexableItemContentBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final FrameLayout flHeader;

    @NonNull
    public final ImageView ivIsVip;

    /**
     * Typed as VipCircleImageView, so its lookup needs that class under R.id.member_imageview or
     * the assignment throws ClassCastException.
     */
    @NonNull
    public final VipCircleImageView memberImageview;

    @NonNull
    public final TextView nameView;

    /**
     * Private; bind calls it only after all four lookups succeeded, so none of these fields is
     * null.
     */
    private AtIndexableItemContentBinding(@NonNull ConstraintLayout rootView,
            @NonNull FrameLayout flHeader, @NonNull ImageView ivIsVip,
            @NonNull VipCircleImageView memberImageview, @NonNull TextView nameView) {
        this.rootView = rootView;
        this.flHeader = flHeader;
        this.ivIsVip = ivIsVip;
        this.memberImageview = memberImageview;
        this.nameView = nameView;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static AtIndexableItemContentBinding inflate(@NonNull LayoutInflater inflater) {
        // Same as the three-argument form with a null parent and attach false.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static AtIndexableItemContentBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The inflater never attaches here; the parent is passed only so layout params fit it, and
        // attaching is left to the check below.
        View root = inflater.inflate(R.layout.at_indexable_item_content, parent, false);
        if (attachToParent) {
            // Runs only when attachToParent is true, which then needs a non-null parent.
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static AtIndexableItemContentBinding bind(@NonNull View rootView) {
        // Leaves the block with id set to the first required view that is missing.
        int id;
        missingId: {
            // Checks run from fl_header to name_view, so with fl_header present and both iv_is_vip
            // and name_view missing, id stops at R.id.iv_is_vip and that name is reported.
            id = R.id.fl_header;
            FrameLayout flHeader = ViewBindings.findChildViewById(rootView, id);
            if (flHeader == null) {
                break missingId;
            }

            id = R.id.iv_is_vip;
            ImageView ivIsVip = ViewBindings.findChildViewById(rootView, id);
            if (ivIsVip == null) {
                break missingId;
            }

            id = R.id.member_imageview;
            VipCircleImageView memberImageview = ViewBindings.findChildViewById(rootView, id);
            if (memberImageview == null) {
                break missingId;
            }

            id = R.id.name_view;
            TextView nameView = ViewBindings.findChildViewById(rootView, id);
            if (nameView == null) {
                break missingId;
            }

            // Requires a ConstraintLayout root, or the cast throws ClassCastException.
            return new AtIndexableItemContentBinding((ConstraintLayout) rootView, flHeader,
                    ivIsVip, memberImageview, nameView);
        }
        // The resource name of the id left by the failing check goes into the exception message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
