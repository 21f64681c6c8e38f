/*
 * Binds the common_item_two_horizontal_video_view layout, a ConstraintLayout root holding sixteen
 * required child views. Five are named for the left side: a bottom gradient View, a
 * ConstraintLayout content layout, a play-sum TextView, a playback ImageView and a RatioImageView
 * flag view. Eight are named for the right side: the same five plus a ListGifImageView, a title
 * and a description. The remaining three are rivFentaRaImageView, tvFentaRaDes and tvFentaRaName.
 * inflate inflates the layout and hands the root to bind, which tries all sixteen IDs in
 * declaration order and throws a NullPointerException naming the first missing one.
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
import com.veldato.maiduidui.common.view.ListGifImageView;
import com.veldato.maiduidui.common.view.RatioImageView;

public final class CommonItemTwoHorizontalVideoViewBinding implements ViewBinding {
  /**
   * Fields, constructor parameters and lookups all follow the IDs in alphabetical order, not a
   * left/right pairing. For example, image_view_right comes first and title_view_right comes after
   * riv_top_vod_image_view.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ListGifImageView imageViewRight;

  @NonNull
  public final View leftBottomGradientView;

  /**
   * The content layouts are typed as ConstraintLayout, so a different ViewGroup with
   * left_content_layout or right_content_layout throws ClassCastException in bind.
   */
  @NonNull
  public final ConstraintLayout leftContentLayout;

  @NonNull
  public final TextView leftPlaySumView;

  @NonNull
  public final ImageView leftPlaybackView;

  @NonNull
  public final RatioImageView leftVodFlagView;

  @NonNull
  public final View rightBottomGradientView;

  @NonNull
  public final ConstraintLayout rightContentLayout;

  @NonNull
  public final TextView rightDescView;

  @NonNull
  public final TextView rightPlaySumView;

  @NonNull
  public final ImageView rightPlaybackView;

  @NonNull
  public final RatioImageView rightVodFlagView;

  /**
   * Bound from riv_top_vod_image_view, and tvFentaRaDes and tvFentaRaName come from tv_top_vod_des
   * and tv_top_vod_name. CommonItemOneHorizontalVideoBinding reads the same three IDs, though
   * there the image must be a RatioImageView.
   */
  @NonNull
  public final ListGifImageView rivFentaRaImageView;

  @NonNull
  public final TextView titleViewRight;

  @NonNull
  public final TextView tvFentaRaDes;

  @NonNull
  public final TextView tvFentaRaName;

  /**
   * Takes the root plus all sixteen children in the same ID order as the fields. Only bind calls
   * it, after every lookup has succeeded.
   */
  private CommonItemTwoHorizontalVideoViewBinding(@NonNull ConstraintLayout rootView,
      @NonNull ListGifImageView imageViewRight, @NonNull View leftBottomGradientView,
      @NonNull ConstraintLayout leftContentLayout, @NonNull TextView leftPlaySumView,
      @NonNull ImageView leftPlaybackView, @NonNull RatioImageView leftVodFlagView,
      @NonNull View rightBottomGradientView, @NonNull ConstraintLayout rightContentLayout,
      @NonNull TextView rightDescView, @NonNull TextView rightPlaySumView,
      @NonNull ImageView rightPlaybackView, @NonNull RatioImageView rightVodFlagView,
      @NonNull ListGifImageView rivFentaRaImageView, @NonNull TextView titleViewRight,
      @NonNull TextView tvFentaRaDes, @NonNull TextView tvFentaRaName) {
    this.rootView = rootView;
    this.imageViewRight = imageViewRight;
    this.leftBottomGradientView = leftBottomGradientView;
    this.leftContentLayout = leftContentLayout;
    this.leftPlaySumView = leftPlaySumView;
    this.leftPlaybackView = leftPlaybackView;
    this.leftVodFlagView = leftVodFlagView;
    this.rightBottomGradientView = rightBottomGradientView;
    this.rightContentLayout = rightContentLayout;
    this.rightDescView = rightDescView;
    this.rightPlaySumView = rightPlaySumView;
    this.rightPlaybackView = rightPlaybackView;
    this.rightVodFlagView = rightVodFlagView;
    this.rivFentaRaImageView = rivFentaRaImageView;
    this.titleViewRight = titleViewRight;
    this.tvFentaRaDes = tvFentaRaDes;
    this.tvFentaRaName = tvFentaRaName;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CommonItemTwoHorizontalVideoViewBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with a null parent and no attaching, so the root is inflated without a container's
    // layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CommonItemTwoHorizontalVideoViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToRoot false makes the call return the layout root rather than the
    // parent, which is what bind must receive.
    View root = inflater.inflate(R.layout.common_item_two_horizontal_video_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs even when the root was just added to parent, so a missing child throws after the
    // root is already attached.
    return bind(root);
  }

  @NonNull
  public static CommonItemTwoHorizontalVideoViewBinding bind(@NonNull View rootView) {
    // Breaks out with the ID of the first missing child view.
    int id;
    missingId: {
      // Example: if left_content_layout and right_desc_view are both absent, id holds
      // left_content_layout when bind breaks out, so only that name appears in the message.
      id = R.id.image_view_right;
      // imageViewRight and rivFentaRaImageView must both be ListGifImageView. A view of another
      // class with either ID throws ClassCastException at the assignment.
      ListGifImageView imageViewRight = ViewBindings.findChildViewById(rootView, id);
      if (imageViewRight == null) {
        break missingId;
      }

      id = R.id.left_bottom_gradient_view;
      View leftBottomGradientView = ViewBindings.findChildViewById(rootView, id);
      if (leftBottomGradientView == null) {
        break missingId;
      }

      id = R.id.left_content_layout;
      ConstraintLayout leftContentLayout = ViewBindings.findChildViewById(rootView, id);
      if (leftContentLayout == null) {
        break missingId;
      }

      id = R.id.left_play_sum_view;
      TextView leftPlaySumView = ViewBindings.findChildViewById(rootView, id);
      if (leftPlaySumView == null) {
        break missingId;
      }

      id = R.id.left_playback_view;
      ImageView leftPlaybackView = ViewBindings.findChildViewById(rootView, id);
      if (leftPlaybackView == null) {
        break missingId;
      }

      id = R.id.left_vod_flag_view;
      RatioImageView leftVodFlagView = ViewBindings.findChildViewById(rootView, id);
      if (leftVodFlagView == null) {
        break missingId;
      }

      id = R.id.right_bottom_gradient_view;
      View rightBottomGradientView = ViewBindings.findChildViewById(rootView, id);
      if (rightBottomGradientView == null) {
        break missingId;
      }

      id = R.id.right_content_layout;
      ConstraintLayout rightContentLayout = ViewBindings.findChildViewById(rootView, id);
      if (rightContentLayout == null) {
        break missingId;
      }

      id = R.id.right_desc_view;
      TextView rightDescView = ViewBindings.findChildViewById(rootView, id);
      if (rightDescView == null) {
        break missingId;
      }

      id = R.id.right_play_sum_view;
      TextView rightPlaySumView = ViewBindings.findChildViewById(rootView, id);
      if (rightPlaySumView == null) {
        break missingId;
      }

      id = R.id.right_playback_view;
      ImageView rightPlaybackView = ViewBindings.findChildViewById(rootView, id);
      if (rightPlaybackView == null) {
        break missingId;
      }

      id = R.id.right_vod_flag_view;
      RatioImageView rightVodFlagView = ViewBindings.findChildViewById(rootView, id);
      if (rightVodFlagView == null) {
        break missingId;
      }

      id = R.id.riv_top_vod_image_view;
      ListGifImageView rivFentaRaImageView = ViewBindings.findChildViewById(rootView, id);
      if (rivFentaRaImageView == null) {
        break missingId;
      }

      id = R.id.title_view_right;
      TextView titleViewRight = ViewBindings.findChildViewById(rootView, id);
      if (titleViewRight == null) {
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

      // The root cast comes last, after all sixteen lookups, so a missing child is reported ahead
      // of a wrong root type.
      return new CommonItemTwoHorizontalVideoViewBinding((ConstraintLayout) rootView, imageViewRight,
          leftBottomGradientView, leftContentLayout, leftPlaySumView, leftPlaybackView,
          leftVodFlagView, rightBottomGradientView, rightContentLayout, rightDescView,
          rightPlaySumView, rightPlaybackView, rightVodFlagView, rivFentaRaImageView, titleViewRight,
          tvFentaRaDes, tvFentaRaName);
    }
    // id holds the ID of the lookup that broke out. This code is never reached on success, because
    // the return above exits the block first.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
