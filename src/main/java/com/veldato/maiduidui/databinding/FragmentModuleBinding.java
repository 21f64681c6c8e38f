/*
 * Binds the three children of the fragment_module layout, a loading view, an error view and a
 * pull-to-refresh list, under a FrameLayout root. inflate builds the layout and hands it to bind,
 * which finds each child by id in a fixed order and throws NullPointerException naming the first
 * id it cannot find.
 */
package com.veldato.maiduidui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.veldato.maiduidui.R;
import com.veldato.maiduidui.view.ErrorDataView;
import com.veldato.maiduidui.view.LoadDefaultView;
import com.veldato.maiduidui.view.pulltorefresh.PullToRefreshRecyclerView;

public final class FragmentModuleBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final LoadDefaultView imgLoad;

  @NonNull
  public final ErrorDataView netErrorView;

  @NonNull
  public final PullToRefreshRecyclerView refreshableRecyclerview;

  private FragmentModuleBinding(@NonNull FrameLayout rootView, @NonNull LoadDefaultView imgLoad,
      @NonNull ErrorDataView netErrorView,
      @NonNull PullToRefreshRecyclerView refreshableRecyclerview) {
    this.rootView = rootView;
    this.imgLoad = imgLoad;
    this.netErrorView = netErrorView;
    this.refreshableRecyclerview = refreshableRecyclerview;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentModuleBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentModuleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Parent is used only for layout parameters here. The root is added to it below when
    // attachToParent is true, and in that case parent must be non-null.
    View root = inflater.inflate(R.layout.fragment_module, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentModuleBinding bind(@NonNull View rootView) {
    int id;
    // Each break leaves id at the failed lookup, so the error names that view; the binding is
    // built only when all three lookups succeed.
    missingId: {
      id = R.id.img_load;
      LoadDefaultView imgLoad = ViewBindings.findChildViewById(rootView, id);
      if (imgLoad == null) {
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

      // The cast requires the layout root to be a FrameLayout, otherwise ClassCastException is
      // thrown.
      return new FragmentModuleBinding((FrameLayout) rootView, imgLoad, netErrorView,
          refreshableRecyclerview);
    }
    // Turns the leftover id into its full resource name, for example the name of netErrorView when
    // the loading view was found but the error view was not.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
