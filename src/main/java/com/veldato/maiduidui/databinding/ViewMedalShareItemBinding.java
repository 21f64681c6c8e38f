/*
 * Holds typed references to the medal image and the two text views of the medal share item layout,
 * which has a LinearLayout root. Both inflate overloads inflate that layout and pass the root to
 * bind. bind looks up each child by ID and throws on the first one it cannot find. The constructor
 * is private, so bind is the only way to get an instance, and every field it fills has already
 * been checked as non-null.
 */
package com.veldato.maiduidui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.veldato.maiduidui.R;

public final class ViewMedalShareItemBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView imgTopMedal;

  @NonNull
  public final TextView textMedalInfo;

  @NonNull
  public final TextView textMedalName;

  private ViewMedalShareItemBinding(@NonNull LinearLayout rootView, @NonNull ImageView imgTopMedal,
      @NonNull TextView textMedalInfo, @NonNull TextView textMedalName) {
    this.rootView = rootView;
    this.imgTopMedal = imgTopMedal;
    this.textMedalInfo = textMedalInfo;
    this.textMedalName = textMedalName;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewMedalShareItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Passes false to the inflater, so the root takes its layout parameters from the parent but is
   * not attached during inflation. Attaching happens only through the explicit addView. If
   * attachToParent is true, parent must be non-null or addView fails.
   */
  @NonNull
  public static ViewMedalShareItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.view_medal_share_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewMedalShareItemBinding bind(@NonNull View rootView) {
    // Leaves the block with the ID of the first view that is not found.
    int id;
    // Lookups run in field order. For example, if img_top_medal is found but text_medal_info is
    // not, id still holds R.id.text_medal_info when the block is left, and the exception names
    // that resource.
    missingId: {
      id = R.id.img_top_medal;
      ImageView imgTopMedal = ViewBindings.findChildViewById(rootView, id);
      if (imgTopMedal == null) {
        break missingId;
      }

      id = R.id.text_medal_info;
      TextView textMedalInfo = ViewBindings.findChildViewById(rootView, id);
      if (textMedalInfo == null) {
        break missingId;
      }

      id = R.id.text_medal_name;
      TextView textMedalName = ViewBindings.findChildViewById(rootView, id);
      if (textMedalName == null) {
        break missingId;
      }

      // The cast assumes the layout root is a LinearLayout; any other root type throws
      // ClassCastException here.
      return new ViewMedalShareItemBinding((LinearLayout) rootView, imgTopMedal, textMedalInfo,
          textMedalName);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
