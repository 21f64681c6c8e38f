/*
 * Ties the list_item_article layout to typed references for its root and nine child views. Both
 * inflate overloads build the view tree and pass it to bind. bind looks up every required child by
 * id and returns a binding that holds all of them, or throws naming the first id it could not
 * find. After any factory method returns, callers reach the views through the public fields.
 */
package com.veldato.maiduidui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.veldato.maiduidui.R;
import com.veldato.maiduidui.common.view.RatioImageView;
import com.veldato.maiduidui.view.ArticlePostItemView;

public final class ListItemArticleBinding implements ViewBinding {
  /**
   * Typed as ArticlePostItemView, so getRoot hands back the custom item view without a cast at the
   * call site.
   */
  @NonNull
  private final ArticlePostItemView rootView;

  @NonNull
  public final RatioImageView iv;

  @NonNull
  public final ImageView ivCheck;

  @NonNull
  public final ImageView ivComment;

  @NonNull
  public final TextView textHot;

  @NonNull
  public final TextView textRec;

  @NonNull
  public final TextView textTop;

  @NonNull
  public final TextView tvComment;

  @NonNull
  public final TextView tvDate;

  @NonNull
  public final TextView tvTitle;

  /**
   * Private, so instances come only from bind, which has already found every argument.
   */
  private ListItemArticleBinding(@NonNull ArticlePostItemView rootView, @NonNull RatioImageView iv,
      @NonNull ImageView ivCheck, @NonNull ImageView ivComment, @NonNull TextView textHot,
      @NonNull TextView textRec, @NonNull TextView textTop, @NonNull TextView tvComment,
      @NonNull TextView tvDate, @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.iv = iv;
    this.ivCheck = ivCheck;
    this.ivComment = ivComment;
    this.textHot = textHot;
    this.textRec = textRec;
    this.textTop = textTop;
    this.tvComment = tvComment;
    this.tvDate = tvDate;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public ArticlePostItemView getRoot() {
    return rootView;
  }

  @NonNull
  public static ListItemArticleBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ListItemArticleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is always told not to attach, and the root is added by hand, so root stays the
    // layout's own top view. A non-null parent still lets the inflater build layout parameters for
    // it. Passing attachToParent as true requires a non-null parent.
    View root = inflater.inflate(R.layout.list_item_article, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ListItemArticleBinding bind(@NonNull View rootView) {
    // Each step stores the id before its lookup. When a lookup returns null and breaks out of the
    // labeled block, id still holds that id, so the first absent view in this order is the one
    // reported.
    int id;
    missingId: {
      id = R.id.iv;
      RatioImageView iv = ViewBindings.findChildViewById(rootView, id);
      if (iv == null) {
        break missingId;
      }

      id = R.id.iv_check;
      ImageView ivCheck = ViewBindings.findChildViewById(rootView, id);
      if (ivCheck == null) {
        break missingId;
      }

      id = R.id.iv_comment;
      ImageView ivComment = ViewBindings.findChildViewById(rootView, id);
      if (ivComment == null) {
        break missingId;
      }

      id = R.id.textHot;
      TextView textHot = ViewBindings.findChildViewById(rootView, id);
      if (textHot == null) {
        break missingId;
      }

      id = R.id.textRec;
      TextView textRec = ViewBindings.findChildViewById(rootView, id);
      if (textRec == null) {
        break missingId;
      }

      id = R.id.textTop;
      TextView textTop = ViewBindings.findChildViewById(rootView, id);
      if (textTop == null) {
        break missingId;
      }

      id = R.id.tv_comment;
      TextView tvComment = ViewBindings.findChildViewById(rootView, id);
      if (tvComment == null) {
        break missingId;
      }

      id = R.id.tv_date;
      TextView tvDate = ViewBindings.findChildViewById(rootView, id);
      if (tvDate == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the layout's top view is not an ArticlePostItemView.
      return new ListItemArticleBinding((ArticlePostItemView) rootView, iv, ivCheck, ivComment,
          textHot, textRec, textTop, tvComment, tvDate, tvTitle);
    }
    // getResourceName turns the numeric id into its package:type/entry name, so the message names
    // the view instead of a number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
