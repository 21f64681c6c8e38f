/*
 * Wraps a layout whose root LinearLayout is also its only exposed content view. For that reason
 * bind performs no child lookups and cannot fail for a missing ID.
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

public final class ViewMddNumBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout layoutNumContent;

  private ViewMddNumBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout layoutNumContent) {
    this.rootView = rootView;
    this.layoutNumContent = layoutNumContent;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewMddNumBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewMddNumBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.view_mdd_num, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewMddNumBinding bind(@NonNull View rootView) {
    // Unlike the lookup-based bind methods, this one checks for null directly and throws a
    // NullPointerException with the message "rootView".
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // layoutNumContent and getRoot refer to the same LinearLayout. A root of any other type fails
    // this cast with ClassCastException.
    LinearLayout layoutNumContent = (LinearLayout) rootView;

    return new ViewMddNumBinding((LinearLayout) rootView, layoutNumContent);
  }
}
