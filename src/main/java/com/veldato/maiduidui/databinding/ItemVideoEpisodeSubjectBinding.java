/*
 * Binds the item_video_episode_subject layout to typed fields: a LinearLayout root holding one
 * card, two images and two text views. Both inflate overloads end in bind, and a root that is
 * already inflated can be passed to bind directly. bind confirms that every listed child exists
 * before it calls the constructor, so an instance never holds a null view. A missing child raises
 * NullPointerException naming that child's id instead. Callers then read the public final fields
 * and take getRoot() to add the row to a container when they did not attach it during inflation.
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
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.veldato.maiduidui.R;

public final class ItemVideoEpisodeSubjectBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final CardView cvVideoPlayEpisodeSubjectImage;

  @NonNull
  public final ImageView ivVideoPlayEpisodeSubjectImage;

  @NonNull
  public final ImageView ivVideoPlayEpisodeSubjectMark;

  @NonNull
  public final TextView tvVideoEpisodeSubjectName;

  @NonNull
  public final TextView tvVideoPlayEpisodeSubjectEpisode;

  /**
   * The constructor is private, so instances come only from bind, which has already checked each
   * argument against null.
   */
  private ItemVideoEpisodeSubjectBinding(@NonNull LinearLayout rootView,
      @NonNull CardView cvVideoPlayEpisodeSubjectImage,
      @NonNull ImageView ivVideoPlayEpisodeSubjectImage,
      @NonNull ImageView ivVideoPlayEpisodeSubjectMark,
      @NonNull TextView tvVideoEpisodeSubjectName,
      @NonNull TextView tvVideoPlayEpisodeSubjectEpisode) {
    this.rootView = rootView;
    this.cvVideoPlayEpisodeSubjectImage = cvVideoPlayEpisodeSubjectImage;
    this.ivVideoPlayEpisodeSubjectImage = ivVideoPlayEpisodeSubjectImage;
    this.ivVideoPlayEpisodeSubjectMark = ivVideoPlayEpisodeSubjectMark;
    this.tvVideoEpisodeSubjectName = tvVideoEpisodeSubjectName;
    this.tvVideoPlayEpisodeSubjectEpisode = tvVideoPlayEpisodeSubjectEpisode;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemVideoEpisodeSubjectBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes no parent, so the root gets no layout params from a container until the caller adds
    // it to one.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemVideoEpisodeSubjectBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is always told not to attach, and the add is done by hand below. Passing the
    // parent still lets the inflater build the root's layout params for that parent's type.
    View root = inflater.inflate(R.layout.item_video_episode_subject, parent, false);
    if (attachToParent) {
      // attachToParent true needs a non-null parent; the one-argument overload always passes
      // false.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemVideoEpisodeSubjectBinding bind(@NonNull View rootView) {
    // Look up each required child; the first missing one is reported by its resource name.
    int id;
    missingId: {
      id = R.id.cv_video_play_episode_subject_image;
      CardView cvVideoPlayEpisodeSubjectImage = ViewBindings.findChildViewById(rootView, id);
      if (cvVideoPlayEpisodeSubjectImage == null) {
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

      id = R.id.tv_video_play_episode_subject_episode;
      TextView tvVideoPlayEpisodeSubjectEpisode = ViewBindings.findChildViewById(rootView, id);
      if (tvVideoPlayEpisodeSubjectEpisode == null) {
        break missingId;
      }

      return new ItemVideoEpisodeSubjectBinding((LinearLayout) rootView,
          cvVideoPlayEpisodeSubjectImage, ivVideoPlayEpisodeSubjectImage,
          ivVideoPlayEpisodeSubjectMark, tvVideoEpisodeSubjectName, tvVideoPlayEpisodeSubjectEpisode);
    }
    // id still holds the lookup that failed. For example, if only the mark image is absent, the
    // card, the cover image and nothing else succeed first, and the resource name of
    // iv_video_play_episode_subject_mark goes into the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
