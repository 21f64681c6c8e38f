/*
 * Wraps the LinearLayout root of pop_window_blind_box_desc together with its single required
 * TextView. Both inflate overloads pass the root to bind, and bind throws a NullPointerException
 * naming box_desc_view when that child is absent.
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

public final class PopWindowBlindBoxDescBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView boxDescView;

  /**
   * The constructor is private, so only bind creates instances, and it does so only after
   * boxDescView has been found.
   */
  private PopWindowBlindBoxDescBinding(@NonNull LinearLayout rootView,
      @NonNull TextView boxDescView) {
    this.rootView = rootView;
    this.boxDescView = boxDescView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PopWindowBlindBoxDescBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PopWindowBlindBoxDescBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so that bind gets the layout's root; any attach to the parent
    // happens just below.
    View root = inflater.inflate(R.layout.pop_window_blind_box_desc, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PopWindowBlindBoxDescBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.box_desc_view;
      TextView boxDescView = ViewBindings.findChildViewById(rootView, id);
      if (boxDescView == null) {
        break missingId;
      }

      // This cast throws ClassCastException if the root view passed in is not a LinearLayout.
      return new PopWindowBlindBoxDescBinding((LinearLayout) rootView, boxDescView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
