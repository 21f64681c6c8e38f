/*
 * Builds a typed holder for the views of the adapter_item_vod_recommend_to_be layout: a
 * ConstraintLayout root with an image, a subscribe image and two text views. Both inflate
 * overloads end in bind, which looks up each child by id in a fixed order. It either returns a
 * holder whose fields all point at found views or throws naming the first missing id.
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
import com.veldato.maiduidui.common.view.RatioImageView;

public final class AdapterItemVodRecommendToBeBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    /**
     * Looked up under R.id.riv_top_vod_image_view, and the two text fields below under the
     * tv_top_vod ids, so these field names do not match their ids.
     */
    @NonNull
    public final RatioImageView rivFentaRaImageView;

    @NonNull
    public final ImageView subscribeButton;

    @NonNull
    public final TextView tvFentaRaDes;

    @NonNull
    public final TextView tvFentaRaName;

    private AdapterItemVodRecommendToBeBinding(@NonNull ConstraintLayout rootView,
            @NonNull RatioImageView rivFentaRaImageView, @NonNull ImageView subscribeButton,
            @NonNull TextView tvFentaRaDes, @NonNull TextView tvFentaRaName) {
        this.rootView = rootView;
        this.rivFentaRaImageView = rivFentaRaImageView;
        this.subscribeButton = subscribeButton;
        this.tvFentaRaDes = tvFentaRaDes;
        this.tvFentaRaName = tvFentaRaName;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static AdapterItemVodRecommendToBeBinding inflate(
            @NonNull LayoutInflater inflater) {
        // Passes a null parent and no attach, so the view is inflated without layout params taken
        // from any parent.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static AdapterItemVodRecommendToBeBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The parent goes to the inflater only so it can build matching layout params; attach is
        // false so that adding the view is left to the check below.
        View root = inflater.inflate(R.layout.adapter_item_vod_recommend_to_be, parent, false);
        if (attachToParent) {
            // Reached only when attachToParent is true, which therefore needs a non-null parent or
            // this call throws.
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static AdapterItemVodRecommendToBeBinding bind(@NonNull View rootView) {
        // Leaves the block with id set to the first required view that is missing.
        int id;
        missingId: {
            id = R.id.riv_top_vod_image_view;
            RatioImageView rivFentaRaImageView = ViewBindings.findChildViewById(rootView, id);
            if (rivFentaRaImageView == null) {
                break missingId;
            }

            id = R.id.subscribe_button;
            ImageView subscribeButton = ViewBindings.findChildViewById(rootView, id);
            if (subscribeButton == null) {
                break missingId;
            }

            id = R.id.tv_top_vod_des;
            TextView tvFentaRaDes = ViewBindings.findChildViewById(rootView, id);
            if (tvFentaRaDes == null) {
                break missingId;
            }

            id = R.id.tv_top_vod_name;
            TextView tvFentaRaName = ViewBindings.findChildViewById(rootView, id);
            if (tvFentaRaName == null) {
                break missingId;
            }

            // Reached only after every lookup found a view; the cast throws ClassCastException if
            // the root passed in is not a ConstraintLayout.
            return new AdapterItemVodRecommendToBeBinding((ConstraintLayout) rootView, rivFentaRaImageView, subscribeButton, tvFentaRaDes, tvFentaRaName);
        }
        // Turns the int id into its resource name: with the image present and subscribe_button
        // absent, id was last set to R.id.subscribe_button, so the message names that id.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
