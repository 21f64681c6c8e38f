/*
 * Binds the medal top head layout: a LinearLayout root with one image and one name text, exposed
 * as final fields. Every path to an instance goes through bind. bind resolves both children by ID,
 * in order, and throws NullPointerException naming the first one that is absent.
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

public final class ViewMedalTopHeadBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView imgMedalTop;

  @NonNull
  public final TextView textMedalTopName;

  private ViewMedalTopHeadBinding(@NonNull LinearLayout rootView, @NonNull ImageView imgMedalTop,
      @NonNull TextView textMedalTopName) {
    this.rootView = rootView;
    this.imgMedalTop = imgMedalTop;
    this.textMedalTopName = textMedalTopName;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewMedalTopHeadBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Inflating with false keeps the parent's layout parameters for the root without attaching it.
   * Only attachToParent set to true adds the root, and that needs a non-null parent.
   */
  @NonNull
  public static ViewMedalTopHeadBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.view_medal_top_head, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewMedalTopHeadBinding bind(@NonNull View rootView) {
    // Leaves the block with the ID of the first view that is not found.
    int id;
    // If img_medal_top is missing, the block exits with id still equal to R.id.img_medal_top.
    // text_medal_top_name is then never searched, and the message names the image.
    missingId: {
      id = R.id.img_medal_top;
      ImageView imgMedalTop = ViewBindings.findChildViewById(rootView, id);
      if (imgMedalTop == null) {
        break missingId;
      }

      id = R.id.text_medal_top_name;
      TextView textMedalTopName = ViewBindings.findChildViewById(rootView, id);
      if (textMedalTopName == null) {
        break missingId;
      }

      // The root is cast to LinearLayout, so a layout whose root has another type throws
      // ClassCastException at this point.
      return new ViewMedalTopHeadBinding((LinearLayout) rootView, imgMedalTop, textMedalTopName);
    }
    // getResourceName turns the numeric ID into its package:type/name form for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
