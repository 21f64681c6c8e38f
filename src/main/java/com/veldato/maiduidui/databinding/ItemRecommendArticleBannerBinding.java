/*
 * Binds the item_recommend_article_banner layout, whose root is a QMUILinearLayout, and exposes
 * eleven descendant views: one cover ImageView, three RelativeLayout containers and seven
 * TextViews. The root is also published a second time as container. The inflate overloads create
 * the view tree and delegate to bind. bind resolves the eleven children in the order of the fields
 * and throws, naming the ID, at the first one that is missing. Callers can then fill the title,
 * user name and count views through these fields without searching the tree again.
 */
package com.veldato.maiduidui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.veldato.maiduidui.R;
import com.qmuiteam.qmui.layout.QMUILinearLayout;

public final class ItemRecommendArticleBannerBinding implements ViewBinding {
  @NonNull
  private final QMUILinearLayout rootView;

  /**
   * This is the same object as rootView and getRoot(). bind takes it by casting the root instead
   * of searching for it, because findChildViewById looks only below the view it is given.
   */
  @NonNull
  public final QMUILinearLayout container;

  @NonNull
  public final TextView firstDot;

  @NonNull
  public final TextView firstDot2;

  @NonNull
  public final ImageView ivCover;

  @NonNull
  public final RelativeLayout rlArticleBannerContainer;

  @NonNull
  public final RelativeLayout rlTitleContainer;

  @NonNull
  public final RelativeLayout rlUserName;

  @NonNull
  public final TextView textArticleTitle;

  @NonNull
  public final TextView textTitle;

  @NonNull
  public final TextView tvCommentCount;

  @NonNull
  public final TextView tvUserName;

  @NonNull
  public final TextView tvViewCount;

  private ItemRecommendArticleBannerBinding(@NonNull QMUILinearLayout rootView,
      @NonNull QMUILinearLayout container, @NonNull TextView firstDot,
      @NonNull TextView firstDot2, @NonNull ImageView ivCover,
      @NonNull RelativeLayout rlArticleBannerContainer,
      @NonNull RelativeLayout rlTitleContainer, @NonNull RelativeLayout rlUserName,
      @NonNull TextView textArticleTitle, @NonNull TextView textTitle,
      @NonNull TextView tvCommentCount, @NonNull TextView tvUserName,
      @NonNull TextView tvViewCount) {
    this.rootView = rootView;
    this.container = container;
    this.firstDot = firstDot;
    this.firstDot2 = firstDot2;
    this.ivCover = ivCover;
    this.rlArticleBannerContainer = rlArticleBannerContainer;
    this.rlTitleContainer = rlTitleContainer;
    this.rlUserName = rlUserName;
    this.textArticleTitle = textArticleTitle;
    this.textTitle = textTitle;
    this.tvCommentCount = tvCommentCount;
    this.tvUserName = tvUserName;
    this.tvViewCount = tvViewCount;
  }

  @Override
  @NonNull
  public QMUILinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemRecommendArticleBannerBinding inflate(@NonNull LayoutInflater inflater) {
    // This overload inflates without a parent, so the root gets no container layout params and is
    // not attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemRecommendArticleBannerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The layout is inflated with attach false so the parent's layout params still apply.
    // Attaching happens only through addView below, which needs a non-null parent when
    // attachToParent is true.
    View root = inflater.inflate(R.layout.item_recommend_article_banner, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemRecommendArticleBannerBinding bind(@NonNull View rootView) {
    // Looks up each required child; the first missing one is reported by its resource name.
    int id;
    missingId: {
      // This cast runs before any lookup, so a root of the wrong type throws ClassCastException
      // before any missing-view check.
      QMUILinearLayout container = (QMUILinearLayout) rootView;

      // The order of the lookups decides which ID is reported. For example, with first_dot and
      // iv_cover both absent, only first_dot appears in the exception, and the views after it are
      // never searched.
      id = R.id.first_dot;
      TextView firstDot = ViewBindings.findChildViewById(rootView, id);
      if (firstDot == null) {
        break missingId;
      }

      id = R.id.first_dot2;
      TextView firstDot2 = ViewBindings.findChildViewById(rootView, id);
      if (firstDot2 == null) {
        break missingId;
      }

      // The findChildViewById result is assigned to the declared type, so a view with this ID that
      // is not an ImageView throws ClassCastException here rather than being reported as missing.
      id = R.id.iv_cover;
      ImageView ivCover = ViewBindings.findChildViewById(rootView, id);
      if (ivCover == null) {
        break missingId;
      }

      id = R.id.rl_article_banner_container;
      RelativeLayout rlArticleBannerContainer = ViewBindings.findChildViewById(rootView, id);
      if (rlArticleBannerContainer == null) {
        break missingId;
      }

      id = R.id.rl_title_container;
      RelativeLayout rlTitleContainer = ViewBindings.findChildViewById(rootView, id);
      if (rlTitleContainer == null) {
        break missingId;
      }

      id = R.id.rl_user_name;
      RelativeLayout rlUserName = ViewBindings.findChildViewById(rootView, id);
      if (rlUserName == null) {
        break missingId;
      }

      id = R.id.text_article_title;
      TextView textArticleTitle = ViewBindings.findChildViewById(rootView, id);
      if (textArticleTitle == null) {
        break missingId;
      }

      id = R.id.text_title;
      TextView textTitle = ViewBindings.findChildViewById(rootView, id);
      if (textTitle == null) {
        break missingId;
      }

      id = R.id.tv_comment_count;
      TextView tvCommentCount = ViewBindings.findChildViewById(rootView, id);
      if (tvCommentCount == null) {
        break missingId;
      }

      id = R.id.tv_user_name;
      TextView tvUserName = ViewBindings.findChildViewById(rootView, id);
      if (tvUserName == null) {
        break missingId;
      }

      id = R.id.tv_view_count;
      TextView tvViewCount = ViewBindings.findChildViewById(rootView, id);
      if (tvViewCount == null) {
        break missingId;
      }

      // rootView is passed twice: once as the private root and once, through the earlier cast, as
      // the public container field.
      return new ItemRecommendArticleBannerBinding((QMUILinearLayout) rootView, container,
          firstDot, firstDot2, ivCover, rlArticleBannerContainer, rlTitleContainer, rlUserName,
          textArticleTitle, textTitle, tvCommentCount, tvUserName, tvViewCount);
    }
    // id was assigned just before the lookup that failed, so getResourceName turns the numeric ID
    // into a readable name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
