/*
 * Binds the views of the dialog_live_launch_pk layout to typed final fields: the root FrameLayout,
 * one CheckBox, one RelativeLayout, two ImageViews and two LinearLayouts. Both inflate overloads
 * inflate the layout and pass its root to bind. bind looks up the six child IDs in a fixed order
 * and builds the binding only if all of them are found; otherwise it throws, so an instance never
 * holds a null view.
 */
package com.veldato.maiduidui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.veldato.maiduidui.R;

/**
 * Instances come only from bind, so every public view field below is set once and is non-null.
 */
public final class DialogLiveLaunchPkBinding implements ViewBinding {
    @NonNull
    private final FrameLayout rootView;

    @NonNull
    public final CheckBox cbNotAllowPk;

    @NonNull
    public final RelativeLayout container;

    @NonNull
    public final ImageView imgInvitePk;

    @NonNull
    public final ImageView imgPkRecord;

    @NonNull
    public final LinearLayout layoutInvitePk;

    @NonNull
    public final LinearLayout layoutPkRecord;

    /**
     * Private; bind is the only caller and has already null-checked each argument.
     */
    private DialogLiveLaunchPkBinding(@NonNull FrameLayout rootView, @NonNull CheckBox cbNotAllowPk,
            @NonNull RelativeLayout container, @NonNull ImageView imgInvitePk, @NonNull ImageView imgPkRecord,
            @NonNull LinearLayout layoutInvitePk, @NonNull LinearLayout layoutPkRecord) {
        this.rootView = rootView;
        this.cbNotAllowPk = cbNotAllowPk;
        this.container = container;
        this.imgInvitePk = imgInvitePk;
        this.imgPkRecord = imgPkRecord;
        this.layoutInvitePk = layoutInvitePk;
        this.layoutPkRecord = layoutPkRecord;
    }

    @Override
    @NonNull
    public FrameLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static DialogLiveLaunchPkBinding inflate(@NonNull LayoutInflater inflater) {
        // With a null parent the inflater has no parent to build layout params from, so the root's
        // XML layout attributes are not applied.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static DialogLiveLaunchPkBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        // The parent is passed only for layout params. attachToRoot is forced false so that
        // attaching happens through addView, which needs a non-null parent when attachToParent is
        // true.
        View root = inflater.inflate(R.layout.dialog_live_launch_pk, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static DialogLiveLaunchPkBinding bind(@NonNull View rootView) {
        // Each lookup records its ID so that the first missing view can be named in the exception.
        int id;
        missingId: {
            id = R.id.cb_not_allow_pk;
            CheckBox cbNotAllowPk = ViewBindings.findChildViewById(rootView, id);
            // Checks run in declaration order, so the first absent ID wins. If img_invite_pk and
            // layout_pk_record are both absent, the break at the third check fires and only
            // img_invite_pk is reported.
            if (cbNotAllowPk == null) {
                break missingId;
            }

            id = R.id.container;
            RelativeLayout container = ViewBindings.findChildViewById(rootView, id);
            if (container == null) {
                break missingId;
            }

            id = R.id.img_invite_pk;
            ImageView imgInvitePk = ViewBindings.findChildViewById(rootView, id);
            if (imgInvitePk == null) {
                break missingId;
            }

            id = R.id.img_pk_record;
            ImageView imgPkRecord = ViewBindings.findChildViewById(rootView, id);
            if (imgPkRecord == null) {
                break missingId;
            }

            id = R.id.layout_invite_pk;
            LinearLayout layoutInvitePk = ViewBindings.findChildViewById(rootView, id);
            if (layoutInvitePk == null) {
                break missingId;
            }

            id = R.id.layout_pk_record;
            LinearLayout layoutPkRecord = ViewBindings.findChildViewById(rootView, id);
            if (layoutPkRecord == null) {
                break missingId;
            }

            // Reached only when all six lookups succeeded; the cast throws ClassCastException if
            // the layout root is not a FrameLayout.
            return new DialogLiveLaunchPkBinding((FrameLayout) rootView, cbNotAllowPk, container, imgInvitePk,
                    imgPkRecord, layoutInvitePk, layoutPkRecord);
        }
        // Turns the numeric ID left in id into its package:id/entry resource name, for example one
        // ending in id/cb_not_allow_pk when the checkbox is absent.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
