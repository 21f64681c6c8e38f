/*
 * Binds the dialog_blind_box_gift_open layout, a FrameLayout root holding a single SVGAImageView.
 * inflate builds the view tree and passes it to bind, which checks for that one child and wraps
 * root and child in a new instance.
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

public final class DialogBlindBoxGiftOpenBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final SVGAImageView openingImageview;

  private DialogBlindBoxGiftOpenBinding(@NonNull FrameLayout rootView,
      @NonNull SVGAImageView openingImageview) {
    this.rootView = rootView;
    this.openingImageview = openingImageview;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogBlindBoxGiftOpenBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogBlindBoxGiftOpenBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Not attaching here makes inflate return the layout root itself; when attachToParent is true,
    // parent must be non-null for the addView below.
    View root = inflater.inflate(R.layout.dialog_blind_box_gift_open, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogBlindBoxGiftOpenBinding bind(@NonNull View rootView) {
    // A single lookup needs no labelled block; a missing child still yields the same message form
    // naming its resource.
    int id = R.id.opening_imageview;
    SVGAImageView openingImageview = ViewBindings.findChildViewById(rootView, id);
    if (openingImageview == null) {
      String missingId = rootView.getResources().getResourceName(id);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    // Throws ClassCastException if the root is not a FrameLayout.
    return new DialogBlindBoxGiftOpenBinding((FrameLayout) rootView, openingImageview);
  }
}
