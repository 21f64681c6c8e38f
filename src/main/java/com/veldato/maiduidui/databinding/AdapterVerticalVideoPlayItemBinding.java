/*
 * Binds the adapter_vertical_video_play_item layout, whose root is itself a
 * VerticalVideoPlayContentView with no child views bound. bind looks up nothing, so it can only
 * fail on a null root or a root of another class.
 */
package com.veldato.maiduidui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.veldato.maiduidui.R;
import com.veldato.maiduidui.view.VerticalVideoPlayContentView;

public final class AdapterVerticalVideoPlayItemBinding implements ViewBinding {
    @NonNull
    private final VerticalVideoPlayContentView rootView;

    /**
     * Holds the same object as rootView, since bind passes the one root for both.
     */
    @NonNull
    public final VerticalVideoPlayContentView verticalVideoPlayContentView;

    private AdapterVerticalVideoPlayItemBinding(
            @NonNull VerticalVideoPlayContentView rootView,
            @NonNull VerticalVideoPlayContentView verticalVideoPlayContentView) {
        this.rootView = rootView;
        this.verticalVideoPlayContentView = verticalVideoPlayContentView;
    }

    @Override
    @NonNull
    public VerticalVideoPlayContentView getRoot() {
        return rootView;
    }

    @NonNull
    public static AdapterVerticalVideoPlayItemBinding inflate(
            @NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static AdapterVerticalVideoPlayItemBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The parent shapes layout params only; attachToParent is applied by hand below and needs
        // a non-null parent when true.
        View root = inflater.inflate(R.layout.adapter_vertical_video_play_item, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static AdapterVerticalVideoPlayItemBinding bind(@NonNull View rootView) {
        // Guards the annotated parameter at runtime, throwing with "rootView" as the message.
        if (rootView == null) {
            throw new NullPointerException("rootView");
        }

        // The cast throws ClassCastException unless the root is a VerticalVideoPlayContentView.
        VerticalVideoPlayContentView verticalVideoPlayContentView = (VerticalVideoPlayContentView) rootView;

        return new AdapterVerticalVideoPlayItemBinding((VerticalVideoPlayContentView) rootView, verticalVideoPlayContentView);
    }
}
