/*
 * Binds the views of the fragment_live_room_h5_tab layout to typed fields. Both inflate overloads
 * build the view tree from that layout and pass it to bind, which casts the root to
 * SmartRefreshLayout and finds the scroll container and the refresh header by ID. The root object
 * fills both rootView and refreshLayout, so getRoot and refreshLayout return the same view.
 */
package com.veldato.maiduidui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.veldato.maiduidui.R;
import com.veldato.maiduidui.common.view.consecutivescroller.ConsecutiveScrollerLayout;
import com.veldato.maiduidui.view.refresh.MddRefreshHeader;

public final class FragmentLiveRoomH5TabBinding implements ViewBinding {
  @NonNull
  private final SmartRefreshLayout rootView;

  @NonNull
  public final SmartRefreshLayout refreshLayout;

  @NonNull
  public final ConsecutiveScrollerLayout scrollLayout;

  @NonNull
  public final MddRefreshHeader vRefreshHeader;

  private FragmentLiveRoomH5TabBinding(@NonNull SmartRefreshLayout rootView,
      @NonNull SmartRefreshLayout refreshLayout, @NonNull ConsecutiveScrollerLayout scrollLayout,
      @NonNull MddRefreshHeader vRefreshHeader) {
    this.rootView = rootView;
    this.refreshLayout = refreshLayout;
    this.scrollLayout = scrollLayout;
    this.vRefreshHeader = vRefreshHeader;
  }

  @Override
  @NonNull
  public SmartRefreshLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentLiveRoomH5TabBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentLiveRoomH5TabBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToRoot false returns the layout's own root rather than the parent,
    // while a non-null parent still supplies layout parameters; attaching is done separately
    // below.
    View root = inflater.inflate(R.layout.fragment_live_room_h5_tab, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentLiveRoomH5TabBinding bind(@NonNull View rootView) {
    // A root of any other class fails here with ClassCastException, before either child lookup
    // runs.
    SmartRefreshLayout refreshLayout = (SmartRefreshLayout) rootView;

    int id;
    // Each step writes its ID into id before the lookup, so a break leaves id naming the first
    // missing view, which the message below reports by resource name.
    missingId: {
      id = R.id.scroll_layout;
      ConsecutiveScrollerLayout scrollLayout = ViewBindings.findChildViewById(rootView, id);
      if (scrollLayout == null) {
        break missingId;
      }

      id = R.id.vRefreshHeader;
      MddRefreshHeader vRefreshHeader = ViewBindings.findChildViewById(rootView, id);
      if (vRefreshHeader == null) {
        break missingId;
      }

      return new FragmentLiveRoomH5TabBinding(refreshLayout, refreshLayout, scrollLayout,
          vRefreshHeader);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
