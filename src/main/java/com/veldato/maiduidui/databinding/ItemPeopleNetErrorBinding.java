/*
 * Turns the item_people_net_error layout into typed references. inflate builds the view tree and
 * hands its root to bind, which finds the ErrorDataView with id net_error_view and stores it, with
 * the LinearLayout root, in final fields. A missing child ends in a NullPointerException that
 * names the id, and a root that is not a LinearLayout fails on the cast.
 */
package com.veldato.maiduidui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.veldato.maiduidui.R;
import com.veldato.maiduidui.view.ErrorDataView;

public final class ItemPeopleNetErrorBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ErrorDataView netErrorView;

  private ItemPeopleNetErrorBinding(@NonNull LinearLayout rootView,
      @NonNull ErrorDataView netErrorView) {
    this.rootView = rootView;
    this.netErrorView = netErrorView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemPeopleNetErrorBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemPeopleNetErrorBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attach set to false lets the inflater give the root layout params suited
    // to that parent, while the step below does the adding. So attachToParent true requires a
    // non-null parent.
    View root = inflater.inflate(R.layout.item_people_net_error, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemPeopleNetErrorBinding bind(@NonNull View rootView) {
    // id holds the last looked-up view id, reported when that view is missing.
    int id;
    // Breaking out of this labeled block skips the return and falls through to the throw, carrying
    // whichever id was set last.
    missingId: {
      id = R.id.net_error_view;
      ErrorDataView netErrorView = ViewBindings.findChildViewById(rootView, id);
      if (netErrorView == null) {
        break missingId;
      }

      return new ItemPeopleNetErrorBinding((LinearLayout) rootView, netErrorView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
