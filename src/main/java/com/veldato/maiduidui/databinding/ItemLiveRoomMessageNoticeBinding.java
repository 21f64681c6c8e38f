/*
 * Binds the notice variant of the live room message item, a LinearLayout whose root doubles as the
 * notice message layout. inflate builds the layout and passes it to bind. bind checks four
 * children by id and reuses the root for a fifth field. A missing child is reported by resource
 * name in a NullPointerException instead of producing a binding.
 */
package com.veldato.maiduidui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.veldato.maiduidui.R;

public final class ItemLiveRoomMessageNoticeBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final FrameLayout layoutMsgItem;

  /**
   * Refers to the same object as rootView, so this field and getRoot return one view.
   */
  @NonNull
  public final LinearLayout layoutNoticeMsg;

  @NonNull
  public final View lineButton;

  @NonNull
  public final View lineTop;

  @NonNull
  public final TextView msg;

  @NonNull
  public final View rightView;

  /**
   * Private, so only bind can construct it, after its null checks.
   */
  private ItemLiveRoomMessageNoticeBinding(@NonNull LinearLayout rootView,
      @NonNull FrameLayout layoutMsgItem, @NonNull LinearLayout layoutNoticeMsg,
      @NonNull View lineButton, @NonNull View lineTop, @NonNull TextView msg,
      @NonNull View rightView) {
    this.rootView = rootView;
    this.layoutMsgItem = layoutMsgItem;
    this.layoutNoticeMsg = layoutNoticeMsg;
    this.lineButton = lineButton;
    this.lineTop = lineTop;
    this.msg = msg;
    this.rightView = rightView;
  }

  @NonNull
  public static ItemLiveRoomMessageNoticeBinding bind(@NonNull View rootView) {
    // The id of the last lookup is kept so a missing view can be reported by name.
    int id;
    // A null lookup breaks to the throw after this block. If the root is not a LinearLayout, the
    // cast below throws a ClassCastException, but only after layout_msg_item has been found.
    missingId: {
      id = R.id.layout_msg_item;
      FrameLayout layoutMsgItem = ViewBindings.findChildViewById(rootView, id);
      if (layoutMsgItem == null) {
        break missingId;
      }

      // The root view itself is the notice message layout.
      LinearLayout layoutNoticeMsg = (LinearLayout) rootView;

      id = R.id.lineButton;
      View lineButton = ViewBindings.findChildViewById(rootView, id);
      if (lineButton == null) {
        break missingId;
      }

      id = R.id.lineTop;
      View lineTop = ViewBindings.findChildViewById(rootView, id);
      if (lineTop == null) {
        break missingId;
      }

      id = R.id.msg;
      TextView msg = ViewBindings.findChildViewById(rootView, id);
      if (msg == null) {
        break missingId;
      }

      id = R.id.right_view;
      View rightView = ViewBindings.findChildViewById(rootView, id);
      if (rightView == null) {
        break missingId;
      }

      // rootView is passed twice in effect: once as the root and once as layoutNoticeMsg.
      return new ItemLiveRoomMessageNoticeBinding((LinearLayout) rootView, layoutMsgItem,
          layoutNoticeMsg, lineButton, lineTop, msg, rightView);
    }
    // id names the first lookup in order that returned null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  @NonNull
  public static ItemLiveRoomMessageNoticeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemLiveRoomMessageNoticeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only provides layout params here; attachToParent with a null parent fails at
    // addView.
    View root = inflater.inflate(R.layout.item_live_room_message_notice, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }
}
