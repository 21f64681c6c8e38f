/*
 * Gives typed access to the fragment_video_play_post layout: a FrameLayout root with eight
 * children, among them a pull-to-refresh list, a material TabLayout, a ViewStub and views around a
 * comment entry row. inflate creates the tree and hands the root to bind. bind resolves the eight
 * children in a fixed order and stops at the first one absent, so an instance exists only when all
 * eight are present. Every field is assigned once in the private constructor and never changes.
 */
package com.veldato.maiduidui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.tabs.TabLayout;
import com.veldato.maiduidui.R;
import com.veldato.maiduidui.common.view.CircleImageView;
import com.veldato.maiduidui.view.pulltorefresh.PullToRefreshRecyclerView;

public final class FragmentVideoPlayPostBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final PullToRefreshRecyclerView detailRecyclerview;

  @NonNull
  public final CircleImageView imgUserLogo;

  @NonNull
  public final LinearLayout layoutCommentEdit;

  @NonNull
  public final LinearLayout layoutStickyTabBar;

  @NonNull
  public final TabLayout stickyTabLayout;

  /**
   * Holds the stub found during bind. Inflating a ViewStub removes it from its parent, so this
   * reference keeps naming the stub even after it is replaced in the tree.
   */
  @NonNull
  public final ViewStub stubViewTabDataError;

  @NonNull
  public final TextView textSendPost;

  @NonNull
  public final ImageView viewCommentEditTopBg;

  /**
   * Private and given every view in lookup order; only bind calls it, after all eight checks pass.
   */
  private FragmentVideoPlayPostBinding(@NonNull FrameLayout rootView,
      @NonNull PullToRefreshRecyclerView detailRecyclerview, @NonNull CircleImageView imgUserLogo,
      @NonNull LinearLayout layoutCommentEdit, @NonNull LinearLayout layoutStickyTabBar,
      @NonNull TabLayout stickyTabLayout, @NonNull ViewStub stubViewTabDataError,
      @NonNull TextView textSendPost, @NonNull ImageView viewCommentEditTopBg) {
    this.rootView = rootView;
    this.detailRecyclerview = detailRecyclerview;
    this.imgUserLogo = imgUserLogo;
    this.layoutCommentEdit = layoutCommentEdit;
    this.layoutStickyTabBar = layoutStickyTabBar;
    this.stickyTabLayout = stickyTabLayout;
    this.stubViewTabDataError = stubViewTabDataError;
    this.textSendPost = textSendPost;
    this.viewCommentEditTopBg = viewCommentEditTopBg;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentVideoPlayPostBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * The layout is inflated unattached so the view returned is its own root, not the parent.
   * attachToParent then adds that root with addView, which needs a non-null parent.
   */
  @NonNull
  public static FragmentVideoPlayPostBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_video_play_post, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentVideoPlayPostBinding bind(@NonNull View rootView) {
    // Looks up each required child in order; the first missing id is reported below.
    int id;
    // Each break leaves id on the view that failed. For example, if layout_sticky_tab_bar is
    // missing, the first three lookups succeed, id holds R.id.layout_sticky_tab_bar, and the last
    // four lookups are skipped.
    missingId: {
      id = R.id.detail_recyclerview;
      // findChildViewById's generic return type takes the type of this variable. A view with this
      // id but another class therefore throws ClassCastException on assignment rather than
      // reaching the missing-view error.
      PullToRefreshRecyclerView detailRecyclerview = ViewBindings.findChildViewById(rootView, id);
      if (detailRecyclerview == null) {
        break missingId;
      }

      id = R.id.img_user_logo;
      CircleImageView imgUserLogo = ViewBindings.findChildViewById(rootView, id);
      if (imgUserLogo == null) {
        break missingId;
      }

      id = R.id.layout_comment_edit;
      LinearLayout layoutCommentEdit = ViewBindings.findChildViewById(rootView, id);
      if (layoutCommentEdit == null) {
        break missingId;
      }

      id = R.id.layout_sticky_tab_bar;
      LinearLayout layoutStickyTabBar = ViewBindings.findChildViewById(rootView, id);
      if (layoutStickyTabBar == null) {
        break missingId;
      }

      id = R.id.sticky_tab_layout;
      TabLayout stickyTabLayout = ViewBindings.findChildViewById(rootView, id);
      if (stickyTabLayout == null) {
        break missingId;
      }

      id = R.id.stub_view_tab_data_error;
      // Fails once the stub has been inflated, since it is then no longer among the root's
      // descendants.
      ViewStub stubViewTabDataError = ViewBindings.findChildViewById(rootView, id);
      if (stubViewTabDataError == null) {
        break missingId;
      }

      id = R.id.text_send_post;
      TextView textSendPost = ViewBindings.findChildViewById(rootView, id);
      if (textSendPost == null) {
        break missingId;
      }

      id = R.id.view_comment_edit_top_bg;
      ImageView viewCommentEditTopBg = ViewBindings.findChildViewById(rootView, id);
      if (viewCommentEditTopBg == null) {
        break missingId;
      }

      // The cast requires the root to be a FrameLayout; any other root throws ClassCastException.
      return new FragmentVideoPlayPostBinding((FrameLayout) rootView, detailRecyclerview,
          imgUserLogo, layoutCommentEdit, layoutStickyTabBar, stickyTabLayout, stubViewTabDataError,
          textSendPost, viewCommentEditTopBg);
    }
    // The message uses the snake_case resource name, for example one ending in id/text_send_post
    // when the send label is missing.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
