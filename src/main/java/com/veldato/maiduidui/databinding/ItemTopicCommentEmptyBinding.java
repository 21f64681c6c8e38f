/*
 * Binds a layout whose root is an ArticlePostItemView and whose one required child is an
 * ImageView. inflate passes the new tree to bind, which finds the image or throws an exception
 * naming its id.
 */
package com.veldato.maiduidui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.veldato.maiduidui.R;
import com.veldato.maiduidui.view.ArticlePostItemView;

public final class ItemTopicCommentEmptyBinding implements ViewBinding {
  @NonNull
  private final ArticlePostItemView rootView;

  @NonNull
  public final ImageView img;

  private ItemTopicCommentEmptyBinding(@NonNull ArticlePostItemView rootView,
      @NonNull ImageView img) {
    this.rootView = rootView;
    this.img = img;
  }

  @Override
  @NonNull
  public ArticlePostItemView getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemTopicCommentEmptyBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemTopicCommentEmptyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates without attaching so that the item root, not the parent, reaches bind; a null
    // parent with attachToParent true fails in addView.
    View root = inflater.inflate(R.layout.item_topic_comment_empty, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemTopicCommentEmptyBinding bind(@NonNull View rootView) {
    // Looks up the required child view; its id is reported if it is missing.
    int id;
    // There is only one lookup, so when the throw is reached, id can only be R.id.img.
    missingId: {
      id = R.id.img;
      ImageView img = ViewBindings.findChildViewById(rootView, id);
      if (img == null) {
        break missingId;
      }

      // A root that is not an ArticlePostItemView throws ClassCastException here, after the image
      // was found.
      return new ItemTopicCommentEmptyBinding((ArticlePostItemView) rootView, img);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
