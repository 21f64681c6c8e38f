/*
 * Binds the video_detail_episodes_adapter_item layout, rooted in a ConstraintLayout, to typed
 * fields for three SVGA animation views, a flag image and an episode number text. Both inflate
 * overloads build the root and pass it to bind. bind resolves the five required children in a
 * fixed order and constructs the binding only when all are present. The first missing child raises
 * a NullPointerException whose message carries that child's resource name.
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

import com.opensource.svgaplayer.SVGAImageView;
import com.veldato.maiduidui.R;

public final class VideoDetailEpisodesAdapterItemBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final SVGAImageView downloadStatusView;

  @NonNull
  public final ImageView episodeFlagView;

  @NonNull
  public final TextView episodeNumberView;

  @NonNull
  public final SVGAImageView playStatusView;

  @NonNull
  public final SVGAImageView vSvgaBackground;

  /**
   * Called only by bind after all five views are found, which keeps every public field non-null.
   */
  private VideoDetailEpisodesAdapterItemBinding(@NonNull ConstraintLayout rootView,
      @NonNull SVGAImageView downloadStatusView, @NonNull ImageView episodeFlagView,
      @NonNull TextView episodeNumberView, @NonNull SVGAImageView playStatusView,
      @NonNull SVGAImageView vSvgaBackground) {
    this.rootView = rootView;
    this.downloadStatusView = downloadStatusView;
    this.episodeFlagView = episodeFlagView;
    this.episodeNumberView = episodeNumberView;
    this.playStatusView = playStatusView;
    this.vSvgaBackground = vSvgaBackground;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static VideoDetailEpisodesAdapterItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static VideoDetailEpisodesAdapterItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing the parent with attach false gives the root params suited to the container while
    // returning the item view itself.
    View root = inflater.inflate(R.layout.video_detail_episodes_adapter_item, parent, false);
    // With attachToParent true the parent must be non-null, since addView is invoked on it without
    // a check.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static VideoDetailEpisodesAdapterItemBinding bind(@NonNull View rootView) {
    // Stops at the first missing child view; id then holds its resource ID.
    int id;
    missingId: {
      // The lookups run in this sequence, so if download_status_view and episode_number_view were
      // both missing, the error would name download_status_view, the earlier one.
      id = R.id.download_status_view;
      SVGAImageView downloadStatusView = ViewBindings.findChildViewById(rootView, id);
      if (downloadStatusView == null) {
        break missingId;
      }

      id = R.id.episode_flag_view;
      ImageView episodeFlagView = ViewBindings.findChildViewById(rootView, id);
      if (episodeFlagView == null) {
        break missingId;
      }

      id = R.id.episode_number_view;
      TextView episodeNumberView = ViewBindings.findChildViewById(rootView, id);
      if (episodeNumberView == null) {
        break missingId;
      }

      id = R.id.play_status_view;
      SVGAImageView playStatusView = ViewBindings.findChildViewById(rootView, id);
      if (playStatusView == null) {
        break missingId;
      }

      // The last required lookup; passing it means every child exists and construction can
      // proceed.
      id = R.id.vSvgaBackground;
      SVGAImageView vSvgaBackground = ViewBindings.findChildViewById(rootView, id);
      if (vSvgaBackground == null) {
        break missingId;
      }

      // The root is cast to ConstraintLayout here, so bind must receive this layout's own root and
      // not a wrapper around it.
      return new VideoDetailEpisodesAdapterItemBinding((ConstraintLayout) rootView,
          downloadStatusView, episodeFlagView, episodeNumberView, playStatusView, vSvgaBackground);
    }
    // id still holds the resource of the lookup that failed, which the message reports by name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
