/*
 * Binds the detail variant of the topic text item, whose root is a FastRatioLinearLayout, and
 * exposes the FlowBottomView with ID layout_bottom and the view with ID view_city_line. inflate
 * builds the tree detached, optionally adds it to the parent, then hands the root to bind. bind
 * checks both children before building the binding.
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
import com.veldato.maiduidui.view.FlowBottomView;

public final class ItemNewTopicTextDetialBinding implements ViewBinding {
  @NonNull
  private final FastRatioLinearLayout rootView;

  @NonNull
  public final FlowBottomView layoutBottom;

  @NonNull
  public final View viewCityLine;

  private ItemNewTopicTextDetialBinding(@NonNull FastRatioLinearLayout rootView,
      @NonNull FlowBottomView layoutBottom, @NonNull View viewCityLine) {
    this.rootView = rootView;
    this.layoutBottom = layoutBottom;
    this.viewCityLine = viewCityLine;
  }

  @Override
  @NonNull
  public FastRatioLinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemNewTopicTextDetialBinding inflate(@NonNull LayoutInflater inflater) {
    // This form never attaches anything, so the returned root has no parent until the caller adds
    // it.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemNewTopicTextDetialBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with false lets the parent's LayoutParams type apply to root without adding
    // it. If attachToParent is true, parent must be non-null or the addView call throws
    // NullPointerException.
    View root = inflater.inflate(R.layout.item_new_topic_text_detial, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemNewTopicTextDetialBinding bind(@NonNull View rootView) {
    // Breaks out with the ID of the first missing view.
    int id;
    missingId: {
      // layout_bottom is checked before view_city_line, so if both are missing the exception names
      // layout_bottom.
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

      // getRoot exposes the concrete FastRatioLinearLayout type, so this cast throws
      // ClassCastException for any other root class, even when both children were found.
      return new ItemNewTopicTextDetialBinding((FastRatioLinearLayout) rootView, layoutBottom,
          viewCityLine);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
