/*
 * Wraps a layout whose root is a NobleUpdateDanmuView and exposes it, with that type, through
 * getRoot. There are no child views to look up.
 */
package com.veldato.maiduidui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.veldato.maiduidui.R;
import com.veldato.maiduidui.view.NobleUpdateDanmuView;

public final class LayoutLiveLevelDanmuViewBinding implements ViewBinding {
  @NonNull
  private final NobleUpdateDanmuView rootView;

  private LayoutLiveLevelDanmuViewBinding(@NonNull NobleUpdateDanmuView rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public NobleUpdateDanmuView getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutLiveLevelDanmuViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutLiveLevelDanmuViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated detached so parent only provides layout parameters. It is then added by addView,
    // which needs a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.layout_live_level_danmu_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutLiveLevelDanmuViewBinding bind(@NonNull View rootView) {
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // Besides the explicit null check above, this cast is the only way bind can fail. It throws
    // ClassCastException if the view is another type.
    return new LayoutLiveLevelDanmuViewBinding((NobleUpdateDanmuView) rootView);
  }
}
