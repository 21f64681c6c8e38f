/*
 * Binds the bottom info row layout, a RelativeLayout root holding a dot, a user name, comment and
 * view counts and one more text view, all exposed as final fields. Both inflate overloads feed
 * bind. bind resolves the text views by ID in order and throws a NullPointerException naming the
 * first one it cannot find.
 */
package com.veldato.maiduidui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.veldato.maiduidui.R;

public final class LayoutBottomCommonInfoBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextView firstDot;

  @NonNull
  public final RelativeLayout rlUserName;

  @NonNull
  public final TextView textView6;

  @NonNull
  public final TextView tvCommentCount;

  @NonNull
  public final TextView tvUserName;

  @NonNull
  public final TextView tvViewCount;

  private LayoutBottomCommonInfoBinding(@NonNull RelativeLayout rootView,
      @NonNull TextView firstDot, @NonNull RelativeLayout rlUserName, @NonNull TextView textView6,
      @NonNull TextView tvCommentCount, @NonNull TextView tvUserName,
      @NonNull TextView tvViewCount) {
    this.rootView = rootView;
    this.firstDot = firstDot;
    this.rlUserName = rlUserName;
    this.textView6 = textView6;
    this.tvCommentCount = tvCommentCount;
    this.tvUserName = tvUserName;
    this.tvViewCount = tvViewCount;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutBottomCommonInfoBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutBottomCommonInfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent lets the inflater build layout params for the root, while attaching is done
    // separately. That step needs a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.layout_bottom_common_info, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutBottomCommonInfoBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // id is updated before each search so that breaking out reports the right name. For example,
      // if first_dot and textView6 exist but tv_comment_count does not, the message names
      // tv_comment_count.
      id = R.id.first_dot;
      TextView firstDot = ViewBindings.findChildViewById(rootView, id);
      if (firstDot == null) {
        break missingId;
      }

      // The root itself is used as rlUserName with no lookup, so rlUserName and getRoot return the
      // same RelativeLayout. The cast fails with ClassCastException for any other root type.
      RelativeLayout rlUserName = (RelativeLayout) rootView;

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

      // Every lookup succeeded here, so the binding holds five found text views plus the root
      // passed twice.
      return new LayoutBottomCommonInfoBinding((RelativeLayout) rootView, firstDot, rlUserName,
          textView6, tvCommentCount, tvUserName, tvViewCount);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
