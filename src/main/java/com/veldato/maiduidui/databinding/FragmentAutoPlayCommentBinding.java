/*
 * Binds the fragment_auto_play_comment layout, whose root is an AutoPlayFrameLayout that is also
 * exposed as the frameMain field. bind resolves an indicator, a LinearLayout and a pull-to-refresh
 * list beneath that root. inflate creates the tree and then delegates to bind.
 */
package com.veldato.maiduidui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.veldato.maiduidui.R;
import com.veldato.maiduidui.common.view.indicator.CoolIndicator;
import com.veldato.maiduidui.view.AutoPlayFrameLayout;
import com.veldato.maiduidui.view.pulltorefresh.PullToRefreshRecyclerView;

public final class FragmentAutoPlayCommentBinding implements ViewBinding {
  @NonNull
  private final AutoPlayFrameLayout rootView;

  /**
   * frameMain and the private rootView refer to the same object, so getRoot() and frameMain return
   * the same view.
   */
  @NonNull
  public final AutoPlayFrameLayout frameMain;

  @NonNull
  public final CoolIndicator indicator;

  @NonNull
  public final LinearLayout layoutNone;

  @NonNull
  public final PullToRefreshRecyclerView postPull;

  private FragmentAutoPlayCommentBinding(@NonNull AutoPlayFrameLayout rootView,
      @NonNull AutoPlayFrameLayout frameMain, @NonNull CoolIndicator indicator,
      @NonNull LinearLayout layoutNone, @NonNull PullToRefreshRecyclerView postPull) {
    this.rootView = rootView;
    this.frameMain = frameMain;
    this.indicator = indicator;
    this.layoutNone = layoutNone;
    this.postPull = postPull;
  }

  @Override
  @NonNull
  public AutoPlayFrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentAutoPlayCommentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentAutoPlayCommentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_auto_play_comment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentAutoPlayCommentBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing view.
    int id;
    missingId: {
      // frameMain is taken from the root by cast, not by lookup, so it can never trigger the
      // missing-view break. Every break follows an assignment to id, so id is always set when the
      // block exits early.
      AutoPlayFrameLayout frameMain = (AutoPlayFrameLayout) rootView;

      id = R.id.indicator;
      // findChildViewById inspects the root's children and their descendants, not rootView itself,
      // which is why the root's own view is obtained by cast above.
      CoolIndicator indicator = ViewBindings.findChildViewById(rootView, id);
      if (indicator == null) {
        break missingId;
      }

      id = R.id.layout_none;
      LinearLayout layoutNone = ViewBindings.findChildViewById(rootView, id);
      if (layoutNone == null) {
        break missingId;
      }

      id = R.id.post_pull;
      PullToRefreshRecyclerView postPull = ViewBindings.findChildViewById(rootView, id);
      if (postPull == null) {
        break missingId;
      }

      return new FragmentAutoPlayCommentBinding((AutoPlayFrameLayout) rootView, frameMain, indicator,
          layoutNone, postPull);
    }
    // A missing indicator, layout_none or post_pull each ends here, with the resource name of the
    // first absent one in the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
