/*
 * Binds the adapter_live_horizontal_item layout, a LinearLayout root holding a text view and a
 * LiveLogoView, to typed fields. Inflation and binding follow one path: inflate calls bind, which
 * finds both children by id, in order, and returns the holder. If either child is absent, it
 * throws naming that child's id.
 */
package com.veldato.maiduidui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.veldato.maiduidui.R;
import com.veldato.maiduidui.view.LiveLogoView;

public final class AdapterLiveHorizontalItemBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final TextView anchorNameView;

    @NonNull
    public final LiveLogoView liveLogoView;

    /**
     * Only bind calls this, after both children were found, so neither field is null.
     */
    private AdapterLiveHorizontalItemBinding(@NonNull LinearLayout rootView,
            @NonNull TextView anchorNameView, @NonNull LiveLogoView liveLogoView) {
        this.rootView = rootView;
        this.anchorNameView = anchorNameView;
        this.liveLogoView = liveLogoView;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static AdapterLiveHorizontalItemBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflates with no parent, so the root gets no layout params from a container.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static AdapterLiveHorizontalItemBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The parent is used only for layout params; attach is false, and the view is added by
        // hand below when asked.
        View root = inflater.inflate(R.layout.adapter_live_horizontal_item, parent, false);
        if (attachToParent) {
            // attachToParent true with a null parent fails here.
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static AdapterLiveHorizontalItemBinding bind(@NonNull View rootView) {
        // Leaves the block with id set to the first required view that is missing.
        int id;
        missingId: {
            // The name view is tried first, so if both children are missing the message names
            // anchor_name_view.
            id = R.id.anchor_name_view;
            TextView anchorNameView = ViewBindings.findChildViewById(rootView, id);
            if (anchorNameView == null) {
                break missingId;
            }

            id = R.id.live_logo_view;
            LiveLogoView liveLogoView = ViewBindings.findChildViewById(rootView, id);
            if (liveLogoView == null) {
                break missingId;
            }

            // Casts the root to LinearLayout, which throws ClassCastException for any other root
            // type.
            return new AdapterLiveHorizontalItemBinding((LinearLayout) rootView, anchorNameView,
                    liveLogoView);
        }
        // id still holds the id whose lookup returned null, and its resource name goes into the
        // message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
