/*
 * Wraps the video_episodes_adapter_item_4820 layout, whose LinearLayout root holds a border image,
 * a subject image, a subject mark image and a title text. Both inflate overloads inflate the
 * layout without attaching it, add it to the parent only on request, and hand the root to bind.
 * bind finds each child by resource id in a fixed order. It returns an object with final
 * references to all four views, or throws naming the first view it could not find.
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

public final class VideoEpisodesAdapterItem4820Binding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView imgBorder;

  @NonNull
  public final ImageView ivVideoPlayEpisodeSubjectImage;

  @NonNull
  public final ImageView ivVideoPlayEpisodeSubjectMark;

  @NonNull
  public final TextView tvVideoEpisodeSubjectTitleName;

  private VideoEpisodesAdapterItem4820Binding(@NonNull LinearLayout rootView,
      @NonNull ImageView imgBorder, @NonNull ImageView ivVideoPlayEpisodeSubjectImage,
      @NonNull ImageView ivVideoPlayEpisodeSubjectMark,
      @NonNull TextView tvVideoEpisodeSubjectTitleName) {
    this.rootView = rootView;
    this.imgBorder = imgBorder;
    this.ivVideoPlayEpisodeSubjectImage = ivVideoPlayEpisodeSubjectImage;
    this.ivVideoPlayEpisodeSubjectMark = ivVideoPlayEpisodeSubjectMark;
    this.tvVideoEpisodeSubjectTitleName = tvVideoEpisodeSubjectTitleName;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static VideoEpisodesAdapterItem4820Binding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent the root receives no layout params from a container and is attached
    // nowhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static VideoEpisodesAdapterItem4820Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps inflate returning the layout's own root rather than the parent, which
    // bind needs; a non-null parent still supplies layout params for the root.
    View root = inflater.inflate(R.layout.video_episodes_adapter_item_4820, parent, false);
    if (attachToParent) {
      // Reached only when attachToParent is true, and then parent must be non-null or this call
      // throws NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static VideoEpisodesAdapterItem4820Binding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Each step stores its id before searching, so a break leaves id holding the first missing
    // view's id and skips every later lookup. For example, if the subject mark is absent, the
    // border and subject image are found and the message names the mark.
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

      id = R.id.tv_video_episode_subject_title_name;
      TextView tvVideoEpisodeSubjectTitleName = ViewBindings.findChildViewById(rootView, id);
      if (tvVideoEpisodeSubjectTitleName == null) {
        break missingId;
      }

      // The root must be a LinearLayout; any other root type throws ClassCastException here.
      return new VideoEpisodesAdapterItem4820Binding((LinearLayout) rootView, imgBorder,
          ivVideoPlayEpisodeSubjectImage, ivVideoPlayEpisodeSubjectMark,
          tvVideoEpisodeSubjectTitleName);
    }
    // Reached only through a break; getResourceName turns the numeric id into its full package,
    // type and entry name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
