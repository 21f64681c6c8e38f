/*
 * Wraps the live_horizontal_list_layout tree, whose LinearLayout root holds one RecyclerView that
 * bind finds and stores. inflate creates the tree and delegates to bind, and bind throws if the
 * RecyclerView is absent, so any instance holds both references.
 */
package com.veldato.maiduidui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.veldato.maiduidui.R;

public final class LiveHorizontalListLayoutBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final RecyclerView liveRecycleView;

    private LiveHorizontalListLayoutBinding(@NonNull LinearLayout rootView,
            @NonNull RecyclerView liveRecycleView) {
        this.rootView = rootView;
        this.liveRecycleView = liveRecycleView;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static LiveHorizontalListLayoutBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static LiveHorizontalListLayoutBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflates without attaching so the returned view is the layout root; parent, if given,
        // only supplies layout parameters and must be non-null when attachToParent is true.
        View root = inflater.inflate(R.layout.live_horizontal_list_layout, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static LiveHorizontalListLayoutBinding bind(@NonNull View rootView) {
        int id;
        missingId: {
            // findChildViewById searches the views below rootView, not rootView itself, so the
            // RecyclerView cannot also be the root.
            id = R.id.live_recycle_view;
            RecyclerView liveRecycleView = ViewBindings.findChildViewById(rootView, id);
            if (liveRecycleView == null) {
                break missingId;
            }

            // The cast fails with ClassCastException unless the root is a LinearLayout.
            return new LiveHorizontalListLayoutBinding((LinearLayout) rootView, liveRecycleView);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
