/*
 * Binds layout_platform_level_digit_big_view, a LinearLayout root holding two required views: a
 * LinearLayout, digit_contain_view, and an ImageView, lv_text_view. Both inflate overloads
 * delegate to bind. bind checks digit_contain_view before lv_text_view and throws
 * NullPointerException naming whichever is absent first.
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

public final class LayoutPlatformLevelDigitBigViewBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout digitContainView;

  @NonNull
  public final ImageView lvTextView;

  private LayoutPlatformLevelDigitBigViewBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout digitContainView, @NonNull ImageView lvTextView) {
    this.rootView = rootView;
    this.digitContainView = digitContainView;
    this.lvTextView = lvTextView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutPlatformLevelDigitBigViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutPlatformLevelDigitBigViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is used only for layout params here. When attachToParent is true the root is
    // added afterwards, so a non-null parent is required in that case.
    View root = inflater.inflate(R.layout.layout_platform_level_digit_big_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutPlatformLevelDigitBigViewBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.digit_contain_view;
      LinearLayout digitContainView = ViewBindings.findChildViewById(rootView, id);
      if (digitContainView == null) {
        break missingId;
      }

      id = R.id.lv_text_view;
      ImageView lvTextView = ViewBindings.findChildViewById(rootView, id);
      if (lvTextView == null) {
        break missingId;
      }

      // Reached only when both children were found. The root must itself be a LinearLayout or the
      // cast throws ClassCastException.
      return new LayoutPlatformLevelDigitBigViewBinding((LinearLayout) rootView, digitContainView,
          lvTextView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
