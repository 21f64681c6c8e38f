/*
 * Binds the fragment_live_pk_history layout, a FrameLayout root holding a LinearLayout and a
 * PullToRefreshRecyclerView, to typed fields. inflate builds the tree and hands it to bind. bind
 * looks up both children by id and either returns the binding or throws, naming the id it could
 * not find.
 */
package com.veldato.maiduidui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.veldato.maiduidui.R;
import com.veldato.maiduidui.view.pulltorefresh.PullToRefreshRecyclerView;

public final class FragmentLivePkHistoryBinding implements ViewBinding {
    @NonNull
    private final FrameLayout rootView;

    @NonNull
    public final LinearLayout noDataView;

    @NonNull
    public final PullToRefreshRecyclerView recyclerView;

    /**
     * Private, so every binding comes from bind with both children already resolved.
     */
    private FragmentLivePkHistoryBinding(@NonNull FrameLayout rootView,
            @NonNull LinearLayout noDataView, @NonNull PullToRefreshRecyclerView recyclerView) {
        this.rootView = rootView;
        this.noDataView = noDataView;
        this.recyclerView = recyclerView;
    }

    @Override
    @NonNull
    public FrameLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static FragmentLivePkHistoryBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FragmentLivePkHistoryBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Here parent only supplies layout params; attaching happens separately so that the
        // returned view is always the layout root rather than the parent.
        View root = inflater.inflate(R.layout.fragment_live_pk_history, parent, false);
        if (attachToParent) {
            // If parent is null and attachToParent is true, this call fails with a
            // NullPointerException.
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static FragmentLivePkHistoryBinding bind(@NonNull View rootView) {
        // Each required child is looked up in turn; the first missing id leaves the block and is reported.
        int id;
        missingId: {
            id = R.id.no_data_view;
            LinearLayout noDataView = ViewBindings.findChildViewById(rootView, id);
            if (noDataView == null) {
                break missingId;
            }

            id = R.id.recycler_view;
            // The generic lookup casts to PullToRefreshRecyclerView, so a view of another class
            // with this id throws ClassCastException here.
            PullToRefreshRecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
            if (recyclerView == null) {
                break missingId;
            }

            // The root must be a FrameLayout; any other root type makes this cast throw
            // ClassCastException, even after both lookups succeed.
            return new FragmentLivePkHistoryBinding((FrameLayout) rootView, noDataView,
                    recyclerView);
        }
        // id is whichever of the two ids was last assigned before the break; if both are absent,
        // no_data_view is named, because it is checked first.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
