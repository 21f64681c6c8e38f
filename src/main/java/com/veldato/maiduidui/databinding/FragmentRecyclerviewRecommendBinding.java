/*
 * Binds the fragment_recyclerview_recommend layout, rooted in a FrameLayout, to typed fields for
 * eleven child views. These include a SmartRefreshLayout with its MddRefreshHeader, a
 * RecyclerView, a StateLayout and two ViewStubs. inflate produces the root view and passes it to
 * bind, which resolves the children one by one in a fixed order. bind then either builds the
 * binding or throws a NullPointerException naming the first id not found. The fields are final and
 * assigned once by the private constructor.
 */
package com.veldato.maiduidui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.veldato.maiduidui.R;
import com.veldato.maiduidui.view.ErrorDataView;
import com.veldato.maiduidui.view.LoadDefaultView;
import com.veldato.maiduidui.view.StateLayout;
import com.veldato.maiduidui.view.refresh.MddRefreshHeader;

public final class FragmentRecyclerviewRecommendBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final FrameLayout flLoadInfo;

  @NonNull
  public final LoadDefaultView imgLoad;

  @NonNull
  public final FrameLayout mainLayout;

  @NonNull
  public final ErrorDataView netErrorView;

  @NonNull
  public final RecyclerView recyclerview;

  @NonNull
  public final StateLayout stateLayout;

  @NonNull
  public final TextView textLoadInfo;

  @NonNull
  public final MddRefreshHeader vRefreshHeader;

  @NonNull
  public final SmartRefreshLayout vRefreshLayout;

  /**
   * A ViewStub is removed from its parent when it is inflated, so after that this field still
   * points at the detached stub rather than at the inflated content.
   */
  @NonNull
  public final ViewStub viewStubBrowseMission;

  @NonNull
  public final ViewStub viewStubTopSet;

  private FragmentRecyclerviewRecommendBinding(@NonNull FrameLayout rootView,
      @NonNull FrameLayout flLoadInfo, @NonNull LoadDefaultView imgLoad,
      @NonNull FrameLayout mainLayout, @NonNull ErrorDataView netErrorView,
      @NonNull RecyclerView recyclerview, @NonNull StateLayout stateLayout,
      @NonNull TextView textLoadInfo, @NonNull MddRefreshHeader vRefreshHeader,
      @NonNull SmartRefreshLayout vRefreshLayout, @NonNull ViewStub viewStubBrowseMission,
      @NonNull ViewStub viewStubTopSet) {
    this.rootView = rootView;
    this.flLoadInfo = flLoadInfo;
    this.imgLoad = imgLoad;
    this.mainLayout = mainLayout;
    this.netErrorView = netErrorView;
    this.recyclerview = recyclerview;
    this.stateLayout = stateLayout;
    this.textLoadInfo = textLoadInfo;
    this.vRefreshHeader = vRefreshHeader;
    this.vRefreshLayout = vRefreshLayout;
    this.viewStubBrowseMission = viewStubBrowseMission;
    this.viewStubTopSet = viewStubTopSet;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentRecyclerviewRecommendBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentRecyclerviewRecommendBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToRoot false returns the layout root itself, which is what bind needs.
    // A given parent only supplies layout params here, and addView below attaches the root when
    // asked, so a true attachToParent requires a non-null parent.
    View root = inflater.inflate(R.layout.fragment_recyclerview_recommend, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentRecyclerviewRecommendBinding bind(@NonNull View rootView) {
    // Leaving the block early keeps the id of the first missing view.
    int id;
    missingId: {
      // Lookup order decides which id is reported. When both flLoadInfo and viewStubTopSet are
      // absent, the error names flLoadInfo, the first one checked.
      id = R.id.flLoadInfo;
      FrameLayout flLoadInfo = ViewBindings.findChildViewById(rootView, id);
      if (flLoadInfo == null) {
        break missingId;
      }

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

      id = R.id.recyclerview;
      RecyclerView recyclerview = ViewBindings.findChildViewById(rootView, id);
      if (recyclerview == null) {
        break missingId;
      }

      id = R.id.state_layout;
      StateLayout stateLayout = ViewBindings.findChildViewById(rootView, id);
      if (stateLayout == null) {
        break missingId;
      }

      id = R.id.text_load_info;
      TextView textLoadInfo = ViewBindings.findChildViewById(rootView, id);
      if (textLoadInfo == null) {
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

      // Stubs are looked up like any other view, so each stub must still be found under rootView
      // when bind runs for the lookup to pass.
      id = R.id.viewStubBrowseMission;
      ViewStub viewStubBrowseMission = ViewBindings.findChildViewById(rootView, id);
      if (viewStubBrowseMission == null) {
        break missingId;
      }

      id = R.id.viewStubTopSet;
      ViewStub viewStubTopSet = ViewBindings.findChildViewById(rootView, id);
      if (viewStubTopSet == null) {
        break missingId;
      }

      // Reached only after all eleven lookups return non-null. The cast needs rootView to be a
      // FrameLayout.
      return new FragmentRecyclerviewRecommendBinding((FrameLayout) rootView, flLoadInfo, imgLoad,
          mainLayout, netErrorView, recyclerview, stateLayout, textLoadInfo, vRefreshHeader,
          vRefreshLayout, viewStubBrowseMission, viewStubTopSet);
    }
    // getResourceName turns the failing id into a name. If viewStubTopSet is the only view
    // missing, the name has the form package:id/viewStubTopSet.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
