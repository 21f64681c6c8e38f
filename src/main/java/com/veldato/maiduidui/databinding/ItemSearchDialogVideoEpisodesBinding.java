/*
 * Gives typed access to the views of the item_search_dialog_video_episodes layout: a subject
 * image, a subject mark image and a subject name text. The inflate overloads create the tree and
 * pass it to bind, and bind can also be called directly on a root that was already inflated. bind
 * looks up the three children in a fixed order and builds the binding only when all of them exist.
 * Otherwise it throws a NullPointerException naming the first child that was not found.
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

public final class ItemSearchDialogVideoEpisodesBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView ivVideoPlayEpisodeSubjectImage;

  @NonNull
  public final ImageView ivVideoPlayEpisodeSubjectMark;

  @NonNull
  public final TextView tvVideoEpisodeSubjectName;

  private ItemSearchDialogVideoEpisodesBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView ivVideoPlayEpisodeSubjectImage,
      @NonNull ImageView ivVideoPlayEpisodeSubjectMark,
      @NonNull TextView tvVideoEpisodeSubjectName) {
    this.rootView = rootView;
    this.ivVideoPlayEpisodeSubjectImage = ivVideoPlayEpisodeSubjectImage;
    this.ivVideoPlayEpisodeSubjectMark = ivVideoPlayEpisodeSubjectMark;
    this.tvVideoEpisodeSubjectName = tvVideoEpisodeSubjectName;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemSearchDialogVideoEpisodesBinding inflate(@NonNull LayoutInflater inflater) {
    // Uses a null parent and no attaching, so the caller decides where the returned root goes.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemSearchDialogVideoEpisodesBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only lets the inflater produce fitting layout parameters. Attaching is done
    // manually below, and calling with true and a null parent throws at addView.
    View root = inflater.inflate(R.layout.item_search_dialog_video_episodes, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemSearchDialogVideoEpisodesBinding bind(@NonNull View rootView) {
    // Looks up each required child in turn; the first missing one is reported by its resource name.
    int id;
    // The check order decides which ID is reported. If both image views are missing, the message
    // names iv_video_play_episode_subject_image, not the mark.
    missingId: {
      id = R.id.iv_video_play_episode_subject_image;
      ImageView ivVideoPlayEpisodeSubjectImage = ViewBindings.findChildViewById(rootView, id);
      if (ivVideoPlayEpisodeSubjectImage == null) {
        break missingId;
      }

      id = R.id.iv_video_play_episode_subject_mark;
      ImageView ivVideoPlayEpisodeSubjectMark = ViewBindings.findChildViewById(rootView, id);
      if (ivVideoPlayEpisodeSubjectMark == null) {
        break missingId;
      }

      id = R.id.tv_video_episode_subject_name;
      TextView tvVideoEpisodeSubjectName = ViewBindings.findChildViewById(rootView, id);
      if (tvVideoEpisodeSubjectName == null) {
        break missingId;
      }

      // The root is cast without a check, so a root that is not a LinearLayout throws
      // ClassCastException here, after all three children were found.
      return new ItemSearchDialogVideoEpisodesBinding((LinearLayout) rootView,
          ivVideoPlayEpisodeSubjectImage, ivVideoPlayEpisodeSubjectMark, tvVideoEpisodeSubjectName);
    }
    // id holds whichever lookup broke out last, and it is converted to its full resource name for
    // the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
