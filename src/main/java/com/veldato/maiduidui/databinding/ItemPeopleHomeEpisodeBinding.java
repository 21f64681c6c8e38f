/*
 * Gives typed access to the image and title views of item_people_home_episode, whose root is a
 * LinearLayout. Inflation always goes through bind. bind returns a binding only if both children
 * are found, and otherwise throws a NullPointerException naming the missing ID.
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
import com.veldato.maiduidui.common.view.RatioImageView;

public final class ItemPeopleHomeEpisodeBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RatioImageView videoImageview;

  @NonNull
  public final TextView videoTitleView;

  private ItemPeopleHomeEpisodeBinding(@NonNull LinearLayout rootView,
      @NonNull RatioImageView videoImageview, @NonNull TextView videoTitleView) {
    this.rootView = rootView;
    this.videoImageview = videoImageview;
    this.videoTitleView = videoTitleView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemPeopleHomeEpisodeBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root comes back detached and without container-derived layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemPeopleHomeEpisodeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attachment is deferred to addView below, which requires parent to be non-null when
    // attachToParent is true.
    View root = inflater.inflate(R.layout.item_people_home_episode, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemPeopleHomeEpisodeBinding bind(@NonNull View rootView) {
    // Remembers the ID being looked up so a missing view can be named.
    int id;
    // If both views are absent, only video_imageview is named, because it is looked up first and
    // the break skips the second search.
    missingId: {
      id = R.id.video_imageview;
      RatioImageView videoImageview = ViewBindings.findChildViewById(rootView, id);
      if (videoImageview == null) {
        break missingId;
      }

      id = R.id.video_title_view;
      TextView videoTitleView = ViewBindings.findChildViewById(rootView, id);
      if (videoTitleView == null) {
        break missingId;
      }

      // The root is cast to LinearLayout only after both lookups succeed; a different root type
      // throws ClassCastException here.
      return new ItemPeopleHomeEpisodeBinding((LinearLayout) rootView, videoImageview,
          videoTitleView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
