/*
 * Wraps a layout whose root is itself a MedalEnterLiveAnimView and has no children to resolve.
 * bind does no ID lookups and can never report a missing ID. getRoot() and medalEnterLiveAnimView
 * refer to the same view instance.
 */
package com.veldato.maiduidui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.veldato.maiduidui.R;
import com.veldato.maiduidui.view.MedalEnterLiveAnimView;

public final class LayoutMedalEnterDanmuViewBinding implements ViewBinding {
  @NonNull
  private final MedalEnterLiveAnimView rootView;

  @NonNull
  public final MedalEnterLiveAnimView medalEnterLiveAnimView;

  private LayoutMedalEnterDanmuViewBinding(@NonNull MedalEnterLiveAnimView rootView,
      @NonNull MedalEnterLiveAnimView medalEnterLiveAnimView) {
    this.rootView = rootView;
    this.medalEnterLiveAnimView = medalEnterLiveAnimView;
  }

  @Override
  @NonNull
  public MedalEnterLiveAnimView getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutMedalEnterDanmuViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutMedalEnterDanmuViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent supplies layout params only; attaching happens through addView, which requires a
    // non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.layout_medal_enter_danmu_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutMedalEnterDanmuViewBinding bind(@NonNull View rootView) {
    // Casting null succeeds in Java, so without this check a null root would yield a binding whose
    // fields are both null.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // A root of any other type fails here with ClassCastException.
    MedalEnterLiveAnimView medalEnterLiveAnimView = (MedalEnterLiveAnimView) rootView;

    return new LayoutMedalEnterDanmuViewBinding((MedalEnterLiveAnimView) rootView,
        medalEnterLiveAnimView);
  }
}
