/*
 * Wraps a layout whose root view is the component itself, with no child lookups. bind only casts
 * the given view, so getRoot and vPostGuessComponentView return the same object. inflate builds
 * the view from R.layout.layout_post_guess_component before calling bind.
 */
package com.veldato.maiduidui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.veldato.maiduidui.R;
import com.veldato.maiduidui.view.post.component.PostGuessComponentView;

/**
 * A view binding class whose root view is a
 * {@link com.veldato.maiduidui.view.post.component.PostGuessComponentView}.
 */
public final class LayoutPostGuessComponentBinding implements ViewBinding {
  @NonNull
  private final PostGuessComponentView rootView;

  @NonNull
  public final PostGuessComponentView vPostGuessComponentView;

  private LayoutPostGuessComponentBinding(@NonNull PostGuessComponentView rootView,
      @NonNull PostGuessComponentView vPostGuessComponentView) {
    this.rootView = rootView;
    this.vPostGuessComponentView = vPostGuessComponentView;
  }

  @Override
  @NonNull
  public PostGuessComponentView getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutPostGuessComponentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutPostGuessComponentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so inflate returns the component view, not parent, which bind needs
    // for its cast.
    View root = inflater.inflate(R.layout.layout_post_guess_component, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutPostGuessComponentBinding bind(@NonNull View rootView) {
    // Without this check a null argument would pass the cast below, and the binding would hold
    // null in both fields.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // The cast throws ClassCastException for any other root type; with no child ids to find, there
    // is no missing-view case here.
    PostGuessComponentView vPostGuessComponentView = (PostGuessComponentView) rootView;

    return new LayoutPostGuessComponentBinding((PostGuessComponentView) rootView,
      vPostGuessComponentView);
  }
}
