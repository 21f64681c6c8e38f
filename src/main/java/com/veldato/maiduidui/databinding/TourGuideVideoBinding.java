/*
 * Gives typed access to the root LinearLayout of the tour_guide_video layout and nothing else;
 * both inflate overloads funnel into bind, which only checks and casts that root.
 */
package com.veldato.maiduidui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.veldato.maiduidui.R;

public final class TourGuideVideoBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  private TourGuideVideoBinding(@NonNull LinearLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static TourGuideVideoBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TourGuideVideoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent here only lets the inflater derive layout params. The false flag defers
    // attaching to the addView call, which throws if attachToParent is true and parent is null.
    View root = inflater.inflate(R.layout.tour_guide_video, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TourGuideVideoBinding bind(@NonNull View rootView) {
    // The only check in bind: a null root gives a NullPointerException with the message rootView,
    // and a root of another type gives a ClassCastException on the next line.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    return new TourGuideVideoBinding((LinearLayout) rootView);
  }
}
