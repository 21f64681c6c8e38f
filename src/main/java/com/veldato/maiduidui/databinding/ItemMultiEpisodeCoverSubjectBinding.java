/*
 * Binds item_multi_episode_cover_subject, a LinearLayout item with a border image, a resource
 * image and two texts for duration and name. inflate builds the tree and passes the root to bind,
 * which requires all four children and reports the first absent one by resource name. The private
 * constructor only stores the references, so any instance has every field set.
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

public final class ItemMultiEpisodeCoverSubjectBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView imgBorder;

  @NonNull
  public final ImageView ivMultiEpisodeResourceImage;

  @NonNull
  public final TextView tvMultiEpisodeResourceDuration;

  @NonNull
  public final TextView tvMultiEpisodeResourceName;

  private ItemMultiEpisodeCoverSubjectBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView imgBorder, @NonNull ImageView ivMultiEpisodeResourceImage,
      @NonNull TextView tvMultiEpisodeResourceDuration,
      @NonNull TextView tvMultiEpisodeResourceName) {
    this.rootView = rootView;
    this.imgBorder = imgBorder;
    this.ivMultiEpisodeResourceImage = ivMultiEpisodeResourceImage;
    this.tvMultiEpisodeResourceDuration = tvMultiEpisodeResourceDuration;
    this.tvMultiEpisodeResourceName = tvMultiEpisodeResourceName;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemMultiEpisodeCoverSubjectBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemMultiEpisodeCoverSubjectBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so that bind receives the inflated LinearLayout rather than the
    // parent.
    View root = inflater.inflate(R.layout.item_multi_episode_cover_subject, parent, false);
    // When true, parent must be non-null because addView is called on it without a check.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemMultiEpisodeCoverSubjectBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing one is reported by its ID.
    int id;
    // The four IDs are tried in field order; for instance, with img_border present and
    // iv_multi_episode_resource_image absent, control breaks out with id set to that image's ID.
    missingId: {
      id = R.id.img_border;
      ImageView imgBorder = ViewBindings.findChildViewById(rootView, id);
      if (imgBorder == null) {
        break missingId;
      }

      id = R.id.iv_multi_episode_resource_image;
      ImageView ivMultiEpisodeResourceImage = ViewBindings.findChildViewById(rootView, id);
      if (ivMultiEpisodeResourceImage == null) {
        break missingId;
      }

      id = R.id.tv_multi_episode_resource_duration;
      TextView tvMultiEpisodeResourceDuration = ViewBindings.findChildViewById(rootView, id);
      if (tvMultiEpisodeResourceDuration == null) {
        break missingId;
      }

      id = R.id.tv_multi_episode_resource_name;
      TextView tvMultiEpisodeResourceName = ViewBindings.findChildViewById(rootView, id);
      if (tvMultiEpisodeResourceName == null) {
        break missingId;
      }

      // Casting requires a LinearLayout root; a different root type throws ClassCastException.
      return new ItemMultiEpisodeCoverSubjectBinding((LinearLayout) rootView, imgBorder,
          ivMultiEpisodeResourceImage, tvMultiEpisodeResourceDuration, tvMultiEpisodeResourceName);
    }
    // The resource name, of the form package:id/entry, replaces the raw integer ID in the
    // exception text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
