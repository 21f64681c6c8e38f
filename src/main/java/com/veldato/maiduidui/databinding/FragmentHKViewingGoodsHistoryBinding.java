/*
 * Gives a fragment typed, final references to the six required views of the
 * fragment_h_k_viewing_goods_history layout under a FrameLayout root. Both inflate overloads build
 * the view tree and hand it to bind, which looks up every child once and either returns a filled
 * instance or throws, naming the first view it could not find.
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
import com.veldato.maiduidui.view.StateLayout;
import com.veldato.maiduidui.view.pulltorefresh.PullToRefreshRecyclerView;

public final class FragmentHKViewingGoodsHistoryBinding implements ViewBinding {
  /**
   * Root passed to bind; it is cast to FrameLayout only after all six children are found, so any
   * other root type fails there with ClassCastException.
   */
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final LinearLayout llBottomOperation;

  @NonNull
  public final PullToRefreshRecyclerView pull;

  @NonNull
  public final StateLayout stateLayout;

  @NonNull
  public final TextView tvCheckAll;

  @NonNull
  public final TextView tvDelete;

  @NonNull
  public final View vBottomOperationTopLine;

  private FragmentHKViewingGoodsHistoryBinding(@NonNull FrameLayout rootView,
      @NonNull LinearLayout llBottomOperation, @NonNull PullToRefreshRecyclerView pull,
      @NonNull StateLayout stateLayout, @NonNull TextView tvCheckAll, @NonNull TextView tvDelete,
      @NonNull View vBottomOperationTopLine) {
    this.rootView = rootView;
    this.llBottomOperation = llBottomOperation;
    this.pull = pull;
    this.stateLayout = stateLayout;
    this.tvCheckAll = tvCheckAll;
    this.tvDelete = tvDelete;
    this.vBottomOperationTopLine = vBottomOperationTopLine;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentHKViewingGoodsHistoryBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so the root's layout_ attributes have no container to build params from,
    // and the view is returned detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentHKViewingGoodsHistoryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params here and attaching is done below, so a true
    // attachToParent needs a non-null parent.
    View root = inflater.inflate(R.layout.fragment_h_k_viewing_goods_history, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentHKViewingGoodsHistoryBinding bind(@NonNull View rootView) {
    // id holds the view being looked up, so the error can name the missing one.
    int id;
    // Each lookup searches below rootView, and the first null one breaks out of this block,
    // skipping the constructor. For example, if tvCheckAll is absent, the three lookups before it
    // succeed, id still holds the tvCheckAll id, and the throw below names it.
    missingId: {
      id = R.id.llBottomOperation;
      LinearLayout llBottomOperation = ViewBindings.findChildViewById(rootView, id);
      if (llBottomOperation == null) {
        break missingId;
      }

      id = R.id.pull;
      PullToRefreshRecyclerView pull = ViewBindings.findChildViewById(rootView, id);
      if (pull == null) {
        break missingId;
      }

      id = R.id.state_layout;
      StateLayout stateLayout = ViewBindings.findChildViewById(rootView, id);
      if (stateLayout == null) {
        break missingId;
      }

      id = R.id.tvCheckAll;
      TextView tvCheckAll = ViewBindings.findChildViewById(rootView, id);
      if (tvCheckAll == null) {
        break missingId;
      }

      id = R.id.tvDelete;
      TextView tvDelete = ViewBindings.findChildViewById(rootView, id);
      if (tvDelete == null) {
        break missingId;
      }

      id = R.id.vBottomOperationTopLine;
      View vBottomOperationTopLine = ViewBindings.findChildViewById(rootView, id);
      if (vBottomOperationTopLine == null) {
        break missingId;
      }

      return new FragmentHKViewingGoodsHistoryBinding((FrameLayout) rootView, llBottomOperation,
          pull, stateLayout, tvCheckAll, tvDelete, vBottomOperationTopLine);
    }
    // Reached only through a break; getResourceName gives the package:type/name form of id for the
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
