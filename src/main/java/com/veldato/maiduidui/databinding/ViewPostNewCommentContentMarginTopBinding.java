/*
 * Binds the view_post_new_comment_content_margin_top layout, whose root is also the only view it
 * refers to. bind therefore looks up no children and never reports a missing ID; a null root is
 * its only failure.
 */
package com.veldato.maiduidui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.veldato.maiduidui.R;

public final class ViewPostNewCommentContentMarginTopBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final View viewMarginTop;

  private ViewPostNewCommentContentMarginTopBinding(@NonNull View rootView,
      @NonNull View viewMarginTop) {
    this.rootView = rootView;
    this.viewMarginTop = viewMarginTop;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewPostNewCommentContentMarginTopBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewPostNewCommentContentMarginTopBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.view_post_new_comment_content_margin_top, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewPostNewCommentContentMarginTopBinding bind(@NonNull View rootView) {
    // The root is stored without any lookup that would dereference it, so this check is what stops
    // a null argument; it throws with the message rootView.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // viewMarginTop and the root are the same object, so changing the visibility or size of one
    // changes the other.
    View viewMarginTop = rootView;

    return new ViewPostNewCommentContentMarginTopBinding(rootView, viewMarginTop);
  }
}
