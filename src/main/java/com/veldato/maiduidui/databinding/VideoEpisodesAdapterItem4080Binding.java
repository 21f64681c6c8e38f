/*
 * Wraps one episode cell from video_episodes_adapter_item_4080: a RelativeLayout root with two
 * animated image views for download and play status, a flag image and an episode number text. The
 * inflate overloads lead to bind, which looks up the four children in a fixed order and returns a
 * binding only when all are found; otherwise it throws, naming the first missing ID.
 */
package com.veldato.maiduidui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.opensource.svgaplayer.SVGAImageView;
import com.veldato.maiduidui.R;

public final class VideoEpisodesAdapterItem4080Binding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final SVGAImageView downloadStatusView;

  @NonNull
  public final ImageView episodeFlagView;

  @NonNull
  public final TextView episodeNumberView;

  @NonNull
  public final SVGAImageView playStatusView;

  private VideoEpisodesAdapterItem4080Binding(@NonNull RelativeLayout rootView,
      @NonNull SVGAImageView downloadStatusView, @NonNull ImageView episodeFlagView,
      @NonNull TextView episodeNumberView, @NonNull SVGAImageView playStatusView) {
    this.rootView = rootView;
    this.downloadStatusView = downloadStatusView;
    this.episodeFlagView = episodeFlagView;
    this.episodeNumberView = episodeNumberView;
    this.playStatusView = playStatusView;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static VideoEpisodesAdapterItem4080Binding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static VideoEpisodesAdapterItem4080Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout parameters at this point; attaching happens through addView
    // below when attachToParent is true, which then requires a non-null parent.
    View root = inflater.inflate(R.layout.video_episodes_adapter_item_4080, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static VideoEpisodesAdapterItem4080Binding bind(@NonNull View rootView) {
    int id;
    // Lookup order is download status, flag, number, play status; each break keeps id on the view
    // just searched for, so the first missing one is reported.
    missingId: {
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
      // Each lookup result is cast to its declared type, so a view with this ID of another type
      // throws ClassCastException instead of the missing-view error.
      SVGAImageView playStatusView = ViewBindings.findChildViewById(rootView, id);
      if (playStatusView == null) {
        break missingId;
      }

      // The root must be a RelativeLayout for this cast to succeed.
      return new VideoEpisodesAdapterItem4080Binding((RelativeLayout) rootView, downloadStatusView,
          episodeFlagView, episodeNumberView, playStatusView);
    }
    // For instance, if only play_status_view is missing, the first three lookups succeed, id stays
    // at R.id.play_status_view, and the message ends with id/play_status_view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
