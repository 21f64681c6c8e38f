/*
 * Binds the dialog_live_mgr_blacklist layout: a ConstraintLayout root and fourteen child views.
 * Among them are a project CircleImageView inside a FrameLayout, two ImageViews, two
 * LinearLayouts, six TextViews and two views typed only as View. Both inflate overloads inflate
 * the layout and pass its root to bind, which checks the fourteen IDs in a fixed order and builds
 * the binding only when all are present. The first absent ID ends the lookups and is reported in a
 * NullPointerException, so a returned binding never holds a null field.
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
 * Sibling of DialogLiveMgrBlacklistLandBinding, which has bg and topbarBackImageview where this
 * class has topCover.
 */
public final class DialogLiveMgrBlacklistBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final FrameLayout flImgLogo;

    /**
     * Typed as the project's CircleImageView, so the layout must use that class for img_logo.
     */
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
     * Declared as plain View, so a widget of any type with the top_cover ID passes the lookup.
     */
    @NonNull
    public final View topCover;

    @NonNull
    public final TextView tvCancle;

    @NonNull
    public final View viewLine;

    /**
     * Arguments follow the lookup order in bind, and all of them are already non-null.
     */
    private DialogLiveMgrBlacklistBinding(@NonNull ConstraintLayout rootView, @NonNull FrameLayout flImgLogo,
            @NonNull CircleImageView imgLogo, @NonNull ImageView ivAnchorCircle, @NonNull ImageView ivClose,
            @NonNull LinearLayout layoutAction, @NonNull LinearLayout layoutMain, @NonNull TextView textAction,
            @NonNull TextView textChat, @NonNull TextView textRemove, @NonNull TextView textText,
            @NonNull TextView textUserName, @NonNull View topCover, @NonNull TextView tvCancle,
            @NonNull View viewLine) {
        this.rootView = rootView;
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
        this.topCover = topCover;
        this.tvCancle = tvCancle;
        this.viewLine = viewLine;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static DialogLiveMgrBlacklistBinding inflate(@NonNull LayoutInflater inflater) {
        // Returns a detached root: no parent layout params and no attaching.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static DialogLiveMgrBlacklistBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        // Passing parent while forcing attachToRoot false lets parent shape the layout params.
        // Attaching, if asked for, goes through addView, which needs parent to be non-null.
        View root = inflater.inflate(R.layout.dialog_live_mgr_blacklist, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static DialogLiveMgrBlacklistBinding bind(@NonNull View rootView) {
        // Each lookup records its ID so that the first missing view can be named in the exception.
        int id;
        // There are fourteen checks. A layout lacking only view_line passes thirteen lookups and
        // breaks at the last, so the exception names view_line.
        missingId: {
            id = R.id.fl_img_logo;
            FrameLayout flImgLogo = ViewBindings.findChildViewById(rootView, id);
            if (flImgLogo == null) {
                break missingId;
            }

            id = R.id.img_logo;
            // A view with this ID that is not a CircleImageView fails the implicit cast with
            // ClassCastException instead of reaching the null check.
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

            id = R.id.top_cover;
            // Any View subtype matches here, so only absence can fail this check.
            View topCover = ViewBindings.findChildViewById(rootView, id);
            if (topCover == null) {
                break missingId;
            }

            id = R.id.tv_cancle;
            // Renaming the tv_cancle ID in the layout without changing this lookup makes every
            // bind call fail at this check.
            TextView tvCancle = ViewBindings.findChildViewById(rootView, id);
            if (tvCancle == null) {
                break missingId;
            }

            id = R.id.view_line;
            View viewLine = ViewBindings.findChildViewById(rootView, id);
            if (viewLine == null) {
                break missingId;
            }

            // The cast requires the layout root to be a ConstraintLayout; any other root throws
            // ClassCastException.
            return new DialogLiveMgrBlacklistBinding((ConstraintLayout) rootView, flImgLogo, imgLogo, ivAnchorCircle,
                    ivClose, layoutAction, layoutMain, textAction, textChat, textRemove, textText, textUserName,
                    topCover, tvCancle, viewLine);
        }
        // getResourceName gives the package:type/entry form, such as a name ending in
        // id/tv_cancle, which is appended to the message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
