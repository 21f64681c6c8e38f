/*
 * Maps the view_send_main_topic_view layout onto typed fields so callers never look up its views
 * by ID themselves. Both inflate overloads end in bind, which finds 12 child views in a fixed
 * order. The constructor runs only after every lookup has succeeded, so each public field is
 * non-null. The first ID that cannot be found stops binding with a NullPointerException naming
 * that resource. The instance only holds final references and keeps no other state.
 */
package com.veldato.maiduidui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.veldato.maiduidui.R;

public final class ViewSendMainTopicViewBinding implements ViewBinding {
    /**
     * Kept private and returned through getRoot, which declares the narrower ConstraintLayout type
     * instead of plain View.
     */
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final ImageView imgLiveEntrance;

    @NonNull
    public final ImageView imgSendTab1;

    @NonNull
    public final ImageView imgSendTab2;

    @NonNull
    public final ImageView imgSendTab3;

    @NonNull
    public final ImageView imgSendTab4;

    @NonNull
    public final LinearLayout layoutSendTab1;

    @NonNull
    public final LinearLayout layoutSendTab2;

    @NonNull
    public final LinearLayout layoutSendTab3;

    @NonNull
    public final LinearLayout layoutSendTab4;

    @NonNull
    public final LinearLayout llLiveEntrance;

    @NonNull
    public final ImageView viewClose;

    @NonNull
    public final View viewSendBg;

    private ViewSendMainTopicViewBinding(@NonNull ConstraintLayout rootView,
            @NonNull ImageView imgLiveEntrance, @NonNull ImageView imgSendTab1,
            @NonNull ImageView imgSendTab2, @NonNull ImageView imgSendTab3,
            @NonNull ImageView imgSendTab4, @NonNull LinearLayout layoutSendTab1,
            @NonNull LinearLayout layoutSendTab2, @NonNull LinearLayout layoutSendTab3,
            @NonNull LinearLayout layoutSendTab4, @NonNull LinearLayout llLiveEntrance,
            @NonNull ImageView viewClose, @NonNull View viewSendBg) {
        this.rootView = rootView;
        this.imgLiveEntrance = imgLiveEntrance;
        this.imgSendTab1 = imgSendTab1;
        this.imgSendTab2 = imgSendTab2;
        this.imgSendTab3 = imgSendTab3;
        this.imgSendTab4 = imgSendTab4;
        this.layoutSendTab1 = layoutSendTab1;
        this.layoutSendTab2 = layoutSendTab2;
        this.layoutSendTab3 = layoutSendTab3;
        this.layoutSendTab4 = layoutSendTab4;
        this.llLiveEntrance = llLiveEntrance;
        this.viewClose = viewClose;
        this.viewSendBg = viewSendBg;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ViewSendMainTopicViewBinding inflate(@NonNull LayoutInflater inflater) {
        // With no parent the inflater has no container from which to build layout params for the
        // root.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ViewSendMainTopicViewBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflation never attaches here, even when the caller asks for it; the parent is passed
        // only so the root's layout attributes are resolved against it.
        View root = inflater.inflate(R.layout.view_send_main_topic_view, parent, false);
        // Attaching is done by hand after inflation; passing true with a null parent fails at
        // addView.
        if (attachToParent) {
            parent.addView(root);
        }
        // Binding runs whether or not the root was attached, so a missing view is reported in both
        // cases.
        return bind(root);
    }

    @NonNull
    public static ViewSendMainTopicViewBinding bind(@NonNull View rootView) {
        // Declared outside the labelled block so that, after a break, it still holds the ID whose
        // lookup failed.
        int id;
        // Any break leaves this block for the error path below; reaching the return inside it
        // means all 12 lookups succeeded.
        missingId: {
            // Each step sets id before its lookup; on a null result the break keeps that value, so
            // only the first missing view in this order is reported.
            id = R.id.img_live_entrance;
            // ViewBindings.findChildViewById searches only below rootView and returns null if
            // rootView is not a ViewGroup.
            ImageView imgLiveEntrance = ViewBindings.findChildViewById(rootView, id);
            if (imgLiveEntrance == null) {
                break missingId;
            }

            id = R.id.img_send_tab_1;
            ImageView imgSendTab1 = ViewBindings.findChildViewById(rootView, id);
            if (imgSendTab1 == null) {
                break missingId;
            }

            id = R.id.img_send_tab_2;
            ImageView imgSendTab2 = ViewBindings.findChildViewById(rootView, id);
            if (imgSendTab2 == null) {
                break missingId;
            }

            id = R.id.img_send_tab_3;
            ImageView imgSendTab3 = ViewBindings.findChildViewById(rootView, id);
            if (imgSendTab3 == null) {
                break missingId;
            }

            id = R.id.img_send_tab_4;
            ImageView imgSendTab4 = ViewBindings.findChildViewById(rootView, id);
            if (imgSendTab4 == null) {
                break missingId;
            }

            id = R.id.layout_send_tab_1;
            LinearLayout layoutSendTab1 = ViewBindings.findChildViewById(rootView, id);
            if (layoutSendTab1 == null) {
                break missingId;
            }

            id = R.id.layout_send_tab_2;
            LinearLayout layoutSendTab2 = ViewBindings.findChildViewById(rootView, id);
            if (layoutSendTab2 == null) {
                break missingId;
            }

            id = R.id.layout_send_tab_3;
            LinearLayout layoutSendTab3 = ViewBindings.findChildViewById(rootView, id);
            if (layoutSendTab3 == null) {
                break missingId;
            }

            id = R.id.layout_send_tab_4;
            LinearLayout layoutSendTab4 = ViewBindings.findChildViewById(rootView, id);
            if (layoutSendTab4 == null) {
                break missingId;
            }

            id = R.id.ll_live_entrance;
            LinearLayout llLiveEntrance = ViewBindings.findChildViewById(rootView, id);
            if (llLiveEntrance == null) {
                break missingId;
            }

            id = R.id.view_close;
            ImageView viewClose = ViewBindings.findChildViewById(rootView, id);
            if (viewClose == null) {
                break missingId;
            }

            id = R.id.view_send_bg;
            View viewSendBg = ViewBindings.findChildViewById(rootView, id);
            if (viewSendBg == null) {
                break missingId;
            }

            // The cast throws ClassCastException if the bound root is not a ConstraintLayout, even
            // when every child was found.
            return new ViewSendMainTopicViewBinding((ConstraintLayout) rootView, imgLiveEntrance,
                    imgSendTab1, imgSendTab2, imgSendTab3, imgSendTab4, layoutSendTab1,
                    layoutSendTab2, layoutSendTab3, layoutSendTab4, llLiveEntrance, viewClose,
                    viewSendBg);
        }
        // Example: if img_send_tab_3 is absent, id still holds R.id.img_send_tab_3 and the message
        // ends with its full name in package:id/img_send_tab_3 form.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
