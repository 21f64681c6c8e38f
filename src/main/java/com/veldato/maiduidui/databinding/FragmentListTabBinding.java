/*
 * Holds typed references to the views of the fragment_list_tab layout, so callers avoid repeated
 * id lookups. Either inflate overload builds the layout and hands its root to bind. Callers that
 * already hold an inflated view can call bind directly. bind resolves six child views by id and
 * wraps them, with the root, in one instance whose fields never change. A missing child ends
 * binding with a NullPointerException, and a root that is not a FrameLayout fails the cast with a
 * ClassCastException.
 */
package com.veldato.maiduidui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.veldato.maiduidui.R;
import com.veldato.maiduidui.view.StateLayout;
import com.veldato.maiduidui.view.refresh.MddRefreshHeader;

public final class FragmentListTabBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final RecyclerView recyclerview;

  @NonNull
  public final StateLayout stateLayout;

  @NonNull
  public final MddRefreshHeader vRefreshHeader;

  @NonNull
  public final SmartRefreshLayout vRefreshLayout;

  /**
   * A ViewStub removes itself from its parent when inflated, so this field keeps the stub object
   * captured at bind time. Binding the same root again later finds this id only if the inflated
   * content reuses it.
   */
  @NonNull
  public final ViewStub viewStubBrowseMission;

  @NonNull
  public final ViewStub viewStubTopSet;

  private FragmentListTabBinding(@NonNull FrameLayout rootView, @NonNull RecyclerView recyclerview,
      @NonNull StateLayout stateLayout, @NonNull MddRefreshHeader vRefreshHeader,
      @NonNull SmartRefreshLayout vRefreshLayout, @NonNull ViewStub viewStubBrowseMission,
      @NonNull ViewStub viewStubTopSet) {
    this.rootView = rootView;
    this.recyclerview = recyclerview;
    this.stateLayout = stateLayout;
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
  public static FragmentListTabBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes no parent, so the root gets no parent-derived layout params and is left detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentListTabBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only to build layout params. Attaching happens in the next step so that
    // bind always receives the layout root rather than the parent. If attachToParent is true,
    // parent must be non-null or addView throws.
    View root = inflater.inflate(R.layout.fragment_list_tab, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentListTabBinding bind(@NonNull View rootView) {
    // A missing view breaks out with its id, which names it in the exception.
    int id;
    missingId: {
      id = R.id.recyclerview;
      // Lookups run in this fixed order, so when several views are missing the exception names
      // only the first one reached.
      RecyclerView recyclerview = ViewBindings.findChildViewById(rootView, id);
      if (recyclerview == null) {
        break missingId;
      }

      id = R.id.state_layout;
      StateLayout stateLayout = ViewBindings.findChildViewById(rootView, id);
      if (stateLayout == null) {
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

      // Reached only after all six lookups succeed, so every field is non-null.
      return new FragmentListTabBinding((FrameLayout) rootView, recyclerview, stateLayout,
          vRefreshHeader, vRefreshLayout, viewStubBrowseMission, viewStubTopSet);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
