/*
 * Binds the module_item_video_vertical layout: a LinearLayout root holding three VodItemView slots
 * named left, middle and right. inflate builds the tree and calls bind. bind looks up the three
 * slots by id in that order and constructs the binding only when all are found. The first absent
 * id ends the search and is named in a NullPointerException.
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

public final class ModuleItemVideoVerticalBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final VodItemView leftVideoLayout;

  @NonNull
  public final VodItemView middleVideoLayout;

  @NonNull
  public final VodItemView rightVideoLayout;

  private ModuleItemVideoVerticalBinding(@NonNull LinearLayout rootView,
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
  public static ModuleItemVideoVerticalBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ModuleItemVideoVerticalBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attachToRoot false keeps the parent's layout params and avoids adding
    // the view twice when attachToParent is true.
    View root = inflater.inflate(R.layout.module_item_video_vertical, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ModuleItemVideoVerticalBinding bind(@NonNull View rootView) {
    // Each lookup records its id so the error can name the first missing view.
    int id;
    // id is assigned before each lookup, so after a break it names the slot that failed. If
    // middle_video_layout is missing, the left lookup passes, id holds R.id.middle_video_layout,
    // and the right slot is never looked up.
    missingId: {
      id = R.id.left_video_layout;
      VodItemView leftVideoLayout = (VodItemView) ViewBindings.findChildViewById(rootView, id);
      if (leftVideoLayout == null) {
        break missingId;
      }

      id = R.id.middle_video_layout;
      VodItemView middleVideoLayout = (VodItemView) ViewBindings.findChildViewById(rootView, id);
      if (middleVideoLayout == null) {
        break missingId;
      }

      id = R.id.right_video_layout;
      VodItemView rightVideoLayout = (VodItemView) ViewBindings.findChildViewById(rootView, id);
      if (rightVideoLayout == null) {
        break missingId;
      }

      // The root is cast to LinearLayout only here, after all three slots are found, so a wrong
      // root type shows up as ClassCastException rather than the missing-view error.
      return new ModuleItemVideoVerticalBinding((LinearLayout) rootView, leftVideoLayout,
          middleVideoLayout, rightVideoLayout);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
