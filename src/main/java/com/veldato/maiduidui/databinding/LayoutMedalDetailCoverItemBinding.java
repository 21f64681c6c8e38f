/*
 * Binds a medal cover item: a FrameLayout root with a SweepLightImageView medal image and a text
 * label. bind checks the two children in order and returns a binding only when both exist.
 * Otherwise it throws with the name of the first missing ID. Both inflate overloads end in bind.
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

import com.veldato.maiduidui.R;
import com.veldato.maiduidui.view.SweepLightImageView;

public final class LayoutMedalDetailCoverItemBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final SweepLightImageView imgMedal;

  @NonNull
  public final TextView text;

  private LayoutMedalDetailCoverItemBinding(@NonNull FrameLayout rootView,
      @NonNull SweepLightImageView imgMedal, @NonNull TextView text) {
    this.rootView = rootView;
    this.imgMedal = imgMedal;
    this.text = text;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutMedalDetailCoverItemBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent leaves the root without parent layout params and unattached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutMedalDetailCoverItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so layout params can be built. addView does the attaching and
    // needs a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.layout_medal_detail_cover_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutMedalDetailCoverItemBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // img_medal is checked first, so when both children are missing the error reports img_medal.
      id = R.id.img_medal;
      SweepLightImageView imgMedal = ViewBindings.findChildViewById(rootView, id);
      if (imgMedal == null) {
        break missingId;
      }

      id = R.id.text;
      TextView text = ViewBindings.findChildViewById(rootView, id);
      if (text == null) {
        break missingId;
      }

      // The FrameLayout cast throws ClassCastException if the bound root is some other view type.
      return new LayoutMedalDetailCoverItemBinding((FrameLayout) rootView, imgMedal, text);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
