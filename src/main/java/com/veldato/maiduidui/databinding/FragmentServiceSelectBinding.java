/*
 * Binds the fragment_service_select layout to two required child views, either by inflating it or
 * by taking a root that is already inflated. Both inflate overloads end in bind, which looks the
 * children up by id in a fixed order. bind either returns a binding with every field set or throws
 * a NullPointerException that names the first id it cannot find.
 */
package com.veldato.maiduidui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.veldato.maiduidui.R;
import com.veldato.maiduidui.view.ErrorDataView;
import com.veldato.maiduidui.view.pulltorefresh.PullToRefreshRecyclerView;

public final class FragmentServiceSelectBinding implements ViewBinding {
    /**
     * Root of the layout, returned by getRoot. bind casts the view it is given to FrameLayout, so
     * a root of another type fails with ClassCastException.
     */
    @NonNull
    private final FrameLayout rootView;

    @NonNull
    public final ErrorDataView netErrorView;

    @NonNull
    public final PullToRefreshRecyclerView rvDefaultView;

    private FragmentServiceSelectBinding(@NonNull FrameLayout rootView,
            @NonNull ErrorDataView netErrorView,
            @NonNull PullToRefreshRecyclerView rvDefaultView) {
        this.rootView = rootView;
        this.netErrorView = netErrorView;
        this.rvDefaultView = rvDefaultView;
    }

    @Override
    @NonNull
    public FrameLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static FragmentServiceSelectBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FragmentServiceSelectBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflating with attachToParent false lets the parent supply layout params without adding
        // the view. The view is added below only when asked, so passing a null parent with true
        // throws on addView.
        View root = inflater.inflate(R.layout.fragment_service_select, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static FragmentServiceSelectBinding bind(@NonNull View rootView) {
        int id;
        // Each step sets id before its lookup. A break therefore leaves id holding the first
        // missing view, which is turned into a resource name for the exception below.
        missingId: {
            id = R.id.netErrorView;
            ErrorDataView netErrorView = (ErrorDataView) ViewBindings.findChildViewById(rootView, id);
            if (netErrorView == null) {
                break missingId;
            }

            id = R.id.rv_default_view;
            PullToRefreshRecyclerView rvDefaultView = (PullToRefreshRecyclerView) ViewBindings.findChildViewById(rootView, id);
            if (rvDefaultView == null) {
                break missingId;
            }

            return new FragmentServiceSelectBinding((FrameLayout) rootView, netErrorView,
                    rvDefaultView);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
