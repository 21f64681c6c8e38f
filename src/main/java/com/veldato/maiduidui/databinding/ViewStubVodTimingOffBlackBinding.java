/*
 * Wraps a layout whose root is a bare View with no named children. Both inflate overloads create
 * that root and hand it to bind, which checks only that it is non-null.
 */
package com.veldato.maiduidui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.veldato.maiduidui.R;

public final class ViewStubVodTimingOffBlackBinding implements ViewBinding {
  /**
   * Kept as plain View, so no cast is needed and any view class is accepted.
   */
  @NonNull
  private final View rootView;

  private ViewStubVodTimingOffBlackBinding(@NonNull View rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewStubVodTimingOffBlackBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and leaves the root detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewStubVodTimingOffBlackBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The root is added to the parent in the next branch only when requested, and a null parent
    // there would throw.
    View root = inflater.inflate(R.layout.view_stub_vod_timing_off_black, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewStubVodTimingOffBlackBinding bind(@NonNull View rootView) {
    // This is the only check bind performs, since the layout has no children to look up.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // Wraps the given view as is, with no type check.
    return new ViewStubVodTimingOffBlackBinding(rootView);
  }
}
