/*
 * Turns the item_hot_ranking_big_photo layout into twelve typed child views held next to a
 * ConstraintLayout root. Either inflate overload creates the view tree and hands its root to bind.
 * bind finds each child by id in a fixed order and builds the binding only once all twelve are
 * found. The first id that cannot be found is turned into its resource name and thrown as a
 * NullPointerException, so callers get either a complete binding or an exception.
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
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.veldato.maiduidui.R;
import com.veldato.maiduidui.common.view.RatioImageView;

public final class ItemHotRankingBigPhotoBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Each public field is set once by the private constructor. Only bind calls that constructor,
   * after a null check on every lookup, so no field is null on a constructed binding.
   */
  @NonNull
  public final ImageView ivComment;

  @NonNull
  public final RatioImageView ivPhoto;

  @NonNull
  public final LinearLayout llBottom;

  @NonNull
  public final ImageView playButtonView;

  @NonNull
  public final RelativeLayout rlContainer;

  @NonNull
  public final RelativeLayout rlVideo;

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
   * The constructor is private, so a binding can only come from bind, which has already checked
   * that each argument was found.
   */
  private ItemHotRankingBigPhotoBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView ivComment, @NonNull RatioImageView ivPhoto, @NonNull LinearLayout llBottom,
      @NonNull ImageView playButtonView, @NonNull RelativeLayout rlContainer,
      @NonNull RelativeLayout rlVideo, @NonNull TextView textHot, @NonNull TextView textRec,
      @NonNull TextView textTop, @NonNull TextView tvComment, @NonNull TextView tvDate,
      @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.ivComment = ivComment;
    this.ivPhoto = ivPhoto;
    this.llBottom = llBottom;
    this.playButtonView = playButtonView;
    this.rlContainer = rlContainer;
    this.rlVideo = rlVideo;
    this.textHot = textHot;
    this.textRec = textRec;
    this.textTop = textTop;
    this.tvComment = tvComment;
    this.tvDate = tvDate;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemHotRankingBigPhotoBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemHotRankingBigPhotoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is given to the inflater only so it can create fitting layout params for the
    // root. Attaching is done separately below, which needs a non-null parent whenever
    // attachToParent is true.
    View root = inflater.inflate(R.layout.item_hot_ranking_big_photo, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemHotRankingBigPhotoBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that a missing view can be reported by name.
    int id;
    // A break from any failed lookup skips the return and goes to the throw, with id still holding
    // the id that failed. For example, if ll_bottom is missing, the two earlier lookups have
    // succeeded, id equals R.id.ll_bottom, and the nine later lookups are never tried.
    missingId: {
      // findChildViewById searches the root's children and their descendants, so a view with one
      // of these ids must sit inside the root, not be the root.
      id = R.id.iv_comment;
      ImageView ivComment = ViewBindings.findChildViewById(rootView, id);
      if (ivComment == null) {
        break missingId;
      }

      id = R.id.iv_photo;
      RatioImageView ivPhoto = ViewBindings.findChildViewById(rootView, id);
      if (ivPhoto == null) {
        break missingId;
      }

      id = R.id.ll_bottom;
      LinearLayout llBottom = ViewBindings.findChildViewById(rootView, id);
      if (llBottom == null) {
        break missingId;
      }

      id = R.id.play_button_view;
      ImageView playButtonView = ViewBindings.findChildViewById(rootView, id);
      if (playButtonView == null) {
        break missingId;
      }

      id = R.id.rl_container;
      RelativeLayout rlContainer = ViewBindings.findChildViewById(rootView, id);
      if (rlContainer == null) {
        break missingId;
      }

      id = R.id.rl_video;
      RelativeLayout rlVideo = ViewBindings.findChildViewById(rootView, id);
      if (rlVideo == null) {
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

      // The cast to ConstraintLayout comes only after every lookup, so a missing child is reported
      // before a root of the wrong type can raise ClassCastException.
      return new ItemHotRankingBigPhotoBinding((ConstraintLayout) rootView, ivComment, ivPhoto,
          llBottom, playButtonView, rlContainer, rlVideo, textHot, textRec, textTop, tvComment,
          tvDate, tvTitle);
    }
    // This produces a name such as package:id/tv_date, which makes the exception message easier to
    // trace than the bare integer.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
