/*
 * Wraps an item layout with a ConstraintLayout root and keeps six descendants in final fields.
 * These are two RatioImageViews, three TextViews and one plain View. Either inflate overload or a
 * direct bind call leads to bind, which resolves each child by id in a fixed order and throws on
 * the first one that is absent. A returned binding therefore has all six fields set.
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

public final class LayoutItemVideoPadPlayBingeWatchRankVodBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final RatioImageView ivImage;

  @NonNull
  public final RatioImageView ivMark;

  @NonNull
  public final TextView tvEpisode;

  @NonNull
  public final TextView tvName;

  @NonNull
  public final TextView tvStarring;

  /**
   * Typed as plain View, so the lookup accepts any view class under this id.
   */
  @NonNull
  public final View vShadow;

  private LayoutItemVideoPadPlayBingeWatchRankVodBinding(@NonNull ConstraintLayout rootView,
      @NonNull RatioImageView ivImage, @NonNull RatioImageView ivMark,
      @NonNull TextView tvEpisode, @NonNull TextView tvName, @NonNull TextView tvStarring,
      @NonNull View vShadow) {
    this.rootView = rootView;
    this.ivImage = ivImage;
    this.ivMark = ivMark;
    this.tvEpisode = tvEpisode;
    this.tvName = tvName;
    this.tvStarring = tvStarring;
    this.vShadow = vShadow;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutItemVideoPadPlayBingeWatchRankVodBinding inflate(
      @NonNull LayoutInflater inflater) {
    // The root stays detached, and because there is no parent, its layout attributes produce no
    // LayoutParams.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutItemVideoPadPlayBingeWatchRankVodBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent serves only to create LayoutParams. Attach stays false so the returned view is
    // the item root that bind must receive.
    View root = inflater.inflate(R.layout.layout_item_video_pad_play_binge_watch_rank_vod, parent, false);
    if (attachToParent) {
      // Manual attachment means a true attachToParent requires a non-null parent.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutItemVideoPadPlayBingeWatchRankVodBinding bind(@NonNull View rootView) {
    int id;
    // The six lookups run in field order, and id is set before each one, so a break leaves id
    // naming the first absent view. For example, if ivImage, ivMark and tvEpisode resolve but
    // tvName does not, the message names tvName, and tvStarring and vShadow are never searched.
    missingId: {
      id = R.id.ivImage;
      RatioImageView ivImage = ViewBindings.findChildViewById(rootView, id);
      if (ivImage == null) {
        break missingId;
      }

      id = R.id.ivMark;
      RatioImageView ivMark = ViewBindings.findChildViewById(rootView, id);
      if (ivMark == null) {
        break missingId;
      }

      id = R.id.tvEpisode;
      TextView tvEpisode = ViewBindings.findChildViewById(rootView, id);
      if (tvEpisode == null) {
        break missingId;
      }

      id = R.id.tvName;
      TextView tvName = ViewBindings.findChildViewById(rootView, id);
      if (tvName == null) {
        break missingId;
      }

      id = R.id.tvStarring;
      TextView tvStarring = ViewBindings.findChildViewById(rootView, id);
      if (tvStarring == null) {
        break missingId;
      }

      id = R.id.vShadow;
      // The assignment needs no cast because findChildViewById is generic and infers View here.
      View vShadow = ViewBindings.findChildViewById(rootView, id);
      if (vShadow == null) {
        break missingId;
      }

      // The ConstraintLayout cast happens last; a root of another type fails with
      // ClassCastException after all lookups succeed.
      return new LayoutItemVideoPadPlayBingeWatchRankVodBinding((ConstraintLayout) rootView,
          ivImage, ivMark, tvEpisode, tvName, tvStarring, vShadow);
    }
    // getResourceName gives the package:id/name form of the id recorded at the break.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
