/*
 * Binds the header of a comment item and exposes sixteen views as typed fields. inflate builds the
 * tree and calls bind. bind finds each child by id in the order of the fields and builds the
 * binding only when all are present; otherwise it throws, naming the first id it failed on. rlTop
 * is the root itself, so it alone needs no lookup and cannot be missing. Every reference is set
 * once in the constructor and never changes.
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
import com.veldato.maiduidui.common.view.VipCircleImageLayout;
import com.veldato.maiduidui.view.LikeView;

public final class ItemTopicCommentHeadTopBinding implements ViewBinding {
  /**
   * Returned by getRoot as a LinearLayout; this is the same object as rlTop.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final View centerLine;

  @NonNull
  public final TextView commentSumView;

  @NonNull
  public final ImageView icCommentImg;

  @NonNull
  public final ImageView iconMore;

  @NonNull
  public final ImageView imgAutoTop;

  /**
   * Typed as LikeView, so the element with this id must be a LikeView.
   */
  @NonNull
  public final LikeView imgLike;

  @NonNull
  public final ImageView imgUserVip;

  @NonNull
  public final LinearLayout likeLayout;

  @NonNull
  public final VipCircleImageLayout logo;

  /**
   * The root view itself, not a child; bind fills it by casting rootView.
   */
  @NonNull
  public final LinearLayout rlTop;

  @NonNull
  public final TextView textGood;

  @NonNull
  public final TextView textName;

  @NonNull
  public final TextView textTime;

  @NonNull
  public final LinearLayout toCommentButtonLayout;

  @NonNull
  public final View viewCenterLine;

  @NonNull
  public final View viewTopLine;

  private ItemTopicCommentHeadTopBinding(@NonNull LinearLayout rootView,
      @NonNull View centerLine, @NonNull TextView commentSumView, @NonNull ImageView icCommentImg,
      @NonNull ImageView iconMore, @NonNull ImageView imgAutoTop, @NonNull LikeView imgLike,
      @NonNull ImageView imgUserVip, @NonNull LinearLayout likeLayout,
      @NonNull VipCircleImageLayout logo, @NonNull LinearLayout rlTop, @NonNull TextView textGood,
      @NonNull TextView textName, @NonNull TextView textTime,
      @NonNull LinearLayout toCommentButtonLayout, @NonNull View viewCenterLine,
      @NonNull View viewTopLine) {
    this.rootView = rootView;
    this.centerLine = centerLine;
    this.commentSumView = commentSumView;
    this.icCommentImg = icCommentImg;
    this.iconMore = iconMore;
    this.imgAutoTop = imgAutoTop;
    this.imgLike = imgLike;
    this.imgUserVip = imgUserVip;
    this.likeLayout = likeLayout;
    this.logo = logo;
    this.rlTop = rlTop;
    this.textGood = textGood;
    this.textName = textName;
    this.textTime = textTime;
    this.toCommentButtonLayout = toCommentButtonLayout;
    this.viewCenterLine = viewCenterLine;
    this.viewTopLine = viewTopLine;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemTopicCommentHeadTopBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemTopicCommentHeadTopBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so that inflate returns the item root; when attachToParent is true the
    // root is added here instead, and parent must then be non-null.
    View root = inflater.inflate(R.layout.item_topic_comment_head_top, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemTopicCommentHeadTopBinding bind(@NonNull View rootView) {
    // Looks up each required child view; the id of the first missing one is reported.
    int id;
    // A break out of this block skips the return, and the code after it reports whichever id was
    // last assigned.
    missingId: {
      id = R.id.centerLine;
      View centerLine = ViewBindings.findChildViewById(rootView, id);
      if (centerLine == null) {
        break missingId;
      }

      id = R.id.comment_sum_view;
      TextView commentSumView = ViewBindings.findChildViewById(rootView, id);
      if (commentSumView == null) {
        break missingId;
      }

      id = R.id.ic_comment_img;
      ImageView icCommentImg = ViewBindings.findChildViewById(rootView, id);
      if (icCommentImg == null) {
        break missingId;
      }

      id = R.id.icon_more;
      ImageView iconMore = ViewBindings.findChildViewById(rootView, id);
      if (iconMore == null) {
        break missingId;
      }

      id = R.id.img_auto_top;
      ImageView imgAutoTop = ViewBindings.findChildViewById(rootView, id);
      if (imgAutoTop == null) {
        break missingId;
      }

      id = R.id.imgLike;
      LikeView imgLike = ViewBindings.findChildViewById(rootView, id);
      if (imgLike == null) {
        break missingId;
      }

      id = R.id.img_user_vip;
      ImageView imgUserVip = ViewBindings.findChildViewById(rootView, id);
      if (imgUserVip == null) {
        break missingId;
      }

      id = R.id.likeLayout;
      LinearLayout likeLayout = ViewBindings.findChildViewById(rootView, id);
      if (likeLayout == null) {
        break missingId;
      }

      id = R.id.logo;
      VipCircleImageLayout logo = ViewBindings.findChildViewById(rootView, id);
      if (logo == null) {
        break missingId;
      }

      // Coming after the logo lookup, this cast runs only if the first nine children were found. A
      // root that is not a LinearLayout then throws ClassCastException instead of the missing-view
      // exception.
      LinearLayout rlTop = (LinearLayout) rootView;

      id = R.id.textGood;
      TextView textGood = ViewBindings.findChildViewById(rootView, id);
      if (textGood == null) {
        break missingId;
      }

      id = R.id.textName;
      TextView textName = ViewBindings.findChildViewById(rootView, id);
      if (textName == null) {
        break missingId;
      }

      id = R.id.textTime;
      TextView textTime = ViewBindings.findChildViewById(rootView, id);
      if (textTime == null) {
        break missingId;
      }

      id = R.id.to_comment_button_layout;
      LinearLayout toCommentButtonLayout = ViewBindings.findChildViewById(rootView, id);
      if (toCommentButtonLayout == null) {
        break missingId;
      }

      id = R.id.view_center_line;
      View viewCenterLine = ViewBindings.findChildViewById(rootView, id);
      if (viewCenterLine == null) {
        break missingId;
      }

      id = R.id.view_top_line;
      View viewTopLine = ViewBindings.findChildViewById(rootView, id);
      if (viewTopLine == null) {
        break missingId;
      }

      // rootView is cast a second time for the root field, so that field and rlTop both refer to
      // the root.
      return new ItemTopicCommentHeadTopBinding((LinearLayout) rootView, centerLine,
          commentSumView, icCommentImg, iconMore, imgAutoTop, imgLike, imgUserVip, likeLayout, logo,
          rlTop, textGood, textName, textTime, toCommentButtonLayout, viewCenterLine, viewTopLine);
    }
    // Example: if every lookup up to textName succeeds and textTime is missing, id still holds
    // R.id.textTime. The message gives its resource name, and the last three children are never
    // checked.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
