/*
 * Binds the view_post_hot_comment layout, a ConstraintLayout root, to two LinearLayout containers
 * and three plain View elements. inflate builds the layout detached, adds it to the parent only on
 * request, then delegates to bind; bind can also be called directly on a root inflated elsewhere.
 * bind looks up the five children in a fixed order and throws on the first one that is absent, so
 * a returned binding always has every field non-null.
 */
package com.veldato.maiduidui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.veldato.maiduidui.R;

public final class ViewPostHotCommentBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final LinearLayout layoutHotComment;

  /**
   * The three line fields are typed as plain View, so only View-level operations such as
   * visibility or layout params are available on them without a cast.
   */
  @NonNull
  public final View layoutHotCommentLeftHelperLine;

  @NonNull
  public final View layoutHotCommentLeftLine;

  @NonNull
  public final LinearLayout layoutHotCommentReply;

  @NonNull
  public final View layoutHotCommentTopLine;

  private ViewPostHotCommentBinding(@NonNull ConstraintLayout rootView,
      @NonNull LinearLayout layoutHotComment,
      @NonNull View layoutHotCommentLeftHelperLine, @NonNull View layoutHotCommentLeftLine,
      @NonNull LinearLayout layoutHotCommentReply, @NonNull View layoutHotCommentTopLine) {
    this.rootView = rootView;
    this.layoutHotComment = layoutHotComment;
    this.layoutHotCommentLeftHelperLine = layoutHotCommentLeftHelperLine;
    this.layoutHotCommentLeftLine = layoutHotCommentLeftLine;
    this.layoutHotCommentReply = layoutHotCommentReply;
    this.layoutHotCommentTopLine = layoutHotCommentTopLine;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewPostHotCommentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewPostHotCommentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params during inflation; attaching happens in the addView
    // below, which throws NullPointerException if attachToParent is true and parent is null.
    View root = inflater.inflate(R.layout.view_post_hot_comment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewPostHotCommentBinding bind(@NonNull View rootView) {
    int id;
    // id is set before each lookup and a null result breaks out at once; if, say,
    // layout_hot_comment_left_line is missing, id ends holding that identifier and the two later
    // lookups never run.
    missingId: {
      id = R.id.layout_hot_comment;
      LinearLayout layoutHotComment = ViewBindings.findChildViewById(rootView, id);
      if (layoutHotComment == null) {
        break missingId;
      }

      id = R.id.layout_hot_comment_left_helper_line;
      View layoutHotCommentLeftHelperLine = ViewBindings.findChildViewById(rootView, id);
      if (layoutHotCommentLeftHelperLine == null) {
        break missingId;
      }

      id = R.id.layout_hot_comment_left_line;
      View layoutHotCommentLeftLine = ViewBindings.findChildViewById(rootView, id);
      if (layoutHotCommentLeftLine == null) {
        break missingId;
      }

      id = R.id.layout_hot_comment_reply;
      LinearLayout layoutHotCommentReply = ViewBindings.findChildViewById(rootView, id);
      if (layoutHotCommentReply == null) {
        break missingId;
      }

      id = R.id.layout_hot_comment_top_line;
      View layoutHotCommentTopLine = ViewBindings.findChildViewById(rootView, id);
      if (layoutHotCommentTopLine == null) {
        break missingId;
      }

      // Reached only after all five lookups succeed; the cast assumes the root is a
      // ConstraintLayout and throws ClassCastException otherwise.
      return new ViewPostHotCommentBinding((ConstraintLayout) rootView, layoutHotComment,
          layoutHotCommentLeftHelperLine, layoutHotCommentLeftLine, layoutHotCommentReply,
          layoutHotCommentTopLine);
    }
    // The exception message carries the resource name of the first missing id, not its numeric
    // value, so the failing layout element can be read straight from the error.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
