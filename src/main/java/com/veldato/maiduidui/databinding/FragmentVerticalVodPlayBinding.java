/*
 * Binds the fragment_vertical_vod_play layout to a holder for its comment view, loading view,
 * TouchRecyclerView and a ViewStub, all under a FrameLayout root. inflate loads the layout
 * detached and passes the root to bind. bind checks the four IDs in a fixed order and constructs
 * the holder only when all are present; otherwise it throws with the first missing ID's name.
 */
package com.veldato.maiduidui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.veldato.maiduidui.R;
import com.veldato.maiduidui.videoplayer.vertical.VerticalVideoLoadingView;
import com.veldato.maiduidui.view.TouchRecyclerView;
import com.veldato.maiduidui.view.VerticalVideoCommentView;

public final class FragmentVerticalVodPlayBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final VerticalVideoCommentView commentView;

  @NonNull
  public final VerticalVideoLoadingView pageLoadingView;

  @NonNull
  public final TouchRecyclerView verticalPlayerRecyclerview;

  /**
   * Holds the stub, not what it inflates. ViewStub.inflate() removes the stub from the hierarchy
   * and returns the new view, which callers must keep themselves.
   */
  @NonNull
  public final ViewStub verticalVodPageNetErrorViewStub;

  private FragmentVerticalVodPlayBinding(@NonNull FrameLayout rootView,
      @NonNull VerticalVideoCommentView commentView,
      @NonNull VerticalVideoLoadingView pageLoadingView,
      @NonNull TouchRecyclerView verticalPlayerRecyclerview,
      @NonNull ViewStub verticalVodPageNetErrorViewStub) {
    this.rootView = rootView;
    this.commentView = commentView;
    this.pageLoadingView = pageLoadingView;
    this.verticalPlayerRecyclerview = verticalPlayerRecyclerview;
    this.verticalVodPageNetErrorViewStub = verticalVodPageNetErrorViewStub;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentVerticalVodPlayBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentVerticalVodPlayBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Detached inflation makes the call return the layout root rather than parent. With
    // attachToParent true, parent must be non-null for addView.
    View root = inflater.inflate(R.layout.fragment_vertical_vod_play, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentVerticalVodPlayBinding bind(@NonNull View rootView) {
    // A missing view breaks out with its ID for the error below.
    int id;
    missingId: {
      // Example: if only vertical_player_recyclerview is absent, comment_view and
      // page_loading_view are found. The block then breaks with id =
      // R.id.vertical_player_recyclerview, and the stub ID is never looked up.
      id = R.id.comment_view;
      VerticalVideoCommentView commentView = ViewBindings.findChildViewById(rootView, id);
      if (commentView == null) {
        break missingId;
      }

      id = R.id.page_loading_view;
      VerticalVideoLoadingView pageLoadingView = ViewBindings.findChildViewById(rootView, id);
      if (pageLoadingView == null) {
        break missingId;
      }

      id = R.id.vertical_player_recyclerview;
      TouchRecyclerView verticalPlayerRecyclerview = ViewBindings.findChildViewById(rootView, id);
      if (verticalPlayerRecyclerview == null) {
        break missingId;
      }

      id = R.id.vertical_vod_page_net_error_view_stub;
      ViewStub verticalVodPageNetErrorViewStub = ViewBindings.findChildViewById(rootView, id);
      if (verticalVodPageNetErrorViewStub == null) {
        break missingId;
      }

      // The cast throws ClassCastException when bind receives a root that is not a FrameLayout.
      return new FragmentVerticalVodPlayBinding((FrameLayout) rootView, commentView,
          pageLoadingView, verticalPlayerRecyclerview, verticalVodPageNetErrorViewStub);
    }
    // The readable resource name, not the raw int, goes into the NullPointerException message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
