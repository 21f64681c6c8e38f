/*
 * Binds the FrameLayout root from view_live_fans_num to its two children, an SVGAImageView
 * background and a TextView title. inflate creates the tree and passes the root to bind. bind
 * checks the children by id, in that order, and throws if either is absent, so every field of a
 * returned binding is non-null.
 */
package com.veldato.maiduidui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.opensource.svgaplayer.SVGAImageView;
import com.veldato.maiduidui.R;

public final class ViewLiveFansNumBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final SVGAImageView imgFanNumBgView;

  @NonNull
  public final TextView textFansTitle;

  private ViewLiveFansNumBinding(@NonNull FrameLayout rootView,
      @NonNull SVGAImageView imgFanNumBgView, @NonNull TextView textFansTitle) {
    this.rootView = rootView;
    this.imgFanNumBgView = imgFanNumBgView;
    this.textFansTitle = textFansTitle;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewLiveFansNumBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewLiveFansNumBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only for layout params; attaching happens through addView below. That
    // call needs a non-null parent whenever attachToParent is true.
    View root = inflater.inflate(R.layout.view_live_fans_num, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewLiveFansNumBinding bind(@NonNull View rootView) {
    // Reports the id of the first required view that is missing.
    int id;
    // Each lookup first stores its id, so a break on null leaves the missing id in place. If both
    // views are found, the method returns before the throw.
    missingId: {
      id = R.id.img_fan_num_bg_view;
      SVGAImageView imgFanNumBgView = ViewBindings.findChildViewById(rootView, id);
      if (imgFanNumBgView == null) {
        break missingId;
      }

      id = R.id.text_fans_title;
      TextView textFansTitle = ViewBindings.findChildViewById(rootView, id);
      if (textFansTitle == null) {
        break missingId;
      }

      // The cast fails with a ClassCastException if the root view given to bind is not a
      // FrameLayout.
      return new ViewLiveFansNumBinding((FrameLayout) rootView, imgFanNumBgView, textFansTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
