/*
 * Binds the fragment_recyclerview_common layout, whose root is a LinearLayout, to typed fields for
 * its five required child views. The inflate overloads inflate the layout, optionally add it to a
 * parent, and hand the root to bind. bind looks up the children by id in a fixed order and either
 * builds the binding or throws, naming the first id it could not find. The fields are final and
 * set once in the private constructor, so a binding exists only when all five views were found.
 */
package com.veldato.maiduidui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.veldato.maiduidui.R;
import com.veldato.maiduidui.view.ErrorDataView;
import com.veldato.maiduidui.view.LoadDefaultView;
import com.veldato.maiduidui.view.pulltorefresh.PullToRefreshRecyclerView;

public final class FragmentRecyclerviewCommonBinding implements ViewBinding {
  /**
   * Root of the inflated layout. The cast in bind requires it to be a LinearLayout, and getRoot
   * returns it with that type.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LoadDefaultView imgLoad;

  @NonNull
  public final FrameLayout mainLayout;

  @NonNull
  public final ErrorDataView netErrorView;

  @NonNull
  public final PullToRefreshRecyclerView refreshableRecyclerview;

  @NonNull
  public final TextView textLoadInfo;

  private FragmentRecyclerviewCommonBinding(@NonNull LinearLayout rootView,
      @NonNull LoadDefaultView imgLoad, @NonNull FrameLayout mainLayout,
      @NonNull ErrorDataView netErrorView,
      @NonNull PullToRefreshRecyclerView refreshableRecyclerview, @NonNull TextView textLoadInfo) {
    this.rootView = rootView;
    this.imgLoad = imgLoad;
    this.mainLayout = mainLayout;
    this.netErrorView = netErrorView;
    this.refreshableRecyclerview = refreshableRecyclerview;
    this.textLoadInfo = textLoadInfo;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentRecyclerviewCommonBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentRecyclerviewCommonBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false makes the return value the inflated root rather than the parent, while a given
    // parent still supplies layout params for it. When attachToParent is true, parent must be
    // non-null because addView is then called on it.
    View root = inflater.inflate(R.layout.fragment_recyclerview_common, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentRecyclerviewCommonBinding bind(@NonNull View rootView) {
    // Leaving the block early keeps the id of the first missing view.
    int id;
    missingId: {
      // Views are checked in this order, so if img_load and mainLayout are both missing, only
      // img_load is reported.
      id = R.id.img_load;
      LoadDefaultView imgLoad = ViewBindings.findChildViewById(rootView, id);
      if (imgLoad == null) {
        break missingId;
      }

      id = R.id.mainLayout;
      FrameLayout mainLayout = ViewBindings.findChildViewById(rootView, id);
      if (mainLayout == null) {
        break missingId;
      }

      id = R.id.netErrorView;
      ErrorDataView netErrorView = ViewBindings.findChildViewById(rootView, id);
      if (netErrorView == null) {
        break missingId;
      }

      id = R.id.refreshable_recyclerview;
      PullToRefreshRecyclerView refreshableRecyclerview = ViewBindings.findChildViewById(rootView, id);
      if (refreshableRecyclerview == null) {
        break missingId;
      }

      id = R.id.text_load_info;
      TextView textLoadInfo = ViewBindings.findChildViewById(rootView, id);
      if (textLoadInfo == null) {
        break missingId;
      }

      // Reached only when all five lookups succeed. The cast throws ClassCastException if rootView
      // is not a LinearLayout.
      return new FragmentRecyclerviewCommonBinding((LinearLayout) rootView, imgLoad, mainLayout,
          netErrorView, refreshableRecyclerview, textLoadInfo);
    }
    // id still holds the lookup that failed, so a missing mainLayout gives a message ending in a
    // name of the form package:id/mainLayout.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
