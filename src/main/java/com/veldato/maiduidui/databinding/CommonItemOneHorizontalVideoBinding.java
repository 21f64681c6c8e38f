/*
 * Binds the common_item_one_horizontal_video layout, a ConstraintLayout root with seven required
 * children: a gradient View, two ImageViews, three TextViews and a RatioImageView. inflate
 * inflates the layout and passes its root to bind. bind resolves the children one by one in
 * declaration order and builds the binding only when all seven are present. When one is missing,
 * id still holds that child's ID, and the code after the labelled block turns it into a resource
 * name for the NullPointerException message.
 */
package com.veldato.maiduidui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.veldato.maiduidui.R;
import com.veldato.maiduidui.common.view.RatioImageView;

public final class CommonItemOneHorizontalVideoBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final View bottomGradientView;

  @NonNull
  public final ImageView cornerTagView;

  @NonNull
  public final TextView playSumView;

  @NonNull
  public final ImageView playbackView;

  /**
   * Bound from riv_top_vod_image_view, not from an ID matching the field name. tvFentaRaDes and
   * tvFentaRaName likewise come from tv_top_vod_des and tv_top_vod_name.
   */
  @NonNull
  public final RatioImageView rivFentaRaImageView;

  @NonNull
  public final TextView tvFentaRaDes;

  @NonNull
  public final TextView tvFentaRaName;

  private CommonItemOneHorizontalVideoBinding(@NonNull ConstraintLayout rootView,
      @NonNull View bottomGradientView, @NonNull ImageView cornerTagView,
      @NonNull TextView playSumView, @NonNull ImageView playbackView,
      @NonNull RatioImageView rivFentaRaImageView, @NonNull TextView tvFentaRaDes,
      @NonNull TextView tvFentaRaName) {
    this.rootView = rootView;
    this.bottomGradientView = bottomGradientView;
    this.cornerTagView = cornerTagView;
    this.playSumView = playSumView;
    this.playbackView = playbackView;
    this.rivFentaRaImageView = rivFentaRaImageView;
    this.tvFentaRaDes = tvFentaRaDes;
    this.tvFentaRaName = tvFentaRaName;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CommonItemOneHorizontalVideoBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as inflate(inflater, null, false): no layout params from a container and no attaching.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CommonItemOneHorizontalVideoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false here, so the inflater returns the layout root itself, which is what
    // bind needs. Attaching, if asked for, goes through addView and requires a non-null parent.
    View root = inflater.inflate(R.layout.common_item_one_horizontal_video, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CommonItemOneHorizontalVideoBinding bind(@NonNull View rootView) {
    // Breaks out with the ID of the first missing child view.
    int id;
    missingId: {
      // Lookups run in this fixed order. Reordering them changes which ID the error reports when
      // several children are missing.
      id = R.id.bottom_gradient_view;
      View bottomGradientView = ViewBindings.findChildViewById(rootView, id);
      if (bottomGradientView == null) {
        break missingId;
      }

      id = R.id.corner_tag_view;
      ImageView cornerTagView = ViewBindings.findChildViewById(rootView, id);
      if (cornerTagView == null) {
        break missingId;
      }

      id = R.id.play_sum_view;
      TextView playSumView = ViewBindings.findChildViewById(rootView, id);
      if (playSumView == null) {
        break missingId;
      }

      id = R.id.playback_view;
      ImageView playbackView = ViewBindings.findChildViewById(rootView, id);
      if (playbackView == null) {
        break missingId;
      }

      id = R.id.riv_top_vod_image_view;
      // rivFentaRaImageView must be a RatioImageView. A view of another class with this ID throws
      // ClassCastException at this assignment, not the missing-view error.
      RatioImageView rivFentaRaImageView = ViewBindings.findChildViewById(rootView, id);
      if (rivFentaRaImageView == null) {
        break missingId;
      }

      id = R.id.tv_top_vod_des;
      TextView tvFentaRaDes = ViewBindings.findChildViewById(rootView, id);
      if (tvFentaRaDes == null) {
        break missingId;
      }

      id = R.id.tv_top_vod_name;
      TextView tvFentaRaName = ViewBindings.findChildViewById(rootView, id);
      if (tvFentaRaName == null) {
        break missingId;
      }

      // rootView is cast to ConstraintLayout only after all seven children are found, so a missing
      // child is reported before a wrong root type.
      return new CommonItemOneHorizontalVideoBinding((ConstraintLayout) rootView, bottomGradientView,
          cornerTagView, playSumView, playbackView, rivFentaRaImageView, tvFentaRaDes, tvFentaRaName);
    }
    // id is assigned before every break, so it names the failing lookup.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
