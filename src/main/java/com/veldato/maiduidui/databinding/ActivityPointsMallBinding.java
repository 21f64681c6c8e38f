/*
 * Binds the activity_points_mall layout: a refreshable RecyclerView with its header and footer,
 * and a top bar that gets its own nested CommonTopBarTransparentBinding. bind first takes the root
 * itself as clRoot. It then finds and binds the top bar view, then the list and refresh views, and
 * throws an exception for the first ID it cannot find. The finished binding holds the same root
 * twice, once as rootView and once as clRoot.
 */
package com.veldato.maiduidui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.veldato.maiduidui.R;
import com.veldato.maiduidui.view.refresh.MddRefreshFooter2;
import com.veldato.maiduidui.view.refresh.MddRefreshHeader;

public final class ActivityPointsMallBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * The same object as rootView; bind assigns both from the one root view.
   */
  @NonNull
  public final ConstraintLayout clRoot;

  /**
   * A nested binding built over the top bar view rather than a plain view, so the bar's own
   * children are reached through it.
   */
  @NonNull
  public final CommonTopBarTransparentBinding lytTopBar;

  @NonNull
  public final RecyclerView rvList;

  @NonNull
  public final MddRefreshFooter2 vFooter;

  @NonNull
  public final MddRefreshHeader vHeader;

  @NonNull
  public final SmartRefreshLayout vRefreshLayout;

  private ActivityPointsMallBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout clRoot, @NonNull CommonTopBarTransparentBinding lytTopBar,
      @NonNull RecyclerView rvList, @NonNull MddRefreshFooter2 vFooter,
      @NonNull MddRefreshHeader vHeader, @NonNull SmartRefreshLayout vRefreshLayout) {
    this.rootView = rootView;
    this.clRoot = clRoot;
    this.lytTopBar = lytTopBar;
    this.rvList = rvList;
    this.vFooter = vFooter;
    this.vHeader = vHeader;
    this.vRefreshLayout = vRefreshLayout;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityPointsMallBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityPointsMallBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so that inflate returns the layout root for bind. Attaching happens
    // below and needs a non-null parent.
    View root = inflater.inflate(R.layout.activity_points_mall, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityPointsMallBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // clRoot is the root itself, cast directly rather than looked up, so it can never be
      // reported missing. The cast throws ClassCastException if the root is not a
      // ConstraintLayout.
      ConstraintLayout clRoot = (ConstraintLayout) rootView;

      id = R.id.lytTopBar;
      View lytTopBar = ViewBindings.findChildViewById(rootView, id);
      if (lytTopBar == null) {
        break missingId;
      }
      // The top bar is wrapped in its own binding only after the null check above confirms the
      // view exists, and before the remaining lookups run.
      CommonTopBarTransparentBinding binding_lytTopBar = CommonTopBarTransparentBinding.bind(lytTopBar);

      id = R.id.rvList;
      RecyclerView rvList = ViewBindings.findChildViewById(rootView, id);
      if (rvList == null) {
        break missingId;
      }

      id = R.id.vFooter;
      MddRefreshFooter2 vFooter = ViewBindings.findChildViewById(rootView, id);
      if (vFooter == null) {
        break missingId;
      }

      id = R.id.vHeader;
      MddRefreshHeader vHeader = ViewBindings.findChildViewById(rootView, id);
      if (vHeader == null) {
        break missingId;
      }

      id = R.id.vRefreshLayout;
      SmartRefreshLayout vRefreshLayout = ViewBindings.findChildViewById(rootView, id);
      if (vRefreshLayout == null) {
        break missingId;
      }

      // clRoot and the root argument are the same object, so both fields end up referring to one
      // view.
      return new ActivityPointsMallBinding((ConstraintLayout) rootView, clRoot, binding_lytTopBar,
          rvList, vFooter, vHeader, vRefreshLayout);
    }
    // id still holds the ID whose lookup broke out of the block. For example, it names vFooter
    // when rvList was found but vFooter was not.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
