/*
 * Gives typed references to the three required children of the item_new_topic_one_photo_detial
 * layout, a PostImageView, a FlowBottomView and a plain View, alongside its FastRatioLinearLayout
 * root. inflate hands the new root to bind, which checks img, layout_bottom and view_city_line in
 * that order. bind throws a NullPointerException naming the first one missing; otherwise the
 * private constructor stores all three with the root.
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
import com.veldato.maiduidui.common.view.PostImageView;
import com.veldato.maiduidui.view.FlowBottomView;

public final class ItemNewTopicOnePhotoDetialBinding implements ViewBinding {
  @NonNull
  private final FastRatioLinearLayout rootView;

  @NonNull
  public final PostImageView img;

  @NonNull
  public final FlowBottomView layoutBottom;

  @NonNull
  public final View viewCityLine;

  private ItemNewTopicOnePhotoDetialBinding(@NonNull FastRatioLinearLayout rootView,
      @NonNull PostImageView img, @NonNull FlowBottomView layoutBottom,
      @NonNull View viewCityLine) {
    this.rootView = rootView;
    this.img = img;
    this.layoutBottom = layoutBottom;
    this.viewCityLine = viewCityLine;
  }

  @Override
  @NonNull
  public FastRatioLinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemNewTopicOnePhotoDetialBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent, so there are no parent layout params and no attachment.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemNewTopicOnePhotoDetialBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated unattached so the root view itself reaches bind; addView then attaches it, and
    // needs a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.item_new_topic_one_photo_detial, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemNewTopicOnePhotoDetialBinding bind(@NonNull View rootView) {
    int id;
    // Because id is set before each search, breaking out after a null keeps the missing view's ID
    // for the message below.
    missingId: {
      id = R.id.img;
      PostImageView img = ViewBindings.findChildViewById(rootView, id);
      if (img == null) {
        break missingId;
      }

      id = R.id.layout_bottom;
      FlowBottomView layoutBottom = ViewBindings.findChildViewById(rootView, id);
      if (layoutBottom == null) {
        break missingId;
      }

      id = R.id.view_city_line;
      View viewCityLine = ViewBindings.findChildViewById(rootView, id);
      if (viewCityLine == null) {
        break missingId;
      }

      // Throws ClassCastException here if the root is not a FastRatioLinearLayout.
      return new ItemNewTopicOnePhotoDetialBinding((FastRatioLinearLayout) rootView, img,
          layoutBottom, viewCityLine);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
