/*
 * Wraps the item_new_topic_voice_detial layout in an object that holds typed references to its
 * root and two child views. Either inflate overload builds the view tree and passes its root to
 * bind, which finds each child by id before calling the private constructor. A missing child ends
 * binding with a NullPointerException naming the absent resource, so a caller gets a complete
 * binding or none.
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

public final class ItemNewTopicVoiceDetialBinding implements ViewBinding {
  @NonNull
  private final FastRatioLinearLayout rootView;

  @NonNull
  public final FlowBottomView layoutBottom;

  @NonNull
  public final View viewCityLine;

  private ItemNewTopicVoiceDetialBinding(@NonNull FastRatioLinearLayout rootView,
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
  public static ItemNewTopicVoiceDetialBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent the root gets no layout params from any container and is returned
    // unattached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemNewTopicVoiceDetialBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed so the inflater can give the root matching layout params, but
    // attachToRoot stays false so that only the addView below attaches it; if attachToParent is
    // true, parent must not be null.
    View root = inflater.inflate(R.layout.item_new_topic_voice_detial, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemNewTopicVoiceDetialBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing one breaks out with its id.
    int id;
    missingId: {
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

      // The layout root must be a FastRatioLinearLayout, or this cast throws a ClassCastException
      // even though both children were found.
      return new ItemNewTopicVoiceDetialBinding((FastRatioLinearLayout) rootView, layoutBottom,
          viewCityLine);
    }
    // If view_city_line is absent, id still holds R.id.view_city_line, so the message ends with
    // that resource's full name in package:type/entry form.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
