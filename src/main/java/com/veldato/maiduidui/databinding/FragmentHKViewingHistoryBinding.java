/*
 * Binds the fragment_h_k_viewing_history layout, whose RelativeLayout root must contain nine
 * identified views. inflate creates the tree and defers to bind, which resolves each view once;
 * the fragment then reads the public final fields, and the root from getRoot, rather than
 * searching the tree again. A layout edit that drops or renames any of the nine ids makes bind
 * throw at runtime.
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
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.veldato.maiduidui.R;
import com.veldato.maiduidui.view.StateLayout;
import com.veldato.maiduidui.view.pulltorefresh.PullToRefreshRecyclerView;

public final class FragmentHKViewingHistoryBinding implements ViewBinding {
  /**
   * Same object bind received, cast to RelativeLayout; getRoot returns it so callers need no cast.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final RelativeLayout layoutNoLogin;

  @NonNull
  public final LinearLayout llBottomOperation;

  @NonNull
  public final PullToRefreshRecyclerView pull;

  @NonNull
  public final StateLayout stateLayout;

  @NonNull
  public final TextView textNoLogin;

  @NonNull
  public final TextView textView55;

  @NonNull
  public final TextView tvCheckAll;

  @NonNull
  public final TextView tvDelete;

  @NonNull
  public final View vBottomOperationTopLine;

  private FragmentHKViewingHistoryBinding(@NonNull RelativeLayout rootView,
      @NonNull RelativeLayout layoutNoLogin, @NonNull LinearLayout llBottomOperation,
      @NonNull PullToRefreshRecyclerView pull, @NonNull StateLayout stateLayout,
      @NonNull TextView textNoLogin, @NonNull TextView textView55, @NonNull TextView tvCheckAll,
      @NonNull TextView tvDelete, @NonNull View vBottomOperationTopLine) {
    this.rootView = rootView;
    this.layoutNoLogin = layoutNoLogin;
    this.llBottomOperation = llBottomOperation;
    this.pull = pull;
    this.stateLayout = stateLayout;
    this.textNoLogin = textNoLogin;
    this.textView55 = textView55;
    this.tvCheckAll = tvCheckAll;
    this.tvDelete = tvDelete;
    this.vBottomOperationTopLine = vBottomOperationTopLine;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentHKViewingHistoryBinding inflate(@NonNull LayoutInflater inflater) {
    // Shorthand for inflating with no parent and no attach, leaving the caller to place the
    // returned root.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentHKViewingHistoryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false here so that inflate returns the layout's own root rather than the
    // parent; the optional addView below then attaches it.
    View root = inflater.inflate(R.layout.fragment_h_k_viewing_history, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentHKViewingHistoryBinding bind(@NonNull View rootView) {
    // id holds the view being looked up, so the error can name the missing one.
    int id;
    // Nine lookups in field order; the block ends either in the return or, through a break, at the
    // throw after it.
    missingId: {
      id = R.id.layout_no_login;
      RelativeLayout layoutNoLogin = ViewBindings.findChildViewById(rootView, id);
      if (layoutNoLogin == null) {
        break missingId;
      }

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

      id = R.id.text_no_login;
      TextView textNoLogin = ViewBindings.findChildViewById(rootView, id);
      if (textNoLogin == null) {
        break missingId;
      }

      id = R.id.textView55;
      TextView textView55 = ViewBindings.findChildViewById(rootView, id);
      if (textView55 == null) {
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

      // Reached only when all nine lookups succeeded; the cast assumes the layout's root is a
      // RelativeLayout.
      return new FragmentHKViewingHistoryBinding((RelativeLayout) rootView, layoutNoLogin,
          llBottomOperation, pull, stateLayout, textNoLogin, textView55, tvCheckAll, tvDelete,
          vBottomOperationTopLine);
    }
    // id is the first missing view in the order above; for instance, a missing textView55 after
    // the first five lookups succeed gives a message ending in its package:id/textView55 resource
    // name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
