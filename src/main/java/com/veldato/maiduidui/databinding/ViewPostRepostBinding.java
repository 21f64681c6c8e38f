/*
 * Binds the view_post_repost layout, whose root LinearLayout is also exposed as repostView.
 * inflate creates the root detached and optionally attaches it. bind only null-checks and casts
 * it, with no child lookups.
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

public final class ViewPostRepostBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout repostView;

  private ViewPostRepostBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout repostView) {
    this.rootView = rootView;
    this.repostView = repostView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewPostRepostBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewPostRepostBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated without attaching, so the returned view is the layout root itself; the later
    // addView needs a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.view_post_repost, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewPostRepostBinding bind(@NonNull View rootView) {
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // repostView is the root, not a child, so it and getRoot() are one object, and a
    // non-LinearLayout root throws ClassCastException here.
    LinearLayout repostView = (LinearLayout) rootView;


    return new ViewPostRepostBinding((LinearLayout) rootView, repostView);
  }
}
