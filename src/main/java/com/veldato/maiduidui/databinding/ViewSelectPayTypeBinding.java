/*
 * Binds the pay type selection layout, which is inflated directly into a caller-supplied parent
 * rather than under a root of its own. inflate adds the layout's views to that parent, then bind
 * looks up the expand button panel, the list and the line view beneath it, failing on the first
 * one that is absent.
 */
package com.veldato.maiduidui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.veldato.maiduidui.R;

public final class ViewSelectPayTypeBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final FrameLayout flExpandButtonPanel;

  @NonNull
  public final RecyclerView rvPayType;

  @NonNull
  public final View vLine;

  private ViewSelectPayTypeBinding(@NonNull View rootView,
      @NonNull FrameLayout flExpandButtonPanel, @NonNull RecyclerView rvPayType,
      @NonNull View vLine) {
    this.rootView = rootView;
    this.flExpandButtonPanel = flExpandButtonPanel;
    this.rvPayType = rvPayType;
    this.vLine = vLine;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewSelectPayTypeBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // A parent is required because the layout's views are added straight into it, and it becomes
    // the binding's root.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    inflater.inflate(R.layout.view_select_pay_type, parent);
    // The parent is bound rather than a separate view, so getRoot later returns the caller's own
    // container.
    return bind(parent);
  }

  @NonNull
  public static ViewSelectPayTypeBinding bind(@NonNull View rootView) {
    int id;
    // A failed lookup leaves its ID in id, so the exception below names the first missing view.
    missingId: {
      id = R.id.flExpandButtonPanel;
      FrameLayout flExpandButtonPanel = ViewBindings.findChildViewById(rootView, id);
      if (flExpandButtonPanel == null) {
        break missingId;
      }

      id = R.id.rvPayType;
      RecyclerView rvPayType = ViewBindings.findChildViewById(rootView, id);
      if (rvPayType == null) {
        break missingId;
      }

      id = R.id.vLine;
      View vLine = ViewBindings.findChildViewById(rootView, id);
      if (vLine == null) {
        break missingId;
      }

      // Reached only when all three views were found.
      return new ViewSelectPayTypeBinding(rootView, flExpandButtonPanel, rvPayType, vLine);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
