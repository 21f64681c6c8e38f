/*
 * Wraps the view tree of layout view_face_tab, holding its FrameLayout root, a
 * HorizontalScrollView and a LinearLayout found by ID. inflate builds the tree and passes it to
 * bind, which finds both IDs in order and throws naming the first missing one, so a returned
 * object always has both views.
 */
package com.veldato.maiduidui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.veldato.maiduidui.R;

/**
 * A view Binding object for view layouts that preserves a reference to the
 * root {@link View} and direct access to all {@link View}s with an ID.
 * </p>
 * Root view: view_face_tab.xml
 * </p>
 * Referencing Views: {@link ViewFaceTabBinding#rootView},
 * <ul><li>{@link ViewFaceTabBinding#scrollview}
 * id: R.id.scrollview</li><li>{@link ViewFaceTabBinding#tabContainer}
 * id: R.id.tab_container</li></ul>
 */
public final class ViewFaceTabBinding implements ViewBinding {

    /**
     * The view given to bind, cast to FrameLayout.
     */
    @NonNull
    private final FrameLayout rootView;

    @NonNull
    public final HorizontalScrollView scrollview;

    @NonNull
    public final LinearLayout tabContainer;

    /**
     * Only bind calls this, after both lookups have succeeded.
     */
    private ViewFaceTabBinding(@NonNull FrameLayout rootView,
            @NonNull HorizontalScrollView scrollview, @NonNull LinearLayout tabContainer) {
        this.rootView = rootView;
        this.scrollview = scrollview;
        this.tabContainer = tabContainer;
    }

    @Override
    @NonNull
    public FrameLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ViewFaceTabBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ViewFaceTabBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflates unattached so the returned view is this layout's root and not the parent.
        View root = inflater.inflate(R.layout.view_face_tab, parent, false);
        if (attachToParent) {
            // Throws NullPointerException when attachToParent is true and parent is null.
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ViewFaceTabBinding bind(@NonNull View rootView) {
        // Holds the ID under search, so the exception below can name it.
        int id;
        missingId: {
            id = R.id.scrollview;
            HorizontalScrollView scrollview = (HorizontalScrollView) ViewBindings.findChildViewById(rootView, id);
            if (scrollview == null) {
                break missingId;
            }

            // Searched from the root like scrollview, not from inside it, so the two lookups are
            // independent.
            id = R.id.tab_container;
            LinearLayout tabContainer = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
            if (tabContainer == null) {
                break missingId;
            }

            // The root is cast here; a root that is not a FrameLayout throws ClassCastException.
            return new ViewFaceTabBinding((FrameLayout) rootView, scrollview, tabContainer);
        }
        // Example: if scrollview is absent, id is R.id.scrollview and its resource name ends the
        // message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
