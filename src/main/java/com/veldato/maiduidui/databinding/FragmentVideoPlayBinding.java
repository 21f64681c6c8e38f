/*
 * Gives typed access to the fragment_video_play layout: a FrameLayout root holding a detail
 * RecyclerView, a VodDetailScrollMenuBarView and a ViewStub. bind, reached directly or through
 * inflate, looks up the three children in order and throws on the first one missing. The fields
 * are fixed once bind returns.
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

import com.veldato.maiduidui.R;
import com.veldato.maiduidui.view.vod.VodDetailScrollMenuBarView;

public final class FragmentVideoPlayBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final RecyclerView detailRecyclerview;

  @NonNull
  public final VodDetailScrollMenuBarView menuActionBarView;

  /**
   * Refers to the stub object found at bind time. A ViewStub replaces itself in its parent when
   * inflated, so after that this field still points at the stub, not at the view that took its
   * place.
   */
  @NonNull
  public final ViewStub stubViewTabDataError;

  private FragmentVideoPlayBinding(@NonNull FrameLayout rootView,
      @NonNull RecyclerView detailRecyclerview,
      @NonNull VodDetailScrollMenuBarView menuActionBarView,
      @NonNull ViewStub stubViewTabDataError) {
    this.rootView = rootView;
    this.detailRecyclerview = detailRecyclerview;
    this.menuActionBarView = menuActionBarView;
    this.stubViewTabDataError = stubViewTabDataError;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentVideoPlayBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * attachToRoot is false so the returned view is the layout root. With attachToParent true the
   * root is then added through addView, which needs a non-null parent.
   */
  @NonNull
  public static FragmentVideoPlayBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_video_play, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentVideoPlayBinding bind(@NonNull View rootView) {
    // Looks up each required child in order; the first missing id is reported below.
    int id;
    missingId: {
      // The lookup uses the layout's snake_case id. A missing list therefore produces a message
      // ending in id/detail_recyclerview, not the field name detailRecyclerview.
      id = R.id.detail_recyclerview;
      RecyclerView detailRecyclerview = ViewBindings.findChildViewById(rootView, id);
      if (detailRecyclerview == null) {
        break missingId;
      }

      id = R.id.menu_action_bar_view;
      VodDetailScrollMenuBarView menuActionBarView = ViewBindings.findChildViewById(rootView, id);
      if (menuActionBarView == null) {
        break missingId;
      }

      id = R.id.stub_view_tab_data_error;
      // The stub has to be still in the tree when bind runs, because once inflated it has left its
      // parent.
      ViewStub stubViewTabDataError = ViewBindings.findChildViewById(rootView, id);
      if (stubViewTabDataError == null) {
        break missingId;
      }

      // The root must be a FrameLayout, otherwise this cast throws ClassCastException.
      return new FragmentVideoPlayBinding((FrameLayout) rootView, detailRecyclerview,
          menuActionBarView, stubViewTabDataError);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
