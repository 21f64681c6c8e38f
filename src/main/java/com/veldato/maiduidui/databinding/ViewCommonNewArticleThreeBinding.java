/*
 * Binds the view_common_new_article_three layout, which holds a title, three ratio images, user
 * and count text fields and a report icon, to typed fields. inflate builds the tree and calls
 * bind. bind resolves thirteen required children by id in a fixed order and passes them, with the
 * LogLinearLayout root, to the private constructor, so a binding only exists once every child is
 * found. The fields are final and never reassigned. The first child that cannot be found stops the
 * lookups, and its resource name goes into a NullPointerException.
 */
package com.veldato.maiduidui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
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
import com.veldato.maiduidui.common.view.aligntextview.AlignTextView;
import com.veldato.maiduidui.view.LogLinearLayout;

public final class ViewCommonNewArticleThreeBinding implements ViewBinding {
  @NonNull
  private final LogLinearLayout rootView;

  @NonNull
  public final TextView firstDot;

  @NonNull
  public final FrameLayout flContainer;

  @NonNull
  public final RatioImageView img1;

  @NonNull
  public final RatioImageView img2;

  @NonNull
  public final RatioImageView img3;

  @NonNull
  public final ImageView ivReport;

  @NonNull
  public final LinearLayout layoutImg;

  @NonNull
  public final RelativeLayout rlUserName;

  @NonNull
  public final AlignTextView textTitle;

  @NonNull
  public final TextView textView6;

  @NonNull
  public final TextView tvCommentCount;

  @NonNull
  public final TextView tvUserName;

  @NonNull
  public final TextView tvViewCount;

  private ViewCommonNewArticleThreeBinding(@NonNull LogLinearLayout rootView,
      @NonNull TextView firstDot, @NonNull FrameLayout flContainer, @NonNull RatioImageView img1,
      @NonNull RatioImageView img2, @NonNull RatioImageView img3, @NonNull ImageView ivReport,
      @NonNull LinearLayout layoutImg, @NonNull RelativeLayout rlUserName,
      @NonNull AlignTextView textTitle, @NonNull TextView textView6,
      @NonNull TextView tvCommentCount, @NonNull TextView tvUserName,
      @NonNull TextView tvViewCount) {
    this.rootView = rootView;
    this.firstDot = firstDot;
    this.flContainer = flContainer;
    this.img1 = img1;
    this.img2 = img2;
    this.img3 = img3;
    this.ivReport = ivReport;
    this.layoutImg = layoutImg;
    this.rlUserName = rlUserName;
    this.textTitle = textTitle;
    this.textView6 = textView6;
    this.tvCommentCount = tvCommentCount;
    this.tvUserName = tvUserName;
    this.tvViewCount = tvViewCount;
  }

  @Override
  @NonNull
  public LogLinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewCommonNewArticleThreeBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with no parent and no attach, so the returned root is detached and has no
    // container layout params yet.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewCommonNewArticleThreeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent, when given, shapes the root's layout params, but attaching is done by hand
    // below. With attachToParent true a null parent fails at addView.
    View root = inflater.inflate(R.layout.view_common_new_article_three, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewCommonNewArticleThreeBinding bind(@NonNull View rootView) {
    // Each missing child breaks out with the id that was not found.
    int id;
    missingId: {
      // The order of these lookups decides which id is reported: if both first_dot and
      // tv_view_count are absent, the message names first_dot.
      id = R.id.first_dot;
      TextView firstDot = ViewBindings.findChildViewById(rootView, id);
      if (firstDot == null) {
        break missingId;
      }

      id = R.id.fl_container;
      FrameLayout flContainer = ViewBindings.findChildViewById(rootView, id);
      if (flContainer == null) {
        break missingId;
      }

      id = R.id.img1;
      // findChildViewById is generic, so the declared type here drives the cast. A view with this
      // id that is not a RatioImageView fails with a ClassCastException, not the missing-view
      // message.
      RatioImageView img1 = ViewBindings.findChildViewById(rootView, id);
      if (img1 == null) {
        break missingId;
      }

      id = R.id.img2;
      RatioImageView img2 = ViewBindings.findChildViewById(rootView, id);
      if (img2 == null) {
        break missingId;
      }

      id = R.id.img3;
      RatioImageView img3 = ViewBindings.findChildViewById(rootView, id);
      if (img3 == null) {
        break missingId;
      }

      id = R.id.iv_report;
      ImageView ivReport = ViewBindings.findChildViewById(rootView, id);
      if (ivReport == null) {
        break missingId;
      }

      id = R.id.layout_img;
      LinearLayout layoutImg = ViewBindings.findChildViewById(rootView, id);
      if (layoutImg == null) {
        break missingId;
      }

      id = R.id.rl_user_name;
      RelativeLayout rlUserName = ViewBindings.findChildViewById(rootView, id);
      if (rlUserName == null) {
        break missingId;
      }

      id = R.id.text_title;
      // Same rule for the title: the child must be an AlignTextView, or the assignment throws
      // before the null check runs.
      AlignTextView textTitle = ViewBindings.findChildViewById(rootView, id);
      if (textTitle == null) {
        break missingId;
      }

      id = R.id.textView6;
      TextView textView6 = ViewBindings.findChildViewById(rootView, id);
      if (textView6 == null) {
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

      // The root must be a LogLinearLayout for this cast to succeed.
      return new ViewCommonNewArticleThreeBinding((LogLinearLayout) rootView, firstDot, flContainer,
          img1, img2, img3, ivReport, layoutImg, rlUserName, textTitle, textView6, tvCommentCount,
          tvUserName, tvViewCount);
    }
    // Only reached by a break, so id still names the missing child; getResourceName gives its
    // readable name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
