/*
 * Binds the item_article_common layout, whose root is itself an ArticleView. inflate builds the
 * tree and passes it to bind. bind checks for null and then casts the root, so this binding has no
 * child lookup and no missing-ID error.
 */
package com.veldato.maiduidui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.veldato.maiduidui.R;
import com.veldato.maiduidui.view.article.ArticleView;

public final class ItemArticleCommonBinding implements ViewBinding {
  @NonNull
  private final ArticleView rootView;

  @NonNull
  public final ArticleView articleView;

  private ItemArticleCommonBinding(@NonNull ArticleView rootView,
      @NonNull ArticleView articleView) {
    this.rootView = rootView;
    this.articleView = articleView;
  }

  @Override
  @NonNull
  public ArticleView getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemArticleCommonBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemArticleCommonBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate( R.layout.item_article_common, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemArticleCommonBinding bind(@NonNull View rootView) {
    // The explicit check makes a null root fail with an exception naming rootView, before the cast
    // is reached.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // articleView and rootView are the same object. A root of any other type throws
    // ClassCastException here.
    ArticleView articleView = (ArticleView) rootView;

    return new ItemArticleCommonBinding((ArticleView) rootView, articleView);
  }
}
