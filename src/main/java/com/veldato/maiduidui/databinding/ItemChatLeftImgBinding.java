/*
 * Binds the item_chat_left_img layout, whose root is a LinearLayout, to typed references for seven
 * child views, several of them app-specific view classes. Either inflate overload inflates the
 * layout and passes its root to bind. bind resolves each id in a fixed order and throws a
 * NullPointerException naming the first id that is not found. Otherwise it casts the root and
 * calls the private constructor, so every field of a returned binding is non-null.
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
import com.veldato.maiduidui.common.view.RatioImageView;
import com.veldato.maiduidui.common.view.VipCircleImageView;
import com.veldato.maiduidui.view.ChatClickLinearLayout;
import com.veldato.maiduidui.view.ChatMsgStatusView;

public final class ItemChatLeftImgBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final RatioImageView img;

    @NonNull
    public final VipCircleImageView logo;

    /**
     * Typed as plain View, as is msgTopView, so any view class under these ids is accepted.
     */
    @NonNull
    public final View msgLastLine;

    @NonNull
    public final ChatClickLinearLayout msgMain;

    @NonNull
    public final View msgTopView;

    @NonNull
    public final TextView time;

    @NonNull
    public final ChatMsgStatusView viewStatus;

    /**
     * Called only from bind with all seven children resolved. Parameter order must match that
     * call, since msgLastLine and msgTopView share the View type and could be swapped silently.
     */
    private ItemChatLeftImgBinding(@NonNull LinearLayout rootView, @NonNull RatioImageView img,
            @NonNull VipCircleImageView logo, @NonNull View msgLastLine,
            @NonNull ChatClickLinearLayout msgMain, @NonNull View msgTopView,
            @NonNull TextView time, @NonNull ChatMsgStatusView viewStatus) {
        this.rootView = rootView;
        this.img = img;
        this.logo = logo;
        this.msgLastLine = msgLastLine;
        this.msgMain = msgMain;
        this.msgTopView = msgTopView;
        this.time = time;
        this.viewStatus = viewStatus;
    }

    /**
     * Exposes the root typed as LinearLayout so callers avoid a cast.
     */
    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ItemChatLeftImgBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ItemChatLeftImgBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The parent only supplies LayoutParams for the root. attachToRoot is false here, and
        // attaching is done by the addView below, which needs a non-null parent when
        // attachToParent is true.
        View root = inflater.inflate(R.layout.item_chat_left_img, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ItemChatLeftImgBinding bind(@NonNull View rootView) {
        // Leaves the block with the id of the first missing child view.
        int id;
        // Example: if msg_main is absent, img, logo and msg_last_line resolve, id becomes
        // R.id.msg_main, and the block exits. The message names msg_main even if time is also
        // missing.
        missingId: {
            id = R.id.img;
            RatioImageView img = ViewBindings.findChildViewById(rootView, id);
            if (img == null) {
                break missingId;
            }

            id = R.id.logo;
            VipCircleImageView logo = ViewBindings.findChildViewById(rootView, id);
            if (logo == null) {
                break missingId;
            }

            id = R.id.msg_last_line;
            View msgLastLine = ViewBindings.findChildViewById(rootView, id);
            if (msgLastLine == null) {
                break missingId;
            }

            id = R.id.msg_main;
            ChatClickLinearLayout msgMain = ViewBindings.findChildViewById(rootView, id);
            if (msgMain == null) {
                break missingId;
            }

            id = R.id.msg_top_view;
            View msgTopView = ViewBindings.findChildViewById(rootView, id);
            if (msgTopView == null) {
                break missingId;
            }

            id = R.id.time;
            TextView time = ViewBindings.findChildViewById(rootView, id);
            if (time == null) {
                break missingId;
            }

            id = R.id.view_status;
            ChatMsgStatusView viewStatus = ViewBindings.findChildViewById(rootView, id);
            if (viewStatus == null) {
                break missingId;
            }

            // The root is cast to LinearLayout only here, after every child was found. A root of
            // another class fails with ClassCastException.
            return new ItemChatLeftImgBinding((LinearLayout) rootView, img, logo, msgLastLine, msgMain,
                    msgTopView, time, viewStatus);
        }
        // getResourceName turns the failing numeric id into its resource name for the message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
