/*
 * Binds a floating ad layout whose FrameLayout root also serves as flXAd and which holds one
 * SVGAImageView. inflate builds the view, attaches it if asked, and bind casts the root and finds
 * the animation view by ID, throwing with that ID's name if it is absent.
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

import com.opensource.svgaplayer.SVGAImageView;
import com.veldato.maiduidui.R;

public final class LayoutXAdFloatBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  /**
   * Same object as rootView; bind assigns the root here instead of looking it up.
   */
  @NonNull
  public final FrameLayout flXAd;

  @NonNull
  public final SVGAImageView svgaX;

  private LayoutXAdFloatBinding(@NonNull FrameLayout rootView, @NonNull FrameLayout flXAd,
      @NonNull SVGAImageView svgaX) {
    this.rootView = rootView;
    this.flXAd = flXAd;
    this.svgaX = svgaX;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutXAdFloatBinding inflate(@NonNull LayoutInflater inflater) {
    // Returns a detached view, with no parent to generate LayoutParams.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutXAdFloatBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.layout_x_ad_float, parent, false);
    if (attachToParent) {
      // Needs a non-null parent when attachToParent is true, or addView throws
      // NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutXAdFloatBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // Casts before the lookup; a root that is not a FrameLayout throws ClassCastException rather
      // than the missing-view error.
      FrameLayout flXAd = (FrameLayout) rootView;

      id = R.id.svga_x;
      SVGAImageView svgaX = (SVGAImageView) ViewBindings.findChildViewById(rootView, id);
      if (svgaX == null) {
        break missingId;
      }

      // rootView and flXAd receive the same object.
      return new LayoutXAdFloatBinding((FrameLayout) rootView, flXAd, svgaX);
    }
    // svga_x is the only ID looked up, so this message can only name that view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
