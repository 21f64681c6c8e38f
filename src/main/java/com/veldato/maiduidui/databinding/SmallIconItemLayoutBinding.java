/*
 * Gives typed access to an item laid out in a ConstraintLayout with an SVGA animation view and a
 * text view. Each inflate overload ends in bind. bind checks the two children in order, the SVGA
 * view first, and fails on the first one absent.
 */
package com.veldato.maiduidui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.opensource.svgaplayer.SVGAImageView;
import com.veldato.maiduidui.R;

public final class SmallIconItemLayoutBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final SVGAImageView svgaSmallIcon;

  @NonNull
  public final AppCompatTextView textSmallIcon;

  private SmallIconItemLayoutBinding(@NonNull ConstraintLayout rootView,
      @NonNull SVGAImageView svgaSmallIcon, @NonNull AppCompatTextView textSmallIcon) {
    this.rootView = rootView;
    this.svgaSmallIcon = svgaSmallIcon;
    this.textSmallIcon = textSmallIcon;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SmallIconItemLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent and false, the root gets no parent layout params and is not attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SmallIconItemLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater sees the parent only for layout params. The root is added below when asked,
    // which needs parent to be non-null.
    View root = inflater.inflate(R.layout.small_icon_item_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SmallIconItemLayoutBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first required child that is missing.
    int id;
    missingId: {
      id = R.id.svga_small_icon;
      // findChildViewById searches the descendants of rootView for this id, and null means none of
      // them has it.
      SVGAImageView svgaSmallIcon = ViewBindings.findChildViewById(rootView, id);
      if (svgaSmallIcon == null) {
        break missingId;
      }

      id = R.id.text_small_icon;
      AppCompatTextView textSmallIcon = ViewBindings.findChildViewById(rootView, id);
      if (textSmallIcon == null) {
        break missingId;
      }

      // The root is cast, not looked up, so a root of another type throws ClassCastException.
      return new SmallIconItemLayoutBinding((ConstraintLayout) rootView, svgaSmallIcon,
          textSmallIcon);
    }
    // id is the one whose lookup just failed. For example, when only the SVGA view was found, the
    // message names text_small_icon.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
