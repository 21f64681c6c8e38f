/*
 * Wraps the item_post_common layout, whose root is itself a PostView, so no child lookup is made.
 * inflate builds the tree and calls bind, which rejects a null root and casts it, storing the same
 * PostView as both rootView and postView.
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

public final class ItemPostCommonBinding implements ViewBinding {
  @NonNull
  private final PostView rootView;

  @NonNull
  public final PostView postView;

  private ItemPostCommonBinding(@NonNull PostView rootView, @NonNull PostView postView) {
    this.rootView = rootView;
    this.postView = postView;
  }

  @Override
  @NonNull
  public PostView getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemPostCommonBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemPostCommonBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_post_common, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemPostCommonBinding bind(@NonNull View rootView) {
    // Casting null to PostView would succeed silently, so this check is what keeps both fields
    // non-null.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // postView and getRoot return the same object; a root of another class throws
    // ClassCastException here.
    PostView postView = (PostView) rootView;

    return new ItemPostCommonBinding((PostView) rootView, postView);
  }
}
