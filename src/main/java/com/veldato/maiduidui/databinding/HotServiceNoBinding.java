/*
 * Gives typed access to hot_service_no: a LinearLayout root with a category TextView, a
 * RelativeLayout field named as a more-entry view, and a RecyclerView. inflate inflates detached,
 * adds the root to parent only when attachToParent is set, and then calls bind. bind resolves the
 * three children by id in order; if any is absent it stops at that one and throws, naming its
 * resource.
 */
package com.veldato.maiduidui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.veldato.maiduidui.R;

public final class HotServiceNoBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView hotCategoryView;

  @NonNull
  public final RelativeLayout hotServiceNoMoreEntraView;

  @NonNull
  public final RecyclerView hotServiceNoRecyclerview;

  private HotServiceNoBinding(@NonNull LinearLayout rootView, @NonNull TextView hotCategoryView,
      @NonNull RelativeLayout hotServiceNoMoreEntraView,
      @NonNull RecyclerView hotServiceNoRecyclerview) {
    this.rootView = rootView;
    this.hotCategoryView = hotCategoryView;
    this.hotServiceNoMoreEntraView = hotServiceNoMoreEntraView;
    this.hotServiceNoRecyclerview = hotServiceNoRecyclerview;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static HotServiceNoBinding inflate(@NonNull LayoutInflater inflater) {
    // With no container, the root is left detached and gets no parent-derived layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static HotServiceNoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false, so the result is this layout's root and not parent; the addView below
    // requires parent to be non-null when attachToParent is true.
    View root = inflater.inflate(R.layout.hot_service_no, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static HotServiceNoBinding bind(@NonNull View rootView) {
    // A missing child view breaks out of the block and is reported by its resource name.
    int id;
    // Lookups run category view, then the more-entry RelativeLayout, then the RecyclerView. For
    // example, if only the RecyclerView is missing, the first two results are discarded and id
    // names hot_service_no_recyclerview.
    missingId: {
      id = R.id.hot_category_view;
      TextView hotCategoryView = ViewBindings.findChildViewById(rootView, id);
      if (hotCategoryView == null) {
        break missingId;
      }

      id = R.id.hot_service_no_more_entra_view;
      RelativeLayout hotServiceNoMoreEntraView = ViewBindings.findChildViewById(rootView, id);
      if (hotServiceNoMoreEntraView == null) {
        break missingId;
      }

      id = R.id.hot_service_no_recyclerview;
      RecyclerView hotServiceNoRecyclerview = ViewBindings.findChildViewById(rootView, id);
      if (hotServiceNoRecyclerview == null) {
        break missingId;
      }

      // The root cast throws ClassCastException unless the bound view is a LinearLayout.
      return new HotServiceNoBinding((LinearLayout) rootView, hotCategoryView,
          hotServiceNoMoreEntraView, hotServiceNoRecyclerview);
    }
    // id is the id of the lookup that failed, turned into a readable resource name for the
    // exception.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
