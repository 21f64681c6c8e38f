/*
 * Holds typed references to the views of the item_new_recommend_special_big layout, whose root is
 * a LogLinearLayout. Callers either inflate the layout through inflate, which then calls bind, or
 * hand an existing root straight to bind. bind looks up each child view by id in a fixed order and
 * builds the binding only when all of them are present, so every public field is non-null once an
 * instance exists. When a view is missing, bind throws a NullPointerException naming the first id
 * that was not found. Many fields come in numbered pairs, such as img1 and img2 or tvUserName and
 * tvUserName2.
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
import com.veldato.maiduidui.view.LogLinearLayout;

public final class ItemNewRecommendSpecialBigBinding implements ViewBinding {
  /**
   * The layout's root. getRoot returns it, and it is the same object as logView.
   */
  @NonNull
  private final LogLinearLayout rootView;

  @NonNull
  public final TextView firstDot;

  @NonNull
  public final ImageView iconRight;

  @NonNull
  public final ImageView img1;

  @NonNull
  public final ImageView img2;

  /**
   * Not looked up by id. bind puts the root itself into this field, so logView and getRoot()
   * return the same LogLinearLayout.
   */
  @NonNull
  public final LogLinearLayout logView;

  @NonNull
  public final ImageView playIconView1;

  @NonNull
  public final ImageView playIconView2;

  @NonNull
  public final RelativeLayout rlTitleContainer;

  @NonNull
  public final RelativeLayout rlTitleContainer2;

  @NonNull
  public final RelativeLayout rlUserName;

  @NonNull
  public final RelativeLayout rlUserName2;

  @NonNull
  public final ImageView specialThemeFlagView;

  @NonNull
  public final TextView textArticleTitle;

  @NonNull
  public final TextView textArticleTitle2;

  @NonNull
  public final TextView textTitle;

  @NonNull
  public final TextView textToSpecial;

  @NonNull
  public final TextView textView42;

  @NonNull
  public final TextView textView6;

  @NonNull
  public final TextView textView62;

  @NonNull
  public final TextView tvCommentCount;

  @NonNull
  public final TextView tvCommentCount2;

  @NonNull
  public final TextView tvUserName;

  @NonNull
  public final TextView tvUserName2;

  @NonNull
  public final TextView tvVideoTag;

  @NonNull
  public final TextView tvVideoTag2;

  @NonNull
  public final TextView tvViewCount;

  @NonNull
  public final TextView tvViewCount2;

  @NonNull
  public final View viewTitleTopLine;

  /**
   * Private, so instances come only from bind, which passes only views it has already checked for
   * null.
   */
  private ItemNewRecommendSpecialBigBinding(@NonNull LogLinearLayout rootView,
      @NonNull TextView firstDot, @NonNull ImageView iconRight, @NonNull ImageView img1,
      @NonNull ImageView img2, @NonNull LogLinearLayout logView, @NonNull ImageView playIconView1,
      @NonNull ImageView playIconView2, @NonNull RelativeLayout rlTitleContainer,
      @NonNull RelativeLayout rlTitleContainer2, @NonNull RelativeLayout rlUserName,
      @NonNull RelativeLayout rlUserName2, @NonNull ImageView specialThemeFlagView,
      @NonNull TextView textArticleTitle, @NonNull TextView textArticleTitle2,
      @NonNull TextView textTitle, @NonNull TextView textToSpecial, @NonNull TextView textView42,
      @NonNull TextView textView6, @NonNull TextView textView62, @NonNull TextView tvCommentCount,
      @NonNull TextView tvCommentCount2, @NonNull TextView tvUserName,
      @NonNull TextView tvUserName2, @NonNull TextView tvVideoTag, @NonNull TextView tvVideoTag2,
      @NonNull TextView tvViewCount, @NonNull TextView tvViewCount2,
      @NonNull View viewTitleTopLine) {
    this.rootView = rootView;
    this.firstDot = firstDot;
    this.iconRight = iconRight;
    this.img1 = img1;
    this.img2 = img2;
    this.logView = logView;
    this.playIconView1 = playIconView1;
    this.playIconView2 = playIconView2;
    this.rlTitleContainer = rlTitleContainer;
    this.rlTitleContainer2 = rlTitleContainer2;
    this.rlUserName = rlUserName;
    this.rlUserName2 = rlUserName2;
    this.specialThemeFlagView = specialThemeFlagView;
    this.textArticleTitle = textArticleTitle;
    this.textArticleTitle2 = textArticleTitle2;
    this.textTitle = textTitle;
    this.textToSpecial = textToSpecial;
    this.textView42 = textView42;
    this.textView6 = textView6;
    this.textView62 = textView62;
    this.tvCommentCount = tvCommentCount;
    this.tvCommentCount2 = tvCommentCount2;
    this.tvUserName = tvUserName;
    this.tvUserName2 = tvUserName2;
    this.tvVideoTag = tvVideoTag;
    this.tvVideoTag2 = tvVideoTag2;
    this.tvViewCount = tvViewCount;
    this.tvViewCount2 = tvViewCount2;
    this.viewTitleTopLine = viewTitleTopLine;
  }

  @Override
  @NonNull
  public LogLinearLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent, so the root's layout_ attributes get no LayoutParams from a container
   * and the view is attached nowhere. The caller must add it to a hierarchy itself.
   */
  @NonNull
  public static ItemNewRecommendSpecialBigBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * When parent is given, it is used only to build the root's LayoutParams. Attaching is done by
   * hand below so that bind always receives the inflated root rather than the parent.
   * attachToParent true needs a non-null parent, because addView is called on it.
   */
  @NonNull
  public static ItemNewRecommendSpecialBigBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false here keeps inflate returning the layout's own root. With true, LayoutInflater
    // would return parent instead.
    View root = inflater.inflate(R.layout.item_new_recommend_special_big, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * The view passed in must be the root of this layout. If it has no matching descendants, the
   * first lookup fails and the exception names first_dot.
   */
  @NonNull
  public static ItemNewRecommendSpecialBigBinding bind(@NonNull View rootView) {
    int id;
    // Labelled block. Each step stores its id in id before searching, and a missing view breaks
    // out of the block, leaving id set to the view that failed. For example, if first_dot,
    // icon_right and img1 are found but img2 is not, control leaves with id equal to R.id.img2 and
    // the constructor call is skipped.
    missingId: {
      id = R.id.first_dot;
      // findChildViewById searches the root's descendants, not the root itself. It returns null
      // when nothing matches.
      TextView firstDot = ViewBindings.findChildViewById(rootView, id);
      if (firstDot == null) {
        break missingId;
      }

      id = R.id.icon_right;
      ImageView iconRight = ViewBindings.findChildViewById(rootView, id);
      if (iconRight == null) {
        break missingId;
      }

      id = R.id.img1;
      ImageView img1 = ViewBindings.findChildViewById(rootView, id);
      if (img1 == null) {
        break missingId;
      }

      id = R.id.img2;
      ImageView img2 = ViewBindings.findChildViewById(rootView, id);
      if (img2 == null) {
        break missingId;
      }

      // The root itself becomes logView. No id lookup is made, so this step cannot report a
      // missing id, but a root that is not a LogLinearLayout raises ClassCastException here.
      LogLinearLayout logView = (LogLinearLayout) rootView;

      id = R.id.play_icon_view_1;
      ImageView playIconView1 = ViewBindings.findChildViewById(rootView, id);
      if (playIconView1 == null) {
        break missingId;
      }

      id = R.id.play_icon_view_2;
      ImageView playIconView2 = ViewBindings.findChildViewById(rootView, id);
      if (playIconView2 == null) {
        break missingId;
      }

      id = R.id.rl_title_container;
      RelativeLayout rlTitleContainer = ViewBindings.findChildViewById(rootView, id);
      if (rlTitleContainer == null) {
        break missingId;
      }

      id = R.id.rl_title_container_2;
      RelativeLayout rlTitleContainer2 = ViewBindings.findChildViewById(rootView, id);
      if (rlTitleContainer2 == null) {
        break missingId;
      }

      id = R.id.rl_user_name;
      RelativeLayout rlUserName = ViewBindings.findChildViewById(rootView, id);
      if (rlUserName == null) {
        break missingId;
      }

      id = R.id.rl_user_name_2;
      RelativeLayout rlUserName2 = ViewBindings.findChildViewById(rootView, id);
      if (rlUserName2 == null) {
        break missingId;
      }

      id = R.id.special_theme_flag_view;
      ImageView specialThemeFlagView = ViewBindings.findChildViewById(rootView, id);
      if (specialThemeFlagView == null) {
        break missingId;
      }

      id = R.id.text_article_title;
      TextView textArticleTitle = ViewBindings.findChildViewById(rootView, id);
      if (textArticleTitle == null) {
        break missingId;
      }

      id = R.id.text_article_title_2;
      TextView textArticleTitle2 = ViewBindings.findChildViewById(rootView, id);
      if (textArticleTitle2 == null) {
        break missingId;
      }

      id = R.id.text_title;
      TextView textTitle = ViewBindings.findChildViewById(rootView, id);
      if (textTitle == null) {
        break missingId;
      }

      id = R.id.text_to_special;
      TextView textToSpecial = ViewBindings.findChildViewById(rootView, id);
      if (textToSpecial == null) {
        break missingId;
      }

      id = R.id.textView4_2;
      TextView textView42 = ViewBindings.findChildViewById(rootView, id);
      if (textView42 == null) {
        break missingId;
      }

      id = R.id.textView6;
      TextView textView6 = ViewBindings.findChildViewById(rootView, id);
      if (textView6 == null) {
        break missingId;
      }

      id = R.id.textView6_2;
      TextView textView62 = ViewBindings.findChildViewById(rootView, id);
      if (textView62 == null) {
        break missingId;
      }

      id = R.id.tv_comment_count;
      TextView tvCommentCount = ViewBindings.findChildViewById(rootView, id);
      if (tvCommentCount == null) {
        break missingId;
      }

      id = R.id.tv_comment_count_2;
      TextView tvCommentCount2 = ViewBindings.findChildViewById(rootView, id);
      if (tvCommentCount2 == null) {
        break missingId;
      }

      id = R.id.tv_user_name;
      TextView tvUserName = ViewBindings.findChildViewById(rootView, id);
      if (tvUserName == null) {
        break missingId;
      }

      id = R.id.tv_user_name_2;
      TextView tvUserName2 = ViewBindings.findChildViewById(rootView, id);
      if (tvUserName2 == null) {
        break missingId;
      }

      id = R.id.tv_video_tag;
      TextView tvVideoTag = ViewBindings.findChildViewById(rootView, id);
      if (tvVideoTag == null) {
        break missingId;
      }

      id = R.id.tv_video_tag2;
      TextView tvVideoTag2 = ViewBindings.findChildViewById(rootView, id);
      if (tvVideoTag2 == null) {
        break missingId;
      }

      id = R.id.tv_view_count;
      TextView tvViewCount = ViewBindings.findChildViewById(rootView, id);
      if (tvViewCount == null) {
        break missingId;
      }

      id = R.id.tv_view_count_2;
      TextView tvViewCount2 = ViewBindings.findChildViewById(rootView, id);
      if (tvViewCount2 == null) {
        break missingId;
      }

      id = R.id.view_title_top_line;
      View viewTitleTopLine = ViewBindings.findChildViewById(rootView, id);
      if (viewTitleTopLine == null) {
        break missingId;
      }

      // Reached only when every lookup above succeeded. The root is cast again for the rootView
      // field, giving the same object that logView holds.
      return new ItemNewRecommendSpecialBigBinding((LogLinearLayout) rootView, firstDot, iconRight,
          img1, img2, logView, playIconView1, playIconView2, rlTitleContainer, rlTitleContainer2,
          rlUserName, rlUserName2, specialThemeFlagView, textArticleTitle, textArticleTitle2,
          textTitle, textToSpecial, textView42, textView6, textView62, tvCommentCount,
          tvCommentCount2, tvUserName, tvUserName2, tvVideoTag, tvVideoTag2, tvViewCount,
          tvViewCount2, viewTitleTopLine);
    }
    // getResourceName turns the id left by the failed lookup into a name of the form
    // package:id/entry. In the img2 example above it ends in id/img2, so the message points at the
    // layout entry to check.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
