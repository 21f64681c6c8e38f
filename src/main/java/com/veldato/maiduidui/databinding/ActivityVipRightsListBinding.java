/*
 * Binds the activity_vip_rights_list layout to final fields: a LinearLayout root holding a
 * RecyclerView, a SmartRefreshLayout, a refresh header, a refresh footer and a StateLayout. Either
 * inflate variant builds the hierarchy and hands its root to bind. bind looks up the five ids in
 * field order and constructs the binding only when all exist. The first missing id is reported by
 * its resource name in a NullPointerException.
 */
package com.veldato.maiduidui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.veldato.maiduidui.R;
import com.veldato.maiduidui.view.StateLayout;
import com.veldato.maiduidui.view.refresh.MddRefreshFooter2;
import com.veldato.maiduidui.view.refresh.MddRefreshHeader;

/**
 * getRoot returns the LinearLayout that bind received; every field is set once, in the private
 * constructor.
 */
public final class ActivityVipRightsListBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RecyclerView vRecyclerView;

  @NonNull
  public final MddRefreshFooter2 vRefreshFooter;

  @NonNull
  public final MddRefreshHeader vRefreshHeader;

  @NonNull
  public final SmartRefreshLayout vRefreshLayout;

  @NonNull
  public final StateLayout vStateLayout;

  /**
   * Only bind calls this, after all five lookups succeed, so no field is ever null.
   */
  private ActivityVipRightsListBinding(@NonNull LinearLayout rootView,
      @NonNull RecyclerView vRecyclerView, @NonNull MddRefreshFooter2 vRefreshFooter,
      @NonNull MddRefreshHeader vRefreshHeader, @NonNull SmartRefreshLayout vRefreshLayout,
      @NonNull StateLayout vStateLayout) {
    this.rootView = rootView;
    this.vRecyclerView = vRecyclerView;
    this.vRefreshFooter = vRefreshFooter;
    this.vRefreshHeader = vRefreshHeader;
    this.vRefreshLayout = vRefreshLayout;
    this.vStateLayout = vStateLayout;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityVipRightsListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityVipRightsListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing the parent with attachToRoot false lets the XML layout params apply while still
    // returning the layout root that bind requires; attaching is done separately below.
    View root = inflater.inflate(R.layout.activity_vip_rights_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityVipRightsListBinding bind(@NonNull View rootView) {
    // id holds the view being looked up, so a missing one can be reported by name.
    int id;
    // If vRefreshHeader is absent, id is R.id.vRefreshHeader when the block exits, and
    // vRefreshLayout and vStateLayout are never checked even if they are present.
    missingId: {
      id = R.id.vRecyclerView;
      RecyclerView vRecyclerView = ViewBindings.findChildViewById(rootView, id);
      if (vRecyclerView == null) {
        break missingId;
      }

      id = R.id.vRefreshFooter;
      MddRefreshFooter2 vRefreshFooter = ViewBindings.findChildViewById(rootView, id);
      if (vRefreshFooter == null) {
        break missingId;
      }

      id = R.id.vRefreshHeader;
      MddRefreshHeader vRefreshHeader = ViewBindings.findChildViewById(rootView, id);
      if (vRefreshHeader == null) {
        break missingId;
      }

      id = R.id.vRefreshLayout;
      SmartRefreshLayout vRefreshLayout = ViewBindings.findChildViewById(rootView, id);
      if (vRefreshLayout == null) {
        break missingId;
      }

      id = R.id.vStateLayout;
      StateLayout vStateLayout = ViewBindings.findChildViewById(rootView, id);
      if (vStateLayout == null) {
        break missingId;
      }

      // Every argument is non-null here; the root must be a LinearLayout or the cast throws
      // ClassCastException.
      return new ActivityVipRightsListBinding((LinearLayout) rootView, vRecyclerView, vRefreshFooter,
          vRefreshHeader, vRefreshLayout, vStateLayout);
    }
    // The message carries the resource name of the id held when the block was left, so the failing
    // view can be located in the layout XML.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
