/*
 * Binds the item_video_play_like_ad layout, a LinearLayout root, to two image views and two text
 * views. Either inflate overload inflates the layout, optionally adds it to the parent, and calls
 * bind. bind finds the four children in a fixed order and builds the instance only if all are
 * present. Otherwise it throws NullPointerException with the resource name of the first one
 * missing.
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

public final class ItemVideoPlayLikeAdBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView ivVideoPlayLikeAdImage;

  @NonNull
  public final ImageView ivVideoPlayLikeAdMark;

  @NonNull
  public final TextView tvVideoPlayLikeAdEpisode;

  @NonNull
  public final TextView tvVideoPlayLikeAdName;

  /**
   * The constructor is called only from bind, once every argument has passed its null check, so
   * all four public fields are non-null.
   */
  private ItemVideoPlayLikeAdBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView ivVideoPlayLikeAdImage, @NonNull ImageView ivVideoPlayLikeAdMark,
      @NonNull TextView tvVideoPlayLikeAdEpisode, @NonNull TextView tvVideoPlayLikeAdName) {
    this.rootView = rootView;
    this.ivVideoPlayLikeAdImage = ivVideoPlayLikeAdImage;
    this.ivVideoPlayLikeAdMark = ivVideoPlayLikeAdMark;
    this.tvVideoPlayLikeAdEpisode = tvVideoPlayLikeAdEpisode;
    this.tvVideoPlayLikeAdName = tvVideoPlayLikeAdName;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemVideoPlayLikeAdBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemVideoPlayLikeAdBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is never asked to attach the view; the parent only shapes the root's layout
    // params. Attaching, when requested, is the manual addView below, which needs a non-null
    // parent.
    View root = inflater.inflate(R.layout.item_video_play_like_ad, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemVideoPlayLikeAdBinding bind(@NonNull View rootView) {
    // Look up each required child; the first missing one is reported by its resource name.
    int id;
    // The lookups run image, mark, episode and then name. For example, if both text views were
    // missing, the episode text would be named, since its check comes first.
    missingId: {
      id = R.id.iv_video_play_like_ad_image;
      ImageView ivVideoPlayLikeAdImage = ViewBindings.findChildViewById(rootView, id);
      if (ivVideoPlayLikeAdImage == null) {
        break missingId;
      }

      id = R.id.iv_video_play_like_ad_mark;
      ImageView ivVideoPlayLikeAdMark = ViewBindings.findChildViewById(rootView, id);
      if (ivVideoPlayLikeAdMark == null) {
        break missingId;
      }

      id = R.id.tv_video_play_like_ad_episode;
      TextView tvVideoPlayLikeAdEpisode = ViewBindings.findChildViewById(rootView, id);
      if (tvVideoPlayLikeAdEpisode == null) {
        break missingId;
      }

      id = R.id.tv_video_play_like_ad_name;
      TextView tvVideoPlayLikeAdName = ViewBindings.findChildViewById(rootView, id);
      if (tvVideoPlayLikeAdName == null) {
        break missingId;
      }

      return new ItemVideoPlayLikeAdBinding((LinearLayout) rootView, ivVideoPlayLikeAdImage,
          ivVideoPlayLikeAdMark, tvVideoPlayLikeAdEpisode, tvVideoPlayLikeAdName);
    }
    // id holds the failed lookup because every break happens right after the assignment for that
    // child.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
