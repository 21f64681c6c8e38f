/*
 * Gives callers typed fields for the views of R.layout.activity_service_no_list: a TextView, two
 * ErrorDataView instances, a RecyclerView and a PullToRefreshRecyclerView. inflate builds the tree
 * and hands its root to bind. bind finds the five children in order and builds the binding only
 * when all exist; otherwise it throws a NullPointerException naming the first id that is missing.
 */
package com.veldato.maiduidui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.veldato.maiduidui.R;
import com.veldato.maiduidui.view.ErrorDataView;
import com.veldato.maiduidui.view.pulltorefresh.PullToRefreshRecyclerView;

public final class ActivityServiceNoListBinding implements ViewBinding {
  /**
   * Cast from the view given to bind, so the layout root must be a LinearLayout.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView loadDataView;

  /**
   * netErrorView and noneView share a type but come from different ids, so each field refers to a
   * separate view.
   */
  @NonNull
  public final ErrorDataView netErrorView;

  @NonNull
  public final ErrorDataView noneView;

  @NonNull
  public final RecyclerView serviceNoCategoryRecyclerview;

  @NonNull
  public final PullToRefreshRecyclerView serviceNoRecyclerview;

  private ActivityServiceNoListBinding(@NonNull LinearLayout rootView,
      @NonNull TextView loadDataView, @NonNull ErrorDataView netErrorView,
      @NonNull ErrorDataView noneView, @NonNull RecyclerView serviceNoCategoryRecyclerview,
      @NonNull PullToRefreshRecyclerView serviceNoRecyclerview) {
    this.rootView = rootView;
    this.loadDataView = loadDataView;
    this.netErrorView = netErrorView;
    this.noneView = noneView;
    this.serviceNoCategoryRecyclerview = serviceNoCategoryRecyclerview;
    this.serviceNoRecyclerview = serviceNoRecyclerview;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityServiceNoListBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates detached, with no parent supplying layout parameters.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityServiceNoListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is never asked to attach, so bind always receives the inflated root rather than
    // the parent.
    View root = inflater.inflate(R.layout.activity_service_no_list, parent, false);
    if (attachToParent) {
      // Needs a non-null parent whenever attachToParent is true.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityServiceNoListBinding bind(@NonNull View rootView) {
    int id;
    // id tracks the lookup in progress. For example, if noneView is missing, the two lookups
    // before it pass, id stays at R.id.noneView, and both recycler lookups are skipped.
    missingId: {
      id = R.id.loadDataView;
      TextView loadDataView = ViewBindings.findChildViewById(rootView, id);
      if (loadDataView == null) {
        break missingId;
      }

      id = R.id.netErrorView;
      ErrorDataView netErrorView = ViewBindings.findChildViewById(rootView, id);
      if (netErrorView == null) {
        break missingId;
      }

      id = R.id.noneView;
      ErrorDataView noneView = ViewBindings.findChildViewById(rootView, id);
      if (noneView == null) {
        break missingId;
      }

      id = R.id.service_no_category_recyclerview;
      RecyclerView serviceNoCategoryRecyclerview = ViewBindings.findChildViewById(rootView, id);
      if (serviceNoCategoryRecyclerview == null) {
        break missingId;
      }

      id = R.id.service_no_recyclerview;
      PullToRefreshRecyclerView serviceNoRecyclerview = ViewBindings.findChildViewById(rootView, id);
      if (serviceNoRecyclerview == null) {
        break missingId;
      }

      return new ActivityServiceNoListBinding((LinearLayout) rootView, loadDataView, netErrorView,
          noneView, serviceNoCategoryRecyclerview, serviceNoRecyclerview);
    }
    // Runs only after a break and converts the failed int id into its resource name for the
    // exception text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
