/*
 * Binds the item_chat_left_share_video layout, whose root is a LinearLayout, to six public view
 * fields that are found by id. inflate creates the view and passes it to bind. bind returns an
 * instance only when every required child exists and otherwise throws an exception naming the
 * first absent id. Because the constructor is private, bind is the only way to get an instance,
 * and every field it sets is non-null.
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

public final class ItemChatLeftShareVideoBinding implements ViewBinding {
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

  private ItemChatLeftShareVideoBinding(@NonNull LinearLayout rootView,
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
  public static ItemChatLeftShareVideoBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with no parent, so the root is neither attached nor given layout params from a
    // container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemChatLeftShareVideoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater uses the parent only to resolve the root's layout params. The explicit addView
    // afterwards performs any attaching and assumes the parent is non-null when attachToParent is
    // true.
    View root = inflater.inflate(R.layout.item_chat_left_share_video, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemChatLeftShareVideoBinding bind(@NonNull View rootView) {
    // On the first missing view, break out and report its id.
    int id;
    // The lookups run in a fixed order: logo, msg_last_line, msg_main, msg_top_view, time,
    // view_status. That order decides which id is reported when several are absent. If both time
    // and view_status are missing, only time is named, because the break happens at the first
    // null.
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

      // The root is cast rather than looked up, so a root of any type other than LinearLayout
      // throws a ClassCastException here.
      return new ItemChatLeftShareVideoBinding((LinearLayout) rootView, logo, msgLastLine, msgMain,
          msgTopView, time, viewStatus);
    }
    // id still holds the value assigned just before the failed lookup, and getResourceName turns
    // it into the package:type/entry name that is placed in the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
