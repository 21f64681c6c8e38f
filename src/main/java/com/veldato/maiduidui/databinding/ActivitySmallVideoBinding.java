/*
 * Gives typed access to the activity_small_video layout: a FrameLayout root holding two
 * LinearLayouts and an MddVideoView. The inflate methods produce the view tree and pass it to
 * bind. bind resolves the three children by id and returns the binding only when all of them are
 * present; otherwise it throws a NullPointerException naming the first absent id.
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
import com.veldato.maiduidui.videoplayer.MddVideoView;

public final class ActivitySmallVideoBinding implements ViewBinding {
    @NonNull
    private final FrameLayout rootView;

    @NonNull
    public final LinearLayout fullLayout;

    @NonNull
    public final LinearLayout itemLayout;

    @NonNull
    public final MddVideoView videoView;

    /**
     * Private, so instances come only from bind, after every child has been checked as non-null.
     */
    private ActivitySmallVideoBinding(@NonNull FrameLayout rootView,
            @NonNull LinearLayout fullLayout, @NonNull LinearLayout itemLayout,
            @NonNull MddVideoView videoView) {
        this.rootView = rootView;
        this.fullLayout = fullLayout;
        this.itemLayout = itemLayout;
        this.videoView = videoView;
    }

    @Override
    @NonNull
    public FrameLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ActivitySmallVideoBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivitySmallVideoBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.activity_small_video, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ActivitySmallVideoBinding bind(@NonNull View rootView) {
        // Lookups run in the order fullLayout, itemLayout, videoView. If both itemLayout and
        // videoView are missing, the message names itemLayout, because the block is left at the
        // first null.
        int id;
        missingId: {
            id = R.id.fullLayout;
            LinearLayout fullLayout = ViewBindings.findChildViewById(rootView, id);
            if (fullLayout == null) {
                break missingId;
            }

            id = R.id.itemLayout;
            LinearLayout itemLayout = ViewBindings.findChildViewById(rootView, id);
            if (itemLayout == null) {
                break missingId;
            }

            id = R.id.videoView;
            MddVideoView videoView = ViewBindings.findChildViewById(rootView, id);
            if (videoView == null) {
                break missingId;
            }

            // The cast assumes the root is a FrameLayout. Any other root type throws
            // ClassCastException even when all three children were found.
            return new ActivitySmallVideoBinding((FrameLayout) rootView, fullLayout, itemLayout,
                    videoView);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
