/*
 * Collects four required children of item_follow_recommend_item, namely follow, img, info and
 * title, into typed final fields behind a LinearLayout root. The inflate methods build the tree
 * and call bind. bind searches each id in that order and throws a NullPointerException naming the
 * first one absent. Only when all four are found does it cast the root and build the object.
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
import com.veldato.maiduidui.common.view.FastRatioImageView;
import com.veldato.maiduidui.view.FollowButton;

public final class ItemFollowRecommendItemBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Must be a FollowButton. A view of another class under R.id.follow makes bind throw
   * ClassCastException.
   */
  @NonNull
  public final FollowButton follow;

  /**
   * Bound as the project's FastRatioImageView type. bind requires the view under R.id.img to be
   * that class or a subclass of it.
   */
  @NonNull
  public final FastRatioImageView img;

  @NonNull
  public final TextView info;

  @NonNull
  public final TextView title;

  private ItemFollowRecommendItemBinding(@NonNull LinearLayout rootView,
      @NonNull FollowButton follow, @NonNull FastRatioImageView img, @NonNull TextView info,
      @NonNull TextView title) {
    this.rootView = rootView;
    this.follow = follow;
    this.img = img;
    this.info = info;
    this.title = title;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemFollowRecommendItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemFollowRecommendItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates without attaching, so the parent only sets the root's LayoutParams. The addView
    // below attaches on request and needs a non-null parent.
    View root = inflater.inflate(R.layout.item_follow_recommend_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemFollowRecommendItemBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    // id records each id before its search, so a break exits with id naming the first missing view
    // for the throw below.
    missingId: {
      id = R.id.follow;
      FollowButton follow = ViewBindings.findChildViewById(rootView, id);
      if (follow == null) {
        break missingId;
      }

      id = R.id.img;
      FastRatioImageView img = ViewBindings.findChildViewById(rootView, id);
      if (img == null) {
        break missingId;
      }

      id = R.id.info;
      TextView info = ViewBindings.findChildViewById(rootView, id);
      if (info == null) {
        break missingId;
      }

      id = R.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      // Reached only when all four lookups returned non-null. A root that is not a LinearLayout
      // throws ClassCastException here.
      return new ItemFollowRecommendItemBinding((LinearLayout) rootView, follow, img, info, title);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
