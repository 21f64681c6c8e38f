/*
 * Binds the bottom bar of a post item: a RelativeLayout root with comment and like count texts, a
 * like icon and two LinearLayout button areas. bind resolves the five children in a fixed order.
 * It either returns a binding with all of them or throws a NullPointerException naming the first
 * missing ID. Both inflate overloads defer to bind. bind also accepts a view inflated elsewhere,
 * as long as it contains these IDs and its root is a RelativeLayout.
 */
package com.veldato.maiduidui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.veldato.maiduidui.R;

public final class LayoutMemberLikePostAdapterItemBottomCommonBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextView commentSumView;

  @NonNull
  public final LinearLayout likeButtonLayout;

  @NonNull
  public final ImageView likeImageview;

  @NonNull
  public final TextView likeSumView;

  @NonNull
  public final LinearLayout toCommentButtonLayout;

  private LayoutMemberLikePostAdapterItemBottomCommonBinding(@NonNull RelativeLayout rootView,
      @NonNull TextView commentSumView, @NonNull LinearLayout likeButtonLayout,
      @NonNull ImageView likeImageview, @NonNull TextView likeSumView,
      @NonNull LinearLayout toCommentButtonLayout) {
    this.rootView = rootView;
    this.commentSumView = commentSumView;
    this.likeButtonLayout = likeButtonLayout;
    this.likeImageview = likeImageview;
    this.likeSumView = likeSumView;
    this.toCommentButtonLayout = toCommentButtonLayout;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutMemberLikePostAdapterItemBottomCommonBinding inflate(
      @NonNull LayoutInflater inflater) {
    // A null parent leaves the root without parent layout params and unattached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutMemberLikePostAdapterItemBottomCommonBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is used only to build layout params. addView attaches afterwards, so a true
    // attachToParent requires a non-null parent.
    View root = inflater.inflate(R.layout.layout_member_like_post_adapter_item_bottom_common, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutMemberLikePostAdapterItemBottomCommonBinding bind(@NonNull View rootView) {
    int id;
    // The order of lookups decides which ID is reported. If like_imageview and like_sum_view were
    // both missing, only like_imageview would appear in the message, because the first break ends
    // the block.
    missingId: {
      id = R.id.comment_sum_view;
      TextView commentSumView = ViewBindings.findChildViewById(rootView, id);
      if (commentSumView == null) {
        break missingId;
      }

      id = R.id.like_button_layout;
      LinearLayout likeButtonLayout = ViewBindings.findChildViewById(rootView, id);
      if (likeButtonLayout == null) {
        break missingId;
      }

      id = R.id.like_imageview;
      ImageView likeImageview = ViewBindings.findChildViewById(rootView, id);
      if (likeImageview == null) {
        break missingId;
      }

      id = R.id.like_sum_view;
      TextView likeSumView = ViewBindings.findChildViewById(rootView, id);
      if (likeSumView == null) {
        break missingId;
      }

      id = R.id.to_comment_button_layout;
      LinearLayout toCommentButtonLayout = ViewBindings.findChildViewById(rootView, id);
      if (toCommentButtonLayout == null) {
        break missingId;
      }

      // The RelativeLayout cast happens after all five lookups, so a wrong root type shows up as
      // ClassCastException only once every child has been found.
      return new LayoutMemberLikePostAdapterItemBottomCommonBinding((RelativeLayout) rootView,
          commentSumView, likeButtonLayout, likeImageview, likeSumView, toCommentButtonLayout);
    }
    // getResourceName converts the int in id to a package:id/name string. A missing
    // to_comment_button_layout, for example, produces a message ending in
    // id/to_comment_button_layout.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
