/*
 * Binds the item_episode_select layout, a LinearLayout holding three VodItemView children kept as
 * left, middle and right fields. bind looks them up by id in that order and throws a
 * NullPointerException naming the first id not found; the inflate overloads create the tree and
 * pass it to bind.
 */
package com.veldato.maiduidui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.veldato.maiduidui.R;
import com.veldato.maiduidui.view.VodItemView;

public final class ItemEpisodeSelectBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final VodItemView leftVideoLayout;

  @NonNull
  public final VodItemView middleVideoLayout;

  @NonNull
  public final VodItemView rightVideoLayout;

  private ItemEpisodeSelectBinding(@NonNull LinearLayout rootView,
      @NonNull VodItemView leftVideoLayout, @NonNull VodItemView middleVideoLayout,
      @NonNull VodItemView rightVideoLayout) {
    this.rootView = rootView;
    this.leftVideoLayout = leftVideoLayout;
    this.middleVideoLayout = middleVideoLayout;
    this.rightVideoLayout = rightVideoLayout;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemEpisodeSelectBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemEpisodeSelectBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent is passed for layout params only; when attachToParent is true it must be non-null,
    // otherwise addView throws NullPointerException.
    View root = inflater.inflate(R.layout.item_episode_select, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemEpisodeSelectBinding bind(@NonNull View rootView) {
    int id;
    // The break leaves id pointing at the failed lookup; for example, if middle_video_layout is
    // absent, the left view was found, the right one is never searched, and the message names
    // middle_video_layout.
    missingId: {
      id = R.id.left_video_layout;
      VodItemView leftVideoLayout = ViewBindings.findChildViewById(rootView, id);
      if (leftVideoLayout == null) {
        break missingId;
      }

      id = R.id.middle_video_layout;
      VodItemView middleVideoLayout = ViewBindings.findChildViewById(rootView, id);
      if (middleVideoLayout == null) {
        break missingId;
      }

      id = R.id.right_video_layout;
      VodItemView rightVideoLayout = ViewBindings.findChildViewById(rootView, id);
      if (rightVideoLayout == null) {
        break missingId;
      }

      // All three views are non-null here; a root that is not a LinearLayout throws
      // ClassCastException at this cast.
      return new ItemEpisodeSelectBinding((LinearLayout) rootView, leftVideoLayout,
          middleVideoLayout, rightVideoLayout);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
