/*
 * Wraps a layout made of a single SVGAImageView, which serves both as the binding's root and as
 * sivGuide. inflate loads the layout, and bind only checks and casts the view it is given.
 */
package com.veldato.maiduidui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.opensource.svgaplayer.SVGAImageView;
import com.veldato.maiduidui.R;

public final class LayoutFollowUpModuleGuideBinding implements ViewBinding {
  @NonNull
  private final SVGAImageView rootView;

  @NonNull
  public final SVGAImageView sivGuide;

  private LayoutFollowUpModuleGuideBinding(@NonNull SVGAImageView rootView,
      @NonNull SVGAImageView sivGuide) {
    this.rootView = rootView;
    this.sivGuide = sivGuide;
  }

  @Override
  @NonNull
  public SVGAImageView getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutFollowUpModuleGuideBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutFollowUpModuleGuideBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.layout_follow_up_module_guide, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutFollowUpModuleGuideBinding bind(@NonNull View rootView) {
    // An explicit check is needed because casting null would succeed and leave both @NonNull
    // fields null.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // This is the same object as the root; a view of another class throws ClassCastException at
    // this cast.
    SVGAImageView sivGuide = (SVGAImageView) rootView;

    return new LayoutFollowUpModuleGuideBinding((SVGAImageView) rootView, sivGuide);
  }
}
