/*
 * Binds the adapter_item_platform_upgrade layout, a LinearLayout root holding an image view and a
 * name text, to final fields. The inflate overloads build the view tree and pass it to bind, which
 * finds both children and returns the binding, or throws a NullPointerException naming the first
 * child it could not find.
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

public final class AdapterItemPlatformUpgradeBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView rightImageview;

  @NonNull
  public final TextView rightNameView;

  private AdapterItemPlatformUpgradeBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView rightImageview, @NonNull TextView rightNameView) {
    this.rootView = rootView;
    this.rightImageview = rightImageview;
    this.rightNameView = rightNameView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AdapterItemPlatformUpgradeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AdapterItemPlatformUpgradeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToParent false and then calling addView attaches the root while still
    // taking layout params from parent; when attachToParent is true, parent must not be null.
    View root = inflater.inflate(R.layout.adapter_item_platform_upgrade, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AdapterItemPlatformUpgradeBinding bind(@NonNull View rootView) {
    // id holds the view being looked up so a missing one can be named in the exception.
    int id;
    // If right_imageview is missing, right_name_view is never checked, so the exception names the
    // image view even when both are absent.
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

      return new AdapterItemPlatformUpgradeBinding((LinearLayout) rootView, rightImageview,
          rightNameView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
