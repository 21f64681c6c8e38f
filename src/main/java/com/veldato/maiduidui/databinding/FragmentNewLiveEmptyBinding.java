/*
 * Binds the fragment_new_live_empty layout: a RelativeLayout root holding a top bar layout and
 * three image views. bind looks up the four children by id in a fixed order, stops at the first
 * missing one and throws naming it. Otherwise it passes them to the private constructor, with the
 * root itself doubling as rootLayout.
 */
package com.veldato.maiduidui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.veldato.maiduidui.R;

public final class FragmentNewLiveEmptyBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView imgChangeScreen;

  @NonNull
  public final ImageView imgExit;

  @NonNull
  public final ImageView imgRestoreScreen;

  @NonNull
  public final LinearLayout layoutLiveTop;

  /**
   * Refers to the very same object as rootView, not a separate child.
   */
  @NonNull
  public final RelativeLayout rootLayout;

  private FragmentNewLiveEmptyBinding(@NonNull RelativeLayout rootView,
      @NonNull ImageView imgChangeScreen, @NonNull ImageView imgExit,
      @NonNull ImageView imgRestoreScreen, @NonNull LinearLayout layoutLiveTop,
      @NonNull RelativeLayout rootLayout) {
    this.rootView = rootView;
    this.imgChangeScreen = imgChangeScreen;
    this.imgExit = imgExit;
    this.imgRestoreScreen = imgRestoreScreen;
    this.layoutLiveTop = layoutLiveTop;
    this.rootLayout = rootLayout;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentNewLiveEmptyBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentNewLiveEmptyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflated unattached, so the parent, if any, only provides layout params; adding to
    // parent is done next and requires a non-null parent.
    View root = inflater.inflate(R.layout.fragment_new_live_empty, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentNewLiveEmptyBinding bind(@NonNull View rootView) {
    // Each lookup records its id so a missing view can be reported by name.
    int id;
    // If img_exit is absent, the break leaves id at R.id.img_exit, so the message names img_exit
    // even though img_change_screen was already found.
    missingId: {
      id = R.id.img_change_screen;
      ImageView imgChangeScreen = ViewBindings.findChildViewById(rootView, id);
      if (imgChangeScreen == null) {
        break missingId;
      }

      id = R.id.img_exit;
      ImageView imgExit = ViewBindings.findChildViewById(rootView, id);
      if (imgExit == null) {
        break missingId;
      }

      id = R.id.img_restore_screen;
      ImageView imgRestoreScreen = ViewBindings.findChildViewById(rootView, id);
      if (imgRestoreScreen == null) {
        break missingId;
      }

      id = R.id.layout_live_top;
      LinearLayout layoutLiveTop = ViewBindings.findChildViewById(rootView, id);
      if (layoutLiveTop == null) {
        break missingId;
      }

      // rootLayout gets no lookup: it is the root view itself, obtained by casting, so a root that
      // is not a RelativeLayout throws ClassCastException here before the constructor runs.
      RelativeLayout rootLayout = (RelativeLayout) rootView;

      return new FragmentNewLiveEmptyBinding((RelativeLayout) rootView, imgChangeScreen, imgExit,
          imgRestoreScreen, layoutLiveTop, rootLayout);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
