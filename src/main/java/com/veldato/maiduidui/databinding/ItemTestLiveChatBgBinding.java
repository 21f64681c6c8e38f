/*
 * Binds a layout with a LinearLayout root, a FrameLayout item container and a message TextView.
 * bind resolves the container first and the text second, and inflate delegates to it, so every
 * returned binding has both children.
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

public final class ItemTestLiveChatBgBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Looked up by id under the root, so it is a descendant and not the root view itself.
   */
  @NonNull
  public final FrameLayout layoutMsgItem;

  @NonNull
  public final TextView msg;

  private ItemTestLiveChatBgBinding(@NonNull LinearLayout rootView,
      @NonNull FrameLayout layoutMsgItem, @NonNull TextView msg) {
    this.rootView = rootView;
    this.layoutMsgItem = layoutMsgItem;
    this.msg = msg;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemTestLiveChatBgBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemTestLiveChatBgBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Parent is used for layout params while attaching is deferred to the explicit addView, which
    // needs parent non-null.
    View root = inflater.inflate(R.layout.item_test_live_chat_bg, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemTestLiveChatBgBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.layout_msg_item;
      FrameLayout layoutMsgItem = ViewBindings.findChildViewById(rootView, id);
      if (layoutMsgItem == null) {
        break missingId;
      }

      // If the container exists but msg does not, id ends as msg and the exception names msg.
      id = R.id.msg;
      TextView msg = ViewBindings.findChildViewById(rootView, id);
      if (msg == null) {
        break missingId;
      }

      return new ItemTestLiveChatBgBinding((LinearLayout) rootView, layoutMsgItem, msg);
    }
    // The message joins the fixed prefix with the full resource name, for example the
    // package:id/layout_msg_item form.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
