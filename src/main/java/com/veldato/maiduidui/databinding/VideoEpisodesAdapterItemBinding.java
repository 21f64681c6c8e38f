/*
 * Wraps the video_episodes_adapter_item layout, whose ConstraintLayout root holds a download
 * status image, an episode flag image, an episode number text and a RelativeLayout around the
 * number. Inflation never attaches during inflate, adds the root to the parent only when asked,
 * then calls bind. bind resolves the four children by id in declaration order and throws on the
 * first absent one.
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
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.veldato.maiduidui.R;

public final class VideoEpisodesAdapterItemBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView downloadStatusView;

  @NonNull
  public final ImageView episodeFlagView;

  @NonNull
  public final TextView episodeNumberView;

  @NonNull
  public final RelativeLayout layoutNumberView;

  private VideoEpisodesAdapterItemBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView downloadStatusView, @NonNull ImageView episodeFlagView,
      @NonNull TextView episodeNumberView, @NonNull RelativeLayout layoutNumberView) {
    this.rootView = rootView;
    this.downloadStatusView = downloadStatusView;
    this.episodeFlagView = episodeFlagView;
    this.episodeNumberView = episodeNumberView;
    this.layoutNumberView = layoutNumberView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static VideoEpisodesAdapterItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static VideoEpisodesAdapterItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with false returns the layout root itself, which is what bind expects; the parent
    // only lends layout params.
    View root = inflater.inflate(R.layout.video_episodes_adapter_item, parent, false);
    if (attachToParent) {
      // Requires a non-null parent whenever attachToParent is true, otherwise addView is called on
      // null.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static VideoEpisodesAdapterItemBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // id is rewritten before every lookup, so after a break it still names the view that failed;
    // later lookups never run.
    missingId: {
      id = R.id.download_status_view;
      ImageView downloadStatusView = ViewBindings.findChildViewById(rootView, id);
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

      // The generic lookup result is assigned to a RelativeLayout, so a view with this id of
      // another type fails with ClassCastException rather than returning null.
      id = R.id.layout_number_view;
      RelativeLayout layoutNumberView = ViewBindings.findChildViewById(rootView, id);
      if (layoutNumberView == null) {
        break missingId;
      }

      // The root must be a ConstraintLayout or this cast throws ClassCastException.
      return new VideoEpisodesAdapterItemBinding((ConstraintLayout) rootView, downloadStatusView,
          episodeFlagView, episodeNumberView, layoutNumberView);
    }
    // Only a break reaches this point; the message carries the readable resource name of the
    // missing id.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
