/*
 * Binds a ranking card whose root is a FastRatioConstraintLayout2. The card holds a background
 * image, left and right title images, a title, a see-all text, and four entries that each use the
 * toplist-item layout. Each entry view is found by ID and passed to
 * ItemStaggeredToplistItemBinding.bind, so every entry gets its own nested holder with a cover, a
 * number image, a title and a subtitle. The holder is built only after all ten lookups and all
 * four nested binds succeed; the first failure throws.
 */
package com.veldato.maiduidui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.veldato.maiduidui.R;
import com.veldato.maiduidui.common.view.FastRatioConstraintLayout2;

public final class ItemStaggeredRankBinding implements ViewBinding {
  @NonNull
  private final FastRatioConstraintLayout2 rootView;

  @NonNull
  public final AppCompatImageView bgRanklist;

  @NonNull
  public final AppCompatImageView ivTitleLeft;

  @NonNull
  public final AppCompatImageView ivTitleRight;

  /**
   * This is a nested holder, not a view. The entry's own root view is reached through
   * topList1.getRoot().
   */
  @NonNull
  public final ItemStaggeredToplistItemBinding topList1;

  @NonNull
  public final ItemStaggeredToplistItemBinding topList2;

  @NonNull
  public final ItemStaggeredToplistItemBinding topList3;

  @NonNull
  public final ItemStaggeredToplistItemBinding topList4;

  @NonNull
  public final AppCompatTextView tvSeeAll;

  @NonNull
  public final AppCompatTextView tvTitle;

  private ItemStaggeredRankBinding(@NonNull FastRatioConstraintLayout2 rootView,
      @NonNull AppCompatImageView bgRanklist, @NonNull AppCompatImageView ivTitleLeft,
      @NonNull AppCompatImageView ivTitleRight, @NonNull ItemStaggeredToplistItemBinding topList1,
      @NonNull ItemStaggeredToplistItemBinding topList2,
      @NonNull ItemStaggeredToplistItemBinding topList3,
      @NonNull ItemStaggeredToplistItemBinding topList4, @NonNull AppCompatTextView tvSeeAll,
      @NonNull AppCompatTextView tvTitle) {
    this.rootView = rootView;
    this.bgRanklist = bgRanklist;
    this.ivTitleLeft = ivTitleLeft;
    this.ivTitleRight = ivTitleRight;
    this.topList1 = topList1;
    this.topList2 = topList2;
    this.topList3 = topList3;
    this.topList4 = topList4;
    this.tvSeeAll = tvSeeAll;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public FastRatioConstraintLayout2 getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemStaggeredRankBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemStaggeredRankBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params here. The view is added below when attachToParent is
    // true, which then requires a non-null parent.
    View root = inflater.inflate(R.layout.item_staggered_rank, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemStaggeredRankBinding bind(@NonNull View rootView) {
    // Look up each required child; the first missing one is reported by its resource name.
    int id;
    missingId: {
      id = R.id.bgRanklist;
      AppCompatImageView bgRanklist = ViewBindings.findChildViewById(rootView, id);
      if (bgRanklist == null) {
        break missingId;
      }

      id = R.id.ivTitleLeft;
      AppCompatImageView ivTitleLeft = ViewBindings.findChildViewById(rootView, id);
      if (ivTitleLeft == null) {
        break missingId;
      }

      id = R.id.ivTitleRight;
      AppCompatImageView ivTitleRight = ViewBindings.findChildViewById(rootView, id);
      if (ivTitleRight == null) {
        break missingId;
      }

      id = R.id.topList1;
      // The entry is found as a plain View because only its subtree matters. The nested bind below
      // checks its children and casts its root.
      View topList1 = ViewBindings.findChildViewById(rootView, id);
      if (topList1 == null) {
        break missingId;
      }
      // The nested bind throws on its own when one of the entry's four children is missing. The
      // message then names that child's ID rather than topList1, and this happens before the later
      // IDs here are checked. For example, if both ivNum inside topList1 and tvSeeAll are absent,
      // the message names ivNum.
      ItemStaggeredToplistItemBinding binding_topList1 = ItemStaggeredToplistItemBinding.bind(topList1);

      id = R.id.topList2;
      View topList2 = ViewBindings.findChildViewById(rootView, id);
      if (topList2 == null) {
        break missingId;
      }
      ItemStaggeredToplistItemBinding binding_topList2 = ItemStaggeredToplistItemBinding.bind(topList2);

      id = R.id.topList3;
      View topList3 = ViewBindings.findChildViewById(rootView, id);
      if (topList3 == null) {
        break missingId;
      }
      ItemStaggeredToplistItemBinding binding_topList3 = ItemStaggeredToplistItemBinding.bind(topList3);

      id = R.id.topList4;
      View topList4 = ViewBindings.findChildViewById(rootView, id);
      if (topList4 == null) {
        break missingId;
      }
      ItemStaggeredToplistItemBinding binding_topList4 = ItemStaggeredToplistItemBinding.bind(topList4);

      id = R.id.tvSeeAll;
      AppCompatTextView tvSeeAll = ViewBindings.findChildViewById(rootView, id);
      if (tvSeeAll == null) {
        break missingId;
      }

      id = R.id.tvTitle;
      AppCompatTextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // The cast requires the inflated root to be a FastRatioConstraintLayout2. Any other root
      // type throws a ClassCastException, even after every lookup has passed.
      return new ItemStaggeredRankBinding((FastRatioConstraintLayout2) rootView, bgRanklist,
          ivTitleLeft, ivTitleRight, binding_topList1, binding_topList2, binding_topList3,
          binding_topList4, tvSeeAll, tvTitle);
    }
    // This line is reached only through a break, so id is the ID of the lookup that just returned
    // null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
