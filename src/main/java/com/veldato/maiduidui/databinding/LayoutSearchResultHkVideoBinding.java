/*
 * Binds the search result HK video layout, whose root is a ConstraintLayout holding two
 * RatioImageViews and three TextViews. Callers inflate through either overload, which hands the
 * new tree to bind; bind fetches each child by ID in declaration order and builds the binding only
 * once all five are found. A layout that drops or renames one of these IDs throws a
 * NullPointerException naming it instead of returning a partly filled binding.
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
import com.veldato.maiduidui.common.view.RatioImageView;

public final class LayoutSearchResultHkVideoBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Unlike the arts item, the tag here is typed as RatioImageView, so the iv_tag view in this
   * layout must be that class.
   */
  @NonNull
  public final RatioImageView ivTag;

  @NonNull
  public final RatioImageView rivConver;

  @NonNull
  public final TextView tvDuration;

  @NonNull
  public final TextView tvPlayCount;

  @NonNull
  public final TextView tvVodName;

  private LayoutSearchResultHkVideoBinding(@NonNull ConstraintLayout rootView,
      @NonNull RatioImageView ivTag, @NonNull RatioImageView rivConver,
      @NonNull TextView tvDuration, @NonNull TextView tvPlayCount, @NonNull TextView tvVodName) {
    this.rootView = rootView;
    this.ivTag = ivTag;
    this.rivConver = rivConver;
    this.tvDuration = tvDuration;
    this.tvPlayCount = tvPlayCount;
    this.tvVodName = tvVodName;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutSearchResultHkVideoBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as calling the three-argument form with a null parent and no attaching, which leaves
    // the root without parent layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutSearchResultHkVideoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.layout_search_result_hk_video, parent, false);
    // Only checked after inflation, so with a null parent this branch is where a
    // NullPointerException comes from.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutSearchResultHkVideoBinding bind(@NonNull View rootView) {
    // Stops at the first missing child view and reports its ID.
    int id;
    missingId: {
      id = R.id.iv_tag;
      RatioImageView ivTag = ViewBindings.findChildViewById(rootView, id);
      if (ivTag == null) {
        break missingId;
      }

      id = R.id.riv_conver;
      RatioImageView rivConver = ViewBindings.findChildViewById(rootView, id);
      if (rivConver == null) {
        break missingId;
      }

      id = R.id.tv_duration;
      TextView tvDuration = ViewBindings.findChildViewById(rootView, id);
      if (tvDuration == null) {
        break missingId;
      }

      id = R.id.tv_play_count;
      TextView tvPlayCount = ViewBindings.findChildViewById(rootView, id);
      if (tvPlayCount == null) {
        break missingId;
      }

      id = R.id.tv_vod_name;
      TextView tvVodName = ViewBindings.findChildViewById(rootView, id);
      if (tvVodName == null) {
        break missingId;
      }

      // A ClassCastException is thrown here if the inflated or supplied root is not a
      // ConstraintLayout.
      return new LayoutSearchResultHkVideoBinding((ConstraintLayout) rootView, ivTag, rivConver,
          tvDuration, tvPlayCount, tvVodName);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
