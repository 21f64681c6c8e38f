/*
 * Binds the live_pk_history_popup_view tree, a LinearLayout root holding an ImageView and a plain
 * View. Callers either inflate, which builds the tree and then calls bind, or call bind on an
 * existing tree. bind returns a binding only after both children are found.
 */
package com.veldato.maiduidui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.veldato.maiduidui.R;

public final class LivePkHistoryPopupViewBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final ImageView closeButton;

    /**
     * Declared as View, so the lookup accepts any view type under space_view.
     */
    @NonNull
    public final View spaceView;

    private LivePkHistoryPopupViewBinding(@NonNull LinearLayout rootView,
            @NonNull ImageView closeButton, @NonNull View spaceView) {
        this.rootView = rootView;
        this.closeButton = closeButton;
        this.spaceView = spaceView;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static LivePkHistoryPopupViewBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static LivePkHistoryPopupViewBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Not attached during inflation, so the root rather than parent is returned; parent
        // receives it through addView only if attachToParent is true.
        View root = inflater.inflate(R.layout.live_pk_history_popup_view, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static LivePkHistoryPopupViewBinding bind(@NonNull View rootView) {
        int id;
        missingId: {
            // close_button is checked first; if it is missing, the space_view lookup never runs
            // and the exception names close_button.
            id = R.id.close_button;
            ImageView closeButton = ViewBindings.findChildViewById(rootView, id);
            if (closeButton == null) {
                break missingId;
            }

            id = R.id.space_view;
            View spaceView = ViewBindings.findChildViewById(rootView, id);
            if (spaceView == null) {
                break missingId;
            }

            return new LivePkHistoryPopupViewBinding((LinearLayout) rootView, closeButton,
                    spaceView);
        }
        // The message carries the full resource name, so the layout lacking that ID can be traced
        // from the crash log.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
