/*
 * Binds the text comment item layout; its LinearLayout root exposes no child views, so the binding
 * only wraps that root.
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

public final class LayoutMyCommentAdapterItemTextBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  private LayoutMyCommentAdapterItemTextBinding(@NonNull LinearLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutMyCommentAdapterItemTextBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * The inflater is always told not to attach; addView attaches the root only when attachToParent
   * is true.
   */
  @NonNull
  public static LayoutMyCommentAdapterItemTextBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.layout_my_comment_adapter_item_text, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutMyCommentAdapterItemTextBinding bind(@NonNull View rootView) {
    // With no children to look up, this check is the only guard. A null root throws a
    // NullPointerException whose message is just "rootView", and a root that is not a LinearLayout
    // throws ClassCastException at the cast below.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    return new LayoutMyCommentAdapterItemTextBinding((LinearLayout) rootView);
  }
}
