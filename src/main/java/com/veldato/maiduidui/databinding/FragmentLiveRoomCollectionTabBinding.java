/*
 * Binds the fragment_live_room_collection_tab layout, whose root is a SmartRefreshLayout, to typed
 * fields for that root and for a RecyclerView, a StateLayout and an MddRefreshHeader. inflate
 * produces the tree and passes it to bind. bind casts the root first, then resolves the three
 * other ids in order, returning a binding only when each one is found. rootView and refreshLayout
 * end up as the same object, reachable through getRoot or the public field.
 */
package com.veldato.maiduidui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.veldato.maiduidui.R;
import com.veldato.maiduidui.view.StateLayout;
import com.veldato.maiduidui.view.refresh.MddRefreshHeader;

public final class FragmentLiveRoomCollectionTabBinding implements ViewBinding {
    /**
     * Same object as refreshLayout; getRoot returns it typed as SmartRefreshLayout.
     */
    @NonNull
    private final SmartRefreshLayout rootView;

    @NonNull
    public final SmartRefreshLayout refreshLayout;

    @NonNull
    public final RecyclerView rvCollection;

    @NonNull
    public final StateLayout stateLayoutCollection;

    @NonNull
    public final MddRefreshHeader vRefreshHeader;

    /**
     * Private, so bind is the only way in, and every field is non-null once built.
     */
    private FragmentLiveRoomCollectionTabBinding(@NonNull SmartRefreshLayout rootView,
            @NonNull SmartRefreshLayout refreshLayout, @NonNull RecyclerView rvCollection,
            @NonNull StateLayout stateLayoutCollection, @NonNull MddRefreshHeader vRefreshHeader) {
        this.rootView = rootView;
        this.refreshLayout = refreshLayout;
        this.rvCollection = rvCollection;
        this.stateLayoutCollection = stateLayoutCollection;
        this.vRefreshHeader = vRefreshHeader;
    }

    @Override
    @NonNull
    public SmartRefreshLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static FragmentLiveRoomCollectionTabBinding inflate(@NonNull LayoutInflater inflater) {
        // No parent is given, so the root's layout_ attributes take effect only when it is later
        // added to a container.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FragmentLiveRoomCollectionTabBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflates unattached so that bind receives the SmartRefreshLayout root itself rather than
        // the parent.
        View root = inflater.inflate(R.layout.fragment_live_room_collection_tab, parent, false);
        if (attachToParent) {
            // Requires a non-null parent whenever attachToParent is true; otherwise this call
            // throws a NullPointerException.
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static FragmentLiveRoomCollectionTabBinding bind(@NonNull View rootView) {
        // Each required child is looked up in turn; the first missing id leaves the block and is reported.
        int id;
        missingId: {
            // The cast runs before any lookup, so a root of another class throws
            // ClassCastException even when every child exists; the cast root can never be reported
            // missing.
            SmartRefreshLayout refreshLayout = (SmartRefreshLayout) rootView;

            id = R.id.rvCollection;
            RecyclerView rvCollection = ViewBindings.findChildViewById(rootView, id);
            if (rvCollection == null) {
                break missingId;
            }

            id = R.id.stateLayoutCollection;
            // The view with this id must be a StateLayout, or the assignment throws
            // ClassCastException.
            StateLayout stateLayoutCollection = ViewBindings.findChildViewById(rootView, id);
            if (stateLayoutCollection == null) {
                break missingId;
            }

            id = R.id.vRefreshHeader;
            // The header is found among the descendants of rootView like the other views, so it
            // must sit inside the refresh layout with this id, not be the root.
            MddRefreshHeader vRefreshHeader = ViewBindings.findChildViewById(rootView, id);
            if (vRefreshHeader == null) {
                break missingId;
            }

            return new FragmentLiveRoomCollectionTabBinding((SmartRefreshLayout) rootView,
                    refreshLayout, rvCollection, stateLayoutCollection, vRefreshHeader);
        }
        // id still holds the last assigned id, one of the three that were looked up; the root cast
        // never sets it.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
