/*
 * Binds the item_video_episode_cover_subject layout, a LinearLayout root with three ImageViews and
 * one TextView. inflate creates the tree, optionally adds it to a parent, and passes it to bind.
 * bind finds each child by ID and fails fast on the first one absent, so the four public fields
 * are always set on a constructed instance.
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

public final class ItemVideoEpisodeCoverSubjectBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView imgBorder;

  @NonNull
  public final ImageView ivVideoPlayEpisodeSubjectImage;

  @NonNull
  public final ImageView ivVideoPlayEpisodeSubjectMark;

  @NonNull
  public final TextView tvVideoEpisodeSubjectName;

  private ItemVideoEpisodeCoverSubjectBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView imgBorder, @NonNull ImageView ivVideoPlayEpisodeSubjectImage,
      @NonNull ImageView ivVideoPlayEpisodeSubjectMark,
      @NonNull TextView tvVideoEpisodeSubjectName) {
    this.rootView = rootView;
    this.imgBorder = imgBorder;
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
  public static ItemVideoEpisodeCoverSubjectBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemVideoEpisodeCoverSubjectBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the inflated root gets matching layout params; attaching stays
    // under the caller's flag, and a true flag with a null parent throws when addView is called.
    View root = inflater.inflate(R.layout.item_video_episode_cover_subject, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemVideoEpisodeCoverSubjectBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.img_border;
      ImageView imgBorder = ViewBindings.findChildViewById(rootView, id);
      if (imgBorder == null) {
        break missingId;
      }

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

      return new ItemVideoEpisodeCoverSubjectBinding((LinearLayout) rootView, imgBorder,
          ivVideoPlayEpisodeSubjectImage, ivVideoPlayEpisodeSubjectMark, tvVideoEpisodeSubjectName);
    }
    // Runs only after a break; a root that is not a LinearLayout is caught instead at the cast
    // inside the block, as a ClassCastException.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
