/*
 * Binds a layout whose root is itself a DefEnterLiveAnimView, with no child lookups. bind casts
 * the given view and stores it twice, as rootView and as defEnterLiveAnimView, so both fields
 * refer to the same object.
 */
package com.veldato.maiduidui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.veldato.maiduidui.R;
import com.veldato.maiduidui.view.DefEnterLiveAnimView;

public final class LayoutDefEnterDanmuViewBinding implements ViewBinding {
  @NonNull
  private final DefEnterLiveAnimView rootView;

  @NonNull
  public final DefEnterLiveAnimView defEnterLiveAnimView;

  private LayoutDefEnterDanmuViewBinding(@NonNull DefEnterLiveAnimView rootView,
      @NonNull DefEnterLiveAnimView defEnterLiveAnimView) {
    this.rootView = rootView;
    this.defEnterLiveAnimView = defEnterLiveAnimView;
  }

  @Override
  @NonNull
  public DefEnterLiveAnimView getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutDefEnterDanmuViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutDefEnterDanmuViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is honoured by the addView below rather than by the inflater, and needs a
    // non-null parent when true.
    View root = inflater.inflate(R.layout.layout_def_enter_danmu_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutDefEnterDanmuViewBinding bind(@NonNull View rootView) {
    // Checked by hand because there are no lookups that could fail; the cast below throws
    // ClassCastException for any other view type.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    DefEnterLiveAnimView view = (DefEnterLiveAnimView) rootView;
    return new LayoutDefEnterDanmuViewBinding((DefEnterLiveAnimView) rootView, view);
  }
}
