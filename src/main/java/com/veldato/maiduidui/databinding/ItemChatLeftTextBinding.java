/*
 * Binds the item_chat_left_text layout: a LinearLayout root with seven required children, one more
 * than the share layouts, because this one adds textMsg. Both inflate overloads inflate the layout
 * and hand it to bind, and bind can also be called directly on a view that already exists. bind
 * finds each child by id and throws an exception naming the first missing one, so an instance
 * exists only when all seven were found and every public field is non-null.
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

public final class ItemChatLeftTextBinding implements ViewBinding {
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
  public final TextView textMsg;

  @NonNull
  public final TextView time;

  @NonNull
  public final ChatMsgStatusView viewStatus;

  private ItemChatLeftTextBinding(@NonNull LinearLayout rootView,
      @NonNull VipCircleImageView logo, @NonNull View msgLastLine,
      @NonNull ChatClickLinearLayout msgMain, @NonNull View msgTopView, @NonNull TextView textMsg,
      @NonNull TextView time, @NonNull ChatMsgStatusView viewStatus) {
    this.rootView = rootView;
    this.logo = logo;
    this.msgLastLine = msgLastLine;
    this.msgMain = msgMain;
    this.msgTopView = msgTopView;
    this.textMsg = textMsg;
    this.time = time;
    this.viewStatus = viewStatus;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemChatLeftTextBinding inflate(@NonNull LayoutInflater inflater) {
    // Uses no parent, so the root is not attached and gets no layout params from a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemChatLeftTextBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent serves only to build the root's layout params. Any attaching is done by addView
    // afterwards, which requires a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.item_chat_left_text, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemChatLeftTextBinding bind(@NonNull View rootView) {
    // On the first missing view, break out and report its id.
    int id;
    // Seven lookups run in the order logo, msg_last_line, msg_main, msg_top_view, text_msg, time,
    // view_status. A break leaves id at the first absent view. For example, a layout lacking
    // text_msg exits with id equal to R.id.text_msg, even if time is also missing.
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

      // text_msg is checked between msg_top_view and time, so adding or reordering lookups changes
      // which id a broken layout reports.
      id = R.id.text_msg;
      TextView textMsg = ViewBindings.findChildViewById(rootView, id);
      if (textMsg == null) {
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

      // Casting the root means a root that is not a LinearLayout fails here with a
      // ClassCastException.
      return new ItemChatLeftTextBinding((LinearLayout) rootView, logo, msgLastLine, msgMain,
          msgTopView, textMsg, time, viewStatus);
    }
    // Converts the int id into its package:type/entry resource name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
