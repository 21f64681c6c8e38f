/*
 * Binds a LinearLayout-rooted layout holding a LiveFansNumView and a title TextView. The inflate
 * overloads funnel into bind, which resolves both children in a fixed order and fails fast with
 * the first missing id.
 */
package com.veldato.maiduidui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.veldato.maiduidui.R;
import com.veldato.maiduidui.view.LiveFansNumView;

public final class ItemTestFansNumBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Holds the looked-up child, not a copy of its state; changes made through it show in the
   * inflated layout.
   */
  @NonNull
  public final LiveFansNumView animView;

  @NonNull
  public final TextView textTitle;

  private ItemTestFansNumBinding(@NonNull LinearLayout rootView,
      @NonNull LiveFansNumView animView, @NonNull TextView textTitle) {
    this.rootView = rootView;
    this.animView = animView;
    this.textTitle = textTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemTestFansNumBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemTestFansNumBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating against the parent without attaching keeps its layout params; attachToParent true
    // with a null parent fails at addView.
    View root = inflater.inflate(R.layout.item_test_fans_num, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemTestFansNumBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.anim_view;
      LiveFansNumView animView = ViewBindings.findChildViewById(rootView, id);
      if (animView == null) {
        break missingId;
      }

      // Reached only when anim_view was found, so a missing text_title is reported only when the
      // anim view exists.
      id = R.id.text_title;
      TextView textTitle = ViewBindings.findChildViewById(rootView, id);
      if (textTitle == null) {
        break missingId;
      }

      // A root of another type passes both lookups and then throws ClassCastException here.
      return new ItemTestFansNumBinding((LinearLayout) rootView, animView, textTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
