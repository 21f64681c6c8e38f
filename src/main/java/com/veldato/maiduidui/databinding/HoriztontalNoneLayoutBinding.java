/*
 * Binds horiztontal_none_layout, which has no children looked up by id; the binding only holds the
 * LinearLayout root, reached through getRoot after inflate or bind.
 */
package com.veldato.maiduidui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.veldato.maiduidui.R;

public final class HoriztontalNoneLayoutBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  private HoriztontalNoneLayoutBinding(@NonNull LinearLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static HoriztontalNoneLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static HoriztontalNoneLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The layout is inflated detached, so parent, when given, only supplies layout params; it is
    // added to by hand when attachToParent is true, which then requires a non-null parent.
    View root = inflater.inflate(R.layout.horiztontal_none_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static HoriztontalNoneLayoutBinding bind(@NonNull View rootView) {
    // With no child lookups, this check and the cast below are the only ways bind fails; the cast
    // throws ClassCastException if the view is not a LinearLayout.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    return new HoriztontalNoneLayoutBinding((LinearLayout) rootView);
  }
}
