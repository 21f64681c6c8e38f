/*
 * Binds the item_topic_head_bottom layout to typed fields so callers read views directly instead
 * of searching for them. inflate builds the view tree and passes its root to bind, which looks up
 * twelve child views by ID and stores them, with the root, in an immutable holder. bind throws a
 * NullPointerException naming the first absent ID, so any binding it returns has every field
 * non-null.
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

public final class ItemTopicHeadBottomBinding implements ViewBinding {
  /**
   * Root of the inflated tree; kept private and handed out only through getRoot, as ViewBinding
   * requires.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView imgLike;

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
  public final ImageView postMoreOptionView;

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
   * Private, so every instance comes from bind, which has already null-checked each view it passes
   * in.
   */
  private ItemTopicHeadBottomBinding(@NonNull LinearLayout rootView, @NonNull ImageView imgLike,
      @NonNull LinearLayout layoutComment, @NonNull LinearLayout layoutFrom,
      @NonNull LinearLayout layoutLike, @NonNull LinearLayout layoutShare,
      @NonNull LinearLayout layoutTools, @NonNull ImageView postMoreOptionView,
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
    this.postMoreOptionView = postMoreOptionView;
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

  @NonNull
  public static ItemTopicHeadBottomBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the view is created detached and the root's layout attributes have no parent
    // type to build layout params from.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemTopicHeadBottomBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passes false so the inflater never attaches the view itself, while parent still shapes the
    // layout params; attaching happens below, and only on request.
    View root = inflater.inflate(R.layout.item_topic_head_bottom, parent, false);
    // Precondition: parent must be non-null whenever attachToParent is true, because addView is
    // called on it directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemTopicHeadBottomBinding bind(@NonNull View rootView) {
    // id always holds the ID most recently tried, so after a break it names exactly the view that
    // was not found.
    int id;
    // Each lookup breaks out of this labeled block on null, which skips the constructor and falls
    // through to the throw. Lookups run in field order, so if both layoutFrom and textShareNum are
    // absent, the error names layoutFrom.
    missingId: {
      id = R.id.imgLike;
      // findChildViewById searches the descendants of rootView, not rootView itself, and yields
      // null when nothing matches.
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

      id = R.id.post_more_option_view;
      ImageView postMoreOptionView = ViewBindings.findChildViewById(rootView, id);
      if (postMoreOptionView == null) {
        break missingId;
      }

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

      // The cast assumes the layout's root element is a LinearLayout; any other root type fails
      // here with ClassCastException.
      return new ItemTopicHeadBottomBinding((LinearLayout) rootView, imgLike, layoutComment,
          layoutFrom, layoutLike, layoutShare, layoutTools, postMoreOptionView, textCommontNum,
          textFromTitle, textLikeNum, textServiceName, textShareNum);
    }
    // Reached only through a break; converts the numeric ID into its resource name so the message
    // shows which view is absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
