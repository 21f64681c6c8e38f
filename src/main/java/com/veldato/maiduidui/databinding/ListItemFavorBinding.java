/*
 * Connects the list_item_favor layout, rooted in a LinearLayout, to typed fields for four child
 * views. inflate builds the tree, optionally adds it to a parent and passes it to bind. bind finds
 * each child by id in a fixed order and throws a NullPointerException naming the first missing id,
 * so a returned binding always has all four views.
 */
package com.veldato.maiduidui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.veldato.maiduidui.R;
import com.veldato.maiduidui.common.view.RatioImageView;

public final class ListItemFavorBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RatioImageView iv;

  @NonNull
  public final ImageView ivCheck;

  @NonNull
  public final TextView tvComment;

  @NonNull
  public final TextView tvTitle;

  private ListItemFavorBinding(@NonNull LinearLayout rootView, @NonNull RatioImageView iv,
      @NonNull ImageView ivCheck, @NonNull TextView tvComment, @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.iv = iv;
    this.ivCheck = ivCheck;
    this.tvComment = tvComment;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ListItemFavorBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent and no attachment, the root is left without container layout parameters.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ListItemFavorBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches, so the returned root is the layout's top view. parent.addView
    // runs only when attachToParent is true, and it then needs a non-null parent.
    View root = inflater.inflate(R.layout.list_item_favor, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ListItemFavorBinding bind(@NonNull View rootView) {
    // id is updated ahead of every lookup, so after a break it identifies the view that was not
    // found. If both iv and tv_title are absent, iv is the one reported.
    int id;
    missingId: {
      id = R.id.iv;
      RatioImageView iv = ViewBindings.findChildViewById(rootView, id);
      if (iv == null) {
        break missingId;
      }

      id = R.id.iv_check;
      ImageView ivCheck = ViewBindings.findChildViewById(rootView, id);
      if (ivCheck == null) {
        break missingId;
      }

      id = R.id.tv_comment;
      TextView tvComment = ViewBindings.findChildViewById(rootView, id);
      if (tvComment == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // Casting to LinearLayout throws ClassCastException if the layout's top view is some other
      // type.
      return new ListItemFavorBinding((LinearLayout) rootView, iv, ivCheck, tvComment, tvTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
