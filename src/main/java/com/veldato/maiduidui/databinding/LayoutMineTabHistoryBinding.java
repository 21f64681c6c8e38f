/*
 * Binds a layout whose views are inflated directly into a caller-supplied parent, so the parent
 * itself becomes the root. The binding holds two ViewStub placeholders, both of which must be
 * present for bind to succeed.
 */
package com.veldato.maiduidui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.veldato.maiduidui.R;

@SuppressWarnings("unused")
public final class LayoutMineTabHistoryBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final ViewStub stubNoDataBar;

  @NonNull
  public final ViewStub stubPlayHistory;

  private LayoutMineTabHistoryBinding(@NonNull View rootView, @NonNull ViewStub stubNoDataBar,
      @NonNull ViewStub stubPlayHistory) {
    this.rootView = rootView;
    this.stubNoDataBar = stubNoDataBar;
    this.stubPlayHistory = stubPlayHistory;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  /**
   * Always attaches: the layout's views go into parent and bind then searches parent, so the
   * returned binding's getRoot is parent, not a new view.
   */
  @NonNull
  public static LayoutMineTabHistoryBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    inflater.inflate(R.layout.layout_mine_tab_history, parent);
    return bind(parent);
  }

  /**
   * Must run before either stub is inflated, because an inflated ViewStub is removed from its
   * parent and its lookup here would then fail with the missing-view exception.
   */
  @NonNull
  public static LayoutMineTabHistoryBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.stub_no_data_bar;
      ViewStub stubNoDataBar = ViewBindings.findChildViewById(rootView, id);
      if (stubNoDataBar == null) {
        break missingId;
      }

      id = R.id.stub_play_history;
      ViewStub stubPlayHistory = ViewBindings.findChildViewById(rootView, id);
      if (stubPlayHistory == null) {
        break missingId;
      }

      return new LayoutMineTabHistoryBinding(rootView, stubNoDataBar, stubPlayHistory);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
