/*
 * Binds the gift-info title layout: a LinearLayout root holding a marquee gradient container, a
 * CustomMarqueeView for the description and a title TextView. inflate inflates the layout and
 * delegates to bind, which resolves three child IDs in order and throws on the first one missing.
 * titleGiftInfoLayout is not looked up by ID but is the root itself, so that field and getRoot
 * return the same object.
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
import com.veldato.maiduidui.common.view.marqueeview.CustomMarqueeView;

/**
 * 1.功能描述: {@link R.layout#layout_title_gift_info}视图绑定
 */
public final class LayoutTitleGiftInfoBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final LinearLayout marqueeGradientLayout;

    @NonNull
    public final CustomMarqueeView titleGiftDescView;

    /**
     * Same object as rootView; it is set from the root cast in bind, not from a child lookup.
     */
    @NonNull
    public final LinearLayout titleGiftInfoLayout;

    @NonNull
    public final TextView titleGiftTitleView;

    private LayoutTitleGiftInfoBinding(
            @NonNull LinearLayout rootView,
            @NonNull LinearLayout marqueeGradientLayout,
            @NonNull CustomMarqueeView titleGiftDescView,
            @NonNull LinearLayout titleGiftInfoLayout,
            @NonNull TextView titleGiftTitleView) {
        this.rootView = rootView;
        this.marqueeGradientLayout = marqueeGradientLayout;
        this.titleGiftDescView = titleGiftDescView;
        this.titleGiftInfoLayout = titleGiftInfoLayout;
        this.titleGiftTitleView = titleGiftTitleView;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static LayoutTitleGiftInfoBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static LayoutTitleGiftInfoBinding inflate(
            @NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent,
            boolean attachToParent) {
        // The root is attached manually after inflating with attachToRoot false, which keeps the
        // returned view equal to the layout root; parent must be non-null if attachToParent is
        // true.
        View root = inflater.inflate(R.layout.layout_title_gift_info, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static LayoutTitleGiftInfoBinding bind(@NonNull View rootView) {
        // Each required child is looked up in turn; the first missing one breaks out to the error below.
        int id;
        missingId:
        {
            id = R.id.marquee_gradient_layout;
            LinearLayout marqueeGradientLayout = ViewBindings.findChildViewById(rootView, id);
            if (marqueeGradientLayout == null) {
                break missingId;
            }

            id = R.id.title_gift_desc_view;
            CustomMarqueeView titleGiftDescView = ViewBindings.findChildViewById(rootView, id);
            if (titleGiftDescView == null) {
                break missingId;
            }

            // This step does no ID lookup and does not update id, and the next lookup reassigns id
            // first, so a missing title view is still reported by its own ID. A root of another
            // ViewGroup type that holds the first two children fails here with ClassCastException,
            // before the last lookup.
            LinearLayout titleGiftInfoLayout = (LinearLayout) rootView;

            id = R.id.title_gift_title_view;
            TextView titleGiftTitleView = ViewBindings.findChildViewById(rootView, id);
            if (titleGiftTitleView == null) {
                break missingId;
            }

            return new LayoutTitleGiftInfoBinding((LinearLayout) rootView, marqueeGradientLayout,
                    titleGiftDescView, titleGiftInfoLayout, titleGiftTitleView);
        }
        // Names the failed ID; for example, with the description view absent, id is still
        // R.id.title_gift_desc_view and the message ends in id/title_gift_desc_view.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
