/*
 * Wraps the short_video_muster_item_layout, whose root is a ShortVideoMusterItemView with no
 * children looked up. The inflate overloads build that layout and pass it to bind. bind casts the
 * root and uses it for both rootView and shortVideoItem, so the two fields always reference the
 * same object.
 */
package com.veldato.maiduidui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.veldato.maiduidui.R;
import com.veldato.maiduidui.view.ShortVideoMusterItemView;

public final class ShortVideoMusterItemLayoutBinding implements ViewBinding {
  @NonNull
  private final ShortVideoMusterItemView rootView;

  @NonNull
  public final ShortVideoMusterItemView shortVideoItem;

  private ShortVideoMusterItemLayoutBinding(@NonNull ShortVideoMusterItemView rootView,
      @NonNull ShortVideoMusterItemView shortVideoItem) {
    this.rootView = rootView;
    this.shortVideoItem = shortVideoItem;
  }

  @Override
  @NonNull
  public ShortVideoMusterItemView getRoot() {
    return rootView;
  }

  @NonNull
  public static ShortVideoMusterItemLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ShortVideoMusterItemLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.short_video_muster_item_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ShortVideoMusterItemLayoutBinding bind(@NonNull View rootView) {
    // Makes a null argument fail with a message naming rootView, even though the parameter is
    // declared non-null.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // No child lookup happens here; the root itself is the item view, and a root of another type
    // throws ClassCastException.
    ShortVideoMusterItemView shortVideoItem = (ShortVideoMusterItemView) rootView;

    return new ShortVideoMusterItemLayoutBinding((ShortVideoMusterItemView) rootView,
        shortVideoItem);
  }
}
