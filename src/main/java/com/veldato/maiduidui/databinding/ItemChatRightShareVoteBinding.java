/*
 * Maps the item_chat_right_share_vote layout to a binding object holding its root and six required
 * children. The two inflate overloads differ only in parent and attachment, and both end in bind,
 * which can also be called on a view that is already inflated. bind checks the children in a fixed
 * order and stops at the first missing one, so a layout missing both logo and time reports only
 * logo.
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
import com.veldato.maiduidui.common.view.VipCircleImageView;
import com.veldato.maiduidui.view.ChatClickLinearLayout;
import com.veldato.maiduidui.view.ChatMsgStatusView;

public final class ItemChatRightShareVoteBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final VipCircleImageView logo;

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
   * Only bind calls this, passing the views in the same order it looked them up.
   */
  private ItemChatRightShareVoteBinding(@NonNull LinearLayout rootView,
      @NonNull VipCircleImageView logo, @NonNull View msgLastLine,
      @NonNull ChatClickLinearLayout msgMain, @NonNull View msgTopView, @NonNull TextView time,
      @NonNull ChatMsgStatusView viewStatus) {
    this.rootView = rootView;
    this.logo = logo;
    this.msgLastLine = msgLastLine;
    this.msgMain = msgMain;
    this.msgTopView = msgTopView;
    this.time = time;
    this.viewStatus = viewStatus;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemChatRightShareVoteBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemChatRightShareVoteBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating against the parent without attaching gives the root layout params of the parent's
    // type; attachment is done separately so one path serves both flag values.
    View root = inflater.inflate(R.layout.item_chat_right_share_vote, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemChatRightShareVoteBinding bind(@NonNull View rootView) {
    // Looks up each required child in turn; the first missing one is reported by its ID.
    int id;
    // id is assigned before each lookup, so a break leaves it naming the view that was not found.
    missingId: {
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

      // Reached only when no lookup broke out; rootView must be a LinearLayout for this cast.
      return new ItemChatRightShareVoteBinding((LinearLayout) rootView, logo, msgLastLine, msgMain,
          msgTopView, time, viewStatus);
    }
    // The resource name replaces the bare integer ID in the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
