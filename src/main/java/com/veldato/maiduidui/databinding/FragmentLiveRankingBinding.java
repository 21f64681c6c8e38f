/*
 * Binds the fragment_live_ranking layout, a RelativeLayout root containing an ImageView, a nested
 * RelativeLayout and a RecyclerView, to typed fields. inflate creates the tree and forwards it to
 * bind. bind resolves the three ids in order and returns the binding only if each is present;
 * otherwise it throws, naming the first absent one.
 */
package com.veldato.maiduidui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.veldato.maiduidui.R;

public final class FragmentLiveRankingBinding implements ViewBinding {
    @NonNull
    private final RelativeLayout rootView;

    @NonNull
    public final ImageView ivEmpty;

    @NonNull
    public final RelativeLayout layoutEmpty;

    @NonNull
    public final RecyclerView recyv;

    /**
     * Private, so a binding is only built by bind after all three lookups succeed.
     */
    private FragmentLiveRankingBinding(@NonNull RelativeLayout rootView, @NonNull ImageView ivEmpty,
            @NonNull RelativeLayout layoutEmpty, @NonNull RecyclerView recyv) {
        this.rootView = rootView;
        this.ivEmpty = ivEmpty;
        this.layoutEmpty = layoutEmpty;
        this.recyv = recyv;
    }

    @Override
    @NonNull
    public RelativeLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static FragmentLiveRankingBinding inflate(@NonNull LayoutInflater inflater) {
        // With no parent, the layout_ attributes on the root are not applied until it is added to
        // a container.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FragmentLiveRankingBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflates unattached so that bind gets the layout root; attachment, if requested, follows
        // in the next step and needs a non-null parent.
        View root = inflater.inflate(R.layout.fragment_live_ranking, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static FragmentLiveRankingBinding bind(@NonNull View rootView) {
        // Each required child is looked up in turn; the first missing id leaves the block and is reported.
        int id;
        missingId: {
            // ivEmpty is checked before layoutEmpty, so if both are missing the message names
            // iv_empty.
            id = R.id.iv_empty;
            ImageView ivEmpty = ViewBindings.findChildViewById(rootView, id);
            if (ivEmpty == null) {
                break missingId;
            }

            id = R.id.layout_empty;
            RelativeLayout layoutEmpty = ViewBindings.findChildViewById(rootView, id);
            if (layoutEmpty == null) {
                break missingId;
            }

            id = R.id.recyv;
            RecyclerView recyv = ViewBindings.findChildViewById(rootView, id);
            if (recyv == null) {
                break missingId;
            }

            // rootView is cast only here, after all three lookups, so a root of the wrong class
            // throws ClassCastException instead of the missing-view error.
            return new FragmentLiveRankingBinding((RelativeLayout) rootView, ivEmpty, layoutEmpty,
                    recyv);
        }
        // id still holds the last id assigned before the break, which is the child that was not
        // found.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
