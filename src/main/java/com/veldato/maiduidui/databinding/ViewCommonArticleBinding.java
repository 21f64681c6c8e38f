/*
 * Binds the view_common_article layout: inflate creates the tree and passes its root to bind. bind
 * requires a separator view and two ViewStub children, found by id in a fixed order. It then wraps
 * them with the LogLinearLayout root in a binding whose fields are set once. A missing child ends
 * in a NullPointerException naming its id.
 */
package com.veldato.maiduidui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.veldato.maiduidui.R;
import com.veldato.maiduidui.view.LogLinearLayout;

public final class ViewCommonArticleBinding implements ViewBinding {
  @NonNull
  private final LogLinearLayout rootView;

  @NonNull
  public final View articleSeparateLineView;

  @NonNull
  public final ViewStub idViewstubArticleOne;

  @NonNull
  public final ViewStub idViewstubArticleThree;

  private ViewCommonArticleBinding(@NonNull LogLinearLayout rootView,
      @NonNull View articleSeparateLineView, @NonNull ViewStub idViewstubArticleOne,
      @NonNull ViewStub idViewstubArticleThree) {
    this.rootView = rootView;
    this.articleSeparateLineView = articleSeparateLineView;
    this.idViewstubArticleOne = idViewstubArticleOne;
    this.idViewstubArticleThree = idViewstubArticleThree;
  }

  @Override
  @NonNull
  public LogLinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewCommonArticleBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewCommonArticleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params here; the root is added to it below, and only when
    // attachToParent is true, which then needs a non-null parent.
    View root = inflater.inflate(R.layout.view_common_article, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewCommonArticleBinding bind(@NonNull View rootView) {
    // Each missing child breaks out with the id that was not found.
    int id;
    missingId: {
      // With several children missing, the id reported is the first absent one in this order,
      // starting with the separator line.
      id = R.id.article_separate_line_view;
      View articleSeparateLineView = ViewBindings.findChildViewById(rootView, id);
      if (articleSeparateLineView == null) {
        break missingId;
      }

      id = R.id.id_viewstub_article_one;
      ViewStub idViewstubArticleOne = ViewBindings.findChildViewById(rootView, id);
      if (idViewstubArticleOne == null) {
        break missingId;
      }

      id = R.id.id_viewstub_article_three;
      // A ViewStub removes itself from the tree when inflated, so these fields keep pointing at
      // the stubs, not at what replaced them.
      ViewStub idViewstubArticleThree = ViewBindings.findChildViewById(rootView, id);
      if (idViewstubArticleThree == null) {
        break missingId;
      }

      // A root that is not a LogLinearLayout fails this cast with a ClassCastException.
      return new ViewCommonArticleBinding((LogLinearLayout) rootView, articleSeparateLineView,
          idViewstubArticleOne, idViewstubArticleThree);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
