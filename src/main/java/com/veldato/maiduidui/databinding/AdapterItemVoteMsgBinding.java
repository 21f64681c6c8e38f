/*
 * Wraps the adapter_item_vote_msg layout, a ConstraintLayout holding six text views and one
 * LinearLayout, in a holder with one public final field per view. Callers either inflate through
 * one of the two inflate overloads or hand an existing root to bind. bind resolves the seven ids
 * one after another and builds the holder only if all are found. Otherwise it throws a
 * NullPointerException whose message carries the resource name of the first id that could not be
 * found.
 */
package com.veldato.maiduidui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.veldato.maiduidui.R;

public final class AdapterItemVoteMsgBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final TextView dateView;

    @NonNull
    public final LinearLayout toOriginContentLayout;

    @NonNull
    public final TextView unreadFlagView;

    @NonNull
    public final TextView voteDescriptionView;

    @NonNull
    public final TextView voteStatusView;

    @NonNull
    public final TextView voteTipsView;

    @NonNull
    public final TextView voteTitleView;

    /**
     * Private and called only from bind, after every lookup returned a view, so none of the fields
     * is null.
     */
    private AdapterItemVoteMsgBinding(@NonNull ConstraintLayout rootView,
            @NonNull TextView dateView, @NonNull LinearLayout toOriginContentLayout,
            @NonNull TextView unreadFlagView, @NonNull TextView voteDescriptionView,
            @NonNull TextView voteStatusView, @NonNull TextView voteTipsView,
            @NonNull TextView voteTitleView) {
        this.rootView = rootView;
        this.dateView = dateView;
        this.toOriginContentLayout = toOriginContentLayout;
        this.unreadFlagView = unreadFlagView;
        this.voteDescriptionView = voteDescriptionView;
        this.voteStatusView = voteStatusView;
        this.voteTipsView = voteTipsView;
        this.voteTitleView = voteTitleView;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static AdapterItemVoteMsgBinding inflate(@NonNull LayoutInflater inflater) {
        // Shortcut for inflating with no parent and no attach; the caller adds the returned root
        // to a container itself.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static AdapterItemVoteMsgBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToParent is never forwarded to the inflater; the parent only supplies layout
        // params here, and attaching happens by hand just below.
        View root = inflater.inflate(R.layout.adapter_item_vote_msg, parent, false);
        if (attachToParent) {
            // Needs a non-null parent, since the call is made on it whenever attachToParent is
            // true.
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static AdapterItemVoteMsgBinding bind(@NonNull View rootView) {
        // Leaves the block with id set to the first required view that is missing.
        int id;
        missingId: {
            // Lookups run in this order, so when several views are missing the exception names the
            // earliest: with both vote_status_view and vote_title_view absent, the block is left
            // with id at R.id.vote_status_view.
            id = R.id.date_view;
            TextView dateView = ViewBindings.findChildViewById(rootView, id);
            if (dateView == null) {
                break missingId;
            }

            id = R.id.to_origin_content_layout;
            // The lookup is typed by this assignment, so a view of another class under this id
            // fails with ClassCastException rather than the missing-view exception.
            LinearLayout toOriginContentLayout = ViewBindings.findChildViewById(rootView, id);
            if (toOriginContentLayout == null) {
                break missingId;
            }

            id = R.id.unread_flag_view;
            TextView unreadFlagView = ViewBindings.findChildViewById(rootView, id);
            if (unreadFlagView == null) {
                break missingId;
            }

            id = R.id.vote_description_view;
            TextView voteDescriptionView = ViewBindings.findChildViewById(rootView, id);
            if (voteDescriptionView == null) {
                break missingId;
            }

            id = R.id.vote_status_view;
            TextView voteStatusView = ViewBindings.findChildViewById(rootView, id);
            if (voteStatusView == null) {
                break missingId;
            }

            id = R.id.vote_tips_view;
            TextView voteTipsView = ViewBindings.findChildViewById(rootView, id);
            if (voteTipsView == null) {
                break missingId;
            }

            id = R.id.vote_title_view;
            TextView voteTitleView = ViewBindings.findChildViewById(rootView, id);
            if (voteTitleView == null) {
                break missingId;
            }

            // The cast requires the root passed to bind to be a ConstraintLayout, as the layout's
            // root is.
            return new AdapterItemVoteMsgBinding((ConstraintLayout) rootView, dateView,
                    toOriginContentLayout, unreadFlagView, voteDescriptionView, voteStatusView,
                    voteTipsView, voteTitleView);
        }
        // Only reached by a break, so id always holds the last id tried, and getResourceName turns
        // it into a readable name for the message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
