/*
 * Holds typed references to the views of the view_article_one layout: a LogRelativeLayout root
 * with a container frame, a GIF image, three icons, an image layout, a title and three text views.
 * Both inflate overloads build the view tree from the layout resource and hand it to bind. bind
 * looks up each required child by ID and passes all of them to the private constructor, so every
 * instance has all ten child references set. A missing child stops binding with a
 * NullPointerException that names that view's resource.
 */
package com.veldato.maiduidui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.veldato.maiduidui.R;
import com.qmuiteam.qmui.layout.QMUIRelativeLayout;
import com.veldato.maiduidui.common.view.ListGifImageView;
import com.veldato.maiduidui.common.view.aligntextview.AlignTextView;
import com.veldato.maiduidui.view.LogRelativeLayout;

public final class ViewArticleOneBinding implements ViewBinding {
  @NonNull
  private final LogRelativeLayout rootView;

  @NonNull
  public final FrameLayout flContainer;

  @NonNull
  public final ListGifImageView gifImg;

  @NonNull
  public final ImageView ivArticleTag;

  @NonNull
  public final ImageView ivJoinDiscussion;

  @NonNull
  public final ImageView ivReport;

  @NonNull
  public final QMUIRelativeLayout layoutImg;

  @NonNull
  public final AlignTextView textTitle;

  @NonNull
  public final TextView tvCommentCount;

  @NonNull
  public final TextView tvViewCount;

  @NonNull
  public final TextView vDot;

  /**
   * Only bind calls this, and only after every reference has been found, so none of these fields
   * is ever null.
   */
  private ViewArticleOneBinding(@NonNull LogRelativeLayout rootView,
      @NonNull FrameLayout flContainer, @NonNull ListGifImageView gifImg,
      @NonNull ImageView ivArticleTag, @NonNull ImageView ivJoinDiscussion,
      @NonNull ImageView ivReport, @NonNull QMUIRelativeLayout layoutImg,
      @NonNull AlignTextView textTitle, @NonNull TextView tvCommentCount,
      @NonNull TextView tvViewCount, @NonNull TextView vDot) {
    this.rootView = rootView;
    this.flContainer = flContainer;
    this.gifImg = gifImg;
    this.ivArticleTag = ivArticleTag;
    this.ivJoinDiscussion = ivJoinDiscussion;
    this.ivReport = ivReport;
    this.layoutImg = layoutImg;
    this.textTitle = textTitle;
    this.tvCommentCount = tvCommentCount;
    this.tvViewCount = tvViewCount;
    this.vDot = vDot;
  }

  @Override
  @NonNull
  public LogRelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewArticleOneBinding inflate(@NonNull LayoutInflater inflater) {
    // Shorthand with no parent, so the root is not attached and gets no layout params from a
    // parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewArticleOneBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is always passed as false, so parent only supplies layout params and inflate
    // returns this layout's own root rather than the parent; attaching is done below with addView.
    View root = inflater.inflate(R.layout.view_article_one, parent, false);
    // parent must be non-null when attachToParent is true, or addView fails with a
    // NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewArticleOneBinding bind(@NonNull View rootView) {
    // id holds the last looked-up view ID, reported if that view is missing.
    int id;
    // Each failed lookup breaks out of this labeled block to the error path below; the return
    // inside it runs only when all ten lookups succeed.
    missingId: {
      // Lookups run in field order and the first missing view ends binding: if fl_container and
      // gif_img are found but iv_article_tag is not, id still holds R.id.iv_article_tag and the
      // message names that view.
      id = R.id.fl_container;
      FrameLayout flContainer = ViewBindings.findChildViewById(rootView, id);
      if (flContainer == null) {
        break missingId;
      }

      id = R.id.gif_img;
      ListGifImageView gifImg = ViewBindings.findChildViewById(rootView, id);
      if (gifImg == null) {
        break missingId;
      }

      id = R.id.iv_article_tag;
      ImageView ivArticleTag = ViewBindings.findChildViewById(rootView, id);
      if (ivArticleTag == null) {
        break missingId;
      }

      id = R.id.iv_join_discussion;
      ImageView ivJoinDiscussion = ViewBindings.findChildViewById(rootView, id);
      if (ivJoinDiscussion == null) {
        break missingId;
      }

      id = R.id.iv_report;
      ImageView ivReport = ViewBindings.findChildViewById(rootView, id);
      if (ivReport == null) {
        break missingId;
      }

      id = R.id.layout_img;
      QMUIRelativeLayout layoutImg = ViewBindings.findChildViewById(rootView, id);
      if (layoutImg == null) {
        break missingId;
      }

      id = R.id.text_title;
      AlignTextView textTitle = ViewBindings.findChildViewById(rootView, id);
      if (textTitle == null) {
        break missingId;
      }

      id = R.id.tv_comment_count;
      TextView tvCommentCount = ViewBindings.findChildViewById(rootView, id);
      if (tvCommentCount == null) {
        break missingId;
      }

      id = R.id.tv_view_count;
      TextView tvViewCount = ViewBindings.findChildViewById(rootView, id);
      if (tvViewCount == null) {
        break missingId;
      }

      id = R.id.v_dot;
      TextView vDot = ViewBindings.findChildViewById(rootView, id);
      if (vDot == null) {
        break missingId;
      }

      // The cast requires the layout's root to be a LogRelativeLayout; any other root type makes
      // bind throw ClassCastException.
      return new ViewArticleOneBinding((LogRelativeLayout) rootView, flContainer, gifImg,
          ivArticleTag, ivJoinDiscussion, ivReport, layoutImg, textTitle, tvCommentCount,
          tvViewCount, vDot);
    }
    // Turns the numeric ID into its full resource name so the message identifies which child was
    // absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
