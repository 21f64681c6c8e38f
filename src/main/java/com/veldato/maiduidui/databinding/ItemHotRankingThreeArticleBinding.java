/*
 * Binds the item_hot_ranking_three_article layout to a LinearLayout root and ten children: three
 * RatioImageView instances followed by one image view and six text views. inflate creates the tree
 * and passes the root to bind. bind checks the children in declaration order and builds the
 * binding only if every one is present. Otherwise it throws a NullPointerException naming the
 * first id it could not find, so a binding never holds a null reference.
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

public final class ItemHotRankingThreeArticleBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * iv1, iv2 and iv3 come from three separate ids and are looked up one after another. Each must
   * be present on its own for bind to succeed.
   */
  @NonNull
  public final RatioImageView iv1;

  @NonNull
  public final RatioImageView iv2;

  @NonNull
  public final RatioImageView iv3;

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
   * Reachable only through bind, so every argument has already passed a null check before the
   * fields are assigned.
   */
  private ItemHotRankingThreeArticleBinding(@NonNull LinearLayout rootView,
      @NonNull RatioImageView iv1, @NonNull RatioImageView iv2, @NonNull RatioImageView iv3,
      @NonNull ImageView ivComment, @NonNull TextView textHot, @NonNull TextView textRec,
      @NonNull TextView textTop, @NonNull TextView tvComment, @NonNull TextView tvDate,
      @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.iv1 = iv1;
    this.iv2 = iv2;
    this.iv3 = iv3;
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
  public static ItemHotRankingThreeArticleBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemHotRankingThreeArticleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent goes to the inflater without attaching, which lets it create layout params of the
    // parent's type for the root. The manual addView below needs a non-null parent when
    // attachToParent is true.
    View root = inflater.inflate(R.layout.item_hot_ranking_three_article, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemHotRankingThreeArticleBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that a missing view can be reported by name.
    int id;
    // Each failed check breaks out of this block, skipping the return, with id left at the id just
    // tried. If iv3 is missing, for example, iv1 and iv2 were found, id equals R.id.iv3, and the
    // remaining seven lookups are skipped.
    missingId: {
      // findChildViewById searches only under the root, so these ids must belong to descendants
      // and not to the root itself.
      id = R.id.iv1;
      RatioImageView iv1 = ViewBindings.findChildViewById(rootView, id);
      if (iv1 == null) {
        break missingId;
      }

      id = R.id.iv2;
      RatioImageView iv2 = ViewBindings.findChildViewById(rootView, id);
      if (iv2 == null) {
        break missingId;
      }

      id = R.id.iv3;
      RatioImageView iv3 = ViewBindings.findChildViewById(rootView, id);
      if (iv3 == null) {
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

      // The LinearLayout cast comes last. A wrong root type therefore surfaces as
      // ClassCastException only after all ten children were found.
      return new ItemHotRankingThreeArticleBinding((LinearLayout) rootView, iv1, iv2, iv3,
          ivComment, textHot, textRec, textTop, tvComment, tvDate, tvTitle);
    }
    // The integer id is turned into a name like package:id/iv3, so the exception points at the
    // exact view that failed.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
