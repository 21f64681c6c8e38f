/*
 * Binds the dialog_live_loading layout: a RelativeLayout root holding a ProgressBar and a
 * TextView. The inflate overloads inflate the layout and pass the root to bind. bind looks up
 * loading_view, then tipTextView, and constructs the binding only when both exist, throwing
 * otherwise.
 */
package com.veldato.maiduidui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.veldato.maiduidui.R;

public final class DialogLiveLoadingBinding implements ViewBinding {
    @NonNull
    private final RelativeLayout rootView;

    @NonNull
    public final ProgressBar loadingView;

    @NonNull
    public final TextView tipTextView;

    private DialogLiveLoadingBinding(@NonNull RelativeLayout rootView, @NonNull ProgressBar loadingView,
            @NonNull TextView tipTextView) {
        this.rootView = rootView;
        this.loadingView = loadingView;
        this.tipTextView = tipTextView;
    }

    @Override
    @NonNull
    public RelativeLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static DialogLiveLoadingBinding inflate(@NonNull LayoutInflater inflater) {
        // Returns a detached root; the inflater gets no parent and nothing is attached.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static DialogLiveLoadingBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        // parent supplies layout params only and attaching is left to addView, so attachToParent
        // true requires a non-null parent.
        View root = inflater.inflate(R.layout.dialog_live_loading, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static DialogLiveLoadingBinding bind(@NonNull View rootView) {
        // Each lookup records its ID so that the first missing view can be named in the exception.
        int id;
        missingId: {
            id = R.id.loading_view;
            ProgressBar loadingView = ViewBindings.findChildViewById(rootView, id);
            if (loadingView == null) {
                break missingId;
            }

            // Reached only if loading_view was found, so a layout missing both views reports
            // loading_view.
            id = R.id.tipTextView;
            TextView tipTextView = ViewBindings.findChildViewById(rootView, id);
            if (tipTextView == null) {
                break missingId;
            }

            // The cast throws ClassCastException if the root of dialog_live_loading is not a
            // RelativeLayout.
            return new DialogLiveLoadingBinding((RelativeLayout) rootView, loadingView, tipTextView);
        }
        // Converts the ID of the failed lookup into its resource name for the message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
