/*
 * Binds the item_new_topic_big_face_detial layout, whose root is a FastRatioLinearLayout, to typed
 * references for a FlowBottomView, a ListGifImageView and one plain View. inflate creates the tree
 * and delegates to bind. bind resolves the three ids in a fixed order and throws on the first one
 * missing, so an instance only exists when all three children were found.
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
import com.veldato.maiduidui.common.view.ListGifImageView;
import com.veldato.maiduidui.view.FlowBottomView;

public final class ItemNewTopicBigFaceDetialBinding implements ViewBinding {
  @NonNull
  private final FastRatioLinearLayout rootView;

  @NonNull
  public final FlowBottomView layoutBottom;

  @NonNull
  public final ListGifImageView listGifImageView;

  @NonNull
  public final View viewCityLine;

  private ItemNewTopicBigFaceDetialBinding(@NonNull FastRatioLinearLayout rootView,
      @NonNull FlowBottomView layoutBottom, @NonNull ListGifImageView listGifImageView,
      @NonNull View viewCityLine) {
    this.rootView = rootView;
    this.layoutBottom = layoutBottom;
    this.listGifImageView = listGifImageView;
    this.viewCityLine = viewCityLine;
  }

  @Override
  @NonNull
  public FastRatioLinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemNewTopicBigFaceDetialBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemNewTopicBigFaceDetialBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_new_topic_big_face_detial, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemNewTopicBigFaceDetialBinding bind(@NonNull View rootView) {
    // Keeps the id being looked up so a missing view can be reported by name.
    int id;
    // Lookups run layout_bottom, then list_gif_image_view, then view_city_line, and only the first
    // absent one is reported. For example, if layout_bottom is found but the GIF view is not, id
    // is left at R.id.list_gif_image_view and the exception names it.
    missingId: {
      id = R.id.layout_bottom;
      FlowBottomView layoutBottom = ViewBindings.findChildViewById(rootView, id);
      if (layoutBottom == null) {
        break missingId;
      }

      id = R.id.list_gif_image_view;
      ListGifImageView listGifImageView = ViewBindings.findChildViewById(rootView, id);
      if (listGifImageView == null) {
        break missingId;
      }

      // Typed as plain View, so any widget with this id is accepted.
      id = R.id.view_city_line;
      View viewCityLine = ViewBindings.findChildViewById(rootView, id);
      if (viewCityLine == null) {
        break missingId;
      }

      // The root is cast only here, after every child lookup. A root of another class therefore
      // throws ClassCastException even though all three children were found.
      return new ItemNewTopicBigFaceDetialBinding((FastRatioLinearLayout) rootView, layoutBottom,
          listGifImageView, viewCityLine);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
