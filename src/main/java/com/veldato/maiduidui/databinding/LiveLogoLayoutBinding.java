/*
 * Binds the live_logo_layout tree: a FrameLayout root with a CircleImageView and two plain Views.
 * inflate creates the tree without attaching, adds it to the given parent if asked, then calls
 * bind. bind finds the three children in order and throws on the first missing one, so a returned
 * binding never has a null field.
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
import com.veldato.maiduidui.common.view.CircleImageView;

public final class LiveLogoLayoutBinding implements ViewBinding {
    @NonNull
    private final FrameLayout rootView;

    @NonNull
    public final CircleImageView avatarImageview;

    /**
     * Typed as plain View, so any widget with this ID satisfies the lookup; the same holds for
     * vBorder.
     */
    @NonNull
    public final View liveLogoBorderView;

    @NonNull
    public final View vBorder;

    private LiveLogoLayoutBinding(@NonNull FrameLayout rootView,
            @NonNull CircleImageView avatarImageview, @NonNull View liveLogoBorderView,
            @NonNull View vBorder) {
        this.rootView = rootView;
        this.avatarImageview = avatarImageview;
        this.liveLogoBorderView = liveLogoBorderView;
        this.vBorder = vBorder;
    }

    @Override
    @NonNull
    public FrameLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static LiveLogoLayoutBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static LiveLogoLayoutBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // parent must be non-null when attachToParent is true, since the next step calls addView
        // on it.
        View root = inflater.inflate(R.layout.live_logo_layout, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static LiveLogoLayoutBinding bind(@NonNull View rootView) {
        int id;
        missingId: {
            // Assigned before each lookup so the error path can name whichever ID failed.
            id = R.id.avatar_imageview;
            CircleImageView avatarImageview = ViewBindings.findChildViewById(rootView, id);
            if (avatarImageview == null) {
                break missingId;
            }

            id = R.id.live_logo_border_view;
            View liveLogoBorderView = ViewBindings.findChildViewById(rootView, id);
            if (liveLogoBorderView == null) {
                break missingId;
            }

            id = R.id.v_border;
            View vBorder = ViewBindings.findChildViewById(rootView, id);
            if (vBorder == null) {
                break missingId;
            }

            // The FrameLayout cast is checked only at runtime and throws ClassCastException for
            // any other root type.
            return new LiveLogoLayoutBinding((FrameLayout) rootView, avatarImageview,
                    liveLogoBorderView, vBorder);
        }
        // getResourceName throws Resources.NotFoundException if the ID has no resource entry, in
        // which case the NullPointerException below is not reached.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
