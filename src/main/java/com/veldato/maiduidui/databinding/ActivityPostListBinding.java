/*
 * Binds the post-list layout to typed fields for a pull-to-refresh list, an empty-content view, a
 * bottom bar and several like, comment, share and post views. Either inflate overload produces the
 * view tree and forwards it to bind. bind resolves ten child views in a fixed order and builds the
 * binding only if all ten exist; otherwise it throws, naming the first missing ID. Instances hold
 * only these references and the root LinearLayout returned by getRoot.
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
import com.veldato.maiduidui.view.pulltorefresh.PullToRefreshRecyclerView;

public final class ActivityPostListBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout bottomBar;

  @NonNull
  public final LinearLayout btnShowComment;

  @NonNull
  public final TextView commentSumView;

  @NonNull
  public final LinearLayout contentEmptyView;

  @NonNull
  public final LinearLayout likeButtonLayout;

  @NonNull
  public final ImageView likeImageview;

  @NonNull
  public final TextView likeSumView;

  @NonNull
  public final PullToRefreshRecyclerView refreshableRecyclerview;

  @NonNull
  public final ImageView shareButton;

  @NonNull
  public final LinearLayout toPostButton;

  /**
   * Called only from bind, so all ten public fields are non-null and fixed for the binding's life.
   */
  private ActivityPostListBinding(@NonNull LinearLayout rootView, @NonNull LinearLayout bottomBar,
      @NonNull LinearLayout btnShowComment, @NonNull TextView commentSumView,
      @NonNull LinearLayout contentEmptyView, @NonNull LinearLayout likeButtonLayout,
      @NonNull ImageView likeImageview, @NonNull TextView likeSumView,
      @NonNull PullToRefreshRecyclerView refreshableRecyclerview, @NonNull ImageView shareButton,
      @NonNull LinearLayout toPostButton) {
    this.rootView = rootView;
    this.bottomBar = bottomBar;
    this.btnShowComment = btnShowComment;
    this.commentSumView = commentSumView;
    this.contentEmptyView = contentEmptyView;
    this.likeButtonLayout = likeButtonLayout;
    this.likeImageview = likeImageview;
    this.likeSumView = likeSumView;
    this.refreshableRecyclerview = refreshableRecyclerview;
    this.shareButton = shareButton;
    this.toPostButton = toPostButton;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityPostListBinding inflate(@NonNull LayoutInflater inflater) {
    // Leaves the root without a parent and without parent-derived layout params; attaching it is
    // up to the caller.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityPostListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // A non-null parent lets the inflater produce matching layout params even though attachToRoot
    // is false. A true attachToParent with a null parent fails at addView.
    View root = inflater.inflate(R.layout.activity_post_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityPostListBinding bind(@NonNull View rootView) {
    // Kept outside the block so the catch-all path below knows which lookup failed.
    int id;
    missingId: {
      // Lookups run in alphabetical ID order. The order only decides which ID is reported when
      // several are missing.
      id = R.id.bottom_bar;
      LinearLayout bottomBar = ViewBindings.findChildViewById(rootView, id);
      if (bottomBar == null) {
        break missingId;
      }

      id = R.id.btn_show_comment;
      LinearLayout btnShowComment = ViewBindings.findChildViewById(rootView, id);
      if (btnShowComment == null) {
        break missingId;
      }

      id = R.id.comment_sum_view;
      TextView commentSumView = ViewBindings.findChildViewById(rootView, id);
      if (commentSumView == null) {
        break missingId;
      }

      id = R.id.content_empty_view;
      LinearLayout contentEmptyView = ViewBindings.findChildViewById(rootView, id);
      if (contentEmptyView == null) {
        break missingId;
      }

      id = R.id.like_button_layout;
      LinearLayout likeButtonLayout = ViewBindings.findChildViewById(rootView, id);
      if (likeButtonLayout == null) {
        break missingId;
      }

      id = R.id.like_imageview;
      ImageView likeImageview = ViewBindings.findChildViewById(rootView, id);
      if (likeImageview == null) {
        break missingId;
      }

      id = R.id.like_sum_view;
      TextView likeSumView = ViewBindings.findChildViewById(rootView, id);
      if (likeSumView == null) {
        break missingId;
      }

      id = R.id.refreshable_recyclerview;
      // The match is by ID only. The assignment inserts a cast, so a view with this ID of another
      // type throws ClassCastException here rather than breaking out.
      PullToRefreshRecyclerView refreshableRecyclerview = ViewBindings.findChildViewById(rootView, id);
      if (refreshableRecyclerview == null) {
        break missingId;
      }

      id = R.id.share_button;
      ImageView shareButton = ViewBindings.findChildViewById(rootView, id);
      if (shareButton == null) {
        break missingId;
      }

      id = R.id.to_post_button;
      LinearLayout toPostButton = ViewBindings.findChildViewById(rootView, id);
      if (toPostButton == null) {
        break missingId;
      }

      // The root itself is not searched by the lookups; it only has to be a LinearLayout for this
      // cast.
      return new ActivityPostListBinding((LinearLayout) rootView, bottomBar, btnShowComment,
          commentSumView, contentEmptyView, likeButtonLayout, likeImageview, likeSumView,
          refreshableRecyclerview, shareButton, toPostButton);
    }
    // Example: if content_empty_view is the only absent ID, three lookups pass and the fourth
    // breaks out. The message reads the fixed prefix followed by package:id/content_empty_view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
