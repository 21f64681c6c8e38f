/*
 * Binds the item_video_episode_subject_info_flow_ad layout, a LinearLayout root, to seven typed
 * children: a card, a close frame with its close image, a FastRatioFrameLayout2 group, two ad text
 * views and one text view whose id matches a child of the plain episode-subject row. The flow is
 * the same as for the other row bindings. Either inflate overload inflates the layout, optionally
 * adds it to the parent, and calls bind. bind looks up each child in a fixed order and builds the
 * instance only when all seven are present. Otherwise it throws NullPointerException naming the
 * first missing id.
 */
package com.veldato.maiduidui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.veldato.maiduidui.R;
import com.veldato.maiduidui.common.view.FastRatioFrameLayout2;

public final class ItemVideoEpisodeSubjectInfoFlowAdBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final CardView cvAdImage;

  @NonNull
  public final FrameLayout flAdClose;

  @NonNull
  public final FastRatioFrameLayout2 flAdGroup;

  @NonNull
  public final ImageView ivAdClose;

  @NonNull
  public final TextView tvAdDesc;

  @NonNull
  public final TextView tvAdLogo;

  @NonNull
  public final TextView tvVideoPlayEpisodeSubjectEpisode;

  /**
   * This constructor is reached only from bind, after every argument has been checked against
   * null, so each public field is non-null for the life of the instance.
   */
  private ItemVideoEpisodeSubjectInfoFlowAdBinding(@NonNull LinearLayout rootView,
      @NonNull CardView cvAdImage, @NonNull FrameLayout flAdClose,
      @NonNull FastRatioFrameLayout2 flAdGroup, @NonNull ImageView ivAdClose,
      @NonNull TextView tvAdDesc, @NonNull TextView tvAdLogo,
      @NonNull TextView tvVideoPlayEpisodeSubjectEpisode) {
    this.rootView = rootView;
    this.cvAdImage = cvAdImage;
    this.flAdClose = flAdClose;
    this.flAdGroup = flAdGroup;
    this.ivAdClose = ivAdClose;
    this.tvAdDesc = tvAdDesc;
    this.tvAdLogo = tvAdLogo;
    this.tvVideoPlayEpisodeSubjectEpisode = tvVideoPlayEpisodeSubjectEpisode;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemVideoEpisodeSubjectInfoFlowAdBinding inflate(
      @NonNull LayoutInflater inflater) {
    // Inflates without a container, so the root's layout params stay unset until the caller adds
    // it somewhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemVideoEpisodeSubjectInfoFlowAdBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent goes to the inflater only so that layout params are built for it. Attaching is
    // always left to the explicit add below, so bind runs on the layout's own root either way.
    View root = inflater.inflate(R.layout.item_video_episode_subject_info_flow_ad, parent, false);
    if (attachToParent) {
      // A null parent with attachToParent true throws here, before bind runs.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemVideoEpisodeSubjectInfoFlowAdBinding bind(@NonNull View rootView) {
    // Look up each required child; the first missing one is reported by its resource name.
    int id;
    // The first null lookup breaks out of this block, skipping the return, with id still set to
    // that child's resource id. The order of the seven lookups therefore decides which id is
    // reported when several are absent.
    missingId: {
      id = R.id.cvAdImage;
      CardView cvAdImage = ViewBindings.findChildViewById(rootView, id);
      if (cvAdImage == null) {
        break missingId;
      }

      id = R.id.flAdClose;
      FrameLayout flAdClose = ViewBindings.findChildViewById(rootView, id);
      if (flAdClose == null) {
        break missingId;
      }

      id = R.id.flAdGroup;
      FastRatioFrameLayout2 flAdGroup = ViewBindings.findChildViewById(rootView, id);
      if (flAdGroup == null) {
        break missingId;
      }

      id = R.id.ivAdClose;
      ImageView ivAdClose = ViewBindings.findChildViewById(rootView, id);
      if (ivAdClose == null) {
        break missingId;
      }

      id = R.id.tvAdDesc;
      TextView tvAdDesc = ViewBindings.findChildViewById(rootView, id);
      if (tvAdDesc == null) {
        break missingId;
      }

      id = R.id.tvAdLogo;
      TextView tvAdLogo = ViewBindings.findChildViewById(rootView, id);
      if (tvAdLogo == null) {
        break missingId;
      }

      id = R.id.tv_video_play_episode_subject_episode;
      TextView tvVideoPlayEpisodeSubjectEpisode = ViewBindings.findChildViewById(rootView, id);
      if (tvVideoPlayEpisodeSubjectEpisode == null) {
        break missingId;
      }

      return new ItemVideoEpisodeSubjectInfoFlowAdBinding((LinearLayout) rootView, cvAdImage,
          flAdClose, flAdGroup, ivAdClose, tvAdDesc, tvAdLogo, tvVideoPlayEpisodeSubjectEpisode);
    }
    // For example, if the layout lacked both tvAdLogo and tvAdDesc, tvAdDesc would be reported,
    // because its lookup comes first.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
