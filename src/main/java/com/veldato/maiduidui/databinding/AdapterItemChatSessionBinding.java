/*
 * Holds the eleven views of the adapter_item_chat_session layout as final fields under a
 * ConstraintLayout root: a member image, a name, a message, a time, an unread flag and count, an
 * arrow, two line views and two further labels. inflate creates the tree without attaching it,
 * optionally adds it to the parent, then hands it to bind to resolve every view. All eleven ids
 * must be present in the layout, because any absent one makes bind throw.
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
import com.veldato.maiduidui.common.view.VipCircleImageView;

public final class AdapterItemChatSessionBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final VipCircleImageView memberImageview;

  @NonNull
  public final TextView messageView;

  @NonNull
  public final TextView nameView;

  @NonNull
  public final TextView newMsgNumView;

  @NonNull
  public final ImageView rightArrowView;

  @NonNull
  public final View separateLineView;

  @NonNull
  public final TextView solidTitleView;

  @NonNull
  public final TextView textToChat;

  @NonNull
  public final TextView timeView;

  @NonNull
  public final TextView unreadFlagView;

  @NonNull
  public final View viewCenterLine;

  /**
   * Called only from bind, with views in the same order as its lookups. Swapping two of the
   * TextView arguments would still compile but wire the wrong views to the fields.
   */
  private AdapterItemChatSessionBinding(@NonNull ConstraintLayout rootView,
      @NonNull VipCircleImageView memberImageview, @NonNull TextView messageView,
      @NonNull TextView nameView, @NonNull TextView newMsgNumView,
      @NonNull ImageView rightArrowView, @NonNull View separateLineView,
      @NonNull TextView solidTitleView, @NonNull TextView textToChat, @NonNull TextView timeView,
      @NonNull TextView unreadFlagView, @NonNull View viewCenterLine) {
    this.rootView = rootView;
    this.memberImageview = memberImageview;
    this.messageView = messageView;
    this.nameView = nameView;
    this.newMsgNumView = newMsgNumView;
    this.rightArrowView = rightArrowView;
    this.separateLineView = separateLineView;
    this.solidTitleView = solidTitleView;
    this.textToChat = textToChat;
    this.timeView = timeView;
    this.unreadFlagView = unreadFlagView;
    this.viewCenterLine = viewCenterLine;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AdapterItemChatSessionBinding inflate(@NonNull LayoutInflater inflater) {
    // Without a parent the inflater drops the root's layout_ attributes, so an item inflated this
    // way may be sized differently from one inflated against its container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AdapterItemChatSessionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent is passed so the root gets layout parameters suited to it even though it is not
    // attached yet. parent must be non-null if attachToParent is true.
    View root = inflater.inflate(R.layout.adapter_item_chat_session, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AdapterItemChatSessionBinding bind(@NonNull View rootView) {
    // The id of the first missing view is kept for the error message.
    int id;
    // Lookups run in a fixed order and stop at the first miss. If message_view and time_view were
    // both absent, the message would name only message_view.
    missingId: {
      id = R.id.member_imageview;
      VipCircleImageView memberImageview = ViewBindings.findChildViewById(rootView, id);
      if (memberImageview == null) {
        break missingId;
      }

      id = R.id.message_view;
      TextView messageView = ViewBindings.findChildViewById(rootView, id);
      if (messageView == null) {
        break missingId;
      }

      id = R.id.name_view;
      TextView nameView = ViewBindings.findChildViewById(rootView, id);
      if (nameView == null) {
        break missingId;
      }

      id = R.id.new_msg_num_view;
      TextView newMsgNumView = ViewBindings.findChildViewById(rootView, id);
      if (newMsgNumView == null) {
        break missingId;
      }

      id = R.id.right_arrow_view;
      ImageView rightArrowView = ViewBindings.findChildViewById(rootView, id);
      if (rightArrowView == null) {
        break missingId;
      }

      id = R.id.separate_line_view;
      // separate_line_view and view_center_line are held as plain View, so a view of any type with
      // those ids satisfies the lookup.
      View separateLineView = ViewBindings.findChildViewById(rootView, id);
      if (separateLineView == null) {
        break missingId;
      }

      id = R.id.solid_title_view;
      TextView solidTitleView = ViewBindings.findChildViewById(rootView, id);
      if (solidTitleView == null) {
        break missingId;
      }

      id = R.id.text_to_chat;
      TextView textToChat = ViewBindings.findChildViewById(rootView, id);
      if (textToChat == null) {
        break missingId;
      }

      id = R.id.time_view;
      TextView timeView = ViewBindings.findChildViewById(rootView, id);
      if (timeView == null) {
        break missingId;
      }

      id = R.id.unread_flag_view;
      TextView unreadFlagView = ViewBindings.findChildViewById(rootView, id);
      if (unreadFlagView == null) {
        break missingId;
      }

      id = R.id.view_center_line;
      View viewCenterLine = ViewBindings.findChildViewById(rootView, id);
      if (viewCenterLine == null) {
        break missingId;
      }

      // The root must be a ConstraintLayout, or this cast throws ClassCastException even after all
      // eleven lookups have passed.
      return new AdapterItemChatSessionBinding((ConstraintLayout) rootView, memberImageview,
          messageView, nameView, newMsgNumView, rightArrowView, separateLineView, solidTitleView,
          textToChat, timeView, unreadFlagView, viewCenterLine);
    }
    // The message uses the full resource name returned by getResourceName rather than the bare
    // number, so the missing view can be identified.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
