/*
 * Binds the dialog_medal_wear_success layout: a FrameLayout root, two FrameLayout containers and
 * three ImageViews. The inflate overloads create the tree and pass it to bind. bind finds each
 * child by id in order and builds the binding only if all five exist; the first absent one aborts
 * with a NullPointerException naming its resource. Fields are final, so a binding stays tied to
 * the tree it was made from.
 */
package com.veldato.maiduidui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.veldato.maiduidui.R;

public final class DialogMedalWearSuccessBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  /**
   * A child found by id, not the root, even though both are FrameLayouts.
   */
  @NonNull
  public final FrameLayout flBg;

  @NonNull
  public final ImageView ivMedalBg;

  @NonNull
  public final ImageView ivMedalCommunity;

  @NonNull
  public final ImageView ivMedalLive;

  @NonNull
  public final FrameLayout layoutContent;

  private DialogMedalWearSuccessBinding(@NonNull FrameLayout rootView,
      @NonNull FrameLayout flBg, @NonNull ImageView ivMedalBg,
      @NonNull ImageView ivMedalCommunity, @NonNull ImageView ivMedalLive,
      @NonNull FrameLayout layoutContent) {
    this.rootView = rootView;
    this.flBg = flBg;
    this.ivMedalBg = ivMedalBg;
    this.ivMedalCommunity = ivMedalCommunity;
    this.ivMedalLive = ivMedalLive;
    this.layoutContent = layoutContent;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogMedalWearSuccessBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent means the root's layout_ attributes are not applied as LayoutParams.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogMedalWearSuccessBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.dialog_medal_wear_success, parent, false);
    if (attachToParent) {
      // parent must not be null when attachToParent is true, or this throws NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogMedalWearSuccessBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first view that is missing.
    int id;
    // id is assigned before each lookup, so a break leaves the failing id for the message below.
    // For example, a layout lacking iv_medal_live but having fl_bg and the two images before it
    // stops at the fourth step.
    missingId: {
      id = R.id.fl_bg;
      FrameLayout flBg = ViewBindings.findChildViewById(rootView, id);
      if (flBg == null) {
        break missingId;
      }

      id = R.id.iv_medal_bg;
      ImageView ivMedalBg = ViewBindings.findChildViewById(rootView, id);
      if (ivMedalBg == null) {
        break missingId;
      }

      id = R.id.iv_medal_community;
      ImageView ivMedalCommunity = ViewBindings.findChildViewById(rootView, id);
      if (ivMedalCommunity == null) {
        break missingId;
      }

      id = R.id.iv_medal_live;
      ImageView ivMedalLive = ViewBindings.findChildViewById(rootView, id);
      if (ivMedalLive == null) {
        break missingId;
      }

      id = R.id.layout_content;
      FrameLayout layoutContent = ViewBindings.findChildViewById(rootView, id);
      if (layoutContent == null) {
        break missingId;
      }

      // The root cast is deferred until all five children are found, so a missing child is
      // reported before a wrong root type.
      return new DialogMedalWearSuccessBinding((FrameLayout) rootView, flBg, ivMedalBg,
          ivMedalCommunity, ivMedalLive, layoutContent);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
