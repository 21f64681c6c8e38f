/*
 * Wraps a layout whose root view is a PostQuestionComponentView, with no child lookups. bind only
 * checks for null and casts, so getRoot and vPostQuestionComponentView return the same object.
 * Either inflate overload builds the view from R.layout.layout_post_question_component and then
 * calls bind.
 */
package com.veldato.maiduidui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.veldato.maiduidui.R;
import com.veldato.maiduidui.view.post.component.PostQuestionComponentView;

/**
 * A view binding class whose root view is a
 * {@link com.veldato.maiduidui.view.post.component.PostQuestionComponentView}.
 */
public final class LayoutPostQuestionComponentBinding implements ViewBinding {
  @NonNull
  private final PostQuestionComponentView rootView;

  @NonNull
  public final PostQuestionComponentView vPostQuestionComponentView;

  private LayoutPostQuestionComponentBinding(@NonNull PostQuestionComponentView rootView,
      @NonNull PostQuestionComponentView vPostQuestionComponentView) {
    this.rootView = rootView;
    this.vPostQuestionComponentView = vPostQuestionComponentView;
  }

  @Override
  @NonNull
  public PostQuestionComponentView getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutPostQuestionComponentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutPostQuestionComponentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only for layout params; attachToRoot stays false so the returned view
    // is the component, not parent.
    View root = inflater.inflate(R.layout.layout_post_question_component, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutPostQuestionComponentBinding bind(@NonNull View rootView) {
    // Without this check a null argument would pass the cast below, and the binding would hold
    // null in both fields.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // The cast throws ClassCastException for any other root type; there are no child ids, so no
    // missing-view case applies.
    PostQuestionComponentView vPostQuestionComponentView = (PostQuestionComponentView) rootView;

    return new LayoutPostQuestionComponentBinding((PostQuestionComponentView) rootView,
      vPostQuestionComponentView);
  }
}
