/*
 * Wraps the fragment_top_vod_list layout in a holder with typed access: inflate loads the layout
 * and passes its root to bind, which finds the single RecyclerViewAtViewPager2 by ID and stores it
 * beside the ConstraintLayout root. Either path returns a fully filled instance or throws.
 */
package com.veldato.maiduidui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.veldato.maiduidui.R;
import com.veldato.maiduidui.common.view.recycleView.RecyclerViewAtViewPager2;

public final class FragmentFentaRaListBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final RecyclerViewAtViewPager2 rvFentaRaListView;

  private FragmentFentaRaListBinding(@NonNull ConstraintLayout rootView,
      @NonNull RecyclerViewAtViewPager2 rvFentaRaListView) {
    this.rootView = rootView;
    this.rvFentaRaListView = rvFentaRaListView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentFentaRaListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentFentaRaListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so inflate returns the layout's own root rather than parent, which is
    // what bind needs; parent only supplies layout params here.
    View root = inflater.inflate(R.layout.fragment_top_vod_list, parent, false);
    // parent must be non-null when this is true, because addView is called on it directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentFentaRaListBinding bind(@NonNull View rootView) {
    // A missing view breaks out with its ID for the error below.
    int id;
    missingId: {
      id = R.id.rv_top_vod_list_view;
      RecyclerViewAtViewPager2 rvFentaRaListView = ViewBindings.findChildViewById(rootView, id);
      if (rvFentaRaListView == null) {
        break missingId;
      }

      // The cast throws ClassCastException when bind is given a root that is not a
      // ConstraintLayout.
      return new FragmentFentaRaListBinding((ConstraintLayout) rootView, rvFentaRaListView);
    }
    // getResourceName turns the int ID into its readable name, in the form
    // package:id/rv_top_vod_list_view, for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
