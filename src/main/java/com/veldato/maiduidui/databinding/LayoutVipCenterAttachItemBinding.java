/*
 * Wraps the single-view layout_vip_center_attach_item tree, whose root is itself the ImageView, so
 * bind looks up no children and only casts the root.
 */
package com.veldato.maiduidui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.veldato.maiduidui.R;

public final class LayoutVipCenterAttachItemBinding implements ViewBinding {
  @NonNull
  private final ImageView rootView;

  /**
   * Same object as the root that getRoot returns; bind assigns both from one cast.
   */
  @NonNull
  public final ImageView ivVipCenterAttachItemImage;

  private LayoutVipCenterAttachItemBinding(@NonNull ImageView rootView,
      @NonNull ImageView ivVipCenterAttachItemImage) {
    this.rootView = rootView;
    this.ivVipCenterAttachItemImage = ivVipCenterAttachItemImage;
  }

  @Override
  @NonNull
  public ImageView getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutVipCenterAttachItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutVipCenterAttachItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The root takes layout params suited to the parent but is added only when attachToParent is
    // true, and true with a null parent fails at addView.
    View root = inflater.inflate(R.layout.layout_vip_center_attach_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutVipCenterAttachItemBinding bind(@NonNull View rootView) {
    // Rejects a null root early, with the parameter name as the message; a root that is not an
    // ImageView fails at the cast below with ClassCastException instead.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    ImageView ivVipCenterAttachItemImage = (ImageView) rootView;

    return new LayoutVipCenterAttachItemBinding((ImageView) rootView,
        ivVipCenterAttachItemImage);
  }
}
