/*
 * Binds the dialog_live_mgr_blacklist_land layout: a ConstraintLayout root and fifteen child
 * views. These include a FrameLayout bg, a FrameLayout holding a project CircleImageView, three
 * ImageViews, two LinearLayouts, six TextViews and one view typed only as View. Both inflate
 * overloads inflate the layout and hand the root to bind, which checks the fifteen IDs in a fixed
 * order and builds the binding only when all exist. It mirrors DialogLiveMgrBlacklistBinding but
 * has bg and topbarBackImageview where that class has topCover.
 */
package com.veldato.maiduidui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.veldato.maiduidui.R;
import com.veldato.maiduidui.common.view.CircleImageView;

/**
 * Holds no state beyond the sixteen final view references set once by the constructor.
 */
public final class DialogLiveMgrBlacklistLandBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    /**
     * bg is looked up first in bind, so a layout missing it reports bg whatever else is absent.
     */
    @NonNull
    public final FrameLayout bg;

    @NonNull
    public final FrameLayout flImgLogo;

    @NonNull
    public final CircleImageView imgLogo;

    @NonNull
    public final ImageView ivAnchorCircle;

    @NonNull
    public final ImageView ivClose;

    @NonNull
    public final LinearLayout layoutAction;

    @NonNull
    public final LinearLayout layoutMain;

    @NonNull
    public final TextView textAction;

    @NonNull
    public final TextView textChat;

    @NonNull
    public final TextView textRemove;

    @NonNull
    public final TextView textText;

    @NonNull
    public final TextView textUserName;

    /**
     * An ImageView here, unlike the plain View topCover in the other blacklist binding.
     */
    @NonNull
    public final ImageView topbarBackImageview;

    @NonNull
    public final TextView tvCancle;

    @NonNull
    public final View viewLine;

    /**
     * Several arguments share a type, so swapping two TextViews in the call from bind would still
     * compile and bind the wrong views.
     */
    private DialogLiveMgrBlacklistLandBinding(@NonNull ConstraintLayout rootView, @NonNull FrameLayout bg,
            @NonNull FrameLayout flImgLogo, @NonNull CircleImageView imgLogo, @NonNull ImageView ivAnchorCircle,
            @NonNull ImageView ivClose, @NonNull LinearLayout layoutAction, @NonNull LinearLayout layoutMain,
            @NonNull TextView textAction, @NonNull TextView textChat, @NonNull TextView textRemove,
            @NonNull TextView textText, @NonNull TextView textUserName, @NonNull ImageView topbarBackImageview,
            @NonNull TextView tvCancle, @NonNull View viewLine) {
        this.rootView = rootView;
        this.bg = bg;
        this.flImgLogo = flImgLogo;
        this.imgLogo = imgLogo;
        this.ivAnchorCircle = ivAnchorCircle;
        this.ivClose = ivClose;
        this.layoutAction = layoutAction;
        this.layoutMain = layoutMain;
        this.textAction = textAction;
        this.textChat = textChat;
        this.textRemove = textRemove;
        this.textText = textText;
        this.textUserName = textUserName;
        this.topbarBackImageview = topbarBackImageview;
        this.tvCancle = tvCancle;
        this.viewLine = viewLine;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static DialogLiveMgrBlacklistLandBinding inflate(@NonNull LayoutInflater inflater) {
        // Returns a detached root: the inflater gets no parent and nothing is attached.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static DialogLiveMgrBlacklistLandBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToRoot is always false. Attaching is done by addView below, only when
        // attachToParent is true, which requires a non-null parent.
        View root = inflater.inflate(R.layout.dialog_live_mgr_blacklist_land, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static DialogLiveMgrBlacklistLandBinding bind(@NonNull View rootView) {
        // Each lookup records its ID so that the first missing view can be named in the exception.
        int id;
        // There are fifteen ordered checks. If only topbar_back_imageview and view_line are
        // absent, twelve lookups pass and the break at the thirteenth check reports
        // topbar_back_imageview.
        missingId: {
            id = R.id.bg;
            FrameLayout bg = ViewBindings.findChildViewById(rootView, id);
            if (bg == null) {
                break missingId;
            }

            id = R.id.fl_img_logo;
            FrameLayout flImgLogo = ViewBindings.findChildViewById(rootView, id);
            if (flImgLogo == null) {
                break missingId;
            }

            id = R.id.img_logo;
            // A view with img_logo that is not a CircleImageView throws ClassCastException at this
            // assignment instead of reaching the null check.
            CircleImageView imgLogo = ViewBindings.findChildViewById(rootView, id);
            if (imgLogo == null) {
                break missingId;
            }

            id = R.id.iv_anchor_circle;
            ImageView ivAnchorCircle = ViewBindings.findChildViewById(rootView, id);
            if (ivAnchorCircle == null) {
                break missingId;
            }

            id = R.id.iv_close;
            ImageView ivClose = ViewBindings.findChildViewById(rootView, id);
            if (ivClose == null) {
                break missingId;
            }

            id = R.id.layout_action;
            LinearLayout layoutAction = ViewBindings.findChildViewById(rootView, id);
            if (layoutAction == null) {
                break missingId;
            }

            id = R.id.layout_main;
            LinearLayout layoutMain = ViewBindings.findChildViewById(rootView, id);
            if (layoutMain == null) {
                break missingId;
            }

            id = R.id.text_action;
            TextView textAction = ViewBindings.findChildViewById(rootView, id);
            if (textAction == null) {
                break missingId;
            }

            id = R.id.text_chat;
            TextView textChat = ViewBindings.findChildViewById(rootView, id);
            if (textChat == null) {
                break missingId;
            }

            id = R.id.text_remove;
            TextView textRemove = ViewBindings.findChildViewById(rootView, id);
            if (textRemove == null) {
                break missingId;
            }

            id = R.id.text_text;
            TextView textText = ViewBindings.findChildViewById(rootView, id);
            if (textText == null) {
                break missingId;
            }

            id = R.id.text_user_name;
            TextView textUserName = ViewBindings.findChildViewById(rootView, id);
            if (textUserName == null) {
                break missingId;
            }

            id = R.id.topbar_back_imageview;
            ImageView topbarBackImageview = ViewBindings.findChildViewById(rootView, id);
            if (topbarBackImageview == null) {
                break missingId;
            }

            id = R.id.tv_cancle;
            TextView tvCancle = ViewBindings.findChildViewById(rootView, id);
            if (tvCancle == null) {
                break missingId;
            }

            id = R.id.view_line;
            // viewLine is typed View, so any widget with this ID satisfies the lookup.
            View viewLine = ViewBindings.findChildViewById(rootView, id);
            if (viewLine == null) {
                break missingId;
            }

            // Reached only after all fifteen checks pass; the root must be a ConstraintLayout or
            // the cast throws ClassCastException.
            return new DialogLiveMgrBlacklistLandBinding((ConstraintLayout) rootView, bg, flImgLogo, imgLogo,
                    ivAnchorCircle, ivClose, layoutAction, layoutMain, textAction, textChat, textRemove, textText,
                    textUserName, topbarBackImageview, tvCancle, viewLine);
        }
        // The resource name of the failed ID, in package:id/entry form, becomes the end of the
        // exception message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
