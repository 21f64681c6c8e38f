/*
 * Caches the five views of the live_landscape_clear_screen_guide layout: a ConstraintLayout root
 * with four ImageViews and one TextView. inflate builds the tree and passes it to bind. bind
 * checks each ID in declaration order and constructs the binding only when all five are present. A
 * miss ends in an exception naming the absent ID.
 */
package com.veldato.maiduidui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.veldato.maiduidui.R;

public final class LiveLandscapeClearScreenGuideBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final ImageView imageView22;

    @NonNull
    public final ImageView imageView24;

    @NonNull
    public final ImageView imageView25;

    @NonNull
    public final ImageView imageView27;

    @NonNull
    public final TextView textClearMsg;

    /**
     * Private so that bind, having found every view, is the only caller; nothing here checks for
     * null again.
     */
    private LiveLandscapeClearScreenGuideBinding(@NonNull ConstraintLayout rootView,
            @NonNull ImageView imageView22, @NonNull ImageView imageView24,
            @NonNull ImageView imageView25, @NonNull ImageView imageView27,
            @NonNull TextView textClearMsg) {
        this.rootView = rootView;
        this.imageView22 = imageView22;
        this.imageView24 = imageView24;
        this.imageView25 = imageView25;
        this.imageView27 = imageView27;
        this.textClearMsg = textClearMsg;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static LiveLandscapeClearScreenGuideBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static LiveLandscapeClearScreenGuideBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Attachment is off in this call, so the result is the inflated root, which is added to
        // parent afterwards only when the caller asks.
        View root = inflater.inflate(R.layout.live_landscape_clear_screen_guide, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static LiveLandscapeClearScreenGuideBinding bind(@NonNull View rootView) {
        // Holds the ID being checked, so after a break the error path reports exactly that one;
        // for instance a missing imageView25 leaves id equal to R.id.imageView25, and imageView27
        // is never searched.
        int id;
        missingId: {
            id = R.id.imageView22;
            ImageView imageView22 = ViewBindings.findChildViewById(rootView, id);
            if (imageView22 == null) {
                break missingId;
            }

            id = R.id.imageView24;
            ImageView imageView24 = ViewBindings.findChildViewById(rootView, id);
            if (imageView24 == null) {
                break missingId;
            }

            id = R.id.imageView25;
            ImageView imageView25 = ViewBindings.findChildViewById(rootView, id);
            if (imageView25 == null) {
                break missingId;
            }

            id = R.id.imageView27;
            ImageView imageView27 = ViewBindings.findChildViewById(rootView, id);
            if (imageView27 == null) {
                break missingId;
            }

            id = R.id.text_clear_msg;
            TextView textClearMsg = ViewBindings.findChildViewById(rootView, id);
            if (textClearMsg == null) {
                break missingId;
            }

            // Reached only when all five lookups succeeded; the cast requires the layout root to
            // be a ConstraintLayout.
            return new LiveLandscapeClearScreenGuideBinding((ConstraintLayout) rootView, imageView22,
                    imageView24, imageView25, imageView27, textClearMsg);
        }
        // Resolves the ID to its resource name so the message is readable, then throws
        // NullPointerException rather than returning null.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
