/*
 * Binds the common message-row layout, a LinearLayout root holding nine required child views such
 * as the avatar, nickname, content, time, reply and unread-tag views. Callers either inflate the
 * layout through one of the two inflate overloads, both of which end in bind, or pass an already
 * inflated root straight to bind. bind looks up each child by id in a fixed order and either
 * builds the holder with all nine references or throws, naming the first id it could not find. The
 * fields are final and set once, so a holder keeps pointing at the view tree it was bound to.
 */
package com.veldato.maiduidui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.veldato.maiduidui.R;
import com.veldato.maiduidui.common.view.VipCircleImageView;

public final class LayoutMainMsgAdapterItemCommonBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final TextView actionTipView;

    @NonNull
    public final VipCircleImageView avatarImageview;

    @NonNull
    public final TextView contentView;

    @NonNull
    public final ImageView imgPayVip;

    @NonNull
    public final ConstraintLayout layoutUserVipMain;

    @NonNull
    public final TextView nicknameView;

    @NonNull
    public final TextView timeView;

    @NonNull
    public final TextView tvReply;

    @NonNull
    public final TextView tvUnreadTag;

    /**
     * Private so that every instance comes from bind, which has already checked that each argument
     * is non-null.
     */
    private LayoutMainMsgAdapterItemCommonBinding(@NonNull LinearLayout rootView,
            @NonNull TextView actionTipView, @NonNull VipCircleImageView avatarImageview,
            @NonNull TextView contentView, @NonNull ImageView imgPayVip,
            @NonNull ConstraintLayout layoutUserVipMain, @NonNull TextView nicknameView,
            @NonNull TextView timeView, @NonNull TextView tvReply, @NonNull TextView tvUnreadTag) {
        this.rootView = rootView;
        this.actionTipView = actionTipView;
        this.avatarImageview = avatarImageview;
        this.contentView = contentView;
        this.imgPayVip = imgPayVip;
        this.layoutUserVipMain = layoutUserVipMain;
        this.nicknameView = nicknameView;
        this.timeView = timeView;
        this.tvReply = tvReply;
        this.tvUnreadTag = tvUnreadTag;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static LayoutMainMsgAdapterItemCommonBinding inflate(@NonNull LayoutInflater inflater) {
        // Passes a null parent and false, so the root comes back detached and without
        // parent-derived layout params; the caller must add it to a parent.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static LayoutMainMsgAdapterItemCommonBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Passing parent with attach set to false lets the inflater build layout params for the
        // root from parent without adding it. The addView below then attaches it only when asked,
        // so a true attachToParent with a null parent throws a NullPointerException.
        View root = inflater.inflate(R.layout.layout_main_msg_adapter_item_common, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static LayoutMainMsgAdapterItemCommonBinding bind(@NonNull View rootView) {
        // Leaves the block with the id of the first required view that is missing.
        int id;
        // Each lookup stores its id before searching, so a break leaves id holding the lookup that
        // failed. The lookups run in the order listed: if both content_view and time_view are
        // missing, the message names content_view.
        missingId: {
            id = R.id.action_tip_view;
            TextView actionTipView = ViewBindings.findChildViewById(rootView, id);
            if (actionTipView == null) {
                break missingId;
            }

            id = R.id.avatar_imageview;
            VipCircleImageView avatarImageview = ViewBindings.findChildViewById(rootView, id);
            if (avatarImageview == null) {
                break missingId;
            }

            id = R.id.content_view;
            TextView contentView = ViewBindings.findChildViewById(rootView, id);
            if (contentView == null) {
                break missingId;
            }

            id = R.id.img_pay_vip;
            ImageView imgPayVip = ViewBindings.findChildViewById(rootView, id);
            if (imgPayVip == null) {
                break missingId;
            }

            id = R.id.layout_user_vip_main;
            ConstraintLayout layoutUserVipMain = ViewBindings.findChildViewById(rootView, id);
            if (layoutUserVipMain == null) {
                break missingId;
            }

            id = R.id.nickname_view;
            TextView nicknameView = ViewBindings.findChildViewById(rootView, id);
            if (nicknameView == null) {
                break missingId;
            }

            id = R.id.time_view;
            TextView timeView = ViewBindings.findChildViewById(rootView, id);
            if (timeView == null) {
                break missingId;
            }

            id = R.id.tv_reply;
            TextView tvReply = ViewBindings.findChildViewById(rootView, id);
            if (tvReply == null) {
                break missingId;
            }

            id = R.id.tv_unread_tag;
            TextView tvUnreadTag = ViewBindings.findChildViewById(rootView, id);
            if (tvUnreadTag == null) {
                break missingId;
            }

            // Reached only when all nine lookups succeeded; the cast throws ClassCastException if
            // the given root is not a LinearLayout.
            return new LayoutMainMsgAdapterItemCommonBinding((LinearLayout) rootView, actionTipView,
                    avatarImageview, contentView, imgPayVip, layoutUserVipMain, nicknameView,
                    timeView, tvReply, tvUnreadTag);
        }
        // getResourceName turns the numeric id into its full resource name so the message is
        // readable.
        String missingId = rootView.getResources().getResourceName(id);
        // Nothing was dereferenced here; the NullPointerException signals a layout that does not
        // contain a view this binding requires.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
