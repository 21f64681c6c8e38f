/*
 * Wraps the item_topic_comment_title layout, whose root is a PostDetialSelectTabView, in a
 * binding. inflate builds the tree and bind casts the root. No child lookup is made, so bind
 * cannot fail on a missing view.
 */
package com.veldato.maiduidui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.veldato.maiduidui.R;
import com.veldato.maiduidui.view.PostDetialSelectTabView;

public final class ItemTopicCommentTitleBinding implements ViewBinding {
  @NonNull
  private final PostDetialSelectTabView rootView;

  @NonNull
  public final PostDetialSelectTabView layoutTabSelect;

  private ItemTopicCommentTitleBinding(@NonNull PostDetialSelectTabView rootView,
      @NonNull PostDetialSelectTabView layoutTabSelect) {
    this.rootView = rootView;
    this.layoutTabSelect = layoutTabSelect;
  }

  @Override
  @NonNull
  public PostDetialSelectTabView getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemTopicCommentTitleBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemTopicCommentTitleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_topic_comment_title, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemTopicCommentTitleBinding bind(@NonNull View rootView) {
    // @NonNull is not enforced at run time, so a null root is rejected here with a named message
    // before the cast.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // layoutTabSelect is the root itself, cast rather than looked up; a root of another type
    // throws ClassCastException.
    PostDetialSelectTabView layoutTabSelect = (PostDetialSelectTabView) rootView;

    return new ItemTopicCommentTitleBinding((PostDetialSelectTabView) rootView, layoutTabSelect);
  }
}
