/*
 * Inflates the item_chat_right_share_article layout and holds six of its child views, each found
 * by id, in final public fields. Both inflate overloads hand the new root to bind. bind checks the
 * views one at a time in a fixed order and either constructs the binding or throws a
 * NullPointerException naming the first id it could not find, so every field of an instance is
 * non-null.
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

public final class ItemChatRightShareArticleBinding implements ViewBinding {
  /**
   * getRoot hands this back. Because bind casts the root to LinearLayout, a layout whose top
   * element is another view type fails with ClassCastException.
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

  private ItemChatRightShareArticleBinding(@NonNull LinearLayout rootView,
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
   * Same as calling the three-argument form with a null parent and no attaching, so no
   * container-specific layout params are applied.
   */
  @NonNull
  public static ItemChatRightShareArticleBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemChatRightShareArticleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches the root itself; the parent is passed only so the root's layout
    // params fit it. Attaching happens below and needs a non-null parent when attachToParent is
    // true.
    View root = inflater.inflate(R.layout.item_chat_right_share_article, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemChatRightShareArticleBinding bind(@NonNull View rootView) {
    // Keeps the id of the current lookup so a missing view can be reported by name.
    int id;
    // Every null result jumps past the return to the code after this block, and id at that moment
    // identifies the view that was missing.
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

      // Runs only after all six lookups found a view. If time were missing, for instance, the
      // fifth check would break out with id equal to R.id.time.
      return new ItemChatRightShareArticleBinding((LinearLayout) rootView, logo, msgLastLine,
          msgMain, msgTopView, time, viewStatus);
    }
    // getResourceName turns the integer id into a readable name, so the message ends in something
    // like "id/time".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
