/*
 * Collects the five required children of item_follow_like_item into typed final fields under a
 * FrameLayout root. inflate builds the tree and calls bind. bind finds add, info, layoutColor,
 * logo and title by id in that order and throws a NullPointerException naming the first one
 * absent. Only when all five are found does it cast the root and build the object.
 */
package com.veldato.maiduidui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.veldato.maiduidui.R;
import com.veldato.maiduidui.common.view.CircleImageView;

public final class ItemFollowLikeItemBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final ImageView add;

  @NonNull
  public final TextView info;

  @NonNull
  public final LinearLayout layoutColor;

  /**
   * Shares the id name logo with other layouts. Lookups search only beneath this binding's own
   * root, so the same id elsewhere does not interfere.
   */
  @NonNull
  public final CircleImageView logo;

  @NonNull
  public final TextView title;

  /**
   * Private; reached only from bind with every view already checked non-null.
   */
  private ItemFollowLikeItemBinding(@NonNull FrameLayout rootView, @NonNull ImageView add,
      @NonNull TextView info, @NonNull LinearLayout layoutColor, @NonNull CircleImageView logo,
      @NonNull TextView title) {
    this.rootView = rootView;
    this.add = add;
    this.info = info;
    this.layoutColor = layoutColor;
    this.logo = logo;
    this.title = title;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemFollowLikeItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemFollowLikeItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false, so the parent only supplies LayoutParams. When attachToParent is
    // true, a non-null parent is required for the addView call.
    View root = inflater.inflate(R.layout.item_follow_like_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemFollowLikeItemBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    // Each id is stored before its lookup, so a break leaves id naming the missing view. For
    // example, a layout without info breaks with id set to R.id.info.
    missingId: {
      id = R.id.add;
      ImageView add = ViewBindings.findChildViewById(rootView, id);
      if (add == null) {
        break missingId;
      }

      id = R.id.info;
      TextView info = ViewBindings.findChildViewById(rootView, id);
      if (info == null) {
        break missingId;
      }

      id = R.id.layoutColor;
      LinearLayout layoutColor = ViewBindings.findChildViewById(rootView, id);
      if (layoutColor == null) {
        break missingId;
      }

      id = R.id.logo;
      CircleImageView logo = ViewBindings.findChildViewById(rootView, id);
      if (logo == null) {
        break missingId;
      }

      id = R.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      // The FrameLayout cast runs only after all five lookups. A root of another type throws
      // ClassCastException here.
      return new ItemFollowLikeItemBinding((FrameLayout) rootView, add, info, layoutColor, logo,
          title);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
