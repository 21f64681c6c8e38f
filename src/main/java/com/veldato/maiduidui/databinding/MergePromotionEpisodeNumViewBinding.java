/*
 * Wraps three views from a merge layout, a FastRatioImageView2, an ImageView and a TextView, so
 * callers reach them through typed fields. inflate attaches the layout's children to a given
 * parent and calls bind on that parent. bind finds each view by ID, throws if one is absent, and
 * otherwise builds the binding with the parent as its root.
 */
package com.veldato.maiduidui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.veldato.maiduidui.R;
import com.veldato.maiduidui.common.view.FastRatioImageView2;

/**
 * View binding for a {@code <merge>} layout.
 */
public final class MergePromotionEpisodeNumViewBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  /**
   * Declared as FastRatioImageView2, so the view with this ID must be that class or a subclass, or
   * assigning the lookup result throws ClassCastException.
   */
  @NonNull
  public final FastRatioImageView2 ivEpisodeBg;

  @NonNull
  public final ImageView ivEpisodeFlag;

  @NonNull
  public final TextView tvEpisodeNum;

  private MergePromotionEpisodeNumViewBinding(@NonNull View rootView,
      @NonNull FastRatioImageView2 ivEpisodeBg, @NonNull ImageView ivEpisodeFlag,
      @NonNull TextView tvEpisodeNum) {
    this.rootView = rootView;
    this.ivEpisodeBg = ivEpisodeBg;
    this.ivEpisodeFlag = ivEpisodeFlag;
    this.tvEpisodeNum = tvEpisodeNum;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static MergePromotionEpisodeNumViewBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.ivEpisodeBg;
      FastRatioImageView2 ivEpisodeBg = ViewBindings.findChildViewById(rootView, id);
      if (ivEpisodeBg == null) {
        break missingId;
      }

      id = R.id.ivEpisodeFlag;
      ImageView ivEpisodeFlag = ViewBindings.findChildViewById(rootView, id);
      if (ivEpisodeFlag == null) {
        break missingId;
      }

      id = R.id.tvEpisodeNum;
      TextView tvEpisodeNum = ViewBindings.findChildViewById(rootView, id);
      if (tvEpisodeNum == null) {
        break missingId;
      }

      return new MergePromotionEpisodeNumViewBinding(rootView, ivEpisodeBg, ivEpisodeFlag,
          tvEpisodeNum);
    }
    // Only the first missing ID is named: with ivEpisodeBg present and both others absent, the
    // message names ivEpisodeFlag.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  @NonNull
  public static MergePromotionEpisodeNumViewBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // Null is rejected because the merged children need a parent to attach to.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    inflater.inflate(R.layout.merge_promotion_episode_num_view, parent);
    return MergePromotionEpisodeNumViewBinding.bind(parent);
  }
}
