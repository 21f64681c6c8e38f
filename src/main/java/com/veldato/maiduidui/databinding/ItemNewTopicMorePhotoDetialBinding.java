/*
 * Gives typed references to the two required children of the item_new_topic_more_photo_detial
 * layout, a NinePhotoView and a plain View, with its FastRatioLinearLayout root. inflate hands the
 * new root to bind. bind checks gallery and then view_city_line, and throws a NullPointerException
 * naming the first one missing.
 */
package com.veldato.maiduidui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.veldato.maiduidui.R;
import com.veldato.maiduidui.common.view.FastRatioLinearLayout;
import com.veldato.maiduidui.common.view.NinePhotoView;

public final class ItemNewTopicMorePhotoDetialBinding implements ViewBinding {
  @NonNull
  private final FastRatioLinearLayout rootView;

  @NonNull
  public final NinePhotoView gallery;

  @NonNull
  public final View viewCityLine;

  private ItemNewTopicMorePhotoDetialBinding(@NonNull FastRatioLinearLayout rootView,
      @NonNull NinePhotoView gallery, @NonNull View viewCityLine) {
    this.rootView = rootView;
    this.gallery = gallery;
    this.viewCityLine = viewCityLine;
  }

  @Override
  @NonNull
  public FastRatioLinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemNewTopicMorePhotoDetialBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent, so there are no parent layout params and no attachment.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemNewTopicMorePhotoDetialBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflates unattached so the root itself is returned; addView attaches it when asked,
    // which needs a non-null parent.
    View root = inflater.inflate(R.layout.item_new_topic_more_photo_detial, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemNewTopicMorePhotoDetialBinding bind(@NonNull View rootView) {
    int id;
    // id is set before each lookup, so a break leaves it holding the missing view's ID.
    missingId: {
      id = R.id.gallery;
      NinePhotoView gallery = ViewBindings.findChildViewById(rootView, id);
      if (gallery == null) {
        break missingId;
      }

      id = R.id.view_city_line;
      View viewCityLine = ViewBindings.findChildViewById(rootView, id);
      if (viewCityLine == null) {
        break missingId;
      }

      // Casting the root throws ClassCastException unless it is a FastRatioLinearLayout.
      return new ItemNewTopicMorePhotoDetialBinding((FastRatioLinearLayout) rootView, gallery,
          viewCityLine);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
