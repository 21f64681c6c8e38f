/*
 * Binds the view_post_new_comment_content_top_line layout. The root is the only view it refers to,
 * and it is exposed under the field viewBottomLine. bind does no ID lookups, so a null root is its
 * only failure.
 */
package com.veldato.maiduidui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.veldato.maiduidui.R;

public final class ViewPostNewCommentContentTopLineBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final View viewBottomLine;

  private ViewPostNewCommentContentTopLineBinding(@NonNull View rootView,
      @NonNull View viewBottomLine) {
    this.rootView = rootView;
    this.viewBottomLine = viewBottomLine;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewPostNewCommentContentTopLineBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewPostNewCommentContentTopLineBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.view_post_new_comment_content_top_line, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewPostNewCommentContentTopLineBinding bind(@NonNull View rootView) {
    // Fails with the message rootView; without this check, a null would be stored in both fields.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // Aliases the root: viewBottomLine and getRoot() return the same View. Any class of View is
    // accepted, since no cast is made.
    View viewBottomLine = rootView;

    return new ViewPostNewCommentContentTopLineBinding(rootView, viewBottomLine);
  }
}
