/*
 * Binds the video section of a message row: a LinearLayout root holding a RelativeLayout container
 * and a RatioImageView. Both inflate overloads inflate the layout and pass the root to bind. bind
 * finds both children by id and throws a NullPointerException naming the first one missing.
 */
package com.veldato.maiduidui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.veldato.maiduidui.R;
import com.veldato.maiduidui.common.view.RatioImageView;

public final class LayoutMainMsgAdapterItemVideoBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final RelativeLayout typeVideoLayout;

    @NonNull
    public final RatioImageView videoImageview;

    private LayoutMainMsgAdapterItemVideoBinding(@NonNull LinearLayout rootView,
            @NonNull RelativeLayout typeVideoLayout, @NonNull RatioImageView videoImageview) {
        this.rootView = rootView;
        this.typeVideoLayout = typeVideoLayout;
        this.videoImageview = videoImageview;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static LayoutMainMsgAdapterItemVideoBinding inflate(@NonNull LayoutInflater inflater) {
        // Returns a detached root; the caller must attach getRoot() to a parent.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static LayoutMainMsgAdapterItemVideoBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // parent only supplies layout params; attachToParent set to true with a null parent fails
        // in addView.
        View root = inflater.inflate(R.layout.layout_main_msg_adapter_item_video, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static LayoutMainMsgAdapterItemVideoBinding bind(@NonNull View rootView) {
        // Leaves the block with the id of the first required view that is missing.
        int id;
        // type_video_layout is checked before video_imageview, so if both are missing the message
        // names type_video_layout.
        missingId: {
            id = R.id.type_video_layout;
            RelativeLayout typeVideoLayout = ViewBindings.findChildViewById(rootView, id);
            if (typeVideoLayout == null) {
                break missingId;
            }

            id = R.id.video_imageview;
            RatioImageView videoImageview = ViewBindings.findChildViewById(rootView, id);
            if (videoImageview == null) {
                break missingId;
            }

            // Reached only after both lookups succeed; the cast throws ClassCastException if the
            // root is not a LinearLayout.
            return new LayoutMainMsgAdapterItemVideoBinding((LinearLayout) rootView, typeVideoLayout,
                    videoImageview);
        }
        // Converts the id of the failed lookup into its resource name for the exception message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
