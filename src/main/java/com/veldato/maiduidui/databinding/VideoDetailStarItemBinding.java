/*
 * Wraps one star entry from video_detail_star_item: a LinearLayout root with a role name, a star
 * name and a round photo view as typed fields. The inflate overloads lead to bind, which looks up
 * the three children by ID in a fixed order and builds the binding only if every one is found.
 */
package com.veldato.maiduidui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.veldato.maiduidui.R;
import com.veldato.maiduidui.common.view.CircleImageView;

public final class VideoDetailStarItemBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView roleNameView;

  @NonNull
  public final TextView starNameView;

  @NonNull
  public final CircleImageView starPhotoView;

  private VideoDetailStarItemBinding(@NonNull LinearLayout rootView,
      @NonNull TextView roleNameView, @NonNull TextView starNameView,
      @NonNull CircleImageView starPhotoView) {
    this.rootView = rootView;
    this.roleNameView = roleNameView;
    this.starNameView = starNameView;
    this.starPhotoView = starPhotoView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static VideoDetailStarItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static VideoDetailStarItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only sets the root's layout parameters here; it is attached by addView below when
    // attachToParent is true, which then needs a non-null parent.
    View root = inflater.inflate(R.layout.video_detail_star_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static VideoDetailStarItemBinding bind(@NonNull View rootView) {
    int id;
    // Each failed lookup breaks out with id still naming that view, so the first missing one in
    // the order role name, star name, photo is the one reported.
    missingId: {
      id = R.id.role_name_view;
      TextView roleNameView = ViewBindings.findChildViewById(rootView, id);
      if (roleNameView == null) {
        break missingId;
      }

      id = R.id.star_name_view;
      TextView starNameView = ViewBindings.findChildViewById(rootView, id);
      if (starNameView == null) {
        break missingId;
      }

      id = R.id.star_photo_view;
      CircleImageView starPhotoView = ViewBindings.findChildViewById(rootView, id);
      if (starPhotoView == null) {
        break missingId;
      }

      // The cast requires the layout's root to be a LinearLayout; another root type throws
      // ClassCastException.
      return new VideoDetailStarItemBinding((LinearLayout) rootView, roleNameView, starNameView,
          starPhotoView);
    }
    // For example, with role_name_view present but star_name_view absent, id holds
    // R.id.star_name_view and the message names that entry as package:id/star_name_view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
