/*
 * Wraps the view_post_question_component layout, whose root is itself a
 * SimplePostQuestionComponentView. No child lookups happen: bind checks for null and casts the
 * root, so both fields refer to the same view.
 */
package com.veldato.maiduidui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.veldato.maiduidui.R;
import com.veldato.maiduidui.view.post.component.SimplePostQuestionComponentView;

public final class ViewPostQuestionComponentBinding implements ViewBinding {
  @NonNull
  private final SimplePostQuestionComponentView rootView;

  @NonNull
  public final SimplePostQuestionComponentView vPostQuestionComponent;

  private ViewPostQuestionComponentBinding(@NonNull SimplePostQuestionComponentView rootView,
      @NonNull SimplePostQuestionComponentView vPostQuestionComponent) {
    this.rootView = rootView;
    this.vPostQuestionComponent = vPostQuestionComponent;
  }

  @Override
  @NonNull
  public SimplePostQuestionComponentView getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewPostQuestionComponentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewPostQuestionComponentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.view_post_question_component, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewPostQuestionComponentBinding bind(@NonNull View rootView) {
    // The check is explicit because no child lookup runs that would fail first; a null rootView
    // throws a NullPointerException with message rootView.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // The cast fails with ClassCastException if the inflated root is some other type. Otherwise
    // vPostQuestionComponent and getRoot() return the same object.
    SimplePostQuestionComponentView vPostQuestionComponent = (SimplePostQuestionComponentView) rootView;

    return new ViewPostQuestionComponentBinding((SimplePostQuestionComponentView) rootView, vPostQuestionComponent);
  }
}
