/*
 * Gives typed access to the search result arts layout: a LinearLayout root with six children, two
 * ImageViews, a RatioImageView and three TextViews. The inflate overloads create the tree from
 * layout_search_result_arts and defer to bind, which resolves each child by ID and only then calls
 * the private constructor. Because all lookups must succeed, a binding in hand has every field
 * set, and a mismatched layout is reported at bind time with the missing resource's name.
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

public final class LayoutSearchResultArtsBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView ivPlayCount;

  @NonNull
  public final ImageView ivTag;

  /**
   * Declared as the app's RatioImageView, so the view with ID riv_conver must be that class or the
   * assignment in bind throws a ClassCastException.
   */
  @NonNull
  public final RatioImageView rivConver;

  @NonNull
  public final TextView tvPlayCount;

  @NonNull
  public final TextView tvVipTag;

  @NonNull
  public final TextView tvVodName;

  private LayoutSearchResultArtsBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView ivPlayCount, @NonNull ImageView ivTag,
      @NonNull RatioImageView rivConver, @NonNull TextView tvPlayCount,
      @NonNull TextView tvVipTag, @NonNull TextView tvVodName) {
    this.rootView = rootView;
    this.ivPlayCount = ivPlayCount;
    this.ivTag = ivTag;
    this.rivConver = rivConver;
    this.tvPlayCount = tvPlayCount;
    this.tvVipTag = tvVipTag;
    this.tvVodName = tvVodName;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutSearchResultArtsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutSearchResultArtsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false here and calling addView below keeps inflation and attachment as two separate
    // steps, while the parent still shapes the root's layout params.
    View root = inflater.inflate(R.layout.layout_search_result_arts, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutSearchResultArtsBinding bind(@NonNull View rootView) {
    // Stops at the first missing child view and reports its ID.
    int id;
    missingId: {
      // Lookups run in field order and stop at the first null, so if iv_tag and tv_vod_name are
      // both absent the error names only iv_tag.
      id = R.id.iv_play_count;
      ImageView ivPlayCount = ViewBindings.findChildViewById(rootView, id);
      if (ivPlayCount == null) {
        break missingId;
      }

      id = R.id.iv_tag;
      ImageView ivTag = ViewBindings.findChildViewById(rootView, id);
      if (ivTag == null) {
        break missingId;
      }

      id = R.id.riv_conver;
      RatioImageView rivConver = ViewBindings.findChildViewById(rootView, id);
      if (rivConver == null) {
        break missingId;
      }

      id = R.id.tv_play_count;
      TextView tvPlayCount = ViewBindings.findChildViewById(rootView, id);
      if (tvPlayCount == null) {
        break missingId;
      }

      id = R.id.tv_vip_tag;
      TextView tvVipTag = ViewBindings.findChildViewById(rootView, id);
      if (tvVipTag == null) {
        break missingId;
      }

      id = R.id.tv_vod_name;
      TextView tvVodName = ViewBindings.findChildViewById(rootView, id);
      if (tvVodName == null) {
        break missingId;
      }

      return new LayoutSearchResultArtsBinding((LinearLayout) rootView, ivPlayCount, ivTag,
          rivConver, tvPlayCount, tvVipTag, tvVodName);
    }
    // Reached only through a break, with id still holding the ID that failed; getResourceName
    // turns it into its package:type/name form.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
