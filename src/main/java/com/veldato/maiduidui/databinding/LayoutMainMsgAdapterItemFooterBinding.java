/*
 * Binds the footer layout of a message row, whose LinearLayout root is also the
 * originReplyMessageFooterLayout container, with an image, a reply text, play and vote flags, a
 * title and description views inside. The inflate overloads inflate the layout and hand the root
 * to bind, and bind can also be called on a root inflated elsewhere. bind resolves eight children
 * by id in a fixed order and either returns a holder with every reference or throws a
 * NullPointerException naming the first missing id.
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
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.veldato.maiduidui.R;
import com.veldato.maiduidui.common.view.RatioImageView;
import com.veldato.maiduidui.view.LinkTextView;

public final class LayoutMainMsgAdapterItemFooterBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final RatioImageView iv;

    @NonNull
    public final LinearLayout originReplyMessageFooterLayout;

    @NonNull
    public final LinkTextView originReplyMessageView;

    @NonNull
    public final ImageView playButtonView;

    @NonNull
    public final LinearLayout toOriginContentLayout;

    @NonNull
    public final TextView tvDesc;

    @NonNull
    public final TextView tvDescPrefix;

    @NonNull
    public final TextView tvTitle;

    @NonNull
    public final ImageView voteMsgFlagView;

    /**
     * Private so that instances only come from bind; rootView and originReplyMessageFooterLayout
     * receive the same view.
     */
    private LayoutMainMsgAdapterItemFooterBinding(@NonNull LinearLayout rootView,
            @NonNull RatioImageView iv, @NonNull LinearLayout originReplyMessageFooterLayout,
            @NonNull LinkTextView originReplyMessageView, @NonNull ImageView playButtonView,
            @NonNull LinearLayout toOriginContentLayout, @NonNull TextView tvDesc,
            @NonNull TextView tvDescPrefix, @NonNull TextView tvTitle,
            @NonNull ImageView voteMsgFlagView) {
        this.rootView = rootView;
        this.iv = iv;
        this.originReplyMessageFooterLayout = originReplyMessageFooterLayout;
        this.originReplyMessageView = originReplyMessageView;
        this.playButtonView = playButtonView;
        this.toOriginContentLayout = toOriginContentLayout;
        this.tvDesc = tvDesc;
        this.tvDescPrefix = tvDescPrefix;
        this.tvTitle = tvTitle;
        this.voteMsgFlagView = voteMsgFlagView;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static LayoutMainMsgAdapterItemFooterBinding inflate(@NonNull LayoutInflater inflater) {
        // Returns a detached root; the caller must add getRoot() to a parent.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static LayoutMainMsgAdapterItemFooterBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // parent is passed only so the root gets layout params from it. Attaching happens through
        // addView, so a true attachToParent with a null parent throws a NullPointerException.
        View root = inflater.inflate(R.layout.layout_main_msg_adapter_item_footer, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static LayoutMainMsgAdapterItemFooterBinding bind(@NonNull View rootView) {
        // Leaves the block with the id of the first required view that is missing.
        int id;
        // Each lookup sets id first, so a break leaves id on the view that was not found. With iv
        // present but origin_reply_message_view absent, the message names
        // origin_reply_message_view.
        missingId: {
            id = R.id.iv;
            RatioImageView iv = ViewBindings.findChildViewById(rootView, id);
            if (iv == null) {
                break missingId;
            }

            // No search happens here because the root itself is this container. This step cannot
            // raise the missing-id error, only a ClassCastException if the root is not a
            // LinearLayout.
            LinearLayout originReplyMessageFooterLayout = (LinearLayout) rootView;

            id = R.id.origin_reply_message_view;
            LinkTextView originReplyMessageView = ViewBindings.findChildViewById(rootView, id);
            if (originReplyMessageView == null) {
                break missingId;
            }

            id = R.id.play_button_view;
            ImageView playButtonView = ViewBindings.findChildViewById(rootView, id);
            if (playButtonView == null) {
                break missingId;
            }

            id = R.id.to_origin_content_layout;
            LinearLayout toOriginContentLayout = ViewBindings.findChildViewById(rootView, id);
            if (toOriginContentLayout == null) {
                break missingId;
            }

            id = R.id.tv_desc;
            TextView tvDesc = ViewBindings.findChildViewById(rootView, id);
            if (tvDesc == null) {
                break missingId;
            }

            id = R.id.tv_desc_prefix;
            TextView tvDescPrefix = ViewBindings.findChildViewById(rootView, id);
            if (tvDescPrefix == null) {
                break missingId;
            }

            id = R.id.tv_title;
            TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
            if (tvTitle == null) {
                break missingId;
            }

            id = R.id.vote_msg_flag_view;
            ImageView voteMsgFlagView = ViewBindings.findChildViewById(rootView, id);
            if (voteMsgFlagView == null) {
                break missingId;
            }

            // Reached only after all eight lookups succeed; the first and third constructor
            // arguments are the same view.
            return new LayoutMainMsgAdapterItemFooterBinding((LinearLayout) rootView, iv,
                    originReplyMessageFooterLayout, originReplyMessageView, playButtonView,
                    toOriginContentLayout, tvDesc, tvDescPrefix, tvTitle, voteMsgFlagView);
        }
        // Converts the numeric id of the failed lookup into its resource name for the message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
