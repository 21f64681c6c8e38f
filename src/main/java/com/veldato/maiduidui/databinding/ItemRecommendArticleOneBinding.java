/*
 * Binds the item_recommend_article_one layout, a LinearLayout root with sixteen required
 * descendants: a RatioImageView, two ImageViews, three plain Views, a nested LogLinearLayout, a
 * RelativeLayout and eight TextViews. The inflate overloads create the tree and delegate to bind.
 * bind resolves the sixteen descendants one by one in field order and throws at the first missing
 * ID. The binding therefore exists only with every field filled. Its fields cover a title row, a
 * module header and several separator views, and callers change these directly instead of
 * searching the tree.
 */
package com.veldato.maiduidui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.veldato.maiduidui.R;
import com.veldato.maiduidui.common.view.RatioImageView;
import com.veldato.maiduidui.view.LogLinearLayout;

public final class ItemRecommendArticleOneBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * The field is typed as the app's RatioImageView, so the view with ID iv must be that class or a
   * subclass.
   */
  @NonNull
  public final RatioImageView iv;

  @NonNull
  public final ImageView ivCheck;

  @NonNull
  public final ImageView ivComment;

  /**
   * line, lineBig and lineDefault are typed as plain View, so only their presence is checked, not
   * their widget type.
   */
  @NonNull
  public final View line;

  @NonNull
  public final View lineBig;

  @NonNull
  public final View lineDefault;

  /**
   * This LogLinearLayout is found among the root's descendants. The root itself stays a plain
   * LinearLayout.
   */
  @NonNull
  public final LogLinearLayout logView;

  @NonNull
  public final RelativeLayout moduleTitleLayout;

  @NonNull
  public final TextView textHot;

  @NonNull
  public final TextView textMore;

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

  @NonNull
  public final TextView videoCategoryView;

  private ItemRecommendArticleOneBinding(@NonNull LinearLayout rootView, @NonNull RatioImageView iv,
      @NonNull ImageView ivCheck, @NonNull ImageView ivComment, @NonNull View line,
      @NonNull View lineBig, @NonNull View lineDefault, @NonNull LogLinearLayout logView,
      @NonNull RelativeLayout moduleTitleLayout, @NonNull TextView textHot,
      @NonNull TextView textMore, @NonNull TextView textRec, @NonNull TextView textTop,
      @NonNull TextView tvComment, @NonNull TextView tvDate, @NonNull TextView tvTitle,
      @NonNull TextView videoCategoryView) {
    this.rootView = rootView;
    this.iv = iv;
    this.ivCheck = ivCheck;
    this.ivComment = ivComment;
    this.line = line;
    this.lineBig = lineBig;
    this.lineDefault = lineDefault;
    this.logView = logView;
    this.moduleTitleLayout = moduleTitleLayout;
    this.textHot = textHot;
    this.textMore = textMore;
    this.textRec = textRec;
    this.textTop = textTop;
    this.tvComment = tvComment;
    this.tvDate = tvDate;
    this.tvTitle = tvTitle;
    this.videoCategoryView = videoCategoryView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemRecommendArticleOneBinding inflate(@NonNull LayoutInflater inflater) {
    // This overload has no parent, so the root gets no container layout params and is returned
    // detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemRecommendArticleOneBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation uses parent only for layout params, with attach false. Attaching happens through
    // addView below, which requires a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.item_recommend_article_one, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemRecommendArticleOneBinding bind(@NonNull View rootView) {
    // Looks up each required child; the first missing one is reported by its resource name.
    int id;
    missingId: {
      id = R.id.iv;
      // The generic result is checked against RatioImageView on assignment, so a plain ImageView
      // with ID iv throws ClassCastException here instead of being reported as missing.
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

      id = R.id.line;
      View line = ViewBindings.findChildViewById(rootView, id);
      if (line == null) {
        break missingId;
      }

      id = R.id.line_big;
      View lineBig = ViewBindings.findChildViewById(rootView, id);
      if (lineBig == null) {
        break missingId;
      }

      id = R.id.line_default;
      View lineDefault = ViewBindings.findChildViewById(rootView, id);
      if (lineDefault == null) {
        break missingId;
      }

      // IDs such as logView, textHot and textMore are referenced in camel case exactly as R.id
      // declares them. Renaming them in the layout breaks these references.
      id = R.id.logView;
      LogLinearLayout logView = ViewBindings.findChildViewById(rootView, id);
      if (logView == null) {
        break missingId;
      }

      id = R.id.module_title_layout;
      RelativeLayout moduleTitleLayout = ViewBindings.findChildViewById(rootView, id);
      if (moduleTitleLayout == null) {
        break missingId;
      }

      // The four text* lookups run hot, more, rec, top. If several are absent, only textHot is
      // named and the lookups after it are skipped.
      id = R.id.textHot;
      TextView textHot = ViewBindings.findChildViewById(rootView, id);
      if (textHot == null) {
        break missingId;
      }

      id = R.id.textMore;
      TextView textMore = ViewBindings.findChildViewById(rootView, id);
      if (textMore == null) {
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

      id = R.id.video_category_view;
      TextView videoCategoryView = ViewBindings.findChildViewById(rootView, id);
      if (videoCategoryView == null) {
        break missingId;
      }

      // The cast to LinearLayout is the last check. It runs only after all sixteen lookups have
      // succeeded.
      return new ItemRecommendArticleOneBinding((LinearLayout) rootView, iv, ivCheck, ivComment,
          line, lineBig, lineDefault, logView, moduleTitleLayout, textHot, textMore, textRec,
          textTop, tvComment, tvDate, tvTitle, videoCategoryView);
    }
    // id still holds the ID that failed, because each step sets it before searching.
    // getResourceName turns it into a readable name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
