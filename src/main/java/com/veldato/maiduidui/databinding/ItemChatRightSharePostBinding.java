/*
 * Binds an inflated item_chat_right_share_post layout by looking up six child views by id and
 * storing them in final public fields. Both inflate overloads route into bind. bind checks each
 * lookup in a fixed order and either builds the binding or throws a NullPointerException that
 * names the first missing id, so every field of a returned instance is non-null.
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

public final class ItemChatRightSharePostBinding implements ViewBinding {
  /**
   * Returned by getRoot. bind casts the root to LinearLayout, so a root of any other type fails
   * with ClassCastException.
   */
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

  private ItemChatRightSharePostBinding(@NonNull LinearLayout rootView,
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

  /**
   * Equivalent to passing a null parent without attaching, so no container-derived layout params
   * are set on the root.
   */
  @NonNull
  public static ItemChatRightSharePostBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemChatRightSharePostBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is always told not to attach; the parent is given only so the root's layout
    // params match it. If attachToParent is true, parent must be non-null for the attach below.
    View root = inflater.inflate(R.layout.item_chat_right_share_post, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemChatRightSharePostBinding bind(@NonNull View rootView) {
    // Keeps the id of the current lookup so a missing view can be reported by name.
    int id;
    // A null lookup leaves this block through break, skipping the return, and id at that point
    // names the missing view.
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

      // Reached only if none of the six lookups returned null. If msg_top_view were absent, the
      // fourth check would break out with id set to R.id.msg_top_view.
      return new ItemChatRightSharePostBinding((LinearLayout) rootView, logo, msgLastLine, msgMain,
          msgTopView, time, viewStatus);
    }
    // Converts the numeric id into its resource name, so the message ends with "id/msg_top_view"
    // rather than an integer.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
