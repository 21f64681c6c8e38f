/*
 * Binds item_multi_episode_resource_row, whose LinearLayout root carries the same four child IDs
 * and field types as the cover-subject binding: a border image, a resource image, a duration text
 * and a name text. inflate creates the views and calls bind, which finds each child below the
 * root, stops at the first missing one, and otherwise builds an instance whose fields are all
 * non-null.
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

public final class ItemMultiEpisodeResourceRowBinding implements ViewBinding {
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

  private ItemMultiEpisodeResourceRowBinding(@NonNull LinearLayout rootView,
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
  public static ItemMultiEpisodeResourceRowBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as the three-argument form with no parent and no attaching.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemMultiEpisodeResourceRowBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // False is passed so the call returns the layout's own root, not the parent; the addView after
    // it is the only attaching step.
    View root = inflater.inflate(R.layout.item_multi_episode_resource_row, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemMultiEpisodeResourceRowBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing one is reported by its ID.
    int id;
    // Every lookup that returns null leaves this labelled block, skipping construction; id keeps
    // the ID that failed, so if only tv_multi_episode_resource_name is missing, the first three
    // checks pass and that name is reported.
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

      // The root is cast to LinearLayout, so the layout's root must be of that type.
      return new ItemMultiEpisodeResourceRowBinding((LinearLayout) rootView, imgBorder,
          ivMultiEpisodeResourceImage, tvMultiEpisodeResourceDuration, tvMultiEpisodeResourceName);
    }
    // Reached only on a break; the exception carries the readable resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
