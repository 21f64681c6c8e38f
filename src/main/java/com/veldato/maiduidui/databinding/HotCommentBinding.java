/*
 * Binds hot_comment: a LinearLayout root with three LinearLayout children and one TextView,
 * exposed as final fields. inflate produces the root detached, appends it to parent when asked,
 * and calls bind. bind must find every child by id before it builds the instance; a missing child
 * stops the lookups at once and surfaces as a NullPointerException carrying its resource name.
 */
package com.veldato.maiduidui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.veldato.maiduidui.R;

public final class HotCommentBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout hotBar;

  @NonNull
  public final LinearLayout hotList;

  @NonNull
  public final LinearLayout noneComment;

  @NonNull
  public final TextView noneHot;

  private HotCommentBinding(@NonNull LinearLayout rootView, @NonNull LinearLayout hotBar,
      @NonNull LinearLayout hotList, @NonNull LinearLayout noneComment,
      @NonNull TextView noneHot) {
    this.rootView = rootView;
    this.hotBar = hotBar;
    this.hotList = hotList;
    this.noneComment = noneComment;
    this.noneHot = noneHot;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static HotCommentBinding inflate(@NonNull LayoutInflater inflater) {
    // With no container, the inflated root is left unattached and gets no parent-derived layout
    // params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static HotCommentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false, so root is the layout's own LinearLayout; a non-null parent is needed
    // only when attachToParent is true.
    View root = inflater.inflate(R.layout.hot_comment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static HotCommentBinding bind(@NonNull View rootView) {
    // A missing child view breaks out of the block and is reported by its resource name.
    int id;
    // Lookups go hot_bar, hot_list, none_comment, none_hot. If hot_bar is present but hot_list is
    // absent, the exception names hot_list and none_comment is never searched.
    missingId: {
      id = R.id.hot_bar;
      LinearLayout hotBar = ViewBindings.findChildViewById(rootView, id);
      if (hotBar == null) {
        break missingId;
      }

      id = R.id.hot_list;
      LinearLayout hotList = ViewBindings.findChildViewById(rootView, id);
      if (hotList == null) {
        break missingId;
      }

      id = R.id.none_comment;
      LinearLayout noneComment = ViewBindings.findChildViewById(rootView, id);
      if (noneComment == null) {
        break missingId;
      }

      id = R.id.none_hot;
      TextView noneHot = ViewBindings.findChildViewById(rootView, id);
      if (noneHot == null) {
        break missingId;
      }

      // The root cast throws ClassCastException if the view is not a LinearLayout.
      return new HotCommentBinding((LinearLayout) rootView, hotBar, hotList, noneComment, noneHot);
    }
    // id is the last value assigned before the break, so the message names exactly the child that
    // failed.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
