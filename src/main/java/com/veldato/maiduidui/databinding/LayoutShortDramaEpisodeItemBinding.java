/*
 * Binds one short-drama episode cell: a FastRatioFrameLayout2 root with a flag image, a
 * lock-status image, an episode number text and an SVGA animation view for play status. bind finds
 * the four children by id and throws naming the first absent one, so every returned binding is
 * complete.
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

import com.opensource.svgaplayer.SVGAImageView;
import com.veldato.maiduidui.R;
import com.veldato.maiduidui.common.view.FastRatioFrameLayout2;

public final class LayoutShortDramaEpisodeItemBinding implements ViewBinding {
  /**
   * getRoot returns this with its own type, so callers reach the FastRatioFrameLayout2 API without
   * casting.
   */
  @NonNull
  private final FastRatioFrameLayout2 rootView;

  @NonNull
  public final ImageView episodeFlagView;

  @NonNull
  public final ImageView episodeLockStatus;

  @NonNull
  public final TextView episodeNum;

  /**
   * Typed as the svgaplayer SVGAImageView; a layout that puts a plain ImageView under this id
   * fails with ClassCastException when the lookup result is assigned.
   */
  @NonNull
  public final SVGAImageView playStatusView;

  private LayoutShortDramaEpisodeItemBinding(@NonNull FastRatioFrameLayout2 rootView,
      @NonNull ImageView episodeFlagView, @NonNull ImageView episodeLockStatus,
      @NonNull TextView episodeNum, @NonNull SVGAImageView playStatusView) {
    this.rootView = rootView;
    this.episodeFlagView = episodeFlagView;
    this.episodeLockStatus = episodeLockStatus;
    this.episodeNum = episodeNum;
    this.playStatusView = playStatusView;
  }

  @Override
  @NonNull
  public FastRatioFrameLayout2 getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutShortDramaEpisodeItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutShortDramaEpisodeItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only provides layout params; attaching is done by addView, which needs a non-null
    // parent.
    View root = inflater.inflate(R.layout.layout_short_drama_episode_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutShortDramaEpisodeItemBinding bind(@NonNull View rootView) {
    int id;
    // Lookups run flag, lock, number, play status; the first null breaks here with id naming it.
    missingId: {
      id = R.id.episode_flag_view;
      ImageView episodeFlagView = ViewBindings.findChildViewById(rootView, id);
      if (episodeFlagView == null) {
        break missingId;
      }

      id = R.id.episode_lock_status;
      ImageView episodeLockStatus = ViewBindings.findChildViewById(rootView, id);
      if (episodeLockStatus == null) {
        break missingId;
      }

      id = R.id.episode_num;
      TextView episodeNum = ViewBindings.findChildViewById(rootView, id);
      if (episodeNum == null) {
        break missingId;
      }

      id = R.id.play_status_view;
      SVGAImageView playStatusView = ViewBindings.findChildViewById(rootView, id);
      if (playStatusView == null) {
        break missingId;
      }

      // The root must be a FastRatioFrameLayout2 or this cast throws ClassCastException.
      return new LayoutShortDramaEpisodeItemBinding((FastRatioFrameLayout2) rootView,
          episodeFlagView, episodeLockStatus, episodeNum, playStatusView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
