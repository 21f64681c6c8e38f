/*
 * Binds the activity_chat_block_list layout, a ConstraintLayout root holding a LinearLayout and a
 * PullToRefreshRecyclerView, and exposes both as typed fields. Inflation always ends in bind. bind
 * looks up both views by ID and throws, naming the first one absent, instead of building a partial
 * binding.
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
import com.veldato.maiduidui.view.pulltorefresh.PullToRefreshRecyclerView;

public final class ActivityChatBlockListBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final LinearLayout contentEmptyView;

  @NonNull
  public final PullToRefreshRecyclerView refreshableRecyclerview;

  /**
   * Private; bind calls it only after both lookups return non-null views.
   */
  private ActivityChatBlockListBinding(@NonNull ConstraintLayout rootView,
      @NonNull LinearLayout contentEmptyView,
      @NonNull PullToRefreshRecyclerView refreshableRecyclerview) {
    this.rootView = rootView;
    this.contentEmptyView = contentEmptyView;
    this.refreshableRecyclerview = refreshableRecyclerview;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityChatBlockListBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent means no container-derived layout params and no attachment.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityChatBlockListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only provides layout params here. addView attaches only when requested, and bind
    // then receives the same root.
    View root = inflater.inflate(R.layout.activity_chat_block_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityChatBlockListBinding bind(@NonNull View rootView) {
    // Any missing child breaks out of the block; id then holds the missing view's ID.
    int id;
    // content_empty_view is checked first, so if both views are absent the message names it rather
    // than refreshable_recyclerview.
    missingId: {
      id = R.id.content_empty_view;
      LinearLayout contentEmptyView = ViewBindings.findChildViewById(rootView, id);
      if (contentEmptyView == null) {
        break missingId;
      }

      id = R.id.refreshable_recyclerview;
      PullToRefreshRecyclerView refreshableRecyclerview = ViewBindings.findChildViewById(rootView, id);
      if (refreshableRecyclerview == null) {
        break missingId;
      }

      // The root must be a ConstraintLayout or this cast throws ClassCastException.
      return new ActivityChatBlockListBinding((ConstraintLayout) rootView, contentEmptyView,
          refreshableRecyclerview);
    }
    // Reached only through a break, so id holds the ID of the view whose lookup came back null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
