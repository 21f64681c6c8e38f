/*
 * Wraps the video_summary_detail_item layout in final typed fields: a LinearLayout root holding
 * two text views, a play ImageView and a playing label. Both inflate overloads delegate to bind.
 * bind fetches the four children by ID in declaration order and throws on the first one it cannot
 * find, so every field of a returned binding is non-null.
 */
package com.veldato.maiduidui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.veldato.maiduidui.R;

public final class VideoSummaryDetailItemBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView episodeNameView;

  @NonNull
  public final TextView introductionView;

  @NonNull
  public final ImageView ivPlay;

  @NonNull
  public final TextView playingTextview;

  private VideoSummaryDetailItemBinding(@NonNull LinearLayout rootView,
      @NonNull TextView episodeNameView, @NonNull TextView introductionView,
      @NonNull ImageView ivPlay, @NonNull TextView playingTextview) {
    this.rootView = rootView;
    this.episodeNameView = episodeNameView;
    this.introductionView = introductionView;
    this.ivPlay = ivPlay;
    this.playingTextview = playingTextview;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static VideoSummaryDetailItemBinding inflate(@NonNull LayoutInflater inflater) {
    // Leaves the item unattached, with no LayoutParams taken from a parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static VideoSummaryDetailItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The item is inflated against parent so its LayoutParams fit that container, but it is only
    // added on request; attachToParent true needs a non-null parent.
    View root = inflater.inflate(R.layout.video_summary_detail_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static VideoSummaryDetailItemBinding bind(@NonNull View rootView) {
    // Holds the ID currently being looked up, so the code after the block can report which view
    // was absent.
    int id;
    missingId: {
      id = R.id.episode_name_view;
      TextView episodeNameView = ViewBindings.findChildViewById(rootView, id);
      if (episodeNameView == null) {
        break missingId;
      }

      id = R.id.introduction_view;
      TextView introductionView = ViewBindings.findChildViewById(rootView, id);
      if (introductionView == null) {
        break missingId;
      }

      // If both text views exist but iv_play does not, the break leaves id at R.id.iv_play,
      // playing_textview is never searched, and the exception names iv_play.
      id = R.id.iv_play;
      ImageView ivPlay = ViewBindings.findChildViewById(rootView, id);
      if (ivPlay == null) {
        break missingId;
      }

      id = R.id.playing_textview;
      TextView playingTextview = ViewBindings.findChildViewById(rootView, id);
      if (playingTextview == null) {
        break missingId;
      }

      // The cast requires the bound view to be a LinearLayout, otherwise ClassCastException is
      // thrown here.
      return new VideoSummaryDetailItemBinding((LinearLayout) rootView, episodeNameView,
          introductionView, ivPlay, playingTextview);
    }
    // Converts the failed ID to its resource name so the message identifies the view by its layout
    // ID.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
