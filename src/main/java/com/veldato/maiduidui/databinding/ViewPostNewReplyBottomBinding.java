/*
 * Binds the view_post_new_reply_bottom layout by adding its content directly into a parent
 * supplied by the caller; bind then uses that parent as the root. The binding exposes seven views
 * found by ID under the parent, from imgLike to viewBottomLine. Because the parent is the root,
 * getRoot returns the caller's container rather than a view created here.
 */
package com.veldato.maiduidui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.veldato.maiduidui.R;
import com.veldato.maiduidui.view.SimpleLikeView;

public final class ViewPostNewReplyBottomBinding implements ViewBinding {
  /**
   * Plain View type: bind accepts any root, and inflate supplies the caller's parent.
   */
  @NonNull
  private final View rootView;

  @NonNull
  public final SimpleLikeView imgLike;

  @NonNull
  public final LinearLayout likeLayout;

  @NonNull
  public final TextView textCommentIp;

  @NonNull
  public final TextView textCommentTime;

  @NonNull
  public final TextView textGood;

  @NonNull
  public final TextView textToReply;

  @NonNull
  public final View viewBottomLine;

  private ViewPostNewReplyBottomBinding(@NonNull View rootView, @NonNull SimpleLikeView imgLike,
      @NonNull LinearLayout likeLayout, @NonNull TextView textCommentIp,
      @NonNull TextView textCommentTime, @NonNull TextView textGood, @NonNull TextView textToReply,
      @NonNull View viewBottomLine) {
    this.rootView = rootView;
    this.imgLike = imgLike;
    this.likeLayout = likeLayout;
    this.textCommentIp = textCommentIp;
    this.textCommentTime = textCommentTime;
    this.textGood = textGood;
    this.textToReply = textToReply;
    this.viewBottomLine = viewBottomLine;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  /**
   * Only this overload exists, since the content is always placed into a parent. The explicit
   * check rejects a null parent at once with a NullPointerException whose message is parent.
   */
  @NonNull
  public static ViewPostNewReplyBottomBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // The two-argument inflate attaches to parent, so the content becomes children of parent, and
    // bind is given parent itself. If parent already held views with the same IDs, the lookups may
    // find those first.
    inflater.inflate(R.layout.view_post_new_reply_bottom, parent);
    return bind(parent);
  }

  @NonNull
  public static ViewPostNewReplyBottomBinding bind(@NonNull View rootView) {
    int id;
    // There are seven lookups in a fixed order, and the first null breaks out with id naming that
    // view. With both text_comment_ip and textGood missing, only text_comment_ip is reported.
    missingId: {
      id = R.id.imgLike;
      SimpleLikeView imgLike = ViewBindings.findChildViewById(rootView, id);
      if (imgLike == null) {
        break missingId;
      }

      id = R.id.likeLayout;
      LinearLayout likeLayout = ViewBindings.findChildViewById(rootView, id);
      if (likeLayout == null) {
        break missingId;
      }

      id = R.id.text_comment_ip;
      TextView textCommentIp = ViewBindings.findChildViewById(rootView, id);
      if (textCommentIp == null) {
        break missingId;
      }

      id = R.id.text_comment_time;
      TextView textCommentTime = ViewBindings.findChildViewById(rootView, id);
      if (textCommentTime == null) {
        break missingId;
      }

      id = R.id.textGood;
      TextView textGood = ViewBindings.findChildViewById(rootView, id);
      if (textGood == null) {
        break missingId;
      }

      id = R.id.text_to_reply;
      TextView textToReply = ViewBindings.findChildViewById(rootView, id);
      if (textToReply == null) {
        break missingId;
      }

      id = R.id.view_bottom_line;
      View viewBottomLine = ViewBindings.findChildViewById(rootView, id);
      if (viewBottomLine == null) {
        break missingId;
      }

      // rootView is passed without a cast, so any View type works as the root as long as all seven
      // children are found.
      return new ViewPostNewReplyBottomBinding(rootView, imgLike, likeLayout, textCommentIp,
          textCommentTime, textGood, textToReply, viewBottomLine);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
