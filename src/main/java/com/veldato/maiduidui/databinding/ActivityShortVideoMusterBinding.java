/*
 * Binds the activity_short_video_muster layout, whose root is a ShortVideoConstraintLayout, to
 * typed fields for its back and next buttons, loading animation view, vertical recycler and
 * network error view. inflate creates the tree and delegates to bind. bind looks up each child by
 * id in a fixed order and stops at the first missing one. The root is exposed twice, through
 * getRoot and through mainLayout, and both refer to the same object.
 */
package com.veldato.maiduidui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.veldato.maiduidui.R;
import com.veldato.maiduidui.videoplayer.view.VirtualVodNetErrorView;
import com.veldato.maiduidui.videoplayer.virtual.VirtualVideoLoadingAnimView;
import com.veldato.maiduidui.view.ShortVideoConstraintLayout;
import com.veldato.maiduidui.view.TouchRecyclerView;

public final class ActivityShortVideoMusterBinding implements ViewBinding {
    @NonNull
    private final ShortVideoConstraintLayout rootView;

    @NonNull
    public final ImageView backButton;

    @NonNull
    public final Button btnNext;

    /**
     * Not found by id: bind fills it with the root view cast to its type, so it is the same object
     * that getRoot() returns.
     */
    @NonNull
    public final ShortVideoConstraintLayout mainLayout;

    @NonNull
    public final VirtualVideoLoadingAnimView pageLoadFrameAnimView;

    @NonNull
    public final TouchRecyclerView verticalPlayerRecyclerview;

    @NonNull
    public final VirtualVodNetErrorView viewNetError;

    private ActivityShortVideoMusterBinding(@NonNull ShortVideoConstraintLayout rootView,
            @NonNull ImageView backButton, @NonNull Button btnNext,
            @NonNull ShortVideoConstraintLayout mainLayout,
            @NonNull VirtualVideoLoadingAnimView pageLoadFrameAnimView,
            @NonNull TouchRecyclerView verticalPlayerRecyclerview,
            @NonNull VirtualVodNetErrorView viewNetError) {
        this.rootView = rootView;
        this.backButton = backButton;
        this.btnNext = btnNext;
        this.mainLayout = mainLayout;
        this.pageLoadFrameAnimView = pageLoadFrameAnimView;
        this.verticalPlayerRecyclerview = verticalPlayerRecyclerview;
        this.viewNetError = viewNetError;
    }

    @Override
    @NonNull
    public ShortVideoConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ActivityShortVideoMusterBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflates with no parent, so the root gets no parent-derived layout params and stays
        // unattached until the caller adds it.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivityShortVideoMusterBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The inflater always gets attachToRoot false, and attaching is done by addView, so that
        // the value passed to bind is the inflated layout itself rather than the parent the
        // inflater would return when attaching.
        View root = inflater.inflate(R.layout.activity_short_video_muster, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ActivityShortVideoMusterBinding bind(@NonNull View rootView) {
        int id;
        // id is set before each lookup, so when a lookup returns null and the block is left, id
        // still names the missing view. With several missing views, only the first one in this
        // order is reported.
        missingId: {
            id = R.id.back_button;
            ImageView backButton = ViewBindings.findChildViewById(rootView, id);
            if (backButton == null) {
                break missingId;
            }

            id = R.id.btn_next;
            Button btnNext = ViewBindings.findChildViewById(rootView, id);
            if (btnNext == null) {
                break missingId;
            }

            // The root is cast rather than searched for, because findChildViewById looks among the
            // root's descendants. A root of any other type throws ClassCastException here, before
            // the remaining ids are checked.
            ShortVideoConstraintLayout mainLayout = (ShortVideoConstraintLayout) rootView;

            id = R.id.page_load_frame_anim_view;
            VirtualVideoLoadingAnimView pageLoadFrameAnimView = ViewBindings.findChildViewById(
                    rootView, id);
            if (pageLoadFrameAnimView == null) {
                break missingId;
            }

            id = R.id.vertical_player_recyclerview;
            TouchRecyclerView verticalPlayerRecyclerview = ViewBindings.findChildViewById(rootView,
                    id);
            if (verticalPlayerRecyclerview == null) {
                break missingId;
            }

            id = R.id.view_net_error;
            VirtualVodNetErrorView viewNetError = ViewBindings.findChildViewById(rootView, id);
            if (viewNetError == null) {
                break missingId;
            }

            return new ActivityShortVideoMusterBinding((ShortVideoConstraintLayout) rootView,
                    backButton, btnNext, mainLayout, pageLoadFrameAnimView,
                    verticalPlayerRecyclerview, viewNetError);
        }
        // Turns the numeric id into its resource name for the message, for example a name ending
        // in id/btn_next when the next button is absent.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
