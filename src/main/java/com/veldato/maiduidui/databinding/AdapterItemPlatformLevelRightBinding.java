/*
 * Wraps the inflated adapter_item_platform_level_right layout in an object that exposes its image
 * view, name text and unlock text as final fields, with the ConstraintLayout root returned by
 * getRoot. Both inflate overloads end in bind, and bind is the only caller of the private
 * constructor, so it can also wrap a view tree inflated elsewhere. Either all three children are
 * found and a binding is returned, or a NullPointerException names the first one missing.
 */
package com.veldato.maiduidui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.veldato.maiduidui.R;

public final class AdapterItemPlatformLevelRightBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView rightImageview;

  @NonNull
  public final TextView rightNameView;

  @NonNull
  public final TextView unlockTextView;

  private AdapterItemPlatformLevelRightBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView rightImageview, @NonNull TextView rightNameView,
      @NonNull TextView unlockTextView) {
    this.rootView = rootView;
    this.rightImageview = rightImageview;
    this.rightNameView = rightNameView;
    this.unlockTextView = unlockTextView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AdapterItemPlatformLevelRightBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root takes no layout params from a container and is not
    // attached anywhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AdapterItemPlatformLevelRightBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so its layout params are used; attaching is done by hand below, so
    // attachToParent true with a null parent fails on addView.
    View root = inflater.inflate(R.layout.adapter_item_platform_level_right, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AdapterItemPlatformLevelRightBinding bind(@NonNull View rootView) {
    // id holds the view being looked up so a missing one can be named in the exception.
    int id;
    // Each failed lookup breaks out of this labeled block, skipping the return and landing on the
    // throw; lookups run in field order, so only the first missing view is reported.
    missingId: {
      id = R.id.right_imageview;
      ImageView rightImageview = ViewBindings.findChildViewById(rootView, id);
      if (rightImageview == null) {
        break missingId;
      }

      id = R.id.right_name_view;
      TextView rightNameView = ViewBindings.findChildViewById(rootView, id);
      if (rightNameView == null) {
        break missingId;
      }

      id = R.id.unlock_text_view;
      TextView unlockTextView = ViewBindings.findChildViewById(rootView, id);
      if (unlockTextView == null) {
        break missingId;
      }

      // The cast assumes the layout's root is a ConstraintLayout; any other root type throws
      // ClassCastException here.
      return new AdapterItemPlatformLevelRightBinding((ConstraintLayout) rootView, rightImageview,
          rightNameView, unlockTextView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
