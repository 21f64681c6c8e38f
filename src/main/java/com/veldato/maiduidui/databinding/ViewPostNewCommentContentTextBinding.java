/*
 * Binds the view_post_new_comment_content_text layout, whose root is a single TextView exposed
 * both as the root and as textContent. bind does no ID lookup; it only checks for null and then
 * casts.
 */
package com.veldato.maiduidui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.veldato.maiduidui.R;

public final class ViewPostNewCommentContentTextBinding implements ViewBinding {
  @NonNull
  private final TextView rootView;

  @NonNull
  public final TextView textContent;

  private ViewPostNewCommentContentTextBinding(@NonNull TextView rootView,
      @NonNull TextView textContent) {
    this.rootView = rootView;
    this.textContent = textContent;
  }

  @Override
  @NonNull
  public TextView getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewPostNewCommentContentTextBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewPostNewCommentContentTextBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.view_post_new_comment_content_text, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewPostNewCommentContentTextBinding bind(@NonNull View rootView) {
    // Without this check, a null root would reach the casts below, and the binding would be built
    // holding null references.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // The root must be a TextView or a subclass of it; anything else throws ClassCastException
    // here, before the binding is built.
    TextView textContent = (TextView) rootView;

    // Both fields end up referring to the same TextView instance.
    return new ViewPostNewCommentContentTextBinding((TextView) rootView, textContent);
  }
}
