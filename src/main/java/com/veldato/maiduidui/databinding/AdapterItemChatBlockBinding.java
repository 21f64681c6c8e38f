/*
 * Exposes the block button, member image and name text of the adapter_item_chat_block layout as
 * typed fields under a ConstraintLayout root. Both inflate overloads end in bind, which looks the
 * three views up in order and throws with the resource name of the first missing id.
 */
package com.veldato.maiduidui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.veldato.maiduidui.R;
import com.veldato.maiduidui.common.view.VipCircleImageView;

public final class AdapterItemChatBlockBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView blockButton;

  @NonNull
  public final VipCircleImageView memberImageview;

  @NonNull
  public final TextView nameView;

  /**
   * Called only from bind, so no instance exists with a missing view.
   */
  private AdapterItemChatBlockBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView blockButton, @NonNull VipCircleImageView memberImageview,
      @NonNull TextView nameView) {
    this.rootView = rootView;
    this.blockButton = blockButton;
    this.memberImageview = memberImageview;
    this.nameView = nameView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AdapterItemChatBlockBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AdapterItemChatBlockBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The root is added by hand after inflating, so bind always receives the item root itself.
    // Attaching through the inflater would return the parent instead. When attachToParent is true,
    // parent must not be null.
    View root = inflater.inflate(R.layout.adapter_item_chat_block, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AdapterItemChatBlockBinding bind(@NonNull View rootView) {
    // The id of the first missing view is kept for the error message.
    int id;
    missingId: {
      id = R.id.block_button;
      TextView blockButton = ViewBindings.findChildViewById(rootView, id);
      if (blockButton == null) {
        break missingId;
      }

      id = R.id.member_imageview;
      VipCircleImageView memberImageview = ViewBindings.findChildViewById(rootView, id);
      if (memberImageview == null) {
        break missingId;
      }

      // name_view is also an id in other item layouts, but the lookup searches only under this
      // rootView, so only the copy inside this item is matched.
      id = R.id.name_view;
      TextView nameView = ViewBindings.findChildViewById(rootView, id);
      if (nameView == null) {
        break missingId;
      }

      return new AdapterItemChatBlockBinding((ConstraintLayout) rootView, blockButton,
          memberImageview, nameView);
    }
    // Reached only through a break, so id holds the missing view's id; every successful path has
    // already returned.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
