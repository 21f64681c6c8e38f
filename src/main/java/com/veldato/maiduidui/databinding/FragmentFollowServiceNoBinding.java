/*
 * Binds the follow-service layout to typed fields. Its FrameLayout root holds a no-follow tips
 * text, a pull-to-refresh list, a state layout and a text view used as the next-recommendation
 * switch. Both inflate methods delegate to bind, which checks the four ids in order. It either
 * constructs the binding or throws a NullPointerException naming the first missing id.
 */
package com.veldato.maiduidui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.veldato.maiduidui.R;
import com.veldato.maiduidui.view.StateLayout;
import com.veldato.maiduidui.view.pulltorefresh.PullToRefreshRecyclerView;

public final class FragmentFollowServiceNoBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final TextView noFollowTipsView;

  @NonNull
  public final PullToRefreshRecyclerView refreshableRecyclerview;

  @NonNull
  public final StateLayout stateLayout;

  @NonNull
  public final TextView switchNextRecommendButton;

  /**
   * Private, so every instance has passed the null checks in bind; it only stores its arguments.
   */
  private FragmentFollowServiceNoBinding(@NonNull FrameLayout rootView,
      @NonNull TextView noFollowTipsView,
      @NonNull PullToRefreshRecyclerView refreshableRecyclerview, @NonNull StateLayout stateLayout,
      @NonNull TextView switchNextRecommendButton) {
    this.rootView = rootView;
    this.noFollowTipsView = noFollowTipsView;
    this.refreshableRecyclerview = refreshableRecyclerview;
    this.stateLayout = stateLayout;
    this.switchNextRecommendButton = switchNextRecommendButton;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentFollowServiceNoBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so the root is created detached and without container layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentFollowServiceNoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so the inflated root itself is returned for bind; the parent only
    // shapes its layout params.
    View root = inflater.inflate(R.layout.fragment_follow_service_no, parent, false);
    // attachToParent with a null parent fails at addView, so callers must pass a parent whenever
    // they ask for attaching.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentFollowServiceNoBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    // Trace: if no_follow_tips_view and refreshable_recyclerview are found but state_layout is
    // not, the break leaves id as R.id.state_layout and switch_next_recommend_button goes
    // unchecked.
    missingId: {
      id = R.id.no_follow_tips_view;
      TextView noFollowTipsView = ViewBindings.findChildViewById(rootView, id);
      if (noFollowTipsView == null) {
        break missingId;
      }

      id = R.id.refreshable_recyclerview;
      // The result type comes from the variable, so a view with this id but of another class
      // causes a ClassCastException here, not a break.
      PullToRefreshRecyclerView refreshableRecyclerview = ViewBindings.findChildViewById(rootView, id);
      if (refreshableRecyclerview == null) {
        break missingId;
      }

      id = R.id.state_layout;
      StateLayout stateLayout = ViewBindings.findChildViewById(rootView, id);
      if (stateLayout == null) {
        break missingId;
      }

      id = R.id.switch_next_recommend_button;
      TextView switchNextRecommendButton = ViewBindings.findChildViewById(rootView, id);
      if (switchNextRecommendButton == null) {
        break missingId;
      }

      // The root is cast to FrameLayout, so a root of another type raises ClassCastException at
      // this point.
      return new FragmentFollowServiceNoBinding((FrameLayout) rootView, noFollowTipsView,
          refreshableRecyclerview, stateLayout, switchNextRecommendButton);
    }
    // Resolves the numeric id to its package:type/entry resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
