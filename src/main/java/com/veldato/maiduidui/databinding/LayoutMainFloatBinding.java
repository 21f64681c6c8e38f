/*
 * Wraps the layout_main_float layout, whose FrameLayout root holds a long and a short layout, each
 * with its own image and close view. inflate builds the tree and passes it to bind, which resolves
 * the six child ids in order and throws naming the first one missing. Unlike the other fields,
 * flMainFloatRoot is the root itself, so getRoot and flMainFloatRoot return the same object.
 */
package com.veldato.maiduidui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.veldato.maiduidui.R;
import com.veldato.maiduidui.common.view.ListGifImageView;

public final class LayoutMainFloatBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final FrameLayout flMainFloatLongLayout;

  /**
   * Same object as rootView; it is taken from the root by cast rather than by a lookup, so no
   * child with this id is searched for.
   */
  @NonNull
  public final FrameLayout flMainFloatRoot;

  @NonNull
  public final FrameLayout flMainFloatShortLayout;

  @NonNull
  public final AppCompatImageView ivMainFloatLongClose;

  @NonNull
  public final ImageView ivMainFloatLongImage;

  @NonNull
  public final AppCompatImageView ivMainFloatShortClose;

  /**
   * Declared as ListGifImageView, so the view with iv_main_float_short_image must be that class or
   * a subclass, otherwise the assignment from the lookup throws ClassCastException.
   */
  @NonNull
  public final ListGifImageView ivMainFloatShortImage;

  private LayoutMainFloatBinding(@NonNull FrameLayout rootView,
      @NonNull FrameLayout flMainFloatLongLayout, @NonNull FrameLayout flMainFloatRoot,
      @NonNull FrameLayout flMainFloatShortLayout, @NonNull AppCompatImageView ivMainFloatLongClose,
      @NonNull ImageView ivMainFloatLongImage, @NonNull AppCompatImageView ivMainFloatShortClose,
      @NonNull ListGifImageView ivMainFloatShortImage) {
    this.rootView = rootView;
    this.flMainFloatLongLayout = flMainFloatLongLayout;
    this.flMainFloatRoot = flMainFloatRoot;
    this.flMainFloatShortLayout = flMainFloatShortLayout;
    this.ivMainFloatLongClose = ivMainFloatLongClose;
    this.ivMainFloatLongImage = ivMainFloatLongImage;
    this.ivMainFloatShortClose = ivMainFloatShortClose;
    this.ivMainFloatShortImage = ivMainFloatShortImage;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutMainFloatBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutMainFloatBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is left to the code below, so the inflater only uses parent, if any, for the
    // root's layout parameters.
    View root = inflater.inflate(R.layout.layout_main_float, parent, false);
    if (attachToParent) {
      // Needs a non-null parent whenever attachToParent is true.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutMainFloatBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // The long layout is looked up first; if it is missing the block ends before the root cast,
      // so the message names fl_main_float_long_layout even if the root is not a FrameLayout.
      id = R.id.fl_main_float_long_layout;
      FrameLayout flMainFloatLongLayout = ViewBindings.findChildViewById(rootView, id);
      if (flMainFloatLongLayout == null) {
        break missingId;
      }

      // The root view itself is the fl_main_float_root layout.
      FrameLayout flMainFloatRoot = (FrameLayout) rootView;

      // The root cast above sets no id, so if a later lookup fails, id holds the value set for
      // that lookup and never the root's id.
      id = R.id.fl_main_float_short_layout;
      FrameLayout flMainFloatShortLayout = ViewBindings.findChildViewById(rootView, id);
      if (flMainFloatShortLayout == null) {
        break missingId;
      }

      id = R.id.iv_main_float_long_close;
      AppCompatImageView ivMainFloatLongClose = ViewBindings.findChildViewById(rootView, id);
      if (ivMainFloatLongClose == null) {
        break missingId;
      }

      id = R.id.iv_main_float_long_image;
      ImageView ivMainFloatLongImage = ViewBindings.findChildViewById(rootView, id);
      if (ivMainFloatLongImage == null) {
        break missingId;
      }

      id = R.id.iv_main_float_short_close;
      AppCompatImageView ivMainFloatShortClose = ViewBindings.findChildViewById(rootView, id);
      if (ivMainFloatShortClose == null) {
        break missingId;
      }

      id = R.id.iv_main_float_short_image;
      ListGifImageView ivMainFloatShortImage = ViewBindings.findChildViewById(rootView, id);
      if (ivMainFloatShortImage == null) {
        break missingId;
      }

      // The root is cast a second time here for the rootView field; both casts yield the same
      // FrameLayout.
      return new LayoutMainFloatBinding((FrameLayout) rootView, flMainFloatLongLayout,
          flMainFloatRoot, flMainFloatShortLayout, ivMainFloatLongClose, ivMainFloatLongImage,
          ivMainFloatShortClose, ivMainFloatShortImage);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
