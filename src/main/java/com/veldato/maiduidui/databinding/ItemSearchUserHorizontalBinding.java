/*
 * Binds the horizontal search-result user row, holding its auth icon, avatar and name views.
 * inflate loads the item_search_user_horizontal layout and passes its root to bind. bind looks up
 * each child by ID and stores it in a final field, so once a binding exists none of its fields is
 * null. Callers either inflate a new row or call bind on a view inflated elsewhere.
 */
package com.veldato.maiduidui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.veldato.maiduidui.R;
import com.veldato.maiduidui.common.view.VipCircleImageView;

public final class ItemSearchUserHorizontalBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView ivAuth;

  @NonNull
  public final VipCircleImageView ivAvatar;

  @NonNull
  public final TextView tvName;

  private ItemSearchUserHorizontalBinding(@NonNull RelativeLayout rootView,
      @NonNull ImageView ivAuth, @NonNull VipCircleImageView ivAvatar, @NonNull TextView tvName) {
    this.rootView = rootView;
    this.ivAuth = ivAuth;
    this.ivAvatar = ivAvatar;
    this.tvName = tvName;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemSearchUserHorizontalBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemSearchUserHorizontalBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attachToParent false lets the inflater apply the parent's layout params
    // to the root without adding it. Attaching happens only below, so the root is added at most
    // once.
    View root = inflater.inflate(R.layout.item_search_user_horizontal, parent, false);
    // A true attachToParent needs a non-null parent, because addView is called on it directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemSearchUserHorizontalBinding bind(@NonNull View rootView) {
    int id;
    // id is set before each lookup, so after a break it still holds the ID that failed. Lookups
    // run in field order: with both iv_avatar and tv_name absent, the message names iv_avatar.
    missingId: {
      id = R.id.iv_auth;
      ImageView ivAuth = ViewBindings.findChildViewById(rootView, id);
      if (ivAuth == null) {
        break missingId;
      }

      id = R.id.iv_avatar;
      VipCircleImageView ivAvatar = ViewBindings.findChildViewById(rootView, id);
      if (ivAvatar == null) {
        break missingId;
      }

      id = R.id.tv_name;
      TextView tvName = ViewBindings.findChildViewById(rootView, id);
      if (tvName == null) {
        break missingId;
      }

      return new ItemSearchUserHorizontalBinding((RelativeLayout) rootView, ivAuth, ivAvatar,
          tvName);
    }
    // getResourceName turns the integer ID into its full resource name for the message. Throwing
    // here means no binding is ever built with a null field.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
