/*
 * Binds the item_mine_grid_menu layout: a RelativeLayout root holding one ListGifImageView and
 * three TextViews. inflate builds the view and hands it to bind. bind requires all four children
 * and otherwise throws, naming the first one absent in the order ivIcon, ivNewTag, newMsgNumView,
 * tvName.
 */
package com.veldato.maiduidui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.veldato.maiduidui.R;
import com.veldato.maiduidui.common.view.ListGifImageView;

public final class ItemMineGridMenuBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ListGifImageView ivIcon;

  @NonNull
  public final TextView ivNewTag;

  @NonNull
  public final TextView newMsgNumView;

  @NonNull
  public final TextView tvName;

  private ItemMineGridMenuBinding(@NonNull RelativeLayout rootView, @NonNull ListGifImageView ivIcon,
      @NonNull TextView ivNewTag, @NonNull TextView newMsgNumView, @NonNull TextView tvName) {
    this.rootView = rootView;
    this.ivIcon = ivIcon;
    this.ivNewTag = ivNewTag;
    this.newMsgNumView = newMsgNumView;
    this.tvName = tvName;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemMineGridMenuBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes a null parent, so the result is detached and has no container layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemMineGridMenuBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent true with a null parent makes addView throw a NullPointerException.
    View root = inflater.inflate(R.layout.item_mine_grid_menu, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemMineGridMenuBinding bind(@NonNull View rootView) {
    // On a missing child view, id holds the one that was not found.
    int id;
    missingId: {
      // If several children are missing, only the first in this sequence is named in the
      // exception.
      id = R.id.iv_icon;
      ListGifImageView ivIcon = ViewBindings.findChildViewById(rootView, id);
      if (ivIcon == null) {
        break missingId;
      }

      id = R.id.iv_new_tag;
      TextView ivNewTag = ViewBindings.findChildViewById(rootView, id);
      if (ivNewTag == null) {
        break missingId;
      }

      id = R.id.new_msg_num_view;
      TextView newMsgNumView = ViewBindings.findChildViewById(rootView, id);
      if (newMsgNumView == null) {
        break missingId;
      }

      id = R.id.tv_name;
      TextView tvName = ViewBindings.findChildViewById(rootView, id);
      if (tvName == null) {
        break missingId;
      }

      // The root is cast to RelativeLayout only here, after every lookup has passed.
      return new ItemMineGridMenuBinding((RelativeLayout) rootView, ivIcon, ivNewTag,
          newMsgNumView, tvName);
    }
    // id still holds the failing lookup's value; getResourceName turns it into a readable resource
    // name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
