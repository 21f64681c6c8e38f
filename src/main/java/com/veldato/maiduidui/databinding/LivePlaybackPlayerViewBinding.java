/*
 * Holds typed references to the views of the live_playback_player_view layout, rooted in a
 * RelativeLayout, so callers reach the video view, seek bar, time labels, buttons and loading
 * indicator without repeated id lookups. Callers either inflate the layout through one of the
 * inflate overloads, which both end in bind, or pass an already inflated root straight to bind.
 * bind resolves all ten child views in a fixed order and builds the instance only when every one
 * is found. Otherwise it throws, naming the first id it could not find. All references are final
 * and set once in the private constructor.
 */
package com.veldato.maiduidui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.veldato.maiduidui.R;
import com.veldato.maiduidui.videoplayer.VerticalVideoView;

public final class LivePlaybackPlayerViewBinding implements ViewBinding {
  /**
   * Same object that getRoot returns; it is kept private so the root is reached through the
   * ViewBinding interface.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final View bgCover;

  @NonNull
  public final ImageView fullscreenButton;

  @NonNull
  public final ImageView playPauseButton;

  @NonNull
  public final VerticalVideoView playbackVideoView;

  @NonNull
  public final TextView playerDurationView;

  @NonNull
  public final TextView playerProgressView;

  @NonNull
  public final SeekBar playerSeekBarView;

  @NonNull
  public final ImageView shareButton;

  @NonNull
  public final ProgressBar videoLoadingView;

  @NonNull
  public final ImageView videoPlayButton;

  private LivePlaybackPlayerViewBinding(@NonNull RelativeLayout rootView, @NonNull View bgCover,
      @NonNull ImageView fullscreenButton, @NonNull ImageView playPauseButton,
      @NonNull VerticalVideoView playbackVideoView, @NonNull TextView playerDurationView,
      @NonNull TextView playerProgressView, @NonNull SeekBar playerSeekBarView,
      @NonNull ImageView shareButton, @NonNull ProgressBar videoLoadingView,
      @NonNull ImageView videoPlayButton) {
    this.rootView = rootView;
    this.bgCover = bgCover;
    this.fullscreenButton = fullscreenButton;
    this.playPauseButton = playPauseButton;
    this.playbackVideoView = playbackVideoView;
    this.playerDurationView = playerDurationView;
    this.playerProgressView = playerProgressView;
    this.playerSeekBarView = playerSeekBarView;
    this.shareButton = shareButton;
    this.videoLoadingView = videoLoadingView;
    this.videoPlayButton = videoPlayButton;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LivePlaybackPlayerViewBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent, so the root gets no layout params from a container and is not
    // attached anywhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LivePlaybackPlayerViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the inflater can build layout params for the root. Attaching is
    // left false here and done by hand below, so the returned root is the inflated view itself
    // rather than the parent.
    View root = inflater.inflate(R.layout.live_playback_player_view, parent, false);
    // attachToParent true requires a non-null parent, since addView is then called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LivePlaybackPlayerViewBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that a missing view can be reported by name.
    int id;
    // Each failed lookup breaks out of this labeled block, skipping the constructor call and
    // falling through to the error path with id still set to the missing view. Lookups after it
    // are never attempted. For example, if bg_cover is found but fullscreen_button is not, the
    // exception names fullscreen_button.
    missingId: {
      id = R.id.bg_cover;
      View bgCover = ViewBindings.findChildViewById(rootView, id);
      if (bgCover == null) {
        break missingId;
      }

      id = R.id.fullscreen_button;
      ImageView fullscreenButton = ViewBindings.findChildViewById(rootView, id);
      if (fullscreenButton == null) {
        break missingId;
      }

      id = R.id.play_pause_button;
      ImageView playPauseButton = ViewBindings.findChildViewById(rootView, id);
      if (playPauseButton == null) {
        break missingId;
      }

      id = R.id.playback_video_view;
      VerticalVideoView playbackVideoView = ViewBindings.findChildViewById(rootView, id);
      if (playbackVideoView == null) {
        break missingId;
      }

      id = R.id.player_duration_view;
      TextView playerDurationView = ViewBindings.findChildViewById(rootView, id);
      if (playerDurationView == null) {
        break missingId;
      }

      id = R.id.player_progress_view;
      TextView playerProgressView = ViewBindings.findChildViewById(rootView, id);
      if (playerProgressView == null) {
        break missingId;
      }

      id = R.id.player_seek_bar_view;
      SeekBar playerSeekBarView = ViewBindings.findChildViewById(rootView, id);
      if (playerSeekBarView == null) {
        break missingId;
      }

      id = R.id.share_button;
      ImageView shareButton = ViewBindings.findChildViewById(rootView, id);
      if (shareButton == null) {
        break missingId;
      }

      id = R.id.video_loading_view;
      ProgressBar videoLoadingView = ViewBindings.findChildViewById(rootView, id);
      if (videoLoadingView == null) {
        break missingId;
      }

      id = R.id.video_play_button;
      ImageView videoPlayButton = ViewBindings.findChildViewById(rootView, id);
      if (videoPlayButton == null) {
        break missingId;
      }

      // Reached only when all ten lookups succeeded; the cast throws ClassCastException if the
      // given root is not a RelativeLayout.
      return new LivePlaybackPlayerViewBinding((RelativeLayout) rootView, bgCover, fullscreenButton,
          playPauseButton, playbackVideoView, playerDurationView, playerProgressView,
          playerSeekBarView, shareButton, videoLoadingView, videoPlayButton);
    }
    // getResourceName yields the fully qualified name, in package:id/entry form, for the id
    // recorded by the failed lookup.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
