/*
 * Binds the LinearLayout root from view_live_gift_num to its four ImageView children, imgNum1
 * through imgNum4. inflate builds the tree and hands the root to bind. bind looks the children up
 * by id from 1 to 4 and throws on the first one not found. A returned binding therefore holds all
 * four views and the root.
 */
package com.veldato.maiduidui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.veldato.maiduidui.R;

public final class ViewLiveGiftNumBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView imgNum1;

  @NonNull
  public final ImageView imgNum2;

  @NonNull
  public final ImageView imgNum3;

  @NonNull
  public final ImageView imgNum4;

  private ViewLiveGiftNumBinding(@NonNull LinearLayout rootView, @NonNull ImageView imgNum1,
      @NonNull ImageView imgNum2, @NonNull ImageView imgNum3, @NonNull ImageView imgNum4) {
    this.rootView = rootView;
    this.imgNum1 = imgNum1;
    this.imgNum2 = imgNum2;
    this.imgNum3 = imgNum3;
    this.imgNum4 = imgNum4;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewLiveGiftNumBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewLiveGiftNumBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater does not attach; the parent only supplies layout params. addView below attaches
    // instead and needs a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.view_live_gift_num, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewLiveGiftNumBinding bind(@NonNull View rootView) {
    // Reports the id of the first required view that is missing.
    int id;
    // id is overwritten before each of the four lookups, so a break leaves the id that came back
    // null. Example: if img_num_1 and img_num_2 are found but img_num_3 is not, the error names
    // img_num_3 and img_num_4 is never searched.
    missingId: {
      id = R.id.img_num_1;
      ImageView imgNum1 = ViewBindings.findChildViewById(rootView, id);
      if (imgNum1 == null) {
        break missingId;
      }

      id = R.id.img_num_2;
      ImageView imgNum2 = ViewBindings.findChildViewById(rootView, id);
      if (imgNum2 == null) {
        break missingId;
      }

      id = R.id.img_num_3;
      ImageView imgNum3 = ViewBindings.findChildViewById(rootView, id);
      if (imgNum3 == null) {
        break missingId;
      }

      id = R.id.img_num_4;
      ImageView imgNum4 = ViewBindings.findChildViewById(rootView, id);
      if (imgNum4 == null) {
        break missingId;
      }

      // The cast requires a LinearLayout root; any other view type fails with a
      // ClassCastException.
      return new ViewLiveGiftNumBinding((LinearLayout) rootView, imgNum1, imgNum2, imgNum3,
          imgNum4);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
