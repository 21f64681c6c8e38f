/*
 * Binds the item_new_recommend_vote_scroll_content layout. inflate builds the tree and hands it to
 * bind. bind looks up the single required ListVoteAnimView by id and fails at once if it is
 * absent. The result keeps the LogFrameLayout root and that child in final fields, so the lookup
 * runs once per bind, not on each access.
 */
package com.veldato.maiduidui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.veldato.maiduidui.R;
import com.veldato.maiduidui.view.ListVoteAnimView;
import com.veldato.maiduidui.view.LogFrameLayout;

public final class ItemNewRecommendVoteScrollContentBinding implements ViewBinding {
  @NonNull
  private final LogFrameLayout rootView;

  @NonNull
  public final ListVoteAnimView listVoteAnimView;

  private ItemNewRecommendVoteScrollContentBinding(@NonNull LogFrameLayout rootView,
      @NonNull ListVoteAnimView listVoteAnimView) {
    this.rootView = rootView;
    this.listVoteAnimView = listVoteAnimView;
  }

  @Override
  @NonNull
  public LogFrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemNewRecommendVoteScrollContentBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemNewRecommendVoteScrollContentBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_new_recommend_vote_scroll_content, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemNewRecommendVoteScrollContentBinding bind(@NonNull View rootView) {
    // Keeps the id being looked up so a missing view can be reported by name.
    int id;
    // Breaking out of this labeled block skips the return and leaves id holding the lookup that
    // failed, so the code after the block can name that view.
    missingId: {
      id = R.id.list_vote_anim_view;
      // The result is null, not an exception, when no view under rootView has this id, which is
      // why it is checked next.
      ListVoteAnimView listVoteAnimView = ViewBindings.findChildViewById(rootView, id);
      if (listVoteAnimView == null) {
        break missingId;
      }

      return new ItemNewRecommendVoteScrollContentBinding((LogFrameLayout) rootView,
          listVoteAnimView);
    }
    // getResourceName turns the numeric id into its package:type/name string, so a missing
    // list_vote_anim_view gives a message ending in id/list_vote_anim_view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
