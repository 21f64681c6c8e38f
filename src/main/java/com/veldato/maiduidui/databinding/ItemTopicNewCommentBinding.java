/*
 * Binds the item_topic_new_comment layout, whose root is an ArticlePostItemView containing a
 * PostCommentView under view_comment. inflate creates the tree and calls bind, which either
 * returns both views or throws a NullPointerException naming the missing ID.
 */
package com.veldato.maiduidui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.veldato.maiduidui.R;
import com.veldato.maiduidui.view.ArticlePostItemView;
import com.veldato.maiduidui.view.post.PostCommentView;

public final class ItemTopicNewCommentBinding implements ViewBinding {
  @NonNull
  private final ArticlePostItemView rootView;

  @NonNull
  public final PostCommentView viewComment;

  private ItemTopicNewCommentBinding(@NonNull ArticlePostItemView rootView,
      @NonNull PostCommentView viewComment) {
    this.rootView = rootView;
    this.viewComment = viewComment;
  }

  @Override
  @NonNull
  public ArticlePostItemView getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemTopicNewCommentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemTopicNewCommentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_topic_new_comment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemTopicNewCommentBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.view_comment;
      // Searches beneath rootView only; a root that itself carries the view_comment ID does not
      // count as a match.
      PostCommentView viewComment = ViewBindings.findChildViewById(rootView, id);
      if (viewComment == null) {
        break missingId;
      }

      // Throws ClassCastException unless the layout's root element is an ArticlePostItemView.
      return new ItemTopicNewCommentBinding((ArticlePostItemView) rootView, viewComment);
    }
    // Only a break from the labeled block reaches this line, and the single lookup above is the
    // only one that can cause it.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
