/*
 * Inflates the item_practice_topic_horizontal_video layout and holds its ExposureConstraintLayout
 * root plus seven descendants: two ImageViews, three TextViews, a RatioImageView and a plain View.
 * getRoot returns the root with that specific type, so callers reach its own API without a cast.
 * Both inflate overloads go through bind, which resolves the seven ids in order. It builds the
 * binding only when all are present, and otherwise throws naming the first one absent.
 */
package com.veldato.maiduidui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.veldato.maiduidui.R;
import com.veldato.maiduidui.common.view.RatioImageView;
import com.veldato.maiduidui.common.view.exposure.ExposureConstraintLayout;

public final class ItemPracticeTopicHorizontalVideoBinding implements ViewBinding {
  @NonNull
  private final ExposureConstraintLayout rootView;

  @NonNull
  public final View bottomGradientView;

  @NonNull
  public final ImageView cornerTagView;

  @NonNull
  public final TextView playSumView;

  @NonNull
  public final ImageView playbackView;

  /**
   * Filled from R.id.riv_top_vod_image_view, not from an id matching this field's name, so
   * searching the layout for the field name will not find it.
   */
  @NonNull
  public final RatioImageView rivFentaRaImageView;

  /**
   * Bound to R.id.tv_top_vod_des; tvFentaRaName below is bound to R.id.tv_top_vod_name.
   */
  @NonNull
  public final TextView tvFentaRaDes;

  @NonNull
  public final TextView tvFentaRaName;

  private ItemPracticeTopicHorizontalVideoBinding(@NonNull ExposureConstraintLayout rootView,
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
  public ExposureConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemPracticeTopicHorizontalVideoBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemPracticeTopicHorizontalVideoBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToRoot false keeps the returned view as this layout's root, which bind
    // casts to ExposureConstraintLayout. The parent only lends layout params and must be non-null
    // when attachToParent is true.
    View root = inflater.inflate(R.layout.item_practice_topic_horizontal_video, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemPracticeTopicHorizontalVideoBinding bind(@NonNull View rootView) {
    // id holds the last looked-up view id, so the error names the missing view.
    int id;
    // Each lookup sets id before searching, and a null breaks out. For example, if playback_view
    // is missing, id holds R.id.playback_view and the three top_vod lookups after it are skipped.
    missingId: {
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

      // The cast is unchecked, so a root of any other type throws ClassCastException here after
      // all seven children were found.
      return new ItemPracticeTopicHorizontalVideoBinding((ExposureConstraintLayout) rootView,
          bottomGradientView, cornerTagView, playSumView, playbackView, rivFentaRaImageView,
          tvFentaRaDes, tvFentaRaName);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
