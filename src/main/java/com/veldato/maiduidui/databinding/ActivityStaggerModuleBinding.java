/*
 * Binds the activity_stagger_module layout, rooted at a ConstraintLayout, exposing a
 * pull-to-refresh recycler, a StateLayout and an included top section. bind resolves the first two
 * by id, then finds the top section's view and hands it to
 * FentaRaListAllWithoutBannerBinding.bind. As a result, the included layout's views are reached
 * through a nested binding rather than through fields here. Lookups run in a fixed order and stop
 * at the first missing id.
 */
package com.veldato.maiduidui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.veldato.maiduidui.R;
import com.veldato.maiduidui.view.StateLayout;
import com.veldato.maiduidui.view.pulltorefresh.PullToRefreshRecyclerView;

public final class ActivityStaggerModuleBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final PullToRefreshRecyclerView pullRcy;

    @NonNull
    public final StateLayout stateLayout;

    /**
     * Holds a binding for the included section, not a view; it is built from the view found under
     * top_layout.
     */
    @NonNull
    public final FentaRaListAllWithoutBannerBinding topLayout;

    private ActivityStaggerModuleBinding(@NonNull ConstraintLayout rootView,
            @NonNull PullToRefreshRecyclerView pullRcy, @NonNull StateLayout stateLayout,
            @NonNull FentaRaListAllWithoutBannerBinding topLayout) {
        this.rootView = rootView;
        this.pullRcy = pullRcy;
        this.stateLayout = stateLayout;
        this.topLayout = topLayout;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ActivityStaggerModuleBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflates without a parent and without attaching, so the caller receives a detached root.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivityStaggerModuleBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.activity_stagger_module, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ActivityStaggerModuleBinding bind(@NonNull View rootView) {
        int id;
        missingId: {
            id = R.id.pullRcy;
            PullToRefreshRecyclerView pullRcy = ViewBindings.findChildViewById(rootView, id);
            if (pullRcy == null) {
                break missingId;
            }

            id = R.id.state_layout;
            StateLayout stateLayout = ViewBindings.findChildViewById(rootView, id);
            if (stateLayout == null) {
                break missingId;
            }

            id = R.id.top_layout;
            // Looked up as a plain View because only its presence is checked here; its children
            // are resolved by the nested bind call that follows.
            View topLayout = ViewBindings.findChildViewById(rootView, id);
            if (topLayout == null) {
                break missingId;
            }
            // Runs only after the null check above, so the nested bind always receives an existing
            // view.
            FentaRaListAllWithoutBannerBinding binding_topLayout = FentaRaListAllWithoutBannerBinding.bind(topLayout);

            // The cast requires a ConstraintLayout root; any other root type throws
            // ClassCastException at this point.
            return new ActivityStaggerModuleBinding((ConstraintLayout) rootView, pullRcy,
                    stateLayout, binding_topLayout);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
