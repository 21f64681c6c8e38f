/*
 * Binds the view_vertical_short_drama_page_net_error layout, whose root is a FrameLayout, and
 * exposes eight views inside it through final public fields. The single-argument inflate delegates
 * to the three-argument one, which inflates detached, optionally adds the root to the parent, then
 * calls bind. bind finds each view by ID and either builds the object through the private
 * constructor or throws naming the first ID it could not find.
 */
package com.veldato.maiduidui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.veldato.maiduidui.R;

/**
 * Every field is non-null by construction, since the constructor runs only after bind has checked
 * each lookup.
 */
public final class ViewVerticalShortDramaPageNetErrorBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final AppCompatImageView iconErrorRetry;

  @NonNull
  public final ImageView imgErrorTipsBg;

  @NonNull
  public final ImageView imgShortDramaError;

  @NonNull
  public final FrameLayout layoutDefShortDramaError;

  @NonNull
  public final LinearLayout layoutNetReLoad;

  @NonNull
  public final FrameLayout layoutShortDramaNetError;

  @NonNull
  public final TextView textNetReLoad;

  @NonNull
  public final TextView textVirtualNetError;

  /**
   * Reachable only from bind, which guarantees that all eight arguments are non-null.
   */
  private ViewVerticalShortDramaPageNetErrorBinding(@NonNull FrameLayout rootView,
      @NonNull AppCompatImageView iconErrorRetry, @NonNull ImageView imgErrorTipsBg,
      @NonNull ImageView imgShortDramaError, @NonNull FrameLayout layoutDefShortDramaError,
      @NonNull LinearLayout layoutNetReLoad, @NonNull FrameLayout layoutShortDramaNetError,
      @NonNull TextView textNetReLoad, @NonNull TextView textVirtualNetError) {
    this.rootView = rootView;
    this.iconErrorRetry = iconErrorRetry;
    this.imgErrorTipsBg = imgErrorTipsBg;
    this.imgShortDramaError = imgShortDramaError;
    this.layoutDefShortDramaError = layoutDefShortDramaError;
    this.layoutNetReLoad = layoutNetReLoad;
    this.layoutShortDramaNetError = layoutShortDramaNetError;
    this.textNetReLoad = textNetReLoad;
    this.textVirtualNetError = textVirtualNetError;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewVerticalShortDramaPageNetErrorBinding inflate(
      @NonNull LayoutInflater inflater) {
    // With no parent, the inflated root carries no container LayoutParams until it is added
    // somewhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewVerticalShortDramaPageNetErrorBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is forced off during inflation so the root is built without being added. A true
    // attachToParent then requires a non-null parent, or addView throws a NullPointerException.
    View root = inflater.inflate(R.layout.view_vertical_short_drama_page_net_error, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewVerticalShortDramaPageNetErrorBinding bind(@NonNull View rootView) {
    int id;
    // Lookups run in alphabetical order of ID name, from icon_error_retry to
    // text_virtual_net_error. That order decides which ID is named when more than one is absent.
    missingId: {
      id = R.id.icon_error_retry;
      // Typed as AppCompatImageView, so the view with this ID must be that class or a subclass, or
      // the assignment throws ClassCastException.
      AppCompatImageView iconErrorRetry = ViewBindings.findChildViewById(rootView, id);
      if (iconErrorRetry == null) {
        break missingId;
      }

      id = R.id.img_error_tips_bg;
      ImageView imgErrorTipsBg = ViewBindings.findChildViewById(rootView, id);
      if (imgErrorTipsBg == null) {
        break missingId;
      }

      id = R.id.img_short_drama_error;
      ImageView imgShortDramaError = ViewBindings.findChildViewById(rootView, id);
      if (imgShortDramaError == null) {
        break missingId;
      }

      id = R.id.layout_def_short_drama_error;
      FrameLayout layoutDefShortDramaError = ViewBindings.findChildViewById(rootView, id);
      if (layoutDefShortDramaError == null) {
        break missingId;
      }

      id = R.id.layout_net_re_load;
      LinearLayout layoutNetReLoad = ViewBindings.findChildViewById(rootView, id);
      if (layoutNetReLoad == null) {
        break missingId;
      }

      id = R.id.layout_short_drama_net_error;
      FrameLayout layoutShortDramaNetError = ViewBindings.findChildViewById(rootView, id);
      if (layoutShortDramaNetError == null) {
        break missingId;
      }

      id = R.id.text_net_re_load;
      TextView textNetReLoad = ViewBindings.findChildViewById(rootView, id);
      if (textNetReLoad == null) {
        break missingId;
      }

      id = R.id.text_virtual_net_error;
      TextView textVirtualNetError = ViewBindings.findChildViewById(rootView, id);
      if (textVirtualNetError == null) {
        break missingId;
      }

      // The cast requires the inflated or passed-in root to be a FrameLayout.
      return new ViewVerticalShortDramaPageNetErrorBinding((FrameLayout) rootView, iconErrorRetry,
          imgErrorTipsBg, imgShortDramaError, layoutDefShortDramaError, layoutNetReLoad,
          layoutShortDramaNetError, textNetReLoad, textVirtualNetError);
    }
    // id still holds the last ID tried, which is the missing one. getResourceName converts it to a
    // readable name for the exception text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
