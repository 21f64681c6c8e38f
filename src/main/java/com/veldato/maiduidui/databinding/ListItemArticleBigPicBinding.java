/*
 * Wraps one list-item layout's view tree in an object with a typed field for each required child
 * view, so callers don't repeat the lookups. Each inflate overload turns the layout resource into
 * views and passes the root to bind. bind looks up every required child by id and builds the
 * object through the private constructor. If any child is absent it throws instead, naming the
 * first id it could not find.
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
import com.veldato.maiduidui.common.view.RoundAngleImageView;

public final class ListItemArticleBigPicBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView articleVideoTitle;

  @NonNull
  public final RoundAngleImageView bigImageview;

  @NonNull
  public final ImageView ivCheck;

  @NonNull
  public final ImageView ivComment;

  @NonNull
  public final ImageView playButtonView;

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
  public final RelativeLayout videoPlayerContainer;

  private ListItemArticleBigPicBinding(@NonNull LinearLayout rootView,
      @NonNull TextView articleVideoTitle, @NonNull RoundAngleImageView bigImageview,
      @NonNull ImageView ivCheck, @NonNull ImageView ivComment, @NonNull ImageView playButtonView,
      @NonNull TextView textHot, @NonNull TextView textRec, @NonNull TextView textTop,
      @NonNull TextView tvComment, @NonNull TextView tvDate,
      @NonNull RelativeLayout videoPlayerContainer) {
    this.rootView = rootView;
    this.articleVideoTitle = articleVideoTitle;
    this.bigImageview = bigImageview;
    this.ivCheck = ivCheck;
    this.ivComment = ivComment;
    this.playButtonView = playButtonView;
    this.textHot = textHot;
    this.textRec = textRec;
    this.textTop = textTop;
    this.tvComment = tvComment;
    this.tvDate = tvDate;
    this.videoPlayerContainer = videoPlayerContainer;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ListItemArticleBigPicBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent the new view is left unattached, and LayoutInflater does not apply the root
    // element's layout parameters.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ListItemArticleBigPicBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false means the inflater itself never attaches the view; the parent only supplies
    // layout parameters here. Attaching happens just below, so attachToParent set to true needs a
    // non-null parent.
    View root = inflater.inflate(R.layout.list_item_article_big_pic, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // bind is shared by both inflate overloads and by callers that already hold an inflated view.
    return bind(root);
  }

  @NonNull
  public static ListItemArticleBigPicBinding bind(@NonNull View rootView) {
    // Declared outside the labeled block so that, after a break, it still holds the id of the view
    // that was not found, for the error message.
    int id;
    // Lookups run in a fixed order, and the first null breaks out of the block. For example, if
    // both iv_check and tv_date were absent, the message would name iv_check only.
    missingId: {
      id = R.id.article_video_title;
      TextView articleVideoTitle = ViewBindings.findChildViewById(rootView, id);
      if (articleVideoTitle == null) {
        break missingId;
      }

      id = R.id.big_imageview;
      RoundAngleImageView bigImageview = ViewBindings.findChildViewById(rootView, id);
      if (bigImageview == null) {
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

      id = R.id.play_button_view;
      ImageView playButtonView = ViewBindings.findChildViewById(rootView, id);
      if (playButtonView == null) {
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

      id = R.id.video_player_container;
      RelativeLayout videoPlayerContainer = ViewBindings.findChildViewById(rootView, id);
      if (videoPlayerContainer == null) {
        break missingId;
      }

      // Reached only when every lookup succeeded. The cast requires the layout's root to be a
      // LinearLayout, or a ClassCastException is thrown.
      return new ListItemArticleBigPicBinding((LinearLayout) rootView, articleVideoTitle,
          bigImageview, ivCheck, ivComment, playButtonView, textHot, textRec, textTop, tvComment,
          tvDate, videoPlayerContainer);
    }
    // getResourceName returns the full resource name in package:type/entry form, which makes the
    // missing view easy to identify.
    String missingId = rootView.getResources().getResourceName(id);
    // A missing view is reported as a NullPointerException rather than by returning null, so
    // bind's non-null result always has every field set.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
