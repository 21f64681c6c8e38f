/*
 * Wraps the view_video_top_on_flow_banner_ad layout, a FrameLayout root holding an
 * InfoFlowAdGroupFullLayout and an end line view. Both inflate overloads lead to bind, which
 * requires both children and throws, naming the first one not found.
 */
package com.veldato.maiduidui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.veldato.maiduidui.R;
import com.veldato.maiduidui.view.InfoFlowAdGroupFullLayout;

public final class ViewVideoTopOnFlowBannerAdBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final InfoFlowAdGroupFullLayout layoutAdGroupFull;

  @NonNull
  public final View lineEnd;

  private ViewVideoTopOnFlowBannerAdBinding(@NonNull FrameLayout rootView,
      @NonNull InfoFlowAdGroupFullLayout layoutAdGroupFull, @NonNull View lineEnd) {
    this.rootView = rootView;
    this.layoutAdGroupFull = layoutAdGroupFull;
    this.lineEnd = lineEnd;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewVideoTopOnFlowBannerAdBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewVideoTopOnFlowBannerAdBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Returns the layout root rather than parent because attaching is deferred to the next step,
    // which needs a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.view_video_top_on_flow_banner_ad, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewVideoTopOnFlowBannerAdBinding bind(@NonNull View rootView) {
    // Set before each lookup so the error message below can name whichever child is absent, for
    // example line_end when only the line is missing.
    int id;
    missingId: {
      id = R.id.layout_ad_group_full;
      InfoFlowAdGroupFullLayout layoutAdGroupFull = ViewBindings.findChildViewById(rootView, id);
      if (layoutAdGroupFull == null) {
        break missingId;
      }

      id = R.id.line_end;
      View lineEnd = ViewBindings.findChildViewById(rootView, id);
      if (lineEnd == null) {
        break missingId;
      }

      // Reached only when both children exist. The root cast then throws ClassCastException if the
      // layout root is not a FrameLayout.
      return new ViewVideoTopOnFlowBannerAdBinding((FrameLayout) rootView, layoutAdGroupFull,
          lineEnd);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
