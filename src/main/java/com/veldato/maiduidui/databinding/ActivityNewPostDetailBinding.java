/*
 * Wraps the post detail layout, rooted at a FrameLayout, in a binding object without looking up
 * any child by id. Both inflate overloads inflate the layout and pass its root to bind, which
 * rejects null, casts the root and builds the instance.
 */
package com.veldato.maiduidui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.veldato.maiduidui.R;

/**
 * 帖子详情页
 */
@SuppressWarnings("all")
public final class ActivityNewPostDetailBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final FrameLayout postMainContent;

  private ActivityNewPostDetailBinding(@NonNull FrameLayout rootView,
      @NonNull FrameLayout postMainContent) {
    this.rootView = rootView;
    this.postMainContent = postMainContent;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityNewPostDetailBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityNewPostDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params here and addView below does any attaching, so passing
    // attachToParent true with a null parent fails at addView.
    View root = inflater.inflate(R.layout.activity_new_post_detail, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityNewPostDetailBinding bind(@NonNull View rootView) {
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    FrameLayout rootView_ = (FrameLayout) rootView;

    // postMainContent is the root itself, the same object getRoot returns, and a root of another
    // class throws ClassCastException at the cast.
    return new ActivityNewPostDetailBinding((FrameLayout) rootView, rootView_);
  }
}
