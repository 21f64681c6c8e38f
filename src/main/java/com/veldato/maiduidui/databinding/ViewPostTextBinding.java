/*
 * Wraps the root LinearLayout of the view_post_text layout; the layout exposes no child views, so
 * the binding holds only that root. inflate creates the view tree and hands it to bind, while bind
 * alone wraps a tree that was already inflated.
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

public final class ViewPostTextBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  private ViewPostTextBinding(@NonNull LinearLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewPostTextBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewPostTextBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attach set to false lets the inflater use the parent's layout parameters
    // without adding the view. When attachToParent is true the next line adds it, so parent must
    // then be non-null.
    View root = inflater.inflate(R.layout.view_post_text, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewPostTextBinding bind(@NonNull View rootView) {
    // A null root fails here with the message "rootView", before the cast can throw; a
    // non-LinearLayout root throws ClassCastException at the cast below.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    return new ViewPostTextBinding((LinearLayout) rootView);
  }
}
