/*
 * Wraps the adapter_item_staggered_module_vod layout in a holder of twelve child views plus a
 * ConstraintLayout root. inflate builds the tree from the layout, then bind looks up each id in a
 * fixed order and stops at the first one not found, throwing a NullPointerException that names it.
 * Ids after the failing one are never checked. The root is cast to ConstraintLayout only once
 * every child has been found, and each child is cast to its field's type as it is looked up.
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
import com.veldato.maiduidui.common.view.CircleImageView;
import com.veldato.maiduidui.common.view.RatioImageView;

public final class AdapterItemStaggeredModuleVodBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView durationView;

  @NonNull
  public final ImageView iconPlayView;

  @NonNull
  public final ImageView likeStatusView;

  @NonNull
  public final TextView likeSumView;

  @NonNull
  public final CircleImageView memberImageview;

  @NonNull
  public final ImageView playbackFlagView;

  @NonNull
  public final RatioImageView rivFentaRaImageView;

  /**
   * tvFentaRaDes and tvFentaRaEpisodesDes come from the separate ids tv_top_vod_des and
   * tv_top_vod_episodes_des, and both must be present for bind to succeed.
   */
  @NonNull
  public final TextView tvFentaRaDes;

  @NonNull
  public final TextView tvFentaRaEpisodesDes;

  @NonNull
  public final TextView tvFentaRaName;

  /**
   * Held as a plain View, so bind accepts any view class under v_like_touch.
   */
  @NonNull
  public final View vLikeTouch;

  @NonNull
  public final ImageView vodFlagView;

  /**
   * Stores the references without checks; it is private, so only bind creates instances, after
   * every lookup has succeeded.
   */
  private AdapterItemStaggeredModuleVodBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView durationView, @NonNull ImageView iconPlayView,
      @NonNull ImageView likeStatusView, @NonNull TextView likeSumView,
      @NonNull CircleImageView memberImageview, @NonNull ImageView playbackFlagView,
      @NonNull RatioImageView rivFentaRaImageView, @NonNull TextView tvFentaRaDes,
      @NonNull TextView tvFentaRaEpisodesDes, @NonNull TextView tvFentaRaName,
      @NonNull View vLikeTouch, @NonNull ImageView vodFlagView) {
    this.rootView = rootView;
    this.durationView = durationView;
    this.iconPlayView = iconPlayView;
    this.likeStatusView = likeStatusView;
    this.likeSumView = likeSumView;
    this.memberImageview = memberImageview;
    this.playbackFlagView = playbackFlagView;
    this.rivFentaRaImageView = rivFentaRaImageView;
    this.tvFentaRaDes = tvFentaRaDes;
    this.tvFentaRaEpisodesDes = tvFentaRaEpisodesDes;
    this.tvFentaRaName = tvFentaRaName;
    this.vLikeTouch = vLikeTouch;
    this.vodFlagView = vodFlagView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AdapterItemStaggeredModuleVodBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflating with a null parent leaves the returned root without layout params from the XML.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AdapterItemStaggeredModuleVodBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attach false lets the inflater build the root's params from parent while
    // returning the root; attachToParent true requires a non-null parent, or addView throws
    // NullPointerException.
    View root = inflater.inflate(R.layout.adapter_item_staggered_module_vod, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AdapterItemStaggeredModuleVodBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing id is reported.
    int id;
    // Each break exits this labeled block past the return, and id still holds the id whose lookup
    // failed.
    missingId: {
      id = R.id.duration_view;
      // findChildViewById searches only descendants of rootView; its result is cast to the local's
      // type, so a wrong-class view with this id throws ClassCastException.
      TextView durationView = ViewBindings.findChildViewById(rootView, id);
      if (durationView == null) {
        break missingId;
      }

      id = R.id.icon_play_view;
      ImageView iconPlayView = ViewBindings.findChildViewById(rootView, id);
      if (iconPlayView == null) {
        break missingId;
      }

      id = R.id.like_status_view;
      ImageView likeStatusView = ViewBindings.findChildViewById(rootView, id);
      if (likeStatusView == null) {
        break missingId;
      }

      id = R.id.like_sum_view;
      TextView likeSumView = ViewBindings.findChildViewById(rootView, id);
      if (likeSumView == null) {
        break missingId;
      }

      id = R.id.member_imageview;
      CircleImageView memberImageview = ViewBindings.findChildViewById(rootView, id);
      if (memberImageview == null) {
        break missingId;
      }

      id = R.id.playback_flag_view;
      ImageView playbackFlagView = ViewBindings.findChildViewById(rootView, id);
      if (playbackFlagView == null) {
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

      id = R.id.tv_top_vod_episodes_des;
      TextView tvFentaRaEpisodesDes = ViewBindings.findChildViewById(rootView, id);
      if (tvFentaRaEpisodesDes == null) {
        break missingId;
      }

      id = R.id.tv_top_vod_name;
      TextView tvFentaRaName = ViewBindings.findChildViewById(rootView, id);
      if (tvFentaRaName == null) {
        break missingId;
      }

      id = R.id.v_like_touch;
      // The local is a plain View, so no cast applies and only the presence of v_like_touch is
      // checked.
      View vLikeTouch = ViewBindings.findChildViewById(rootView, id);
      if (vLikeTouch == null) {
        break missingId;
      }

      id = R.id.vod_flag_view;
      ImageView vodFlagView = ViewBindings.findChildViewById(rootView, id);
      if (vodFlagView == null) {
        break missingId;
      }

      // A root that is not a ConstraintLayout passes all twelve lookups and fails only at this
      // cast.
      return new AdapterItemStaggeredModuleVodBinding((ConstraintLayout) rootView, durationView,
          iconPlayView, likeStatusView, likeSumView, memberImageview, playbackFlagView,
          rivFentaRaImageView, tvFentaRaDes, tvFentaRaEpisodesDes, tvFentaRaName, vLikeTouch,
          vodFlagView);
    }
    // Example: if every view through tv_top_vod_name is found but v_like_touch is absent, id is
    // R.id.v_like_touch and that name goes in the message; vod_flag_view is never looked up, so it
    // could also be missing without being reported.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
