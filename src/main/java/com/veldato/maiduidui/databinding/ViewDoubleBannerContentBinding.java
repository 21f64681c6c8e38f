/*
 * Wraps the view tree of layout view_double_banner_content, holding its ConstraintLayout root, a
 * Guideline and two MultiBannerItemView instances. inflate builds the tree and passes it to bind,
 * which finds each ID in turn and throws on the first one missing, so a returned object never has
 * a null field.
 */
package com.veldato.maiduidui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.veldato.maiduidui.R;
import com.veldato.maiduidui.custom.cyclepager.MultiBannerItemView;

/**
 * A view Binding object for view layouts that preserves a reference to the
 * root {@link View} and direct access to all {@link View}s with an ID.
 * </p>
 * Root view: view_double_banner_content.xml
 * </p>
 * Referencing Views: {@link ViewDoubleBannerContentBinding#rootView},
 * <ul><li>{@link ViewDoubleBannerContentBinding#Guideline}
 * id: R.id.Guideline</li><li>{@link ViewDoubleBannerContentBinding#leftBannerItemView}
 * id: R.id.leftBannerItemView</li><li>{@link ViewDoubleBannerContentBinding#rightBannerItemView}
 * id: R.id.rightBannerItemView</li></ul>
 */
public final class ViewDoubleBannerContentBinding implements ViewBinding {

    /**
     * The view given to bind, cast to ConstraintLayout when the object is constructed.
     */
    @NonNull
    private final ConstraintLayout rootView;

    /**
     * Required like the banner views: bind fails if the layout has no view with this ID.
     */
    @NonNull
    public final Guideline Guideline;

    @NonNull
    public final MultiBannerItemView leftBannerItemView;

    @NonNull
    public final MultiBannerItemView rightBannerItemView;

    /**
     * Only reachable through bind, after all three lookups have succeeded.
     */
    private ViewDoubleBannerContentBinding(@NonNull ConstraintLayout rootView,
            @NonNull Guideline Guideline, @NonNull MultiBannerItemView leftBannerItemView,
            @NonNull MultiBannerItemView rightBannerItemView) {
        this.rootView = rootView;
        this.Guideline = Guideline;
        this.leftBannerItemView = leftBannerItemView;
        this.rightBannerItemView = rightBannerItemView;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ViewDoubleBannerContentBinding inflate(@NonNull LayoutInflater inflater) {
        // No parent, so the inflated root has no parent layout params and is not attached.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ViewDoubleBannerContentBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflates unattached so inflate returns the layout's root for bind, not the parent;
        // attaching, when asked, is done by the next step.
        View root = inflater.inflate(R.layout.view_double_banner_content, parent, false);
        if (attachToParent) {
            // A true attachToParent with a null parent throws NullPointerException here.
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ViewDoubleBannerContentBinding bind(@NonNull View rootView) {
        // Tracks the ID of the current lookup so the exception below can name the missing view.
        int id;
        missingId: {
            id = R.id.Guideline;
            Guideline Guideline = (Guideline) ViewBindings.findChildViewById(rootView, id);
            if (Guideline == null) {
                break missingId;
            }

            id = R.id.leftBannerItemView;
            MultiBannerItemView leftBannerItemView = (MultiBannerItemView) ViewBindings.findChildViewById(rootView, id);
            if (leftBannerItemView == null) {
                break missingId;
            }

            id = R.id.rightBannerItemView;
            MultiBannerItemView rightBannerItemView = (MultiBannerItemView) ViewBindings.findChildViewById(rootView, id);
            if (rightBannerItemView == null) {
                break missingId;
            }

            // The root is cast only now, so a root that is not a ConstraintLayout throws
            // ClassCastException after the lookups have all passed.
            return new ViewDoubleBannerContentBinding((ConstraintLayout) rootView, Guideline,
                    leftBannerItemView, rightBannerItemView);
        }
        // Example: if leftBannerItemView is missing, the Guideline lookup passed, id is
        // R.id.leftBannerItemView, and its resource name ends the message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
