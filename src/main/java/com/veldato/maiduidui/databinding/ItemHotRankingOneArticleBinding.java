/*
 * Binds the item_hot_ranking_one_article layout, whose root is a LinearLayout, to eight typed
 * child views. Both inflate overloads end in bind. bind looks up each child by id one after
 * another and stops at the first one that is absent, then reports that id by name in a
 * NullPointerException. A successful call returns an immutable holder whose references all point
 * into the same inflated tree.
 */
package com.veldato.maiduidui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.veldato.maiduidui.R;
import com.veldato.maiduidui.common.view.RatioImageView;

public final class ItemHotRankingOneArticleBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * bind fills this field and the seven below it only after confirming each lookup returned a
   * view, so none is null once the binding exists.
   */
  @NonNull
  public final RatioImageView iv;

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

  private ItemHotRankingOneArticleBinding(@NonNull LinearLayout rootView,
      @NonNull RatioImageView iv, @NonNull ImageView ivComment, @NonNull TextView textHot,
      @NonNull TextView textRec, @NonNull TextView textTop, @NonNull TextView tvComment,
      @NonNull TextView tvDate, @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.iv = iv;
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
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemHotRankingOneArticleBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemHotRankingOneArticleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with the parent but without attaching gives the root layout params that fit that
    // parent. The optional addView that follows then places it, and relies on parent being
    // non-null.
    View root = inflater.inflate(R.layout.item_hot_ranking_one_article, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemHotRankingOneArticleBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that a missing view can be reported by name.
    int id;
    // When a lookup fails, the break leaves this block with id set to that lookup's id. If
    // tv_comment is absent, for instance, iv through textTop were found, id is R.id.tv_comment,
    // and tv_date and tv_title are never searched.
    missingId: {
      id = R.id.iv;
      RatioImageView iv = ViewBindings.findChildViewById(rootView, id);
      if (iv == null) {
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

      // The root is cast to LinearLayout only here, after all eight children are found. A view of
      // another type throws ClassCastException instead of the missing-view exception.
      return new ItemHotRankingOneArticleBinding((LinearLayout) rootView, iv, ivComment, textHot,
          textRec, textTop, tvComment, tvDate, tvTitle);
    }
    // The failed id is turned into its resource name so the message reads like
    // package:id/tv_comment rather than a number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
