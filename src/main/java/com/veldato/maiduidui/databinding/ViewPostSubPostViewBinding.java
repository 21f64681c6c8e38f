/*
 * Binds the view_post_sub_post_view layout, whose root is a PostView also exposed as
 * innerPostView. Inflation yields that root, and bind null-checks and casts it without looking up
 * any children, so both binding fields point to one view.
 */
package com.veldato.maiduidui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.veldato.maiduidui.R;
import com.veldato.maiduidui.view.post.PostView;

public final class ViewPostSubPostViewBinding implements ViewBinding {
  @NonNull
  private final PostView rootView;

  @NonNull
  public final PostView innerPostView;

  private ViewPostSubPostViewBinding(@NonNull PostView rootView,
      @NonNull PostView innerPostView) {
    this.rootView = rootView;
    this.innerPostView = innerPostView;
  }

  @Override
  @NonNull
  public PostView getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewPostSubPostViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewPostSubPostViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The false flag keeps the inflated PostView as the return value even when a parent is given,
    // which bind needs for its cast; attaching happens afterwards only on request.
    View root = inflater.inflate(R.layout.view_post_sub_post_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewPostSubPostViewBinding bind(@NonNull View rootView) {
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // A root that is not a PostView throws ClassCastException here; otherwise innerPostView and
    // getRoot() return the same instance.
    PostView innerPostView = (PostView) rootView;


    return new ViewPostSubPostViewBinding((PostView) rootView, innerPostView);
  }
}
