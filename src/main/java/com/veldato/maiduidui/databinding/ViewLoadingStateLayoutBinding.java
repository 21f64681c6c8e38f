/*
 * Binds a layout whose content is inflated straight into a parent supplied by the caller, rather
 * than into a standalone root. inflate requires a parent and lets the inflater attach the new
 * views to it. It then binds against that parent, so getRoot returns the parent itself, and the
 * icon view and the guideline must both be findable under it.
 */
package com.veldato.maiduidui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.veldato.maiduidui.R;
import com.veldato.maiduidui.view.LoadingFrameView;

public final class ViewLoadingStateLayoutBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final LoadingFrameView ivIcon;

  @NonNull
  public final Guideline topGuideLine;

  private ViewLoadingStateLayoutBinding(@NonNull View rootView, @NonNull LoadingFrameView ivIcon,
      @NonNull Guideline topGuideLine) {
    this.rootView = rootView;
    this.ivIcon = ivIcon;
    this.topGuideLine = topGuideLine;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewLoadingStateLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // Rejects null explicitly with the message "parent". The inflation below needs a container to
    // attach to, and bind needs it as the search root.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // The two-argument inflate attaches to parent because a non-null root implies attachToRoot
    // true, so the new views are already children of parent when bind runs.
    inflater.inflate(R.layout.view_loading_state_layout, parent);
    return bind(parent);
  }

  @NonNull
  public static ViewLoadingStateLayoutBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.iv_icon;
      LoadingFrameView ivIcon = ViewBindings.findChildViewById(rootView, id);
      if (ivIcon == null) {
        break missingId;
      }

      id = R.id.top_guide_line;
      Guideline topGuideLine = ViewBindings.findChildViewById(rootView, id);
      if (topGuideLine == null) {
        break missingId;
      }

      // No cast is made: rootView stays typed as View, so any view containing both children is
      // accepted as the root.
      return new ViewLoadingStateLayoutBinding(rootView, ivIcon, topGuideLine);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
