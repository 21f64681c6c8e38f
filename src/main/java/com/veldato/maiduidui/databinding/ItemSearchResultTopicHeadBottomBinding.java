/*
 * Gives typed access to the eleven children of the item_search_result_topic_head_bottom layout,
 * whose root is a LinearLayout. inflate builds the tree and calls bind. bind looks up one
 * ImageView, five LinearLayouts and five TextViews, then hands them with the cast root to the
 * private constructor. Each lookup must succeed before the next runs, so a returned binding holds
 * all eleven references.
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

public final class ItemSearchResultTopicHeadBottomBinding implements ViewBinding {
  /**
   * Kept private and returned by getRoot with its concrete LinearLayout type.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView imgLike;

  /**
   * The layout… fields are containers that sit under the root; the root itself is kept separately
   * in rootView.
   */
  @NonNull
  public final LinearLayout layoutComment;

  @NonNull
  public final LinearLayout layoutFrom;

  @NonNull
  public final LinearLayout layoutLike;

  @NonNull
  public final LinearLayout layoutShare;

  @NonNull
  public final LinearLayout layoutTools;

  @NonNull
  public final TextView textCommontNum;

  @NonNull
  public final TextView textFromTitle;

  @NonNull
  public final TextView textLikeNum;

  @NonNull
  public final TextView textServiceName;

  @NonNull
  public final TextView textShareNum;

  /**
   * Stores the references exactly as given. It does no null checks because bind has rejected any
   * missing child.
   */
  private ItemSearchResultTopicHeadBottomBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView imgLike, @NonNull LinearLayout layoutComment,
      @NonNull LinearLayout layoutFrom, @NonNull LinearLayout layoutLike,
      @NonNull LinearLayout layoutShare, @NonNull LinearLayout layoutTools,
      @NonNull TextView textCommontNum, @NonNull TextView textFromTitle,
      @NonNull TextView textLikeNum, @NonNull TextView textServiceName,
      @NonNull TextView textShareNum) {
    this.rootView = rootView;
    this.imgLike = imgLike;
    this.layoutComment = layoutComment;
    this.layoutFrom = layoutFrom;
    this.layoutLike = layoutLike;
    this.layoutShare = layoutShare;
    this.layoutTools = layoutTools;
    this.textCommontNum = textCommontNum;
    this.textFromTitle = textFromTitle;
    this.textLikeNum = textLikeNum;
    this.textServiceName = textServiceName;
    this.textShareNum = textShareNum;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * With no parent, the root's layout_ attributes have no container to build LayoutParams from and
   * are dropped.
   */
  @NonNull
  public static ItemSearchResultTopicHeadBottomBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemSearchResultTopicHeadBottomBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so that root is the inflated view; with true, LayoutInflater would
    // return the parent, and bind would search the wrong view.
    View root = inflater.inflate(R.layout.item_search_result_topic_head_bottom, parent, false);
    // attachToParent true requires a non-null parent, because addView is called on it directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * rootView must be a LinearLayout, or the cast at the end throws ClassCastException.
   */
  @NonNull
  public static ItemSearchResultTopicHeadBottomBinding bind(@NonNull View rootView) {
    // Looks up every required child; the first missing one is reported by its resource name.
    int id;
    // Lookups run in field order, and each one sets id first. The first absent child ends the
    // block with id still naming it, and any later missing children go unreported.
    missingId: {
      id = R.id.imgLike;
      ImageView imgLike = ViewBindings.findChildViewById(rootView, id);
      if (imgLike == null) {
        break missingId;
      }

      id = R.id.layoutComment;
      LinearLayout layoutComment = ViewBindings.findChildViewById(rootView, id);
      if (layoutComment == null) {
        break missingId;
      }

      id = R.id.layoutFrom;
      LinearLayout layoutFrom = ViewBindings.findChildViewById(rootView, id);
      if (layoutFrom == null) {
        break missingId;
      }

      id = R.id.layoutLike;
      LinearLayout layoutLike = ViewBindings.findChildViewById(rootView, id);
      if (layoutLike == null) {
        break missingId;
      }

      id = R.id.layoutShare;
      LinearLayout layoutShare = ViewBindings.findChildViewById(rootView, id);
      if (layoutShare == null) {
        break missingId;
      }

      id = R.id.layoutTools;
      LinearLayout layoutTools = ViewBindings.findChildViewById(rootView, id);
      if (layoutTools == null) {
        break missingId;
      }

      // The id is spelled textCommontNum in both the resource and the field, so renaming one
      // without the other breaks this lookup.
      id = R.id.textCommontNum;
      TextView textCommontNum = ViewBindings.findChildViewById(rootView, id);
      if (textCommontNum == null) {
        break missingId;
      }

      id = R.id.textFromTitle;
      TextView textFromTitle = ViewBindings.findChildViewById(rootView, id);
      if (textFromTitle == null) {
        break missingId;
      }

      id = R.id.textLikeNum;
      TextView textLikeNum = ViewBindings.findChildViewById(rootView, id);
      if (textLikeNum == null) {
        break missingId;
      }

      id = R.id.textServiceName;
      TextView textServiceName = ViewBindings.findChildViewById(rootView, id);
      if (textServiceName == null) {
        break missingId;
      }

      id = R.id.textShareNum;
      TextView textShareNum = ViewBindings.findChildViewById(rootView, id);
      if (textShareNum == null) {
        break missingId;
      }

      // The cast runs only after all eleven children are found, so a missing child is always
      // reported before any cast failure.
      return new ItemSearchResultTopicHeadBottomBinding((LinearLayout) rootView, imgLike,
          layoutComment, layoutFrom, layoutLike, layoutShare, layoutTools, textCommontNum,
          textFromTitle, textLikeNum, textServiceName, textShareNum);
    }
    // For example, if layoutShare is absent, the first four lookups succeed, and the message names
    // com.veldato.maiduidui:id/layoutShare.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
