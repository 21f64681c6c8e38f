/*
 * Binds the view_short_drama_page_net_error layout, whose root is a FrameLayout, to six typed
 * child views. Either inflate overload inflates the layout and then calls bind. bind looks the
 * children up one by one and builds the instance only when all six exist. A missing child ends the
 * call with a NullPointerException that carries its resource name.
 */
package com.veldato.maiduidui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.veldato.maiduidui.R;

public final class ViewShortDramaPageNetErrorBinding implements ViewBinding {
    @NonNull
    private final FrameLayout rootView;

    @NonNull
    public final ImageView imgErrorTipsBg;

    @NonNull
    public final ImageView imgShortDramaError;

    @NonNull
    public final FrameLayout layoutDefShortDramaError;

    @NonNull
    public final FrameLayout layoutShortDramaNetError;

    @NonNull
    public final TextView textNetReLoad;

    @NonNull
    public final TextView textVirtualNetError;

    /**
     * Reached only from bind, after every argument has passed its null check.
     */
    private ViewShortDramaPageNetErrorBinding(@NonNull FrameLayout rootView,
            @NonNull ImageView imgErrorTipsBg, @NonNull ImageView imgShortDramaError,
            @NonNull FrameLayout layoutDefShortDramaError,
            @NonNull FrameLayout layoutShortDramaNetError, @NonNull TextView textNetReLoad,
            @NonNull TextView textVirtualNetError) {
        this.rootView = rootView;
        this.imgErrorTipsBg = imgErrorTipsBg;
        this.imgShortDramaError = imgShortDramaError;
        this.layoutDefShortDramaError = layoutDefShortDramaError;
        this.layoutShortDramaNetError = layoutShortDramaNetError;
        this.textNetReLoad = textNetReLoad;
        this.textVirtualNetError = textVirtualNetError;
    }

    @Override
    @NonNull
    public FrameLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ViewShortDramaPageNetErrorBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflates without a parent, so the root gets no layout params from a container.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ViewShortDramaPageNetErrorBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToParent is always false here; attaching happens below, so the same bind call
        // follows either way.
        View root = inflater.inflate(R.layout.view_short_drama_page_net_error, parent, false);
        if (attachToParent) {
            // A null parent combined with attachToParent true throws at this call.
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ViewShortDramaPageNetErrorBinding bind(@NonNull View rootView) {
        int id;
        // A break skips the return and continues at the resource-name lookup, with id naming the
        // view that failed.
        missingId: {
            // id is set before each lookup, so when a lookup fails it names the missing view, and
            // the order of these steps decides which view is reported.
            id = R.id.img_error_tips_bg;
            ImageView imgErrorTipsBg = ViewBindings.findChildViewById(rootView, id);
            if (imgErrorTipsBg == null) {
                break missingId;
            }

            id = R.id.img_short_drama_error;
            ImageView imgShortDramaError = ViewBindings.findChildViewById(rootView, id);
            if (imgShortDramaError == null) {
                break missingId;
            }

            id = R.id.layout_def_short_drama_error;
            FrameLayout layoutDefShortDramaError = ViewBindings.findChildViewById(rootView, id);
            if (layoutDefShortDramaError == null) {
                break missingId;
            }

            id = R.id.layout_short_drama_net_error;
            FrameLayout layoutShortDramaNetError = ViewBindings.findChildViewById(rootView, id);
            if (layoutShortDramaNetError == null) {
                break missingId;
            }

            id = R.id.text_net_re_load;
            TextView textNetReLoad = ViewBindings.findChildViewById(rootView, id);
            if (textNetReLoad == null) {
                break missingId;
            }

            id = R.id.text_virtual_net_error;
            TextView textVirtualNetError = ViewBindings.findChildViewById(rootView, id);
            if (textVirtualNetError == null) {
                break missingId;
            }

            // A root that is not a FrameLayout fails here with ClassCastException.
            return new ViewShortDramaPageNetErrorBinding((FrameLayout) rootView, imgErrorTipsBg,
                    imgShortDramaError, layoutDefShortDramaError, layoutShortDramaNetError,
                    textNetReLoad, textVirtualNetError);
        }
        // Example: without text_net_re_load the first four lookups pass, the fifth breaks, and the
        // message names text_net_re_load.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
